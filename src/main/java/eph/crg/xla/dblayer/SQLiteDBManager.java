/*
 * Wraps one shared SQLite connection holding the app's settings, map category legends, nearby and
 * searched art pieces, full descriptions, wish list, recently viewed pieces, image downloads and
 * user photo URLs. The constructor opens the database through the nested open helper and stores
 * the handle in a static field, so every instance works on whichever connection was opened last.
 * createTables must run before the other methods, and getSettingsCount or insertDefaultValues seed
 * the settings and legend rows. Settings and legend states also flow into JVM system properties
 * through getXLASettings, readLegends and updateLegends, where other code reads them by key. Most
 * inserts list no column names and reads fetch values by index, so column order in createTables,
 * the positional VALUES lists and the getString indexes must stay aligned.
 */
package eph.crg.xla.dblayer;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import eph.crg.xla.model.ArtPieceListTO;
import eph.crg.xla.model.ArtPieceTO;
import eph.crg.xla.model.CategoryTO;
import eph.crg.xla.model.DownloadImageTO;
import eph.crg.xla.model.MapMarkerTO;
import eph.crg.xla.model.RecentlyViewedTO;
import eph.crg.xla.model.SearchArtPieceTO;
import eph.crg.xla.model.WishListTO;
import eph.crg.xla.utility.XLAGlobalProperties;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Data access for the local tables: most public methods run their own SQL on the shared
 * connection, close the cursor they open and report failure through a false, an empty list or a
 * message string instead of throwing.
 */
public class SQLiteDBManager{
	/**
	 * Static, so all instances share it: constructing a new manager replaces the handle, and
	 * closeDBConnection on any instance closes it for all of them.
	 */
	private static SQLiteDatabase dbConn;

	/**
	 * getWritableDatabase creates the database file on first use, which runs DBLayer.onCreate, and
	 * reopens it afterwards; tables still come from createTables.
	 */
	public SQLiteDBManager(Context context){
		dbConn=new DBLayer(context).getWritableDatabase();
	}
	
	/**
	 * Returns the value of the first settings row whose key contains "searchservice", the status
	 * written by updateSearchServiceStatus. With no matching row moveToFirst returns false and
	 * getString throws, so the "Not Found" default is returned after logging.
	 */
	public String searchResult(){
		String result = "Not Found";
		try{
			Cursor ssresults = dbConn.query(XLAGlobalProperties.APP_SETTINGS,null,"key like '%searchservice%'", null, null, null, null);
			// Index 1 is the value column of the (key, value) settings table.
			ssresults.moveToFirst();
			Log.i("Search Result",ssresults.getString(1));
			result = ssresults.getString(1);
			ssresults.close();
		}catch(Exception e){
			Log.i("Err-SearchResult :",String.valueOf(e.getMessage()));
		}
		
		return result;
	}
	
	/**
	 * Same lookup for the key containing "servicestatus", the value written by
	 * updateServiceStatus.
	 */
	public String serviceResult(){
		String result = "Not Found";
		try{
			Cursor ssresults = dbConn.query(XLAGlobalProperties.APP_SETTINGS,null,"key like '%servicestatus%'", null, null, null, null);
			ssresults.moveToFirst();
			Log.i("Search Result",ssresults.getString(1));
			result = ssresults.getString(1);
			ssresults.close();
		}catch(Exception e){
			Log.i("Err-SearchResult :",String.valueOf(e.getMessage()));
		}
		
		return result;
	}
	
	/**
	 * Reads the same "servicestatus" row as serviceResult, so both return the same value.
	 */
	public String nearByResult(){

		String result = "Not Found";
		try{
			Cursor ssresults = dbConn.query(XLAGlobalProperties.APP_SETTINGS,null,"key like '%servicestatus%'", null, null, null, null);
			ssresults.moveToFirst();
			Log.i("Search Result",ssresults.getString(1));
			result = ssresults.getString(1);
			ssresults.close();
		}catch(Exception e){
			Log.i("Err-SearchResult :",String.valueOf(e.getMessage()));
		}
		
		
		return result;
	}
	
	/**
	 * Returns true once the shared handle is closed; after that, methods on every instance fall
	 * into their catch blocks until a new manager is constructed.
	 */
	public boolean closeDBConnection(){
		boolean status = false;
		try{
			dbConn.close();
			status = true;
		}catch(Exception e){
			
		}
		return status;
	}
	
	/**
	 * Changes the row whose key equals key exactly. An unknown key updates no row yet still
	 * returns true, because an UPDATE matching nothing is not an error.
	 */
	public boolean updateSettings(String key,String value){
		boolean status = false;
		try{
			dbConn.execSQL("UPDATE "+XLAGlobalProperties.APP_SETTINGS+" set value=? where key=?", new Object[] {value, key});
			status = true;
		}catch(Exception e){
			
		}
		
		return status;
	}
	
	/**
	 * Clears the settings, writes the defaults again and reloads them into system properties, so
	 * readers of System.getProperty see the defaults straight away. status turns true once these
	 * calls return, whatever insertDefaultValues returns.
	 */
	public boolean resetDefaultSettings(){
		boolean status = false;
		try{
			dbConn.execSQL("DELETE FROM "+XLAGlobalProperties.APP_SETTINGS);
			insertDefaultValues();
			Log.i("Reset Default Settings", "Completed");
			getXLASettings();
			status = true;
		}catch(Exception e){
			status = false;
			Log.i("Reset Default Settings",String.valueOf(e.getMessage()));
		}
		
		return status;
	}
	
	/**
	 * Empties the settings, legend and user settings tables, then writes the first-run rows;
	 * getSettingsCount calls it on an empty settings table and both reset methods call it. The
	 * deletes come first because the settings table has no key constraint, so repeated calls would
	 * otherwise add duplicate keys.
	 */
	public boolean insertDefaultValues(){
		boolean status = true;
		try{
			dbConn.execSQL("DELETE FROM "+XLAGlobalProperties.APP_SETTINGS);
			dbConn.execSQL("DELETE FROM "+XLAGlobalProperties.LEGENDS_TBL);
			dbConn.execSQL("DELETE FROM "+XLAGlobalProperties.USERSETTINGS);
			// Positional VALUES fill (key, value) in the column order from createTables.
			dbConn.execSQL("INSERT INTO "+XLAGlobalProperties.APP_SETTINGS+" VALUES('newuser','yes')");
			dbConn.execSQL("INSERT INTO "+XLAGlobalProperties.APP_SETTINGS+" VALUES('startup','map')");
			dbConn.execSQL("INSERT INTO "+XLAGlobalProperties.APP_SETTINGS+" VALUES('loggedin','no')");
			dbConn.execSQL("INSERT INTO "+XLAGlobalProperties.APP_SETTINGS+" VALUES('latitude','0')");
			dbConn.execSQL("INSERT INTO "+XLAGlobalProperties.APP_SETTINGS+" VALUES('longitude','0')");
			dbConn.execSQL("INSERT INTO "+XLAGlobalProperties.APP_SETTINGS+" VALUES('latitude-n','0')");
			dbConn.execSQL("INSERT INTO "+XLAGlobalProperties.APP_SETTINGS+" VALUES('longitude-n','0')");
			dbConn.execSQL("INSERT INTO "+XLAGlobalProperties.APP_SETTINGS+" VALUES('userid','0')");
			dbConn.execSQL("INSERT INTO "+XLAGlobalProperties.APP_SETTINGS+" VALUES('token','0')");
			dbConn.execSQL("INSERT INTO "+XLAGlobalProperties.APP_SETTINGS+" VALUES('detectlocation','yes')");
			dbConn.execSQL("INSERT INTO "+XLAGlobalProperties.APP_SETTINGS+" VALUES('updatealerts','yes')");
			// Stores only the minute field of the current time, a number from 0 to 59, not a full
			// timestamp.
			dbConn.execSQL("INSERT INTO "+XLAGlobalProperties.APP_SETTINGS+" VALUES('lastsearch','"+new Date().getMinutes()+"')");
			// Both service keys start at SS_NOT_INITIATED; updateServiceStatus and
			// updateSearchServiceStatus overwrite them, and serviceResult and searchResult read
			// them back.
			dbConn.execSQL("INSERT INTO "+XLAGlobalProperties.APP_SETTINGS+" VALUES('servicestatus','"+XLAGlobalProperties.SS_NOT_INITIATED+"')");
			dbConn.execSQL("INSERT INTO "+XLAGlobalProperties.APP_SETTINGS+" VALUES('searchservice','"+XLAGlobalProperties.SS_NOT_INITIATED+"')");

			// One row for (latitude, longitude, detect, status), which updateUserSettings rewrites
			// later.
			dbConn.execSQL("INSERT INTO "+XLAGlobalProperties.USERSETTINGS+" VALUES('0','0','1','NI')");
			
			// All seven legends start switched on with status 1. insertLegend catches its own
			// errors and returns false, so one failed row neither stops the others nor turns
			// status false.
			insertLegend("116595","Architectural Integration",1);
			insertLegend("116596","Cultural Facility",1);
			insertLegend("116597","Historic",1);
			insertLegend("116598","Landscape",1);
			insertLegend("116599","Mural",1);
			insertLegend("116600","Sculpture",1);
			insertLegend("116601","Water Feature",1);
		
		}catch(Exception e){
			// Reached only when a delete or one of the settings or user settings inserts throws.
			status = false;
		}
		
		return status;
	}
	
	/**
	 * Has no WHERE clause, so it rewrites every row of the user settings table, normally the
	 * single row left by insertDefaultValues. UL goes into the status column.
	 */
	public boolean updateUserSettings(String latitude,String longitude,String detectlocation,String UL){
		boolean status = false;
		try{
			dbConn.execSQL("UPDATE "+XLAGlobalProperties.USERSETTINGS+" set latitude=?,longitude=?,detect=?,status=?", new Object[] {latitude, longitude, detectlocation, UL});
			status = true;
		}catch(Exception e){
			
		}
		
		return status;
	}

	/**
	 * LIKE without wildcards matches the whole key while ignoring ASCII case, so only the
	 * servicestatus row changes.
	 */
	public boolean updateServiceStatus(String serviceStatus){
		boolean status = false;
		try{
			dbConn.execSQL("UPDATE "+XLAGlobalProperties.APP_SETTINGS+" set value=? where key like 'servicestatus'", new Object[] {serviceStatus});
			status = true;
		}catch(Exception e){
			
		}
		
		return status;
	}
	
	/**
	 * Same pattern for the searchservice key.
	 */
	public boolean updateSearchServiceStatus(String serviceStatus){
		boolean status = false;
		try{
			dbConn.execSQL("UPDATE "+XLAGlobalProperties.APP_SETTINGS+" set value=? where key like 'searchservice'", new Object[] {serviceStatus});
			status = true;
		}catch(Exception e){
			
		}
		
		return status;
	}


	
	/**
	 * The trailing % makes this a prefix match, so every key starting with "newuser" is updated;
	 * among the defaults that is only the newuser row.
	 */
	public boolean updateUserType(String utype){
		boolean status = false;
		try{
			dbConn.execSQL("UPDATE "+XLAGlobalProperties.APP_SETTINGS+" set value=? where key like 'newuser%'", new Object[] {utype});
			status = true;
		}catch(Exception e){
			
		}
		
		return status;
	}
	
	/**
	 * Returns map markers for pieces whose categoryid contains category anywhere: "12" matches
	 * both "112" and "1203", and an empty category matches every non-null categoryid. On an error
	 * the partly filled list is cleared, so callers get an empty list rather than a partial one.
	 */
	public List<MapMarkerTO> getArtPieces(String category){
		List<MapMarkerTO> items = new ArrayList<MapMarkerTO>();
		try{
			Cursor mm = dbConn.query(XLAGlobalProperties.ARTPIECES_TBL, new String[] {"artid","title","latitude","longitude"}, "categoryid like ?", new String[] {"%"+category+"%"}, null, null, null);
			if(mm.getCount()>0){
				while(mm.moveToNext()){
					MapMarkerTO mmto = new MapMarkerTO();
					mmto.setArtId(mm.getString(0));
					mmto.setArtName(mm.getString(1));
					mmto.setLatitide(mm.getString(2));
					mmto.setLongitude(mm.getString(3));
					items.add(mmto);
				}
			}
			mm.close();
			
		}catch(Exception e){
			items.clear();
		}
		
		
		return items;
	}


	
	/**
	 * Sets the mm column, which the insert methods start at 'NM'. Only SQLException is caught, so
	 * other runtime exceptions reach the caller.
	 */
	public void updateMapMarking(String artid,String status){
		try{
			dbConn.execSQL("Update "+XLAGlobalProperties.ARTPIECES_TBL+" set mm=? where artid=?", new Object[] {status, artid});
			
		}catch(SQLException e){
			
		}
	}
	
	/**
	 * Prefix match with lid+"%", reading only the first row found, so lid "5" can also hit
	 * categoryid "55". "0" gives false, "1" and any other text give true; no matching row or a
	 * null status makes the cursor access throw, which keeps the false default.
	 */
	public boolean getLegendStatus(String lid){
		boolean status = false;
		try{
			Cursor legendstatus = dbConn.query(XLAGlobalProperties.LEGENDS_TBL , new String[] {"status"}, "categoryid like ?", new String[] {lid+"%"}, null, null, null);
			legendstatus.moveToFirst();
			
			if(legendstatus.getString(0).equalsIgnoreCase("0")){
				Log.i("Status","OFF");
				status = false;
			}else if(legendstatus.getString(0).equalsIgnoreCase("1")){
				Log.i("Status","On");
				status = true;
			}else{
				status = true;
			}
			legendstatus.close();
			
			
		}catch(Exception e){
			
		}
		
		return status;
	}
	
	/**
	 * Prefix match on "startup", so the startup row written by insertDefaultValues, whose default
	 * is "map", receives startupType.
	 */
	public boolean updateStartUpType(String startupType){
		boolean status = false;
		try{
			dbConn.execSQL("UPDATE "+XLAGlobalProperties.APP_SETTINGS+" set value=? where key like 'startup%'", new Object[] {startupType});
			status = true;
		}catch(Exception e){
			
		}
		
		return status;
	}
	
	
	/**
	 * Copies every settings row into JVM system properties, key to key and value to value, so
	 * later code can read settings with System.getProperty and no query. With duplicate keys the
	 * last row read wins, and later writes to the table show up only after this runs again.
	 */
	public void getXLASettings(){
		Cursor c = null;
		try{
			c = dbConn.query(XLAGlobalProperties.APP_SETTINGS, null, null, null, null, null, null);
			if(c.getCount()>0){
				while(c.moveToNext()){
					System.setProperty(c.getString(0), c.getString(1));
				}
			}
			c.close();
		}catch(Exception e){
			
		}
	}
	/**
	 * Returns true only when settings rows already exist. An empty table is seeded through
	 * insertDefaultValues and false is returned; any error also returns false, so the result alone
	 * does not separate a first run from a failure.
	 */
	public boolean getSettingsCount(){
		boolean status = false;
		Cursor c = null;
		try{
			c = dbConn.query(XLAGlobalProperties.APP_SETTINGS, null, null, null, null, null, null);
			if(c.getCount()>0){
				c.close();
				Log.i("getSettingCountRecevied", String.valueOf(c.getCount()));
				status = true;
			}else{
				c.close();
				insertDefaultValues();
				Log.i("getSettingsCount", "Newly Inserted");
				status = false;
			}
		}catch(Exception e){
			Log.i("getSettingCountErr", String.valueOf(e.getMessage()));
			status = false;
		}
		
		return status;
	}
	
	
	
	/**
	 * Creates all thirteen tables if absent, so it can run at every start, and it must run before
	 * any other method touches a table. CREATE TABLE IF NOT EXISTS skips tables already present,
	 * so columns added here do not reach an existing database.
	 */
	public boolean createTables(){
		boolean status = false;
		try{
			dbConn.execSQL("CREATE TABLE IF NOT EXISTS "+XLAGlobalProperties.LEGENDS_TBL+"(categoryid number,categoryname TEXT,status INTEGER)");
			// Fifteen columns: index 13 is mm, set to 'NM' on insert, and index 14 is the
			// thumbnail.
			dbConn.execSQL("CREATE TABLE IF NOT EXISTS "+XLAGlobalProperties.ARTPIECES_TBL+"(artid TEXT,title TEXT,categoryid TEXT,categoryname TEXT,streeti TEXT,streetii TEXT,city TEXT,state TEXT,zipcode TEXT,latitude TEXT,longitude TEXT,artistname TEXT,dateofrelease TEXT,mm TEXT,thumbnail TEXT)");
			dbConn.execSQL("CREATE TABLE IF NOT EXISTS "+XLAGlobalProperties.SEARCHRESULT_TBL+"(artid TEXT,title TEXT,categoryid TEXT,categoryname TEXT,streeti TEXT,streetii TEXT,city TEXT,state TEXT,zipcode TEXT,latitude TEXT,longitude TEXT,artistname TEXT,dateofrelease TEXT,mm TEXT,thumbnail TEXT)");
			// Here imageprofileurl and imagestitles sit between thumbnailurl and imagesurls;
			// insertArtPieceFullDescription reorders its arguments to fit this order.
			dbConn.execSQL("CREATE TABLE IF NOT EXISTS "+XLAGlobalProperties.ARTPIECEFULLDESCRIPTION_TBL+"(artid TEXT,title TEXT,categoryid TEXT,categoryname TEXT,streeti TEXT,streetii TEXT,city TEXT,state TEXT,zipcode TEXT,latitude TEXT,longitude TEXT,artistname TEXT,dateofrelease TEXT,thumbnailurl TEXT,imageprofileurl TEXT,imagestitles TEXT,imagesurls TEXT,shortdescription TEXT,description BLOB,agencyid TEXT,agencytitle TEXT,agencyimageurl TEXT,agencyurl TEXT,funfact TEXT,podcastid TEXT,podcasttitle TEXT,podcasturl TEXT,foursquareurl TEXT)");
			dbConn.execSQL("CREATE TABLE IF NOT EXISTS "+XLAGlobalProperties.USER_TBL+"(userid TEXT,token TEXT,uemail TEXT,fname TEXT,lname TEXT,ltime TEXT)");
			dbConn.execSQL("CREATE TABLE IF NOT EXISTS "+XLAGlobalProperties.USERENTRY_TBL+"(deviceid TEXT,status TEXT)");
			dbConn.execSQL("CREATE TABLE IF NOT EXISTS "+XLAGlobalProperties.APP_SETTINGS+"(key TEXT,value TEXT)");
			dbConn.execSQL("CREATE TABLE IF NOT EXISTS "+XLAGlobalProperties.MAP_TEMP_TBL+"(artId TEXT,title TEXT,latitude TEXT,longitude TEXT)");
			dbConn.execSQL("CREATE TABLE IF NOT EXISTS "+XLAGlobalProperties.WISHLIST_TBL+"(artId TEXT,title TEXT,streeti TEXT,streetii TEXT,latitude TEXT,longitude TEXT)");
			dbConn.execSQL("CREATE TABLE IF NOT EXISTS "+XLAGlobalProperties.RECENTLY_VIEWED_TBL+"(artId TEXT,title TEXT,streeti TEXT,streetii TEXT,latitude TEXT,longitude TEXT)");
			dbConn.execSQL("CREATE TABLE IF NOT EXISTS "+XLAGlobalProperties.USERSETTINGS+"(latitude TEXT,longitude TEXT,detect TEXT,status TEXT)");
			dbConn.execSQL("CREATE TABLE IF NOT EXISTS "+XLAGlobalProperties.DOWNLOADLIST_TBL+"(name TEXT,url TEXT,status TEXT,lpath TEXT)");
			dbConn.execSQL("CREATE TABLE IF NOT EXISTS "+XLAGlobalProperties.USERPHOTOS+ "(photourls TEXT)");
			status = true;
		}catch(Exception e){
			status = false;
		}
		
		return status;
	}
	
	/**
	 * Appends one row and returns "Success", or the exception message when the insert fails.
	 */
	public String insertPhotoUrl(String urls){
		String status = "Success";
		try{
			dbConn.execSQL("Insert into "+ XLAGlobalProperties.USERPHOTOS +" values(?)", new Object[] {urls});
		}catch(Exception ex){
			Log.i("Error Clear Recently Viewed", String.valueOf(ex.getMessage()));
			status =  String.valueOf(ex.getMessage());
		}
		
		return status;
		
	}
	
	/**
	 * Deletes all stored photo URLs and returns "Success" or the exception message.
	 */
	public String clearPhotoUrl(){
		String status = "Success";
		try{
			dbConn.execSQL("Delete FROM "+ XLAGlobalProperties.USERPHOTOS);
		}catch(Exception ex){
			Log.i("Error Clear Recently Viewed", String.valueOf(ex.getMessage()));
			status =  String.valueOf(ex.getMessage());
		}
		
		return status;
	}
	
	/**
	 * Returns the stored URLs in table order. On failure the list holds a single element, the
	 * exception message, instead of URLs.
	 */
	public ArrayList<String> getPhotoUrls(){
		ArrayList<String> photolist = new ArrayList<String>();
		try
		{
			Cursor c = dbConn.query(XLAGlobalProperties.USERPHOTOS, null, null, null, null, null, null);
			if(c.getCount()>0){
				while(c.moveToNext()){
					photolist.add(c.getString(0));
				}
			}
			c.close();
		
			
		}catch(Exception e){
			Log.i("Error Clear Recently Viewed", String.valueOf(e.getMessage()));
			photolist.clear();
			photolist.add(String.valueOf(e.getMessage()));
		}
		
		return photolist;
	}
	
	/**
	 * Empties the recently viewed table; true when the delete ran.
	 */
	public boolean clearRecentlyViewed(){
		boolean action = false;
		try{
			dbConn.execSQL("DELETE FROM "+XLAGlobalProperties.RECENTLY_VIEWED_TBL);
			action = true;
		}catch(Exception ex){
			Log.i("Error Clear Recently Viewed", String.valueOf(ex.getMessage()));
			action = false;
		}
		
		return action;
	}
	
	/**
	 * Empties the download list; true when the delete ran.
	 */
	public boolean clearDownloadStatus(){
		boolean action = false;
		try{
			dbConn.execSQL("DELETE FROM "+XLAGlobalProperties.DOWNLOADLIST_TBL);
			action = true;
		}catch(Exception ex){
			
		}
		
		return action;
	}
	
	/**
	 * Adds one download row with an empty lpath, which updateDownloadStatus fills in later;
	 * duplicate names are not rejected.
	 */
	public boolean downloadStatus(String name,String url,String status){
		boolean action = false;
		try{
			dbConn.execSQL("INSERT INTO "+XLAGlobalProperties.DOWNLOADLIST_TBL+" values(?,?,?,'')", new Object[] {name, url, status});
			action = true;
		}catch(Exception ex){
			
		}
		
		return action;
	}
	
	/**
	 * Returns every download row; a read error empties the list.
	 */
	public List<DownloadImageTO> getDownloadList(){
		List<DownloadImageTO> dlist = new ArrayList<DownloadImageTO>();
		try{
			Cursor c = dbConn.query(XLAGlobalProperties.DOWNLOADLIST_TBL, null, null, null, null, null, null);
			if(c.getCount()>0){
				while(c.moveToNext()){
					DownloadImageTO diTO = new DownloadImageTO();
					// columns: name, url, status, lpath
					diTO.setName(c.getString(0));
					diTO.setUrl(c.getString(1));
					diTO.setPath(c.getString(3));
					diTO.setStatus(c.getString(2));
					dlist.add(diTO);
				}
			}
			c.close();
		}catch(Exception ex){
			dlist.clear();
			Log.i("Error in Get-Download List",String.valueOf(ex.getMessage()));
		}
		
		return dlist;
	}
	
	/**
	 * Matches name with LIKE, so ASCII case is ignored and a % or _ inside name acts as a wildcard
	 * that can update several rows. Returns true even when no row matches.
	 */
	public boolean updateDownloadStatus(String name,String status,String lpath){
		boolean action = false;
		try{
			dbConn.execSQL("UPDATE "+XLAGlobalProperties.DOWNLOADLIST_TBL+" set status = ?,lpath=? where name like ?", new Object[] {status, lpath, name});
			action = true;
		}catch(Exception ex){
			
		}
		return action;
	}
	
	/**
	 * Returns false without reading the database.
	 */
	public boolean checkUserStatus(){
		return false;
	}
	
	
	
	/**
	 * Clears the legend, art piece, user, settings and map temp tables, then seeds defaults;
	 * search results, full descriptions, wish list, recently viewed, downloads and photos are
	 * kept.
	 */
	public boolean resetAllTables(){
		boolean status = false;
		try{
			dbConn.execSQL("DELETE FROM "+XLAGlobalProperties.LEGENDS_TBL);
			dbConn.execSQL("DELETE FROM "+XLAGlobalProperties.ARTPIECES_TBL);
			dbConn.execSQL("DELETE FROM "+XLAGlobalProperties.USER_TBL);
			dbConn.execSQL("DELETE FROM "+XLAGlobalProperties.APP_SETTINGS);
			dbConn.execSQL("DELETE FROM "+XLAGlobalProperties.MAP_TEMP_TBL);
			
			insertDefaultValues();
			status = true;
		}catch(Exception e){
			status = false;
		}
		return status;
	}
	
	/**
	 * Empties only the legend table; nothing is reseeded.
	 */
	public boolean resetLegendTable(){
		boolean status = false;
		try{
			dbConn.execSQL("DELETE FROM "+XLAGlobalProperties.LEGENDS_TBL);
			status = true;
		}catch(Exception e){
			status = false;
		}
		return status;
	}
	
	/**
	 * Empties the nearby art piece table; only SQLException is caught.
	 */
	public boolean resetNearByArtPieceTable(){
		boolean status = false;
		try{
			dbConn.execSQL("DELETE FROM "+XLAGlobalProperties.ARTPIECES_TBL);
			status = true;
		}catch(SQLException e){
			status = false;
		}
		return status;
	}
	
	/**
	 * Empties the search result table; only SQLException is caught.
	 */
	public boolean resetSearchArtPieceTable(){
		boolean status = false;
		try{
			dbConn.execSQL("DELETE FROM "+XLAGlobalProperties.SEARCHRESULT_TBL);
			status = true;
		}catch(SQLException e){
			status = false;
		}
		return status;
	}


	
	/**
	 * Reads all legend rows just to count them; true when at least one exists.
	 */
	public boolean isLegendExists(){
		boolean status = false;
		try{
			Cursor count = dbConn.query(XLAGlobalProperties.LEGENDS_TBL, null, null, null, null, null, null);
			status = count.getCount()>0?true:false;
			count.close();
		}catch(Exception e){
			status = false;
		}
		
		return status;
	}
	
	public boolean isNearByArtPiecesExists(){
		boolean status = false;
		try{
			Cursor count = dbConn.query(XLAGlobalProperties.ARTPIECES_TBL, null, null, null, null, null, null);
			status = count.getCount()>0?true:false;
			count.close();
		}catch(Exception e){
			status = false;
		}
		
		return status;
	}
	
	public boolean isSearchArtPiecesExists(){
		boolean status = false;
		try{
			Cursor count = dbConn.query(XLAGlobalProperties.SEARCHRESULT_TBL, null, null, null, null, null, null);
			status = count.getCount()>0?true:false;
			count.close();
		}catch(Exception e){
			status = false;
		}
		
		return status;
	}
	
	/**
	 * Values are bound in table order (categoryid, categoryname, status).
	 */
	public boolean insertLegend(String categoryId,String categoryName,int status){
		boolean inserted = false;
		try{
			dbConn.execSQL("INSERT INTO "+XLAGlobalProperties.LEGENDS_TBL+" values(?,?,?)", new Object[] {categoryId, categoryName, status});
			inserted = true;
		}catch(Exception e){
			inserted = false;
		}
		return inserted;
	}


	
	/**
	 * Thirteen bound values, the literal 'NM' for mm, then the thumbnail give the fifteen columns
	 * in table order. Returns "success" or the SQLException message.
	 */
	public String insertNearArtPiece(String artid,String title,String categoryid,String categoryname,String streeti,String streetii,String city,String state,String zipcode,String latitude,String longitude,String artistname,String dateofrelease,String thumbnail){
		String inserted = "";
		try{
			dbConn.execSQL("INSERT INTO "+XLAGlobalProperties.ARTPIECES_TBL+" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,'NM',?)", new Object[] {artid, title, categoryid, categoryname, streeti, streetii, city, state, zipcode, latitude, longitude, artistname, dateofrelease, thumbnail});
			inserted = "success";
		}catch(SQLException e){
			inserted = String.valueOf(e.getMessage());
		}
		return inserted;
	}
	
	/**
	 * Same layout as insertNearArtPiece, written to the search result table.
	 */
	public String insertSearchArtPiece(String artid,String title,String categoryid,String categoryname,String streeti,String streetii,String city,String state,String zipcode,String latitude,String longitude,String artistname,String dateofrelease,String thumbnail){
		String inserted = "";
		try{
			dbConn.execSQL("INSERT INTO "+XLAGlobalProperties.SEARCHRESULT_TBL+" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,'NM',?)", new Object[] {artid, title, categoryid, categoryname, streeti, streetii, city, state, zipcode, latitude, longitude, artistname, dateofrelease, thumbnail});
			inserted = "success";
		}catch(SQLException e){
			inserted = String.valueOf(e.getMessage());
		}
		return inserted;
	}
	
	/**
	 * Removes the temporary map row for artid; the table declares artId, and SQLite column names
	 * ignore case, so artid=? still finds it.
	 */
	public boolean deleteMapMarkers(String artid){
		boolean status = false;
		try{
			dbConn.execSQL("Delete from "+XLAGlobalProperties.MAP_TEMP_TBL+" where artid=?", new Object[] {artid});
			status = true;
		}catch(SQLException e){
			status = false;
		}
		return status;
	}

	
	/**
	 * Parameter order differs from column order: imageprofileurl and imagestitles are the last two
	 * parameters but are bound at positions 15 and 16, after thumbnailurl and before imagesurls,
	 * to match the table's twenty-eight columns.
	 */
	public String insertArtPieceFullDescription(String artid,String title,String categoryid,String categoryname,String streeti,String streetii,String city,String state,String zipcode,String latitude,String longitude,String artistname,String dateofrelease,String thumbnailurl,String imagesurls,String shortdescription,String description,String agencyid,String agencytitle,String agencyimageurl,String agencyurl,String funfact,String podcastid,String podcasttitle,String podcasturl,String foursquareurl,String imagestitles,String imageprofileurl){
		String inserted = "";
		try{
			dbConn.execSQL("INSERT INTO "+XLAGlobalProperties.ARTPIECEFULLDESCRIPTION_TBL+" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[] {artid, title, categoryid, categoryname, streeti, streetii, city, state, zipcode, latitude, longitude, artistname, dateofrelease, thumbnailurl, imageprofileurl, imagestitles, imagesurls, shortdescription, description, agencyid, agencytitle, agencyimageurl, agencyurl, funfact, podcastid, podcasttitle, podcasturl, foursquareurl});
			inserted = "success";
		}catch(SQLException e){
			inserted = String.valueOf(e.getMessage());
		}
		return inserted;
	}
	
	/**
	 * Updates the legend row and mirrors the state into the system property named by categoryId,
	 * so categoryId "7" with status 0 sets property "7" to "0". The property is set even when no
	 * row matches.
	 */
	public boolean updateLegends(int status,String categoryId){
		boolean updated = false;
		try{
			dbConn.execSQL("UPDATE "+XLAGlobalProperties.LEGENDS_TBL+" set status=? where categoryid=?", new Object[] {status, categoryId});
			System.setProperty(categoryId, String.valueOf(status));
			updated = true;
		}catch(Exception e){
			updated = false;
		}
		return updated;
	}

	
	/**
	 * True when any legend row has status 1; LIKE compares both sides as text, so only a status of
	 * exactly 1 matches.
	 */
	public boolean legendsOnCount(){
		boolean item = false;
		try{
		Cursor items = dbConn.query(XLAGlobalProperties.LEGENDS_TBL, null, "status like 1", null, null, null, null);
			item = items.getCount()>0?true:false;
			items.close();
		
		}catch(Exception e){
		Log.i("Legend Count Error", String.valueOf(e.getMessage()));
		item = false;
		}
		return item;
	}
	
	/**
	 * Returns every legend in table order and copies each category's status into the system
	 * property named by its id, the same mapping updateLegends keeps.
	 */
	public List<CategoryTO> readLegends(){
		List<CategoryTO> items = new ArrayList<CategoryTO>();
		try{
			Cursor legend = dbConn.query(XLAGlobalProperties.LEGENDS_TBL, null, null, null, null, null, null);
			if(legend.getCount()>0){
				while(legend.moveToNext()){
					CategoryTO category = new CategoryTO();
					category.setCategoryId(legend.getString(0));
					category.setCategoryName(legend.getString(1));
					category.setCategoryStatus(legend.getInt(2));
					items.add(category);
					System.setProperty(category.getCategoryId(), category.getCategoryStatus().toString());
				}
			}
			legend.close();
		}catch(Exception e){
			items.clear();
		}
		return items;
	}
	
	/**
	 * Builds list rows from the search result table. The address joins streeti and streetii with
	 * no separator, so "12 Main St" and "Suite 4" give "12 Main StSuite 4". A null in any of the
	 * four columns makes toString throw, and the catch empties the whole list.
	 */
	public List<SearchArtPieceTO> getSearchArtPiece(){
		List<SearchArtPieceTO> items = new ArrayList<SearchArtPieceTO>();
		try{
			Cursor artPieces = dbConn.query(XLAGlobalProperties.SEARCHRESULT_TBL, new String[] {"artid","title","streeti","streetii"}, null, null, null, null, null);
			if(artPieces.getCount()>0){
				while(artPieces.moveToNext()){
					SearchArtPieceTO searchArtPieceTO = new SearchArtPieceTO();
					searchArtPieceTO.setArtId(artPieces.getString(0).toString());
					searchArtPieceTO.setTitle(artPieces.getString(1).toString());
					searchArtPieceTO.setAddress(artPieces.getString(2).toString() + artPieces.getString(3).toString());
					items.add(searchArtPieceTO);
					Log.i("Item Title",artPieces.getString(1).toString());
				}
			}else{
				items.clear();
			}
			artPieces.close();
			Log.i("Item Count",String.valueOf(items.size()));
		}catch(Exception e){
			items.clear();
			Log.i("Error getSearchResult : ",String.valueOf(e.getMessage()));
		}
		return items;
	}
	
	/**
	 * With an empty orderbyname, category is a substring filter on categoryname and no order is
	 * applied. Otherwise the ORDER BY text is orderbyname + " " + orderby, so "title" and "ASC"
	 * give "title ASC". A null orderbyname makes length() throw and yields an empty list.
	 */
	public List<ArtPieceListTO> getArtPieceListByCategory(String category,String orderbyname,String orderby){
		List<ArtPieceListTO> items = new ArrayList<ArtPieceListTO>();
		try{
			
			Cursor artPieces;
			if(orderbyname.length()==0){
				artPieces = dbConn.query(XLAGlobalProperties.ARTPIECES_TBL, new String[] {"artid","title","artistname","dateofrelease","thumbnail","categoryid"}," categoryname like ?", new String[] {"%"+category+"%"}, null, null, null);
			}else{
				// with an ordering given, category is used as the complete selection clause
				artPieces = dbConn.query(XLAGlobalProperties.ARTPIECES_TBL, new String[] {"artid","title","artistname","dateofrelease","thumbnail","categoryid"}, category , null, null, null, orderbyname+" "+orderby);
			}
				
			Log.i("List Items Count",String.valueOf(artPieces.getCount()));
			// Indexes 0 to 5 follow the projection order above, not the table's column order.
			if(artPieces.getCount()>0){
				while(artPieces.moveToNext()){
					ArtPieceListTO item = new ArtPieceListTO();
					item.setArtId(artPieces.getString(0));
					item.setTitle(artPieces.getString(1));
					item.setArtistname(artPieces.getString(2));
					item.setDateofrelease(artPieces.getString(3));
					item.setThumbnail(artPieces.getString(4));
					item.setCategoryId(artPieces.getString(5));
					items.add(item);
				}
			}
			artPieces.close();
			
		}catch(Exception e){
			items.clear();
		}
		return items;
	}
	
	/**
	 * Copies the first thirteen columns by position; mm and thumbnail are not read.
	 */
	public List<ArtPieceTO> readAllNearByArtPieces(){
		List<ArtPieceTO> items = new ArrayList<ArtPieceTO>();
		try{
			Cursor artPieces = dbConn.query(XLAGlobalProperties.ARTPIECES_TBL, null, null, null, null, null, null);
			if(artPieces.getCount()>0){
				while(artPieces.moveToNext()){
					ArtPieceTO artpiece = new ArtPieceTO();
					artpiece.setArtId(artPieces.getString(0));
					artpiece.setTitle(artPieces.getString(1));
					artpiece.setCategoryId(artPieces.getString(2));
					artpiece.setCategoryName(artPieces.getString(3));
					artpiece.setStreetI(artPieces.getString(4));
					artpiece.setStreetII(artPieces.getString(5));
					artpiece.setCity(artPieces.getString(6));
					artpiece.setState(artPieces.getString(7));
					artpiece.setZipCode(artPieces.getString(8));
					artpiece.setLatitude(artPieces.getString(9));
					artpiece.setLongitude(artPieces.getString(10));
					artpiece.setArtistName(artPieces.getString(11));
					artpiece.setDateOfRelease(artPieces.getString(12));
					items.add(artpiece);
				}
			}else{
				items.clear();
			}
			artPieces.close();
		}catch(Exception e){
			items.clear();
		}
		
		return items;
	}
	
	/**
	 * Returns ADD_TO_WISH_LIST_SUCCESS or ADD_TO_WISH_LIST_FAILED. The piece must already be in
	 * the recently viewed table: with no row moveToFirst fails, getString throws and the failure
	 * constant is returned. Nothing here checks for an existing wish list row;
	 * isArtPieceExistsInWishList is that check.
	 */
	public String addToWishList(String artId){
		Cursor data = null;
		String status = XLAGlobalProperties.ADD_TO_WISH_LIST_SUCCESS;
		try{
			// The piece is read from the recently viewed rows, which hold every piece whose details
			// were opened, whether it was found nearby or by search.
			data = dbConn.query(XLAGlobalProperties.RECENTLY_VIEWED_TBL, new String[] {"artid","title","streeti","streetii","latitude","longitude"}, " artid=?", new String[] {artId}, null, null, null);
			data.moveToFirst();
			// Values are read in projection order, and toString on a null column throws, sending
			// the call to the failure path.
			dbConn.execSQL("INSERT INTO "+XLAGlobalProperties.WISHLIST_TBL+" VALUES(?,?,?,?,?,?)", new Object[] {data.getString(0).toString(), data.getString(1).toString(), data.getString(2).toString(), data.getString(3).toString(), data.getString(4).toString(), data.getString(5).toString()});
			Log.i("Add To WishList",artId + "," + data.getString(1));
			data.close();
		}catch(Exception e){
			status = XLAGlobalProperties.ADD_TO_WISH_LIST_FAILED;
			Log.i("Error Add To WishList",String.valueOf(e.getMessage()));
			// Closes the cursor here as well, because the normal close is skipped when an
			// exception interrupts the insert.
			if(data!=null) data.close();
		}
		
		return status;
	}
	
	/**
	 * Same mapping as getSearchArtPiece over the wish list, with streeti followed directly by
	 * streetii as the address.
	 */
	public List<WishListTO> getWishListArtPieces(){
		List<WishListTO> items = new ArrayList<WishListTO>();
		try{
			Cursor artPieces = dbConn.query(XLAGlobalProperties.WISHLIST_TBL, new String[] {"artid","title","streeti","streetii"}, null, null, null, null, null);
			if(artPieces.getCount()>0){
				while(artPieces.moveToNext()){
					WishListTO wishListTO = new WishListTO();
					wishListTO.setArtId(artPieces.getString(0).toString());
					wishListTO.setTitle(artPieces.getString(1).toString());
					wishListTO.setAddress(artPieces.getString(2).toString() + artPieces.getString(3).toString());
					items.add(wishListTO);
					Log.i("Item Title",artPieces.getString(1).toString());
				}
			}else{
				items.clear();
			}
			artPieces.close();
			Log.i("Item Count",String.valueOf(items.size()));
		}catch(Exception e){
			items.clear();
			Log.i("Error getSearchResult : ",String.valueOf(e.getMessage()));
		}
		
		return items;
	}
	
	/**
	 * Inserts only when no row has this artid, so a piece already listed keeps its first title and
	 * address. The table declares no unique key, so INSERT OR REPLACE acts as a plain insert.
	 * Returns true also when the row already existed.
	 */
	public Boolean addToRecentlyViewed(String artid,String title,String streeti,String streetii,String latitude,String longitude){
		Boolean status = false;
		try{
			
			// LIKE without wildcards ignores ASCII case, so "A1" and "a1" count as the same piece.
			Cursor isExists = dbConn.query(XLAGlobalProperties.RECENTLY_VIEWED_TBL, null, "artid like ?", new String[] {artid}, null, null, null);
			if(isExists.getCount()==0){
				dbConn.execSQL("INSERT OR REPLACE INTO "+XLAGlobalProperties.RECENTLY_VIEWED_TBL+"(artid,title,streeti,streetii,latitude,longitude) VALUES(?,?,?,?,?,?)", new Object[] {artid, title, streeti, streetii, latitude, longitude});
				Log.i("Add To Recently Viewd Item",artid);
			}
			isExists.close();
			status = true;
		}catch(Exception e){
			Log.i("Error Add To WishList",String.valueOf(e.getMessage()));
			status = false;
		}
		
		return status;
	}
	
	/**
	 * Returns recently viewed pieces in table order, with the same joined address and the same
	 * all-or-nothing handling of null columns.
	 */
	public List<RecentlyViewedTO> getRecentlyViewedArtPieces(){
		
		List<RecentlyViewedTO> items = new ArrayList<RecentlyViewedTO>();
		try{
			Cursor artPieces = dbConn.query(XLAGlobalProperties.RECENTLY_VIEWED_TBL, new String[] {"artid","title","streeti","streetii"}, null, null, null, null, null);
			if(artPieces.getCount()>0){
				while(artPieces.moveToNext()){
					RecentlyViewedTO recentlyViewedTO = new RecentlyViewedTO();
					recentlyViewedTO.setArtId(artPieces.getString(0).toString());
					recentlyViewedTO.setTitle(artPieces.getString(1).toString());
					recentlyViewedTO.setAddress(artPieces.getString(2).toString() + artPieces.getString(3).toString());
					items.add(recentlyViewedTO);
					Log.i("Item Title",artPieces.getString(1).toString());
				}
			}else{
				items.clear();
			}
			artPieces.close();
			Log.i("Item Count",String.valueOf(items.size()));
		}catch(Exception e){
			items.clear();
			Log.i("Error getSearchResult : ",String.valueOf(e.getMessage()));
		}
		
		return items;
	}
	
	/**
	 * Exact match on artid, unlike removeFromWishList, which matches with LIKE.
	 */
	public boolean isArtPieceExistsInWishList(String artId){
		boolean status  = false;
		try{
			Cursor existance = dbConn.query(XLAGlobalProperties.WISHLIST_TBL, new String[] {"artid"}," artid=?", new String[] {artId}, null, null, null);
			Log.i("Art Piece in Wish List ", String.valueOf(existance.getCount()));
			status = existance.getCount()>0?true:false;
			existance.close();
		}catch(Exception e){
			Log.i("Error is Art Piece Exists",String.valueOf(e.getMessage()));
			status = false;
		}
		return status;
	}
	
	/**
	 * LIKE removes every row whose artid matches while ignoring ASCII case, including duplicates
	 * left by repeated addToWishList calls; a % or _ in artId acts as a wildcard.
	 */
	public String removeFromWishList(String artId){
		String status;
		try{
			dbConn.execSQL("DELETE FROM "+XLAGlobalProperties.WISHLIST_TBL+" where artid like ?", new Object[] {artId});
			Log.i("Removed from WishList",artId);
			status = XLAGlobalProperties.REMOVED_FROM_WISH_LIST;
		}catch(Exception e){
			Log.i("Error Remove from WishList",String.valueOf(e.getMessage()));
			status = XLAGlobalProperties.REMOVED_FROM_WISH_LIST_FAILED;
		}
		return status;
	}
	
	/**
	 * Open helper for the database named by DATABASE_NAME at DATABASE_VERSION; it only opens the
	 * file, and tables come from createTables.
	 */
	public static class DBLayer extends SQLiteOpenHelper{
		public DBLayer(Context context){
			super(context,XLAGlobalProperties.DATABASE_NAME, null, XLAGlobalProperties.DATABASE_VERSION);
		}
		
		/**
		 * Runs when the helper creates the database for the first time. It asks isDatabaseExists
		 * about the file at DATABASE_FULL_PATH and, when that reports STATUS_NOTEXISTS, opens and
		 * closes a database there; errors are swallowed and no tables are made.
		 */
		@Override
		public void onCreate(SQLiteDatabase db){
			try{
				if(isDatabaseExists().equals(XLAGlobalProperties.STATUS_NOTEXISTS)){
					SQLiteDatabase.openOrCreateDatabase(XLAGlobalProperties.DATABASE_FULL_PATH, null).close();
				}
			}catch(Exception e){
				
			}
		}
		
		/**
		 * Does nothing, so raising DATABASE_VERSION keeps existing tables and rows unchanged.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
		}
		
		/**
		 * Tests for the file by opening it read-only. A successful open gives STATUS_EXISTS and
		 * closes the handle; an open that throws, for example when no file exists at that path,
		 * gives STATUS_NOTCREATED. The initial "yes" is overwritten on both paths.
		 */
		public String isDatabaseExists(){
			String status = "yes";
			try{
				SQLiteDatabase checkDB = null;
				checkDB = SQLiteDatabase.openDatabase(XLAGlobalProperties.DATABASE_FULL_PATH, null, SQLiteDatabase.OPEN_READONLY);
				status = (checkDB!=null)?XLAGlobalProperties.STATUS_EXISTS:XLAGlobalProperties.STATUS_NOTEXISTS;
				if(checkDB!=null) checkDB.close();
			}catch(Exception e){
				Log.i("Database", String.valueOf(e.getMessage()));
				status = XLAGlobalProperties.STATUS_NOTCREATED;
			}
			
			return status;
		}
	}

}
