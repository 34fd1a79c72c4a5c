/*
 * Shows the fun fact for one art piece, the same way the full-description screen shows its story.
 * The piece id comes from the "artid" system property, ArtPieceDetailDAO supplies its metadata,
 * and the title, artist-name and fun-fact views are filled. The layout depends on exact screen
 * size, and goBack and loadMetro serve as click handlers.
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
import eph.crg.xla.controller.ArtPieceDetailDAO;
import eph.crg.xla.model.ArtPieceFullDescriptionTO;

public class FunFactsFullDescription extends Activity {
	/** Called when the activity is first created. */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Display display = getWindowManager().getDefaultDisplay();
		
		// 480x800 selects funfactswvga; any size matching none of the three pairs uses funfacts.
		if(display.getWidth()==480 && display.getHeight()==800)
		{
		setContentView(R.layout.funfactswvga);
		}
		else if (display.getWidth()==480 && display.getHeight()==640)
		{
			setContentView(R.layout.funfactsnew);
		}
		else if(display.getWidth()==240 && display.getHeight()==400 )
		{
			setContentView(R.layout.funfacts240x400);
		}
		else
		{
			setContentView(R.layout.funfacts);
		}
		
		// The lookup runs on a background thread, and runOnUiThread then fills the views with its
		// result on the UI thread.
		new Thread() { public void run() {
			// get the Metadata of the art piece through the DAO class
			ArtPieceFullDescriptionTO objafd = ArtPieceDetailDAO
					.getArtPieceFullDescription(System.getProperty("artid"));
		runOnUiThread(new Runnable() {

			public void run() {

				try {


					TextView tvwfdtitle = (TextView) findViewById(R.id.tvwFFFullDescriptionTitle);

					TextView tvwfdartistname = (TextView) findViewById(R.id.tvwFFFullDescriptionArtistName);

					TextView tvwfullStory = (TextView) findViewById(R.id.tvwFFFullDescription);

					// set the metadata to controls
					tvwfdtitle.setText(objafd.getTitle()+" ,"+objafd.getDateOfRelease());

					tvwfdartistname.setText(objafd.getArtistName());

					// Only this line differs from the full-description screen, which shows
					// getDescription instead of the fun fact.
					tvwfullStory.setText(objafd.getFunFact());

				} catch (Exception ex) {

					// Failures are only logged; the screen stays open with whatever text the
					// layout had.
					Log.i("Error Found", String.valueOf(ex.getMessage()));

				}

			}

		});
		}}.start();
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

			// Terminates the entire process instead of finishing this activity.
			android.os.Process.killProcess(android.os.Process.myPid());

			break;
		}// switch() closed

		return true;

	}// Override Method
	public void goBack(View vw)
	{
		this.finish();
	}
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
