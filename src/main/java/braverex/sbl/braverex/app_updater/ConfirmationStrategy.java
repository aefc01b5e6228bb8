package braverex.sbl.braverex.app_updater;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Parcelable;

/**
 * Strategy for confirming that the user wants to download the update.
 */
public interface ConfirmationStrategy extends Parcelable {
	/**
	 * Asks whether the update should be downloaded.
	 * 
	 * @param ctxt
	 *            a <code>Context</code>
	 * @param contentIntent
	 *            a <code>PendingIntent</code> that can be used by your
	 *            implementation to re-enable the download if the user indicates
	 *            that he wants to download the update.
	 * @return <code>true</code> if the user wants to download the update, or
	 *         <code>false</code> otherwise.
	 */
	boolean confirm(Context ctxt, PendingIntent contentIntent);
}
