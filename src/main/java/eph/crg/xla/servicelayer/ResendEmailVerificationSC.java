/*
 * Posts an email address as a form field to the resend-verification endpoint and reads the XML
 * reply with a pull parser. The text of each status element is stored in the JVM-wide system
 * property "resendverification", so callers read the server's verdict from there rather than from
 * the return value. The return is STATUS_SUCCESS whenever the request and parse finish without an
 * exception, and STATUS_FAILURE otherwise.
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

public class ResendEmailVerificationSC {
    public String resendEmailVerification(String requestedEmail)
    {
    try
    {
    	HttpClient httpClient=new DefaultHttpClient();
    	HttpPost emailverificationPost=new HttpPost(XLAGlobalProperties.RESENDEMAILVERIFICATION);
    	List<NameValuePair> pairs=new ArrayList<NameValuePair>();
    	pairs.add(new BasicNameValuePair("email", requestedEmail));
    	emailverificationPost.setEntity(new UrlEncodedFormEntity(pairs));
    	HttpResponse execution=httpClient.execute(emailverificationPost);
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
	    				
	    				// nextText leaves the parser on the matching end tag, so the following
	    				// next() moves past the whole element.
	    				String status = parser.nextText().toString();
	    				TextFound=true;
	    				if(TextFound)
			    		{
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
    // Also reached when the reply held no status element, in which case the property keeps
    // whatever value it had before.
    return XLAGlobalProperties.STATUS_SUCCESS;
    }
    
}
