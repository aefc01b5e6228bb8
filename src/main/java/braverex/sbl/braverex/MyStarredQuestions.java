/*
 * Shows the signed-in member's starred questions for one sitting date: a local cache is displayed
 * first and then refreshed from a web service through JSONParser. onCreate reads the date and
 * assembly/session text from the launching intent and turns the date into new_date, the dd-MM-yyyy
 * key shared by the cache lookups, the search handlers and the PDF file names. It then records a
 * last-refreshed stamp for that date in UpdatedDateMyStarredDBAdapter. The search view filters
 * cached rows by calling NewMyStarredQDBAdapter.search, and the settings menu item re-stamps the
 * time and refetches. The inner Douwnload_Pdf task saves a PDF under external storage and hands it
 * to a viewer app.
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
import android.support.v4.content.FileProvider;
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
import braverex.sbl.braverex.database.NewMyStarredQDBAdapter;
import braverex.sbl.braverex.database.UpdatedDateMyStarredDBAdapter;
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
public class MyStarredQuestions extends Activity implements SearchView.OnQueryTextListener {
	public static final int progress_bar_type = 0;
	WebView mWebView;
	/**
	 * Taken from the fifth and ninth space-separated words of the "assembly" extra; both become
	 * path segments of the service URL.
	 */
	String assemblyId;
	String sessionId;
	String newTime;
	/**
	 * Set in onCreate and again on every menu refresh; Douwnload_Pdf reads whatever value was
	 * stored last rather than checking again.
	 */
	protected boolean checkInternet;
	private MemberInfo memberInfo;
	public ListView listView;
	LinearLayout progressBar;
	/**
	 * Holds the whole label text, including the "Last Refreshed : " prefix, and that full text is
	 * what gets stored in the database.
	 */
	private String CurrentDate;
	TextView lastupdated, listname;
	TextView totalQuestions;
	protected String data = null;
	/**
	 * Date key in dd-MM-yyyy form; it stays null when the intent has no extras, and every later
	 * lookup then uses a null key.
	 */
	protected String new_date = null; 
	/**
	 * Both fields are filled by Douwnload_Pdf while it builds the local file name.
	 */
	String[] fileName;
	String filename;
	public TextView passingdate = null;
	public TextView assemsess = null;
	int month;
	int year;
	TextView tv;
	TextView tv1;
	TextView tv2;
	private Date time;
	Button pdf_get;

	/** Called when the activity is first created. */
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" }) @SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			// requestWindowFeature has to run before setContentView, otherwise the framework
			// throws.
			requestWindowFeature(Window.FEATURE_PROGRESS);
			getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
					Window.PROGRESS_VISIBILITY_ON);
			setProgressBarVisibility(true);
			setContentView(R.layout.questions);
			
			this.setTitle("Home|Dated Documents|MyStarred Questions");
			listname = (TextView) findViewById(R.id.listname);
			lastupdated = (TextView) findViewById(R.id.movingtext);
			totalQuestions = (TextView) findViewById(R.id.Total);
			memberInfo = new MemberInfoDbAdater(MyStarredQuestions.this).getMember();

			JSONParser jsonparser = new JSONParser();
			progressBar = (LinearLayout) findViewById(R.id.progressbar_view);

			listname.setText("My Starred Questions");
			listView = (ListView) findViewById(R.id.Questions);

			// Douwnload_Pdf writes into /sdcard/.braveRex/.qns, so the folder is created up front;
			// the result of mkdirs is ignored.
			final File directory = new File(Environment.getExternalStorageDirectory() + File.separator + ".braveRex/.qns" );
			if (!directory.exists()) {
				directory.mkdirs();
			} 

			passingdate = (TextView) findViewById(R.id.tv1_Date);
			assemsess = (TextView) findViewById(R.id.tv1_Assembly);

			pdf_get=(Button)findViewById(R.id.getPdf);
			pdf_get.setVisibility(View.INVISIBLE);
			
			getActionBar().setHomeButtonEnabled(true);
			getActionBar().setDisplayHomeAsUpEnabled(true);
			checkInternet =new Configuration(getApplicationContext()).haveNetworkConnection();
			
			Bundle extras = getIntent().getExtras();
			if(extras != null){
				// The key is read exactly as spelled here; convertServiceDate depends on fixed
				// character positions in this value.
				String date = extras.getString("Setlected_date");
				new_date = convertServiceDate(date);
				String somedate =  extras.getString("datepass");
				passingdate.setText(somedate);
				String assemblysession =  extras.getString("assembly");
				assemsess.setText(assemblysession);
				// Splitting on single spaces needs at least nine words; for example "a b c d 15 f
				// g h 3" gives assemblyId "15" and sessionId "3". Fewer words throw, and the outer
				// catch then skips the rest of onCreate.
				String[] assemblyIDCol = assemblysession.split(" ");
				assemblyId = assemblyIDCol[4];
				sessionId = assemblyIDCol[8];
			}
			else 
			{
				Toast.makeText(getApplicationContext(), "Date Not Set ", Toast.LENGTH_LONG).show();
			}

			try {
				// When online, stamps the current time for this date. Any failure is swallowed
				// here, so the cached list still loads afterwards.
				if (checkInternet == true ) {
					UpdatedDateMyStarredDBAdapter updatedDateDBAdapter = new UpdatedDateMyStarredDBAdapter(MyStarredQuestions.this);
					UpdatedInfo updatedInfo = new UpdatedInfo();
					Calendar c1=Calendar.getInstance();
					// The pattern gives day, abbreviated month, year and a 12-hour time with an
					// AM/PM marker; Locale.US keeps the month names in English.
					SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm aa", Locale.US);
					newTime = sdf.format(c1.getTime()); 
					lastupdated.setText("Last Refreshed : "+newTime);
					CurrentDate = lastupdated.getText().toString();
					updatedInfo.setLastUpdated(CurrentDate);
					updatedInfo.setSessiondate(new_date);
					updatedDateDBAdapter.updateUpdatedDate(updatedInfo);
				}
				else {
					Toast.makeText(getApplicationContext(), "No Connection Available", Toast.LENGTH_SHORT).show();
				}
			}
			catch (Exception e) {
			}

			// Reads back the stored stamp for this date. If no row exists yet, for instance on a
			// first visit where the update above matched nothing, a new row is inserted with the
			// current time.
			UpdatedDateMyStarredDBAdapter updatedDateDBAdapter = new UpdatedDateMyStarredDBAdapter(MyStarredQuestions.this);
			UpdatedInfo updatedInfo = updatedDateDBAdapter.getUpdatedDate(new_date);
			if(updatedInfo!=null){
				CurrentDate=updatedInfo.getLastUpdated();
				lastupdated.setText(CurrentDate);
			} else {
				UpdatedInfo updatedInfo1 = new UpdatedInfo();
				Calendar c1=Calendar.getInstance();
				SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm aa", Locale.US);
				newTime = sdf.format(c1.getTime());
				lastupdated.setText("Last Refreshed : "+newTime);
				CurrentDate = lastupdated.getText().toString();
				updatedInfo1.setLastUpdated(CurrentDate);
				updatedInfo1.setSessiondate(new_date);
				updatedDateDBAdapter.addUpdatedDateDetailsInDB(updatedInfo1);
			}
			
			NewMyStarredQDBAdapter mystarredQDBAdapter = new NewMyStarredQDBAdapter(MyStarredQuestions.this);
			// The cached count is shown before any fetch, so the total reflects local rows only
			// until the parser runs.
			ArrayList<QuestionsInfo> getMyStarredQCol = mystarredQDBAdapter.getMyStarredQ(new_date);
			totalQuestions.setText("Total Questions : "+getMyStarredQCol.size());
			// An empty cache can only be filled from the service. When rows exist, the cached list
			// is shown at once and, when online, refreshed from the service.
			if(getMyStarredQCol.size()==0){
				if (checkInternet == true) {
					// The URL is built as base/assemblyId/sessionId/new_date/memberCode. A null
					// memberInfo throws here and lands in the outer catch.
					jsonparser.getMyStarredquestionslist(new_date, MyStarredQuestions.this,ServiceURLs.GetMyStarredQuestions()+"/"+assemblyId+"/"+sessionId+"/"+new_date+"/"+memberInfo.getMemberCode(),progressBar, totalQuestions);
					System.out.println("---fileName" + ServiceURLs.GetMyStarredQuestions()+"/"+assemblyId+"/"+sessionId+"/"+new_date+"/"+memberInfo.getMemberCode());
				} else {
					Toast.makeText(getApplicationContext(), "No Connection Available", Toast.LENGTH_SHORT).show();
					progressBar.setVisibility(View.GONE);
				}
			}else{
				// The cached rows are shown before the refresh starts, so the user sees data while
				// the service call is in flight.
				QuestionsAdapter mystarredQAdapter = new QuestionsAdapter(MyStarredQuestions.this, getMyStarredQCol, new_date);
				listView.setAdapter(mystarredQAdapter);
				if(getMyStarredQCol.size()!=0 && checkInternet == true){
					jsonparser.getMyStarredquestionslist(new_date, MyStarredQuestions.this,ServiceURLs.GetMyStarredQuestions()+"/"+assemblyId+"/"+sessionId+"/"+new_date+"/"+memberInfo.getMemberCode(),progressBar, totalQuestions);
					System.out.println("---fileName" + ServiceURLs.GetMyStarredQuestions()+"/"+assemblyId+"/"+sessionId+"/"+new_date+"/"+memberInfo.getMemberCode());
				}
				// The bar is hidden right after the fetch is started rather than after it
				// finishes.
				progressBar.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the day from characters 0–1, the month from 3–4 and the year from 6–9, so any
	 * separator works: "12/34/5678" becomes "12-34-5678". Input shorter than ten characters, or a
	 * null value, throws.
	 */
	private String convertServiceDate(String date) {
		
		String year =  date.substring(6, 10);
		System.out.println("year.."+year);
		String month_new = date.substring(3, 5);
		System.out.println("month.."+month_new);
		String day_new = date.substring(0, 2);
		System.out.println("day.."+day_new);
		String nd = day_new+"-"+month_new+"-"+year;
		
		return nd;
	}
	
	//generate menu---------->
	@SuppressLint("NewApi") @Override 
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main5, menu);
		// SearchView needs API 11 or higher; the searchable configuration is looked up for this
		// activity's component.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			SearchManager searchManager = (SearchManager) 
					getSystemService(Context.SEARCH_SERVICE);
			SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
			searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
			searchView.setOnQueryTextListener(this);
		}
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		NewMyStarredQDBAdapter mystarredQDBAdapter = new NewMyStarredQDBAdapter(MyStarredQuestions.this);

		try{
			ArrayList<QuestionsInfo> getMyStarredQCol = mystarredQDBAdapter.search(newText, new_date);
			// An empty search result empties the list.
			if(getMyStarredQCol.size()>0) {
				QuestionsAdapter questionsAdapter = new QuestionsAdapter(MyStarredQuestions.this, getMyStarredQCol, new_date);
				listView.setAdapter(questionsAdapter);
			}else{
				listView.setAdapter(null);
			}
		}catch (Exception e) {
			e.printStackTrace(); 
		}
		return false;
	}
	@Override
	public boolean onQueryTextSubmit(String query) {
		NewMyStarredQDBAdapter mystarredQDBAdapter = new NewMyStarredQDBAdapter(MyStarredQuestions.this);
		try{
			ArrayList<QuestionsInfo> getMyStarredQCol = mystarredQDBAdapter.search(query, new_date);
			if(getMyStarredQCol.size()>0) {
				QuestionsAdapter questionsAdapter = new QuestionsAdapter(MyStarredQuestions.this, getMyStarredQCol, new_date);
				listView.setAdapter(questionsAdapter);
			}
		}catch (Exception e) {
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

	// when clicked on menu and menuitem perform corresponding activity
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// Checks connectivity again, then writes the new stamp before the fetch starts, so the
		// stored time marks the attempt even if the fetch later fails.
		case R.id.action_settings:
			try{
				JSONParser jsonparser = new JSONParser();
				checkInternet = new Configuration(getApplicationContext()).haveNetworkConnection();
				if (checkInternet == true) {
					UpdatedDateMyStarredDBAdapter updatedDateDBAdapter = new UpdatedDateMyStarredDBAdapter(MyStarredQuestions.this);
					UpdatedInfo updatedInfo = new UpdatedInfo();
					Calendar c1=Calendar.getInstance();
					SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm aa", Locale.US);
					newTime = sdf.format(c1.getTime()); 
					lastupdated.setText("Last Refreshed : "+newTime);
					CurrentDate = lastupdated.getText().toString();
					updatedInfo.setLastUpdated(CurrentDate);
					updatedInfo.setSessiondate(new_date);
					updatedDateDBAdapter.updateUpdatedDate(updatedInfo);
					jsonparser.getMyStarredquestionslist(new_date, MyStarredQuestions.this,ServiceURLs.GetMyStarredQuestions()+"/"+assemblyId+"/"+sessionId+"/"+new_date+"/"+memberInfo.getMemberCode(),progressBar, totalQuestions);
				}
				else {
					Toast.makeText(getApplicationContext(), "No Connection Available", Toast.LENGTH_SHORT).show();
				}
			}catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Refresh failed", Toast.LENGTH_SHORT).show();
			}
			break;
			// when clicked on the appicon perform onbackpressed event
		case android.R.id.home:
			// The app icon in the action bar behaves like the back key.
			onBackPressed();
			break;
		default:
			break;
		}
		// Returns true for every item, unhandled ones included, so no default menu handling runs.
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

	/**
	 * Takes the PDF URL as its first argument and does all the work in doInBackground, including
	 * launching the viewer. Any UI change is posted through runOnUiThread because this runs off
	 * the main thread.
	 */
	public class Douwnload_Pdf extends AsyncTask<String, String, String> {
		private ProgressDialog progressDialog;
		String result = null;
		File testPDFFile = null;

		/**
		 * Downloading file in background thread
		 * */
		@Override 
		protected String doInBackground(final String... f_url) {
			int count;
			try { 
				String filename1 = "";
				String filename2 = "";
				String filename3 = "";
				// With four or more segments, the last three are joined: "x/a/b/c.pdf" gives "a" +
				// "b" + "c.pdf" = "abc.pdf", saved as "/sdcard/.braveRex/.qns/" + new_date +
				// "MyStarred" + "abc.pdf". With fewer segments only the last one is used.
				fileName = f_url[0].split("/");
				System.out.println("---fileName" + fileName.toString());
				if(fileName.length>=4)
				{
					filename2 = fileName[fileName.length-2];
					System.out.println("---fileName 2" + filename2);
					filename1 = fileName[fileName.length-3];
					System.out.println("---fileName 1" + filename1);	
				}

				filename3 = fileName[fileName.length-1];
				filename = filename1+filename2+filename3;
				System.out.println("---fileName sum" + filename);
				testPDFFile = new File("/sdcard/.braveRex/.qns/"+new_date+"MyStarred"+filename); 

				if (checkInternet == true) {

					runOnUiThread(new Runnable() {
						public void run() {
							// The dialog is created on the UI thread. Its Cancel button cancels
							// the task, which ends the copy loop at its next isCancelled check,
							// and deletes the file.
							progressDialog = new ProgressDialog(MyStarredQuestions.this);
							progressDialog.setMessage("Downloading file.....               Please wait...");
							progressDialog.setCancelable(false); 
							progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									cancel(true);
									testPDFFile.delete();
								}
							});

							progressDialog.show();
						}
					});

					URL url = new URL(f_url[0]);
					// This connection is used only to read the content length; the bytes come from
					// a second stream opened by url.openStream(). A length of 0 makes the
					// percentage division throw, and an unknown length of -1 gives negative
					// progress.
					URLConnection conection = url.openConnection();
					conection.connect();
					int lenghtOfFile = conection.getContentLength();
					InputStream input = new BufferedInputStream(url.openStream(), 8192);
					OutputStream output = null;
					boolean complete = false;
					try {
						output = new FileOutputStream(testPDFFile);
						byte data[] = new byte[1024];
						long total = 0;
						// Stops at end of stream or as soon as the task is cancelled, keeping
						// whatever was written so far.
						while ((count = input.read(data)) != -1 && !isCancelled()) {
							total += count;
							// publishing the progress
							publishProgress("" + (int) ((total * 100) / lenghtOfFile));

							// writing data to file
							output.write(data, 0, count);
						}
						// flushing output
						output.flush();
						// Stays false after a cancel or an exception mid-copy, so the finally
						// block deletes the partial file and the viewer step below is skipped.
						complete = !isCancelled();
					} finally {
						// closing streams
						if (output != null) {
							output.close();
							if (!complete) {
								testPDFFile.delete();
							}
						}
						input.close();
					}
					// The viewer is opened only if the file survived the copy.
					if(testPDFFile.exists())
					{
						if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N)
						{
							Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider",testPDFFile);
							Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
							pdfIntent.setDataAndType(pdfURI, "application/pdf");
							pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
							pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							try{
								startActivity(pdfIntent);
							}
							catch(ActivityNotFoundException e){

								runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(MyStarredQuestions.this, "No Application available to view PDF",
												Toast.LENGTH_LONG).show();
									}
								});
							}
						}
						else
						{
							// Older versions accept a plain file URI.
							Uri path = Uri.fromFile(testPDFFile);
							Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
							pdfIntent.setDataAndType(path, "application/pdf");
							pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

							try{
								startActivity(pdfIntent);
							}

							catch(ActivityNotFoundException e){

								runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(MyStarredQuestions.this, "No Application available to view PDF",
												Toast.LENGTH_LONG).show();
									}
								});
							}
						}
					}
				}
				else
				{
					// The offline case only shows a message; no cached PDF is looked up.
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(MyStarredQuestions.this, "No Offline Data",
									Toast.LENGTH_LONG).show();
						}
					});
				}	
			} 
			catch (Exception e) { 
				// String.valueOf keeps a null exception message from breaking the log call.
				Log.e("Error: ", String.valueOf(e.getMessage()), e);
			} 
			// Runs after success, failure or the offline branch, so the dialog never stays on
			// screen once the task ends.
			runOnUiThread(new Runnable() {
				public void run() {
					if(progressDialog!=null &&progressDialog.isShowing())
					{
						progressDialog.dismiss();
					}
				}
			});
			return null;
		}}
}
