/*
 * Offers a directions screen with three links that all open WebBrowserActivity, plus buttons
 * leading to the app's other sections. onCreate picks a layout by exact screen size, then wires
 * three text views to googleDirection, metroNextBus and metroTripPlanner. Each of those writes a
 * page key into the process-wide "LoadURL" system property before it starts the browser activity.
 * The load* methods and goBack take a View so they can serve as click handlers; they only start or
 * finish activities, and the menu's exit item kills the process.
 */
package eph.crg.xla.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import eph.crg.xla.android.R;

public class DirectionActivity extends Activity implements View.OnClickListener {
	/** Called when the activity is first created. */ 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Display display = getWindowManager().getDefaultDisplay();

		// Exact match only: 480x640 uses the "new" layout and 240x400 its own, while any other
		// size, such as 320x480, gets the default directions layout.
		if(display.getWidth()==480   && display.getHeight()==800)
		{
			setContentView(R.layout.directionswvga);
		}
		else if(display.getWidth()==480  && display.getHeight()==640)
		{
			setContentView(R.layout.directionnew);
		}
		else if (display.getWidth()==240   && display.getHeight()==400)
		{
			setContentView(R.layout.directions240x400);
		}
		else
		{
			setContentView(R.layout.directions);
		}
		

		// These ids must exist in whichever layout was chosen above. Otherwise findViewById
		// returns null and setOnClickListener throws during onCreate.
		TextView tvwGoogleMap = (TextView) findViewById(R.id.tvGoogleMapDirections);
		TextView tvwMetroNextBus = (TextView) findViewById(R.id.tvMetroNextBus);
		TextView tvwMetroTripPlanner = (TextView) findViewById(R.id.tvMetroTripPlanner);
		// event handling for GoogleMaps

		tvwGoogleMap.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				googleDirection(v);
			}
		});

		// event handling for Metro Next Bus

		tvwMetroNextBus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				metroNextBus(v);
			}
		});

		// event handling for Metro Trip Planner

		tvwMetroTripPlanner.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				metroTripPlanner(v);
			}
		});

	}// Oncreate closed

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();

		inflater.inflate(R.menu.mnuexit, menu);

		return true;

	}// onCreateOptionsMenu closed

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.itExit:

			// Stops the entire process rather than finishing this activity.
			android.os.Process.killProcess(android.os.Process.myPid());

			break;
		}// switch() closed

		return true;

	}// Override Method

	public void onClick(View v) {

	}

	public void metroNextBus(View v) {
		try {

			// System properties are process-wide and persist, so this value stays until another
			// link overwrites it.
			System.setProperty("LoadURL", "nextbus");

			Intent intentnextBusURL = new Intent();
			intentnextBusURL.setClass(this, WebBrowserActivity.class);
			startActivity(intentnextBusURL);

		} catch (Exception ex) {
			Log.i("Error Load Facebook", String.valueOf(ex.getMessage()));
		}

	}

	public void metroTripPlanner(View v) {

		try {

			System.setProperty("LoadURL", "tripplanner");

			Intent intenttripplannerURL = new Intent();
			intenttripplannerURL.setClass(this, WebBrowserActivity.class);

			startActivity(intenttripplannerURL);

		} catch (Exception ex) {
			Log.i("Error Load Facebook", String.valueOf(ex.getMessage()));
		}
	}

	public void googleDirection(View v) {

		try {

			// Written before startActivity so the value is already set when the new activity
			// starts.
			System.setProperty("LoadURL", "direction");

			Intent intentDirectionURL = new Intent();
			intentDirectionURL.setClass(this, WebBrowserActivity.class);
			startActivity(intentDirectionURL);

		} catch (Exception ex) {
			Log.i("Error Load Facebook", String.valueOf(ex.getMessage()));
		}

	}
 
	
	public void goBack(View vw)
	{
		try
		{
			// Finishing returns to the previous activity on the back stack.
			this.finish();
		}
		catch(Exception ex)
		{
			Log.i("Error - goBack Direction", String.valueOf(ex.getMessage()));
		}
		
	}
	
	/**
	 * Each load method starts its target on top of this screen without finishing it, so Back
	 * returns here; exceptions are only logged.
	 */
	public void loadShareIt(View view) {
		try {
			Intent intentShareIt = new Intent();
			intentShareIt.setClass(this, ShareItActivity.class);

			startActivity(intentShareIt);
		} catch (Exception ex) {
			Log.i("Error - Load Map", String.valueOf(ex.getMessage()));
		}
	}
	
	public void loadSearch(View view) {
		try {
			Intent intentSearch = new Intent();
			intentSearch.setClass(this, SearchActivity.class);

			startActivity(intentSearch);
		} catch (Exception ex) {
			Log.i("Error - Load Map", String.valueOf(ex.getMessage()));
		}
	}
	
	public void loadMapView(View view) {
		try {
			Intent intentMapView = new Intent();
			intentMapView.setClass(this, MapViewActivity.class);

			startActivity(intentMapView);
		} catch (Exception ex) {
			Log.i("Error - Load Map", String.valueOf(ex.getMessage()));
		}
	}
	
	public void loadMore(View view) {
		try {
			Intent intentmore = new Intent();
			intentmore.setClass(this, MoreActivity.class);

			startActivity(intentmore);
		} catch (Exception ex) {
			Log.i("Error - Load Map", String.valueOf(ex.getMessage()));
		}
	}
	
	
	/**
	 * Same navigation as on the other screens: opens MetroMapActivity and logs any failure.
	 */
	public void loadMetro(View view) {

		try {
			Log.i("MetroMap", "Loading . . .");

			Intent intentMetromap = new Intent();

			intentMetromap.setClass(this, MetroMapActivity.class);

			startActivity(intentMetromap);

		} catch (Exception ex) {
			Log.i("Error - LoadLegend", String.valueOf(ex.getMessage()));
		}

	}
}
