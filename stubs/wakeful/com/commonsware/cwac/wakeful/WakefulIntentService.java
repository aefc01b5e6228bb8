package com.commonsware.cwac.wakeful;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * A small stand-in for the cwac-wakeful library's class of this name (the library is not served by
 * any registry here). It holds only what the app calls: sendWakefulWork holds a partial wake lock
 * and starts the service the Intent names. The lock times out by itself, since no service of the
 * app releases it.
 */
public class WakefulIntentService {

	private static final long LOCK_TIMEOUT_MS = 60 * 1000;

	public static void sendWakefulWork(Context context, Intent intent) {
		PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
		pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wakeful:WakefulIntentService").acquire(LOCK_TIMEOUT_MS);
		context.startService(intent);
	}
}
