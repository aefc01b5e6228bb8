/*
 * Unwraps a command Intent carried as a Parcelable extra of the broadcast and hands it to
 * WakefulIntentService to run as wakeful work.
 */
package braverex.sbl.braverex.app_updater;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.commonsware.cwac.wakeful.WakefulIntentService;

public class WakefulReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent cmd = intent.getParcelableExtra("braverex.sbl.braverex.app_updater.EXTRA_COMMAND");

		WakefulIntentService.sendWakefulWork(context, cmd);
	}
}
