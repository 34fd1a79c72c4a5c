/*
 * Shows the about screen, picking a layout by exact screen size, and acts as a hub of handlers
 * that open other screens. The public methods that take a View match the signature a layout's
 * onClick attribute needs. The exit menu item sets a process-wide property, closes this screen and
 * starts the splash screen. onRestart closes the activity, so returning to it from another screen
 * never shows it again.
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
import android.widget.Toast;

import eph.crg.xla.android.R;

public class AboutActivity extends Activity {
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The match is on exact pixel sizes. 480x800 picks aboutuswvga, while any other size,
        // including a rotated 800x480, falls through to the default aboutus layout.
        Display display=getWindowManager().getDefaultDisplay();
     	 if((display.getWidth()==480)&&(display.getHeight()==800)){
   		        setContentView(R.layout.aboutuswvga);
   		     
   		 }else if((display.getWidth()==480)&&(display.getHeight()==640)){	        
   		     setContentView(R.layout.aboutusnew);
   		     
   		 }else if((display.getWidth()==240)&&(display.getHeight()==400)){
   			 setContentView(R.layout.aboutus240x400);
		}else{	        
   		        setContentView(R.layout.aboutus);
   		      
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
		                	 // The splash screen reads "ExitSystem", closes, and sets it back to "0".
		                	 // It is set before finish and before the splash screen starts.
		                	 System.setProperty("ExitSystem","1");
		                	 this.finish();
		                	 Intent goSplash = new Intent(this, SplashScreenActivity.class);
		      	           	   		startActivity(goSplash);
		                	 break;
		                	
		        }
		        return true;
		    }
		    
		  @Override
		  protected void onRestart()
		      {
		          // Calling finish here means that navigating back to this screen closes it
		          // instead of showing it again.
		          super.onRestart();
		         this.finish();
		  }
		  public void loadNearBy(View v) {
					try {
						 Intent showNearByMap= new Intent();
						 showNearByMap.setClass(AboutActivity.this, NearByMapActivity.class);
				         startActivity(showNearByMap);  
				    } catch (Exception ex) {
				    	// Any failure while starting the target screen is reported to the user as
				    	// a long toast carrying the exception's message.
				    	Toast.makeText(getApplicationContext(), String.valueOf(ex.getMessage()),Toast.LENGTH_LONG).show();
				    }
				  }  
		 public void loadMore(View v) {
				try {
					 Intent showMore= new Intent();
					 showMore.setClass(AboutActivity.this, MoreActivity.class);
			         startActivity(showMore);
			    } catch (Exception ex) {
			    	Toast.makeText(getApplicationContext(), String.valueOf(ex.getMessage()),Toast.LENGTH_LONG).show();
			    }
			}
		 public void loadLegend(View v) {
				try {
					 Intent showLegend= new Intent();
					 showLegend.setClass(AboutActivity.this, LegendAcitivty.class);
			         startActivity(showLegend);
			     } catch (Exception ex) {
			    	Toast.makeText(getApplicationContext(), String.valueOf(ex.getMessage()),Toast.LENGTH_LONG).show();
			     }
			}
		 public void loadSearch(View v) {
				try {
					 Intent showSearch= new Intent();
					 showSearch.setClass(AboutActivity.this, SearchActivity.class);
			         startActivity(showSearch);
			     } catch (Exception ex) {
			    	Toast.makeText(getApplicationContext(), String.valueOf(ex.getMessage()),Toast.LENGTH_LONG).show();
			     }
			}
		 /**
		  * Unlike the handlers above, this one writes failures to the log and does not show a
		  * toast.
		  */
		 public void loadMetro(View v) {
			try {
			      Log.i("MetroMap","Loading . . .");
				  Intent showMetro= new Intent();
				  showMetro.setClass(AboutActivity.this, MetroMapActivity.class);
		          startActivity(showMetro);
			
		      } catch (Exception e) {
		    	 Log.i("Error - LoadLegend",String.valueOf(e.getMessage()));
		    
		      }
		   
		  }
		 /**
		  * Opens the same MoreActivity as loadMore, but logs failures and does not show a toast.
		  */
		 public void goMore(View v) {
				try {
					  Log.i("goMore","Loading . . .");
					  Intent showMore= new Intent();
					  showMore.setClass(AboutActivity.this, MoreActivity.class);
			          startActivity(showMore);
				
			      } catch (Exception e) {
			    	 Log.i("Error Wishlist Go BAck",String.valueOf(e.getMessage()));
			    
			      }
			   
			  }
		 /**
		  * Only closes this activity, which returns the user to whatever screen launched it.
		  */
		 public void goBack(View v) {
			 try {
				 this.finish();
			 }catch (Exception e) {
	    	 Log.i("Error Wishlist Go BAck",String.valueOf(e.getMessage()));
	    
	     }
			 
		 } 	
	
}
