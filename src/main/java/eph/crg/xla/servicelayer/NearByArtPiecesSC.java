/*
 * Refreshes the local table of nearby art pieces: it empties the table through SQLiteDBManager,
 * fetches pieces near a position for a category and distance as XML, and inserts each complete
 * piece. getNearbyArtPieces gathers one ArtPieceTO at a time and hands it to storeArtPiece when
 * the next art-id starts and once more after the document ends. The returned string holds the last
 * insert result, error text, or is empty.
 */
package eph.crg.xla.servicelayer;

import android.app.Activity;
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

public class NearByArtPiecesSC extends Activity {
	public static String getNearbyArtPieces(Context context, String latitude,
			String longitude, String category, String dist) {

		String result = "";

		try {
			SQLiteDBManager dataManager = new SQLiteDBManager(context);

			 
			// The table is emptied before the request is made, so a failed download leaves it
			// empty rather than holding the previous results.
			dataManager.resetNearByArtPieceTable();

			URL url = new URL(XLAGlobalProperties.URLNEARBY(latitude, longitude,
					category, dist));

			HttpURLConnection httpURLConnection = (HttpURLConnection) url
					.openConnection();
			InputStream is = httpURLConnection.getInputStream();
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();

			parser.setInput(is, null);
			int eventType = parser.getEventType();

			// This first object is never stored: the first art-id finds flag at 0, and
			// storeArtPiece skips it.
			ArtPieceTO artpiece = new ArtPieceTO();
			// counts art-id, title, lat and lng read for the current piece
			int flag = 0;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:

					break;

				case XmlPullParser.START_TAG:
					if (parser.getName().equalsIgnoreCase("art-id")) {
						try {
							// a new art-id closes the previous piece; store it if complete
							result = storeArtPiece(dataManager, artpiece, flag, result);
							artpiece = new ArtPieceTO();
							artpiece.setArtId(parser.nextText().toString());
							flag = 1;
						} catch (Exception ex) {
							Log.i("Error Insert", String.valueOf(ex.getMessage()));

						}
					} else if (parser.getName().equalsIgnoreCase("title")) {
						try {
							artpiece.setTitle(parser.nextText().toString());
							// For example, art-id, title, lat and lng once each give 1+1+1+1 = 4
							// and the piece is stored; a piece without lng ends at 3, and one with
							// two title tags reaches 5, so both are skipped.
							flag = flag + 1;
						} catch (Exception ex) {
						}

					} else if (parser.getName().equalsIgnoreCase("category-id")) {
						try {
							artpiece.setCategoryId(parser.nextText().toString());
						} catch (Exception ex) {
						}

					} else if (parser.getName()
							.equalsIgnoreCase("category-name")) {
						try {
							artpiece.setCategoryName(parser.nextText()
									.toString());
						} catch (Exception ex) {
						}

					} else if (parser.getName().equalsIgnoreCase("street1")) {
						try {
							artpiece.setStreetI(parser.nextText().toString());
						} catch (Exception ex) {
						}

					} else if (parser.getName().equalsIgnoreCase("street2")) {
						try {
							artpiece.setStreetII(parser.nextText().toString());
						} catch (Exception ex) {
						}

					} else if (parser.getName().equalsIgnoreCase("city")) {
						try {
							artpiece.setCity(parser.nextText().toString());
						} catch (Exception ex) {
						}

					} else if (parser.getName().equalsIgnoreCase("state")) {
						try {
							artpiece.setState(parser.nextText().toString());
						} catch (Exception ex) {
						}

					} else if (parser.getName().equalsIgnoreCase("zip-code")) {
						try {
							artpiece.setZipCode(parser.nextText().toString());
						} catch (Exception ex) {
						}

					} else if (parser.getName().equalsIgnoreCase("lat")) {
						try {
							artpiece.setLatitude(parser.nextText().toString());
							flag = flag + 1;
						} catch (Exception ex) {
						}

					} else if (parser.getName().equalsIgnoreCase("lng")) {
						try {
							artpiece.setLongitude(parser.nextText().toString());
							flag = flag + 1;
						} catch (Exception ex) {
						}

					} else if (parser.getName().equalsIgnoreCase("artist-name")) {
						try {
							artpiece.setArtistName(parser.nextText().toString());
						} catch (Exception ex) {
						}

					}

					else if (parser.getName().equalsIgnoreCase(
							"date-of-release")) {
						// This read has no try of its own, so an exception here leaves the loop
						// through the outer catch, and the service status is not set to completed.
						artpiece.setDateOfRelease(parser.nextText().toString());
					} else if (parser.getName().equalsIgnoreCase(
							"thumbnail-url")) {
						try {
							artpiece.setThumbnameUrl(parser.nextText()
									.toString());

						} catch (Exception ex) {
							// Thumbnail errors are appended to result, but a later stored piece
							// replaces result with its insert outcome.
							result += String.valueOf(ex.getMessage());
						}

					}

					break;
				case XmlPullParser.END_TAG:

					break;

				}

				eventType = parser.next();
			}
			is.close();
			httpURLConnection.disconnect();
			// the last piece has no art-id after it
			result = storeArtPiece(dataManager, artpiece, flag, result);
			
			Log.i("Map Items","Completed Successfully");
			// The completed status is recorded only on this path, after the last piece has been
			// stored.
			dataManager.updateServiceStatus(XLAGlobalProperties.SS_COMPLETED);
			return result;

		} catch (Exception e) {
			Log.i("Map Items",String.valueOf(e.getMessage())); 
			// Pieces inserted before the failure stay in the table, and the exception's message,
			// or "null" if it has none, is returned.
			result = String.valueOf(e.getMessage());
			return result;
		}
	}

	// Stores a piece whose count is exactly 4 and whose four key fields are non-empty, returning
	// the insert result; any other piece leaves the given result unchanged.
	private static String storeArtPiece(SQLiteDBManager dataManager,
			ArtPieceTO artpiece, int flag, String result) {
		// The length checks also reject a piece whose four tags were present but empty.
		if (flag == 4
				&& artpiece.getArtId().length() > 0
				&& artpiece.getTitle().length() > 0
				&& artpiece.getLatitude().length() > 0
				&& artpiece.getLongitude().length() > 0) {
			return dataManager.insertNearArtPiece(
					artpiece.getArtId(),
					artpiece.getTitle(),
					artpiece.getCategoryId(),
					artpiece.getCategoryName(),
					artpiece.getStreetI(),
					artpiece.getStreetII(),
					artpiece.getCity(),
					artpiece.getState(),
					artpiece.getZipCode(),
					artpiece.getLatitude(),
					artpiece.getLongitude(),
					artpiece.getArtistName(),
					artpiece.getDateOfRelease(),
					artpiece.getThumbnameUrl());
		}
		return result;
	}

}
