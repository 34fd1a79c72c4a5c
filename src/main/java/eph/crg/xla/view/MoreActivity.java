/*
 * Serves as a hub screen that picks a layout by exact screen size, offers an exit menu and passes
 * each tap on to another screen. Each public handler that takes a View builds an explicit Intent
 * naming one target activity class and starts it. Any failure is caught locally, so this screen
 * stays open. Handlers differ only in how they report a failure: some log it and others show a
 * long toast. The podcast handler also sets a process-wide system property first, and the menu's
 * exit item ends the whole process.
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
import android.widget.Toast;

import eph.crg.xla.android.R;
import eph.crg.xla.controller.APPSettingsDAO;

public class MoreActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Pick the layout that matches the screen resolution
		Display display = getWindowManager().getDefaultDisplay(); 
        
		// Width and height must both match exactly, in pixels for the current orientation; a
		// 480x854 screen fails every test and gets R.layout.more, and so does 800x480 in
		// landscape.
		if(display.getWidth() == 480 && display.getHeight() == 800) {
			setContentView(R.layout.morewvga);
		}
		
		else if(display.getWidth() == 480 && display.getHeight() == 640) {
			setContentView(R.layout.morenew);
		}
		
		else if(display.getWidth() == 240 && display.getHeight() == 400) {
			setContentView(R.layout.more240x400);
		}
		
		else {
			setContentView(R.layout.more);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    // Fills the options menu from R.menu.mnuexit; returning true lets the menu be shown.
	    inflater.inflate(R.menu.mnuexit, menu);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    
		// Only itExit has an action; any other item falls through and is still reported as handled
		// by returning true.
		switch (item.getItemId()) {
	    case R.id.itExit:
	    	// Kills the current process by its own pid, so every activity of the app ends at once
	    	// rather than being finished one by one.
	    	android.os.Process.killProcess(android.os.Process.myPid());
	        break;
	    }
	    
	    return true;

	}
	
	
	/**
	 * Load About Activity
	 * @param v
	 */
	public void loadAbout(View v) {
    	
		try {
			
			// setClass names the target by context and class, so the launch goes straight to that
			// activity without any intent filter lookup.
			Intent intentAbout = new Intent();
	    	intentAbout.setClass(MoreActivity.this, AboutActivity.class);
	    	startActivity(intentAbout);
			
		} catch (Exception e) {
			
			// A failure here is logged at info level only, so the user sees nothing and stays on
			// this screen.
			Log.i("Error - LoadLegend", String.valueOf(e.getMessage()));
			
		}
    }
    
	
	/**
	 * Load FAQ Activity
	 * @param v
	 */
	public void loadFAQ(View v) {
    	
		try {
			
			Intent intentFAQ = new Intent();
	    	intentFAQ.setClass(MoreActivity.this, FAQActivity.class);
	    	startActivity(intentFAQ);
			
		} catch (Exception e) {
			
			Log.i("Error - LoadLegend", String.valueOf(e.getMessage()));
			
		}
    }
    
	
	
	/**
	 * Load Settings Activity
	 * @param v
	 */
    public void loadSettings(View v) {
    	
		try {
			
			Intent intentSettings = new Intent();
	    	intentSettings.setClass(MoreActivity.this, SettingsActivity.class);
	    	startActivity(intentSettings);
			
		} catch (Exception e) {
			
			Log.i("Error - LoadLegend", String.valueOf(e.getMessage()));
			
		}
    }
    

    /**
     * Load near by Activity
     * @param v
     */
    public void loadNearBy(View v) {
    	
		try {
			
			Intent intentNearBy = new Intent();
			intentNearBy.setClass(MoreActivity.this, NearByMapActivity.class);
			startActivity(intentNearBy);
			
		} catch(Exception ex) {
			
			// Unlike the log-only handlers above, a failure here shows the exception message as a
			// long toast, using the application context.
			Toast.makeText(getApplicationContext(),String.valueOf(ex.getMessage()), Toast.LENGTH_LONG).show();
			
		}
    }
    
    
    /**
     * Load legend Activity
     * @param v
     */
    public void loadLegend(View v) {
    	
		try {
			
			Intent intentLegend = new Intent();
			intentLegend.setClass(MoreActivity.this, LegendAcitivty.class);
			startActivity(intentLegend);
			
		} catch(Exception ex) {
			
			Toast.makeText(getApplicationContext(),String.valueOf(ex.getMessage()), Toast.LENGTH_LONG).show();
			
		}
    }
    
    
    /**
     * Load Search Activity
     * @param v
     */
    public void loadSearch(View v) {
    	
		try {
			
			Intent intentSearch = new Intent();
			intentSearch.setClass(MoreActivity.this, SearchActivity.class);
			startActivity(intentSearch);
			
		} catch(Exception ex) {
			
			Toast.makeText(getApplicationContext(),String.valueOf(ex.getMessage()), Toast.LENGTH_LONG).show();
			
		}
    }
    
    
    /**
     * Load Recently Viewed Activity
     * @param v
     */
    public void openRecentViews(View v) {
    	
		try {
			
			Intent intentContact = new Intent();
	    	intentContact.setClass(MoreActivity.this, RecentlyViewedActivity.class);
	    	startActivity(intentContact);
			
		} catch(Exception ex) {
			
			Toast.makeText(getApplicationContext(),String.valueOf(ex.getMessage()), Toast.LENGTH_LONG).show();
			
		} 
    }
    
    
    public void clearResetSettings(View v) {
    	
		try {
			
			APPSettingsDAO.resetAppSettigs(this);
			
		} catch (Exception e) {
			
			Log.i("Error - ClearResetSettings", String.valueOf(e.getMessage()));
			
		}
    }
    
    
    /**
     * Load wish list activity
     * @param v
     */
    public void openWishList(View v) {
    	
		try {
			
			Intent intentWishList = new Intent();
	    	intentWishList.setClass(MoreActivity.this, WishListActivity.class);
	    	startActivity(intentWishList);
			
		} catch(Exception ex) {
			
			Toast.makeText(getApplicationContext(),String.valueOf(ex.getMessage()), Toast.LENGTH_LONG).show();
			
		}    	
    }

    
    /**
     * load Podcast page in browser Activity
     * @param v
     */
    public void openPodcastTour(View v) {
    	
		try {
			
			// The address goes through a JVM system property named LoadURL rather than an Intent
			// extra, so it is global to this process and is set before startActivity.
			System.setProperty("LoadURL", "http://itunes.apple.com/podcast/sample-gallery-podcasts/id000000000");
			
			Intent intentBrowser = new Intent();
	    	intentBrowser.setClass(MoreActivity.this, WebBrowserActivity.class);
	    	startActivity(intentBrowser);
			
		} catch(Exception ex) {
			
			Toast.makeText(getApplicationContext(),String.valueOf(ex.getMessage()), Toast.LENGTH_LONG).show();
			
		}    
    	
    }
    
    
    /**
     * Go Back
     * @param v
     */
    public void goBack(View v) {
		try {
			// Ends this activity, so the back stack returns to whichever screen launched it.
			finish();
		} catch (Exception e) {
			Log.i("Error - Back", String.valueOf(e.getMessage()));
		}
	}
    
    
    /**
     * Load MetroMap
     * @param v
     */
    public void loadMetro(View v) {
		try {
			Log.i("MetroMap", "Loading . . .");
			Intent intentMetro = new Intent();
			intentMetro.setClass(
			MoreActivity.this, MetroMapActivity.class);
			startActivity(intentMetro);
		} catch (Exception e) {
			Log.i("Error - LoadLegend", String.valueOf(e.getMessage()));
		}
	}
    
    /**
     * Load More Activity
     * @param v
     */
    public void loadMore(View v) {
		try {
			Log.i("More", "Loading . . .");
			Intent intentMore = new Intent();
			// The target is this same class, so each tap pushes another copy of this screen on top
			// of the current one.
			intentMore.setClass(MoreActivity.this, MoreActivity.class);
			startActivity(intentMore);
		} catch (Exception e) {
			Log.i("Error - LoadLegend", String.valueOf(e.getMessage()));
		}
	}

}
