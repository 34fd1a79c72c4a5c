/*
 * Shows the current piece's image, read from the "MM-THUMBNAIL" system property and loaded as
 * XLAImageViewer loads it, with a post button that opens WebBrowserActivity on the "facebook"
 * page through the "LoadURL" property.
 */
package eph.crg.xla.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;

import eph.crg.xla.android.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FacebookActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Display display = getWindowManager().getDefaultDisplay();
		if(display.getWidth()==480 && display.getHeight()==800)
		{
			setContentView(R.layout.facebookwvga);
		}
		else if(display.getWidth()==480 && display.getHeight()==640)
		{
			setContentView(R.layout.facebooknew);
		}
		else if(display.getWidth()==240 && display.getHeight()==400)
		{
			setContentView(R.layout.facebook240x400);
		}
		else
		{
			setContentView(R.layout.facebook);
		}

		findViewById(R.id.btnPostOnFBWall).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				System.setProperty("LoadURL", "facebook");
				Intent intent = new Intent();
				intent.setClass(FacebookActivity.this, WebBrowserActivity.class);
				startActivity(intent);
			}
		});

		// The image is downloaded on a background thread and set on the UI thread.
		new Thread() { public void run() {
		try
		{
			ImageView iv = (ImageView) findViewById(R.id.ivArtPieceFB);
			URL urltn = new URL(System.getProperty("MM-THUMBNAIL").toString());
			HttpURLConnection httpConnectiontn = (HttpURLConnection) urltn.openConnection();
			InputStream istn = httpConnectiontn.getInputStream();
			Bitmap bmtn = BitmapFactory.decodeStream(istn);
			istn.close();
			httpConnectiontn.disconnect();
			runOnUiThread(new Runnable() { public void run() {
			iv.setImageBitmap(bmtn);
			}});
		}
		catch (Exception e)
		{
			Log.i("Facebook Image", String.valueOf(e.getMessage()));
		}
		}}.start();
	}

	public void goBack(View v) {
		try {
			finish();
		} catch (Exception e) {
			Log.i("Error Facebook Go Back", String.valueOf(e.getMessage()));
		}
	}
}
