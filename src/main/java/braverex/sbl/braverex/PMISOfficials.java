/*
 * Shows the officials posted under one designation of an office and downloads documents for
 * viewing. onCreate reads the group, office and designation from the launching intent and shows
 * them as a breadcrumb. If a connection was found it asks JSONParser to fetch the posts from a URL
 * built from those ids, then reads cached posts for the designation from the local database. An
 * empty cache triggers another fetch, otherwise the list is filled from the cache. The refresh
 * menu item repeats the fetch, and Get_Pdf saves a remote file under /sdcard/.braveRex and opens
 * it in a PDF viewer.
 */
package braverex.sbl.braverex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.adapter.PMISOfficialAdapter;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.PMISPostDetailsDBAdapter;
import braverex.sbl.braverex.model.PMISInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class PMISOfficials extends Activity {

	public ProgressDialog progressDialog;
	public ListView listView;
	protected boolean checkInternet;
	LinearLayout progressBar;
	TextView RootView;
	String groupCode = null;
	String officeID = null;
	String groupName = null;
	String OfficeName = null;
	String Designation_id = null;
	String DesignationName = null;
	TextView listname;
	TextView lastupdated, Department, Sanctioned, Filled;
	
	/**
	 * Written by Get_Pdf on its worker thread: fileName holds the URL split on "/", and filename
	 * holds the local name built from its last segments.
	 */
	String fileName[];
	String filename;
	/** On Create method **/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pmisofficialsitems);
		setTitle("Home|Offices/Institutions");
		listname = (TextView) findViewById(R.id.listname);
		listname.setText("Offices/Institutions");

		lastupdated = (TextView) findViewById(R.id.movingtext);
		Department = (TextView) findViewById(R.id.dept);
		Department.setText("Officials");
		Sanctioned = (TextView) findViewById(R.id.sanctioned);
		Sanctioned.setVisibility(View.GONE);
		Filled = (TextView) findViewById(R.id.filld);
		Filled.setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.Bills);
		progressBar = (LinearLayout) findViewById(R.id.progressbar_view);
		
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// Get Internet Connectivity Information //
		Configuration c = new Configuration(getApplicationContext());
		// Read once at creation, so the refresh menu item and Get_Pdf use this value even if
		// connectivity changes later.
		checkInternet = c.haveNetworkConnection();

		// to get intent value //
		Bundle extras = getIntent().getExtras();
		// Expects the launching intent to carry these keys; getExtras() returns null when no
		// extras were added.
		officeID = extras.getString("office_id");
		groupCode = extras.getString("groupCode");
		groupName = extras.getString("groupName");
		OfficeName = extras.getString("offName");
		Designation_id = extras.getString("Desig_id");
		DesignationName = extras.getString("Desig_name");

		RootView = (TextView) findViewById(R.id.RootView);
		RootView.setText(groupName + ">>" + OfficeName + ">>" + DesignationName);

		// For List View generation
		if (checkInternet) {
			// The request path is base/groupCode/officeID/Designation_id, and the same path is
			// rebuilt for each fetch in this class.
			JSONParser jsonparser = new JSONParser();
			jsonparser.PMISOfficersPost(Designation_id, PMISOfficials.this,
						ServiceURLs.GetPMISOfficePost() + "/" + groupCode + "/"
											+ officeID + "/" + Designation_id, progressBar);
		} else {
			Toast.makeText(getApplicationContext(), "No Connection Available",
					Toast.LENGTH_SHORT).show();
			progressBar.setVisibility(View.GONE);
		}

		PMISPostDetailsDBAdapter pMISPostDetailsDBAdapter = new PMISPostDetailsDBAdapter(
				this);
		try {
			// Cache lookup keyed by designation; any exception from it is only printed and leaves
			// the list empty.
			ArrayList<PMISInfo> getPMISPostCol = pMISPostDetailsDBAdapter
					.getPMISPostsInfo(Designation_id);
			// An empty cache means nothing is stored for this designation yet, so the data is
			// fetched when online.
			if (getPMISPostCol.size() == 0) {
				if (checkInternet) {
					JSONParser jsonparser = new JSONParser();
					jsonparser.PMISOfficersPost(Designation_id,
							PMISOfficials.this,
							ServiceURLs.GetPMISOfficePost() + "/" + groupCode
									+ "/" + officeID + "/" + Designation_id,
							progressBar);
				} else {
					Toast.makeText(getApplicationContext(),
							"No Connection Available", Toast.LENGTH_SHORT)
							.show();
					progressBar.setVisibility(View.GONE);
				}
			} else {
				PMISOfficialAdapter pMISOfficialAdapter = new PMISOfficialAdapter(
						PMISOfficials.this, getPMISPostCol);
				// Cached rows are shown directly and the progress bar is hidden, since no request
				// is pending on this path.
				listView.setAdapter(pMISOfficialAdapter);
				progressBar.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	// to create menu 
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main6, menu);
		return true;
	}
	//select a menu options
	public boolean onOptionsItemSelected(MenuItem item) {
		// The first switch handles the Up arrow, and the second handles the refresh item; both end
		// in the superclass call.
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		}
		switch (item.getItemId()) {
		case R.id.action_settings:
			if (checkInternet) {
				JSONParser jsonparser = new JSONParser();
				jsonparser.PMISOfficersPost(Designation_id,
						PMISOfficials.this,
						ServiceURLs.GetPMISOfficePost() + "/" + groupCode
								+ "/" + officeID + "/" + Designation_id,
						progressBar);
			} else {
				Toast.makeText(getApplicationContext(),
						"No Connection Available", Toast.LENGTH_SHORT)
						.show();
				progressBar.setVisibility(View.GONE);
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	// For Prepare Menu Options //
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}
	// for progress loading 
	public void progress() {
		// Non-cancelable dialog kept in the activity field, separate from the dialog Get_Pdf
		// shows.
		this.progressDialog = ProgressDialog.show(PMISOfficials.this,
				"Updating... Please wait...", "In Progress", false, false);
		this.progressDialog.setCancelable(false);
	}
	/**
	 * Downloads f_url[0] to local storage, then opens it with ACTION_VIEW as application/pdf; it
	 * shows a dialog during the work and dismisses it at the end.
	 */
	public class Get_Pdf extends AsyncTask<String, String, String> {
		private ProgressDialog progressDialog;
		String result = null;

		@Override
		protected String doInBackground(String... f_url) {

			File partial = null;
			try {
				fileName = f_url[0].split("/");
				String filename1 = "", filename2 = "";
				if (fileName.length >= 4) {
					filename2 = fileName[fileName.length - 2];
					filename1 = fileName[fileName.length - 3];
				}

				String filename3 = fileName[fileName.length - 1];
				filename = filename1 + filename2 + filename3;
				File testPDFFile = new File("/sdcard/.braveRex/Service" + filename);
				if (checkInternet) {
					
					// doInBackground runs off the UI thread, so the dialog has to be created on
					// the UI thread.
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							progressDialog = ProgressDialog
									.show(PMISOfficials.this,
											"Downloading file.... Please wait...",
											"In Progress", false, false);
							progressDialog.setCancelable(false);
						}
					});
					

					URL url = new URL(f_url[0]);

					// This connection only supplies the content length; the bytes are read from a
					// second stream opened by url.openStream().
					URLConnection conection = url.openConnection();
					conection.connect();
					// getting file length
					int lenghtOfFile = conection.getContentLength();

					// input stream to read file - with 8k buffer
					InputStream input = new BufferedInputStream(
							url.openStream(), 8192);

					// Output stream to write file
					OutputStream output = null;
					try {
					output = new FileOutputStream("/sdcard/.braveRex/Service" + filename);
					// Marks the file so the catch block deletes it if writing fails.
					partial = testPDFFile;

					byte data[] = new byte[1024];

					long total = 0;
					int count;

					while ((count = input.read(data)) != -1) {
						total += count;
						// publishing the progress....
						publishProgress("" + (int) ((total * 100) / lenghtOfFile));

						// writing data to file
						output.write(data, 0, count);
					}

					// flushing output
					output.flush();
					} finally {
						// closing streams
						try {
							// The nested finally closes the input stream even if closing the
							// output throws.
							if (output != null) {
								output.close();
							}
						} finally {
							input.close();
						}
					}
					// Cleared once both streams are closed, so the completed file is not deleted
					// by the catch block.
					partial = null;
					if (testPDFFile.exists()) {
						final Uri path = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
								? FileProvider.getUriForFile(PMISOfficials.this, getPackageName() + ".provider", testPDFFile)
								: Uri.fromFile(testPDFFile);

						final Intent pdfIntent = new Intent(
								Intent.ACTION_VIEW);
						pdfIntent.setDataAndType(path, "application/pdf");
						pdfIntent
								.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// Lets the viewer app read the content URI.
						pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

						try {
							startActivity(pdfIntent);
						} catch (ActivityNotFoundException e) {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(
											PMISOfficials.this,
											"No Application available to view Document",
											Toast.LENGTH_LONG).show();
								}
							});
						}
					}
				} else {
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(PMISOfficials.this, "No Offline Data",
									Toast.LENGTH_LONG).show();
						}
					});
				}
			} catch (Exception e) {
				// String.valueOf turns a null exception message into the text "null" for the log
				// call.
				Log.e("Error: ", String.valueOf(e.getMessage()));
				if (partial != null) {
					partial.delete();
				}
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(PMISOfficials.this, "Unable to download document", Toast.LENGTH_LONG).show();
					}
				});
			}
			// Runs after success, the offline branch or a failure, so the dialog is dismissed
			// whenever it was shown.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
			});
			return null;

		}
	}
}
