/*
 * Fetches search results for a term and category over HTTP and streams the XML reply into the
 * local search table through SQLiteDBManager. The fields of a record are collected into an
 * ArtPieceTO as their elements arrive, and the row is written at date-of-release when the key
 * fields are present. The table is emptied before the request, and the search-service status is
 * set to completed only after the whole reply has been read. A failure midway therefore leaves a
 * partial or empty table, and the status is not updated.
 */
package eph.crg.xla.servicelayer;

import android.content.Context;
import android.util.Log;

import eph.crg.xla.dblayer.SQLiteDBManager;
import eph.crg.xla.model.ArtPieceTO;
import eph.crg.xla.utility.XLAGlobalProperties;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Replaces the search result table with the search results, one row per complete record in the
 * response.
 */
public class SearchArtPiecesSC {

	/**
	 * Static and returns nothing, so results reach callers only through the database table and the
	 * stored service status.
	 */
	public static void searchArtPieces(Context context,String search,String category)
	{
		try
		{
			SQLiteDBManager dbManager=new SQLiteDBManager(context);
			// Cleared before the network call, so an unreachable server leaves the table empty
			// rather than holding the previous search.
			dbManager.resetSearchArtPieceTable();
			URL url=new URL(XLAGlobalProperties.URLSEARCH(search,category));
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			InputStream stream=conn.getInputStream();
			XmlPullParserFactory factory=XmlPullParserFactory.newInstance();
			XmlPullParser parser=factory.newPullParser();
			parser.setInput(stream,null);	
			int eventType = parser.getEventType();
			// each art-id starts a new ArtPieceTO, so a record keeps no field of the one before
			ArtPieceTO artPiece=new ArtPieceTO();
			Log.i("Parsing Started", "Started");
			while(eventType!=XmlPullParser.END_DOCUMENT)
			{
				switch(eventType)
				{
				 case XmlPullParser.START_TAG:
					
					 if(parser.getName().equalsIgnoreCase("art-id")){
						 artPiece=new ArtPieceTO();
						 // Each field read has its own empty catch, so a malformed element leaves
						 // that field unset and parsing carries on with the next tag.
						 try
						 {
							 artPiece.setArtId(parser.nextText().toString());
						 }
						 catch (Exception e)
						 {
							
						 }
						
					 }
					 if(parser.getName().equalsIgnoreCase("title")){
						 try
						 {
							 artPiece.setTitle(parser.nextText().toString());	
						 }
						 catch (Exception e)
						 {
							
						 }
					 }
					 if(parser.getName().equalsIgnoreCase("category-id")){
						 try
						 {
							 artPiece.setCategoryId(parser.nextText().toString());
						 }
						 catch (Exception e)
						 {
							
						 }
					 }
					 if(parser.getName().equalsIgnoreCase("category-name")){
						 try
						 {
							 artPiece.setCategoryName(parser.nextText().toString());	
						 }
						 catch (Exception e)
						 {
							
						 }
					 }
					 if(parser.getName().equalsIgnoreCase("street1")){
						 try
						 {
							 artPiece.setStreetI(parser.nextText().toString());
						 }
						 catch (Exception e)
						 {
							
						 }
					 }
					 if(parser.getName().equalsIgnoreCase("street2")){
						 try
						 {
						 artPiece.setStreetII(parser.nextText().toString());		 
						 }
						 catch (Exception e)
						 {
							
						 }
					 }
					 if(parser.getName().equalsIgnoreCase("city")){
						 try
						 {
						 artPiece.setCity(parser.nextText().toString());
						 }
						 catch (Exception e)
						 {
							
						 }
					 }
					 if(parser.getName().equalsIgnoreCase("state")){
						 try
						 {
							 artPiece.setState(parser.nextText().toString());
						 }
						 catch (Exception e)
						 {
							
						 }
					 }
					 if(parser.getName().equalsIgnoreCase("zip-code")){
						 try
						 {
							 artPiece.setZipCode(parser.nextText().toString());		 
						 }
						 catch (Exception e)
						 {
							
						 }
					 }
					 if(parser.getName().equalsIgnoreCase("lat")){
						 try
						 {
						 artPiece.setLatitude(parser.nextText().toString());
						 }
						 catch (Exception e)
						 {
							
						 }
					 }
					 if(parser.getName().equalsIgnoreCase("lng")){
						 try
						 {
						 artPiece.setLongitude(parser.nextText().toString());
						 }
						 catch (Exception e)
						 {
							
						 }
					 }
					 if(parser.getName().equalsIgnoreCase("artist-name")){
						 try
						 {
							 artPiece.setArtistName(parser.nextText().toString());		 
						 }
						 catch (Exception e)
						 {
							
						 }
					 }
					 if(parser.getName().equalsIgnoreCase("thumbnail-url")){
						 try
						 {
							 artPiece.setThumbnameUrl(parser.nextText().toString());
						 }
						 catch (Exception e)
						 {
							
						 }
					 }
					 // date-of-release is treated as the last field of a record: the row is
					 // inserted when it is read, so fields that come after it are not stored.
					 if(parser.getName().equalsIgnoreCase("date-of-release")){
						 try
						 {
							 artPiece.setDateOfRelease(parser.nextText().toString());
							 // Example: a record with art-id "7", title "Bridge", lat "" and lng
							 // "-118.2" is skipped because the latitude is empty; if any of these
							 // four getters returns null, the length call throws, the catch
							 // swallows it, and the row is skipped the same way.
							 if(artPiece.getArtId().length()>0 && artPiece.getTitle().length()>0
								&& artPiece.getLatitude().length()>0 && artPiece.getLongitude().length()>0)
							 {
								dbManager.insertSearchArtPiece( artPiece.getArtId(),
									 							artPiece.getTitle(),
									 							artPiece.getCategoryId(),
									 							artPiece.getCategoryName(),
									 							artPiece.getStreetI(),
									 							artPiece.getStreetII(),
									 							artPiece.getCity(),
									 							artPiece.getState(),
									 							artPiece.getZipCode(),
									 							artPiece.getLatitude(),
									 							artPiece.getLongitude(),
									 							artPiece.getArtistName(),
									 							artPiece.getDateOfRelease(),
									 							artPiece.getThumbnameUrl()
										 						);
								 Log.i("Inserted", artPiece.getTitle());
							 }
						 }
						 catch (Exception e)
						 {
							
						 }
					 }		 
					 // Only START_TAG events are handled; text, end tags and other events fall
					 // through to next().
					 break;
				 }
				 eventType=parser.next();
			}
			stream.close();
			conn.disconnect();
			// Skipped when any exception escapes the loop, because control jumps straight to the
			// outer catch.
			dbManager.updateSearchServiceStatus(XLAGlobalProperties.SS_COMPLETED);
		}
		catch(Exception e)
		{
			// Failures are only logged, and the caller gets no signal beyond the status never
			// turning to completed.
			Log.i("Inserted",String.valueOf(e.getMessage()));
		}
	}
}
