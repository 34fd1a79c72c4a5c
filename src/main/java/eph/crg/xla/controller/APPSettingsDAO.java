/*
 * Static helpers that each build a new SQLiteDBManager on the given Context and forward one
 * settings change or reset to it. Failures come back as false rather than as an exception, except
 * in updateSettings, which only logs them.
 */
package eph.crg.xla.controller;

import android.content.Context;
import android.util.Log;

import eph.crg.xla.dblayer.SQLiteDBManager;

public class APPSettingsDAO {

	public static boolean updateUserType(Context mContext,String utype){
		SQLiteDBManager dbManager=null;
		boolean status=false;
		try{
			dbManager=new SQLiteDBManager(mContext);
			// status becomes true only when updateUserType returns without throwing; no return
			// value is read from it.
			dbManager.updateUserType(utype);
			status=true;
		}catch(Exception e){
			status=false;
		}
		return status;
	}
	
	public static boolean updateStartUpType(Context mContext,String startupType){
		SQLiteDBManager dbManager=null;
		boolean status=false;
		try{
			dbManager=new SQLiteDBManager(mContext);
			dbManager.updateStartUpType(startupType);
			status=true;
		}catch(Exception e){
			status=false;
		}
		return status;
	}
	
	public static boolean resetAppSettigs(Context mContext){
		SQLiteDBManager dbManager=null;
		boolean status=false;
		try{
			dbManager=new SQLiteDBManager(mContext);
			dbManager.resetAllTables();
			status=true;
		}catch(Exception e){
			status=false;
		}
		return status;
	}
	
	public static boolean clearRecentlyViewed(Context mContext){
		SQLiteDBManager dbManager=null;
		boolean status=false;
		try{
			dbManager=new SQLiteDBManager(mContext);
			// Here the manager's own result is returned, so false can mean an exception or
			// clearRecentlyViewed reporting failure.
			status=dbManager.clearRecentlyViewed();
		}catch(Exception e){
			status=false;
		}
		return status;
	}
	
	public static void updateSettings(Context mContext,String key,String value){
		SQLiteDBManager dbManager=null;
		try{
			dbManager=new SQLiteDBManager(mContext);
			dbManager.updateSettings(key,value);
		}catch(Exception e){
			// updateSettings returns nothing, so a failure shows up only in this log entry.
			Log.i("UpdateSettings", String.valueOf(e.getMessage()));
		}
	}
	
}
