/*
 * Shows one image together with its title, both taken from the system properties "MM-TITLE" and
 * "MM-THUMBNAIL", which must be set before this activity starts. onCreate downloads the image over
 * HttpURLConnection and decodes it straight into the ImageView. Any failure is logged and leaves
 * the image empty.
 */
package eph.crg.xla.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eph.crg.xla.android.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class XLAImageViewer extends Activity 
{
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		Display display = getWindowManager().getDefaultDisplay();
	    if(display.getWidth()==480 && display.getHeight()==800)
	    {
	    	setContentView(R.layout.imagepreviewwvga);
	    }
	    else if(display.getWidth()==480 && display.getHeight()==640)
	    {
	    	setContentView(R.layout.imagepreviewnew);
	    }
	    else if(display.getWidth()==240 && display.getHeight()==400)
	    {
	    	setContentView(R.layout.imagepreview240x400);
	    }
	    else
	    {
	    	setContentView(R.layout.imagepreviewhvga);
	    }
		// These views are looked up in the layout chosen above.
		ImageView iv = (ImageView) findViewById(R.id.ivFullScreenImage);
		TextView tvArtPieceImageTitle = (TextView) findViewById(R.id.tvArtPieceImageTitle); 
		// This line sits outside the try block; a missing "MM-TITLE" property shows no title.
		tvArtPieceImageTitle.setText(System.getProperty("MM-TITLE",""));
		// The image is downloaded on a background thread and set on the UI thread.
		new Thread() { public void run() {
		try 
		{
		      URL urltn = null;
		      // A malformed URL, a missing property or a network error all land in the catch
		      // below.
		      urltn = new URL(System.getProperty("MM-THUMBNAIL").toString());
		      HttpURLConnection httpConnectiontn = (HttpURLConnection) urltn.openConnection();
		    
		      InputStream istn = httpConnectiontn.getInputStream();
		      // decodeStream returns null when the data is not an image, which leaves the
		      // ImageView blank.
		      Bitmap bmtn = BitmapFactory.decodeStream(istn);
		      istn.close();
		      httpConnectiontn.disconnect();
		      runOnUiThread(new Runnable() { public void run() {
		      iv.setImageBitmap(bmtn);
		      }});
		      Log.i("Thumbnail Image","Completed . . .");
		      
		      
		} 
		catch (Exception e) 
		{
		    
		    Log.i("Thumbnail Image",String.valueOf(e.getMessage()));
		}
		}}.start();
	}

	/**
	 * finish returns to the screen that opened the viewer.
	 */
	public void goBack(View v) {
		
		try
		{
			finish();
		}
		catch(Exception e)
		{
			Log.i("Error in Imageview",String.valueOf(e.getMessage()));
		}
		
	}
}
