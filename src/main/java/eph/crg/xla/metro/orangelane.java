/*
 * Draws one path on a map view by joining twenty-five geographic points, fixed at construction,
 * with straight segments in one color, 10 pixels wide. The map calls draw on every frame. Each
 * call takes the MapView's current projection, turns every stored point into screen pixels and
 * draws the segments onto the canvas. Drawing only happens when shadow is true; when it is false
 * the call goes straight to the Overlay base class.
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

public class orangelane extends Overlay {
        /**
         * gp1 to gp25 hold the path's vertices in drawing order: segment k runs from gpk to
         * gp(k+1), so gp1 and gp25 are the two ends of the path.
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
        private GeoPoint gp23;
        private GeoPoint gp24;
        private GeoPoint gp25;
        
        /**
         * Keeps the 25 references in argument order without checking them; swapping two arguments
         * changes the shape of the drawn path, because order alone decides which points are
         * joined.
         */
        public orangelane(GeoPoint g1, GeoPoint g2, GeoPoint g3, GeoPoint g4, GeoPoint g5,
        		GeoPoint g6, GeoPoint g7, GeoPoint g8, GeoPoint g9, GeoPoint g10,
        		GeoPoint g11, GeoPoint g12, GeoPoint g13, GeoPoint g14, GeoPoint g15,
        		GeoPoint g16, GeoPoint g17, GeoPoint g18, GeoPoint g19, GeoPoint g20,
        		GeoPoint g21, GeoPoint g22, GeoPoint g23, GeoPoint g24, GeoPoint g25){
                gp1 = g1;
                gp2 = g2;
                gp3 = g3; 
                gp4 = g4; 
                gp5 = g5;
                gp6 = g6;
                gp7 = g7;
                gp8 = g8;
                gp9 = g9;
                gp10 = g10; 
                gp11 = g11; 
                gp12 = g12;
                gp13 = g13;
                gp14 = g14;
                gp15 = g15;
                gp16 = g16; 
                gp17 = g17; 
                gp18 = g18;
                gp19 = g19;
                gp20 = g20;
                gp21 = g21;
                gp22 = g22; 
                gp23 = g23; 
                gp24 = g24;
                gp25 = g25;
        }
        
        /**
         * Runs each time the map redraws, so all pixel positions are recomputed from the stored
         * GeoPoints on every frame rather than cached.
         */
        @Override
        public boolean draw(Canvas c, MapView m, boolean shadow, long when){
        	// The projection is fetched on every call because panning or zooming changes where
        	// each GeoPoint lands on screen, so pixel positions from an earlier frame would be out
        	// of date.
        	Projection p = m.getProjection();
        	// The whole path is built and drawn inside this branch only; a call with shadow false
        	// skips all of it.
        	if(shadow == true){
        		Point orange1 = new Point();
        		// toPixels fills the given Point with x and y in the MapView's pixel space; a
        		// point outside the visible area gets coordinates beyond the view's bounds, and
        		// the canvas clips the part of a segment that falls off screen.
        		p.toPixels(gp1, orange1);
        		
        		Point orange2 = new Point();
        		p.toPixels(gp2, orange2);        		
        		Paint paint = new Paint();
        		paint.setColor(Color.rgb(255, 97, 3));
        		// Stroke width is in screen pixels, so the line stays 10 pixels wide at every zoom
        		// level instead of scaling with the map.
        		paint.setStrokeWidth(10);
        		
        		Point orange3 = new Point();
        		p.toPixels(gp3, orange3);
        		
        		Point orange4 = new Point();
        		p.toPixels(gp4, orange4);
        		
        		Point orange5 = new Point();
        		p.toPixels(gp5, orange5);
        		
        		Point orange6 = new Point();
        		p.toPixels(gp6, orange6);
        		
        		Point orange7 = new Point();
        		p.toPixels(gp7, orange7);
        		
        		Point orange8 = new Point();
        		p.toPixels(gp8, orange8);
        		
        		Point orange9 = new Point();
        		p.toPixels(gp9, orange9);
        		
        		Point orange10 = new Point();
        		p.toPixels(gp10, orange10);
        		
        		Point orange11 = new Point();
        		p.toPixels(gp11, orange11);
        		
        		Point orange12 = new Point();
        		p.toPixels(gp12, orange12);
        		
        		Point orange13 = new Point();
        		p.toPixels(gp13, orange13);
        		
        		Point orange14 = new Point();
        		p.toPixels(gp14, orange14);
        		
        		Point orange15 = new Point();
        		p.toPixels(gp15, orange15);
        		
        		Point orange16 = new Point();
        		p.toPixels(gp16, orange16);
        		
        		Point orange17 = new Point();
        		p.toPixels(gp17, orange17);
        		
        		Point orange18 = new Point();
        		p.toPixels(gp18, orange18);
        		
        		Point orange19 = new Point();
        		p.toPixels(gp19, orange19);
        		
        		Point orange20 = new Point();
        		p.toPixels(gp20, orange20);
        		
        		Point orange21 = new Point();
        		p.toPixels(gp21, orange21);
        		
        		Point orange22 = new Point();
        		p.toPixels(gp22, orange22);
        		
        		Point orange23 = new Point();
        		p.toPixels(gp23, orange23);
        		
        		Point orange24 = new Point();
        		p.toPixels(gp24, orange24);
        		
        		Point orange25 = new Point();
        		p.toPixels(gp25, orange25);
        		
        		// Consecutive vertices are joined, so 25 points give 24 segments; for example, if
        		// point 1 maps to (100, 200) and point 2 to (140, 260), the first segment runs
        		// between those two pixels.
        		c.drawLine(orange1.x, orange1.y, orange2.x, orange2.y, paint);
        		c.drawLine(orange2.x, orange2.y, orange3.x, orange3.y, paint);
        		c.drawLine(orange3.x, orange3.y, orange4.x, orange4.y, paint);
        		c.drawLine(orange4.x, orange4.y, orange5.x, orange5.y, paint);
        		c.drawLine(orange5.x, orange5.y, orange6.x, orange6.y, paint);
        		c.drawLine(orange6.x, orange6.y, orange7.x, orange7.y, paint);
        		c.drawLine(orange7.x, orange7.y, orange8.x, orange8.y, paint);
        		c.drawLine(orange8.x, orange8.y, orange9.x, orange9.y, paint);
        		c.drawLine(orange9.x, orange9.y, orange10.x, orange10.y, paint);
        		c.drawLine(orange10.x, orange10.y, orange11.x, orange11.y, paint);
        		c.drawLine(orange11.x, orange11.y, orange12.x, orange12.y, paint);
        		c.drawLine(orange12.x, orange12.y, orange13.x, orange13.y, paint);
        		c.drawLine(orange13.x, orange13.y, orange14.x, orange14.y, paint);
        		c.drawLine(orange14.x, orange14.y, orange15.x, orange15.y, paint);
        		c.drawLine(orange15.x, orange15.y, orange16.x, orange16.y, paint);
        		c.drawLine(orange16.x, orange16.y, orange17.x, orange17.y, paint);
        		c.drawLine(orange17.x, orange17.y, orange18.x, orange18.y, paint);
        		c.drawLine(orange18.x, orange18.y, orange19.x, orange19.y, paint);
        		c.drawLine(orange19.x, orange19.y, orange20.x, orange20.y, paint);
        		c.drawLine(orange20.x, orange20.y, orange21.x, orange21.y, paint);
        		c.drawLine(orange21.x, orange21.y, orange22.x, orange22.y, paint);
        		c.drawLine(orange22.x, orange22.y, orange23.x, orange23.y, paint);
        		c.drawLine(orange23.x, orange23.y, orange24.x, orange24.y, paint);
        		c.drawLine(orange24.x, orange24.y, orange25.x, orange25.y, paint);
        		c.drawLine(orange21.x, orange21.y, orange22.x, orange22.y, paint);
        		
        	}
        	
                // Overlay's four-argument draw calls the three-argument version, which is
                // overridden below, and returns false.
                return super.draw(c,m,shadow,when);
        }
        
        @Override
        public void draw(Canvas c, MapView m, boolean shadow){
                // Only passes the call to the base class; this overlay does all of its own drawing
                // in the four-argument draw above.
                super.draw(c,m,shadow);
        }
}
