/*
 * Signs the user in and links to the other account screens; session state is shared with other
 * screens through JVM system properties. onLogin checks the e-mail format, sends the credentials
 * through SignInDAO, and on success reads the "redirect" property that the calling screen set. It
 * clears that property and opens the matching screen, defaulting to settings. logout resets
 * "SignIn", "UserID" and "Token" to the values loadUserProfile treats as signed out. The layout is
 * chosen by exact screen size, and the remaining View-taking methods are click handlers that open
 * other screens.
 */
package eph.crg.xla.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import eph.crg.xla.android.R;
import eph.crg.xla.controller.ResendEmailVerificationDAO;
import eph.crg.xla.controller.SignInDAO;
import eph.crg.xla.model.SignInTO;
import eph.crg.xla.utility.GeneralMethods;
import eph.crg.xla.utility.XLAGlobalProperties;

public class SignInActivity extends Activity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Display display = getWindowManager().getDefaultDisplay();

		// Exact pixel match on width and height; any other size, including rotated ones, uses the
		// hvga layout.
		if (display.getWidth() == 480 && display.getHeight() == 800) {
			setContentView(R.layout.signinwvga);
		}

		else if (display.getWidth() == 480 && display.getHeight() == 640) {
			setContentView(R.layout.signinnew);
		}

		else if (display.getWidth() == 240 && display.getHeight() == 400) {
			setContentView(R.layout.signin240x400);
		}

		else {
			setContentView(R.layout.signinhvga);
		}

	}

	public void onLogin(View v) {
		try {
			SignInTO signInTO = new SignInTO();

			EditText eTxtEmail = (EditText) findViewById(R.id.eTxtSIEmail);
			EditText eTxtPassword = (EditText) findViewById(R.id.eTxtSIPassword);

			GeneralMethods gm = new GeneralMethods();

			// The e-mail format is checked first. Invalid input only shows a toast and never
			// reaches SignInDAO, while the password is passed on with no local check, even when
			// empty.
			if (gm.validateEmail(eTxtEmail.getText().toString())) {

				signInTO.setEmail(eTxtEmail.getText().toString());
				signInTO.setPassword(eTxtPassword.getText().toString());

				// The credentials are sent on a background thread; the result is handled on the UI
				// thread.
				new Thread() { public void run() {
				String signInStatus = SignInDAO.signIn(signInTO);
				runOnUiThread(new Runnable() { public void run() {
				try {

				// Success means the returned status equals LOGIN_SUCCESS, ignoring case; any other
				// status shows "Login Failed".
				if (signInStatus.equalsIgnoreCase(XLAGlobalProperties.LOGIN_SUCCESS)) {
					Toast.makeText(SignInActivity.this, System.getProperty("SignIn").toString(), Toast.LENGTH_LONG).show();

					// finish only marks this screen to close once the handler returns, so the
					// startActivity calls below still run. Back from the next screen then skips
					// the login form.
					finish();

					// Continue to the screen that requested the sign in
					if (System.getProperty("redirect").equalsIgnoreCase("updateprofile")) {
						// "redirect" is cleared before leaving, so a later login with no
						// requesting screen falls through to SettingsActivity.
						System.setProperty("redirect", "");
						finish();

						Intent intent = new Intent();
						intent.setClass(SignInActivity.this, UpdateProfileActivity.class);
						startActivity(intent);
					} else if (System.getProperty("redirect").equalsIgnoreCase("changepassword")) {
						System.setProperty("redirect", "");
						finish();

						Intent intent = new Intent();
						intent.setClass(SignInActivity.this, ChangePasswordActivity.class);
						startActivity(intent);
					} else if (System.getProperty("redirect").equalsIgnoreCase("takeaphoto")) {
						System.setProperty("redirect", "");
						finish();

						Intent intent = new Intent();
						intent.setClass(SignInActivity.this, TakeAPhotoActivity.class);
						startActivity(intent);
					} else {
						System.setProperty("redirect", "");
						finish();
						Intent intent = new Intent();
						intent.setClass(SignInActivity.this, SettingsActivity.class);
						startActivity(intent);
					}
				} else {
					Toast.makeText(SignInActivity.this, "Login Failed", Toast.LENGTH_LONG)
							.show();
				}
				} catch (Exception e) {
					Log.i("Error Sign In", String.valueOf(e.getMessage()));
				}
				}});
				}}.start();
			} else {
				Toast.makeText(this, "Invalid Email Id", Toast.LENGTH_LONG)
						.show();
			}

		} catch (Exception e) {
			Log.i("Error Sign In", String.valueOf(e.getMessage()));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.mnuexit, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.itExit:
			android.os.Process.killProcess(android.os.Process.myPid());
			break;
		}
		return true;
	}

	public void onSignUp(View v) {
		try {
			Intent intent = new Intent(getApplicationContext(), SignUpActivity.class);
			startActivity(intent);
			Log.i("SignUpPageNavigation", "Successfull");
		} catch (Exception e) {
			Log.i("Error SignUp Navigation", String.valueOf(e.getMessage()));
		}
	}

	public void onForgetPassword(View v) {
		try {
			Intent intent = new Intent(getApplicationContext(), ResetPasswordActivity.class);
			startActivity(intent);
			Log.i("ForgetPasswordPageNavigation", "Successfull");
		} catch (Exception e) {
			Log.i("Error ForgetPassword Navigation", String.valueOf(e.getMessage()));
		}
	}

	public void onResendEmailVerification(View v) {
		try {
			Toast.makeText(this, "OnClickResendEmailVerication",
					Toast.LENGTH_LONG).show();
			EditText eTxtEmail = (EditText) findViewById(R.id.eTxtSIEmail);
			GeneralMethods gm = new GeneralMethods();

			// A resend is only requested for a well-formed address. The toast shows whatever the
			// "resendverification" property holds after the call.
			if (gm.validateEmail(eTxtEmail.getText().toString())) {
				ResendEmailVerificationDAO resendEmailVerification = new ResendEmailVerificationDAO();
				// The request is sent on a background thread, and the toast is shown on the UI
				// thread once it has returned.
				new Thread() { public void run() {
				resendEmailVerification
						.resendEmailVerificationDAO(eTxtEmail.getText().toString());
				runOnUiThread(new Runnable() { public void run() {
				Toast.makeText(SignInActivity.this, System.getProperty("resendverification"),
						Toast.LENGTH_LONG).show();
				}});
				}}.start();
			} else {
				Toast.makeText(this, "Invalid Email", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Log.i("Error ResendPassword Navigation", String.valueOf(e.getMessage()));
		}
	}

	public void onLoadChangePassword(View v) {
		try {
			// This screen closes so that ChangePasswordActivity replaces it rather than stacking
			// above it.
			finish();
			Intent intent = new Intent();
			intent.setClass(this, ChangePasswordActivity.class);
			startActivity(intent);
		} catch (Exception e) {
			Log.i("Error ChangePassword", String.valueOf(e.getMessage()));
		}
	}

	public void loadUserProfile(View v) {
		try {

			// All three must hold: non-empty "UserID", non-empty "Token", and "SignIn" equal to
			// "yes" ignoring case. After logout all three fail, so the UPDATE_PROFILE_SIGN_IN
			// message is shown.
			if (System.getProperty("UserID").toString().length() > 0
					&& System.getProperty("Token").toString().length() > 0
					&& System.getProperty("SignIn").toString().equalsIgnoreCase("yes"))
			{
				Intent intent = new Intent();
				intent.setClass(this, UpdateProfileActivity.class);
				startActivity(intent);
			}
			else {
				Toast.makeText(this, XLAGlobalProperties.UPDATE_PROFILE_SIGN_IN,Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Log.i("Error UserProfile", String.valueOf(e.getMessage()));
		}
	}
	
	public void logout(View v) {
		try {
			
			// Resets the session properties and empties both form fields; the user stays on this
			// screen.
			System.setProperty("SignIn", "no");
			System.setProperty("UserID", "");
			System.setProperty("Token", "");
			
			EditText eTxtEmail = (EditText) findViewById(R.id.eTxtSIEmail);
			EditText eTxtPassword = (EditText) findViewById(R.id.eTxtSIPassword);
			
			eTxtEmail.setText("");
			eTxtPassword.setText("");
		} catch (Exception e) {
			Log.i("Error Logout", String.valueOf(e.getMessage()));
		}
	}

	public void onMapView(View v) {
		try {

			// Fixed values for one piece are written to the MM-* properties before the check, so
			// the non-empty test below finds them set and MapViewActivity is started.
			System.setProperty("MM-ARTID", "116660");
			System.setProperty("MM-TITLE", "Bradbury Building");
			System.setProperty("MM-CATID", "116597");
			System.setProperty("MM-LATITUDE", "34.050838");
			System.setProperty("MM-LONGITUDE", "-118.2481272");

			if (System.getProperty("MM-ARTID").toString().length() > 0
					&& System.getProperty("MM-TITLE").toString().length() > 0
					&& System.getProperty("MM-CATID").toString().length() > 0
					&& System.getProperty("MM-LATITUDE").toString().length() > 0
					&& System.getProperty("MM-LONGITUDE").toString().length() > 0) {
				System.setProperty("MM-ARTID", "116660");
				System.setProperty("MM-TITLE", "Bradbury Building");
				System.setProperty("MM-CATID", "116597");
				System.setProperty("MM-LATITUDE", "34.050838");
				System.setProperty("MM-LONGITUDE", "-118.2481272");

				Intent intent = new Intent();
				intent.setClass(this, MapViewActivity.class);
				startActivity(intent);
			}
			else {
				Toast.makeText(this, "No Art Pieces Found", Toast.LENGTH_LONG).show();
			}

		} catch (Exception e) {
			Log.i("Error MapView", String.valueOf(e.getMessage()));
		}
	}

	public void goBack(View v) {
		try {
			finish();
		} catch (Exception e) {
			Log.i("Error Wishlist Go BAck", String.valueOf(e.getMessage()));
		}
	}

	public void searchArtPiece(View v) {
		try {
			Intent intent = new Intent();
			intent.setClass(this, SearchActivity.class);
			startActivity(intent);
		} catch (Exception e) {
			Log.i("Error Search", String.valueOf(e.getMessage()));
		}
	}

	public void onShareIt(View v) {
		try {
			Intent intent = new Intent();
			intent.setClass(this, ShareItActivity.class);
			startActivity(intent);
		} catch (Exception e) {
			Log.i("Error ShareIt", String.valueOf(e.getMessage()));
		}
	}
	
	public void loadMetro(View v) {
		try {
			Log.i("MetroMap","Loading . . .");
			Intent intent = new Intent();
			intent.setClass(this, MetroMapActivity.class);
			startActivity(intent);
		} catch (Exception e) {
			Log.i("Error - LoadLegend", String.valueOf(e.getMessage()));
		}
	}
}
