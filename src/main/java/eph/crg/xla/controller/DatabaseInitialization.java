/*
 * Prepares the local database at start-up. It creates the tables, seeds default settings when none
 * exist, loads the settings and has CategoriesDAO cache the categories.
 */
package eph.crg.xla.controller;

import android.content.Context;
import android.util.Log;

import eph.crg.xla.dblayer.SQLiteDBManager;

import java.util.HashMap;

public class DatabaseInitialization {

	public static HashMap<String, String> initializeTables (Context mContext){
		SQLiteDBManager dbManager = null;
		HashMap<String, String> items = new HashMap<String, String>();
		boolean flag=false;
		try{
			items.clear();
			dbManager = new SQLiteDBManager(mContext);
			// The later steps run only if createTables reports success.
			flag=dbManager.createTables();
			if(flag){
				// A false from getSettingsCount means no settings rows yet, so defaults are
				// inserted before getXLASettings runs.
				if(!dbManager.getSettingsCount()){
					 Log.i("Process", "Inserting Default Values");
					 dbManager.insertDefaultValues();
				}
				dbManager.getXLASettings();
				CategoriesDAO.getAllCategories(mContext);
			}
			 Log.i("Database Initialization :", "Completed");		
		 } catch (Exception e){
			 Log.i("Error :", String.valueOf(e.getMessage()));
			 items.clear();
		 }
		return items;
	}
}
