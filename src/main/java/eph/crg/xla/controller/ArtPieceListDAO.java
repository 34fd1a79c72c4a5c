/*
 * Looks up a category's art pieces in the local SQLite store, passing the sort column and
 * direction unchanged to SQLiteDBManager.
 */
package eph.crg.xla.controller;

import android.content.Context;
import android.util.Log;

import eph.crg.xla.dblayer.SQLiteDBManager;
import eph.crg.xla.model.ArtPieceListTO;

import java.util.ArrayList;
import java.util.List;

public class ArtPieceListDAO {
	
	public List<ArtPieceListTO> getArtPieceListByCategory(Context mContext,String category,String orderbyname,String orderby){
		SQLiteDBManager databaseHelper=null;
		List<ArtPieceListTO> items = new ArrayList<ArtPieceListTO>();
		try{	        
			databaseHelper = new SQLiteDBManager(mContext);
			items = databaseHelper.getArtPieceListByCategory(category,orderbyname,orderby);
			Log.i("ItemsCount", String.valueOf(items.size()));
		}catch(Exception e){
			Log.i("Err : ArtPieceList" , String.valueOf(e.getMessage()));
			// On failure the returned list is empty, so callers cannot tell an error from a
			// category with no pieces.
			items.clear();
		}
		return items;
	}

}
