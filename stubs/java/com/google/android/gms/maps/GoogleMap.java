/*
 * Stand-in for Google Maps' GoogleMap (Google Play services, which no registry here serves). It
 * renders no map: it keeps the markers and the camera's target and zoom so that they can be read
 * back, and lists the markers' titles in its fragment's view.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	private LatLng target;
	private float zoom;
	TextView view;

	public void addMarker(MarkerOptions marker) {
		markers.add(marker);
		show();
	}

	public void moveCamera(CameraUpdate update) {
		if (update.target != null) {
			target = update.target;
		}
		if (update.zoom != null) {
			zoom = update.zoom;
		}
	}

	/**
	 * Moves the camera at once; Google Maps animates it.
	 */
	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	public List<MarkerOptions> getMarkers() {
		return markers;
	}

	public LatLng getTarget() {
		return target;
	}

	public float getZoom() {
		return zoom;
	}

	void show() {
		if (view != null) {
			StringBuilder text = new StringBuilder();
			for (MarkerOptions marker : markers) {
				text.append("\u25CF ").append(marker.getTitle()).append('\n');
			}
			view.setText(text);
		}
	}
}
