/*
 * Shows the app's settings as on/off images and text links, driven by JVM system properties that
 * are read after SQLiteDBManager.getXLASettings() is called and written through
 * APPSettingsDAO.updateSettings(). onCreate picks a layout by screen size, labels the login link
 * from the SignIn property and wires the links to the public handlers. onLoad() paints the three
 * toggles, and changeType() flips whichever toggle was tapped. Actions that need a signed-in user
 * either open their screen or offer to go to SignInActivity, leaving a redirect property that
 * names the screen the user wanted.
 */
package eph.crg.xla.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import eph.crg.xla.android.R;
import eph.crg.xla.controller.APPSettingsDAO;
import eph.crg.xla.dblayer.SQLiteDBManager;

public class SettingsActivity extends Activity implements OnClickListener 
{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		Display display = getWindowManager().getDefaultDisplay();
    	
		// Layout choice uses exact pixel sizes; any size other than 480x800, 480x640 or 240x400
		// falls back to the settings layout.
		if(display.getWidth() == 480 && display.getHeight() == 800)
		{	    
	      setContentView(R.layout.settingswvga);
	    }
		else if(display.getWidth() == 480 && display.getHeight() == 640)
		{	    		
	      setContentView(R.layout.settingsnew);
		}
		else if(display.getWidth() == 240 && display.getHeight() == 400)
		{	    
		     setContentView(R.layout.settings240x400);
		}
		else
		{
		     setContentView(R.layout.settings);
		}
	    TextView tv=(TextView)findViewById(R.id.tvLogin);
	   
	   // The label reflects SignIn at the moment the screen is built; the listener below changes
	   // it later.
	   if(System.getProperty("SignIn").equalsIgnoreCase("yes"))
	   {
		   tv.setText("Logout");
	   }
	   else
	   {
		   tv.setText("Login");
	   }
	   
	   // Cleared each time this screen opens; only the login prompts in openUpdateProfile and
	   // openChangePassword set it again.
	   System.setProperty("redirect","");
	   // Must run after setContentView, because onLoad looks up the toggle images in the chosen
	   // layout.
	   onLoad(); 
		  		   
	   tv.setOnClickListener(new OnClickListener() 
	   {		
		   public void onClick(View v) 
		   {	
			   TextView tv=(TextView)findViewById(R.id.tvLogin);		
			   // The label text decides the action, so the label has to stay in step with the
			   // SignIn property.
			   if(tv.getText().toString().equalsIgnoreCase("Login"))
			   {		  
				   // This screen is finished before SignInActivity starts, so it is no longer on
				   // the back stack after login.
				   finish();
				   Intent intent=new Intent();
				   intent.setClass(SettingsActivity.this, SignInActivity.class);
				   startActivity(intent);
			   }
			   else
			   {
				   // Logging out only clears the three properties in memory and resets the label;
				   // nothing is written through APPSettingsDAO.
				   System.setProperty("SignIn","no");
				   System.setProperty("UserID", "");
				   System.setProperty("Token", "");
				   tv.setText("Login");
			   }
		   }
	   });
	 
	   // These links are plain TextViews; each listener below forwards to the public handler for
	   // the same action.
	   TextView ibtnClearRecentlyViewed = (TextView)findViewById(R.id.ibtnClearRecentlyViewed);
	   TextView ibtnRestoreDefaultSettings = (TextView)findViewById(R.id.ibtnRestoreDefaultSettings);
	   TextView ibtnUpdateProfile = (TextView)findViewById(R.id.ibtnUpdateProfile);
	   TextView ibtnChangePassword = (TextView)findViewById(R.id.ibtnChangePassword);
	   
	   ibtnChangePassword.setOnClickListener(new OnClickListener() 
	   {		
			public void onClick(View v) 
			{
				openChangePassword(v);
			}
		});
	   
	   ibtnClearRecentlyViewed.setOnClickListener(new OnClickListener() 
	   {		
			public void onClick(View v) 
			{
				clearRecentlyViewed(v);
			}
		});

	   ibtnRestoreDefaultSettings.setOnClickListener(new OnClickListener() 
	   {		
			public void onClick(View v) 
			{
				resetDefaultSettings(v);
			}
		});
	   
       ibtnUpdateProfile.setOnClickListener(new OnClickListener() 
       {		
			public void onClick(View v) 
			{
				openUpdateProfile(v);
			}
		});
    }
   

    public boolean onCreateOptionsMenu(Menu menu) 
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.mnuexit, menu);
        return true;
    }
    
     public boolean onOptionsItemSelected(MenuItem item)
     {
	    switch(item.getItemId()) 
	    {
		    case R.id.itExit:
			   // Ends the whole app process; the method returns true for any item.
			   android.os.Process.killProcess(android.os.Process.myPid());				
			break;
	     }
        return true;
     }
     
    /**
     * Calls getXLASettings(), then sets each toggle image to onbtn or offbtn from its property.
     * Each toggle has its own try block, so a failure on one still lets the others be drawn.
     */
    public void onLoad()
    {
	   SQLiteDBManager dbManager = new SQLiteDBManager(getApplicationContext());
	   dbManager.getXLASettings();			
		try
		{
			Bitmap bm;
			ImageView ivDL = (ImageView)findViewById(R.id.ibtnDetectLocation);
			// Only "yes", in any letter case, shows on; any other text shows off.
			if(System.getProperty("detectlocation").equalsIgnoreCase("yes"))
			{
				bm=BitmapFactory.decodeResource(getResources(), R.drawable.onbtn);
			}
			else
			{
				bm=BitmapFactory.decodeResource(getResources(), R.drawable.offbtn);	 	
			}
			ivDL.setImageBitmap(bm);
		} 
		catch (Exception e)
		{
			Log.i("Error Detect Location",String.valueOf(e.getMessage()));
		}
		
		try
		{
			Bitmap bm;
			ImageView ivUA = (ImageView)findViewById(R.id.ibtnUpdateAlerts);
			if(System.getProperty("updatealerts").equalsIgnoreCase("yes"))
			{
				bm=BitmapFactory.decodeResource(getResources(), R.drawable.onbtn);
			}
			else
			{
				 bm=BitmapFactory.decodeResource(getResources(), R.drawable.offbtn);	 	
			}
			ivUA.setImageBitmap(bm);
		} 
		catch (Exception e)
		{
			Log.i("Error Update Alerts",String.valueOf(e.getMessage()));
		}
	
		try
		{
			Bitmap bm;
			ImageView ivLD = (ImageView)findViewById(R.id.ibtnListDefault);
			// For this toggle, on means the startup value is "list"; "map" or any other text shows
			// off.
			if(System.getProperty("startup").equalsIgnoreCase("list"))
			{
				bm=BitmapFactory.decodeResource(getResources(), R.drawable.onbtn);
			}
			else
			{
				 bm=BitmapFactory.decodeResource(getResources(), R.drawable.offbtn);	 	
			}
			 
			ivLD.setImageBitmap(bm);
		} 
		catch (Exception e)
		{
			Log.i("Error ListDefaultView",String.valueOf(e.getMessage()));
		}	
    }
    
    /**
     * Flips the toggle whose view was tapped: it writes the new value through APPSettingsDAO and
     * sets the image to match. A view id other than the three toggles does nothing.
     */
    public void changeType(View v)
    {
    	// getXLASettings() is called before the property is read to decide the new value, the same
    	// order onLoad uses.
    	SQLiteDBManager dbManager = new SQLiteDBManager(getApplicationContext());
 	    dbManager.getXLASettings();
		
    	switch(v.getId())
    	{
    		case R.id.ibtnDetectLocation:
    							    		
    		    try
    			{
    	    		ImageView ivDL = (ImageView)findViewById(R.id.ibtnDetectLocation);
    	    		Bitmap bm;
    	    		// "yes" becomes "no" and any other text becomes "yes", so an unexpected value
    	    		// flips to on.
    	    		if(System.getProperty("detectlocation").equalsIgnoreCase("yes"))
    	    		{	    			
    	    			APPSettingsDAO.updateSettings(getApplicationContext(),"detectlocation","no");
    	    			// The image follows the value just written; the property is not read
    	    			// again.
    	    			bm=BitmapFactory.decodeResource(getResources(), R.drawable.offbtn);	 	
    	    		}
    	    		else
    	    		{
    	    			APPSettingsDAO.updateSettings(getApplicationContext(),"detectlocation","yes");
    	    			bm=BitmapFactory.decodeResource(getResources(), R.drawable.onbtn);
    	    		}
    	    		 
    	    		ivDL.setImageBitmap(bm);
    			} 
    			catch (Exception e)
    			{
    				Log.i("Error Detect Location",String.valueOf(e.getMessage()));
    			}
    		
    		break; 			    			    		    		 
    		
	    		case R.id.ibtnUpdateAlerts:
	   		    
	    		    try
	    			{
	        	    		ImageView ivUA = (ImageView)findViewById(R.id.ibtnUpdateAlerts);
	        	    		Bitmap bm;
	        	    		if(System.getProperty("updatealerts").equalsIgnoreCase("yes"))
	        	    		{
	        	    			 APPSettingsDAO.updateSettings(getApplicationContext(),"updatealerts","no");
	        	    			 bm=BitmapFactory.decodeResource(getResources(), R.drawable.offbtn);	 	
	        	    		}
	        	    		else
	        	    		{
	        	    			APPSettingsDAO.updateSettings(getApplicationContext(),"updatealerts","yes");
	        	    			bm=BitmapFactory.decodeResource(getResources(), R.drawable.onbtn);
	        	    		}
	        	    		ivUA.setImageBitmap(bm);
	    			} 
	    			catch (Exception e)
	    			{
	    				Log.i("Error Update Alerts",String.valueOf(e.getMessage()));
	    			}
	    		
	    		break;
	    		
	    		case R.id.ibtnListDefault:
		   		    
	    		    try
	    			{
	        	    		ImageView ivLD = (ImageView)findViewById(R.id.ibtnListDefault);
	        	    		Bitmap bm;
	        	    		// This test checks for "map", while onLoad checks for "list": "map"
	        	    		// becomes "list", and any other value, "list" included, becomes "map".
	        	    		// For example, a value of "grid" shows off in onLoad and, when tapped,
	        	    		// is written as "map" with the image still off.
	        	    		if(System.getProperty("startup").equalsIgnoreCase("map"))
	        	    		{
	        	    			APPSettingsDAO.updateSettings(getApplicationContext(),"startup","list");
	        	    			bm=BitmapFactory.decodeResource(getResources(), R.drawable.onbtn);
	        	    		}
	        	    		else
	        	    		{
	        	    			APPSettingsDAO.updateSettings(getApplicationContext(),"startup","map");
	        	    			bm=BitmapFactory.decodeResource(getResources(), R.drawable.offbtn);	 	
	        	    		}
	        	    		
	        	    		ivLD.setImageBitmap(bm);
	    			} 
	    			catch (Exception e)
	    			{
	    				Log.i("Error List Default View",String.valueOf(e.getMessage()));
	    			}
	    		
	    		break;
    	}
    	
    }    
	public void clearRecentlyViewed(View v)
	{
		try 
		{
			// The DAO is called only when Ok is pressed; Cancel just closes the dialog.
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);		
			dialog.setMessage("Clear Recently Viewed?");
			dialog.setPositiveButton("Ok",new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					// Passes the activity itself, whereas the toggles pass the application
					// context.
					APPSettingsDAO.clearRecentlyViewed(SettingsActivity.this);
					
				}
			});
			
			dialog.setNegativeButton("Cancel",new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
				}
			});
			dialog.show();
		} 
		catch (Exception e) 
		{
			Log.i("Error Clear Recently Viewed DAO", String.valueOf(e.getMessage()));
		}					
	}
	
	public void resetDefaultSettings(View v)
	{
		try
		{
			Log.i("Default Settings", "Start Applying Settings");
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);	 	
			dialog.setMessage("Reset Default Settings?");
			dialog.setPositiveButton("Ok",new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					 SQLiteDBManager dbManager = new SQLiteDBManager(SettingsActivity.this.getApplicationContext());
					 // After the reset, onLoad() calls getXLASettings() again and repaints all
					 // three toggles, so the screen shows the new values without reopening.
					 dbManager.resetDefaultSettings();
					 onLoad();
				}
			});
			dialog.setNegativeButton("Cancel",new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{					 
				}
			});	
			dialog.show();
		}
		catch (Exception e) 
		{
			Log.i("Error - Default Settings", String.valueOf(e.getMessage()));
			
		}
	}
	
	public void goBack(View v)
	{		
		finish();
	}

	public void onClick(View v)  
	{
	}	
	
	public void openUpdateProfile(View v)
	{
		// Update profile and change password share this gate: a signed-in user goes straight to
		// the screen, anyone else gets a dialog offering to log in.
		if(System.getProperty("SignIn").equalsIgnoreCase("yes"))
		{ 
			Intent intent=new Intent();
			intent.setClass(this, UpdateProfileActivity.class);
			startActivity(intent);
		}
		else
		{
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);	
			dialog.setMessage("You must Login to UpdateProfile. \n Do you like to Login?");
			dialog.setPositiveButton("Ok",new DialogInterface.OnClickListener() 
			{			
				public void onClick(DialogInterface dialog, int which) 
				{
					// Set before SignInActivity starts; onCreate clears it again whenever this
					// screen is reopened.
					System.setProperty("redirect", "updateprofile");
					finish();
					Intent intent=new Intent();
					intent.setClass(SettingsActivity.this, SignInActivity.class);
					startActivity(intent);
				} 
			});
			dialog.setNegativeButton("Cancel",new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
				}
			});
			dialog.show();
		}
		
	}
	
	public void openChangePassword(View v)
	{
		if(System.getProperty("SignIn").equalsIgnoreCase("yes"))
		{ 
			Intent intent=new Intent();
			intent.setClass(this, ChangePasswordActivity.class);
			startActivity(intent);
		}
		else
		{
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);		
			dialog.setMessage("You must Login to Change Password. \n Do you like to Login?");
			dialog.setPositiveButton("Ok",new DialogInterface.OnClickListener() 
			{			
				public void onClick(DialogInterface dialog, int which) 
				{
					// Same flow as openUpdateProfile, with "changepassword" as the redirect value.
					System.setProperty("redirect", "changepassword");
					finish();
					Intent intent=new Intent();
					intent.setClass(SettingsActivity.this, SignInActivity.class);
					startActivity(intent);
					
				} 
			});
			dialog.setNegativeButton("Cancel",new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
				}
			});	
			dialog.show();
		}
		
	}
	
	/**
	 * The remaining handlers each start one screen with an explicit Intent and log or toast any
	 * exception instead of rethrowing it.
	 */
	public void loadLegend(View v)
	{
		try 
		{
			Log.i("Legend", "Loading . . .");
			Intent intent=new Intent();
			intent.setClass(this, LegendAcitivty.class);
			startActivity(intent);
			
		} 
		catch (Exception e) 
		{
			Log.i("Error - LoadLegend", String.valueOf(e.getMessage()));
		}	
	}
	
	public void loadSearch(View v)
	{
		try 
		{
			Log.i("Search", "Loading . . .");
			Intent intent=new Intent();
			intent.setClass(this, SearchActivity.class);
			startActivity(intent);
			
		} 
		catch (Exception e) 
		{
			Log.i("Error - LoadLegend", String.valueOf(e.getMessage()));
		}	
	}
	
	
	
	public void loadMore(View v)
	{
		try 
		{
			Log.i("Search", "Loading . . .");
			Intent intent=new Intent();
			intent.setClass(this, MoreActivity.class);
			startActivity(intent);
			
		} 
		catch (Exception e) 
		{
			Log.i("Error - LoadLegend", String.valueOf(e.getMessage()));
		}	
	}
	
	public void loadNearBy(View v)
	{
		try
		{
			Intent intent=new Intent();
			intent.setClass(this,NearByMapActivity.class);
			startActivity(intent);
		}
		catch(Exception ex)
		{
			Toast.makeText(getApplicationContext(),String.valueOf(ex.getMessage()), Toast.LENGTH_LONG).show();	
		}
	}
	
	public void loadMetro(View v)
	{
		try 
		{
			Log.i("MetroMap", "Loading . . .");
			Intent intent=new Intent();
			intent.setClass(this, MetroMapActivity.class);
			startActivity(intent);
		} 
		catch (Exception e) 
		{
			Log.i("Error - LoadLegend", String.valueOf(e.getMessage()));
		}			
	}
}
