/*
 * Signs a user in by posting email and password to the login endpoint and reading user-id and
 * access-token from the XML reply. Both values are stored as the system properties "UserID" and
 * "Token", which UserProfileSC later sends with its requests. "SignIn" is set to "yes" when a
 * token arrives. The outcome is LOGIN_SUCCESS only if an access-token element was read; a reply
 * without one, or any exception, gives LOGIN_FAILED.
 */
package eph.crg.xla.servicelayer;

import android.util.Log;

import eph.crg.xla.model.SignInTO;
import eph.crg.xla.model.UserSessionTO;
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

public class SignInSC {
	public String signIn(SignInTO signInTO)
	{
		String signInStatus="";
		UserSessionTO userSessionTO=new UserSessionTO();
		try
		{
			HttpClient responseClient=new DefaultHttpClient();
			userSessionTO.setToken("");
			userSessionTO.setUserId("");
			HttpPost loginPost=new HttpPost(XLAGlobalProperties.LOGIN);
			List<NameValuePair> pairs=new ArrayList<NameValuePair>(1);
			pairs.add(new BasicNameValuePair("username",signInTO.getEmail()));
			pairs.add(new BasicNameValuePair("password",signInTO.getPassword()));
			loginPost.setEntity(new UrlEncodedFormEntity(pairs));
			HttpResponse execution=responseClient.execute(loginPost);
			InputStream is=execution.getEntity().getContent();
			XmlPullParserFactory factory=XmlPullParserFactory.newInstance();
	    	XmlPullParser parser=factory.newPullParser();
	    	parser.setInput(is, null);
	    	int eventType = parser.getEventType();
	    	Log.i("Event Type", String.valueOf(eventType));
	    	// Set to "no" only once the request has succeeded and parsing begins; earlier failures
	    	// leave through the exception handler instead.
	    	signInStatus="no";
	    	while(eventType!=XmlPullParser.END_DOCUMENT)
	    	{
	    		switch(eventType)
	    		{
	   	    		case XmlPullParser.START_TAG:
	    
				    	if(parser.getName().equalsIgnoreCase("user-id")){					
			    			
				    		// After nextText the parser sits on the user-id end tag, so the
				    		// access-token check below cannot match the same event.
				    		System.setProperty("UserID",parser.nextText().toString());
					    	Log.i("Token",System.getProperty("UserID"));
				    		}
				    	if(parser.getName().equalsIgnoreCase("access-token")){
				    			System.setProperty("Token",parser.nextText().toString());
				    	
				    		System.setProperty("SignIn","yes");
				    		// A failed login leaves "SignIn", "UserID" and "Token" untouched, so
				    		// values from an earlier sign-in stay in the properties.
				    		signInStatus="yes";
			    	}
	    		}
	    		eventType = parser.next();
	    	}
	    	is.close();
	    	responseClient.getConnectionManager().shutdown();
	    	if(signInStatus.equalsIgnoreCase("yes")){
	    		return XLAGlobalProperties.LOGIN_SUCCESS;
	    	}
	    	else if(signInStatus.equalsIgnoreCase("no"))
	    	{
	    		return XLAGlobalProperties.LOGIN_FAILED;
	    	}
	    }
	    catch(Exception e)
	    {
	    	Log.i("Error SignIn",String.valueOf(e.getMessage()));
	    	return XLAGlobalProperties.LOGIN_FAILED;
	    	
	    }
		   return XLAGlobalProperties.LOGIN_FAILED; 
	}
}
