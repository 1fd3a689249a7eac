/*
 * Numbered rows for a list of Itinerario, in list order, each named by getNome_percorso; the list
 * is kept by reference rather than copied, and getCount reads its current size.
 */
package it.valvatro.adapter;

import android.app.Activity;

import it.valvatro.model.Itinerario;

import java.util.ArrayList;

/**
 * One row per route, showing its nome_percorso.
 */
public class AdapterItinerari extends AdapterElenco {

	private ArrayList<Itinerario> listaItinerari;

	public AdapterItinerari(Activity act, ArrayList<Itinerario> listaItinerari) {
		super(act);
		this.listaItinerari = listaItinerari;
	}

	@Override
	public int getCount() {
		return listaItinerari.size();
	}

	@Override
	String nome(int position) {
		return listaItinerari.get(position).getNome_percorso();
	}
}
