// Minimal stand-in for the Maps v1 add-on class ItemizedOverlay.
package com.google.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private final Drawable defaultMarker;
	private final List<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker) {
		this.defaultMarker = defaultMarker;
	}

	/** Puts the drawable's bottom center on the point (intrinsic size, 20x20 if unknown). */
	protected static Drawable boundCenterBottom(Drawable d) {
		int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : 20;
		int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 20;
		d.setBounds(-w / 2, -h, w - w / 2, 0);
		return d;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	/** Reads the items through size() and createItem(i) and caches them. */
	protected final void populate() {
		items.clear();
		int n = size();
		for (int i = 0; i < n; i++) {
			items.add(createItem(i));
		}
	}

	protected boolean onTap(int index) {
		return false;
	}

	private Drawable markerOf(Item item) {
		Drawable marker = item.getMarker(0);
		return marker != null ? marker : defaultMarker;
	}

	/** Draws each item's marker at its point, in the non-shadow pass only. */
	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow) {
			return;
		}
		Projection projection = mapView.getProjection();
		Point p = new Point();
		for (Item item : items) {
			Drawable marker = markerOf(item);
			if (marker == null) {
				continue;
			}
			projection.toPixels(item.getPoint(), p);
			canvas.save();
			canvas.translate(p.x, p.y);
			marker.draw(canvas);
			canvas.restore();
		}
	}

	/** Hands the tap to onTap(index) for the last item whose marker contains the tapped pixel. */
	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		Projection projection = mapView.getProjection();
		Point tap = projection.toPixels(point, null);
		Point p = new Point();
		int hit = -1;
		for (int i = 0; i < items.size(); i++) {
			Drawable marker = markerOf(items.get(i));
			if (marker == null) {
				continue;
			}
			projection.toPixels(items.get(i).getPoint(), p);
			Rect bounds = new Rect(marker.getBounds());
			bounds.offset(p.x, p.y);
			if (bounds.contains(tap.x, tap.y)) {
				hit = i;
			}
		}
		return hit >= 0 && onTap(hit);
	}
}
