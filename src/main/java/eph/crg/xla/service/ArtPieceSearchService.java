/*
 * On each start, marks the search as initiated in the database, then runs an art piece search on a
 * background thread using text and category read from system properties.
 */
package eph.crg.xla.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import eph.crg.xla.dblayer.SQLiteDBManager;
import eph.crg.xla.servicelayer.SearchArtPiecesSC;
import eph.crg.xla.utility.XLAGlobalProperties;

import java.net.URLEncoder;

public class ArtPieceSearchService extends Service{
	
@Override
public IBinder onBind(Intent intent) {
	return null;
}

	@Override
	public void onStart(Intent intent, int startId) {
		// The work runs on a background thread, off the main thread that calls onStart.
		new Thread() { public void run() {
		try{
			SQLiteDBManager  sqm = new SQLiteDBManager(getApplicationContext());
			sqm.updateSearchServiceStatus(XLAGlobalProperties.SS_INITIATED);
			// The text is URL-encoded as UTF-8 and the category is passed unchanged. An unset
			// property makes getProperty return null, so toString throws and the catch below logs
			// it.
			SearchArtPiecesSC.searchArtPieces(getApplicationContext(),URLEncoder.encode(System.getProperty("searchstring").toString(),"UTF-8"),System.getProperty("category").toString());
		} catch (Exception e) {
			Log.i("Err: ArtPieceService", String.valueOf(e.getMessage()));
		}
		}}.start();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
