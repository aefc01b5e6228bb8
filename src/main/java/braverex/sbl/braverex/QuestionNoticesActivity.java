/*
 * Shows question notices for one sitting date, assembly and session. onCreate reads a date and an
 * assembly caption from the intent and converts the date into dd-MM-yyyy. It uses that form to
 * look up, or create, a stored "last refreshed" record in UpdatedDateLOBDBAdapter. It then
 * reformats the date to yyyy-MM-dd and passes it to JSONParser.getQuestionNotices with a URL built
 * from the member code, assembly id and session id, plus the progress view and total label. The
 * refresh menu item checks the network again, updates the stored record and repeats the request.
 * The fields new_date, assemblyId and sessionId are filled in onCreate and reused by refresh.
 */
package braverex.sbl.braverex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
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

import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.database.UpdatedDateLOBDBAdapter;
import braverex.sbl.braverex.model.LOBInfo;
import braverex.sbl.braverex.model.MemberInfo;
import braverex.sbl.braverex.model.UpdatedInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class QuestionNoticesActivity extends Activity 
{
	
		public static final String DATE_FORMAT = "MM/dd/yyyy";
		public static final String DATE_DASH_FORMAT = "yyyy/MM/dd";
		public static boolean islaid = false;
		protected String data = null;
		/**
		 * Stays null when the intent has no extras; the date parse further down then throws and
		 * the catch ends setup.
		 */
		protected String new_date = null;
		ProgressDialog progressDialog;
		public ListView listView;
		public TextView passingdate = null;
		public TextView assemsess = null;
		private String pdfActualUrl = null;
		protected boolean checkInternet;
		TextView listname,lastupdated;
		public File testPDFFile = null;
		LinearLayout progressBar;
		private MemberInfo memberInfo;
		AesBase64Wrapper wrapper;
		Button PDFButton;
		String[] fileName;
		String newTime;
		TextView totalQuestions;
		String assemblyId;
		String sessionId;
		String pdfFilePath = null;
		public static final int progress_bar_type = 0;
		private String CurrentDate;
		private LOBInfo lOBInfo;
		ArrayList<LOBInfo> getLobCol;
		private String filename;
		
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(final Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	// Any exception here is printed and reported with a short message, and the rest of setup is skipped. That covers a short
	// caption, a short date and a date that fails to parse.
	try
			{
			
			// A window feature must be requested before setContentView, which is why this call
			// comes first.
			requestWindowFeature(Window.FEATURE_PROGRESS);
			getWindow().setFeatureInt(Window.FEATURE_PROGRESS,Window.PROGRESS_VISIBILITY_ON);
			setProgressBarVisibility(true);
		setContentView(R.layout.status_entry_pass);
		setTitle("Home|Questions Notices ");
		listname = (TextView) findViewById(R.id.listname);
		lastupdated = (TextView) findViewById(R.id.movingtext);
		
		
		MemberInfoDbAdater memberInfoDbAdapter = new MemberInfoDbAdater(this);
		 memberInfo =  memberInfoDbAdapter.getMember();
		 wrapper = new AesBase64Wrapper();
		progressBar = (LinearLayout)findViewById(R.id.progressbar_view);
		listname.setText("Questions/Notices");
		 listView = (ListView)findViewById(R.id.Questions);
		 totalQuestions = (TextView)findViewById(R.id.Total);
		 // Hidden at first; the label is handed to the parser along with the request.
		 totalQuestions.setVisibility(View.GONE);
		 passingdate = (TextView) findViewById(R.id.tv1_Date);
		 assemsess = (TextView) findViewById(R.id.tv1_Assembly);
		
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		Configuration c = new Configuration(getApplicationContext());
		checkInternet = c.haveNetworkConnection();
		
		Bundle extras = getIntent().getExtras();
		
		if (extras != null) 
		{
		  			// The key spelling "Setlected_date" must match what the launching screen puts
		  			// in.
		  			String date = extras.getString("Setlected_date");
		  			new_date = convertServiceDate(date);
				    String somedate = extras.getString("datepass");
					passingdate.setText(somedate);
					String assemblysession = extras.getString("assembly");
					assemsess.setText(assemblysession);
					// assembly and session ids are taken from fixed word positions of the caption
					String[] assemblyIDCol = assemblysession.split(" ");
					// For example, a caption "a b c d 15 f g h 3" gives assemblyId "15" and
					// sessionId "3".
					assemblyId = assemblyIDCol[4];
					sessionId = assemblyIDCol[8];
		}    
		else{
			// Setup continues with null date and ids, and the failure surfaces later inside the
			// try.
			Toast.makeText(getApplicationContext(), "Date Not Set ", Toast.LENGTH_LONG).show();
		}
		UpdatedDateLOBDBAdapter updatedDateDBAdapter = new UpdatedDateLOBDBAdapter(this);
		// The record is keyed by the dd-MM-yyyy date; when one exists, its stored text is shown
		// as-is.
		UpdatedInfo updatedInfo = updatedDateDBAdapter.getUpdatedDate(new_date);
		if(updatedInfo != null){
			CurrentDate = updatedInfo.getLastUpdated();
			lastupdated.setText(CurrentDate);
		}else{
			UpdatedInfo updatedInfo1 = new UpdatedInfo();
			Calendar c1 = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy, dd MMM hh:mm aa",Locale.US); 
				String newTime = sdf.format(c1.getTime());
			lastupdated.setText("Last Refreshed : " + newTime);
			// The text is read back from the view, so the stored value includes the "Last
			// Refreshed : " prefix that the other branch displays verbatim.
			CurrentDate = lastupdated.getText().toString();
			updatedInfo1.setLastUpdated(CurrentDate);
			updatedInfo1.setSessiondate(new_date);
			updatedDateDBAdapter.addUpdatedDateDetailsInDB(updatedInfo1);
		}
		JSONParser jsonparser = new JSONParser();
		
		
		
			System.out.println("--new_date--"+new_date);
			// Re-formats for the service, e.g. "05-03-2016" becomes "2016-03-05". From here on,
			// new_date holds the yyyy-MM-dd form; the refresh handler converts it back to
			// dd-MM-yyyy for the session date.
			Date date = new SimpleDateFormat("dd-MM-yyyy").parse(new_date);
			new_date = new SimpleDateFormat("yyyy-MM-dd").format(date);
			System.out.println(new_date);
		    	System.out.println(new_date);
					// Uses the connectivity result captured above; it is not checked again here.
					if (checkInternet)
					{
						jsonparser.getQuestionNotices(new_date, this, ServiceURLs.GetQuestionReportStatusURL()+"/"+memberInfo.getMemberCode()+"/"+assemblyId+"/"+sessionId, progressBar,totalQuestions);
						System.out.println("--test-"+ServiceURLs.GetQuestionReportStatusURL()+"/"+memberInfo.getMemberCode()+"/"+assemblyId+"/"+sessionId);
						Calendar c1 = Calendar.getInstance();
						SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm aa",Locale.US);
						newTime = sdf.format(c1.getTime());
						// When online, the label is replaced with the current time, while the
						// stored record keeps its earlier text until a refresh.
						lastupdated.setText("Last Refreshed : " + newTime);
					}
					else
					{
						Toast toast = Toast.makeText(getApplicationContext(), "No Connection Available", Toast.LENGTH_SHORT);
						toast.show();
						progressBar.setVisibility(View.GONE);
					}
			
		
			}
		 catch (Exception e) 
		 {
			 e.printStackTrace();
			 Toast.makeText(getApplicationContext(), "Unable to load question notices", Toast.LENGTH_SHORT).show();
		}
               
	}
	
	// converts "dd?MM?yyyy" into "dd-MM-yyyy"
	private String convertServiceDate(String date) {
		 // Needs at least ten characters; the characters at index 2 and 5 are dropped, so any
		 // separator works, e.g. "ab/cd/efgh" becomes "ab-cd-efgh".
		 String	year = date.substring(6, 10);
			System.out.println("year.." + year);
		 String month_new = date.substring(3, 5);
		  	System.out.println("month.." + month_new);
		 String day_new=date.substring(0, 2);
		        System.out.println("day.." +day_new);
		 String nd=day_new+"-"+month_new+"-"+year;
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

	/* Actionbar */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		// The home id falls into the second switch, which has no case for it and does nothing
		// more.
		int itemId = item.getItemId();
		switch (itemId) {
		case android.R.id.home:
			onBackPressed();
		}

		switch (itemId) {
		case R.id.action_settings:
			try 
			{
				
				JSONParser jsonparser = new JSONParser();
				// Connectivity is checked again on every refresh, and the result is stored in the
				// field.
				checkInternet = new Configuration(getApplicationContext()).haveNetworkConnection();
				if (checkInternet){
					UpdatedDateLOBDBAdapter updatedDateDBAdapter = new UpdatedDateLOBDBAdapter(this);
					UpdatedInfo updatedInfo = new UpdatedInfo();
					Calendar c1 = Calendar.getInstance();
					SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm aa",Locale.US); 
						String newTime = sdf.format(c1.getTime());
					lastupdated.setText("Last Refreshed : " + newTime);
					CurrentDate = lastupdated.getText().toString();
					updatedInfo.setLastUpdated(CurrentDate);
					// new_date is in yyyy-MM-dd form by now, so it is turned back into dd-MM-yyyy
					// to match the key the record was saved under in onCreate.
					updatedInfo.setSessiondate(new SimpleDateFormat("dd-MM-yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(new_date)));
					// The stored timestamp is updated before the request is issued, not after it
					// completes.
					updatedDateDBAdapter.updateUpdatedDate(updatedInfo);
					jsonparser.getQuestionNotices(new_date, this, ServiceURLs.GetQuestionReportStatusURL()+"/"+memberInfo.getMemberCode()+"/"+assemblyId+"/"+sessionId, progressBar,totalQuestions);
					System.out.println("--test-"+ServiceURLs.GetQuestionReportStatusURL()+"/"+memberInfo.getMemberCode()+"/"+assemblyId+"/"+sessionId);
				}
				else
				{
					Toast toast = Toast.makeText(getApplicationContext(), "No Connection Available", Toast.LENGTH_SHORT);
					toast.show();
					progressBar.setVisibility(View.GONE);
				}
				break;
			}catch (Exception e) { }		
					
				
		}
		// Returns true for every item, so no menu event reaches the superclass.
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
	
}
