/*
 * Shows a list of rules and procedures documents, each with a title and PDF path. The list comes
 * from a local database or, when the table is empty or the user refreshes, from a web service
 * whose reply replaces the stored rows. getRulesDirections starts a worker thread that posts a
 * JSON request, and responseHandler later fills the list, rewrites the database and closes the
 * progress dialog on the UI thread. Tapping an item turns its PDF path into a local file name: an
 * existing copy can be opened, deleted or fetched again, and otherwise Download_Pdf downloads it
 * and opens it in a PDF viewer.
 */
package braverex.sbl.braverex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;

import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.adapter.RulesDirectionsAdapter;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.RulesDirectionsDBAdapter;
import braverex.sbl.braverex.database.UpdateDateRulesDirectionsDBAdapter;
import braverex.sbl.braverex.grievance.member.CommonUtils;
import braverex.sbl.braverex.model.RulesDirectionsInfo;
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
 * The fields carry state between the click handler, the network callback and the download task;
 * pdfFilePath, fileName and filename are overwritten on each tap, and testPDFFile on each
 * download.
 */
public class RulesProcedures extends Activity {

    TextView listname, bottomname, lastupdated;
    public ListView listView;
    /**
     * Holds the item from the most recent tap; its signed file path drives both the local file
     * name and the download URL.
     */
    private RulesDirectionsInfo RulesProceduresInfo;
    LinearLayout progressBar;
    ProgressDialog progressdialog;
    /**
     * Holds the full label text. When generated here it includes the "Last Updated : " prefix, and
     * that whole string is what gets stored.
     */
    private String CurrentDate;
    AesBase64Wrapper wrapper;
    /**
     * Taken once in onCreate and never refreshed, so the refresh menu and Download_Pdf both act on
     * the connectivity seen at creation.
     */
    protected boolean checkInternet;
    private String newTime;
    private Date time;
    String[] fileName;
    private String filename;
    /**
     * Set by Download_Pdf; inside the click handler a local variable of the same name shadows it.
     */
    private File testPDFFile = null;
    String pdfFilePath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rulesdirections);
        setTitle("Home|Rules/Procedures");
        listname = (TextView) findViewById(R.id.listname);
        lastupdated = (TextView) findViewById(R.id.movingtext);
        listname.setText("Rules/Procedures");
        bottomname = (TextView) findViewById(R.id.tv1_Assembly);
        bottomname.setText("HP Vidhan Sabha");
        progressBar = (LinearLayout) findViewById(R.id.progressbar_view);
        listView = (ListView) findViewById(R.id.Bills);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        wrapper = new AesBase64Wrapper();
        Configuration configuration = new Configuration(getApplicationContext());
        // This snapshot decides whether an empty list triggers a network fetch.
        checkInternet = configuration.haveNetworkConnection();
        try {

            UpdateDateRulesDirectionsDBAdapter updateDateRulesProceduresBAdapter = new UpdateDateRulesDirectionsDBAdapter(
                    RulesProcedures.this);
            UpdatedInfo updatedInfo = updateDateRulesProceduresBAdapter
                    .getUpdatedDate();
            // A stored date is shown as-is, because it already carries its prefix; with no row
            // yet, the current time is formatted as day, short month, year and 12-hour time with
            // AM/PM in the US locale, shown, and inserted as the first row.
            if (updatedInfo != null) {
                CurrentDate = updatedInfo.getLastUpdated();
                lastupdated.setText(CurrentDate);
            } else {
                UpdatedInfo updatedInfo1 = new UpdatedInfo();
                Calendar c1 = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm aa", Locale.US);
                newTime = sdf.format(c1.getTime());
                lastupdated.setText("Last Updated : " + newTime);
                // The label text, prefix included, is read back and stored, so later launches show
                // exactly the same string through the branch above.
                CurrentDate = lastupdated.getText().toString();
                updatedInfo1.setLastUpdated(CurrentDate);
                updateDateRulesProceduresBAdapter
                        .addUpdatedDateRulesDirecDetailsInDB(updatedInfo1);
            }

            RulesDirectionsDBAdapter RulesProceduresDBAdapter = new RulesDirectionsDBAdapter(
                    RulesProcedures.this);
            ArrayList<RulesDirectionsInfo> RulesDirecCol = RulesProceduresDBAdapter
                    .getRulesDirec();
            // The service is called only when the local table has no rows; otherwise cached rows
            // are shown and only the refresh menu reloads them.
            if (RulesDirecCol.size() == 0) {
                if (checkInternet) {
                    // The token is passed through the wrapper's encryptAndEncode before it goes
                    // into the request body.
                    getRulesDirections(ServiceURLs.GetRulesDirectionsURLSV1(), "0",
                            wrapper.encryptAndEncode("YOUR_API_TOKEN"), progressBar);
                } else {
                    Toast.makeText(getApplicationContext(),
                            " No Connection Available", Toast.LENGTH_SHORT)
                            .show();
                    // Nothing will load, so the inline progress bar is hidden to leave an empty
                    // list.
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                RulesDirectionsAdapter RulesProceduresAdapter = new RulesDirectionsAdapter(RulesProcedures.this, RulesDirecCol);
                listView.setAdapter(RulesProceduresAdapter);
                progressBar.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any database or setup exception is only printed; the list then stays empty, but the
            // click listener below is still attached.
            e.printStackTrace();
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                RulesProceduresInfo = (RulesDirectionsInfo) parent
                        .getItemAtPosition(position);
                pdfFilePath = RulesProceduresInfo.getSignedFilePath();

                // An empty path shows "No Files found" and stops, with no dialog and no download.
                if (RulesProceduresInfo.getSignedFilePath().length() != 0) {
                    fileName = RulesProceduresInfo.getSignedFilePath().split("/");

                    String name = "";
                    String Time = "";
                    // The local name joins the last three path segments. For "x/T1/N1/doc.pdf" the
                    // split gives four parts, so Time="T1", name="N1" and filename="T1N1doc.pdf";
                    // for "a/doc.pdf" (two parts) only "doc.pdf" is used.
                    if (fileName.length >= 4) {
                        name = fileName[fileName.length - 2];
                        Time = fileName[fileName.length - 3];
                    }
                    String pdfName = fileName[fileName.length - 1];
                    // Download_Pdf builds the name the same way and must keep doing so, or a
                    // downloaded copy would never be found here.
                    filename = Time + name + pdfName;

                    // The name is appended straight after the "RulesProcedures" prefix, matching
                    // the path Download_Pdf writes to.
                    final File testPDFFile = new File("/sdcard/.braveRex/RulesProcedures" + filename);
                    // An existing local copy offers three choices: open it offline, delete it, or
                    // download it again.
                    if (testPDFFile.exists()) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(RulesProcedures.this);
                        alertDialogBuilder.setTitle("Fetch Documents From...!");

                        alertDialogBuilder
                                .setPositiveButton("OFFLINE", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
                                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                                            pdfIntent.setDataAndType(pdfURI, "application/pdf");
                                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            try {
                                                startActivity(pdfIntent);
                                            } catch (ActivityNotFoundException e) {
                                                Toast.makeText(RulesProcedures.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            // Below N a plain file URI is still accepted by the
                                            // viewer.
                                            Uri path = Uri.fromFile(testPDFFile);
                                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                                            pdfIntent.setDataAndType(path, "application/pdf");
                                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            try {
                                                startActivity(pdfIntent);
                                            } catch (ActivityNotFoundException e) {
                                                Toast.makeText(RulesProcedures.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                            }

                                        }
                                    }
                                });
                        alertDialogBuilder
                                .setNeutralButton("DELETE", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Only the local copy is removed; the list entry stays,
                                        // and the next tap goes straight to a download.
                                        testPDFFile.delete();
                                        Toast.makeText(RulesProcedures.this, "Document has been Deleted.", Toast.LENGTH_SHORT).show();
                                    }
                                });

                        alertDialogBuilder
                                .setNegativeButton("ONLINE", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {


                                        // FileOutputStream truncates the existing file, so a fresh
                                        // download replaces the local copy.
                                        Download_Pdf downloadPdf = new Download_Pdf();
                                        downloadPdf.execute(pdfFilePath);
                                        Log.v("Pdf_url", pdfFilePath);


                                    }
                                });
                        alertDialogBuilder.show();


                    } else {
                        // With no local copy the file is downloaded and then opened without
                        // asking.
                        Download_Pdf downloadPdf = new Download_Pdf();
                        downloadPdf.execute(pdfFilePath);
                        Log.v("Pdf_url", pdfFilePath);
                    }
                } else {
                    // Hides the inline progress bar in case it is still showing from start-up.
                    Toast.makeText(getApplicationContext(), "No Files found", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main6, menu);
        return true;
    }

    /**
     * Home goes back through onBackPressed. The action_settings item refreshes: it stamps and
     * stores a new date under key "1", then refetches. It does this only when checkInternet was
     * true at creation, and any exception is swallowed. Both switches fall through to the
     * superclass's onOptionsItemSelected.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                onBackPressed();
                break;

        }

        switch (itemId) {
            case R.id.action_settings:
                try {
                    if (checkInternet) {
                        UpdateDateRulesDirectionsDBAdapter updateDateRulesProceduresBAdapter = new UpdateDateRulesDirectionsDBAdapter(
                                RulesProcedures.this);
                        UpdatedInfo updatedInfo = new UpdatedInfo();

                        Calendar c1 = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm aa", Locale.US);
                        newTime = sdf.format(c1.getTime());
                        lastupdated.setText("Last Updated : " + newTime);
                        CurrentDate = lastupdated.getText().toString();
                        updatedInfo.setLastUpdated(CurrentDate);
                        // The new date is stored before the request is sent, so the label and the
                        // table show the new time even if the fetch later fails.
                        updateDateRulesProceduresBAdapter.updateUpdatedDate(
                                updatedInfo, "1");

                        // Uses the same request as the first load; its reply replaces all stored
                        // rows.
                        getRulesDirections(ServiceURLs.GetRulesDirectionsURLSV1(), "0",
                                wrapper.encryptAndEncode("YOUR_API_TOKEN"), progressBar);
                    } else {
                        Toast.makeText(this, "No Connection Available",
                                Toast.LENGTH_LONG).show();
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    //For Rules and Procedures Directions
    public void getRulesDirections(String url, String key, String token, LinearLayout progressLayout) {
        progressdialog = ProgressDialog.show(RulesProcedures.this, "Updating.... Please wait...",
                "In Progress", false, false);
        NetworkTaskReimbursement networkTask = new NetworkTaskReimbursement(
                url, key, token);
        // Made cancelable after showing, so the back key can dismiss the dialog while the request
        // is pending.
        progressdialog.setCancelable(true);
        Thread networrkThread = new Thread(networkTask);
        networrkThread.start();

    }

    /**
     * Sends the JSON body {"Type":"0","Token":token} to the given URL through AsyncHttpClient.
     */
    class NetworkTaskReimbursement implements Runnable {
        private String url;
        private String token;
        private String key;

        public NetworkTaskReimbursement(String url, String key, String token) {
            this.url = url;
            this.key = key;
            this.token = token;
        }

        @Override
        public void run() {
            AsyncHttpClient client = new AsyncHttpClient();
            // Times out after 30 seconds (the value is in milliseconds).
            client.setTimeout(30000);
            JSONObject requestParam = new JSONObject();
            try {
                requestParam.put("Type", "0");
                requestParam.put("Token", token);
                Log.e("params",requestParam.toString());
                StringEntity entity = new StringEntity(requestParam.toString(), "UTF-8");
                // The post is asynchronous: run returns at once, and results arrive in the shared
                // responseHandler.
                client.post(RulesProcedures.this, url, entity, "application/json; charset=utf-8", responseHandler);
                System.out.println("-----TOKEN---responseString" + url);
                System.out.println("-----TOKEN---responseString" + requestParam.toString());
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
     * Only a JSON-array success updates the list and the database; failure callbacks and a
     * JSON-object success only print what they got.
     */
    AsyncHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            super.onFailure(i, headers, s, throwable);
            System.out.println("-----TOKEN---responseString" + s);
        }

        public void onFailure(int i, Header[] headers, Throwable throwable, JSONArray jsonArray) {
            super.onFailure(i, headers, throwable, jsonArray);
            System.out.println("-----TOKEN---errorResponse" + jsonArray);
        }

        public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
            super.onFailure(i, headers, throwable, jsonObject);
            System.out.println("-----TOKEN---errorResponse" + jsonObject);
        }

        public void onSuccess(int i, Header[] headers, JSONArray jsonArray) {
            super.onSuccess(i, headers, jsonArray);
            System.out.println("-----TOKEN---errorResponse" + jsonArray);
            try {
                // The reply is copied by reparsing its string form before it is read.
                JSONArray jsonArrayRules = new JSONArray(jsonArray.toString());
                System.out.println("-----TOKEN---errorResponse" + jsonArrayRules);
                if (jsonArrayRules != null) {
                    final ArrayList<RulesDirectionsInfo> listRulesData = new ArrayList<>();
                    // Each element needs Title, PdfPath and TypeName. An element that lacks one
                    // throws, is printed and skipped, and the rest are still kept.
                    for (int indx = 0; indx < jsonArrayRules.length(); indx++) {
                        try {
                            JSONObject jsonObjectRules = jsonArrayRules.getJSONObject(indx);
                            RulesDirectionsInfo rulesDirectionsInfo = new RulesDirectionsInfo();
                            rulesDirectionsInfo.setRulesDirecName(jsonObjectRules.getString("Title"));
                            rulesDirectionsInfo.setSignedFilePath(jsonObjectRules.getString("PdfPath"));
                            rulesDirectionsInfo.setTypeName(jsonObjectRules.getString("TypeName"));
                            listRulesData.add(rulesDirectionsInfo);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The list view, dialogs and toasts must be touched on the UI thread, while
                    // this callback may run elsewhere.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RulesDirectionsAdapter rulesDirectionsAdapter = new RulesDirectionsAdapter(getApplicationContext(), listRulesData);
                            listView.setAdapter(rulesDirectionsAdapter);
                            RulesDirectionsDBAdapter rulesDirectionsDBAdapter = new RulesDirectionsDBAdapter(getApplicationContext());
                            // Truncating before the insert leaves the table holding exactly the
                            // latest server list. An empty array therefore leaves an empty table,
                            // and the next onCreate fetches again.
                            rulesDirectionsDBAdapter.truncate();
                            rulesDirectionsDBAdapter.addRulesDirectionsDetailsInDB(listRulesData);
                            progressBar.setVisibility(View.GONE);
                            progressdialog.cancel();
                            if (progressdialog != null && progressdialog.isShowing())
                                progressdialog.cancel();
                            Toast.makeText(getApplicationContext(), "Rules/Directions Updated", Toast.LENGTH_SHORT).show();
                        }
                    });

                }//No Rules Available from Server
                else {
                    // Picks the message from the network state at that moment, then clears both
                    // progress indicators.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isNetworkAvailable(getApplicationContext()))
                                Toast.makeText(getApplicationContext(), "No Rules/Directions Found", Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(getApplicationContext(), "No Connection Available", Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                            progressdialog.cancel();
                            if (progressdialog != null && progressdialog.isShowing())
                                progressdialog.cancel();
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A JSON-object reply leaves the list, the database and the progress dialog unchanged.
        public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
            super.onSuccess(i, headers, jsonObject);
            System.out.println("-----TOKEN---errorResponse" + jsonObject);
        }

    };
    /**
     * Downloads the PDF at the first URL argument to local storage with a cancelable progress
     * dialog, then opens it in a viewer. All of this happens in doInBackground, and UI work is
     * posted through runOnUiThread.
     */
    class Download_Pdf extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;
        String result = null;


        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {

                // Builds the same name as the click handler, for example "x/T1/N1/doc.pdf"
                // becoming "T1N1doc.pdf", so the offline check finds the result.
                String[] fileName = f_url[0].split("/");
                String name = "";
                String Time = "";
                if (fileName.length >= 4) {
                    name = fileName[fileName.length - 2];
                    Time = fileName[fileName.length - 3];
                }
                String pdfName = fileName[fileName.length - 1];
                String filename = Time + name + pdfName;

                // The name is appended straight after "RulesProcedures", so files sit in .braveRex
                // as e.g. "RulesProceduresT1N1doc.pdf".
                testPDFFile = new File("/sdcard/.braveRex/RulesProcedures" + filename);


                // Uses the connectivity snapshot from onCreate; when it is false, no request is
                // made and "No Documents Available" is shown.
                if (checkInternet) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // The dialog is built on the UI thread while the download continues
                            // here without waiting for it to appear.
                            progressDialog = new ProgressDialog(RulesProcedures.this);
                            progressDialog.setMessage("Downloading file.....               Please wait...");
                            progressDialog.setCancelable(false);

                            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                    // cancel(true) makes isCancelled() true and interrupts the
                                    // worker, so the copy loop stops at its next check.
                                    cancel(true);
                                    testPDFFile.delete();
                                }
                            });
                            progressDialog.show();
                        }
                    });

                    URL url = new URL(f_url[0]);
                    URLConnection conection = url.openConnection();
                    conection.connect();
                    // getting file length
                    int lenghtOfFile = conection.getContentLength();


                    // Reads through an 8 KB buffer and copies in 1 KB chunks.
                    InputStream input = new BufferedInputStream(url.openStream(), 8192);


                    OutputStream output = null;
                    boolean complete = false;
                    try {
                    output = new FileOutputStream(
                            "/sdcard/.braveRex/RulesProcedures" + filename);

                    byte[] data = new byte[1024];

                    long total = 0;

                    // Stops at end of stream or as soon as the task is cancelled, whichever comes
                    // first.
                    while ((count = input.read(data)) != -1 && !isCancelled()) {
                        total += count;

                        // Percent is total*100/length; for example, 512 of 2048 bytes gives 25.
                        // total is a long, so the product does not overflow for large files.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));


                        output.write(data, 0, count);
                    }


                    output.flush();
                    // complete stays false after a cancel or an exception, so the finally block
                    // deletes the partial file and a later tap does not offer a truncated copy
                    // offline.
                    complete = !isCancelled();
                    } finally {
                        // The nested finally closes the input stream even if closing the output
                        // throws.
                        try {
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

                    // After a cancel the partial file has been deleted, so nothing is opened.
                    if (testPDFFile.exists()) {
                        // Same content-URI versus file-URI choice as the offline button, for the
                        // same Android N rule.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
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
                                        Toast.makeText(RulesProcedures.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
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
                                        Toast.makeText(RulesProcedures.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }

                        }
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RulesProcedures.this, "No Documents Available", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } catch (Exception e) {
                // Catches failures from the connection, the stream or the file. The toast is
                // skipped when the user cancelled, since a cancel can end the stream with an
                // exception.
                Log.e("Error: ", "Download failed", e);
                if (!isCancelled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RulesProcedures.this, "Unable to download document", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
            // Runs in every outcome, success, error or cancel, so the progress dialog is always
            // dismissed.
            runOnUiThread(new Runnable() {
                                                         @Override
                                                         public void run() {

                                                             if (progressDialog != null && progressDialog.isShowing()) {
                                                                 progressDialog.dismiss();
                                                             }
                                                         }


                                                     }
            );
            // The result is never read; all effects happen inside doInBackground.
            return null;
        }
    }

}
