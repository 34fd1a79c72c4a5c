/*
 * Resets the process-wide System properties that other screens read as shared session state
 * (sign-in, user, token, map selection, URL to load). Unless an exit flag is set, it then starts a
 * background thread that prepares the local database tables and moves on to the main activity.
 * When no network is active, the thread instead offers a Yes/No dialog: Yes continues to the main
 * activity and No kills the process.
 */
package eph.crg.xla.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.widget.Toast;

import eph.crg.xla.android.R;
import eph.crg.xla.controller.DatabaseInitialization;
import eph.crg.xla.utility.XLAGlobalProperties;

import java.util.HashMap;

/** 
 * This activity is to show XLA Splash Screen
 */ 


public class SplashScreenActivity extends Activity {

	Thread threadSplashScreen;
	HashMap<String, String> items=new HashMap<String, String>();
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		

		System.setProperty("appstatus","new"); 
		
		// Sign-in state starts blank on every launch: SignIn is no, and UserID and Token are
		// empty. The profile screen checks these values before fetching any data.
		System.setProperty("SignIn","no");
		System.setProperty("UserID","");
		System.setProperty("Token","");

		System.setProperty("MM-ARTID", "");
		System.setProperty("MM-TITLE", "");
		System.setProperty("MM-CATID","");
		System.setProperty("MM-LATITUDE","");
		System.setProperty("MM-LONGITUDE","");
		System.setProperty("MM-THUMBNAIL","");
		System.setProperty("LoadURL","");
		System.setProperty("location","");
		System.setProperty("detectlocation","");
		System.setProperty("redirect","");
		// location is set twice and the later value wins, so it ends as start.
		System.setProperty("location","start");
		
		
		
		final Activity activity=this;
		// Thread responsible for showing the splash screen events and displaying the main activity
		threadSplashScreen = new Thread() {

			public void run() {

				super.run();
				synchronized (this) {
					try {
						// Any failure while creating the tables is swallowed, so navigation still
						// happens; items then keeps its initial empty map.
						items=DatabaseInitialization.initializeTables(SplashScreenActivity.this);
					} catch (Exception e) {
					}
					
					
					// On an active network the splash finishes itself before launching the main
					// activity, so Back from the main screen does not return here.
					if (isInternetExists()) {
						finish();
						Intent mainIntent = new Intent();
						mainIntent.setClass(activity, XLAMainActivity.class);
						startActivity(mainIntent);
						interrupt();
						Log.i("Splashscreeb ", "Completed");
					}
					else
					{
						// A dialog is shown on the UI thread, with the activity as its context
						runOnUiThread(new Runnable() { public void run() {
						AlertDialog.Builder ExitDialog = new AlertDialog.Builder(
								SplashScreenActivity.this);
						ExitDialog
								.setMessage(XLAGlobalProperties.INTERNET_INAVAILABILITY);
						ExitDialog
								.setPositiveButton(
										"Yes",
										new DialogInterface.OnClickListener() {

											public void onClick(
													DialogInterface dialog,
													int which) {
												finish();
												Intent mainIntent = new Intent();
												mainIntent.setClass(activity, XLAMainActivity.class);
												startActivity(mainIntent);
												interrupt();
												Log.i("Splashscreeb ", "Completed");
											}
										});
						ExitDialog
								.setNegativeButton(
										"No",
										new DialogInterface.OnClickListener() {

											public void onClick(
													DialogInterface dialog,
													int which) {
												Process
														.killProcess(Process
																.myPid());
											}
										});

						ExitDialog.show();
						}});
					}
				
				}
			}
		};

		// ExitSystem defaults to 0 when unset; only the exact value 1 closes the splash without
		// starting the worker thread, and sets it back to 0 so that the next start runs as usual.
		if (System.getProperty("ExitSystem", "0").equals("1")) {
			Toast.makeText(this, "Closing", Toast.LENGTH_LONG).show();
			System.setProperty("ExitSystem", "0");
			this.finish();
		} else {
			threadSplashScreen.start();
		}
	}
	
	
	// Checking internet connectivity availability
	public boolean isInternetExists()
	{
		// Any non-null active network counts as available; its connected state is not examined.
		ConnectivityManager cmgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cmgr.getActiveNetworkInfo();

		if (networkInfo != null){  
    	return true;
		}
		return false;
	}
	
}
