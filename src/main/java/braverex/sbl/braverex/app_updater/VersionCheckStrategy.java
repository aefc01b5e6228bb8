package braverex.sbl.braverex.app_updater;

import android.os.Parcelable;

/**
 * Strategy for getting the version number and download URL of a remote update.
 */
public interface VersionCheckStrategy extends Parcelable {
	/**
	 * Version code of the update.
	 * 
	 * @return an integer representing the update's version number
	 * @throws Exception
	 */
	int getVersionCode() throws Exception;

	/**
	 * URL of where to download the remote file.
	 * 
	 * @return a URL, as a string
	 * @throws Exception
	 */
	String getUpdateURL() throws Exception;
}
