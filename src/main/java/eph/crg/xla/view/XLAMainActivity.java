/*
 * Routes the user at startup and shows no screen of its own. getXLASettings is called first, and
 * the code then reads the "startup" and "newuser" system properties. A returning user goes
 * straight to the map or the list. A new user gets a welcome dialog that leads to About or to the
 * map and is then marked as not new.
 */
package eph.crg.xla.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import eph.crg.xla.controller.APPSettingsDAO;
import eph.crg.xla.dblayer.SQLiteDBManager;

public class XLAMainActivity extends Activity 
{
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        
        try
        {
        	SQLiteDBManager dbManager = new SQLiteDBManager(getApplicationContext());
        	// This call must run before the checks below, because they read "startup" and
        	// "newuser", and a missing property throws a NullPointerException that the outer catch
        	// logs.
        	dbManager.getXLASettings();
        	
	        // Both routes need newuser to be "no", and a startup value other than map or list
	        // takes neither route.
	        if(System.getProperty("startup").equalsIgnoreCase("map") && 
	        		System.getProperty("newuser").equalsIgnoreCase("no"))
	        {
	        	// Finishing first removes this activity from the back stack, so pressing Back on
	        	// the next screen does not return here.
	        	finish();
				 Intent intent = new Intent();
				 intent.setClass(XLAMainActivity.this, NearByMapActivity.class);
				 startActivity(intent);
	        }
	        else if(System.getProperty("startup").equalsIgnoreCase("list") &&
	        		System.getProperty("newuser").equalsIgnoreCase("no"))
	        {
	        	finish();
				 Intent intent = new Intent();
				 intent.setClass(XLAMainActivity.this, NearByListActivity.class);
				 startActivity(intent);
	        }
	        // This is a separate if, yet it never overlaps the routes above, because those require
	        // "no".
	        if(System.getProperty("newuser").equalsIgnoreCase("yes"))
	        {
	        	 AlertDialog.Builder dialog = new AlertDialog.Builder(XLAMainActivity.this);
	        	 	dialog.setTitle("Welcome!");
	        	 	
	        	 	dialog.setMessage("Learn how to use this app.");
	                dialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
	                      public void onClick(DialogInterface dialog, int which) {  
	                         
	                          finish();
	   					 	  Intent intent = new Intent();
	   					 	  intent.setClass(XLAMainActivity.this, AboutActivity.class);
	   					 	  startActivity(intent);
	                      }
	                  });

	                dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	                      public void onClick(DialogInterface dialog, int which) {  
	                         
	                          // Cancel also leaves this activity, sending the user to the map
	                          // instead of About.
	                          finish();
					 		      Intent intent = new Intent();
					 		      intent.setClass(XLAMainActivity.this, NearByMapActivity.class);
					 	          startActivity(intent);
	                      }
	                  });
	                
	                dialog.show();
	                // This runs right after show() and before any button tap, so the user is
	                // marked as returning even if the dialog is dismissed.
	                APPSettingsDAO.updateUserType(XLAMainActivity.this, "no");
	        }
        }
        catch(Exception ex)
        {
        	Log.i("Error : ", String.valueOf(ex.getMessage()));
        }
    }
}
