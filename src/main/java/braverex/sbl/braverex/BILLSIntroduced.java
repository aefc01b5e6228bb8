/*
 * Shows the bills list for the assembly and session saved in preferences, and opens each bill's
 * signed PDF. onCreate fills the list from the local database or, when that is empty, asks
 * JSONParser to fetch it; when online it also stamps a fresh "Last Refreshed" time and refetches,
 * and the options-menu refresh repeats that online path. Tapping a row either offers a cached copy
 * under .braveRex/.bills or starts Download_Pdf, which saves the file and hands it to a PDF
 * viewer. The drawer routes to other screens, and its two rules entries open the first or second
 * rules document through load, load2 and Download_Pdf_new. CurrentDate, fileName, filename and
 * pdfFilePath are shared between the click handlers and the download tasks.
 */
package braverex.sbl.braverex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.adapter.BillsIntroducedAdapter;
import braverex.sbl.braverex.adapter.NavDrawerListAdapter;
import braverex.sbl.braverex.adapter.RulesDirectionsAdapter;
import braverex.sbl.braverex.common.GetGrievanceOTP;
import braverex.sbl.braverex.common.PrefStore;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.BillsIntroducedDBAdapter;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.database.RulesDirectionsCommitteeDBAdapter;
import braverex.sbl.braverex.database.UpdatedDateBillsIntroDBAdapter;
import braverex.sbl.braverex.database.UpdatedDateRulesDirectionsCommitteDBAdapter;
import braverex.sbl.braverex.grievance.member.CommonUtils;
import braverex.sbl.braverex.imageloader.ImageLoader;
import braverex.sbl.braverex.model.BillsInfo;
import braverex.sbl.braverex.model.MemberInfo;
import braverex.sbl.braverex.model.NavDrawerItem;
import braverex.sbl.braverex.model.RulesDirectionsInfo;
import braverex.sbl.braverex.model.UpdatedInfo;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class BILLSIntroduced extends Activity {
	/**
	 * Text of the last-refresh label. Besides being shown, it is part of every bill PDF file name,
	 * so a file saved under one stamp is not found by name once the stamp changes.
	 */
	String CurrentDate;
	LinearLayout progressBar;
	public ListView listView;
	public TextView passingdate = null;
	public TextView assemsess = null;
	TextView lastupdated;
	String newTime;
	SharedPreferences appPref;
	boolean isFirstTime = true;
	TextView listname;
	private boolean checkInternet;
	private BillsInfo billsInfo;
	/**
	 * Path segments of the most recent document URL split on "/". Each row click writes it, and so
	 * does each download task from its background thread.
	 */
	String[] fileName;
	/**
	 * URL of the document picked last. The ONLINE buttons read this field at tap time rather than
	 * a captured copy.
	 */
	String pdfFilePath=null;
	/**
	 * Dialog id that onCreateDialog answers with the horizontal progress dialog.
	 */
	public static final int progress_bar_type=1;
	private ProgressDialog progressDialog;
	private String filename;
	private NavDrawerListAdapter adapter;
	private PrefStore prefStore;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mTitle;
	private MemberInfo memberInfo;
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;
	private ArrayList<NavDrawerItem> navDrawerItems;
	/**
	 * Cached bills read in onCreate; the second setup pass uses its size to decide whether to
	 * refetch.
	 */
	ArrayList<BillsInfo> getBillsIntroducedCol ;
	private RulesDirectionsInfo RulesProceduresInfo;

	protected String new_date=null;
	/**
	 * Only Download_Pdf_new writes this field. The click handlers and Download_Pdf declare their
	 * own testPDFFile, which hides it.
	 */
	private File testPDFFile = null;
	private GetGrievanceOTP getGrievanceOTP;
	TextView bottomname;
	private ImageLoader imageLoader;
	/**
	 * Window in milliseconds during which a second back press exits.
	 */
	private static final long delay = 2000;
	/**
	 * Set by a back press while the drawer is open; mExitRunnable clears it once delay has passed.
	 */
	private boolean mRecentlyBackPressed = false;
	private Handler mExitHandler = new Handler();
	/**
	 * Posted when the exit flag is armed. Resetting the flag means a press 2000 ms or more later
	 * starts the sequence over instead of exiting.
	 */
	private Runnable mExitRunnable = new Runnable() {
		@Override
		public void run() {
			mRecentlyBackPressed = false;

		}
	};

	/**
	 * Sets the screen up in a fixed order: list data first, then the row click handler, then the
	 * drawer. The second try block relies on getBillsIntroducedCol having been set by the first
	 * one, and the row handler builds file names from whatever CurrentDate holds when the user
	 * taps.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.billsnoticnews);
		imageLoader = new ImageLoader(this);
		memberInfo=new MemberInfoDbAdater(this).getMember();
		appPref = getSharedPreferences("isFirstTime", 0);
		isFirstTime = appPref.getBoolean("isFirstTime", true);
		getGrievanceOTP = new GetGrievanceOTP(this);

		setTitle("Home|Bills Introduced/Passed/Assented");
		listname=(TextView)findViewById(R.id.listname);
		listname.setText("Bills Introduced/Passed/Assented");
		progressBar=(LinearLayout) findViewById(R.id.progressbar_view);
		// Makes sure the hidden bills folder exists before any download writes into it; mkdirs
		// also creates .braveRex when that is missing.
		File DirectoryPdfCreation = new File(Environment.getExternalStorageDirectory()+File.separator+".braveRex/.bills");
		if(!DirectoryPdfCreation.exists()){
			DirectoryPdfCreation.mkdirs();
		}
		final JSONParser jsonparser=new JSONParser();
		listView = (ListView)findViewById(R.id.Bills);
		passingdate=(TextView)findViewById(R.id.tv1_Date);
		assemsess=(TextView)findViewById(R.id.tv1_Assembly);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		lastupdated=(TextView)findViewById(R.id.movingtext);
		prefStore = new PrefStore(this);
		checkInternet  =new Configuration(this).haveNetworkConnection();
		// Defaults apply when nothing is saved: session 1 and assembly 13.
		final int sessionId=prefStore.getIntValue("session_id", 1);
		final int assemblyID=prefStore.getIntValue("assembly_id", 13);

		assemsess.setText("HP Assembly : "+assemblyID+"   Session : "+sessionId);


		// First pass: make sure a refresh stamp exists for this assembly and session, then show
		// cached bills or fetch them.
		try 	{
			final UpdatedDateBillsIntroDBAdapter updatedDateBNCNDBAdapter=new UpdatedDateBillsIntroDBAdapter(this);
			UpdatedInfo updatedInfo=	updatedDateBNCNDBAdapter.getUpdatedDate(String.valueOf(assemblyID), String.valueOf(sessionId));
			// A stored stamp is shown unchanged. With none, the current time becomes the stamp and
			// is inserted for this assembly and session.
			if(updatedInfo!=null)
			{
				CurrentDate = updatedInfo.getLastUpdated();
				lastupdated.setText(CurrentDate);
			}

			else
			{
				UpdatedInfo updatedInfo1=new UpdatedInfo();
				Calendar c1 = Calendar.getInstance();
				// Twelve-hour clock with an AM/PM marker; Locale.US keeps the month names and the
				// marker in English.
				SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm aa", Locale.US);
				newTime = sdf.format(c1.getTime());
				lastupdated.setText("Last Refreshed : "+ newTime);
				// CurrentDate takes the whole label text, including the "Last Refreshed : "
				// prefix, not just the formatted time.
				CurrentDate = lastupdated.getText().toString();
				updatedInfo1.setLastUpdated(CurrentDate);
				updatedInfo1.setAssemblyID(String.valueOf(assemblyID));
				updatedInfo1.setSessionID(String.valueOf(sessionId));
				updatedDateBNCNDBAdapter.addUpdatedDateBNCNDetailsInDB(updatedInfo1);

			}

			// Rows are looked up by assembly and session passed as strings.
			final BillsIntroducedDBAdapter billsIntroducedDBAdapter= new BillsIntroducedDBAdapter(this);
			getBillsIntroducedCol =billsIntroducedDBAdapter.getBillsIntroduced(String.valueOf(assemblyID), String.valueOf(sessionId));
			// With an empty cache, a fetch starts only when online. JSONParser receives this
			// activity and the progress bar, and no list adapter is set in this branch.
			if(getBillsIntroducedCol.size()==0)
			{
				if(checkInternet)
				{
					jsonparser.getBillsDataAndSetInList(String.valueOf(assemblyID), String.valueOf(sessionId), BILLSIntroduced.this, 
							ServiceURLs.GetLaidBillsServiceURL("null", String.valueOf(assemblyID), String.valueOf(sessionId),memberInfo.getMemberCode()),progressBar);
				}
				else
				{
					Toast.makeText(BILLSIntroduced.this, "No Connection Available", Toast.LENGTH_LONG).show();
					progressBar.setVisibility(View.GONE);
				}
			}
			else
			{
				// Cached bills are shown at once and the spinner is hidden; a refetch may still
				// follow in the second pass.
				BillsIntroducedAdapter billsIntroducedAdapter = new BillsIntroducedAdapter(BILLSIntroduced.this, getBillsIntroducedCol);
				listView.setAdapter(billsIntroducedAdapter);
				progressBar.setVisibility(View.GONE);
			}
		} 
		catch (Exception e1) 
		{
			e1.printStackTrace();
		}
		// Second pass, online only: replaces the stamp with the current time and updates the
		// stored row, so each online launch moves CurrentDate forward.
		try
		{
			if(checkInternet)
			{	
				final UpdatedDateBillsIntroDBAdapter updatedDateBNCNDBAdapter=new UpdatedDateBillsIntroDBAdapter(this);
				UpdatedInfo updatedInfo= new UpdatedInfo();
				Calendar c1 = Calendar.getInstance();
				SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm aa", Locale.US);
				newTime = sdf.format(c1.getTime());
				lastupdated.setText("Last Refreshed : "+ newTime);
				CurrentDate = lastupdated.getText().toString();
				updatedInfo.setLastUpdated(CurrentDate);
				updatedInfo.setAssemblyID(String.valueOf(assemblyID));
				updatedInfo.setSessionID(String.valueOf(sessionId));
				updatedDateBNCNDBAdapter.updateUpdatedDate(updatedInfo);

				// Skipped when the cache was empty, because the first pass already started the
				// fetch; this keeps it to one request per launch.
				if(getBillsIntroducedCol.size()!=0)
				{				
					jsonparser.getBillsDataAndSetInList(String.valueOf(assemblyID), String.valueOf(sessionId), BILLSIntroduced.this, 
							ServiceURLs.GetLaidBillsServiceURL("null", String.valueOf(assemblyID), String.valueOf(sessionId),memberInfo.getMemberCode()),progressBar);

				}
			}
			else
			{					
				Toast.makeText(BILLSIntroduced.this, "No Connection Available", Toast.LENGTH_LONG).show();
				progressBar.setVisibility(View.GONE);
			}

		} 
		catch (Exception e)
		{ 
			e.printStackTrace();
		}
		// Row tap: derives the local file name from the document URL, then either offers the
		// cached copy or downloads the document.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,final int position, long id)
			{

				billsInfo= (BillsInfo) parent.getItemAtPosition(position);
				pdfFilePath=billsInfo.getSignedFilePath();						

				if(billsInfo.getSignedFilePath() != null && billsInfo.getSignedFilePath().length()!=0)
				{	
					// Example: a URL ending "/x/y/z.pdf" gives the last three segments x, y and
					// z.pdf, so filename becomes "xyz.pdf". With fewer than four segments only the
					// last one is kept, so "y/z.pdf" gives "z.pdf".
					fileName =billsInfo.getSignedFilePath().split("/");

					String request_no = "";
					String request_no2="";
					if(fileName.length>=4){
						request_no=	fileName[fileName.length-2];
						request_no2=fileName[fileName.length-3];
					}

					String filenamePDF=fileName[fileName.length-1];
					filename=request_no2+request_no+filenamePDF;
					// Cached bills are named .bills/ + CurrentDate + "Bills" + filename, so the
					// same bill is looked up under a new name after each refresh stamp.
					final File testPDFFile = new File("/sdcard/.braveRex/.bills/"+CurrentDate+"Bills"+filename);
					// A cached copy prompts for OFFLINE (open it), DELETE (remove it) or ONLINE
					// (download it again); without one, the download starts straight away.
					if(testPDFFile.exists()){
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BILLSIntroduced.this);
						alertDialogBuilder.setTitle("Fetch Documents From...!");
						alertDialogBuilder
								.setPositiveButton("OFFLINE",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int id) {

										if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
											Uri pdfURI = FileProvider.getUriForFile(
													BILLSIntroduced.this.getApplicationContext(),
													BILLSIntroduced.this.getApplicationContext().getPackageName() + ".provider",
													testPDFFile);
											Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
											pdfIntent.setDataAndType(pdfURI, "application/pdf");
											pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
											pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
											try {
												startActivity(pdfIntent);
											} catch (ActivityNotFoundException e) {
												Toast.makeText(
														BILLSIntroduced.this,
														"No Application available to view PDF",
														Toast.LENGTH_LONG)
														.show();
											}
										} else {
											Uri path = Uri.fromFile(testPDFFile);
											Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
											pdfIntent.setDataAndType(path, "application/pdf");
											pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											try {
												startActivity(pdfIntent);
											} catch (ActivityNotFoundException e) {
												Toast.makeText(
														BILLSIntroduced.this,
														"No Application available to view PDF",
														Toast.LENGTH_LONG)
														.show();
											}
										}
									}
								})
								.setNeutralButton("DELETE", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										// Removes only the file. The row stays, and the next tap
										// downloads the document again.
										testPDFFile.delete();
										Toast.makeText(BILLSIntroduced.this,"Document has been Deleted.",Toast.LENGTH_SHORT).show();
									}
								})
								.setNegativeButton("ONLINE", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										// A new task is created each time, because an AsyncTask
										// instance can be executed only once.
										Download_Pdf snc= new Download_Pdf() ;
										snc.execute(pdfFilePath);

										Log.v("Pdf_url", pdfFilePath);


									}
								});
						alertDialogBuilder.show();
					}else{
						// With no cached copy, the task downloads the file and opens the viewer
						// itself when it finishes.
						Download_Pdf snc= new Download_Pdf() ;
						snc.execute(pdfFilePath);
						// executing the asynckTask which will download the PDF to SDcard
						Log.v("Pdf_url", pdfFilePath);

					}
				}
				else
				{
					Toast.makeText(getApplicationContext(), "No Files found", Toast.LENGTH_SHORT).show();
					progressBar.setVisibility(View.GONE);
				}

			}
		});


		// Each drawer entry pairs a title with an icon index, and the indices are not in title
		// order.
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);


		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
		View header = getLayoutInflater().inflate(R.layout.header, null);
		// The header takes list position 0, so drawer click positions run one ahead of
		// navMenuTitles: position 1 is title 0, and position 18 is title 17.
		mDrawerList.addHeaderView(header);
		TextView name =  (TextView) header.findViewById(R.id.name);
		TextView designation= (TextView) header.findViewById(R.id.desig);
		TextView email= (TextView) header.findViewById(R.id.email);
		TextView phone=(TextView) header.findViewById(R.id.phone);
		TextView aadharId=(TextView) header.findViewById(R.id.aadharid);
		ImageView circleView=(ImageView) header.findViewById(R.id.circleView);

		if(!memberInfo.getImageUrl().isEmpty())  // Check URl is not empty and then load an image.
		{
			imageLoader.DisplayCircleImage(memberInfo.getImageUrl(), circleView,null,null,false);
		}
		else {
			Bitmap defaultPic = BitmapFactory.decodeResource(getResources(), R.drawable.imageless);
			circleView.setImageBitmap(defaultPic);
		}
		name.setText(memberInfo.getName());
		designation.setText( memberInfo.getDesignation()+",H.P. Vidhan Sabha");
		email.setText(memberInfo.getEmail());
		phone.setText(memberInfo.getMobile());
		aadharId.setText(memberInfo.getAadharID());

		navDrawerItems = new ArrayList<NavDrawerItem>();

		navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons.getResourceId(2, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1)));
		// Title 4 uses icon 20, title 5 uses icon 17, and so on. getResourceId returns -1 when the
		// index has no resource.
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons.getResourceId(20, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(17, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[6], navMenuIcons.getResourceId(5, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[7], navMenuIcons.getResourceId(15, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[8], navMenuIcons.getResourceId(6, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[9], navMenuIcons.getResourceId(18, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[10], navMenuIcons.getResourceId(5, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[11], navMenuIcons.getResourceId(16, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[12], navMenuIcons.getResourceId(7, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[13], navMenuIcons.getResourceId(14, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[14], navMenuIcons.getResourceId(9, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[15], navMenuIcons.getResourceId(12, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[16], navMenuIcons.getResourceId(13, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[17], navMenuIcons.getResourceId(13, -1)));

		// Recycle the typed array
		navMenuIcons.recycle();

		// setting the nav drawer list adapter
		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
		adapter = new NavDrawerListAdapter(getApplicationContext(),navDrawerItems);
		mDrawerList.setAdapter(adapter);

		// enabling action bar app icon and behaving it as toggle button

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);


		// The toggle swaps the action-bar title between "Home" and the screen title. It also
		// invalidates the menu, so onPrepareOptionsMenu can hide the refresh item while the drawer
		// is open.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_drawer, //nav menu toggle icon
				R.string.app_name, // nav drawer open - description for accessibility
				R.string.app_name // nav drawer close - description for accessibility
		){
			public void onDrawerClosed(View view) {
				getActionBar().setTitle("Home|Bills Introduced/Passed/Assented");
				// calling onPrepareOptionsMenu() to show action bar icons
				invalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {
				getActionBar().setTitle("Home");
				// calling onPrepareOptionsMenu() to hide action bar icons
				invalidateOptionsMenu();
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// The drawer opens by itself while AppConst.userComingFirstTime is set, and most drawer
		// routes clear that flag before leaving.
		if(!mDrawerLayout.isDrawerOpen(Gravity.START) &&  AppConst.userComingFirstTime) {
			mDrawerLayout.openDrawer(mDrawerList);
			setTitle("Home");
		}
		else
		{
			mDrawerLayout.closeDrawer(mDrawerList);
		}



	}
	/**
	 * Drops a pending flag reset so the runnable does not fire after the activity is gone. The
	 * null check covers the exit path in onBackPressed, which clears the handler.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mExitHandler!= null)
		mExitHandler.removeCallbacks(mExitRunnable);
	}
	/**
	 * A press within delay of arming the flag exits to the home screen. A press with the drawer
	 * closed opens the drawer, and a press with the drawer open arms the flag and shows a hint.
	 * Starting from a closed drawer, leaving therefore takes three presses.
	 */
	@Override
	public void onBackPressed() {
		// Handle the back button
		  if (mRecentlyBackPressed) {
			// The callback is removed before the handler is dropped; onDestroy then sees null and
			// skips its own removal.
			mExitHandler.removeCallbacks(mExitRunnable);
			mExitHandler = null;
			super.onBackPressed();
			//flow to exit app and go to home screen
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
		} else if (!mDrawerLayout.isDrawerOpen(Gravity.START)) {
			mDrawerLayout.openDrawer(mDrawerList);
		}else {

			mRecentlyBackPressed = true;
			Toast.makeText(BILLSIntroduced.this, "Press Again To Exit", Toast.LENGTH_SHORT).show();
			mExitHandler.postDelayed(mExitRunnable, delay);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main6, menu);
		return true;
	}

	/**
	 * The drawer toggle consumes the home button first. The refresh item then repeats onCreate's
	 * online path without the cache check, refetching whenever the network is available.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		switch (item.getItemId())
		{

			case R.id.action_settings:
				try
				{
					int sessionId=prefStore.getIntValue("session_id", 1);
					int assemblyID=prefStore.getIntValue("assembly_id", 13);
					assemsess.setText("HP Assembly : "+assemblyID+"   Session : "+sessionId);
					final JSONParser jsonparser=new JSONParser();
					// Connectivity is checked here at tap time through CommonUtils, whereas
					// checkInternet holds the value read once in onCreate.
					if(CommonUtils.isNetworkAvailable(getApplicationContext()))
					{	
						final UpdatedDateBillsIntroDBAdapter updatedDateBNCNDBAdapter=new UpdatedDateBillsIntroDBAdapter(this);
						UpdatedInfo updatedInfo= new UpdatedInfo();
						Calendar c1 = Calendar.getInstance();
						SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm aa", Locale.US);
						newTime = sdf.format(c1.getTime());
						lastupdated.setText("Last Refreshed : " + newTime);
						CurrentDate = lastupdated.getText().toString();
						updatedInfo.setLastUpdated(CurrentDate);
						updatedInfo.setAssemblyID(String.valueOf(assemblyID));
						updatedInfo.setSessionID(String.valueOf(sessionId));
						updatedDateBNCNDBAdapter.updateUpdatedDate(updatedInfo);

						jsonparser.getBillsDataAndSetInList(String.valueOf(assemblyID), String.valueOf(sessionId), BILLSIntroduced.this, 
								ServiceURLs.GetLaidBillsServiceURL("null", String.valueOf(assemblyID), String.valueOf(sessionId),memberInfo.getMemberCode()),progressBar);



					}
					else
					{
						Toast.makeText(BILLSIntroduced.this, "No Connection Available", Toast.LENGTH_LONG).show();
						progressBar.setVisibility(View.GONE);
					}


				} catch (Exception e) {
				}
				break;
			default:

				break;

		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// if nav drawer is opened, hide the action items
		boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
		// Requires main6 to contain action_settings, since findItem returns null for an id the
		// menu lacks.
		menu.findItem(R.id.action_settings).setVisible(!drawerOpen);
		return super.onPrepareOptionsMenu(menu);
	}

	// ListViiew item click class
	private class SlideMenuClickListener implements
			ListView.OnItemClickListener {


		/**
		 * Positions count the header as 0, and positions 0, 1 and 6 have no branch, so tapping
		 * them does nothing. Most routes start another screen and finish this one. Position 3 only
		 * closes the drawer, 16 and 17 leave this screen on the back stack, and 8 and 9 open rules
		 * documents in place.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			// display view for selected nav drawer item
			Bundle showSession=new Bundle();
			// This bundle is not attached to any of the intents below.
			showSession.putInt("position", position);
			if(position==2)
			{
				// Only the exact designation "Speaker" leads to the speaker session page; every
				// other value goes to SessionPage.
				if( memberInfo.getDesignation().equals("Speaker"))
				{

					Intent intent=new Intent(BILLSIntroduced.this,SpeakerSessionpage.class);

					startActivity(intent);
					finish();
				}
				else
				{
					Intent intent=new Intent(BILLSIntroduced.this,SessionPage.class);

					startActivity(intent);
					finish();

				}


			}


			if(position==3 )
			{
				mDrawerLayout.closeDrawer(mDrawerList);


			}

			if(position==4)
			{
				Intent intent=new Intent(BILLSIntroduced.this,BILLSDiscused.class);
				startActivity(intent);
				finish();
			}
			if(position==5)
			{
				Intent intent=new Intent(BILLSIntroduced.this,CommiteeReports.class);
				startActivity(intent);
				AppConst.userComingFirstTime=false;
				finish();
			}
			if(position==7)
			{
				Intent intent=new Intent(BILLSIntroduced.this,MeetingAgendaDirections.class);
				startActivity(intent);
				AppConst.userComingFirstTime=false;
				finish();
			}
			// Position 8 opens the second stored rules document, and position 9 opens the first.
			if(position==8)
			{
				load2();
			}
			if(position==9)
			{
				load();
			}


			if(position==10)
			{
				Intent intent=new Intent(BILLSIntroduced.this,RulesDirections.class);
				startActivity(intent);
				AppConst.userComingFirstTime=false;
				finish();
			}
			if(position==11)
			{
				Intent intent=new Intent(BILLSIntroduced.this,Notification.class);
				startActivity(intent);
				AppConst.userComingFirstTime=false;
				finish();
			}

			if(position==12)
			{
				Intent intent=new Intent(BILLSIntroduced.this,NewsBulletin.class);
				startActivity(intent);
				AppConst.userComingFirstTime=false;
				finish();
			}

			if(position==13)
			{
				Intent intent=new Intent(BILLSIntroduced.this,BudgetActivity.class);
				startActivity(intent);
				AppConst.userComingFirstTime=false;
				finish();
			}


			if(position==14)
			{
				Intent intent=new Intent(BILLSIntroduced.this,MemberAminityServices.class);
				startActivity(intent);
				AppConst.userComingFirstTime=false;
				finish();
			}

			if(position==15) {
				Intent intent = new Intent(BILLSIntroduced.this, GenericContactsMainList.class);
				intent.putExtra("forwardingGrievance", false);
				startActivity(intent);
				AppConst.userComingFirstTime=false;
				finish();
			}
			if(position==16)
			{
				Intent intent=new Intent(BILLSIntroduced.this,Deletion.class);
				startActivity(intent);
				AppConst.userComingFirstTime=false;
			}
			// Positions 16 and 17 start their screen without finish, so back returns here.
			if(position==17) {
				Intent intent = new Intent(BILLSIntroduced.this, eVidhanAbout.class);
				startActivity(intent);
				AppConst.userComingFirstTime=false;

			}
			// Logout clears the isloggedin preference before finishing.
			if(position==18)
			{
				Intent intent=new Intent(BILLSIntroduced.this,Login.class);
				startActivity(intent);
				prefStore.setBooleanValue("isloggedin", false);
				finish();
				AppConst.userComingFirstTime=false;
			}


		}
	}




	/**
	 * Stores the title in mTitle and shows it on the action bar; onCreate's setTitle calls go
	 * through here.
	 */
	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}
	/**
	 * For id progress_bar_type, builds a horizontal 0-100 progress dialog that cannot be cancelled
	 * and shows it before returning. Any other id yields null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case progress_bar_type:
				progressDialog = new ProgressDialog(BILLSIntroduced.this);
				progressDialog.setMessage("Downloading file.... Please wait...");
				progressDialog.setIndeterminate(false);
				progressDialog.setMax(100);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				progressDialog.setCancelable(false);
				progressDialog.show();
				return progressDialog;
			default:
				return null;
		}
	}

	/**
	 * The download tasks call this from doInBackground, off the main thread, where a Toast cannot
	 * be shown directly, so the message is posted to the UI thread.
	 */
	private void showToastOnUiThread(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(BILLSIntroduced.this, message, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Closes a download stream and ignores null, so it can run in finally whether or not the
	 * stream was ever created. Close errors are only printed.
	 */
	private void closeQuietly(Closeable closeable) {
		if (closeable == null) return;
		try {
			closeable.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the first rules document (index 0). A missing rules stamp row is inserted empty. When
	 * the rules table is empty, a fetch starts if online and this call opens nothing. Otherwise
	 * the document is offered from cache or downloaded by Download_Pdf_new. Any failure is printed
	 * and the call ends.
	 */
	private void load() {
		try
		{
			final UpdatedDateRulesDirectionsCommitteDBAdapter updateDateRulesProceduresBAdapter = new UpdatedDateRulesDirectionsCommitteDBAdapter(
					BILLSIntroduced.this);
			UpdatedInfo updatedInfo = updateDateRulesProceduresBAdapter.getUpdatedDate();
			if (updatedInfo == null) {
				UpdatedInfo updatedInfo1 = new UpdatedInfo();
				updateDateRulesProceduresBAdapter.addUpdatedDateRulesDirecCommittDetailsInDB(updatedInfo1);
			}

			final RulesDirectionsCommitteeDBAdapter RulesProceduresDBAdapter = new RulesDirectionsCommitteeDBAdapter(BILLSIntroduced.this);
			ArrayList<RulesDirectionsInfo> RulesDirecCol = RulesProceduresDBAdapter.getRulesDirecCommittee();
			if(RulesDirecCol.size()==0)
			{
				if(checkInternet) 
				{
					JSONParser jsonparser = new JSONParser();
					jsonparser.getRulesDirectionsCommitee(BILLSIntroduced.this, ServiceURLs.GetRulesDirectionsCommitteeURL(), progressBar);
					System.out.println("--ServiceURLs.GetDescriptionVidhanSabhaCommitte()--"+ServiceURLs.GetDescriptionVidhanSabhaCommitte());
				}
				else 
				{
					Toast.makeText(getApplicationContext()," No Connection Available",Toast.LENGTH_SHORT).show();
					progressBar.setVisibility(View.GONE);
				}
			}
			else
			{
				RulesDirectionsAdapter rulesDirectionsAdapter = new RulesDirectionsAdapter(BILLSIntroduced.this, RulesDirecCol);

				RulesProceduresInfo= RulesDirecCol.get(0);
				pdfFilePath=RulesProceduresInfo.getSignedFilePath();

				System.out.println("--pdfFilePathpdfFilePath--"+pdfFilePath);
				// An empty path shows "No Files found"; a null path throws and ends in the catch
				// block.
				if(RulesProceduresInfo.getSignedFilePath().length()!=0)
				{	
					fileName =RulesProceduresInfo.getSignedFilePath().split("/");

					String request_no = "";
					String request_no2="";
					if(fileName.length>=4){
						request_no=	fileName[fileName.length-2];
						request_no2=fileName[fileName.length-3];
					}

					String filenamePDF=fileName[fileName.length-1];
					filename=request_no2+request_no+filenamePDF;
					// Download_Pdf_new writes to this same name, so a finished download is found
					// here on the next tap.
					final File testPDFFile = new File("/sdcard/.braveRex/RulesProceduresCommitte"+filename);
					if(testPDFFile.exists())
					{

						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BILLSIntroduced.this);
						alertDialogBuilder.setTitle("Fetch Documents From...!");
						alertDialogBuilder
								.setPositiveButton("OFFLINE", new DialogInterface.OnClickListener() {



									public void onClick(DialogInterface dialog,int id) {

										if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
											Uri pdfURI = FileProvider.getUriForFile(
													BILLSIntroduced.this.getApplicationContext(),
													BILLSIntroduced.this.getApplicationContext().getPackageName() + ".provider",
													testPDFFile);
											Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
											pdfIntent.setDataAndType(pdfURI, "application/pdf");
											pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
											pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
											try {
												startActivity(pdfIntent);
											} catch (ActivityNotFoundException e) {
												Toast.makeText(BILLSIntroduced.this,
														"No Application available to view PDF",
														Toast.LENGTH_LONG)
														.show();
											}
										} else {
											Uri path = Uri.fromFile(testPDFFile);
										// Setting the intent for pdf reader
											Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
											pdfIntent.setDataAndType(path, "application/pdf");
											pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											try {
												startActivity(pdfIntent);
											} catch (ActivityNotFoundException e) {
												Toast.makeText(BILLSIntroduced.this,
														"No Application available to view PDF",
														Toast.LENGTH_LONG)
														.show();
											}
										}
									}
								})
								.setNeutralButton("DELETE", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										testPDFFile.delete();
										Toast.makeText(BILLSIntroduced.this, "Document has been Deleted.", Toast.LENGTH_SHORT).show();
									}
								})
								.setNegativeButton("ONLINE", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										Download_Pdf_new snc = new Download_Pdf_new();
										snc.execute(pdfFilePath);
										Log.v("Pdf_url", pdfFilePath);

									}
								});
						alertDialogBuilder.show();
					}else{
						Download_Pdf_new snc= new Download_Pdf_new() ;
						snc.execute(pdfFilePath);
						// executing the asynckTask which will download the PDF to SDcard
						Log.v("Pdf_url", pdfFilePath);
					}
				}
				else
				{
					Toast.makeText(getApplicationContext(), "No Files found",Toast.LENGTH_SHORT).show();
					progressBar.setVisibility(View.GONE);
				}
				progressBar.setVisibility(View.GONE);

			}
		}
		catch (Exception e1){
			e1.printStackTrace();
		}
	}


	/**
	 * Same flow as load, but for the second rules document. With fewer than two stored rows,
	 * get(1) throws and the catch block only prints it.
	 */
	private void load2() {
		try
		{
			final UpdatedDateRulesDirectionsCommitteDBAdapter updateDateRulesProceduresBAdapter = new UpdatedDateRulesDirectionsCommitteDBAdapter(
					BILLSIntroduced.this);
			UpdatedInfo updatedInfo = updateDateRulesProceduresBAdapter.getUpdatedDate();
			if (updatedInfo == null) {
				UpdatedInfo updatedInfo1 = new UpdatedInfo();
				updateDateRulesProceduresBAdapter.addUpdatedDateRulesDirecCommittDetailsInDB(updatedInfo1);
			}


			final RulesDirectionsCommitteeDBAdapter RulesProceduresDBAdapter = new RulesDirectionsCommitteeDBAdapter(BILLSIntroduced.this);
			ArrayList<RulesDirectionsInfo> RulesDirecCol = RulesProceduresDBAdapter.getRulesDirecCommittee();
			if(RulesDirecCol.size()==0)
			{
				if(checkInternet) 
				{
					JSONParser jsonparser = new JSONParser();
					jsonparser.getRulesDirectionsCommitee(BILLSIntroduced.this, ServiceURLs.GetRulesDirectionsCommitteeURL(), progressBar);
					System.out.println("--ServiceURLs.GetDescriptionVidhanSabhaCommitte()--"+ServiceURLs.GetDescriptionVidhanSabhaCommitte());
				}
				else 
				{
					Toast.makeText(getApplicationContext()," No Connection Available",Toast.LENGTH_SHORT).show();
					progressBar.setVisibility(View.GONE);
				}
			}
			else
			{
				RulesDirectionsAdapter rulesDirectionsAdapter = new RulesDirectionsAdapter(BILLSIntroduced.this, RulesDirecCol);
				RulesProceduresInfo= RulesDirecCol.get(1);
				pdfFilePath=RulesProceduresInfo.getSignedFilePath();

				System.out.println("--pdfFilePathpdfFilePath--"+pdfFilePath);
				if(RulesProceduresInfo.getSignedFilePath().length()!=0)
				{	
					fileName =RulesProceduresInfo.getSignedFilePath().split("/");

					String request_no = "";
					String request_no2="";
					if(fileName.length>=4){
						request_no=	fileName[fileName.length-2];
						request_no2=fileName[fileName.length-3];
					}

					String filenamePDF=fileName[fileName.length-1];
					filename=request_no2+request_no+filenamePDF;

					final File testPDFFile = new File("/sdcard/.braveRex/RulesProceduresCommitte"+filename);
					if(testPDFFile.exists())
					{
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BILLSIntroduced.this);
						alertDialogBuilder.setTitle("Fetch Documents From...!");
						alertDialogBuilder
								.setPositiveButton("OFFLINE", new DialogInterface.OnClickListener() {



									public void onClick(DialogInterface dialog,int id) {

										if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
											Uri pdfURI = FileProvider.getUriForFile(
													BILLSIntroduced.this.getApplicationContext(),
													BILLSIntroduced.this.getApplicationContext().getPackageName() + ".provider",
													testPDFFile);
											Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
											pdfIntent.setDataAndType(pdfURI, "application/pdf");
											pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
											pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
											try {
												startActivity(pdfIntent);
											} catch (ActivityNotFoundException e) {
												Toast.makeText(BILLSIntroduced.this,
														"No Application available to view PDF",
														Toast.LENGTH_LONG)
														.show();
											}
										} else {
											Uri path = Uri.fromFile(testPDFFile);

											Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
											pdfIntent.setDataAndType(path, "application/pdf");
											pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											try {
												startActivity(pdfIntent);
											} catch (ActivityNotFoundException e) {
												Toast.makeText(BILLSIntroduced.this,
														"No Application available to view PDF",
														Toast.LENGTH_LONG)
														.show();
											}
										}
									}
								})
								.setNeutralButton("DELETE", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										testPDFFile.delete();
										Toast.makeText(BILLSIntroduced.this, "Document has been Deleted.", Toast.LENGTH_SHORT).show();
									}
								})
								.setNegativeButton("ONLINE", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										Download_Pdf_new snc = new Download_Pdf_new();
										snc.execute(pdfFilePath);
										Log.v("Pdf_url", pdfFilePath);

									}
								});
						alertDialogBuilder.show();
					}else{
						Download_Pdf_new snc= new Download_Pdf_new() ;
						snc.execute(pdfFilePath);
						// executing the asynckTask which will download the PDF to SDcard
						Log.v("Pdf_url", pdfFilePath);

					}
				}
				else
				{
					Toast.makeText(getApplicationContext(), "No Files found",Toast.LENGTH_SHORT).show();
					progressBar.setVisibility(View.GONE);
				}
				progressBar.setVisibility(View.GONE);

			}
		}
		catch (Exception e1){
			e1.printStackTrace();
		}
	}

	/**
	 * Downloads a rules document into .braveRex and opens it in a PDF viewer. The dialog, the
	 * viewer launch and the messages are all driven from doInBackground through runOnUiThread, and
	 * the task always returns null.
	 */
	class Download_Pdf_new extends AsyncTask<String, String, String> {
		/**
		 * This task's own dialog, separate from the activity's progressDialog field that
		 * Download_Pdf uses.
		 */
		private ProgressDialog progressDialog;
		String result=null;

		@Override
		protected String doInBackground(String... f_url) {

			InputStream input = null;
			OutputStream output = null;
			try {


				// Recomputes fileName and filename from the URL the same way the caller did,
				// overwriting the activity fields from the background thread.
				fileName =f_url[0].split("/");

				String request_no = "";
				String request_no2="";
				if(fileName.length>=4){
					request_no=	fileName[fileName.length-2];
					request_no2=fileName[fileName.length-3];
				}

				String filenamePDF=fileName[fileName.length-1];
				filename=request_no2+request_no+filenamePDF;
				// Writes the activity's testPDFFile field rather than a local. Rules documents sit
				// directly in .braveRex with a fixed prefix and no stamp, so unlike bills they
				// keep the same name across refreshes.
				testPDFFile = new File("/sdcard/.braveRex/RulesProceduresCommitte"+filename);
				// checkInternet is the value captured in onCreate and is not rechecked here.
				if( checkInternet)
				{
					// The dialog is built on the UI thread. Its Cancel button cancels the task,
					// which the read loop notices through isCancelled, and deletes the partial
					// file.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressDialog = new ProgressDialog(BILLSIntroduced.this);
							progressDialog.setMessage("Downloading file.....               Please wait...");
							progressDialog.setCancelable(false);

							progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									cancel(true);
									testPDFFile.delete();
								}
							});
							progressDialog.show();
						}
					});
					// The first connection supplies only the content length; url.openStream opens
					// a second connection to read the bytes.
					URL url = new URL(f_url[0]);
					URLConnection conection = url.openConnection();
					conection.connect();
					// this will be useful so that you can show a tipical 0-100% progress bar
					int lenghtOfFile = conection.getContentLength();

					// download the file
					input = new BufferedInputStream(url.openStream(),
							8192);


					output = new FileOutputStream("/sdcard/.braveRex/RulesProceduresCommitte"+filename);

					// Copies in 1 KB chunks through an 8 KB buffered stream.
					byte data[] = new byte[1024];
					long total = 0;
					int count;

					while ((count = input.read(data)) != -1)
					{
						if(isCancelled()) break;


						total += count;
						// Percent done, e.g. 1024 of 4096 bytes publishes 25. Only Download_Pdf
						// overrides onProgressUpdate, so this task's dialog shows only its
						// message.
						publishProgress("" + (int) ((total * 100) / lenghtOfFile));


						// writing data to file
						output.write(data, 0, count);
					}

					// flushing output
					output.flush();

					// closing streams

					output.close();
					// The streams are closed before the viewer opens, so the file is complete on
					// disk. finally closes them again, and a repeat close has no effect for these
					// stream types.
					input.close();
					// The viewer is launched from the background thread; only the missing-viewer
					// message goes through the UI thread.
					if (testPDFFile.exists()) {


						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
							Uri pdfURI = FileProvider.getUriForFile(
									BILLSIntroduced.this.getApplicationContext(),
									BILLSIntroduced.this.getApplicationContext().getPackageName() + ".provider",
									testPDFFile);
							Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
							pdfIntent.setDataAndType(pdfURI, "application/pdf");
							pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
							pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							try {
								startActivity(pdfIntent);
							} catch (ActivityNotFoundException e) {
								showToastOnUiThread("No Application available to view PDF");
							}
						} else {
							Uri path = Uri.fromFile(testPDFFile);

							Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
							pdfIntent.setDataAndType(path, "application/pdf");
							pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							try {
								startActivity(pdfIntent);
							} catch (ActivityNotFoundException e) {
								showToastOnUiThread("No Application available to view PDF");
							}
						}
					}
				}
				else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(BILLSIntroduced.this,"No Documents Available",Toast.LENGTH_LONG).show();
						}
					});
				}


			} catch (Exception e) {
				// Any failure, from a malformed URL to a write error, ends here with the same
				// generic message.
				showToastOnUiThread("Unable to download the document");
				Log.e("Error: ", String.valueOf(e.getMessage()));
			} finally {
				closeQuietly(input);
				closeQuietly(output);
			}
			// Reached on every path out of the try block. The null and isShowing checks cover the
			// no-network and early-failure paths, where no dialog was shown.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if((progressDialog != null) && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
			});
			return null;
		}
	}

	/**
	 * Showing progress dialog during the downloading of PDF and on completion
	 * */
	class Download_Pdf extends AsyncTask<String, String, String>
	{
		String result=null;
		/**
		 * Hides the activity's testPDFFile, so the Cancel button deletes this task's own file.
		 */
		File testPDFFile = null;

		/**
		 * Runs on the UI thread with each published percentage. It writes to the activity's
		 * progressDialog field, which doInBackground assigns when it shows the dialog.
		 */
		@Override
		protected void onProgressUpdate(String... values) {
			//Set the new progress to the progressBar
			progressDialog.setProgress(Integer.parseInt(values[0]));

		}

		/**
		 * Bill variant of Download_Pdf_new: it saves under .bills with the refresh stamp in the
		 * name and reports progress to the activity's dialog.
		 */
		@Override
		protected String doInBackground(String... f_url)
		{

			InputStream input = null;
			OutputStream output = null;
			try {
				int count;
				fileName =f_url[0].split("/");

				String request_no = "";
				String request_no2="";
				if(fileName.length>=4){
					request_no=	fileName[fileName.length-2];
					request_no2=fileName[fileName.length-3];
				}

				String filenamePDF=fileName[fileName.length-1];
				filename=request_no2+request_no+filenamePDF;
				// Uses CurrentDate as it stands when the task runs. If a refresh changes it in
				// between, the file is saved under a different name from the one the click
				// handler checked.
				testPDFFile = new File("/sdcard/.braveRex/.bills/"+CurrentDate+"Bills"+filename);
				if( checkInternet)
				{
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressDialog = new ProgressDialog(BILLSIntroduced.this);
							progressDialog.setMessage("Downloading file.....               Please wait...");
							progressDialog.setCancelable(false);

							progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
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
					// this will be useful so that you can show a tipical 0-100% progress bar
					int lenghtOfFile = conection.getContentLength();

					// download the file
					input = new BufferedInputStream(url.openStream(),
							8192);


					// Writes to the same path as testPDFFile, rebuilt from CurrentDate again
					// rather than taken from that field.
					output = new FileOutputStream("/sdcard/.braveRex/.bills/"+CurrentDate+"Bills"+filename);

					byte data[] = new byte[1024];
					long total = 0;


					while ((count = input.read(data)) != -1)
					{

						if(isCancelled()) break;


						total += count;

						// A reported length of 0 makes this long division throw, so the download
						// ends in the catch block with the generic message. For example, 2048 of
						// 8192 bytes publishes 25.
						publishProgress(""+(int)((total*100)/lenghtOfFile));

						// writing data to file
						output.write(data, 0, count);
					}


					// flushing output
					output.flush();

					// closing streams

					output.close();
					input.close();
					if (testPDFFile.exists()) {


						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
							Uri pdfURI = FileProvider.getUriForFile(
									BILLSIntroduced.this.getApplicationContext(),
									BILLSIntroduced.this.getApplicationContext().getPackageName() + ".provider",
									testPDFFile);
							Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
							pdfIntent.setDataAndType(pdfURI, "application/pdf");
							pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
							pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							try {
								startActivity(pdfIntent);
							} catch (ActivityNotFoundException e) {
								showToastOnUiThread("No Application available to view PDF");
							}
						} else {
							Uri path = Uri.fromFile(testPDFFile);

							Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
							pdfIntent.setDataAndType(path, "application/pdf");
							pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							try {
								startActivity(pdfIntent);
							} catch (ActivityNotFoundException e) {
								showToastOnUiThread("No Application available to view PDF");
							}
						}
					}


				}
				else{
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(BILLSIntroduced.this,"No Documents Available",Toast.LENGTH_LONG).show();
						}
					});
				}

			} catch (Exception e) {
				showToastOnUiThread("Unable to download the document");
				Log.e("Error: ", String.valueOf(e.getMessage()));
			} finally {
				closeQuietly(input);
				closeQuietly(output);
			}
			// Dismisses whatever dialog the activity field holds, on the UI thread, once the
			// download has ended by any path.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if((progressDialog != null) && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
			});



			return null;
		}}
}
