/*
 * Stand-in for Google Maps' CameraUpdate (Google Play services, which no registry here serves): a
 * new camera target, a new zoom, or neither where null.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

	final LatLng target;
	final Float zoom;

	CameraUpdate(LatLng target, Float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
