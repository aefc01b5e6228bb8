package braverex.sbl.braverex.app_updater;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Parcelable;

/**
 * Strategy that determines if/when the download should start.
 * 
 */
public interface DownloadStartStrategy extends Parcelable {
	/**
	 * Determines if/when the download should start.
	 * 
	 * @param ctxt
	 *            a <code>Context</code>
	 * @param callback
	 *            a <code>PendingIntent</code> that can be invoked if/when the
	 *            app should start the actual download
	 * @return <code>true</code> if the download is starting immediately, or
	 *         <code>false</code> if the app should hold on a moment
	 */
	boolean confirm(Context ctxt, PendingIntent callback);
}
