/*
 * Static reads of nearby-search data from the local SQLite store: the stored nearby art pieces,
 * map markers matching a keyword, an existence check and a stored result string. Each opens its
 * own SQLiteDBManager and turns a failure into an empty list, false or the exception message.
 */
package eph.crg.xla.controller;

import android.content.Context;

import eph.crg.xla.dblayer.SQLiteDBManager;
import eph.crg.xla.model.ArtPieceTO;
import eph.crg.xla.model.MapMarkerTO;

import java.util.ArrayList;
import java.util.List;

public class NearBySearchDAO {
	
	public static List<ArtPieceTO> getAllNearBySearch(Context mContext){
		SQLiteDBManager dbManager = null;
		List<ArtPieceTO> items=new ArrayList<ArtPieceTO>();
		try{
			dbManager = new SQLiteDBManager(mContext);
			items=dbManager.readAllNearByArtPieces();
			dbManager.closeDBConnection();
		}catch(Exception e){
			items.clear();
		}
		return items;
	}
	
	public static List<MapMarkerTO> getArtPiecesFromDB(Context mContext,String searchkeyWord){
		SQLiteDBManager dbManager = null;
		List<MapMarkerTO> items=new ArrayList<MapMarkerTO>();
		try{
			dbManager = new SQLiteDBManager(mContext);
			// searchkeyWord goes to getArtPieces as it is, and the results are map markers rather
			// than ArtPieceTO rows.
			items=dbManager.getArtPieces(searchkeyWord);
		}catch(Exception e){
			items.clear();
		}
		return items;
	}
	
	public static boolean isNearByArtPiecesExists(Context mContext){
		boolean flag=false;
		SQLiteDBManager dbManager = null;
		try{
			dbManager = new SQLiteDBManager(mContext);
			if(dbManager.isNearByArtPiecesExists()){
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
	
	public static String nearByResult(Context mContext){
		String Status="";
		SQLiteDBManager dbManager = null;
		try{
			dbManager = new SQLiteDBManager(mContext);
			Status=dbManager.nearByResult();
		}catch(Exception e){
			// On failure the returned text is the exception message, which String.valueOf makes
			// "null" when there is none.
			Status=String.valueOf(e.getMessage());
		}
		return Status;
	}
}
