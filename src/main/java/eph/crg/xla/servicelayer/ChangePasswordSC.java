/*
 * Sends a change-password request as a form POST and turns the XML reply into a message string.
 * The user id and access token come from the system properties UserID and Token, which must be set
 * beforehand; the old and new passwords come from the ChangePasswordTO.
 */
package eph.crg.xla.servicelayer;

import eph.crg.xla.model.ChangePasswordTO;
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

public class ChangePasswordSC {
	public String changePassword(ChangePasswordTO changePassword) {

		try {
			String returnValue = "";
			try {
				HttpClient httpClient = new DefaultHttpClient();

				HttpPost httpPost = new HttpPost(
						XLAGlobalProperties.CHANGEPASSWORD);

				List<NameValuePair> httpPostData = new ArrayList<NameValuePair>();

				// If either property is absent, getProperty returns null and toString throws; the
				// inner catch then returns that exception's message, or the text "null" when it
				// has none.
				httpPostData.add(new BasicNameValuePair("userId", System
						.getProperty("UserID").toString()));
				httpPostData.add(new BasicNameValuePair("accesstoken", System
						.getProperty("Token").toString()));
				httpPostData.add(new BasicNameValuePair("password", changePassword.getOldPassword()));
				httpPostData.add(new BasicNameValuePair("newpassword", changePassword
						.getNewPassword()));

				httpPost.setEntity(new UrlEncodedFormEntity(httpPostData));

				HttpResponse httpReponse = httpClient.execute(httpPost);

				InputStream is = httpReponse.getEntity().getContent();

				XmlPullParserFactory factory = XmlPullParserFactory
						.newInstance();
				XmlPullParser parser = factory.newPullParser();

				parser.setInput(is, null);
				int eventType = parser.getEventType();

				// By case: a status of "success" in any letter case becomes
				// PASSWORD_UPDATED_SUCCESSFULLY, any other status text is returned as it is, an
				// error-code tag gives UNSUCCESSFULL_CHANGE_PASSWORD, and no such tag leaves an
				// empty string; with both present, whichever comes later in the reply wins.
				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (parser.getEventType()) {

					case XmlPullParser.START_TAG:

						if (parser.getName().toString().equalsIgnoreCase("status")) {
							returnValue = parser.nextText().toString();
							if (returnValue.equalsIgnoreCase("success"))
								returnValue = XLAGlobalProperties.PASSWORD_UPDATED_SUCCESSFULLY;

						}
						// After nextText the parser sits on the status END_TAG, whose name is
						// still status, so this check cannot fire on that element.
						if (parser.getName().toString().equalsIgnoreCase("error-code")) {
							returnValue = XLAGlobalProperties.UNSUCCESSFULL_CHANGE_PASSWORD;
						}

						break;

					}
					eventType = parser.next();
				}
				is.close();
				httpClient.getConnectionManager().shutdown();

			} catch (Exception e) {
				
	returnValue = String.valueOf(e.getMessage());
			}

			return returnValue;
			
		} catch (Exception e) {
			return String.valueOf(e.getMessage());
		}

	}
}
