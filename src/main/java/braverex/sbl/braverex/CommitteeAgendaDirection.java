/*
 * Lists committee agenda items fetched from a web service and opens each item's PDF, keeping
 * downloaded copies on external storage. onCreate reads parsedDate and comId from the launching
 * intent, shows or creates a stored last-updated stamp, and hands the list URL to JSONParser when
 * a connection was found. A row tap derives a local file name from CurrentDate, the word Committee
 * and the last URL segment. If that file exists, a dialog offers to open, delete or re-download
 * it; otherwise the Download_Pdf task fetches and opens it. The refresh menu item writes a new
 * stamp and reloads, which also changes the cache names.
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
import android.os.Environment;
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

import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.adapter.CommitteAgendaDirectionAdapter;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.UpdatedDateSpeakersDirectionDBAdapter;
import braverex.sbl.braverex.model.CommitteAgendaDetailsInfo;
import braverex.sbl.braverex.model.UpdatedInfo;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CommitteeAgendaDirection extends Activity {

    /**
     * Serves as the loading indicator: it is passed to JSONParser with each request and hidden
     * here when no connection is available.
     */
    LinearLayout progressBar;
    CommitteAgendaDirectionAdapter committeadpater;
    /**
     * Row item from the most recent tap; its PDF location drives both the cache lookup and the
     * download.
     */
    private CommitteAgendaDetailsInfo RulesProceduresInfo;
    TextView listname;
    TextView lastupdated;
    /**
     * Last-updated text, either the stored value or the freshly formatted "Last Updated : ..."
     * string. It is saved in the database and also prefixes every cached PDF name, so changing it
     * on refresh stops earlier copies from being found.
     */
    private String CurrentDate;
    /**
     * Written by Download_Pdf on its background thread and read by its Cancel button; the tap
     * handler declares its own local file of the same name instead.
     */
    private File testPDFFile = null;
    private String newTime;
    private Date time;
    public ListView listView;
    /**
     * URL of the last tapped row with spaces turned into %20. The ONLINE dialog button reads it
     * when pressed, so it holds the value from that same tap.
     */
    String pdfFilePath;
    Intent intent;
    /**
     * Path segments of the current PDF URL; both the tap handler and Download_Pdf overwrite it,
     * and filename as well.
     */
    String[] fileName;
    private String filename;
    TextView bottomname;
    /**
     * Static, so one value is shared by every instance within the process. onCreate clears it, the
     * adapter sets it once a row with a PDF is shown, and the click handler reads it to choose the
     * message shown when a row has no PDF.
     */
    public static boolean islaid = false;
    /**
     * Intent extras passed unchanged into the service URL on every load and refresh; they are null
     * when the launcher did not supply them.
     */
    String parsedDate;
    String comId;



    /**
     * Sampled once in onCreate. Refresh and download read this value without checking again, so a
     * connection change after launch is not seen.
     */
    protected boolean checkInternet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rulesdirections);
        setTitle("Home|" + "Committee Proceedings & Documents");
        listname = (TextView) findViewById(R.id.listname);
        lastupdated = (TextView) findViewById(R.id.movingtext);

        listname.setText("Committee Proceedings & Documents");
        bottomname = (TextView) findViewById(R.id.tv1_Assembly);
        bottomname.setText("State Legislative Assembly");

        progressBar = (LinearLayout) findViewById(R.id.progressbar_view);
        listView = (ListView) findViewById(R.id.Bills);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        parsedDate = getIntent().getStringExtra("parsedDate");
        comId = getIntent().getStringExtra("comId");
        islaid = false;
        System.out.println("----Anil---" + parsedDate);
        System.out.println("----Anil---" + comId);

        // Creates the hidden cache folder up front so that FileOutputStream in Download_Pdf can
        // open files there. Later code uses the literal path
        // /sdcard/.braveRex/.commiteeproceedings, which must resolve to this same folder.
        File directory = new File(Environment.getExternalStorageDirectory() + File.separator + ".braveRex/.commiteeproceedings");
        if (!directory.exists())
            directory.mkdirs();

        Configuration configuration = new Configuration(getApplicationContext());
        checkInternet = configuration.haveNetworkConnection();
        try {
            UpdatedDateSpeakersDirectionDBAdapter updateDateRulesProceduresBAdapter = new UpdatedDateSpeakersDirectionDBAdapter(this);
            // A null result is treated as nothing stored yet: a stamp for the current time is
            // formatted, shown and inserted. Otherwise the stored text is shown as it is, with no
            // new prefix.
            UpdatedInfo updatedInfo = updateDateRulesProceduresBAdapter.getUpdatedDate();
            if (updatedInfo != null) {
                CurrentDate = updatedInfo.getLastUpdated();
                lastupdated.setText(CurrentDate);
            } else {
                UpdatedInfo updatedInfo1 = new UpdatedInfo();
                Calendar c1 = Calendar.getInstance();
                // Day, short month name, year and 12-hour time with an AM/PM marker. Locale.US
                // keeps month names and markers in English whatever the device language.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm aa", Locale.US);
                newTime = sdf.format(c1.getTime());
                lastupdated.setText(new StringBuilder().append("Last Updated : ").append(newTime));
                // Read back from the TextView, so CurrentDate includes the "Last Updated : "
                // prefix, and that whole text is what gets stored.
                CurrentDate = lastupdated.getText().toString();
                updatedInfo1.setLastUpdated(CurrentDate);
                updateDateRulesProceduresBAdapter.addUpdatedDateRulesDirecDetailsInDB(updatedInfo1);
            }
            // With a connection, the list is requested through JSONParser using the two intent
            // extras. Without one, only a toast is shown and the indicator is hidden.
            if (checkInternet) {
                JSONParser jsonparser = new JSONParser();
                jsonparser.getCommitteeAgendaDetails(this, ServiceURLs.GetCommitteeAgendaDirectionsURL(parsedDate, comId), progressBar);

            } else {
                Toast.makeText(getApplicationContext(), " No Connection Available", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any exception from the database or the request setup is only printed; the tap
            // listener below is still installed.
            e.printStackTrace();
        }


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RulesProceduresInfo = (CommitteAgendaDetailsInfo) parent.getItemAtPosition(position);
                System.out.println("---pdfFilePath-" + RulesProceduresInfo.toString().replaceAll(" ", "%20"));
                System.out.println("---pdfFilePath-" + RulesProceduresInfo.getPDFLocation());
                // A null location becomes an empty string, so the length test below takes the
                // no-document branch. Spaces become %20 so the text can be opened as a URL.
                pdfFilePath = RulesProceduresInfo.getPDFLocation() == null ? "" : RulesProceduresInfo.getPDFLocation().replaceAll(" ", "%20");
                System.out.println("---pdfFilePath-pat" + pdfFilePath);
                System.out.println("---pdfFilePath-len" + pdfFilePath.length());
                if (pdfFilePath.length() != 0) {
                    fileName = pdfFilePath.split("/");
                    System.out.println("---fileName" + fileName.toString());
                    String category, name;
                    if (fileName.length >= 4) {
                        category = fileName[fileName.length - 2];
                        name = fileName[fileName.length - 3];
                    }
                    // The last path segment becomes the file name. Example: a location ending in
                    // "Docs/a b.pdf" is encoded to "Docs/a%20b.pdf" and yields "a%20b.pdf".
                    filename = fileName[fileName.length - 1];
                    // This path must match the one built in Download_Pdf character for character,
                    // or a downloaded copy is never found. It is final so the dialog listeners
                    // below can use it.
                    final File testPDFFile = new File("/sdcard/.braveRex/.commiteeproceedings/" + CurrentDate + "Committee" + filename.replaceAll(" ", "%20"));
                    System.out.println("---exist---if-" + testPDFFile);
                    // An existing copy brings up a three-way choice; with no copy, the download
                    // starts at once.
                    if (testPDFFile.exists()) {
                        System.out.println("---exist---if-");
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CommitteeAgendaDirection.this);

                        // set title
                        alertDialogBuilder.setTitle("Fetch Documents From...!");
                        alertDialogBuilder.setPositiveButton("OFFLINE", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // open the already downloaded copy
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
                                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                                    pdfIntent.setDataAndType(pdfURI, "application/pdf");
                                    pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    try {
                                        startActivity(pdfIntent);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(CommitteeAgendaDirection.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    // Before N, viewer apps accept a plain file Uri.
                                    Uri path = Uri.fromFile(testPDFFile);
                                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                                    pdfIntent.setDataAndType(path, "application/pdf");
                                    pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    try {
                                        startActivity(pdfIntent);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(CommitteeAgendaDirection.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        })
                                .setNeutralButton("DELETE", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The result of delete is ignored, so the toast appears
                                        // even if nothing was removed.
                                        testPDFFile.delete();
                                        Toast.makeText(CommitteeAgendaDirection.this, "Document has been Deleted.", Toast.LENGTH_SHORT).show();
                                    }

                                })
                                .setNegativeButton("ONLINE", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // download the document again
                                        Download_Pdf downloadpdf = new Download_Pdf();
                                        // Downloads again to the same path; FileOutputStream
                                        // truncates the old copy before writing.
                                        downloadpdf.execute(pdfFilePath);
                                        Log.v("Pdf_url", pdfFilePath);

                                    }
                                });
                        alertDialogBuilder.show();

                    } else {
                        // With no cached copy, the download starts immediately; Download_Pdf
                        // rebuilds the same local path from the URL.
                        Download_Pdf downloadpdf = new Download_Pdf();
                        downloadpdf.execute(pdfFilePath);
                        System.out.println("---exist---if else-");
                        Log.v("Pdf_url", pdfFilePath);
                    }
                } else {
                    // A row without a PDF gets one of three messages: no documents once some row
                    // has shown a PDF, otherwise a refresh hint when online or a no-connection
                    // notice.
                    if (islaid) {
                        Toast.makeText(getApplicationContext(), "No Documents Available", Toast.LENGTH_SHORT).show();
                    } else {
                        if (checkInternet) {
                            Toast.makeText(getApplicationContext(), "PLEASE REFRESH AND TRY ONCE PAPER IS LAID", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "No Connection Available", Toast.LENGTH_SHORT).show();
                        }
                        // Hidden only in this branch; the no-documents branch leaves the indicator
                        // as it was.
                        progressBar.setVisibility(View.GONE);
                    }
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
        // Inflate the menu;
        getMenuInflater().inflate(R.menu.main6, menu);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Two separate switches on the same id: home goes back through onBackPressed, and
        // action_settings acts as a refresh.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        switch (item.getItemId()) {
            case R.id.action_settings:
                // Any exception during refresh is dropped without a message to the user.
                try {

                    // Refresh formats a new stamp the same way as first launch, updates the stored
                    // row instead of inserting one, and requests the list again.
                    if (checkInternet) {
                        UpdatedDateSpeakersDirectionDBAdapter updateDateRulesProceduresBAdapter = new UpdatedDateSpeakersDirectionDBAdapter(this);
                        UpdatedInfo updatedInfo = new UpdatedInfo();
                        Calendar c1 = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm aa", Locale.US);
                        newTime = sdf.format(c1.getTime());
                        lastupdated.setText(new StringBuilder().append("Last Updated : ").append(newTime));
                        CurrentDate = lastupdated.getText().toString();
                        updatedInfo.setLastUpdated(CurrentDate);
                        updateDateRulesProceduresBAdapter.updateUpdatedDate(updatedInfo, "1");
                        JSONParser jsonparser = new JSONParser();
                        jsonparser.getCommitteeAgendaDetails(this, ServiceURLs.GetCommitteeAgendaDirectionsURL(parsedDate, comId), progressBar);
                    } else {
                        Toast.makeText(this, "No Connection Available", Toast.LENGTH_LONG).show();
                        progressBar.setVisibility(View.GONE);
                    }


                } catch (Exception e) {
                }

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

    /**
     * Takes the PDF URL as its single argument and does all its work in doInBackground. Every
     * dialog and toast is posted to the UI thread with runOnUiThread; the task returns null and
     * overrides no other AsyncTask callback.
     */
    class Download_Pdf extends AsyncTask<String, String, String> {

        String result = null;
        /**
         * Created inside a UI-thread runnable, so it stays null if an exception occurs before that
         * runnable is posted; the final dismiss checks for null.
         */
        private ProgressDialog progressDialog;

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                // Rebuilds fileName, filename and testPDFFile on the background thread,
                // recomputing the same cache path as the tap handler.
                fileName = f_url[0].split("/");

                System.out.println("---exist---if Async-");
                String category, name;
                if (fileName.length >= 4) {
                    category = fileName[fileName.length - 2];
                    name = fileName[fileName.length - 3];
                }
                filename = fileName[fileName.length - 1];
                testPDFFile = new File("/sdcard/.braveRex/.commiteeproceedings/" + CurrentDate + "Committee" + filename.replaceAll(" ", "%20"));
                System.out.println("---exist---if Async-2" + String.valueOf(testPDFFile));
                // checkInternet is the value sampled in onCreate.
                if (checkInternet) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog = new ProgressDialog(CommitteeAgendaDirection.this);
                            progressDialog.setMessage("Downloading file.....               Please wait...");
                            progressDialog.setCancelable(false);
                            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // cancel(true) interrupts the task and makes isCancelled true,
                                    // which ends the read loop; the partially written file is
                                    // deleted right away.
                                    Download_Pdf.this.cancel(true);

                                    testPDFFile.delete();
                                }
                            });
                            progressDialog.show();
                        }
                    });
                    // this will be useful so that you can show a typical 0-100%
                    // progress bar
                    URL url = new URL(f_url[0]);
                    System.out.println("---exist---if Async-3" + url);
                    // This connection only supplies the content length. The bytes are read through
                    // url.openStream(), which opens a second connection.
                    URLConnection conection = url.openConnection();
                    conection.connect();
                    // getting file length
                    int lenghtOfFile = conection.getContentLength();
                    // input stream to read file - with 8k buffer
                    InputStream input = new BufferedInputStream(url.openStream(), 8192);
                    // Stays null until the file opens, so the finally block can tell whether a
                    // file was created at all.
                    OutputStream output = null;
                    // Set only after the loop, the flush and the close all succeed; if it is still
                    // false, the finally block deletes the partial file.
                    boolean completed = false;
                    try {
                        // Output stream to write file
                        output = new FileOutputStream("/sdcard/.braveRex/.commiteeproceedings/" + CurrentDate + "Committee" + filename.replaceAll(" ", "%20"));
                        byte data[] = new byte[1024];
                        long total = 0;
                        // Stops at the end of the stream or as soon as cancellation is requested.
                        while ((count = input.read(data)) != -1 && !isCancelled()) {
                            // Progress is a whole percent of the reported length: 51200 bytes of
                            // 102400 gives 50. An unknown length of -1 gives negative values, and
                            // no callback here displays them.
                            total += count;
                            // publishing the progress....
                            // After this onProgressUpdate will be called
                            publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                            // writing data to file
                            output.write(data, 0, count);
                        }
                        // flushing output
                        output.flush();
                        // closing streams
                        output.close();
                        completed = true;
                    } finally {
                        // Closeable.close has no effect on a stream that is already closed. These
                        // calls matter when reading or writing threw before the close above.
                        closeQuietly(output);
                        closeQuietly(input);
                        if (output != null && !completed) {
                            testPDFFile.delete();
                        }
                    }
                    System.out.println("---exist---if Async-4" + String.valueOf(testPDFFile));
                    // Opens the downloaded file by the same two Uri routes as the OFFLINE button.
                    // A file deleted by Cancel fails this test, and nothing opens.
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
                                // Toasts need the UI thread, so failures here are posted back
                                // through runOnUiThread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(CommitteeAgendaDirection.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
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
                                        Toast.makeText(CommitteeAgendaDirection.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    }
                } else {
                    // Without a connection, nothing is fetched and only this message is shown.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CommitteeAgendaDirection.this, "No Documents Available", Toast.LENGTH_LONG).show();
                        }
                    });
                }

            } catch (Exception e) {
                // Network and file errors are logged and reported to the user here. The dialog is
                // still dismissed below.
                Log.e("Error: ", String.valueOf(e.getMessage()));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CommitteeAgendaDirection.this, "Unable to download document", Toast.LENGTH_LONG).show();
                    }
                });
            }
            // Posted after the show runnable, and the main thread runs posted runnables in order,
            // so a shown dialog is dismissed only after it appears.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
            // The result is always null, and nothing here reads it.
            return null;
        }

        private void closeQuietly(Closeable stream) {
            // A null stream, such as output when the file never opened, is skipped. An IOException
            // on close is swallowed so it cannot replace the original error.
            if (stream == null) {
                return;
            }
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }

    }

}
