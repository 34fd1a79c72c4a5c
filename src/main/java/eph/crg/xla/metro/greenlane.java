/*
 * Draws a fixed line of 14 map positions as a green polyline on a MapView. Positions are stored in
 * constructor order. On each shadow pass of draw, they are projected to pixels with the current
 * Projection and joined by 13 segments of width 10, each point to the next, leaving the two ends
 * unjoined. The non-shadow pass draws nothing.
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

public class greenlane extends Overlay{
	
	/**
	 * gpg1 to gpg14 are the vertices in the order they are joined.
	 */
	private GeoPoint gpg1;
    private GeoPoint gpg2;
    private GeoPoint gpg3;
    private GeoPoint gpg4;
    private GeoPoint gpg5;
    private GeoPoint gpg6;
    private GeoPoint gpg7;
    private GeoPoint gpg8;
    private GeoPoint gpg9;
    private GeoPoint gpg10;
    private GeoPoint gpg11;
    private GeoPoint gpg12;
    private GeoPoint gpg13;
    private GeoPoint gpg14;
    
    /**
     * Needs exactly 14 positions, given first to last along the line.
     */
    public greenlane(GeoPoint gpg1, GeoPoint gpg2, GeoPoint gpg3, GeoPoint gpg4,
                      GeoPoint gpg5,GeoPoint gpg6, GeoPoint gpg7, GeoPoint gpg8,
                      GeoPoint gpg9,GeoPoint gpg10, GeoPoint gpg11, GeoPoint gpg12,
                      GeoPoint gpg13,GeoPoint gpg14) {
    	this.gpg1 = gpg1;
    	this.gpg2 = gpg2;
    	this.gpg3 = gpg3;
    	this.gpg4 = gpg4;
    	this.gpg5 = gpg5;
    	this.gpg6 = gpg6;
    	this.gpg7 = gpg7;
    	this.gpg8 = gpg8;
    	this.gpg9 = gpg9;
    	this.gpg10 = gpg10;
    	this.gpg11 = gpg11;
    	this.gpg12 = gpg12;
    	this.gpg13 = gpg13;
    	this.gpg14 = gpg14;
	}

    /**
     * Called by the MapView twice per frame; drawing is limited to the shadow pass, so each frame
     * draws the line once.
     */
    @Override
    public boolean draw(Canvas canvas, MapView mapView, 
        boolean shadow, long when) {
        // Fetched on each call so the pixels match the map's present zoom and centre.
        Projection projection = mapView.getProjection();
        if (shadow == true) {
            // Green, antialiased and 10 pixels wide; a new Paint is created for each shadow pass.
            Paint greenlane = new Paint();
            greenlane.setAntiAlias(true);                    
            greenlane.setColor(Color.GREEN);
            greenlane.setStrokeWidth(10);
            
            
            Point point1 = new Point();
            projection.toPixels(gpg1, point1);
            Point point2 = new Point();
            projection.toPixels(gpg2, point2);
            Point point3 = new Point();
            projection.toPixels(gpg3, point3);
            Point point4 = new Point();
            projection.toPixels(gpg4, point4);
            Point point5 = new Point();
            projection.toPixels(gpg5, point5);
            Point point6 = new Point();
            projection.toPixels(gpg6, point6);
            Point point7 = new Point();
            projection.toPixels(gpg7, point7);
            Point point8 = new Point();
            projection.toPixels(gpg8, point8);
            Point point9 = new Point();
            projection.toPixels(gpg9, point9);
            Point point10 = new Point();
            projection.toPixels(gpg10, point10);
            Point point11 = new Point();
            projection.toPixels(gpg11, point11);
            Point point12 = new Point();
            projection.toPixels(gpg12, point12);
            Point point13 = new Point();
            projection.toPixels(gpg13, point13);
            Point point14 = new Point();
            projection.toPixels(gpg14, point14);
            
            // Thirteen segments for fourteen points: segment k joins point k to point k+1, and the
            // shared end points make the line continuous.
            canvas.drawLine(point1.x, point1.y, point2.x, point2.y, greenlane);
            canvas.drawLine(point2.x, point2.y, point3.x, point3.y, greenlane);
            canvas.drawLine(point3.x, point3.y, point4.x, point4.y, greenlane);
            canvas.drawLine(point4.x, point4.y, point5.x, point5.y, greenlane);
            canvas.drawLine(point5.x, point5.y, point6.x, point6.y, greenlane);
            canvas.drawLine(point6.x, point6.y, point7.x, point7.y, greenlane);
            canvas.drawLine(point7.x, point7.y, point8.x, point8.y, greenlane);
            canvas.drawLine(point8.x, point8.y, point9.x, point9.y, greenlane);
            canvas.drawLine(point9.x, point9.y, point10.x, point10.y, greenlane);
            canvas.drawLine(point10.x, point10.y, point11.x, point11.y, greenlane);
            canvas.drawLine(point11.x, point11.y, point12.x, point12.y, greenlane);
            canvas.drawLine(point12.x, point12.y, point13.x, point13.y, greenlane);
            canvas.drawLine(point13.x, point13.y, point14.x, point14.y, greenlane);
            
        }
        // Returns the base Overlay's answer on whether the MapView should redraw at once.
        return super.draw(canvas, mapView, shadow, when);
    }

    /**
     * Only forwards to the base class; the green line is drawn by the four-argument draw.
     */
    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        super.draw(canvas, mapView, shadow);
    }
}
