/*
 * Shows the public works that match filter values passed in by the launching screen, and lets the
 * user open one of them or go back with those filters. onCreate copies the filters from the intent
 * extras into fields and builds a service URL from the member code plus those filters. It hands
 * that URL to JSONParser.PUblicWorksDataSub together with this activity and the progress view. The
 * refresh menu item reissues the same request from the same fields. Tapping a row opens
 * PublicWorksDetailView, and going back returns every filter to the caller as the activity result.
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

public class PublicWorksSub extends Activity 
{
	public ListView listView;
	public ProgressDialog progressDialog;
	/**
	 * Holds the row tapped most recently; each click overwrites it.
	 */
	private PublicWorksInfo publicworksinfo;
	TextView listname,lastupdated,Root,Department;
	LinearLayout progressBar;
	private MemberInfo memberInfo;
	String newTime;
	/**
	 * Set once in onCreate; the refresh menu reuses this stored value instead of checking
	 * connectivity again.
	 */
	protected boolean checkInternet;
	private Date time;
	/**
	 * These filter fields stay null until onCreate reads them; refresh, row clicks and back all
	 * depend on them.
	 */
	String  FinYear = null ;
	String  ContlAuthority = null ;
	String  Execagncy = null ;
	String  panchayat = null ;
	String  programme = null ;
	String  status = null ;
	String execAgncyName = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publicworkssub);
		
		MemberInfoDbAdater memberInfoDbAdapter = new MemberInfoDbAdater(this);
		memberInfo =  memberInfoDbAdapter.getMember();
		setTitle("Home|Public Works");
		listname = (TextView) findViewById(R.id.listname);
		listname.setText("Public Works");
		lastupdated = (TextView) findViewById(R.id.movingtext);
		Department = (TextView) findViewById(R.id.dept);
		Department.setText("Works");
		Calendar c1 = Calendar.getInstance();
		// The US locale keeps month names and the AM/PM marker in English whatever the device
		// language is.
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm aa",Locale.US); 
		newTime = sdf.format(c1.getTime());
		lastupdated.setText("Last Updated : " + newTime);
		listView = (ListView)findViewById(R.id.Bills);
		progressBar = (LinearLayout)findViewById(R.id.progressbar_view);
		// The caller must supply extras, because getExtras returns null when there are none and
		// the next line would then throw.
		Bundle extras         = getIntent().getExtras();
		 FinYear 			  = extras.getString("FinYear");
		 ContlAuthority       = extras.getString("cntrlAuthority");
		 Execagncy            = extras.getString("execAgency");
		 panchayat  		  = extras.getString("panchayat");
		 programme            = extras.getString("Programe");
		 status               = extras.getString("Status");
		 execAgncyName        = extras.getString("execAgncyName");
		 Root             	  = (TextView) findViewById(R.id.root);
		// Breadcrumb text, for example "X" and "Y" give "X>>Y"; a missing extra shows as "null".
		Root.setText(FinYear+">>"+execAgncyName);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		Configuration c = new Configuration(getApplicationContext());
		checkInternet = c.haveNetworkConnection();
		if (checkInternet)
		{
			
			JSONParser jsonparser = new JSONParser();
			// The path segments go in this order: member code, year, controlling authority,
			// executing agency, programme, panchayat, status. A null filter becomes the literal
			// text "null" in the path.
			jsonparser.PUblicWorksDataSub(PublicWorksSub.this, ServiceURLs.GetPublicworksSubList()+"/"+memberInfo.getMemberCode()+"/"+ FinYear+ "/"+ ContlAuthority +"/"+Execagncy+"/"+programme+"/"+panchayat+"/"+status, progressBar);
		}
		else
		{
			Toast toast = Toast.makeText(getApplicationContext(), "No Connection Available", Toast.LENGTH_SHORT);
			toast.show();
			// No request is started, so the progress view is hidden here.
			progressBar.setVisibility(View.GONE);
		}		
		
		listView   = (ListView) findViewById(R.id.Bills);
		// The listener is attached whether or not a request was made.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) 
			{
				// Items from the list's adapter must be PublicWorksInfo objects, or this cast
				// throws.
				publicworksinfo = (PublicWorksInfo) adapterView.getItemAtPosition(position);
				Intent intent = new Intent(PublicWorksSub.this,PublicWorksDetailView.class);
				// The scheme constituency id is passed under the key "workCode".
				intent.putExtra("workCode", publicworksinfo.getSchemeConstituencyId());
				intent.putExtra("year", FinYear);
				startActivity(intent);
				
			}
		});
		
	}
	
	/**
	 * Sends every filter back under the same keys it arrived with, including the spelling
	 * "Programe", so the caller can restore its selection. The result must be set before finish.
	 */
	public void onBackPressed()
	{
		   Intent intent = new Intent ();
		   intent.putExtra ("FinYear", FinYear);
		   intent.putExtra ("cntrlAuthority", ContlAuthority);
		   intent.putExtra ("panchayat", panchayat);
		   intent.putExtra ("Programe", programme);
		   intent.putExtra ("Status", status);
		   intent.putExtra ("execAgncyName", execAgncyName);
		   intent.putExtra ("execAgency", Execagncy);
		   setResult (Activity.RESULT_OK, intent);
		   super.finish ();

	 }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.main6, menu);
		return true;
	}	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId())
		{
		// The up arrow goes through onBackPressed, so it also returns the filters. There is no
		// break, but the second switch matches nothing for this id.
		case android.R.id.home:
			onBackPressed();
		}
	
		switch(item.getItemId()){
		case R.id.action_settings:
			// Uses the connectivity result from onCreate, not a new check.
			if (checkInternet)
			{
				
				JSONParser jsonparser = new JSONParser();
				
				jsonparser.PUblicWorksDataSub(PublicWorksSub.this, ServiceURLs.GetPublicworksSubList()+"/"+memberInfo.getMemberCode()+"/"+FinYear+"/"+ContlAuthority+"/"+Execagncy+"/"+programme+"/"+panchayat+"/"+status, progressBar);
				Calendar c1 = Calendar.getInstance();
				SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm aa",Locale.US); 
				newTime = sdf.format(c1.getTime());
				// The timestamp is set when the request is issued, not when its response arrives.
				lastupdated.setText("Last Updated : " + newTime);
			}
			else
			{
				Toast toast = Toast.makeText(getApplicationContext(), "No Connection Available", Toast.LENGTH_SHORT);
				toast.show();
				progressBar.setVisibility(View.GONE);
			}
			break;
		}		
		
		// Every item still reaches the superclass handler.
		return super.onOptionsItemSelected(item);
	}
	
	@Override
		public boolean onPrepareOptionsMenu(Menu menu) {
			return super.onPrepareOptionsMenu(menu);
		}
	
	public  void progress()
	{
		
		// Both the show argument and setCancelable make the dialog modal and impossible to dismiss
		// by the user.
		progressDialog = ProgressDialog.show(this, "Updating... Please wait...", "In Progress", false, false);
		progressDialog.setCancelable(false);

	}
	
}
