/*
 * Pages through photo URLs loaded from the local SQLite store, showing one at a time in a WebView
 * with a position label such as 3 / 7. count is the zero-based index of the URL on display, and
 * tsize is the list size, fixed once in onCreate. The previous and next handlers move count by one
 * within 0..tsize-1 and reload the view.
 */
package eph.crg.xla.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import eph.crg.xla.android.R;
import eph.crg.xla.dblayer.SQLiteDBManager;

import java.util.ArrayList;

public class ViewAllPhotosActivity extends Activity {
	
	
	private ArrayList<String> items = new ArrayList<String>();
	 
	/**
	 * Zero-based index into items; the label adds one for display.
	 */
	private int count=0;
	private int tsize=0;
	private TextView tv=null;
	
	


	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Display display = getWindowManager().getDefaultDisplay();

		if (display.getWidth() == 480 && display.getHeight() == 800) {
			setContentView(R.layout.viewallphotoswvga);
		}

		else if (display.getWidth() == 480 && display.getHeight() == 640) {
			setContentView(R.layout.viewallphotosnew);
		} else if (display.getWidth() == 240 && display.getHeight() == 400) {
			setContentView(R.layout.viewallphotos240x400);
		}
		else {
			setContentView(R.layout.viewallphotos);
		}
		
		    SQLiteDBManager dbManager = new SQLiteDBManager(getApplicationContext());
		    items=dbManager.getPhotoUrls();
		    tsize=items.size();
		    
		     tv=(TextView) findViewById(R.id.tvwUPCount);
		     // With an empty list the label reads 1 / 0 and no page is loaded.
		     tv.setText((count+1)+" / "+tsize);
			 if(tsize >0)
			{
				WebView  wv = (WebView)findViewById(R.id.wbPhotoView);
				wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		        wv.loadUrl(items.get(count).toString());
			}
			
			
	}
	
	
	public void previousImage(View v)
	{
		// Stops at the first photo; with count at 0, pressing previous does nothing.
		if(count!=0)
		{
		WebView  wv = (WebView)findViewById(R.id.wbPhotoView);
		wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		count=count-1;
		tv.setText((count+1)+" / "+tsize);
        wv.loadUrl(items.get(count).toString());
		}
	}
	
	public void nextImage(View v)
	{
		// only advance while a further photo exists (also guards an empty list)
		if(count < (tsize-1))
		{
		WebView  wv = (WebView)findViewById(R.id.wbPhotoView);
		wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// For example, with tsize 3, count goes from 0 to 1 to 2, and the label shows 2 / 3 and
		// then 3 / 3.
		count=count+1;
		tv.setText((count+1)+" / "+tsize);
        wv.loadUrl(items.get(count).toString());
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
