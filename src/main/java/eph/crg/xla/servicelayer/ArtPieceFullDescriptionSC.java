/*
 * Fetches one art piece by id from a remote XML service and maps it onto an
 * ArtPieceFullDescriptionTO. getArtPieceFullDescription starts from the blank object made by
 * initializeArtPiece, reads the reply with a pull parser, and copies the text of each recognised
 * element into the matching field. Neither method returns null: a failed connection or parse
 * yields a freshly blanked object, so callers see empty strings instead of partial data.
 */
package eph.crg.xla.servicelayer;

import android.util.Log;

import eph.crg.xla.model.ArtPieceFullDescriptionTO;
import eph.crg.xla.utility.XLAGlobalProperties;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ArtPieceFullDescriptionSC {
	/**
	 * Returns the piece the service describes for artId, which is appended to the base URL as it
	 * is; an unknown id or an unreadable reply gives an object whose fields are empty strings.
	 */
	public static ArtPieceFullDescriptionTO getArtPieceFullDescription(
			String artId) {
		// Blanking first means a field whose tag is missing from the reply reads as an empty
		// string rather than the TO's default.
		ArtPieceFullDescriptionTO artpiece = initializeArtPiece();
		try {

			URL url = new URL(XLAGlobalProperties.URLARTPIECEBYID + artId);

			HttpURLConnection httpUrlConnection = (HttpURLConnection) url
					.openConnection();
			InputStream is = httpUrlConnection.getInputStream();
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			// A null encoding asks the parser to detect the encoding from the document itself.
			parser.setInput(is, null);
			int eventType = parser.getEventType();

			String errorMessages = "";
			// Tags are matched by name alone, case-insensitively, wherever they sit in the tree,
			// so a repeated tag calls its setter again with the newer text.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:

					break;

				case XmlPullParser.START_TAG:
					// nextText reads the element's text and leaves the parser on its END_TAG,
					// which the next() at the bottom of the loop steps past; each field has its
					// own try, so an element holding child tags or bad text loses only that field
					// and the loop goes on.
					if (parser.getName().equalsIgnoreCase("art-id")) {
						try {

							artpiece.setArtId(parser.nextText().toString());

						} catch (Exception ex) {

						}
					} else if (parser.getName().equalsIgnoreCase("title")) {
						try {

							artpiece.setTitle(parser.nextText().toString());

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
							Log.i("City", artpiece.getCity());

						} catch (Exception ex) {
							Log.i("Error City", String.valueOf(ex.getMessage()));
						}

					} else if (parser.getName().equalsIgnoreCase("state")) {
						try {

							artpiece.setState(parser.nextText().toString());
							Log.i("State", artpiece.getState());

						} catch (Exception ex) {
							Log.i("Error State", String.valueOf(ex.getMessage()));
						}

					} else if (parser.getName().equalsIgnoreCase("zip-code")) {
						try {

							artpiece.setZipCode(parser.nextText().toString());
							Log.i("ZipCode", artpiece.getZipCode());

						} catch (Exception ex) {
							Log.i("Error ZipCode", String.valueOf(ex.getMessage()));
						}

					} else if (parser.getName().equalsIgnoreCase("lat")) {
						try {

							artpiece.setLatitude(parser.nextText().toString());

						} catch (Exception ex) {
						}

					} else if (parser.getName().equalsIgnoreCase("lng")) {
						try {

							artpiece.setLongitude(parser.nextText().toString());

						} catch (Exception ex) {
						}

					} else if (parser.getName().equalsIgnoreCase("artist-name")) {
						try {

							artpiece.setArtistName(parser.nextText().toString());

						} catch (Exception ex) {
						}

					}

					else if (parser.getName().equalsIgnoreCase("date-of-release")) {
						try {

							artpiece.setDateOfRelease(parser.nextText().toString());

						} catch (Exception ex) {
							errorMessages += String.valueOf(ex.getMessage());
						}

					}

					else if (parser.getName().equalsIgnoreCase("thumbnail-url")) {
						try {

							artpiece.setThumbnailUrl(parser.nextText().toString());

						} catch (Exception ex) {
							errorMessages += String.valueOf(ex.getMessage());
						}

					}

					else if (parser.getName().equalsIgnoreCase("image-profile-url")) {
						try {

							artpiece.setImageProfileUrl(parser.nextText().toString());

						} catch (Exception ex) {
							errorMessages += String.valueOf(ex.getMessage());
						}

					}

					else if (parser.getName().equalsIgnoreCase("image-title")) {
						try {

							// setImagesTitles and setImagesUrls are called once per image-title or
							// image-url element, so what several such elements produce depends on
							// those setters.
							artpiece.setImagesTitles(parser.nextText().toString());

						} catch (Exception ex) {
							errorMessages += String.valueOf(ex.getMessage());
						}

					}

					else if (parser.getName().equalsIgnoreCase("image-url")) {
						try {

							artpiece.setImagesUrls(parser.nextText().toString());

						} catch (Exception ex) {
							errorMessages += String.valueOf(ex.getMessage());
						}

					}

					else if (parser.getName().equalsIgnoreCase("short-description")) {
						try {

							artpiece.setShortDescription(parser.nextText().toString());

						} catch (Exception ex) {
							errorMessages += String.valueOf(ex.getMessage());
						}

					}

					else if (parser.getName().equalsIgnoreCase("description")) {
						try {

							artpiece.setDescription(parser.nextText().toString());

						} catch (Exception ex) {
							errorMessages += String.valueOf(ex.getMessage());
						}

					}

					else if (parser.getName().equalsIgnoreCase("fun-fact")) {
						try {

							artpiece.setFunFact(parser.nextText().toString());

						} catch (Exception ex) {
							errorMessages += String.valueOf(ex.getMessage());
						}

					}

					else if (parser.getName().equalsIgnoreCase("agency-id")) {
						try {

							artpiece.setAgencyId(parser.nextText().toString());

						} catch (Exception ex) {
							errorMessages += String.valueOf(ex.getMessage());
						}

					}

					else if (parser.getName().equalsIgnoreCase("agency-title")) {
						try {

							artpiece.setAgencyTitle(parser.nextText().toString());

						} catch (Exception ex) {
							errorMessages += String.valueOf(ex.getMessage());
						}

					}

					else if (parser.getName().equalsIgnoreCase("agency-image-url")) {
						try {

							artpiece.setAgencyImageUrl(parser.nextText().toString());
							
							Log.i("Agency Image URL", artpiece.getAgencyImageUrl());

						} catch (Exception ex) {
							errorMessages += String.valueOf(ex.getMessage());
						}

					}

					else if (parser.getName().equalsIgnoreCase("agency-url")) {
						try {
							Log.i("Agency URL", artpiece.getAgencyUrl());

							artpiece.setAgencyUrl(parser.nextText().toString());

						} catch (Exception ex) {
							errorMessages += String.valueOf(ex.getMessage());
						}

					}

					break;
				case XmlPullParser.END_TAG:

					break;

				}

				// next() also yields TEXT and other events; they fall through the switch
				// untouched, and only START_TAG does any work.
				eventType = parser.next();
			}
			is.close();
			httpUrlConnection.disconnect();
			return artpiece;
		} catch (Exception e) {
			// Fields read before the failure are discarded here, so a failed fetch and an empty
			// record look the same to the caller.
			artpiece = initializeArtPiece();
			return artpiece;
		}
	}
	/**
	 * Builds a TO with its string fields set to empty; it is both the starting point of a fetch
	 * and its failure result.
	 */
	public static ArtPieceFullDescriptionTO initializeArtPiece() {
		ArtPieceFullDescriptionTO artObjInitialize = new ArtPieceFullDescriptionTO();
		try {
			artObjInitialize.setAgencyId("");
			artObjInitialize.setAgencyImageUrl("");
			artObjInitialize.setAgencyTitle("");
			artObjInitialize.setAgencyUrl("");
			artObjInitialize.setArtId("");
			artObjInitialize.setArtistName("");
			artObjInitialize.setCategoryId("");
			artObjInitialize.setCategoryName("");
			artObjInitialize.setCity("");
			artObjInitialize.setDateOfRelease("");
			artObjInitialize.setDescription("");
			// The Foursquare and podcast fields are blanked here, but no tag in
			// getArtPieceFullDescription fills them, so they stay empty after a fetch.
			artObjInitialize.setFoursquareUrl("");
			artObjInitialize.setFunFact("");
			artObjInitialize.setImageProfileUrl("");
			artObjInitialize.setLatitude("");
			artObjInitialize.setLongitude("");

			artObjInitialize.setPodcastId("");
			artObjInitialize.setPodcastTitle("");
			artObjInitialize.setPodcastUrl("");

			// setImagesTitles and setImagesUrls are not called here, so those fields keep the TO's
			// own defaults.
			artObjInitialize.setShortDescription("");
			artObjInitialize.setState("");
			artObjInitialize.setStreetI("");
			artObjInitialize.setStreetII("");
			artObjInitialize.setThumbnailUrl("");
			artObjInitialize.setTitle("");
			artObjInitialize.setZipCode("");
			return artObjInitialize;
		} catch (Exception e) {
			// If a setter throws, the object comes back with only the fields set before it
			// blanked.
			return artObjInitialize;
		}
	}
}
