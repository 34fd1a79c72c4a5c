/*
 * Checks the database layer inside a Robolectric application: first-start defaults and whether
 * they survive a second initialization, legend switching, both reset paths, stored search results,
 * a wish list built from a recently viewed row, and recently viewed de-duplication. Most
 * assertions read back through the DAO classes or through system properties, which the settings
 * code keeps in step with the stored rows.
 */
package eph.crg.xla.dblayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import eph.crg.xla.controller.APPSettingsDAO;
import eph.crg.xla.controller.CategoriesDAO;
import eph.crg.xla.controller.DatabaseInitialization;
import eph.crg.xla.controller.RecentlyViewedDAO;
import eph.crg.xla.controller.SearchArtPieceDAO;
import eph.crg.xla.controller.ShareItDAO;
import eph.crg.xla.controller.WishListDAO;
import eph.crg.xla.model.CategoryTO;
import eph.crg.xla.utility.XLAGlobalProperties;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1's data part and the database rules that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
	private Context context;
	private SQLiteDBManager db;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// Tables are initialized before the manager is built, so every test starts with the seeded
		// settings and seven legends in place.
		DatabaseInitialization.initializeTables(context);
		db = new SQLiteDBManager(context);
	}

	@Test
	public void firstStartPreparesDefaultsAndSecondStartKeepsChanges() {
		assertEquals("yes", System.getProperty("newuser"));
		assertEquals("map", System.getProperty("startup"));
		List<CategoryTO> legends = CategoriesDAO.getAllCategories(context);
		assertEquals(7, legends.size());
		for (CategoryTO legend : legends) {
			assertEquals(Integer.valueOf(1), legend.getCategoryStatus());
		}

		// Changes the user type, the startup screen and one legend, then initializes again; the
		// second run must keep these edits instead of reseeding, and the legend count must stay at
		// seven.
		APPSettingsDAO.updateUserType(context, "no");
		APPSettingsDAO.updateStartUpType(context, "list");
		new CategoriesDAO().updateCategory(context, 0, "116599");
		DatabaseInitialization.initializeTables(context);

		assertEquals("no", System.getProperty("newuser"));
		assertEquals("list", System.getProperty("startup"));
		assertFalse(CategoriesDAO.getLegendStatus(context, "116599"));
		assertEquals(7, CategoriesDAO.getAllCategories(context).size());
	}

	@Test
	public void legendsSwitchOffOneByOneUntilNoneIsOn() {
		// Before each switch-off at least one legend is still on, so legendsOnCount must be true;
		// once the last legend is off it turns false, and 116600 switched back on then reads as
		// on.
		for (CategoryTO legend : db.readLegends()) {
			assertTrue(db.legendsOnCount());
			db.updateLegends(0, legend.getCategoryId());
			assertFalse(db.getLegendStatus(legend.getCategoryId()));
		}
		assertFalse(db.legendsOnCount());
		db.updateLegends(1, "116600");
		assertTrue(db.getLegendStatus("116600"));
	}

	@Test
	public void resetDefaultSettingsTurnsEveryLegendBackOn() {
		// Turns one legend off and detection off, then resets. The legend must be back on, all
		// seven legends present, detection "yes" again, and the system property named by the
		// legend's id set to "1".
		db.updateLegends(0, "116597");
		db.updateSettings("detectlocation", "no");
		db.resetDefaultSettings();
		assertTrue(db.getLegendStatus("116597"));
		assertEquals(7, db.readLegends().size());
		assertEquals("yes", System.getProperty("detectlocation"));
		assertEquals("1", System.getProperty("116597"));
		// A second reset must still leave exactly one user settings row, so a reset replaces that
		// row and does not add another.
		db.resetDefaultSettings();
		assertEquals(1, userSettingsRows());
	}

	private long userSettingsRows() {
		// Counts rows through a separate readable connection that is closed afterwards, so the
		// count comes straight from the database.
		SQLiteDatabase check = new SQLiteDBManager.DBLayer(context).getReadableDatabase();
		long rows = DatabaseUtils.queryNumEntries(check, XLAGlobalProperties.USERSETTINGS);
		check.close();
		return rows;
	}

	@Test
	public void resetAppSettingsRestoresStartupAndEmptiesNearby() {
		APPSettingsDAO.updateStartUpType(context, "list");
		db.insertNearArtPiece("1", "Gate", "116595", "Architectural Integration", "1 Main St", "", "Los Angeles", "CA", "90012", "34.05", "-118.24", "Ann", "1990", "");
		assertTrue(APPSettingsDAO.resetAppSettigs(context));
		// getXLASettings reloads the properties from the database, so the startup value checked
		// next reflects the reset.
		db.getXLASettings();
		assertEquals("map", System.getProperty("startup"));
		assertFalse(db.isNearByArtPiecesExists());
		assertEquals(1, userSettingsRows());
	}

	@Test
	public void storedSearchResultsAreFound() {
		db.resetSearchArtPieceTable();
		assertFalse(SearchArtPieceDAO.isSearchArtPiecesExists(context));
		// A second manager instance inserts the row, so the DAO has to find it through the
		// database itself.
		new SQLiteDBManager(context).insertSearchArtPiece("5", "Arch", "116595", "Architectural Integration", "1 Main St", "", "Los Angeles", "CA", "90012", "34.05", "-118.24", "Ann", "1990", "");
		assertTrue(SearchArtPieceDAO.isSearchArtPiecesExists(context));
	}

	@Test
	public void wishListAddsAndRemovesAViewedPiece() {
		// The wish list entry is added by id only; its title and address come from this recently
		// viewed row, and the street parts "200 N Spring St" and " Suite 2" must come out as "200
		// N Spring St Suite 2".
		db.addToRecentlyViewed("42", "Fountain", "200 N Spring St", " Suite 2", "34.05", "-118.24");
		ShareItDAO share = new ShareItDAO();
		assertFalse(share.isArtPieceExistsInWishList(context, "42"));
		share.addToWishList(context, "42");
		assertTrue(share.isArtPieceExistsInWishList(context, "42"));
		assertEquals("Fountain", WishListDAO.getWishListList(context).get(0).getTitle());
		assertEquals("200 N Spring St Suite 2", WishListDAO.getWishListList(context).get(0).getAddress());
		share.removeFromWishList(context, "42");
		assertFalse(share.isArtPieceExistsInWishList(context, "42"));
		assertTrue(WishListDAO.getWishListList(context).isEmpty());
	}

	@Test
	public void recentlyViewedKeepsOneRowPerPieceUntilCleared() {
		db.addToRecentlyViewed("7", "Mural", "1 A St", "", "34.0", "-118.2");
		// Adding id 7 twice must still give one row, so three adds over two ids produce a list of
		// two.
		db.addToRecentlyViewed("7", "Mural", "1 A St", "", "34.0", "-118.2");
		db.addToRecentlyViewed("8", "Arch", "2 B St", "", "34.0", "-118.2");
		assertEquals(2, RecentlyViewedDAO.getRecentlyViewedList(context).size());
		assertTrue(APPSettingsDAO.clearRecentlyViewed(context));
		assertTrue(RecentlyViewedDAO.getRecentlyViewedList(context).isEmpty());
	}
}
