/*
 * Shows the About layout under a fixed title, with an Up arrow in the action bar that acts like
 * Back.
 */
package braverex.sbl.braverex;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

/** A static About page. */
public class eVidhanAbout extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		setTitle("Home|About");
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) onBackPressed();
		// Every menu item is reported as handled.
		return true;
	}
}
