/*
 * Checks the More, About, FAQ and Settings screens, mostly by tapping a label and reading which
 * activity Robolectric recorded as started next. Settings are checked two ways: through the toggle
 * images, compared pixel by pixel with the on image, and through SQLiteDBManager.getXLASettings,
 * whose values the tests read from system properties. The sign-in tests register an account with
 * AppLauncher, sign in on the sign-in screen and expect to land on the screen that asked for it.
 * tearDown resets the ExitSystem and sign-in properties, which are global to the JVM and would
 * otherwise carry into the next test.
 */
package eph.crg.xla.view;

import static eph.crg.xla.view.AppLauncher.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import eph.crg.xla.android.R;
import eph.crg.xla.dblayer.SQLiteDBManager;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 20-23: More, About, FAQ and Settings. */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {

	@After
	public void tearDown() {
		System.clearProperty("ExitSystem");
		System.setProperty("SignIn", "no");
		System.setProperty("UserID", "");
		System.setProperty("Token", "");
	}

	/** The screen that a tap on the label starts. */
	private static String opens(Activity screen, String label) {
		click(screen, label);
		// getNextStartedActivity pops the recorded intent, so each call checks the start made by
		// this tap, as long as the tap started one.
		return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
	}

	private static <T extends Activity> T start(Class<T> type) throws Exception {
		// A splash runs first, and the screen under test is then built directly instead of being
		// reached through navigation.
		AppLauncher.splash();
		return Robolectric.buildActivity(type).setup().get();
	}

	@Test
	public void moreOpensItsScreensAndResetsTheSettings() throws Exception {
		MoreActivity more = start(MoreActivity.class);
		String[][] links = { { "About", AboutActivity.class.getName() }, { "FAQ", FAQActivity.class.getName() },
				{ "Settings", SettingsActivity.class.getName() }, { "Nearby", NearByMapActivity.class.getName() },
				{ "Legend", LegendAcitivty.class.getName() }, { "Search", SearchActivity.class.getName() },
				{ "Recently Viewed", RecentlyViewedActivity.class.getName() },
				{ "Wish List", WishListActivity.class.getName() }, { "Metro", MetroMapActivity.class.getName() } };
		// The label doubles as the assertion message, so a failure names the link that went wrong.
		for (String[] link : links) assertEquals(link[0], link[1], opens(more, link[0]));

		click(more, "Podcast Tour");
		WebBrowserActivity browser = AppLauncher.next(more);
		assertEquals("http://itunes.apple.com/podcast/sample-gallery-podcasts/id000000000",
				shadowOf(browser.<android.webkit.WebView>findViewById(R.id.webBrowser)).getLastLoadedUrl());

		SQLiteDBManager db = new SQLiteDBManager(more);
		// The start-up type and one legend are moved away from their defaults first, so the reset
		// has something to undo.
		db.updateStartUpType("list");
		db.updateLegends(0, "116599");
		click(more, "Reset Settings");
		db.getXLASettings();
		assertEquals("map", System.getProperty("startup"));
		assertTrue(db.getLegendStatus("116599"));
	}

	@Test
	public void aboutOpensItsScreensAndExitClosesTheAppThroughTheSplash() throws Exception {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals(NearByMapActivity.class.getName(), opens(about, "Nearby"));
		assertEquals(MoreActivity.class.getName(), opens(about, "More"));
		assertEquals(MoreActivity.class.getName(), opens(about, "Back to More"));
		assertEquals(LegendAcitivty.class.getName(), opens(about, "Legend"));
		assertEquals(SearchActivity.class.getName(), opens(about, "Search"));
		assertEquals(MetroMapActivity.class.getName(), opens(about, "Metro"));

		// The exit menu item finishes About and starts the splash screen, which then closes.
		shadowOf(about).clickMenuItem(R.id.itExit);
		assertTrue(about.isFinishing());
		SplashScreenActivity splash = AppLauncher.next(about);
		assertEquals("Closing", ShadowToast.getTextOfLatestToast());
		assertTrue(splash.isFinishing());
		// The exiting splash finishes without ever starting its thread, which stays in NEW.
		assertEquals(Thread.State.NEW, splash.threadSplashScreen.getState());
		// A fresh splash afterwards still moves on to the main screen, so the exit does not block
		// the next start.
		assertEquals(XLAMainActivity.class, AppLauncher.next(AppLauncher.splash()).getClass());
	}

	@Test
	public void faqShowsItsText() throws Exception {
		MoreActivity more = start(MoreActivity.class);
		click(more, "FAQ");
		FAQActivity faq = AppLauncher.next(more);
		ArrayList<View> found = new ArrayList<>();
		// findViewsWithText with this flag collects every text view whose text contains the
		// question, ignoring case, so one hit means it is shown once.
		faq.getWindow().getDecorView().findViewsWithText(found, "Q: How do I find art near me?", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, found.size());
		click(faq, "Back");
		assertTrue(faq.isFinishing());
	}

	private static boolean on(Activity screen, int id) {
		ImageView toggle = screen.findViewById(id);
		// Bitmap.sameAs compares size, config and pixels, so a toggle counts as on only when it
		// shows exactly the on image.
		return ((BitmapDrawable) toggle.getDrawable()).getBitmap()
				.sameAs(BitmapFactory.decodeResource(screen.getResources(), R.drawable.onbtn));
	}

	@Test
	public void settingsTogglesAreStoredAndShownAndItsLinksClearAndReset() throws Exception {
		SettingsActivity settings = start(SettingsActivity.class);
		int[] toggles = { R.id.ibtnDetectLocation, R.id.ibtnUpdateAlerts, R.id.ibtnListDefault };
		// Defaults line up with the toggles by index: location and alerts start on, the list
		// default starts off.
		boolean[] defaults = { true, true, false };
		for (int i = 0; i < 3; i++) {
			assertEquals(defaults[i], on(settings, toggles[i]));
			settings.findViewById(toggles[i]).performClick();
			assertEquals(!defaults[i], on(settings, toggles[i]));
		}
		SQLiteDBManager db = new SQLiteDBManager(settings);
		// After the flips, location and alerts read no and the start-up type reads list, so the
		// list toggle writes the start-up setting.
		db.getXLASettings();
		assertEquals("no", System.getProperty("detectlocation"));
		assertEquals("no", System.getProperty("updatealerts"));
		assertEquals("list", System.getProperty("startup"));
		// A new settings screen shows the flipped states, so they come from storage, not from the
		// old screen.
		settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		for (int i = 0; i < 3; i++) assertEquals(!defaults[i], on(settings, toggles[i]));

		// One recently viewed entry gives the clear something to remove.
		db.addToRecentlyViewed("1001", "A", "1 Main St", "", "34.05", "-118.24");
		assertEquals(1, db.getRecentlyViewedArtPieces().size());
		settings.findViewById(R.id.ibtnClearRecentlyViewed).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Clear Recently Viewed?", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs whatever the confirm button posted before the entries are counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, db.getRecentlyViewedArtPieces().size());

		settings.findViewById(R.id.ibtnRestoreDefaultSettings).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The restore also updates the toggles of the screen that is already open, not only
		// storage.
		for (int i = 0; i < 3; i++) assertEquals(defaults[i], on(settings, toggles[i]));
		assertEquals("map", System.getProperty("startup"));
	}

	/** Signs in on the sign-in screen that the given one started and returns the screen it goes to. */
	private static Activity signIn(Activity from, String email) throws Exception {
		// from must already have started SignInActivity for next to return it.
		SignInActivity signIn = AppLauncher.next(from);
		signIn.<EditText>findViewById(R.id.eTxtSIEmail).setText(email);
		signIn.<EditText>findViewById(R.id.eTxtSIPassword).setText("secret1");
		click(signIn, "Login");
		// The login result is read only after AppLauncher.settle returns for the sign-in screen.
		AppLauncher.settle(signIn);
		return AppLauncher.next(signIn);
	}

	@Test
	public void settingsAccountLinksAskForSignInAndReturnAfterIt() throws Exception {
		SettingsActivity settings = start(SettingsActivity.class);
		// A new account for this test, whose email is used for every sign-in below.
		String email = AppLauncher.register();

		click(settings, "Login");
		// Tapping Login finishes Settings, and after the sign-in a new Settings screen is the one
		// returned.
		assertTrue(settings.isFinishing());
		settings = (SettingsActivity) signIn(settings, email);
		TextView login = settings.findViewById(R.id.tvLogin);
		assertEquals("Logout", login.getText().toString());
		assertEquals(UpdateProfileActivity.class.getName(), opens(settings, "Update Profile"));
		assertEquals(ChangePasswordActivity.class.getName(), opens(settings, "Change Password"));
		// The same label now logs out, and the SignIn property records it.
		login.performClick();
		assertEquals("Login", login.getText().toString());
		assertEquals("no", System.getProperty("SignIn"));

		click(settings, "Update Profile");
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You must Login to UpdateProfile. \n Do you like to Login?", shadowOf(ask).getMessage().toString());
		// Accepting starts the sign-in screen; after login the user lands on the profile screen
		// filled with the account's email.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		UpdateProfileActivity profile = AppLauncher.settle((UpdateProfileActivity) signIn(settings, email));
		assertEquals(email, profile.<EditText>findViewById(R.id.eUPTXTEMail).getText().toString());

		settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// The sign-in above is still in effect, so this tap logs out, and Change Password must
		// then ask again.
		settings.findViewById(R.id.tvLogin).performClick();
		click(settings, "Change Password");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(ChangePasswordActivity.class, signIn(settings, email).getClass());
	}
}
