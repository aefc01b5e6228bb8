/*
 * Confirmation strategy that approves every update at once, without asking the user, so the
 * PendingIntent it receives is never used.
 */
package braverex.sbl.braverex.app_updater;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public class ImmediateConfirmationStrategy implements ConfirmationStrategy {
	@Override
	public boolean confirm(Context ctxt, PendingIntent contentIntent) {
		return true;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Nothing is written because the class holds no state; createFromParcel below reads nothing
	 * back and simply builds a fresh instance.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// no-op
	}

	public static final Parcelable.Creator<ImmediateConfirmationStrategy> CREATOR = new Parcelable.Creator<ImmediateConfirmationStrategy>() {
		public ImmediateConfirmationStrategy createFromParcel(Parcel in) {
			return (new ImmediateConfirmationStrategy());
		}

		public ImmediateConfirmationStrategy[] newArray(int size) {
			return (new ImmediateConfirmationStrategy[size]);
		}
	};
}
