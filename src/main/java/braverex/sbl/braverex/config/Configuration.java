/*
 * Answers whether the device has a usable network, using the ConnectivityManager of the context
 * that was passed in. It is constructed with new and used only through its stored context.
 */
package braverex.sbl.braverex.config;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Configuration extends Activity {

	private Context Context;
	
	public Configuration(Context ctx){
		
		 Context=ctx;
	}
	 /**
	  * Walks every NetworkInfo. At the first WIFI-typed entry, it returns whether any entry is
	  * CONNECTED. If no WIFI entry exists, it returns true when a MOBILE entry is connected or
	  * connecting. Example: MOBILE connecting followed by a disconnected WIFI gives false, because
	  * connecting is not CONNECTED.
	  */
	 public boolean haveNetworkConnection() {
	        boolean haveConnectedWifi = false;
	        boolean haveConnectedMobile = false;

	        ConnectivityManager cm = (ConnectivityManager) Context.getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
	        for (NetworkInfo ni : netInfo) {
	            // On the first WIFI entry, the result is whether any network is connected
	            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
	            {
	                if (netInfo != null)
	                {
	                	  for (int i = 0; i < netInfo.length; i++)
	                      {
	                          if (netInfo[i].getState() == NetworkInfo.State.CONNECTED)
	                          {

	                              return true;
	                          }
	                      }
	                }
	                return false;
	            }
	            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
	                if (ni.isConnectedOrConnecting())
	                     haveConnectedMobile = true;
	        }
	        return haveConnectedWifi || haveConnectedMobile;
	    }

}
