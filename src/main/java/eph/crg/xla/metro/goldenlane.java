/*
 * Draws a fixed line of 21 map positions as an orange polyline on a MapView. The constructor
 * stores the positions in argument order. Each shadow pass of draw converts them to screen pixels
 * with the map's current Projection and joins them with 20 segments, from each point to the next,
 * without closing the loop back to the first point. A single antialiased paint of width 10 is used
 * for every segment, and the non-shadow pass draws nothing.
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

public class goldenlane extends Overlay{
	
	/**
	 * gpgg1 to gpgg21 are the vertices in path order; the number in each name is the vertex's
	 * position along the line.
	 */
	private GeoPoint gpgg1;
    private GeoPoint gpgg2;
    private GeoPoint gpgg3;
    private GeoPoint gpgg4;
    private GeoPoint gpgg5;
    private GeoPoint gpgg6;
    private GeoPoint gpgg7;
    private GeoPoint gpgg8;
    private GeoPoint gpgg9;
    private GeoPoint gpgg10;
    private GeoPoint gpgg11;
    private GeoPoint gpgg12;
    private GeoPoint gpgg13;
    private GeoPoint gpgg14;
    private GeoPoint gpgg15;
    private GeoPoint gpgg16;
    private GeoPoint gpgg17;
    private GeoPoint gpgg18;
    private GeoPoint gpgg19;
    private GeoPoint gpgg20;
    private GeoPoint gpgg21;
    
    
    /**
     * Expects exactly 21 positions in the order they are to be joined; changing the point count
     * means changing the fields, this signature and the drawing code together.
     */
    public goldenlane(GeoPoint gpgg1, GeoPoint gpgg2, GeoPoint gpgg3, GeoPoint gpgg4,
                      GeoPoint gpgg5,GeoPoint gpgg6, GeoPoint gpgg7, GeoPoint gpgg8,
                      GeoPoint gpgg9,GeoPoint gpgg10, GeoPoint gpgg11, GeoPoint gpgg12,
                      GeoPoint gpgg13,GeoPoint gpgg14, GeoPoint gpgg15, GeoPoint gpgg16,
                      GeoPoint gpgg17,GeoPoint gpgg18, GeoPoint gpgg19, GeoPoint gpgg20,
                      GeoPoint gpgg21) {
    	this.gpgg1 = gpgg1;
    	this.gpgg2 = gpgg2;
    	this.gpgg3 = gpgg3;
    	this.gpgg4 = gpgg4;
    	this.gpgg5 = gpgg5;
    	this.gpgg6 = gpgg6;
    	this.gpgg7 = gpgg7;
    	this.gpgg8 = gpgg8;
    	this.gpgg9 = gpgg9;
    	this.gpgg10 = gpgg10;
    	this.gpgg11 = gpgg11;
    	this.gpgg12 = gpgg12;
    	this.gpgg13 = gpgg13;
    	this.gpgg14 = gpgg14;
    	this.gpgg15 = gpgg15;
    	this.gpgg16 = gpgg16;
    	this.gpgg17 = gpgg17;
    	this.gpgg18 = gpgg18;
    	this.gpgg19 = gpgg19;
    	this.gpgg20 = gpgg20;
    	this.gpgg21 = gpgg21;
	}

    /**
     * Invoked by the MapView for each frame in two passes; only the pass with shadow set to true
     * draws, so the line is drawn once per frame rather than twice.
     */
    @Override
    public boolean draw(Canvas canvas, MapView mapView, 
        boolean shadow, long when) {
        // Read on every call so that pixel positions follow the current pan and zoom.
        Projection projection = mapView.getProjection();
        if (shadow == true) {
            // A new Paint is built on each shadow pass: orange (red 255, green 165, blue 0),
            // antialiased for smooth edges, and 10 pixels wide.
            Paint goldenlane = new Paint();
            goldenlane.setAntiAlias(true);                    
            goldenlane.setColor(Color.rgb(255,165,0));
            goldenlane.setStrokeWidth(10);
            
            
            // Every GeoPoint is projected before any line is drawn; each toPixels call fills the
            // Point passed to it with view coordinates.
            Point point1 = new Point();
            projection.toPixels(gpgg1, point1);
            Point point2 = new Point();
            projection.toPixels(gpgg2, point2);
            Point point3 = new Point();
            projection.toPixels(gpgg3, point3);
            Point point4 = new Point();
            projection.toPixels(gpgg4, point4);
            Point point5 = new Point();
            projection.toPixels(gpgg5, point5);
            Point point6 = new Point();
            projection.toPixels(gpgg6, point6);
            Point point7 = new Point();
            projection.toPixels(gpgg7, point7);
            Point point8 = new Point();
            projection.toPixels(gpgg8, point8);
            Point point9 = new Point();
            projection.toPixels(gpgg9, point9);
            Point point10 = new Point();
            projection.toPixels(gpgg10, point10);
            Point point11 = new Point();
            projection.toPixels(gpgg11, point11);
            Point point12 = new Point();
            projection.toPixels(gpgg12, point12);
            Point point13 = new Point();
            projection.toPixels(gpgg13, point13);
            Point point14 = new Point();
            projection.toPixels(gpgg14, point14);
            Point point15 = new Point();
            projection.toPixels(gpgg15, point15);
            Point point16 = new Point();
            projection.toPixels(gpgg16, point16);
            Point point17 = new Point();
            projection.toPixels(gpgg17, point17);
            Point point18 = new Point();
            projection.toPixels(gpgg18, point18);
            Point point19 = new Point();
            projection.toPixels(gpgg19, point19);
            Point point20 = new Point();
            projection.toPixels(gpgg20, point20);
            Point point21 = new Point();
            projection.toPixels(gpgg21, point21);
                 
            // Segment k runs from point k to point k+1, so the 20 calls share end points and
            // render as one continuous line from gpgg1 to gpgg21.
            canvas.drawLine(point1.x, point1.y, point2.x, point2.y, goldenlane);
            canvas.drawLine(point2.x, point2.y, point3.x, point3.y, goldenlane);
            canvas.drawLine(point3.x, point3.y, point4.x, point4.y, goldenlane);
            canvas.drawLine(point4.x, point4.y, point5.x, point5.y, goldenlane);
            canvas.drawLine(point5.x, point5.y, point6.x, point6.y, goldenlane);
            canvas.drawLine(point6.x, point6.y, point7.x, point7.y, goldenlane);
            canvas.drawLine(point7.x, point7.y, point8.x, point8.y, goldenlane);
            canvas.drawLine(point8.x, point8.y, point9.x, point9.y, goldenlane);
            canvas.drawLine(point9.x, point9.y, point10.x, point10.y, goldenlane);
            canvas.drawLine(point10.x, point10.y, point11.x, point11.y, goldenlane);
            canvas.drawLine(point11.x, point11.y, point12.x, point12.y, goldenlane);
            canvas.drawLine(point12.x, point12.y, point13.x, point13.y, goldenlane);
            canvas.drawLine(point13.x, point13.y, point14.x, point14.y, goldenlane);
            canvas.drawLine(point14.x, point14.y, point15.x, point15.y, goldenlane);
            canvas.drawLine(point15.x, point15.y, point16.x, point16.y, goldenlane);
            canvas.drawLine(point16.x, point16.y, point17.x, point17.y, goldenlane);
            canvas.drawLine(point17.x, point17.y, point18.x, point18.y, goldenlane);
            canvas.drawLine(point18.x, point18.y, point19.x, point19.y, goldenlane);
            canvas.drawLine(point19.x, point19.y, point20.x, point20.y, goldenlane);
            canvas.drawLine(point20.x, point20.y, point21.x, point21.y, goldenlane);
        }
        // Hands back the base Overlay result, which tells the MapView whether an immediate redraw
        // is wanted; this class asks for no extra redraws of its own.
        return super.draw(canvas, mapView, shadow, when);
    }

    /**
     * Delegates straight to the base class; path drawing is done only in the four-argument draw.
     */
    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        super.draw(canvas, mapView, shadow);
    }
}
