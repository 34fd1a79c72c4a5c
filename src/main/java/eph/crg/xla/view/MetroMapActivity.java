/*
 * Draws a Google Maps view of Los Angeles transit. onCreate picks a layout by exact screen size
 * and centres the map, then calls seven line methods and bus() in a fixed order. Each line method
 * builds one marker overlay for its stations, using that line's drawable, and one path overlay
 * from the same GeoPoints. Both are appended to the overlay list of the shared map field. bus()
 * fetches live vehicle positions for three routes on a worker thread and hands each marker to the
 * UI thread. Menu handlers switch map modes or end the process, and four public View handlers open
 * other activities.
 */
package eph.crg.xla.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import eph.crg.xla.android.R;
import eph.crg.xla.metro.DirectionPathOverlay;
import eph.crg.xla.metro.OverLayClass;
import eph.crg.xla.metro.goldenlane;
import eph.crg.xla.metro.greenlane;
import eph.crg.xla.metro.orangelane;
import eph.crg.xla.metro.purplelane;
import eph.crg.xla.metro.redlane;
import eph.crg.xla.metro.silverlane;
import eph.crg.xla.utility.XLAGlobalProperties;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends MapActivity because the Maps library only lets a MapView live inside a MapActivity host.
 */
public class MetroMapActivity extends MapActivity{
	
	/**
	 * Assigned once in onCreate from R.id.metromap. Every line method and bus() read it, so none
	 * of them may run before that lookup or they hit a null field.
	 */
	MapView map;
	/**
	 * Order matters here. The content view must be set before findViewById, and map must be
	 * assigned before the line methods, which each add overlays to it. The overlay list draws in
	 * insertion order, so blue sits lowest and the bus markers, added last and later still from
	 * the worker thread, draw on top.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	    {
	        super.onCreate(savedInstanceState);
	        // getWidth and getHeight report the pixel size for the current rotation, so the tests
	        // below match only the listed portrait sizes. A 480x800 screen held in landscape
	        // reports 800x480, matches none of them and gets metromaphvga.
	        Display screen = getWindowManager().getDefaultDisplay();
	        // Both sides must be equal exactly. A 480x854 screen, for example, falls through every
	        // test to the default layout.
	        if(screen.getWidth() == 480 && screen.getHeight() == 800)
	        {
	        	setContentView(R.layout.metrowvga);
	        }
	        else if(screen.getWidth() == 480 && screen.getHeight() == 640)
	        {
	        	setContentView(R.layout.metronew);
	        }
	        else if(screen.getWidth() == 240 && screen.getHeight() == 400)
	        {
	        	setContentView(R.layout.metro240x400);
	        }
	        else
	        {
	        	// Default for every size not listed above.
	        	setContentView(R.layout.metromaphvga);
	        }
	        
	        // The chosen layout must hold a MapView with id metromap. If it holds none,
	        // findViewById returns null and the first map call below throws.
	        map = (MapView) findViewById(R.id.metromap);
	        
	        // Display Zooming mechanism
	        map.setBuiltInZoomControls(true);
	        
	        //Displaying Map
	        map.getController().setCenter(getPoint(34.044411,  -118.2453));
	        // The zoom is set before any overlays exist and is not changed again anywhere in this
	        // class.
	        map.getController().setZoom(14);
	        map.displayZoomControls(true);
	        
		    // The line methods run on the UI thread in this order. Where stations of two lines
		    // coincide, the markers of the later line draw over the earlier one, for example
		    // purple over red downtown.
		    blueline();
		    silverline();
		    redline();
		    greenline();
		    purpleline();
		    goldenline();
		    orangeline();
		    // bus() returns as soon as its thread starts. Its markers arrive after onCreate has
		    // finished.
		    bus();
	        
	    }
	/**
	 * MapActivity requires this override. Returning false reports that the map is not showing
	 * route directions.
	 */
	@Override
	protected boolean isRouteDisplayed()
	{
		return false;
	}
	/**
	 * Converts degrees to the integer microdegrees GeoPoint stores. The cast truncates toward
	 * zero, so 34.5 and -118.25 give 34500000 and -118250000, and any digits past the sixth
	 * decimal are dropped.
	 */
	private GeoPoint getPoint(double lat, double lon)
	{
	return(new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6)));
	}
	/* Menu */
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.mapmenu, menu);
		// Returning true lets the system show the menu inflated from R.menu.mapmenu.
		return true;
	}
	// Menu Function //
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Every branch, including an id not listed, ends at return true, so the system treats each
		// selection as handled here.
		switch(item.getItemId())
		{
			// Plain map mode clears both flags. The other two items each set only their own flag
			// and leave the other as it was.
			case R.id.itMapView:
				map.setSatellite(false);
				map.setStreetView(false);
				break;
			case R.id.itSteetView:
				// Only the street-view flag changes here. If satellite mode was on, it stays on.
				map.setStreetView(true);
				break;
			case R.id.itSatellite:
				map.setSatellite(true);
				break;
			// Ends the whole app process at once, skipping the normal activity lifecycle
			// callbacks. The break below is never reached because the process is already gone.
			case R.id.itMExit:
				// - Kill the Process
				android.os.Process.killProcess(android.os.Process.myPid());
				break;
		}
		return true;
	}
	// Search //
	public void loadSearch(View view){
		// A public void method taking a View is the form a layout's android:onClick attribute
		// calls by name. Any exception from startActivity, such as an activity not declared in the
		// manifest, is logged at info level and the user stays on the map.
		try
		{
			Intent i = new Intent();
			i.setClass(this, SearchActivity.class);
			startActivity(i);
		}
		catch(Exception e)
		{
			// Log rejects a null message, so String.valueOf turns a null getMessage into the text
			// null.
			Log.i("Error - LoadListView" , String.valueOf(e.getMessage()));
		}
	}
	// NearBy //
	public void loadNearBy(View view){
		try
		{
				Intent i = new Intent();
				// Explicit class intent with no extras. The target activity gets nothing from this
				// screen.
				i.setClass(this, NearByMapActivity.class);				
				startActivity(i);
		}
		catch(Exception e)
		{
			Log.i("Error - LoadListView" , String.valueOf(e.getMessage()));
		}
	}
	// Legend //
	public void loadLegend(View view){
		try
		{
			Intent i = new Intent();
			// Same pattern as loadSearch: explicit intent, no extras, failures only logged.
			i.setClass(this, LegendAcitivty.class);
			startActivity(i);
		}
		catch(Exception e)
		{
			Log.i("Error - LoadListView" , String.valueOf(e.getMessage()));
		}
		}			
	
		// MORE //
		public void loadMore(View view){
			try
			{
				// Logged before the intent is built, so this line appears even when startActivity
				// then fails.
				Log.i("More", "Loading . . .");
				Intent i = new Intent();
				i.setClass(this, MoreActivity.class);
				startActivity(i);
			}
			catch(Exception e)
			{
				Log.i("Error - LoadLegend" , String.valueOf(e.getMessage()));
			}	
	}
		/* Blue Line */
		public void blueline()
		    {
			    // Builds the blue line: one OverLayClass holding 22 station items, all with the
			    // xlablue marker, plus a DirectionPathOverlay given the same 22 points.
			    // getOverlays returns the map's own list rather than a copy, so adding to it
			    // changes what the map draws.
			    List<Overlay> mapOverlays = map.getOverlays();
			    GeoPoint gP1;
		        // GeoPoint takes microdegrees directly. Here 33767910 is latitude 33.767910 and
		        // -118189501 is longitude -118.189501.
		        gP1 = new GeoPoint(33767910,-118189501);
		        Drawable xlablue = this.getResources().getDrawable(R.drawable.xlablue);
		        // A Drawable draws nothing until its bounds are set. This sizes it to the image's
		        // own pixel width and height, and the same Drawable object is then shared by every
		        // item of this line.
		        xlablue.setBounds(0, 0, xlablue.getIntrinsicWidth(), xlablue.getIntrinsicHeight());
		        // A single overlay holds all the blue stations. It is created once, before the
		        // first item, and reused for each later one.
		        OverLayClass BlueOverlay = new OverLayClass(xlablue, this);
		        // Empty title and snippet, so this point carries no station name.
		        OverlayItem overlayitem1 = new OverlayItem(gP1, "", "");
		        // setMarker sets the drawable per item. It is the same image as the overlay
		        // default here, but an item given another drawable would show that one instead.
		        overlayitem1.setMarker(xlablue);
		        BlueOverlay.addOverlay(overlayitem1);
		        mapOverlays.add(BlueOverlay);
		        
		        // Each later station repeats the same steps: a new point, an item with a title,
		        // the shared marker, and the add to BlueOverlay.
		        GeoPoint gP2 = new GeoPoint(33768909,-118189437);                
		        // The only item in the class with a non-empty snippet. Every other item passes an
		        // empty string.
		        OverlayItem overlayitem2 = new OverlayItem(gP2, "Pacific Station", "Long Beach,CA 90802, USA");
		        overlayitem2.setMarker(xlablue);
		        BlueOverlay.addOverlay(overlayitem2);
		        mapOverlays.add(BlueOverlay);
		        
		        GeoPoint gP3 = new GeoPoint(33773582,-118189501);
		        OverlayItem overlayitem3 = new OverlayItem(gP3, "gp3", "");
		        overlayitem3.setMarker(xlablue);
		        BlueOverlay.addOverlay(overlayitem3);
		        mapOverlays.add(BlueOverlay);
		        
		        GeoPoint gP4 = new GeoPoint(33767821,-118192656);
		        OverlayItem overlayitem4 = new OverlayItem(gP4, "Long Beach Transit Ma", "");
		        overlayitem4.setMarker(xlablue);
		        BlueOverlay.addOverlay(overlayitem4);
		        mapOverlays.add(BlueOverlay);
		        
		        GeoPoint gP5 = new GeoPoint(33781858,-118189373);
		        OverlayItem overlayitem5 = new OverlayItem(gP5, "gp5", "");
		        overlayitem5.setMarker(xlablue);
		        BlueOverlay.addOverlay(overlayitem5);
		        mapOverlays.add(BlueOverlay);
		        
		        GeoPoint gP6 = new GeoPoint(33789098,-118189373);
		        OverlayItem overlayitem6 = new OverlayItem(gP6, "1st street", "");
		        overlayitem6.setMarker(xlablue);
		        BlueOverlay.addOverlay(overlayitem6);
		        mapOverlays.add(BlueOverlay);
		        
		        GeoPoint gP7 = new GeoPoint(33807090,-118189845);
		        OverlayItem overlayitem7 = new OverlayItem(gP7, "5th Street", "");
		        overlayitem7.setMarker(xlablue);
		        BlueOverlay.addOverlay(overlayitem7);
		        mapOverlays.add(BlueOverlay);
		        
		        GeoPoint gP8 = new GeoPoint(33819891,-118196089);
		        OverlayItem overlayitem8 = new OverlayItem(gP8, "gp8", "");
		        overlayitem8.setMarker(xlablue);
		        BlueOverlay.addOverlay(overlayitem8);
		        mapOverlays.add(BlueOverlay);
		        
		        GeoPoint gP9 = new GeoPoint(33848267,-118211002);
		        OverlayItem overlayitem9 = new OverlayItem(gP9, "Anaheim", "");
		        overlayitem9.setMarker(xlablue);
		        BlueOverlay.addOverlay(overlayitem9);
		        mapOverlays.add(BlueOverlay);
		        
		        GeoPoint gP10 = new GeoPoint(33876063,-118222503);
		        OverlayItem overlayitem10 = new OverlayItem(gP10, "PCH", "");
		        overlayitem10.setMarker(xlablue);
		        BlueOverlay.addOverlay(overlayitem10);
		        mapOverlays.add(BlueOverlay);
		        
		        GeoPoint gP11 = new GeoPoint(33897474,-118224263);
		        OverlayItem overlayitem11 = new OverlayItem(gP11, "Willow", "");
		        overlayitem11.setMarker(xlablue);
		        BlueOverlay.addOverlay(overlayitem11);
		        mapOverlays.add(BlueOverlay);
		        
		        GeoPoint gP12 = new GeoPoint(33928049,-118237566);
		        OverlayItem overlayitem12 = new OverlayItem(gP12, "Wardlow", "");
		        overlayitem12.setMarker(xlablue);
		        BlueOverlay.addOverlay(overlayitem12);
		        mapOverlays.add(BlueOverlay);
		        
		        GeoPoint gP13 = new GeoPoint(33942229,-118243167);
		        OverlayItem overlayitem13 = new OverlayItem(gP13, "Del amo", "");
		        overlayitem13.setMarker(xlablue);
		        BlueOverlay.addOverlay(overlayitem13);
		        mapOverlays.add(BlueOverlay);
		        
		        GeoPoint gP14 = new GeoPoint(33959633,-118243194);
		        OverlayItem overlayitem14 = new OverlayItem(gP14, "Artesia", "");
		        overlayitem14.setMarker(xlablue);
		        BlueOverlay.addOverlay(overlayitem14);
		        mapOverlays.add(BlueOverlay);
		        
		        GeoPoint gP15 = new GeoPoint(33973736,-118243274);
		        OverlayItem overlayitem15 = new OverlayItem(gP15, "Compton", "");
		        overlayitem15.setMarker(xlablue);
		        BlueOverlay.addOverlay(overlayitem15);
		        mapOverlays.add(BlueOverlay);
		        
		        GeoPoint gP16 = new GeoPoint(33988762,-118243398);
		        OverlayItem overlayitem16 = new OverlayItem(gP16, "Imperial / Wilmington", "");
		        overlayitem16.setMarker(xlablue);
		        BlueOverlay.addOverlay(overlayitem16);
		        mapOverlays.add(BlueOverlay);
		        
		        GeoPoint gP17 = new GeoPoint(34002919,-118243301);
		        OverlayItem overlayitem17 = new OverlayItem(gP17, "103rd Street", "");
		        overlayitem17.setMarker(xlablue);
		        BlueOverlay.addOverlay(overlayitem17);
		        mapOverlays.add(BlueOverlay);
		        
		        GeoPoint gP18 = new GeoPoint(34019656,-118243076);
		        OverlayItem overlayitem18 = new OverlayItem(gP18, "Firestone", "");
		        overlayitem18.setMarker(xlablue);
		        BlueOverlay.addOverlay(overlayitem18);
		        mapOverlays.add(BlueOverlay);
		        
		        GeoPoint gP19 = new GeoPoint(34026819,-118255489);
		        OverlayItem overlayitem19 = new OverlayItem(gP19, "Florence", "");
		        overlayitem19.setMarker(xlablue);
		        BlueOverlay.addOverlay(overlayitem19);
		        mapOverlays.add(BlueOverlay);
		        
		        GeoPoint gP20 = new GeoPoint(34033154,-118269340);
		        OverlayItem overlayitem20 = new OverlayItem(gP20, "Slauson", "");
		        overlayitem20.setMarker(xlablue);
		        BlueOverlay.addOverlay(overlayitem20);
		        mapOverlays.add(BlueOverlay);
		        
		        GeoPoint gP21 = new GeoPoint(34040747,-118266105);
		        OverlayItem overlayitem21 = new OverlayItem(gP21, "Vernon ", "");
		        overlayitem21.setMarker(xlablue);
		        BlueOverlay.addOverlay(overlayitem21);
		        mapOverlays.add(BlueOverlay);
		        
		        GeoPoint gP22 = new GeoPoint(34048619,-118258767);
		        OverlayItem overlayitem22 = new OverlayItem(gP22, "Washington", "");
		        overlayitem22.setMarker(xlablue);
		        BlueOverlay.addOverlay(overlayitem22);
		        mapOverlays.add(BlueOverlay);
		        
		        // Starts a smooth pan to the fourth point. silverline and redline issue their own
		        // animateTo right after this method returns, so this target is soon replaced.
		        map.getController().animateTo(gP4);
		        // The points are passed as separate arguments in declaration order, gP1 first.
		        // Adding or moving a station means changing both the item code above and this
		        // argument list.
		        DirectionPathOverlay myPath = new DirectionPathOverlay(gP1,gP2,gP3,gP4,gP5
		        		,gP6,gP7,gP8,gP9,gP10,gP11,gP12,gP13,gP14,gP15,gP16,gP17,gP18,
		        		gP19,gP20,gP21,gP22);
		        // Added after the marker overlay, so the path draws above the blue markers.
		        map.getOverlays().add(myPath);
		    }
		public void silverline()
		    {
			    // Same pattern as blueline, with 36 points, the xlagraysqr marker and a silverlane
			    // path. Many stops appear as two neighbouring points with the same or nearly the
			    // same title, and both points are passed to silverlane.
			    List<Overlay> mapOverlays = map.getOverlays();
			    GeoPoint gPP1;
		        // gPP1 and gPP2 share the title ARTESIA TRANSIT CENTER but lie 32362 microdegrees
		        // apart in latitude.
		        gPP1 = new GeoPoint(33869279,-118287311);
		        Drawable xlagraysqr = this.getResources().getDrawable(R.drawable.xlagraysqr);
		        xlagraysqr.setBounds(0, 0, xlagraysqr.getIntrinsicWidth(), xlagraysqr.getIntrinsicHeight());
		        OverLayClass SilverOverlay = new OverLayClass(xlagraysqr, this);
		        OverlayItem overlayitem1 = new OverlayItem(gPP1, "ARTESIA TRANSIT CENTER", "");
		        overlayitem1.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem1);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP2 = new GeoPoint(33901641,-118286275);                
		        OverlayItem overlayitem2 = new OverlayItem(gPP2, "ARTESIA TRANSIT CENTER", "");
		        overlayitem2.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem2);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP3 = new GeoPoint(33902015,-118287005);
		        OverlayItem overlayitem3 = new OverlayItem(gPP3, "HARBOR TRANSITWAY / ROSECRANS", "");
		        overlayitem3.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem3);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP4 = new GeoPoint(33928708,-118280729);
		        OverlayItem overlayitem4 = new OverlayItem(gPP4, "HARBOR TRANSITWAY / ROSECRANS", "");
		        overlayitem4.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem4);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP5 = new GeoPoint(33928690,-118280849);
		        OverlayItem overlayitem5 = new OverlayItem(gPP5, "HARBOR TRANSITWAY / I-105 STATION", "");
		        overlayitem5.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem5);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP6 = new GeoPoint(33959784,-118280570);
		        OverlayItem overlayitem6 = new OverlayItem(gPP6, "HARBOR TRANSITWAY / I-105 STATION", "");
		        overlayitem6.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem6);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP7 = new GeoPoint(33959784,-118281048);
		        OverlayItem overlayitem7 = new OverlayItem(gPP7, "HARBOR TRANSITWAY / MANCHESTER", "");
		        overlayitem7.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem7);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP8 = new GeoPoint(33988678,-118280214);
		        OverlayItem overlayitem8 = new OverlayItem(gPP8, "HARBOR TRANSITWAY / MANCHESTER", "");
		        overlayitem8.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem8);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP9 = new GeoPoint(33988853,-118280750);
		        OverlayItem overlayitem9 = new OverlayItem(gPP9, "HARBOR TRANSITWAY / SLAUSON", "");
		        overlayitem9.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem9);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP10 = new GeoPoint(34017731,-118279927);
		        // The leading space makes this title differ from the one on gPP9 when the two are
		        // compared as strings.
		        OverlayItem overlayitem10 = new OverlayItem(gPP10, " HARBOR TRANSITWAY / SLAUSON", "");
		        overlayitem10.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem10);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP11 = new GeoPoint(34017862,-118280206);
		        OverlayItem overlayitem11 = new OverlayItem(gPP11, "HARBOR TRANSITWAY / 37TH ST ", "");
		        overlayitem11.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem11);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP12 = new GeoPoint(34027537,-118275077);
		        OverlayItem overlayitem12 = new OverlayItem(gPP12, " HARBOR TRANSITWAY / 37TH", "");
		        overlayitem12.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem12);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP13 = new GeoPoint(34027893,-118274753);
		        OverlayItem overlayitem13 = new OverlayItem(gPP13, " FLOWER / ADAMS", "");
		        overlayitem13.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem13);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP14 = new GeoPoint(34034628,-118272060);
		        OverlayItem overlayitem14 = new OverlayItem(gPP14, "  HOV ROADWAY / ADAMS ", "");
		        overlayitem14.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem14);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP15 = new GeoPoint(34034561,-118271751);
		        OverlayItem overlayitem15 = new OverlayItem(gPP15, " FIGUEROA / WASHINGTON", "");
		        overlayitem15.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem15);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP16 = new GeoPoint(34040433,-118268353);
		        OverlayItem overlayitem16 = new OverlayItem(gPP16, " FIGUEROA / WASHINGTON", "");
		        overlayitem16.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem16);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP17 = new GeoPoint(34040813,-118267714);
		        OverlayItem overlayitem17 = new OverlayItem(gPP17, " FIGUEROA / PICO", "");
		        overlayitem17.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem17);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP18 = new GeoPoint(34045103,-118263659);
		        OverlayItem overlayitem18 = new OverlayItem(gPP18, " FIGUEROA / PICO", "");
		        overlayitem18.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem18);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP19 = new GeoPoint(34044707,-118262672);
		        OverlayItem overlayitem19 = new OverlayItem(gPP19, " FIGUEROA / OLYMPIC", "");
		        overlayitem19.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem19);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP20 = new GeoPoint(34049450,-118259628);
		        OverlayItem overlayitem20 = new OverlayItem(gPP20, " FLOWER / OLYMPIC", "");
		        overlayitem20.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem20);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP21 = new GeoPoint(34048894,-118258724);
		        OverlayItem overlayitem21 = new OverlayItem(gPP21, "  FIGUEROA / 7TH", "");
		        overlayitem21.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem21);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP22 = new GeoPoint(34050926,-118256841);
		        OverlayItem overlayitem22 = new OverlayItem(gPP22, " FLOWER / 7TH", "");
		        overlayitem22.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem22);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP23 = new GeoPoint(34049601,-118252592);
		        OverlayItem overlayitem23 = new OverlayItem(gPP23, " FLOWER / 5TH", "");
		        overlayitem23.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem23);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP24 = new GeoPoint(34052868,-118251600);
		        OverlayItem overlayitem24 = new OverlayItem(gPP24, " OLIVE / 5TH", "");
		        overlayitem24.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem24);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP25 = new GeoPoint(34053241,-118249159);
		        OverlayItem overlayitem25 = new OverlayItem(gPP25, " GRAND / 3RD", "");
		        overlayitem25.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem25);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP26 = new GeoPoint(34054623,-118246799);
		        OverlayItem overlayitem26 = new OverlayItem(gPP26, " OLIVE / GENERAL THADDEUS KOSCIUSZKO", "");
		        overlayitem26.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem26);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP27 = new GeoPoint(34054081,-118246466);
		        OverlayItem overlayitem27 = new OverlayItem(gPP27, " 1ST / HILL", "");
		        overlayitem27.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem27);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP28 = new GeoPoint(34054008,-118243607);
		        OverlayItem overlayitem28 = new OverlayItem(gPP28, "  SPRING / 1ST", "");
		        overlayitem28.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem28);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP29 = new GeoPoint(34053852,-118243489);
		        OverlayItem overlayitem29 = new OverlayItem(gPP29, " SPRING / 1ST - CITY HALL", "");
		        overlayitem29.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem29);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP30 = new GeoPoint(34054352,-118237153);
		        OverlayItem overlayitem30 = new OverlayItem(gPP30, " EL MONTE BUSWAY / ALAMEDA UNION STATION", "");
		        overlayitem30.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem30);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP31 = new GeoPoint(34054219,-118236735);
		        OverlayItem overlayitem31 = new OverlayItem(gPP31, "EL MONTE BUSWAY / ALAMEDA UNION STATION ", "");
		        overlayitem31.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem31);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP32 = new GeoPoint(34055632,-118210999);
		        OverlayItem overlayitem32 = new OverlayItem(gPP32, " USC MEDICAL CTR BUSWAY STATION", "");
		        overlayitem32.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem32);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP33 = new GeoPoint(34055657,-118210954);
		        OverlayItem overlayitem33 = new OverlayItem(gPP33, "  USC MEDICAL CTR BUSWAY STATION", "");
		        overlayitem33.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem33);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP34 = new GeoPoint(34062823,-118168006);
		        OverlayItem overlayitem34 = new OverlayItem(gPP34, " CAL STATE LA BUSWAY STATION", "");
		        overlayitem34.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem34);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP35 = new GeoPoint(34062481,-118168006);
		        OverlayItem overlayitem35 = new OverlayItem(gPP35, " CAL STATE LA BUSWAY STATION ", "");
		        overlayitem35.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem35);
		        mapOverlays.add(SilverOverlay);
		        
		        GeoPoint gPP36 = new GeoPoint(34071475,-118043289);
		        OverlayItem overlayitem36 = new OverlayItem(gPP36, " EL MONTE STATION", "");
		        overlayitem36.setMarker(xlagraysqr);
		        SilverOverlay.addOverlay(overlayitem36);
		        mapOverlays.add(SilverOverlay);
		        
		        
		        // Replaces blueline's animation target with this line's fourth point.
		        map.getController().animateTo(gPP4);
		        // All 36 points go in declaration order, gPP1 first.
		        silverlane mySilverPath = new silverlane(gPP1,gPP2,gPP3,gPP4,gPP5
		        		,gPP6,gPP7,gPP8,gPP9,gPP10,gPP11,gPP12,gPP13,gPP14,gPP15,gPP16,gPP17,gPP18,
		        		gPP19,gPP20,gPP21,gPP22,gPP23,gPP24,gPP25,gPP26,gPP27,gPP28,gPP29,
		        		gPP30,gPP31,gPP32,gPP33,gPP34,gPP35,gPP36);
		        map.getOverlays().add(mySilverPath);
		    }
		
		/* Red Line*/
		public void redline(){
			 // Same pattern again: 14 stations with xlared markers and a redlane path.
			 List<Overlay> mapOverlays = map.getOverlays();
			    GeoPoint gPR1;
		        // Lies within 40 microdegrees of golden gPGG13 and near purple PP8. The markers
		        // overlap there, and the lines built later draw on top.
		        gPR1 = new GeoPoint(34056197,-118234216);
		        Drawable xlared = this.getResources().getDrawable(R.drawable.xlared);
		        xlared.setBounds(0, 0, xlared.getIntrinsicWidth(), xlared.getIntrinsicHeight());
		        OverLayClass RedOverlay = new OverLayClass(xlared, this);
		        OverlayItem overlayitem1 = new OverlayItem(gPR1, " Union Station", "");
		        overlayitem1.setMarker(xlared);
		        RedOverlay.addOverlay(overlayitem1);
		        mapOverlays.add(RedOverlay);
		        
		        GeoPoint gPR2 = new GeoPoint(34054828,-118246144);
		        OverlayItem overlayitem2 = new OverlayItem(gPR2, " Civic Center station ", "");
		        overlayitem2.setMarker(xlared);
		        RedOverlay.addOverlay(overlayitem2);
		        mapOverlays.add(RedOverlay);
		        
		        GeoPoint gPR3 = new GeoPoint(34049317,-118251273);
		        OverlayItem overlayitem3 = new OverlayItem(gPR3, "  pershing square ", "");
		        overlayitem3.setMarker(xlared);
		        RedOverlay.addOverlay(overlayitem3);
		        mapOverlays.add(RedOverlay);
		        
		        GeoPoint gPR4 = new GeoPoint(34048579,-118258928);
		        OverlayItem overlayitem4 = new OverlayItem(gPR4, "  7 th Street / Metro center ", "");
		        overlayitem4.setMarker(xlared);
		        RedOverlay.addOverlay(overlayitem4);
		        mapOverlays.add(RedOverlay);
		        
		        GeoPoint gPR5 = new GeoPoint(34056366,-118274881);
		        OverlayItem overlayitem5 = new OverlayItem(gPR5, " Westlake / McArthur Park ", "");
		        overlayitem5.setMarker(xlared);
		        RedOverlay.addOverlay(overlayitem5);
		        mapOverlays.add(RedOverlay);
		        
		        GeoPoint gPR6 = new GeoPoint(34062694,-118290084);
		        OverlayItem overlayitem6 = new OverlayItem(gPR6, " Wilshire Vermont", "");
		        overlayitem6.setMarker(xlared);
		        RedOverlay.addOverlay(overlayitem6);
		        mapOverlays.add(RedOverlay);
		        
		        GeoPoint gPR7 = new GeoPoint(34076549,-118291683);
		        OverlayItem overlayitem7 = new OverlayItem(gPR7, "  Vermont / Beverly  ", "");
		        overlayitem7.setMarker(xlared);
		        RedOverlay.addOverlay(overlayitem7);
		        mapOverlays.add(RedOverlay);
		        
		        GeoPoint gPR8 = new GeoPoint(34089798,-118291597);
		        OverlayItem overlayitem8 = new OverlayItem(gPR8, " Vermont / Santa Monica ", "");
		        overlayitem8.setMarker(xlared);
		        RedOverlay.addOverlay(overlayitem8);
		        mapOverlays.add(RedOverlay);
		        
		        GeoPoint gPR9 = new GeoPoint(34097715,-118291736);
		        OverlayItem overlayitem9 = new OverlayItem(gPR9, "  Vermont / Sunset ", "");
		        overlayitem9.setMarker(xlared);
		        RedOverlay.addOverlay(overlayitem9);
		        mapOverlays.add(RedOverlay);
		        
		        GeoPoint gPR10 = new GeoPoint(34101410,-118308141);
		        OverlayItem overlayitem10 = new OverlayItem(gPR10, " Hollywood western ", "");
		        overlayitem10.setMarker(xlared);
		        RedOverlay.addOverlay(overlayitem10);
		        mapOverlays.add(RedOverlay);
		        
		        GeoPoint gPR11 = new GeoPoint(34101641,-118325167);
		        OverlayItem overlayitem11 = new OverlayItem(gPR11, " Hollywood / Vine ", "");
		        overlayitem11.setMarker(xlared);
		        RedOverlay.addOverlay(overlayitem11);
		        mapOverlays.add(RedOverlay);
		        
		        GeoPoint gPR12 = new GeoPoint(34101544,-118338568);
		        OverlayItem overlayitem12 = new OverlayItem(gPR12, " Hollywood / Highland  ", "");
		        overlayitem12.setMarker(xlared);
		        RedOverlay.addOverlay(overlayitem12);
		        mapOverlays.add(RedOverlay);
		        
		        GeoPoint gPR13 = new GeoPoint(34140180,-118362933);
		        OverlayItem overlayitem13 = new OverlayItem(gPR13, " Universal City ", "");
		        overlayitem13.setMarker(xlared);
		        RedOverlay.addOverlay(overlayitem13);
		        mapOverlays.add(RedOverlay);
		        
		        GeoPoint gPR14 = new GeoPoint(34168458,-118376848);
		        OverlayItem overlayitem14 = new OverlayItem(gPR14, "  North Hollywood", "");
		        overlayitem14.setMarker(xlared);
		        RedOverlay.addOverlay(overlayitem14);
		        mapOverlays.add(RedOverlay);
		        
		        
		        // This is the last animateTo issued in onCreate's order, so the pan ends at the
		        // fourth red point unless the user moves the map first.
		        map.getController().animateTo(gPR4);
		        // gPR1 to gPR6 lie close to purple PP8 down to PP3, in reverse order. For example,
		        // gPR4 and PP5 differ by 27 microdegrees of latitude and 10 of longitude.
		        redlane myRedPath = new redlane(gPR1,gPR2,gPR3,gPR4,gPR5,
		        		gPR6,gPR7,gPR8,gPR9,gPR10,gPR11,gPR12,gPR13,gPR14);
		        map.getOverlays().add(myRedPath);
		  
		 }
		
		
		public void greenline(){
			// 14 stations with xlagreen markers and a greenlane path. Unlike the three lines
			// before it, this method does not call animateTo, so the view target stays where
			// redline set it.
			List<Overlay> mapOverlays = map.getOverlays();
		   GeoPoint gPG1 = new GeoPoint(33914054,-118104722);
	        Drawable xlagreen = this.getResources().getDrawable(R.drawable.xlagreen);
	        xlagreen.setBounds(0, 0, xlagreen.getIntrinsicWidth(), xlagreen.getIntrinsicHeight());
	        OverLayClass greenlay = new OverLayClass(xlagreen, this);
	        OverlayItem overlayitem1 = new OverlayItem(gPG1, " Norwalk ", "");
	        overlayitem1.setMarker(xlagreen);
	        greenlay.addOverlay(overlayitem1);
	        mapOverlays.add(greenlay);
	       
	        
	        GeoPoint gPG2 = new GeoPoint(33912968,-118140438);
	        OverlayItem overlayitem2 = new OverlayItem(gPG2, " Lakewood ", "");
	        overlayitem2.setMarker(xlagreen);
	        greenlay.addOverlay(overlayitem2);
	        mapOverlays.add(greenlay);
	       
	        
	        GeoPoint gPG3 = new GeoPoint(33924933,-118209908);
	        OverlayItem overlayitem3 = new OverlayItem(gPG3, "Long Beach ", "");
	        overlayitem3.setMarker(xlagreen);
	        greenlay.addOverlay(overlayitem3);
	        mapOverlays.add(greenlay);
	        
	        
	        // Sits within about 20 microdegrees of blue gP12, so the two markers overlap and the
	        // green one, added later, draws above it.
	        GeoPoint gPG4 = new GeoPoint(33928031,-118237545);
	        OverlayItem overlayitem4 = new OverlayItem(gPG4, " Imperial/Wilmington ", "");
	        overlayitem4.setMarker(xlagreen);
	        greenlay.addOverlay(overlayitem4);
	        mapOverlays.add(greenlay);
	        
	        
	        GeoPoint gPG5 = new GeoPoint(33927515,-118265183);
	        OverlayItem overlayitem5 = new OverlayItem(gPG5, " Avalon ", "");
	        overlayitem5.setMarker(xlagreen);
	        greenlay.addOverlay(overlayitem5);
	        mapOverlays.add(greenlay);
	        
	        
	        GeoPoint gPG6 = new GeoPoint(33928726,-118281061);
	        OverlayItem overlayitem6 = new OverlayItem(gPG6, " Harbor Freeway ", "");
	        overlayitem6.setMarker(xlagreen);
	        greenlay.addOverlay(overlayitem6);
	        mapOverlays.add(greenlay);
	       
	        
	        GeoPoint gPG7 = new GeoPoint(33928708,-118291726);
	        OverlayItem overlayitem7 = new OverlayItem(gPG7, " Vermont ", "");
	        overlayitem7.setMarker(xlagreen);
	        greenlay.addOverlay(overlayitem7);
	        mapOverlays.add(greenlay);
	        
	     
	        GeoPoint gPG8 = new GeoPoint(33925236,-118326487);
	        OverlayItem overlayitem8 = new OverlayItem(gPG8, " Crenshaw ", "");
	        overlayitem8.setMarker(xlagreen);
	        greenlay.addOverlay(overlayitem8);
	        mapOverlays.add(greenlay);
	        
	       
	        GeoPoint gPG9 = new GeoPoint(33933461,-118351550);
	        OverlayItem overlayitem9 = new OverlayItem(gPG9, "  Hawthorne ", "");
	        overlayitem9.setMarker(xlagreen);
	        greenlay.addOverlay(overlayitem9);
	        mapOverlays.add(greenlay);
	  
	        GeoPoint gPG10 = new GeoPoint(33929616,-118377106);
	        OverlayItem overlayitem10 = new OverlayItem(gPG10, " Aviation ", "");
	        overlayitem10.setMarker(xlagreen);
	        greenlay.addOverlay(overlayitem10);
	        mapOverlays.add(greenlay);
	        
	        GeoPoint gPG11 = new GeoPoint(33923260,-118387620);
	        OverlayItem overlayitem11 = new OverlayItem(gPG11, " Mariposa ", "");
	        overlayitem11.setMarker(xlagreen);
	        greenlay.addOverlay(overlayitem11);
	        mapOverlays.add(greenlay);
	        
	        GeoPoint gPG12 = new GeoPoint(33916030,-118386547);
	        OverlayItem overlayitem12 = new OverlayItem(gPG12, " El Segundo ", "");
	        overlayitem12.setMarker(xlagreen);
	        greenlay.addOverlay(overlayitem12);
	        mapOverlays.add(greenlay);
	        
	        GeoPoint gPG13 = new GeoPoint(33905488,-118383243);
	        OverlayItem overlayitem13 = new OverlayItem(gPG13, " Douglas  ", "");
	        overlayitem13.setMarker(xlagreen);
	        greenlay.addOverlay(overlayitem13);
	        mapOverlays.add(greenlay);
	        
	        GeoPoint gPG14 = new GeoPoint(33894660,-118369231);
	        OverlayItem overlayitem14 = new OverlayItem(gPG14, " Redondo Beach ", "");
	        overlayitem14.setMarker(xlagreen);
	        greenlay.addOverlay(overlayitem14);
	        mapOverlays.add(greenlay);
	        
	        // Passed in declaration order. Longitude falls at each step from gPG1 through gPG11,
	        // then gPG12 to gPG14 turn back east while latitude drops from 33923260 to 33894660.
	        greenlane myGreenPath = new greenlane(gPG1,gPG2,gPG3,gPG4,gPG5,
	        		gPG6,gPG7,gPG8,gPG9,gPG10,gPG11,gPG12,gPG13,gPG14);
	        map.getOverlays().add(myGreenPath);
	  
		}
		
		public void purpleline(){
			// Eight stations with xlapurple markers and a purplelane path. This method does not
			// call animateTo.
			List<Overlay> mapOverlays = map.getOverlays();
			GeoPoint PP1 = new GeoPoint(34061681,-118308752);
	        Drawable xlapurple = this.getResources().getDrawable(R.drawable.xlapurple);
	        xlapurple.setBounds(0, 0, xlapurple.getIntrinsicWidth(), xlapurple.getIntrinsicHeight());
	        OverLayClass purplelay = new OverLayClass(xlapurple, this);
	        OverlayItem overlayitem1 = new OverlayItem(PP1, " Wilshire / Western ", "");
	        overlayitem1.setMarker(xlapurple);
	        purplelay.addOverlay(overlayitem1);
	        mapOverlays.add(purplelay);
	        
	        GeoPoint PP2 = new GeoPoint(34061734,-118301446);
	        OverlayItem overlayitem2 = new OverlayItem(PP2, " Wilshire / Normandie  ", "");
	        overlayitem2.setMarker(xlapurple);
	        purplelay.addOverlay(overlayitem2);
	        mapOverlays.add(purplelay);
	        
	        GeoPoint PP3 = new GeoPoint(34062650,-118290020);
	        OverlayItem overlayitem3 = new OverlayItem(PP3, " Wilshire / Vermont  ", "");
	        overlayitem3.setMarker(xlapurple);
	        purplelay.addOverlay(overlayitem3);
	        mapOverlays.add(purplelay);
	        
	        GeoPoint PP4 = new GeoPoint(34056366,-118274892);
	        OverlayItem overlayitem4 = new OverlayItem(PP4, " Westlake / McArthur Park  ", "");
	        overlayitem4.setMarker(xlapurple);
	        purplelay.addOverlay(overlayitem4);
	        mapOverlays.add(purplelay);
	        
	        GeoPoint PP5 = new GeoPoint(34048552,-118258938);
	        OverlayItem overlayitem5 = new OverlayItem(PP5, " 7th Street / Metro Center  ", "");
	        overlayitem5.setMarker(xlapurple);
	        purplelay.addOverlay(overlayitem5);
	        mapOverlays.add(purplelay);
	        
	        GeoPoint PP6 = new GeoPoint(34049317,-118251278);
	        OverlayItem overlayitem6 = new OverlayItem(PP6, " Pershing Square  ", "");
	        overlayitem6.setMarker(xlapurple);
	        purplelay.addOverlay(overlayitem6);
	        mapOverlays.add(purplelay);
	        
	        GeoPoint PP7 = new GeoPoint(34054890,-118246064);
	        OverlayItem overlayitem7 = new OverlayItem(PP7, " Civic Center  ", "");
	        overlayitem7.setMarker(xlapurple);
	        purplelay.addOverlay(overlayitem7);
	        mapOverlays.add(purplelay);
	        
	        GeoPoint PP8 = new GeoPoint(34056188,-118234337);
	        OverlayItem overlayitem8 = new OverlayItem(PP8, "Union Station ", "");
	        overlayitem8.setMarker(xlapurple);
	        purplelay.addOverlay(overlayitem8);
	        mapOverlays.add(purplelay);
	        
	        // Longitude rises at every step, from -118308752 at PP1 to -118234337 at PP8, so the
	        // path runs west to east toward Union Station.
	        purplelane myPurplePath = new purplelane(PP1,PP2,PP3,PP4,PP5,
	        		PP6,PP7,PP8);
	        map.getOverlays().add(myPurplePath);
	}
		
		
		public void goldenline(){
			// 21 stations with a goldenlane path. The marker is the xlaorange drawable, while
			// orangeline uses xlaorangesqr, so the two lines differ only by that resource. This
			// method does not call animateTo.
			List<Overlay> mapOverlays = map.getOverlays();
			 GeoPoint gPGG1 = new GeoPoint(34147745,-118081210);
		        Drawable xlaorange = this.getResources().getDrawable(R.drawable.xlaorange);
		        xlaorange.setBounds(0, 0, xlaorange.getIntrinsicWidth(), xlaorange.getIntrinsicHeight());
		        OverLayClass Goldenlay = new OverLayClass(xlaorange, this);
		        OverlayItem overlayitem1 = new OverlayItem(gPGG1, " Sierra Madre Villa ", "");
		        overlayitem1.setMarker(xlaorange);
		        Goldenlay.addOverlay(overlayitem1);
		        mapOverlays.add(Goldenlay);
		        
		        GeoPoint gPGG2 = new GeoPoint(34152425,-118114362);
		        OverlayItem overlayitem2 = new OverlayItem(gPGG2, " Allen", "");
		        overlayitem2.setMarker(xlaorange);
		        Goldenlay.addOverlay(overlayitem2);
		        mapOverlays.add(Goldenlay);
		        
		        GeoPoint gPGG3 = new GeoPoint(34151794,-118131378);
		        OverlayItem overlayitem3 = new OverlayItem(gPGG3, " Lake", "");
		        overlayitem3.setMarker(xlaorange);
		        Goldenlay.addOverlay(overlayitem3);
		        mapOverlays.add(Goldenlay);
		        
		        GeoPoint gPGG4 = new GeoPoint(34148349,-118147519);
		        OverlayItem overlayitem4 = new OverlayItem(gPGG4, "Memorial Park", "");
		        overlayitem4.setMarker(xlaorange);
		        Goldenlay.addOverlay(overlayitem4);
		        mapOverlays.add(Goldenlay);
		        
		        GeoPoint gPGG5 = new GeoPoint(34141894,-118148217);
		        OverlayItem overlayitem5 = new OverlayItem(gPGG5, " Del Mar", "");
		        overlayitem5.setMarker(xlaorange);
		        Goldenlay.addOverlay(overlayitem5);
		        mapOverlays.add(Goldenlay);
		        
		        GeoPoint gPGG6 = new GeoPoint(34133538,-118148120);
		        OverlayItem overlayitem6 = new OverlayItem(gPGG6, " Fillmore", "");
		        overlayitem6.setMarker(xlaorange);
		        Goldenlay.addOverlay(overlayitem6);
		        mapOverlays.add(Goldenlay);
		        
		        GeoPoint gPGG7 = new GeoPoint(34115188,-118157867);
		        OverlayItem overlayitem7 = new OverlayItem(gPGG7, " Mission", "");
		        overlayitem7.setMarker(xlaorange);
		        Goldenlay.addOverlay(overlayitem7);
		        mapOverlays.add(Goldenlay);
		        
		        GeoPoint gPGG8 = new GeoPoint(34111200,-118192586);
		        OverlayItem overlayitem8 = new OverlayItem(gPGG8, " Highland Park", "");
		        overlayitem8.setMarker(xlaorange);
		        Goldenlay.addOverlay(overlayitem8);
		        mapOverlays.add(Goldenlay);
		        
		        GeoPoint gPGG9 = new GeoPoint(34098221,-118206748);
		        OverlayItem overlayitem9 = new OverlayItem(gPGG9, " Southwest Museum", "");
		        overlayitem9.setMarker(xlaorange);
		        Goldenlay.addOverlay(overlayitem9);
		        mapOverlays.add(Goldenlay);
		        
		        GeoPoint gPGG10 = new GeoPoint(34087244,-118213223);
		        OverlayItem overlayitem10 = new OverlayItem(gPGG10, "Heritage Square / Arroyo", "");
		        overlayitem10.setMarker(xlaorange);
		        Goldenlay.addOverlay(overlayitem10);
		        mapOverlays.add(Goldenlay);
		        
		        GeoPoint gPGG11 = new GeoPoint(34080935,-118220427);
		        OverlayItem overlayitem11 = new OverlayItem(gPGG11, " Lincoln Heights / Cypress Park", "");
		        overlayitem11.setMarker(xlaorange);
		        Goldenlay.addOverlay(overlayitem11);
		        mapOverlays.add(Goldenlay);
		        
		        GeoPoint gPGG12 = new GeoPoint(34063672,-118235952);
		        OverlayItem overlayitem12 = new OverlayItem(gPGG12, " Chinatown", "");
		        overlayitem12.setMarker(xlaorange);
		        Goldenlay.addOverlay(overlayitem12);
		        mapOverlays.add(Goldenlay);
		        
		        // Differs from red gPR1 by 14 microdegrees of latitude and 40 of longitude, so the
		        // golden marker, added later, covers the red one.
		        GeoPoint gPGG13 = new GeoPoint(34056183,-118234176);
		        OverlayItem overlayitem13 = new OverlayItem(gPGG13, "  Union Station", "");
		        overlayitem13.setMarker(xlaorange);
		        Goldenlay.addOverlay(overlayitem13);
		        mapOverlays.add(Goldenlay);
		        
		        GeoPoint gPGG14 = new GeoPoint(34051054,-118237797);
		        OverlayItem overlayitem14 = new OverlayItem(gPGG14, " Little Tokyo / Arts District", "");
		        overlayitem14.setMarker(xlaorange);
		        Goldenlay.addOverlay(overlayitem14);
		        mapOverlays.add(Goldenlay);
		        
		        GeoPoint gPGG15 = new GeoPoint(34050099,-118237915);
		        OverlayItem overlayitem15 = new OverlayItem(gPGG15, " Pico / Aliso", "");
		        overlayitem15.setMarker(xlaorange);
		        Goldenlay.addOverlay(overlayitem15);
		        mapOverlays.add(Goldenlay);
		        
		        GeoPoint gPGG16 = new GeoPoint(34047210,-118219639);
		        OverlayItem overlayitem16 = new OverlayItem(gPGG16, " Mariachi Plaza", "");
		        overlayitem16.setMarker(xlaorange);
		        Goldenlay.addOverlay(overlayitem16);
		        mapOverlays.add(Goldenlay);
		        
		        GeoPoint gPGG17 = new GeoPoint(34043767,-118210055);
		        OverlayItem overlayitem17 = new OverlayItem(gPGG17, "Soto", "");
		        overlayitem17.setMarker(xlaorange);
		        Goldenlay.addOverlay(overlayitem17);
		        mapOverlays.add(Goldenlay);
		        
		        GeoPoint gPGG18 = new GeoPoint(34034052,-118192248);
		        OverlayItem overlayitem18 = new OverlayItem(gPGG18, " Indiana", "");
		        overlayitem18.setMarker(xlaorange);
		        Goldenlay.addOverlay(overlayitem18);
		        mapOverlays.add(Goldenlay);
		        
		        GeoPoint gPGG19 = new GeoPoint(34033323,-118168135);
		        OverlayItem overlayitem19 = new OverlayItem(gPGG19, "Maravilla", "");
		        overlayitem19.setMarker(xlaorange);
		        Goldenlay.addOverlay(overlayitem19);
		        mapOverlays.add(Goldenlay);
		        
		        GeoPoint gPGG20 = new GeoPoint(34033367,-118161188);
		        OverlayItem overlayitem20 = new OverlayItem(gPGG20, " East LA Civic Center", "");
		        overlayitem20.setMarker(xlaorange);
		        Goldenlay.addOverlay(overlayitem20);
		        mapOverlays.add(Goldenlay);
		        
		        GeoPoint gPGG21 = new GeoPoint(34033396,-118154464);
		        OverlayItem overlayitem21 = new OverlayItem(gPGG21, " Atlantic", "");
		        overlayitem21.setMarker(xlaorange);
		        Goldenlay.addOverlay(overlayitem21);
		        mapOverlays.add(Goldenlay);
		        
		        // All 21 points in declaration order, gPGG1 first.
		        goldenlane myGoldenPath = new goldenlane(gPGG1,gPGG2,gPGG3,gPGG4,gPGG5,
		        		gPGG6,gPGG7,gPGG8,gPGG9,gPGG10,gPGG11,gPGG12,gPGG13,gPGG14,gPGG15
		        		,gPGG16,gPGG17,gPGG18,gPGG19,gPGG20,gPGG21);
		        map.getOverlays().add(myGoldenPath);
	}
		public void orangeline(){
			// 25 points with xlaorangesqr markers and an orangelane path. The local names gP1 to
			// gP25 reuse blueline's names, but they are separate locals with different
			// coordinates. Several stops appear as two close points with the same title, such as
			// gP3 and gP4. This method does not call animateTo.
			List<Overlay> mapOverlays = map.getOverlays();
			GeoPoint gP1 = new GeoPoint(34168826,-118377685);
	        Drawable xlaorangesqr = this.getResources().getDrawable(R.drawable.xlaorangesqr);
	        xlaorangesqr.setBounds(0, 0, xlaorangesqr.getIntrinsicWidth(), xlaorangesqr.getIntrinsicHeight());
	        OverLayClass Orangelay = new OverLayClass(xlaorangesqr, this);
	        OverlayItem overlayitem1 = new OverlayItem(gP1, "  North Hollywood station  ", "");
	        overlayitem1.setMarker(xlaorangesqr);
	        Orangelay.addOverlay(overlayitem1);
	        mapOverlays.add(Orangelay);
	        
	        // gP1 and gP2 lie 457 microdegrees of latitude and 258 of longitude apart: the station
	        // and its layover point, which are titled separately.
	        GeoPoint gP2 = new GeoPoint(34168369,-118377943);
	        OverlayItem overlayitem2 = new OverlayItem(gP2, "  North Hollywood station Layover ", "");
	        overlayitem2.setMarker(xlaorangesqr);
	        Orangelay.addOverlay(overlayitem2);
	        mapOverlays.add(Orangelay);
	        
	        GeoPoint gP3 = new GeoPoint(34168484,-118396316);
	        OverlayItem overlayitem3 = new OverlayItem(gP3, "  Laurel Canyon station ", "");
	        overlayitem3.setMarker(xlaorangesqr);
	        Orangelay.addOverlay(overlayitem3);
	        mapOverlays.add(Orangelay);
	        
	        GeoPoint gP4 = new GeoPoint(34168587,-118396825);
	        OverlayItem overlayitem4 = new OverlayItem(gP4, "  Laurel Canyon station ", "");
	        overlayitem4.setMarker(xlaorangesqr);
	        Orangelay.addOverlay(overlayitem4);
	        mapOverlays.add(Orangelay);
	        
	        GeoPoint gP5 = new GeoPoint(34172257,-118421995);
	        OverlayItem overlayitem5 = new OverlayItem(gP5, "  Valley College Station ", "");
	        overlayitem5.setMarker(xlaorangesqr);
	        Orangelay.addOverlay(overlayitem5);
	        mapOverlays.add(Orangelay);
	        
	        GeoPoint gP6 = new GeoPoint(34172790,-118422639);
	        OverlayItem overlayitem6 = new OverlayItem(gP6, " Valley College Station ", "");
	        overlayitem6.setMarker(xlaorangesqr);
	        Orangelay.addOverlay(overlayitem6);
	        mapOverlays.add(Orangelay);
	        
	        GeoPoint gP7 = new GeoPoint(34179269,-118429688);
	        OverlayItem overlayitem7 = new OverlayItem(gP7, "  Woodman station ", "");
	        overlayitem7.setMarker(xlaorangesqr);
	        Orangelay.addOverlay(overlayitem7);
	        mapOverlays.add(Orangelay);

	        GeoPoint gP8 = new GeoPoint(34180885,-118448839);
	        OverlayItem overlayitem8 = new OverlayItem(gP8, "  Van nuys station ", "");
	        overlayitem8.setMarker(xlaorangesqr);
	        Orangelay.addOverlay(overlayitem8);
	        mapOverlays.add(Orangelay);
	        
	        GeoPoint gP9 = new GeoPoint(34180902,-118468966);
	        OverlayItem overlayitem9 = new OverlayItem(gP9, "  Sepulveda station ", "");
	        overlayitem9.setMarker(xlaorangesqr);
	        Orangelay.addOverlay(overlayitem9);
	        mapOverlays.add(Orangelay);
	        
	        GeoPoint gP10 = new GeoPoint(34186192,-118483353);
	        OverlayItem overlayitem10 = new OverlayItem(gP10, "  WOODLEY STATION ", "");
	        overlayitem10.setMarker(xlaorangesqr);
	        Orangelay.addOverlay(overlayitem10);
	        mapOverlays.add(Orangelay);
	        
	        GeoPoint gP11 = new GeoPoint(34186334,-118483986);
	        OverlayItem overlayitem11 = new OverlayItem(gP11, "  WOODLEY STATION ", "");
	        overlayitem11.setMarker(xlaorangesqr);
	        Orangelay.addOverlay(overlayitem11);
	        mapOverlays.add(Orangelay);
	        
	        GeoPoint gP12 = new GeoPoint(34185979,-118500777);
	        OverlayItem overlayitem12 = new OverlayItem(gP12, "  BALBOA STATION ", "");
	        overlayitem12.setMarker(xlaorangesqr);
	        Orangelay.addOverlay(overlayitem12);
	        mapOverlays.add(Orangelay);
	        
	        GeoPoint gP13 = new GeoPoint(34180512,-118536171);
	        OverlayItem overlayitem13 = new OverlayItem(gP13, "   RESEDA STATION ", "");
	        overlayitem13.setMarker(xlaorangesqr);
	        Orangelay.addOverlay(overlayitem13);
	        mapOverlays.add(Orangelay);
	        
	        GeoPoint gP14 = new GeoPoint(34181084,-118553225);
	        OverlayItem overlayitem14 = new OverlayItem(gP14, "  TAMPA STATION ", "");
	        overlayitem14.setMarker(xlaorangesqr);
	        Orangelay.addOverlay(overlayitem14);
	        mapOverlays.add(Orangelay);
	        
	        GeoPoint gP15 = new GeoPoint(34181382,-118553654);
	        OverlayItem overlayitem15 = new OverlayItem(gP15, "  TAMPA STATION ", "");
	        overlayitem15.setMarker(xlaorangesqr);
	        Orangelay.addOverlay(overlayitem15);
	        mapOverlays.add(Orangelay);
	        
	        GeoPoint gP16 = new GeoPoint(34186933,-118570697);
	        OverlayItem overlayitem16 = new OverlayItem(gP16, " PIERCE COLLEGE STATION ", "");
	        overlayitem16.setMarker(xlaorangesqr);
	        Orangelay.addOverlay(overlayitem16);
	        mapOverlays.add(Orangelay);
	        
	        GeoPoint gP17 = new GeoPoint(34187341,-118571276);
	        OverlayItem overlayitem17 = new OverlayItem(gP17, "  PIERCE COLLEGE STATION ", "");
	        overlayitem17.setMarker(xlaorangesqr);
	        Orangelay.addOverlay(overlayitem17);
	        mapOverlays.add(Orangelay);
	        
	        GeoPoint gP18 = new GeoPoint(34188695,-118588770);
	        OverlayItem overlayitem18 = new OverlayItem(gP18, "  DE SOTO STATION ", "");
	        overlayitem18.setMarker(xlaorangesqr);
	        Orangelay.addOverlay(overlayitem18);
	        mapOverlays.add(Orangelay);
	        
	        GeoPoint gP19 = new GeoPoint(34190576,-118596988);
	        OverlayItem overlayitem19 = new OverlayItem(gP19, " CANOGA STATION ", "");
	        overlayitem19.setMarker(xlaorangesqr);
	        Orangelay.addOverlay(overlayitem19);
	        mapOverlays.add(Orangelay);

	        GeoPoint gP20 = new GeoPoint(34182842,-118597540);
	        OverlayItem overlayitem20 = new OverlayItem(gP20, " gP20 ", "");
	        overlayitem20.setMarker(xlaorangesqr);
	        Orangelay.addOverlay(overlayitem20);
	        mapOverlays.add(Orangelay);
	        
	        GeoPoint gP21 = new GeoPoint(34179305,-118597524);
	        OverlayItem overlayitem21 = new OverlayItem(gP21, "  gp21 ", "");
	        overlayitem21.setMarker(xlaorangesqr);
	        Orangelay.addOverlay(overlayitem21);
	        mapOverlays.add(Orangelay);
	        
	        GeoPoint gP22 = new GeoPoint(34179300,-118601505);
	        OverlayItem overlayitem22 = new OverlayItem(gP22, "  gp22 ", "");
	        overlayitem22.setMarker(xlaorangesqr);
	        Orangelay.addOverlay(overlayitem22);
	        mapOverlays.add(Orangelay);
	        
	        // gP23 and gP24 are the hub's layover and main point. gP20 to gP22 and gP25 around
	        // them carry only their own names as titles.
	        GeoPoint gP23 = new GeoPoint(34180423,-118601371);
	        OverlayItem overlayitem23 = new OverlayItem(gP23, "   WARNER CENTER TRANSIT HUB LAYOVER ", "");
	        overlayitem23.setMarker(xlaorangesqr);
	        Orangelay.addOverlay(overlayitem23);
	        mapOverlays.add(Orangelay);
	        
	        GeoPoint gP24 = new GeoPoint(34181577,-118601569);
	        OverlayItem overlayitem24 = new OverlayItem(gP24, " WARNER CENTER TRANSIT HUB ", "");
	        overlayitem24.setMarker(xlaorangesqr);
	        Orangelay.addOverlay(overlayitem24);
	        mapOverlays.add(Orangelay);
	        
	        GeoPoint gP25 = new GeoPoint(34182851,-118601526); 
	        OverlayItem overlayitem25 = new OverlayItem(gP25, "  gp25 ", "");
	        overlayitem25.setMarker(xlaorangesqr);
	        Orangelay.addOverlay(overlayitem25);
	        mapOverlays.add(Orangelay);
	        
	        // All 25 points are passed in declaration order, gP1 first.
	        orangelane myOrangePath = new orangelane(gP1,gP2,gP3,gP4,gP5,
	        		gP6,gP7,gP8,gP9,gP10,gP11,gP12,gP13,gP14,gP15,
	        		gP16,gP17,gP18,gP19,gP20,gP21,gP22,gP23,gP24,gP25);
	        map.getOverlays().add(myOrangePath);
		}
	
		
		/* Live bus positions for routes 761, 750 and 726; stops at the first failure */
		public void bus()
		{
			// The feed is read on a background thread; markers and the toast are added on the UI thread.
			new Thread() { public void run() {
			String strurl;
			// The list is read here on the worker thread but only added to inside the posted
			// runnables below, so it is changed on the same thread that draws it.
			List<Overlay> mapOverlays = map.getOverlays();
			
			 int maincounter =0;
			 // One pass per route: maincounter takes 0, 1 and 2, and the switch maps these to
			 // routes 761, 750 and 726.
			 for(maincounter =0; maincounter<=2; maincounter=maincounter+1)
			 	{
			 		try
			 		{
			 			// Reset on each pass. Since maincounter stays within 0 to 2, the switch
			 			// always replaces this value before new URL runs.
			 			strurl = "";
			 			switch(maincounter)
				 		{
			 			
						case 0:
							// With METRO_BASEURL as B, for example, pass 0 requests
							// B/agencies/lametro/routes/761/vehicles/.
							strurl = XLAGlobalProperties.METRO_BASEURL+"/agencies/lametro/routes/761/vehicles/";
							break;
			 			case 1:
							strurl = XLAGlobalProperties.METRO_BASEURL+"/agencies/lametro/routes/750/vehicles/";
							break;
						case 2:
							strurl = XLAGlobalProperties.METRO_BASEURL+"/agencies/lametro/routes/726/vehicles/";
							break;
			 			}
			 			HttpURLConnection conn = null;
						InputStream is=null;
				    	// new URL throws MalformedURLException if METRO_BASEURL does not form a
				    	// valid URL. That lands in the catch below like any other fetch error.
				    	URL url = new URL(strurl);
				    	// openConnection does not connect yet. getInputStream on the next line
				    	// sends the GET and throws on a failed connection or an HTTP error status
				    	// such as 404.
				    	conn = (HttpURLConnection)url.openConnection();
						is = conn.getInputStream();
						
						// InputStreamReader without a charset uses the platform default, which is
						// UTF-8 on Android.
						BufferedReader br = new BufferedReader (new InputStreamReader(is));
						String items = "";
						String str1 = "";
						
						// readLine drops line terminators, so str1 holds the body with its lines
						// joined. JSON does not depend on whitespace between tokens, so parsing is
						// unaffected.
						while((items = br.readLine())!=null)
						{
							   str1 = str1 + items;
						}
						// Closing the reader also closes the underlying stream. disconnect then
						// releases the connection.
						br.close();
						conn.disconnect();
						
						// The body must be a JSON object with an items array. A body that is not
						// an object, or that lacks the items key, throws JSONException and goes to
						// the catch.
						JSONObject jObject = new JSONObject(str1);						
						JSONArray vehicleArray = jObject.getJSONArray("items");
						int i = 0;
						// An empty items array adds no markers, and the loop moves on to the next
						// route.
						if(vehicleArray.length()>0)
						{
							for(i=0;i<vehicleArray.length();i=i+1)
							{
					        	vehicleArray.getJSONObject(i).getString("id");
					        	// getString returns the value as text even when the feed sends a
					        	// number, and Double.valueOf parses it. Text that is not a number
					        	// throws NumberFormatException, which is caught below.
					        	String x_lat = vehicleArray.getJSONObject(i).getString("latitude");
					        	String y_long = vehicleArray.getJSONObject(i).getString("longitude");
					        	double x_lat_double =Double.valueOf(x_lat);
					        	double y_long_double = Double.valueOf(y_long);
						        // Same microdegree conversion as getPoint: latitude 34.5 and
						        // longitude -118.25 give 34500000 and -118250000.
						        GeoPoint gP1 = new GeoPoint((int) (x_lat_double * 1E6),
							    			   (int) (y_long_double* 1E6));
						        // getResources here resolves to the activity's method from inside
						        // the anonymous Thread. Each vehicle loads its own drawable and
						        // sets its bounds so that it draws.
						        Drawable xlabus = getResources().getDrawable(R.drawable.xlabus);
						        xlabus.setBounds(0, 0, xlabus.getIntrinsicWidth(), xlabus.getIntrinsicHeight());
						        // MetroMapActivity.this is needed because a plain this inside the
						        // Thread subclass is the thread, not a Context. Each vehicle gets
						        // its own overlay holding one item, and every item is titled 1.
						        OverLayClass Buslay = new OverLayClass(xlabus, MetroMapActivity.this);
						        OverlayItem overlayitem1 = new OverlayItem(gP1, "  1 ", "");
						        overlayitem1.setMarker(xlabus);
						        Buslay.addOverlay(overlayitem1);
						        // Views may only be touched on the UI thread, so the add and the
						        // redraw are posted there. Posts run in the order they were made,
						        // so markers appear in feed order. Nothing here removes older bus
						        // overlays, so a second call to bus() would stack another set.
						        runOnUiThread(new Runnable() { public void run() {
						        mapOverlays.add(Buslay);
						        // invalidate makes the map redraw, so the new marker shows without
						        // waiting for the user to move the map.
						        map.invalidate();
						        }});
							}
						}
			 		}
			 		catch(Exception e)
					{
						// The toast must also be shown from the UI thread. A null exception
						// message shows as the text null.
						runOnUiThread(new Runnable() { public void run() {
						Toast.makeText(MetroMapActivity.this, String.valueOf(e.getMessage()), Toast.LENGTH_LONG).show();
						}});
						// If route 761 fails on pass 0, for example, routes 750 and 726 are never
						// requested. Markers already posted for earlier routes stay on the map.
						break;
					}
			 	}
			}}.start();
	}
	}
