package eph.crg.xla.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import eph.crg.xla.TestServer;
import eph.crg.xla.model.SignUpTO;
import eph.crg.xla.servicelayer.SignUpSC;
import eph.crg.xla.utility.XLAGlobalProperties;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher would and does the host's part: lets the splash's worker thread
 * finish, runs the main looper and creates each activity that a screen started.
 */
public final class AppLauncher {

	static SplashScreenActivity splash() throws Exception {
		TestServer.start();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
		splash.threadSplashScreen.join();
		shadowOf(Looper.getMainLooper()).idle();
		return splash;
	}

	/** The app's first screen after the splash (XLAMainActivity and where it goes). */
	static Activity launch() throws Exception {
		Activity main = next(splash());
		Intent intent = shadowOf(main).peekNextStartedActivity();
		return intent == null ? main : next(main);
	}

	/** Creates the activity that the given one started last. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Runs the main looper until what a screen's background thread hands back to it is there (at most 5 s). */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Waits for the background threads that the given class started, then runs the main looper. */
	public static void joinThreadsOf(Class<?> owner) {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			try {
				if (t.getClass().getEnclosingClass() == owner) t.join(5000);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen, once its background thread has filled the text view with the given id. */
	static <T extends Activity> T shown(T screen, int id) throws InterruptedException {
		TextView view = (TextView) screen.findViewById(id);
		await(() -> view.length() > 0);
		return screen;
	}

	/** The screen, once its own background threads have ended and the main looper has run what they handed to it. */
	static <T extends Activity> T settle(T screen) {
		joinThreadsOf(screen.getClass());
		return screen;
	}

	/** Clicks the clickable view labelled exactly so, then runs the main looper. */
	static void click(Activity screen, String label) {
		ArrayList<View> found = new ArrayList<View>();
		screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (v.isClickable() && ((TextView) v).getText().toString().equals(label)) {
				v.performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no " + label);
	}

	/** The device's last known location is downtown LA, and the app may read it. */
	public static void placeDeviceDowntown() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(34.0522);
		here.setLongitude(-118.2437);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
	}

	/** Registers a new account on the server with the password secret1; returns its e-mail. */
	static String register() {
		String email = "ann" + System.nanoTime() + "@example.com";
		SignUpTO signUp = new SignUpTO();
		signUp.setFirstName("Ann");
		signUp.setLastName("Lee");
		signUp.setPassword("secret1");
		signUp.seteMail(email);
		assertEquals(XLAGlobalProperties.STATUS_REGISTRATION, new SignUpSC().signUp(signUp));
		return email;
	}
}
