/*
 * Draws one gray polyline across a MapView through 36 geographic points fixed at construction. On
 * each draw call with the shadow flag set, draw converts every stored GeoPoint to screen pixels
 * through the map's current Projection. It then joins point1 to point2, point2 to point3 and so on
 * up to point36, giving 35 segments. Because the conversion happens inside draw rather than in the
 * constructor, the line follows the map as it is panned or zoomed. The three-argument draw only
 * hands off to Overlay and adds nothing.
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

/**
 * As an Overlay subclass it is added to a MapView's overlay list, and the map calls draw for it on
 * each redraw. The only state it holds is the 36 points.
 */
public class silverlane extends Overlay {
	/**
	 * Vertices of the polyline in drawing order: point1 is one end, point36 the other, and each
	 * pointN is joined only to pointN-1 and pointN+1. They are set once by the constructor and
	 * read only in draw.
	 */
	private GeoPoint point1;
	private GeoPoint point2;
	private GeoPoint point3;
	private GeoPoint point4;
	private GeoPoint point5;
	private GeoPoint point6;
	private GeoPoint point7;
	private GeoPoint point8;
	private GeoPoint point9;
	private GeoPoint point10;
	private GeoPoint point11;
	private GeoPoint point12;
	private GeoPoint point13;
	private GeoPoint point14;
	private GeoPoint point15;
	private GeoPoint point16;
	private GeoPoint point17;
	private GeoPoint point18;
	private GeoPoint point19;
	private GeoPoint point20;
	private GeoPoint point21;
	private GeoPoint point22;
	private GeoPoint point23;
	private GeoPoint point24;
	private GeoPoint point25;
	private GeoPoint point26;
	private GeoPoint point27;
	private GeoPoint point28;
	private GeoPoint point29;
	private GeoPoint point30;
	private GeoPoint point31;
	private GeoPoint point32;
	private GeoPoint point33;
	private GeoPoint point34;
	private GeoPoint point35;
	private GeoPoint point36;

	/**
	 * Stores the 36 arguments in the same order, so argument position alone decides where a point
	 * sits on the line. Passing p5 and p6 swapped would draw 4→6→5→7 instead of 4→5→6→7.
	 */
	public silverlane(GeoPoint p1,GeoPoint p2,GeoPoint p3 ,GeoPoint p4 ,GeoPoint p5,
			GeoPoint p6,GeoPoint p7 ,GeoPoint p8 ,GeoPoint p9,GeoPoint p10,GeoPoint p11 ,
			GeoPoint p12 , GeoPoint p13,GeoPoint p14,GeoPoint p15 ,GeoPoint p16,
			GeoPoint p17, GeoPoint p18,GeoPoint p19 ,GeoPoint p20 ,GeoPoint p21,
			GeoPoint p22,GeoPoint p23 ,GeoPoint p24,GeoPoint p25,GeoPoint p26 ,
			GeoPoint p27 , GeoPoint p28,GeoPoint p29,GeoPoint p30 ,GeoPoint p31,
			GeoPoint p32, GeoPoint p33,GeoPoint p34 ,GeoPoint p35 , GeoPoint p36)
	{
		point1 = p1;
		point2 = p2;
		point3 = p3;
		point4 = p4;
		point5 = p5;
		point6 = p6;
		point7 = p7;
		point8 = p8;
		point9 = p9;
		point10 = p10;
		point11 = p11;
		point12 = p12;
		point13 = p13;
		point14 = p14;
		point15 = p15;
		point16 = p16;
		point17 = p17;
		point18 = p18;
		point19 = p19;
		point20 = p20;
		point21 = p21;
		point22 = p22;
		point23 = p23;
		point24 = p24;
		point25 = p25;
		point26 = p26;
		point27 = p27;
		point28 = p28;
		point29 = p29;
		point30 = p30;
		point31 = p31;
		point32 = p32;
		point33 = p33;
		point34 = p34;
		point35 = p35;
		point36 = p36;
	}
	
	/**
	 * The map calls this for each redraw; all drawing of this overlay happens here, and only in
	 * the shadow pass.
	 */
	@Override
	public boolean draw(Canvas canvas, MapView mapView,
			boolean shadow, long when) {
		
		// Taken fresh on every call because the GeoPoint-to-pixel mapping changes whenever the map
		// scrolls or zooms; a cached projection would leave the line at its old screen position.
		Projection projection = mapView.getProjection();
		
		// MapView draws overlays in two passes, shadow first and then the regular one. Drawing
		// only when shadow is true puts the line down before any overlay's regular pass and keeps
		// it from being drawn twice per redraw.
		if (shadow) {
			// A new Paint is made per call. The width of 10 is in screen pixels, so the line keeps
			// the same thickness at every zoom level.
			Paint silver = new Paint();  
			silver.setColor(Color.GRAY);
			silver.setStrokeWidth(10);

			// toPixels writes its result into the Point it is given. Each of the 36 needs its own
			// Point because every inner point is an endpoint of two segments below. Example: if
			// point1 lands at (100, 200) and point2 at (140, 260), the first segment runs between
			// those two pixels.
			Point screenPoint1 = new Point();
			projection.toPixels(point1, screenPoint1);
			Point screenPoint2 = new Point();
			projection.toPixels(point2, screenPoint2);
			Point screenPoint3 = new Point();
			projection.toPixels(point3, screenPoint3);
			Point screenPoint4 = new Point();
			projection.toPixels(point4, screenPoint4);
			Point screenPoint5 = new Point();
			projection.toPixels(point5, screenPoint5);
			Point screenPoint6 = new Point();
			projection.toPixels(point6, screenPoint6);
			Point screenPoint7= new Point();
			projection.toPixels(point7, screenPoint7);
			Point screenPoint8 = new Point();
			projection.toPixels(point8, screenPoint8);
			Point screenPoint9 = new Point();
			projection.toPixels(point9, screenPoint9);
			Point screenPoint10 = new Point();
			projection.toPixels(point10, screenPoint10);
			Point screenPoint11= new Point();
			projection.toPixels(point11, screenPoint11);
			Point screenPoint12= new Point();
			projection.toPixels(point12, screenPoint12);
			
			// Points 13 to 24 are projected the same way; the grouping by blank lines has no
			// effect on drawing.
			Point screenPoint13= new Point();
			projection.toPixels(point13, screenPoint13);
			Point screenPoint14 = new Point();
			projection.toPixels(point14, screenPoint14);
			Point screenPoint15 = new Point();
			projection.toPixels(point15, screenPoint15);
			Point screenPoint16 = new Point();
			projection.toPixels(point16, screenPoint16);
			Point screenPoint17= new Point();
			projection.toPixels(point17, screenPoint17);
			Point screenPoint18= new Point();
			projection.toPixels(point18, screenPoint18);
			Point screenPoint19 = new Point();
			projection.toPixels(point19, screenPoint19);
			Point screenPoint20 = new Point();
			projection.toPixels(point20, screenPoint20);
			Point screenPoint21= new Point();
			projection.toPixels(point21, screenPoint21);
			Point screenPoint22 = new Point();
			projection.toPixels(point22, screenPoint22);
			Point screenPoint23= new Point();
			projection.toPixels(point23, screenPoint23);
			Point screenPoint24= new Point();
			projection.toPixels(point24, screenPoint24);
			
			
			Point screenPoint25 = new Point();
			projection.toPixels(point25, screenPoint25);
			Point screenPoint26 = new Point();
			projection.toPixels(point26, screenPoint26);
			Point screenPoint27= new Point();
			projection.toPixels(point27, screenPoint27);
			Point screenPoint28= new Point();
			projection.toPixels(point28, screenPoint28);
			Point screenPoint29 = new Point();
			projection.toPixels(point29, screenPoint29);
			Point screenPoint30 = new Point();
			projection.toPixels(point30, screenPoint30);
			Point screenPoint31= new Point();
			projection.toPixels(point31, screenPoint31);
			Point screenPoint32= new Point();
			projection.toPixels(point32, screenPoint32);
			Point screenPoint33 = new Point();
			projection.toPixels(point33, screenPoint33);
			Point screenPoint34 = new Point();
			projection.toPixels(point34, screenPoint34);
			Point screenPoint35= new Point();
			projection.toPixels(point35, screenPoint35);
			Point screenPoint36= new Point();
			// Last vertex. Every point is projected before any segment is drawn, since the drawing
			// below reads all 36 results.
			projection.toPixels(point36, screenPoint36);

			// connect consecutive stations into one line
			canvas.drawLine(screenPoint1.x, screenPoint1.y, screenPoint2.x, screenPoint2.y, silver);
			// Each segment starts where the previous one ended, so the 35 calls form one unbroken
			// path. Leaving out one call would split it into two pieces with a gap.
			canvas.drawLine(screenPoint2.x, screenPoint2.y, screenPoint3.x, screenPoint3.y, silver);
			canvas.drawLine(screenPoint3.x, screenPoint3.y, screenPoint4.x, screenPoint4.y, silver);
			canvas.drawLine(screenPoint4.x, screenPoint4.y, screenPoint5.x, screenPoint5.y, silver);
			canvas.drawLine(screenPoint5.x, screenPoint5.y, screenPoint6.x, screenPoint6.y, silver);
			canvas.drawLine(screenPoint6.x, screenPoint6.y, screenPoint7.x, screenPoint7.y, silver);	
			canvas.drawLine(screenPoint7.x, screenPoint7.y, screenPoint8.x, screenPoint8.y, silver);
			canvas.drawLine(screenPoint8.x, screenPoint8.y, screenPoint9.x, screenPoint9.y, silver);
			canvas.drawLine(screenPoint9.x, screenPoint9.y, screenPoint10.x, screenPoint10.y, silver);
			canvas.drawLine(screenPoint10.x, screenPoint10.y, screenPoint11.x, screenPoint11.y, silver);
			canvas.drawLine(screenPoint11.x, screenPoint11.y, screenPoint12.x, screenPoint12.y, silver);
			canvas.drawLine(screenPoint12.x, screenPoint12.y, screenPoint13.x, screenPoint13.y, silver);	
			canvas.drawLine(screenPoint13.x, screenPoint13.y, screenPoint14.x, screenPoint14.y, silver);
			canvas.drawLine(screenPoint14.x, screenPoint14.y, screenPoint15.x, screenPoint15.y, silver);
			canvas.drawLine(screenPoint15.x, screenPoint15.y, screenPoint16.x, screenPoint16.y, silver);
			canvas.drawLine(screenPoint16.x, screenPoint16.y, screenPoint17.x, screenPoint17.y, silver);
			canvas.drawLine(screenPoint17.x, screenPoint17.y, screenPoint18.x, screenPoint18.y, silver);
			canvas.drawLine(screenPoint18.x, screenPoint18.y, screenPoint19.x, screenPoint19.y, silver);	
			canvas.drawLine(screenPoint19.x, screenPoint19.y, screenPoint20.x, screenPoint20.y, silver);
			canvas.drawLine(screenPoint20.x, screenPoint20.y, screenPoint21.x, screenPoint21.y, silver);			
			canvas.drawLine(screenPoint21.x, screenPoint21.y, screenPoint22.x, screenPoint22.y, silver);
			canvas.drawLine(screenPoint22.x, screenPoint22.y, screenPoint23.x, screenPoint23.y, silver);
			canvas.drawLine(screenPoint23.x, screenPoint23.y, screenPoint24.x, screenPoint24.y, silver);	
			canvas.drawLine(screenPoint24.x, screenPoint24.y, screenPoint25.x, screenPoint25.y, silver);
			canvas.drawLine(screenPoint25.x, screenPoint25.y, screenPoint26.x, screenPoint26.y, silver);
			canvas.drawLine(screenPoint26.x, screenPoint26.y, screenPoint27.x, screenPoint27.y, silver);	
			canvas.drawLine(screenPoint27.x, screenPoint27.y, screenPoint28.x, screenPoint28.y, silver);
			canvas.drawLine(screenPoint28.x, screenPoint28.y, screenPoint29.x, screenPoint29.y, silver);
			canvas.drawLine(screenPoint29.x, screenPoint29.y, screenPoint30.x, screenPoint30.y, silver);
			canvas.drawLine(screenPoint30.x, screenPoint30.y, screenPoint31.x, screenPoint31.y, silver);
			canvas.drawLine(screenPoint31.x, screenPoint31.y, screenPoint32.x, screenPoint32.y, silver);
			canvas.drawLine(screenPoint32.x, screenPoint32.y, screenPoint33.x, screenPoint33.y, silver);	
			canvas.drawLine(screenPoint33.x, screenPoint33.y, screenPoint34.x, screenPoint34.y, silver);
			canvas.drawLine(screenPoint34.x, screenPoint34.y, screenPoint35.x, screenPoint35.y, silver);	
			// Final segment, ending the path at point36.
			canvas.drawLine(screenPoint35.x, screenPoint35.y, screenPoint36.x, screenPoint36.y, silver);

		}

		// When shadow is false, control comes straight here. Either way, Overlay's own result is
		// returned unchanged by the drawing above.
		return super.draw(canvas, mapView, shadow, when);
	}
	/**
	 * Only passes through to Overlay; the polyline is drawn solely by the four-argument draw
	 * above.
	 */
	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {

		super.draw(canvas, mapView, shadow);

	}



	
}
