/*
 * Checks search, sharing, the wish list, recently viewed, the Facebook screen and photo taking.
 * setUp runs a splash before each test, start builds a screen and idles the main looper, and
 * details opens a piece by setting the artid property that the details screen reads. Services that
 * screens start are run from the intent Robolectric recorded, their threads are joined and the
 * looper is advanced so the screen's polling sees the results. Work that finishes later is waited
 * for with AppLauncher.await on a condition. tearDown resets the sign-in and URL properties, which
 * are global to the JVM.
 */
package eph.crg.xla.view;

import static eph.crg.xla.view.AppLauncher.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import eph.crg.xla.android.R;
import eph.crg.xla.model.SignInTO;
import eph.crg.xla.service.ArtPieceSearchService;
import eph.crg.xla.service.ArtPiecesService;
import eph.crg.xla.servicelayer.SignInSC;
import eph.crg.xla.utility.XLAGlobalProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5 and 15-19: search, share, Facebook, take a photo, wish list, recently viewed. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		AppLauncher.splash();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		for (String key : new String[] { "SignIn", "UserID", "Token", "redirect", "LoadURL" }) {
			// SignIn goes back to no, and the other keys are emptied.
			System.setProperty(key, "SignIn".equals(key) ? "no" : "");
		}
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static <T extends Activity> T start(Class<T> type) {
		T activity = Robolectric.buildActivity(type).setup().get();
		// Idling runs whatever the screen posted during setup before the test reads its views.
		idle();
		return activity;
	}

	/** The title views of the rows a list screen built in the given container. */
	private static List<TextView> rows(Activity activity, int container) {
		List<TextView> titles = new ArrayList<TextView>();
		// The rows sit in a TableLayout that is the container's first child; an empty container
		// gives a null child, and the loop then yields no rows.
		TableLayout table = (TableLayout) ((ViewGroup) activity.findViewById(container)).getChildAt(0);
		for (int i = 0; table != null && i < table.getChildCount(); i++) {
			// The title is the first view inside the first cell of each row.
			titles.add((TextView) ((ViewGroup) ((TableRow) table.getChildAt(i)).getChildAt(0)).getChildAt(0));
		}
		return titles;
	}

	private static String texts(List<TextView> views) {
		List<String> texts = new ArrayList<String>();
		for (TextView view : views) texts.add(view.getText().toString());
		return texts.toString();
	}

	/** The device is downtown and ArtPiecesService stores the nearby pieces. */
	private void nearby() {
		AppLauncher.placeDeviceDowntown();
		Robolectric.buildService(ArtPiecesService.class).create().startCommand(0, 1);
		AppLauncher.joinThreadsOf(ArtPiecesService.class);
	}

	/** The details of a piece, as a list row opens them (it sets artid). */
	private static ArtPieceDetailActivity details(String artId) throws Exception {
		System.setProperty("artid", artId);
		return AppLauncher.shown(start(ArtPieceDetailActivity.class), R.id.dpTitle);
	}

	private static ShareItActivity share(String artId) throws Exception {
		ArtPieceDetailActivity details = details(artId);
		click(details, "Share");
		// The share screen is the activity the details screen starts when Share is tapped.
		return AppLauncher.next(details);
	}

	private static void assertDialog(String title, String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		// Each dialog is closed with its positive button and the looper is idled, so the next
		// dialog read is a new one.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static String loadedUrl(Activity from) throws Exception {
		Activity browser = AppLauncher.next(from);
		return shadowOf((WebView) browser.findViewById(R.id.webBrowser)).getLastLoadedUrl();
	}

	private List<TextView> search(SearchActivity screen, String text) {
		((EditText) screen.findViewById(R.id.eTxtSearch)).setText(text);
		click(screen, "Search");
		// The search must start ArtPieceSearchService, and the recorded intent is passed to the
		// service as it is.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(ArtPieceSearchService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(ArtPieceSearchService.class, started).create().startCommand(0, 1);
		AppLauncher.joinThreadsOf(ArtPieceSearchService.class);
		// Six seconds of looper time lets the screen's polling pick up the finished results.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		return rows(screen, R.id.llSearchResult);
	}

	@Test
	public void searchListsTheMatchesAndOpensOne() throws Exception {
		SearchActivity screen = start(SearchActivity.class);
		List<TextView> found = search(screen, "mural");
		assertEquals("[Sunrise Over Spring Street, Faces of Broadway, Arroyo Seco Mural Walk]", texts(found));
		// A search with no match leaves no rows, and rows returns an empty list instead of
		// failing.
		assertEquals(0, search(screen, "no such words").size());
		found = search(screen, "copper heron");
		assertEquals("[The Copper Heron]", texts(found));
		// The address is the second child of the title's cell, next to the title.
		TextView address = (TextView) ((ViewGroup) found.get(0).getParent()).getChildAt(1);
		assertEquals("400 S Hope St", address.getText().toString());

		// A new search screen shows the last results again without a new search, so results are
		// kept between screens.
		screen = start(SearchActivity.class);
		found = rows(screen, R.id.llSearchResult);
		assertEquals("[The Copper Heron]", texts(found));
		found.get(0).performClick();
		ArtPieceDetailActivity details = AppLauncher.shown(AppLauncher.<ArtPieceDetailActivity>next(screen), R.id.dpTitle);
		assertEquals("The Copper Heron", ((TextView) details.findViewById(R.id.dpTitle)).getText().toString());

		// the user leaves before the results arrive: the closed screen stops polling and keeps its rows
		ActivityController<SearchActivity> left = Robolectric.buildActivity(SearchActivity.class).setup();
		((EditText) left.get().findViewById(R.id.eTxtSearch)).setText("mural");
		click(left.get(), "Search");
		left.destroy();
		Robolectric.buildService(ArtPieceSearchService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		AppLauncher.joinThreadsOf(ArtPieceSearchService.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		// The Copper Heron row is the one the screen showed on opening, from the earlier search,
		// not a result of the mural search.
		assertEquals("[The Copper Heron]", texts(rows(left.get(), R.id.llSearchResult)));
	}

	@Test
	public void shareTogglesTheWishListAndSharesThePiece() throws Exception {
		// nearby stores the pieces before any share screen opens.
		nearby();
		ShareItActivity share = share("1002");
		TextView label = (TextView) share.findViewById(R.id.tvAddToWishList);
		assertEquals("Add To Wish List", label.getText().toString());
		label.performClick();
		assertDialog("The Copper Heron", "has been added to your wish list.");
		assertEquals("Remove From Wish List", label.getText().toString());
		// A second share screen for the same piece reads the wish-list state back from storage.
		assertEquals("Remove From Wish List", ((TextView) share("1002").findViewById(R.id.tvAddToWishList)).getText().toString());
		label.performClick();
		assertDialog("The Copper Heron", "Removed from wish list.");
		assertEquals("Add To Wish List", label.getText().toString());
		// After the removal, the wish list screen builds no rows.
		assertEquals(0, rows(start(WishListActivity.class), R.id.llNearWishListResult).size());

		click(share, "Short Post");
		assertEquals(XLAGlobalProperties.TWITTER_URL, loadedUrl(share));
		click(share, "Check In");
		assertEquals(XLAGlobalProperties.FOURSQUARE_URL, loadedUrl(share));
		click(share, "Wall Post");
		assertEquals(FacebookActivity.class, AppLauncher.next(share).getClass());

		// The head of the started-activity queue is kept so the wait can tell when the email
		// intent arrives, since it is not started during the click itself.
		Intent before = shadowOf(share).peekNextStartedActivity();
		click(share, "Email a Friend");
		AppLauncher.await(() -> shadowOf(share).peekNextStartedActivity() != before);
		Intent mail = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("The Copper Heron", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The attachment is a file named by the stream Uri; it must be non-empty, and it is
		// deleted so it does not pile up.
		File image = new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertTrue(image.length() > 0);
		image.delete();

		// the screen comes back with no piece chosen (the process was restarted)
		System.clearProperty("artid");
		// With artid cleared, the screen falls back to the add label instead of failing.
		assertEquals("Add To Wish List", ((TextView) start(ShareItActivity.class).findViewById(R.id.tvAddToWishList)).getText().toString());
	}

	@Test
	public void takeAPhotoSignsInFirstAndComesBackToThePhotoScreen() throws Exception {
		// Registers a new account and returns its email for the sign-in screen.
		String email = AppLauncher.register();
		ShareItActivity share = share("1001");
		click(share, "Take a Photo");
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You must login to take a photo. Do you like to login?", shadowOf(offer).getMessage().toString());
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		SignInActivity signIn = AppLauncher.next(share);
		((EditText) signIn.findViewById(R.id.eTxtSIEmail)).setText(email);
		((EditText) signIn.findViewById(R.id.eTxtSIPassword)).setText("secret1");
		click(signIn, "Login");
		AppLauncher.settle(signIn);
		// After login the app goes on to the photo screen that the user first asked for.
		assertEquals(TakeAPhotoActivity.class, AppLauncher.next(signIn).getClass());

		// The sign-in stays in effect, so a second tap goes straight to the photo screen.
		click(share, "Take a Photo");
		assertEquals(TakeAPhotoActivity.class, AppLauncher.next(share).getClass());
	}

	@Test
	public void facebookShowsThePieceAndPostsOnFacebook() throws Exception {
		details("1003");
		FacebookActivity facebook = start(FacebookActivity.class);
		ImageView image = (ImageView) facebook.findViewById(R.id.ivArtPieceFB);
		// The image is set some time after the screen opens, so the test waits for a drawable.
		AppLauncher.await(() -> image.getDrawable() != null);
		assertNotNull(image.getDrawable());
		facebook.findViewById(R.id.btnPostOnFBWall).performClick();
		assertEquals(XLAGlobalProperties.FACEBOOK_URL, loadedUrl(facebook));
	}

	@Test
	public void photoIsUploadedForASignedInUserOnly() throws Exception {
		SignInTO signIn = new SignInTO();
		signIn.setEmail(AppLauncher.register());
		signIn.setPassword("secret1");
		// Signing in through SignInSC directly needs no screen, and the upload below then runs as
		// a signed-in user.
		assertEquals(XLAGlobalProperties.LOGIN_SUCCESS, new SignInSC().signIn(signIn));
		details("1005");
		TakeAPhotoActivity photo = start(TakeAPhotoActivity.class);
		photo.findViewById(R.id.btnTakeAPhoto).performClick();
		// The camera request is the activity started for a result, and its intent holds the output
		// path.
		Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File output = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		assertEquals("/sdcard/xla/images/userphoto.jpg", output.getPath());
		// A small 40 by 30 JPEG is written where the camera would put its photo, so the result
		// handler has a real file to show and upload.
		try (FileOutputStream out = new FileOutputStream(output)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// Delivering RESULT_OK with the same intent makes the screen load the file into
		// ivUserPhoto.
		shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
		assertNotNull(((ImageView) photo.findViewById(R.id.ivUserPhoto)).getDrawable());
		click(photo, "Upload");
		AppLauncher.await(() -> !"Completed".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Photo Uploaded Successfully", ShadowToast.getTextOfLatestToast());

		// Logging out through the sign-in screen makes the next upload fail.
		click(start(SignInActivity.class), "Logout");
		click(photo, "Upload");
		AppLauncher.await(() -> !"Completed".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Photo Uploaded Failed", ShadowToast.getTextOfLatestToast());
		output.delete();
	}

	@Test
	public void wishListShowsTheSavedPiecesAndOpensOne() throws Exception {
		nearby();
		// 1011 lies beyond the nearby radius, as a piece found by search does
		for (String artId : new String[] { "1004", "1009", "1011" }) {
			((TextView) share(artId).findViewById(R.id.tvAddToWishList)).performClick();
		}
		WishListActivity wishList = start(WishListActivity.class);
		List<TextView> rows = rows(wishList, R.id.llNearWishListResult);
		// The rows follow the order the pieces were added, not their names.
		assertEquals("[Old Plaza Firehouse No. 3, Granite Wave, Ocean Breath Fountain]", texts(rows));
		// Row 1 is piece 1009, so its details show Granite Wave.
		rows.get(1).performClick();
		ArtPieceDetailActivity details = AppLauncher.shown(AppLauncher.<ArtPieceDetailActivity>next(wishList), R.id.dpTitle);
		assertEquals("Granite Wave", ((TextView) details.findViewById(R.id.dpTitle)).getText().toString());
	}

	@Test
	public void recentlyViewedShowsTheViewedPiecesAndOpensOne() throws Exception {
		details("1003");
		details("1009");
		// 1003 is viewed twice but gets only one row.
		details("1003");
		RecentlyViewedActivity recent = start(RecentlyViewedActivity.class);
		List<TextView> rows = rows(recent, R.id.llNearRecentlyViewed);
		assertEquals("[Cascade of Seven Hills, Granite Wave]", texts(rows));
		((ViewGroup) ((ViewGroup) rows.get(1).getParent().getParent()).getChildAt(1)).getChildAt(0).performClick();
		ArtPieceDetailActivity details = AppLauncher.shown(AppLauncher.<ArtPieceDetailActivity>next(recent), R.id.dpTitle);
		assertEquals("Granite Wave", ((TextView) details.findViewById(R.id.dpTitle)).getText().toString());
	}
}
