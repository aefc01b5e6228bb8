/*
 * Fetches a JSON object from one URL when run, meant for a dedicated thread. It exposes the result
 * through the public responseObj field, which the caller reads after joining the thread.
 */
package braverex.sbl.braverex.common;

import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.model.AppUpdateInfo;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateTask implements Runnable{
    /**
     * Stays null when the parser returns null. It is assigned before the key reads, so a missing
     * key is only logged and the object is kept.
     */
    public JSONObject responseObj = null;
    private String url;

    public UpdateTask(String url){
        this.url=url;
    }
    public void run() {
        try {

            JSONParser jsonParser = new JSONParser();
            responseObj = jsonParser.giveMeJsonObject(url);

            if (responseObj != null) {
                AppUpdateInfo appUpdateInfo = new AppUpdateInfo();
                appUpdateInfo.setMajor(responseObj.getString("Major"));
                appUpdateInfo.setMinor(responseObj.getString("Minor"));
                appUpdateInfo.setBuild(responseObj.getString("Build"));
                appUpdateInfo.setLatestVersion(responseObj.getString("LatestVersion"));
            }


        } catch (JSONException e) {

            e.printStackTrace();
        }
    }
}
