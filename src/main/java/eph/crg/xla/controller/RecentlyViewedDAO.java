/*
 * Reads the recently viewed art pieces from the local SQLite store; an exception is logged with
 * its message and gives an empty list.
 */
package eph.crg.xla.controller;

import android.content.Context;
import android.util.Log;

import eph.crg.xla.dblayer.SQLiteDBManager;
import eph.crg.xla.model.RecentlyViewedTO;

import java.util.ArrayList;
import java.util.List;

public class RecentlyViewedDAO {
	
	public static List<RecentlyViewedTO> getRecentlyViewedList(Context mContext){
		SQLiteDBManager dbManager = null;
		List<RecentlyViewedTO> items=new ArrayList<RecentlyViewedTO>();
		try{
			dbManager = new SQLiteDBManager(mContext);
			// The list is returned as getRecentlyViewedArtPieces builds it, in its order.
			items=dbManager.getRecentlyViewedArtPieces();
		}catch(Exception e){
			items.clear();
			Log.i("Recently Viewed", String.valueOf(e.getMessage()));
		}
		return items;
	}
}
