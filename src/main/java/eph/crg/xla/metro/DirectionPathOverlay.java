/*
 * Draws a fixed route of 22 map positions as a connected blue polyline on a MapView. The
 * constructor stores the positions in argument order. On each shadow pass of draw, the positions
 * are converted to screen pixels with the map's current Projection and joined by 21 straight
 * segments, each from one point to the next. The last point is not joined back to the first. The
 * first segment uses a thin antialiased paint and the other 20 a thick paint, and nothing is drawn
 * on the non-shadow pass.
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

public class DirectionPathOverlay extends Overlay {
    /**
     * First vertex of the path; gp1 to gp22 are joined in numeric order, so the number in each
     * field name is that vertex's place along the line.
     */
    private GeoPoint gp1;
    private GeoPoint gp2;
    private GeoPoint gp3;
    private GeoPoint gp4;
    private GeoPoint gp5;
    private GeoPoint gp6;
    private GeoPoint gp7;
    private GeoPoint gp8;
    private GeoPoint gp9;
    private GeoPoint gp10;
    private GeoPoint gp11;
    private GeoPoint gp12;
    private GeoPoint gp13;
    private GeoPoint gp14;
    private GeoPoint gp15;
    private GeoPoint gp16;
    private GeoPoint gp17;
    private GeoPoint gp18;
    private GeoPoint gp19;
    private GeoPoint gp20;
    private GeoPoint gp21;
    private GeoPoint gp22;
    
    /**
     * Takes exactly 22 positions in path order, so a route with a different number of points needs
     * different fields, a different constructor and different draw code. Points are kept as
     * geographic positions rather than pixels, so the overlay stays aligned as the map pans or
     * zooms.
     */
    public DirectionPathOverlay(GeoPoint gp1, GeoPoint gp2, GeoPoint gp3, GeoPoint gp4,
                                GeoPoint gp5,GeoPoint gp6, GeoPoint gp7, GeoPoint gp8,
                                GeoPoint gp9,GeoPoint gp10, GeoPoint gp11, GeoPoint gp12,
                                GeoPoint gp13,GeoPoint gp14, GeoPoint gp15, GeoPoint gp16,
                                GeoPoint gp17,GeoPoint gp18, GeoPoint gp19, GeoPoint gp20,
                                GeoPoint gp21,GeoPoint gp22) {
    	this.gp1 = gp1;
    	this.gp2 = gp2;
    	this.gp3 = gp3;
    	this.gp4 = gp4;
    	this.gp5 = gp5;
    	this.gp6 = gp6;
    	this.gp7 = gp7;
    	this.gp8 = gp8;
    	this.gp9 = gp9;
    	this.gp10 = gp10;
    	this.gp11 = gp11;
    	this.gp12 = gp12;
    	this.gp13 = gp13;
    	this.gp14 = gp14;
    	this.gp15 = gp15;
    	this.gp16 = gp16;
    	this.gp17 = gp17;
    	this.gp18 = gp18;
    	this.gp19 = gp19;
    	this.gp20 = gp20;
    	this.gp21 = gp21;
    	this.gp22 = gp22;
	}

    
    /**
     * Called by the MapView for each frame, once with shadow true and once with false; all drawing
     * happens in the shadow pass, so the call with shadow false draws nothing.
     */
    @Override
    public boolean draw(Canvas canvas, MapView mapView, 
        boolean shadow, long when) {
        // The projection is fetched on every call because it reflects the current zoom and centre;
        // pixel positions computed on an earlier frame would be offset after a pan.
        Projection projection = mapView.getProjection();
        if (shadow == true) {
        	
            // Thin paint: antialiased blue at stroke width 2, used only for the first segment,
            // from gp1 to gp2.
            Paint paint = new Paint();
            paint.setAntiAlias(true);                    
            paint.setColor(Color.BLUE);
            // Each toPixels call writes the view coordinates of a GeoPoint into the Point passed
            // to it, and every point is projected before any line is drawn.
            Point point = new Point();
            projection.toPixels(gp1, point);
            Point point2 = new Point();
            projection.toPixels(gp2, point2);
            paint.setStrokeWidth(2);           
            // Thick paint: blue at stroke width 10 without antialiasing, used for the remaining 20
            // segments from gp2 through gp22.
            Paint blueline = new Paint();
            blueline.setColor(Color.BLUE);
            blueline.setStrokeWidth(10);
            Point point3 = new Point();
            projection.toPixels(gp3, point3);
            Point point4 = new Point();
            projection.toPixels(gp4, point4);
            Point point5 = new Point();
            projection.toPixels(gp5, point5);
            Point point6 = new Point();
            projection.toPixels(gp6, point6);
            Point point7 = new Point();
            projection.toPixels(gp7, point7);
            Point point8 = new Point();
            projection.toPixels(gp8, point8);
            Point point9 = new Point();
            projection.toPixels(gp9, point9);
            Point point10 = new Point();
            projection.toPixels(gp10, point10);
            Point point11 = new Point();
            projection.toPixels(gp11, point11);
            Point point12 = new Point();
            projection.toPixels(gp12, point12);
            Point point13 = new Point();
            projection.toPixels(gp13, point13);
            Point point14 = new Point();
            projection.toPixels(gp14, point14);
            Point point15 = new Point();
            projection.toPixels(gp15, point15);
            Point point16 = new Point();
            projection.toPixels(gp16, point16);
            Point point17 = new Point();
            projection.toPixels(gp17, point17);
            Point point18 = new Point();
            projection.toPixels(gp18, point18);
            Point point19 = new Point();
            projection.toPixels(gp19, point19);
            Point point20 = new Point();
            projection.toPixels(gp20, point20);
            Point point21 = new Point();
            projection.toPixels(gp21, point21);
            Point point22 = new Point();
            projection.toPixels(gp22, point22);
            
            // Segments share end points, so consecutive calls form one unbroken line: segment k
            // runs from point k to point k+1, giving 21 segments for 22 points.
            canvas.drawLine(point.x, point.y, point2.x, point2.y, paint);
            canvas.drawLine(point2.x, point2.y, point3.x, point3.y, blueline);
            canvas.drawLine(point3.x, point3.y, point4.x, point4.y, blueline);
            canvas.drawLine(point4.x, point4.y, point5.x, point5.y, blueline);
            canvas.drawLine(point5.x, point5.y, point6.x, point6.y, blueline);
            canvas.drawLine(point6.x, point6.y, point7.x, point7.y, blueline);
            canvas.drawLine(point7.x, point7.y, point8.x, point8.y, blueline);
            canvas.drawLine(point8.x, point8.y, point9.x, point9.y, blueline);
            canvas.drawLine(point9.x, point9.y, point10.x, point10.y, blueline);
            canvas.drawLine(point10.x, point10.y, point11.x, point11.y, blueline);
            canvas.drawLine(point11.x, point11.y, point12.x, point12.y, blueline);
            canvas.drawLine(point12.x, point12.y, point13.x, point13.y, blueline);
            canvas.drawLine(point13.x, point13.y, point14.x, point14.y, blueline);
            canvas.drawLine(point14.x, point14.y, point15.x, point15.y, blueline);
            canvas.drawLine(point15.x, point15.y, point16.x, point16.y, blueline);
            canvas.drawLine(point16.x, point16.y, point17.x, point17.y, blueline);
            canvas.drawLine(point17.x, point17.y, point18.x, point18.y, blueline);
            canvas.drawLine(point18.x, point18.y, point19.x, point19.y, blueline);
            canvas.drawLine(point19.x, point19.y, point20.x, point20.y, blueline);
            canvas.drawLine(point20.x, point20.y, point21.x, point21.y, blueline);
            canvas.drawLine(point21.x, point21.y, point22.x, point22.y, blueline);
            
        }
        // Returns whatever the base Overlay reports, which tells the MapView whether to redraw
        // again at once; the drawing above does not affect that value.
        return super.draw(canvas, mapView, shadow, when);
    }

    /**
     * Plain delegation to the base class; all path drawing lives in the four-argument draw.
     */
    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        super.draw(canvas, mapView, shadow);
    }

}
