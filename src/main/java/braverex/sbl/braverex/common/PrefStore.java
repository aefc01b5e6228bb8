/*
 * Wraps one private SharedPreferences file. Each getter returns the stored value, or the given
 * default when the key is absent, and each setter writes one key.
 */
package braverex.sbl.braverex.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (session, assembly, sign-in state), kept in one SharedPreferences file.
 */
public class PrefStore {

	private static final String PREFS_NAME = "braverex_prefs";
	private final SharedPreferences prefs;

	public PrefStore(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public int getIntValue(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public void setIntValue(String key, int value) {
		// apply() updates memory at once, so a following get sees the new value, and writes to
		// disk in the background.
		prefs.edit().putInt(key, value).apply();
	}

	public String getStringValue(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public void setStringValue(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	/**
	 * Delegates to getStringValue, so both read the same keys.
	 */
	public String getStringData(String key, String defValue) {
		return getStringValue(key, defValue);
	}

	public boolean getBooleanValue(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public void setBooleanValue(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}
}
