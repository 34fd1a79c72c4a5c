/*
 * Shows art pieces as table rows, one row per piece, for each legend category whose status the
 * database manager reports as on, and lets the user reorder the rows by title, by artist, or back
 * to the per-category order. onCreate picks a layout by exact screen size. For each enabled
 * category it then fetches that category's pieces, appends their rows to the shared tblLayout
 * through generateListItem, and grows legendFilterBy into an or-joined condition over the enabled
 * categories. The reorder methods reuse that condition with an order column, replace tblLayout
 * with a fresh table, and ask generateListItem to swap it into llMain, which onCreate must have
 * set first. Tapping a row's title, artist or arrow opens the detail screen, and the remaining
 * public methods switch screens or change stored app settings.
 */
package eph.crg.xla.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import eph.crg.xla.android.R;
import eph.crg.xla.controller.APPSettingsDAO;
import eph.crg.xla.controller.ArtPieceListDAO;
import eph.crg.xla.dblayer.SQLiteDBManager;
import eph.crg.xla.model.ArtPieceListTO;

import java.util.Iterator;
import java.util.List;

public class NearByListActivity extends Activity implements OnClickListener {
	/**
	 * The view fields are rebuilt for every row in generateListItem, so after a listing they refer
	 * only to the last row built. tblLayout is the one that matters, because every row is appended
	 * to whichever table it holds at the time.
	 */
	WebView webView = null;
	ImageView imageView = null;
	TextView tvTitle = null;
	TextView tvArtistName = null;
	TextView tvYear = null;
	LinearLayout llItems = null;
	LinearLayout llImages = null;
	LinearLayout llThumbnail = null;
	TableLayout tblLayout = null;
	TableRow trow = null;
	ImageView ivArrow = null;
	LinearLayout llArrow = null;
	ImageView ivArchitectureIntegration = null;
	ImageView ivCulturalFacility = null;
	ImageView ivHistoric = null;
	ImageView ivLandscape = null;
	ImageView ivMural = null;
	ImageView ivSculpture = null;
	ImageView ivWaterFeature = null;
	/**
	 * Condition text joining one categoryname like clause per enabled category with or. With
	 * Historic and Mural enabled it reads " categoryname like '%Historic%' or categoryname like
	 * '%Mural%'". Empty means no category is on, and the title and artist orderings then do
	 * nothing.
	 */
	String legendFilterBy = "";
	LinearLayout llMain = null;
	SQLiteDBManager dbManager = null;
	/**
	 * Set only for the two 480-wide layouts. It stays empty for the 240x400 and fallback layouts,
	 * which makes generateListItem use the narrower 190 title width.
	 */
	String screenRes = "";
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Sizes must match exactly and in portrait order, so a display reporting 800 wide by 480
		// high takes the fallback hvga layout rather than the wvga one.
		Display display = getWindowManager().getDefaultDisplay();
		/** 800X480 Layout* */
		if (display.getWidth() == 480 && display.getHeight() == 800) {
			setContentView(R.layout.nearbylistwvga);
			screenRes = "480x800";
			/** 640X480 Layout* */
		} else if (display.getWidth() == 480 && display.getHeight() == 640) {
			setContentView(R.layout.nearbylistnew);
			screenRes = "480x640";
		} else if (display.getWidth() == 240 && display.getHeight() == 400) {
			setContentView(R.layout.nearbylist240x400);
		} else {
			setContentView(R.layout.nearbylisthvga);
		}

		dbManager = new SQLiteDBManager(this);

		ArtPieceListDAO artList = new ArtPieceListDAO();
		List<ArtPieceListTO> artPieceList = null;
		// The table is built off screen here and attached to llArtPieceItems only at the end,
		// after all enabled categories have added their rows, so rows appear grouped by category
		// in the fixed order checked below.
		tblLayout = new TableLayout(this);
		tblLayout.setBackgroundColor(Color.WHITE);

		// Each block below repeats one pattern: if the legend id is on, fetch pieces for the
		// matching category word with no ordering, append their rows with listing 0 so nothing is
		// swapped yet, and add the category's clause to legendFilterBy. The same id strings are
		// later matched against each piece's category id to choose its icon.
		if (dbManager.getLegendStatus("116595")) {

			artPieceList = artList.getArtPieceListByCategory(
					getApplicationContext(), "Architectural", "", "");
			generateListItem(artPieceList, 0);
			Log.i("Architecture Integration", "On");
			legendFilterBy = legendFilterBy
					+ " categoryname like '%Architectural%'";
		}

		if (dbManager.getLegendStatus("116596")) {

			artPieceList = artList.getArtPieceListByCategory(
					getApplicationContext(), "Cultural", "", "");
			generateListItem(artPieceList, 0);
			// Only the first enabled category gets a clause without a leading or, so the condition
			// never starts with or, whichever categories are on.
			if (legendFilterBy.length() > 0)
				legendFilterBy = legendFilterBy
						+ " or categoryname like '%Cultural%'";
			else
				legendFilterBy = legendFilterBy
						+ " categoryname like '%Cultural%'";
			Log.i("Cultural Facility", "On");
		}
		if (dbManager.getLegendStatus("116597")) {
			artPieceList = artList.getArtPieceListByCategory(
					getApplicationContext(), "Historic", "", "");
			generateListItem(artPieceList, 0);
			if (legendFilterBy.length() > 0)
				legendFilterBy = legendFilterBy
						+ " or categoryname like '%Historic%'";
			else
				legendFilterBy = legendFilterBy
						+ " categoryname like '%Historic%'";
			Log.i("Historic", "On");
		}

		if (dbManager.getLegendStatus("116598")) {
			artPieceList = artList.getArtPieceListByCategory(
					getApplicationContext(), "Landscape", "", "");
			generateListItem(artPieceList, 0);
			if (legendFilterBy.length() > 0)
				legendFilterBy = legendFilterBy
						+ " or categoryname like '%Landscape%'";
			else
				legendFilterBy = legendFilterBy
						+ " categoryname like '%Landscape%'";
			Log.i("Landscape", "On");
		}

		if (dbManager.getLegendStatus("116599")) {
			artPieceList = artList.getArtPieceListByCategory(
					getApplicationContext(), "Mural", "", "");
			generateListItem(artPieceList, 0);
			if (legendFilterBy.length() > 0)
				legendFilterBy = legendFilterBy
						+ " or categoryname like '%Mural%'";
			else
				legendFilterBy = legendFilterBy
						+ " categoryname like '%Mural%'";
			Log.i("Mural", "On");
		}

		if (dbManager.getLegendStatus("116600")) {

			artPieceList = artList.getArtPieceListByCategory(
					getApplicationContext(), "Sculpture", "", "");
			generateListItem(artPieceList, 0);
			if (legendFilterBy.length() > 0)
				legendFilterBy = legendFilterBy
						+ " or categoryname like '%Sculpture%'";
			else
				legendFilterBy = legendFilterBy
						+ " categoryname like '%Sculpture%'";
			Log.i("Sculpture", "On");
		}
		if (dbManager.getLegendStatus("116601")) {

			artPieceList = artList.getArtPieceListByCategory(
					getApplicationContext(), "Water", "", "");
			generateListItem(artPieceList, 0);
			if (legendFilterBy.length() > 0)
				legendFilterBy = legendFilterBy
						+ " or categoryname like '%Water%'";
			else
				legendFilterBy = legendFilterBy + " categoryname like '%Water%'";
			Log.i("WaterFeature", "On");
		}

		// llMain is first assigned here. generateListItem with listing 1 uses it, so the reorder
		// methods depend on onCreate having finished.
		llMain = ((LinearLayout) findViewById(R.id.llArtPieceItems));
		llMain.addView(tblLayout);
	}

	/**
	 * Inflates the menu that holds the exit item.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.mnuexit, menu);
		return true;
	}

	/**
	 * Exit ends the whole process at once rather than finishing the activity, so no later
	 * lifecycle callbacks run. True is returned for every item, including ones not matched by the
	 * switch.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.itExit:
			android.os.Process.killProcess(android.os.Process.myPid());
			break;
		}

		return true;
	}

	/**
	 * Appends one TableRow per piece to the current tblLayout, in list order, with columns 0
	 * thumbnail, 1 category icon, 2 title and artist stacked, 3 tvYear and 4 arrow. Listing 0 only
	 * appends and leaves the caller to attach the table. Listing 1 also replaces everything in
	 * llMain with tblLayout, so callers must set tblLayout to a fresh table first. An empty list
	 * adds no rows, but listing 1 still swaps the table in.
	 */
	public void generateListItem(List<ArtPieceListTO> artpieceList,
			int listing) {
		Iterator<ArtPieceListTO> iterator = artpieceList.iterator();
		ArtPieceListTO artPiece = null;
		Log.i("Initiated", "Create Listing Started . . .");
		while (iterator.hasNext()) {
			artPiece = iterator.next();
			Log.i("Title", artPiece.getTitle());
			webView = new WebView(this);
			tvTitle = new TextView(this);
			tvArtistName = new TextView(this);
			tvYear = new TextView(this);
			llItems = new LinearLayout(this);
			llImages = new LinearLayout(this);
			llThumbnail = new LinearLayout(this);
			trow = new TableRow(this);
			llArrow = new LinearLayout(this);
			ivArrow = new ImageView(this);

			ivArchitectureIntegration = new ImageView(this);
			ivArchitectureIntegration.setImageResource(R.drawable.aishadow);

			llImages.setOrientation(LinearLayout.VERTICAL);
			llItems.setOrientation(LinearLayout.VERTICAL);

			if (screenRes == "480x800" || screenRes == "480x640") {
				tvTitle.setWidth(300);
			} else {
				tvTitle.setWidth(190);
			}
			// Titles over 20 characters are cut to their first 19, so a 25-character title shows
			// 19 characters, a space and the first four characters of the release date string. A
			// title of exactly 20 characters is kept whole.
			if (artPiece.getTitle().length() > 20)
				tvTitle.setText(artPiece.getTitle().substring(0, 19) + " "
						+ artPiece.getDateofrelease().substring(0, 4));
			else
				tvTitle.setText(artPiece.getTitle() + " "
						+ artPiece.getDateofrelease().substring(0, 4));
			// The art id travels on the view tag, and each listener reads it back from the clicked
			// view, so one listener shape serves every row.
			tvTitle.setTag(artPiece.getArtId());
			tvTitle.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The id goes into a process-wide system property while the intent carries no
					// extras, so each tap overwrites the value left by the previous one.
					System.setProperty("artid", v.getTag().toString());
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(),
							ArtPieceDetailActivity.class);
					startActivity(intent);
				}
			});
			// Names over 16 characters show their first 14 followed by three dots, so a
			// 17-character name loses its last three characters to the dots. A name of exactly 16
			// characters stays whole.
			if (artPiece.getArtistname().length() > 16)
				tvArtistName
						.setText(artPiece.getArtistname().substring(0, 14)
								+ "...");
			else
				tvArtistName.setText(artPiece.getArtistname());
			tvArtistName.setTag(artPiece.getArtId().toString());
			tvArtistName.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					System.setProperty("artid", v.getTag().toString());
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(),
							ArtPieceDetailActivity.class);
					startActivity(intent);
				}
			});
			tvTitle.setTextSize(14);
			tvTitle.setTextColor(Color.BLACK);
			llItems.addView(tvTitle);
			llItems.addView(tvArtistName);

			tvTitle.setTypeface(null, Typeface.BOLD);
			// The thumbnail WebView is fixed at 50 by 50 pixels, and the single-column layout
			// algorithm fits the loaded page's content to that narrow width.
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(50, 50);
			webView.setLayoutParams(lp);
			webView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

			// Thumbnail strings of five characters or fewer, including empty ones, load nothing
			// and leave a blank 50 by 50 cell.
			if (artPiece.getThumbnail().length() > 5)
				webView.loadUrl(artPiece.getThumbnail());
			webView.setPadding(10, 0, 0, 0);

			llThumbnail.addView(webView);

			trow.addView(llThumbnail, 0);
			// The check uses contains rather than equals, and the first match in this fixed order
			// wins. A category id containing both 116597 and 116599 gets only the historicshadow
			// icon. No match leaves column 1 empty.
			if (artPiece.getCategoryId().contains("116595")) {
				ivArchitectureIntegration = new ImageView(this);
				ivArchitectureIntegration.setImageResource(R.drawable.aishadow);
				llImages.addView(ivArchitectureIntegration);
			} else if (artPiece.getCategoryId().contains("116596")) {
				ivCulturalFacility = new ImageView(this);
				ivCulturalFacility
						.setImageResource(R.drawable.culturalshadow);
				llImages.addView(ivCulturalFacility);
			} else if (artPiece.getCategoryId().contains("116597")) {
				ivHistoric = new ImageView(this);
				ivHistoric.setImageResource(R.drawable.historicshadow);
				llImages.addView(ivHistoric);
			} else if (artPiece.getCategoryId().contains("116598")) {
				ivLandscape = new ImageView(this);
				ivLandscape.setImageResource(R.drawable.landscapeshadow);
				llImages.addView(ivLandscape);
			} else if (artPiece.getCategoryId().contains("116599")) {
				ivMural = new ImageView(this);
				ivMural.setImageResource(R.drawable.muralshadow);
				llImages.addView(ivMural);
			} else if (artPiece.getCategoryId().contains("116600")) {
				ivSculpture = new ImageView(this);
				ivSculpture.setImageResource(R.drawable.sculptureshadow);
				llImages.addView(ivSculpture);
			} else if (artPiece.getCategoryId().contains("116601")) {
				ivWaterFeature = new ImageView(this);
				ivWaterFeature.setImageResource(R.drawable.watershadow);
				llImages.addView(ivWaterFeature);
			}
			// Explicit indexes keep the same column order on every row, so the columns line up
			// down the table.
			trow.addView(llImages, 1);

			trow.addView(llItems, 2);
			trow.addView(tvYear, 3);
			ivArrow.setImageResource(R.drawable.toparrow);
			// The arrow carries the same id as the title and artist views, so all three open the
			// same detail screen.
			ivArrow.setTag(artPiece.getArtId().toString());
			ivArrow.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					System.setProperty("artid", v.getTag().toString());
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(),
							ArtPieceDetailActivity.class);
					startActivity(intent);
				}
			});
			llArrow.addView(ivArrow);

			trow.addView(llArrow, 4);
			tblLayout.addView(trow);
		}

		// Only listing 1 has an effect here. Any other value leaves llMain untouched.
		switch (listing) {
		case 1:
			llMain.removeAllViews();
			llMain.addView(tblLayout);
			Log.i("Title List", "Added");
			break;
		}
	}

	/**
	 * MMS and MLS store which screen the app should start on, map or list. The View parameter is
	 * the signature Android requires for methods named in a layout's android:onClick attribute,
	 * which also applies to the other public handlers below.
	 */
	public void MMS(View view) {
		APPSettingsDAO.updateStartUpType(this, "map");
	}

	public void MLS(View view) {
		APPSettingsDAO.updateStartUpType(this, "list");
	}

	/**
	 * Resets stored app settings. A failure is not propagated; it is shown as a long toast with
	 * the exception's message.
	 */
	public void RTD(View view) {
		try {

			APPSettingsDAO.resetAppSettigs(this);

		} catch (Exception ex) {
			Toast.makeText(this, String.valueOf(ex.getMessage()), Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Reloads every enabled category in one query, using legendFilterBy as the condition and title
	 * ascending as the order, then swaps a fresh table into llMain through listing 1. The three
	 * header images are switched so that only the title one shows its highlighted drawable. It
	 * does nothing when no category is enabled, and errors are logged, not shown.
	 */
	public void orderByTitle(View view) {
		try {
			if (legendFilterBy.length() > 0) {
				ArtPieceListDAO artList = new ArtPieceListDAO();
				List<ArtPieceListTO> artPieceList = artList
						.getArtPieceListByCategory(getApplicationContext(),
								legendFilterBy, "title ", "ASC");
				// A new table is needed because generateListItem only appends. Reusing the old one
				// would show the previous rows followed by the reordered ones.
				tblLayout = new TableLayout(this);
				tblLayout.setBackgroundColor(Color.WHITE);
				generateListItem(artPieceList, 1);
				ImageView imageButton = (ImageView) findViewById(R.id.imgbPALAArtist);
				ImageView imageButton2 = (ImageView) findViewById(R.id.imgbPALATitle);
				ImageView imageButton3 = (ImageView) findViewById(R.id.imgbPALANearby);
				imageButton.setImageResource(R.drawable.artist);
				imageButton2.setImageResource(R.drawable.titleblack);
				imageButton3.setImageResource(R.drawable.nearby);

				Log.i("OrderByTitle", "Completed"
						+ String.valueOf(artPieceList.size()));
			}
		} catch (Exception ex) {
			Log.i("Error OrderByTitle", String.valueOf(ex.getMessage()));
		}
	}

	/**
	 * Works like orderByTitle but orders by artistname ascending and highlights the artist header
	 * image instead.
	 */
	public void orderByArtistName(View view) {
		try {
			if (legendFilterBy.length() > 0) {
				ArtPieceListDAO artList = new ArtPieceListDAO();
				List<ArtPieceListTO> artPieceList = artList
						.getArtPieceListByCategory(getApplicationContext(),
								legendFilterBy, "artistname ", "ASC");
				tblLayout = new TableLayout(this);
				tblLayout.setBackgroundColor(Color.WHITE);
				generateListItem(artPieceList, 1);
				ImageView imageButton = (ImageView) findViewById(R.id.imgbPALAArtist);
				ImageView imageButton2 = (ImageView) findViewById(R.id.imgbPALATitle);
				ImageView imageButton3 = (ImageView) findViewById(R.id.imgbPALANearby);
				imageButton.setImageResource(R.drawable.artisth);
				imageButton2.setImageResource(R.drawable.title);
				imageButton3.setImageResource(R.drawable.nearby);
				Log.i("OrderByTitle", "Completed"
						+ String.valueOf(artPieceList.size()));
			}
		} catch (Exception ex) {
			Log.i("Error OrderByTitle", String.valueOf(ex.getMessage()));
		}
	}

	/**
	 * Rebuilds the per-category listing exactly as onCreate does, grouped in the fixed category
	 * order with no sort. It also recomputes legendFilterBy, so legend changes made since the
	 * activity started take effect here and in later title or artist orderings.
	 */
	public void orderNearBy(View view) {
		try {

			ArtPieceListDAO artList = new ArtPieceListDAO();
			List<ArtPieceListTO> artPieceList = null;
			// start from an empty table and filter so rows and conditions are not duplicated
			tblLayout = new TableLayout(this);
			tblLayout.setBackgroundColor(Color.WHITE);
			legendFilterBy = "";

			if (dbManager.getLegendStatus("116595")) {

				artPieceList = artList.getArtPieceListByCategory(
						getApplicationContext(), "Architectural", "", "");
				generateListItem(artPieceList, 0);
				Log.i("Architecture Integration", "On");
				legendFilterBy = legendFilterBy
						+ " categoryname like '%Architectural%'";
			}

			if (dbManager.getLegendStatus("116596")) {

				artPieceList = artList.getArtPieceListByCategory(
						getApplicationContext(), "Cultural", "", "");
				generateListItem(artPieceList, 0);
				if (legendFilterBy.length() > 0)
					legendFilterBy = legendFilterBy
							+ " or categoryname like '%Cultural%'";
				else
					legendFilterBy = legendFilterBy
							+ " categoryname like '%Cultural%'";
				Log.i("Cultural Facility", "On");
			}
			if (dbManager.getLegendStatus("116597")) {
				artPieceList = artList.getArtPieceListByCategory(
						getApplicationContext(), "Historic", "", "");
				generateListItem(artPieceList, 0);
				if (legendFilterBy.length() > 0)
					legendFilterBy = legendFilterBy
							+ " or categoryname like '%Historic%'";
				else
					legendFilterBy = legendFilterBy
							+ " categoryname like '%Historic%'";
				Log.i("Historic", "On");
			}

			if (dbManager.getLegendStatus("116598")) {
				artPieceList = artList.getArtPieceListByCategory(
						getApplicationContext(), "Landscape", "", "");
				generateListItem(artPieceList, 0);
				if (legendFilterBy.length() > 0)
					legendFilterBy = legendFilterBy
							+ " or categoryname like '%Landscape%'";
				else
					legendFilterBy = legendFilterBy
							+ " categoryname like '%Landscape%'";
				Log.i("Landscape", "On");
			}

			if (dbManager.getLegendStatus("116599")) {
				artPieceList = artList.getArtPieceListByCategory(
						getApplicationContext(), "Mural", "", "");
				generateListItem(artPieceList, 0);
				if (legendFilterBy.length() > 0)
					legendFilterBy = legendFilterBy
							+ " or categoryname like '%Mural%'";
				else
					legendFilterBy = legendFilterBy
							+ " categoryname like '%Mural%'";
				Log.i("Mural", "On");
			}

			if (dbManager.getLegendStatus("116600")) {

				artPieceList = artList.getArtPieceListByCategory(
						getApplicationContext(), "Sculpture", "", "");
				generateListItem(artPieceList, 0);
				if (legendFilterBy.length() > 0)
					legendFilterBy = legendFilterBy
							+ " or categoryname like '%Sculpture%'";
				else
					legendFilterBy = legendFilterBy
							+ " categoryname like '%Sculpture%'";
				Log.i("Sculpture", "On");
			}
			if (dbManager.getLegendStatus("116601")) {

				artPieceList = artList.getArtPieceListByCategory(
						getApplicationContext(), "Water", "", "");
				generateListItem(artPieceList, 0);
				if (legendFilterBy.length() > 0)
					legendFilterBy = legendFilterBy
							+ " or categoryname like '%Water%'";
				else
					legendFilterBy = legendFilterBy
							+ " categoryname like '%Water%'";
				Log.i("WaterFeature", "On");
			}
			// Rows were added with listing 0, so the swap into llMain happens once here, after all
			// categories are done.
			llMain.removeAllViews();
			llMain.addView(tblLayout);

			ImageView imageButton = (ImageView) findViewById(R.id.imgbPALAArtist);
			ImageView imageButton2 = (ImageView) findViewById(R.id.imgbPALATitle);
			ImageView imageButton3 = (ImageView) findViewById(R.id.imgbPALANearby);
			// Only the nearby header image gets its highlighted drawable, marking the
			// category-grouped order as current.
			imageButton.setImageResource(R.drawable.artist);
			imageButton2.setImageResource(R.drawable.title);
			imageButton3.setImageResource(R.drawable.nearbyh);

			Log.i("Title List", "Added");

		} catch (Exception ex) {
			Log.i("Error In Title List", String.valueOf(ex.getMessage()));
		}
	}

	/**
	 * Each load method starts another screen on top of this one without finishing it, and any
	 * failure to start is only logged.
	 */
	public void loadMapView(View view) {
		try {
			Intent intent = new Intent();
			intent.setClass(this, NearByMapActivity.class);
			startActivity(intent);

		} catch (Exception ex) {
			Log.i("Error - LoadListView", String.valueOf(ex.getMessage()));
		}
	}
	public void loadSearch(View view)
	{
		try {
			Intent intent = new Intent();
			intent.setClass(this, SearchActivity.class);
			startActivity(intent);

		} catch (Exception ex) {
			Log.i("Error - LoadListView", String.valueOf(ex.getMessage()));
		}
	}
	
	public void loadLegend(View view) {
		try {
			Intent intent = new Intent();
			intent.setClass(this, LegendAcitivty.class);
			startActivity(intent);

		} catch (Exception ex) {
			Log.i("Error - LoadListView", String.valueOf(ex.getMessage()));
		}
	}

	public void loadMetro(View view) {
		try {
			Log.i("MetroMap","Loading . . .");
			Intent intent = new Intent();
			intent.setClass(this, MetroMapActivity.class);
			startActivity(intent);

		} catch (Exception ex) {
			Log.i("Error - LoadLegend", String.valueOf(ex.getMessage()));
		}
	}

	/**
	 * Required by the OnClickListener interface the class implements. The row views carry their
	 * own anonymous listeners, so their taps never arrive here.
	 */
	@Override
	public void onClick(View v) {

	}
}
