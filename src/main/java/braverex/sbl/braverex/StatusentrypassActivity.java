/*
 * Shows the entry-pass status list for one session date and assembly session passed in the
 * launching intent. onCreate reads the extras, keeps a per-date "Last Refreshed" record in a local
 * database, reformats the date for the service and, when a connection exists, calls getENTRYPASS.
 * getENTRYPASS shows a progress dialog and runs NetworkTaskReimbursement on a new thread, which
 * POSTs a JSON body whose replies go to responseHandler. A JSON array reply becomes EntrypassInfo
 * rows bound to the list; every other reply ends in showUpdateFailed. The refresh menu item
 * repeats the request using the new_date, assemblyId, sessionId and wrapper that onCreate set up.
 */
package braverex.sbl.braverex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;

import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.adapter.StatusEntrylistAdapter;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.database.UpdatedDateLOBDBAdapter;
import braverex.sbl.braverex.grievance.member.CommonUtils;
import braverex.sbl.braverex.model.EntrypassInfo;
import braverex.sbl.braverex.model.LOBInfo;
import braverex.sbl.braverex.model.MemberInfo;
import braverex.sbl.braverex.model.UpdatedInfo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatusentrypassActivity extends Activity {

	protected String data = null;
	TextView totalQuestions;
	protected boolean checkInternet;
	private String CurrentDate;

	/**
	 * Holds the session date first as dd-MM-yyyy, the key of the stored refresh record, and after
	 * onCreate reformats it as yyyy-MM-dd, the form sent in the request body.
	 */
	protected String new_date = null;
	public static boolean islaid = false;
	public ListView listView;
	public TextView passingdate = null;
	public TextView assemsess = null;
	/**
	 * Created by getENTRYPASS, so it stays null until the first request starts.
	 */
	ProgressDialog progressDialog;
	LinearLayout progressBar;
	@SuppressWarnings("unused")
	String[] fileName;
	@SuppressWarnings("deprecation")
	@Override
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Android requires window features to be requested before setContentView, so this
			// order must stay.
			requestWindowFeature(Window.FEATURE_PROGRESS);
			getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
					Window.PROGRESS_VISIBILITY_ON);
			setProgressBarVisibility(true);
			setContentView(R.layout.status_entry_pass);
			setTitle("Home|Status Entry Pass");
			listname = (TextView) findViewById(R.id.listname);
			lastupdated = (TextView) findViewById(R.id.movingtext);
			memberInfo = new MemberInfoDbAdater(this).getMember();
			// Must be set before any request, because the network task encrypts the token with it.
			wrapper = new AesBase64Wrapper();
			progressBar = (LinearLayout) findViewById(R.id.progressbar_view);
			listname.setText("List Of Entry Pass");
			listView = (ListView) findViewById(R.id.Questions);
			totalQuestions = (TextView) findViewById(R.id.Total);

			totalQuestions.setVisibility(View.GONE);
			passingdate = (TextView) findViewById(R.id.tv1_Date);
			assemsess = (TextView) findViewById(R.id.tv1_Assembly);
			getActionBar().setHomeButtonEnabled(true);
			getActionBar().setDisplayHomeAsUpEnabled(true);
			checkInternet = new Configuration(getApplicationContext())
					.haveNetworkConnection();
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				String date = extras.getString("Setlected_date");
				new_date = convertServiceDate(date);
				String somedate = extras.getString("datepass");
				passingdate.setText(somedate);
				String assemblysession = extras.getString("assembly");
				assemsess.setText(assemblysession);
				// The assembly text is split on single spaces, and the fifth and ninth words
				// become the assembly and session codes. Fewer than nine words throws, and the
				// catch below stops the setup.
				String[] assemblyIDCol = assemblysession.split(" ");
				assemblyId = assemblyIDCol[4];
				sessionId = assemblyIDCol[8];

			} else {
				Toast.makeText(getApplicationContext(), "Date Not Set ",
						Toast.LENGTH_LONG).show();
			}
			UpdatedDateLOBDBAdapter updatedDateDBAdapter = new UpdatedDateLOBDBAdapter(
					this);
			UpdatedInfo updatedInfo = updatedDateDBAdapter
					.getUpdatedDate(new_date);
			// A stored record exists for this date, so its saved label text is shown unchanged.
			if (updatedInfo != null) {
				CurrentDate = updatedInfo.getLastUpdated();
				lastupdated.setText(CurrentDate);
			} else {
				// With no record for the date, the current time becomes the first record. The
				// saved value is the whole label, "Last Refreshed : " prefix included.
				UpdatedInfo updatedInfo1 = new UpdatedInfo();
				Calendar c1 = Calendar.getInstance();
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy, dd MMM hh:mm aa", Locale.US);
				String newTime = sdf.format(c1.getTime());
				lastupdated.setText("Last Refreshed : " + newTime);
				CurrentDate = lastupdated.getText().toString();
				updatedInfo1.setLastUpdated(CurrentDate);
				updatedInfo1.setSessiondate(new_date);
				updatedDateDBAdapter.addUpdatedDateDetailsInDB(updatedInfo1);
			}

			System.out.println("--new_date--" + new_date);
			// convert dd-MM-yyyy to the yyyy-MM-dd form the service expects
			Date date2 = new SimpleDateFormat("dd-MM-yyyy")
					.parse(new_date);
			new_date = new SimpleDateFormat("yyyy-MM-dd").format(date2);
			System.out.println(new_date);
			System.out.println(new_date);
			// The connection state is read once in onCreate, and the request starts only when it
			// was true.
			if (checkInternet) {
				String token_Quick = "API_TOKEN_PLACEHOLDER";
				getENTRYPASS(this, ServiceURLs.GetOnlineEntryPassURLSV1(), new_date,
						assemblyId, sessionId, token_Quick, progressBar);
				// The label switches to the current time, in a day-first pattern, right after the
				// request starts. The stored record is not updated here.
				Calendar c1 = Calendar.getInstance();
				SimpleDateFormat sdf = new SimpleDateFormat(
						"dd MMM, yyyy hh:mm aa", Locale.US);
				newTime = sdf.format(c1.getTime());
				lastupdated.setText("Last Refreshed : " + newTime);

			} else {
				Toast.makeText(getApplicationContext(),
						"No Connection Available", Toast.LENGTH_SHORT).show();
				progressBar.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			// Any failure in the setup, such as missing extras, a short assembly text or an
			// unparsable date, is only printed. The screen keeps whatever was set before it.
			e.printStackTrace();
		}

	}

	/**
	 * Picks characters by position: 0-1 as day, 3-4 as month and 6-9 as year, then joins them with
	 * dashes. So "DD/MM/YYYY" becomes "DD-MM-YYYY". The separators and any text after index 10 are
	 * ignored, and an input shorter than ten characters throws StringIndexOutOfBoundsException.
	 */
	private String convertServiceDate(String date) {
		String year = date.substring(6, 10);
		String month_new = null, day_new = null;

		System.out.println("year.." + year);
		month_new = date.substring(3, 5);
		System.out.println("month.." + month_new);
		day_new = date.substring(0, 2);
		System.out.println("day.." + day_new);
		String nd = day_new + "-" + month_new + "-" + year;
		return nd;

	}

	@SuppressLint("NewApi")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main6, menu);

		return true;
	}

	public boolean onClose() {
		return false;
	}

	protected boolean isAlwaysExpanded() {
		return false;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		int id = item.getItemId();
		// The home button only goes back. The second switch then finds no match for it.
		switch (id) {
		case android.R.id.home:
			onBackPressed();
			break;
		}
		switch (item.getItemId()) {
		case R.id.action_settings:
			// Any exception in this refresh block, including a failed parse of new_date, is
			// swallowed with no message.
			try {
				JSONParser jParser = new JSONParser();
				// Connectivity is checked again here, because it may have changed since onCreate.
				checkInternet = new Configuration(getApplicationContext()).haveNetworkConnection();
				if (checkInternet) {
					UpdatedDateLOBDBAdapter updatedDateDBAdapter = new UpdatedDateLOBDBAdapter(
							this);
					UpdatedInfo updatedInfo = new UpdatedInfo();
					Calendar c1 = Calendar.getInstance();
					SimpleDateFormat sdf = new SimpleDateFormat(
							"dd MMM, yyyy hh:mm aa", Locale.US);
					String newTime = sdf.format(c1.getTime());
					lastupdated.setText("Last Refreshed : " + newTime);
					CurrentDate = lastupdated.getText().toString();
					updatedInfo.setLastUpdated(CurrentDate);
					// By now onCreate has rewritten new_date to yyyy-MM-dd, so the key is turned
					// back into the dd-MM-yyyy form the stored record uses.
					updatedInfo.setSessiondate(new SimpleDateFormat("dd-MM-yyyy")
							.format(new SimpleDateFormat("yyyy-MM-dd").parse(new_date)));
					// Overwrites the stored refresh time for this date before the request is sent,
					// so the time is saved even if the request then fails.
					updatedDateDBAdapter.updateUpdatedDate(updatedInfo);
					String token_Quick = "API_TOKEN_PLACEHOLDER";
					getENTRYPASS(this, ServiceURLs.GetOnlineEntryPassURLSV1(), new_date,
							assemblyId, sessionId, token_Quick, progressBar);
				} else {
					Toast.makeText(getApplicationContext(),
							"No Connection Available", Toast.LENGTH_SHORT)
							.show();
					progressBar.setVisibility(View.GONE);
				}

			} catch (Exception e) {

			}
			break;
		}
		// Returns true for every item, so the menu event is always treated as handled.
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

	}

	private MemberInfo memberInfo;
	TextView listname;
	TextView lastupdated;
	public static final String DATE_FORMAT = "MM/dd/yyyy";
	public static final String DATE_DASH_FORMAT = "yyyy/MM/dd";
	public static final int progress_bar_type = 0;
	private String filename;
	String assemblyId;
	String sessionId;
	AesBase64Wrapper wrapper;
	Button PDFButton;
	ArrayList<LOBInfo> getLobCol;
	private LOBInfo lOBInfo;

	/**
	 * Only the JSONArray success path fills the list. The failure callbacks and the JSONObject
	 * success hide the progress bar and dialog and show an error message.
	 */
	AsyncHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
		@Override
		public void onFailure(int statusCode, Header[] headers,
				String responseString, Throwable throwable) {
			super.onFailure(statusCode, headers, responseString, throwable);
			System.out.println("-----TOKEN---responseString" + responseString);
			showUpdateFailed();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, JSONArray errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			System.out.println("-----TOKEN---errorResponse" + errorResponse);
			showUpdateFailed();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			System.out.println("-----TOKEN---errorResponse" + errorResponse);
			showUpdateFailed();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONArray response) {
			super.onSuccess(statusCode, headers, response);
			System.out.println("-----TOKEN---errorResponse" + response);
			try {
				// Copies the reply through its string form, and each element is then read as an
				// object.
				JSONArray jsonArrayLob = new JSONArray(response.toString());
				System.out.println("-----TOKEN---errorResponse" + jsonArrayLob);
				// An empty array is not a failure. It leads to a "not found" or "no connection"
				// message instead.
				if (jsonArrayLob.length() > 0) {
					final ArrayList<EntrypassInfo> listentryData = new ArrayList<EntrypassInfo>();
					for (int indx = 0; indx < jsonArrayLob.length(); indx++) {
						// Each element is parsed on its own. An object that lacks any of the seven
						// keys makes getString throw, and only that element is skipped, so the
						// list can be shorter than the reply.
						try {
							JSONObject jsonObjectLob = jsonArrayLob
									.getJSONObject(indx);
							EntrypassInfo EntryInfo = new EntrypassInfo();
							EntryInfo.setStatusEntryName(jsonObjectLob
									.getString("Name"));

							EntryInfo.setStatusEntryPassCategoryID(jsonObjectLob
									.getString("PassCategoryID"));
							EntryInfo.setStatusEntryTotalRequest(jsonObjectLob
									.getString("TotalRequest"));
							EntryInfo.setStatusEntryTotalIssued(jsonObjectLob
									.getString("TotalIssued"));
							EntryInfo.setStatusEntryIssuedOn(jsonObjectLob
									.getString("IssuedOn"));
							EntryInfo.setStatusEntryVerifiedOn(jsonObjectLob
									.getString("VerifiedOn"));
							EntryInfo.setStatusEntryTotalVerified(jsonObjectLob
									.getString("TotalVerified"));
							listentryData.add(EntryInfo);

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// The view changes are posted to the main thread, whichever thread delivers
					// this callback.
					runOnUiThread(new Runnable() {
						public void run() {

							StatusEntrylistAdapter listOfBussinessAdapter = new StatusEntrylistAdapter(
									getApplicationContext(), listentryData);
							listView.setAdapter(listOfBussinessAdapter);
							if (progressDialog != null
									&& progressDialog.isShowing()) {
								progressDialog.cancel();

							}

							progressBar.setVisibility(View.GONE);
							progressDialog.cancel();
							Toast.makeText(getApplicationContext(),
									"Entry Pass Updated", Toast.LENGTH_SHORT)
									.show();
						}
					})
					;

				} else {
					runOnUiThread(new Runnable() {
						public void run() {
							// Connectivity is checked again to choose between the two messages for
							// an empty reply.
							if (CommonUtils
									.isNetworkAvailable(getApplicationContext())) {
								Toast.makeText(getApplicationContext(),
										"No Entry Pass Found",
										Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(getApplicationContext(),
										"No Connection Available",
										Toast.LENGTH_SHORT).show();
							}
							progressBar.setVisibility(View.GONE);
							progressDialog.cancel();
							if (progressDialog != null
									&& progressDialog.isShowing()) {
								progressDialog.cancel();

							}

						}
					})
					;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// A single JSON object instead of an array is reported as a failed update.
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			System.out.println("-----TOKEN---errorResponse" + response);
			showUpdateFailed();
		}
	};

	/**
	 * Shared ending for every failed or unusable reply. It hides the inline progress bar, cancels
	 * the dialog when one is showing, and shows one message on the main thread.
	 */
	private void showUpdateFailed() {
		runOnUiThread(new Runnable() {
			public void run() {
				progressBar.setVisibility(View.GONE);
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.cancel();
				}
				Toast.makeText(getApplicationContext(),
						"Entry Pass Update Failed", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private String pdfActualUrl = null;
	public File testPDFFile = null;
	String pdfFilePath = null;

	/**
	 * Posts the entry pass status request to the service.
	 * */

	private class NetworkTaskReimbursement implements Runnable {
		/**
		 * Every request value is captured at construction, so a later change to the activity's
		 * fields does not affect a task that has already been built.
		 */
		private String url;

		private String new_date;
		private String assembly_Id;
		private String session_Id;
		private String token;
		private Context context;

		public NetworkTaskReimbursement(Context context, String url,
				String new_date, String assembly_Id, String session_Id,
				String token) {
			this.url = url;
			this.new_date = new_date;
			this.assembly_Id = assembly_Id;
			this.session_Id = session_Id;
			this.token = token;
			this.context = context;
		}

		@Override
		public void run() {

			AsyncHttpClient client = new AsyncHttpClient();
			// 30000 ms gives a 30-second timeout, after which the handler's failure callbacks run.
			client.setTimeout(30000);
			JSONObject requestParam = new JSONObject();
			try {

				requestParam.put("AssemblyCode", assembly_Id);
				requestParam.put("SessionCode", session_Id);
				// By this point the date is in yyyy-MM-dd form, the form onCreate and the refresh
				// path both pass in.
				requestParam.put("SessionDate", new_date);
				// The token field is built by encrypting a fixed string with the activity's
				// wrapper.
				requestParam.put("Token", wrapper.encryptAndEncode("API_TOKEN_PLACEHOLDER"));
				// The body is the JSON text encoded as UTF-8, matching the content type given to
				// post. An encoding failure is only printed, and no request is sent.
				StringEntity entity = new StringEntity(requestParam.toString(),
						"UTF-8");

				// Replies are routed to the activity's shared responseHandler, so every request
				// shares the same success and failure handling.
				client.post(context, url, entity,
						"application/json; charset=utf-8", responseHandler);

			} catch (UnsupportedEncodingException e) {

				if (e != null)
					e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Holds the last time text that onCreate wrote to the label.
	 */
	String newTime;

	/**
	 * Called from onCreate and from the refresh menu, both on the main thread, which
	 * ProgressDialog.show needs. Each call replaces progressDialog, and the response callbacks
	 * cancel whichever dialog is current.
	 */
	public void getENTRYPASS(Context context, String url, String new_date,
			String assembly_Id, String session_Id, String token,
			LinearLayout progressLayout) {
		progressDialog = ProgressDialog.show(context,
				"Updating.... Please wait...", "In Progress", false, false);

		StatusentrypassActivity.NetworkTaskReimbursement networkTask = new StatusentrypassActivity.NetworkTaskReimbursement(
				context, url, new_date, assembly_Id, session_Id, token);
		// The dialog is shown as non-cancelable and then made cancelable, so the user can dismiss
		// it while the request keeps running.
		progressDialog.setCancelable(true);
		// The request is started on a new thread, so onCreate and the menu handler return at once
		// without waiting for it.
		Thread networrkThread = new Thread(networkTask);
		networrkThread.start();

	}


}
