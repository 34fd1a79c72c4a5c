package eph.crg.xla.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import eph.crg.xla.controller.APPSettingsDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 1: the start. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void newUserIsWelcomedAndReturningUserGoesToTheStartupScreen() throws Exception {
		Activity main = AppLauncher.launch();
		AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Welcome!", shadowOf(welcome).getTitle().toString());
		assertEquals("Learn how to use this app.", shadowOf(welcome).getMessage().toString());
		welcome.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(AboutActivity.class, AppLauncher.next(main).getClass());

		APPSettingsDAO.updateStartUpType(main, "list");
		assertEquals(NearByListActivity.class, AppLauncher.launch().getClass());
	}
}
