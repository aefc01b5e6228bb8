/*
 * show rebuilds folders and the displayed rows in one pass, so a row's position indexes its
 * DeletionModel in folders. A deletion calls show again, so the counts and rows stay in step.
 */
package braverex.sbl.braverex;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import braverex.sbl.braverex.model.DeletionModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the folders of downloaded documents under /sdcard/.braveRex with how many files each
 * holds ("documents" for the files kept in .braveRex itself); a tap deletes a folder's files.
 */
public class Deletion extends Activity {
	private static final File ROOT = new File("/sdcard/.braveRex");
	private ListView listView;
	private final ArrayList<DeletionModel> folders = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deletion);
		setTitle("Home|Delete Documents");
		getActionBar().setDisplayHomeAsUpEnabled(true);
		listView = (ListView) findViewById(R.id.cachedfolders);
		listView.setOnItemClickListener((parent, view, position, id) -> {
			final DeletionModel folder = folders.get(position);
			new AlertDialog.Builder(this).setTitle("Delete all " + label(folder) + "?")
					.setPositiveButton("DELETE", (dialog, which) -> {
						// Only plain files directly inside the folder are deleted. Subfolders and
						// their files stay.
						for (File file : files(new File(ROOT, folder.getAssemblyitems()))) file.delete();
						Toast.makeText(this, "Documents have been Deleted.", Toast.LENGTH_SHORT).show();
						show();
					})
					.setNegativeButton("Cancel", null)
					.show();
		});
		show();
	}

	private static ArrayList<File> files(File dir) {
		ArrayList<File> files = new ArrayList<>();
		File[] all = dir.listFiles();
		// listFiles gives null for a missing or unreadable folder, which yields an empty list
		// here.
		if (all != null) for (File file : all) if (file.isFile()) files.add(file);
		return files;
	}

	private static String label(DeletionModel folder) {
		// The root entry is named "." and shows as documents. Other names lose one leading dot, so
		// .budget shows as budget.
		return ".".equals(folder.getAssemblyitems()) ? "documents" : folder.getAssemblyitems().replaceFirst("^\\.", "");
	}

	private void show() {
		folders.clear();
		ArrayList<String> rows = new ArrayList<>();
		File[] all = ROOT.listFiles();
		ArrayList<File> dirs = new ArrayList<>();
		// new File(ROOT, ".") has the name "." and lists ROOT itself, which gives files kept
		// directly in .braveRex their own row.
		dirs.add(new File(ROOT, "."));
		if (all != null) for (File file : all) if (file.isDirectory()) dirs.add(file);
		for (File dir : dirs) {
			int count = files(dir).size();
			// Folders with no files are left out, so every row has something to delete.
			if (count == 0) continue;
			DeletionModel folder = new DeletionModel(dir.getName(), String.valueOf(count));
			folders.add(folder);
			rows.add(label(folder) + " (" + count + " files)");
		}
		listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
		if (folders.isEmpty()) Toast.makeText(this, "No Documents Available", Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) onBackPressed();
		return true;
	}
}
