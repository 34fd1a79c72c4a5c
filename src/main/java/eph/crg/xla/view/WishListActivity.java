/*
 * Shows the saved wish list as a table with one row per item, each row holding a title and address
 * column and an arrow image. onCreate picks a layout by exact screen size, loads every item from
 * WishListDAO and builds the rows in a single pass. Tapping either the title or the arrow stores
 * that item's art id in the "artid" system property and then opens ArtPieceDetailActivity. The
 * options menu offers an exit that ends the whole process, and loadMetro and goBack take a View so
 * they can act as click handlers.
 */
package eph.crg.xla.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import eph.crg.xla.android.R;
import eph.crg.xla.controller.WishListDAO;
import eph.crg.xla.model.WishListTO;

import java.util.Iterator;
import java.util.List;

public class WishListActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Display display = getWindowManager().getDefaultDisplay();
	    // Only exact width and height pairs match, so any other size falls to the default layout,
	    // and so does a rotated 800x480 screen.
	    if(display.getWidth()==480 && display.getHeight()==800)
	    {
	    	setContentView(R.layout.nearbywishlistwvga);
	    }
	    else if(display.getWidth()==480 && display.getHeight()==640)
	    {
	    	setContentView(R.layout.nearbywishlistnew);
	    }
	    else if(display.getWidth()==240 && display.getHeight()==400)
	    {
	    	setContentView(R.layout.nearbywishlist240x400);
	    }
	    else
	    {
	    	setContentView(R.layout.nearbywishlist);
	    }
		
		 // The list is walked only once below, and an empty list still adds an empty table to the
		 // container.
		 final List<WishListTO> items = WishListDAO.getWishListList(this.getApplicationContext());
		 LinearLayout ll = (LinearLayout) findViewById(R.id.llNearWishListResult);
		 // Clearing the container first leaves only the table built here inside it.
		 ll.removeAllViews();
		 Iterator<WishListTO> iterate = items.iterator();
		 TableLayout tblLayout;
		 TableRow trow;
		 LinearLayout llItem, llImage = null;
		 TextView tvTitle,tvAddress = null;
		 Drawable drawable;
		 ImageView iv;
		 drawable = getResources().getDrawable(R.drawable.toparrowgreen);
		 WishListTO item = new WishListTO();
		 
		 // All rows go into this one table, which is attached to the container once, after the
		 // loop.
		 tblLayout = new TableLayout(this);
		 trow = new TableRow(this);
		 llItem = new LinearLayout(this);
		 llImage = new LinearLayout(this);
		 
		 tvTitle = new TextView(this);
		 tvAddress = new TextView(this);
		 iv = new ImageView(this);
		 
		 while(iterate.hasNext())
		 {
			 item = iterate.next();
			 
			 trow = new TableRow(this);
			 llItem = new LinearLayout(this);
			 llImage = new LinearLayout(this);
			 
			 tvTitle = new TextView(this);
			 tvTitle.setWidth(280);
			 tvAddress = new TextView(this);
			 tvAddress.setTextColor(Color.BLACK);
			 tvTitle.setTextColor(Color.BLACK);
			 iv = new ImageView(this);
			 
			 llItem.setOrientation(LinearLayout.VERTICAL);
			 
			 // A title longer than 26 characters is cut to its first 26 plus "...", so a
			 // 30-character title shows 29 characters.
			 if(item.getTitle().length()>26)
			 {
				 tvTitle.setText(item.getTitle().subSequence(0, 26) + "...");
			 }
			 else
			 {
				 tvTitle.setText(item.getTitle());
			 }
			 
			 tvAddress.setText(item.getAddress());
			 tvTitle.setTextSize(20);
			 // The tag carries the art id so the listener reads it from the clicked view instead
			 // of from the loop variable.
			 tvTitle.setTag(item.getArtId());
			 tvTitle.setOnClickListener(new View.OnClickListener(){

				public void onClick(View v) {
					
					// The id goes through a process-wide system property rather than intent
					// extras, so it stays set until the next tap overwrites it.
					System.setProperty("artid",v.getTag().toString());
					 Intent intent = new Intent();
					 intent.setClass(WishListActivity.this, ArtPieceDetailActivity.class);
					 WishListActivity.this.startActivity(intent);
					
				}			 
			 });
			 
			 llItem.addView(tvTitle);
			 llItem.addView(tvAddress);
			 
			 Bitmap bm1 = null;
		     // The arrow is decoded again for each row, so every row gets its own bitmap.
		     bm1 = BitmapFactory.decodeResource(getResources(),R.drawable.toparrow);
			 iv.setPadding(0, 18, 0, 0);
			 iv.setImageBitmap(bm1);

			 iv.setTag(item.getArtId());
			 iv.setOnClickListener(new View.OnClickListener(){

					public void onClick(View v) {
						
						System.setProperty("artid",v.getTag().toString());
						 Intent intent = new Intent();
						 intent.setClass(WishListActivity.this, ArtPieceDetailActivity.class);
						 WishListActivity.this.startActivity(intent);
						 
						
					}			 
				 });
			 
			 llImage.addView(iv);
			 
			 // Index 0 puts the text column on the left and index 1 puts the arrow on the right.
			 trow.addView(llItem,0);
			 trow.addView(llImage,1);
			 tblLayout.addView(trow);
			 
		 }
		 
		 ll.addView(tblLayout);
		 
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.mnuexit, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Only the exit item is handled, but every item returns true, which marks it as consumed.
		switch(item.getItemId())
		{
			case R.id.itExit:
			{
				// This ends the whole process at once, together with any other activities in it.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			 break;
		}
		
		return true; 
	}
	
	/**
	 * Failures while starting the metro map are logged and not rethrown.
	 */
	public void loadMetro(View v)
	{
		try
		{
				Log.i("MetroMap","Loading . . .");
		    	Intent intent = new Intent();
		    	intent.setClass(this, MetroMapActivity.class);
				startActivity(intent);
		}
		catch(Exception ex)
		{
			Log.i("Error - LoadLegend",String.valueOf(ex.getMessage()));
		}
	}

	
	/**
	 * Closing this activity returns to whatever screen started it.
	 */
	public void goBack(View v) {
				
		try
		{
			finish();
		}
		catch(Exception e)
		{
			Log.i("Error Wishlist Go BAck",String.valueOf(e.getMessage()));
		}
	}
}
