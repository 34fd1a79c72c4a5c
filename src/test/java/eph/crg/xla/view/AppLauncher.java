package eph.crg.xla.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import eph.crg.xla.TestServer;

import org.robolectric.Robolectric;

/**
 * Starts the app as the launcher would and does the host's part: lets the splash's worker thread
 * finish, runs the main looper and creates each activity that a screen started.
 */
final class AppLauncher {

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
}
