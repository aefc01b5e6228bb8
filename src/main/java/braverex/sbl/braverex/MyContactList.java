/*
 * Shows the signed-in member's constituency contact list, filled by a JSON parser, and hosts a
 * navigation drawer whose entries open other screens or load rule documents. onCreate reads the
 * stored member from the local database and asks the parser for the list, or shows a no-connection
 * toast. It then builds the drawer header from member fields and the drawer rows from two resource
 * arrays. Drawer positions 8 and 9 run load2 and load, which read a rules table, derive a cache
 * file name from a record's signed path, and either offer the cached PDF or start
 * Download_Pdf_new, which writes to the same path and opens a viewer. Back presses follow a
 * two-step exit guarded by mRecentlyBackPressed and a delayed reset runnable.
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
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.adapter.NavDrawerListAdapter;
import braverex.sbl.braverex.adapter.PanchayatAdapter;
import braverex.sbl.braverex.adapter.RulesDirectionsAdapter;
import braverex.sbl.braverex.common.GetGrievanceOTP;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.database.PanchayatDBAdapter;
import braverex.sbl.braverex.database.RulesDirectionsCommitteeDBAdapter;
import braverex.sbl.braverex.database.UpdatedDateRulesDirectionsCommitteDBAdapter;
import braverex.sbl.braverex.imageloader.ImageLoader;
import braverex.sbl.braverex.model.GrievanceInfo;
import braverex.sbl.braverex.model.MemberInfo;
import braverex.sbl.braverex.model.NavDrawerItem;
import braverex.sbl.braverex.model.PanchayatModel;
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

@SuppressWarnings("deprecation")
public class MyContactList extends Activity {

	String CurrentDate;
	private RulesDirectionsInfo RulesProceduresInfo;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	// nav drawer title
	private CharSequence mTitle;
	// slide menu items
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;
	private ArrayList<NavDrawerItem> navDrawerItems;
	private NavDrawerListAdapter adapter;
	private boolean forwardingGrievance = false;
	SharedPreferences appPref;
	boolean isFirstTime = true;
	private GetGrievanceOTP getGrievanceOTP;
	private MemberInfo memberInfo;
	TextView listname;
	public ListView listView;
	private ImageLoader imageLoader;
	public ProgressDialog progressDialog;
	EditText panchayatET;
	AlertDialog alertDialog;
	private ArrayList<GrievanceInfo> selectedApplicationList;
	String[] fileName;
	private String filename;
	private String ConstituencyID;
	LinearLayout progressBar;
	ArrayList<PanchayatModel> getPanchayatCol;
	/**
	 * Length in milliseconds of the window in which a second back press exits; onBackPressed posts
	 * mExitRunnable with this delay.
	 */
	private static final long delay = 2000L;
	PanchayatDBAdapter panchayatDBAdapter;
	/**
	 * Set by the first back press while the drawer is open and cleared by mExitRunnable, so only a
	 * press inside the window reaches the exit branch.
	 */
	private boolean mRecentlyBackPressed = false;
	/**
	 * Set to null on the exit path of onBackPressed, which is why onDestroy checks for null before
	 * removing callbacks.
	 */
	private Handler mExitHandler = new Handler();
	PanchayatModel panchayatModel;
	protected boolean checkInternet;
	/**
	 * Assigned by Download_Pdf_new on its worker thread; load and load2 declare local finals of
	 * the same name, so their dialogs never read this field. The ONLINE buttons read pdfFilePath
	 * when clicked, so a later load or load2 call changes what an earlier dialog downloads.
	 */
	private File testPDFFile = null;
	// URL of the PDF
	String pdfFilePath = null;

	/**
	 * Clears the flag so that a press after the window opens the drawer or shows the toast again
	 * instead of exiting.
	 */
	private Runnable mExitRunnable = new Runnable() {

		@Override
		public void run() {
			mRecentlyBackPressed = false;
		}
	};

	/**
	 * Sets up the contact list, the drawer header and items, and the drawer toggle, then opens the
	 * drawer on first arrival.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycontactlist);

		// Later steps call getConstutuencyCode, getImageUrl and other getters on this object
		// without a null check, so a stored member must exist before this screen starts.
		memberInfo = new MemberInfoDbAdater(this).getMember();
		appPref = getSharedPreferences("isFirstTime", MODE_PRIVATE);
		isFirstTime = appPref.getBoolean("isFirstTime", true);
		getGrievanceOTP = new GetGrievanceOTP(this);
		selectedApplicationList = (ArrayList<GrievanceInfo>) getIntent()
				.getSerializableExtra("selectedApplicationsList");
		imageLoader = new ImageLoader(this);
		setTitle("Home|My Constituency List Contacts");

		listname = (TextView) findViewById(R.id.listname);
		listname.setText("My Constituency List Contacts");

		listView = (ListView) findViewById(R.id.contacts);

		progressBar = (LinearLayout) findViewById(R.id.progressbar_view);

		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// Network state is read once here; load, load2, listDialogPanchayat and the download task
		// all use this snapshot rather than checking again.
		checkInternet = new Configuration(getApplicationContext())
				.haveNetworkConnection();

		ConstituencyID = memberInfo.getConstutuencyCode();

		ArrayList<PanchayatModel> getMyPanchayatList = new ArrayList<>();
		new ArrayList<>();

		getPanchayatCol = new ArrayList<>();

		try {

			// A non-empty list would go straight into a PanchayatAdapter; otherwise the parser is
			// asked to fetch the list for this member's constituency code.
			if (getMyPanchayatList.size() == 0) {

				if (checkInternet) {
					// The parser gets this activity and progressBar, so the list contents and the
					// spinner are handled by the parser's code.
					JSONParser jsonparser = new JSONParser();
					jsonparser.ContactsMyPanchayat(MyContactList.this,
							ServiceURLs
									.GetMyPanchayatList(ConstituencyID),
							progressBar);
				} else {
					Toast.makeText(getApplicationContext(),
							"No Connection Available", Toast.LENGTH_SHORT)
							.show();
					// No request is made offline, so the spinner is hidden here.
					progressBar.setVisibility(View.GONE);

				}

			} else {
				PanchayatAdapter contactsMainAdapter = new PanchayatAdapter(this,
						getMyPanchayatList);
				listView.setAdapter(contactsMainAdapter);
				progressBar.setVisibility(View.GONE);

			}

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// A tapped row is read as a PanchayatModel, and its constituency code and name are passed
		// on as the group_id and name extras. overridePendingTransition(0, 0) turns off the switch
		// animation.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> par, View parent, int position,
									long arg3) {

				PanchayatModel constituency = (PanchayatModel) par
						.getItemAtPosition(position);
				String group_id = constituency.getConstituencyCode();
				String name = constituency.getConstituencyName();
				// Starting new intent
				Intent intent = new Intent(MyContactList.this,
						MyContactConstituencyListShowing.class);
				intent.putExtra("group_id", group_id);
				intent.putExtra("name", name);
				startActivity(intent);
				overridePendingTransition(0, 0);

			}

		});

		// load slide menu items
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);

		// Titles and icons are separate resource arrays, paired below by index.
		navMenuIcons = getResources().obtainTypedArray(
				R.array.nav_drawer_icons);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);

		// The header becomes row 0 of mDrawerList, so every drawer item sits one position below
		// its index in navDrawerItems. For example, title index 1 is clicked as position 2.
		View header = getLayoutInflater().inflate(R.layout.header, null);
		mDrawerList.addHeaderView(header);

		TextView name = (TextView) header.findViewById(R.id.name);
		TextView designation = (TextView) header.findViewById(R.id.desig);
		TextView email = (TextView) header.findViewById(R.id.email);
		TextView phone = (TextView) header.findViewById(R.id.phone);
		TextView aadharId = (TextView) header.findViewById(R.id.aadharid);
		ImageView circleView = (ImageView) header.findViewById(R.id.circleView);
		TextView constituency = (TextView) header.findViewById(R.id.constituency);

		// An empty image URL falls back to the bundled placeholder bitmap instead of a network
		// load.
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

		// Nineteen items are added, titles 0 to 18, each paired with an icon index that does not
		// follow title order; titles 6 and 10 both use icon 5. The -1 is the value getResourceId
		// returns when that index holds no resource.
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
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[9], navMenuIcons
				.getResourceId(18, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[10], navMenuIcons
				.getResourceId(5, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[11], navMenuIcons
				.getResourceId(16, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[12], navMenuIcons
				.getResourceId(7, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[13], navMenuIcons
				.getResourceId(14, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[14], navMenuIcons
				.getResourceId(9, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[15], navMenuIcons
				.getResourceId(10, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[16], navMenuIcons
				.getResourceId(11, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[17], navMenuIcons
				.getResourceId(12, -1)));
		// All getResourceId calls must come before recycle, because a TypedArray cannot be read
		// after it is recycled.
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[18], navMenuIcons
				.getResourceId(13, -1)));
		// Recycle the typed array
		navMenuIcons.recycle();

		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

		// setting the nav drawer list adapter
		adapter = new NavDrawerListAdapter(getApplicationContext(),
				navDrawerItems);
		mDrawerList.setAdapter(adapter);

		// The toggle swaps the action bar title between the screen title when closed and "Home"
		// when open. invalidateOptionsMenu makes the framework call onPrepareOptionsMenu again.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer, R.string.app_name,
				R.string.app_name) {
			public void onDrawerClosed(View view) {
				getActionBar().setTitle("Home|My Constituency List Contacts");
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

		// The drawer opens automatically only while the static AppConst.userComingFirstTime flag
		// is true. Several drawer branches set it to false before leaving, so returning to this
		// screen after them leaves the drawer closed.
		if (!mDrawerLayout.isDrawerOpen(Gravity.START) && AppConst.userComingFirstTime) {
			mDrawerLayout.openDrawer(mDrawerList);
			setTitle("Home");
		} else {
			mDrawerLayout.closeDrawer(mDrawerList);
		}
	}

	/**
	 * Removes a pending reset so the runnable does not fire after the activity is gone; the exit
	 * path has already nulled the handler.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mExitHandler != null) {
			mExitHandler.removeCallbacks(mExitRunnable);
		}

	}

	/**
	 * Works in three states. With the drawer closed, the first press opens it. With the drawer
	 * open and no recent press, the flag is set, a toast is shown and a reset is scheduled. A
	 * press inside the window exits. Example: a press at 0 s with the drawer open arms the flag,
	 * and a press at 1.5 s exits; a press at 2.5 s instead arms it again.
	 */
	@Override
	public void onBackPressed() {
		if (mRecentlyBackPressed) {
			mExitHandler.removeCallbacks(mExitRunnable);
			// The pending reset is removed before the handler is dropped, so the flag cannot
			// change during the exit.
			mExitHandler = null;
			super.onBackPressed();
			// After finishing through super, a HOME intent with NEW_TASK brings up the launcher.
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
		} else {
			if(!mDrawerLayout.isDrawerOpen(Gravity.START)){
				mDrawerLayout.openDrawer(mDrawerList);
			} else {
				mRecentlyBackPressed = true;
				Toast.makeText(this, "Press Again To Exit",
						Toast.LENGTH_SHORT).show();
				mExitHandler.postDelayed(mExitRunnable, delay);
			}

		}

	}

	/**
	 * Returns true without inflating any menu resource.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The toggle gets the first chance so the home icon opens and closes the drawer; other
		// items fall through to the switch.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;

		} else {
			switch (item.getItemId()) {

			// Starts a generic-contacts request through the parser, which is given progressBar.
			case R.id.action_settings: {

				JSONParser jsonparser = new JSONParser();
				jsonparser.ContactsGenericmain(MyContactList.this,
						ServiceURLs.GetGenericContacts(), progressBar);

				break;

			}

			default:
				break;
			}
			return super.onOptionsItemSelected(item);
		}

	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		mDrawerLayout.isDrawerOpen(mDrawerList);
		return super.onPrepareOptionsMenu(menu);

	}

	/**
	 * Stores the title in mTitle and pushes it to the action bar, so calling setTitle before
	 * getActionBar can return a bar would fail.
	 */
	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	/**
	 * The toggle icon has to be synced after restore, or it can show the wrong open or closed
	 * state.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	/**
	 * Slide menu item click listener
	 * */
	private class SlideMenuClickListener implements AdapterView.OnItemClickListener {
		/**
		 * Positions count the header as 0, so position p is navDrawerItems index p - 1. Each
		 * position has its own if, and at most one matches; a position without a branch, such as
		 * the header, does nothing.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {

			// handle item selection depending on which button was clicked
			Bundle args = new Bundle();
			args.putInt("position", position);

			// A designation exactly equal to "Speaker" (case-sensitive) opens SpeakerSessionpage;
			// every other value opens SessionPage.
			if (position == 2) {

				if(memberInfo.getDesignation().equals("Speaker")){
					Intent intent = new Intent(MyContactList.this,
							SpeakerSessionpage.class);
					startActivity(intent);
					finish();
				}else{
					Intent intent = new Intent(MyContactList.this,
							SessionPage.class);
					startActivity(intent);
					finish();
				}

			}

			if (position == 3) {

				Intent intent = new Intent(MyContactList.this,
						BILLSIntroduced.class);
				startActivity(intent);
				finish();
			}

			if (position == 4) {

				Intent intent = new Intent(MyContactList.this,
						BILLSDiscused.class);
				startActivity(intent);
				finish();
			}

			// Most branches call finish, so back from the target screen does not return here.
			// Positions 18 and 19 start their screen without finishing, so this screen stays
			// underneath.
			if (position == 7) {

				Intent intent = new Intent(MyContactList.this,
						CommiteeReports.class);
				startActivity(intent);

				AppConst.userComingFirstTime = false;

				finish();
			}
			// Position 8 opens the second rules record through load2, and position 9 opens the
			// first through load.
			if (position == 8) {

				load2();

			}
			if (position == 9) {

				load();

			}

			if (position == 10) {
				Intent intent = new Intent(MyContactList.this,
						RulesDirections.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				finish();
			}

			if (position == 11) {

				Intent intent = new Intent(MyContactList.this,
						Notification.class);
				startActivity(intent);

				AppConst.userComingFirstTime = false;

				finish();

			}

			if (position == 12) {

				Intent intent = new Intent(MyContactList.this,
						NewsBulletin.class);
				startActivity(intent);

				AppConst.userComingFirstTime = false;

				finish();

			}

			if (position == 13) {

				Intent intent = new Intent(MyContactList.this,
						BudgetActivity.class);
				startActivity(intent);

				AppConst.userComingFirstTime = false;

				finish();
			}

			if (position == 14) {

				Intent intent = new Intent(MyContactList.this, MemberAminityServices.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				finish();

			}

			if (position == 16) {

				Intent intent = new Intent(MyContactList.this,
						GenericContactsMainList.class);
				intent.putExtra("forwardingGrievance", false);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				finish();

			}

			// Only closes the drawer; no other screen is started.
			if (position == 17) {

				mDrawerLayout.closeDrawer(mDrawerList);

			}

			if (position == 18) {
				Intent intent = new Intent(MyContactList.this, Deletion.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;

			}

			if (position == 19) {
				Intent intent = new Intent(MyContactList.this,
						eVidhanAbout.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;

			}

		}
	}

	/**
	 * Shows a dialog that cannot be dismissed by the user, held in the activity's progressDialog
	 * field, so the caller must dismiss it.
	 */
	public void progress() {

		progressDialog = ProgressDialog
				.show(this, "Updating... Please wait...", "In Progress", false,
						false);
		progressDialog.setCancelable(false);// disables backbutton

	}

	/**
	 * Opens the first record of the rules table as a PDF, or fetches the table when it is empty.
	 */
	private void load() {

		try {

			UpdatedDateRulesDirectionsCommitteDBAdapter updateDateRulesProceduresBAdapter = new UpdatedDateRulesDirectionsCommitteDBAdapter(
					this);
			UpdatedInfo updatedInfo = updateDateRulesProceduresBAdapter
					.getUpdatedDate();

			// If no updated-date row exists, a blank UpdatedInfo is inserted and CurrentDate keeps
			// its previous value.
			if (updatedInfo != null) {
				CurrentDate = updatedInfo.getLastUpdated();
			} else {
				UpdatedInfo updatedInfo1 = new UpdatedInfo();
				updateDateRulesProceduresBAdapter
						.addUpdatedDateRulesDirecCommittDetailsInDB(updatedInfo1);
			}

			RulesDirectionsCommitteeDBAdapter RulesProceduresDBAdapter = new RulesDirectionsCommitteeDBAdapter(
					this);
			ArrayList<RulesDirectionsInfo> RulesDirecCol = RulesProceduresDBAdapter
					.getRulesDirecCommittee();

			// With an empty table and a connection, only the fetch is started; no document is
			// opened during this call.
			if (RulesDirecCol.size() == 0) {

				if (checkInternet) {
					JSONParser jsonparser = new JSONParser();
					jsonparser
							.getRulesDirectionsCommitee(
									MyContactList.this,
									ServiceURLs
											.GetRulesDirectionsCommitteeURL(),
									progressBar);

					System.out
							.println("--ServiceURLs.GetDescriptionVidhanSabhaCommitte()--"
									+ ServiceURLs
											.GetDescriptionVidhanSabhaCommitte());
				} else {
					Toast.makeText(getApplicationContext(),
							" No Connection Available", Toast.LENGTH_SHORT)
							.show();
					progressBar.setVisibility(View.GONE);

				}

			} else {

				new RulesDirectionsAdapter(this, RulesDirecCol);

				// Uses the record at index 0, while load2 uses index 1.
				RulesProceduresInfo = RulesDirecCol.get(0);
				pdfFilePath = RulesProceduresInfo.getSignedFilePath();
				System.out.println("--pdfFilePathpdfFilePath--" + pdfFilePath);

				if (RulesProceduresInfo.getSignedFilePath().length() != 0) {

					fileName = RulesProceduresInfo.getSignedFilePath()
							.split("/");

					String year = "";
					String monthName = "";
					// Month and year are taken only when the split path has at least four
					// segments. With fewer, the name is just the last segment: "docs/rules.pdf"
					// gives "rules.pdf".
					if (fileName.length >= 4) {
						year = fileName[fileName.length - 2];
						monthName = fileName[fileName.length - 3];
					}

					String details = fileName[fileName.length - 1];
					filename = monthName + year + details;

					// Cache path is the fixed prefix with the derived name appended and no
					// separator in between. A path ending in /March/2019/rules.pdf maps to
					// /sdcard/.braveRex/RulesProceduresCommitteMarch2019rules.pdf.
					final File testPDFFile = new File(
							"/sdcard/.braveRex/RulesProceduresCommitte"
									+ filename);
					// If a cached copy exists, the user chooses between opening it, deleting it
					// and downloading again; without one, the download starts at once.
					if (testPDFFile.exists()) {

						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								this);
						// set title
						alertDialogBuilder.setTitle("Fetch Documents From...!");

						// set dialog message
						alertDialogBuilder
								.setPositiveButton("OFFLINE",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int id) {
												if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {

													Uri pdfURI = FileProvider.getUriForFile(
															getApplicationContext(),
															getApplicationContext().getPackageName()
																	+ ".provider",
															testPDFFile);

													Intent pdfIntent = new Intent(
															Intent.ACTION_VIEW);
													pdfIntent.setDataAndType(
															pdfURI,
															"application/pdf");
													pdfIntent
															.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
													pdfIntent
															.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

													try {
														startActivity(pdfIntent);
													} catch (ActivityNotFoundException e) {
														Toast.makeText(
																MyContactList.this,
																"No Application available to view PDF",
																Toast.LENGTH_LONG)
																.show();
													}
												} else {

													Uri path = Uri
															.fromFile(testPDFFile);
													Intent pdfIntent = new Intent(
															Intent.ACTION_VIEW);
													pdfIntent.setDataAndType(
															path,
															"application/pdf");
													pdfIntent
															.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

													try {
														startActivity(pdfIntent);
													} catch (ActivityNotFoundException e) {
														Toast.makeText(
																MyContactList.this,
																"No Application available to view PDF",
																Toast.LENGTH_LONG)
																.show();
													}
												}

											}

										})
								.setNeutralButton("DELETE",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int id) {
												// Deleting only removes the cached file; nothing is
												// downloaded again until the entry is chosen once
												// more.
												testPDFFile.delete();
												Toast.makeText(
														MyContactList.this,
														"Document has been Deleted.",
														Toast.LENGTH_SHORT)
														.show();

											}

										})
								.setNegativeButton("ONLINE",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int id) {

												// The download task derives the same cache name, so
												// a new download overwrites the cached copy.
												Download_Pdf_new pl = new Download_Pdf_new();
												pl.execute(pdfFilePath);
												Log.v("Pdf_url", pdfFilePath);
											}

										});

						// create alert dialog
						AlertDialog alertDialog = alertDialogBuilder.create();

						// show it
						alertDialog.show();

					} else {

						Download_Pdf_new pl = new Download_Pdf_new();
						pl.execute(pdfFilePath);
						Log.v("Pdf_url", pdfFilePath);

					}

				} else {
					Toast.makeText(getApplicationContext(),
							"No Files found",
							Toast.LENGTH_SHORT).show();
					progressBar.setVisibility(View.GONE);

				}

				// Hides the spinner on every branch for a non-empty table, including right after a
				// download has been started.
				progressBar.setVisibility(View.GONE);

			}

		} catch (Exception e) {
			// Any failure, such as a null path or an index error, is only printed.
			e.printStackTrace();
		}

	}

	/**
	 * Same flow as load, but it opens the record at index 1. A table with a single row throws
	 * IndexOutOfBoundsException, which the catch below only prints.
	 */
	private void load2() {

		try {

			UpdatedDateRulesDirectionsCommitteDBAdapter updateDateRulesProceduresBAdapter = new UpdatedDateRulesDirectionsCommitteDBAdapter(
					this);
			UpdatedInfo updatedInfo = updateDateRulesProceduresBAdapter
					.getUpdatedDate();

			if (updatedInfo != null) {
				CurrentDate = updatedInfo.getLastUpdated();
			} else {
				UpdatedInfo updatedInfo1 = new UpdatedInfo();
				updateDateRulesProceduresBAdapter
						.addUpdatedDateRulesDirecCommittDetailsInDB(updatedInfo1);
			}

			RulesDirectionsCommitteeDBAdapter RulesProceduresDBAdapter = new RulesDirectionsCommitteeDBAdapter(
					this);
			ArrayList<RulesDirectionsInfo> RulesDirecCol = RulesProceduresDBAdapter
					.getRulesDirecCommittee();

			if (RulesDirecCol.size() == 0) {

				if (checkInternet) {
					JSONParser jsonparser = new JSONParser();
					jsonparser
							.getRulesDirectionsCommitee(
									MyContactList.this,
									ServiceURLs
											.GetRulesDirectionsCommitteeURL(),
									progressBar);

					System.out
							.println("--ServiceURLs.GetDescriptionVidhanSabhaCommitte()--"
									+ ServiceURLs
											.GetDescriptionVidhanSabhaCommitte());
				} else {
					Toast.makeText(getApplicationContext(),
							" No Connection Available", Toast.LENGTH_SHORT)
							.show();
					progressBar.setVisibility(View.GONE);

				}

			} else {

				new RulesDirectionsAdapter(this, RulesDirecCol);

				// Second record, which backs drawer position 8.
				RulesProceduresInfo = RulesDirecCol.get(1);
				pdfFilePath = RulesProceduresInfo.getSignedFilePath();
				System.out.println("--pdfFilePathpdfFilePath--" + pdfFilePath);

				if (RulesProceduresInfo.getSignedFilePath().length() != 0) {

					fileName = RulesProceduresInfo.getSignedFilePath()
							.split("/");

					String year = "";
					String monthName = "";
					if (fileName.length >= 4) {
						year = fileName[fileName.length - 2];
						monthName = fileName[fileName.length - 3];
					}

					String details = fileName[fileName.length - 1];
					filename = monthName + year + details;

					final File testPDFFile = new File(
							"/sdcard/.braveRex/RulesProceduresCommitte"
									+ filename);
					if (testPDFFile.exists()) {

						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								this);
						// set title
						alertDialogBuilder.setTitle("Fetch Documents From...!");

						// set dialog message
						alertDialogBuilder
								.setPositiveButton("OFFLINE",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int id) {
												if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {

													Uri pdfURI = FileProvider.getUriForFile(
															getApplicationContext(),
															getApplicationContext().getPackageName()
																	+ ".provider",
															testPDFFile);

													Intent pdfIntent = new Intent(
															Intent.ACTION_VIEW);
													pdfIntent.setDataAndType(
															pdfURI,
															"application/pdf");
													pdfIntent
															.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
													pdfIntent
															.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

													try {
														startActivity(pdfIntent);
													} catch (ActivityNotFoundException e) {
														Toast.makeText(
																MyContactList.this,
																"No Application available to view PDF",
																Toast.LENGTH_LONG)
																.show();
													}
												} else {

													Uri path = Uri
															.fromFile(testPDFFile);
													Intent pdfIntent = new Intent(
															Intent.ACTION_VIEW);
													pdfIntent.setDataAndType(
															path,
															"application/pdf");
													pdfIntent
															.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

													try {
														startActivity(pdfIntent);
													} catch (ActivityNotFoundException e) {
														Toast.makeText(
																MyContactList.this,
																"No Application available to view PDF",
																Toast.LENGTH_LONG)
																.show();
													}
												}

											}

										})
								.setNeutralButton("DELETE",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int id) {
												testPDFFile.delete();
												Toast.makeText(
														MyContactList.this,
														"Document has been Deleted.",
														Toast.LENGTH_SHORT)
														.show();

											}

										})
								.setNegativeButton("ONLINE",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int id) {

												Download_Pdf_new pl = new Download_Pdf_new();
												pl.execute(pdfFilePath);
												Log.v("Pdf_url", pdfFilePath);
											}

										});

						// create alert dialog
						AlertDialog alertDialog = alertDialogBuilder.create();

						// show it
						alertDialog.show();

					} else {

						Download_Pdf_new pl = new Download_Pdf_new();
						pl.execute(pdfFilePath);
						Log.v("Pdf_url", pdfFilePath);

					}

				} else {
					Toast.makeText(getApplicationContext(),
							"No Files found",
							Toast.LENGTH_SHORT).show();
					progressBar.setVisibility(View.GONE);

				}

				progressBar.setVisibility(View.GONE);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Starts a fetch for the member's constituency, then reads the locally stored collection to
	 * decide how panchayatET responds to taps.
	 */
	public void loadPanchayat(String PanchayatID) {
		JSONParser jsonparser = new JSONParser();

		jsonparser.ContactsMyPanchayat(MyContactList.this,
				ServiceURLs.GetMyPanchayatList(ConstituencyID),progressBar);
		try {
			panchayatDBAdapter = new PanchayatDBAdapter(this); 
			getPanchayatCol = panchayatDBAdapter.getDistrictGroups();
			System.out.println("-first-1 getPanchayatCol-"+getPanchayatCol);
			if(getPanchayatCol.size()==0){
				jsonparser.ContactsMyPanchayat(MyContactList.this,
						ServiceURLs.GetMyPanchayatList(ConstituencyID),progressBar);

				// With nothing stored yet, a second fetch is started and the tap handler rereads
				// the table each time, showing "Please Wait" until rows appear.
				panchayatET.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// This local list shadows the field, so each tap picks up rows saved
							// after the fetch finishes.
							ArrayList<PanchayatModel> getPanchayatCol = panchayatDBAdapter
									.getDistrictGroups();
							if (getPanchayatCol.size() != 0) {
								listDialogPanchayat("Select your Panchayat",
										getPanchayatCol);
							} else {
								Toast.makeText(MyContactList.this, "Please Wait",
										Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}


					}
				});

			}else{
				// Rows already exist, so the tap handler shows the field collection as it stands
				// when tapped.
				panchayatET.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listDialogPanchayat("Select your Panchayat",
								getPanchayatCol);
						System.out.println("-first-click panchayatET-"
								+ getPanchayatCol);
					}
				});	

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each call also starts another fetch when online. It then builds a dialog listing the given
	 * collection and writes the chosen name into panchayatET.
	 */
	public void listDialogPanchayat(String header,
									ArrayList<PanchayatModel> getConstituencyCol) {
		System.out.println("---call 2");
		if (checkInternet) {
			JSONParser jsonparser = new JSONParser();

			jsonparser.ContactsMyPanchayat(MyContactList.this,
					ServiceURLs.GetMyPanchayatList(ConstituencyID),progressBar);

		} else {
			Toast.makeText(getApplicationContext(),
					"No Connection Available", Toast.LENGTH_SHORT).show();
			progressBar.setVisibility(View.GONE);
		}
		System.out.println("---call 3" + getConstituencyCol);
		System.out.println("---call 3" + getConstituencyCol.size());
		LayoutInflater inflater = (LayoutInflater) 
				getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.filter_list_layout_dialog,null);

		TextView dialog_header = (TextView) layout
				.findViewById(R.id.dialog_header);
		ListView list_item = (ListView) layout.findViewById(R.id.list_item);
		ArrayList<String> year_list = new ArrayList<>();
		for (int i = 0; i < getConstituencyCol.size(); i++) {
			year_list.add(getConstituencyCol.get(i).getConstituencyName());

		}

		// The dialog rows come from PanchayatAdapter over the passed collection, not from a list
		// of names.
		PanchayatAdapter panchayatAdapter = new PanchayatAdapter(this,
				getConstituencyCol);
		list_item.setAdapter(panchayatAdapter);
		panchayatAdapter.notifyDataSetChanged();

		dialog_header.setText(header);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);
		// Kept in a field so the row listener can dismiss the dialog that is showing.
		alertDialog = builder.create();
		alertDialog.show();

		// The chosen row is saved in panchayatModel and its name is copied into the text field
		// before the dialog closes.
		list_item.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
									int position, long id) {
				try {
					panchayatModel = (PanchayatModel) parent
							.getItemAtPosition(position);
					panchayatET.setText(String.valueOf(panchayatModel
							.getConstituencyName()));
					System.out.println("-Panchyat PanchayatID-jdoe"
							+ panchayatModel.getConstituencyName());

					alertDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Downloads the PDF at the given URL into the shared cache path and then opens it with a
	 * viewer app. All UI work is posted through runOnUiThread. This progressDialog shadows the
	 * activity field of the same name.
	 */
	class Download_Pdf_new extends AsyncTask<String, String, String> {
		private ProgressDialog progressDialog;
		String result = null;

		/**
		 * f_url[0] is the signed file URL; the method always returns null.
		 */
		@Override
		protected String doInBackground(final String... f_url) {
			int count;
			try {
				// Builds the file name with the same month, year and last-segment rule as load and
				// load2, so the file written here is the one they later find.
				String[] fileName = f_url[0].split("/");
				String file1 = "";
				String file2 = "";
				if (fileName.length >= 4) {
					file1 = fileName[fileName.length - 2];
					file2 = fileName[fileName.length - 3];
				}
				String file3 = fileName[fileName.length - 1];
				String filename = file2 + file1 + file3;

				testPDFFile = new File(
						"/sdcard/.braveRex/RulesProceduresCommitte"
								+ filename);
				// Uses the snapshot taken in onCreate; when offline, only a "No Documents
				// Available" toast is shown.
				if (checkInternet) {
					// doInBackground runs on a worker thread, so the dialog is created and shown
					// on the UI thread. Cancel calls cancel(true), which sets isCancelled for the
					// copy loop, and deletes the file.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {

							progressDialog = new ProgressDialog(
									MyContactList.this);
							progressDialog
									.setMessage("Downloading file.....               Please wait...");
							progressDialog.setCancelable(false);
							progressDialog.setButton(
									ProgressDialog.BUTTON_NEGATIVE, "Cancel",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											Download_Pdf_new.this
													.cancel(true);
											testPDFFile.delete();

										}
									});
							progressDialog.show();
						}
					});
					// The content length is read for progress; a length of 0 makes the long
					// division in the loop throw ArithmeticException, which ends in the outer
					// catch.
					URL url = new URL(f_url[0]);
					URLConnection conection = url.openConnection();
					conection.connect();
					// this will be useful so that you can show a tipical 0-100%
					// progress bar
					int lenghtOfFile = conection.getContentLength();
					// download the file
					InputStream input = null;
					OutputStream output = null;
					boolean complete = false;
					// Reads through an 8 KB buffer and writes to a FileOutputStream, which creates
					// or truncates the cache file; a missing parent directory makes the
					// constructor throw.
					try {
						input = new BufferedInputStream(url.openStream(),
								8192);
						// Output stream
						output = new FileOutputStream(
								"/sdcard/.braveRex/RulesProceduresCommitte"
										+ filename);
						byte data[] = new byte[1024];

						long total = 0;

						// Copies 1 KB chunks and stops at the next chunk after a cancel. Progress
						// is sent as a whole percentage of the reported length.
						while ((count = input.read(data)) != -1) {
							if (isCancelled()) {
								break;
							}
							total += count;
							// publishing the progress....
							publishProgress("" + (int) ((total * 100) / lenghtOfFile));
							// writing data to file
							output.write(data, 0, count);
						}

						// flushing output
						output.flush();
						// complete is true only when the loop ended without a cancel, so the
						// finally block deletes a partial file after a cancel or an exception
						// mid-copy.
						complete = !isCancelled();
					} finally {
						// closing streams
						try {
							// The nested finally closes the input even if closing the output
							// throws.
							if (output != null) {
								output.close();
								if (!complete) {
									testPDFFile.delete();
								}
							}
						} finally {
							if (input != null) {
								input.close();
							}
						}
					}

					// Toasts here go through runOnUiThread because this code still runs on the
					// worker thread.
					if (testPDFFile.exists()) {
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {

							Uri pdfURI = FileProvider.getUriForFile(
									getApplicationContext(),
									getApplicationContext().getPackageName()
											+ ".provider", testPDFFile);

							Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
							pdfIntent.setDataAndType(pdfURI, "application/pdf");
							pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
							pdfIntent
									.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

							try {
								startActivity(pdfIntent);
							} catch (ActivityNotFoundException e) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(MyContactList.this,
												"No Application available to view PDF",
												Toast.LENGTH_LONG).show();
									}
								});
							}
						} else {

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
										Toast.makeText(MyContactList.this,
												"No Application available to view PDF",
												Toast.LENGTH_LONG).show();
									}
								});
							}
						}

					}

				} else {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(MyContactList.this,
									"No Documents Available", Toast.LENGTH_LONG)
									.show();

						}
					});
				}
			} catch (Exception e) {
				// A user cancel has already deleted the file and gets no failure toast; any other
				// error shows one.
				if (!isCancelled()) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(MyContactList.this,
									"Download failed. Please try again.",
									Toast.LENGTH_LONG).show();
						}
					});
				}
				Log.e("Error: ", String.valueOf(e.getMessage()));
			}

			// Posted on every path (success, offline or failure); the null check covers the
			// offline path, where no dialog was created.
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

}
