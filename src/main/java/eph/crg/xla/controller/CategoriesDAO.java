/*
 * Manages the category ("legend") table in the local SQLite store. getAllCategories fills the
 * table from CategorySC on first use and then reads it. The instance methods update, insert, reset
 * or test the table and close the connection on their normal path. Every method turns an exception
 * into false or an empty list.
 */
package eph.crg.xla.controller;

import android.content.Context;
import android.util.Log;

import eph.crg.xla.dblayer.SQLiteDBManager;
import eph.crg.xla.model.CategoryTO;
import eph.crg.xla.servicelayer.CategorySC;

import java.util.ArrayList;
import java.util.List;

public class CategoriesDAO {
	public static List<CategoryTO> getAllCategories(Context mContext){
		SQLiteDBManager dbManager = null;
		List<CategoryTO> items=new ArrayList<CategoryTO>();
		try{
			dbManager = new SQLiteDBManager(mContext);
			// On first use, CategorySC.getAllCategories runs with the context before readLegends,
			// so the read sees whatever that call stored; otherwise the stored rows are read
			// directly.
			if(!dbManager.isLegendExists()){
				CategorySC.getAllCategories(mContext);
				items=dbManager.readLegends();
			}else if(dbManager.isLegendExists()){
				items=dbManager.readLegends();
			}
		}catch(Exception e){
			Log.i("Error : ", String.valueOf(e.getMessage()));
			items.clear();
		}
		return items;
	}
	
	public boolean updateCategory(Context mcxt,int Status,String categoryId){
		boolean flag=false;
		SQLiteDBManager dbManager = null;
		try{
			dbManager = new SQLiteDBManager(mcxt);
			// flag is whatever updateLegends reports, and Status is passed through unchanged as
			// the legend's new status.
			flag=dbManager.updateLegends(Status,categoryId);
			dbManager.closeDBConnection();
		}catch(Exception e){
			flag=false;
		}
		return flag;
	}
	
	public boolean insertCategory(Context mcxt,String cid,String cname,int status){
		boolean flag=false;
		SQLiteDBManager dbManager = null;
		try{
			dbManager = new SQLiteDBManager(mcxt);
			flag=dbManager.insertLegend(cid, cname, status);
			dbManager.closeDBConnection();
		}catch(Exception e){
			flag=false;
		}
		return flag;
	}
	
	public boolean resetAllCategory(Context mcxt){
		boolean flag=false;
		SQLiteDBManager dbManager = null;
		try{
			dbManager = new SQLiteDBManager(mcxt);
			dbManager.resetLegendTable();
			dbManager.closeDBConnection();
			// true only means that resetLegendTable and the close both returned without throwing.
			flag=true;
		}catch(Exception e){
			flag=false;
		}
		return flag;
	}
	
	public boolean isLegendExists(Context mcxt){
		boolean flag=false;
		SQLiteDBManager dbManager = null;
		try{
			dbManager = new SQLiteDBManager(mcxt);
			if(dbManager.isLegendExists()){
				dbManager.closeDBConnection();
				flag=true;
			}else{
				dbManager.closeDBConnection();
				flag=false;
			}
			
		}catch(Exception e){
			flag=false;
		}
		return flag;
	}
	
	public static boolean getLegendStatus(Context mContext,String Lid){
		boolean flag=false;
		SQLiteDBManager dbManager = null;
		try{
			dbManager = new SQLiteDBManager(mContext);
			flag=dbManager.getLegendStatus(Lid);
		}catch(Exception e){
			flag=false;
		}
		return flag;
	}
}
