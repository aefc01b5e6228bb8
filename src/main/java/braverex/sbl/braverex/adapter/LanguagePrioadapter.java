package braverex.sbl.braverex.adapter;

import android.content.Context;

/**
 * Picker rows from a string array (languages, priorities); getItem gives the chosen text. The same
 * rows as MemberAminityAdapter's.
 */
public class LanguagePrioadapter extends MemberAminityAdapter {

	public LanguagePrioadapter(Context context, String[] values) {
		super(context, values);
	}
}
