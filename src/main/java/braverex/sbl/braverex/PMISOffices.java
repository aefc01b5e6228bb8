/*
 * Shows the offices of the department chosen in PMISMain and opens PMISDesignation for the office
 * the user taps. The department id and name come from the launching intent's "group_id" and
 * "group_name" extras. The office list is fetched for the member and department when a network is
 * available, and stored offices for that department are shown from PMISOfficesDBAdapter if there
 * are any. The settings action fetches the list again.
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
import braverex.sbl.braverex.adapter.PMISOfficeAdapter;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.database.PMISOfficesDBAdapter;
import braverex.sbl.braverex.model.MemberInfo;
import braverex.sbl.braverex.model.PMISInfo;

import java.util.ArrayList;

public class PMISOffices  extends Activity {
	TextView RootView;
	TextView Department;
	public  ProgressDialog progressDialog;
	TextView listname;
	public ListView listView;
	private MemberInfo memberInfo;
	private PMISInfo pMISInfo;
	private ArrayList<PMISInfo> getPMISOfficesCol;
	LinearLayout progressBar;
	protected boolean checkInternet;
	String deptID=null;
	String groupName=null;

TextView lastupdated;
    
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pmissubitems);
		// All setup runs inside one try, so an exception at any step skips the rest, including the
		// row click listener, and is only printed.
		try {
			MemberInfoDbAdater memberInfoDbAdapter = new MemberInfoDbAdater(this);
			memberInfo=memberInfoDbAdapter.getMember();
			setTitle("Home|Offices/Institutions");
			listname=(TextView) findViewById(R.id.listname);
			listname.setText("Offices/Institutions");
        
			lastupdated=(TextView) findViewById(R.id.movingtext);
		
			Department=(TextView) findViewById(R.id.dept);
			Department.setText("Offices");
			listView = (ListView) findViewById(R.id.Bills);
			progressBar = (LinearLayout)findViewById(R.id.progressbar_view);

			getActionBar().setHomeButtonEnabled(true);
	        getActionBar().setDisplayHomeAsUpEnabled(true);

			// Check for connection
			Configuration c= new Configuration(getApplicationContext());
			checkInternet = c.haveNetworkConnection();
			
			Bundle extras = getIntent().getExtras();
			 // The department id picks the cached rows and is the last segment of the request URL.
			 deptID  = extras.getString("group_id");
			
			groupName  = extras.getString("group_name");
			
			RootView=(TextView)findViewById(R.id.RootView);
			RootView.setText(groupName);

			if(checkInternet)

			{

				JSONParser jsonparser= new JSONParser();
				// The URL is the offices base, then the member code, then the department id, e.g.
				// base + "/M12/7" for member code "M12" and department "7".
				jsonparser.PMISOfficesList(deptID, this, ServiceURLs.GetPMISOffices() +"/"+ memberInfo.getMemberCode()+"/"+deptID, progressBar);

			}

			else{

				Toast.makeText(getApplicationContext(), "No Connection Available", Toast.LENGTH_SHORT).show();
				progressBar.setVisibility(View.GONE);
			}

			PMISOfficesDBAdapter pMISOfficesDBAdapter = new PMISOfficesDBAdapter(this);
			// Only offices stored for this department are read; an empty result falls through to
			// the fetch below.
			getPMISOfficesCol =pMISOfficesDBAdapter.getPMISOffices(deptID);

			if(getPMISOfficesCol.size()==0){
				
				if(checkInternet)

				{

					JSONParser jsonparser= new JSONParser();
					jsonparser.PMISOfficesList(deptID, this, ServiceURLs.GetPMISOffices() +"/"+ memberInfo.getMemberCode()+"/"+deptID, progressBar);

				}

				else{
					
					Toast.makeText(getApplicationContext(), "No Connection Available", Toast.LENGTH_SHORT).show();
					progressBar.setVisibility(View.GONE);
				}
			}
			else{
				PMISOfficeAdapter pMISOfficeAdapter = new PMISOfficeAdapter(this, getPMISOfficesCol);
				listView.setAdapter(pMISOfficeAdapter);
				progressBar.setVisibility(View.GONE);
			}



			listView = (ListView) findViewById(R.id.Bills);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					// model of selected item {this is the item which we are passing to detailed view}
					pMISInfo  = (PMISInfo) adapterView.getItemAtPosition(position);
					String id1  = pMISInfo.getOfficeId();
					// Creating new intent
					Intent intent = new Intent(PMISOffices.this, PMISDesignation.class);
					// PMISDesignation receives the office id plus the department id, group name
					// and office name, so it can keep the whole path through the screens.
					intent.putExtra("office_id", pMISInfo.getOfficeId());

					intent.putExtra("deptID",  deptID);
					intent.putExtra("groupName",  groupName);
					intent.putExtra("offName",  pMISInfo.getOfficeName());

					startActivity(intent);
				}
			});
		}catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main6, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home icon behaves like the back button, and the second switch then handles the
		// settings action.
		case android.R.id.home:
			onBackPressed();
			break;
		default:
			break;
		}
		// Handle action bar actions click
		switch (item.getItemId()) {
		case R.id.action_settings:
			JSONParser jsonparser= new JSONParser();
			// Fetches this department's offices again with the same URL as onCreate.
			jsonparser.PMISOfficesList(deptID, this, ServiceURLs.GetPMISOffices() +"/"+ memberInfo.getMemberCode()+"/"+deptID, progressBar);
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}
	
	/**
	 * Shows a modal dialog that cannot be cancelled and keeps it in progressDialog so it can be
	 * dismissed through that field.
	 */
	public void progress() {
		progressDialog = ProgressDialog.show(this, "Updating... Please wait...", "In Progress", false, false);
		progressDialog.setCancelable(false);
}
	
}
