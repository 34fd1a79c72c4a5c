/*
 * Checks the map screens under Robolectric, with the device placed downtown before each test. Most
 * tests reach the nearby map by cancelling the welcome dialog. loaded then builds ArtPiecesService
 * from the intent the map started, joins the service's threads and advances the main looper two
 * seconds so the map's countdown picks up the stored pieces. Helpers read results back from the
 * views: marker counts per ItemizedOverlay, the texts of list rows, and the resource behind an
 * image. tap sends a down and an up touch at a map point. The metro tests rely on TestServer, or
 * on an address where nothing listens.
 */
package eph.crg.xla.view;

import static eph.crg.xla.view.AppLauncher.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import eph.crg.xla.TestServer;
import eph.crg.xla.android.R;
import eph.crg.xla.controller.CategoriesDAO;
import eph.crg.xla.controller.DatabaseInitialization;
import eph.crg.xla.dblayer.SQLiteDBManager;
import eph.crg.xla.metro.OverLayClass;
import eph.crg.xla.service.ArtPiecesService;
import eph.crg.xla.utility.XLAGlobalProperties;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 (nearby map), 3 (nearby list), 4 (legend), 11 (map of one piece) and 14 (metro map). */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {
	/**
	 * The seven counts sum to 10, the number of rows the list test expects for the same pieces.
	 */
	private static final String ALL_NEARBY = "[2, 1, 1, 1, 2, 2, 1]"; // markers per category, in legend order
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void inDowntownLA() {
		// The same downtown fix for every test keeps the set of nearby pieces, and the two left
		// out, the same from test to test.
		AppLauncher.placeDeviceDowntown();
	}

	/** A new user cancels the welcome and lands on the nearby map. */
	private NearByMapActivity firstMap() throws Exception {
		Activity main = AppLauncher.launch();
		// The negative button skips the help screen, so the next started activity is the nearby
		// map.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		return loaded(AppLauncher.next(main));
	}

	/** The system's part: runs the service the map asked for, then lets its countdown poll. */
	private <T extends Activity> T loaded(T map) {
		// getNextStartedService takes the intent off the queue, so each call to loaded consumes
		// one service start.
		Intent service = shadowOf(app).getNextStartedService();
		Robolectric.buildService(ArtPiecesService.class, service).create().startCommand(0, 1);
		// The service does its work on its own threads, which are joined before the looper runs
		// the map's polling.
		AppLauncher.joinThreadsOf(ArtPiecesService.class);
		// Two seconds of main-looper time lets the map's countdown fire and read what the service
		// stored.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return map;
	}

	private static List<Integer> markers(Activity screen, int mapId) {
		List<Integer> sizes = new ArrayList<Integer>();
		for (Overlay o : ((MapView) screen.findViewById(mapId)).getOverlays()) {
			// Only ItemizedOverlay instances are counted, one entry per overlay in map order, so
			// other overlays never show up, and a map with none gives an empty list.
			if (o instanceof ItemizedOverlay) sizes.add(((ItemizedOverlay<?>) o).size());
		}
		return sizes;
	}

	/** A finger tap just above the point, where the bottom-centred marker sits. */
	private static void tap(Activity screen, int mapId, double lat, double lng) {
		MapView map = (MapView) screen.findViewById(mapId);
		// GeoPoint takes microdegrees, so 34.0530 becomes about 34053000 before the projection
		// turns it into screen pixels.
		Point at = map.getProjection().toPixels(new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6)), null);
		long now = SystemClock.uptimeMillis();
		// Down and up carry the same time and position, so the map sees a tap, not a drag.
		map.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y - 5, 0));
		map.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at.x, at.y - 5, 0));
	}

	private static int image(Activity screen, int id) {
		// Toggle and sort-button states are compared by the resource id the current drawable was
		// created from.
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static void assertOpensDetails(Activity from, String artId) {
		// The tapped piece's id travels through the artid system property, and the details screen
		// must be the next activity started.
		assertEquals(artId, System.getProperty("artid"));
		assertEquals(ArtPieceDetailActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	/** Each row of the list: title-and-year, artist, category icon and arrow views. */
	private static List<View[]> rows(NearByListActivity list) {
		// The rows live in a TableLayout that is the first child of llArtPieceItems.
		TableLayout table = (TableLayout) ((LinearLayout) list.findViewById(R.id.llArtPieceItems)).getChildAt(0);
		List<View[]> rows = new ArrayList<View[]>();
		for (int i = 0; i < table.getChildCount(); i++) {
			TableRow row = (TableRow) table.getChildAt(i);
			LinearLayout texts = (LinearLayout) row.getChildAt(2);
			// Child 2 of a row holds the two texts, child 1 wraps the category icon and child 4
			// wraps the arrow, giving the array indexes 0 to 3 that the tests use.
			rows.add(new View[] { texts.getChildAt(0), texts.getChildAt(1), ((ViewGroup) row.getChildAt(1)).getChildAt(0), ((ViewGroup) row.getChildAt(4)).getChildAt(0) });
		}
		return rows;
	}

	private static List<String> column(NearByListActivity list, int c) {
		List<String> texts = new ArrayList<String>();
		// Only indexes 0 and 1 of a row array are text views, so only those can be read here.
		for (View[] row : rows(list)) texts.add(((TextView) row[c]).getText().toString());
		return texts;
	}

	@Test
	public void nearbyMapMarksTheEnabledCategoriesAndATapOpensThePiece() throws Exception {
		NearByMapActivity map = firstMap();
		// 10 of the 12 pieces: the mural and the fountain miles away are left out
		assertEquals(ALL_NEARBY, markers(map, R.id.mapview).toString());
		// The tap lands on piece 1002, the id then expected in artid.
		tap(map, R.id.mapview, 34.0530, -118.2505);
		assertOpensDetails(map, "1002");

		// the user comes back: the map asks again and marks the pieces again
		NearByMapActivity again = loaded((NearByMapActivity) AppLauncher.launch());
		assertEquals(ALL_NEARBY, markers(again, R.id.mapview).toString());

		// the user leaves before the pieces arrive: the closed map stops polling and marks nothing
		ActivityController<NearByMapActivity> left = Robolectric.buildActivity(NearByMapActivity.class).setup();
		left.destroy();
		assertEquals("[]", markers(loaded(left.get()), R.id.mapview).toString());
	}

	@Test
	public void nearbyListOrdersItsRowsAndOpensThePiece() throws Exception {
		NearByMapActivity map = firstMap();
		click(map, "List");
		NearByListActivity list = AppLauncher.next(map);
		List<String> byCategory = column(list, 0);
		// These are the same ten pieces that the map marked, per ALL_NEARBY.
		assertEquals(10, byCategory.size());
		// architectural integration first, nearest first: the stairway, then the facade
		assertEquals("Woven Light Facade 2015", byCategory.get(1));
		// Long artist names are cut after 14 characters and end in three dots.
		assertEquals("Tomasz Wierzbi...", column(list, 1).get(1));
		// Index 2 of the row array is the category icon of the piece.
		assertEquals(R.drawable.aishadow, shadowOf(((ImageView) rows(list).get(1)[2]).getDrawable()).getCreatedFromResId());

		// The title sort moves the facade from index 1 to the last of the ten rows and swaps the
		// title button to its black image.
		list.findViewById(R.id.imgbPALATitle).performClick();
		assertEquals("Cascade of Seven Hi 2001", column(list, 0).get(1));
		assertEquals("Woven Light Facade 2015", column(list, 0).get(9));
		assertEquals(R.drawable.titleblack, image(list, R.id.imgbPALATitle));
		// The artist sort puts the title button back to its plain image, so only the active sort
		// button is highlighted.
		list.findViewById(R.id.imgbPALAArtist).performClick();
		assertEquals("Desmond Achebe...", column(list, 1).get(0));
		assertEquals("Unknown builder", column(list, 1).get(9));
		assertEquals(R.drawable.artisth, image(list, R.id.imgbPALAArtist));
		assertEquals(R.drawable.title, image(list, R.id.imgbPALATitle));
		// Going back to nearby gives exactly the first order again, so that sort is repeatable.
		list.findViewById(R.id.imgbPALANearby).performClick();
		assertEquals(byCategory, column(list, 0));
		assertEquals(R.drawable.nearbyh, image(list, R.id.imgbPALANearby));

		for (int link : new int[] { 0, 1, 3 }) { // title, artist, arrow
			// After the nearby sort, row 1 is the facade again, so each of its three links must
			// set artid 1007.
			rows(list).get(1)[link].performClick();
			assertOpensDetails(list, "1007");
		}

		SQLiteDBManager db = new SQLiteDBManager(app);
		// List is pressed before and after Map, which shows that each press writes its own value
		// instead of toggling.
		String[][] buttons = { { "Start on List", "list" }, { "Start on Map", "map" }, { "Start on List", "list" } };
		for (String[] b : buttons) {
			click(list, b[0]);
			// getXLASettings loads the stored settings into system properties, where the test
			// reads them.
			db.getXLASettings();
			assertEquals(b[1], System.getProperty("startup"));
		}
		click(list, "Reset Settings");
		db.getXLASettings();
		assertEquals("map", System.getProperty("startup"));
		assertEquals("yes", System.getProperty("newuser"));
	}

	@Test
	public void legendSwitchIsStoredAndTheMapAndListFollowIt() throws Exception {
		NearByMapActivity map = firstMap();
		click(map, "Legend");
		LegendAcitivty legend = AppLauncher.next(map);
		assertEquals(R.drawable.onbtn, image(legend, R.id.ibtnLegMurlST));
		// One click both flips the button image and writes the status, which is read straight from
		// CategoriesDAO.
		legend.findViewById(R.id.ibtnLegMurlST).performClick();
		assertEquals(R.drawable.offbtn, image(legend, R.id.ibtnLegMurlST));
		assertFalse(CategoriesDAO.getLegendStatus(app, "116599"));

		click(legend, "Done");
		// Done starts a fresh map that asks the service again, hence loaded.
		NearByMapActivity noMurals = loaded(AppLauncher.next(legend));
		// One count of 2 drops out of ALL_NEARBY, leaving six overlays and 8 pieces, which the
		// list count below matches.
		assertEquals("[2, 1, 1, 1, 2, 1]", markers(noMurals, R.id.mapview).toString());
		click(noMurals, "List");
		NearByListActivity list = AppLauncher.next(noMurals);
		assertEquals(8, column(list, 0).size());
		assertFalse(column(list, 0).contains("Faces of Broadway 2012"));

		click(list, "Legend");
		LegendAcitivty reopened = AppLauncher.next(list);
		// The reopened legend shows the stored statuses, not the state of an earlier screen.
		assertEquals(R.drawable.offbtn, image(reopened, R.id.ibtnLegMurlST));
		assertEquals(R.drawable.onbtn, image(reopened, R.id.ibtnLegScptST));
		reopened.findViewById(R.id.ibtnLegMurlST).performClick();
		assertEquals(R.drawable.onbtn, image(reopened, R.id.ibtnLegMurlST));
		assertTrue(CategoriesDAO.getLegendStatus(app, "116599"));
	}

	@Test
	public void withEveryLegendOffTheMapSaysSoAndAsksNothing() throws Exception {
		NearByMapActivity map = firstMap();
		click(map, "Legend");
		LegendAcitivty legend = AppLauncher.next(map);
		// All seven legend buttons, one for each count in ALL_NEARBY.
		int[] all = { R.id.ibtnLegArInST, R.id.ibtnCFST, R.id.ibtnHSST, R.id.ibtnLegLndsST, R.id.ibtnLegMurlST, R.id.ibtnLegScptST, R.id.ibtnWFST };
		// Every button starts on, so a single click on each turns all of them off.
		for (int id : all) legend.findViewById(id).performClick();
		click(legend, "Done");
		NearByMapActivity off = AppLauncher.next(legend);
		assertEquals("All the Legends are turned OFF", ShadowToast.getTextOfLatestToast());
		// With nothing enabled the map starts no service, so loaded is not called here.
		assertNull(shadowOf(app).getNextStartedService());
		// A size of 0 means no ItemizedOverlay exists at all, not that empty ones were added.
		assertEquals(0, markers(off, R.id.mapview).size());
	}

	@Test
	public void mapOfOnePieceShowsItsCategoryIconAndATapOpensIt() throws Exception {
		// The server is started before the screens built below in this test.
		TestServer.start();
		DatabaseInitialization.initializeTables(app);
		System.setProperty("artid", "1002"); // as a tap on a nearby marker sets it
		ArtPieceDetailActivity details = AppLauncher.shown(Robolectric.buildActivity(ArtPieceDetailActivity.class).setup().get(), R.id.dpTitle);
		details.findViewById(R.id.tvwMapAndDirection).performClick();
		MapViewActivity one = AppLauncher.next(details);
		assertEquals("[1]", markers(one, R.id.mvMap).toString());

		final List<Integer> icons = new ArrayList<Integer>();
		// A Canvas subclass records the resource id of every bitmap the map draws, so the marker's
		// icon is checked without comparing pixels; 320 by 470 is the bitmap it draws into.
		one.findViewById(R.id.mvMap).draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				icons.add(shadowOf(bitmap).getCreatedFromResId());
			}
		});
		// Exactly one drawBitmap call, and it uses the sculpture icon.
		assertEquals("[" + R.drawable.sculptureshadow + "]", icons.toString());

		tap(one, R.id.mvMap, 34.0530, -118.2505);
		assertOpensDetails(one, "1002");
	}

	/** Distinct overlays: [line drawings, station marker overlays, one-bus overlays]. */
	private static List<Integer> metroOverlays(MetroMapActivity metro) {
		// Identity keys drop an overlay added more than once, whatever its equals does.
		Map<Overlay, Boolean> distinct = new IdentityHashMap<Overlay, Boolean>();
		for (Overlay o : ((MapView) metro.findViewById(R.id.metromap)).getOverlays()) distinct.put(o, true);
		int[] counts = new int[3];
		for (Overlay o : distinct.keySet()) {
			// Overlays that are not OverLayClass go to slot 0, OverLayClass with more than one
			// item to slot 1, and those with one item or none to slot 2.
			counts[!(o instanceof OverLayClass) ? 0 : ((OverLayClass) o).size() > 1 ? 1 : 2]++;
		}
		List<Integer> list = new ArrayList<Integer>();
		for (int c : counts) list.add(c);
		return list;
	}

	@Test
	public void metroMapShowsTheLinesTheirStationsAndTheBuses() throws Exception {
		TestServer.start();
		MetroMapActivity metro = AppLauncher.settle(Robolectric.buildActivity(MetroMapActivity.class).setup().get());
		// seven lines, seven station sets, and the 2 + 2 + 3 vehicles on routes 761, 750 and 726
		assertEquals("[7, 7, 7]", metroOverlays(metro).toString());
		// No toast means the feed was read without an error message.
		assertNull(ShadowToast.getTextOfLatestToast());
		// A tap at this point opens the station's dialog, and trim drops the padding around its
		// name.
		tap(metro, R.id.metromap, 34.040747, -118.266105);
		assertEquals("Vernon", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().trim());
	}

	@Test
	public void withTheMetroFeedDownAToastSaysWhy() throws Exception {
		String feed = XLAGlobalProperties.METRO_BASEURL;
		// Port 0 makes the system pick a free port, and closing it at once leaves an address that
		// refuses connections.
		ServerSocket free = new ServerSocket(0);
		XLAGlobalProperties.METRO_BASEURL = "http://localhost:" + free.getLocalPort();
		free.close(); // nothing listens there now
		try {
			MetroMapActivity metro = AppLauncher.settle(Robolectric.buildActivity(MetroMapActivity.class).setup().get());
			assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Connection refused"));
			// Lines and stations still appear without the feed; only the bus overlays are missing.
			assertEquals("[7, 7, 0]", metroOverlays(metro).toString());
		} finally {
			// METRO_BASEURL is a static field, so the finally block restores its former value for
			// later tests.
			XLAGlobalProperties.METRO_BASEURL = feed;
		}
	}
}
