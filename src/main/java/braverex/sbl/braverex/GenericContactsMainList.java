/*
 * Shows the generic contact groups kept in the local database and asks the web service for them
 * when that table is empty. Tapping a group starts ContactsListShowingGeneric with the group's
 * number and name, and passes along any grievances being forwarded. The activity also builds a
 * navigation drawer: its header shows the stored member, and its items start other screens or, for
 * two of them, open a rules/directions PDF through load or load2. Those two methods offer a cached
 * copy under /sdcard/.braveRex to open offline, download again or delete; with no cached copy,
 * Download_Pdf_new fetches the file. The download task writes to the outer fields filename,
 * fileName and testPDFFile, so those hold the values for whichever document was handled last.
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
import android.view.LayoutInflater;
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
import braverex.sbl.braverex.adapter.ContactsMainAdapter;
import braverex.sbl.braverex.adapter.NavDrawerListAdapter;
import braverex.sbl.braverex.adapter.RulesDirectionsAdapter;
import braverex.sbl.braverex.common.GetGrievanceOTP;
import braverex.sbl.braverex.common.PrefStore;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.ContactsGroupDBAdapter;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.database.RulesDirectionsCommitteeDBAdapter;
import braverex.sbl.braverex.database.UpdatedDateRulesDirectionsCommitteDBAdapter;
import braverex.sbl.braverex.imageloader.ImageLoader;
import braverex.sbl.braverex.model.GrievanceInfo;
import braverex.sbl.braverex.model.GroupContactsInfo;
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

public class GenericContactsMainList extends Activity {
    String CurrentDate;
    SharedPreferences appPref;
    private PrefStore prefStore;
    private GetGrievanceOTP getGrievanceOTP;
    LinearLayout progressBar;
    private ImageLoader imageLoader;
    private MemberInfo memberInfo;
    TextView listname;
    /**
     * Network availability is sampled once in onCreate. load, load2 and the download task all read
     * this value, so a connection gained or lost later goes unnoticed until the activity is
     * created again.
     */
    protected boolean checkInternet;
    public ListView listView;
    /**
     * Both this flag and the list below come from the starting intent. They are handed unchanged
     * to ContactsListShowingGeneric when a group is tapped.
     */
    private boolean forwardingGrievance = false;
    private ArrayList<GrievanceInfo> selectedApplicationList;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mTitle;

    private String[] navMenuTitles;
    private TypedArray navMenuIcons;
    public ProgressDialog progressDialog;
    private ArrayList<NavDrawerItem> navDrawerItems;
    private NavDrawerListAdapter adapter;

    boolean isFirstTime = true;
    private RulesDirectionsInfo RulesProceduresInfo;
    /**
     * Cache-file suffix built from the last path segments of a document URL. load, load2 and the
     * download task all write it, so it reflects whichever of them ran last.
     */
    private String filename;
    /**
     * Window in milliseconds after an armed back press during which a second press leaves the app.
     */
    private static final long delay = 2000;
    /**
     * True from an armed back press until mExitRunnable resets it, delay milliseconds later.
     */
    private boolean mRecentlyBackPressed = false;
    /**
     * Only the download task assigns this field. load and load2 declare a local File with the same
     * name, which shadows this field inside their dialog listeners.
     */
    private File testPDFFile = null;
    String[] fileName;
    /**
     * URL of the document chosen in load or load2. The ONLINE button reads it when tapped, so it
     * must still hold that document's path at that moment.
     */
    String pdfFilePath = null;



    /**
     * Setup order matters here. The layout must be set before any findViewById call, and the
     * member record must be loaded before the drawer header reads it further down.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contactsgroup);


        // getMember must return a record. The drawer header below calls its getters outside any
        // try block, so a null record ends onCreate with an exception.
        memberInfo = new MemberInfoDbAdater(this).getMember();
        appPref=getSharedPreferences("isFirstTime",MODE_PRIVATE);
        isFirstTime=appPref.getBoolean("isFirstTime", true);
        getGrievanceOTP = new GetGrievanceOTP(this);
        // getExtras must be non-null, so this activity has to be started with extras. Inside the
        // extras, a missing flag reads as false and a missing list as null.
        forwardingGrievance = getIntent().getExtras().getBoolean("forwardingGrievance");
        selectedApplicationList = (ArrayList<GrievanceInfo> ) getIntent().getSerializableExtra("selectedApplicationsList");
        imageLoader = new ImageLoader(this);

        setTitle("Home|Contacts|Generic Contacts");
        listname = (TextView)findViewById(R.id.listname);
        listname.setText("Generic Contact Groups");
        listView = (ListView) findViewById(R.id.contacts);
        progressBar = (LinearLayout) findViewById(R.id.progressbar_view);

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        prefStore = new PrefStore(this);

        checkInternet = new Configuration(getApplicationContext()).haveNetworkConnection();
        ContactsGroupDBAdapter contactDetailsDBAdapter = new ContactsGroupDBAdapter(GenericContactsMainList.this);

        try {
            // Groups come from the local table first. The web service is asked only when this
            // query returns no rows.
            ArrayList<GroupContactsInfo> getGenericContactsCol = contactDetailsDBAdapter.getContactsGroups(1);

            // Empty cache, online: the fetch is handed to JSONParser along with this activity and
            // the progress bar, and nothing more happens here. Offline: the bar is hidden and a
            // toast is shown, leaving the list blank.
            if (getGenericContactsCol.size() == 0) {
                if (checkInternet) {

                    JSONParser jsonparser = new JSONParser();
                    jsonparser.ContactsGenericmain(GenericContactsMainList.this, ServiceURLs.GetGenericContacts(), progressBar);

                } else {
                    Toast.makeText(getApplicationContext(), "No Connection Available", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }

            } else {
                // Non-empty cache: the stored rows are shown at once and the progress bar is
                // hidden, with no network call.
                ContactsMainAdapter contactsMainAdapter = new ContactsMainAdapter(GenericContactsMainList.this, getGenericContactsCol);

                listView.setAdapter(contactsMainAdapter);
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure in the query or in starting the fetch is only printed. The screen stays
            // as it was, and the progress bar stays visible if it had not yet been hidden.
            e.printStackTrace();
        }

        // The list's adapter is a ContactsMainAdapter, so each item is cast to GroupContactsInfo.
        // This cast would fail if the adapter were swapped for one holding another item type.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
                GroupContactsInfo constituency = (GroupContactsInfo) adapterView.getItemAtPosition(position);

                String group_id = constituency.getGroupNumber();
                String name = constituency.getGroupName();


                // The group number and name travel as strings under the keys group_id and name.
                // The grievance list and the forwarding flag are passed through exactly as they
                // arrived.
                Intent intent = new Intent(GenericContactsMainList.this,
                        ContactsListShowingGeneric.class);
                intent.putExtra("selectedListApplication",
                        selectedApplicationList);
                intent.putExtra("forwardingGrievance", forwardingGrievance);
                intent.putExtra("group_id", group_id);
                intent.putExtra("name", name);

                startActivity(intent);

            }
        });

        //slider menu

        // load slide menu items
        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);

        // nav drawer icons from resources
        navMenuIcons = getResources()
                .obtainTypedArray(R.array.nav_drawer_icons);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.list_slidermenu);

        LayoutInflater inflater = getLayoutInflater();

        View header = inflater.inflate(R.layout.header, null);
        // Adding the header shifts every drawer row down by one. Position 0 is the header, and
        // navDrawerItems index i appears at position i + 1, which is why SlideMenuClickListener
        // tests positions up to 18 for 18 items.
        mDrawerList.addHeaderView(header);


        TextView name = (TextView) header.findViewById(R.id.name);
        TextView designation= (TextView) header.findViewById(R.id.desig);
        TextView email=(TextView) header.findViewById(R.id.email);
        TextView phone=(TextView) header.findViewById(R.id.phone);
        TextView aadharId=(TextView) header.findViewById(R.id.aadharid);
        ImageView circleView = (ImageView) header.findViewById(R.id.circleView);
        TextView constituency = (TextView) header.findViewById(R.id.constituency);
        // getImageUrl must be non-null. An empty URL falls back to the bundled placeholder bitmap
        // instead of a network load.
        if(!memberInfo.getImageUrl().isEmpty()){
            imageLoader.DisplayCircleImage(memberInfo.getImageUrl(), circleView, null, null, false);
        } else {
            Bitmap defaultPic = BitmapFactory.decodeResource(getResources(),R.drawable.imageless);
            circleView.setImageBitmap(defaultPic);
        }
        name.setText(memberInfo.getName());
        designation.setText(memberInfo.getDesignation() + ",H.P. Vidhan Sabha");
        email.setText(memberInfo.getEmail());
        phone.setText(memberInfo.getMobile());
        aadharId.setText(memberInfo.getAadharID());
        constituency.setText(memberInfo.getConstituencyName());


        navDrawerItems = new ArrayList<NavDrawerItem>();

        // adding nav drawer items to array
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));
        // Titles are taken in order, but icons are picked by explicit index, so from title 4
        // onward the icons are out of sequence. For example, title 4 uses icon 20, and titles 16
        // and 17 share icon 13. The title array needs at least 18 entries, and -1 is the default
        // getResourceId returns when an entry holds no resource.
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

        // Clicks go to SlideMenuClickListener, which either starts another screen or, for
        // positions 8 and 9, opens a document without leaving this screen.
        mDrawerList.setOnItemClickListener(new SlideMenuClickListener());


        // setting the nav drawer list adapter
        adapter = new NavDrawerListAdapter(getApplicationContext(), navDrawerItems);
        mDrawerList.setAdapter(adapter);

        // The toggle's callbacks switch the action-bar title between this screen's path and Home.
        // They also call invalidateOptionsMenu, which reruns onPrepareOptionsMenu so the refresh
        // item hides while the drawer is open.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.drawable.ic_drawer,
                R.string.app_name,
                R.string.app_name) {
            public void onDrawerClosed(View view) {
                getActionBar().setTitle("Home|Contacts|Generic Contacts");

                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                getActionBar().setTitle("Home");
                invalidateOptionsMenu();
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // The drawer opens on arrival only while AppConst.userComingFirstTime is set. Most drawer
        // choices clear that flag before moving on, so once it is cleared this screen starts with
        // the drawer closed.
        if (!mDrawerLayout.isDrawerOpen(Gravity.START) && AppConst.userComingFirstTime) {
            mDrawerLayout.openDrawer(mDrawerList);
            setTitle("Home");

        }else{
            mDrawerLayout.closeDrawer(mDrawerList);
        }



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onBackPressed sets mExitHandler to null after a confirmed exit, so this null check keeps
        // onDestroy from throwing in that case. Otherwise any pending reset is removed so it
        // cannot run after the activity is gone.
        if (mExitHandler != null) {
            mExitHandler.removeCallbacks(mExitRunnable);
        }
    }
    private Handler mExitHandler = new Handler();
    /**
     * Runs delay milliseconds after an armed back press and disarms it. A second press must
     * therefore come within that window to count.
     */
    private Runnable mExitRunnable = new Runnable() {

        @Override
        public void run() {
            mRecentlyBackPressed = false;
        }
    };
    @Override
    public void onBackPressed() {
        // Second press inside the window: the pending reset is cancelled, the handler is dropped,
        // the activity finishes and the home screen is brought forward.
        if (mRecentlyBackPressed == true) {
            mExitHandler.removeCallbacks(mExitRunnable);
            mExitHandler = null;
            super.onBackPressed();

            // Starting the home intent in a new task brings the launcher to the front, so the app
            // goes to the background rather than just closing this screen.
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        } else {
            // A first press arms the exit only when the drawer is already open; with the drawer
            // closed, back just opens it. Example: drawer closed, press back and the drawer opens;
            // press again and a toast starts the 2000 ms window; a third press within that window
            // exits.
            if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                mRecentlyBackPressed = true;
                Toast.makeText(this, "Press Again To Exit", Toast.LENGTH_SHORT).show();
                mExitHandler.postDelayed(mExitRunnable, delay);

            } else {
                mDrawerLayout.openDrawer(mDrawerList);

            }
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
        // The toggle consumes the home/up button to open or close the drawer, so that press never
        // reaches the switch below.
        if (mDrawerToggle.onOptionsItemSelected(item)) {

            return true;
        }

        switch(item.getItemId()) {


            case R.id.action_settings:

                JSONParser jsonparser = new JSONParser();
                // The refresh item asks the service for the groups again without consulting
                // checkInternet, whereas onCreate fetches only when it is true.
                jsonparser.ContactsGenericmain(GenericContactsMainList.this, ServiceURLs.GetGenericContacts(), progressBar);
            // action_settings falls through into default, which only breaks, so both paths end at
            // the superclass call.
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // If the nav drawer is open, hide action items related to the content view
        boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
        // Runs on every invalidateOptionsMenu from the drawer callbacks. The menu inflated from
        // R.menu.main6 must contain action_settings, or findItem returns null and this line
        // throws.
        menu.findItem(R.id.action_settings).setVisible(!drawerOpen);

        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * Every title change, including the ones made in onCreate, is stored in mTitle and pushed
     * straight to the action bar.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        getActionBar().setTitle(mTitle);
    }

    /**
     * Positions count the drawer header as 0, so position p shows navDrawerItems[p - 1]. Positions
     * 0, 1 and 6 match no branch and do nothing. Most branches start a screen and finish this one.
     * Positions 8 and 9 stay here to open a document, 15 only closes the drawer, and 16 and 17
     * start a screen without finishing.
     */
    private class SlideMenuClickListener implements
            ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            // display view for selected nav drawer item


            if (position == 2) {

                // getDesignation must be non-null. Only the exact string Speaker selects
                // SpeakerSessionpage; any other value goes to SessionPage.
                if(memberInfo.getDesignation().equals("Speaker")){
                    Intent intent = new Intent(GenericContactsMainList.this, SpeakerSessionpage.class);
                    startActivity(intent);
                    finish();
                }else{
                    Intent intent = new Intent(GenericContactsMainList.this, SessionPage.class);
                    startActivity(intent);
                    finish();
                }
            }

            if (position == 3) {

                Intent intent = new Intent(GenericContactsMainList.this, BILLSIntroduced.class);
                startActivity(intent);
                finish();
            }
            if (position == 4) {

                Intent intent = new Intent(GenericContactsMainList.this, BILLSDiscused.class);
                startActivity(intent);
                finish();
            }
            if (position == 5) {

                Intent intent = new Intent(GenericContactsMainList.this, CommiteeReports.class);
                startActivity(intent);
                // Clearing the shared AppConst flag stops this screen's onCreate from opening the
                // drawer automatically next time. Positions 2 to 4 leave the flag unchanged.
                AppConst.userComingFirstTime = false;
                finish();
            }
            if (position == 7) {

                Intent intent = new Intent(GenericContactsMainList.this, MeetingAgendaDirections.class);
                startActivity(intent);
                AppConst.userComingFirstTime = false;
                finish();
            }
            // Position 8 opens the stored document at index 1 (load2), and position 9 the one at
            // index 0 (load). Neither finishes the activity, so the user comes back here from the
            // PDF viewer.
            if (position == 8) {
                load2();
            }
            if (position == 9) {
                load();
            }
            if (position == 10) {
                Intent intent = new Intent(GenericContactsMainList.this, RulesDirections.class);
                startActivity(intent);
                AppConst.userComingFirstTime = false;
                finish();
            }
            if (position == 11) {
                Intent intent = new Intent(GenericContactsMainList.this, Notification.class);
                startActivity(intent);
                AppConst.userComingFirstTime = false;
                finish();
            }
            if (position == 12) {

                Intent intent = new Intent(GenericContactsMainList.this, NewsBulletin.class);
                startActivity(intent);
                AppConst.userComingFirstTime = false;
                finish();
            }
            if (position == 13) {
                Intent intent = new Intent(GenericContactsMainList.this, BudgetActivity.class);
                startActivity(intent);
                AppConst.userComingFirstTime = false;
                finish();
            }
            if (position == 14) {
                Intent intent = new Intent(GenericContactsMainList.this, MemberAminityServices.class);
                startActivity(intent);
                AppConst.userComingFirstTime = false;
                finish();
            }

            if (position == 15) {
                mDrawerLayout.closeDrawer(mDrawerList);
            }
            if (position == 16) {
                Intent intent = new Intent(GenericContactsMainList.this, Deletion.class);
                startActivity(intent);
                AppConst.userComingFirstTime = false;
            }

            if (position == 17) {
                Intent intent = new Intent(GenericContactsMainList.this, eVidhanAbout.class);
                startActivity(intent);
                AppConst.userComingFirstTime = false;
            }
            if (position == 18) {
                Intent intent = new Intent(GenericContactsMainList.this, Login.class);
                startActivity(intent);
                // Logging out clears the isloggedin preference and finishes this screen, so back
                // from Login cannot return to it.
                prefStore.setBooleanValue("isloggedin", false);
                finish();
                AppConst.userComingFirstTime = false;
            }

        }
    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }
    /**
     * Shows a blocking, non-cancellable dialog held in the public progressDialog field. This field
     * is separate from the private dialog inside Download_Pdf_new, and the caller of progress()
     * must dismiss it.
     */
    public void progress()
    {
        progressDialog = ProgressDialog.show(this, "Updating... Please wait...", "In Progress",false, false);
        progressDialog.setCancelable(false);
    }
    // Opens the first rules/directions document, offering the cached copy if present
    private void load() {
        // Every step shares one try block. A failure anywhere, whether in the database adapters or
        // in splitting the path, is only printed, and the user sees no message.
        try {

            UpdatedDateRulesDirectionsCommitteDBAdapter updateDateRulesProceduresBAdapter = new UpdatedDateRulesDirectionsCommitteDBAdapter(
                    this);

            // The updated-date table is read here only to fill CurrentDate. When it has no row, a
            // blank UpdatedInfo is inserted.
            UpdatedInfo updatedInfo = updateDateRulesProceduresBAdapter.getUpdatedDate();
            if (updatedInfo != null) {
                CurrentDate = updatedInfo.getLastUpdated();


            } else {

                UpdatedInfo updatedInfo1 = new UpdatedInfo();

                updateDateRulesProceduresBAdapter.addUpdatedDateRulesDirecCommittDetailsInDB(updatedInfo1);
            }
            RulesDirectionsCommitteeDBAdapter RulesProceduresDBAdapter = new RulesDirectionsCommitteeDBAdapter(
                    this);



            // Documents come from the local table. If the table is empty, an online device fetches
            // it through JSONParser, and nothing is opened on this tap.
            ArrayList<RulesDirectionsInfo> RulesDirecCol = RulesProceduresDBAdapter
                    .getRulesDirecCommittee();
            if (RulesDirecCol.size() == 0) {
                if (checkInternet) {
                    JSONParser jsonparser = new JSONParser();

                    jsonparser
                            .getRulesDirectionsCommitee(
                                    GenericContactsMainList.this,
                                    ServiceURLs
                                            .GetRulesDirectionsCommitteeURL(),
                                    progressBar);

                    System.out
                            .println("--ServiceURLs.GetDescriptionVidhanSabhaCommitte()--"
                                    + ServiceURLs
                                    .GetDescriptionVidhanSabhaCommitte());

                } else {
                    Toast.makeText(getApplicationContext(), " No Connection Available",
                            Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                RulesDirectionsAdapter rulesProceduresAdapter = new RulesDirectionsAdapter(
                        GenericContactsMainList.this, RulesDirecCol);

                // load always takes the row at index 0, while load2 takes index 1. The order in
                // which the adapter returns rows therefore decides which drawer item opens which
                // document.
                RulesProceduresInfo = RulesDirecCol.get(0);
                pdfFilePath=RulesProceduresInfo.getSignedFilePath();

                System.out.println("--pdfFilePathpdfFilePath--"+pdfFilePath);
                // An empty signed path means there is nothing to open. A toast says so and no
                // download starts.
                if (RulesProceduresInfo.getSignedFilePath().length()!= 0)
                {

                    fileName=RulesProceduresInfo.getSignedFilePath().split("/");
                    String filename2="";
                    String filename1="";
                    if(fileName.length>=4)
                    {
                        filename2=fileName[fileName.length - 2];
                        filename1= fileName[fileName.length - 3];
                    }
                    String filename3=fileName[fileName.length - 1];
                    // Only the last three path segments name the cached file, and only when there
                    // are at least four. For example, "x/a/b/c.pdf" splits into four parts and
                    // gives "abc.pdf", so the file is
                    // /sdcard/.braveRex/RulesProceduresCommitteabc.pdf. A path with fewer than
                    // four parts, such as "b/c.pdf", keeps just "c.pdf".
                    filename =filename1+filename2+filename3;
                    // The cache path is fixed under /sdcard/.braveRex with the
                    // RulesProceduresCommitte prefix. The download task writes to this same path,
                    // which is how a finished download becomes the OFFLINE copy on the next tap.
                    final File testPDFFile = new File("/sdcard/.braveRex/RulesProceduresCommitte" + filename);

                    // With a cached copy the user chooses: OFFLINE opens it, DELETE removes it,
                    // and ONLINE downloads it again over the same file. Without a cached copy the
                    // download starts at once.
                    if(testPDFFile.exists())
                    {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(GenericContactsMainList.this);
                        // set title
                        alertDialogBuilder.setTitle("Fetch Documents From...!");

                        // set dialog buttons
                        alertDialogBuilder

                                .setPositiveButton("OFFLINE",new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int id) {



                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                        {


                                            Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
                                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                                            pdfIntent.setDataAndType(pdfURI, "application/pdf");
                                            // NO_HISTORY keeps the viewer out of the back stack
                                            // once the user leaves it.
                                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                            try {
                                                startActivity(pdfIntent);
                                            }

                                            catch (ActivityNotFoundException e) {
                                                Toast.makeText(GenericContactsMainList.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                            }

                                        }
                                        else
                                        {
                                            // Releases before N accept a plain file URI, so no
                                            // permission grant is added on this path.
                                            Uri path = Uri.fromFile(testPDFFile);
                                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                                            pdfIntent.setDataAndType(path, "application/pdf");
                                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            try {
                                                startActivity(pdfIntent);
                                            }
                                            catch(ActivityNotFoundException e) {
                                                Toast.makeText(GenericContactsMainList.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                            }


                                        }



                                    }
                                })
                                .setNeutralButton("DELETE",new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int id) {
                                        // Only the cached copy is deleted. The database row
                                        // remains, so the next tap on this item downloads the
                                        // document again.
                                        testPDFFile.delete();
                                        Toast.makeText(GenericContactsMainList.this, "Document has been Deleted.", Toast.LENGTH_SHORT).show();
                                    }
                                })
                                .setNegativeButton("ONLINE",new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int id) {
                                        // The task reads pdfFilePath at the moment the button is
                                        // tapped, not when the dialog was built.
                                        Download_Pdf_new download_pdf_urls = new Download_Pdf_new();
                                        download_pdf_urls.execute(pdfFilePath);
                                        Log.v("Pdf_url", pdfFilePath);
                                    }
                                });

                        // create alert dialog
                        AlertDialog alertDialog = alertDialogBuilder.create();

                        // show it
                        alertDialog.show();

                    }
                    else {
                        // No cached copy, so the download starts directly. The task shows its own
                        // dialog, which is why the progress bar can be hidden just below.
                        Download_Pdf_new download_pdf_urls = new Download_Pdf_new();
                        download_pdf_urls.execute(pdfFilePath);
                        Log.v("Pdf_url", pdfFilePath);
                    }

                }

                else
                {
                    Toast.makeText(getApplicationContext(), "No Files found",
                            Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }

                // Hidden in every non-empty branch, even while a download started above is still
                // running.
                progressBar.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    // Opens the second rules/directions document, offering the cached copy if present
    private void load2() {
        // Same steps as load, except that it opens the row at index 1. At least two stored
        // documents are therefore required; with only one, get(1) throws and the catch below just
        // prints the error.
        try {

            UpdatedDateRulesDirectionsCommitteDBAdapter updateDateRulesProceduresBAdapter = new UpdatedDateRulesDirectionsCommitteDBAdapter(
                    this);

            UpdatedInfo updatedInfo = updateDateRulesProceduresBAdapter.getUpdatedDate();
            if (updatedInfo != null) {
                CurrentDate = updatedInfo.getLastUpdated();


            } else {

                UpdatedInfo updatedInfo1 = new UpdatedInfo();

                updateDateRulesProceduresBAdapter.addUpdatedDateRulesDirecCommittDetailsInDB(updatedInfo1);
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
                                    GenericContactsMainList.this,
                                    ServiceURLs
                                            .GetRulesDirectionsCommitteeURL(),
                                    progressBar);

                    System.out
                            .println("--ServiceURLs.GetDescriptionVidhanSabhaCommitte()--"
                                    + ServiceURLs
                                    .GetDescriptionVidhanSabhaCommitte());

                } else {
                    Toast.makeText(getApplicationContext(), " No Connection Available",
                            Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                RulesDirectionsAdapter rulesProceduresAdapter = new RulesDirectionsAdapter(
                        GenericContactsMainList.this, RulesDirecCol);

                RulesProceduresInfo = RulesDirecCol.get(1);

                pdfFilePath=RulesProceduresInfo.getSignedFilePath();

                System.out.println("--pdfFilePathpdfFilePath--"+pdfFilePath);
                if (RulesProceduresInfo.getSignedFilePath().length()!= 0)
                {

                    fileName=RulesProceduresInfo.getSignedFilePath().split("/");
                    String filename2="";
                    String filename1="";
                    if(fileName.length>=4)
                    {
                        filename2=fileName[fileName.length - 2];
                        filename1= fileName[fileName.length - 3];
                    }
                    String filename3=fileName[fileName.length - 1];
                    // Uses the same cache naming as load, so both methods and the download task
                    // resolve a given URL to the same file.
                    filename =filename1+filename2+filename3;
                    final File testPDFFile = new File("/sdcard/.braveRex/RulesProceduresCommitte" + filename);

                    if(testPDFFile.exists())
                    {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(GenericContactsMainList.this);
                        // set title
                        alertDialogBuilder.setTitle("Fetch Documents From...!");

                        // set dialog buttons
                        alertDialogBuilder

                                .setPositiveButton("OFFLINE",new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int id) {



                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                        {


                                            Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
                                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                                            pdfIntent.setDataAndType(pdfURI, "application/pdf");
                                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                            try {
                                                startActivity(pdfIntent);
                                            }

                                            catch (ActivityNotFoundException e) {
                                                Toast.makeText(GenericContactsMainList.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                            }

                                        }
                                        else
                                        {
                                            Uri path = Uri.fromFile(testPDFFile);
                                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                                            pdfIntent.setDataAndType(path, "application/pdf");
                                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            try {
                                                startActivity(pdfIntent);
                                            }
                                            catch(ActivityNotFoundException e) {
                                                Toast.makeText(GenericContactsMainList.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                            }


                                        }



                                    }
                                })
                                .setNeutralButton("DELETE",new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int id) {
                                        testPDFFile.delete();
                                        Toast.makeText(GenericContactsMainList.this, "Document has been Deleted.", Toast.LENGTH_SHORT).show();
                                    }
                                })
                                .setNegativeButton("ONLINE",new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int id) {
                                        Download_Pdf_new download_pdf_urls = new Download_Pdf_new();
                                        download_pdf_urls.execute(pdfFilePath);
                                        Log.v("Pdf_url", pdfFilePath);
                                    }
                                });

                        // create alert dialog
                        AlertDialog alertDialog = alertDialogBuilder.create();

                        // show it
                        alertDialog.show();

                    }
                    else {
                        Download_Pdf_new download_pdf_urls = new Download_Pdf_new();
                        download_pdf_urls.execute(pdfFilePath);
                        Log.v("Pdf_url", pdfFilePath);
                    }

                }

                else
                {
                    Toast.makeText(getApplicationContext(), "No Files found",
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
     * Downloads the PDF at the given URL into the cached file under /sdcard/.braveRex, then opens
     * it in a PDF viewer. Only f_url[0] is used, and the task always returns null.
     */
    class Download_Pdf_new extends AsyncTask<String, String, String> {

        /**
         * Created on the UI thread from inside doInBackground and dismissed by the last runnable
         * the task posts. It stays null when checkInternet is false.
         */
        private ProgressDialog progressDialog;
        String result = null;

        /**
         * Runs on a worker thread, so every dialog and toast is posted through runOnUiThread.
         * startActivity for the viewer is called directly from this thread.
         */
        @Override
        protected String doInBackground(String... f_url)

        {
            try {


                // Rebuilds the cache file name from the URL exactly as load and load2 do. It then
                // points the outer testPDFFile at that file, which the Cancel button and the
                // cleanup below also use.
                fileName=f_url[0].split("/");
                String filename2="";
                String filename1="";
                if(fileName.length>=4)
                {
                    filename2=fileName[fileName.length - 2];
                    filename1= fileName[fileName.length - 3];
                }
                String filename3=fileName[fileName.length - 1];
                filename =filename1+filename2+filename3;
                testPDFFile = new File("/sdcard/.braveRex/RulesProceduresCommitte" + filename);


                // checkInternet is the value sampled in onCreate. When it is false nothing is
                // downloaded and only a toast is shown.
                if (checkInternet) {

                    // The dialog is shown asynchronously, so the download below may already be
                    // running before the dialog appears.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog = new ProgressDialog(GenericContactsMainList.this);
                            progressDialog.setMessage("Downloading file.....               Please wait...");

                            progressDialog.setCancelable(false);
                            progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Cancel asks the task to stop and deletes the file at
                                            // once, so a partly written copy is not offered as
                                            // OFFLINE next time.
                                            Download_Pdf_new.this.cancel(true);
                                            testPDFFile.delete();

                                        }
                                    });
                            progressDialog.show();

                        }
                    });

                    int count;

                    URL url = new URL(f_url[0]);
                    URLConnection conection = url.openConnection();
                    InputStream input = null;
                    OutputStream output = null;
                    boolean complete = false;
                    try {
                    conection.connect();

                    // The size the server reports here is the denominator for the progress
                    // percentage in the copy loop.
                    int lenghtOfFile = conection.getContentLength();


                    input = new BufferedInputStream(url.openStream(), 8192);

                    // Opening the output replaces any earlier copy. If /sdcard/.braveRex does not
                    // exist this throws, the outer catch shows Unable to download document, and no
                    // viewer opens.
                    output = new FileOutputStream("/sdcard/.braveRex/RulesProceduresCommitte" + filename);

                    byte data[] = new byte[1024];

                    long total = 0;

                    // Copies the stream in 1024-byte chunks until end of stream or cancellation.
                    // Progress is total * 100 / length computed in long, so large files do not
                    // overflow. Example: with 4096 bytes reported, total is 1024 after the first
                    // full chunk, and 25 is published.
                    while ((count = input.read(data)) != -1) {
                        // isCancelled is checked after each read, so a cancel stops the copy at
                        // the next chunk boundary and leaves the loop by break.
                        if(!isCancelled())
                        {
                            total += count;
                            // publishing the progress....

                            publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                            output.write(data, 0, count);

                        }
                    else
                    { break;}
                    }


                    //closing streams
                    output.flush();
                    output.close();
                    input.close();
                    // complete becomes true only after both streams close normally; a break caused
                    // by cancellation also reaches this line. If anything before this line throws,
                    // the finally below deletes the partial file.
                    complete = true;
                    } finally {
                        // Nested finally blocks make each step run even if an earlier close
                        // throws. The order is: close output, close input, delete the partial file
                        // when not complete, then disconnect an HTTP connection. Closing streams
                        // that were already closed above has no further effect for these stream
                        // types.
                        try {
                            if (output != null) output.close();
                        } finally {
                            try {
                                if (input != null) input.close();
                            } finally {
                                if (output != null && !complete) testPDFFile.delete();
                                if (conection instanceof HttpURLConnection) ((HttpURLConnection) conection).disconnect();
                            }
                        }
                    }


                    // The viewer opens only if the file still exists, so a file already removed by
                    // the Cancel button is not shown.
                    if (testPDFFile.exists()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        {


                            // Same FileProvider rule as in load: from API 24 the file is shared as
                            // a content URI with a read grant.
                            Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                            pdfIntent.setDataAndType(pdfURI, "application/pdf");
                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            try {
                                startActivity(pdfIntent);
                            }

                            catch (ActivityNotFoundException e) {
                                // The missing-viewer toast is posted to the UI thread because this
                                // code runs on the worker thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(GenericContactsMainList.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }

                        }
                        else
                        {
                            Uri path = Uri.fromFile(testPDFFile);
                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                            pdfIntent.setDataAndType(path, "application/pdf");
                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            try {
                                startActivity(pdfIntent);
                            }
                            catch(ActivityNotFoundException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(GenericContactsMainList.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }


                        }
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Toast.makeText(
                                    GenericContactsMainList.this, "No Documents Available",
                                    Toast.LENGTH_LONG).show();

                        }
                    });
                }
            } catch (Exception e) {
                // Any exception ends here with one toast and a log entry: a malformed URL, an I/O
                // failure or a missing cache directory. The message goes through String.valueOf
                // because getMessage may return null.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(GenericContactsMainList.this, "Unable to download document", Toast.LENGTH_LONG).show();
                    }
                });
                Log.e("Error: ", String.valueOf(e.getMessage()));




            }
            // Posted last, so on the main thread it runs after the runnable that showed the
            // dialog. It closes the dialog whether the download succeeded, failed or was
            // cancelled.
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
