/*
 * Drives the app's start under Robolectric, with AppLauncher launching activities and returning
 * the next one each screen started. The first test accepts the welcome dialog of a fresh launch,
 * then stores a list start-up type and checks that a second launch opens the list screen. The
 * second test removes the active network so the splash screen asks whether to go on. Declining
 * kills the process and starts nothing; accepting finishes the splash and moves on.
 */
package eph.crg.xla.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;

import eph.crg.xla.controller.APPSettingsDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** Job 1: the start. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void newUserIsWelcomedAndReturningUserGoesToTheStartupScreen() throws Exception {
		Activity main = AppLauncher.launch();
		AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Welcome!", shadowOf(welcome).getTitle().toString());
		assertEquals("Learn how to use this app.", shadowOf(welcome).getMessage().toString());
		// The positive button leads to the about screen, while MapJobsTest takes the negative one
		// to reach the nearby map.
		welcome.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(AboutActivity.class, AppLauncher.next(main).getClass());

		// The start-up type is written through the activity from the first launch, so the second
		// launch reads the stored value.
		APPSettingsDAO.updateStartUpType(main, "list");
		assertEquals(NearByListActivity.class, AppLauncher.launch().getClass());
	}

	@Test
	public void withoutNetworkTheSplashAsksYesGoesOnNoEndsTheProcess() throws Exception {
		// A null active network info is what makes the splash treat the device as offline and show
		// the question.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		SplashScreenActivity splash = AppLauncher.splash();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Internet Available \n Do you want to Continue?", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs anything the button posted before the kill and the started
		// activities are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertNull(shadowOf(splash).getNextStartedActivity());
		// The app ends through the process kill alone, so the splash itself is never finished.
		assertFalse(splash.isFinishing());

		// The network stays null for the whole test, so a fresh splash asks the same question
		// again.
		splash = AppLauncher.splash();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
		assertEquals(XLAMainActivity.class, AppLauncher.next(splash).getClass());
	}
}
