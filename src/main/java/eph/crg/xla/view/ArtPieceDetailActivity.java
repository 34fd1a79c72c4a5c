/*
 * Shows the detail screen for one art piece. onCreate picks a layout by exact screen size and
 * loads the piece whose id sits in the system property "artid" through ArtPieceDetailDAO. It then
 * fills the text views, a banner, an agency image and up to five WebView photo previews. It also
 * records the piece as recently viewed and writes download-status and photo-URL rows through
 * SQLiteDBManager. State passes to other screens through JVM system properties: the MM-* keys
 * describe the current piece, and LoadURL names the page WebBrowserActivity should open, set just
 * before each startActivity. Every other public method takes a View and starts one other screen,
 * except goBack, which finishes this one.
 */
package eph.crg.xla.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import eph.crg.xla.android.R;
import eph.crg.xla.controller.ArtPieceDetailDAO;
import eph.crg.xla.dblayer.SQLiteDBManager;
import eph.crg.xla.model.ArtPieceFullDescriptionTO;
import eph.crg.xla.service.ArtPieceFullDetailService;
import eph.crg.xla.utility.XLAGlobalProperties;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * The class implements OnClickListener and OnTouchListener, but its own onClick and onTouch do
 * nothing. Every working handler is an anonymous listener or a public method taking a View.
 */
public class ArtPieceDetailActivity extends Activity implements OnClickListener,OnTouchListener{

	/**
	 * Holds the decoded agency image. It is reset to null before each attempt, so it stays null
	 * when the download or decode fails.
	 */
	Bitmap bmcb;
	Bitmap bmus1;
	Bitmap bmus2;
	Bitmap bmus3;
	Bitmap bmus4;
	Bitmap bmus5;
	
	/**
	 * Holds the decoded thumbnail shown in the banner. It is reset to null before the download, so
	 * a failed attempt leaves it null.
	 */
	Bitmap bmtn;
	private ProgressDialog progressdialog;
	/**
	 * Each preview case assigns a fresh client here, so after onCreate this field refers only to
	 * the client of the last preview set up.
	 */
	private WebViewClient client;
	String imageUrl="";
	String artPieceTitle="";
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Pick the layout that matches the screen resolution
		Display display = getWindowManager().getDefaultDisplay(); 
		// Layouts are matched on exact pixel sizes only: 480x800, 480x640 and 240x400 get their
		// own layouts. Any other size, for example 480x854, falls through to detailview.
		if(display.getWidth()==480 && display.getHeight()==800){
			setContentView(R.layout.detailviewwvga);
		}else if (display.getWidth()==480 && display.getHeight()==640){
			setContentView(R.layout.detailviewnew);
		}else if (display.getWidth()==240 && display.getHeight()==400){
			setContentView(R.layout.detailview240x400);
		}else{
			setContentView(R.layout.detailview);
		}
		
		TextView  tvVisitTheWebSite = (TextView) findViewById(R.id.tvVisitTheWebSite);

		SpannableString contentViewWebSite = new SpannableString("Visit The WebSite");
		tvVisitTheWebSite.setText(contentViewWebSite);

		TextView  tvViewAllPhotos = (TextView) findViewById(R.id.tvwViewAllPhotos);

		SpannableString contentViewAllPhotos = new SpannableString("View All Photos");
		tvViewAllPhotos.setText(contentViewAllPhotos);
		
		// Any exception while opening the photo list is shown as a long toast with its message,
		// instead of ending the activity.
		tvViewAllPhotos.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					Intent it=new Intent();
					it.setClass(ArtPieceDetailActivity.this, ViewAllPhotosActivity.class);
					startActivity(it);
				}catch(Exception ex){
					Toast.makeText(ArtPieceDetailActivity.this, String.valueOf(ex.getMessage()), Toast.LENGTH_LONG).show();
				}
			}
		});
		
		TextView  tvPodcase = (TextView) findViewById(R.id.tvwListen);

		SpannableString contentpodCast = new SpannableString("Listen");
		tvPodcase.setText(contentpodCast);

		TextView  tvMapAndDirection = (TextView) findViewById(R.id.tvwMapAndDirection);

		SpannableString contentMapandDirection = new SpannableString("Map And Directions");
		tvMapAndDirection.setText(contentMapandDirection);
		
		
		TextView  tvFF = (TextView) findViewById(R.id.tvMoreFunFacts);

		// Only this label and "Read Full Description" carry an UnderlineSpan, covering the whole
		// text from 0 to length. The other labels are set without spans.
		SpannableString content = new SpannableString("More Fun Facts");
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		tvFF.setText(content);
		
		tvFF.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it=new Intent();
				it.setClass(ArtPieceDetailActivity.this, FunFactsFullDescription.class);
				startActivity(it);
			}
		});
		
		
		
		TextView  tv = (TextView) findViewById(R.id.tvReadFullDescription);
        
		SpannableString content2= new SpannableString("Read Full Description");
		content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
		tv.setText(content2);

		tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it=new Intent();
				it.setClass(ArtPieceDetailActivity.this, FullDescriptionActivity.class);
				startActivity(it);
			}
		});
		
		

		Toast.makeText(this, "Okay", Toast.LENGTH_LONG).show();
		Log.i("Testing . . .","Okay");
		// The piece is fetched on a background thread, and the screen is filled with it on the UI
		// thread. Everything below depends on this object. A null result or an exception from any
		// later step jumps to the outer catch, and the screen then shows only the labels set above.
		new Thread() { public void run() {
			ArtPieceFullDescriptionTO fullDescription=ArtPieceDetailDAO.getArtPieceFullDescription(
					System.getProperty("artid"));
		runOnUiThread(new Runnable() { public void run() {
		try{
			SQLiteDBManager dbManager = new SQLiteDBManager(
					getApplicationContext());
			
			// Runs before the insertPhotoUrl loop further down, so the photo-URL rows are cleared
			// before this piece's URLs are inserted.
			dbManager.clearPhotoUrl();
			
			// These MM-* properties are how later screens such as the map and image viewer learn
			// which piece is current. openImage reads MM-THUMBNAIL back.
			System.setProperty("MM-ARTID", fullDescription.getArtId());
			System.setProperty("MM-TITLE", fullDescription.getTitle());
			System.setProperty("MM-CATID", fullDescription.getCategoryId());
			System.setProperty("MM-LATITUDE", fullDescription.getLatitude());
			System.setProperty("MM-LONGITUDE", fullDescription.getLongitude());
			System.setProperty("MM-THUMBNAIL", fullDescription.getThumbnailUrl());
			
			TextView tvDPTitle=(TextView)findViewById(R.id.dpTitle);
			
			dbManager.addToRecentlyViewed(
					fullDescription.getArtId(), 
					fullDescription.getTitle(), 
					fullDescription.getStreetI(), 
					fullDescription.getStreetII(), 
					fullDescription.getLatitude(), 
					fullDescription.getLongitude());
		
			// Titles longer than 25 characters keep their first 24 and gain "...". A 30-character
			// title therefore shows as 27 characters, while a 25-character title is shown whole.
			if(fullDescription.getTitle().length() > 25){
				tvDPTitle.setText(fullDescription.getTitle().subSequence(0, 24)+ "...");	
			}else{
				tvDPTitle.setText(fullDescription.getTitle());
			}
			
			// The map link gets a listener only when both coordinate strings are longer than 3
			// characters. Otherwise tapping it starts nothing from here.
			if(fullDescription.getLatitude().length() > 3 && fullDescription.getLongitude().length() > 3){
				TextView tvMapandDirection=(TextView)findViewById(R.id.tvwMapAndDirection);
				tvMapandDirection.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent it=new Intent();
						it.setClass(ArtPieceDetailActivity.this,MapViewActivity.class);
						startActivity(it);
					}
				});
			}
			
			Log.i("Thumbnail Url",fullDescription.getThumbnailUrl().toString());
			
			// The status rows are cleared first and then rebuilt with "ND". The thumbnail row is
			// always written, even for an empty URL, while the agency row is written only when its
			// URL is non-empty.
			dbManager.clearDownloadStatus();
			dbManager.downloadStatus("ThumbNail",fullDescription.getThumbnailUrl().toString(),"ND");
			
			if(fullDescription.getAgencyImageUrl().length()>0)
			dbManager.downloadStatus("AgencyImage",fullDescription.getAgencyImageUrl().toString(),"ND");

			int cnt=0;
			// Photo rows are keyed UserPhoto0, UserPhoto1 and so on, in list order. This loop
			// covers every URL, not just the five shown.
			for(String item:fullDescription.getImagesUrls()){
				dbManager.downloadStatus("UserPhoto"
						+String.valueOf(cnt),item,"ND");
				cnt++;	
			}
			startService(new Intent(ArtPieceDetailActivity.this, ArtPieceFullDetailService.class));
			
			// The thumbnail is fetched and decoded here with HttpURLConnection and BitmapFactory.
			// Its own catch means a failed thumbnail is only logged, and the agency image and the
			// rest of the screen still load. The fetch runs on its own thread, off the UI thread,
			// and the banner is set back on the UI thread.
			if(fullDescription.getThumbnailUrl().length() >0){
				new Thread() { public void run() {
				HttpURLConnection urlConnection=null;
				try{
					Log.i("Thumbnail Image","Started . . .");
					bmtn=null;
					URL url=new URL(fullDescription.getThumbnailUrl());
					urlConnection=(HttpURLConnection)url.openConnection();
					bmtn=BitmapFactory.decodeStream(urlConnection.getInputStream());
					
					runOnUiThread(new Runnable() { public void run() {
					ImageView iv=(ImageView)findViewById(R.id.ivBanner);
					iv.setImageBitmap(bmtn);
					
					// The banner's layout params are forced to 150 high by 320 wide after the
					// bitmap is set, whatever the chosen layout declared.
					iv.getLayoutParams().height=150;
					iv.getLayoutParams().width=320;
					
					Log.i("Thumbnail Image","Completed . . .");
					}});

				}catch(Exception ex){
					Log.i("Thumbnail Image",String.valueOf(ex.getMessage()));
					ex.printStackTrace();
				}finally{
					if(urlConnection!=null) urlConnection.disconnect();
				}
				}}.start();
			}

			Log.i("Agent Image Url",fullDescription.getAgencyImageUrl());
			
			// The agency image uses the same fetch-and-decode pattern as the thumbnail, with its
			// own catch, so a failure here is only logged and the previews still run.
			if(fullDescription.getAgencyImageUrl().length() >0){
			new Thread() { public void run() {
			HttpURLConnection urlConnection=null;
			try{
				Log.i("Agency Image","Started . . .");
				bmcb=null;
				URL url=new URL(fullDescription.getAgencyImageUrl());
				urlConnection=(HttpURLConnection)url.openConnection();
				bmcb=BitmapFactory.decodeStream(urlConnection.getInputStream());
				
				runOnUiThread(new Runnable() { public void run() {
				ImageView iv=(ImageView)findViewById(R.id.ivCommitionedBy);
				iv.setImageBitmap(bmcb);
				
				Log.i("Agent Image ","Completed . . .");
				}});
				
			}catch(Exception ex){
				Log.i("Error - Agent Image",String.valueOf(ex.getMessage()));
			}finally{
				if(urlConnection!=null) urlConnection.disconnect();
			}
			}}.start();
			}

			ArrayList<String> items=fullDescription.getImagesUrls();
			
			// Every photo URL is inserted after the earlier clearPhotoUrl, and the string each
			// insert returns is logged.
			for (String str:items){
				String sts=dbManager.insertPhotoUrl(str.toString());
				Log.i("PhotoUrl Insert",sts);
			}
			// At most five photo previews are shown
			int cnvt;
			// cnvt is the smaller of the list size and 5. Seven URLs give five previews, using
			// items 0 to 4, and an empty list gives none.
			if(items.size()>5){
				cnvt=5;
			}else{
				cnvt=items.size();
			}
			for (int i = 0; i < cnvt; i++) {
				
				// Each index maps to a fixed WebView: 0 to webViewUP1 through 4 to webViewUP5. The
				// five cases differ only in the view id, and only case 0 also hides the vertical
				// scroll bar.
				switch(i){
				case 0:
					Log.i("ThumbNail 1", items.get(i).toString());
					WebView wv1=(WebView)findViewById(R.id.webViewUP1);
					wv1.getSettings().setLayoutAlgorithm(
							WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
					wv1.loadUrl(items.get(i).toString());
					// The tag stores the photo URL so the touch listener can read it back from the
					// view, without holding the list.
					wv1.setTag(items.get(i).toString());
					client=new WebViewClient(){
						// Returning false lets the WebView load any followed link itself instead
						// of handing it to another app.
						public boolean shouldOverrideUrlLoading(WebView view, String url){
							return false;
						}
					};
					wv1.setWebViewClient(client);
					wv1.setVerticalScrollBarEnabled(false);
					wv1.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction()!=MotionEvent.ACTION_UP) return false;
							Intent it=new Intent();
							it.setClass(ArtPieceDetailActivity.this, WebBrowserActivity.class);
							// LoadURL is set before startActivity so WebBrowserActivity finds this
							// photo's URL. The browser is started once per tap, on its ACTION_UP,
							// and returning false leaves every event to the WebView.
							System.setProperty("LoadURL", v.getTag().toString());
							startActivity(it);
							
							if(v.getId()==R.id.webViewUP1){
								switch(event.getAction()){
								case MotionEvent.ACTION_UP:
									break;
								}
							}
							return false;
						}
					});
					break;
				case 1:
					Log.i("ThumbNail 2", items.get(i).toString());
					WebView wv2=(WebView)findViewById(R.id.webViewUP2);
					wv2.getSettings().setLayoutAlgorithm(
							WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
					wv2.loadUrl(items.get(i).toString());
					wv2.setTag(items.get(i).toString());
					client=new WebViewClient(){
						public boolean shouldOverrideUrlLoading(WebView view, String url){
							return false;
						}
					};
					wv2.setWebViewClient(client);
					wv2.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction()!=MotionEvent.ACTION_UP) return false;
							Intent it=new Intent();
							it.setClass(ArtPieceDetailActivity.this, WebBrowserActivity.class);
							System.setProperty("LoadURL", v.getTag().toString());
							startActivity(it);
							
							if(v.getId()==R.id.webViewUP2){
								switch(event.getAction()){
								case MotionEvent.ACTION_UP:
									break;
								}
							}
							return false;
						}
					});
					
					break;
				case 2:
					Log.i("ThumbNail 3", items.get(i).toString());
					WebView wv3=(WebView)findViewById(R.id.webViewUP3);
					wv3.getSettings().setLayoutAlgorithm(
							WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
					wv3.loadUrl(items.get(i).toString());
					wv3.setTag(items.get(i).toString());
					client=new WebViewClient(){
						public boolean shouldOverrideUrlLoading(WebView view, String url){
							return false;
						}
					};
					wv3.setWebViewClient(client);
					wv3.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction()!=MotionEvent.ACTION_UP) return false;
							Intent it=new Intent();
							it.setClass(ArtPieceDetailActivity.this, WebBrowserActivity.class);
							System.setProperty("LoadURL", v.getTag().toString());
							startActivity(it);
							
							if(v.getId()==R.id.webViewUP3){
								switch(event.getAction()){
								case MotionEvent.ACTION_UP:
									break;
								}
							}
							return false;
						}
					});
					break;
				case 3:
					Log.i("ThumbNail 4", items.get(i).toString());
					WebView  wv4=(WebView)findViewById(R.id.webViewUP4);
					wv4.getSettings().setLayoutAlgorithm(
							WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
					wv4.loadUrl(items.get(i).toString());
					wv4.setTag(items.get(i).toString());
					client=new WebViewClient(){
						public boolean shouldOverrideUrlLoading(WebView view, String url){
							return false;
						}
					};
					wv4.setWebViewClient(client);
					wv4.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction()!=MotionEvent.ACTION_UP) return false;
							Intent it=new Intent();
							it.setClass(ArtPieceDetailActivity.this, WebBrowserActivity.class);
							System.setProperty("LoadURL", v.getTag().toString());
							startActivity(it);
							
							if(v.getId()==R.id.webViewUP4){
								switch(event.getAction()){
								case MotionEvent.ACTION_UP:
									break;
								}
							}
							return false;
						}
					});
					break;
				case 4:
					Log.i("ThumbNail 5", items.get(i).toString());
					WebView wv5=(WebView)findViewById(R.id.webViewUP5);
					wv5.getSettings().setLayoutAlgorithm(
							WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
					wv5.loadUrl(items.get(i).toString());
					wv5.setTag(items.get(i).toString());
					client=new WebViewClient(){
						public boolean shouldOverrideUrlLoading(WebView view, String url){
							return false;
						}
					};
					wv5.setWebViewClient(client);
					wv5.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction()!=MotionEvent.ACTION_UP) return false;
							Intent it=new Intent();
							it.setClass(ArtPieceDetailActivity.this, WebBrowserActivity.class);
							System.setProperty("LoadURL", v.getTag().toString());
							startActivity(it);
							
							if(v.getId()==R.id.webViewUP5){
								switch(event.getAction()){
								case MotionEvent.ACTION_UP:
									break;
								}
							}
							return false;
						}
					});
					break;
				}
			}

		
			TextView tvTitle = (TextView)findViewById(R.id.dvTVTitle);
			TextView tvArtistName = (TextView)findViewById(R.id.dvTVArtistName);
			TextView tvShortDescription = (TextView)findViewById(R.id.dvTVShortDescription);
			TextView tvLocation = (TextView)findViewById(R.id.dvTVLocation);
			TextView tvFunFactsShortDescription = (TextView)findViewById(R.id.dvTVFunFactsShortDescription);
			TextView tvPodCast = (TextView)findViewById(R.id.dvTVPodCast);
			TextView tvCommunityText = (TextView)findViewById(R.id.dvTVCommunityText);
			TextView tvVisitWebSite=(TextView)findViewById(R.id.tvVisitTheWebSite);
			
			tvVisitWebSite.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent it=new Intent();
					it.setClass(ArtPieceDetailActivity.this, WebBrowserActivity.class);
					// The agency URL is read when the link is clicked, not when the listener is
					// attached, and passed to WebBrowserActivity through LoadURL.
					System.setProperty("LoadURL", fullDescription.getAgencyUrl().toString());
					startActivity(it);
				}
			});
			
			// The release date is appended as ", date" only when the title does not already
			// contain it. This avoids showing it twice.
			if(fullDescription.getTitle().contains(fullDescription.getDateOfRelease())){
				tvTitle.setText(fullDescription.getTitle());
			}else{
				tvTitle.setText(fullDescription.getTitle()+", "+ fullDescription.getDateOfRelease());
			}
			Log.i("TitleTV",tvTitle.getText().toString());
			tvArtistName.setText(fullDescription.getArtistName());
			// Descriptions over 124 characters show their first 124 followed by " . . .". Shorter
			// ones are shown whole.
			if(fullDescription.getShortDescription().length() > 124)
		          tvShortDescription.setText(fullDescription.getShortDescription().subSequence(0, 124)+ " . . .");
		          else
		            tvShortDescription.setText(fullDescription.getShortDescription());

			 // Only a truncated fun fact gets a click listener that opens FunFactsFullDescription.
			 // The "More Fun Facts" link above opens the same screen whenever a layout is set.
			 if(fullDescription.getFunFact().length() > 124) {
		          tvFunFactsShortDescription.setText(fullDescription.getFunFact().subSequence(0, 124)+ " . . .");
		          tvFunFactsShortDescription.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent();
		                 intent.setClass(ArtPieceDetailActivity.this, FunFactsFullDescription.class);
		                 startActivity(intent); 
					}
				});
		            
		            }else if(fullDescription.getFunFact().length() > 0 && fullDescription.getFunFact().length() <= 124){
		            	 tvFunFactsShortDescription.setText(fullDescription.getFunFact());
		            }else{
		              tvFunFactsShortDescription.setText(XLAGlobalProperties.NO_FUN_FACTS);
		            }
		            
		        // Street II is included only when both street strings are longer than one
		        // character. Otherwise the address is built as StreetI, a comma, then City, State
		        // and ZipCode separated by spaces.
		        if(fullDescription.getStreetI().toString().length() > 1 && fullDescription.getStreetII().toString().length() >1) {
		        	Log.i("With Street II","Yes");
		            tvLocation.setText(fullDescription.getStreetI() + "," + fullDescription.getStreetII()+ "," + fullDescription.getCity() + " " + fullDescription.getState() + " " + fullDescription.getZipCode());
		          }else{
		        	  Log.i("With Street II","No");
		            tvLocation.setText(fullDescription.getStreetI() + "," + fullDescription.getCity() + " " + fullDescription.getState() + " " + fullDescription.getZipCode());
		        }
		            

		        // A non-empty podcast title is the only test for whether a podcast is available.
		        // The text shown comes from XLAGlobalProperties.
		        if(fullDescription.getPodcastTitle().length() > 0) {
		            tvPodCast.setText(XLAGlobalProperties.PODCASE_AVAILABLE);
		          }else{
		            tvPodCast.setText(XLAGlobalProperties.PODCASE_NOT_AVAILABLE);
		          }
		          tvCommunityText.setText(fullDescription.getAgencyTitle());
		        
		}catch(Exception ex){
			// This logs and shows the message of any exception from the whole loading block. The
			// views filled before the failure keep their values.
			Log.i("Error Found",String.valueOf(ex.getMessage()));
			Toast.makeText(ArtPieceDetailActivity.this, String.valueOf(ex.getMessage()), Toast.LENGTH_LONG).show();
		}
		}});
		}}.start();
	}
	
	
		

	
	/**
	 * Starts ViewAllPhotosActivity, like the anonymous listener on tvwViewAllPhotos. The Bundle is
	 * created but never attached to the intent.
	 */
	public void openViewAllPhotos(View v){
		try{
			
			Intent it=new Intent();
			Bundle b=new Bundle();
			it.setClass(this, ViewAllPhotosActivity.class);
			startActivity(it);
		}catch(Exception ex){
			Toast.makeText(this, String.valueOf(ex.getMessage()), Toast.LENGTH_LONG).show();
		}
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mnuexit, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.itExit:
			
			// Exit kills the whole app process rather than finishing this activity.
			android.os.Process.killProcess(android.os.Process.myPid());
			
			break;

		default:
			break;
		}

		// Returns true for every item, including ones it does not handle.
		return true;
	}

	
	/**
	 * Each of these View-taking methods starts one screen from the application context and logs,
	 * rather than shows, any failure.
	 */
	public void onLogin(View v){
		try{
			Intent intent=new Intent();
			intent.setClass(this.getApplicationContext(), SignInActivity.class);
			startActivity(intent);
		}catch(Exception ex){
			Log.i("Load Login Error : ",String.valueOf(ex.getMessage()));
		}
	}

	public void onSignUp(View v){
		try{
			Intent intent=new Intent();
			intent.setClass(this.getApplicationContext(), SignUpActivity.class);
			startActivity(intent);
		}catch(Exception ex){
			Log.i("Load Login Error : ",String.valueOf(ex.getMessage()));
		}
	}

	/**
	 * Both onForgetPassword and onResetPassword open ResetPasswordActivity.
	 */
	public void onForgetPassword(View v){
		try{
			Intent intent=new Intent();
			intent.setClass(this.getApplicationContext(), ResetPasswordActivity.class);
			startActivity(intent);
		}catch(Exception ex){
			Log.i("Load Forget Password Error : ",String.valueOf(ex.getMessage()));
		}
	}

	public void onResetPassword(View v){
		try{
			Intent intent=new Intent();
			intent.setClass(this.getApplicationContext(), ResetPasswordActivity.class);
			startActivity(intent);
		}catch(Exception ex){
			Log.i("Load Reset Password : ",String.valueOf(ex.getMessage()));
		}
	}

	public void onChangePassword(View v){
		try{
			Intent intent=new Intent();
			intent.setClass(this.getApplicationContext(), ChangePasswordActivity.class);
			startActivity(intent);
		}catch(Exception ex){
			Log.i("Load Change Password : ",String.valueOf(ex.getMessage()));
		}
	}

	public void onUpdateProfile(View v){
		try{
			Intent intent=new Intent();
			intent.setClass(this.getApplicationContext(), UpdateProfileActivity.class);
			startActivity(intent);
		}catch(Exception ex){
			Log.i("Load Update Profile : ",String.valueOf(ex.getMessage()));
		}
	}
	
	public void openShareIt(View v){
		try{
			Intent it=new Intent();
			it.setClass(this.getApplicationContext(), ShareItActivity.class);
			startActivity(it);
		}catch(Exception ex){
			Log.i("Load Update Profile : ",String.valueOf(ex.getMessage()));
		}
	}
	
	@Override
	public void onClick(View v) {
	}

	/**
	 * Finishes only this activity and returns to the previous screen on the back stack.
	 */
	public void goBack(View v){
		this.finish();
	}

	
	/**
	 * loadMap and loadMapView both start MapViewActivity without any coordinate check. The
	 * listener set in onCreate adds that check on the map link.
	 */
	public void loadMap(View v) {
		try {
			Intent it = new Intent();
			it.setClass(this, MapViewActivity.class);
			this.startActivity(it);
		} catch (Exception ex) {
			Log.i("Error - Load Map", String.valueOf(ex.getMessage()));
		}
	}

	public void loadDirection(View v) {
		try {
			Intent it = new Intent();
			it.setClass(this, DirectionActivity.class);
			this.startActivity(it);
		} catch (Exception ex) {
			Log.i("Error - Load Map", String.valueOf(ex.getMessage()));
		}
	}

	public void loadSearch(View v) {
		try {
			Intent it = new Intent();
			it.setClass(this, SearchActivity.class);
			this.startActivity(it);
		} catch (Exception ex) {
			Log.i("Error - Load Map", String.valueOf(ex.getMessage()));
		}
	}

	public void loadMapView(View v){
		try{
			Intent it=new Intent();
			it.setClass(this, MapViewActivity.class);
			this.startActivity(it);
		}catch(Exception ex){
			Log.i("Error - Load Map", String.valueOf(ex.getMessage()));
		}
	}

	public void loadMore(View v) {
		try {
			Intent it = new Intent();
			it.setClass(this, MoreActivity.class);
			this.startActivity(it);
		} catch (Exception ex) {
			Log.i("Error - Load Map", String.valueOf(ex.getMessage()));
		}
	}

	public void loadMetro(View v) {
		try {
			Log.i("MetroMap","Loading . . .");
			Intent it = new Intent();
			it.setClass(this, MetroMapActivity.class);
			this.startActivity(it);
		} catch (Exception ex) {
			Log.i("Error - LoadLegend", String.valueOf(ex.getMessage()));
		}
	}
	
	public void openImage(View v){
		// The image viewer opens only when MM-THUMBNAIL, set in onCreate, is longer than 5
		// characters. If onCreate failed before setting it, the missing property counts as empty.
		if(System.getProperty("MM-THUMBNAIL","").length()>5){
		try{
			Intent it=new Intent();
			it.setClass(this, XLAImageViewer.class);
			startActivity(it);
		}catch(Exception ex){
			Log.i("Thumbnail Image",String.valueOf(ex.getMessage()));
			ex.printStackTrace();
		}
		}
	}


	/**
	 * Returns false so touches reaching this activity-level listener are never consumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
