/*
 * Registers a user by posting first name, last name, password and email to the registration
 * endpoint, then reads status, message, error-code and error-msg elements from the XML reply. Only
 * the status and error-code texts affect the result, while message and error-msg are just logged.
 * The reply counts as a success only when the last of those two values read equals "success",
 * ignoring case.
 */
package eph.crg.xla.servicelayer;

import android.util.Log;

import eph.crg.xla.model.SignUpTO;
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

public class SignUpSC 
{
	public String signUp(SignUpTO signUpTO)
	{	
		HttpClient connectionClient;
		try
		{
			// Starts as DuplicateUserName so that a reply with neither status nor error-code falls
			// into the already-exists branch.
			String ErrorCode="DuplicateUserName";
			connectionClient=new DefaultHttpClient();
			HttpPost registrationPost=new HttpPost(XLAGlobalProperties.REGISTRATION);
			List<NameValuePair> pairs=new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("firstname", signUpTO.getFirstName()));
			pairs.add(new BasicNameValuePair("lastname", signUpTO.getLastName()));
			pairs.add(new BasicNameValuePair("password", signUpTO.getPassword()));
			pairs.add(new BasicNameValuePair("email", signUpTO.geteMail()));
			registrationPost.setEntity(new UrlEncodedFormEntity(pairs));
			HttpResponse response=connectionClient.execute(registrationPost);
			InputStream stream=response.getEntity().getContent();
			XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
	    	XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();
	    	xmlPullParser.setInput(stream, null);
	    	int eventType=xmlPullParser.getEventType();
	    	while(eventType!=XmlPullParser.END_DOCUMENT)
	    	{
	    		switch(xmlPullParser.getEventType())
	    		{
	    			case XmlPullParser.START_TAG:
	    				if(xmlPullParser.getName().equalsIgnoreCase("status")){
	    					ErrorCode=xmlPullParser.nextText().toString();
	    					Log.i("Registration-Status",ErrorCode);
				    	}
	    				if(xmlPullParser.getName().equalsIgnoreCase("message")){
			    			String registrationSuccessMessage=xmlPullParser.nextText().toString();
				    		Log.i("Registration-Message",registrationSuccessMessage);
					    }
	    				if(xmlPullParser.getName().equalsIgnoreCase("error-code")){
			    			// Overwrites any status read earlier, so a reply with status "success"
			    			// followed by an error-code is treated as a failure.
			    			ErrorCode=xmlPullParser.nextText().toString();
				    		Log.i("Registration-ErrorCode",ErrorCode);}
	    				if(xmlPullParser.getName().equalsIgnoreCase("error-msg")){
			    			String ErrorMessage=xmlPullParser.nextText().toString();
				    		Log.i("Registration-ErrorMessage",ErrorMessage);}
	    		}
	    		eventType=xmlPullParser.next();
	    	}
	    	stream.close();
	    	connectionClient.getConnectionManager().shutdown();
	    	if(ErrorCode.equalsIgnoreCase("success"))
	    	{
	    		return XLAGlobalProperties.STATUS_REGISTRATION;
	    	}
	    	else
	    	{
	    		// Every non-success outcome maps to this one value, whatever error-code the server
	    		// sent.
	    		return XLAGlobalProperties.STATUS_EMAIL_ALREADY_EXISTS;
	    	}
		}
		catch (Exception e) {
			// On an exception the exception message itself is returned, or the string "null" when
			// it has none, rather than one of the status constants.
			return String.valueOf(e.getMessage());
	    }
    } 
}
