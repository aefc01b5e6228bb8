/*
 * Shows the signed-in member's list of offices and institutions, with a navigation drawer for
 * moving to the other screens. onCreate loads the member record from the local database, asks
 * JSONParser to fetch the list from the service when a network is available, and shows rows
 * already stored by PMISMainDBAdapter if there are any. Tapping a row opens PMISOffices with that
 * row's department id and name. The drawer header shows the member's details, and each drawer item
 * starts another activity. Pressing back first opens the drawer, then needs a second press within
 * two seconds before the app exits to the home screen.
 */
package braverex.sbl.braverex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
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
import braverex.sbl.braverex.adapter.NavDrawerListAdapter;
import braverex.sbl.braverex.adapter.PMISAdapter;
import braverex.sbl.braverex.common.GetGrievanceOTP;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.database.PMISMainDBAdapter;
import braverex.sbl.braverex.imageloader.ImageLoader;
import braverex.sbl.braverex.model.MemberInfo;
import braverex.sbl.braverex.model.NavDrawerItem;
import braverex.sbl.braverex.model.PMISInfo;

import java.util.ArrayList;

public class PMISMain extends Activity{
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
	public  ProgressDialog progressDialog;
	public ListView listView;
	private MemberInfo memberInfo;
	private PMISInfo pMISInfo;
	private ImageLoader imageLoader;
	LinearLayout progressBar;
	SharedPreferences appPref;
	boolean isFirstTime = true;
	protected boolean checkInternet;
	TextView listname;
	private GetGrievanceOTP getGrievanceOTP;
	TextView lastupdated;
	/**
	 * Length of the exit window in milliseconds: a second back press must come within 2000 ms of
	 * the first.
	 */
	private static final long delay = 2000L;
	/**
	 * Set by the first back press while the drawer is open, and cleared by mExitRunnable when the
	 * window ends.
	 */
	private boolean mRecentlyBackPressed = false;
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
		setContentView(R.layout.pmis);
		// The member record supplies the member code used in every service URL and the details
		// shown in the drawer header.
		MemberInfoDbAdater memberInfoDbAdapter = new MemberInfoDbAdater(this);
		memberInfo=memberInfoDbAdapter.getMember();
		appPref = getSharedPreferences("isFirstTime", 0);
		isFirstTime = appPref.getBoolean("isFirstTime", true);
		getGrievanceOTP = new GetGrievanceOTP(this);
		imageLoader = new ImageLoader(this);
		setTitle("Home|Offices/Institutions");
		listname=(TextView) findViewById(R.id.listname);
        // For example, constituency name "North" with code "12" shows
        // "Offices/Institutions(North-12)".
        listname.setText("Offices/Institutions("+ memberInfo.getConstituencyName() +"-"+ memberInfo.getConstutuencyCode()+")");

		lastupdated=(TextView) findViewById(R.id.movingtext);
		listView = (ListView) findViewById(R.id.Bills);
		progressBar = (LinearLayout)findViewById(R.id.progressbar_view);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// Fetching of data here
		Configuration c= new Configuration(getApplicationContext());
		checkInternet = c.haveNetworkConnection();
		if(checkInternet){
			JSONParser jsonparser= new JSONParser();
			// The request URL is the service base followed by "/" and the member code; progressBar
			// is passed so the parser can control the loading view.
			jsonparser.PMISMainList(this, ServiceURLs.GetPMISMAIN() +"/"+ memberInfo.getMemberCode(), progressBar);
		}
		else{
			Toast.makeText(getApplicationContext(), "No Connection Available", Toast.LENGTH_SHORT).show();
			progressBar.setVisibility(View.GONE);
		}

		PMISMainDBAdapter pMISMainDBAdapter = new PMISMainDBAdapter(this);
		try{
			// Rows stored locally are shown at once; the list is fetched again only when nothing
			// has been stored yet.
			ArrayList<PMISInfo> getPMISMainCol =pMISMainDBAdapter.getPMISGroups();
			if(getPMISMainCol.size()==0)
			{
				if(checkInternet)
				{
					JSONParser jsonparser= new JSONParser();
					jsonparser.PMISMainList(this, ServiceURLs.GetPMISMAIN() +"/"+ memberInfo.getMemberCode(), progressBar);
				}
				else
				{
					
					Toast.makeText(getApplicationContext(), "No Connection Available", Toast.LENGTH_SHORT).show();
					progressBar.setVisibility(View.GONE);
				}
			}
			else{
				PMISAdapter pMISAdapter = new PMISAdapter(this, getPMISMainCol);
				listView.setAdapter(pMISAdapter);
				// Hides the loading view because local rows are already showing.
				progressBar.setVisibility(View.GONE);
			}
		}catch(Exception e){
			// Any error reading the local rows is only printed, and setup goes on so the drawer is
			// still built.
			e.printStackTrace();
		}
		listView = (ListView) findViewById(R.id.Bills);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// model of selected item {this is the item which we are passing to detailed view}
				pMISInfo  = (PMISInfo) adapterView.getItemAtPosition(position);
				String id1  = pMISInfo.getDeptId();
				// Creating new intent
				Intent intent = new Intent(PMISMain.this, PMISOffices.class);
				// PMISOffices reads these two extras by the keys "group_id" and "group_name".
				intent.putExtra("group_id", pMISInfo.getDeptId());
				intent.putExtra("group_name", pMISInfo.getDeptName());

				startActivity(intent);
			}
		});

		// below title array used to get the title of navigation item
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);

		// nav drawer icons from resources
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView)findViewById(R.id.list_slidermenu);

		// calling below method to add navigation header to list view
		View header = getLayoutInflater().inflate(R.layout.header, null);
		// Because the header is added, it occupies list position 0 and the first drawer item is at
		// position 1, which SlideMenuClickListener relies on.
		mDrawerList.addHeaderView(header);
		TextView name = (TextView) header.findViewById(R.id.name);
		TextView designation = (TextView) header.findViewById(R.id.desig);
		TextView email= (TextView) header.findViewById(R.id.email);
		TextView phone= (TextView) header.findViewById(R.id.phone);
		TextView aadharId= (TextView) header.findViewById(R.id.aadharid);
		ImageView circleView = (ImageView)header.findViewById(R.id.circleView);
		// If the member has no image URL, a bundled placeholder picture is shown instead.
		if(!memberInfo.getImageUrl().isEmpty()){
			imageLoader.DisplayCircleImage(memberInfo.getImageUrl(), circleView, null, null, false);
		}
		else{
			// default picture when the member has no image
			Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.imageless);
			circleView.setImageBitmap(b);
		}
		name.setText(memberInfo.getName());
		designation.setText(memberInfo.getDesignation());
		email.setText(memberInfo.getEmail());
		phone.setText(memberInfo.getMobile());
		aadharId.setText(memberInfo.getAadharID());

		navDrawerItems = new ArrayList<NavDrawerItem>();

		// adding nav drawer items to array
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons.getResourceId(2, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons.getResourceId(4, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(17, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[6], navMenuIcons.getResourceId(5, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[7], navMenuIcons.getResourceId(15, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[8], navMenuIcons.getResourceId(6, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[9], navMenuIcons.getResourceId(13, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[10], navMenuIcons.getResourceId(8, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[11], navMenuIcons.getResourceId(9, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[12], navMenuIcons.getResourceId(10, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[13], navMenuIcons.getResourceId(12, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[14], navMenuIcons.getResourceId(19, -1)));

		// Recycle the typed array
		navMenuIcons.recycle();
		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

		// setting the nav drawer list adapter
		adapter = new NavDrawerListAdapter(getApplicationContext(),
				navDrawerItems);
		mDrawerList.setAdapter(adapter);
		// The toggle changes the action bar title when the drawer opens or closes and calls
		// invalidateOptionsMenu, so onPrepareOptionsMenu runs again and the refresh action is
		// shown or hidden.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_drawer, R.string.app_name, // nav menu toggle icon
				R.string.app_name // nav drawer open - description for
				// accessibility
				){
			public void onDrawerClosed(View view) {
				getActionBar().setTitle("Home|Offices/Institutions");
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

		// The drawer starts open only when the shared AppConst.userComingFirstTime flag is set;
		// otherwise it starts closed.
		if (!mDrawerLayout.isDrawerOpen(Gravity.START) && AppConst.userComingFirstTime) {
			mDrawerLayout.openDrawer(mDrawerList);
			setTitle("Home"); // intially setting home title as drawer is opened
		} else{
			mDrawerLayout.closeDrawer(mDrawerList);
		}
	}
	@Override
    protected void onDestroy() {
          super.onDestroy();
          // onBackPressed sets mExitHandler to null before exiting, so this check stops a
          // NullPointerException when the activity is destroyed afterwards.
          if (mExitHandler != null) {
                mExitHandler.removeCallbacks(mExitRunnable);
          } 
 }
	
	public void onBackPressed() {
		
		  // A second press inside the window cancels the pending reset and exits to the launcher's
		  // home screen, whatever state the drawer is in.
		  if (mRecentlyBackPressed) {
	            mExitHandler.removeCallbacks(mExitRunnable);
	            mExitHandler = null;
	            super.onBackPressed();
	            Intent startMain = new Intent(Intent.ACTION_MAIN);
	            startMain.addCategory(Intent.CATEGORY_HOME);
	            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            startActivity(startMain);

	        }  
		  else if (!mDrawerLayout.isDrawerOpen(Gravity.START)) {
	            mDrawerLayout.openDrawer(mDrawerList);
	      } else {
	            // When the drawer is already open, a first back press starts the two-second
	            // window, and mExitRunnable clears it if no second press comes.
	            mRecentlyBackPressed = true;
	            Toast.makeText(this, "Press Again To Exit", Toast.LENGTH_SHORT).show();           
	            mExitHandler.postDelayed(mExitRunnable, delay);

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
		// toggle nav drawer on selecting action bar app icon/title
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			// Lets the drawer toggle handle the home icon so that tapping it opens or closes the
			// drawer.
			return true;
		}
		// Handle action bar actions click
		switch (item.getItemId()) {
		// The settings action fetches the list again from the service, using the same URL as
		// onCreate.
		case R.id.action_settings:
			JSONParser jsonparser= new JSONParser();
			jsonparser.PMISMainList(this, ServiceURLs.GetPMISMAIN() +"/"+ memberInfo.getMemberCode(), progressBar);
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Called when invalidateOptionsMenu() is triggered
	 */

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// if nav drawer is opened, hide the action items
		boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
		// The refresh action is hidden while the drawer is open and shown again when it closes.
		menu.findItem(R.id.action_settings).setVisible(!drawerOpen);
		return super.onPrepareOptionsMenu(menu);
	}
	@Override
	public void setTitle(CharSequence title) {
		// mTitle keeps the last title set, and the action bar shows it.
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during
	 * onPostCreate() and onConfigurationChanged()...
	 */

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// syncState has to run after the state is restored so the toggle icon matches whether the
		// drawer is open.
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	private class SlideMenuClickListener implements
	ListView.OnItemClickListener{
		@Override           
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// This bundle holds the position but is never passed to the activities started below.
			Bundle args = new Bundle();
			args.putInt("position", position);


			// Positions are counted with the header at 0, so position 2 is the second drawer item,
			// navMenuTitles[1]; a Speaker gets a separate session screen.
			if(position==2){
				if(memberInfo.getDesignation().equals("Speaker")){
					Intent intent = new Intent(PMISMain.this,SpeakerSessionpage.class);
					startActivity(intent);
					finish();
				}
				else{
					Intent intent = new Intent(PMISMain.this,SessionPage.class);
					startActivity(intent);
					finish();
				}
			}

			if(position==3){
				Intent intent = new Intent(PMISMain.this,BILLSIntroduced.class);
				startActivity(intent);
				finish();
			}

			if(position==4){
				Intent intent = new Intent(PMISMain.this,BILLSDiscused.class);
				startActivity(intent);
				finish();
			}

			if(position==5){
				Intent intent = new Intent(PMISMain.this,CommiteeReports.class);
				startActivity(intent);
				finish();
			}

			if(position==6){
				Intent intent = new Intent(PMISMain.this,RulesDirections.class);
				startActivity(intent);
				finish();
			}
			if(position==7){
				Intent intent = new Intent(PMISMain.this,Notification.class);
				startActivity(intent);
				finish();
			}
			if(position==8){
				Intent intent = new Intent(PMISMain.this,NewsBulletin.class);
				startActivity(intent);
				finish();
			}

			if(position==9){
				Intent intent = new Intent(PMISMain.this,BudgetActivity.class);
				startActivity(intent);
				finish();
			}

			if(position==10){
				Intent intent = new Intent(PMISMain.this,MemberAminityServices.class);
				startActivity(intent);
				finish();
			}

			// This screen is opened with forwardingGrievance set to false.
			if(position==12){
				Intent intent = new Intent(PMISMain.this,GenericContactsMainList.class);
				intent.putExtra("forwardingGrievance", false);
				startActivity(intent);
				finish();
			}

			// Positions 13 and 14 open their screens without calling finish, so pressing back
			// returns here; every other position handled here finishes this activity.
			if(position==14){
				Intent intent = new Intent(PMISMain.this,eVidhanAbout.class);
				startActivity(intent);
			}
			
			if(position==13){
				Intent intent = new Intent(PMISMain.this,Deletion.class);
				startActivity(intent);
			}


		}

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
