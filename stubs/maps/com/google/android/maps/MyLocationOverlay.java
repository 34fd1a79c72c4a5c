// Minimal stand-in for the Maps v1 add-on class MyLocationOverlay.
package com.google.android.maps;

import android.content.Context;

/** Draws nothing; the app only constructs it and adds it to the map. */
public class MyLocationOverlay extends Overlay {
	public MyLocationOverlay(Context context, MapView mapView) {
	}
}
