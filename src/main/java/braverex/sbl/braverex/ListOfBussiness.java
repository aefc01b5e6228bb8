/*
 * Shows the list of business entries for one sitting date and lets the user open each entry's
 * signed PDF or one full PDF for the whole date. onCreate reads the date and the assembly text
 * from the launching intent and keeps the converted date in new_date. The database adapters, the
 * service paths and the stored file names all key on new_date. The list comes from the local
 * database when rows exist for the date, and from a JSONParser fetch otherwise. PDFs are kept in a
 * hidden folder on external storage, so a later tap can open the saved copy offline, delete it or
 * download it again. Downloads run in Download_Pdf on a background thread, and the full-PDF
 * address is first looked up by GetPdfUrlTask on a plain Thread.
 */
package braverex.sbl.braverex;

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
import android.widget.AdapterView;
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
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.adapter.ListOfBussinessAdapter;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.ListOfBussinessDBAdapter;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.database.UpdatedDateLOBDBAdapter;
import braverex.sbl.braverex.grievance.member.CommonUtils;
import braverex.sbl.braverex.model.LOBInfo;
import braverex.sbl.braverex.model.MemberInfo;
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
import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that is also the SearchView query listener, so typed text reaches onQueryTextChange and
 * onQueryTextSubmit directly. SdCardPath is suppressed because the PDF paths below are literal
 * /sdcard strings.
 */
@SuppressLint("SdCardPath")
public class ListOfBussiness extends Activity implements SearchView.OnQueryTextListener {
    public static final int progress_bar_type = 0;
    /**
     * Network state sampled once in onCreate. Item taps, the refresh item, lob() and Download_Pdf
     * read this saved value rather than checking again, so they act on the state at launch. The
     * full-PDF button checks live through CommonUtils instead.
     */
    protected boolean checkInternet;
    public ListView listView;
    /**
     * Loading panel for the list. Every onCreate or refresh branch that ends without a web fetch
     * hides it, and a started fetch gets it passed to JSONParser.getLOB.
     */
    LinearLayout progressBar;
    TextView listname;
    TextView lastupdated;
    /**
     * Hidden at startup, but it still receives the count text and is passed to getLOB together
     * with the progress panel.
     */
    TextView totalQuestions;
    Button PDFButton;
    /**
     * Static flag read when a tapped entry has no signed file path. True shows that no document
     * exists; false asks the user to refresh once the paper is laid, or reports no connection.
     */
    public static boolean islaid = false;
    /**
     * Parsed from the intent's assembly text in onCreate. Together with sessionId it goes into
     * every getLOB path and into the POST body built by lob().
     */
    String assemblyId;
    String sessionId;

    protected String data = null;
    /**
     * Rows cached in the database for new_date. Their count decides whether onCreate fetches
     * first, or shows the cache and then refreshes it.
     */
    ArrayList<LOBInfo> getLobCol;
    /**
     * The entry last tapped, kept in a field so the ONLINE button of its dialog can read the
     * signed path after the click handler has returned.
     */
    private LOBInfo lOBInfo;
    /**
     * Split pieces of the last path handled. The tap handler and Download_Pdf both overwrite it.
     */
    String fileName[];
    /**
     * Local name built from up to the last three path pieces. It is written by the tap handler and
     * again by Download_Pdf for the path it downloads.
     */
    private String filename;
    /**
     * The whole label text, "Last Refreshed : " prefix included, as saved to and read back from
     * the updated-date table.
     */
    private String CurrentDate;
    /**
     * Day-month-year key produced by convertServiceDate. It is used for every database query and
     * service path and is the prefix of every stored PDF name.
     */
    protected String new_date = null;

    public TextView passingdate = null;
    public TextView assemsess = null;
    /**
     * Full-PDF address taken from the JSON reply in GetPdfUrlTask.
     */
    private String pdfActualUrl = null;
    /**
     * Target file of the current download. Download_Pdf sets it, and its Cancel button deletes it.
     * The click handlers declare their own local variables with the same name, which hide this
     * field.
     */
    public File testPDFFile = null;
    /**
     * Signed path of the last tapped entry. It is handed to Download_Pdf when no saved copy
     * exists.
     */
    String pdfFilePath = null;
    /**
     * Member row loaded from the local database. Its member code ends every getLOB path, and its
     * token goes into the POST body in lob().
     */
    private MemberInfo memberInfo;

    @Override
    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The progress feature has to be requested before setContentView, because window
            // features are fixed once content is set.
            requestWindowFeature(Window.FEATURE_PROGRESS);
            getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
            setProgressBarVisibility(true);
            setContentView(R.layout.questions);
            setTitle("Home|Dated Documents|List Of Business");
            listname = (TextView) findViewById(R.id.listname);
            lastupdated = (TextView) findViewById(R.id.movingtext);
            PDFButton = (Button) findViewById(R.id.getPdf);
            memberInfo = new MemberInfoDbAdater(this).getMember();

            progressBar = (LinearLayout) findViewById(R.id.progressbar_view);
            listname.setText("List Of Business");
            listView = (ListView) findViewById(R.id.Questions);
            totalQuestions = (TextView) findViewById(R.id.Total);
            totalQuestions.setVisibility(View.GONE);
            // Runtime permissions exist only from Marshmallow on. On older releases the folder is
            // not created at this point.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkPermission()) {
                    // Hidden folder that holds every PDF of this screen. While the permission is
                    // still pending, onRequestPermissionsResult creates the folder after a grant.
                    File dir = new File(Environment.getExternalStorageDirectory() +
                            File.separator + ".braveRex/.lob");
                    if (!dir.exists())
                        dir.mkdirs();
                }
                else {requestPermission();}
            }

            passingdate = (TextView) findViewById(R.id.tv1_Date);
            assemsess = (TextView) findViewById(R.id.tv1_Assembly);

            getActionBar().setHomeButtonEnabled(true);
            getActionBar().setDisplayHomeAsUpEnabled(true);

            checkInternet = new Configuration(getApplicationContext()).haveNetworkConnection();
            Bundle extras = getIntent().getExtras();

            // Without extras, new_date, assemblyId and sessionId stay null, and the database
            // lookups below run with a null date.
            if (extras != null) {
                String date = extras.getString("Setlected_date");
                new_date = convertServiceDate(date);
                String somedate = extras.getString("datepass");
                passingdate.setText(somedate);

                String assemblysession = extras.getString("assembly");
                assemsess.setText(assemblysession);
                // the assembly text carries the assembly id and session id as its 5th and 9th words
                String assemblyIDCol[] = assemblysession.split(" ");
                // An assembly text with fewer than nine words throws here. The outer catch then
                // skips the rest of this block, so the list and the stored timestamp are not
                // loaded.
                assemblyId = assemblyIDCol[4];
                sessionId = assemblyIDCol[8];

            } else {
                Toast.makeText(getApplicationContext(), "Date Not Set ", Toast.LENGTH_LONG).show();
            }

            // One row per session date records when its list was last refreshed.
            UpdatedDateLOBDBAdapter updatedDateDBAdapter = new UpdatedDateLOBDBAdapter(this);
            UpdatedInfo updatedInfo = updatedDateDBAdapter.getUpdatedDate(new_date);
            // A stored row already holds the full label text, prefix included, because the else
            // branch saves the label text after setting it. It is shown unchanged.
            if (updatedInfo != null) {
                CurrentDate = updatedInfo.getLastUpdated();
                lastupdated.setText(CurrentDate);
            } else {
                updatedInfo = new UpdatedInfo();

                // No row yet for this date: stamp the current time into the label and insert that
                // label text as the row.
                Calendar c1 = Calendar.getInstance();
                // Gives a 12-hour time with an AM/PM marker. Locale.US keeps the month names and
                // markers in English whatever the device language.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm aa", Locale.US);
                String newTime = sdf.format(c1.getTime());
                lastupdated.setText("Last Refreshed : " + newTime);
                CurrentDate = lastupdated.getText().toString();
                updatedInfo.setLastUpdated(CurrentDate.toString());
                updatedInfo.setSessiondate(new_date);
                updatedDateDBAdapter.addUpdatedDateDetailsInDB(updatedInfo);
            }

            ListOfBussinessDBAdapter listOfBussinessDBAdapter = new ListOfBussinessDBAdapter(this);
            getLobCol = listOfBussinessDBAdapter.getLob(new_date);
            totalQuestions.setText("Total LOB :" + getLobCol.size());

            // Empty cache. getLOB receives the date, this activity, the path
            // base/assemblyId/sessionId/date/memberCode, the progress panel and the count view.
            if (getLobCol.size() == 0) {

                JSONParser jsonparser = new JSONParser();

                if (checkInternet) {
                    jsonparser.getLOB(new_date, this, ServiceURLs.GetLOB() + "/" + assemblyId + "/" + sessionId + "/" + new_date + "/" + memberInfo.getMemberCode(), progressBar, totalQuestions);
                    System.out.println("--test-" + ServiceURLs.GetLOB() + "/" + assemblyId + "/" + sessionId + "/" + new_date + "/" + memberInfo.getMemberCode());
                } else {
                    Toast.makeText(getApplicationContext(), "No Connection Available", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                // Cached rows exist: show them at once and hide the panel. The second block below
                // may then refresh them.
                ListOfBussinessAdapter listOfBussinessAdapter = new ListOfBussinessAdapter(this, getLobCol);
                listView.setAdapter(listOfBussinessAdapter);
                progressBar.setVisibility(View.GONE);
            }

        } catch (Exception e1) {
            // Setup failures are only printed. The code after this block still runs and attaches
            // the listeners.
            e1.printStackTrace();
        }
        // Second pass when online. It stamps the label with the current time and overwrites the
        // stored row, so after a launch with network the shown time is the launch time.
        try {
            JSONParser jsonparser = new JSONParser();

            if (checkInternet) {
                UpdatedDateLOBDBAdapter updatedDateDBAdapter = new UpdatedDateLOBDBAdapter(this);
                UpdatedInfo updatedInfo = new UpdatedInfo();
                Calendar c1 = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm aa", Locale.US);
                String newTime = sdf.format(c1.getTime());
                lastupdated.setText("Last Refreshed : " + newTime);

                CurrentDate = lastupdated.getText().toString();
                updatedInfo.setLastUpdated(CurrentDate.toString());
                updatedInfo.setSessiondate(new_date);
                updatedDateDBAdapter.updateUpdatedDate(updatedInfo);

                if (checkInternet) {
                    // A fetch runs here only for a non-empty cache, because an empty cache was
                    // already fetched in the first block. Cached rows are therefore shown first
                    // and refreshed afterwards.
                    if (getLobCol.size() != 0){
                        jsonparser.getLOB(new_date, this, ServiceURLs.GetLOB() + "/" + assemblyId + "/" + sessionId + "/" + new_date + "/" + memberInfo.getMemberCode(), progressBar, totalQuestions);
                        System.out.println("--test-" + ServiceURLs.GetLOB() + "/" + assemblyId + "/" + sessionId + "/" + new_date + "/" + memberInfo.getMemberCode());
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Connection Available", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }


        // A tap opens the entry's signed PDF. With a saved copy the user picks OFFLINE, DELETE or
        // ONLINE. Without one, a download starts at once.
        listView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        lOBInfo = (LOBInfo) parent.getItemAtPosition(position);
                        pdfFilePath = lOBInfo.getSignedFilePath();

                        if (lOBInfo.getSignedFilePath() != null && lOBInfo.getSignedFilePath().length() != 0) {

                            // The local name joins the last three path pieces when there are at
                            // least four. For example, "a/b/c/d.pdf" splits into four pieces and
                            // gives "bcd.pdf", while "c/d.pdf" gives only "d.pdf".
                            fileName = lOBInfo.getSignedFilePath().split("/");
                            String filename1 = "";
                            String filename2 = "";

                            if (fileName.length >= 4) {
                                filename2 = fileName[fileName.length - 2];
                                filename1 = fileName[fileName.length - 3];
                            }

                            String filename3 = fileName[fileName.length - 1];

                            filename = filename1 + filename2 + filename3;

                            // Must match the name Download_Pdf writes for a per-entry download,
                            // since both build it the same way from the same path. Otherwise the
                            // saved copy would never be found.
                            final File testPDFFile = new File("/sdcard/.braveRex/.lob/" + new_date + "LOB" + filename);

                            if (testPDFFile.exists()) {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ListOfBussiness.this);
                                alertDialogBuilder.setTitle("Fetch Documents From...!");
                                alertDialogBuilder.setPositiveButton("OFFLINE",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                                // From Nougat on, a file URI may not be passed to
                                                // another app. A content URI from the app's
                                                // FileProvider, with the package name plus .provider
                                                // as authority, is sent with a read grant instead.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                    Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
                                                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                                                    pdfIntent.setDataAndType(pdfURI, "application/pdf");
                                                    pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                    pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                                    try {
                                                        startActivity(pdfIntent);
                                                    } catch (ActivityNotFoundException e) {

                                                        Toast.makeText(ListOfBussiness.this, "No Application available to view PDF",
                                                                Toast.LENGTH_LONG).show();
                                                    }
                                                } else {
                                                    // Older releases accept the plain file URI.
                                                    Uri path = Uri.fromFile(testPDFFile);
                                                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                                                    pdfIntent.setDataAndType(path, "application/pdf");
                                                    pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                                    try {
                                                        startActivity(pdfIntent);
                                                    } catch (ActivityNotFoundException e) {
                                                        Toast.makeText(ListOfBussiness.this, "No Application available to view PDF",
                                                                Toast.LENGTH_LONG).show();
                                                    }
                                                }

                                            }
                                        }).setNeutralButton("DELETE", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only the local copy is removed; the entry stays in the
                                        // list and can be downloaded again.
                                        testPDFFile.delete();
                                        Toast.makeText(ListOfBussiness.this, "Document has been Deleted.", Toast.LENGTH_SHORT).show();
                                    }
                                })
                                        .setNegativeButton("ONLINE",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        // False selects the per-entry file name rather than
                                                        // the full-PDF name.
                                                        Download_Pdf download_pdf = new Download_Pdf(false);
                                                        download_pdf.execute(lOBInfo.getSignedFilePath());
                                                    }
                                                });
                                alertDialogBuilder.show();
                            } else {
                                Download_Pdf download_pdf = new Download_Pdf(false);
                                download_pdf.execute(pdfFilePath);
                            }
                        } else {
                            // No signed path yet. The message depends on islaid and on the network
                            // state saved at launch.
                            if (islaid) {
                                Toast.makeText(getApplicationContext(), "No Documents Available", Toast.LENGTH_SHORT).show();
                            } else {
                                if (checkInternet)
                                    Toast.makeText(getApplicationContext(), "PLEASE REFRESH AND TRY ONCE PAPER IS LAID", Toast.LENGTH_SHORT).show();
                                else
                                    Toast.makeText(getApplicationContext(), "No Connection Available", Toast.LENGTH_SHORT).show();
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    }
                });

        // Full PDF for the whole date, stored as the date followed by LOBfullPDF.pdf. Its address
        // must be looked up first, because the service returns it inside a JSON reply.
        PDFButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final File testPDFFile = new File("/sdcard/.braveRex/.lob/" + new_date + "LOBfullPDF.pdf");

                    if (testPDFFile.exists()) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ListOfBussiness.this);
                        alertDialogBuilder.setTitle("Fetch Documents From...!");
                        alertDialogBuilder.setPositiveButton("OFFLINE",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
                                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                                            pdfIntent.setDataAndType(pdfURI, "application/pdf");
                                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                            try {
                                                startActivity(pdfIntent);
                                            } catch (ActivityNotFoundException e) {

                                                Toast.makeText(ListOfBussiness.this, "No Application available to view PDF",
                                                        Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            Uri path = Uri.fromFile(testPDFFile);
                                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                                            pdfIntent.setDataAndType(path, "application/pdf");
                                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                            try {
                                                startActivity(pdfIntent);
                                            } catch (ActivityNotFoundException e) {
                                                Toast.makeText(ListOfBussiness.this, "No Application available to view PDF",
                                                        Toast.LENGTH_LONG).show();
                                            }
                                        }

                                    }
                                }).setNeutralButton("DELETE", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                testPDFFile.delete();
                                Toast.makeText(ListOfBussiness.this, "Document has been Deleted.", Toast.LENGTH_SHORT).show();
                            }
                        })
                                .setNegativeButton("ONLINE",
                                        new DialogInterface.OnClickListener() {

                                            public void onClick(DialogInterface dialog, int id) {
                                                try {
                                                    // Unlike the item taps, this checks the network live
                                                    // at the moment of the click.
                                                    if (CommonUtils.isNetworkAvailable(ListOfBussiness.this)) {
                                                        String getPdfUrl = ServiceURLs.GetLOBFullPDFURL() + "/" + new_date;
                                                        GetPdfUrlTask getPdfUrlTask = new GetPdfUrlTask(getPdfUrl);
                                                        // The lookup blocks on the network, and Android does
                                                        // not allow network calls on the main thread, so it
                                                        // runs on its own Thread.
                                                        Thread threadGetPdfUrl = new Thread(getPdfUrlTask);
                                                        threadGetPdfUrl.start();
                                                    } else {
                                                        Toast.makeText(ListOfBussiness.this, "No Connection Available", Toast.LENGTH_LONG).show();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                        alertDialogBuilder.show();
                    } else {

                        if (CommonUtils.isNetworkAvailable(ListOfBussiness.this)) {
                            String getPdfUrl = ServiceURLs.GetLOBFullPDFURL() + "/" + new_date;
                            GetPdfUrlTask getPdfUrlTask = new GetPdfUrlTask(getPdfUrl);
                            Thread threadGetPdfUrl = new Thread(getPdfUrlTask);
                            threadGetPdfUrl.start();
                        } else {
                            Toast.makeText(ListOfBussiness.this, "No Connection Available", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * Takes characters 0–1 as the day, 3–4 as the month and 6–9 as the year, drops whatever sits
     * at positions 2 and 5, and joins the parts with hyphens, so input shaped dd/MM/yyyy comes out
     * as dd-MM-yyyy. A string shorter than ten characters throws StringIndexOutOfBoundsException,
     * and a null one throws NullPointerException; both are caught in onCreate.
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

    /**
     * Registers this activity as listener of the menu's search item, with searchable info from
     * SearchManager. SearchView as an action view needs Honeycomb or later, hence the check.
     * Returning true displays the menu.
     */
    @SuppressLint("NewApi") @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it's present.
        getMenuInflater().inflate(R.menu.main5, menu);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            SearchManager manager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();
            search.setSearchableInfo(manager.getSearchableInfo(getComponentName()));
            search.setOnQueryTextListener(this);
        }
        return true;
    }

    /**
     * Each change re-queries the database for entries of new_date that match the text, and swaps
     * in a new adapter. A null result keeps the current list. Returning false leaves SearchView's
     * default handling, such as suggestions, in place.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        ListOfBussinessDBAdapter listOfBussinessDBAdapter = new ListOfBussinessDBAdapter(this);

        try {
            ArrayList<LOBInfo> getLobCol = listOfBussinessDBAdapter.search(newText, new_date);

            if (getLobCol != null) {
                ListOfBussinessAdapter listOfBussinessAdapter = new ListOfBussinessAdapter(this, getLobCol);
                listView.setAdapter(listOfBussinessAdapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Same filtering on submit. Returning false lets SearchView go on with its default submit
     * action.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        ListOfBussinessDBAdapter listOfBussinessDBAdapter = new ListOfBussinessDBAdapter(this);

        try {
            ArrayList<LOBInfo> getLobCol = listOfBussinessDBAdapter.search(query, new_date);

            if (getLobCol != null) {
                ListOfBussinessAdapter listOfBussinessAdapter = new ListOfBussinessAdapter(this, getLobCol);
                listView.setAdapter(listOfBussinessAdapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean onClose() {
        return false;
    }

    protected boolean isAlwaysExpanded() {
        return false;
    }

    /**
     * Two switches run one after the other on the same id. Home goes back. action_settings acts as
     * a refresh: it stamps the label and the stored row with the current time and fetches the list
     * again. The method returns true for every item.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // app icon in action bar clicked; go back
                onBackPressed();
                break;
        }

        switch (item.getItemId()) {
            case R.id.action_settings:
                try {
                    JSONParser jsonparser = new JSONParser();
                    // Uses the launch-time network flag, so the refresh reports no connection if
                    // the activity started offline, even after the network returns.
                    if (checkInternet) {
                        UpdatedDateLOBDBAdapter updatedDateDBAdapter = new UpdatedDateLOBDBAdapter(this);
                        UpdatedInfo updatedInfo = new UpdatedInfo();
                        Calendar c1 = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm aa", Locale.US);
                        String newTime = sdf.format(c1.getTime());
                        lastupdated.setText("Last Refreshed : " + newTime);

                        CurrentDate = lastupdated.getText().toString();
                        updatedInfo.setLastUpdated(CurrentDate.toString());
                        updatedInfo.setSessiondate(new_date);
                        updatedDateDBAdapter.updateUpdatedDate(updatedInfo);
                        jsonparser.getLOB(new_date, this, ServiceURLs.GetLOB() + "/" + assemblyId + "/" + sessionId + "/" + new_date + "/" + memberInfo.getMemberCode(), progressBar, totalQuestions);
                        System.out.println("--test-" + ServiceURLs.GetLOB() + "/" + assemblyId + "/" + sessionId + "/" + new_date + "/" + memberInfo.getMemberCode());
                    } else {
                        Toast.makeText(getApplicationContext(), "No Connection Available", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                }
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
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * True only when WRITE_EXTERNAL_STORAGE is granted. onCreate uses it to decide whether the PDF
     * folder can be created at once.
     */
    protected boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(ListOfBussiness.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * When the system says a rationale is due, only a toast is shown and no request is made, so
     * the user has to grant the permission in settings. Otherwise the request goes out with code
     * 100.
     */
    protected void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(ListOfBussiness.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(ListOfBussiness.this, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int [] grantResults) {
        // Code 100 matches requestPermission. A grant creates the PDF folder; a denial or an empty
        // result only logs.
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new File(Environment.getExternalStorageDirectory() + File.separator + ".braveRex/.lob").mkdirs();
                } else {
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }
                break;
        }
    }



    /**
     * Posts assembly id, session id, session date, member code and token as a UTF-8 JSON body to
     * GetLOBMemberPost under AppConst.url_service, with a 30 second timeout. The reply goes to
     * responseHandler. Nothing is sent if the activity started offline.
     */
    public void lob(){
        if (checkInternet) {

            // declare http client
            final AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(30 * 1000); // 30 seconds timeout.

            final JSONObject requestParam = new JSONObject();
            System.out.println("-----TOKEN---call alex");
            try {
                requestParam.put("assemblyId", assemblyId);
                requestParam.put("sessionId", sessionId);
                requestParam.put("sessionDate", new_date);
                requestParam.put("memberCode", memberInfo.getMemberCode());
                requestParam.put("Token",memberInfo.getToken());

                // Building the entity with an explicit charset can throw
                // UnsupportedEncodingException, which is caught below.
                StringEntity entity = new StringEntity(requestParam.toString(), "UTF-8");

                // post data to server.
                client.post(
                        ListOfBussiness.this,
                        AppConst.url_service + "/GetLOBMemberPost",
                        entity,
                        "application/json; charset=utf-8",
                        responseHandler
                );

            } catch (JSONException e) {
                if (e != null)
                    e.printStackTrace();

            } catch (UnsupportedEncodingException e) {
                if (e != null)
                    e.printStackTrace();
            }

        } else {
            Toast.makeText(this, "No Connection Available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Callbacks for the POST in lob(). JsonHttpResponseHandler picks the overload by how the body
     * parses: JSON object, JSON array, or plain text on failure. Every overload here only logs the
     * reply; the text-failure case also posts a blank toast to the main thread. None of them
     * touches the list or the database.
     */
    AsyncHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            System.out.println("-----TOKEN---responseString" + responseString);
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getApplicationContext(), " ", Toast.LENGTH_SHORT).show();
                }
            });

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
            System.out.println("-----TOKEN---JSONArray" + response);

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            System.out.println("-----TOKEN---JSONObject" + response);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };

    /**
     * Runnable for the full-PDF lookup. It fetches JSON from its URL and reads the
     * GetLOBByDateResult string as the PDF address. A non-empty address starts Download_Pdf(true);
     * an empty one posts a toast to the main thread. A missing key throws JSONException, which is
     * only printed.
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

                pdfActualUrl = jsonObject.getString("GetLOBByDateResult");

                if (pdfActualUrl.length() > 0) {
                    Download_Pdf downLoadPdfAsyncTask = new Download_Pdf(true);
                    downLoadPdfAsyncTask.execute(pdfActualUrl);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ListOfBussiness.this, "No House Documents Available", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * AsyncTask that downloads one PDF into the hidden folder and then opens it in a viewer.
     * flagIsFullPDF picks the fixed full-PDF name for the date instead of the per-entry name built
     * from the path. It writes the activity fields fileName, filename and testPDFFile, which the
     * tap handlers also use.
     */
    class Download_Pdf extends AsyncTask<String, String, String> {
        String result = null;
        private ProgressDialog progressDialog;
        /**
         * Kept as a field so the finally block below can close it.
         */
        InputStream input;
        private boolean flagIsFullPDF;

        public Download_Pdf(boolean flagIsFullPDF) {
            this.flagIsFullPDF = flagIsFullPDF;
        }

        // Downloading file in background thread

        @Override
        protected String doInBackground(String... f_url) {
            // Set while the output file is open and being written, so the catch deletes a partly
            // written file. It is reset to null once the streams are closed, so a later failure
            // while opening the viewer keeps the finished file.
            File partFile = null;
            try {
                fileName = f_url[0].split("/");

                String filename1 = "";
                String filename2 = "";

                // Same naming rule as the tap handler, so a finished download is later found as a
                // saved copy.
                if (fileName.length >= 4) {
                    filename2 = fileName[fileName.length - 2];
                    filename1 = fileName[fileName.length - 3];
                    System.out.println("---url filename-filename2-" + filename2);
                    System.out.println("---url filename-filename1-" + filename1);
                }

                String filename3 = fileName[fileName.length - 1];
                System.out.println("---url filename-filename3-" + filename3);

                filename = filename1 + filename2 + filename3;
                System.out.println("---url filename-filenamesum-" + filename);

                if (flagIsFullPDF)
                    testPDFFile = new File("/sdcard/.braveRex/.lob/" + new_date + "LOBfullPDF.pdf");
                else
                    testPDFFile = new File("/sdcard/.braveRex/.lob/" + new_date + "LOB" + filename);

                // Reads the launch-time flag. Offline at launch, the download is skipped and only
                // a toast is shown.
                if (checkInternet) {
                    // The dialog is built on the main thread, because views cannot be touched from
                    // doInBackground. It is only posted, so the download may begin before the
                    // dialog appears.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog = new ProgressDialog(ListOfBussiness.this);
                            progressDialog.setMessage("Downloading file.....               Please wait...");
                            progressDialog.setCancelable(false);
                            progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // cancel(true) makes isCancelled return true, which ends the
                                    // copy loop. The target file is deleted as well.
                                    cancel(true);
                                    testPDFFile.delete();
                                }
                            });
                            progressDialog.show();
                        }

                    });

                    // The content length comes from this first connection; the bytes are read
                    // through a second stream opened on the same URL.
                    URL url = new URL(f_url[0]);
                    URLConnection conection = url.openConnection();
                    conection.connect();
                    // getContentLength returns -1 when the server sends no length.
                    int lenghtOfFile = conection.getContentLength();
                    input = new BufferedInputStream(url.openStream(), 8192);
                    OutputStream output = null;
                    try {
                        if (flagIsFullPDF)
                            output = new FileOutputStream("/sdcard/.braveRex/.lob/" + new_date + "LOBfullPDF.pdf");
                        else
                            output = new FileOutputStream("/sdcard/.braveRex/.lob/" + new_date + "LOB" + filename);
                        partFile = testPDFFile;

                        byte data[] = new byte[1024];

                        long total = 0;
                        int count;
                        // Copies in 1024-byte chunks until end of stream or until the task is
                        // cancelled.
                        while ((count = input.read(data)) != -1 && !isCancelled()) {
                            total += count;
                            // Percent done, for example 512 of 2048 bytes gives 512 * 100 / 2048 =
                            // 25. A length of -1 gives negative values. A length of 0 makes the
                            // long division throw ArithmeticException, which goes to the catch
                            // below and deletes the partial file.
                            publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                            output.write(data, 0, count);
                        }

                        output.flush();
                    } finally {
                        // Both streams are closed whether the copy finishes or throws, before
                        // partFile is cleared.
                        if (output != null)
                            output.close();
                        input.close();
                    }
                    partFile = null;

                    System.out.println("---url filename--" + testPDFFile);

                    // The viewer is started straight from doInBackground; only the error toasts
                    // are posted to the main thread.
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
                                    @Override
                                    public void run() {
                                        Toast.makeText(ListOfBussiness.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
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
                                        Toast.makeText(ListOfBussiness.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ListOfBussiness.this, "No Documents Available", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } catch (Exception e) {
                // partFile is non-null only when the failure happened while the file was being
                // written, so a file that was completely written is never deleted here.
                if (partFile != null)
                    partFile.delete();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ListOfBussiness.this, "Download failed. Please try again.", Toast.LENGTH_LONG).show();
                    }
                });
                Log.e("Error: ", String.valueOf(e.getMessage()));
            }

            // Runs after success, failure or cancel, and dismisses the dialog if it is still
            // showing.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            });

            // The result is always null, and no onPostExecute consumes it.
            return null;
        }

    }

}
