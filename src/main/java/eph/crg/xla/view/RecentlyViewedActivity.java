/*
 * Lists recently viewed art pieces as table rows built in code, each with a title, an address and
 * an arrow image. onCreate picks a layout by exact screen size, clears the placeholder container
 * and adds one TableRow for each item from RecentlyViewedDAO. Tapping either the title or the
 * arrow stores that row's art id in the "artid" system property and opens ArtPieceDetailActivity.
 * The other handlers open the metro map, exit the process, or close this screen.
 */
package eph.crg.xla.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import eph.crg.xla.android.R;
import eph.crg.xla.controller.RecentlyViewedDAO;
import eph.crg.xla.model.RecentlyViewedTO;

import java.util.Iterator;
import java.util.List;

public class RecentlyViewedActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Display display = getWindowManager().getDefaultDisplay(); 
	      
        // Only exact size matches pick a special layout; a 320x480 display, for example, gets the
        // default one.
        if(display.getWidth()==480 && display.getHeight()==800)
        {
        	setContentView(R.layout.nearbyrecentlyviewedwvga);
        }
        else if(display.getWidth()==480 && display.getHeight()==640)
        {
        	setContentView(R.layout.nearbyrecentlyviewednew);
        }
        else if(display.getWidth()==240 && display.getHeight()==400)
        {
        	setContentView(R.layout.nearbyrecentlyviewed240x400);
        }
        else
        {
        	setContentView(R.layout.nearbyrecentlyviewed);
        }
		
		List<RecentlyViewedTO> items = RecentlyViewedDAO.getRecentlyViewedList(getApplicationContext());
		
		LinearLayout ll = (LinearLayout)findViewById(R.id.llNearRecentlyViewed);
		// Emptied first so only the generated table appears inside it.
		ll.removeAllViews();
		
		
		// An empty list still adds the table, just with no rows.
		Iterator<RecentlyViewedTO> iterate = items.iterator();
		
		TableLayout tblLayout = new TableLayout(this);			
		TableRow trow ;
		LinearLayout llItem;
		LinearLayout llImage;
		TextView tvTitle;
		TextView tvAddress;
		ImageView iv;
		RecentlyViewedTO item;
		
		while(iterate.hasNext())
		{				
			item = iterate.next();
			
			// Initializing Tablerow
			trow = new TableRow(this);		
			
			llItem = new LinearLayout(this);
			llImage = new LinearLayout(this);	
			
			tvTitle = new TextView(this);
			// setWidth takes pixels, so the 280 width does not scale with screen density.
			tvTitle.setWidth(280);
			
			tvAddress = new TextView(this);
			tvAddress.setTextColor(Color.BLACK);
			
			tvTitle.setTextColor(Color.BLACK);
			
			iv = new ImageView(this);

			
			llItem.setOrientation(LinearLayout.VERTICAL);
			
			
			// Titles over 26 characters are cut to their first 26 plus "...", so a 30-character
			// title shows 29 characters; titles of 26 or fewer are shown whole.
			if(item.getTitle().length()>26)
			{
				tvTitle.setText(item.getTitle().subSequence(0, 26)+"...");
			}
			else
			{
				tvTitle.setText(item.getTitle());
			}
			tvAddress.setText(item.getAddress());
				
			tvTitle.setTextSize(20);
			// The art id rides in the view tag because item is reassigned each pass; the listener
			// reads it back from the clicked view.
			tvTitle.setTag(item.getArtId());			
			tvTitle.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) {
						
						System.setProperty("artid",v.getTag().toString());
						Intent intent = new Intent();
						intent.setClass(RecentlyViewedActivity.this, ArtPieceDetailActivity.class);
						startActivity(intent);
				}
				
			});
			
			llItem.addView(tvTitle); 
			llItem.addView(tvAddress);
				
			// The arrow bitmap is decoded again for every row.
			Bitmap bm = BitmapFactory.decodeResource(getResources(),
													 R.drawable.toparrow);
			
			// A top padding of 18 pixels shifts the arrow down inside its cell.
			iv.setPadding(0, 18, 0, 0);
			iv.setImageBitmap(bm);	
			iv.setTag(item.getArtId());
			
			
			iv.setOnClickListener(new OnClickListener() {
				  @Override
				  public void onClick(View v) {		
					System.setProperty("artid",v.getTag().toString());
					Intent intent = new Intent();
					intent.setClass(RecentlyViewedActivity.this, ArtPieceDetailActivity.class);
					startActivity(intent);
				  }
				});
			
			llImage.addView(iv);
			
			
			// Explicit indexes put the text in column 0 and the arrow in column 1.
			trow.addView(llItem, 0);
			trow.addView(llImage, 1);				
			
			tblLayout.addView(trow);
		}					
		 	
		ll.addView(tblLayout);
		
		
	}

	
	public boolean onCreateOptionsMenu(Menu menu) {
		
		MenuInflater menuInflator = getMenuInflater();
		menuInflator.inflate(R.menu.mnuexit, menu);
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        

        switch (item.getItemId()) {
        // Exit kills the whole process; every other id is also reported as handled.
        case R.id.itExit:
			android.os.Process.killProcess(android.os.Process.myPid());
        	return true;
            
        default:
            return true;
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
			
			// Only finishes this activity, returning to whatever started it.
			finish();
		} catch (Exception e) {
			Log.i("Error - LoadLegend", String.valueOf(e.getMessage()));
		}
	}
}
