/*
 * Shows the legend screen, where each art category has an image button that shows whether its
 * filter is on or off. Each category's state is read from JVM-wide system properties keyed by a
 * category id such as "116600". The screen shows onbtn or offbtn to match. A tap on a button goes
 * to changeStatus, which writes the opposite value through SQLiteDBManager.updateLegends and swaps
 * the image. The remaining handlers move to other screens, finish this one, or end the process
 * from the menu.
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
import android.widget.ImageView;
import android.widget.Toast;

import eph.crg.xla.android.R;
import eph.crg.xla.controller.CategoriesDAO;
import eph.crg.xla.dblayer.SQLiteDBManager;

import java.util.Calendar;

//---------------------------------------------------------------------
// Legend - 
//          Switches each category filter on or off:
//          -- Architecture
//          -- Cultural Facility
//          -- Historic
//          -- Landscape
//          -- Murals
//          -- Sculpture
//          -- Water Feature
//---------------------------------------------------------------------
public class LegendAcitivty extends Activity {
	/**
	 * Each field is null until onCreate or changeStatus looks up its button by id.
	 */
	ImageView ivSculpture;
	ImageView ivArchitecture;
	ImageView ivCultural;
	ImageView ivHistoric;
	ImageView ivLandscape;
	ImageView ivMural;
	ImageView ivWater;


	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// get the display resolution . . .
		Display lDisplay = getWindowManager().getDefaultDisplay();
		// The layout is chosen by an exact pixel match. 480x800 gives legendwvga, 480x640 gives
		// legendnew and 240x400 gives legend240x400. Any other size, for example 320x480, falls
		// through to the default legend layout. Every layout must contain each button id used
		// below.
		if (lDisplay.getWidth() == 480 && lDisplay.getHeight() == 800) {
			setContentView(R.layout.legendwvga);
		} else if (lDisplay.getWidth() == 480 && lDisplay.getHeight() == 640) {
			setContentView(R.layout.legendnew);
		}
		else if (lDisplay.getWidth() == 240 && lDisplay.getHeight() == 400) {
			setContentView(R.layout.legend240x400);
		}
		else {
			setContentView(R.layout.legend);
		}
		try{ 
			// This call runs before any category property is read. In each block below, "1" shows
			// onbtn, "0" shows offbtn, and any other value leaves the layout's own image. A
			// missing property makes getProperty return null, so equalsIgnoreCase throws and
			// control jumps to the catch, which leaves the remaining buttons untouched.
			CategoriesDAO.getAllCategories(this);
		if(System.getProperty("116600").equalsIgnoreCase("1")){
			ivSculpture = (ImageView) findViewById(R.id.ibtnLegScptST);
			ivSculpture.setImageDrawable(this.getResources().getDrawable(R.drawable.onbtn));
			Log.i("Sculpture", "On");
		}
		else if(System.getProperty("116600").equalsIgnoreCase("0")){
			ImageView ivSculpture = (ImageView) findViewById(R.id.ibtnLegScptST);
			ivSculpture.setImageDrawable(this.getResources().getDrawable(R.drawable.offbtn));
			Log.i("Sculpture", "On");
		}
		// Property 116595 follows the same pattern and drives the ibtnLegArInST button.
		if(System.getProperty("116595").equalsIgnoreCase("1")){
			ivArchitecture = (ImageView) findViewById(R.id.ibtnLegArInST);
			ivArchitecture.setImageDrawable(this.getResources().getDrawable(R.drawable.onbtn));
		}
		else if(System.getProperty("116595").equalsIgnoreCase("0")){
			ImageView ivArchitecture = (ImageView) findViewById(R.id.ibtnLegArInST);
			ivArchitecture.setImageDrawable(this.getResources().getDrawable(R.drawable.offbtn));
		}
		// Property 116596 drives ibtnCFST, 116597 drives ibtnHSST, 116598 drives ibtnLegLndsST and
		// 116599 drives ibtnLegMurlST.
		if(System.getProperty("116596").equalsIgnoreCase("1")){
			ivCultural = (ImageView) findViewById(R.id.ibtnCFST);
			ivCultural.setImageDrawable(this.getResources().getDrawable(R.drawable.onbtn));
		}
		else if(System.getProperty("116596").equalsIgnoreCase("0")){
			ivCultural = (ImageView) findViewById(R.id.ibtnCFST);
			ivCultural.setImageDrawable(this.getResources().getDrawable(R.drawable.offbtn));
		}
		if(System.getProperty("116597").equalsIgnoreCase("1")){
			ivHistoric = (ImageView) findViewById(R.id.ibtnHSST);
			ivHistoric.setImageDrawable(this.getResources().getDrawable(R.drawable.onbtn));
		}
		else if(System.getProperty("116597").equalsIgnoreCase("0")){
			ivHistoric = (ImageView) findViewById(R.id.ibtnHSST);
			ivHistoric.setImageDrawable(this.getResources().getDrawable(R.drawable.offbtn));
		}
		if(System.getProperty("116598").equalsIgnoreCase("1")){
			ivLandscape = (ImageView) findViewById(R.id.ibtnLegLndsST);
			ivLandscape.setImageDrawable(this.getResources().getDrawable(R.drawable.onbtn));
		}
		else if(System.getProperty("116598").equalsIgnoreCase("0")){
			ivLandscape = (ImageView) findViewById(R.id.ibtnLegLndsST);
			ivLandscape.setImageDrawable(this.getResources().getDrawable(R.drawable.offbtn));
		}
		if(System.getProperty("116599").equalsIgnoreCase("1")){
			ivMural = (ImageView) findViewById(R.id.ibtnLegMurlST);
			ivMural.setImageDrawable(this.getResources().getDrawable(R.drawable.onbtn));
		}
		else if(System.getProperty("116599").equalsIgnoreCase("0")){
			ivMural = (ImageView) findViewById(R.id.ibtnLegMurlST);
			ivMural.setImageDrawable(this.getResources().getDrawable(R.drawable.offbtn));
		}
		// Property 116601 drives the ibtnWFST button. Because the blocks run in order, a failure
		// in an earlier block stops this one from running.
		if(System.getProperty("116601").equalsIgnoreCase("1")){
			ivWater= (ImageView) findViewById(R.id.ibtnWFST);
			ivWater.setImageDrawable(this.getResources().getDrawable(R.drawable.onbtn));
		}
		else if(System.getProperty("116601").equalsIgnoreCase("0")){
			ivWater = (ImageView) findViewById(R.id.ibtnWFST);
			ivWater.setImageDrawable(this.getResources().getDrawable(R.drawable.offbtn));
		}
	}
	catch(Exception lex){
		// Any failure while loading categories or setting images is shown as a long toast, and the
		// activity stays open.
		Toast.makeText(this, String.valueOf(lex.getMessage()), Toast.LENGTH_LONG).show();
	}
}


@Override
public boolean onCreateOptionsMenu(Menu menu) {
	MenuInflater mInflater = getMenuInflater();
	mInflater.inflate(R.menu.mnuexit, menu);
	return true;
}


@Override
public boolean onOptionsItemSelected(MenuItem item) {
	switch (item.getItemId()) {
	case R.id.itExit:
		// killProcess ends the whole application process at once rather than finishing only this
		// activity.
		android.os.Process.killProcess(android.os.Process.myPid());
				break;
			}
	// True is returned for every item, so a selection is reported as handled even when its id is
	// not listed.
	return true;
}


/**
 * This click handler is shared by the legend buttons. It finds the tapped button by comparing v's
 * id with each button's id, then reads that category's property. It writes the opposite value with
 * updateLegends and shows the matching image. For example, with 116598 at "1", tapping
 * ibtnLegLndsST calls updateLegends(0, "116598") and shows offbtn. This method only reads the
 * property; whether it changes depends on updateLegends.
 */
public void changeStatus(View v){
	try{
	// A new database manager is built on each tap and is used only by the matching branch.
	SQLiteDBManager lDBManager = new SQLiteDBManager(this);
	if(v.getId() == this.findViewById(R.id.ibtnLegScptST).getId()){
		ivSculpture = (ImageView) findViewById(R.id.ibtnLegScptST);
		// Only this branch records a time: the current time as Date text, stored in the system
		// property Time1.
		System.setProperty("Time1",String.valueOf(Calendar.getInstance().getTime()));
		if(System.getProperty("116600").equalsIgnoreCase("1")){
			// The database write comes before the image change, so if it throws, the image keeps
			// its old state.
			lDBManager.updateLegends(0, "116600");
			ivSculpture = (ImageView) findViewById(R.id.ibtnLegScptST);
			ivSculpture.setImageDrawable(this.getResources().getDrawable(R.drawable.offbtn));
		}
		else if(System.getProperty("116600").equalsIgnoreCase("0")){
			lDBManager.updateLegends(1, "116600");
			ivSculpture = (ImageView) findViewById(R.id.ibtnLegScptST);
			ivSculpture.setImageDrawable(this.getResources().getDrawable(R.drawable.onbtn));
		}
	}else if(v.getId() == this.findViewById(R.id.ibtnLegArInST).getId()){
		ivSculpture = (ImageView) findViewById(R.id.ibtnLegArInST);
		if(System.getProperty("116595").equalsIgnoreCase("1")){
			lDBManager.updateLegends(0, "116595");
			ivSculpture = (ImageView) findViewById(R.id.ibtnLegArInST);
			ivSculpture.setImageDrawable(this.getResources().getDrawable(R.drawable.offbtn));
		}
		else if(System.getProperty("116595").equalsIgnoreCase("0")){
			lDBManager.updateLegends(1, "116595");
			ivSculpture = (ImageView) findViewById(R.id.ibtnLegArInST);
			ivSculpture.setImageDrawable(this.getResources().getDrawable(R.drawable.onbtn));
		}
	}else if(v.getId() == this.findViewById(R.id.ibtnCFST).getId()){
		ivSculpture = (ImageView) findViewById(R.id.ibtnCFST);
		if(System.getProperty("116596").equalsIgnoreCase("1")){
			lDBManager.updateLegends(0, "116596");
			ivSculpture = (ImageView) findViewById(R.id.ibtnCFST);
			ivSculpture.setImageDrawable(this.getResources().getDrawable(R.drawable.offbtn));
		}
		else if(System.getProperty("116596").equalsIgnoreCase("0")){
			lDBManager.updateLegends(1, "116596");
			ivSculpture = (ImageView) findViewById(R.id.ibtnCFST);
			ivSculpture.setImageDrawable(this.getResources().getDrawable(R.drawable.onbtn));
		}
	}else if(v.getId() == this.findViewById(R.id.ibtnHSST).getId()){
		ivSculpture = (ImageView) findViewById(R.id.ibtnHSST);
		if(System.getProperty("116597").equalsIgnoreCase("1")){
			lDBManager.updateLegends(0, "116597");
			ivSculpture = (ImageView) findViewById(R.id.ibtnHSST);
			ivSculpture.setImageDrawable(this.getResources().getDrawable(R.drawable.offbtn));
		}
		else if(System.getProperty("116597").equalsIgnoreCase("0")){
			lDBManager.updateLegends(1, "116597");
			ivSculpture = (ImageView) findViewById(R.id.ibtnHSST);
			ivSculpture.setImageDrawable(this.getResources().getDrawable(R.drawable.onbtn));
		}
	}else if(v.getId() == this.findViewById(R.id.ibtnLegLndsST).getId()){
		ivSculpture = (ImageView) findViewById(R.id.ibtnLegLndsST);
		if(System.getProperty("116598").equalsIgnoreCase("1")){
			lDBManager.updateLegends(0, "116598");
			ivSculpture = (ImageView) findViewById(R.id.ibtnLegLndsST);
			ivSculpture.setImageDrawable(this.getResources().getDrawable(R.drawable.offbtn));
		}
		else if(System.getProperty("116598").equalsIgnoreCase("0")){
			lDBManager.updateLegends(1, "116598");
			ivSculpture = (ImageView) findViewById(R.id.ibtnLegLndsST);
			ivSculpture.setImageDrawable(this.getResources().getDrawable(R.drawable.onbtn));
		}
	}else if(v.getId() == this.findViewById(R.id.ibtnLegMurlST).getId()){
		ivSculpture = (ImageView) findViewById(R.id.ibtnLegMurlST);
		if(System.getProperty("116599").equalsIgnoreCase("1")){
			lDBManager.updateLegends(0, "116599");
			ivSculpture = (ImageView) findViewById(R.id.ibtnLegMurlST);
			ivSculpture.setImageDrawable(this.getResources().getDrawable(R.drawable.offbtn));
		}
		else if(System.getProperty("116599").equalsIgnoreCase("0")){
			lDBManager.updateLegends(1, "116599");
			ivSculpture = (ImageView) findViewById(R.id.ibtnLegMurlST);
			ivSculpture.setImageDrawable(this.getResources().getDrawable(R.drawable.onbtn));
		}
	}else if(v.getId() == this.findViewById(R.id.ibtnLegScptST).getId()){
		ivSculpture = (ImageView) findViewById(R.id.ibtnLegScptST);
		if(System.getProperty("116600").equalsIgnoreCase("1")){
			lDBManager.updateLegends(0, "116600");
			ivSculpture = (ImageView) findViewById(R.id.ibtnLegScptST);
			ivSculpture.setImageDrawable(this.getResources().getDrawable(R.drawable.offbtn));
		}
		else if(System.getProperty("116600").equalsIgnoreCase("0")){
			lDBManager.updateLegends(1, "116600");
			ivSculpture = (ImageView) findViewById(R.id.ibtnLegScptST);
			ivSculpture.setImageDrawable(this.getResources().getDrawable(R.drawable.onbtn));
		}
	}else if(v.getId() == this.findViewById(R.id.ibtnWFST).getId()){
		ivSculpture = (ImageView) findViewById(R.id.ibtnWFST);
		if(System.getProperty("116601").equalsIgnoreCase("1")){
			lDBManager.updateLegends(0, "116601");
			ivSculpture = (ImageView) findViewById(R.id.ibtnWFST);
			ivSculpture.setImageDrawable(this.getResources().getDrawable(R.drawable.offbtn));
		}
		else if(System.getProperty("116601").equalsIgnoreCase("0")){
			lDBManager.updateLegends(1, "116601");
			ivSculpture = (ImageView) findViewById(R.id.ibtnWFST);
			ivSculpture.setImageDrawable(this.getResources().getDrawable(R.drawable.onbtn));
		}
	}
		}
	catch(Exception lex){
		Toast.makeText(LegendAcitivty.this, String.valueOf(lex.getMessage()), Toast.LENGTH_LONG).show();
		}
}


/**
 * Builds a SQLiteDBManager on the application context and shows a toast. It then opens
 * NearByMapActivity on top of this screen, leaving the legend on the back stack.
 */
public void back(View v){
	try{
		new SQLiteDBManager(getApplicationContext());
 		Toast.makeText(this, "NearBySearchStarted . . .", Toast.LENGTH_LONG).show();
 		Intent intent = new Intent();
		intent.setClass(this, NearByMapActivity.class);
		startActivity(intent);
	}catch(Exception lex){
		Toast.makeText(getApplicationContext(), String.valueOf(lex.getMessage()) , Toast.LENGTH_LONG).show();
	}
}

/**
 * Does the same as back, but without the database manager or the toast.
 */
public void loadNearBy(View v){
	try{
		Intent intent = new Intent();
		intent.setClass(this, NearByMapActivity.class);
		startActivity(intent);
	}catch(Exception lex){
		Toast.makeText(getApplicationContext(), String.valueOf(lex.getMessage()), Toast.LENGTH_LONG).show();
	}
}

/**
 * This handler and loadMore start a new activity without finishing this one, so pressing back
 * returns here. Failures are shown as toasts.
 */
public void loadSearch(View v){
	try{
   		Intent intent = new Intent();
		intent.setClass(this, SearchActivity.class);
		startActivity(intent);
	}catch(Exception lex){
		Toast.makeText(getApplicationContext(), String.valueOf(lex.getMessage()), Toast.LENGTH_LONG).show();
	}
}

public void loadMore(View v){
	try{
   		Intent intent = new Intent();
		intent.setClass(this, MoreActivity.class);
		startActivity(intent);
	}catch(Exception lex){
		Toast.makeText(getApplicationContext(), String.valueOf(lex.getMessage()), Toast.LENGTH_LONG).show();
	}
}


/**
 * finish() closes the legend and returns to the activity below it on the stack. Any error is only
 * logged.
 */
public void goBack(View v){
	try{
	 	finish();
	}catch(Exception lex){
		Log.i("Error - Back", String.valueOf(lex.getMessage()));
	}
}

/**
 * Opens MetroMapActivity. Unlike the other loaders, a failure here is only logged and no toast is
 * shown.
 */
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
