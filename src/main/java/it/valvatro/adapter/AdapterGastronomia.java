/*
 * Fills a ListView from one JSON array, taken from the first Gastronomia in the list. getCount
 * picks the array with flag: 0 means getTab1 and any other value means getTab2. getView sets text
 * only when flag is exactly 0 or 1. Each row shows its 1-based position and the element's
 * "nome_punto" string.
 */
package it.valvatro.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import it.valvatro.model.Gastronomia;
import it.valvatro.stazionesalerno.R;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Lists the entries of the tab1 or tab2 array of the one Gastronomia that the list holds: row i
 * reads element i of that array. An empty list shows no row.
 */
public class AdapterGastronomia extends BaseAdapter{
	
	/**
	 * Static, so every instance shares one inflater, and each constructor call replaces it with
	 * the newest activity's inflater.
	 */
	private static LayoutInflater inflater=null;
	private Activity activity;
	private ArrayList<Gastronomia> listaGastronomia=new ArrayList<Gastronomia>();
	/**
	 * Picks the source array: 0 selects tab1, and getCount treats any other value as tab2.
	 */
	int flag=0;
	
	

    public AdapterGastronomia(Activity act, ArrayList<Gastronomia> listaGastronomia, int flag) {
  		super();
  		this.activity = act;
  		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  		this.listaGastronomia=listaGastronomia;
  		this.flag=flag;
  	}

	@Override
	public int getCount() {
		if(listaGastronomia.isEmpty())
			return 0;
		// Row count is the chosen array's length, e.g. a tab1 with 5 objects gives positions 0 to
		// 4.
		return flag==0 ? listaGastronomia.get(0).getTab1().length() : listaGastronomia.get(0).getTab2().length();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than data, so callers must index the array to get the
		// JSON object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi=convertView;
		final ViewHolder holder;
		// Views are inflated and looked up only for new rows; a recycled row carries its
		// ViewHolder as its tag, which skips the findViewById calls.
		if(convertView==null){
			vi = inflater.inflate(R.layout.gastronomia_item, null);
			holder = new ViewHolder();
			holder.text = (TextView)vi.findViewById(R.id.textView2);
			holder.text1 = (TextView)vi.findViewById(R.id.textView1);
			
			vi.setTag(holder);
		}
		else{
			holder = (ViewHolder)vi.getTag();
		}
		
		Gastronomia p = listaGastronomia.get(0);
		
		if(flag==0){
			// Position 0 displays "1".
			holder.text.setText(""+(position+1));
			try {
				holder.text1.setText(p.getTab1().getJSONObject(position).getString("nome_punto"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(flag==1){
			holder.text.setText(""+(position+1));
			try {
				holder.text1.setText(p.getTab2().getJSONObject(position).getString("nome_punto"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		
		
		
		//returns your view, populated with data
		return vi;
	}
	
    public static class ViewHolder{
        public TextView text;
        public TextView text1;
        
    }

}
