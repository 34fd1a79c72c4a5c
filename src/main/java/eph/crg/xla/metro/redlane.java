/*
 * Draws one path on a map view through fourteen geographic points, in one anti-aliased color 10
 * pixels wide. The constructor stores the points in order. On every draw call with shadow true,
 * each point is projected to screen pixels with the map's current projection, and neighbouring
 * points are joined by straight segments. Calls with shadow false draw nothing here and only go to
 * the base class.
 */
package eph.crg.xla.metro;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.Projection;

public class redlane extends Overlay{
	/**
	 * gpr1 to gpr14 are the vertices in path order; gpr1 and gpr14 are the two ends, and every
	 * other point touches exactly two segments.
	 */
	private GeoPoint gpr1;
	private GeoPoint gpr2;
	private GeoPoint gpr3;
	private GeoPoint gpr4;
	private GeoPoint gpr5;
	private GeoPoint gpr6;
	private GeoPoint gpr7;
	private GeoPoint gpr8;
	private GeoPoint gpr9;
	private GeoPoint gpr10;
	private GeoPoint gpr11;
	private GeoPoint gpr12;
	private GeoPoint gpr13;
	private GeoPoint gpr14;
	
	/**
	 * Stores the references as given, with no checks, so argument order is the only thing that
	 * sets the shape of the path.
	 */
	public redlane(GeoPoint r1, GeoPoint r2, GeoPoint r3, GeoPoint r4, GeoPoint r5,
			GeoPoint r6, GeoPoint r7, GeoPoint r8, GeoPoint r9, GeoPoint r10, 
			GeoPoint r11, GeoPoint r12, GeoPoint r13, GeoPoint r14){
                gpr1 = r1;
                gpr2 = r2;
                gpr3 = r3; 
                gpr4 = r4; 
                gpr5 = r5;
                gpr6 = r6;
                gpr7 = r7;
                gpr8 = r8;
                gpr9 = r9;
                gpr10 = r10;
                gpr11 = r11;
                gpr12 = r12;
                gpr13 = r13;
                gpr14 = r14;
	}
	
	@Override
	public boolean draw(Canvas c, MapView m, boolean shadow, long when){
		// Fetched per call because the mapping from GeoPoint to pixel changes whenever the map is
		// panned or zoomed.
		Projection p = m.getProjection();
		if(shadow == true){
			Paint paintr = new Paint();
			// Anti-aliasing smooths the edges of the thick diagonal segments.
			paintr.setAntiAlias(true);
			paintr.setColor(Color.RED);
			// Width is in screen pixels, so the line keeps the same thickness at any zoom.
			paintr.setStrokeWidth(10);
			
			Point pointr1 = new Point();
			// Each Point receives x and y in the MapView's pixel space; points outside the visible
			// area get coordinates beyond the view, and the canvas clips those segments.
			p.toPixels(gpr1, pointr1);
			
			Point pointr2 = new Point();
			p.toPixels(gpr2, pointr2);
			
			Point pointr3 = new Point();
			p.toPixels(gpr3, pointr3);
			
			Point pointr4 = new Point();
			p.toPixels(gpr4, pointr4);
			
			Point pointr5 = new Point();
			p.toPixels(gpr5, pointr5);
			
			Point pointr6 = new Point();
			p.toPixels(gpr6, pointr6);
			
			Point pointr7 = new Point();
			p.toPixels(gpr7, pointr7);
			
			Point pointr8 = new Point();
			p.toPixels(gpr8, pointr8);
			
			Point pointr9 = new Point();
			p.toPixels(gpr9, pointr9);
			
			Point pointr10 = new Point();
			p.toPixels(gpr10, pointr10);
			
			Point pointr11 = new Point();
			p.toPixels(gpr11, pointr11);
			
			Point pointr12 = new Point();
			p.toPixels(gpr12, pointr12);
			
			Point pointr13 = new Point();
			p.toPixels(gpr13, pointr13);
			
			Point pointr14 = new Point();
			p.toPixels(gpr14, pointr14);
			
			// Fourteen vertices give thirteen segments; for example, if pointr1 is (50, 80) and
			// pointr2 is (90, 120), the first segment runs between those pixels.
			c.drawLine(pointr1.x, pointr1.y, pointr2.x, pointr2.y, paintr);
			c.drawLine(pointr2.x, pointr2.y, pointr3.x, pointr3.y, paintr);
			c.drawLine(pointr3.x, pointr3.y, pointr4.x, pointr4.y, paintr);
			c.drawLine(pointr4.x, pointr4.y, pointr5.x, pointr5.y, paintr);
			c.drawLine(pointr5.x, pointr5.y, pointr6.x, pointr6.y, paintr);
			c.drawLine(pointr6.x, pointr6.y, pointr7.x, pointr7.y, paintr);
			c.drawLine(pointr7.x, pointr7.y, pointr8.x, pointr8.y, paintr);
			c.drawLine(pointr8.x, pointr8.y, pointr9.x, pointr9.y, paintr);
			c.drawLine(pointr9.x, pointr9.y, pointr10.x, pointr10.y, paintr);
			c.drawLine(pointr10.x, pointr10.y, pointr11.x, pointr11.y, paintr);
			c.drawLine(pointr11.x, pointr11.y, pointr12.x, pointr12.y, paintr);
			c.drawLine(pointr12.x, pointr12.y, pointr13.x, pointr13.y, paintr);
			c.drawLine(pointr13.x, pointr13.y, pointr14.x, pointr14.y, paintr);
			
		}
		// Overlay's four-argument draw calls the three-argument draw and returns false.
		return super.draw(c,m,shadow,when);
	}
	
	@Override
	public void draw(Canvas c, MapView m, boolean shadow){
                // Only passes the call on; all of this overlay's drawing happens in the
                // four-argument draw above.
                super.draw(c,m,shadow);
	}
}
