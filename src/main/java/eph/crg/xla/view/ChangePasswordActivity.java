/*
 * Lets a signed-in user change their password. onCreate picks a layout by exact screen size.
 * onChangePassword, taking a View so it can act as a click handler, checks session state held in
 * process-wide system properties and validates the three password fields. It then hands the old
 * and new passwords to ChangePasswordSC. On the success message the session properties are cleared
 * and SettingsActivity opens, so a new sign-in is needed; every outcome is reported with a toast,
 * and the menu's exit item kills the whole process.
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
import eph.crg.xla.model.ChangePasswordTO;
import eph.crg.xla.servicelayer.ChangePasswordSC;
import eph.crg.xla.utility.XLAGlobalProperties;

public class ChangePasswordActivity extends Activity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Display display = getWindowManager().getDefaultDisplay();
		
		// Only exact pixel sizes match: 480x800 selects the WVGA layout, while 320x480 or 800x480
		// fall through to the default layout.
		if(display.getWidth()==480 && display.getHeight()==800)
		{
			setContentView(R.layout.changepasswordwvga);
		}
		else if(display.getWidth()==480 && display.getHeight()==640  )
		{
			setContentView(R.layout.changepasswordnew);
		}
		else if(display.getWidth()==240 && display.getHeight()==400  )
		{
			setContentView(R.layout.changepassword240x400);
		}
		else
		{
			setContentView(R.layout.changepassswordhvga);
		}
		
	}// Oncreate closed

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();

		inflater.inflate(R.menu.mnuexit, menu);

		return true;

	}// onCreateOptionsMenu closed

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.itExit:

			// Ends the whole process, not only this screen, so no other activity's finish
			// callbacks run.
			android.os.Process.killProcess(android.os.Process.myPid());

			break;
		}// switch() closed

		return true;

	}// Override Method

	public void onChangePassword(View view) {
		try

		{
			// Session state lives in system properties shared across the process. An unset one
			// counts as signed out, so the sign-in message appears.
			if (System.getProperty("UserID", "").toString().length() > 0
					&& System.getProperty("Token", "").toString().length() > 0
					&& System.getProperty("SignIn", "no").toString()
							.equalsIgnoreCase("yes"))

			{
				EditText etxtOldPassword = (EditText) findViewById(R.id.eCPTxtOldPassword);

				EditText etxtNewPassword = (EditText) findViewById(R.id.eCPTxtNewPassword);

				EditText etxtNewReTypePassword = (EditText) findViewById(R.id.eCPTxtNewReTypePassword);

				// The checks run in a fixed order and stop at the first failure, each with its own
				// toast: old password blank, new password blank, new and retyped passwords differ,
				// new password equals old.
				if (etxtOldPassword.getText().length() > 0)

				{

					if (etxtNewPassword.getText().toString().length() > 0)

					{
						if (etxtNewPassword
								.getText()
								.toString()
								.equals(etxtNewReTypePassword.getText()
										.toString()))

						{
							if (!etxtOldPassword
									.getText()
									.toString()
									.equals(etxtNewPassword
											.getText().toString())) {
								
							
			
								ChangePasswordSC objChangePassWordSC = new ChangePasswordSC();
								ChangePasswordTO objChangePasswordTO = new ChangePasswordTO();
								objChangePasswordTO.setNewPassword(etxtNewPassword
										.getText().toString());
								objChangePasswordTO.setOldPassword(etxtOldPassword
										.getText().toString());
								// Returns a message string. Only an exact match with
								// PASSWORD_UPDATED_SUCCESSFULLY counts as success; any other text
								// is treated as an error message.
								// The request is sent on a background thread, and its result is
								// handled on the UI thread.
								new Thread() { public void run() {
								String strResponse = objChangePassWordSC
										.changePassword(objChangePasswordTO);
								runOnUiThread(new Runnable() { public void run() {
								try {
	
								if (strResponse.equals(XLAGlobalProperties.PASSWORD_UPDATED_SUCCESSFULLY))
									
															
								// Successfully change the password
	
								{
									// Clearing these ends the session, so the user must sign in
									// again with the new password. finish removes this screen from
									// the back stack before SettingsActivity opens.
									System.setProperty("UserID", "");
									System.setProperty("Token", "");
									System.setProperty("SignIn", "no");
									System.setProperty("redirect","");
									finish();
									Intent intentTabs = new Intent();
									intentTabs
											.setClass(ChangePasswordActivity.this, SettingsActivity.class);
									startActivity(intentTabs);
								}
	
								// Runs for success and failure alike, so the returned response
								// text is always shown.
								Toast.makeText(ChangePasswordActivity.this, strResponse, Toast.LENGTH_LONG)
										.show();
								} catch (Exception ex) {
									ex.printStackTrace();
								}
								}});
								}}.start();
								
								}

							else
							{
								Toast.makeText(this, XLAGlobalProperties.SAME_OLD_NEW_PASSWORD,
										Toast.LENGTH_LONG).show();
							}
										
						}
						else

						{
							Toast.makeText(this, XLAGlobalProperties.PASSWORD_NOT_MATCHED,
									Toast.LENGTH_LONG).show();
							
						}
						

					}
					else

					{
						Toast.makeText(this, XLAGlobalProperties.PASSWORD_LENGTH_ERROR, Toast.LENGTH_LONG)
								.show();
					}

				}

				else

				{
					Toast.makeText(this, XLAGlobalProperties.PASSWORD_BLANK,
							Toast.LENGTH_LONG).show();
				}

			}
			else

			{
				Toast.makeText(this, XLAGlobalProperties.CHANGEPASSWORD_SIGN_IN,
						Toast.LENGTH_LONG).show();
			}

		}

		catch (Exception ex)

		{
			ex.printStackTrace();
		}

	}

	/**
	 * Opens MetroMapActivity on top of this screen; failures are logged rather than shown to the
	 * user.
	 */
	public void loadMetro(View view) {

		try {
			Log.i("MetroMap", "Loading . . .");

			Intent intentMetromap = new Intent();

			intentMetromap.setClass(this, MetroMapActivity.class);

			startActivity(intentMetromap);

		} catch (Exception ex) {
			Log.i("Error - LoadLegend", String.valueOf(ex.getMessage()));
		}

	}
	
	/**
	 * Finishing returns to whichever activity started this one.
	 */
	public void goBack(View vw)
	{
		
		try
		{
			this.finish();
			
		}
		catch(Exception ex)
		{
			Log.i("Error Wishlist Go BAck", String.valueOf(ex.getMessage()));
		}
		
	}

}
