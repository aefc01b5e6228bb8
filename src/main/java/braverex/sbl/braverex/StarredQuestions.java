/*
 * Lists the starred questions for one assembly session date and lets the user download or open
 * that day's combined PDF. The questions are cached in a local database and refreshed from a web
 * service. onCreate reads the date and assembly text from the launching intent and turns the date
 * into day-month-year form. That string keys the cached rows and the stored refresh time and
 * prefixes the PDF file names. Cached rows are shown at once while a refresh request goes out
 * through JsonPost; the options menu repeats that request, and the SearchView filters through the
 * same database. The PDF button reopens or deletes the stored file, or runs GetPdfUrlTask on a
 * thread to find the file URL and then Download_Pdf to save and open it.
 */
package braverex.sbl.braverex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;

import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.JsonPost;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.adapter.QuestionsAdapter;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.database.NewStarredQDBAdapter;
import braverex.sbl.braverex.database.UpdatedDateStarredDBAdapter;
import braverex.sbl.braverex.grievance.member.CommonUtils;
import braverex.sbl.braverex.model.MemberInfo;
import braverex.sbl.braverex.model.QuestionsInfo;
import braverex.sbl.braverex.model.UpdatedInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses the lint warning for the hard-coded "/sdcard/" paths used for stored PDFs.
 */
@SuppressLint("SdCardPath")
public class StarredQuestions extends Activity implements SearchView.OnQueryTextListener {
    /**
     * Holds the full label text, including the "Last Refreshed : " prefix, so the stored value can
     * be shown unchanged later.
     */
    private String CurrentDate;
    public static final int progress_bar_type = 0;
    private Date time;
    /**
     * Set in onCreate and again on each menu refresh; Download_Pdf reads this value rather than
     * checking the network itself.
     */
    protected boolean checkInternet;
    JSONObject requestParam;
    /**
     * Fifth and ninth space-separated words of the "assembly" extra; sent as AssemblyCode and
     * SessionCode.
     */
    String assemblyId;
    String sessionId;
    ArrayList<QuestionsInfo> getStarredQCol;
    /**
     * Created by getStarredquestionslist and closed by responseHandler once the server list has
     * been stored.
     */
    ProgressDialog progressDialog;
    public QuestionsAdapter starredQAdapter;
    Button PDFButton;
    public TextView passingdate = null;
    public TextView assemsess = null;
    TextView totalQuestions;
    TextView tv1;
    TextView tvDetailView;
    TextView tv;
    TextView tv2;
    /**
     * Pieces of the download URL split on "/", set by Download_Pdf and used to build filename.
     */
    String[] fileName;
    protected String data = null;
    WebView mWebView;
    LinearLayout progressBar;
    /**
     * Session date in day-month-year form from convertServiceDate; used as the database key and
     * the file-name prefix.
     */
    String new_date = null;
    String filename;
    String android_os;
    private MemberInfo memberInfo;
    JsonPost jsonpost;
    String newTime;
    TextView listname;
    Button butSupply;
    Button butReply;
    public ListView listView;
    TextView lastupdated;
    /**
     * Written by GetPdfUrlTask on its worker thread from the service reply.
     */
    private String pdfActualUrl = null;
    /**
     * The file Download_Pdf writes to; its Cancel button deletes this file.
     */
    File testPDFFile = null;
    AesBase64Wrapper wrapper;

    /**
     * Called when the activity is first created.
     */

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, or the window feature request is
        // rejected.
        super.onCreate(savedInstanceState);
        try {
            requestWindowFeature(Window.FEATURE_PROGRESS);
            getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
            setProgressBarVisibility(true);
            setContentView(R.layout.questions);
            setTitle("Home|Dated Documents|Starred Questions");

            listname = (TextView) findViewById(R.id.listname);
            progressBar = (LinearLayout) findViewById(R.id.progressbar_view);
            listname.setText("Starred Questions");
            listView = (ListView) findViewById(R.id.Questions);
            totalQuestions = (TextView) findViewById(R.id.Total);

            wrapper = new AesBase64Wrapper();
            // Runtime permission checks exist only from API 23; on those versions the hidden .qns
            // folder for PDFs is created here when write access is already granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkPermission()) {
                    File direct = new File(Environment.getExternalStorageDirectory() + File.separator + ".braveRex/.qns");
                    if (!direct.exists()) {
                        direct.mkdirs();
                    }
                } else {
                    // The request is asynchronous: onRequestPermissionsResult creates the
                    // directory once it is granted.
                    requestPermission(); // Code for permission
                }
            }

            passingdate = (TextView) findViewById(R.id.tv1_Date);
            assemsess = (TextView) findViewById(R.id.tv1_Assembly);
            butReply = (Button) findViewById(R.id.reply);
            PDFButton = (Button) findViewById(R.id.getPdf);
            lastupdated = (TextView) findViewById(R.id.movingtext);
            // The member read from the local database supplies the MemberCode sent with every
            // question request.
            memberInfo = (new MemberInfoDbAdater(this)).getMember();
            jsonpost = new JsonPost();
            /*
             *get action bar
             */
            getActionBar().setHomeButtonEnabled(true);
            getActionBar().setDisplayHomeAsUpEnabled(true);

            // Connectivity is sampled once here; later steps in onCreate reuse this value.
            Configuration connection = new Configuration(getApplicationContext());
            checkInternet = connection.haveNetworkConnection();
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                String date = extras.getString("Setlected_date");
                // "Setlected_date" is read under this exact key and reshaped, for example
                // "DD?MM?YYYY" becomes "DD-MM-YYYY".
                new_date = convertServiceDate(date);
                String somedate = extras.getString("datepass");
                passingdate.setText(somedate);
                String assemblysession = extras.getString("assembly");
                assemsess.setText(assemblysession);

                // For an assembly text of nine or more words such as "w0 w1 w2 w3 A w5 w6 w7 S",
                // assemblyId is "A" and sessionId is "S". Fewer words throw
                // ArrayIndexOutOfBoundsException, which the outer catch swallows, skipping the
                // rest of setup.
                String[] assemblyIDCol = assemblysession.split(" ");
                assemblyId = assemblyIDCol[4];
                sessionId = assemblyIDCol[8];


            } else {
                Toast.makeText(getApplicationContext(), "Date Not Set ", Toast.LENGTH_LONG).show();
            }

            /* update time date*/

            try {
                // When online, the stored refresh time for this date is overwritten with the
                // current time before the list is loaded.
                if (checkInternet) {
                    UpdatedDateStarredDBAdapter updateddateDB = new UpdatedDateStarredDBAdapter(this);
                    UpdatedInfo updateddateInfo = new UpdatedInfo();
                    Calendar c1 = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat(
                            "dd MMM, yyyy hh:mm aa", Locale.US);
                    newTime = sdf.format(c1.getTime());
                    lastupdated.setText("Last Refreshed : " + newTime);
                    // Reading the label back makes the stored value carry the "Last Refreshed : "
                    // prefix, which is why the branch below can display it unchanged.
                    CurrentDate = lastupdated.getText().toString();
                    updateddateInfo.setLastUpdated(CurrentDate);
                    updateddateInfo.setSessiondate(new_date);

                    updateddateDB.updateUpdatedDate(updateddateInfo);

                } else {
                    Toast.makeText(this, "No Connection Available", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e2) {
            }
            // If no refresh time is stored for this date, for example on a first visit while
            // offline, a row is created with the current time so later updates find it.
            UpdatedDateStarredDBAdapter updateddateDB = new UpdatedDateStarredDBAdapter(this);
            UpdatedInfo updateddateInfo = updateddateDB.getUpdatedDate(new_date);
            if (updateddateInfo != null) {
                CurrentDate = updateddateInfo.getLastUpdated();
                lastupdated.setText(CurrentDate);
            } else {
                UpdatedInfo updateddateInfo1 = new UpdatedInfo();
                Calendar c1 = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "dd MMM, yyyy hh:mm aa", Locale.US);
                newTime = sdf.format(c1.getTime());
                lastupdated.setText("Last Refreshed : " + newTime);
                CurrentDate = lastupdated.getText().toString();
                updateddateInfo1.setLastUpdated(CurrentDate);
                updateddateInfo1.setSessiondate(new_date);
                updateddateDB.addUpdatedDateDetailsInDB(updateddateInfo1);

            }
            NewStarredQDBAdapter starredQDB = new NewStarredQDBAdapter(this);
            // Cached rows for the date are read first, so the count and list can be shown without
            // waiting for the network.
            getStarredQCol = starredQDB.getStarredQ(new_date);
            totalQuestions.setText("Total Questions : " + getStarredQCol.size());
            // With nothing cached and no connection, the screen stays empty and only a toast is
            // shown.
            if (getStarredQCol.size() == 0) {
                /* if check net connection*/
                if (checkInternet) {
                    try {

                        // The request carries the same five keys as the menu refresh: assembly,
                        // session, date, member code and token. JsonPost also receives the
                        // progress bar and total label.
                        requestParam = new JSONObject();
                        requestParam.put("AssemblyCode", assemblyId);
                        requestParam.put("SessionCode", sessionId);
                        requestParam.put("SessionDate", new_date);
                        requestParam.put("MemberCode", memberInfo.getMemberCode());
                        requestParam.put("Token", "kMzgZZ8gsTmZDA0saXDqrw==");

                        jsonpost.getStarredquestionslist(new_date, this, ServiceURLs.GetStarredQSV1(), "POST", requestParam, progressBar, totalQuestions);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Connection Available", 0).show();
                    progressBar.setVisibility(View.GONE);
                }


            } else {
                // Cached rows are shown immediately. In this branch the list is non-empty, so a
                // background refresh request is always sent as well.
                starredQAdapter = new QuestionsAdapter(this, getStarredQCol, new_date);
                listView.setAdapter(starredQAdapter);

                if (getStarredQCol.size()==0) {

                } else {
                    try {

                        requestParam = new JSONObject();
                        requestParam.put("AssemblyCode", assemblyId);
                        requestParam.put("SessionCode", sessionId);
                        requestParam.put("SessionDate", new_date);
                        requestParam.put("MemberCode", memberInfo.getMemberCode());
                        requestParam.put("Token", "kMzgZZ8gsTmZDA0saXDqrw==");

                        jsonpost.getStarredquestionslist(new_date, this, ServiceURLs.GetStarredQSV1(), "POST", requestParam, progressBar, totalQuestions);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The progress bar is hidden because cached rows are already visible while the
                // refresh runs.
                progressBar.setVisibility(View.GONE);
            }
        }catch (Exception e){e.printStackTrace();}
        PDFButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SdCardPath")
            @Override
            public void onClick(View v) {
                try {

                    // A local file shadowing the field; the dialog buttons below use this local
                    // path, which matches the one Download_Pdf writes when flagIsFullPDF is true.
                    File testPDFFile = new File("/sdcard/.braveRex/.qns/" + new_date + "StarredTotalPDF.pdf");

                    if (testPDFFile.exists()) {

                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(StarredQuestions.this);
                        alertDialogBuilder.setTitle("Fetch Documents From...!");
                        // PositiveButton
                        alertDialogBuilder.setPositiveButton("OFFLINE", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Uri pdfURI = null;
                                    pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
                                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                                    pdfIntent.setDataAndType(pdfURI, "application/pdf");
                                    // NO_HISTORY keeps the external PDF viewer out of the back
                                    // stack once the user leaves it.
                                    pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    try {
                                        startActivity(pdfIntent);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(StarredQuestions.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    // Before API 24 a plain file Uri can be passed to the viewer
                                    // directly.
                                    Uri path = Uri.fromFile(testPDFFile);

                                    //Setting the intent for pdf reader
                                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                                    pdfIntent.setDataAndType(path, "application/pdf");
                                    pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    try {
                                        startActivity(pdfIntent);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(StarredQuestions.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                    }
                                }

                            }
                        });
                        alertDialogBuilder.setNeutralButton("DELETE", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Removing the stored PDF means the next tap finds no file and
                                // goes straight to the online download path.
                                testPDFFile.delete();
                                Toast.makeText(StarredQuestions.this, "Document has been Deleted.", Toast.LENGTH_SHORT).show();
                            }
                        });
                        // NegativeButton
                        alertDialogBuilder.setNegativeButton("ONLINE", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    //if check net connection
                                    if (CommonUtils.isNetworkAvailable(StarredQuestions.this)) {

                                        // The service address is the base URL plus "/" plus the
                                        // session date; the lookup returns the actual PDF URL.
                                        String getPdfUrl = ServiceURLs.GetStarredQFullPDFURL() + "/" + new_date;
                                        System.out.println("---url--" + getPdfUrl);
                                        GetPdfUrlTask getPdfUrlTask = new GetPdfUrlTask(getPdfUrl);
                                        // The lookup does network I/O, which Android forbids on
                                        // the main thread, so it runs on a new Thread.
                                        Thread threadGetPdfUrl = new Thread(getPdfUrlTask);
                                        threadGetPdfUrl.start();
                                    } else {
                                        Toast.makeText(StarredQuestions.this, "No Connection Available", Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        alertDialogBuilder.show();
                    } else {
                        //if check net connection
                        if (CommonUtils.isNetworkAvailable(StarredQuestions.this)) {
                            String getPdfUrl = ServiceURLs.GetStarredQFullPDFURL() + "/" + new_date;
                            GetPdfUrlTask getPdfUrlTask = new GetPdfUrlTask(getPdfUrl);
                            Thread threadGetPdfUrl = new Thread(getPdfUrlTask);
                            threadGetPdfUrl.start();
                        } else {
                            Toast.makeText(StarredQuestions.this, "No Connection Available", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });


    }

    /**
     * Reads fixed positions: day from 0–2, month from 3–5 and year from 6–10; the separators at 2
     * and 5 are dropped. "DD/MM/YYYY" becomes "DD-MM-YYYY". Input shorter than ten characters
     * throws StringIndexOutOfBoundsException, and a null date throws NullPointerException; both
     * are caught by onCreate's outer catch.
     */
    private String convertServiceDate(String date) {
        String year = date.substring(6, 10);
        System.out.println("year.." + year);
        String month_new = date.substring(3, 5);
        System.out.println("month.." + month_new);
        String day_new = date.substring(0, 2);
        System.out.println("day.." + day_new);
        String nd = day_new + "-" + month_new + "-" + year;
        return nd;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.main5, menu);
        // SearchView exists only from API 11, so the search wiring is skipped on older versions.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            // Get the SearchView and set the searchable configuration
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
            // Assumes current activity is the searchable activity
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setOnQueryTextListener(this);
        }
        return true;
    }

    /**
     * method to fill the arraylist with search data
     */

    public boolean onQueryTextChange(String newText) {
        // Each keystroke runs a fresh database search limited to the current session date.
        NewStarredQDBAdapter starredQListQDB = new NewStarredQDBAdapter(this);
        try {

            // When nothing matches, the list is emptied.
            ArrayList<QuestionsInfo> getStarredQCol = starredQListQDB.search(newText, new_date);

            /** When user searches from Database
             * database will return the filtered QuestionsInfo model objects**/

            if (getStarredQCol.size() > 0) {
                QuestionsAdapter questionsAdapter = new QuestionsAdapter(this, getStarredQCol, new_date);
                listView.setAdapter(questionsAdapter);


            } else {
                listView.setAdapter(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false leaves the SearchView to its default handling of text changes.
        return false;
    }

    /**
     * Unlike onQueryTextChange, a submit with no matches keeps whatever list is currently shown.
     */
    public boolean onQueryTextSubmit(String query) {
        NewStarredQDBAdapter starredQListQDB = new NewStarredQDBAdapter(this);
        try {

            ArrayList<QuestionsInfo> getStarredQCol = starredQListQDB.search(query, new_date);

            if (getStarredQCol.size() > 0) {
                QuestionsAdapter questionsAdapter = new QuestionsAdapter(this, getStarredQCol, new_date);
                listView.setAdapter(questionsAdapter);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false lets the SearchView perform its default submit action.
        return false;
    }

    public boolean onClose() {
        return false;
    }


    protected boolean isAlwaysExpanded() {
        return false;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // The up button in the action bar arrives as android.R.id.home and is treated like the
        // back key.
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
        }
        switch (item.getItemId()) {

            // The settings item acts as a manual refresh: it rechecks connectivity, stamps a new
            // refresh time and resends the list request.
            case R.id.action_settings:
                try {
                    JSONParser jParser = new JSONParser();

                    // Rechecking here also updates the field that Download_Pdf reads, so a later
                    // download sees the current network state.
                    checkInternet = new Configuration(getApplicationContext()).haveNetworkConnection();
                    if (checkInternet) {
                        UpdatedDateStarredDBAdapter updateddateDB = new UpdatedDateStarredDBAdapter(this);
                        UpdatedInfo updateddateInfo = new UpdatedInfo();
                        Calendar c1 = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat(
                                "dd MMM, yyyy hh:mm aa", Locale.US);
                        newTime = sdf.format(c1.getTime());
                        lastupdated.setText("Last Refreshed : " + newTime);
                        CurrentDate = lastupdated.getText().toString();
                        updateddateInfo.setLastUpdated(CurrentDate);
                        updateddateInfo.setSessiondate(new_date);

                        updateddateDB.updateUpdatedDate(updateddateInfo);
                        try {

                            requestParam = new JSONObject();
                            requestParam.put("AssemblyCode", assemblyId);
                            requestParam.put("SessionCode", sessionId);
                            requestParam.put("SessionDate", new_date);
                            requestParam.put("MemberCode", memberInfo.getMemberCode());
                            requestParam.put("Token", "kMzgZZ8gsTmZDA0saXDqrw==");

                            jsonpost.getStarredquestionslist(new_date, this, ServiceURLs.GetStarredQSV1(), "POST", requestParam, progressBar, totalQuestions);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(this, "No Connection Available", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Unable to refresh Starred Questions", Toast.LENGTH_SHORT).show();
                }
        }
        // Returns true for every item, marking it handled so it is not passed further.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    // check the Storage permission

    protected boolean checkPermission() {
        // Only WRITE_EXTERNAL_STORAGE is checked, because the class only writes PDFs to external
        // storage.
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);


        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    // if denied for storage permission this method  call to allow permission
    protected void requestPermission() {

        // When Android says a rationale should be shown, only a toast appears and no request is
        // made; the user must grant access from App Settings.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // Request code 100 is matched in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                // grantResults can be empty when the request is interrupted, so length is checked
                // before index 0 is read.
                boolean WRITE_EXTERNAL_STORAGE = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!WRITE_EXTERNAL_STORAGE) {
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                } else new File(Environment.getExternalStorageDirectory() + File.separator + ".braveRex/.qns").mkdirs();
                break;
        }
    }

    /**
     * Receives replies to the POST sent by NetworkTaskReimbursement. A JSON array is parsed into
     * questions and stored; other outcomes are mostly only logged.
     */
    AsyncHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            System.out.println("-----TOKEN---responseString" + responseString);

            // Distinguishes a server or parse failure, where the list is cleared and no documents
            // are reported, from a lost connection.
            if (CommonUtils.isNetworkAvailable(getApplicationContext())) {
                listView.setAdapter(null);
                Toast.makeText(getApplicationContext(), "No House Documents Found", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "No Connection Available", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            System.out.println("-----TOKEN---errorResponse" + errorResponse);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            System.out.println("-----TOKEN---errorResponse" + errorResponse);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
            super.onSuccess(statusCode, headers, response);
            System.out.println("-----TOKEN---errorResponse" + response);
            try {
                // Copies the reply through its text form, so the loop works on its own array.
                JSONArray jsonArrayStarred = new JSONArray(response.toString());
                System.out.println("-----TOKEN---errorResponse" + jsonArrayStarred);
                if (jsonArrayStarred != null) {
                    JSONObject jsonObjectStarred;
                    final ArrayList<QuestionsInfo> listStarredData;
                    listStarredData = new ArrayList<QuestionsInfo>();
                    // Each item has its own try, so an object missing any key is skipped rather
                    // than aborting the loop. For example, with five items and one lacking
                    // "ViewTime", four rows are stored and the total shows 4.
                    for (int indx = 0; indx < jsonArrayStarred.length(); indx++) {
                        try {
                            jsonObjectStarred = jsonArrayStarred.getJSONObject(indx);
                            QuestionsInfo starredQInfo = new QuestionsInfo();
                            // Rows are tagged with the activity's new_date, which is also the key
                            // used to truncate and reload the cache below.
                            starredQInfo.setSDate(new_date);
                            starredQInfo.setQuestionNumber(jsonObjectStarred.getString("QuestionNumber"));
                            starredQInfo.setSubject(jsonObjectStarred.getString("Subject"));
                            starredQInfo.setMemberName(jsonObjectStarred.getString("MemberName"));
                            starredQInfo.setMinisterName(jsonObjectStarred.getString("MinisterName"));
                            starredQInfo.setDepartmentName(jsonObjectStarred.getString("DepartmentName"));
                            starredQInfo.setQuestionDetail(jsonObjectStarred.getString("QuestionContent"));
                            starredQInfo.setSignedFilePath(jsonObjectStarred.getString("AnswerPdfURL"));
                            starredQInfo.setViewTime(jsonObjectStarred.getString("ViewTime"));

                            // adding questions in starred ArrayList
                            listStarredData.add(starredQInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // UI and database work is posted with runOnUiThread so it runs on the main
                    // thread whichever thread delivers this callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            totalQuestions.setText("Total Questions : " + listStarredData.size());
                            QuestionsAdapter starredQAdapter = new QuestionsAdapter(getApplicationContext(), listStarredData, new_date);
                            listView.setAdapter(starredQAdapter);
                            NewStarredQDBAdapter starredQDB = new NewStarredQDBAdapter(getApplicationContext());
                            // Deleting the date's rows before inserting keeps exactly the latest
                            // server list for that date, with no duplicates from earlier
                            // refreshes.
                            starredQDB.truncate(new_date);

                            starredQDB.addStarredQDetailsInDB(listStarredData);
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                            progressBar.setVisibility(View.GONE);
                            // progressDialog is set by getStarredquestionslist before the request
                            // that leads here is started.
                            progressDialog.cancel();
                            Toast.makeText(getApplicationContext(), "Starred Questions Updated", Toast.LENGTH_SHORT).show();
                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isNetworkAvailable(getApplicationContext())) {
                                Toast.makeText(getApplicationContext(), "No House Documents Found", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "No Connection Available", Toast.LENGTH_SHORT).show();
                            }
                            progressBar.setVisibility(View.GONE);
                            progressDialog.cancel();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                        }
                    });

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            System.out.println("-----TOKEN---errorResponse" + response);
        }
    };

    /**
     * Shows a blocking progress dialog and starts the POST on a new thread. Replies arrive in
     * responseHandler, which closes the dialog.
     */
    public void getStarredquestionslist(Context context, String url, String assembly_Id, String session_Id, String new_date, String membercode,
                                        String token, LinearLayout progressLayout, TextView totalQuestions) {
        progressDialog = ProgressDialog.show(context, "Updating.... Please wait...", "In Progress", false, false);
        NetworkTaskReimbursement networkTask = new NetworkTaskReimbursement(context, url, assembly_Id, session_Id, new_date, membercode, token, totalQuestions);

        // The dialog is created non-cancelable and then made cancelable, so the back key can
        // dismiss it while the request continues.
        progressDialog.setCancelable(true);
        Thread networrkThread = new Thread(networkTask);
        networrkThread.start();


    }

    /**
     * Carries the request values to a worker thread. Its new_date shadows the activity field; the
     * response handler uses the activity's new_date, so both should be the same.
     */
    private class NetworkTaskReimbursement implements Runnable {
        private String url;
        private String assembly_Id;
        private String session_Id;
        private String new_date;
        private String membercode;
        private String token;
        private TextView totalQuestions;
        private Context context;

        public NetworkTaskReimbursement(Context context, String url, String assembly_Id, String session_Id, String new_date, String membercode,
                                        String token, TextView totalQuestions) {
            this.url = url;
            this.assembly_Id = assembly_Id;
            this.session_Id = session_Id;
            this.new_date = new_date;
            this.membercode = membercode;
            this.token = token;
            this.totalQuestions = totalQuestions;
            this.context = context;
        }

        @Override
        public void run() {

            AsyncHttpClient client = new AsyncHttpClient();
            // The value is in milliseconds: 30 * 1000 gives a 30-second timeout.
            client.setTimeout(30 * 1000);// timeout of 30 seconds
            // The body uses the same keys as the requests built in onCreate, but the token is
            // passed through wrapper's encryptAndEncode first.
            JSONObject requestParam = new JSONObject();
            try {
                requestParam.put("AssemblyCode", assembly_Id);

                requestParam.put("SessionCode", session_Id);
                requestParam.put("SessionDate", new_date);
                requestParam.put("MemberCode", membercode);
                requestParam.put("Token", wrapper.encryptAndEncode("YOUR_TOKEN_SECRET"));
                // The JSON text is sent as a UTF-8 entity; the content type is given separately in
                // the post call.
                StringEntity entity = new StringEntity(requestParam.toString(), "UTF-8");
                client.post(context, url, entity, "application/json; charset=utf-8", responseHandler);
            } catch (UnsupportedEncodingException e) {
                if (e != null) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Looks up the real PDF address from the service and hands it to Download_Pdf. It runs on a
     * plain thread because of the network call.
     */
    private class GetPdfUrlTask implements Runnable {
        private String url;

        public GetPdfUrlTask(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            JSONParser jsonParser = new JSONParser();
            JSONObject jsonObject = jsonParser.giveMeJsonObject(url);
            try {
                // A missing key throws JSONException, which is only logged, so the user sees
                // nothing in that case.
                pdfActualUrl = jsonObject.getString("GetStarredQuestionsByDateResult");
                if (pdfActualUrl.length() > 0) {
                    // Passing true makes Download_Pdf save under the "StarredTotalPDF.pdf" name
                    // that the PDF button checks for.
                    Download_Pdf downLoadPdfAsyncTask = new Download_Pdf(true);
                    downLoadPdfAsyncTask.execute(pdfActualUrl);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(StarredQuestions.this, "No House Documents Available", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads one PDF to external storage and opens it in a viewer. Only doInBackground is
     * overridden, so dialogs and toasts are posted to the UI thread from inside it.
     */
    public class Download_Pdf extends AsyncTask<String, String, String> {
        String result = null;
        /**
         * True saves under the fixed full-PDF name; false derives a name from the URL.
         */
        private boolean flagIsFullPDF;

        public Download_Pdf(boolean flagIsFullPDF) {
            this.flagIsFullPDF = flagIsFullPDF;
        }

        /**
         * Shadows the activity's progressDialog; this one tracks only the download.
         */
        private ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... f_url) {
            try {
                fileName = f_url[0].split("/");

                String filename2 = "";
                String filename1 = "";
                System.out.println("---url filename--" + filename);
                // Joins the last three URL segments when there are at least four. "p/q/a/b/c.pdf"
                // splits into five pieces and gives "abc.pdf"; "a/c.pdf" has only two, so just
                // "c.pdf" is used.
                if (fileName.length >= 4) {
                    filename2 = fileName[fileName.length - 2];
                    filename1 = fileName[fileName.length - 3];
                    System.out.println("---url filename-filename2-" + filename2);
                    System.out.println("---url filename-filename1-" + filename1);
                }
                String filename3 = fileName[fileName.length - 1];
                System.out.println("---url filename-filename3-" + filename3);
                filename = filename1 + filename2 + filename3;
                System.out.println("---url filename-sum-" + filename);

                // The full-PDF path must match the one the PDF button tests, so a finished
                // download is offered as OFFLINE next time.
                if (flagIsFullPDF) {
                    testPDFFile = new File("/sdcard/.braveRex/.qns/" + new_date + "StarredTotalPDF.pdf");
                } else {
                    testPDFFile = new File("/sdcard/.braveRex/.qns/" + new_date + "Starred" + filename);
                }
                //if check net connection
                if (checkInternet) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            progressDialog = new ProgressDialog(StarredQuestions.this);
                            progressDialog.setMessage("Downloading file.....               Please wait...");
                            progressDialog.setCancelable(false);

                            // Cancel stops the task and deletes the partial file; the copy loop
                            // sees isCancelled and stops writing.
                            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Download_Pdf.this.cancel(true);
                                    testPDFFile.delete();
                                }
                            });
                            progressDialog.show();
                        }
                    });
                    URL url = new URL(f_url[0]);
                    // The first connection is used only to read the content length for progress;
                    // the data comes from a second stream opened on the same URL.
                    URLConnection conection = url.openConnection();
                    conection.connect();
                    int lenghtOfFile = conection.getContentLength();
                    InputStream input = new BufferedInputStream(url.openStream(), 8192);
                    OutputStream output = null;
                    try {
                    if (flagIsFullPDF) {
                        output = new FileOutputStream("/sdcard/.braveRex/.qns/" + new_date + "StarredTotalPDF.pdf");
                    } else {
                        output = new FileOutputStream("/sdcard/.braveRex/.qns/" + new_date + "Starred" + filename);
                    }
                    // Progress is bytes read times 100 divided by the length. For a 4096-byte
                    // file, after two full 1024-byte reads total is 2048 and "50" is published.
                    byte[] data = new byte[1024];
                    long total = 0;
                    int count = 0;
                    while ((count = input.read(data)) != -1) {
                        if (isCancelled()) {
                            break;
                        }
                        total += count;
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        // writing data to file
                        output.write(data, 0, count);
                    }
                    output.flush();
                    } finally {
                        if (output != null) {
                            output.close();
                        }
                        input.close();
                    }

                    // The viewer is started straight from the background thread; only the toasts
                    // are posted to the UI thread, because a Toast needs a Looper thread.
                    if (testPDFFile.exists()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri pdfURI = null;
                            pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                            pdfIntent.setDataAndType(pdfURI, "application/pdf");
                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                startActivity(pdfIntent);
                            } catch (ActivityNotFoundException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(StarredQuestions.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        } else {
                            Uri path = Uri.fromFile(testPDFFile);

                            //Setting the intent for pdf reader
                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                            pdfIntent.setDataAndType(path, "application/pdf");
                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            try {
                                startActivity(pdfIntent);
                            } catch (ActivityNotFoundException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(StarredQuestions.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    }
                } else {
                    // With the stored flag saying offline, nothing is downloaded and only a toast
                    // is shown.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(StarredQuestions.this, "No Documents Available", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } catch (Exception e) {
                // String.valueOf turns a null exception message into the text "null" before
                // logging.
                Log.e("Error: ", String.valueOf(e.getMessage()));
            }
            // The download dialog is dismissed in every outcome, including after an exception
            // caught above.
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
