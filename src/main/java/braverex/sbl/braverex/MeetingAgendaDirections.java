/*
 * Shows a three-row menu that opens the meeting agenda, proceedings and house committee screens,
 * inside a navigation drawer whose header displays the stored member's profile. Drawer clicks go
 * through displayView, which either starts another screen or calls load or load2. Those two read
 * committee document records from the local database and take the first or second record, then
 * either offer a cached PDF or start a Download_Pdf_new task. load, load2 and the task share the
 * pdfFilePath, fileName, filename and testPDFFile fields, and each rebuilds the local file name
 * from the server path in the same way. The back button opens the drawer first, then needs two
 * presses within two seconds to leave the app.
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
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.content.FileProvider;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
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

public class MeetingAgendaDirections extends Activity {

    /**
     * Length in milliseconds of the window in which a second back press exits the app.
     */
    private static final long delay = 2000L;
    /**
     * Preferences file named "isFirstTime"; onCreate reads its flag into isFirstTime.
     */
    SharedPreferences appPref;
    boolean isFirstTime = true;
    private String filename;
    public ListView listView;
    private MemberInfo memberInfo;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
    private GetGrievanceOTP getGrievanceOTP;
    private ArrayList<NavDrawerItem> navDrawerItems;
    private TypedArray navMenuIcons;
    private String[] navMenuTitles;
    private NavDrawerListAdapter adapter;
    private ImageLoader imageLoader;
    private PrefStore prefStore;
    ImageView image;

    public TextView name = null;
    private RulesDirectionsInfo RulesProceduresInfo;

    String CurrentDate;

    /**
     * True only between the "Press Again To Exit" toast and the moment mExitRunnable runs;
     * onBackPressed reads it to decide whether to exit.
     */
    private boolean mRecentlyBackPressed = false;
    /**
     * Target file of the most recent download, set on the background thread by Download_Pdf_new
     * and read by that task's Cancel button; load and load2 use their own local variable of the
     * same name.
     */
    private File testPDFFile = null;
    LinearLayout progressBar;
    /**
     * Server path of the selected document, set by load or load2 and read later by the ONLINE
     * button and the download fallback.
     */
    String pdfFilePath = null;
    /**
     * Segments of the last server path split on "/", overwritten both by load, load2 and by the
     * download task.
     */
    String[] fileName;
    private Handler mExitHandler = new Handler();
    /**
     * Posted with delay by onBackPressed, so two seconds after the toast another press once again
     * counts as a first press.
     */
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
        // The drawer header and displayView read this member record without a null check, so a
        // stored member row has to exist before this screen opens.
        memberInfo = new MemberInfoDbAdater(MeetingAgendaDirections.this).getMember();

        appPref = getSharedPreferences("isFirstTime", 0);
        isFirstTime = appPref.getBoolean("isFirstTime", true);

        getGrievanceOTP = new GetGrievanceOTP(this);
        imageLoader = new ImageLoader(MeetingAgendaDirections.this);
        // Static flag read by load, load2 and Download_Pdf_new; it is set only here, so a change
        // in connectivity after this screen is created is not seen until it is created again.
        Login.checkInternet = new Configuration(MeetingAgendaDirections.this).haveNetworkConnection();
        // mkdirs also creates the parent .braveRex folder under external storage, and the
        // downloaded PDFs are written directly into that folder.
        File directory = new File(Environment.getExternalStorageDirectory() + File.separator + ".braveRex/.RulesProceduresCommitte");
        if (!directory.exists()) {
            directory.mkdirs();
        }

        setTitle("Home|Meeting Agenda,Documents & Proceedings");
        progressBar = (LinearLayout) findViewById(R.id.progressbar_view);
        progressBar.setVisibility(View.INVISIBLE);
        name = (TextView) findViewById(R.id.listname);
        name.setText("Meeting Agenda,Documents & Proceedings");

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        prefStore = new PrefStore(MeetingAgendaDirections.this);

        listView = (ListView) findViewById(R.id.contacts);
        // Rows come from R.array.MeetingAgenda. Positions 0, 1 and 2 are handled by the click
        // listener below.
        MemberAminityAdapter adapter1 = new MemberAminityAdapter(this, getResources().getStringArray(R.array.MeetingAgenda));
        listView.setAdapter(adapter1);

        // Only positions 0, 1 and 2 start a screen; a tap on any other row does nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    Intent i = new Intent(MeetingAgendaDirections.this, CommitteeAgenda.class);
                    startActivity(i);
                }
                if (position == 1) {

                    Intent i = new Intent(MeetingAgendaDirections.this, CommitteeProceedings.class);
                    startActivity(i);

                }
                if (position == 2) {
                    startActivity(new Intent(MeetingAgendaDirections.this, HouseCommitee.class));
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

        // The header is added before setAdapter is called below, because older ListView versions
        // reject addHeaderView once an adapter is set. It also becomes position 0 of the drawer
        // list, which shifts the positions that displayView receives.
        View header = getLayoutInflater().inflate(R.layout.header, null);
        mDrawerList.addHeaderView(header);
        TextView name = (TextView) header.findViewById(R.id.name);
        TextView designation = (TextView) header.findViewById(R.id.desig);
        TextView email = (TextView) header.findViewById(R.id.email);
        TextView phone = (TextView) header.findViewById(R.id.phone);
        TextView aadharId = (TextView) header.findViewById(R.id.aadharid);
        ImageView circleView = (ImageView) header.findViewById(R.id.circleView);

        TextView constituency = (TextView) header.findViewById(R.id.constituency);
        // An empty image URL uses the bundled placeholder bitmap instead of the image loader.
        if (!memberInfo.getImageUrl().isEmpty()) {
            imageLoader.DisplayCircleImage(memberInfo.getImageUrl(), circleView, null, null, false);
        } else {
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.imageless);
            circleView.setImageBitmap(bm);
        }
        name.setText(memberInfo.getName());
        designation.setText(memberInfo.getDesignation() + ",H.P. Vidhan Sabha");
        email.setText(memberInfo.getEmail());
        phone.setText(memberInfo.getMobile());
        aadharId.setText(memberInfo.getAadharID());
        constituency.setText(memberInfo.getConstituencyName());

        // adding nav drawer items to array
        navDrawerItems = new ArrayList<>();
        // The 18 titles are taken in order, but their icon indices do not follow them (title 4
        // takes icon 20, and icons 5 and 13 are each used twice); -1 is returned for a missing
        // index. Every getResourceId call must come before the recycle below, because a recycled
        // TypedArray may not be read again.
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
        adapter = new NavDrawerListAdapter(getApplicationContext(), navDrawerItems);
        // Item positions reach SlideMenuClickListener with the header counted, so navDrawerItems
        // index n is position n + 1.
        mDrawerList.setAdapter(adapter);

        // The same string resource is passed as both the open and the close accessibility
        // description.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer, R.string.app_name,
                R.string.app_name) {
            // invalidateOptionsMenu makes onPrepareOptionsMenu run again, and it hides the
            // settings item once more.
            public void onDrawerClosed(View view) {
                getActionBar().setTitle("Home|Meeting Agenda,Documents & Proceedings");
                // calling onPrepareOptionsMenu() to show action bar icons
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                getActionBar().setTitle(
                        "Home");
                // calling onPrepareOptionsMenu() to hide action bar icons
                invalidateOptionsMenu();
            }
        };

        // Without this listener the toggle would get no slide events and its indicator would not
        // follow the drawer.
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // The shared first-entry flag opens the drawer when the screen appears; several
        // displayView branches clear it, so the screens they start open with the drawer closed.
        if (!mDrawerLayout.isDrawerOpen(GravityCompat.START)
                && AppConst.userComingFirstTime) {
            mDrawerLayout.openDrawer(mDrawerList);
            // Because setTitle is overridden below, this call shows the fixed page title, not
            // "Home".
            setTitle("Home");

        } else {
            mDrawerLayout.closeDrawer(mDrawerList);
        }

    }

    @Override
    protected void onDestroy() {
        // The pending reset is removed so it cannot run after the activity is gone; the null check
        // is needed because the exit branch of onBackPressed clears the handler.
        super.onDestroy();

        if (mExitHandler != null) {
            mExitHandler.removeCallbacks(mExitRunnable);
        }
    }

    /**
     * Trace from a closed drawer: the first press opens it, the second shows the toast and arms
     * the two-second window, and a third press inside that window exits. A press after the window
     * has closed shows the toast again.
     */
    @Override
    public void onBackPressed() {

        if (mRecentlyBackPressed) {
            mExitHandler.removeCallbacks(mExitRunnable);
            // The handler is cleared here, which is why onDestroy tests it for null.
            mExitHandler = null;
            super.onBackPressed();
            // After this activity finishes, the launcher's home screen is brought forward, so the
            // user does not return to an earlier screen in the task.
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        } else if (!mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.openDrawer(mDrawerList);
        } else {
            mRecentlyBackPressed = true;
            Toast.makeText(MeetingAgendaDirections.this, "Press Again To Exit",
                    Toast.LENGTH_SHORT).show();
            mExitHandler.postDelayed(mExitRunnable, delay);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main3, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag;
        // The toggle consumes the home/up button and opens or closes the drawer; any other item
        // goes to the default handling.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            flag = true;

        } else {
            item.getItemId();
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs on every menu preparation, including each one caused by opening or closing the
        // drawer, so the settings item stays hidden.
        menu.findItem(R.id.action_settings).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Ignores its argument and always shows the fixed page title, whatever string callers pass in.
     */
    @Override
    public void setTitle(CharSequence title) {
        getActionBar().setTitle("Home|Meeting Agenda,Documents & Proceedings");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the drawer indicator with the drawer's state after any restored instance state has
        // been applied.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can update its indicator after rotation or another configuration
        // change.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Slide menu item click listener
     */
    private class SlideMenuClickListener implements
            ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            // The position counts the header view, so header taps arrive as 0 and are ignored by
            // displayView.
            displayView(position);
        }
    }

    /**
     * Maps a drawer position to an action. Positions 2 to 5 and 10 to 15 start another screen and
     * finish this one, 7 only closes the drawer, 8 and 9 load a document through load2 and load,
     * and 16 and 17 start a screen but keep this one. 18 logs out by clearing the "isloggedin"
     * preference. Positions 0, 1 and 6 do nothing.
     */
    private void displayView(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);

        if (position == 2) {
            // Members whose designation is exactly "Speaker" get a separate session screen;
            // everyone else gets SessionPage.
            if (memberInfo.getDesignation().equals("Speaker")) {
                Intent i = new Intent(MeetingAgendaDirections.this, SpeakerSessionpage.class);
                startActivity(i);
                finish();
            } else {
                Intent i = new Intent(MeetingAgendaDirections.this, SessionPage.class);
                startActivity(i);
                finish();
            }
        }
        if (position == 3) {
            Intent i = new Intent(MeetingAgendaDirections.this, BILLSIntroduced.class);
            startActivity(i);
            finish();
        }
        if (position == 4) {
            Intent i = new Intent(MeetingAgendaDirections.this, BILLSDiscused.class);
            startActivity(i);
            finish();
        }
        if (position == 5) {
            Intent i = new Intent(MeetingAgendaDirections.this, CommiteeReports.class);
            startActivity(i);
            AppConst.userComingFirstTime = false;
            finish();
        }

        if (position == 7) {
            mDrawerLayout.closeDrawer(mDrawerList);
        }

        if (position == 8) {
            MeetingAgendaDirections.this.load2();
        }

        if (position == 9) {
            MeetingAgendaDirections.this.load();
        }
        if (position == 10) {
            Intent i = new Intent(MeetingAgendaDirections.this, braverex.sbl.braverex.RulesDirections.class);
            startActivity(i);
            AppConst.userComingFirstTime = false;
            finish();
        }

        if (position == 11) {
            Intent i = new Intent(MeetingAgendaDirections.this, Notification.class);
            startActivity(i);
            AppConst.userComingFirstTime = false;
            finish();
        }

        if (position == 12) {
            Intent i = new Intent(MeetingAgendaDirections.this, NewsBulletin.class);
            startActivity(i);
            AppConst.userComingFirstTime = false;
            finish();
        }

        if (position == 13) {
            Intent i = new Intent(MeetingAgendaDirections.this, BudgetActivity.class);
            startActivity(i);
            AppConst.userComingFirstTime = false;
            finish();
        }

        if (position == 14) {
            Intent i = new Intent(MeetingAgendaDirections.this, MemberAminityServices.class);
            startActivity(i);
            AppConst.userComingFirstTime = false;
            finish();
        }

        if (position == 15) {
            Intent i = new Intent(MeetingAgendaDirections.this, GenericContactsMainList.class);
            i.putExtra("forwardingGrievance", false);
            startActivity(i);
            AppConst.userComingFirstTime = false;
            finish();
        }

        if (position == 16) {

            Intent i = new Intent(MeetingAgendaDirections.this, Deletion.class);
            startActivity(i);
            AppConst.userComingFirstTime = false;
        }

        if (position == 17) {
            Intent i = new Intent(MeetingAgendaDirections.this, eVidhanAbout.class);
            startActivity(i);
            AppConst.userComingFirstTime = false;
        }

        if (position == 18) {

            Intent i = new Intent(MeetingAgendaDirections.this, Login.class);
            startActivity(i);
            // The flag is written after startActivity, but before finish, so the login screen is
            // already queued when logged-in state is cleared.
            prefStore.setBooleanValue("isloggedin", false);
            finish();
            AppConst.userComingFirstTime = false;
        }

    }

    /**
     * Opens the document of the first stored committee record. An empty table starts a service
     * fetch when the network flag is set, and this call then ends without opening anything.
     * Otherwise it offers the cached copy or downloads the file. Any exception is printed and the
     * method returns.
     */
    private void load() {
        try {
            UpdatedDateRulesDirectionsCommitteDBAdapter updateDateRulesProceduresBAdapter = new UpdatedDateRulesDirectionsCommitteDBAdapter(
                    this);
            UpdatedInfo mUp = updateDateRulesProceduresBAdapter
                    .getUpdatedDate();
            // On first use there is no updated-date row, so a blank UpdatedInfo is inserted;
            // otherwise its last-updated value is kept in CurrentDate.
            if (mUp != null) {
                CurrentDate = mUp.getLastUpdated();

            } else {
                UpdatedInfo updatedInfo = new UpdatedInfo();
                updateDateRulesProceduresBAdapter
                        .addUpdatedDateRulesDirecCommittDetailsInDB(updatedInfo);

            }

            RulesDirectionsCommitteeDBAdapter RulesProceduresDBAdapter = new RulesDirectionsCommitteeDBAdapter(
                    MeetingAgendaDirections.this);
            ArrayList<RulesDirectionsInfo> RulesDirecCol = RulesProceduresDBAdapter
                    .getRulesDirecCommittee();

            if (RulesDirecCol.size() == 0) {
                if (Login.checkInternet) {
                    // The parser is given progressBar so the fetch can report progress on this
                    // screen.
                    JSONParser jsonparser = new JSONParser();
                    jsonparser.getRulesDirectionsCommitee(
                            MeetingAgendaDirections.this,
                            ServiceURLs.GetRulesDirectionsCommitteeURL(),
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
                new RulesDirectionsAdapter(
                        MeetingAgendaDirections.this, RulesDirecCol);
                // load uses the first record (index 0), while load2 uses the second.
                RulesProceduresInfo = RulesDirecCol.get(0);
                pdfFilePath = RulesProceduresInfo.getSignedFilePath();
                System.out.println("--pdfFilePathpdfFilePath--" + pdfFilePath);

                // A record with an empty signed path shows "No Files found" and opens nothing.
                if (RulesProceduresInfo.getSignedFilePath().length() != 0) {
                    fileName = RulesProceduresInfo.getSignedFilePath().split(
                            "/");
                    String seshNo = "";
                    String fileextension = "";
                    // Worked example: "a/Docs/12/agenda.pdf" splits into four segments, which
                    // gives fileextension "Docs", seshNo "12" and filenamehalf "agenda.pdf", so
                    // filename is "Docs12agenda.pdf". A path with fewer than four segments leaves
                    // the first two parts empty and uses only the last segment.
                    if (fileName.length >= 4) {
                        seshNo = fileName[fileName.length - 2];
                        fileextension = fileName[fileName.length - 3];
                    }

                    String filenamehalf = fileName[fileName.length - 1];

                    filename = fileextension + seshNo + filenamehalf;
                    // The prefix and filename are joined with no separator, so the example becomes
                    // "/sdcard/.braveRex/RulesProceduresCommitteDocs12agenda.pdf". This must stay
                    // identical to the path built in Download_Pdf_new, or the exists check here
                    // never finds a downloaded copy.
                    final File testPDFFile = new File(
                            "/sdcard/.braveRex/RulesProceduresCommitte"
                                    + filename);

                    // A cached copy leads to a three-way choice: OFFLINE opens it, DELETE removes
                    // it, and ONLINE downloads it again over the same file. With no cached copy,
                    // the download starts at once.
                    if (testPDFFile.exists()) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                                MeetingAgendaDirections.this);
                        alertDialogBuilder
                                .setTitle("Fetch Documents From...!");
                        alertDialogBuilder.setPositiveButton("OFFLINE",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int id) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
                                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                                            pdfIntent.setDataAndType(pdfURI, "application/pdf");
                                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            try {
                                                startActivity(pdfIntent);
                                            } catch (ActivityNotFoundException e) {
                                                Toast.makeText(MeetingAgendaDirections.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            // Below API 24 a plain file URI can still be passed to
                                            // the viewer.
                                            Uri path = Uri.fromFile(testPDFFile);
                                            Intent pdfIntent = new Intent(
                                                    Intent.ACTION_VIEW);
                                            pdfIntent.setDataAndType(path,
                                                    "application/pdf");
                                            pdfIntent
                                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                            try {
                                                startActivity(pdfIntent);
                                            } catch (ActivityNotFoundException e) {
                                                Toast.makeText(MeetingAgendaDirections.this,
                                                        "No Application available to view PDF",
                                                        Toast.LENGTH_LONG)
                                                        .show();
                                            }
                                        }

                                    }

                                });

                        alertDialogBuilder.setNeutralButton("DELETE",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int id) {
                                        testPDFFile.delete();
                                        Toast.makeText(
                                                MeetingAgendaDirections.this,
                                                "Document has been Deleted."
                                                , Toast.LENGTH_SHORT
                                        ).show();
                                    }
                                });

                        alertDialogBuilder.setNegativeButton("ONLINE",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int id) {

                                        // Passes the server path kept in pdfFilePath; the task
                                        // rebuilds the same local name from it and overwrites the
                                        // cached file.
                                        Download_Pdf_new download_pdf2 = new Download_Pdf_new();
                                        download_pdf2.execute(pdfFilePath);
                                        Log.v("Pdf_url",
                                                pdfFilePath);

                                    }
                                });
                        alertDialogBuilder.show();

                    } else {
                        // download the file
                        Download_Pdf_new download_pdf2 = new Download_Pdf_new();
                        // The task fetches and opens the file by itself, so the progress bar can
                        // be hidden right after this call.
                        download_pdf2.execute(pdfFilePath);
                        Log.v("Pdf_url", pdfFilePath);

                    }

                } else {

                    Toast.makeText(getApplicationContext(),
                            "No Files found", Toast.LENGTH_SHORT)
                            .show();
                    progressBar.setVisibility(View.GONE);
                }
                // Runs on every branch of a non-empty table, so the bar is hidden even while a
                // download dialog is still open.
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same steps as load, but it opens the second stored record (index 1).
     */
    private void load2() {
        try {
            UpdatedDateRulesDirectionsCommitteDBAdapter updateDateRulesProceduresBAdapter = new UpdatedDateRulesDirectionsCommitteDBAdapter(
                    MeetingAgendaDirections.this);
            UpdatedInfo mUp = updateDateRulesProceduresBAdapter
                    .getUpdatedDate();
            if (mUp != null) {
                CurrentDate = mUp.getLastUpdated();

            } else {
                UpdatedInfo updatedInfo = new UpdatedInfo();
                updateDateRulesProceduresBAdapter
                        .addUpdatedDateRulesDirecCommittDetailsInDB(updatedInfo);

            }

            RulesDirectionsCommitteeDBAdapter RulesProceduresDBAdapter = new RulesDirectionsCommitteeDBAdapter(
                    MeetingAgendaDirections.this);
            final ArrayList<RulesDirectionsInfo> RulesDirecCol = RulesProceduresDBAdapter
                    .getRulesDirecCommittee();

            if (RulesDirecCol.size() == 0) {
                if (Login.checkInternet) {
                    JSONParser jsonparser = new JSONParser();
                    jsonparser.getRulesDirectionsCommitee(
                            MeetingAgendaDirections.this,
                            ServiceURLs.GetRulesDirectionsCommitteeURL(),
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
                new RulesDirectionsAdapter(
                        MeetingAgendaDirections.this, RulesDirecCol);
                // load2 needs at least two stored rows; with fewer, get(1) throws
                // IndexOutOfBoundsException, which the outer catch only prints, so nothing is
                // shown to the user.
                RulesProceduresInfo = RulesDirecCol.get(1);
                pdfFilePath = RulesProceduresInfo.getSignedFilePath();
                System.out.println("--pdfFilePathpdfFilePath--" + pdfFilePath);

                if (RulesProceduresInfo.getSignedFilePath().length() != 0) {
                    fileName = RulesProceduresInfo.getSignedFilePath().split(
                            "/");
                    String seshNo = "";
                    String fileextension = "";
                    if (fileName.length >= 4) {
                        seshNo = fileName[fileName.length - 2];
                        fileextension = fileName[fileName.length - 3];
                    }

                    String filenamehalf = fileName[fileName.length - 1];

                    // Built the same way as in load, so both methods and the download task refer
                    // to the same file for the same server path.
                    filename = fileextension + seshNo + filenamehalf;
                    final File testPDFFile = new File(
                            "/sdcard/.braveRex/RulesProceduresCommitte"
                                    + filename);

                    // Same choice as in load: OFFLINE views the cached file, DELETE removes it,
                    // and ONLINE downloads it again.
                    if (testPDFFile.exists()) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                                MeetingAgendaDirections.this);
                        alertDialogBuilder
                                .setTitle("Fetch Documents From...!");
                        alertDialogBuilder.setPositiveButton("OFFLINE",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int id) {
                                        // Content URI with a read grant from API 24, plain file
                                        // URI below it, exactly as in load.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
                                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                                            pdfIntent.setDataAndType(pdfURI, "application/pdf");
                                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            try {
                                                startActivity(pdfIntent);
                                            } catch (ActivityNotFoundException e) {
                                                Toast.makeText(MeetingAgendaDirections.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            Uri path = Uri.fromFile(testPDFFile);
                                            Intent pdfIntent = new Intent(
                                                    Intent.ACTION_VIEW);
                                            pdfIntent.setDataAndType(path,
                                                    "application/pdf");
                                            pdfIntent
                                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                            try {
                                                startActivity(pdfIntent);
                                            } catch (ActivityNotFoundException e) {
                                                Toast.makeText(MeetingAgendaDirections.this,
                                                        "No Application available to view PDF",
                                                        Toast.LENGTH_LONG)
                                                        .show();
                                            }
                                        }

                                    }

                                });

                        alertDialogBuilder.setNeutralButton("DELETE",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int id) {
                                        testPDFFile.delete();
                                        Toast.makeText(
                                                MeetingAgendaDirections.this,
                                                "Document has been Deleted."
                                                , Toast.LENGTH_SHORT
                                        ).show();
                                    }
                                });

                        alertDialogBuilder.setNegativeButton("ONLINE",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int id) {

                                        // download the file
                                        Download_Pdf_new download_pdf2 = new Download_Pdf_new();
                                        // pdfFilePath is read when the button is pressed, so it
                                        // holds whatever load or load2 set last.
                                        download_pdf2.execute(pdfFilePath);
                                        Log.v("Pdf_url",
                                                pdfFilePath);

                                    }
                                });
                        alertDialogBuilder.show();

                    } else {

                        // download the file
                        Download_Pdf_new download_pdf2 = new Download_Pdf_new();
                        // No cached copy exists, so the download starts without asking.
                        download_pdf2.execute(pdfFilePath);
                        Log.v("Pdf_url", pdfFilePath);

                    }

                } else {

                    Toast.makeText(getApplicationContext(),
                            "No Files found", Toast.LENGTH_SHORT)
                            .show();
                    progressBar.setVisibility(View.GONE);
                }
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Downloads one PDF on a background thread, saves it under the shared local name, and opens it
     * in a viewer. Each step that touches the UI is posted with runOnUiThread. No onPreExecute,
     * onProgressUpdate or onPostExecute is overridden, so doInBackground does all of the work.
     */
    class Download_Pdf_new extends AsyncTask<String, String, String> {
        String result = null;

        /**
         * Created on the UI thread by a posted runnable and dismissed by a later posted runnable;
         * it stays null if the network flag is off.
         */
        private ProgressDialog progressDialog;

        protected String doInBackground(String... f_url) {
            int count;
            File partial = null;
            try {

                // Uses the same naming rule as load and load2, and writes the activity's fileName,
                // filename and testPDFFile fields from this background thread.
                fileName = f_url[0].split("/");
                String seshNo = "";
                String fileextension = "";
                if (fileName.length >= 4) {
                    seshNo = fileName[fileName.length - 2];
                    fileextension = fileName[fileName.length - 3];
                }
                String filenamehalf = fileName[fileName.length - 1];
                filename = fileextension + seshNo + filenamehalf;
                testPDFFile = new File("/sdcard/.braveRex/RulesProceduresCommitte" + filename);

                // When the network flag is off, only the "No Documents Available" toast is shown
                // and no dialog or connection is created.
                if (Login.checkInternet) {
                    // The dialog has to be built on the main thread; the download goes on without
                    // waiting for it to appear.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog = new ProgressDialog(MeetingAgendaDirections.this);
                            progressDialog.setMessage("Downloading file.....               Please wait...");
                            // The dialog cannot be dismissed by the back key or an outside tap, so
                            // the Cancel button is the only way to stop a download.
                            progressDialog.setCancelable(false);

                            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // cancel(true) makes isCancelled true, which the read loop
                                    // checks before each write; the target file is then deleted.
                                    Download_Pdf_new.this.cancel(true);
                                    testPDFFile.delete();

                                }
                            });


                            progressDialog.show();

                        }
                    });


                    // This first connection is used only to read the declared content length.
                    URL url = new URL(f_url[0]);
                    URLConnection conection = url.openConnection();
                    conection.connect();

                    // this will be useful so that you can show a tipical 0-100%
                    // progress bar
                    int lenghtOfFile = conection.getContentLength();

                    // download the file
                    InputStream input = new BufferedInputStream(url.openStream(),
                            8192);
                    // The data itself comes from url.openStream, a second connection, and is read
                    // through an 8192-byte buffer in 1024-byte chunks.
                    OutputStream output = null;
                    try {
                    File writeFile = new File("/sdcard/.braveRex/RulesProceduresCommitte"
                            + filename);

                    // FileOutputStream truncates an existing file, so a download started from the
                    // ONLINE button replaces the cached copy.
                    output = new FileOutputStream(writeFile);
                    // From here until the streams close cleanly, partial marks the file as
                    // possibly incomplete, so the catch below deletes it on failure.
                    partial = writeFile;


                    byte data[] = new byte[1024];

                    long total = 0;


                    // read returns -1 at end of stream; each pass writes exactly the count bytes
                    // that were read.
                    while ((count = input.read(data)) != -1) {


                        if (isCancelled()) {
                            break;
                        }
                        // total is a long, so total * 100 does not overflow for large files; for
                        // example, 51200 of 204800 bytes gives (51200 * 100) / 204800 = 25.
                        total += count;
                        // publishing the progress....
                        publishProgress(""
                                + (int) ((total * 100) / lenghtOfFile));

                        // writing data to file
                        output.write(data, 0, count);

                    }

                    // flushing output
                    output.flush();
                    } finally {
                        // closing streams
                        try {
                            if (output != null) {
                                output.close();
                            }
                        } finally {
                            // The nested finally closes the input even when closing the output
                            // throws.
                            input.close();
                        }
                    }
                    // Reached only after both streams closed without an exception, so the finished
                    // file is kept.
                    partial = null;


                    // Opens the file with the same API 24 split as the dialog; startActivity can
                    // be called from this thread, but the toast is posted to the UI thread.
                    if (testPDFFile.exists()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                            pdfIntent.setDataAndType(pdfURI, "application/pdf");
                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                startActivity(pdfIntent);
                            } catch (ActivityNotFoundException e) {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        Toast.makeText(MeetingAgendaDirections.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        } else {


                            Uri path = Uri.fromFile(testPDFFile);
                            Intent pdfIntent = new Intent(
                                    Intent.ACTION_VIEW);
                            pdfIntent.setDataAndType(path, "application/pdf");
                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            try {
                                startActivity(pdfIntent);
                            } catch (ActivityNotFoundException e) {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        Toast.makeText(MeetingAgendaDirections.this,
                                                "No Application available to view PDF",
                                                Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    }
                } else {

                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(MeetingAgendaDirections.this, "No Documents Available", Toast.LENGTH_LONG).show();

                        }
                    });

                }

            } catch (Exception e) {
                // Any failure is logged and reported, an incomplete file is removed, and the viewer
                // is not opened.
                Log.e("Error: ", String.valueOf(e.getMessage()), e);
                // partial is null both before the output file is opened and after a clean close,
                // so only a file left half-written is removed.
                if (partial != null) {
                    partial.delete();
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(MeetingAgendaDirections.this, "Unable to download document", Toast.LENGTH_LONG).show();
                    }
                });

            }

            // Runs after both success and failure. Runnables posted from this thread run in order,
            // so this one follows the runnable that showed the dialog.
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
