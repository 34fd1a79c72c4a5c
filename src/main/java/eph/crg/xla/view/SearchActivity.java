/*
 * Runs a search screen whose results come from a background service. search() clears the stored
 * result table and puts the typed text into JVM system properties. It then starts
 * ArtPieceSearchService and arms a TraceResult timer that checks the stored status every five
 * seconds; once the status leaves the initiated state, the timer stops the service and
 * readSearchResult() rebuilds the list from SearchArtPieceDAO. onCreate reacts to earlier state: a
 * not-started status empties the table and a completed one draws the stored results at once.
 * Tapping a row stores its art id in the "artid" property and opens ArtPieceDetailActivity.
 */
package eph.crg.xla.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import eph.crg.xla.android.R;
import eph.crg.xla.controller.SearchArtPieceDAO;
import eph.crg.xla.dblayer.SQLiteDBManager;
import eph.crg.xla.model.SearchArtPieceTO;
import eph.crg.xla.service.ArtPieceSearchService;
import eph.crg.xla.utility.XLAGlobalProperties;

import java.util.Iterator;
import java.util.List;

public class SearchActivity extends Activity implements OnClickListener
{
	/**
	 * Created in onCreate and reused by search(), so search() depends on onCreate having run
	 * first.
	 */
	SQLiteDBManager dbManager = null;
	EditText eTxt = null;
	/** The running search's status timer; onDestroy cancels it. */
	TraceResult tr = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		Display display = getWindowManager().getDefaultDisplay();
		// The layout is chosen by exact pixel size, so any size other than 480x800, 480x640 or
		// 240x400 gets nearbysearch; for example, 480x854 uses the default.
		if(display.getWidth() == 480 && display.getHeight() == 800)
		{    			   
            setContentView(R.layout.searchwvga);
		}
	    else if(display.getWidth() == 480 && display.getHeight() == 640)
	    {
	    			
                setContentView(R.layout.searchnew);
	    }
	    else if(display.getWidth() == 240 && display.getHeight() == 400)
	    {	   
    			
               setContentView(R.layout.nearbysearch240x400);
	    }
	    else
	    {			
              setContentView(R.layout.nearbysearch);
	    }
		Log.i("SearchLoading", "Started . . .");
	
		eTxt =(EditText) findViewById(R.id.eTxtSearch);
		dbManager = new SQLiteDBManager(getApplicationContext());
				
		// Called before the two searchservice checks below, which read the search status from a
		// system property rather than from the database.
		dbManager.getXLASettings();			
		// A not-initiated status clears leftover rows and a completed status redraws the stored
		// rows; any other status leaves the result area as the layout defines it.
		if(System.getProperty("searchservice").toString().trim().equals(XLAGlobalProperties.SS_NOT_INITIATED))
		{
			dbManager.resetSearchArtPieceTable();
		}		
		if(System.getProperty("searchservice").toString().trim().equals(XLAGlobalProperties.SS_COMPLETED))
		{
			readSearchResult();		
	    }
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
			       // Ends the whole app process, not just this activity; the method returns true
			       // for every item.
			       android.os.Process.killProcess(android.os.Process.myPid());				
			    break;
	     }
        return true;
     }
	
	public void readSearchResult()
	{
		// Rebuilds the list from scratch on each call: the old views are removed first, so calling
		// this again does not append duplicate rows.
		List<SearchArtPieceTO> items= SearchArtPieceDAO.getAllSearchArtPieces(getApplicationContext());	
		
		LinearLayout ll = (LinearLayout)findViewById(R.id.llSearchResult);
	    ll.removeAllViews();
	    
	    Iterator<SearchArtPieceTO> iterate = items.iterator();	
	    // These first objects are placeholders that each loop pass replaces, so an empty result
	    // list adds only an empty table.
	    TableLayout tblLayout =  new TableLayout(this);
	    TableRow trow=new TableRow(this);
	    LinearLayout llItem=new LinearLayout(this);
	    LinearLayout llImage=new LinearLayout(this);
 		TextView tvTitle = new TextView(this);
		TextView tvAddress = new TextView(this);	    
		ImageView iv= new ImageView(this);	
		Drawable d = getResources().getDrawable(R.drawable.toparrowgreen);
		SearchArtPieceTO item = new SearchArtPieceTO();		
	    while(iterate.hasNext()) 
	    {
	       item = iterate.next();	       
	       trow = new TableRow(this);
		   llItem = new LinearLayout(this);
		   llImage = new LinearLayout(this);
		   
		   tvTitle = new TextView(this);
		   // Sets the title column to a fixed width of 280 raw pixels.
		   tvTitle.setWidth(280);
	  	   tvAddress = new TextView(this);
	  	   
		   tvAddress.setTextColor(android.graphics.Color.BLACK);  
		   tvTitle.setTextColor(android.graphics.Color.BLACK);  
		   		   
		   iv=new ImageView(this);	   
		   llItem.setOrientation(LinearLayout.VERTICAL);	 		   
	
		   // Titles over 26 characters are cut to the first 26 plus "...", so a 30-character title
		   // shows 29 characters in all.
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
		   // The art id travels on the view tag, so the click handler can tell which row was
		   // tapped without holding a reference to the item.
		   tvTitle.setTag(item.getArtId());
		   tvTitle.setOnClickListener(new OnClickListener(){
		  
		  	  public void onClick(View v) 
		  	  {
		  		 // The detail screen gets the id through a JVM-wide system property, not an Intent
		  		 // extra.
		  		 System.setProperty("artid", v.getTag().toString());
		  		 Intent intent=new Intent();
		  		 intent.setClass(SearchActivity.this, ArtPieceDetailActivity.class);
		  		 startActivity(intent);		  		 
		  	  }
		   });
		   
		   llItem.addView(tvTitle);
		   llItem.addView(tvAddress);
		   
		   Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.toparrow);
		  
		   iv.setPadding(0, 18, 0, 0);	   
		   iv.setImageBitmap(bm);
		   // Same tag and same action as the title, so tapping either the text or the arrow opens
		   // the detail screen.
		   iv.setTag(item.getArtId());
		   
		   iv.setOnClickListener(new OnClickListener()
		   {			     
		       public void onClick(View v) 
		  	   {
		  		   System.setProperty("artid", v.getTag().toString());				  		 
		  		   Intent intent=new Intent();
		  		   intent.setClass(SearchActivity.this, ArtPieceDetailActivity.class);
		  		   startActivity(intent);			  		 
		  	   }
		   });
		   
		   llImage.addView(iv);		     
		   // The text column goes in at index 0 and the arrow at index 1 of each row.
		   trow.addView(llItem,0);
		   trow.addView(llImage,1);	     
		   tblLayout.addView(trow);
	    }
	    ll.addView(tblLayout);   
	}


	/**
	 * Each navigation handler takes a View to match Android's click-handler signature, starts one
	 * screen with an explicit Intent, and logs or toasts a failure instead of rethrowing it.
	 */
	public void loadList(View v)
	{
		try 
		{
			Intent intent=new Intent();
			intent.setClass(this, NearByListActivity.class);
			startActivity(intent);
		} 
		catch (Exception e) 
		{
			Log.i("Error - Search Loading", String.valueOf(e.getMessage()));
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
	
	public void loadLegend(View v)
	{
		try 
		{
			
			Intent intent=new Intent();
			intent.setClass(this, LegendAcitivty.class);
			startActivity(intent);
			
		} 
		catch (Exception ex) 
		{
			Toast.makeText(getApplicationContext(),String.valueOf(ex.getMessage()), Toast.LENGTH_LONG).show();
		}			
	}

	/**
	 * Required by the OnClickListener interface; clicks on this screen go through per-view
	 * listeners and the public handlers instead.
	 */
	@Override
	public void onClick(View v) 
	{
		
	}
	
	public void search(View v)
	{	 
	 	try 
		{ 
				Toast.makeText(this, "Search Started", Toast.LENGTH_LONG).show();
				// The table is cleared before the service starts, so rows from an earlier search
				// are not mixed into the new result.
				dbManager.resetSearchArtPieceTable();			
				// The query and the empty category reach the service only as system properties;
				// the Intent carries no extras.
				System.setProperty("searchstring",((EditText) findViewById(R.id.eTxtSearch)).getText().toString());
				System.setProperty("category", "");
				startService(new Intent(SearchActivity.this, ArtPieceSearchService.class));			
			    // Each cycle lasts 5000 ms with a tick every 1000 ms, so the first status check
			    // comes five seconds after the search starts.
			    if(tr != null) tr.cancel();
			    tr = new TraceResult(5000,1000);
		   		tr.start();		
	   } 
	   catch (Exception e)
	   {
			Log.i("Error - Search Loading", String.valueOf(e.getMessage()));
	   }	   
	}	
	
	public void loadMore(View v)
	{
		try 
		{		
			Intent intent=new Intent();
			intent.setClass(this, MoreActivity.class);
			startActivity(intent);			
		} 
		catch (Exception ex) 
		{
			Toast.makeText(getApplicationContext(),String.valueOf(ex.getMessage()), Toast.LENGTH_LONG).show();
		}			
	}
	
	public void openShareIt(View v)
	{
		try 
		{		
			Intent intent=new Intent();
			intent.setClass(this, ShareItActivity.class);
			startActivity(intent);			
		} 
		catch (Exception e) 
		{
			Log.i("Error Share It",String.valueOf(e.getMessage()));
		}
	}
	
	// A closed screen stops polling the search status
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if(tr != null) tr.cancel();
	}
	
	// Polls the search status until the search service is no longer running, then shows the results
	class TraceResult extends CountDownTimer
	{
		public TraceResult(long millisInFuture, long countDownInterval) 
		{
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onFinish() 
		{
			// Restarting the same timer gives another five-second wait, with no limit on how many
			// times it repeats.
			if(SearchArtPieceDAO.searchResult(getApplicationContext()).equals(XLAGlobalProperties.SS_INITIATED))
			{
				start();
			}
			else
			{
				// The service is stopped before the results are read, as soon as any status other
				// than initiated is seen.
				stopService(new Intent(SearchActivity.this, ArtPieceSearchService.class));
				readSearchResult();
			}
		}
		@Override
		public void onTick(long millisUntilFinished) 
		{
			// Ticks only log the whole seconds left; for example, 3999 ms logs "3".
			Log.i("Timer",String.valueOf(millisUntilFinished/1000));					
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
