package it.valvatro.adapter;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One row per point of a JSON array, showing its nome_punto.
 */
public class AdapterDettaglioItinerario extends AdapterElenco {

	private JSONArray punti;

	/**
	 * The array is kept by reference, not copied, so rows follow its current length and order each
	 * time the list asks.
	 */
	public AdapterDettaglioItinerario(Activity act, JSONArray punti) {
		super(act);
		this.punti = punti;
	}

	@Override
	public int getCount() {
		return punti.length();
	}

	@Override
	String nome(int position) throws JSONException {
		// A point without nome_punto throws JSONException, which getView catches, so only that
		// row's name stays as it was.
		return punti.getJSONObject(position).getString("nome_punto");
	}
}
