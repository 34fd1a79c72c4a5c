/*
 * Static access to search results held in the local SQLite store: it reads the stored pieces,
 * checks whether any exist and fetches a stored result string. Each call opens its own
 * SQLiteDBManager and turns a failure into an empty list, false or the exception message.
 */
package eph.crg.xla.controller;

import android.content.Context;

import eph.crg.xla.dblayer.SQLiteDBManager;
import eph.crg.xla.model.SearchArtPieceTO;

import java.util.ArrayList;
import java.util.List;

public class SearchArtPieceDAO {
	
	/**
	 * Reads the stored search results via getSearchArtPiece; errors give an empty list.
	 */
	public static List<SearchArtPieceTO> getAllSearchArtPieces(Context mContext){
		SQLiteDBManager dbManager = null;
		List<SearchArtPieceTO> items=new ArrayList<SearchArtPieceTO>();
		try{
			dbManager = new SQLiteDBManager(mContext);
			items=dbManager.getSearchArtPiece();
		}catch(Exception e){
			items.clear();
		}
		return items;
	}
	
	public static boolean isSearchArtPiecesExists(Context mContext){
		boolean flag=false;
		SQLiteDBManager dbManager = null;
		try{
			dbManager = new SQLiteDBManager(mContext);
			// Both branches close the connection before setting the flag.
			if(dbManager.isSearchArtPiecesExists()){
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
	
	public static String searchResult(Context mContext){
		String Status="";
		SQLiteDBManager dbManager = null;
		try{
			dbManager = new SQLiteDBManager(mContext);
			Status=dbManager.searchResult();
		}catch(Exception e){
			// A failure returns the exception message through String.valueOf, so a null message
			// becomes "null".
			Status=String.valueOf(e.getMessage());
		}
		return Status;
	}

}
