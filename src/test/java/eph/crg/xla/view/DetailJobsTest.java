/*
 * Opens ArtPieceDetailActivity for fixed art ids served by the test server and checks its text,
 * its downloaded images, the URLs its WebViews load, the recently-viewed record, and the screens
 * its links open. detail() starts the server, creates the tables and passes the art id through the
 * "artid" System property rather than the intent, then waits until the title view is filled.
 * Screens started by a click are created with AppLauncher.next. Images that download threads set
 * are awaited with AppLauncher.await. Job 6 also runs the ArtPieceFullDetailService that the
 * details screen starts and checks the image files and download rows that service leaves.
 */
package eph.crg.xla.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import eph.crg.xla.TestServer;
import eph.crg.xla.android.R;
import eph.crg.xla.controller.DatabaseInitialization;
import eph.crg.xla.controller.RecentlyViewedDAO;
import eph.crg.xla.dblayer.SQLiteDBManager;
import eph.crg.xla.model.DownloadImageTO;
import eph.crg.xla.model.RecentlyViewedTO;
import eph.crg.xla.service.ArtPieceFullDetailService;
import eph.crg.xla.utility.XLAGlobalProperties;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 6-10, 12 and 13: an art piece's details and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {
	/**
	 * The base URL returned by TestServer.start(); it is set only inside detail(), so expected
	 * image URLs can be built only after detail() has run.
	 */
	private String server;

	/** The details screen as the list, search and map screens open it: "artid", then the activity. */
	private ArtPieceDetailActivity detail(String artId) throws Exception {
		server = TestServer.start();
		// The tables must exist before the screen records the visit in recently viewed and before
		// the service writes download rows.
		DatabaseInitialization.initializeTables(RuntimeEnvironment.getApplication());
		System.setProperty("artid", artId);
		// shown() waits until dpTitle is non-empty, which means the screen's fetch thread has
		// posted its results; every text assertion depends on this wait.
		return AppLauncher.shown(Robolectric.buildActivity(ArtPieceDetailActivity.class, new Intent()).setup().get(), R.id.dpTitle);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The image that the screen's download thread set. */
	private static Bitmap image(Activity a, int id) throws InterruptedException {
		ImageView view = (ImageView) a.findViewById(id);
		AppLauncher.await(() -> view.getDrawable() != null);
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	private static String loaded(Activity a, int id) {
		// The last URL the shadowed WebView was asked to load, so it shows what the screen
		// requested without any network access.
		return shadowOf((WebView) a.findViewById(id)).getLastLoadedUrl();
	}

	/** Clicks the view with the given id, or the plain button with the given label, then opens the screen it started. */
	private static <T extends Activity> T open(Activity a, Object idOrLabel) throws Exception {
		click(a, idOrLabel);
		return AppLauncher.next(a);
	}

	private static void click(Activity a, Object idOrLabel) {
		// For an id, performClick must return true, meaning a click listener handled the click;
		// the id number is the failure message.
		if (idOrLabel instanceof Integer) assertTrue(String.valueOf(idOrLabel), a.findViewById((Integer) idOrLabel).performClick());
		else AppLauncher.click(a, (String) idOrLabel);
	}

	@Test
	public void job6_detailsShowThePieceAndDownloadItsImages() throws Exception {
		File photo = new File("/sdcard/images/xla/UserPhoto5.png");
		// The photo is deleted first, so the later decode proves the service wrote it during this
		// run.
		photo.delete();
		ArtPieceDetailActivity a = detail("1002");
		assertEquals("The Copper Heron", text(a, R.id.dpTitle));
		assertEquals("The Copper Heron, 2004", text(a, R.id.dvTVTitle));
		assertEquals("Desmond Achebe-Park", text(a, R.id.dvTVArtistName));
		assertEquals("A nine-metre copper heron standing in a shallow granite basin.", text(a, R.id.dvTVShortDescription));
		assertEquals("400 S Hope St,Los Angeles CA 90071", text(a, R.id.dvTVLocation));
		// a fun fact of exactly 124 characters is shown whole
		assertEquals(124, text(a, R.id.dvTVFunFactsShortDescription).length());
		assertTrue(text(a, R.id.dvTVFunFactsShortDescription).startsWith("The heron's copper skin"));
		assertEquals(XLAGlobalProperties.PODCASE_NOT_AVAILABLE, text(a, R.id.dvTVPodCast));
		assertEquals("Downtown Public Arts Council", text(a, R.id.dvTVCommunityText));
		assertNotNull(image(a, R.id.ivBanner));
		assertNotNull(image(a, R.id.ivCommitionedBy));
		int[] previews = { R.id.webViewUP1, R.id.webViewUP2, R.id.webViewUP3, R.id.webViewUP4, R.id.webViewUP5 };
		for (int i = 0; i < previews.length; i++) {
			// Preview i loads photo i + 1: the first WebView gets art-1002-1.png and the fifth
			// gets art-1002-5.png.
			assertEquals(server + "/images/art-1002-" + (i + 1) + ".png", loaded(a, previews[i]));
		}
		// one tap (down, move, up) on a preview opens one browser on its photo
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			// obtain(downTime 0, eventTime 0, action, x 5, y 5, metaState 0) builds each event of
			// a single tap at the same point.
			a.findViewById(R.id.webViewUP2).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
		}
		assertEquals(server + "/images/art-1002-2.png", loaded(AppLauncher.next(a), R.id.webBrowser));
		// next() consumed the one browser intent; none is left, so the three events together
		// started exactly one browser.
		assertNull(shadowOf(a).getNextStartedActivity());
		// The visit just made is expected at the head of the recently viewed list.
		RecentlyViewedTO viewed = RecentlyViewedDAO.getRecentlyViewedList(a).get(0);
		assertEquals("1002 The Copper Heron", viewed.getArtId() + " " + viewed.getTitle());

		Application app = RuntimeEnvironment.getApplication();
		// Robolectric records the service start but does not run it, so the test builds the
		// service from the same intent and calls startCommand with flags 0 and start id 1.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(ArtPieceFullDetailService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(ArtPieceFullDetailService.class, service).create().startCommand(0, 1);
		// Waits for the threads declared inside the service class, so the files and rows are
		// complete before they are checked.
		AppLauncher.joinThreadsOf(ArtPieceFullDetailService.class);
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		// With inJustDecodeBounds only the header is read; a positive width shows the file is a
		// decodable image.
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(photo.getPath(), bounds);
		assertTrue(bounds.outWidth > 0);
		List<DownloadImageTO> rows = new SQLiteDBManager(app).getDownloadList();
		// Eight download rows are expected, each with status "D" and a path of its name plus
		// ".png" in the photo's directory.
		assertEquals(8, rows.size());
		for (DownloadImageTO row : rows) {
			assertEquals(row.getName(), "D", row.getStatus());
			assertEquals(new File(photo.getParent(), row.getName() + ".png").getPath(), row.getPath());
		}
	}

	@Test
	public void detailsCutLongTitlesAndFunFactsAndJoinTwoStreetLines() throws Exception {
		ArtPieceDetailActivity a = detail("1006");
		// The long title is cut to its first 24 characters, "Lantern Hall Community T", followed
		// by "...".
		assertEquals("Lantern Hall Community T...", text(a, R.id.dpTitle));
		// Two street lines are joined with a comma before the city line.
		assertEquals("611 S Main St,Suite 200, Courtyard Level,Los Angeles CA 90014", text(a, R.id.dvTVLocation));

		String cut = text(a = detail("1004"), R.id.dvTVFunFactsShortDescription);
		// A long fun fact is cut to 124 characters plus " . . .", 130 in all.
		assertEquals(124 + " . . .".length(), cut.length());
		assertTrue(cut.endsWith(" . . ."));
		// Tapping the cut fun fact opens the full fun facts screen.
		assertEquals(FunFactsFullDescription.class, open(a, R.id.dvTVFunFactsShortDescription).getClass());

		assertEquals(XLAGlobalProperties.NO_FUN_FACTS, text(detail("1007"), R.id.dvTVFunFactsShortDescription));
	}

	@Test
	public void job7_readFullDescription() throws Exception {
		FullDescriptionActivity f = AppLauncher.shown(open(detail("1002"), R.id.tvReadFullDescription), R.id.tvwRFDTitle);
		// The title here is written as "title ,year", unlike the details screen's "title, year".
		assertEquals("The Copper Heron ,2004", text(f, R.id.tvwRFDTitle));
		assertEquals("Desmond Achebe-Park", text(f, R.id.tvwRFDArtistName));
		assertTrue(text(f, R.id.tvwReadFullDescription).startsWith("The heron stands on one leg"));
		assertTrue(text(f, R.id.tvwReadFullDescription).endsWith("lit from within after sunset."));
	}

	@Test
	public void job8_moreFunFacts() throws Exception {
		FunFactsFullDescription f = AppLauncher.shown(open(detail("1004"), R.id.tvMoreFunFacts), R.id.tvwFFFullDescriptionTitle);
		assertTrue(text(f, R.id.tvwFFFullDescriptionTitle).startsWith("Old Plaza Firehouse No. 3 ,"));
		assertEquals("Unknown builder", text(f, R.id.tvwFFFullDescriptionArtistName));
		// The full text is 222 characters, longer than the 124 the details screen shows.
		assertEquals(222, text(f, R.id.tvwFFFullDescription).length());
	}

	@Test
	public void job9_viewAllPhotosPagesAndStopsAtTheEnds() throws Exception {
		ViewAllPhotosActivity p = open(detail("1002"), R.id.tvwViewAllPhotos);
		// Six photos: six Next clicks from photo 1 stop at 6 / 6, one more than needed, and six
		// Previous clicks stop at 1 / 6.
		assertEquals("1 / 6", text(p, R.id.tvwUPCount));
		assertEquals(server + "/images/art-1002-1.png", loaded(p, R.id.wbPhotoView));
		for (int i = 0; i < 6; i++) click(p, "Next");
		assertEquals("6 / 6", text(p, R.id.tvwUPCount));
		assertEquals(server + "/images/art-1002-6.png", loaded(p, R.id.wbPhotoView));
		for (int i = 0; i < 6; i++) click(p, "Previous");
		assertEquals("1 / 6", text(p, R.id.tvwUPCount));
		assertEquals(server + "/images/art-1002-1.png", loaded(p, R.id.wbPhotoView));
	}

	@Test
	public void job10_imageViewerShowsTheImageAndTitle() throws Exception {
		// Tapping the banner opens the full-screen viewer with the piece's title.
		XLAImageViewer v = open(detail("1002"), R.id.ivBanner);
		assertEquals("The Copper Heron", text(v, R.id.tvArtPieceImageTitle));
		assertNotNull(image(v, R.id.ivFullScreenImage));
	}

	@Test
	public void job12_directionLinksOpenTheBrowserOnTheirAddresses() throws Exception {
		DirectionActivity d = open(detail("1002"), "Directions");
		// Each row pairs a link's view id with the URL the browser is expected to load for it.
		Object[][] links = { { R.id.tvGoogleMapDirections, XLAGlobalProperties.DIRECTION },
				{ R.id.tvMetroTripPlanner, "http://socaltransport.org/tm2_text.php" },
				{ R.id.tvMetroNextBus, XLAGlobalProperties.METRO_NEXT_BUS } };
		for (Object[] link : links) {
			// open() clicks the link by id and creates the browser it started.
			assertEquals(link[1], loaded(open(d, link[0]), R.id.webBrowser));
		}
	}

	@Test
	public void job13_browserLoadsKeywordAddressesAndAnyOtherAddress() throws Exception {
		// any other text: the details' agency web site
		assertEquals("http://arts-council.example.org/", loaded(open(detail("1002"), R.id.tvVisitTheWebSite), R.id.webBrowser));
		// the keywords that the share and Facebook screens set
		String[][] keywords = { { "twitter", XLAGlobalProperties.TWITTER_URL },
				{ "facebook", XLAGlobalProperties.FACEBOOK_URL }, { "foursquare", XLAGlobalProperties.FOURSQUARE_URL } };
		// The keyword goes through the "LoadURL" property, and the browser is built with an empty
		// intent, the same way the share and Facebook screens hand it over.
		for (String[] k : keywords) {
			System.setProperty("LoadURL", k[0]);
			Activity b = Robolectric.buildActivity(WebBrowserActivity.class, new Intent()).setup().get();
			assertEquals(k[1], loaded(b, R.id.webBrowser));
		}
	}
}
