/*
 * Activity that lists a member's constituency contacts for one group and lets the user pick
 * numbers to message. onCreate loads the stored member record and the "group_id" extra, then
 * either starts a network request through JSONParser or shows a no-connection toast. Picks come
 * back through grievanceItemSelected, which keeps selectedGrvs and shows the floating send button
 * only while the list is non-empty; the button hands the list to MyContactConstituencyMessaging.
 * load and load2 read cached rules records and either open a saved PDF or start Download_Pdf_new.
 * The drawer click listener routes positions to other screens or to those two methods.
 */
package braverex.sbl.braverex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.adapter.MyContactListAdapter;
import braverex.sbl.braverex.adapter.NavDrawerListAdapter;
import braverex.sbl.braverex.adapter.RulesDirectionsAdapter;
import braverex.sbl.braverex.common.GetGrievanceOTP;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.database.PanchayatDBAdapter;
import braverex.sbl.braverex.database.RulesDirectionsCommitteeDBAdapter;
import braverex.sbl.braverex.database.UpdatedDateRulesDirectionsCommitteDBAdapter;
import braverex.sbl.braverex.fab.FloatingActionButton;
import braverex.sbl.braverex.imageloader.ImageLoader;
import braverex.sbl.braverex.model.GrievanceInfo;
import braverex.sbl.braverex.model.GroupMyContactListInfo;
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
import java.util.List;

/**
 * Implements the adapter's selection callback, so this activity is handed to JSONParser and
 * MyContactListAdapter as the listener that receives per-row checked/unchecked events.
 */
public class MyContactConstituencyListShowing extends Activity implements MyContactListAdapter.grievanceSelectedListener {

    private static final long delay = 2000L;
    /**
     * Snapshot of connectivity taken once in onCreate; load, load2 and the download task read this
     * stored value, while the send button checks the network again on each click.
     */
    protected boolean checkInternet;
    TextView listname;
    public ListView listView;
    FloatingActionButton fabButton;
    EditText panchayatET;
    String CurrentDate;
    /**
     * Local name of the downloaded PDF, rebuilt from the URL by load, load2 and the download task
     * so all three resolve the same file under /sdcard/.braveRex/.
     */
    private String filename;
    /**
     * Segments of the last signed file path split on "/", overwritten by whichever of load, load2
     * or the download task ran most recently.
     */
    String[] fileName;
    AlertDialog alertDialog;
    /**
     * Application numbers of the checked rows; List.add keeps duplicates and remove drops only the
     * first match, so the list mirrors the order of selection events.
     */
    public List<String> selectedGrvs;
    private ArrayList<GrievanceInfo> selectedApplicationList;
    private GetGrievanceOTP startGrievanceTask;
    private boolean forwardingGrievance = false;
    private RulesDirectionsInfo RulesProceduresInfo;
    Bitmap defaultPic;
    private boolean mRecentlyBackPressed = false;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mTitle;
    private String[] navMenuTitles;
    private TypedArray navMenuIcons;
    private ArrayList<NavDrawerItem> navDrawerItems;
    private NavDrawerListAdapter adapter;
    String pdfFilePath;

    /**
     * Created during construction on the main thread, so it posts to the main looper; onDestroy
     * removes any pending mExitRunnable so it does not run after the activity is gone.
     */
    private Handler mExitHandler = new Handler();
    private Runnable mExitRunnable = new Runnable() {
        @Override
        public void run() {
            mRecentlyBackPressed = false;
        }
    };
    LinearLayout progressbar;
    public ProgressDialog progressDialog;
    private ImageLoader imageLoader;

    private MemberInfo memberInfo;
    ArrayList<PanchayatModel> getPanchayatCol;
    /**
     * Written by Download_Pdf_new so its Cancel button can delete the partial file; load and load2
     * declare a local of the same name that shadows this field.
     */
    private File testPDFFile = null;

    PanchayatDBAdapter panchayatDBAdapter;
    PanchayatModel panchayatModel;
    SharedPreferences appPref;
    boolean isFirstTime = true;
    String panchayatid;
    MyContactListAdapter.grievanceSelectedListener listener;
    Intent in;
    private String ConstituencyID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycontactsconstituencyshowinglist);
        MemberInfoDbAdater memberInfoDbAdapter = new MemberInfoDbAdater(this);
        listener = this;
        in = getIntent();

        memberInfo = memberInfoDbAdapter.getMember();
        // Preferences file and key are both "isFirstTime", defaulting to true when the key has
        // never been written.
        appPref = getSharedPreferences("isFirstTime", Context.MODE_PRIVATE);
        isFirstTime = appPref.getBoolean("isFirstTime", true);
        startGrievanceTask = new GetGrievanceOTP(this);
        // Null when the launching intent carries no such extra; the cast is unchecked.
        selectedApplicationList = (ArrayList<GrievanceInfo>) getIntent().getSerializableExtra("selectedApplicationsList");
        imageLoader = new ImageLoader(MyContactConstituencyListShowing.this);
        // Setting Page Title
        setTitle("Home|My Constituency List Contacts");
        listname=(TextView)findViewById(R.id.listname);
        listname.setText("My Constituency List Contacts");

        listView = (ListView) findViewById(R.id.contacts); //Finding id for the listView

        progressbar = (LinearLayout) findViewById(R.id.progressbar_view);
        getActionBar().setHomeButtonEnabled(true);
        // Makes the action bar icon act as up; its selection arrives in onMenuItemSelected as
        // android.R.id.home.
        getActionBar().setDisplayHomeAsUpEnabled(true);

        //checking the Internet Connection
        checkInternet = new Configuration(getApplicationContext()).haveNetworkConnection();

        // Later lines call methods on memberInfo directly, so a stored member row is a
        // precondition for this screen.
        ConstituencyID=memberInfo.getConstutuencyCode();
        // The group id from the intent and the member's constituency code together form the
        // request URL below.
        panchayatid = getIntent().getStringExtra("group_id");
        //Creating ArrayList
        ArrayList<GroupMyContactListInfo> getMyContactsList = new ArrayList<GroupMyContactListInfo>();
        getPanchayatCol = new ArrayList<PanchayatModel>();
        selectedGrvs = new ArrayList<String>();
        System.out.println("-panchayatid--" + panchayatid);
        fabButton = new FloatingActionButton.Builder(this).withDrawable(getResources().getDrawable(R.drawable.sent)).withButtonColor(Color.WHITE).withGravity(Gravity.BOTTOM | Gravity.RIGHT).withMargins(0, 0, 16, 50).create();
        // Hidden at start; grievanceItemSelected makes it visible on the first pick and hides it
        // again when the last pick is removed.
        fabButton.setVisibility(View.GONE);
        // Loading data to the adapter

        try {
            // The list is created empty just above, so this condition holds here and the data
            // comes from the network request, or the toast path when offline.
            if (getMyContactsList.size() == 0) {

                if (checkInternet) {

                    JSONParser jsonparser = new JSONParser();
                    // Passes this activity, the URL, the progress bar and the selection listener,
                    // so whatever JSONParser builds can report row picks back to
                    // grievanceItemSelected.
                    jsonparser.ContactsMyConstituency(MyContactConstituencyListShowing.this, ServiceURLs.GetMyContactsList(panchayatid,memberInfo.getConstutuencyCode()), progressbar,listener);
                } else {
                    Toast.makeText(getApplicationContext(), "No Connection Available", Toast.LENGTH_SHORT).show();
                    // No request is started, so the spinner is hidden here rather than by the
                    // request.
                    progressbar.setVisibility(View.GONE);
                }

            } else {


                MyContactListAdapter contactsMainAdapter = new MyContactListAdapter(MyContactConstituencyListShowing.this, getMyContactsList, listener);
                listView.setAdapter(contactsMainAdapter);
                progressbar.setVisibility(View.GONE);


            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Builds a profile header from the stored member record; inflated with a null parent, so
        // it is not attached to any layout by this call.
        View header = getLayoutInflater().inflate(R.layout.header, null); //finding id for diffrenet TextView
        TextView name = (TextView) header.findViewById(R.id.name);
        TextView designation = (TextView) header.findViewById(R.id.desig);
        TextView email = (TextView) header.findViewById(R.id.email);
        TextView phone = (TextView) header.findViewById(R.id.phone);
        TextView aadharId = (TextView) header.findViewById(R.id.aadharid);
        ImageView circleView = (ImageView) header.findViewById(R.id.circleView);
        TextView constituency = (TextView) header.findViewById(R.id.constituency);
        // An empty URL falls back to the bundled placeholder drawable instead of asking
        // ImageLoader for a remote image.
        if (memberInfo.getImageUrl().isEmpty() == false) {
            imageLoader.DisplayCircleImage(memberInfo.getImageUrl(), circleView, null, null, false);
        } else {
            defaultPic = BitmapFactory.decodeResource(getResources(), R.drawable.imageless);
            circleView.setImageBitmap(defaultPic);
        }
        name.setText(memberInfo.getName());
        designation.setText(memberInfo.getDesignation() + "," + "H.P. Vidhan Sabha");
        email.setText(memberInfo.getEmail());
        phone.setText(memberInfo.getMobile());
        aadharId.setText(memberInfo.getAadharID());
        constituency.setText(memberInfo.getConstituencyName());

        fabButton.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                             // Connectivity is rechecked at click time rather than
                                             // taken from checkInternet, so a connection lost
                                             // after onCreate blocks sending.
                                             if(new Configuration(getApplicationContext()).haveNetworkConnection()) {
                                                 Intent in = new Intent(getApplicationContext(), MyContactConstituencyMessaging.class);
                                                 // The cast holds because onCreate creates
                                                 // selectedGrvs as an ArrayList.
                                                 in.putStringArrayListExtra("MessagesNumber", (ArrayList<String>) selectedGrvs);
                                                 startActivity(in);
                                                 // Zero resources for both enter and exit disable the
                                                 // transition animation.
                                                 overridePendingTransition(0, 0);
                                             }else{
                                                 Toast.makeText(getApplicationContext()," No Connection Available",Toast.LENGTH_SHORT).show();
                                                 progressbar.setVisibility(View.GONE);
                                             }
                                         }
                                     }

        );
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
        // The default back handling finishes the activity; finish() then ends it explicitly as
        // well.
        super.onBackPressed();
        finish();


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu resource is inflated, so the only item that reaches onMenuItemSelected is the up
        // button enabled in onCreate.
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        int itemId=item.getItemId();
        // Up behaves like the back button; any other id is consumed without action by returning
        // true.
        switch (itemId){
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;

        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void grievanceItemSelected(boolean state, String app_number) {
        // state true means a row was checked: its number is appended and the send button shown.
        if (state) {


            System.out.println("-Asha-2--"+app_number);
            selectedGrvs.add(app_number);
            fabButton.setVisibility(View.VISIBLE);
            System.out.println("-Asha-2-if-" + selectedGrvs);

        } else {


            System.out.println("-Asha-else remove--"+app_number);
            // remove(Object) deletes one matching entry; if the same number was added twice, one
            // copy stays and the button remains visible.
            selectedGrvs.remove(app_number);
            System.out.println("-Asha-else-remove-" + selectedGrvs);

            // 00 is an octal literal equal to 0, so the button hides once the last number is
            // removed.
            if (selectedGrvs.size() == 00) {
                fabButton.setVisibility(View.GONE);
                System.out.println("-Asha-2 else--" + selectedGrvs);
            }

        }
    }


    @Override
    public void setTitle(CharSequence title) {
        // Overrides Activity.setTitle so the text goes straight to the action bar.
        mTitle = title;
        getActionBar().setTitle(mTitle);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }






    public void progress(){

        // Indeterminate, non-cancelable dialog stored in the field, so a caller must dismiss
        // progressDialog itself.
        progressDialog = ProgressDialog.show(MyContactConstituencyListShowing.this,"Updating... Please wait...","In Progress",false,false);
        progressDialog.setCancelable(false);
    }

    /**
     * Opens the document of the first cached rules record: fetches records if none are cached,
     * otherwise reuses the saved PDF or downloads it; load2 repeats these steps for the second
     * record.
     */
    private void load() {
        try {
            UpdatedDateRulesDirectionsCommitteDBAdapter updateDateRulesProceduresBAdapter = new UpdatedDateRulesDirectionsCommitteDBAdapter(MyContactConstituencyListShowing.this);
            UpdatedInfo updatedInfo = updateDateRulesProceduresBAdapter.getUpdatedDate();
            // When no updated-date row exists, a blank UpdatedInfo is inserted so later reads find
            // one.
            if (updatedInfo != null) {
                CurrentDate = updatedInfo.getLastUpdated();
            } else {
                UpdatedInfo updatedInfo1 = new UpdatedInfo();
                updateDateRulesProceduresBAdapter.addUpdatedDateRulesDirecCommittDetailsInDB(updatedInfo1);


            }
            // calling the database

            RulesDirectionsCommitteeDBAdapter RulesProceduresDBAdapter = new RulesDirectionsCommitteeDBAdapter(MyContactConstituencyListShowing.this);

            ArrayList<RulesDirectionsInfo> RulesDirecCol = RulesProceduresDBAdapter.getRulesDirecCommittee();

            // An empty cache triggers a fetch of the records through JSONParser when online; the
            // PDF is not opened in this branch.
            if (RulesDirecCol.size() == 0) {

                if (checkInternet) {
                    JSONParser jsonparser = new JSONParser();
                    jsonparser.getRulesDirectionsCommitee(MyContactConstituencyListShowing.this, ServiceURLs.GetRulesDirectionsCommitteeURL(), progressbar);  //connection with the webservice
                    System.out.println("--ServiceURLs.GetDescriptionVidhanSabhaCommitte()--" + ServiceURLs.GetDescriptionVidhanSabhaCommitte());
                } else {
                    Toast.makeText(getApplicationContext(), " No Connection Available", Toast.LENGTH_SHORT).show();
                    progressbar.setVisibility(View.GONE);
                }
            } else {

                new RulesDirectionsAdapter(MyContactConstituencyListShowing.this, RulesDirecCol);
                // Always the first record; load2 differs from this method only by taking index 1.
                RulesProceduresInfo = RulesDirecCol.get(0);
                pdfFilePath = RulesProceduresInfo.getSignedFilePath();
                System.out.println("--pdfFilePathpdfFilePath--" + pdfFilePath);


                // An empty signed path means there is no document to open, reported with a toast.
                if (RulesProceduresInfo.getSignedFilePath().length() != 0) {

                    fileName = RulesProceduresInfo.getSignedFilePath().split("/");
                    String length = "";
                    String lenDir = "";
                    // Example: "a/b/c/doc.pdf" splits into four parts, giving lenDir "b", length
                    // "c" and filename "bcdoc.pdf"; with fewer than four parts only the last
                    // segment, such as "doc.pdf", is used.
                    if (fileName.length >= 4) {

                        length = fileName[fileName.length - 2];

                        lenDir = fileName[fileName.length - 3];
                    }
                    String fileExtenstion = fileName[fileName.length - 1];

                    filename = lenDir + length + fileExtenstion;


                    // A final local so the dialog's anonymous listeners can capture it; it has the
                    // same path the download task writes to.
                    final File testPDFFile = new File("/sdcard/.braveRex/" + "RulesProceduresCommitte"+filename);


                    // A saved copy offers OFFLINE, DELETE or ONLINE; without one the download
                    // starts directly.
                    if (testPDFFile.exists()) {

                        //  Create alert dialog builder object
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MyContactConstituencyListShowing.this);

                        //  Set title for alert dialog
                        alertDialogBuilder.setTitle("Fetch Documents From...!");
                        alertDialogBuilder.setPositiveButton("OFFLINE", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {


                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                                    Uri pdfURI = FileProvider.getUriForFile(MyContactConstituencyListShowing.this.getApplicationContext(), MyContactConstituencyListShowing.this.getApplicationContext().getPackageName() + ".provider", testPDFFile);

                                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                                    pdfIntent.setDataAndType(pdfURI, "application/pdf");
                                    // NO_HISTORY keeps the viewer activity off the back stack once
                                    // the user leaves it.
                                    pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                    try {
                                        startActivity(pdfIntent);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(MyContactConstituencyListShowing.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                    }

                                } else {

                                    Uri path = Uri.fromFile(testPDFFile);

                                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                                    pdfIntent.setDataAndType(path, "application/pdf");
                                    pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    try {
                                        startActivity(pdfIntent);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(MyContactConstituencyListShowing.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                    }
                                }


                            }
                        });

                        alertDialogBuilder.setNeutralButton("DELETE", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                testPDFFile.delete();
                                Toast.makeText(MyContactConstituencyListShowing.this, "Document has been Deleted.", Toast.LENGTH_SHORT).show();
                            }
                        });

                        alertDialogBuilder.setNegativeButton("ONLINE", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                // FileOutputStream in the task truncates the existing file, so
                                // ONLINE replaces the saved copy with a fresh download.
                                Download_Pdf_new pdfTask = new Download_Pdf_new();
                                pdfTask.execute(pdfFilePath);

                                Log.v("Pdf_url", pdfFilePath);


                            }
                        });


                        //  Create Alert Dialog using alert dialog builder and show on the screen

                        alertDialogBuilder.show();




                    } else {

                        Download_Pdf_new pdfTask = new Download_Pdf_new();
                        pdfTask.execute(pdfFilePath);

                        Log.v("Pdf_url", pdfFilePath);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Files found", Toast.LENGTH_SHORT).show();
                    progressbar.setVisibility(View.GONE);
                }
                // Runs after every branch where cached records exist, including the dialog and
                // download paths.
                progressbar.setVisibility(View.GONE);


            }
        } catch(
                Exception e
                )

        {
            // Any exception in the steps above, such as a database error, is only printed; the
            // user sees no message.
            e.printStackTrace();
        }


    }

    /**
     * Same flow as load but for the second cached rules record, used by drawer position 8.
     */
    private void load2() {
        try {
            UpdatedDateRulesDirectionsCommitteDBAdapter updateDateRulesProceduresBAdapter = new UpdatedDateRulesDirectionsCommitteDBAdapter(MyContactConstituencyListShowing.this);
            UpdatedInfo updatedInfo = updateDateRulesProceduresBAdapter.getUpdatedDate();
            if (updatedInfo != null) {
                CurrentDate = updatedInfo.getLastUpdated();
            } else {
                UpdatedInfo updatedInfo1 = new UpdatedInfo();
                updateDateRulesProceduresBAdapter.addUpdatedDateRulesDirecCommittDetailsInDB(updatedInfo1);


            }
            // calling the database

            RulesDirectionsCommitteeDBAdapter RulesProceduresDBAdapter = new RulesDirectionsCommitteeDBAdapter(MyContactConstituencyListShowing.this);

            ArrayList<RulesDirectionsInfo> RulesDirecCol = RulesProceduresDBAdapter.getRulesDirecCommittee();

            if (RulesDirecCol.size() == 0) {

                if (checkInternet) {
                    JSONParser jsonparser = new JSONParser();
                    jsonparser.getRulesDirectionsCommitee(MyContactConstituencyListShowing.this, ServiceURLs.GetRulesDirectionsCommitteeURL(), progressbar);  //connection with the webservice
                    System.out.println("--ServiceURLs.GetDescriptionVidhanSabhaCommitte()--" + ServiceURLs.GetDescriptionVidhanSabhaCommitte());
                } else {
                    Toast.makeText(getApplicationContext(), " No Connection Available", Toast.LENGTH_SHORT).show();
                    progressbar.setVisibility(View.GONE);
                }
            } else {

                new RulesDirectionsAdapter(MyContactConstituencyListShowing.this, RulesDirecCol);
                // Takes the second record, so at least two cached rows are needed; with one,
                // get(1) throws and the catch at the end only prints the trace.
                RulesProceduresInfo = RulesDirecCol.get(1);
                pdfFilePath = RulesProceduresInfo.getSignedFilePath();
                System.out.println("--pdfFilePathpdfFilePath--" + pdfFilePath);


                if (RulesProceduresInfo.getSignedFilePath().length() != 0) {

                    fileName = RulesProceduresInfo.getSignedFilePath().split("/");
                    String length = "";
                    String lenDir = "";
                    if (fileName.length >= 4) {

                        length = fileName[fileName.length - 2];

                        lenDir = fileName[fileName.length - 3];
                    }
                    String fileExtenstion = fileName[fileName.length - 1];

                    filename = lenDir + length + fileExtenstion;


                    // Same naming as in load, so both methods and the task share the one directory
                    // and prefix; only the path-derived part tells the documents apart.
                    final File testPDFFile = new File("/sdcard/.braveRex/" + "RulesProceduresCommitte"+filename);


                    if (testPDFFile.exists()) {

                        //  Create alert dialog builder object
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MyContactConstituencyListShowing.this);

                        //  Set title for alert dialog
                        alertDialogBuilder.setTitle("Fetch Documents From...!");
                        // OFFLINE opens the saved file with the same version split as in load.
                        alertDialogBuilder.setPositiveButton("OFFLINE", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {


                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                                    Uri pdfURI = FileProvider.getUriForFile(MyContactConstituencyListShowing.this.getApplicationContext(), MyContactConstituencyListShowing.this.getApplicationContext().getPackageName() + ".provider", testPDFFile);

                                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                                    pdfIntent.setDataAndType(pdfURI, "application/pdf");
                                    pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                    try {
                                        startActivity(pdfIntent);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(MyContactConstituencyListShowing.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                    }

                                } else {

                                    Uri path = Uri.fromFile(testPDFFile);

                                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                                    pdfIntent.setDataAndType(path, "application/pdf");
                                    pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    try {
                                        startActivity(pdfIntent);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(MyContactConstituencyListShowing.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                    }
                                }


                            }
                        });

                        alertDialogBuilder.setNeutralButton("DELETE", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                // Removes the saved copy so the next selection of this entry
                                // downloads again.
                                testPDFFile.delete();
                                Toast.makeText(MyContactConstituencyListShowing.this, "Document has been Deleted.", Toast.LENGTH_SHORT).show();
                            }
                        });

                        alertDialogBuilder.setNegativeButton("ONLINE", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                // A new task each time, since an AsyncTask instance can only be
                                // executed once.
                                Download_Pdf_new pdfTask = new Download_Pdf_new();
                                pdfTask.execute(pdfFilePath);

                                Log.v("Pdf_url", pdfFilePath);


                            }
                        });


                        //  Create Alert Dialog using alert dialog builder and show on the screen

                        alertDialogBuilder.show();




                    } else {

                        Download_Pdf_new pdfTask = new Download_Pdf_new();
                        pdfTask.execute(pdfFilePath);

                        Log.v("Pdf_url", pdfFilePath);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Files found", Toast.LENGTH_SHORT).show();
                    progressbar.setVisibility(View.GONE);
                }
                // Spinner hidden for every branch reached with cached records.
                progressbar.setVisibility(View.GONE);


            }
        } catch(
                Exception e
                )

        {
            e.printStackTrace();
        }

    }

    /**
     * Downloads one PDF URL into /sdcard/.braveRex/ and then opens it in a PDF viewer. Dialogs are
     * shown through runOnUiThread, because doInBackground runs on a worker thread.
     */
    class Download_Pdf_new extends AsyncTask<String, String, String> {

        String result = null;

        /**
         * Shadows the activity's progressDialog; created and shown on the UI thread and dismissed
         * by the final runOnUiThread block.
         */
        private ProgressDialog progressDialog;

        /**
         * Always returns null; all visible work is posted with runOnUiThread, since this task
         * overrides no onPostExecute.
         */
        protected String doInBackground(String... f_url) {
            int count;


            try {
                // Same segment logic as load, so the file written here is the one load checks for
                // next time.
                fileName = f_url[0].split("/");
                String length = "";
                String lenDir = "";
                if (fileName.length >= 4) {

                    length = fileName[fileName.length - 2];

                    lenDir = fileName[fileName.length - 3];

                }
                String fileExtension = fileName[fileName.length - 1];

                filename = lenDir + length + fileExtension;


                // Assigns the activity field, which the Cancel button below reads when deleting
                // the partial file.
                testPDFFile = new File("/sdcard/.braveRex/" + "RulesProceduresCommitte"+filename);


                // Uses the snapshot from onCreate, not a fresh connectivity check.
                if (checkInternet) {

                    // Posted asynchronously, so the download below can begin before the dialog
                    // actually appears.
                    runOnUiThread(new Runnable() {
                        @Override

                        public void run() {
                            // Showing progress dialog before downloading
                            progressDialog = new ProgressDialog(MyContactConstituencyListShowing.this);
                            progressDialog.setMessage("Downloading file.....               Please wait...");
                            progressDialog.setCancelable(false);
                            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // cancel(true) makes isCancelled() true, so the copy loop ends
                                    // at its next check, and the partial file is removed.
                                    cancel(true);
                                    testPDFFile.delete();
                                }
                            });
                            progressDialog.show();

                        }
                    });


                    // Any failure from here on, such as a bad URL, a network error or a missing
                    // /sdcard/.braveRex directory, lands in the catch below. The catch only logs
                    // it.
                    URL url = new URL(f_url[0]);

                    // This first connection is used only to read the content length; openStream
                    // below opens a second connection for the body.
                    URLConnection conection = url.openConnection();
                    conection.connect();
                    // getting file length
                    int lenghtOfFile = conection.getContentLength();

                    // input stream to read file - with 8k buffer
                    InputStream input = new BufferedInputStream(url.openStream(), 8192);

                    // Output stream to write file
                    OutputStream output = new FileOutputStream("/sdcard/.braveRex/" + "RulesProceduresCommitte"+filename);

                    byte data[] = new byte[1024];

                    long total = 0;

                    // The read happens before the cancel check, so after cancellation one more
                    // chunk may be read but is not written.
                    while ((count = input.read(data)) != -1 && (!isCancelled())) {
                        total += count;
                        // publishing the progress....

                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                        // writing data to file
                        output.write(data, 0, count);
                    }

                    // flushing output
                    output.flush();

                    // closing streams
                    output.close();
                    // Streams are closed only on this normal path; an exception before here goes
                    // to the catch with them still open.
                    input.close();

                    // After a cancel the file was deleted, so this check keeps the viewer from
                    // opening.
                    if (testPDFFile.exists()) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                            Uri pdfURI = FileProvider.getUriForFile(MyContactConstituencyListShowing.this.getApplicationContext(), MyContactConstituencyListShowing.this.getApplicationContext().getPackageName() + ".provider", testPDFFile);

                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                            pdfIntent.setDataAndType(pdfURI, "application/pdf");
                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            try {
                                startActivity(pdfIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(MyContactConstituencyListShowing.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                            }

                        } else {

                            Uri path = Uri.fromFile(testPDFFile);

                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                            pdfIntent.setDataAndType(path, "application/pdf");
                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            try {
                                startActivity(pdfIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(MyContactConstituencyListShowing.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                } else {

                    // Without a connection no request is made; only a toast is shown on the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override

                        public void run() {
                            Toast.makeText(MyContactConstituencyListShowing.this, "No Documents Available", Toast.LENGTH_LONG).show();
                        }
                    });

                }
            } catch (Exception e) {

                // Logs the failure only; no message reaches the user, and the dialog is still
                // dismissed below.
                Log.e("Error: ", e.getMessage());


            }
            // Outside the try so the dialog is dismissed after success, failure and the offline
            // path alike.
            runOnUiThread(new Runnable() {
                @Override

                public void run() {

                    // On the offline path the dialog is never created, so progressDialog is still
                    // null.
                    if (progressDialog != null && progressDialog.isShowing()) {

                        progressDialog.dismiss();

                    }
                }
            });


            return null;


        }


    }

    //************************Slider Menu**************************

    private class SlideMenuClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Independent if checks, one per drawer position; positions with no matching branch,
            // such as 0, 1, 5, 6 and 15, do nothing.
            Bundle args = new Bundle();
            args.putInt("position", position);
            if(position == 2){

                // Position 2 picks the session screen by designation: exactly "Speaker" gets
                // SpeakerSessionpage, any other value SessionPage.
                if (memberInfo.getDesignation().equals("Speaker")){

                    Intent intent = new Intent(MyContactConstituencyListShowing.this, SpeakerSessionpage.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(MyContactConstituencyListShowing.this, SessionPage.class);
                    startActivity(intent);
                    finish();
                }
            }

            if(position == 3){

                Intent intent = new Intent(MyContactConstituencyListShowing.this, BILLSIntroduced.class);
                startActivity(intent);
                finish();
            }

            if(position == 4){

                Intent intent = new Intent(MyContactConstituencyListShowing.this, BILLSDiscused.class);
                startActivity(intent);
                finish();
            }

            if(position == 7){

                Intent intent = new Intent(MyContactConstituencyListShowing.this, CommiteeReports.class);
                startActivity(intent);
                // These destinations also clear AppConst.userComingFirstTime before finishing;
                // positions 2 to 4 leave it unchanged.
                AppConst.userComingFirstTime = false;
                finish();
            }

            if(position == 8){

                // Positions 8 and 9 stay on this screen and open the second or first rules
                // document through load2 or load.
                load2();

            }

            if(position == 9){

                load();

            }

            if(position == 10){

                Intent intent = new Intent(MyContactConstituencyListShowing.this, RulesDirections.class);
                startActivity(intent);
                AppConst.userComingFirstTime = false;
                finish();
            }

            if(position == 11){

                Intent intent = new Intent(MyContactConstituencyListShowing.this, Notification.class);
                startActivity(intent);
                AppConst.userComingFirstTime = false;
                finish();
            }

            if(position == 12){


                Intent intent = new Intent(MyContactConstituencyListShowing.this, NewsBulletin.class);
                startActivity(intent);
                AppConst.userComingFirstTime = false;
                finish();
            }

            if(position == 13){

                Intent intent = new Intent(MyContactConstituencyListShowing.this, BudgetActivity.class);
                startActivity(intent);
                AppConst.userComingFirstTime = false;
                finish();
            }

            if(position == 14){

                Intent intent = new Intent(MyContactConstituencyListShowing.this, MemberAminityServices.class);
                startActivity(intent);
                AppConst.userComingFirstTime = false;
                finish();
            }

            if(position == 16){

                Intent intent = new Intent(MyContactConstituencyListShowing.this, GenericContactsMainList.class);
                // Tells GenericContactsMainList it is not being opened to forward a grievance.
                intent.putExtra("forwardingGrievance",false);
                startActivity(intent);
                AppConst.userComingFirstTime = false;
                finish();
            }

            if(position == 17){
                // Position 17 only closes the drawer, leaving this screen in place.
                mDrawerLayout.closeDrawer(mDrawerList);
            }

            if(position == 18){
                // Positions 18 and 19 do not call finish(), so this activity stays on the back
                // stack beneath the new screen.
                Intent intent = new Intent(MyContactConstituencyListShowing.this, Deletion.class);
                startActivity(intent);
                AppConst.userComingFirstTime = false;
            }

            if(position == 19){
                Intent intent = new Intent(MyContactConstituencyListShowing.this, eVidhanAbout.class);
                startActivity(intent);
                AppConst.userComingFirstTime = false;
            }


        }
    }
}
