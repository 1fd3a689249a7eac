package it.valvatro.adapter;

import android.app.Activity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row per link, showing its nome_punto. The flag (0 ground, 1 maritime) names the list; both
 * kinds of link are shown alike.
 */
public class AdapterServizi extends AdapterElenco {

	private ArrayList<JSONObject> lista;

	public AdapterServizi(Activity act, ArrayList<JSONObject> lista, int flag) {
		super(act);
		this.lista = lista;
	}

	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	String nome(int position) throws JSONException {
		// A link without nome_punto throws JSONException; getView catches it and leaves that row's
		// name unchanged.
		return lista.get(position).getString("nome_punto");
	}
}
