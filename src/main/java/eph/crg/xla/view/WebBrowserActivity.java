/*
 * Opens a WebView with JavaScript, zoom and no caching, and picks what to load from the LoadURL
 * System property that earlier screens set. Known keywords (twitter, facebook, foursquare,
 * direction, tripplanner, nextbus) map to fixed addresses in XLAGlobalProperties; any other value
 * is loaded as an address itself. Links clicked inside the page stay in this WebView.
 */
package eph.crg.xla.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import eph.crg.xla.android.R;
import eph.crg.xla.utility.XLAGlobalProperties;

public class WebBrowserActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		Display display = getWindowManager().getDefaultDisplay();

		if (display.getWidth() == 480 && display.getHeight() == 800) {
			setContentView(R.layout.webbrowserwvga);
		}

		else if (display.getWidth() == 480 && display.getHeight() == 640) {
			setContentView(R.layout.webbrowsernew);
		} else if (display.getWidth() == 240 && display.getHeight() == 400) {
			setContentView(R.layout.webbrowser240x400);
		} else {
			setContentView(R.layout.webbrowser);
		}
		
		
		final WebView webView = (WebView) findViewById(R.id.webBrowser);
		WebSettings webSettings = webView.getSettings();
		webSettings.setLightTouchEnabled(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setSaveFormData(true);
		webSettings.setJavaScriptEnabled(true);
		webView.setVerticalScrollBarEnabled(true);
		webView.setHorizontalScrollBarEnabled(true);

		// LOAD_NO_CACHE sends every load to the network instead of using cached copies.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setBuiltInZoomControls(true);

		// getProperty returns null when LoadURL was never set, so this line and the comparisons
		// below depend on the splash screen having initialised it.
		Toast.makeText(this, System.getProperty("LoadURL").toString(), Toast.LENGTH_LONG).show();

	
			// Keyword matching ignores case, so Twitter and TWITTER select the same address.
			if (System.getProperty("LoadURL").equalsIgnoreCase("twitter")) {
				Log.i("LoadURL", "Twitter");
				Log.i("LoadURL", XLAGlobalProperties.TWITTER_URL);
				webView.loadUrl(XLAGlobalProperties.TWITTER_URL);

			} else if (System.getProperty("LoadURL").equalsIgnoreCase(
					"facebook")) {
				Log.i("LoadURL", "FaceBook");
				Log.i("LoadURL", XLAGlobalProperties.FACEBOOK_URL);
				webView.loadUrl(XLAGlobalProperties.FACEBOOK_URL);
			} else if (System.getProperty("LoadURL").equalsIgnoreCase(
					"foursquare")) {
				Log.i("LoadURL", "FourSquare");
				Log.i("LoadURL", XLAGlobalProperties.FOURSQUARE_URL);
				webView.loadUrl(XLAGlobalProperties.FOURSQUARE_URL);
			}

			else if (System.getProperty("LoadURL").equalsIgnoreCase("direction")) {
				Log.i("LoadURL", "Direction");
				Log.i("LoadURL", XLAGlobalProperties.DIRECTION);
				webView.loadUrl(XLAGlobalProperties.DIRECTION);
			}
			
			else if (System.getProperty("LoadURL").equalsIgnoreCase("tripplanner")) {
				Log.i("LoadURL", "TripPlanner");
				Log.i("LoadURL", XLAGlobalProperties.METRO_TRIP_PLANNER);
				webView.loadUrl(XLAGlobalProperties.METRO_TRIP_PLANNER);
			}
			else if (System.getProperty("LoadURL").equalsIgnoreCase("nextbus")) {
				Log.i("LoadURL", "NextBus");
				Log.i("LoadURL", XLAGlobalProperties.METRO_NEXT_BUS);
				webView.loadUrl(XLAGlobalProperties.METRO_NEXT_BUS);
			} else {
				Log.i("LoadURL", "NextBus");
				Log.i("LoadURL", XLAGlobalProperties.METRO_NEXT_BUS);
				// Unrecognised values, such as a full http address, go straight to loadUrl.
				webView.loadUrl(System.getProperty("LoadURL"));
			}
		
		
		// The client is attached after the first loadUrl call and handles the link and redirect
		// navigations that follow.
		webView.setWebViewClient(new WebViewClient() {

			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only http and https links are followed, inside this view. Because true is
				// returned for every URL, other schemes such as mailto or tel are dropped rather
				// than handed to another app.
				if (url.startsWith("http:") || url.startsWith("https:")) {
					view.loadUrl(url);
				}
				return true;
			}

		});

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.mnuexit, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		case R.id.itExit:// Exit the Application
			// Exit kills the whole process, closing every screen at once.
			Process.killProcess(Process.myPid());
			break;

		}

		return true;
	}

	public void goBack(View v) {
		try {
			finish();
		} catch (Exception e) {
			Log.i("Error- Close Intent", String.valueOf(e.getMessage()));
		}

	}

	/*
	 * Load the MetroMap
	 */
	public void loadMetro(View v) {

		try {
			Log.i("MetroMap", "Loading . . .");
			Intent intent = new Intent();
			// Opens the metro map above this browser, which stays in the back stack.
			intent.setClass(this, MetroMapActivity.class);
			startActivity(intent);

		} catch (Exception e) {
			Log.i("Error - LoadLegend", String.valueOf(e.getMessage()));
		}

	}

}
