/*
 * Checks whether the server offers a newer build than the installed app. verifyLatest compares the
 * installed versionCode with the "Build" value that getServerValue fetches through UpdateTask on a
 * worker thread. Any failure yields a server value of 0, so the answer is then false.
 */
package braverex.sbl.braverex.common;

import android.content.Context;
import android.content.pm.PackageManager;

import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.config.Configuration;

public class AppUpdater {

    public static Boolean verifyLatest(Context context) {


        Boolean value = false;
        try {

            int iCurrentV = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            int iServerV = getServerValue(context);

            // Example: installed versionCode 12 and server Build 14 return true, while equal
            // values return false.
            if (iCurrentV < iServerV) {
                value = true;
            }
        } catch (PackageManager.NameNotFoundException e) {

        }

        return value;
    }


    private static int getServerValue(Context context) {
        if (new Configuration(context).haveNetworkConnection()) {
        try {
            String url= ServiceURLs.GetMobileAppURL("MEM");
            UpdateTask updateTask = new UpdateTask(url);
            Thread verifyThread = new Thread(updateTask);
            verifyThread.start();
            // join blocks the calling thread until the fetch ends, so responseObj is fully set
            // before it is read on the next line.
            verifyThread.join();
            // Without a network, or on a null response, a missing key or a non-numeric Build, the
            // exception is swallowed and 0 is returned.
            return Integer.parseInt(updateTask.responseObj.getString("Build"));
        }catch (Exception e){}
       }
        return 0;
    }
}
