// Minimal stand-in for the Maps v1 add-on interface Projection.
package com.google.android.maps;

import android.graphics.Point;

public interface Projection {
	/** Fills out (or a new Point when out is null) with the screen pixel of in, and returns it. */
	Point toPixels(GeoPoint in, Point out);

	/** Inverse of toPixels. */
	GeoPoint fromPixels(int x, int y);
}
