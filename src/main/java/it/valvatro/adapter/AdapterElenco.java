/*
 * Base of the numbered lists: a subclass gives getCount and nome, and may replace numero, while
 * getView builds every row from gastronomia_item, with textView2 taking numero and textView1
 * taking nome, and reuses recycled rows through the ViewHolder kept in their tag.
 */
package it.valvatro.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import it.valvatro.adapter.AdapterGastronomia.ViewHolder;
import it.valvatro.stazionesalerno.R;

import org.json.JSONException;

/**
 * Rows laid out as AdapterGastronomia lays them: a 1-based number and a name in gastronomia_item.
 * Each list says how many rows it has and what their name is.
 */
abstract class AdapterElenco extends BaseAdapter {

	private LayoutInflater inflater;

	AdapterElenco(Activity act) {
		super();
		inflater = act.getLayoutInflater();
	}

	abstract String nome(int position) throws JSONException;

	/**
	 * The default number column is 1-based: position 0 shows "1", position 4 shows "5".
	 */
	String numero(int position) {
		return "" + (position + 1);
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		final ViewHolder holder;
		// A new row is inflated unattached, since ListView adds it itself, and its two TextViews
		// are found once and kept in the tag.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.gastronomia_item, parent, false);
			holder = new ViewHolder();
			holder.text = (TextView) vi.findViewById(R.id.textView2);
			holder.text1 = (TextView) vi.findViewById(R.id.textView1);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		holder.text.setText(numero(position));
		try {
			holder.text1.setText(nome(position));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return vi;
	}
}
