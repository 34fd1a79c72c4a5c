/*
 * Shows nearby art pieces on a Google map, with one marker overlay for each enabled category.
 * onCreate picks a layout by exact screen size and centers the map. When a network is active and
 * at least one legend is on, it resets the nearby table, starts ArtPiecesService and starts a
 * TraceResult countdown. The countdown polls dbManager.serviceResult() and calls markOnMap once
 * the result matches; markOnMap reads each category's rows from the database, adds the overlays
 * and cancels the countdown. Tapping a marker or a toolbar handler opens another screen, and
 * markers pass the art id through the "artid" system property.
 */
package eph.crg.xla.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.OverlayItem;

import eph.crg.xla.android.R;
import eph.crg.xla.controller.CategoriesDAO;
import eph.crg.xla.controller.NearBySearchDAO;
import eph.crg.xla.dblayer.SQLiteDBManager;
import eph.crg.xla.model.MapMarkerTO;
import eph.crg.xla.service.ArtPiecesService;
import eph.crg.xla.utility.XLAGlobalProperties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NearByMapActivity extends MapActivity {
	
	
	/**
	 * Marker icons, one per category, loaded from resources only when that category has at least
	 * one row.
	 */
	private Drawable drawArchitecture;
	private Drawable drawCulturalFacility;
	private Drawable drawHistoric;
	private Drawable drawLandscape;
	private Drawable drawMural;
	private Drawable drawSculpture;
	private Drawable drawWaterFeature;	
	
	
	
	/**
	 * Assigned in onCreate from R.id.mapview; markOnMap and the menu handlers read it without a
	 * null check.
	 */
	private MapView map = null;
	/**
	 * Replaced by a fresh MyLocationOverlay each time a category adds markers, so only the last
	 * one stays referenced here.
	 */
	private MyLocationOverlay me = null;
	
	/**
	 * Created only when a network is active; TraceResult reads it on every tick, so it must be
	 * assigned before tr.start().
	 */
	SQLiteDBManager dbManager = null;
	
	String latitude="";
	String longitude="";
	
	private Thread mapMarkingThread;
	
	ProgressDialog pdialog ;
	
	
	/**
	 * Polling timer, left null unless the service was started; markOnMap cancels it.
	 */
	TraceResult tr = null;
	/** Called when the activity is first created. */
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	      
	        System.setProperty("MapMarked","MMNC");	        
	       
	        Display display = getWindowManager().getDefaultDisplay(); 
	      
	        // Only exact width and height matches pick a special layout; a 480x854 display, for
	        // example, fails all three tests and gets the hvga layout, and so does 800x480 because
	        // the sizes follow the current orientation.
	        if(display.getWidth()==480 && display.getHeight()==800)
	        {
	        	setContentView(R.layout.nearbywvga);
	        }
	        else if(display.getWidth()==480 && display.getHeight()==640)
	        {
	        	setContentView(R.layout.nearbynew);
	        }
	        else if(display.getWidth()==240 && display.getHeight()==400)
	        {
	        	setContentView(R.layout.nearby240x400);
	        }
	        else
	        {
	        	setContentView(R.layout.nearbyhvga);
	        }
	        
	       	 
		
			// Centers on the fixed coordinate through getPoint at zoom level 14 and shows the
			// built-in zoom buttons.
			map = (MapView)findViewById(R.id.mapview);
				
			MapController mc = map.getController();
			mc.setCenter(getPoint(34.044411,-118.2453));
			mc.setZoom(14);
			map.setBuiltInZoomControls(true);
		 
		 
				// Internet Access
				if(isInternetExists())
				{
					// appstatus becomes "started" only after the service is launched, so it stays
					// "new" when every legend is off.
					dbManager = new SQLiteDBManager(getApplicationContext());
					System.setProperty("appstatus", "new");
					// legendsOnCount gates the whole load; with every legend off, no service or
					// timer starts and markOnMap never runs.
					if(dbManager.legendsOnCount())
					{
						dbManager.getXLASettings();
						// Settings are loaded, the nearby table is reset and the status is marked
						// initiated before startService, so a poll before the service has run
						// keeps waiting instead of taking the last visit's "CT".
						dbManager.resetNearByArtPieceTable();
						dbManager.updateServiceStatus(XLAGlobalProperties.SS_INITIATED);
						startService(new Intent(this, ArtPiecesService.class));
						System.setProperty("appstatus", "started");
						
						// 3000 ms countdown with a 1000 ms tick: the result is checked on each
						// tick and again at the end.
						tr = new TraceResult(3000, 1000);
						tr.start();						
					}				
					else
					{
						Toast.makeText(getApplicationContext(), "All the Legends are turned OFF", Toast.LENGTH_LONG).show();
					}
				}
				else
				{
					Toast.makeText(getApplicationContext(), XLAGlobalProperties.INTERNET_NOT_AVAILABLE, Toast.LENGTH_LONG).show();
				}
				
				
				
			
	    	}	
	 
	 
	 // isInternet Exists
	 public boolean isInternetExists()
		{
			// Returns true whenever an active network exists, without checking whether it is
			// connected; a null NetworkInfo means there is no default network.
			ConnectivityManager cmgr =(ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo=cmgr.getActiveNetworkInfo();
			 if(networkInfo!=null)
			 {
				return true;
			 }
			 else
			{
				return false;
			}
		}
		
	
	 /**
	  * Inflates mapmenu; returning true lets the menu be shown.
	  */
	 public boolean onCreateOptionsMenu(Menu menu) {
		   
			MenuInflater menuInflator = getMenuInflater();
			menuInflator.inflate(R.menu.mapmenu, menu);
			return true;
		}
	 
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        

	        // Every branch returns true, so unknown item ids are also reported as handled.
	        switch (item.getItemId()) {
	        case R.id.itMapView:
	        	// Map view clears both the satellite and street-view flags; the other two items
	        	// only turn their own flag on.
	        	map.setSatellite(false);
	        	map.setStreetView(false);
	        	return true;
	        case R.id.itSteetView:
	        	map.setStreetView(true);
	        	return true;
	            
	        case R.id.itSatellite:
	        	map.setSatellite(true);
	              return true;
	        
	        case R.id.itMExit:
				// Ends the whole process at once, not just this activity.
				android.os.Process.killProcess(android.os.Process.myPid());
	        	return true;
	            
	        default:
	            return true;
	        }

	       
	    }
		
	 

	

	
	/**
	 * Builds marker overlays from the database for each enabled category. Each block passes the
	 * same category id to the legend check and to the DAO query. A category with rows gets its
	 * icon, a MapMarkings overlay and a new MyLocationOverlay. size sums the rows of the enabled
	 * categories: counts of 0, 2 and 0 give 2, so the empty toast appears only when every enabled
	 * category returns nothing.
	 */
	public void markOnMap()
	{	
		int size=0;
	
		
		if(CategoriesDAO.getLegendStatus(getApplicationContext(),"116595")){
			
			List<MapMarkerTO> itemsArchitectureIntegration = NearBySearchDAO.getArtPiecesFromDB(getApplicationContext(),"116595");
			size += itemsArchitectureIntegration.size();
			if(itemsArchitectureIntegration.size() > 0)	{		
				drawArchitecture=this.getResources().getDrawable(R.drawable.aishadow);
		
				drawArchitecture.setBounds( 0, 0, drawArchitecture.getIntrinsicWidth(), 
														  drawArchitecture.getIntrinsicHeight());
				// Overlays are drawn in list order, so later categories draw above earlier ones.
				map.getOverlays().add(new MapMarkings(drawArchitecture,itemsArchitectureIntegration));
				
				me = new MyLocationOverlay(this, map);
				map.getOverlays().add(me);
			}
		}
		if(CategoriesDAO.getLegendStatus(getApplicationContext(),"116596")){
			List<MapMarkerTO> itemsCulturalFacility = NearBySearchDAO.getArtPiecesFromDB(getApplicationContext(),"116596");
			size += itemsCulturalFacility.size();
			if(itemsCulturalFacility.size() > 0)	{		
				
				drawCulturalFacility=this.getResources().getDrawable(R.drawable.culturalshadow);
				
				drawCulturalFacility.setBounds( 0, 0, drawCulturalFacility.getIntrinsicWidth(), 
														  drawCulturalFacility.getIntrinsicHeight());
				map.getOverlays().add(new MapMarkings(drawCulturalFacility,itemsCulturalFacility));
				
				me = new MyLocationOverlay(this, map);
				map.getOverlays().add(me);
			}
		}
		
		if(CategoriesDAO.getLegendStatus(getApplicationContext(),"116597")){
			List<MapMarkerTO> itemsHistoric = NearBySearchDAO.getArtPiecesFromDB(getApplicationContext(),"116597");
			size += itemsHistoric.size();
			if(itemsHistoric.size() > 0)	{		
				drawHistoric=this.getResources().getDrawable(R.drawable.historicshadow);
				
				drawHistoric.setBounds( 0, 0, drawHistoric.getIntrinsicWidth(), 
														  drawHistoric.getIntrinsicHeight());
				map.getOverlays().add(new MapMarkings(drawHistoric,itemsHistoric));
				
				me = new MyLocationOverlay(this, map);
				map.getOverlays().add(me);
			}
		}
		if(CategoriesDAO.getLegendStatus(getApplicationContext(),"116598")){
			List<MapMarkerTO> itemsLandscape = NearBySearchDAO.getArtPiecesFromDB(getApplicationContext(),"116598");
			size += itemsLandscape.size();
			if(itemsLandscape.size() > 0)	{		
				drawLandscape=this.getResources().getDrawable(R.drawable.landscapeshadow);
				
				drawLandscape.setBounds( 0, 0, drawLandscape.getIntrinsicWidth(), 
														  drawLandscape.getIntrinsicHeight());
				map.getOverlays().add(new MapMarkings(drawLandscape,itemsLandscape));
				
				me = new MyLocationOverlay(this, map);
				map.getOverlays().add(me);
			}
		}
		if(CategoriesDAO.getLegendStatus(getApplicationContext(),"116599")){
			List<MapMarkerTO> itemsMural = NearBySearchDAO.getArtPiecesFromDB(getApplicationContext(),"116599");
			size += itemsMural.size();
			if(itemsMural.size() > 0)	{		
				drawMural=this.getResources().getDrawable(R.drawable.muralshadow);
				
				drawMural.setBounds( 0, 0, drawMural.getIntrinsicWidth(), 
														  drawMural.getIntrinsicHeight());
				map.getOverlays().add(new MapMarkings(drawMural,itemsMural));
				
				me = new MyLocationOverlay(this, map);
				map.getOverlays().add(me);
			}
		}
		if(CategoriesDAO.getLegendStatus(getApplicationContext(),"116600")){
			List<MapMarkerTO> itemsSculpture = NearBySearchDAO.getArtPiecesFromDB(getApplicationContext(),"116600");
			size += itemsSculpture.size();
			if(itemsSculpture.size() > 0)	{		
				drawSculpture=this.getResources().getDrawable(R.drawable.sculptureshadow);
				
				map.getOverlays().add(new MapMarkings(drawSculpture,itemsSculpture));
				
				me = new MyLocationOverlay(this, map);
				map.getOverlays().add(me);
			}
		}
		if(CategoriesDAO.getLegendStatus(getApplicationContext(),"116601")){
			List<MapMarkerTO> itemsWaterFeature = NearBySearchDAO.getArtPiecesFromDB(getApplicationContext(),"116601");
			size += itemsWaterFeature.size();
			if(itemsWaterFeature.size() > 0)	{		
				drawWaterFeature=this.getResources().getDrawable(R.drawable.watershadow);
				
				
			
				drawWaterFeature.setBounds( 0, 0, drawWaterFeature.getIntrinsicWidth(), 
				drawWaterFeature.getIntrinsicHeight());
				map.getOverlays().add(new MapMarkings(drawWaterFeature,itemsWaterFeature));
				
				me = new MyLocationOverlay(this, map);
				map.getOverlays().add(me);
			}
		}	
			
		// Clears the MapView's child views; the markers live in getOverlays() and stay in place.
		map.removeAllViews();
		
		if(size == 0){
			Toast toast = Toast.makeText(this,"No Art Pieces Found", Toast.LENGTH_LONG);
			toast.show();
		}
		
		// Stops the polling timer so a later tick cannot run markOnMap again and add duplicate
		// overlays.
		tr.cancel();
	}
	
	/**
	 * Converts degrees to the integer microdegrees that GeoPoint expects, and the cast truncates
	 * toward zero; for example 34.5 gives 34500000 and -118.25 gives -118250000.
	 */
	private GeoPoint getPoint(double lat,double lon)
	{
		return (new GeoPoint((int)(lat*1E6),(int)(lon*1E6)));
	}
	
	

	/**
	 * No route is drawn, which MapActivity requires subclasses to report.
	 */
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	/**
	 * Overlay holding one category's markers, all drawn with the same icon.
	 */
	private class MapMarkings extends ItemizedOverlay<OverlayItem>
	{
		List<OverlayItem> mapItems = new ArrayList<OverlayItem>();		
		
		public MapMarkings(Drawable defaultMarker,List<MapMarkerTO> items)
		{   
			super(defaultMarker);
			// Anchors the icon so its bottom-center sits on each point.
			boundCenterBottom(defaultMarker);
			Iterator<MapMarkerTO> iterator =items.iterator();				
		
			Double latitude = 0.0;
			Double longitude = 0.0;
			MapMarkerTO mmto = null;
			SQLiteDBManager dbManager = new SQLiteDBManager(getApplicationContext());
			
			
			// Rows whose latitude or longitude fail to parse are logged and skipped, so size() can
			// be smaller than the input list; five rows with one unparseable latitude give four
			// markers.
			while(iterator.hasNext()){	
				
				try{					
					mmto = iterator.next();
					latitude = Double.valueOf(mmto.getLatitide().trim());
					longitude = Double.valueOf(mmto.getLongitude().trim());			
					
					// The title is the art name and the snippet carries the art id, which onTap
					// reads back.
					mapItems.add(new OverlayItem(getPoint(latitude,longitude),
							mmto.getArtName(),
							mmto.getArtId()));			
				}	
				catch(Exception ex)
				{
					Log.e("NumberFormatError","Latitude "+mmto.getLatitide()+"Longitude "+mmto.getLongitude()+ String.valueOf(ex.getMessage()));
				}
			}
			
			// populate() must run after mapItems is filled, because ItemizedOverlay then calls
			// size() and createItem(i) to cache the items.
			populate();
		}	
		
		@Override
		protected OverlayItem createItem(int i) {
			// i runs from 0 to size()-1, as requested by populate().
			return mapItems.get(i);
		}

		@Override
		public int size() {
			return mapItems.size();
		}
		
		private GeoPoint getPoint(double lat,double lon)
		{
			return (new GeoPoint((int)(lat*1E6),(int)(lon*1E6)));
		}
		
		
		@Override
		protected boolean onTap(int i)
		{			
			// Passes the tapped marker's art id through the process-wide "artid" system property,
			// not Intent extras; returning true consumes the tap.
			System.setProperty("artid",mapItems.get(i).getSnippet().toString());
			Intent intent = new Intent();
			intent.setClass(NearByMapActivity.this,ArtPieceDetailActivity.class);
			startActivity(intent);				
			return true;	
		}
	}
	
	
	/**
	 * Each toolbar handler takes a View so it can be bound as a click callback, starts one screen
	 * and logs the exception message if starting fails.
	 */
	public void loadListView(View v){
		
		try 
		{				
			Intent intent = new Intent();
			intent.setClass(this, NearByListActivity.class);
			startActivity(intent);
		}
		catch (Exception e) 
		{
			Log.i("Error - LoadListView", String.valueOf(e.getMessage()));
		}
	}
	
	public void loadLegend(View v){
		
		try {
			Log.i("Legend", "Loading . . .");
			Intent intent = new Intent();
			intent.setClass(this, LegendAcitivty.class);
			startActivity(intent);
		} catch (Exception e) {
			Log.i("Error - LoadLegend", String.valueOf(e.getMessage()));
		}
	}
	public void loadSearch(View v){
	
		try {
			Log.i("Search", "Loading . . .");
			Intent intent = new Intent();
			intent.setClass(this, SearchActivity.class);
			startActivity(intent);
		} catch (Exception e) {
			Log.i("Error - LoadLegend", String.valueOf(e.getMessage()));
		}
	}
	public void loadMore(View v){
		
		try {
			Log.i("Search", "Loading . . .");
			Intent intent = new Intent();
			intent.setClass(this, MoreActivity.class);
			startActivity(intent);
		} catch (Exception e) {
			Log.i("Error - LoadLegend", String.valueOf(e.getMessage()));
		}
	}
	
	public void loadMetro(View v){
		
		try {
			Log.i("MetroMap", "Loading . . .");
			Intent intent = new Intent();
			intent.setClass(this, MetroMapActivity.class);
			startActivity(intent);
		} catch (Exception e) {
			Log.i("Error - LoadLegend", String.valueOf(e.getMessage()));
		}
	}
	
	
	// A closed map stops polling, whether or not the service has reported "CT"
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (tr != null) tr.cancel();
	}
	
	// Polls the service result and marks the map once it reports "CT"; otherwise restarts the countdown
	class TraceResult extends CountDownTimer
	{

		public TraceResult(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);		
			
		}

		@Override
		public void onFinish() {
			
			// The check compares the result case-insensitively, so "ct" also matches.
			if(dbManager.serviceResult().equalsIgnoreCase(XLAGlobalProperties.SS_COMPLETED))
			{
				markOnMap();
			}
			else
			{
	    		start();
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			
			// A match on any tick ends the wait early by calling onFinish directly; that runs
			// markOnMap, which cancels this timer.
			if(dbManager.serviceResult().equalsIgnoreCase(XLAGlobalProperties.SS_COMPLETED))
			{				
				this.onFinish();
			}
		}
		
	}
	
}
