/*
 * Draws one path on a map view through eight geographic points, in one anti-aliased color 10
 * pixels wide. The points are stored at construction. On each call with shadow true they are
 * projected to screen pixels and joined in constructor order.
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

public class purplelane extends Overlay{
	private GeoPoint pp1;
	private GeoPoint pp2;
	private GeoPoint pp3;
	private GeoPoint pp4;
	private GeoPoint pp5;
	private GeoPoint pp6;
	private GeoPoint pp7;
	private GeoPoint pp8;
	
	/**
	 * The eight arguments become pp1 to pp8 in order, and that order alone decides the path; the
	 * parameter names play no part in the drawing.
	 */
	public purplelane(GeoPoint purplestart, GeoPoint blueint, GeoPoint yellowint, GeoPoint greenini1, GeoPoint greenend, GeoPoint redint, GeoPoint bluelast, GeoPoint purplelast){
                pp1 = purplestart;
                pp2 = blueint;
                pp3 = yellowint;
                pp4 = greenini1; 
                pp5 = greenend;
                pp6 = redint;
                pp7 = bluelast;
                pp8 = purplelast;
	}
	
	@Override
	public boolean draw(Canvas c, MapView m, boolean shadow, long when){
		// The projection is read on each call so the path follows the map as it is panned or
		// zoomed.
		Projection p = m.getProjection();
		if(shadow == true){
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(Color.rgb(154, 50, 205));
			paint.setStrokeWidth(10);
			Point purple1 = new Point();
			p.toPixels(pp1, purple1);
			
			Point purple2 = new Point();
			p.toPixels(pp2, purple2);
			
			// Conversion order does not matter, since every pixel position is computed before any
			// line is drawn; pp3 is converted after pp7 yet still ends the second segment and
			// starts the third.
			Point purple4 = new Point();
			p.toPixels(pp4, purple4);
			
			Point purple5 = new Point();
			p.toPixels(pp5, purple5);
			
			Point purple6 = new Point();
			p.toPixels(pp6, purple6);
			
			Point purple7 = new Point();
			p.toPixels(pp7, purple7);
			
			Point purple3 = new Point();
			p.toPixels(pp3, purple3);
			
			Point purple8 = new Point();
			p.toPixels(pp8, purple8);
			
			// Eight vertices give seven segments, joined from pp1 through pp8 in sequence.
			c.drawLine(purple1.x, purple1.y, purple2.x, purple2.y, paint);
			c.drawLine(purple2.x, purple2.y, purple3.x, purple3.y, paint);
			c.drawLine(purple3.x, purple3.y, purple4.x, purple4.y, paint);
			
			c.drawLine(purple4.x, purple4.y, purple5.x, purple5.y, paint);
			
			c.drawLine(purple5.x, purple5.y, purple6.x, purple6.y, paint);
			
			c.drawLine(purple6.x, purple6.y, purple7.x, purple7.y, paint);
			
			c.drawLine(purple7.x, purple7.y, purple8.x, purple8.y, paint);
			
		}
		// The base class does the rest; for Overlay this calls the three-argument draw and returns
		// false.
		return super.draw(c,m,shadow,when);
	}
	
	@Override
	public void draw(Canvas c, MapView m, boolean shadow){
                super.draw(c,m,shadow);
	}
	

}
