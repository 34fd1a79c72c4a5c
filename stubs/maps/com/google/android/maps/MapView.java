// Minimal stand-in for the Maps v1 add-on class MapView.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Draws no map tiles: only its overlays, placed with a web Mercator projection. */
public class MapView extends ViewGroup {
	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	public MapView(Context context) {
		super(context);
		setWillNotDraw(false);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public Projection getProjection() {
		return new MercatorProjection();
	}

	/**
	 * Does nothing here; in the Maps add-on, passing true shows the map's built-in zoom buttons.
	 */
	public void setBuiltInZoomControls(boolean on) {
	}

	public void displayZoomControls(boolean takeFocus) {
	}

	/**
	 * Ignored in this stub, which draws no tiles; the add-on switches to satellite imagery.
	 */
	public void setSatellite(boolean on) {
	}

	public void setStreetView(boolean on) {
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	/** Overlays in list order: all with shadow=true, then all with shadow=false. */
	@Override
	protected void onDraw(Canvas canvas) {
		long when = getDrawingTime();
		for (int pass = 0; pass < 2; pass++) {
			for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
				overlay.draw(canvas, this, pass == 0, when);
			}
		}
	}

	/** A tap (ACTION_UP) goes to the overlays, last first, until one returns true. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a finger lift is used, so dragging never pans the map here, unlike the add-on,
		// where drags scroll the view.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			GeoPoint p = getProjection().fromPixels((int) event.getX(), (int) event.getY());
			List<Overlay> list = new ArrayList<Overlay>(overlays);
			for (int i = list.size() - 1; i >= 0; i--) {
				if (list.get(i).onTap(p, this)) {
					break;
				}
			}
		}
		return true;
	}

	/** Web Mercator around the controller's center and zoom; world size = 256 * 2^zoom pixels. */
	private class MercatorProjection implements Projection {
		private final double world = 256.0 * Math.pow(2, controller.getZoom());
		private final double centerX = worldX(controller.getCenter());
		private final double centerY = worldY(controller.getCenter());

		private double worldX(GeoPoint g) {
			return (g.getLongitudeE6() / 1E6 + 180.0) / 360.0 * world;
		}

		private double worldY(GeoPoint g) {
			double lat = Math.max(-85.05112878, Math.min(85.05112878, g.getLatitudeE6() / 1E6));
			double sin = Math.sin(Math.toRadians(lat));
			return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
		}

		public Point toPixels(GeoPoint in, Point out) {
			if (out == null) {
				out = new Point();
			}
			out.x = (int) Math.round(worldX(in) - centerX + getWidth() / 2);
			out.y = (int) Math.round(worldY(in) - centerY + getHeight() / 2);
			return out;
		}

		public GeoPoint fromPixels(int x, int y) {
			double wx = centerX + x - getWidth() / 2;
			double wy = centerY + y - getHeight() / 2;
			double lon = wx / world * 360.0 - 180.0;
			double n = Math.PI * (1 - 2 * wy / world);
			double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
			return new GeoPoint((int) Math.round(lat * 1E6), (int) Math.round(lon * 1E6));
		}
	}
}
