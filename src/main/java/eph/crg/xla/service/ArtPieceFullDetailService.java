package eph.crg.xla.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import eph.crg.xla.dblayer.SQLiteDBManager;
import eph.crg.xla.model.DownloadImageTO;
import eph.crg.xla.servicelayer.DownloadImageSC;

import java.util.Iterator;
import java.util.List;

/**
 * Started service that downloads images for every entry that the database reports in its download
 * list. It offers no binding, and the whole run happens inside onStart.
 */
public class ArtPieceFullDetailService extends Service{
	
@Override
public IBinder onBind(Intent intent) {
	return null;
}

	@Override
	public void onStart(Intent intent, int startId) {
		// The work runs on a background thread, off the main thread that calls onStart.
		new Thread() { public void run() {
		// A failed download is logged and the loop goes on with the next image.
		try{
			Log.i("Service ","In");
			SQLiteDBManager  man = new SQLiteDBManager(getApplicationContext());
			List<DownloadImageTO> list = man.getDownloadList();
			DownloadImageSC sc = null;
			// The object created here is replaced on the first pass of the loop. When the list is
			// empty, the loop body never runs and nothing is downloaded.
			DownloadImageTO downloadImageTO = new DownloadImageTO();
			Iterator<DownloadImageTO> it = list.iterator();
			sc= new DownloadImageSC();
			while (it.hasNext()) {
				downloadImageTO = it.next();
				try{
				sc.downloadImages(downloadImageTO);
				man.updateDownloadStatus(downloadImageTO.getName(), downloadImageTO.getStatus(), downloadImageTO.getPath());
				}catch(Exception e){
					Log.i("Download Image Service Error Log",String.valueOf(e.getMessage()));
				}
			}
		}catch(Exception e){
			// String.valueOf keeps the log call valid when the exception has no message, logging
			// "null" instead.
			Log.i("Download Image Service Error Log",String.valueOf(e.getMessage()));
   		}
		}}.start();
	}
}
