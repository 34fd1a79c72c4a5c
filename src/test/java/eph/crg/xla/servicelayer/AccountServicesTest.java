/*
 * Calls the account service classes directly against the test server and checks each returned
 * status against the XLAGlobalProperties constants. Each test first registers a new address.
 * Signed-in state is carried in System properties rather than in the service objects: overwriting
 * "Token" makes the profile and change-password calls fail. The reset and resend calls report
 * their outcome in the "resendverification" property. Calls must come in order: sign-up before
 * sign-in, and sign-in before the profile and change-password calls.
 */
package eph.crg.xla.servicelayer;

import static org.junit.Assert.assertEquals;

import eph.crg.xla.TestServer;
import eph.crg.xla.model.ChangePasswordTO;
import eph.crg.xla.model.SignInTO;
import eph.crg.xla.model.SignUpTO;
import eph.crg.xla.model.UserProfileTO;
import eph.crg.xla.utility.XLAGlobalProperties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account calls against the server stand-in, each with a success and a refusal. */
@RunWith(RobolectricTestRunner.class)
public class AccountServicesTest {
	/**
	 * The address used by every call in one test; setUp makes it new each time so accounts left on
	 * the server by earlier tests never cause a duplicate-email refusal.
	 */
	private String email;

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		email = "ann" + System.nanoTime() + "@example.com";
	}

	/**
	 * Returns the service's status string; the password secret1 is the one the other tests sign in
	 * and change with.
	 */
	private String signUp(String mail) {
		SignUpTO signUp = new SignUpTO();
		signUp.setFirstName("Ann");
		signUp.setLastName("Lee");
		signUp.setPassword("secret1");
		signUp.seteMail(mail);
		return new SignUpSC().signUp(signUp);
	}

	/**
	 * Uses the email field, so only the password varies between calls.
	 */
	private String signIn(String password) {
		SignInTO signIn = new SignInTO();
		signIn.setEmail(email);
		signIn.setPassword(password);
		return new SignInSC().signIn(signIn);
	}

	/**
	 * The transfer object names no account, so the server must find the account from the session
	 * that signIn left; the last assertion of profileIsReadAndKeptForTheSessionOnly relies on
	 * this.
	 */
	private String changePassword(String oldPassword, String newPassword) {
		ChangePasswordTO change = new ChangePasswordTO();
		change.setOldPassword(oldPassword);
		change.setNewPassword(newPassword);
		return new ChangePasswordSC().changePassword(change);
	}

	@Test
	public void signUpRefusesAKnownEmail() {
		assertEquals(XLAGlobalProperties.STATUS_REGISTRATION, signUp(email));
		// The same address a second time is refused with STATUS_EMAIL_ALREADY_EXISTS instead of
		// STATUS_REGISTRATION.
		assertEquals(XLAGlobalProperties.STATUS_EMAIL_ALREADY_EXISTS, signUp(email));
	}

	@Test
	public void signInChecksThePasswordAndChangePasswordTheOldOne() {
		signUp(email);
		assertEquals(XLAGlobalProperties.LOGIN_FAILED, signIn("wrong"));
		assertEquals(XLAGlobalProperties.LOGIN_SUCCESS, signIn("secret1"));
		// A wrong old password is refused and leaves secret1 valid, so the next change with
		// secret1 succeeds; after that secret1 no longer signs in.
		assertEquals(XLAGlobalProperties.UNSUCCESSFULL_CHANGE_PASSWORD, changePassword("wrong", "secret2"));
		assertEquals(XLAGlobalProperties.PASSWORD_UPDATED_SUCCESSFULLY, changePassword("secret1", "secret2"));
		assertEquals(XLAGlobalProperties.LOGIN_FAILED, signIn("secret1"));
		assertEquals(XLAGlobalProperties.LOGIN_SUCCESS, signIn("secret2"));
	}

	@Test
	public void profileIsReadAndKeptForTheSessionOnly() {
		signUp(email);
		signIn("secret1");
		UserProfileSC profiles = new UserProfileSC();
		UserProfileTO profile = profiles.getUserProfile();
		assertEquals(email, profile.getEmail());
		profile.setFirstName("Anna");
		assertEquals("success", profiles.updateUserProfile(profile));
		assertEquals("Anna", profiles.getUserProfile().getFirstName());

		// Replacing the token makes the session stale: the profile comes back with an empty email
		// and "UserProfile" set to "NotFound", and a change with the correct old password is
		// refused.
		System.setProperty("Token", "stale");
		assertEquals("", profiles.getUserProfile().getEmail());
		assertEquals("NotFound", System.getProperty("UserProfile"));
		assertEquals(XLAGlobalProperties.UNSUCCESSFULL_CHANGE_PASSWORD, changePassword("secret1", "secret2"));
	}

	@Test
	public void resetAndResendReportWhetherTheEmailIsKnown() {
		signUp(email);
		assertEquals(XLAGlobalProperties.STATUS_SUCCESS, new ResetPasswordSC().resendResetPassword(email));
		// The reset call's message is read from the "resendverification" property; the
		// resend-verification calls below write the same property and are expected to give the
		// same message for a known and an unknown address.
		String known = System.getProperty("resendverification");
		new ResetPasswordSC().resendResetPassword("nobody@example.com");
		String unknown = System.getProperty("resendverification");
		new ResendEmailVerificationSC().resendEmailVerification(email);
		assertEquals(known, System.getProperty("resendverification"));
		new ResendEmailVerificationSC().resendEmailVerification("nobody@example.com");
		assertEquals(unknown, System.getProperty("resendverification"));
		assertEquals("Email sent", known);
		assertEquals("Email not found", unknown);
	}
}
