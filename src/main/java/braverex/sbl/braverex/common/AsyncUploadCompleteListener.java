package braverex.sbl.braverex.common;

import org.json.JSONObject;

public interface AsyncUploadCompleteListener {
    /**
     * Called when an upload completes.
     * @param result  JSON Object.
     */
    public void uploadComplete(JSONObject result);
}
