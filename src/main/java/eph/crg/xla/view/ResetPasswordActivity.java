/*
 * Shows a form for requesting a password reset by email. onCreate picks a layout by exact screen
 * size. resetPassword reads the eTxtRPEmail field and checks it with GeneralMethods.validateEmail.
 * Only if the check passes does it hand the address to ResetPasswordSC.resendResetPassword and
 * show the returned text as a toast and in the log; else it shows "Invalid Email". The other
 * handlers open the metro map, finish the screen, or end the process from the menu.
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
import eph.crg.xla.servicelayer.ResetPasswordSC;
import eph.crg.xla.utility.GeneralMethods;

public class ResetPasswordActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Display display = getWindowManager().getDefaultDisplay();
		
		// Only exact size matches pick a special layout; any other size, such as 320x480, gets the
		// hvga layout.
		if(display.getWidth()==480 && display.getHeight()==800)
        {
			setContentView(R.layout.resetpassowordwvga);
        }
        else if(display.getWidth()==480 && display.getHeight()==640)
        {
        	setContentView(R.layout.resetpasswordnew);
        }
        else if(display.getWidth()==240 && display.getHeight()==400)
        {
        	setContentView(R.layout.resetpassword240x400);
        }
        else
        {
        	setContentView(R.layout.resetpasswordhvga);
        }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		
		MenuInflater menuInflator = getMenuInflater();
		menuInflator.inflate(R.menu.mnuexit, menu);
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        

        switch (item.getItemId()) {
        case R.id.itExit:
			// Ends the whole process, not just this screen.
			android.os.Process.killProcess(android.os.Process.myPid());
        	return true;
            
        default:
            return true;
        }
       
    }
	
	
	public void resetPassword(View v)
	{
		ResetPasswordSC resetPassword = new ResetPasswordSC();
		EditText eTxtResetPassword = (EditText)findViewById(R.id.eTxtRPEmail);
		GeneralMethods gm = new GeneralMethods();
		
		// An address that fails validation gets "Invalid Email" and no reset call.
		if(gm.validateEmail(eTxtResetPassword.getText().toString())){
			// The returned string is shown to the user unchanged, so its wording comes from
			// ResetPasswordSC.
			// The request is sent on a background thread, and the result is shown on the UI thread.
			new Thread() { public void run() {
			String result = resetPassword.resendResetPassword(eTxtResetPassword.getText().toString());
			runOnUiThread(new Runnable() { public void run() {
			Toast toast = Toast.makeText(ResetPasswordActivity.this,result, Toast.LENGTH_LONG);
			toast.show();		
			Log.i("Reset Password", result);
			}});
			}}.start();
		}
		else{
			Toast.makeText(this, "Invalid Email", Toast.LENGTH_LONG).show();
		}
		
	}
	
	public void loadMetro(View v){
		
		try {
			Log.i("MetroMap", "Loading . . .");
			Intent intent = new Intent();
			intent.setClass(this, MetroMapActivity.class);
			startActivity(intent);
		} catch (Exception e) {
			Log.i("Error - LoadLegend", String.valueOf(e.getMessage()));
		}
	}
	
	public void goBack(View v){
			
			try {			
				
				// Closes this screen and returns to the one that started it.
				finish();
			} catch (Exception e) {
				Log.i("Error Wishlist Go BAck", String.valueOf(e.getMessage()));
			}
	}
	
	
}
