/*
 * Shows the list of house committees for the assembly and session stored in PrefStore, inside a
 * navigation-drawer screen. onCreate shows the stored last-refreshed text for that assembly and
 * session, or creates one. It then fills the list from the local committee table, or asks
 * JSONParser to fetch committee data when that table is empty and the device is online. A second
 * block, and later the refresh menu item, stamps a new refresh time and requests committee reports
 * again. The drawer header shows the stored member profile, drawer taps open other screens, and
 * Back uses a two-press exit that is timed by a Handler.
 */
package braverex.sbl.braverex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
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
import braverex.sbl.braverex.adapter.HouseCommitteeAdapter;
import braverex.sbl.braverex.adapter.NavDrawerListAdapter;
import braverex.sbl.braverex.common.GetGrievanceOTP;
import braverex.sbl.braverex.common.PrefStore;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.HouseCommitteeDBAdapter;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.database.UpdateDateCommiteeDBAdapter;
import braverex.sbl.braverex.imageloader.ImageLoader;
import braverex.sbl.braverex.model.BillsInfo;
import braverex.sbl.braverex.model.CommitteeInfo;
import braverex.sbl.braverex.model.MemberInfo;
import braverex.sbl.braverex.model.NavDrawerItem;
import braverex.sbl.braverex.model.UpdatedInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Most fields are filled in onCreate; mDrawerLayout, mDrawerList and mDrawerToggle are used by the
 * Back, menu and post-create callbacks, so those callbacks rely on onCreate having completed.
 */
public class HouseCommitee extends Activity {
    protected String new_date = null;
    public TextView passingdate = null;
    private NavDrawerListAdapter adapter;
    public TextView assemsess = null;	
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mTitle;
    TextView listname,lastupdated;
    TextView bottomname;
    private BillsInfo billsInfo;
    private HouseCommitteeAdapter houseCommiteeAdapter;
    private ProgressDialog progressDialog;
    /**
     * Dialog id that onCreateDialog turns into a horizontal download progress dialog.
     */
    public static final int progress_bar_type = 1; 
    private PrefStore prefStore;
    private String CurrentDate;
    boolean isFirstTime = true;
    String pdfFilePath;
    private GetGrievanceOTP getGrievanceOTP;
    LinearLayout progressBar;
    public ListView listView;
    /**
     * Length in milliseconds of the window in which a second Back press exits the app.
     */
    private final static long delay = 2000;
	private Handler mExitHandler = new Handler();
	private Runnable mExitRunnable = new Runnable() {
	    @Override
	    public void run() {
	    	// Runs delay ms after the first armed Back press, so a later press counts as a first
	    	// press again.
	    	mRecentlyBackPressed = false;
	        
	    }
	};
	private boolean mRecentlyBackPressed = false;
    private ArrayList<NavDrawerItem> navDrawerItems;
    private TypedArray navMenuIcons;
    private MemberInfo memberInfo;
	private String newTime;
	private ImageLoader imageLoader;

	SharedPreferences appPref;
	private boolean checkInternet;
	String[] fileName;
	private String filename;
	private String[] navMenuTitles;
	private File testPDFFile = null;
	
	/**
	 * Removes any pending reset so the runnable cannot fire after the activity is gone; the null
	 * check is needed because the exit path in onBackPressed sets mExitHandler to null.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mExitHandler != null) {
			mExitHandler.removeCallbacks(mExitRunnable);
		}	
	}
	
    /**
     * Back press goes through up to three states. With the drawer closed it only opens the drawer.
     * With the drawer open it arms the exit flag and schedules the reset after 2000 ms. A press
     * while armed leaves the app.
     */
    @Override
    public void onBackPressed() {
		if (mRecentlyBackPressed) {
			// Cancels the pending reset before the handler reference is dropped, so the runnable
			// is no longer queued.
			mExitHandler.removeCallbacks(mExitRunnable);
			mExitHandler = null;
			super.onBackPressed();
			// After finishing, sends the user to the launcher's home screen instead of to whatever
			// activity sits below this one.
			Intent startMain = new Intent(Intent.ACTION_MAIN);
	    	startMain.addCategory(Intent.CATEGORY_HOME);
	    	startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	startActivity(startMain);
		} else {
			if (!mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
				mDrawerLayout.openDrawer(mDrawerList);
			} else {
				mRecentlyBackPressed = true;

				
				Toast.makeText(this, "Press Again To Exit", Toast.LENGTH_SHORT).show();
				mExitHandler.postDelayed(mExitRunnable, delay);
			}

		}
	}
    
    /**
     * Every stored lookup here is keyed by the assembly and session ids turned into strings. Each
     * try block catches its own failures, so an error while loading the list does not stop the
     * refresh block or the drawer setup that follow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_commitee);
        
        try
        {
        imageLoader = new ImageLoader(HouseCommitee.this);
        this.setTitle("Home|House Committee");
        listname = (TextView)findViewById(R.id.listname);
        listname.setText("House Committee");
        progressBar = (LinearLayout) findViewById(R.id.progressbar_view);
        lastupdated = (TextView)findViewById(R.id.movingtext);
        listView = (ListView)findViewById(R.id.Bills);
	    passingdate = (TextView)findViewById(R.id.tv1_Date);
	    assemsess = (TextView)findViewById(R.id.tv1_Assembly);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        
        prefStore = new PrefStore(HouseCommitee.this);
        checkInternet = new Configuration(HouseCommitee.this).haveNetworkConnection();
	    // Makes sure the hidden storage folder under external storage exists before anything else
	    // runs.
	    File directory = new File(Environment.getExternalStorageDirectory() + File.separator + ".braveRex/.commitee");
		 if(!directory.exists())
		 {
			 directory.mkdirs();
		 }
	    
        // Defaults apply when the preferences hold no value. For example, assembly 13 and session
        // 1 give the text "HP Assembly : 13   Session : 1".
        int sessionId = prefStore.getIntValue("session_id",1);
        int assemblyID = prefStore.getIntValue("assembly_id",13);
	    assemsess.setText("HP Assembly : " + assemblyID +"   "+ "Session : " + sessionId );
        UpdateDateCommiteeDBAdapter updatedDateBNCNDBAdapter = new UpdateDateCommiteeDBAdapter(this);
        UpdatedInfo updatedInfo =  updatedDateBNCNDBAdapter.getUpdatedDate(String.valueOf(assemblyID),String.valueOf(sessionId));
        
        // The stored value is shown unchanged because it was saved from the label text, so it
        // already includes the "Last Refreshed : " prefix.
        if(updatedInfo!=null)
        {
        	CurrentDate = updatedInfo.getLastUpdated();
        	lastupdated.setText(CurrentDate);
        }
        else 
        {
	    	// No stored date exists yet for this pair, so the current time is formatted (day,
	    	// short month, year, 12-hour time and AM/PM), shown, and inserted as a new row. Later
	    	// refreshes call updateUpdatedDate for the same assembly and session.
	    	UpdatedInfo updatedInfo1 = new UpdatedInfo();
		    Calendar c1 = Calendar.getInstance();
		    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm aa",Locale.US);
		    newTime = sdf.format ( c1.getTime() );
		    lastupdated.setText("Last Refreshed : " + newTime);
		    CurrentDate  = lastupdated.getText().toString();
		    updatedInfo1.setLastUpdated(CurrentDate);
		    updatedInfo1.setAssemblyID(String.valueOf(assemblyID));
		    updatedInfo1.setSessionID(String.valueOf(sessionId));
		    updatedDateBNCNDBAdapter.addUpdatedDateCommiteeDetailsInDB(updatedInfo1);
        }
        
        HouseCommitteeDBAdapter HouseCommiteeDBAdapter = new HouseCommitteeDBAdapter(HouseCommitee.this);
        // Cached committees for this assembly and session come from the local database. An empty
        // list is what triggers a network fetch.
        ArrayList<CommitteeInfo> getHouseCommiteeCol =HouseCommiteeDBAdapter.getHouseCommittee(String.valueOf(assemblyID),String.valueOf(sessionId));
        if(getHouseCommiteeCol.size()==0)
        {
        JSONParser jsonparser = new JSONParser();
	    if(checkInternet)
	      {     
	        // The request URL is the service base plus "/assembly/session", for example base +
	        // "/13/1". The progress bar is passed to the parser along with this activity.
	        jsonparser.getCommitteeReports(String.valueOf(assemblyID),String.valueOf(sessionId),HouseCommitee.this,ServiceURLs.GetHouseCommiteeName() + "/" + String.valueOf(assemblyID) + "/"+String.valueOf(sessionId),progressBar);
	       }
	    else
	    {
	    	Toast.makeText(HouseCommitee.this, "No Connection Available", Toast.LENGTH_LONG).show();
	    	// Offline with an empty cache, the spinner is hidden and the list stays empty.
	    	progressBar.setVisibility(View.GONE);
		}
        }
        else
        {
        	// Cached rows are shown directly with no network call.
        	houseCommiteeAdapter = new HouseCommitteeAdapter(HouseCommitee.this, getHouseCommiteeCol);
			listView.setAdapter(houseCommiteeAdapter);
            progressBar.setVisibility(View.GONE);

			
        }
        }
        
        catch (Exception e) 
        {e.printStackTrace();}
        
        // Runs on every create, whatever the cache held. When online, it overwrites the stored
        // refresh time and then requests data from the committee-reports URL, not the
        // committee-name URL used above. Exceptions in this block are ignored.
        try
        {

           int sessionId = prefStore.getIntValue("session_id",1);
           int assemblyID = prefStore.getIntValue("assembly_id",13);
   	       assemsess.setText("HP Assembly : " + assemblyID +"   "+ "Session : " + sessionId );
        	JSONParser jsonparser = new JSONParser();
   	        // checkInternet was read once above, so this block uses that same result.
   	        if(checkInternet)
   	         {   
   		        UpdateDateCommiteeDBAdapter updatedDateBNCNDBAdapter = new UpdateDateCommiteeDBAdapter(this);
   		        UpdatedInfo updatedInfo =  new UpdatedInfo();
   		        Calendar c1 = Calendar.getInstance();
   		        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm aa",Locale.US);
   		        newTime = sdf.format ( c1.getTime() );
   		        lastupdated.setText("Last Refreshed : " + newTime);
   		        CurrentDate  = lastupdated.getText().toString();
   		        updatedInfo.setLastUpdated(CurrentDate);
   		        updatedInfo.setAssemblyID(String.valueOf(assemblyID));
   		        updatedInfo.setSessionID(String.valueOf(sessionId));
   		        updatedDateBNCNDBAdapter.updateUpdatedDate(updatedInfo);
   		        jsonparser.getCommitteeReports(String.valueOf(assemblyID),String.valueOf(sessionId),this,ServiceURLs.GetCommiteeReports() + "/" + String.valueOf(assemblyID) + "/"+String.valueOf(sessionId),progressBar);
   	          }
   	        else
   	        {
   	        	Toast.makeText(this, "No Connection Available", Toast.LENGTH_LONG).show();
   	        	progressBar.setVisibility(View.GONE);
   
   	        }
        }
         catch(Exception e)
         {}
        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
		   // The header is added before the adapter is set, which older ListView versions require.
		   // The header occupies position 0, so drawer item i appears at position i + 1 in the
		   // click listener.
		   View header = getLayoutInflater().inflate(R.layout.header, null);
		   mDrawerList.addHeaderView(header);
		MemberInfoDbAdater memberInfoDbAdater = new MemberInfoDbAdater(HouseCommitee.this);
        // The member row fills the header. Its image URL must not be null, because isEmpty is
        // called on it directly.
        memberInfo = memberInfoDbAdater.getMember();
        TextView name = (TextView) header.findViewById(R.id.name);      
        TextView designation = (TextView) header.findViewById(R.id.desig);
        TextView email = (TextView) header.findViewById(R.id.email);
        TextView phone = (TextView) header.findViewById(R.id.phone);
        TextView aadharId = (TextView) header.findViewById(R.id.aadharid);
        ImageView circleView  = (ImageView) header.findViewById(R.id.circleView);
        TextView constituency = (TextView) header.findViewById(R.id.constituency);
        // An empty URL falls back to the bundled placeholder bitmap instead of loading through
        // ImageLoader.
        if(!memberInfo.getImageUrl().isEmpty())
        {
           imageLoader.DisplayCircleImage(memberInfo.getImageUrl(), circleView, null, null, false);
        }
        else
        {
    	   Bitmap defaultPic = BitmapFactory.decodeResource(getResources(),R.drawable.imageless);
    	   circleView.setImageBitmap(defaultPic);
        }
        name.setText(memberInfo.getName());      
        designation.setText(memberInfo.getDesignation()+",H.P. Vidhan Sabha");
        email.setText(memberInfo.getEmail());
        phone.setText(memberInfo.getMobile());
        aadharId.setText(memberInfo.getAadharID());
        constituency.setText(memberInfo.getConstituencyName());
        navDrawerItems = new ArrayList<NavDrawerItem>();
		// The fourteen titles use indices 0 to 13 in order, but the icon indices skip around
		// (title 5 uses icon 17, title 13 uses icon 19). The default -1 is returned when an index
		// has no resource.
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
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[12], navMenuIcons.getResourceId(12, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[13], navMenuIcons.getResourceId(19, -1)));
		
		// Recycle the typed array
		navMenuIcons.recycle();
		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
		// setting the nav drawer list adapter
		adapter = new NavDrawerListAdapter(getApplicationContext(),
				navDrawerItems);
		mDrawerList.setAdapter(adapter);

		// The toggle links the action-bar home icon to the drawer and uses app_name for both the
		// open and the close accessibility text.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_drawer, R.string.app_name, R.string.app_name) {
		}; 
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// open the drawer on the user's first visit
		if (!mDrawerLayout.isDrawerOpen(GravityCompat.START) && AppConst.userComingFirstTime) {
			mDrawerLayout.openDrawer(mDrawerList);
			setTitle("Home");
		} else {
			mDrawerLayout.closeDrawer(mDrawerList);
		} 
   }    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main6, menu);
		return true;
	}
    /**
     * The drawer toggle gets first chance at the tap, so the home icon opens or closes the drawer
     * before the switch is reached.
     */
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// toggle nav drawer on selecting action bar app icon/title
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		// Handle action bar actions click
		switch (item.getItemId()) {
		// Refresh re-checks connectivity here, unlike onCreate, and repeats the stamp-then-fetch
		// sequence of the second onCreate block.
		case R.id.action_settings:
		   try
		   {
	        int sessionId = prefStore.getIntValue("session_id",1);
            int assemblyID = prefStore.getIntValue("assembly_id",13);
	        assemsess.setText("HP Assembly : " + assemblyID +"   "+ "Session : " + sessionId );
	        JSONParser jsonparser = new JSONParser();
	        checkInternet = new Configuration(HouseCommitee.this).haveNetworkConnection();
	        if(checkInternet)
	           {   
		        UpdateDateCommiteeDBAdapter updatedDateBNCNDBAdapter = new UpdateDateCommiteeDBAdapter(this);
		        UpdatedInfo updatedInfo =  new UpdatedInfo();
		        Calendar c1 = Calendar.getInstance();
		        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm aa",Locale.US);
		        newTime = sdf.format ( c1.getTime() );
		       
		        lastupdated.setText("Last Refreshed : " + newTime);
		        CurrentDate  = lastupdated.getText().toString();
		        updatedInfo.setLastUpdated(CurrentDate);
		        updatedInfo.setAssemblyID(String.valueOf(assemblyID));
		        updatedInfo.setSessionID(String.valueOf(sessionId));
		        updatedDateBNCNDBAdapter.updateUpdatedDate(updatedInfo);
				jsonparser.getCommitteeReports(String.valueOf(assemblyID),String.valueOf(sessionId),this,ServiceURLs.GetCommiteeReports() + "/" + String.valueOf(assemblyID) + "/"+String.valueOf(sessionId),progressBar);
	           }
	        else
	        { Toast.makeText(this, "No Connection Available", Toast.LENGTH_LONG).show();
	        progressBar.setVisibility(View.GONE);}
		   } catch(Exception e) {}
		// The refresh case reaches this point by falling through, so both paths end in the
		// superclass call below.
		default:      
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	/* Called whenever we call invalidateOptionsMenu()*/
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Hides the refresh item while the drawer covers the screen. This runs whenever the menu
		// is rebuilt.
		boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
		menu.findItem(R.id.action_settings).setVisible(!drawerOpen);
		return super.onPrepareOptionsMenu(menu);
	}
	@Override
	public void setTitle(CharSequence title) {
		// Keeps the title in mTitle and pushes it to the action bar. onCreate calls this with
		// "Home" when it auto-opens the drawer.
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the drawer indicator with the drawer's restored open or closed state once creation
		// has finished.
		mDrawerToggle.syncState();
	}
	/**
	 * Slide menu item click listener
	 * */
	private class SlideMenuClickListener implements ListView.OnItemClickListener {
		/**
		 * Positions count the header as 0, so 0 and 1 match no branch. Position 7 just closes the
		 * drawer and stays on this screen. Positions 13 and 14 start their activity without
		 * calling finish, so Back returns here; the other branches replace this screen.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) 
		{	
			// display view for selected nav drawer item
			Bundle data = new Bundle();
			data.putInt("position", position);
			// The session page depends on the member's stored designation: an exact "Speaker"
			// opens SpeakerSessionpage, and any other value opens SessionPage.
			if (position == 2) {
				if(memberInfo.getDesignation().equals("Speaker")){
                Intent intent = new Intent(HouseCommitee.this,
						SpeakerSessionpage.class);
				startActivity(intent);
				finish();
                }
				else
				{
					Intent intent = new Intent(HouseCommitee.this,SessionPage.class);
					startActivity(intent);
					finish();
				}	
			}
			if (position == 3) {
				Intent intent = new Intent(HouseCommitee.this,	BILLSIntroduced.class);
				startActivity(intent);
				finish();
	         }
			if (position == 4) {
				Intent intent = new Intent(HouseCommitee.this,BILLSDiscused.class);
				startActivity(intent);
				finish();
			}
			
			if (position == 5) {
				Intent intent = new Intent(HouseCommitee.this, CommiteeReports.class);
				startActivity(intent);
				// Clears the shared first-visit flag so screens opened afterwards do not auto-open
				// their drawer.
				AppConst.userComingFirstTime = false;
				finish();
			}
			if (position == 6) {
				Intent intent = new Intent(HouseCommitee.this, RulesDirections.class);
				startActivity(intent);
				finish();
			}
			if (position == 7) {
				mDrawerLayout.closeDrawer(mDrawerList);
			}
			if (position == 8) {
				Intent intent = new Intent(HouseCommitee.this, Notification.class);
				startActivity(intent);
				finish();
			}
			
			if (position == 9) {
				Intent intent = new Intent(HouseCommitee.this, NewsBulletin.class);
				startActivity(intent);
				finish();
			}
			 if (position == 10) {
	    		Intent intent = new Intent(HouseCommitee.this, BudgetActivity.class);
    			startActivity(intent);
    			finish();
			 }
			 if (position == 11) {
				 Intent intent = new Intent(HouseCommitee.this, MemberAminityServices.class);
				 startActivity(intent);
				 finish();
			 }
			 
			 if (position == 12) {
				 Intent grievanceIntent = new Intent(HouseCommitee.this, GenericContactsMainList.class);
				 // Passes false under "forwardingGrievance" to the contacts list opened from the
				 // drawer.
				 grievanceIntent.putExtra("forwardingGrievance",false);
				 startActivity(grievanceIntent);
				 finish();
			 }
			 if (position == 14) {
					Intent intent = new Intent(HouseCommitee.this,
							eVidhanAbout.class);
					startActivity(intent);
	         }
			 if (position == 13) {
					Intent intent = new Intent(HouseCommitee.this,
							Deletion.class);
					startActivity(intent);
	         }
		}
	}
    /**
     * Only progress_bar_type builds a dialog: a horizontal bar from 0 to 100 that cannot be
     * cancelled and is shown before it is returned. Any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {  
        switch (id) {
        case progress_bar_type:
            progressDialog = new ProgressDialog(HouseCommitee.this);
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
}
