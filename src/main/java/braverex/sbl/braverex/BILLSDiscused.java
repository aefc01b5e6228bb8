/*
 * onCreate shows the cached rows and last-refresh stamp for the stored assembly and session, then
 * always starts a refresh, so the cached list appears first and is replaced when the service
 * answers. A refresh goes through fetch, turns each JSON row into a BillsInfo, replaces the cached
 * rows, rebuilds the list and writes a new stamp. A subclass reuses this flow by overriding
 * heading, url, folder, cached, store, readStamp and saveStamp. A tapped row goes through openPdf,
 * then offerCached, then either PdfDownload or straight to view.
 */
package braverex.sbl.braverex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.adapter.BillsIntroducedAdapter;
import braverex.sbl.braverex.common.PrefStore;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.BillsToBeDiscussedDBAdapter;
import braverex.sbl.braverex.database.UpdateDateBillsDiscussDBAdapter;
import braverex.sbl.braverex.model.BillsInfo;
import braverex.sbl.braverex.model.UpdatedInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the bills to be discussed in the stored assembly and session: shown from the local cache,
 * refreshed from the service, and each bill's signed PDF downloaded and opened. CommiteeReports
 * is the same screen over the committee reports. The static helpers below (fetch a list, fetch or
 * reopen a cached PDF) serve the other document screens too.
 */
public class BILLSDiscused extends Activity {
	public ListView listView;
	LinearLayout progressBar;
	TextView lastupdated;
	String assemblyID, sessionId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.billsnoticnews);
		setTitle("Home|" + heading());
		((TextView) findViewById(R.id.listname)).setText(heading());
		progressBar = (LinearLayout) findViewById(R.id.progressbar_view);
		listView = (ListView) findViewById(R.id.Bills);
		lastupdated = (TextView) findViewById(R.id.movingtext);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		PrefStore prefStore = new PrefStore(this);
		// The preference ints become strings here because the service URL builder and the cache
		// adapters take them as strings.
		assemblyID = String.valueOf(prefStore.getIntValue("assembly_id", 13));
		sessionId = String.valueOf(prefStore.getIntValue("session_id", 1));
		((TextView) findViewById(R.id.tv1_Assembly)).setText("HP Assembly : " + assemblyID + "   Session : " + sessionId);
		// A failed cache read is only logged: the list stays empty and the refresh below still
		// runs.
		try {
			UpdatedInfo stamp = readStamp();
			if (stamp != null) lastupdated.setText(stamp.getLastUpdated());
			listView.setAdapter(new BillsIntroducedAdapter(this, cached()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The cache path is the prefix joined straight to localName with no separator, so with
		// .bills/Discussed and a name abc.pdf the file is
		// /sdcard/.braveRex/.bills/Discussedabc.pdf.
		listView.setOnItemClickListener((parent, view, position, id) ->
				openPdf(this, ((BillsInfo) parent.getItemAtPosition(position)).getSignedFilePath(), "/sdcard/.braveRex/" + folder()));
		refresh();
	}

	String heading() {
		return "Bills To Be Discussed";
	}

	String url() {
		return ServiceURLs.GetDiscussBillsServiceURL("null", assemblyID, sessionId);
	}

	/** Where the PDFs are cached, below /sdcard/.braveRex/, as a path prefix. */
	String folder() {
		return ".bills/Discussed";
	}

	ArrayList<BillsInfo> cached() throws Exception {
		return new BillsToBeDiscussedDBAdapter(this).getBillsToBeDiscused(assemblyID, sessionId);
	}

	void store(ArrayList<BillsInfo> bills) {
		BillsToBeDiscussedDBAdapter db = new BillsToBeDiscussedDBAdapter(this);
		// Clearing this assembly and session's rows before adding keeps a refresh from piling
		// duplicates onto the previous fetch.
		db.truncate(assemblyID, sessionId);
		db.addBillsToBeDiscussedDetailsInDB(bills);
	}

	UpdatedInfo readStamp() throws Exception {
		return new UpdateDateBillsDiscussDBAdapter(this).getUpdatedDate(assemblyID, sessionId);
	}

	void saveStamp(UpdatedInfo stamp, boolean isNew) throws Exception {
		UpdateDateBillsDiscussDBAdapter db = new UpdateDateBillsDiscussDBAdapter(this);
		// isNew chooses an insert for the first stamp of this assembly and session and an update
		// after that.
		if (isNew) db.addUpdatedDateBillsDiscussDetailsInDB(stamp); else db.updateUpdatedDate(stamp);
	}

	void refresh() {
		// Runs on the UI thread after fetch gets rows. An exception in any step is caught and
		// logged by fetch, and the steps after it are skipped, so a failed store leaves the old
		// list on screen and the stamp unchanged.
		fetch(this, progressBar, url(), rows -> {
			ArrayList<BillsInfo> bills = new ArrayList<>();
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.optJSONObject(i);
				// Entries that are not JSON objects are skipped. Missing keys in the other entries
				// become empty strings through optString.
				if (row == null) continue;
				BillsInfo bill = new BillsInfo();
				bill.setBillNumber(row.optString("BillNumber"));
				bill.setBillName(row.optString("BillName"));
				bill.setShortTitle(row.optString("ShortTitle"));
				bill.setSignedFilePath(row.optString("SignedFilePath"));
				bill.setAssemblyID(assemblyID);
				bill.setSessionID(sessionId);
				bills.add(bill);
			}
			store(bills);
			listView.setAdapter(new BillsIntroducedAdapter(this, bills));
			UpdatedInfo stamp = new UpdatedInfo();
			stamp.setLastUpdated(refreshedNow());
			stamp.setAssemblyID(assemblyID);
			stamp.setSessionID(sessionId);
			// The stamp is looked up before saving, so the first refresh inserts a row and later
			// ones update it.
			saveStamp(stamp, readStamp() == null);
			lastupdated.setText(stamp.getLastUpdated());
			Toast.makeText(this, heading() + " Updated", Toast.LENGTH_SHORT).show();
		});
	}

	/** The drawer that opened this screen closed itself, so back returns to the home screen. */
	@Override
	public void onBackPressed() {
		Login.openHome(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main6, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) onBackPressed();
		if (item.getItemId() == R.id.action_settings) refresh();
		return true;
	}

	static String refreshedNow() {
		// Day, abbreviated month, year and 12-hour time with AM or PM, in the US locale so month
		// names and the marker stay English.
		return "Last Refreshed : " + new SimpleDateFormat("dd MMM, yyyy hh:mm aa", Locale.US).format(new Date());
	}

	/**
	 * Callback for fetch's rows. It may throw, because fetch catches and logs whatever it throws.
	 */
	interface Rows {
		void done(JSONArray rows) throws Exception;
	}

	/**
	 * GETs a JSON array off the UI thread and hands it to then on the UI thread. Offline, or when
	 * the request fails, it says "No Connection Available" instead. The progress view ends hidden.
	 */
	static void fetch(final Activity activity, final LinearLayout progressBar, final String url, final Rows then) {
		// The network check comes first, so an offline call never starts a task and only hides the
		// progress view.
		if (!new Configuration(activity).haveNetworkConnection()) {
			Toast.makeText(activity, "No Connection Available", Toast.LENGTH_LONG).show();
			progressBar.setVisibility(View.GONE);
			return;
		}
		progressBar.setVisibility(View.VISIBLE);
		new AsyncTask<Void, Void, JSONArray>() {
			@Override
			protected JSONArray doInBackground(Void... none) {
				return new JSONParser().getDataRest(url);
			}

			@Override
			protected void onPostExecute(JSONArray rows) {
				// The progress view is hidden before the null check, so it goes away on both
				// outcomes.
				progressBar.setVisibility(View.GONE);
				if (rows == null) {
					Toast.makeText(activity, "No Connection Available", Toast.LENGTH_LONG).show();
					return;
				}
				try {
					then.done(rows);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.execute();
	}

	/** The cache name the sibling screens use: the last three parts of the address's path, joined. */
	static String localName(String url) {
		String[] parts = url.split("/");
		int n = parts.length;
		return (n >= 4 ? parts[n - 3] + parts[n - 2] : "") + parts[n - 1];
	}

	/** Opens the PDF at url, cached as prefix + localName(url). */
	static void openPdf(final Activity activity, final String url, String prefix) {
		// A null or empty address, as optString gives for a missing SignedFilePath, ends here with
		// a toast.
		if (url == null || url.length() == 0) {
			Toast.makeText(activity, "No Files found", Toast.LENGTH_SHORT).show();
			return;
		}
		final File file = new File(prefix + localName(url));
		// The runnable builds a new PdfDownload each time because an AsyncTask instance can be
		// executed only once.
		offerCached(activity, file, () -> new PdfDownload(activity, file).execute(url));
	}

	/** A cached copy may be opened, deleted or fetched again; without one, fetch runs at once. */
	static void offerCached(final Activity activity, final File file, final Runnable fetch) {
		// Without a cached copy there is nothing to choose, so the download starts with no dialog.
		if (!file.exists()) {
			fetch.run();
			return;
		}
		new AlertDialog.Builder(activity).setTitle("Fetch Documents From...!")
				.setPositiveButton("OFFLINE", (dialog, which) -> view(activity, file))
				.setNeutralButton("DELETE", (dialog, which) -> {
					file.delete();
					Toast.makeText(activity, "Document has been Deleted.", Toast.LENGTH_SHORT).show();
				})
				.setNegativeButton("ONLINE", (dialog, which) -> fetch.run())
				.show();
	}

	static void view(Activity activity, File file) {
		Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
				? FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file)
				: Uri.fromFile(file);
		// The read grant lets the viewer open the content URI. NO_HISTORY keeps the viewer out of
		// the back stack once the user leaves it.
		Intent pdfIntent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
				.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try {
			activity.startActivity(pdfIntent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "No Application available to view PDF", Toast.LENGTH_LONG).show();
		}
	}

	/** Downloads a PDF to its cache file, then opens it. */
	static class PdfDownload extends AsyncTask<String, Void, File> {
		final Activity activity;
		final File file;
		private ProgressDialog progressDialog;

		PdfDownload(Activity activity, File file) {
			this.activity = activity;
			this.file = file;
		}

		/**
		 * Ignores the address and returns the file given to the constructor. Because it is
		 * package-private and non-final, a subclass can override it to pick the file from the
		 * address.
		 */
		File target(String url) {
			return file;
		}

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(activity, null, "Downloading file..... Please wait...", true);
		}

		@Override
		protected File doInBackground(String... url) {
			File f = target(url[0]);
			f.getParentFile().mkdirs();
			// Try-with-resources closes both streams on either outcome. FileOutputStream
			// overwrites any earlier copy of the file.
			try (InputStream in = new URL(url[0]).openStream(); OutputStream out = new FileOutputStream(f)) {
				byte[] data = new byte[8192];
				for (int count; (count = in.read(data)) != -1; ) out.write(data, 0, count);
				return f;
			} catch (IOException e) {
				// Removing the partial file keeps a broken download from being offered later as an
				// OFFLINE copy, since offerCached only checks that the file exists.
				f.delete();
				return null;
			}
		}

		@Override
		protected void onPostExecute(File f) {
			progressDialog.dismiss();
			if (f == null) Toast.makeText(activity, "No Documents Available", Toast.LENGTH_LONG).show();
			else view(activity, f);
		}
	}
}
