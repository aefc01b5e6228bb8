/*
 * Lists public works for one member under a filter that arrives as a JSON string in the launching
 * intent. The JSON fields fill a PublicWorksInfo, which supplies the breadcrumb and the segments
 * of the request URL passed to JSONParser. Tapping a row opens PublicWorksSub with the filter
 * values and the row's department id. A RESULT_OK reply rebuilds the filter from the returned
 * extras. The refresh menu item sends the request again and resets the "Last Updated" time.
 */
package braverex.sbl.braverex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.model.MemberInfo;
import braverex.sbl.braverex.model.PublicWorksInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicWorks extends Activity {
	public ProgressDialog progressDialog;
	public ListView listView;
	private MemberInfo memberInfo;
	private String date;
	private Date time;
	private String newTime;
	/**
	 * The filter in use; it is replaced by the tapped row in the item click handler and rebuilt in
	 * onActivityResult.
	 */
	private PublicWorksInfo publicworksinfo;
	protected boolean checkInternet;
	LinearLayout progressBar;
	TextView Root, lastupdated;
	TextView listname;
	private int INTENT_PUBLICWORKS = 1;
	String filterdata = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publicworksmain);

		// to retrieve data from member table //
		MemberInfoDbAdater memberInfoDbAdapter = new MemberInfoDbAdater(this);
		// The stored member supplies the member code that starts each request path.
		memberInfo = memberInfoDbAdapter.getMember();

		setTitle("Home|Public Works");
		listname = (TextView) findViewById(R.id.listname);
		listname.setText("Public Works");
		lastupdated = (TextView) findViewById(R.id.movingtext);
		
		Calendar c1 = Calendar.getInstance();
		// Two-digit day, short month name, year, then 12-hour time with an AM/PM marker; Locale.US
		// fixes the month and marker text.
		SimpleDateFormat sdf = new SimpleDateFormat(
				"dd MMM, yyyy hh:mm aa", Locale.US);
		newTime = sdf.format(c1.getTime());
		lastupdated.setText("Last Updated : " + newTime);
		listView = (ListView) findViewById(R.id.Bills);

		// To get the data for retrieve intend data //
		Bundle extras = getIntent().getExtras();
		date = extras.getString("date");
		// JSON text whose keys are read below exactly as spelled, including "controling_authority"
		// and "programee".
		filterdata = extras.getString("request_param");
		JSONObject jsonObject = null;
		try {
			// If parsing fails, jsonObject stays null and the reads in the next block run against
			// null.
			jsonObject = new JSONObject(filterdata);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			publicworksinfo = new PublicWorksInfo();
			publicworksinfo.setYearValue(jsonObject.getString("financial_year"));
			publicworksinfo.setControllingAuthorityId(jsonObject.getString("controling_authority"));
			publicworksinfo.setControllingAuthorityName(jsonObject.getString("controling_agency_name"));
			publicworksinfo.setWorkingStatus(jsonObject.getString("status"));
			publicworksinfo.setProgrammeCode(jsonObject.getString("programee"));
			publicworksinfo.setPanchayatCode(jsonObject.getString("panchayat"));
			publicworksinfo.setDeptId(jsonObject.getString("executing_authority"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Root = (TextView) findViewById(R.id.root);
		Root.setText(publicworksinfo.getYearValue() + ">>" + publicworksinfo.getControllingAuthorityName());

		progressBar = (LinearLayout) findViewById(R.id.progressbar_view);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// Get Internet Connectivity Information //
		Configuration c = new Configuration(getApplicationContext());
		checkInternet = c.haveNetworkConnection();

		// For List View generation
		if (checkInternet) {
			JSONParser jsonparser = new JSONParser();
			// Path order: member code, year, controlling authority id, dept id, programme,
			// panchayat, status, then the date extra.
			jsonparser.PUblicWorksData(
					PublicWorks.this,
					ServiceURLs.GetPublicworksmainList() + "/"
							+ memberInfo.getMemberCode() +"/"+ publicworksinfo.getYearValue()+
							"/" + publicworksinfo.getControllingAuthorityId() 
							+ "/" + publicworksinfo.getDeptId() 
							+ "/" + publicworksinfo.getProgrammeCode() +
							"/"+ publicworksinfo.getPanchayatCode() +"/"+
							publicworksinfo.getWorkingStatus() + "/" + date,
					progressBar);
		} else {
			Toast.makeText(getApplicationContext(),
					"No Connection Available", Toast.LENGTH_SHORT).show();
			progressBar.setVisibility(View.GONE);
		}

		// Looks up the same view again that was assigned above.
		listView = (ListView) findViewById(R.id.Bills);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> a_parent , View a_view, int a_position, long a_id) {

				Intent intent = new Intent(PublicWorks.this,PublicWorksSub.class);

				// These extras are copied from the current filter before the field is overwritten
				// by the tapped row.
				intent.putExtra("FinYear", publicworksinfo.getYearValue());
				intent.putExtra("cntrlAuthority", publicworksinfo.getControllingAuthorityId());
				intent.putExtra("panchayat", publicworksinfo.getPanchayatCode());
				intent.putExtra("Programe", publicworksinfo.getProgrammeCode());
				intent.putExtra("Status", publicworksinfo.getWorkingStatus());
				intent.putExtra("execAgncyName", publicworksinfo.getControllingAuthorityName());
				
				// From here on the field holds the tapped row, so later refreshes and taps read
				// their values from it until onActivityResult replaces it.
				publicworksinfo = (PublicWorksInfo) a_parent.getItemAtPosition(a_position);
				
				// An empty department id is sent as the literal string "null".
				if(!publicworksinfo.getDeptId().equalsIgnoreCase(""))
				{
					intent.putExtra("execAgency", publicworksinfo.getDeptId());
				}
				else
				{
					intent.putExtra("execAgency", "null");
				}
				// The reply arrives in onActivityResult under request code 1.
				startActivityForResult(intent, INTENT_PUBLICWORKS);
			}
		});
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == INTENT_PUBLICWORKS) {
			if (resultCode == Activity.RESULT_OK) { //to check result is return or not
				publicworksinfo = new PublicWorksInfo();
				publicworksinfo.setYearValue(data.getStringExtra("FinYear").toString());
				publicworksinfo.setControllingAuthorityId(data.getStringExtra("cntrlAuthority"));
				publicworksinfo.setControllingAuthorityName(data.getStringExtra("execAgncyName"));
				publicworksinfo.setWorkingStatus(data.getStringExtra("Status"));
				publicworksinfo.setProgrammeCode(data.getStringExtra("Programe"));
				publicworksinfo.setPanchayatCode(data.getStringExtra("panchayat"));
				// The department id is read from the "executing_authority" extra, unlike the other
				// keys, which match those sent in onItemClick.
				publicworksinfo.setDeptId(data.getStringExtra("executing_authority"));
			}
		}
	}
	

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main6, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		}
		switch (item.getItemId()) {
		case R.id.action_settings:

			if (checkInternet) {
				JSONParser jsonparser = new JSONParser();
				// This path ends at the status segment; unlike the onCreate request it has no date
				// segment.
				jsonparser.PUblicWorksData(
						PublicWorks.this,
						ServiceURLs.GetPublicworksmainList() + "/"
								+ memberInfo.getMemberCode() +"/"+ publicworksinfo.getYearValue()+
								"/" + publicworksinfo.getControllingAuthorityId() 
								+ "/" + publicworksinfo.getDeptId() 
								+ "/" + publicworksinfo.getProgrammeCode() +
								"/"+ publicworksinfo.getPanchayatCode() +"/"+
								publicworksinfo.getWorkingStatus(),
						progressBar);
				Calendar c1 = Calendar.getInstance();
				SimpleDateFormat sdf = new SimpleDateFormat(
						"dd MMM, yyyy hh:mm aa", Locale.US);
				newTime = sdf.format(c1.getTime());
				// The time is set as soon as the request is sent, not when its response arrives.
				lastupdated.setText("Last Updated : " + newTime);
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

	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	public void progress() {
		// Non-cancelable dialog stored in progressDialog.
		this.progressDialog = ProgressDialog.show(PublicWorks.this, "Updating... Please wait...",
				"In Progress", false, false);
		this.progressDialog.setCancelable(false);
	}
}
