/*
 * Shows the full description of one art piece, whose id is read from the process-wide "artid"
 * system property. onCreate picks a layout by exact screen size, then looks up the piece through
 * ArtPieceDetailDAO and fills the title, artist-name and description views. goBack and loadMetro
 * take a View so they can serve as click handlers, and the menu's exit item kills the process.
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

public class FullDescriptionActivity extends Activity {
	/** Called when the activity is first created. */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Display display = getWindowManager().getDefaultDisplay();
		
        // Exact sizes only; for example, 320x480 falls through to the default layout.
        if(display.getWidth()==480 && display.getHeight()==800)
		{
		setContentView(R.layout.fulldescriptionwvga);
		}
		else if (display.getWidth()==480 && display.getHeight()==640)
		{
			setContentView(R.layout.fulldiscriptionnew);
		}
		else if(display.getWidth()==240&& display.getHeight()==400)
		{
			setContentView(R.layout.fulldiscription240x400);
		}
		else
		{
			setContentView(R.layout.fulldiscription);
		}

		
		// The DAO lookup runs on a background thread, and runOnUiThread then fills the views with
		// its result on the UI thread.
		new Thread() { public void run() {
			// get the Metadata of the art piece through the DAO class
			ArtPieceFullDescriptionTO objafd = ArtPieceDetailDAO.getArtPieceFullDescription(System.getProperty("artid"));
		runOnUiThread(new Runnable() {

			public void run() {

				try {


					TextView tvwfdtitle = (TextView) findViewById(R.id.tvwRFDTitle);

					TextView tvwartisttitle = (TextView) findViewById(R.id.tvwTitleBar);

					TextView tvwfdartistname = (TextView) findViewById(R.id.tvwRFDArtistName);

					TextView tvwfullStory = (TextView) findViewById(R.id.tvwReadFullDescription);

					// set the metadata to controls
					tvwfdtitle.setText(objafd.getTitle()+" ,"+objafd.getDateOfRelease());

					tvwfdartistname.setText(objafd.getArtistName());

					tvwfullStory.setText(objafd.getDescription());

				} catch (Exception ex) {

					// Any exception from the lookup or the view updates is only logged; views not
					// yet filled keep their layout text.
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

			// Ends the whole process, not just this activity.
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

}// Activity closed
