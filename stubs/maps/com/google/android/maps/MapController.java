// Minimal stand-in for the Maps v1 add-on class MapController.
package com.google.android.maps;

public class MapController {
	private final MapView mapView;
	private GeoPoint center = new GeoPoint(0, 0);
	private int zoom = 1;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		center = point;
		mapView.postInvalidate();
	}

	/** Clamps to 1..21 and returns the zoom level now in use. */
	public int setZoom(int zoomLevel) {
		zoom = Math.max(1, Math.min(21, zoomLevel));
		mapView.postInvalidate();
		return zoom;
	}

	/** No animation: just sets the center. */
	public void animateTo(GeoPoint point) {
		setCenter(point);
	}

	GeoPoint getCenter() {
		return center;
	}

	int getZoom() {
		return zoom;
	}
}
