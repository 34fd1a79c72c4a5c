/*
 * Shows a single art piece on a map with a marker image chosen by its category. The piece's id,
 * title, category and coordinates are read from JVM-wide system properties (MM-*) and packed into
 * a MapTO. markOnMap turns that MapTO into a one-item MapMarkings overlay. Tapping the marker
 * stores the piece's id in the "artid" property and opens ArtPieceDetailActivity. The remaining
 * handlers open other screens or switch the map mode.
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

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.OverlayItem;

import eph.crg.xla.android.R;
import eph.crg.xla.dblayer.SQLiteDBManager;
import eph.crg.xla.model.MapTO;

import java.util.ArrayList;
import java.util.List;

//---------------------------------------------------------------------
// Map View  - 
//          Shows one art piece on the map, with a marker
//          chosen by its category.
//---------------------------------------------------------------------
public class MapViewActivity extends MapActivity {
	/**
	 * Set once in onCreate; used by markOnMap and by the menu's mode switches.
	 */
	private MapView map = null;
	/**
	 * Holds the MyLocationOverlay added by the latest markOnMap call; each call replaces it with a
	 * new one.
	 */
	private MyLocationOverlay me = null;
	private Drawable drawSculpture;
	private Drawable drawHistoric;
	private Drawable drawArchitecture;
	private Drawable drawCulturalFacility;
	private Drawable drawLandscape;
	private Drawable drawMural;
	private Drawable drawWaterFeature;
	SQLiteDBManager dbManager = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// get the display resolution . . .
		Display lDisplay = getWindowManager().getDefaultDisplay();
		// The layout is chosen by exact pixel size, as on the legend screen. 480x800, 480x640 and
		// 240x400 each have their own layout, and any other size uses the default mapview. Each
		// layout must contain mvMap.
		if (lDisplay.getWidth() == 480 && lDisplay.getHeight() == 800) {
			setContentView(R.layout.mapviewwvga);
		} else if (lDisplay.getWidth() == 480 && lDisplay.getHeight() == 640) {
			setContentView(R.layout.mapviewnew);
		}
		else if (lDisplay.getWidth() == 240 && lDisplay.getHeight() == 400) {
			setContentView(R.layout.mapview240x400);
		} 
		else {
			setContentView(R.layout.mapview);
		}

		map = (MapView) findViewById(R.id.mvMap);
		// The map is centred on a fixed point at zoom 14 before any marker is added. getPoint
		// turns 34.044411 into about 34044411 microdegrees.
		map.getController().setCenter(getPoint(34.044411,-118.245300));
		map.getController().setZoom(14);
		map.setBuiltInZoomControls(true);
	    MapTO m= new MapTO();
		// These properties must be set before this activity starts. If MM-CATID is absent, the
		// toString call throws a NullPointerException and onCreate fails.
		m.setCategoryID(System.getProperty("MM-CATID").toString());
		m.setId(System.getProperty("MM-ARTID"));
		m.setTitle(System.getProperty("MM-TITLE"));
		m.setLatitude(System.getProperty("MM-LATITUDE"));
		m.setLongitude(System.getProperty("MM-LONGITUDE"));
	    markOnMap(m);
	}
		
	/**
	 * Inflates the mapmenu options; returning true lets the menu be shown.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mInflater = getMenuInflater();
		mInflater.inflate(R.menu.mapmenu, menu);
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The map item clears both satellite and street modes. The street and satellite items each
		// turn on one mode without clearing the other.
		case R.id.itMapView:
			map.setSatellite(false);
			map.setStreetView(false);
			break;
		case R.id.itSteetView:
			map.setStreetView(true);
			break;
		case R.id.itSatellite:
			map.setSatellite(true);
			break;
		case R.id.itMExit:
			// killProcess ends the whole application process, not only this screen.
			android.os.Process.killProcess(android.os.Process.myPid());
			break;
		}
		return true;
	}

	/**
	 * The category id is trimmed and compared, ignoring case, with each known id. A match adds one
	 * marker overlay followed by a new MyLocationOverlay, so the location overlay draws above the
	 * marker. An id that matches nothing adds no overlay at all.
	 */
	public void markOnMap(MapTO m) {
		if(m.getCategoryID().toString().trim().equalsIgnoreCase("116595") ) {
			drawArchitecture = this.getResources().getDrawable(R.drawable.aishadow);
			// The bounds start at the drawable's own width and height; boundCenterBottom in
			// MapMarkings then shifts them.
			drawArchitecture.setBounds(0, 0, drawArchitecture.getIntrinsicWidth(), drawArchitecture.getIntrinsicHeight());
		    map.getOverlays().add(new MapMarkings(drawArchitecture, m));
		    me = new MyLocationOverlay(this, map);
		    map.getOverlays().add(me);
		}
		if (m.getCategoryID().toString().trim().equalsIgnoreCase("116596")) {
			drawCulturalFacility = this.getResources().getDrawable(R.drawable.culturalshadow);
			drawCulturalFacility.setBounds(0, 0, drawCulturalFacility.getIntrinsicWidth(),
					drawCulturalFacility.getIntrinsicHeight());
			map.getOverlays().add(new MapMarkings(drawCulturalFacility, m));
		    me = new MyLocationOverlay(this, map);
		    map.getOverlays().add(me);
		}
		if (m.getCategoryID().toString().trim().equalsIgnoreCase("116597")) {
			drawHistoric = this.getResources().getDrawable(R.drawable.historicshadow);
			drawHistoric.setBounds(0, 0, drawHistoric.getIntrinsicWidth(),
					drawHistoric.getIntrinsicHeight());
			map.getOverlays().add(new MapMarkings(drawHistoric,m));
			me = new MyLocationOverlay(this, map);
		    map.getOverlays().add(me);
		}
		if (m.getCategoryID().toString().trim().equalsIgnoreCase("116598")) {
			drawLandscape = this.getResources().getDrawable(R.drawable.landscapeshadow);
			drawLandscape.setBounds(0, 0, drawLandscape.getIntrinsicWidth(),
					drawLandscape.getIntrinsicHeight());
			map.getOverlays().add(new MapMarkings(drawLandscape, m));
		    me = new MyLocationOverlay(this, map);
		    map.getOverlays().add(me);
		}
		if (m.getCategoryID().toString().trim().equalsIgnoreCase("116599")) {
			drawMural = this.getResources().getDrawable(R.drawable.muralshadow);
			drawMural.setBounds(0, 0, drawMural.getIntrinsicWidth(),
					drawMural.getIntrinsicHeight());
			map.getOverlays().add(new MapMarkings(drawMural, m));
		    me = new MyLocationOverlay(this, map);
		    map.getOverlays().add(me);
		}
		if (m.getCategoryID().toString().trim().equalsIgnoreCase("116600")) {
			drawSculpture = this.getResources().getDrawable(R.drawable.sculptureshadow);
			map.getOverlays().add(new MapMarkings(drawSculpture, m));
		    me = new MyLocationOverlay(this, map);
		    map.getOverlays().add(me);
		}
		if (m.getCategoryID().toString().trim().equalsIgnoreCase("116601")) {
			drawWaterFeature = this.getResources().getDrawable(R.drawable.watershadow);
			drawWaterFeature.setBounds(0, 0, drawWaterFeature.getIntrinsicWidth(),
					drawWaterFeature.getIntrinsicHeight());
			map.getOverlays().add(new MapMarkings(drawWaterFeature, m));
		    me = new MyLocationOverlay(this, map);
		    map.getOverlays().add(me);
		}
	}
	
	
	/**
	 * GeoPoint takes integer microdegrees. The int cast truncates toward zero, so -118.2453
	 * becomes about -118245300.
	 */
	private GeoPoint getPoint(double lat, double lon) {
		return(new GeoPoint((int)(lat*1000000.0),
				(int)(lon*1000000.0)));
	}
	
	/**
	 * MapActivity requires this method; returning false reports that no route is displayed.
	 */
	protected boolean isRouteDisplayed() {
		return(false);
	}
	
	/**
	 * An overlay that always holds exactly one item, built from a single MapTO.
	 */
	class MapMarkings extends ItemizedOverlay<OverlayItem> {
		List<OverlayItem> mapitem = new ArrayList<OverlayItem>();

		public MapMarkings(Drawable marker,MapTO m) {
			super (marker);
			// boundCenterBottom moves the marker's bounds so the bottom centre of the image sits
			// on the geographic point.
			boundCenterBottom(marker);
			Double long0 =	0.0 ;
			Double lati =	0.0 ;
						// The coordinates arrive as strings. A null or non-numeric value throws
						// here, out of the constructor and so out of markOnMap.
						long0 =	Double.valueOf( m.getLongitude().toString().trim()) ;
						lati =	Double.valueOf( m.getLatitude().toString().trim()) ;
			// The art id is kept as the item's snippet so that onTap can recover it.
			mapitem.add(new OverlayItem(getPoint(lati,long0),
					m.getTitle().toString(), m.getId().toString()));
			// populate must run after the item is added, because it calls size() and createItem()
			// to build the overlay's item list.
			populate();
		}
		
		@Override
		protected OverlayItem createItem(int i) {
			return (mapitem.get(i));
		}
		
		public int size() {
			return (mapitem.size());
		}

		private GeoPoint getPoint(double lat, double lon) {
			return(new GeoPoint((int)(lat * 1E6),
					(int)(lon * 1E6)));
		}
		
		@Override
		protected boolean onTap(int i) {
			// The tapped piece's id is passed on through the JVM-wide property artid before the
			// detail screen opens. Returning true marks the tap as consumed.
			System.setProperty("artid", mapitem.get(i).getSnippet().toString());
			Intent intent = new Intent();
	   		intent.setClass(MapViewActivity.this, ArtPieceDetailActivity.class);
	   		MapViewActivity.this.startActivity(intent);
			return (true);
		}
	}
	
	/**
	 * finish() returns to the activity below this one on the stack. Any error is only logged.
	 */
	public void goBack(View v){
		try{
			 finish();
		} catch(Exception lex){
			Log.i("Error Found", String.valueOf(lex.getMessage()));
		}
	}

	/**
	 * This handler and the loaders below each start their screen on top of this map without
	 * finishing it. Failures are only logged.
	 */
	public void loadDirection(View v){
		try{
	   		Intent intent = new Intent();
			intent.setClass(this, DirectionActivity.class);
			startActivity(intent);
		} catch(Exception lex){
			Log.i("Error - Load Map", String.valueOf(lex.getMessage()));
		}
	}
	
	public void loadSearch(View v){
		try{
	   		Intent intent = new Intent();
			intent.setClass(this, SearchActivity.class);
			startActivity(intent);
		} catch(Exception lex){
			Log.i("Error - Load Map", String.valueOf(lex.getMessage()));
		}	
	}
	
	public void loadShareIt(View v){
		try{
	   		Intent intent = new Intent();
			intent.setClass(this, ShareItActivity.class);
			startActivity(intent);
		} catch(Exception lex){
			Log.i("Error - Load Map", String.valueOf(lex.getMessage()));
		}
	}
	
	public void loadMore(View v){
		try{
	   		Intent intent = new Intent();
			intent.setClass(this, MoreActivity.class);
			startActivity(intent);
		} catch(Exception lex){
			Log.i("Error - Load Map", String.valueOf(lex.getMessage()));
		}
	}

	public void loadMetro(View v){
		try{
			Log.i("MetroMap","Loading . . .");
			Intent intent = new Intent();
	   		intent.setClass(this, MetroMapActivity.class);
	   		startActivity(intent);
		}catch(Exception lex){
			Log.i("Error - LoadLegend", String.valueOf(lex.getMessage()));
		}
	}	
}
