/*
 * Reads the wish-list art pieces from the local SQLite store; when the read throws, it logs the
 * message and returns an empty list.
 */
package eph.crg.xla.controller;

import android.content.Context;
import android.util.Log;

import eph.crg.xla.dblayer.SQLiteDBManager;
import eph.crg.xla.model.WishListTO;

import java.util.ArrayList;
import java.util.List;

public class WishListDAO {
	
	public static List<WishListTO> getWishListList (Context mContext){
		SQLiteDBManager dbManager = null;
		List<WishListTO> items=new ArrayList<WishListTO>();
		try{
			dbManager = new SQLiteDBManager(mContext);
			// Each call opens a new SQLiteDBManager on the given Context.
			items=dbManager.getWishListArtPieces();
		}catch(Exception e){
			items.clear();
			Log.i("Recently Viewed", String.valueOf(e.getMessage()));
		}
		return items;
	}
}
