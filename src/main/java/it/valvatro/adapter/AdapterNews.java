/*
 * Overrides numero so the left column shows each item's getData string instead of a 1-based
 * number; textView1 shows getTitolo, one row per News in list order.
 */
package it.valvatro.adapter;

import android.app.Activity;

import it.valvatro.model.News;

import java.util.ArrayList;

/**
 * One row per news item: its date, then its title.
 */
public class AdapterNews extends AdapterElenco {

	private ArrayList<News> listaNews;

	public AdapterNews(Activity act, ArrayList<News> listaNews) {
		super(act);
		this.listaNews = listaNews;
	}

	@Override
	public int getCount() {
		return listaNews.size();
	}

	@Override
	String numero(int position) {
		return listaNews.get(position).getData();
	}

	@Override
	String nome(int position) {
		return listaNews.get(position).getTitolo();
	}
}
