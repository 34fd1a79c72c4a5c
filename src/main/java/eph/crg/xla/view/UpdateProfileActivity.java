/*
 * Shows the signed-in user's e-mail, first name and last name in editable fields and sends edits
 * back through UserProfileSC. Loading happens once in onCreate, and only when the shared System
 * properties say a user is signed in with a non-empty id and token; otherwise a sign-in prompt is
 * shown. Saving builds a fresh UserProfileTO from the three fields, reports the returned status,
 * then replaces this screen with SettingsActivity.
 */
package eph.crg.xla.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import eph.crg.xla.android.R;
import eph.crg.xla.model.UserProfileTO;
import eph.crg.xla.servicelayer.UserProfileSC;
import eph.crg.xla.utility.XLAGlobalProperties;

public class UpdateProfileActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Display display = getWindowManager().getDefaultDisplay();

		// Layout depends on exact screen size; 240x400 and all other sizes use the HVGA layout.
		if (display.getWidth() == 480 && display.getHeight() == 800) {
			setContentView(R.layout.userprofilewvga);
		}

		else if (display.getWidth() == 480 && display.getHeight() == 640) {
			setContentView(R.layout.userprofilenew);
		} else {
			setContentView(R.layout.userprofilehvga);
		}

		try {
			// All three checks must pass. SignIn is compared ignoring case, so yes and YES both
			// qualify, while the no set at launch fails.
			if (System.getProperty("UserID").toString().length() > 0 && System.getProperty("Token").toString().length() > 0
					&& System.getProperty("SignIn").toString().equalsIgnoreCase("yes")) {

				UserProfileSC userProfileSC = new UserProfileSC();
				// The profile is fetched on a background thread, and the toast and the fields are
				// set on the UI thread.
				new Thread() { public void run() {
				UserProfileTO userProfileTO = userProfileSC.getUserProfile();
				runOnUiThread(new Runnable() { public void run() {
				try {
				// The toast shows the UserProfile System property, not the object just returned.
				Toast.makeText(UpdateProfileActivity.this, System.getProperty("UserProfile").toString(), Toast.LENGTH_LONG).show();
				EditText eTxtEmail = (EditText) findViewById(R.id.eUPTXTEMail);
				EditText eTxtFirstName = (EditText) findViewById(R.id.eUPTXTFirstName);
				EditText eTxtLastName = (EditText) findViewById(R.id.eUPTXTLastName);

				// Fields are filled from the returned profile only on this signed-in path;
				// otherwise they keep the layout's defaults.
				eTxtEmail.setText(userProfileTO.getEmail().toString());
				eTxtFirstName.setText(userProfileTO.getFirstName().toString());
				eTxtLastName.setText(userProfileTO.getLastName().toString());
				} catch (Exception e) {
					Toast.makeText(UpdateProfileActivity.this, String.valueOf(e.getMessage()), Toast.LENGTH_LONG).show();
				}
				}});
				}}.start();

			} else {
				Toast.makeText(this, XLAGlobalProperties.UPDATE_PROFILE_SIGN_IN, Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Toast.makeText(this, String.valueOf(e.getMessage()), Toast.LENGTH_LONG).show();

		}
	}

	public void onUpdatePropfile(View v) {

		UserProfileTO userProfileTO= new UserProfileTO();
		try {
			EditText eTxtEmail = (EditText) findViewById(R.id.eUPTXTEMail);
			EditText eTxtFirstName = (EditText) findViewById(R.id.eUPTXTFirstName);
			EditText eTxtLastName = (EditText) findViewById(R.id.eUPTXTLastName);

		    userProfileTO.setEmail(eTxtEmail.getText().toString());
		    userProfileTO.setFirstName(eTxtFirstName.getText().toString());
		    userProfileTO.setLastName(eTxtLastName.getText().toString());
		    
		    UserProfileSC userProfileSC = new UserProfileSC();
		    // The service's status string is shown to the user as it is, whatever it reports.
		    // The update is sent on a background thread, and its result is handled on the UI thread.
		    new Thread() { public void run() {
		    String status=  userProfileSC.updateUserProfile(userProfileTO);  
		    runOnUiThread(new Runnable() { public void run() {
		    try {
		    Toast.makeText(UpdateProfileActivity.this, status, Toast.LENGTH_LONG).show();
		    
		    // finish comes before starting SettingsActivity, so this screen leaves the back stack
		    // and Back from settings does not reopen it.
		    UpdateProfileActivity.this.finish();

			Intent mainIntent = new Intent();
			mainIntent.setClass(UpdateProfileActivity.this, SettingsActivity.class);
			startActivity(mainIntent);
		    } catch (Exception e) {
		    	e.printStackTrace();
		    }
		    }});
		    }}.start();

		} catch (Exception e) {

			// A failure before finish leaves the user on this screen with no message; the trace
			// goes only to the log.
			e.printStackTrace();

		}

	}

	
	/**
	 * This method is used to load 
	 * the Menu Handler.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.mnuexit, menu);
		return true;
	}

	/**
	 * This method is used to handle
	 * the menu option Items.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		case R.id.itExit:// Exit the Application
			// Exit kills the whole process, not just this activity.
			Process.killProcess(Process.myPid());
			break;

		}

		return true;
	}


	/**
	 * This method is used to 
	 * Launch the Metro Map
	 * @param v
	 */
			
	public void loadMetro(View v) {
		try {
			Log.i("MetroMap", "Loading . . .");
			Intent intent = new Intent();
			intent.setClass(this, MetroMapActivity.class);
			startActivity(intent);

		} catch (Exception e) {
			Log.i("Error - LoadLegend", String.valueOf(e.getMessage()));
		}

	}
	
	public void goBack(View v) {
		
		try
		{
		finish();
		}
		catch (Exception e) {
			Log.i("Error Wishlist Go BAck", String.valueOf(e.getMessage()));
		}

	}
	
	

}
