/*
 * Puts the metro overlays on a MapView in a Robolectric activity and checks them through the map's
 * own projection. A tap near a station marker must open that station's dialog. The line overlay
 * must draw one red segment for each pair of neighbouring stations, and only in the shadow pass.
 */
package eph.crg.xla.metro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The metro overlays on a map: station taps and the drawn lines. */
@RunWith(RobolectricTestRunner.class)
public class MetroOverlaysTest {
	private Activity activity;
	private MapView map;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		map = new MapView(activity);
		// The view is measured and laid out at 320 by 470 pixels, so the projection has a definite
		// size to map points into.
		map.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
		map.layout(0, 0, 320, 470);
		map.getController().setCenter(new GeoPoint(34044411, -118245300));
		map.getController().setZoom(14);
	}

	private static GeoPoint point(int i) {
		// Steps 1000 microdegrees north and 700 east per index; for example, point(5) is
		// (34045000, -118246500).
		return new GeoPoint(34040000 + i * 1000, -118250000 + i * 700);
	}

	@Test
	public void tappingAStationShowsItsName() {
		ColorDrawable marker = new ColorDrawable(Color.BLUE);
		marker.setBounds(0, 0, 20, 20);
		OverLayClass stations = new OverLayClass(marker, activity);
		stations.addOverlay(new OverlayItem(point(0), "Union Station", "Red Line"));
		stations.addOverlay(new OverlayItem(point(5), "Civic Center", "Red Line"));
		map.getOverlays().add(stations);

		Point at = map.getProjection().toPixels(point(5), null);
		long now = SystemClock.uptimeMillis();
		// The touch lands 5 pixels above the projected station because the 20-pixel marker is
		// anchored at its bottom center, so it covers the area just above the point; a down and an
		// up at the same place make the tap.
		map.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y - 5, 0));
		map.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at.x, at.y - 5, 0));

		assertEquals("Civic Center", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void aLineIsDrawnBetweenItsProjectedStationsInTheShadowPass() {
		GeoPoint[] p = new GeoPoint[14];
		for (int i = 0; i < p.length; i++) {
			p[i] = point(i);
		}
		redlane line = new redlane(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8], p[9], p[10], p[11], p[12], p[13]);
		final List<float[]> segments = new ArrayList<float[]>();
		// Records each drawLine call's end points and paint colour instead of drawing, so the
		// segments can be compared with the projected stations.
		Canvas canvas = new Canvas() {
			@Override
			public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
				segments.add(new float[] { x0, y0, x1, y1, paint.getColor() });
			}
		};

		// The non-shadow pass must draw nothing; the shadow pass must draw 13 segments for the 14
		// stations, each one from station i to station i + 1.
		line.draw(canvas, map, false, 0);
		assertEquals(0, segments.size());
		line.draw(canvas, map, true, 0);

		assertEquals(13, segments.size());
		for (int i = 0; i < 13; i++) {
			Point from = map.getProjection().toPixels(p[i], null);
			Point to = map.getProjection().toPixels(p[i + 1], null);
			assertEquals(from.x, segments.get(i)[0], 0);
			assertEquals(from.y, segments.get(i)[1], 0);
			assertEquals(to.x, segments.get(i)[2], 0);
			assertEquals(to.y, segments.get(i)[3], 0);
			assertEquals(Color.RED, (int) segments.get(i)[4]);
		}
	}
}
