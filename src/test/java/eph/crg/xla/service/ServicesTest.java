package eph.crg.xla.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.graphics.BitmapFactory;

import eph.crg.xla.TestServer;
import eph.crg.xla.controller.ArtPieceDetailDAO;
import eph.crg.xla.controller.DatabaseInitialization;
import eph.crg.xla.dblayer.SQLiteDBManager;
import eph.crg.xla.model.ArtPieceFullDescriptionTO;
import eph.crg.xla.model.ArtPieceListTO;
import eph.crg.xla.model.CategoryTO;
import eph.crg.xla.model.SearchArtPieceTO;
import eph.crg.xla.servicelayer.CategorySC;
import eph.crg.xla.view.AppLauncher;
import eph.crg.xla.utility.XLAGlobalProperties;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The services and the art piece service calls against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	private Application app;
	private SQLiteDBManager db;
	private String server;

	@Before
	public void setUp() throws Exception {
		// The server's base address is kept so the test can build the exact thumbnail address the
		// search should store.
		server = TestServer.start();
		app = RuntimeEnvironment.getApplication();
		DatabaseInitialization.initializeTables(app);
		db = new SQLiteDBManager(app);
	}

	private List<String> nearbyTitles(String category) {
		List<String> titles = new ArrayList<String>();
		// Titles come back in the order the manager returns them; the stored-position test passes
		// an empty category and expects its single piece.
		for (ArtPieceListTO item : db.getArtPieceListByCategory(category, "", "")) {
			titles.add(item.getTitle());
		}
		return titles;
	}

	@Test
	public void nearbyPiecesComeFromTheDeviceLocation() {
		AppLauncher.placeDeviceDowntown();

		Robolectric.buildService(ArtPiecesService.class).create().startCommand(0, 1);
		// Without this join, the assertions would race the service's background thread.
		AppLauncher.joinThreadsOf(ArtPiecesService.class);

		assertEquals(XLAGlobalProperties.SS_COMPLETED, db.serviceResult());
		assertEquals(10, db.readAllNearByArtPieces().size());
		assertEquals("[Sunrise Over Spring Street, Faces of Broadway]", nearbyTitles("Mural").toString());
		// the farthest piece in range closes the reply
		assertTrue(nearbyTitles("Architectural Integration").contains("Woven Light Facade"));
	}

	@Test
	public void nearbyPiecesComeFromTheStoredPositionWhenDetectionIsOff() {
		// The settings are written first and then copied into system properties by getXLASettings,
		// because the service reads only the properties; reversing that order would run the
		// service on the old position.
		db.updateSettings("detectlocation", "no");
		db.updateSettings("latitude", "34.1105");
		db.updateSettings("longitude", "-118.1920");
		db.getXLASettings();

		Robolectric.buildService(ArtPiecesService.class).create().startCommand(0, 1);
		AppLauncher.joinThreadsOf(ArtPiecesService.class);

		assertEquals("[Arroyo Seco Mural Walk]", nearbyTitles("").toString());
	}

	@Test
	public void searchStoresTheMatchesAndLeavesTheNearbyPieces() {
		db.insertNearArtPiece("1", "Gate", "116595", "Architectural Integration", "1 Main St", "", "Los Angeles", "CA", "90012", "34.05", "-118.24", "Ann", "1990", "");
		// Uses an empty category and three search strings that should give 3, 1 and 0 matches; the
		// search string serves as the assertion message, so a failure names its case.
		System.setProperty("category", "");
		String[][] cases = { { "mural", "3" }, { "copper heron", "1" }, { "no such words", "0" } };
		for (String[] c : cases) {
			System.setProperty("searchstring", c[0]);
			Robolectric.buildService(ArtPieceSearchService.class).create().startCommand(0, 1);
			AppLauncher.joinThreadsOf(ArtPieceSearchService.class);
			List<SearchArtPieceTO> found = db.getSearchArtPiece();
			assertEquals(c[0], Integer.parseInt(c[1]), found.size());
		}
		// The loop ended on the zero-match case, so the search runs again to leave a row whose
		// title and thumbnail can be checked.
		System.setProperty("searchstring", "copper heron");
		Robolectric.buildService(ArtPieceSearchService.class).create().startCommand(0, 1);
		AppLauncher.joinThreadsOf(ArtPieceSearchService.class);
		assertEquals("The Copper Heron", db.getSearchArtPiece().get(0).getTitle());
		try (Cursor row = app.openOrCreateDatabase(XLAGlobalProperties.DATABASE_NAME, 0, null)
				.rawQuery("SELECT thumbnail FROM " + XLAGlobalProperties.SEARCHRESULT_TBL, null)) {
			row.moveToFirst();
			// The stored thumbnail is the full address: the server base followed by
			// /images/thumb-1002.png.
			assertEquals(server + "/images/thumb-1002.png", row.getString(0));
		}
		// The search fills its own table and leaves in place the nearby piece inserted at the
		// start.
		assertTrue(db.isNearByArtPiecesExists());
	}

	@Test
	public void categoriesStayWhenTheDownloadFailsAndAnIdWithoutANameSkipsOnlyItself() throws Exception {
		int closedPort;
		// Opening a socket on port 0 and then closing it gives a local port with nothing
		// listening, so the first download fails to connect.
		try (ServerSocket free = new ServerSocket(0)) {
			closedPort = free.getLocalPort();
		}
		HttpServer categories = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		categories.createContext("/", ex -> {
			// One category has an id but no name and must be skipped; the named one must be kept.
			byte[] reply = ("<response><category><category-id>116599</category-id></category>"
					+ "<category><category-id>116600</category-id><category-name>Sculpture</category-name></category></response>").getBytes();
			ex.sendResponseHeaders(200, reply.length);
			ex.getResponseBody().write(reply);
			ex.close();
		});
		categories.start();
		String url = XLAGlobalProperties.URLCATEGORY;
		try {
			XLAGlobalProperties.URLCATEGORY = "http://localhost:" + closedPort + "/";
			CategorySC.getAllCategories(app);
			// After the failed download, the seven existing legends are still there.
			assertEquals(7, db.readLegends().size());
			XLAGlobalProperties.URLCATEGORY = "http://localhost:" + categories.getAddress().getPort() + "/";
			CategorySC.getAllCategories(app);
			List<CategoryTO> stored = new SQLiteDBManager(app).readLegends();
			// After the good reply, the legends are replaced by the single named category.
			assertEquals(1, stored.size());
			assertEquals("Sculpture", stored.get(0).getCategoryName());
		} finally {
			XLAGlobalProperties.URLCATEGORY = url;
			categories.stop(0);
		}
	}

	@Test
	public void fullDescriptionHoldsEveryImageOfThePiece() {
		ArtPieceFullDescriptionTO piece = ArtPieceDetailDAO.getArtPieceFullDescription("1002");
		assertEquals("The Copper Heron", piece.getTitle());
		assertEquals(6, piece.getImagesUrls().size());
		assertEquals(124, piece.getFunFact().length());
		// An unknown id gives a piece whose title is empty rather than null.
		assertEquals("", ArtPieceDetailDAO.getArtPieceFullDescription("999999").getTitle());
	}

	@Test
	public void queuedImagesAreDownloadedByTheDetailService() {
		File saved = new File("/sdcard/images/xla/ThumbNail.png");
		// The file is deleted first, so its existence afterwards proves this run wrote it;
		// DownloadImageSC saves each queued name as name.png in this folder.
		saved.delete();
		db.clearDownloadStatus();
		// Queues the download with status ND for the detail service to pick up.
		db.downloadStatus("ThumbNail", server + "/images/thumb-1001.png", "ND");

		Robolectric.buildService(ArtPieceFullDetailService.class).create().startCommand(0, 1);
		AppLauncher.joinThreadsOf(ArtPieceFullDetailService.class);

		assertTrue(saved.exists());
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		// Decoding only the bounds reads the image size without loading its pixels; a positive
		// width shows the saved file is a decodable image.
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(saved.getPath(), bounds);
		assertTrue(bounds.outWidth > 0);
	}
}
