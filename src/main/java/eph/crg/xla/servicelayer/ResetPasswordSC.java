/*
 * Sends a password-reset request for one email address as a form POST and scans the XML reply for
 * status elements. The status text goes to the system property "resendverification", the same key
 * the resend-verification call writes, so whichever of the two ran last decides what a reader of
 * that key sees. The returned value shows only whether the exchange threw.
 */
package eph.crg.xla.servicelayer;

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

public class ResetPasswordSC {
	public String resendResetPassword(String requestedEmail)
    {
    try
    {
    	HttpClient httpClient=new DefaultHttpClient();
    	HttpPost resetpasswordPost=new HttpPost(XLAGlobalProperties.RESETPASSWORD);
    	List<NameValuePair> pairs=new ArrayList<NameValuePair>(1);
    	pairs.add(new BasicNameValuePair("email", requestedEmail));
    	resetpasswordPost.setEntity(new UrlEncodedFormEntity(pairs));
    	HttpResponse execution=httpClient.execute(resetpasswordPost);
    	InputStream is=execution.getEntity().getContent();
		XmlPullParserFactory factory=XmlPullParserFactory.newInstance();
    	XmlPullParser parser=factory.newPullParser();
    	parser.setInput(is, null);
    	int eventType = parser.getEventType();
    	boolean TextFound=false;
    	while(eventType!=XmlPullParser.END_DOCUMENT)
    	{
    		switch(parser.getEventType())
    		{
   	    		case XmlPullParser.START_TAG:
	    			if(parser.getName().equalsIgnoreCase("status")){
	    				
	    				String status = parser.nextText().toString();
	    				TextFound=true;
	    				if(TextFound)
			    		{
			    			// With several status elements, each overwrites the property and the
			    			// last one stays.
			    			System.setProperty("resendverification", status);
			    			TextFound=false;
				    	}
	    			}
	    			
    		}
    		eventType = parser.next();
    	}
    	is.close();
    	httpClient.getConnectionManager().shutdown();
    }
    catch(Exception e){
    	return XLAGlobalProperties.STATUS_FAILURE;
    }
    // A reply with any status text, or none at all, still yields STATUS_SUCCESS here.
    return XLAGlobalProperties.STATUS_SUCCESS;
    }
}
