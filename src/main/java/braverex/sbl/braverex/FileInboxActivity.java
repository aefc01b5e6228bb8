/*
 * Shows a two-row file inbox and a navigation drawer whose header displays the stored member's
 * photo and details. onCreate builds both lists. SlideMenuClickListener turns a tapped drawer row
 * into another screen, a drawer close, or one of the two document loaders. load and load2 read the
 * stored rules and directions records and request them from the service when none exist; otherwise
 * they open record 0 or record 1 as a PDF, either from a copy under /sdcard/.braveRex or through
 * Download_Pdf_new, which derives the same local name so later loads find the file. A back press
 * first opens the drawer, then starts a two-second press-again-to-exit window.
 */
package braverex.sbl.braverex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;

public class FileInboxActivity extends Activity  {
	public ListView listView;
	private NavDrawerListAdapter adapter;
	private CharSequence mTitle;
	private ActionBarDrawerToggle mDrawerToggle;
	private ImageLoader imageLoader;
	private MemberInfo memberInfo;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ArrayList<NavDrawerItem> navDrawerItems;
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;
	TextView listname, bottomname;
	LinearLayout progressBar;
	boolean isFirstTime = true;
	SharedPreferences appPref;
	/**
	 * True only during the window after a back press made with the drawer open; a second press
	 * inside it exits, and mExitRunnable clears it once delay has passed.
	 */
	private boolean mRecentlyBackPressed = false;
	/**
	 * Length of the press-again-to-exit window in milliseconds. A second press 2.1 s after the
	 * first finds the flag cleared, so it only starts the window again.
	 */
	private static final long delay = 2000L;
	/**
	 * Set by Download_Pdf_new to the local copy it writes; the loaders use their own local File of
	 * the same name instead of this field.
	 */
	private File testPDFFile = null;
	/**
	 * URL of the record last chosen by load or load2. The ONLINE buttons read it when tapped, so
	 * they download whichever record was chosen most recently.
	 */
	String pdfFilePath = null;
	private GetGrievanceOTP getGrievanceOTP;
	/**
	 * Set to null on the exiting back press, which is why onDestroy checks for null before
	 * removing callbacks.
	 */
	private Handler mExitHandler = new Handler();
	private Runnable mExitRunnable = new Runnable() {
		@Override
		public void run() {
			mRecentlyBackPressed = false;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactsgroup);

		imageLoader = new ImageLoader(this);
		MemberInfoDbAdater db = new MemberInfoDbAdater(FileInboxActivity.this);
		memberInfo = db.getMember();
		appPref = getSharedPreferences("isFirstTime", 0);
		isFirstTime = appPref.getBoolean("isFirstTime", true);
		getGrievanceOTP = new GetGrievanceOTP(this);

		// Goes through the overridden setTitle below, which also records the text in mTitle.
		setTitle("Home|File Inbox");

		listname = (TextView) findViewById(R.id.listname);
		listname.setText("File Inbox");
		bottomname = (TextView) findViewById(R.id.tv1_Assembly);
		bottomname.setText("HP Vidhan Sabha");
		listView = (ListView) findViewById(R.id.contacts);
		progressBar = (LinearLayout) findViewById(R.id.progressbar_view);
		// Hidden at start; a loader that must fetch records hands this view to JSONParser, and the
		// loaders hide it again on their other paths.
		progressBar.setVisibility(View.GONE);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// Rows come from the fileinbox string array; only rows 0 and 1 have a target below, so
		// tapping any other row does nothing.
		MemberAminityAdapter adapter1 = new MemberAminityAdapter(
				FileInboxActivity.this, getResources().getStringArray(
						R.array.fileinbox));

		listView.setAdapter(adapter1);

		/**
		 * 
		 * Enabling Action Listener For ListView
		 */
		listView.setOnItemClickListener(new ListView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if (position == 0) {

					Intent intent = new Intent(FileInboxActivity.this,
							NewsPressRelease.class);
					startActivity(intent);
				}
				if (position == 1) {

					Intent intent = new Intent(FileInboxActivity.this,
							NewsNewsCuttings.class);
					startActivity(intent);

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

		// The header becomes drawer row 0, so each position passed to SlideMenuClickListener is
		// one more than the index of its NavDrawerItem.
		View header = getLayoutInflater().inflate(R.layout.header, null);

		mDrawerList.addHeaderView(header);

		TextView name = (TextView) header.findViewById(R.id.name);
		TextView designation = (TextView) header.findViewById(R.id.desig);
		TextView email = (TextView) header.findViewById(R.id.email);
		TextView phone = (TextView) header.findViewById(R.id.phone);
		TextView aadharId = (TextView) header.findViewById(R.id.aadharid);
		ImageView circleView = (ImageView) header.findViewById(R.id.circleView);
		TextView constituency = (TextView) header
				.findViewById(R.id.constituency);

		// An empty image URL falls back to the bundled placeholder bitmap; a non-empty one is
		// loaded and drawn as a circle by ImageLoader.
		if (!memberInfo.getImageUrl().isEmpty()) {
			imageLoader.DisplayCircleImage(memberInfo.getImageUrl(),
					circleView, null, null, false);
		} else {
			Bitmap defaultPic = BitmapFactory.decodeResource(getResources(),
					R.drawable.imageless);
			circleView.setImageBitmap(defaultPic);
		}
		name.setText(memberInfo.getName());
		designation.setText(memberInfo.getDesignation() + ",H.P. Vidhan Sabha");
		email.setText(memberInfo.getEmail());
		phone.setText(memberInfo.getMobile());
		aadharId.setText(memberInfo.getAadharID());
		constituency.setText(memberInfo.getConstituencyName());

		// Each item pairs a title index with an icon index that need not match it, and
		// getResourceId returns -1 when the icon array has no entry there. The click handler
		// depends on the row order built here, not on the title indices.
		navDrawerItems = new ArrayList<NavDrawerItem>();

		// adding nav drawer items to array
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons
				.getResourceId(0, -1)));

		navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons
				.getResourceId(1, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons
				.getResourceId(2, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons
				.getResourceId(3, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons
				.getResourceId(20, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons
				.getResourceId(17, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[6], navMenuIcons
				.getResourceId(5, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[7], navMenuIcons
				.getResourceId(15, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[8], navMenuIcons
				.getResourceId(6, -1)));
		// only the Speaker gets this item
		if(memberInfo.getDesignation().equals("Speaker"))
		{
			// Adding this row only for the Speaker moves every later row down by one;
			// SlideMenuClickListener reverses that shift for other members.
			navDrawerItems.add(new NavDrawerItem(navMenuTitles[9], navMenuIcons
					.getResourceId(19, -1)));
		}

		navDrawerItems.add(new NavDrawerItem(navMenuTitles[10], navMenuIcons
				.getResourceId(18,-1)));

		navDrawerItems.add(new NavDrawerItem(navMenuTitles[11], navMenuIcons
				.getResourceId(5, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[12], navMenuIcons
				.getResourceId(16, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[13], navMenuIcons
				.getResourceId(7, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[14], navMenuIcons
				.getResourceId(14, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[15], navMenuIcons
				.getResourceId(9, -1)));

		navDrawerItems.add(new NavDrawerItem(navMenuTitles[16], navMenuIcons
				.getResourceId(12, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[18], navMenuIcons
				.getResourceId(15, -1)));

		// Recycle the typed array
		navMenuIcons.recycle();

		// The icons were read only above, before navMenuIcons was recycled; reading that typed
		// array after this point is not allowed.
		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

		// setting the nav drawer list adapter
		adapter = new NavDrawerListAdapter(getApplicationContext(),
				navDrawerItems);
		mDrawerList.setAdapter(adapter);

		// On each open or close, the toggle switches the action bar title between "Home" and the
		// page title and asks for the menu to be rebuilt.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_drawer, R.string.app_name, R.string.app_name) {
			@Override
			public void onDrawerClosed(View view) {
				getActionBar().setTitle("Home|File Inbox");
				// calling onPrepareOptionsMenu() to show action bar icons
				invalidateOptionsMenu();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				getActionBar().setTitle("Home");
				// calling onPrepareOptionsMenu() to hide action bar icons
				invalidateOptionsMenu();
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// The drawer opens on arrival only when AppConst.userComingFirstTime is still true and it
		// is not already open. Several drawer targets clear that flag before leaving, so later
		// creations of this screen start with the drawer closed.
		if (mDrawerLayout.isDrawerOpen(Gravity.START)
				|| !AppConst.userComingFirstTime) {
			mDrawerLayout.closeDrawer(mDrawerList);
		} else {
			mDrawerLayout.openDrawer(mDrawerList);
			setTitle("Home");
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mExitHandler != null) {
			mExitHandler.removeCallbacks(mExitRunnable);
		}
	}

	@Override
	public void onBackPressed() {
		// Three cases: a second press inside the window exits; with the drawer closed, a press
		// only opens it; with the drawer open, the first press starts the two-second window.
		if (mRecentlyBackPressed) {

			mExitHandler.removeCallbacks(mExitRunnable);
			mExitHandler = null;

			// super.onBackPressed finishes this activity, and the HOME intent then brings the
			// launcher to the front.
			super.onBackPressed();
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);

		} else if (!mDrawerLayout.isDrawerOpen(Gravity.START)) {
			mDrawerLayout.openDrawer(mDrawerList);
		} else {
			mRecentlyBackPressed = true;
			Toast.makeText(this, "Press Again To Exit", Toast.LENGTH_SHORT)
					.show();

			// mExitRunnable fires after delay and clears the flag, closing the window unless the
			// activity exits first.
			mExitHandler.postDelayed(mExitRunnable, delay);
		}
	}

	/**
	 * Slide menu item click listener
	 * */
	private class SlideMenuClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Positions are mapped to the Speaker's row layout. For any other member, row 10 holds
			// title 10, which a Speaker sees at row 11, so 10 becomes 11 and opens
			// RulesDirections; rows 9 and below need no shift.
			if (!memberInfo.getDesignation().equals("Speaker") && position >= 10) {
				position++;
			}
			// Positions 0 (the header), 1 and 6 match no branch below, so tapping them does
			// nothing.
			Bundle args = new Bundle();
			args.putInt("position", position);
			// Row 2 opens one of two session screens depending on the designation. Like most
			// targets here, it finishes this activity, so back does not return to it.
			if (position == 2) {
				if(memberInfo.getDesignation().equals("Speaker"))
				{
				Intent intent = new Intent(FileInboxActivity.this,
						SpeakerSessionpage.class);
				startActivity(intent);
				FileInboxActivity.this.finish();
				}
				else{
				Intent intent = new Intent(FileInboxActivity.this, SessionPage.class);
				startActivity(intent);
				FileInboxActivity.this.finish(); }
			}

			if (position == 3) {
				Intent intent = new Intent(FileInboxActivity.this, BILLSIntroduced.class);
				startActivity(intent);
				FileInboxActivity.this.finish();

			}
			if (position == 4) {
				Intent intent = new Intent(FileInboxActivity.this, BILLSDiscused.class);
				startActivity(intent);
				FileInboxActivity.this.finish();

			}

			if (position == 5) {
				Intent intent = new Intent(FileInboxActivity.this,
						CommiteeReports.class);
				startActivity(intent);
				// Clearing the shared flag stops later onCreate calls here from opening the drawer
				// on arrival.
				AppConst.userComingFirstTime = false;
				FileInboxActivity.this.finish();
			}

			if (position == 7) {
				Intent intent = new Intent(FileInboxActivity.this,
						MeetingAgendaDirections.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				FileInboxActivity.this.finish();
			}
			// Row 8 opens the second stored record through load2 and row 9 the first through load;
			// neither finishes this activity, since its dialog or download runs here.
			if (position == 8) {
				load2();
			}
			if (position == 9) {
				load();
			}
			// Rows 10 and 13 only close the drawer. Only the Speaker reaches 10, because other
			// members' 10 was shifted to 11.
			if (position == 10) {
				 mDrawerLayout.closeDrawer(mDrawerList);

			}
			if (position == 11) {
				Intent intent = new Intent(FileInboxActivity.this, RulesDirections.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				FileInboxActivity.this.finish();

			}
			if (position == 12) {
				Intent intent = new Intent(FileInboxActivity.this, Notification.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				FileInboxActivity.this.finish();
			}
			if (position == 13) {
				mDrawerLayout.closeDrawer(mDrawerList);

			}
			if (position == 14) {
				Intent intent = new Intent(FileInboxActivity.this, BudgetActivity.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				FileInboxActivity.this.finish();
			}
			if (position == 15) {
				Intent intent = new Intent(FileInboxActivity.this,
						MemberAminityServices.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				FileInboxActivity.this.finish();

			}

			if (position == 16) {
				Intent intent = new Intent(FileInboxActivity.this,
						GenericContactsMainList.class);
				intent.putExtra("forwardingGrievance", false);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				FileInboxActivity.this.finish();
			}
			  // Rows 17 and 18 start their screens without finishing this one, so back returns
			  // here.
			  if (position == 17) {
	         Intent intent = new Intent(FileInboxActivity.this,
	                 Deletion.class);
	         startActivity(intent);
	         AppConst.userComingFirstTime = false;
	         }
			  if (position == 18) {
		         Intent intent = new Intent(FileInboxActivity.this,
		        		 eVidhanAbout.class);
		         startActivity(intent);
		         AppConst.userComingFirstTime = false;
		         }
		}
	}

	/**
	 * create navigation menu
	 * */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main3, menu);
		return true;
	}

	/* *
	 * Called when invalidateOptionsMenu() is triggered
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// the settings action is always hidden
		menu.findItem(R.id.action_settings).setVisible(false);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// toggle nav drawer on selecting action bar app icon/title
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		// Items the toggle did not consume have no case of their own and go to the default
		// handling.
		int id = item.getItemId();
		// Handle action bar actions click
		switch (id) {

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		// Each call both records the text in mTitle and shows it; the drawer listener sets the
		// action bar title directly and leaves mTitle as it was.
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwarded so the toggle can fit its indicator to the new configuration.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Receives the last-updated date read by load and load2 when a date row exists.
	 */
	String CurrentDate;
	private Date time;
	private RulesDirectionsInfo RulesProceduresInfo;
	/**
	 * Path segments and the derived local name, written by both loaders and by Download_Pdf_new,
	 * so each holds whatever the last writer put there.
	 */
	String[] fileName;
	private String filename;

	/**
	 * Opens the document of the first rules and directions record,
	 * from the local copy or by downloading it.
	 */
	private void load() {
		

		try{
			UpdatedDateRulesDirectionsCommitteDBAdapter updateDateRulesProceduresBAdapter = new UpdatedDateRulesDirectionsCommitteDBAdapter(this);

			/**----Checking whether updated date table is present or not in database If present, we will get currenrDate
			 *In first case it may not be present, then we will create its entry.----**/
			UpdatedInfo updatedInfo = updateDateRulesProceduresBAdapter
					.getUpdatedDate();
			// With no date row, an empty UpdatedInfo is stored so later calls find one;
			// CurrentDate then keeps its previous value.
			if (updatedInfo != null) {
				CurrentDate = updatedInfo.getLastUpdated();
			} else {
				UpdatedInfo updatedInfo1 = new UpdatedInfo();
				updateDateRulesProceduresBAdapter
				.addUpdatedDateRulesDirecCommittDetailsInDB(updatedInfo1);
			}
			/**-----Fetching result from database, first we will check that database contain any record or not
			 * If database contain records or not.
			 * Otherwise  Hit the ServiceCall by using webservice calling Methods.*/
			RulesDirectionsCommitteeDBAdapter RulesProceduresDBAdapter = new RulesDirectionsCommitteeDBAdapter(this);
			ArrayList<RulesDirectionsInfo> RulesDirecCol = RulesProceduresDBAdapter.getRulesDirecCommittee();
			// With no stored records, nothing opens on this call. With a connection, the records
			// are requested from the service and progressBar goes to the parser; without one, a
			// toast reports it.
			if (RulesDirecCol.size() == 0) {
				if (Login.checkInternet) {
					JSONParser jsonparser = new JSONParser();
					jsonparser.getRulesDirectionsCommitee(this,
							ServiceURLs.GetRulesDirectionsCommitteeURL(), progressBar);
					System.out.println("--ServiceURLs.GetDescriptionVidhanSabhaCommitte()--"+ServiceURLs.GetDescriptionVidhanSabhaCommitte());
				} else {
					Toast.makeText(getApplicationContext(),
							" No Connection Available", Toast.LENGTH_SHORT)
							.show();
					progressBar.setVisibility(View.GONE);
				}
			} else {
				RulesDirectionsAdapter  RulesProceduresAdapter = new RulesDirectionsAdapter(
						FileInboxActivity.this, RulesDirecCol);

				// This loader opens record 0; an empty signed path shows "No Files found" instead.
				RulesProceduresInfo = RulesDirecCol.get(0);
				pdfFilePath = RulesProceduresInfo.getSignedFilePath();
				System.out.println("--pdfFilePathpdfFilePath--"+pdfFilePath);
				if(RulesProceduresInfo.getSignedFilePath().length() != 0) {
				// The local name joins the last three path segments when the path has at least
				// four, otherwise only the last one. For "x/a/b/c.pdf" the split gives four parts
				// and the file becomes /sdcard/.braveRex/RulesProceduresCommitteabc.pdf.
				// Download_Pdf_new repeats this exact rule, so the exists() check below finds what
				// a download wrote.
				fileName = RulesProceduresInfo.getSignedFilePath().split("/");
				String filename2 = "";
				String filename1 = "";
				
				if (fileName.length >= 4){
					 filename2 = fileName[fileName.length-2];
					 filename1 = fileName[fileName.length-3];}
			
				String filename3 = fileName[fileName.length-1];    
				filename = filename1 + filename2 + filename3;
			
				// This local File shadows the field of the same name and is captured by the dialog
				// buttons.
				final File testPDFFile = new File("/sdcard/.braveRex/RulesProceduresCommitte" + filename);
				// With a local copy the user chooses: OFFLINE opens it, DELETE removes it, ONLINE
				// downloads it again to the same name. With no copy, the download starts at once.
				if(testPDFFile.exists())
				{
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							this);
					// set title
					alertDialogBuilder.setTitle("Fetch Documents From...!");

					// set dialog message
					alertDialogBuilder.setPositiveButton("OFFLINE",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int id) {
							Uri path = Uri.fromFile(testPDFFile);
							Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
							pdfIntent.setDataAndType(path, "application/pdf");
							// Any installed app that handles application/pdf can take the file
							// Uri; if none does, the toast below is shown.
							pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							try 
							{
								startActivity(pdfIntent);
							} 
							catch (ActivityNotFoundException e) 
							{
								Toast.makeText(FileInboxActivity.this,
										"No Application Available to view Document",
										Toast.LENGTH_LONG).show();
							}
						}
					}).setNeutralButton("DELETE",
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							// delete returns false when it cannot remove the file, but the toast
							// is shown in either case.
							testPDFFile.delete();


							Toast.makeText(FileInboxActivity.this,"Document has been Deleted.",Toast.LENGTH_SHORT).show();


						}
					}).setNegativeButton("ONLINE",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) 
						{
							Download_Pdf_new pdf_download=new Download_Pdf_new();
							// pdfFilePath is read when the button is tapped, not when the dialog
							// was built.
							pdf_download.execute(pdfFilePath);
							Log.v("Pdf_url", pdfFilePath);

						}
					}).show();

				}else
				{

					Download_Pdf_new pdf_download=new Download_Pdf_new();
					pdf_download.execute(pdfFilePath);

					Log.v("Pdf_url", pdfFilePath);

				}

			}
				else {
					Toast.makeText(getApplicationContext(), "No Files found", Toast.LENGTH_SHORT).show();
					progressBar.setVisibility(View.GONE);
				}
			
				// Reached after both inner branches, so the bar is hidden whenever records
				// existed.
				progressBar.setVisibility(View.GONE);
			}

		}catch(Exception e){
			// Any exception thrown above is only printed to the log; the user sees no message.
			e.printStackTrace();
		}
		
		
	}

	/**
	 * Opens the document of the second rules and directions record,
	 * from the local copy or by downloading it.
	 */
	private void load2() {
		try{
			UpdatedDateRulesDirectionsCommitteDBAdapter updateDateRulesProceduresBAdapter = new UpdatedDateRulesDirectionsCommitteDBAdapter(this);

			/**----Checking whether updated date table is present or not in database If present, we will get currenrDate
			 *In first case it may not be present, then we will create its entry.----**/
			UpdatedInfo updatedInfo = updateDateRulesProceduresBAdapter
					.getUpdatedDate();
			if (updatedInfo != null) {
				CurrentDate = updatedInfo.getLastUpdated();
			} else {
				UpdatedInfo updatedInfo1 = new UpdatedInfo();
				updateDateRulesProceduresBAdapter
				.addUpdatedDateRulesDirecCommittDetailsInDB(updatedInfo1);
			}
			/**-----Fetching result from database, first we will check that database contain any record or not
			 * If database contain records or not.
			 * Otherwise  Hit the ServiceCall by using webservice calling Methods.*/
			RulesDirectionsCommitteeDBAdapter RulesProceduresDBAdapter = new RulesDirectionsCommitteeDBAdapter(this);
			ArrayList<RulesDirectionsInfo> RulesDirecCol = RulesProceduresDBAdapter.getRulesDirecCommittee();
			if (RulesDirecCol.size() == 0) {
				if (Login.checkInternet) {
					JSONParser jsonparser = new JSONParser();
					jsonparser.getRulesDirectionsCommitee(this,
							ServiceURLs.GetRulesDirectionsCommitteeURL(), progressBar);
					System.out.println("--ServiceURLs.GetDescriptionVidhanSabhaCommitte()--"+ServiceURLs.GetDescriptionVidhanSabhaCommitte());
				} else {
					Toast.makeText(getApplicationContext(),
							" No Connection Available", Toast.LENGTH_SHORT)
							.show();
					progressBar.setVisibility(View.GONE);
				}
			} else {
				RulesDirectionsAdapter  RulesProceduresAdapter = new RulesDirectionsAdapter(
						FileInboxActivity.this, RulesDirecCol);

				// Record 1 is opened here; apart from this index, the steps match load. With only
				// one stored record, get(1) throws IndexOutOfBoundsException, which the catch at
				// the end prints, and nothing opens.
				RulesProceduresInfo = RulesDirecCol.get(1);
				pdfFilePath = RulesProceduresInfo.getSignedFilePath();
				System.out.println("--pdfFilePathpdfFilePath--"+pdfFilePath);
				if(RulesProceduresInfo.getSignedFilePath().length() != 0) {
				// This uses the same local-name rule as load, so both records share the
				// RulesProceduresCommitte prefix and are told apart only by their last three path
				// segments.
				fileName = RulesProceduresInfo.getSignedFilePath().split("/");
				String filename2 = "";
				String filename1 = "";
		
				if (fileName.length >= 4){
					 filename2 = fileName[fileName.length-2];
					 filename1 = fileName[fileName.length-3];}
				String filename3 = fileName[fileName.length-1];    
				filename = filename1 + filename2 + filename3;
			
				final File testPDFFile = new File("/sdcard/.braveRex/RulesProceduresCommitte" + filename);
				if(testPDFFile.exists())
				{
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							this);
					// set title
					alertDialogBuilder.setTitle("Fetch Documents From...!");

					// set dialog message
					alertDialogBuilder.setPositiveButton("OFFLINE",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int id) {
							Uri path = Uri.fromFile(testPDFFile);
							Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
							pdfIntent.setDataAndType(path, "application/pdf");
							pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							try 
							{
								startActivity(pdfIntent);
							} 
							catch (ActivityNotFoundException e) 
							{
								Toast.makeText(FileInboxActivity.this,
										"No Application Available to view Document",
										Toast.LENGTH_LONG).show();
							}
						}
					}).setNeutralButton("DELETE",
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							testPDFFile.delete();


							Toast.makeText(FileInboxActivity.this,"Document has been Deleted.",Toast.LENGTH_SHORT).show();


						}
					}).setNegativeButton("ONLINE",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) 
						{


							// The download writes to the same local name, replacing the existing
							// copy.
							Download_Pdf_new pdf_download=new Download_Pdf_new();
							pdf_download.execute(pdfFilePath);
							Log.v("Pdf_url", pdfFilePath);

						}
					}).show();

				}else
				{

					Download_Pdf_new pdf_download=new Download_Pdf_new();
					pdf_download.execute(pdfFilePath);

					Log.v("Pdf_url", pdfFilePath);

				}

			}	
				else {
					Toast.makeText(getApplicationContext(), "No Files found", Toast.LENGTH_SHORT).show();
					progressBar.setVisibility(View.GONE);
				}
			
				progressBar.setVisibility(View.GONE);
			}

		}catch(Exception e){
			e.printStackTrace();
		}
			
		
	}
	

	/**
	 * Downloads the pdf from the server and opens it
	 */
	class Download_Pdf_new extends AsyncTask< String,String,String>
	{
		String	result = null;
		/**
		 * It is created on the UI thread from inside doInBackground, so it may still be null when
		 * the final dismiss runs; that code checks for null.
		 */
		private ProgressDialog progressDialog;
		@Override
		protected String doInBackground(String... f_url){
			int count;
			try{
				// The local name is recomputed from the URL with the loaders' rule, so the file
				// written here is the one their exists() check looks for.
				fileName = f_url[0].split("/");
				String filename2 = "";
				String filename1 = "";
				
				if (fileName.length >= 4){
					 filename2 = fileName[fileName.length-2];
					 filename1 = fileName[fileName.length-3];}
				String filename3 = fileName[fileName.length-1];    
				filename = filename1 + filename2 + filename3;
				// Kept in the field so the Cancel button can delete the partial file.
				testPDFFile = new File("/sdcard/.braveRex/RulesProceduresCommitte" + filename);
				// Login.checkInternet is read again here; when it is false, no request is made and
				// only a toast is shown.
				if(Login.checkInternet)
				{

					// Dialogs must be built on the UI thread, so this work is posted there. The
					// download continues on this background thread without waiting for it.
					runOnUiThread(new Runnable(){
						public void run(){

							progressDialog = new ProgressDialog(FileInboxActivity.this);
							progressDialog.setMessage("Downloading file.....               Please wait...");
							progressDialog.setCancelable(false);
							progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"Cancel", new DialogInterface.OnClickListener() 
							{
	
								@Override
								public void onClick(DialogInterface dialog, int which) {
	
									// cancel(true) marks the task cancelled and interrupts its
									// thread; the read loop stops at its next isCancelled check,
									// and the partial file is deleted.
									cancel(true);
									testPDFFile.delete();
									
								}
							});
							progressDialog.show();
						}
					});

					/**
					 * Downloading file start
					 */
					URL url = new URL(f_url[0]);
					// The length comes from this first connection, while the bytes are read
					// through a second stream opened by url.openStream().
					URLConnection conection = url.openConnection();
					conection.connect();
					// getting file length
					int lenghtOfFile = conection.getContentLength();

					InputStream input = null;
					OutputStream output = null;
					// If the /sdcard/.braveRex directory is missing, FileOutputStream throws
					// FileNotFoundException; the finally block closes the input stream and the
					// outer catch logs the error.
					try {
					// input stream to read file - with 8k buffer
					input = new BufferedInputStream(url.openStream(), 8192);

					// Output stream to write file
					output = new FileOutputStream("/sdcard/.braveRex/RulesProceduresCommitte" +filename);

					// Copies in 1024-byte chunks from the 8192-byte buffered stream.
					byte data[] = new byte[1024];

					long total = 0;

					// input.read returns -1 at the end of the stream.
					while ((count = input.read(data)) != -1) {
						// stop when the download has been cancelled
						if (isCancelled()) {
							
							break;
						}
						// Percent done comes from the bytes read so far: after 512 of 2048 bytes,
						// 512*100/2048 gives 25. A content length of -1, reported when the server
						// sends none, gives negative values. A length of 0 throws
						// ArithmeticException, which ends the download through the outer catch.
						total += count;
						// publishing the progress....
						publishProgress(""+(int)((total*100)/lenghtOfFile));

						// writing data to file
						output.write(data, 0, count);
					}

					// flushing output
					output.flush();
					} finally {
					// closing streams
					if (output != null) output.close();
					if (input != null) input.close();
					// Only HTTP connections have a disconnect call, which releases the connection.
					if (conection instanceof HttpURLConnection) {
						((HttpURLConnection) conection).disconnect();
					}
					}

					// The viewer is started straight from this background thread; only the
					// missing-viewer toast is posted to the UI thread.
					if(testPDFFile.exists()){
						Uri path = Uri.fromFile(testPDFFile);
						Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
						pdfIntent.setDataAndType(path, "application/pdf");
						pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						try {
							startActivity(pdfIntent);
						}
						catch(ActivityNotFoundException e) {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(FileInboxActivity.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
								}
							});
						}
					}	

				}
				else
				{
					runOnUiThread(new Runnable()
					{
						public void run() 
						{
							Toast.makeText(FileInboxActivity.this,"No Documents Available", Toast.LENGTH_LONG).show();  
						}
					});
				}
				/**
				 * Downloading file end
				 */
			}
			catch(Exception e){
				// String.valueOf turns a null exception message into the text "null" for the log
				// call.
				Log.e("Error: ", String.valueOf(e.getMessage()));
			}
			// This runs on every path (success, cancel, no connection or exception), so the dialog
			// is dismissed each time. Both tasks are posted to the same UI thread in order, so the
			// dialog is created before this dismissal runs.
			runOnUiThread(new Runnable() {
				public void run() {
					// dismiss the dialog after the file was downloaded
					if(progressDialog != null && progressDialog.isShowing()){
						progressDialog.dismiss();
					}
				}
			});
			// No value is returned; the results are the written file, the viewer intent and the
			// toasts.
			return null;
		}
	}
}
