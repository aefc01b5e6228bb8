/*
 * An Activity screen that lists four service entries, each opening another screen, under a
 * navigation drawer whose header shows the locally stored member's profile. Drawer taps mostly
 * open another screen and finish this one, but two entries fetch a stored document record and show
 * its PDF. load and load2 read the records from a local database, or ask the web service for them
 * when the table is empty. When the file is already on the SD card they offer a view, delete or
 * re-download choice; otherwise they start Download_Pdf_new, which saves the file and opens a PDF
 * viewer. Back presses open the drawer first, then need a second press within two seconds to
 * leave.
 */
package braverex.sbl.braverex;

import android.app.Activity;
import android.app.AlertDialog;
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
import braverex.sbl.braverex.adapter.MemberAminityAdapter;
import braverex.sbl.braverex.adapter.NavDrawerListAdapter;
import braverex.sbl.braverex.adapter.RulesDirectionsAdapter;
import braverex.sbl.braverex.common.GetGrievanceOTP;
import braverex.sbl.braverex.common.PrefStore;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.database.RulesDirectionsCommitteeDBAdapter;
import braverex.sbl.braverex.database.UpdatedDateRulesDirectionsCommitteDBAdapter;
import braverex.sbl.braverex.imageloader.ImageLoader;
import braverex.sbl.braverex.model.MemberInfo;
import braverex.sbl.braverex.model.NavDrawerItem;
import braverex.sbl.braverex.model.RulesDirectionsInfo;
import braverex.sbl.braverex.model.UpdatedInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class MemberAminityServices extends Activity{
	
	private NavDrawerListAdapter adapter;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private ImageLoader imageLoader;
	// slide menu items
	private String[] navMenuTitles;
	private TypedArray navMenuIcons; 
	private ArrayList<NavDrawerItem> navDrawerItems;
	private MemberInfo memberInfo;
	boolean isFirstTime=true;
	SharedPreferences appPref;
	private PrefStore prefStore;
	LinearLayout progressBar;
	ImageView image;
	public ListView listView;
	public TextView name=null;
	private GetGrievanceOTP getGrievanceOTP;
	/**
	 * Set on the back press that starts the exit window and cleared by mExitRunnable after delay
	 * milliseconds (2000, two seconds); a back press while it is true leaves the app.
	 */
	private boolean recentlyBackPressed=false;
	private static final long delay = 2000L;
	private RulesDirectionsInfo RulesProceduresInfo;
	/**
	 * Written by Download_Pdf_new on its worker thread; load and load2 declare a local final File
	 * of the same name, so their dialog listeners capture that local copy instead of this field.
	 */
	private File testPDFFile=null;
	/**
	 * Remote path of the last chosen record, read by the ONLINE button when it is clicked rather
	 * than when the dialog is built, so a later load or load2 call changes what an earlier dialog
	 * downloads.
	 */
	String pdfFilePath=null;
	String CurrentDate;
	/**
	 * The chosen path split on "/", overwritten by load, load2 and the download task alike.
	 */
	String fileName[];
	private String filename;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.contactsgroup);
		MemberInfoDbAdater memberInfoDbAdater = new MemberInfoDbAdater(this);

		// The drawer header and the position 2 branch read this object, so the member table must
		// already hold a row when this screen starts.
		memberInfo = memberInfoDbAdater.getMember();

		// The preference file and its key are both named isFirstTime, and the read defaults to
		// true while the key has never been written.
		appPref = getSharedPreferences("isFirstTime", MODE_PRIVATE);
		isFirstTime=appPref.getBoolean("isFirstTime", true);
		getGrievanceOTP = new GetGrievanceOTP(this);
		imageLoader=new ImageLoader(this);
		setTitle("Home|Salary/Bills Reimbursement");
		progressBar=(LinearLayout) findViewById(R.id.progressbar_view);
		progressBar.setVisibility(View.INVISIBLE);
		name=(TextView) findViewById(R.id.listname);
		
		name.setText("Salary/Bills Reimbursement");
		// Caches connectivity in a shared static flag; load, load2 and the download task read this
		// flag instead of checking the network again.
		Login.checkInternet=new Configuration(this).haveNetworkConnection();
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		prefStore = new PrefStore(this);
		listView=(ListView) findViewById(R.id.contacts);
		// Rows follow the order of the aminity string array; the click handler only maps positions
		// 0 to 3, so any further rows in that array do nothing.
		MemberAminityAdapter adapter = new MemberAminityAdapter(this, getResources().getStringArray(R.array.aminity));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if(position == 0){
					Intent intent = new Intent(MemberAminityServices.this, Salary.class);
					startActivity(intent);
				}

				if(position == 1){
					Intent intent = new Intent(MemberAminityServices.this, Reimbursement.class);
					startActivity(intent);
				}
				if(position == 2){
					startActivity(new Intent(MemberAminityServices.this, PMISMain.class));
				}
				if(position == 3){
					startActivity(new Intent(MemberAminityServices.this, PublicWorkFilterNew.class));
				}

			}
		});

		// load slide menu items
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);

		// nav drawer icons from resources
		navMenuIcons = getResources()
				.obtainTypedArray(R.array.nav_drawer_icons);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
		// header View
		View listHeaderView = getLayoutInflater().inflate(R.layout.header, null);

		// The header is added before the adapter is set, and ListView counts it as position 0, so
		// a drawer click position is one more than the navDrawerItems index: position 2 is
		// navDrawerItems[1], and position 18 is the last item, index 17.
		mDrawerList.addHeaderView(listHeaderView);
		TextView name = (TextView) listHeaderView.findViewById(R.id.name);
		TextView designation = (TextView) listHeaderView.findViewById(R.id.desig);
		TextView email = (TextView) listHeaderView.findViewById(R.id.email);
		TextView phone = (TextView) listHeaderView.findViewById(R.id.phone);
		TextView aadharId = (TextView) listHeaderView.findViewById(R.id.aadharid);
		ImageView circleView = (ImageView) listHeaderView.findViewById(R.id.circleView);
		TextView constituency = (TextView) listHeaderView.findViewById(R.id.constituency);


		// An empty image URL falls back to the bundled placeholder bitmap; otherwise ImageLoader
		// draws the remote picture as a circle.
		if(!memberInfo.getImageUrl().isEmpty()){
			imageLoader.DisplayCircleImage(memberInfo.getImageUrl(),circleView ,null,null,false);
		}
		else
		{	Bitmap defaultPic= BitmapFactory.decodeResource(getResources(), R.drawable.imageless);
			circleView.setImageBitmap(defaultPic);
		}
		name.setText(memberInfo.getName());
		// The designation is always shown with a fixed assembly name appended after a comma.
		designation.setText(memberInfo.getDesignation()+","+"H.P. Vidhan Sabha");
		email.setText(memberInfo.getEmail());
		phone.setText(memberInfo.getMobile());
		aadharId.setText(memberInfo.getAadharID());
		constituency.setText(memberInfo.getConstituencyName());
		navDrawerItems = new ArrayList<NavDrawerItem>();

		// adding nav drawer items to array
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons.getResourceId(2, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1)));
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

		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

		// setting the nav drawer list adapter
		this.adapter = new NavDrawerListAdapter(getApplicationContext(),
				navDrawerItems);
		mDrawerList.setAdapter(this.adapter);

		// enabling action bar app icon and behaving it as toggle button


		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_drawer, //nav menu toggle icon
				R.string.app_name, // nav drawer open - description for accessibility
				R.string.app_name // nav drawer close - description for accessibility
				) {
			public void onDrawerClosed(View view) {

				// Sets the action bar directly, bypassing the overridden setTitle below.
				getActionBar().setTitle("Home|Salary/Bills Reimbursement");
				// calling onPrepareOptionsMenu() to show action bar icons
				invalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {
				// Unlike setTitle, this direct call does show "Home" while the drawer is open.
				getActionBar().setTitle("Home");
				// calling onPrepareOptionsMenu() to hide action bar icons
				invalidateOptionsMenu();
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// The drawer opens on arrival only while AppConst.userComingFirstTime is true; most drawer
		// choices clear that flag before leaving, so screens started later do not open it again
		// here.
		if (!mDrawerLayout.isDrawerOpen(Gravity.START)&&AppConst.userComingFirstTime) {
			// on first visit show the drawer
			mDrawerLayout.openDrawer(mDrawerList);
			// Goes through the overridden setTitle, so the bar keeps the fixed screen title rather
			// than "Home".
			setTitle("Home");

		}
		else{
			mDrawerLayout.closeDrawer(mDrawerList);

		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The null check is needed because onBackPressed sets mExitHandler to null on the exiting
		// press.
		if(mExitHandler!=null)
			mExitHandler.removeCallbacks(mExitRunnable);
	}
	@Override
	public void onBackPressed() {
		// Three outcomes: within the two second window the screen finishes and the home screen is
		// launched in a new task; with the drawer closed the press only opens it; with the drawer
		// open the press starts the window.
		if(recentlyBackPressed==true){
			mExitHandler.removeCallbacks(mExitRunnable);
			// Dropped after removing the pending reset so onDestroy skips its own removeCallbacks.
			mExitHandler = null;
			super.onBackPressed();

			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
		}
		else if(!mDrawerLayout.isDrawerOpen(Gravity.START)){
			// open the drawer on back press while it is closed
			mDrawerLayout.openDrawer(mDrawerList);
		}
		else{
			recentlyBackPressed=true;

			Toast.makeText(this, "Press Again To Exit", Toast.LENGTH_SHORT).show();

			// After delay milliseconds mExitRunnable clears the flag, so a second press later than
			// that starts the cycle again.
			mExitHandler.postDelayed(mExitRunnable, delay);
		}
	}
	/**
	 * Initialized while the Activity object is constructed on the main thread, so the no-argument
	 * Handler posts to the main looper.
	 */
	private Handler mExitHandler = new Handler();
	private Runnable mExitRunnable = new Runnable() {

		@Override
		public void run() {
			recentlyBackPressed=false;
		}
	};
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main3, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean ret;
		// The toggle consumes the home/up tap to open or close the drawer; every other item goes
		// to the default handling.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			ret = true;
		}
		else {
			item.getItemId();
			ret = super.onOptionsItemSelected(item);
		}

		return ret;
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// the settings item is always hidden
		menu.findItem(R.id.action_settings).setVisible(false);
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Ignores its argument, so every setTitle call, including the ones in onCreate, shows this
	 * same fixed text.
	 */
	@Override
	public void setTitle(CharSequence title) {
		getActionBar().setTitle("Home|Salary/Bills Reimbursement");
		
			
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggls
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Slide menu item click listener
	 * */
	private class SlideMenuClickListener implements
	ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Positions 1 and 6 have no branch and do nothing; position 14 only closes the drawer.
			// Positions 16 and 17 open a screen without finishing this one, so back returns here.
			// Positions 2, 3 and 4 finish without clearing AppConst.userComingFirstTime.
			Bundle bdl = new Bundle();
			bdl.putInt("position", position);			

			if (position == 2) {
				// Exact, case-sensitive match; any other designation opens the general session
				// page.
				if(memberInfo.getDesignation().equals("Speaker") ) {
					Intent intent = new Intent(MemberAminityServices.this, SpeakerSessionpage.class);
					startActivity(intent);
					finish();
				}
				else{
					Intent intent = new Intent(MemberAminityServices.this, SessionPage.class);
					startActivity(intent);
					finish();
				}
			}
			if(position==3){
				Intent intent = new Intent(MemberAminityServices.this, BILLSIntroduced.class);
				startActivity(intent);
				finish();
			}
			if(position==4){
				Intent intent = new Intent(MemberAminityServices.this, BILLSDiscused.class);
				startActivity(intent);
				finish();
			}
			if(position==5){
				Intent intent = new Intent(MemberAminityServices.this, CommiteeReports.class);
				startActivity(intent);
				AppConst.userComingFirstTime=false;
				finish();
				
			}
			
			if(position==7){
					Intent intent = new Intent(MemberAminityServices.this, MeetingAgendaDirections.class);
					startActivity(intent);
					AppConst.userComingFirstTime=false;
					finish();
				}
			if(position==8){
					
				// The entry at position 8 shows the second stored record (index 1); position 9
				// shows the first.
				load2();
				
			}
			if(position==9){
				load();
			}
			if(position==10){
				Intent intent = new Intent(MemberAminityServices.this, RulesDirections.class);
				startActivity(intent);
				AppConst.userComingFirstTime=false;
				finish();
				
				
			}
			
			if (position == 11) {
				Intent intent = new Intent(MemberAminityServices.this, Notification.class);
				startActivity(intent);
				AppConst.userComingFirstTime=false;
				finish();
			}
			if (position == 12) {
				Intent intent = new Intent(MemberAminityServices.this, NewsBulletin.class);
				startActivity(intent);
				AppConst.userComingFirstTime=false;
				finish();
			}
			if(position==13){
				Intent intent = new Intent(MemberAminityServices.this, BudgetActivity.class);
				startActivity(intent);
				AppConst.userComingFirstTime=false;
				finish();
			}


			if(position==14){
				mDrawerLayout.closeDrawer(mDrawerList);
			}
			if (position == 15) {
				Intent intent = new Intent(MemberAminityServices.this, GenericContactsMainList.class);
				intent.putExtra("forwardingGrievance", false);
				startActivity(intent);
				AppConst.userComingFirstTime=false;
				finish();
			}
			if (position == 16) {
				Intent intent = new Intent(MemberAminityServices.this, Deletion.class);
				startActivity(intent);
				AppConst.userComingFirstTime=false;
			}
			if (position == 17) {
				Intent intent = new Intent(MemberAminityServices.this, eVidhanAbout.class);
				startActivity(intent);
				AppConst.userComingFirstTime=false;
			}

			if (position == 18) {
				Intent intent = new Intent(MemberAminityServices.this, Login.class);
				startActivity(intent);
				// Clears the login flag so a later start goes through login; the screen finishes
				// after Login has been started.
				prefStore.setBooleanValue("isloggedin", false);
				finish();
				AppConst.userComingFirstTime=false;
			}


		}
	}
	
	/**
	 * Shows the first stored rules record (index 0) as a PDF. If the updated-date table has no
	 * row, a blank UpdatedInfo is inserted; otherwise its last-updated value goes into
	 * CurrentDate. Any exception is printed and swallowed, so failures leave the screen unchanged.
	 */
	private void load() {
		try{
			UpdatedDateRulesDirectionsCommitteDBAdapter updateDateRulesProceduresBAdapter=new UpdatedDateRulesDirectionsCommitteDBAdapter(MemberAminityServices.this);
			UpdatedInfo updatedInfo = updateDateRulesProceduresBAdapter.getUpdatedDate();
			if (updatedInfo != null) {
				CurrentDate = updatedInfo.getLastUpdated();

			}
			else {
				UpdatedInfo updatedInfo1=new UpdatedInfo();
				updateDateRulesProceduresBAdapter.addUpdatedDateRulesDirecCommittDetailsInDB(updatedInfo1);
			}                             
			RulesDirectionsCommitteeDBAdapter RulesProceduresDBAdapter=new RulesDirectionsCommitteeDBAdapter(this);
			ArrayList<RulesDirectionsInfo> RulesDirecCol = RulesProceduresDBAdapter.getRulesDirecCommittee();
			// With no stored records it only asks the web service through JSONParser, passing
			// progressBar; with no connection it shows a toast. In neither case does this call
			// open a document.
			if(RulesDirecCol.size()==0){
				if(Login.checkInternet){
					JSONParser jsonparser=new JSONParser();
					jsonparser.getRulesDirectionsCommitee(MemberAminityServices.this,ServiceURLs.GetRulesDirectionsCommitteeURL(),progressBar);
					System.out.println("--ServiceURLs.GetDescriptionVidhanSabhaCommitte()--"+ServiceURLs.GetDescriptionVidhanSabhaCommitte());

				}else{
					Toast.makeText(getApplicationContext(), " No Connection Available", Toast.LENGTH_SHORT).show();
					progressBar.setVisibility(View.GONE);
				}}

			else{
				new RulesDirectionsAdapter(MemberAminityServices.this, RulesDirecCol);
				// load2 reads index 1 here instead, so it needs at least two stored rows; with
				// fewer, get throws, and the outer catch only prints the trace.
				RulesProceduresInfo= RulesDirecCol.get(0);
				pdfFilePath=RulesProceduresInfo.getSignedFilePath();
				System.out.println("--pdfFilePathpdfFilePath--"+pdfFilePath);
				// An empty signed path shows "No Files found" and hides the progress bar without
				// touching the disk.
				if(RulesProceduresInfo.getSignedFilePath().length() != 0){
					fileName = RulesProceduresInfo.getSignedFilePath().split("/");
					String name1 = "";
					String name2 = "";

					// Builds the local name from the last three path segments. For example,
					// "x/y/z/doc.pdf" splits into 4 parts, giving name2 "y", name1 "z", name3
					// "doc.pdf" and filename "yzdoc.pdf". With fewer than 4 parts only the last
					// segment is kept: "doc.pdf" stays "doc.pdf".
					if(fileName.length>=4){
						name1 = fileName[(fileName.length)-2]; 
						name2 = fileName[(fileName.length)-3]; 
					}
					String name3 = fileName[(fileName.length)-1]; 
					filename = name2 + name1  + name3;
					// The same prefix and naming rule as Download_Pdf_new, so this existence check
					// finds files that task saved earlier.
					final File testPDFFile = new File("/sdcard/.braveRex/RulesProceduresCommitte"+filename);

					// An existing copy gets a three-way dialog (view offline, delete, download
					// again); a missing one is downloaded at once.
					if (testPDFFile.exists()) {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
						alertDialogBuilder.setTitle("Fetch Documents From...!");
						alertDialogBuilder.setPositiveButton("OFFLINE",
								new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {


								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

									Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
									Intent intent = new Intent(Intent.ACTION_VIEW);
									intent.setDataAndType(pdfURI, "application/pdf");
									intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
									intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
									try {
										startActivity(intent);

									} catch (ActivityNotFoundException e) {
										Toast.makeText(MemberAminityServices.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
									}

								}else{
									// Below N the raw file URI can still be handed to the viewer
									// app.
									Uri path = Uri.fromFile(testPDFFile);
									Intent intent = new Intent(Intent.ACTION_VIEW);
									intent.setDataAndType(path, "application/pdf");
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									try {
										startActivity(intent);

									} catch (ActivityNotFoundException e) {
										Toast.makeText(MemberAminityServices.this, 
												"No Application available to view PDF", 
												Toast.LENGTH_LONG).show();
									}

								}
							}
						}).setNeutralButton("DELETE",
								new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// The toast is shown whatever delete returns.
								testPDFFile.delete();
								Toast.makeText(MemberAminityServices.this, "Document has been Deleted." ,Toast.LENGTH_SHORT).show();

							}
						}).setNegativeButton("ONLINE",
								new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int id) {
								// Downloads again to the same local name, replacing the saved
								// copy, then opens it.
								Download_Pdf_new downloadpdf = new Download_Pdf_new();
								downloadpdf.execute(pdfFilePath);
								Log.v("Pdf_url", pdfFilePath);


							}
						}).show();
					}else{
						Download_Pdf_new downloadpdf = new Download_Pdf_new();
						downloadpdf.execute(pdfFilePath);
						Log.v("Pdf_url", pdfFilePath);
					}
				}
				else{
					Toast.makeText(getApplicationContext(), "No Files found",Toast.LENGTH_SHORT).show();
					progressBar.setVisibility(View.GONE);
				}
				// Runs for every non-empty record list, even while a download is still going; the
				// download shows its own dialog instead.
				progressBar.setVisibility(View.GONE);
			}
		}

		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Same steps as load, except that it shows the record at index 1.
	 */
	private void load2() {
		try{
			UpdatedDateRulesDirectionsCommitteDBAdapter updateDateRulesProceduresBAdapter=new UpdatedDateRulesDirectionsCommitteDBAdapter(MemberAminityServices.this);
			UpdatedInfo updatedInfo = updateDateRulesProceduresBAdapter.getUpdatedDate();
			if (updatedInfo != null) {
				CurrentDate = updatedInfo.getLastUpdated();

			}
			else {
				UpdatedInfo updatedInfo1=new UpdatedInfo();
				updateDateRulesProceduresBAdapter.addUpdatedDateRulesDirecCommittDetailsInDB(updatedInfo1);
			}                             
			RulesDirectionsCommitteeDBAdapter RulesProceduresDBAdapter=new RulesDirectionsCommitteeDBAdapter(this);
			ArrayList<RulesDirectionsInfo> RulesDirecCol = RulesProceduresDBAdapter.getRulesDirecCommittee();
			if(RulesDirecCol.size()==0){
				if(Login.checkInternet){
					JSONParser jsonparser=new JSONParser();
					jsonparser.getRulesDirectionsCommitee(MemberAminityServices.this,ServiceURLs.GetRulesDirectionsCommitteeURL(),progressBar);
					System.out.println("--ServiceURLs.GetDescriptionVidhanSabhaCommitte()--"+ServiceURLs.GetDescriptionVidhanSabhaCommitte());

				}else{
					Toast.makeText(getApplicationContext(), " No Connection Available", Toast.LENGTH_SHORT).show();
					progressBar.setVisibility(View.GONE);
				}}

			else{
				new RulesDirectionsAdapter(MemberAminityServices.this, RulesDirecCol);
				RulesProceduresInfo= RulesDirecCol.get(1);
				pdfFilePath=RulesProceduresInfo.getSignedFilePath();
				System.out.println("--pdfFilePathpdfFilePath--"+pdfFilePath);
				if(RulesProceduresInfo.getSignedFilePath().length() != 0){
					fileName = RulesProceduresInfo.getSignedFilePath().split("/");
					String name1 = "";
					String name2 = "";

					if(fileName.length>=4){
						name1 = fileName[(fileName.length)-2]; 
						name2 = fileName[(fileName.length)-3]; 
					}
					String name3 = fileName[(fileName.length)-1]; 
					filename = name2 + name1  + name3;
					final File testPDFFile = new File("/sdcard/.braveRex/RulesProceduresCommitte"+filename);

					if (testPDFFile.exists()) {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
						alertDialogBuilder.setTitle("Fetch Documents From...!");
						alertDialogBuilder.setPositiveButton("OFFLINE",
								new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {


								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

									Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
									Intent intent = new Intent(Intent.ACTION_VIEW);
									intent.setDataAndType(pdfURI, "application/pdf");
									intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
									intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
									try {
										startActivity(intent);

									} catch (ActivityNotFoundException e) {
										Toast.makeText(MemberAminityServices.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
									}

								}else{
									Uri path = Uri.fromFile(testPDFFile);
									Intent intent = new Intent(Intent.ACTION_VIEW);
									intent.setDataAndType(path, "application/pdf");
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									try {
										startActivity(intent);

									} catch (ActivityNotFoundException e) {
										Toast.makeText(MemberAminityServices.this, 
												"No Application available to view PDF", 
												Toast.LENGTH_LONG).show();
									}

								}
							}
						}).setNeutralButton("DELETE",
								new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								testPDFFile.delete();
								Toast.makeText(MemberAminityServices.this, "Document has been Deleted." ,Toast.LENGTH_SHORT).show();

							}
						}).setNegativeButton("ONLINE",
								new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int id) {
								Download_Pdf_new downloadpdf = new Download_Pdf_new();
								downloadpdf.execute(pdfFilePath);
								Log.v("Pdf_url", pdfFilePath);


							}
						}).show();
					}else{
						Download_Pdf_new downloadpdf = new Download_Pdf_new();
						downloadpdf.execute(pdfFilePath);
						Log.v("Pdf_url", pdfFilePath);
					}
				}
				else{
					Toast.makeText(getApplicationContext(), "No Files found",Toast.LENGTH_SHORT).show();
					progressBar.setVisibility(View.GONE);
				}
				progressBar.setVisibility(View.GONE);
			}
		}

		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Work and UI both run from doInBackground: dialogs and toasts are posted with runOnUiThread,
	 * and the viewer is started straight from the worker thread. The task is created per download
	 * and reads the shared fields fileName, filename and testPDFFile.
	 */
	class Download_Pdf_new extends AsyncTask<String, String, String> {
		/**
		 * Created on the UI thread inside a posted runnable. The dismiss runnable at the end is
		 * posted later to the same queue, so it always runs after the dialog has been shown.
		 */
		private ProgressDialog progressDialog;
		String result = null;
		@Override
		protected String doInBackground(String... f_url) {
			try{				
				// Recomputes the local name from the URL with the same three-segment rule that
				// load and load2 use, so both refer to one file.
				fileName = f_url[0].split("/");
				String name1 = "";
				String name2 = "";
				if(fileName.length>=4){
					name1 = fileName[(fileName.length)-2]; 
					name2 = fileName[(fileName.length)-3]; 
				}
				String name3 = fileName[(fileName.length)-1]; 
				filename = name2 + name1  + name3;
				testPDFFile = new File("/sdcard/.braveRex/RulesProceduresCommitte"+filename);
				// Uses the flag cached in onCreate; when it is false no connection is opened, and
				// only a toast is shown.
				if (Login.checkInternet) {
					runOnUiThread(new Runnable() {
						public void run() {
							//to show display dialog

							progressDialog = new ProgressDialog(MemberAminityServices.this);
							progressDialog.setMessage("Downloading file.....               Please wait...");
							progressDialog.setCancelable(false);
							// Cancel stops the task with interruption and deletes whatever has
							// been written; the read loop below also checks isCancelled after each
							// chunk.
							progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"Cancel",new DialogInterface.OnClickListener()   {
								public void onClick(DialogInterface dialog, int which)   {
									Download_Pdf_new.this.cancel(true);
									testPDFFile.delete();

								}
							});
							progressDialog.show();



						}
					});
					URL url = new URL(f_url[0]);
					URLConnection conection = url.openConnection();
					conection.connect();
					int lenghtOfFile = conection.getContentLength();
					InputStream input = new BufferedInputStream(url.openStream(),8192);
					OutputStream output = null;
					try {
					output = new FileOutputStream("/sdcard/.braveRex/RulesProceduresCommitte"+filename);
					byte data[] = new byte[1024];
					long total = 0;
					int count;

					while ((count = input.read(data)) != -1) {
						if (isCancelled())
						{
							break;

						}
						total += count;
						// Percentage of the reported length, for example 512 of 2048 bytes gives
						// 25.
						publishProgress(""+(int)((total*100)/lenghtOfFile));
						output.write(data, 0, count);

					}

					output.flush();
					output.close();
					input.close();
					} finally {
						if (output != null) {
							output.close();
						}
						input.close();
					}

					// After a completed or interrupted write, any file present at the path is
					// opened with the same version-dependent URI choice as the OFFLINE button.
					if (testPDFFile.exists()) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

							Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(pdfURI, "application/pdf");
							intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							try {
								startActivity(intent);

							} catch (ActivityNotFoundException e) {
								runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(MemberAminityServices.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
									}
								});
							}

						}else{
							Uri path = Uri.fromFile(testPDFFile);
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(path, "application/pdf");
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							try {
								startActivity(intent);

							} catch (ActivityNotFoundException e) {
								runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(MemberAminityServices.this, 
												"No Application available to view PDF", 
												Toast.LENGTH_LONG).show();
									}
								});
							}
						}
					}

				}else {
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(MemberAminityServices.this
									, "No Documents Available", Toast.LENGTH_LONG).show();
							
						}
					});
				}

				
			} catch (Exception e) {
				// Getting the message with String.valueOf keeps Log.e from receiving null. After a
				// user cancel the interrupted stream lands here too, and the isCancelled check
				// suppresses the error toast in that case.
				Log.e("Error: ", String.valueOf(e.getMessage()));
				if (!isCancelled()) {
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(MemberAminityServices.this, "Unable to download document", Toast.LENGTH_LONG).show();
						}
					});
				}
			}
			// Runs after success, failure and the no-connection branch alike; the null check
			// covers the no-connection path, where the dialog is never created.
			runOnUiThread(new Runnable() {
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
