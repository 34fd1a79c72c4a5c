/*
 * Lets the user photograph something with the device camera, preview it and post it to a server.
 * The camera is told to write into a fixed file on external storage. Both the preview in
 * onActivityResult and uploadPhoto decode that same file, so a photo must have been taken before
 * uploading. The upload sends the image as Base64 text in a form-encoded POST, along with user,
 * token and location values read from System properties shared with other screens.
 */
package eph.crg.xla.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import eph.crg.xla.android.R;
import eph.crg.xla.utility.XLAGlobalProperties;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class TakeAPhotoActivity extends Activity {

	/**
	 * Request code passed to the camera; onActivityResult ignores results that carry any other
	 * code.
	 */
	public static final int REQUEST_IMAGE = 1;

	protected TextView _field;

	protected ImageView _button;

	protected ImageView _image;

	protected boolean _taken;

	
	protected String _path;

	protected static final String PHOTO_TAKEN = "photo_taken";

	/**
	 * Fixed output file for the camera; each new photo overwrites the previous one.
	 */
	File destination = null;

	ImageView imageView = null;

	ProgressDialog dialog;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Display display = getWindowManager().getDefaultDisplay();

		// Layouts are chosen by exact pixel size (480x800, 480x640, 240x400). Any other size,
		// including those sizes rotated such as 800x480, gets the default layout.
		if (display.getWidth() == 480 && display.getHeight() == 800) {
			setContentView(R.layout.uploadphotowvga);
		}

		else if (display.getWidth() == 480 && display.getHeight() == 640) {
			setContentView(R.layout.uploadphotonew);
		} else if (display.getWidth() == 240 && display.getHeight() == 400) {
			setContentView(R.layout.uploadphoto2401x400);
		} else {
			setContentView(R.layout.uploadphoto);
		}

		
		imageView = (ImageView) findViewById(R.id.ivUserPhoto);
		// The folder is created only if absent, so the output file's parent exists before the
		// camera writes to it.
		File folder = new File("/sdcard/xla/images/");
		if (!folder.exists()) {
			folder.mkdirs();
		}
		destination = new File(folder, "userphoto.jpg");

		_button = (ImageView) findViewById(R.id.btnTakeAPhoto);
		_button.setOnClickListener(new ButtonClickHandler());
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.mnuexit, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.itExit:
			Process.killProcess(Process.myPid());
			break;

		}

		return true;
	}

	public class ButtonClickHandler implements View.OnClickListener {
		public void onClick(View view) {
			Log.i("MakeMachine", "ButtonClickHandler.onClick()");
			startCameraActivity();
		}
	}

	protected void startCameraActivity() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT set, the camera writes the full image to destination instead of
		// returning it in the result intent, which is why data is never read below.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(destination));
		startActivityForResult(intent, REQUEST_IMAGE);

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
			try {

				FileInputStream in = new FileInputStream(destination);
				BitmapFactory.Options options = new BitmapFactory.Options();
				// inSampleSize 10 asks the decoder to skip pixels, shrinking each side to roughly
				// a tenth; for example, a 2560x1920 capture comes back at about 256x192.
				options.inSampleSize = 10;
				Bitmap bitmapOrg = BitmapFactory.decodeStream(in, null, options);
				in.close();
				imageView.setImageBitmap(bitmapOrg);

			} catch (Exception e) {
				Toast.makeText(this, String.valueOf(e.getMessage()), Toast.LENGTH_LONG).show();
			}
		}
	}

	public void uploadPhoto(View v) {

		try {

			FileInputStream in = new FileInputStream(destination);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 10;
			Bitmap bitmapOrg = BitmapFactory.decodeStream(in, null, options);
			in.close();
			Toast.makeText(this, "Completed", Toast.LENGTH_LONG).show();

			ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
			// The downsampled bitmap is re-encoded as JPEG at quality 90, so the data sent is far
			// smaller than the captured file.
			bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 90, byteStream);

			byte[] imageBytes = byteStream.toByteArray();

			Log.i("Uploading", "inprogress1");

			// Base64.DEFAULT wraps its output with line breaks; the form encoding below
			// percent-escapes those along with the rest of the text.
			String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);

			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// UserID, Token and the MM coordinates come from System properties that the splash
			// screen initialises to empty strings.
			nameValuePairs.add(new BasicNameValuePair("userId", System.getProperty("UserID").toString()));
			nameValuePairs.add(new BasicNameValuePair("accesstoken", System.getProperty("Token").toString()));
			nameValuePairs.add(new BasicNameValuePair("photo", encodedImage));
			nameValuePairs.add(new BasicNameValuePair("comment", "Testing Photo"));
			nameValuePairs.add(new BasicNameValuePair("artId",System.getProperty("artid")));
			nameValuePairs.add(new BasicNameValuePair("lat", System.getProperty("MM-LATITUDE").toString()));
			nameValuePairs.add(new BasicNameValuePair("lng", System.getProperty("MM-LONGITUDE").toString()));

			Log.i("Uploading", "inprogress2");
			// The POST runs on a background thread; its result is shown on the UI thread.
			new Thread() { public void run() {
			try {
				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(XLAGlobalProperties.UPLOADPHOTO);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				org.apache.http.HttpResponse response = httpclient.execute(httppost);
				InputStream content = response.getEntity().getContent();
				BufferedReader buffer = new BufferedReader(new InputStreamReader(content));
				String str = "";
				String s;
				// The whole response body is joined into one string, with line breaks dropped,
				// before it is inspected.
				while ((s = buffer.readLine()) != null) {
					str += s;
				}
				buffer.close();
				httpclient.getConnectionManager().shutdown();

				// Success is judged only by photo-id and photo-url both appearing somewhere in the
				// body; any other reply, including an error page, is reported as failed.
				if (str.contains("photo-id") && str.contains("photo-url")) {
					runOnUiThread(new Runnable() { public void run() {
					Toast.makeText(TakeAPhotoActivity.this, "Photo Uploaded Successfully", Toast.LENGTH_LONG).show();
					}});
				} else {
					runOnUiThread(new Runnable() { public void run() {
					Toast.makeText(TakeAPhotoActivity.this, "Photo Uploaded Failed", Toast.LENGTH_LONG).show();
					}});
				}

				Log.e("Upload Photo", str);

			} catch (Exception e) {
				runOnUiThread(new Runnable() { public void run() {
				Toast.makeText(TakeAPhotoActivity.this, String.valueOf(e.getMessage()), Toast.LENGTH_LONG).show();
				}});
			}
			}}.start();
		} catch (Exception e) {
			Toast.makeText(this, String.valueOf(e.getMessage()), Toast.LENGTH_LONG).show();
		}

	}

	/*
	 * Load the MetroMap
	 */
	public void loadMetro(View v) {

		try {
			Log.i("MetroMap", "Loading . . .");
			Intent intent = new Intent();
			// Opens the metro map on top of this screen, which stays in the back stack.
			intent.setClass(this, MetroMapActivity.class);
			startActivity(intent);

		} catch (Exception e) {
			Log.i("Error - LoadLegend", String.valueOf(e.getMessage()));
		}

	}

	public void goBack(View v) {

		try {
			// Closes only this screen and returns to whichever activity launched it.
			finish();
		} catch (Exception e) {
			Log.i("Error Wishlist Go BAck", String.valueOf(e.getMessage()));
		}

	}

}
