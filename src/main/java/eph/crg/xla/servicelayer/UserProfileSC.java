/*
 * Reads and updates the signed-in user's profile on the server. Each request is authenticated with
 * the "UserID" and "Token" system properties that SignInSC stores, so sign-in must succeed first.
 * getUserProfile fills a UserProfileTO from the email, email-verified, first-name and last-name
 * elements and records "Found" or "NotFound" in the "UserProfile" property. updateUserProfile
 * posts the edited email and names and returns the text of the reply's status or error-code
 * element. Both methods start a new HTTP client per call and parse the XML reply with a pull
 * parser.
 */
package eph.crg.xla.servicelayer;

import android.util.Log;

import eph.crg.xla.model.UserProfileTO;
import eph.crg.xla.utility.XLAGlobalProperties;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class UserProfileSC {
	/**
	 * Never returns null: every path returns an object whose four fields are strings, left blank
	 * when the server gave no value or reported an error.
	 */
	public UserProfileTO getUserProfile() {
		UserProfileTO userProfileTO = new UserProfileTO();
		userProfileTO.setEmail("");
		userProfileTO.setEmailVerified("");
		userProfileTO.setFirstName("");
		userProfileTO.setLastName("");
		try {
			String ErrorFlag = "";
			// Cleared first, so when an exception occurs the property stays empty, which a reader
			// can tell apart from both Found and NotFound.
			System.setProperty("UserProfile", "");
			HttpPost usercenterPost = new HttpPost(XLAGlobalProperties.GETUSERPROFILES);
			HttpClient httpClient = new DefaultHttpClient();
			List<NameValuePair> httpPostData = new ArrayList<NameValuePair>();
			httpPostData.add(new BasicNameValuePair("userId", System.getProperty("UserID")));
			httpPostData.add(new BasicNameValuePair("accesstoken", System.getProperty("Token")));
			usercenterPost.setEntity(new UrlEncodedFormEntity(httpPostData));
			HttpResponse httpResponse = httpClient.execute(usercenterPost);
			InputStream stream = httpResponse.getEntity().getContent();
			XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
			XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();
			xmlPullParser.setInput(stream, null);
			Log.i("Parsing Started", "True");
			// Starts from the START_DOCUMENT constant instead of asking the parser; because this
			// is not START_TAG, the first pass only advances.
			int eventType = XmlPullParser.START_DOCUMENT;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (xmlPullParser.getName().toString()
							.equalsIgnoreCase("email")) {
						String email = xmlPullParser.nextText().toString();
						Log.i("UserProfile-Email", email);
						userProfileTO.setEmail(email);
					}
					if (xmlPullParser.getName().toString()
							.equalsIgnoreCase("email-verified")) {
						String emailverified = xmlPullParser.nextText()
								.toString();
						userProfileTO.setEmailVerified(emailverified);
						Log.i("UserProfile-Verification", emailverified);
					}
					if (xmlPullParser.getName().toString()
							.equalsIgnoreCase("first-name")) {
						String firstname = xmlPullParser.nextText().toString();
						userProfileTO.setFirstName(firstname);
						Log.i("UserProfile-FirstName", firstname);
					}
					if (xmlPullParser.getName().toString()
							.equalsIgnoreCase("last-name")) {
						String lastname = xmlPullParser.nextText().toString();
						userProfileTO.setLastName(lastname);
						Log.i("UserProfile-LastName", lastname);
					}
					if (xmlPullParser.getName().toString()
							.equalsIgnoreCase("error-code")) {
						// Only the presence of error-code matters; its text is never read.
						ErrorFlag = "true";
						Log.i("UserProfile-Error", ErrorFlag);
					}
					break;
				}
				eventType = xmlPullParser.next();
			}
			stream.close();
			httpClient.getConnectionManager().shutdown();
			// Example: a reply carrying first-name "Ana" and an error-code still returns blank
			// fields, because the error clears what was parsed.
			if (ErrorFlag.length() > 0) {
				userProfileTO.setEmail("");
				userProfileTO.setEmailVerified("");
				userProfileTO.setFirstName("");
				userProfileTO.setLastName("");
				System.setProperty("UserProfile", "NotFound");
			} else {
				System.setProperty("UserProfile", "Found");
			}
		} catch (Exception e) {
			userProfileTO.setEmail("");
			userProfileTO.setEmailVerified("");
			userProfileTO.setFirstName("");
			userProfileTO.setLastName("");
		}
		return userProfileTO;
	}

	public String updateUserProfile(UserProfileTO userProfileTO) {
		try {
			// Stays empty if the reply has neither status nor error-code, and that empty string is
			// what the caller receives.
			String status = "";
			System.setProperty("UserProfile", "");
			HttpPost userprofilePost = new HttpPost(XLAGlobalProperties.UPDATEUSERPROFILE);
			HttpClient httpClient = new DefaultHttpClient();
			List<NameValuePair> httpPostData = new ArrayList<NameValuePair>();
			httpPostData.add(new BasicNameValuePair("userId", System.getProperty("UserID")));
			httpPostData.add(new BasicNameValuePair("accesstoken", System.getProperty("Token")));
			// A null email or name makes toString throw, which the catch turns into
			// USER_PROFILE_UPDATE_FAILED.
			httpPostData.add(new BasicNameValuePair("email", userProfileTO.getEmail().toString()));
			httpPostData.add(new BasicNameValuePair("firstname", userProfileTO.getFirstName().toString()));
			httpPostData.add(new BasicNameValuePair("lastname", userProfileTO.getLastName().toString()));
			userprofilePost.setEntity((new UrlEncodedFormEntity(httpPostData)));
			HttpResponse httpResponse = httpClient.execute(userprofilePost);
			InputStream stream = httpResponse.getEntity().getContent();
			XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
			XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();
			xmlPullParser.setInput(stream, null);
			Log.i("Parsing Started", "True");
			int eventType = XmlPullParser.START_DOCUMENT;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (xmlPullParser.getName().toString()
							.equalsIgnoreCase("status")) {
						status = xmlPullParser.nextText().toString();
						// Stores the STATUS_REGISTRATION constant, not the parsed status text,
						// which is kept only in the return value.
						System.setProperty("UpdateProfile-Status",
								XLAGlobalProperties.STATUS_REGISTRATION);
					}
					if (xmlPullParser.getName().toString()
							.equalsIgnoreCase("error-code")) {
						status = xmlPullParser.nextText().toString();
						System.setProperty("UpdateProfile-Status",
								XLAGlobalProperties.USER_PROFILE_UPDATE_FAILED);
					}
					break;
				}
				eventType = xmlPullParser.next();
			}
			stream.close();
			httpClient.getConnectionManager().shutdown();
			// When both elements appear, the value of whichever came last is returned.
			return status;
		} catch (Exception e) {
			return XLAGlobalProperties.USER_PROFILE_UPDATE_FAILED;
		}

	}
}
