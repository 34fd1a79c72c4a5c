/*
 * Shows the share screen for the art piece chosen on an earlier screen, which it finds through JVM
 * system properties ("artid", "MM-TITLE", "MM-THUMBNAIL", "SignIn") rather than intent extras.
 * onCreate picks a layout by exact screen size. It then asks ShareItDAO whether the piece is in
 * the wish list and sets the toggle label to match. That label text is the only state the toggle's
 * click listener reads to decide between adding and removing. The public methods that take a View
 * serve as click handlers. They open other screens, sometimes leaving a system property
 * ("LoadURL", "redirect") for the next screen, or send the piece by e-mail with its downloaded
 * thumbnail attached.
 */
package eph.crg.xla.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import eph.crg.xla.android.R;
import eph.crg.xla.controller.ShareItDAO;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

public class ShareItActivity extends Activity implements View.OnClickListener {
	TextView tv1 = null; 

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Display display = getWindowManager().getDefaultDisplay();

		// The match is on exact pixel width and height. A 480x800 screen gets the wvga layout,
		// while 800x480 matches no branch and falls through to the hvga default.
		if (display.getWidth() == 480 && display.getHeight() == 800) {
			setContentView(R.layout.shareitwvga);
		}

		else if (display.getWidth() == 480 && display.getHeight() == 640) {
			setContentView(R.layout.shareitnew);
		}

		else if (display.getWidth() == 240 && display.getHeight() == 400) {
			setContentView(R.layout.shareit240x400);
		} 

		else {
			setContentView(R.layout.shareithvga);
		}

		// Declared final so the anonymous click listener below can reuse this same DAO instance.
		final ShareItDAO shareItDAO = new ShareItDAO();
		
		Log.i("Art Piece ID",System.getProperty("artid","0"));
		final TextView tv = (TextView)findViewById(R.id.tvAddToWishList);
		
		// If "artid" is unset, the lookup uses "0", so the label starts as "Add To Wish List"
		// unless that id is stored.
		if (shareItDAO.isArtPieceExistsInWishList(getApplicationContext(), System.getProperty("artid","0"))) {
			tv.setText("Remove From Wish List");
		} else {
			tv.setText("Add To Wish List");
		}
		
		// Toggles the art piece in the wish list and updates the label accordingly
		tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TextView tv = (TextView) findViewById(R.id.tvAddToWishList);

				// The label doubles as the toggle state and is compared case-insensitively with
				// the strings set in onCreate. If either text changes in one place only, neither
				// branch matches and a click does nothing.
				if (tv.getText().toString().equalsIgnoreCase("Add To Wish List")) {
					shareItDAO.addToWishList(ShareItActivity.this,System.getProperty("artid"));
					tv.setText("Remove From Wish List");
					AlertDialog.Builder dialog = new AlertDialog.Builder(ShareItActivity.this);
					// The title is the piece's name from "MM-TITLE", so the dialog reads as
					// "<title>" followed by "has been added to your wish list."
					dialog.setTitle(System.getProperty("MM-TITLE"));

					dialog.setMessage("has been added to your wish list.");

					dialog.setPositiveButton("Okay",
							new DialogInterface.OnClickListener() {
								// The handler is empty because clicking an AlertDialog button
								// already dismisses the dialog.
								public void onClick(DialogInterface dialog,
										int which) {
								}
					});

					dialog.show();
				} else if (tv.getText().toString().equalsIgnoreCase("Remove From Wish List")) {
					shareItDAO.removeFromWishList(ShareItActivity.this,System.getProperty("artid"));
					tv.setText("Add To Wish List");
					AlertDialog.Builder dialog = new AlertDialog.Builder(ShareItActivity.this);
					dialog.setTitle(System.getProperty("MM-TITLE"));

					dialog.setMessage("Removed from wish list.");

					dialog.setPositiveButton("Okay",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
					});

					dialog.show();
				}
			}
		});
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
			// Exit ends the whole process, so every open screen closes at once, not just this one.
			android.os.Process.killProcess(android.os.Process.myPid());
			break;
		}
		return true;
	}

	public void openFacebook(View v) {
		try {
			Intent intent = new Intent();
			intent.setClass(this, FacebookActivity.class);
			startActivity(intent);
		} catch (Exception e) {
			Log.i("Error Load Facebook", String.valueOf(e.getMessage()));
		}
	}
	
	public void goBack(View v) {
		try {
			finish();
		} catch (Exception e) {
			Log.i("Error Load Facebook", String.valueOf(e.getMessage()));
		}
	}

	public void openTwitter(View v) {
		try {

			// The browser screen is told which site to load through the "LoadURL" property. It is
			// set before startActivity so the value is in place when that screen starts.
			System.setProperty("LoadURL", "twitter");

			Intent intent = new Intent();
			intent.setClass(this, WebBrowserActivity.class);
			startActivity(intent);
		} catch (Exception e) {
			Log.i("Error Load Facebook", String.valueOf(e.getMessage()));
		}
	}

	public void openFourSquare(View v) {
		try {
			System.setProperty("LoadURL", "foursquare");
			Intent intent = new Intent();
			intent.setClass(this, WebBrowserActivity.class);
			startActivity(intent);
		} catch (Exception e) {
			Log.i("Error Load Facebook", String.valueOf(e.getMessage()));
		}
	}

	/**
	 * Unlike the toggle label in onCreate, this adds without checking the current state and leaves
	 * the tvAddToWishList label unchanged. An empty "artid" is only logged.
	 */
	public void addToWishList(View v) {

		try {

			if (System.getProperty("artid").toString().length() > 0) {
				ShareItDAO shareItDAO = new ShareItDAO();
				shareItDAO.addToWishList(
						getApplicationContext(),
						System.getProperty("artid").toString());

				Toast.makeText(getApplicationContext(),
						"ArtPiece Added Successfully", Toast.LENGTH_LONG)
						.show();
				Log.i("View - AddToWishList", "ArtId Added Successfully");
			} else {
				Log.i("View - AddToWishList", "ArtId Not Found");
			}
		} catch (Exception e) {
			Log.i("View Add to WishList", String.valueOf(e.getMessage()));
		}
	}

	/**
	 * The counterpart of addToWishList: it removes unconditionally, reports with a toast, and does
	 * not touch the toggle label.
	 */
	public void removeFromWishList(View v) {

		try {

			if (System.getProperty("artid").toString().length() > 0) {
				ShareItDAO shareItDAO = new ShareItDAO();
				shareItDAO.removeFromWishList(
						getApplicationContext(),
						System.getProperty("artid").toString());

				Toast.makeText(getApplicationContext(),
						"ArtPiece Removed Successfully", Toast.LENGTH_LONG)
						.show();
				Log.i("View - Removed From WishList",
						"ArtId Removed Successfully");
			} else {
				Log.i("View - Remove From WishList", "ArtId Not Found");
			}
		} catch (Exception e) {
			Log.i("View Add to WishList", String.valueOf(e.getMessage()));
		}
	}

	/**
	 * Has no body, so the click work lives in the named handler methods and in the listener set in
	 * onCreate.
	 */
	@Override
	public void onClick(View v) {

	}

	/**
	 * Runs in two phases. If "MM-THUMBNAIL" holds a non-empty URL, the image is first saved as
	 * artpiece.png in the images directory. The e-mail intent is then always built and started, so
	 * a failed download only leaves the image out.
	 */
	public void sendToFriend(View v) {
		
		// The download and the e-mail run on a background thread, which hands the e-mail
		// intent to the UI thread to start.
		new Thread() { public void run() {
		String vTestImageURL = "";
		File dir = new File("/sdcard/images/xla");
		// Holds the thumbnail URL's length; a value above zero is what later makes the intent
		// carry the image.
		int loadImage = 0;
		InputStream is = null;
		FileOutputStream fos = null;
		 
		 try
		 {
			 vTestImageURL = System.getProperty("MM-THUMBNAIL");
			 loadImage = vTestImageURL.length();
			 
			 if (loadImage > 0) {
				 
				 if(!dir.exists())
					 dir.mkdirs();

				URL url = new URL(vTestImageURL);

				File file = new File(dir, "artpiece.png"); 
				
				// Any image left by an earlier share is deleted before the new download is
				// written.
				if(file.exists())
					file.delete();

				Log.i("Email Image",vTestImageURL);

				// Download the thumbnail so it can be attached to the e-mail
				URLConnection ucon = url.openConnection();
				is = ucon.getInputStream();
				BufferedInputStream bis = new BufferedInputStream(is);

				// The buffer starts at 5000 bytes and grows as bytes are appended, so larger
				// images are still read whole. Reading stops when read returns -1 at end of
				// stream.
				ByteArrayBuffer baf = new ByteArrayBuffer(5000);
				int current = 0;
				while ((current = bis.read()) != -1) {
					baf.append((byte) current);
				}

				// The whole image sits in memory until this single write; it is flushed and closed
				// before the intent refers to the file.
				fos = new FileOutputStream(file);
				fos.write(baf.toByteArray());
				fos.flush();
				fos.close();
			 }
		 }
		 catch (Exception e)	{
			 Log.d("Error - Reading Image", "Error: " + String.valueOf(e.getMessage()));
			 // A failed download leaves the image out of the e-mail.
			 loadImage = 0;
		 }
		 finally {
			 try {
				 if (is != null) is.close();
				 if (fos != null) fos.close();
			 } catch (Exception e) {
			 }
		 }
		 
		 String mailId="";
		 
		 Intent emailIntent = new Intent(Intent.ACTION_SEND, Uri.fromParts("mailto",mailId, null));
		 emailIntent.setType("image/png");
			
		 // Both the subject and the body text use the piece title from "MM-TITLE".
		 emailIntent.putExtra(Intent.EXTRA_SUBJECT, System.getProperty("MM-TITLE"));
		 emailIntent.putExtra(Intent.EXTRA_TEXT,   "Hi! I just learned about "+ System.getProperty("MM-TITLE") +" in the Public Art " +
		 		"and Historic Sites mobile app from cityguide.example, and thought you\u2019d like it as well. The app allows me to view, learn " +
		 		"and share about art pieces and historic site in the Downtown LA Area. There are also maps to let me know what\u2019s nearby and how to get there with public transit!");
		 
		 
		 // Rebuilds the same path used for the download so the stream extra points at the file
		 // just saved.
		 if (loadImage > 0) {
			 File file = new File(dir, "artpiece.png"); 
			 Uri pnguri = Uri.fromFile(file);
			 emailIntent.putExtra(Intent.EXTRA_STREAM, pnguri);
		 }
		 
		 runOnUiThread(new Runnable() { public void run() {
		 startActivity(emailIntent);
		 }});
		}}.start();
	}
	
	public void takeAPhoto(View v) {
		try {
			
			// Requires "SignIn" to equal "yes" exactly. SignInActivity.loadUserProfile compares
			// case-insensitively, so "YES" passes there but not here.
			if(System.getProperty("SignIn").equals("yes")){
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), TakeAPhotoActivity.class);
				startActivity(intent);
			}else{
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setMessage("You must login to take a photo. Do you like to login?");
	
				dialog.setPositiveButton("Okay",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// "takeaphoto" tells SignInActivity that, after a successful
								// login, it should open TakeAPhotoActivity instead of
								// SettingsActivity.
								System.setProperty("redirect", "takeaphoto");
								Intent intent = new Intent();
								intent.setClass(getApplicationContext(),SignInActivity.class);
								startActivity(intent);
							}
						});
	
				dialog.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								
							}
						});
	
				dialog.show();
			}
			
			
		} catch (Exception e) {
			Log.i(" Error  - TakePhotoActivity", String.valueOf(e.getMessage()));
		}
	}
	
	public void loadMetro(View v) {
		try {
			Log.i("MetroMap","Loading . . .");
			Intent intent = new Intent();
			intent.setClass(this, MetroMapActivity.class);
			startActivity(intent);
		} catch (Exception e) {
			Log.i("Error - LoadLegend", String.valueOf(e.getMessage()));
		}
	}
}
