/*
 * An activity that lists the Speaker's directions. onCreate first fills the list and the
 * last-updated text from the local tables, then calls refresh. On success, refresh replaces the
 * table, the list and the stored update stamp with the service's rows. Tapping a row passes its
 * PDF path and a local folder to BILLSDiscused.openPdf, and the menu's settings item runs refresh
 * again.
 */
package braverex.sbl.braverex;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.adapter.RulesDirectionsAdapter;
import braverex.sbl.braverex.database.SpeakersDirectionsDBAdapter;
import braverex.sbl.braverex.database.UpdatedDateSpeakersDirectionDBAdapter;
import braverex.sbl.braverex.model.RulesDirectionsInfo;
import braverex.sbl.braverex.model.UpdatedInfo;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The Speaker's directions (type "1" of the rules and directions; RulesProcedures shows type
 * "0"): shown from the local cache, refreshed from the service, each PDF downloaded and opened.
 */
public class SpeakersDirections extends Activity {
	public ListView listView;
	LinearLayout progressBar;
	TextView lastupdated;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rulesdirections);
		setTitle("Home|Speaker's Directions");
		((TextView) findViewById(R.id.listname)).setText("Speaker's Directions");
		((TextView) findViewById(R.id.tv1_Assembly)).setText("HP Vidhan Sabha");
		progressBar = (LinearLayout) findViewById(R.id.progressbar_view);
		listView = (ListView) findViewById(R.id.Bills);
		lastupdated = (TextView) findViewById(R.id.movingtext);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// A failing cache read is only logged: the list stays empty, and the refresh below still
		// runs.
		try {
			UpdatedInfo stamp = new UpdatedDateSpeakersDirectionDBAdapter(this).getUpdatedDate();
			if (stamp != null) lastupdated.setText(stamp.getLastUpdated());
			listView.setAdapter(new RulesDirectionsAdapter(this, new SpeakersDirectionsDBAdapter(this).getRulesDirec()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The item is read from parent, so a tap opens whichever rows are on the list at that
		// moment, cached or refreshed.
		listView.setOnItemClickListener((parent, view, position, id) -> BILLSDiscused.openPdf(this,
				((RulesDirectionsInfo) parent.getItemAtPosition(position)).getSignedFilePath(), "/sdcard/.braveRex/SpeakersDirections"));
		refresh();
	}

	void refresh() {
		// The callback gets the service rows as a JSON array. Entries that are not objects are
		// skipped, and missing keys become empty strings through optString.
		BILLSDiscused.fetch(this, progressBar, ServiceURLs.GetRulesDirectionsURL("1"), rows -> {
			ArrayList<RulesDirectionsInfo> directions = new ArrayList<>();
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.optJSONObject(i);
				if (row == null) continue;
				RulesDirectionsInfo direction = new RulesDirectionsInfo();
				direction.setRulesDirecName(row.optString("Title"));
				direction.setSignedFilePath(row.optString("PdfPath"));
				directions.add(direction);
			}
			SpeakersDirectionsDBAdapter db = new SpeakersDirectionsDBAdapter(this);
			// The old rows go before the new ones are written, so the table holds only the latest
			// list.
			db.truncate();
			db.addRulesDirectionsDetailsInDB(directions);
			listView.setAdapter(new RulesDirectionsAdapter(this, directions));
			UpdatedDateSpeakersDirectionDBAdapter stamps = new UpdatedDateSpeakersDirectionDBAdapter(this);
			UpdatedInfo stamp = new UpdatedInfo();
			stamp.setLastUpdated(BILLSDiscused.refreshedNow());
			// A single stamp row is kept: it is inserted the first time and updated after that.
			if (stamps.getUpdatedDate() == null) stamps.addUpdatedDateRulesDirecDetailsInDB(stamp);
			else stamps.updateUpdatedDate(stamp, "1");
			lastupdated.setText(stamp.getLastUpdated());
			Toast.makeText(this, "Speaker's Directions Updated", Toast.LENGTH_SHORT).show();
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main6, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The two checks are separate, and the method returns true for every item, marking it
		// handled.
		if (item.getItemId() == android.R.id.home) onBackPressed();
		if (item.getItemId() == R.id.action_settings) refresh();
		return true;
	}
}
