/*
 * Two blocking HTTP GET helpers built on Apache HttpClient. Each returns the response body or a
 * fixed message string, and each creates and shuts down its own client.
 */
package braverex.sbl.braverex.config;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ConnectionManager{

	/**
	 * Status 200 or below returns the body if it is longer than 10 characters, otherwise the
	 * no-documents message. A 404 gives "Server Down", and any exception leaves null.
	 */
	public String getdata_Http(String apiurl)
	{
		

		String daata=null;
		HttpClient client=new DefaultHttpClient();
		try{
			HttpUriRequest request=new HttpGet(apiurl);
			HttpResponse response=client.execute(request);
			int response_code=response.getStatusLine().getStatusCode();

			if(response_code==200||response_code < 200){
				String data2=EntityUtils.toString(response.getEntity());
				// Example: a 200 response with body "[]" has only 2 characters, so the fallback
				// message is returned instead.
				if(data2!=null && data2.length()>10)
				{
					daata=data2;
				}
				else{
					daata="No Session Documents found for this specific date";
				}
			}
			else{
				daata="Server Down";
			}
		}catch(Exception e)
		{
		}
		finally {
			// Runs on every path, releasing the client's connections after each single request.
			client.getConnectionManager().shutdown();
		}

		return daata;
	}
	
	/**
	 * Status above 200 returns the text "false". Otherwise the same length-over-10 rule picks the
	 * body or the no-PDF message.
	 */
	public String getPdf_url(String url) {
		HttpClient client = null;
		String PDF_Link=null;
		try {
			client = new DefaultHttpClient();

			HttpUriRequest request = new HttpGet(url);
			HttpResponse response = client.execute(request);
			int response_code = response.getStatusLine().getStatusCode();

			if (response_code > 200) {
				PDF_Link="false";
			}
			else
			{
				String data2 = EntityUtils.toString(response.getEntity());
				if (data2 != null && data2.length() > 10) {
					PDF_Link = data2;
				} else {
					PDF_Link = "No PDF available for this date";
				}
			}
		} catch (Exception e) {

			// Returns null on any exception, and the finally block still runs before the method
			// exits.
			return PDF_Link=null;

		} finally {
			client.getConnectionManager().shutdown();
		}
		return PDF_Link;
	
	}

}
