/*
 * Adds, removes and checks art pieces in the wish list of the local SQLite store, reporting
 * outcomes as status constants from XLAGlobalProperties or as a boolean.
 */
package eph.crg.xla.controller;

import android.content.Context;
import android.util.Log;

import eph.crg.xla.dblayer.SQLiteDBManager;
import eph.crg.xla.utility.XLAGlobalProperties;

public class ShareItDAO {
	/**
	 * Each method reassigns this to a fresh manager, so an instance holds only the manager from
	 * its most recent call.
	 */
	SQLiteDBManager dbManager = null;	
	public String addToWishList(Context context,String artId) {
		String status = "";
		try {
			dbManager = new SQLiteDBManager(context);
			dbManager.addToWishList(artId);
			Log.i("Add to WishList DAO" , "Completed . . .");
			// The success constant is returned once addToWishList returns without throwing;
			// duplicates are not checked here.
			status = XLAGlobalProperties.ADD_TO_WISH_LIST_SUCCESS;
		} catch (Exception e) {
			Log.i("Err : Add to WishList DAO", String.valueOf(e.getMessage()));
			status = XLAGlobalProperties.ADD_TO_WISH_LIST_FAILED;
		}
		return status;
	}
	
	public String removeFromWishList(Context context,String artId) {
		String status = "";
		try {
			dbManager = new SQLiteDBManager(context);
			dbManager.removeFromWishList(artId);
			Log.i("Remove from WishList DAO" , "Completed . . .");
			status = XLAGlobalProperties.REMOVED_FROM_WISH_LIST;
		} catch (Exception e) {
			Log.i("Err : Add to WishList DAO", String.valueOf(e.getMessage()));
			status = XLAGlobalProperties.REMOVED_FROM_WISH_LIST_FAILED;
		}
		return status;
	}
	
	
	public boolean isArtPieceExistsInWishList(Context context,String artId){
		boolean status;
		try {
			dbManager = new SQLiteDBManager(context);
			status = dbManager.isArtPieceExistsInWishList(artId);
			Log.i("Checked the ArtPiece in WishList" , "Success");
		} catch (Exception e) {
			Log.i("Err : ArtPiece in WishList", String.valueOf(e.getMessage()));
			// An exception is reported as false, the same as the piece being absent.
			status = false;
		}
		return status;
	}
	
}
