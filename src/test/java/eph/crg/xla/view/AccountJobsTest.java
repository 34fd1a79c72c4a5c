/*
 * Drives the account screens through Robolectric: it types into EditTexts by id, clicks views by
 * their label with AppLauncher.click, and reads the latest toast. setUp runs the splash so that
 * the database and the test server are ready. The @After method clears the System properties that
 * hold the session so the next test starts signed out. After a click whose work runs on a
 * background thread, AppLauncher.settle waits for that thread and runs the main looper before the
 * toast is read. AppLauncher.next creates the activity the screen started, so a flow hops from
 * screen to screen the way the app's own intents lead.
 */
package eph.crg.xla.view;

import static eph.crg.xla.view.AppLauncher.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import eph.crg.xla.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 24-28: the account screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	/**
	 * A new address for each test, so sign-up never meets an account made by an earlier test.
	 */
	private String email;

	@Before
	public void setUp() throws Exception {
		// database ready, signed out, no redirect; the main screen it started is not needed
		shadowOf(AppLauncher.splash()).getNextStartedActivity();
		email = "acc" + System.nanoTime() + "@example.com";
	}

	@After
	public void signOut() {
		// The session lives in these four properties; resetting them here keeps one test's sign-in
		// from leaking into the next.
		System.setProperty("SignIn", "no");
		System.setProperty("UserID", "");
		System.setProperty("Token", "");
		System.setProperty("redirect", "");
	}

	private static <T extends Activity> T open(Class<T> type) {
		// setup() takes the activity through create, start and resume without extras, the way a
		// test opens a screen on its own.
		return Robolectric.buildActivity(type).setup().get();
	}

	/**
	 * The id must name an EditText; setText replaces any earlier text, so helpers can retype a
	 * field between attempts.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String toast() {
		// Only the newest toast is kept visible here, so each check must follow the action that
		// shows it.
		return ShadowToast.getTextOfLatestToast();
	}

	private static String signUp(SignUpActivity s, String first, String mail, String password, String retype) {
		type(s, R.id.eTxtSUFirstName, first);
		// The last name is fixed; updateProfileKeepsTheEditsAndOpensSettings later expects "Leeds"
		// to be read back.
		type(s, R.id.eTxtSULastName, "Leeds");
		type(s, R.id.eTxtSUEMail, mail);
		type(s, R.id.eTxtSUPassword, password);
		type(s, R.id.eTxtSUReTypePassword, retype);
		click(s, "Submit");
		// Sign-up finishes on a background thread, so settle must run before the toast is read.
		AppLauncher.settle(s);
		return toast();
	}

	private static void login(SignInActivity s, String mail, String password) {
		type(s, R.id.eTxtSIEmail, mail);
		type(s, R.id.eTxtSIPassword, password);
		click(s, "Login");
		// Returns nothing; callers read the toast or take the next started screen.
		AppLauncher.settle(s);
	}

	/** Settings while signed out: the link asks to sign in; Ok opens the sign-in screen. */
	private SignInActivity signInFromSettings(String link) throws Exception {
		// Precondition: the account must exist before Settings sends the user to sign in.
		assertEquals("Please check your email for verification", signUp(open(SignUpActivity.class), "Anne", email, "secret1", "secret1"));
		SettingsActivity settings = open(SettingsActivity.class);
		click(settings, link);
		// The positive button of the sign-in prompt starts SignInActivity, which next() then
		// creates from the Settings screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		return AppLauncher.next(settings);
	}

	@Test
	public void signInOpensSettingsResendsAndLogsOut() throws Exception {
		signUp(open(SignUpActivity.class), "Anne", email, "secret1", "secret1");
		SettingsActivity settings = open(SettingsActivity.class);
		click(settings, "Login");
		SignInActivity signIn = AppLauncher.next(settings);
		// An address without "@" is refused as "Invalid Email Id" before any password check.
		login(signIn, "ann.example.com", "secret1");
		assertEquals("Invalid Email Id", toast());
		login(signIn, email, "wrong");
		assertEquals("Login Failed", toast());
		// The email field still holds the registered address from the previous login attempt, and
		// the resend reports "Email sent".
		click(signIn, "Resend Email");
		AppLauncher.settle(signIn);
		assertEquals("Email sent", toast());
		login(signIn, email, "secret1");
		// A successful login returns to Settings, whose login link now reads Logout.
		assertEquals("Logout", text(AppLauncher.next(signIn), R.id.tvLogin));

		// A fresh sign-in screen while signed in: Profile starts UpdateProfileActivity; after
		// Logout the same tap only shows a toast and starts nothing.
		signIn = open(SignInActivity.class);
		click(signIn, "Profile");
		assertEquals(UpdateProfileActivity.class.getName(),
				shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
		click(signIn, "Logout");
		click(signIn, "Profile");
		assertEquals("You Must SignIn to Update/View Password", toast());
		assertNull(shadowOf(signIn).getNextStartedActivity());
	}

	@Test
	public void signUpMakesAnAccountThatSignsIn() throws Exception {
		SignInActivity signIn = open(SignInActivity.class);
		click(signIn, "Sign Up");
		SignUpActivity signUp = AppLauncher.next(signIn);
		// Checks come in this order: mismatched retype, malformed email, then the name check,
		// under which "Ann" draws the empty-name message while "Anne" passes; only then is the
		// account created, and a second try hits the duplicate-email message.
		assertEquals("Password Not Matched . . .", signUp(signUp, "Anne", email, "secret1", "secret2"));
		assertEquals("INVALID EMAIL", signUp(signUp, "Anne", "anne@", "secret1", "secret1"));
		assertEquals("Firstname and Lastname should not be Empty", signUp(signUp, "Ann", email, "secret1", "secret1"));
		assertEquals("Please check your email for verification", signUp(signUp, "Anne", email, "secret1", "secret1"));
		assertEquals("EMAIL ALREADY EXITS", signUp(signUp, "Anne", email, "secret1", "secret1"));
		// The original sign-in screen is still alive after the sign-up screen, so login can run on
		// it directly.
		login(signIn, email, "secret1");
		assertEquals(SettingsActivity.class, AppLauncher.next(signIn).getClass());
		assertEquals("yes", System.getProperty("SignIn"));
	}

	@Test
	public void resetPasswordSendsAWellFormedEmail() throws Exception {
		SignInActivity signIn = open(SignInActivity.class);
		click(signIn, "Forgot Password");
		ResetPasswordActivity reset = AppLauncher.next(signIn);
		type(reset, R.id.eTxtRPEmail, email);
		click(reset, "Reset Password");
		AppLauncher.settle(reset);
		// The reset toast is expected to read "SUCCESS" for this address.
		assertEquals("SUCCESS", toast());
		type(reset, R.id.eTxtRPEmail, "nobody@");
		click(reset, "Reset Password");
		// No settle here: the malformed address is refused at once, before any background work.
		assertEquals("Invalid Email", toast());
	}

	@Test
	public void changePasswordEndsTheSessionAndTheNewPasswordSignsIn() throws Exception {
		SignInActivity signIn = signInFromSettings("Change Password");
		login(signIn, email, "secret1");
		ChangePasswordActivity change = AppLauncher.next(signIn);
		// Each row is old password, new password, retyped password and the expected toast. Order
		// matters: the successful update ends the session, so the last row is refused as signed
		// out even though secret2 is then the correct old password.
		String[][] cases = { { "", "secret2", "secret2", "Password Cannot be Blank" },
				{ "secret1", "", "", "Password Must Not Be Empty" },
				{ "secret1", "secret2", "secret3", "Password Not Matched" },
				{ "secret1", "secret1", "secret1", "New and Old Password Should Not Be Same" },
				{ "wrong", "secret2", "secret2", "Change Password Unsuccessfull !!!" },
				{ "secret1", "secret2", "secret2", "Password Updated Successfully." },
				{ "secret2", "secret3", "secret3", "You Must SignIn to Change Password" } };
		for (String[] c : cases) {
			type(change, R.id.eCPTxtOldPassword, c[0]);
			type(change, R.id.eCPTxtNewPassword, c[1]);
			type(change, R.id.eCPTxtNewReTypePassword, c[2]);
			click(change, "Change Password");
			AppLauncher.settle(change);
			assertEquals(c[3], toast());
			if (c[3].startsWith("Password Updated")) { // signed out, back on Settings
				// After a successful update the screen starts Settings, and its login link reads
				// Login again.
				assertEquals("Login", text(AppLauncher.next(change), R.id.tvLogin));
			}
		}
		signIn = open(SignInActivity.class);
		login(signIn, email, "secret1");
		// The old password no longer signs in; the new one does and leads to Settings.
		assertEquals("Login Failed", toast());
		login(signIn, email, "secret2");
		assertEquals(SettingsActivity.class, AppLauncher.next(signIn).getClass());
	}

	@Test
	public void updateProfileKeepsTheEditsAndOpensSettings() throws Exception {
		SignInActivity signIn = signInFromSettings("Update Profile");
		login(signIn, email, "secret1");
		// The profile fields are filled by a background thread, so the new screen is settled
		// before they are read.
		UpdateProfileActivity profile = AppLauncher.settle(AppLauncher.next(signIn));
		assertEquals(email, text(profile, R.id.eUPTXTEMail));
		assertEquals("Anne", text(profile, R.id.eUPTXTFirstName));
		assertEquals("Leeds", text(profile, R.id.eUPTXTLastName));
		type(profile, R.id.eUPTXTFirstName, "Annie");
		click(profile, "Update");
		AppLauncher.settle(profile);
		assertEquals("success", toast());
		// A successful update starts Settings, from which Update Profile is opened again.
		SettingsActivity settings = AppLauncher.next(profile);
		click(settings, "Update Profile");
		// The reopened profile shows "Annie", so the edit was stored on the server and not only in
		// the old screen.
		assertEquals("Annie", text(AppLauncher.settle(AppLauncher.next(settings)), R.id.eUPTXTFirstName));
	}
}
