package braverex.sbl.braverex.app_updater;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;

/**
 * Strategy for downloading the update.
 */
public interface DownloadStrategy extends Parcelable {
	/**
	 * Downloads the update.
	 * 
	 * @param ctxt
	 *            a <code>Context</code>
	 * @param url
	 *            the URL of the download
	 * @return a Uri pointing to the APK file
	 * @throws Exception
	 */
	Uri downloadAPK(Context ctxt, String url) throws Exception;
}
