/*
 * Registers a new account. onSubmitClick reads the form fields, runs local checks, then fills a
 * SignUpTO and passes it to SignUpSC.signUp, whose returned string is shown as a toast. The layout
 * is chosen by exact screen size, and the menu offers an exit that ends the process.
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
import eph.crg.xla.model.SignUpTO;
import eph.crg.xla.servicelayer.SignUpSC;
import eph.crg.xla.utility.GeneralMethods;
import eph.crg.xla.utility.XLAGlobalProperties;

public class SignUpActivity extends Activity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		Display display = getWindowManager().getDefaultDisplay(); 
		  
		// Exact pixel match on width and height; anything else gets the hvga layout.
		if(display.getWidth()==480 && display.getHeight()==800){
			setContentView(R.layout.signupwvga);
		}
		
		else if(display.getWidth()==480 && display.getHeight()==640){
			setContentView(R.layout.signupnew);
		}
		
		else if(display.getWidth()==240 && display.getHeight()==400){
			setContentView(R.layout.signup240x400);
		} 
		
		else{
			setContentView(R.layout.signuphvga);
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
	
	public void onSubmitClick(View v){
		EditText eTxtSUFirstName = (EditText) findViewById(R.id.eTxtSUFirstName);
		EditText eTxtSULastName = (EditText) findViewById(R.id.eTxtSULastName);
		EditText eTxtSUPassword = (EditText) findViewById(R.id.eTxtSUPassword);
		EditText eTxtSURPassword = (EditText) findViewById(R.id.eTxtSUReTypePassword);
		EditText eTxtSUEMail = (EditText) findViewById(R.id.eTxtSUEMail);
		
		// The checks run in order, and the first failure picks the toast. Passwords must match
		// exactly, case-sensitive, then the e-mail must pass validateEmail, then both names must
		// be longer than three characters.
		if(eTxtSUPassword.getText().toString().equals(eTxtSURPassword.getText().toString()))
		{
			GeneralMethods gm = new GeneralMethods();
			if(gm.validateEmail(eTxtSUEMail.getText().toString())){
				// The limit is strictly more than 3 characters: "Ann" (length 3) is rejected and
				// "Anne" (length 4) is accepted.
				if ((eTxtSUFirstName.getText().toString().length()> 3) && (eTxtSULastName.getText().toString().length()> 3))
				{
					SignUpTO signUpTO = new SignUpTO(); 
					
					signUpTO.setFirstName(eTxtSUFirstName.getText().toString());
					signUpTO.setLastName(eTxtSULastName.getText().toString());
					signUpTO.seteMail(eTxtSUEMail.getText().toString());
					signUpTO.setPassword(eTxtSUPassword.getText().toString());
					
					SignUpSC signUpSC = new SignUpSC();
					// The service's result string is shown as is. The screen stays open whether
					// signUp reports success or failure.
					// The request is sent on a background thread, and the toast is shown on the
					// UI thread.
					new Thread() { public void run() {
					String result = signUpSC.signUp(signUpTO);
					
					runOnUiThread(new Runnable() { public void run() {
					Toast.makeText(SignUpActivity.this, result, Toast.LENGTH_LONG).show();
					}});
					}}.start();
				}
				else
				{
					Toast.makeText(this, XLAGlobalProperties.ERROR_MSG_FIRSTNAME_AND_LASTNAME, Toast.LENGTH_LONG).show();
				}
			}
			else
			{
				Toast.makeText(this,XLAGlobalProperties.STATUS_INVALID_EMAIL, Toast.LENGTH_LONG).show();
			}
		}
		else
		{
			Toast.makeText(this, "Password Not Matched . . .", Toast.LENGTH_LONG).show();
		}
	}
	
	public void goBack(View v) {
		try {
			finish();
		} catch (Exception e) {
			Log.i("Error Wishlist Go BAck", String.valueOf(e.getMessage()));
		}
	}

}
