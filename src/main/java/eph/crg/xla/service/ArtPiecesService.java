package eph.crg.xla.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.util.Log;

import eph.crg.xla.servicelayer.NearByArtPiecesSC;

/**
 * Started service that downloads the art pieces of every category near the device. The position
 * is the last known location when the "detectlocation" setting is "yes", else (or without a fix)
 * the stored "latitude" and "longitude" settings, read from the system properties that
 * getXLASettings fills.
 */
public class ArtPiecesService extends Service{
	
	// radius of the nearby search, in miles
	private static final String NEARBY_DISTANCE="2";
	
@Override
public IBinder onBind(Intent intent) {
	return null;
}

	@Override
	public void onStart(Intent intent, int startId) {
		// The work runs on a background thread, off the main thread that calls onStart.
		new Thread() { public void run() {
		try{
			String latitude = System.getProperty("latitude");
			String longitude = System.getProperty("longitude");
			if("yes".equalsIgnoreCase(System.getProperty("detectlocation"))){
				LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if(location != null){
					latitude = String.valueOf(location.getLatitude());
					longitude = String.valueOf(location.getLongitude());
				}
			}
			NearByArtPiecesSC.getNearbyArtPieces(getApplicationContext(), latitude, longitude, "", NEARBY_DISTANCE);
		} catch (Exception e) {
			Log.i("Err: ArtPiecesService", String.valueOf(e.getMessage()));
		}
		}}.start();
	}
}
