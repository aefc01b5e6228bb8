package braverex.sbl.braverex;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.LinearLayout;

import braverex.sbl.braverex.budget.BudgetAdapter;
import braverex.sbl.braverex.budget.FolderAndDocInfo;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Browses the budget documents: a tree of folders and PDFs that the service lists level by level
 * (a grid at the top level, a list below it). A folder opens its level, back returns to the one
 * above (from the top level, to the home screen: the drawer that opened this one closed itself),
 * a document is downloaded and opened.
 */
public class BudgetActivity extends Activity {
	/** The names of the open folders, from the top level (an empty name) down. */
	public ArrayList<String> itemsLevels = new ArrayList<>();
	private GridView grid;
	private LinearLayout progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.budget);
		setTitle("Home|Budget");
		getActionBar().setDisplayHomeAsUpEnabled(true);
		grid = (GridView) findViewById(R.id.budgetgrid);
		progressBar = (LinearLayout) findViewById(R.id.progressbar_view);
		grid.setOnItemClickListener((parent, view, position, id) -> {
			FolderAndDocInfo item = (FolderAndDocInfo) parent.getItemAtPosition(position);
			if ("file".equals(item.getFileType())) {
				BILLSDiscused.openPdf(this, AppConst.url_service + "/GetBudgetFile" + path() + "/" + Uri.encode(item.getFileName()), "/sdcard/.braveRex/.budget/");
			} else {
				itemsLevels.add(item.getFileName());
				load();
			}
		});
		itemsLevels.add("");
		load();
	}

	private String path() {
		StringBuilder path = new StringBuilder();
		for (String level : itemsLevels.subList(1, itemsLevels.size())) path.append('/').append(Uri.encode(level));
		return path.toString();
	}

	private void load() {
		BILLSDiscused.fetch(this, progressBar, AppConst.url_service + "/GetBudgetFolder" + path(), rows -> {
			ArrayList<FolderAndDocInfo> items = new ArrayList<>();
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.optJSONObject(i);
				if (row == null) continue;
				FolderAndDocInfo item = new FolderAndDocInfo();
				item.setFileType(row.optString("FileType"));
				item.setFileName(row.optString("FileName"));
				items.add(item);
			}
			grid.setNumColumns(itemsLevels.size() == 1 ? 3 : 1);
			grid.setAdapter(new BudgetAdapter(this, items));
		});
	}

	@Override
	public void onBackPressed() {
		if (itemsLevels.size() > 1) {
			itemsLevels.remove(itemsLevels.size() - 1);
			load();
		} else {
			Login.openHome(this);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) onBackPressed();
		return true;
	}
}
