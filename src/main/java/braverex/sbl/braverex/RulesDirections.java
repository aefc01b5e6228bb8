/*
 * Shows a screen listing rule and direction categories, plus a navigation drawer headed by the
 * signed-in member's profile, and handles downloading or opening two PDF documents whose records
 * sit in a local database table. onCreate builds both lists and opens the drawer on first arrival.
 * Drawer taps either start another activity, usually finishing this one, or call load or load2.
 * Those two read the stored document records, fetch them through JSONParser when the table is
 * empty, and otherwise map the document URL to a cache file under /sdcard/.braveRex. A cached file
 * prompts the user to open, delete or re-download it, while a missing one is fetched by
 * Download_Pdf_new, which writes the file off the UI thread and then launches a PDF viewer.
 */
package braverex.sbl.braverex;

import android.annotation.SuppressLint;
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

/**
 * Activity behind the Rules/Directions menu. It owns the drawer toggle, the two-press exit state
 * shared by onBackPressed and the exit runnable, and the document fields that load, load2 and the
 * download task read and write.
 */
public class RulesDirections extends Activity {

    /**
     * Main list of sub-screens, filled from the RulesDirections string array; its clicks are
     * handled in onCreate.
     */
    public ListView listView;
    /**
     * Last-update text copied from the stored update record whenever load or load2 finds one; it
     * stays null otherwise.
     */
    String CurrentDate;
    /**
     * Record picked by load (index 0) or load2 (index 1); its signed file path is the document
     * URL.
     */
    private RulesDirectionsInfo RulesProceduresInfo;
    private DrawerLayout mDrawerLayout;
    ImageView image;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * Member row read from the local database in onCreate. It fills the drawer header, and its
     * designation decides which session screen drawer position 2 opens.
     */
    private MemberInfo memberInfo;

    /**
     * Preferences file named isFirstTime, read once in onCreate.
     */
    SharedPreferences appPref;
    /**
     * Title text view above the main list; onCreate sets it to the fixed screen name.
     */
    public TextView name = null;

    // slide menu items
    private String[] navMenuTitles;
    private TypedArray navMenuIcons;

    /**
     * Drawer rows in menu order. Because a header view sits above them, row i appears at click
     * position i + 1.
     */
    private ArrayList<NavDrawerItem> navDrawerItems;
    private NavDrawerListAdapter adapter;

    /**
     * Preference wrapper used on logout to clear the isloggedin flag.
     */
    private PrefStore prefStore;
    /**
     * Cache file name built in load or load2 from the last three URL segments.
     */
    private String filename;

    private GetGrievanceOTP getGrievanceOTP;
    private ImageLoader imageLoader;
    /**
     * True during the two-second window after a back press with the drawer open; a second press
     * inside that window exits.
     */
    private boolean mRecentlyBackPressed = false;

    /**
     * Cache file of the current download, assigned inside doInBackground so that the progress
     * dialog's Cancel button can delete the partial file.
     */
    private File testPDFFile = null;

    /** Variable used to exit application on double tap of back key */
    private static final long delay = 2000;

    /**
     * Posts mExitRunnable after the back-press window. onBackPressed sets it to null when exiting,
     * so any later use has to check for null first.
     */
    private Handler mExitHandler = new Handler();

    /**
     * Ends the back-press window by clearing the flag, so a press after more than 2000 ms starts
     * over instead of exiting.
     */
    private Runnable mExitRunnable = new Runnable() {
        @Override
        public void run() {
            mRecentlyBackPressed = false;
        }
    };

    /**
     * Defaults to true when the preference has never been written.
     */
    boolean isFirstTime = true;
    /**
     * Full URL of the selected document, kept in a field so the ONLINE button's listener can read
     * it after load returns.
     */
    String pdfFilePath = null;
    /**
     * URL split on "/", set in load and load2 and used to derive the cache file name.
     */
    String[] fileName;
    /**
     * Loading indicator, passed to JSONParser during a fetch and hidden again by the load methods.
     */
    LinearLayout progressBar;


    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contactsgroup);

        // Both the header and the drawer listener dereference this member without a null check, so
        // a member row must already exist when this screen opens.
        memberInfo = new MemberInfoDbAdater(RulesDirections.this).getMember();

        // Mode 0 is the private mode, so the file is readable only by this app.
        appPref = getSharedPreferences("isFirstTime", 0);
        isFirstTime = appPref.getBoolean("isFirstTime", true);

        getGrievanceOTP = new GetGrievanceOTP(RulesDirections.this);
        imageLoader = new ImageLoader(RulesDirections.this);

        setTitle("Home|Rules/Directions");


        // The indicator starts invisible but still takes its layout space; the load methods later
        // set it to GONE.
        progressBar = (LinearLayout) findViewById(R.id.progressbar_view);

        progressBar.setVisibility(View.INVISIBLE);


        name = (TextView) findViewById(R.id.listname);

        name.setText("Rules/Directions");

        // Refreshes the shared static connectivity flag in Login. load, load2 and Download_Pdf_new
        // read that flag rather than probing the network themselves.
        Login.checkInternet = new Configuration(RulesDirections.this)
                .haveNetworkConnection();

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        prefStore = new PrefStore(RulesDirections.this);

        listView = (ListView) findViewById(R.id.contacts);


        // Each string in the RulesDirections array becomes one row; the click handler below relies
        // on the first two rows being the speaker directions and the rules/procedures entries.
        MemberAminityAdapter adapter1=new MemberAminityAdapter(RulesDirections.this,getResources().getStringArray(R.array.RulesDirections));

        listView.setAdapter(adapter1);



        // Only rows 0 and 1 react; each starts its screen and leaves this one on the back stack
        // because finish is not called.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {


                if(position==0){

                    Intent intent = new Intent(RulesDirections.this,SpeakersDirections.class);
                    startActivity(intent);
                }
                if(position==1){

                    Intent intent = new Intent(RulesDirections.this,RulesProcedures.class);
                    startActivity(intent);
                }



            }
        });

        // navMenuTitles must hold at least 18 entries, because indices 0 to 17 are read below and
        // a shorter array would throw ArrayIndexOutOfBoundsException.
        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);

        // nav drawer icons from resources
        navMenuIcons = getResources().obtainTypedArray(
                R.array.nav_drawer_icons);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
        // Inflated without a parent, so the header takes its layout parameters from the ListView
        // once it is added.
        View view=getLayoutInflater().inflate(R.layout.header,null);

        // Adding the header shifts every drawer row down by one click position, which is why
        // SlideMenuClickListener uses positions 2 to 18 for rows 1 to 17.
        mDrawerList.addHeaderView(view);

        final TextView name = (TextView) view.findViewById(R.id.name);
        final TextView designation = (TextView) view.findViewById(R.id.desig);
        final TextView email = (TextView) view.findViewById(R.id.email);
        final TextView phone = (TextView) view.findViewById(R.id.phone);
        final TextView aadharId = (TextView) view.findViewById(R.id.aadharid);
        final ImageView circleView = (ImageView) view.findViewById(R.id.circleView);

        final TextView constituency = (TextView) view.findViewById(R.id.constituency);

        // getImageUrl must not return null, since isEmpty is called on it. An empty URL shows the
        // bundled placeholder bitmap instead of loading an image.
        if(!memberInfo.getImageUrl().isEmpty()) {
            imageLoader.DisplayCircleImage(memberInfo.getImageUrl(), circleView,null,null,false);
        }else {
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.imageless);
            circleView.setImageBitmap(bm);
        }
        name.setText(memberInfo.getName());
        // The designation is shown with a fixed assembly name appended after a comma.
        designation.setText(memberInfo.getDesignation()+",H.P. Vidhan Sabha");
        email.setText(memberInfo.getEmail());
        phone.setText(memberInfo.getMobile());
        aadharId.setText(memberInfo.getAadharID());
        constituency.setText(memberInfo.getConstituencyName());

        // adding nav drawer items to array
        navDrawerItems = new ArrayList<NavDrawerItem>();
        // Titles are taken in order, but icon indices jump around (for example, row 4 uses icon
        // 20). getResourceId returns -1 when the index has no resource, so that row's icon id
        // becomes -1.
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

        // Icon 5 is reused for rows 6 and 10, and icon 13 for rows 16 and 17.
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
                .getResourceId(12, -1)));

        navDrawerItems.add(new NavDrawerItem(navMenuTitles[16], navMenuIcons
                .getResourceId(13, -1)));
        // Row 17 appears at click position 18, which the drawer listener treats as logout.
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[17], navMenuIcons
                .getResourceId(13, -1)));

        // Recycle the typed array
        navMenuIcons.recycle();

        // The listener is attached before the adapter is set. Clicks can only arrive once rows
        // exist, so this order has no effect.
        mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

        // setting the nav drawer list adapter
        adapter = new NavDrawerListAdapter(getApplicationContext(),
                navDrawerItems);
        // The application context is passed here rather than the activity, so the adapter's
        // inflated rows do not get the activity theme.
        mDrawerList.setAdapter(adapter);


        // The toggle draws the drawer icon in the action bar and swaps the bar title as the drawer
        // opens and closes; the two string resources serve as accessibility descriptions.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.drawable.ic_drawer, R.string.app_name, R.string.app_name) {

            public void onDrawerClosed(View view) {

                // getActionBar().setTitle is called directly, bypassing the overridden setTitle,
                // so this title change takes effect.
                getActionBar().setTitle("Home|Rules/Directions");
                // Rebuilds the options menu so onPrepareOptionsMenu runs again for the new drawer
                // state.
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                getActionBar().setTitle("Home");
                invalidateOptionsMenu();
            }
        };
        // Without this listener, the open and close callbacks above would never fire.
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // The drawer opens automatically only while AppConst.userComingFirstTime is still true;
        // the drawer entries for the other screens clear that flag before leaving.
        if (!mDrawerLayout.isDrawerOpen(Gravity.START) && AppConst.userComingFirstTime) {
            mDrawerLayout.openDrawer(mDrawerList);
            // The setTitle override ignores its argument, so this call leaves the bar showing the
            // fixed screen title.
            setTitle("Home");

        } else {
            mDrawerLayout.closeDrawer(mDrawerList);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked for null because an exit through onBackPressed has already cleared the handler.
        if (mExitHandler != null) {
            mExitHandler.removeCallbacks(mExitRunnable);
        }
    }

    @Override
    public void onBackPressed() {

        // Second press inside the window: the pending reset is cancelled, the activity finishes,
        // and the launcher home screen is brought forward.
        if (mRecentlyBackPressed) {
			/* This will remove the exit callbacks from handler */
            mExitHandler.removeCallbacks(mExitRunnable);
            // Clearing the handler after removing the callback means nothing can post to it later;
            // onDestroy checks for this null.
            mExitHandler = null;
            super.onBackPressed();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            // NEW_TASK lets the home intent start outside this app's task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        else if (!mDrawerLayout.isDrawerOpen(Gravity.START)) {
            // With the drawer closed, the first back press opens the drawer instead of leaving.
            mDrawerLayout.openDrawer(mDrawerList);

        } else {
            // Drawer already open: the press starts a 2000 ms window. For example, pressing again
            // 1.5 s later exits, while pressing at 2.5 s only restarts the window.
            mRecentlyBackPressed = true;
            Toast.makeText(this, "Press Again To Exit", Toast.LENGTH_SHORT)
                    .show();
            mExitHandler.postDelayed(mExitRunnable, delay);
        }
    }

    /**
     * Fills the action bar from the main3 menu resource; returning true makes the menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main3, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home/up action should open or close the drawer.
        // ActionBarDrawerToggle will take care of this.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            // Home/up taps are consumed by the toggle, which opens or closes the drawer.
            return true;
        }
        // Handle action bar actions click
        switch (item.getItemId()) {

            // No items of its own are handled here, so every other item goes to the default
            // handling.
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The settings item is hidden each time the menu is prepared, so it never shows on this
        // screen. main3 must define action_settings, or findItem returns null.
        menu.findItem(R.id.action_settings).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Always shows the fixed screen title, whatever title is passed.
     *
     * @param title
     */
    @Override
    public void setTitle(CharSequence title) {
        // getActionBar must be non-null here. This assumes a theme with an action bar, since
        // onCreate also calls it without a check.
        getActionBar().setTitle("Home|Rules/Directions");
    }

    /**
     * When using the ActionBarDrawerToggle, you must call it during onPostCreate() and onConfigurationChanged()...
     */

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Must come after the superclass call, so the drawer indicator reflects the restored open
        // or closed state.
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(
            android.content.res.Configuration newConfig) {
        // Forwarding the configuration lets the toggle redraw its indicator after rotation.
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggls
        mDrawerToggle.onConfigurationChanged(newConfig);
    }


    /**
     * Loads or opens the first stored document (record index 0); drawer position 9 calls it. The
     * work runs in order: record the update date, fetch the records when the table is empty, and
     * otherwise resolve the cache file and either prompt for it or download it.
     */
    private void load()
    {

        try {
            UpdatedDateRulesDirectionsCommitteDBAdapter   updateDateRulesProceduresBAdapter = new UpdatedDateRulesDirectionsCommitteDBAdapter(RulesDirections.this);
            UpdatedInfo updatedInfo = updateDateRulesProceduresBAdapter.getUpdatedDate();

            // An existing update record supplies CurrentDate. When there is none, an empty
            // UpdatedInfo is inserted so that later calls find a row.
            if (updatedInfo != null) {

                CurrentDate = updatedInfo.getLastUpdated();
            }

            else {

                UpdatedInfo updatedInfo1 = new UpdatedInfo();

                updateDateRulesProceduresBAdapter.addUpdatedDateRulesDirecCommittDetailsInDB(updatedInfo1);

            }

            RulesDirectionsCommitteeDBAdapter RulesProceduresDBAdapter = new RulesDirectionsCommitteeDBAdapter(RulesDirections.this);
            ArrayList<RulesDirectionsInfo> RulesDirecCol = RulesProceduresDBAdapter.getRulesDirecCommittee();

            // An empty table means nothing has been synced yet. The fetch is handed to JSONParser
            // with the progress bar, and nothing is opened in this call.
            if (RulesDirecCol.size() == 0) {

                // Reads the static flag last set in onCreate, so a connection change after the
                // screen opened is not seen here.
                if(Login.checkInternet) {

                    JSONParser jsonparser = new JSONParser();

                    jsonparser.getRulesDirectionsCommitee(RulesDirections.this,ServiceURLs.GetRulesDirectionsCommitteeURL(),progressBar);

                    // Logs a different service URL from the one just fetched.
                    System.out.println("--ServiceURLs.GetDescriptionVidhanSabhaCommitte()--"+ServiceURLs.GetDescriptionVidhanSabhaCommitte());


                }
                else
                {
                    Toast.makeText(getApplicationContext()," No Connection Available", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
            }
            else
            {
                // The adapter is built with the records but never attached to a view.
                new RulesDirectionsAdapter(RulesDirections.this,RulesDirecCol);
                // Index 0 always exists here, since the empty case was handled above.
                RulesProceduresInfo = RulesDirecCol.get(0);

                pdfFilePath = RulesProceduresInfo.getSignedFilePath();
                System.out.println("--pdfFilePathpdfFilePath--"+pdfFilePath);

                // A record whose path is empty has no document, so the user sees "No Files found".
                if (RulesProceduresInfo.getSignedFilePath().length() != 0) {

                    fileName = RulesProceduresInfo.getSignedFilePath().split("/");

                    String fname = "", fname1 = "";
                    // With fewer than four segments, only the last one is kept; for example,
                    // "x/y.pdf" gives "y.pdf".
                    if (fileName.length >= 4) {
                        fname = fileName[fileName.length - 2];
                        fname1 = fileName[fileName.length - 3];

                    }

                    String fname2 = fileName[fileName.length - 1];
                    filename = fname1 + fname + fname2;

                    // The directory prefix and the file name are joined without a separator, so
                    // the cache file sits in /sdcard/.braveRex with a name starting
                    // "RulesProceduresCommitte". Download_Pdf_new derives the same path, so both
                    // find the same file.
                    final File testPDFFile = new File(
                            "/sdcard/.braveRex/RulesProceduresCommitte"
                                    + filename);
                    // A cached copy offers three choices: OFFLINE opens it, DELETE removes it, and
                    // ONLINE downloads it again over the same path.
                    if (testPDFFile.exists()) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(RulesDirections.this);

                        // set title
                        alertDialogBuilder.setTitle("Fetch Documents From...!");

                        // set dialog message
                        alertDialogBuilder
                                .setPositiveButton("OFFLINE", new DialogInterface.OnClickListener() {
                                            @SuppressLint("NewApi")
                                            public void onClick(DialogInterface dialog, int id) {

                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                                {      //Do something for 24 version and up
                                                    // The authority is the package name plus
                                                    // ".provider"; it must match a FileProvider declared
                                                    // in the manifest whose paths cover this directory,
                                                    // otherwise getUriForFile throws
                                                    // IllegalArgumentException.
                                                    Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
                                                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                                                    pdfIntent.setDataAndType(pdfURI, "application/pdf");
                                                    // NO_HISTORY keeps the viewer out of the back stack
                                                    // once the user leaves it.
                                                    pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                    // Without this flag, the viewer could not read
                                                    // through the content URI.
                                                    pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                                    try {
                                                        startActivity(pdfIntent);
                                                    } catch (ActivityNotFoundException e) {
                                                        Toast.makeText(RulesDirections.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                                    }
                                                }
                                                else
                                                {
                                                    // On older versions a plain file URI is accepted, so
                                                    // no permission grant is needed.
                                                    Uri path = Uri.fromFile(testPDFFile);
                                                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                                                    pdfIntent.setDataAndType(path, "application/pdf");
                                                    pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    try {
                                                        startActivity(pdfIntent);
                                                    } catch (ActivityNotFoundException e) {
                                                        Toast.makeText(RulesDirections.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                                    }
                                                }
                                            }
                                        })
                                .setNeutralButton("DELETE", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {


                                                // The result of delete is ignored, and the
                                                // confirmation toast shows even if the file stayed.
                                                testPDFFile.delete();
                                                Toast.makeText(RulesDirections.this, "Document has been Deleted.", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                ).setNegativeButton("ONLINE", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Each AsyncTask instance can run only once, so every tap creates
                                // a new task.
                                Download_Pdf_new download = new Download_Pdf_new();
                                download.execute(pdfFilePath);
                                Log.v("Pdf_url", pdfFilePath);

                            }
                        });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();

                    } else {
                        // No cached copy, so the download starts at once, with no dialog.
                        Download_Pdf_new download = new Download_Pdf_new();
                        download.execute(pdfFilePath);
                        Log.v("Pdf_url", pdfFilePath);

                    }
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"No Files found", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
                // Runs after either branch, so the indicator is hidden even while a download task
                // is still running.
                progressBar.setVisibility(View.GONE);


            }

        }
        catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Same flow as load but for the second stored record (index 1); drawer position 8 calls it.
     * When the table holds exactly one record, get(1) throws IndexOutOfBoundsException, which the
     * catch below only prints.
     */
    private void load2()
    {

        try {

            UpdatedDateRulesDirectionsCommitteDBAdapter   updateDateRulesProceduresBAdapter = new UpdatedDateRulesDirectionsCommitteDBAdapter(RulesDirections.this);
            UpdatedInfo updatedInfo = updateDateRulesProceduresBAdapter.getUpdatedDate();

            if (updatedInfo != null) {

                CurrentDate = updatedInfo.getLastUpdated();
            }

            else {

                UpdatedInfo updatedInfo1 = new UpdatedInfo();

                updateDateRulesProceduresBAdapter.addUpdatedDateRulesDirecCommittDetailsInDB(updatedInfo1);

            }

            RulesDirectionsCommitteeDBAdapter RulesProceduresDBAdapter = new RulesDirectionsCommitteeDBAdapter(RulesDirections.this);
            ArrayList<RulesDirectionsInfo> RulesDirecCol = RulesProceduresDBAdapter.getRulesDirecCommittee();

            // Same as in load: an empty table triggers a fetch, and nothing is shown in this call.
            if (RulesDirecCol.size() == 0) {

                if(Login.checkInternet) {

                    JSONParser jsonparser = new JSONParser();

                    jsonparser.getRulesDirectionsCommitee(RulesDirections.this,ServiceURLs.GetRulesDirectionsCommitteeURL(),progressBar);

                    System.out.println("--ServiceURLs.GetDescriptionVidhanSabhaCommitte()--"+ServiceURLs.GetDescriptionVidhanSabhaCommitte());


                }
                else
                {
                    Toast.makeText(getApplicationContext()," No Connection Available", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
            }
            else
            {
                new RulesDirectionsAdapter(RulesDirections.this,RulesDirecCol);
                // Reading index 1 needs at least two records; a table with only one ends in the
                // catch block.
                RulesProceduresInfo = RulesDirecCol.get(1);
                pdfFilePath = RulesProceduresInfo.getSignedFilePath();
                System.out.println("--pdfFilePathpdfFilePath--"+pdfFilePath);

                if (RulesProceduresInfo.getSignedFilePath().length() != 0) {

                    // Uses the same naming rule as load, so the two documents map to different
                    // cache files only when their last three URL segments differ.
                    fileName = RulesProceduresInfo.getSignedFilePath().split("/");

                    String fname = "", fname1 = "";
                    if (fileName.length >= 4) {
                        fname = fileName[fileName.length - 2];
                        fname1 = fileName[fileName.length - 3];

                    }

                    String fname2 = fileName[fileName.length - 1];
                    filename = fname1 + fname + fname2;

                    // The shared prefix and name rule mean a later download of this record
                    // overwrites exactly this file.
                    final File testPDFFile = new File(
                            "/sdcard/.braveRex/RulesProceduresCommitte"
                                    + filename);
                    // Offers the same three-button choice as load, aimed at this record's cache
                    // file.
                    if (testPDFFile.exists()) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(RulesDirections.this);

                        // set title
                        alertDialogBuilder.setTitle("Fetch Documents From...!");

                        // set dialog message
                        alertDialogBuilder
                                .setPositiveButton("OFFLINE", new DialogInterface.OnClickListener() {
                                            @SuppressLint("NewApi")
                                            public void onClick(DialogInterface dialog, int id) {

                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                                {      //Do something for 24 version and up
                                                    // The content URI is required from API 24 onward;
                                                    // the provider authority has to match the manifest
                                                    // entry.
                                                    Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
                                                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                                                    pdfIntent.setDataAndType(pdfURI, "application/pdf");
                                                    pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                    pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                                    try {
                                                        startActivity(pdfIntent);
                                                    } catch (ActivityNotFoundException e) {
                                                        Toast.makeText(RulesDirections.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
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
                                                    } catch (ActivityNotFoundException e) {
                                                        Toast.makeText(RulesDirections.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                                    }
                                                }
                                            }
                                        })
                                .setNeutralButton("DELETE", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                                // Deletes only the local copy; the database record
                                                // stays, so a later tap downloads the file again.
                                                testPDFFile.delete();
                                                Toast.makeText(RulesDirections.this, "Document has been Deleted.", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                ).setNegativeButton("ONLINE", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // ONLINE always re-downloads and overwrites the cached file.
                                Download_Pdf_new download = new Download_Pdf_new();
                                download.execute(pdfFilePath);
                                Log.v("Pdf_url", pdfFilePath);

                            }
                        });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();

                    } else {
                        // No cached copy: download at once.
                        Download_Pdf_new download = new Download_Pdf_new();
                        download.execute(pdfFilePath);
                        Log.v("Pdf_url", pdfFilePath);

                    }
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"No Files found", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
                // Hides the indicator whichever branch ran.
                progressBar.setVisibility(View.GONE);

            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Downloads one document URL (the first argument) to the cache path derived as in load, then
     * opens it in a PDF viewer. All the work, including UI calls that are posted back with
     * runOnUiThread, happens inside doInBackground; it always returns null.
     */
    class Download_Pdf_new extends AsyncTask<String, String, String> {

        /**
         * Created on the UI thread from inside doInBackground, so it may still be null when the
         * final dismiss runs; that is why the dismiss checks for null.
         */
        private ProgressDialog progressDialog;

        String result = null;

        /**
         * Downloading file in background thread
         * */

        @Override
        protected String doInBackground(final String... f_url) {


            try {

                // Repeats the naming rule from load; for example, ".../a/b/c.pdf" writes to the
                // prefix followed by "abc.pdf".
                String[] fileName = f_url[0].split("/");

                String fname = "", fname1 = "";
                if (fileName.length >= 4) {
                    fname = fileName[fileName.length - 2];
                    fname1 = fileName[fileName.length - 3];

                }

                String fname2 = fileName[fileName.length - 1];
                String filename = fname1 + fname + fname2;


                // Assigning the outer field, not a local, lets the Cancel button delete the file
                // this task writes.
                testPDFFile = new File(
                        "/sdcard/.braveRex/RulesProceduresCommitte"
                                + filename);

                // When the static flag says there is no connection, nothing is downloaded and the
                // user sees "No Documents Available".
                if (Login.checkInternet) {
                    // Dialogs must be created on the UI thread, so the progress dialog is posted
                    // there while the download continues on the worker thread.
                    runOnUiThread(new Runnable() {

                                      @Override
                                      public void run() {

                                          progressDialog = new ProgressDialog(RulesDirections.this);
                                          progressDialog.setMessage("Downloading file.....               Please wait...");
                                          // Not cancelable by back or by touching outside, so
                                          // Cancel is the only way to stop it.
                                          progressDialog.setCancelable(false);
                                          progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                                              @Override
                                              public void onClick(DialogInterface dialog, int which) {
                                                  // cancel(true) marks the task cancelled and
                                                  // interrupts the worker; the copy loop checks
                                                  // isCancelled and stops after the current chunk.
                                                  cancel(true);
                                                  testPDFFile.delete();
                                              }
                                          });
                                          progressDialog.show();

                                      }
                                  }
                    );


                    // The first connection is used only to read the content length. The bytes come
                    // from a second request opened by openStream.
                    URL url = new URL(f_url[0]);
                    URLConnection conection = url.openConnection();
                    conection.connect();
                    // getContentLength returns -1 when the server sends no length.
                    int lenghtOfFile = conection.getContentLength();
                    // An 8192-byte buffered stream is read in 1024-byte chunks below.
                    InputStream input = new BufferedInputStream(url.openStream(), 8192);
                    OutputStream output = null;
                    boolean complete = false;
                    try {
                        // Opening the stream creates or truncates the cache file, so a re-download
                        // replaces the old copy.
                        output = new FileOutputStream("/sdcard/.braveRex/RulesProceduresCommitte" + filename);
                        byte data[] = new byte[1024];
                        long total = 0;
                        int count;
                        while ((count = input.read(data)) != -1) {

                            // Stopping here leaves complete false, so the finally block deletes
                            // the partial file.
                            if (isCancelled()) {
                                break;
                            }
                            total += count;

                            // Percentage of the known length; for example, 2048 bytes read of
                            // 10240 publishes "20".
                            publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                            output.write(data, 0, count);
                        }
                        output.flush();
                        // Marked complete only if no cancel arrived after the loop ended;
                        // otherwise the file is treated as partial.
                        complete = !isCancelled();
                    } finally {
                        try {
                            // The nested finally closes the input even if closing the output
                            // throws; an incomplete file is deleted only after its stream is
                            // closed.
                            if (output != null) {
                                output.close();
                                if (!complete) {
                                    testPDFFile.delete();
                                }
                            }
                        } finally {
                            input.close();
                        }
                    }

                    // A deleted or cancelled file fails this check, so no viewer opens.
                    if (testPDFFile.exists()) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            //Do something for 24 version and up
                            Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                            pdfIntent.setDataAndType(pdfURI, "application/pdf");
                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                startActivity(pdfIntent);
                            } catch (ActivityNotFoundException e) {
                                // Toasts need a thread with a Looper, so the message is posted to
                                // the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(RulesDirections.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        } else {
                            Uri path = Uri.fromFile(testPDFFile);
                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                            pdfIntent.setDataAndType(path, "application/pdf");
                            // CLEAR_TOP is used on older versions in place of the NO_HISTORY and
                            // read-grant flags used above.
                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            try {
                                startActivity(pdfIntent);
                            } catch (ActivityNotFoundException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(RulesDirections.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Toast.makeText(RulesDirections.this, "No Documents Available", Toast.LENGTH_LONG).show();

                        }
                    });

                }

            } catch (Exception e) {

                // Network or file errors are logged. The toast is skipped after a user cancel,
                // because the interrupt from cancel(true) may itself raise an exception here.
                Log.e("Error: ", "Download failed", e);
                if (!isCancelled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RulesDirections.this, "Unable to download document", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }

            // Runs on every path, including errors, so the progress dialog never stays open after
            // the task ends.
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

    /**
     * Slide menu item click listener
     */
    private class SlideMenuClickListener implements
            ListView.OnItemClickListener {
        /**
         * Maps drawer click positions, which are shifted by the header, to actions. Most positions
         * start a screen and finish this one; 8 and 9 load documents in place, 10 closes the
         * drawer, and 16 and 17 keep this screen on the back stack. Positions 0 (the header), 1
         * and 6 match no branch and do nothing.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {

            Bundle args = new Bundle();
            args.putInt("position", position);

            // A designation of exactly "Speaker" (compared case-sensitively) opens the speaker's
            // session page, and any other value opens the general one; a null designation would
            // throw.
            if ((position == 2)) {

                if(memberInfo.getDesignation().equals("Speaker")){
                    Intent intent = new Intent(RulesDirections.this,
                            SpeakerSessionpage.class);
                    startActivity(intent);
                    finish();
                }
                else{

                    Intent intent = new Intent(RulesDirections.this,
                            SessionPage.class);
                    startActivity(intent);
                    finish();

                }
            }

            if ((position == 3)) {

                Intent intent = new Intent(RulesDirections.this,
                        BILLSIntroduced.class);
                startActivity(intent);
                finish();
            }

            if ((position == 4)) {

                Intent intent = new Intent(RulesDirections.this,
                        BILLSDiscused.class);
                startActivity(intent);
                finish();
            }
            // Clearing userComingFirstTime stops later onCreate calls from opening the drawer
            // automatically.
            if ((position == 5)) {

                Intent intent = new Intent(RulesDirections.this,
                        CommiteeReports.class);
                startActivity(intent);
                AppConst.userComingFirstTime = false;
                finish();
            }
            if ((position == 7)) {

                Intent intent = new Intent(RulesDirections.this,
                        MeetingAgendaDirections.class);
                startActivity(intent);
                finish();
            }
            // Position 8 loads the second stored document, and position 9 below the first; both
            // stay on this screen.
            if ((position == 8)) {
                load2();
            }
            if ((position == 9)) {
                load();
            }

            // Position 10 closes the drawer and stays here.
            if ((position == 10)) {
                mDrawerLayout.closeDrawer(mDrawerList);
            }

            if ((position == 11)) {

                Intent intent = new Intent(RulesDirections.this,
                        Notification.class);
                startActivity(intent);
                AppConst.userComingFirstTime = false;
                finish();

            }

            if ((position == 12)) {

                Intent intent = new Intent(RulesDirections.this,
                        NewsBulletin.class);
                startActivity(intent);
                AppConst.userComingFirstTime = false;
                finish();



            }

            if ((position == 13)) {

                Intent intent = new Intent(RulesDirections.this,
                        BudgetActivity.class);
                startActivity(intent);
                AppConst.userComingFirstTime = false;
                finish();

            }
            if ((position == 14)) {

                Intent intent = new Intent(RulesDirections.this,
                        MemberAminityServices.class);
                startActivity(intent);
                AppConst.userComingFirstTime = false;
                finish();


            }
            if ((position == 15)) {

                Intent intent = new Intent(RulesDirections.this,
                        GenericContactsMainList.class);
                intent.putExtra("forwardingGrievance", false);
                startActivity(intent);
                AppConst.userComingFirstTime = false;
                finish();

            }
            // No finish, so pressing back from the deletion screen returns here.
            if ((position == 16)) {
                Intent intent = new Intent(RulesDirections.this,
                        Deletion.class);
                startActivity(intent);
                AppConst.userComingFirstTime = false;
            }
            // Also without finish, so this activity stays underneath the about screen.
            if ((position == 17)) {
                Intent intent = new Intent(RulesDirections.this,
                        eVidhanAbout.class);
                startActivity(intent);
                AppConst.userComingFirstTime = false;
            }

            if ((position == 18)) {
                Intent intent = new Intent(RulesDirections.this,
                        Login.class);
                startActivity(intent);
                // Clears the stored login flag before finishing, so the login screen opened above
                // is where the app resumes.
                prefStore.setBooleanValue("isloggedin", false);
                finish();
                AppConst.userComingFirstTime = false;

            }

        }
    }



}
