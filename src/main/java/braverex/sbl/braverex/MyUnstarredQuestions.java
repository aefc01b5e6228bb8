/*
 * Shows the member's unstarred questions for one sitting date, taken from the previous screen's
 * extras. Questions are read from a local database keyed by the date in dd-MM-yyyy form. When the
 * device is online, the JSON parser is also asked to fetch them from the service, and it is given
 * the list's progress bar and total label. A second table keeps one "Last Refreshed" label per
 * date, which is written when the screen opens online and when the refresh menu item is used. The
 * search view filters only the stored rows, and an inner task can download a PDF to external
 * storage and open it in a viewer.
 */
package braverex.sbl.braverex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.adapter.QuestionsAdapter;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.database.NewMyUnstarredQDBAdapter;
import braverex.sbl.braverex.database.UpdatedDateMyUnstarredDBAdapter;
import braverex.sbl.braverex.model.MemberInfo;
import braverex.sbl.braverex.model.QuestionsInfo;
import braverex.sbl.braverex.model.UpdatedInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SdCardPath")
public class MyUnstarredQuestions extends Activity implements
		SearchView.OnQueryTextListener {
	public static final int progress_bar_type = 0;

	// String Defenition
	protected String data = null;
	
	/**
	 * The selected date rewritten as dd-MM-yyyy. It is the key for both database tables, a segment
	 * of the service URL and part of downloaded file names. It stays null when the screen starts
	 * without extras, so every lookup then runs with a null date.
	 */
	protected String new_date = null;

	// TextView defenition
	public TextView passingdate = null,assemsess = null;
	TextView listname, lastupdated,totalQuestions;

	TextView tv, tv1, tv2;

	// LIstView Defenition
	public ListView listView;

	// webview defenition
	WebView mWebView;

	// Button defenition
	Button butSupply, pdf_get;

	String newTime;
	protected boolean checkInternet;

	// Date and Time defenition

	private Date time;
	/**
	 * Holds the whole label text with its "Last Refreshed : " prefix, and that full string is what
	 * gets stored. A stored label can therefore be shown again later without being rebuilt.
	 */
	private String CurrentDate;
	
    private MemberInfo memberInfo;
    
	// progressbar defenition
	LinearLayout progressBar;

	// String name of PDF Files
	String[] fileName;
    String filename;	
	
	/**
	 * Both ids are taken from the assembly extra. Together with the date and the member code they
	 * form the path of the service URL.
	 */
	String assemblyId;
	String sessionId;
	

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
		// The progress feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
				Window.PROGRESS_VISIBILITY_ON);
		setProgressBarVisibility(true);
		setContentView(R.layout.questions);
		setTitle("Home|Dated Documents|MyUnstarred Questions");

		listname = (TextView) findViewById(R.id.listname);
		lastupdated = (TextView) findViewById(R.id.movingtext);
		totalQuestions= (TextView) findViewById(R.id.Total);
		
		// The member record comes from the local member table, and its code is the last segment of
		// every service URL built here.
		memberInfo = new MemberInfoDbAdater(this).getMember();
		JSONParser jsonparser=new JSONParser();

		// progress_bar
		progressBar = (LinearLayout) findViewById(R.id.progressbar_view);

		listname.setText("My Unstarred Questions");

		listView = (ListView) findViewById(R.id.Questions);

		// Create folder to location to store the PDF files
		File directory = new File(Environment.getExternalStorageDirectory()
				+ File.separator + ".braveRex/.qns");
		if (!directory.exists()) {
			directory.mkdirs();
		}

		// Textview to get the date

		passingdate = (TextView) findViewById(R.id.tv1_Date);
		assemsess = (TextView) findViewById(R.id.tv1_Assembly);
		

		// button to download the file, hidden on this screen
		pdf_get = (Button) findViewById(R.id.getPdf);
		pdf_get.setVisibility(View.INVISIBLE);
		

		// add the back button to go back to previous page
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		Configuration c = new Configuration(getApplicationContext());
		checkInternet = c.haveNetworkConnection();
        
		// get the value passed from the previous page to display the date
		Bundle extras = getIntent().getExtras();
		if (extras != null) {

			String date = extras.getString("Setlected_date");
			// The date is read by character position, so this extra must have at least ten
			// characters with day, month and year at fixed places.
			new_date = convertServiceDate(date);
			String somedate = extras.getString("datepass");
			passingdate.setText(somedate);
			String assemblysession = extras.getString("assembly");
			assemsess.setText(assemblysession);
			 
			// The assembly text is split on single spaces, and the fifth and ninth words are used
			// as the ids. Text with fewer than nine words throws here, and the outer catch then
			// ends onCreate early.
			String[] assemblyIDCol = assemblysession.split(" ");
			assemblyId = assemblyIDCol[4];
		    sessionId = assemblyIDCol[8];
			

		} else {
			Toast.makeText(getApplicationContext(), "Date Not Set ",
					Toast.LENGTH_LONG).show();
		}

		
		try {
			// When online, the current time is stamped for this date before the stored label is
			// read below. The read then picks up whatever this update wrote.
			if(checkInternet == true)
			{
				UpdatedDateMyUnstarredDBAdapter updatedDateDBAdapter = new UpdatedDateMyUnstarredDBAdapter(this);
				UpdatedInfo updatedInfo = new UpdatedInfo();
			
			Calendar c1 = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm aa", Locale.US);
			newTime = sdf.format(c1.getTime());
			lastupdated.setText("Last Refreshed : " + newTime);
			CurrentDate=lastupdated.getText().toString();
				
			updatedInfo.setLastUpdated(CurrentDate);
			updatedInfo.setSessiondate(new_date);	
			updatedDateDBAdapter.updateUpdatedDate(updatedInfo);
			

			}
			
			else{
				Toast.makeText(getApplicationContext(), "No Connection Available",Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
		// Get the last updated date
	
	
		UpdatedDateMyUnstarredDBAdapter updatedDateDBAdapter = new UpdatedDateMyUnstarredDBAdapter(this);
		// Looks up the stored refresh label for the selected date.
		UpdatedInfo updatedInfo = updatedDateDBAdapter.getUpdatedDate(new_date);
		
		if(updatedInfo!=null)
		{
		CurrentDate=updatedInfo.getLastUpdated();
		lastupdated.setText(CurrentDate);
		}
		else
		{
			// No row exists yet for this date, so one is added with the current time. A later
			// offline open then has a label to show.
			UpdatedInfo updatedInfo1 = new UpdatedInfo();
		Calendar c1 = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm aa", Locale.US);
		newTime = sdf.format(c1.getTime());
		lastupdated.setText("Last Refreshed : " + newTime);
		CurrentDate=lastupdated.getText().toString();
			
		updatedInfo1.setLastUpdated(CurrentDate);
		updatedInfo1.setSessiondate(new_date);	
		updatedDateDBAdapter.addUpdatedDateDetailsInDB(updatedInfo1);
			
		}
		
		
		NewMyUnstarredQDBAdapter myunstarredQDBAdapter = new NewMyUnstarredQDBAdapter(this);
		// Local rows for the date decide the path taken. The total shows the stored count until
		// the parser changes it.
		ArrayList<QuestionsInfo> getMyUnStarredQCol = myunstarredQDBAdapter.getMyUnStarredQ(new_date);
		totalQuestions.setText("Total Questions : " + getMyUnStarredQCol.size());
	
		
		
		// Nothing is stored for this date, so the service is the only source. The progress bar
		// stays visible while the parser works.
		if(getMyUnStarredQCol.size() == 0){
			
		      if(checkInternet==true)
			       {
		    	     jsonparser.getMyUnStarredquestionslist(new_date,
						                    this,ServiceURLs.GetMyUnStarredQuestions()+"/"+assemblyId+"/"+sessionId+"/"+new_date+"/"+memberInfo.getMemberCode(),progressBar,totalQuestions);	
		          }
		        
		      else
		          {
		              Toast.makeText(getApplicationContext(), "No Connection Available",
		                    Toast.LENGTH_SHORT).show();
		              // The spinner is hidden here because no fetch will be started to end it.
		              progressBar.setVisibility(View.GONE);
		          }
			
			
	    }
		else {
			QuestionsAdapter myunstarredQAdapter=new QuestionsAdapter(this,getMyUnStarredQCol,new_date);	
			listView.setAdapter(myunstarredQAdapter);
			   // Stored rows are already on screen here. When online, the service call is still made so the
			   // parser can update the list, the spinner and the total.
			   if(getMyUnStarredQCol.size() != 0 && checkInternet == true){
				   jsonparser.getMyUnStarredquestionslist(new_date,this,ServiceURLs.GetMyUnStarredQuestions()+"/"+assemblyId+"/"+sessionId+"/"+new_date+"/"+memberInfo.getMemberCode(),progressBar,totalQuestions);	
				   }
			// The spinner is hidden right after the call in this branch, while the empty-list
			// branch above leaves it showing.
			progressBar.setVisibility(View.GONE);
		 }
		
	}

	catch(Exception e){
	// Any exception in onCreate is only printed, which can leave the screen partly set up.
	e.printStackTrace();	
	}
	}

	/**
	 * Reads the date by position: characters 0–1 are the day, 3–4 the month and 6–9 the year,
	 * whatever separators lie between them. For example "ab/cd/efgh" becomes "ab-cd-efgh". Input
	 * shorter than ten characters throws StringIndexOutOfBoundsException.
	 */
	private String convertServiceDate(String date) {

		String nd = null;

		String year = date.substring(6, 10);
		System.out.println("year.." + year);
		// seprate month
		String month_new = date.substring(3, 5);
		System.out.println("month.." + month_new);

		// seprate day
		String day_new = date.substring(0, 2);
		System.out.println("day.." + day_new);

		nd = day_new + "-" + month_new + "-" + year;

		return nd;
	}

	// menu item

	@SuppressLint("NewApi")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main5, menu);
		// The SearchView is wired only on Honeycomb and later. This activity receives its query
		// callbacks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			SearchManager manager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
			SearchView search;
			search = (SearchView) menu.findItem(R.id.action_search)
					.getActionView();
			search.setSearchableInfo(manager
					.getSearchableInfo(getComponentName()));
			search.setOnQueryTextListener(this);
		}
		return true;
	}

	/**
	 * Each keystroke runs a database search limited to the selected date, so results never mix in
	 * other dates.
	 */
	@Override
	public boolean onQueryTextChange(String newText) {
		

		
		NewMyUnstarredQDBAdapter myunstarredQDBAdapter = new NewMyUnstarredQDBAdapter(this);
		try{
		// With no match the list is emptied. Returning false leaves the default SearchView
		// handling in place.
		ArrayList<QuestionsInfo> getMyUnStarredQCol=myunstarredQDBAdapter.search(newText,new_date);	
		if(getMyUnStarredQCol.size()>0){
		QuestionsAdapter questionsAdapter = new QuestionsAdapter(this,getMyUnStarredQCol,new_date);	
		listView.setAdapter(questionsAdapter);
		}else{
		listView.setAdapter(null);
		}
		}
		catch(Exception e){
		e.printStackTrace();
		}
		
		return false;
	}

	/**
	 * Runs the same search as typing does, but a query with no match leaves the current list on
	 * screen.
	 */
	@Override
	public boolean onQueryTextSubmit(String query) {
		

		
		NewMyUnstarredQDBAdapter myunstarredQDBAdapter = new NewMyUnstarredQDBAdapter(this);
		try{
		ArrayList<QuestionsInfo> getMyUnStarredQCol=myunstarredQDBAdapter.search(query,new_date);	
		if(getMyUnStarredQCol.size()>0){
		QuestionsAdapter questionsAdapter = new QuestionsAdapter(this,getMyUnStarredQCol,new_date);	
		listView.setAdapter(questionsAdapter);
		}
		}
		catch(Exception e){
		e.printStackTrace();
		}
		
		return false;
	}

	public boolean onClose() {
		return false;
	}

	protected boolean isAlwaysExpanded() {
		return false;
	}

	/**
	 * Two separate switches are used: Up/Home goes back, and the settings item acts as refresh.
	 * The method returns true for every item, handled or not.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		int itemId = item.getItemId();
		switch (itemId) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			onBackPressed();
			break;
		}
		switch (item.getItemId()) {

		case R.id.action_settings:
			try {

			    JSONParser jsonparser=new JSONParser();
				

				// The network is checked again here because its state may have changed since
				// onCreate.
				checkInternet = new Configuration(getApplicationContext()).haveNetworkConnection();
				if (checkInternet == true) {
					
					UpdatedDateMyUnstarredDBAdapter updatedDateDBAdapter = new UpdatedDateMyUnstarredDBAdapter(this);
                    UpdatedInfo updatedInfo = new UpdatedInfo();
	            	
	            	Calendar c = Calendar.getInstance();
	            	SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm aa", Locale.US);
	            	newTime = sdf.format(c.getTime());
	            	lastupdated.setText("Last Refreshed : " + newTime);
	            	CurrentDate=lastupdated.getText().toString();
	            	updatedInfo.setLastUpdated(CurrentDate);
	            	updatedInfo.setSessiondate(new_date);	
	            	// The refresh time is stamped before the fetch starts, so the label changes
	            	// even if the fetch later fails.
	            	updatedDateDBAdapter.updateUpdatedDate(updatedInfo);
				    jsonparser.getMyUnStarredquestionslist(new_date,this,ServiceURLs.GetMyUnStarredQuestions()+"/"+assemblyId+"/"+sessionId+"/"+new_date+"/"+memberInfo.getMemberCode(),progressBar,totalQuestions);	
				    }
				else
		        {
		              Toast.makeText(getApplicationContext(), "No Connection Available",
		                    Toast.LENGTH_SHORT).show();
		        }
			} catch (Exception e) {
							}
			break;



		}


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

	// this is the download code
	public class Douvwnload_Pdf extends AsyncTask<String, String, String> {
		String result = null;
		private ProgressDialog progressDialog;
		File testPDFFile = null;

		public Douvwnload_Pdf() {
		}

		/**
		 * Downloads the URL passed as the first argument into the questions folder, then opens the
		 * file in a PDF viewer. It runs off the UI thread, so all dialogs and toasts are posted
		 * with runOnUiThread.
		 */
		@Override
		@SuppressWarnings("deprecation")
		protected String doInBackground(final String... f_url) {
			try {

				// The local name is made from the last three URL path segments. For example,
				// ".../x/y/z.pdf" gives "xyz.pdf". With fewer than four parts only the last
				// segment is used.
				fileName = f_url[0].split("/");
				String filename2 = "", filename1 = "";
				if (fileName.length >= 4) {
					filename2 = fileName[fileName.length - 2];
					filename1 = fileName[fileName.length - 3];
				}
				String filename3 = fileName[fileName.length - 1];
				filename = filename1 + filename2 + filename3;

				// The final path is the folder, then the session date, then "MyUnstarred", then
				// the joined name.
				testPDFFile = new File("/sdcard/.braveRex/.qns/"+new_date+"MyUnstarred"+filename);

				// This uses the flag set in onCreate or on refresh, not a fresh network check.
				if (checkInternet == true) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressDialog = new ProgressDialog(
									MyUnstarredQuestions.this);
							progressDialog.setMessage("Downloading file.....               Please wait...");
							progressDialog.setCancelable(false);
							progressDialog.setButton(
									ProgressDialog.BUTTON_NEGATIVE, "Cancel",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											// Cancelling sets isCancelled, which the copy loop
											// checks between chunks. The partial file is then
											// deleted.
											cancel(true);
											testPDFFile.delete();
										}
									});
							progressDialog.show();

						}
					});

					URL url = new URL(f_url[0]);
					URLConnection conection = url.openConnection();
					conection.connect();
					// this will be useful so that you can show a tipical 0-100%
					// progress bar
					int lenghtOfFile = conection.getContentLength();
					// download the file
					InputStream input = new BufferedInputStream(url.openStream(),
							8192);
					OutputStream output = null;
					try {
					output = new FileOutputStream(
							"/sdcard/.braveRex/.qns/"+new_date+"MyUnstarred"+filename);
					byte data[] = new byte[1024];
					long total = 0;
					int count;
					// Copies in 1 KB chunks and reports the percentage as total*100/length. For
					// example, 3072 of 12288 bytes gives "25".
					while ((count = input.read(data)) != -1) {
						if (isCancelled()) {
							break;
						}
						total += count;
						// publishing the progress....
						publishProgress("" + (int) ((total * 100) / lenghtOfFile));
						output.write(data, 0, count);
					}
					// flushing output
					output.flush();
					} finally {
					// closing streams
					if (output != null) {
						// Both streams are closed in the finally block, even when the copy throws.
						output.close();
					}
					input.close();
					}

					// After a cancel the partial file is removed. Otherwise the file is opened
					// only if it exists on disk.
					if (isCancelled()) {
						testPDFFile.delete();
					} else if (testPDFFile.exists()) {
						Uri path = Uri.fromFile(testPDFFile);
						Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
						pdfIntent.setDataAndType(path, "application/pdf");
						pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						try {
							startActivity(pdfIntent);
						} catch (ActivityNotFoundException e) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(MyUnstarredQuestions.this,
											"No Application available to view pdf", 1)
											.show();
								}
							});
						}

					}
					
				} else {

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							
							Toast.makeText(MyUnstarredQuestions.this , "No Offline Data",Toast.LENGTH_LONG).show(); 
							
							
						}
					});
				}
			} catch (Exception e) {
				// Errors are logged by message only, and the task still goes on to dismiss the
				// dialog.
				Log.e("Error: ", String.valueOf(e.getMessage()));
			}

			// Runs on every path, whether success, error or offline, so the dialog never stays
			// open.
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
	// ends the download code

	

}
