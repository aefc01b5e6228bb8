/*
 * Shows the detail record of one public work, chosen by a work code passed in the launching
 * intent, together with a horizontal gallery of its progress photos. onCreate binds the views and
 * reads the "workCode" and "year" extras. If a network connection is reported, it shows a progress
 * dialog and starts a WorksDetails runnable on a new thread. That runnable fetches a JSON object,
 * copies its fields into the shared publicWorksInfo, and posts back to the UI thread to cancel the
 * dialog and fill the text views. Gallery images come from a separate asynchronous request whose
 * handler rebuilds workProgressList and the adapter. The settings menu item repeats the detail
 * fetch and refreshes the timestamp.
 */
package braverex.sbl.braverex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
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
import braverex.sbl.braverex.adapter.WorkImageProgressAdapter;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.horizontallistview.HorizontalListView;
import braverex.sbl.braverex.horizontallistview.WorkImageViewer;
import braverex.sbl.braverex.model.PublicWorksInfo;
import braverex.sbl.braverex.model.WorkProgressImage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublicWorksDetailView extends Activity {

	TextView listname;
	/**
	 * Last formatted refresh time, shown after "Last Updated : " in the moving text view.
	 */
	String newTime;
	/**
	 * Filled from publicWorksInfo on the UI thread once a detail fetch succeeds; OfficeName is
	 * bound but never given a value here.
	 */
	public TextView OfficeName, ControllingAuthorityName, Demand, WorkCode,
			WorkName, ProgrammeName,WorkNatureName,OwnerDeptName,ExecutingDeptName,PanchayatName,EstimatedAmount,EstimatedCompletionDate,SanctionedAmount,SanctionedDate,ExpenditureDuringPreviousYear,ExpenditureDuringCurrentYear
			,TotalExpenditure,PhysicalProgressUptoPreviousYear,PhysicalProgressDuringCurrentYear,TotalPhysicalProgress,WorkStatus;
	public TextView ConstituencyName, DistictName, Officer;
	TextView Department;
	public ListView listView;
	LinearLayout progressBar;
	/**
	 * Shared by onCreate, the refresh menu item and the worker's UI callbacks; each fetch replaces
	 * it with a newly shown dialog.
	 */
	public ProgressDialog progressDialog = null;
	TextView lastupdated;
	/**
	 * Taken from the "workCode" extra and appended to both the detail URL and the gallery URL.
	 */
	String workcode = null;
	TextView Root;
	public TextView FinancialYear;
	/**
	 * Taken from the "year" extra and shown in Root, independent of the year the service returns.
	 */
	String FinYear;
	/**
	 * A new instance is created by each WorksDetails run on the worker thread, then read on the UI
	 * thread after runOnUiThread posts.
	 */
	private PublicWorksInfo publicWorksInfo;
	private Date time;
	/**
	 * Set once in onCreate; the refresh menu item reuses this value without checking the
	 * connection again.
	 */
	protected boolean checkInternet;
	Button workimage;
	
	/**
	 * Replaced as a whole on each successful gallery response; positions in hListView index
	 * directly into it.
	 */
	protected ArrayList<WorkProgressImage> workProgressList;
	private HorizontalListView hListView;
	/**
	 * Hidden when the gallery service answers with status "Failed".
	 */
	private LinearLayout hListContainer;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.publicworksdetailview);
		setTitle("Home|Public Works");

		listname = (TextView) findViewById(R.id.listname);
		listname.setText("Public Works");

		lastupdated = (TextView) findViewById(R.id.movingtext);
		
        workimage  = (Button) findViewById(R.id.workimage);

		Calendar c1 = Calendar.getInstance(); // today

		// Twelve-hour clock with an AM/PM marker; Locale.US keeps month abbreviations and the
		// marker in English whatever the device locale.
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm aa",
				Locale.US);

		newTime = sdf.format(c1.getTime());

		lastupdated.setText(new StringBuilder().append("Last Updated : ")
				.append(newTime));

		listView = (ListView) findViewById(R.id.Bills);

		progressBar = (LinearLayout) findViewById(R.id.progressbar_view);

		ControllingAuthorityName = (TextView) findViewById(R.id.ControllingAuthorityName);
		Demand = (TextView) findViewById(R.id.Demand);
		WorkCode = (TextView) findViewById(R.id.WorkCode);
		WorkName = (TextView) findViewById(R.id.WorkName);
		ProgrammeName = (TextView) findViewById(R.id.ProgrammeName);
		WorkNatureName = (TextView) findViewById(R.id.WorkNatureName);
		OwnerDeptName = (TextView) findViewById(R.id.OwnerDeptName);
		ExecutingDeptName = (TextView) findViewById(R.id.ExecutingDeptName);
		OfficeName = (TextView) findViewById(R.id.OfficeName);
		PanchayatName = (TextView) findViewById(R.id.PanchayatName);
		EstimatedAmount = (TextView) findViewById(R.id.EstimatedAmount);
		EstimatedCompletionDate = (TextView) findViewById(R.id.EstimatedCompletionDate);
		SanctionedAmount = (TextView) findViewById(R.id.SanctionedAmount);
		SanctionedDate = (TextView) findViewById(R.id.SanctionedDate);
		ExpenditureDuringPreviousYear = (TextView) findViewById(R.id.ExpenditureDuringPreviousYear);
		ExpenditureDuringCurrentYear = (TextView) findViewById(R.id.ExpenditureDuringCurrentYear);
		TotalExpenditure = (TextView) findViewById(R.id.TotalExpenditure);
		PhysicalProgressUptoPreviousYear = (TextView) findViewById(R.id.PhysicalProgressUptoPreviousYear);
		PhysicalProgressDuringCurrentYear = (TextView) findViewById(R.id.PhysicalProgressDuringCurrentYear);
		TotalPhysicalProgress = (TextView) findViewById(R.id.TotalPhysicalProgress);
		WorkStatus = (TextView) findViewById(R.id.WorkStatus);
		
		
		hListView = (HorizontalListView) findViewById(R.id.listview);
		hListContainer = (LinearLayout) findViewById(R.id.hListContainer);
		// The tapped position indexes workProgressList, which backs the adapter, so the viewer
		// receives the large-image path of the tapped thumbnail.
		hListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent imageIntent = new Intent(PublicWorksDetailView.this, WorkImageViewer.class);
				imageIntent.putExtra("image_url", workProgressList.get(position).getBigFilePath());
				startActivity(imageIntent);
			}
		});
		
		
		// The launching activity has to supply both string extras; workCode feeds the URLs and
		// year is shown in Root.
		Bundle extras = getIntent().getExtras();

		workcode = extras.getString("workCode");
		FinYear = extras.getString("year");

		Root = (TextView) findViewById(R.id.root);

		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		Configuration c = new Configuration(getApplicationContext());
		checkInternet = c.haveNetworkConnection();

		if (checkInternet) {
			// The dialog is shown before the thread starts, so it already exists when the
			// runnable's UI callback cancels it.
			progressDialog = ProgressDialog.show(PublicWorksDetailView.this,
					getString(R.string.app_name),
					"Fetching Details...Please wait...");			
			
			try {
				// Detail URL is the service base, a slash, then the work code.
				String url = ServiceURLs.GetPublicworksDetail() + "/" + workcode;
				WorksDetails worksDetails = new WorksDetails(url);
				// The blocking fetch runs off the main thread; results come back through
				// runOnUiThread inside WorksDetails.
				Thread verifyThread = new Thread(worksDetails);
				verifyThread.start();
			}

			catch (Exception e1) {
				Toast.makeText(getApplicationContext(),
						"No Connection Available", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(getApplicationContext(), "No Connection Available",
					Toast.LENGTH_SHORT).show();
		}

	}
	
	/**
	 * Returns at once; responseHandler receives the JSON result later. The URL joins
	 * AppConst.url_service, "/GetWorkProgressImages/" and the activity's workcode field.
	 */
	private void loadWorkGallery(String workCode) {
		String url = AppConst.url_service + "/GetWorkProgressImages/"
				+ workcode;
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(url, this.responseHandler);
	}

	/**
	 * Shared handler for every gallery request. A "Success" status maps each ResponseResult
	 * element to a WorkProgressImage and installs a new adapter. "Failed" hides the gallery
	 * container. Any other status leaves the gallery unchanged, and a JSONException is only
	 * logged.
	 */
	AsyncHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
		// When the response returned by REST has Http response code '200'
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				org.json.JSONObject response) {
			super.onSuccess(statusCode, headers, response);

			try {
				if (response.getString("ResponseStatus").equalsIgnoreCase("Success")) {
					JSONArray responseResult=response.getJSONArray("ResponseResult");
					
					// A fresh list is built and then assigned, so earlier images are replaced
					// rather than appended to.
					ArrayList<WorkProgressImage> newList = new ArrayList<WorkProgressImage>();
					for(int i=0; i<responseResult.length(); i++){
						WorkProgressImage wpImage = new WorkProgressImage();
						wpImage.setBigFilePath(responseResult.getJSONObject(i).getString("BigFilePath"));
						wpImage.setFileCaption(responseResult.getJSONObject(i).getString("FileCaption"));
						wpImage.setFileName(responseResult.getJSONObject(i).getString("FileName"));
						wpImage.setThumbFilePath(responseResult.getJSONObject(i).getString("ThumbFilePath"));
						wpImage.setUploadDate(responseResult.getJSONObject(i).getString("UploadDate"));						
						newList.add(wpImage);
					}
					workProgressList = newList;
					WorkImageProgressAdapter adapter = new WorkImageProgressAdapter(PublicWorksDetailView.this, workProgressList);
					hListView.setAdapter(adapter);
				} else if(response.getString("ResponseStatus").equalsIgnoreCase("Failed")) {
					if(hListContainer.getVisibility() == View.VISIBLE)
						hListContainer.setVisibility(View.GONE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Only delegates to the superclass, so no message appears and the gallery keeps whatever
		// it showed before.
		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
		}

		@Override
		public void onStart() {
			// called before request is started
			super.onStart();

		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main6, menu);
		return true;
	}

	/**
	 * Two independent switches: the first sends the action-bar home button back, the second
	 * handles the refresh item. Both paths end in the superclass return value.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case android.R.id.home:
			this.onBackPressed();
			break;
		}

		switch (item.getItemId()) {
		case R.id.action_settings:

			// Relies on the connectivity result captured in onCreate.
			if (checkInternet) {
				progressDialog = ProgressDialog.show(
						PublicWorksDetailView.this,
						getString(R.string.app_name),
						"Fetching Details...Please wait...");
				
				try {
					String url = ServiceURLs.GetPublicworksDetail() + "/"
							+ workcode;
					WorksDetails worksDetails = new WorksDetails(url);
					Thread verifyThread = new Thread(worksDetails);
					verifyThread.start();
				}

				catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							"No Connection Available", Toast.LENGTH_SHORT)
							.show();
				}
				

				// The timestamp is updated right after the thread starts, so it marks when the
				// refresh was requested, not when data arrived.
				Calendar c1 = Calendar.getInstance(); // today

				SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm aa",
						Locale.US);

				newTime = sdf.format(c1.getTime());

				lastupdated.setText(new StringBuilder().append("Last Updated : ")
						.append(newTime));

			} else {
				Toast.makeText(getApplicationContext(),
						"No Connection Available", Toast.LENGTH_SHORT).show();
			}

			break;

		default:

		}
		return super.onOptionsItemSelected(item);
	}

   @Override
public boolean onPrepareOptionsMenu(Menu menu) {
   	
    return super.onPrepareOptionsMenu(menu);
}
	
   
   /**
    * One instance per fetch, each with its URL fixed at construction; it runs on its own thread
    * and reports to the UI through runOnUiThread.
    */
   private class WorksDetails implements Runnable {
		private String url;
		/**
		 * Stays null when the parser returns null; the UI runnable checks it to choose between the
		 * error toast and filling the views.
		 */
		public JSONObject responseObj = null;

		public WorksDetails(String url) {
			this.url = url;
		}

		@Override
		public void run() {
			try {
				JSONParser jsonParser = new JSONParser();
				// Blocking network and parse call, which is why this runs on a worker thread.
				responseObj = jsonParser.giveMeJsonObject(url);

				if (responseObj != null) {
					// Each getString throws JSONException when its key is missing, which jumps to
					// the catch below, so the views are not filled from a half-read record.
					publicWorksInfo = new PublicWorksInfo();
					
					publicWorksInfo.setControllingAuthorityName(responseObj
							.getString("ControllingAuthorityName"));
					publicWorksInfo
							.setYearText(responseObj.getString("FinancialYear"));
					publicWorksInfo.setDemand(responseObj
							.getString("Demand"));						
					publicWorksInfo.setWorkCode(responseObj
							.getString("WorkCode"));
					publicWorksInfo.setWorkName(responseObj.getString("WorkName"));
					publicWorksInfo.setProgrammeName(responseObj
							.getString("ProgrammeName"));
					publicWorksInfo.setWorkNatureName(responseObj
							.getString("WorkNatureName"));
					publicWorksInfo.setOwnerDeptName(responseObj
							.getString("OwnerDeptName"));
					publicWorksInfo
							.setExecutingDeptName(responseObj.getString("ExecutingDeptName"));
					publicWorksInfo
							.setPanchayatName(responseObj.getString("PanchayatName"));
					publicWorksInfo.setEstimatedAmount(responseObj
							.getString("EstimatedAmount"));
					publicWorksInfo
							.setEstimatedCompletionDate(responseObj.getString("EstimatedCompletionDate"));
					// The SanctionedAmount key is stored through setSubSanctionedAmount and read
					// back with getSubSanctionedAmount when filling the view.
					publicWorksInfo.setSubSanctionedAmount(responseObj
							.getString("SanctionedAmount"));
					publicWorksInfo.setSanctionedDate(responseObj
							.getString("SanctionedDate"));
					publicWorksInfo.setExpenditureDuringPreviousYear(responseObj
							.getString("ExpenditureDuringPreviousYear"));
					publicWorksInfo.setExpenditureDuringCurrentYear(responseObj
							.getString("ExpenditureDuringCurrentYear"));
					publicWorksInfo.setTotalExpenditure(responseObj
							.getString("TotalExpenditure"));
					
					
					publicWorksInfo.setPhysicalProgressUptoPreviousYear(responseObj
							.getString("PhysicalProgressUptoPreviousYear"));
					publicWorksInfo.setPhysicalProgressDuringCurrentYear(responseObj
							.getString("PhysicalProgressDuringCurrentYear"));
					publicWorksInfo.setTotalPhysicalProgress(responseObj
							.getString("TotalPhysicalProgress"));
					publicWorksInfo.setWorkStatus(responseObj
							.getString("WorkStatus"));
					
					// Kept for the workimage button, which opens WorksImageEnlarged with this URL.
					publicWorksInfo.setImageUrl(responseObj.getString("ImageUrl"));
					
					// load the work progress image gallery
					loadWorkGallery(workcode);

				}

				// Views may only be changed on the UI thread, so every result, including the null
				// case, is posted there.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						// setting all the values after we got the response
						if (responseObj == null) {
							Toast.makeText(getApplicationContext(),
									"Something Went Wrong...Try Again ",
									Toast.LENGTH_SHORT).show();
							progressDialog.cancel();

						} else if (responseObj != null) {

							//setting all the views with values retrieved
							if (progressDialog != null
									&& progressDialog.isShowing()) {
								progressDialog.cancel();                               
								// Html.fromHtml renders markup and entities in each service string
								// instead of showing them as literal text.
								ControllingAuthorityName
								.setText(Html.fromHtml(publicWorksInfo.getControllingAuthorityName()));
								Demand
								.setText(Html.fromHtml(publicWorksInfo.getDemand()));
								WorkCode
								.setText(Html.fromHtml(publicWorksInfo.getWorkCode()));
								WorkName
								.setText(Html.fromHtml(publicWorksInfo.getWorkName()));
								ProgrammeName
								.setText(Html.fromHtml(publicWorksInfo.getProgrammeName()));
								WorkNatureName
								.setText(Html.fromHtml(publicWorksInfo.getWorkNatureName()));
								OwnerDeptName
								.setText(Html.fromHtml(publicWorksInfo.getOwnerDeptName()));
								ExecutingDeptName
								.setText(Html.fromHtml(publicWorksInfo.getExecutingDeptName()));
								PanchayatName
								.setText(Html.fromHtml(publicWorksInfo.getPanchayatName()));
								EstimatedAmount
								.setText(Html.fromHtml(publicWorksInfo.getEstimatedAmount()));
								EstimatedCompletionDate
								.setText(Html.fromHtml(publicWorksInfo.getEstimatedCompletionDate()));
								SanctionedAmount
								.setText(Html.fromHtml(publicWorksInfo.getSubSanctionedAmount()));
								SanctionedDate
								.setText(Html.fromHtml(publicWorksInfo.getSanctionedDate()));
								ExpenditureDuringPreviousYear
								.setText(Html.fromHtml(publicWorksInfo.getExpenditureDuringPreviousYear()));
								ExpenditureDuringCurrentYear
								.setText(Html.fromHtml(publicWorksInfo.getExpenditureDuringCurrentYear()));
								TotalExpenditure
								.setText(Html.fromHtml(publicWorksInfo.getTotalExpenditure()));
								PhysicalProgressUptoPreviousYear
								.setText(Html.fromHtml(publicWorksInfo.getPhysicalProgressUptoPreviousYear()));
								PhysicalProgressDuringCurrentYear
								.setText(Html.fromHtml(publicWorksInfo.getPhysicalProgressDuringCurrentYear()));
								TotalPhysicalProgress
								.setText(Html.fromHtml(publicWorksInfo.getTotalPhysicalProgress()));
								WorkStatus
								.setText(Html.fromHtml(publicWorksInfo.getWorkStatus()));
								// Root shows the year from the intent extra, not the FinancialYear
								// value stored through setYearText.
								Root.setText(FinYear);
								
								// Set again after every successful fetch, replacing the previous
								// listener; it reads publicWorksInfo when clicked, so it uses the
								// latest record.
								workimage.setOnClickListener(

										new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												
												// A null image URL gives a "No Pics Available" toast
												// instead of opening the enlarged view.
												if(publicWorksInfo.getImageUrl() != null)
												{
									              Intent intent = new Intent(PublicWorksDetailView.this, WorksImageEnlarged.class);
									              
									              intent.putExtra("worksImage", publicWorksInfo.getImageUrl());
									              
									              startActivity(intent);
									              
												}
												else
												{
													Toast.makeText(getApplicationContext(), "No Pics Available", Toast.LENGTH_SHORT).show();
												}
												
											}
										});

							}

							// load the work progress image gallery
							loadWorkGallery(workcode);
							
							}

					}
				});

			} catch (JSONException e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.cancel();
						}
						Toast.makeText(getApplicationContext(),
								"Something Went Wrong...Try Again ",
								Toast.LENGTH_SHORT).show();
					}
				});
			}

		}
	}
   
   /**
    * Shows an indeterminate-false, non-cancelable dialog and replaces the shared progressDialog
    * reference, so later cancels act on this dialog.
    */
   public void progress() {

		progressDialog = ProgressDialog.show(this,
				"Updating... Please wait...", "In Progress", false, false);
		progressDialog.setCancelable(false);

	}

}
