/*
 * Stand-in for Google Maps' MapFragment (Google Play services, which no registry here serves): a
 * plain green area whose GoogleMap is there as soon as the fragment is made.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	/**
	 * Never null here; Google Maps may give null.
	 */
	public GoogleMap getMap() {
		return map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		map.view = new TextView(getActivity());
		map.view.setBackgroundColor(0xFFCFE8C4);
		map.view.setTextColor(0xFF1B3A14);
		map.view.setPadding(24, 24, 24, 24);
		map.show();
		return map.view;
	}
}
