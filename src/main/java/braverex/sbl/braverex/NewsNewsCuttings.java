/*
 * Shows a list of news-cutting entries and opens the PDF behind a tapped entry, downloading it
 * first when no local copy exists. onCreate passes this activity, the cuttings URL and the
 * progress bar to JSONParser.NewsListCuttings, stamps the refresh time and records whether a
 * network is available; the settings menu item repeats the request. A click derives a local file
 * name from the entry's PDF path, then either hands the existing file to a PDF viewer or starts
 * Download_Pdf. Download_Pdf saves the stream under the same name and then opens it. The click
 * handler and the task share the checkInternet flag and the file-naming rule, so the two must
 * change together.
 */
package braverex.sbl.braverex;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.model.NewsInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SdCardPath")
public class NewsNewsCuttings extends Activity {
    public static final int progress_bar_type = 0;
    LinearLayout progressBar;
    public ListView listView;
    public File testPDFFile = null;
    /**
     * Set once in onCreate and read by Download_Pdf; if onCreate throws before the network check,
     * it keeps its default false and every download reports no documents.
     */
    protected boolean checkInternet;
    protected String data = null;
    String sessionId;
    String assemblyId;
    Button PDFButton;
    String[] fileName;
    private NewsInfo newsInfo;
    String pdfFilePath = null;
    TextView totalQuestions;
    TextView listname, lastupdated, bottomname;
    private Date time;
    /**
     * Name derived by the most recent click; Download_Pdf computes its own local copy from the URL
     * it receives.
     */
    private String filename;

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billsnoticnews);
        try {

            setTitle("Home|News Updates|News Cuttings");
            listname = (TextView) findViewById(R.id.listname);
            lastupdated = (TextView) findViewById(R.id.movingtext);
            listname.setText("News Cuttings");

            bottomname = (TextView) findViewById(R.id.tv1_Assembly);
            bottomname.setText("HP Vidhan Sabha");
            listView = (ListView) findViewById(R.id.Bills);
            progressBar = (LinearLayout) findViewById(R.id.progressbar_view);
            getActionBar().setHomeButtonEnabled(true);
            getActionBar().setDisplayHomeAsUpEnabled(true);
            JSONParser jsonparser = new JSONParser();
            // The click handler and Download_Pdf build paths from the literal
            // /sdcard/.braveRex/.news, so this folder and those strings must name the same place.
            File directory = new File(Environment.getExternalStorageDirectory() + File.separator + ".braveRex/.news");

            if (!directory.exists())
                directory.mkdirs();
            // The timestamp below is taken right after this call returns, so it marks when the
            // request was issued.
            jsonparser.NewsListCuttings(this, ServiceURLs.GetNewsCuttingsURL(), progressBar);
            Calendar c1 = Calendar.getInstance();
            time = c1.getTime();
            lastupdated.setText("Last Refreshed : " + time);

            Configuration c = new Configuration(getApplicationContext());
            checkInternet = c.haveNetworkConnection();

        } catch (Exception e) {
            e.printStackTrace();
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Whatever adapter backs the list must hold NewsInfo objects, or this cast fails.
                newsInfo = (NewsInfo) parent.getItemAtPosition(position);
                pdfFilePath = newsInfo.getPDFpath();
                // A null or empty path shows a toast instead of starting a download.
                if (newsInfo.getPDFpath() != null && newsInfo.getPDFpath().length() != 0) {
                    fileName = newsInfo.getPDFpath().split("/");
                    String filename2 = "";
                    String filename1 = "";
                    // The local name joins the last three path segments. For example p/q/r/s.pdf
                    // splits into four parts and gives qrs.pdf, which keeps equal base names from
                    // different folders apart. With fewer than four segments only the last is
                    // kept, so r/s.pdf gives s.pdf.
                    if (fileName.length >= 4) {
                        filename2 = fileName[fileName.length - 2];
                        filename1 = fileName[fileName.length - 3];
                    }

                    String filename3 = fileName[fileName.length - 1];
                    filename = filename1 + filename2 + filename3;
                    // This local shadows the testPDFFile field, which is left untouched.
                    File testPDFFile = new File("/sdcard/.braveRex/.news/" + filename);
                    if (testPDFFile.exists()) {
                        // From Android N on, passing a file URI to another app throws
                        // FileUriExposedException, so a FileProvider content URI is used instead.
                        // Its authority, the package name plus .provider, must match a provider
                        // declared for the app.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                            pdfIntent.setDataAndType(pdfURI, "application/pdf");
                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            // Without this grant the viewer app could not read the content URI.
                            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            try {
                                startActivity(pdfIntent);
                            } catch (android.content.ActivityNotFoundException e) {
                                Toast.makeText(NewsNewsCuttings.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                            }

                        } else {
                            // Releases before N accept a plain file URI.
                            Uri path = Uri.fromFile(testPDFFile);
                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                            pdfIntent.setDataAndType(path, "application/pdf");
                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            try {
                                startActivity(pdfIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(NewsNewsCuttings.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                            }

                        }
                    } else {
                        // An AsyncTask instance can run only once, so each click that needs a
                        // download builds a new task.
                        Download_Pdf downloadPdf = new Download_Pdf();
                        downloadPdf.execute(pdfFilePath);
                        Log.v("Pdf_url", pdfFilePath);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Files found", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main6, menu);

        return true;
    }

    /**
     * Both switches see every item: Up goes back and the settings item reloads. Either way the
     * superclass result is returned.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

        }

        switch (item.getItemId()) {

            // Acts as a refresh; the network is not rechecked, so checkInternet keeps the value
            // sampled in onCreate.
            case R.id.action_settings:
                JSONParser jsonparser = new JSONParser();
                jsonparser.NewsListCuttings(this, ServiceURLs.GetNewsCuttingsURL(), progressBar);
                Calendar c1 = Calendar.getInstance();
                time = c1.getTime();
                lastupdated.setText("Last Refreshed : " + time);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Downloads the PDF URL given as the first execute argument, stores it under the click
     * handler's naming rule and opens it. All steps run in doInBackground, and every UI change is
     * posted through runOnUiThread.
     */
    class Download_Pdf extends AsyncTask<String, String, String> {
        String result = null;
        InputStream input;
        private ProgressDialog progressDialog;

        protected String doInBackground(String... f_url) {

            try {
                // These are kept local, so the click handler cannot change them while this task
                // runs.
                String[] fileName = f_url[0].split("/");
                String filename2 = "";
                String filename1 = "";
                if (fileName.length >= 4) {
                    filename2 = fileName[fileName.length - 2];
                    filename1 = fileName[fileName.length - 3];
                }
                String filename3 = fileName[fileName.length - 1];
                String filename = filename1 + filename2 + filename3;
                final File testPDFFile = new File("/sdcard/.braveRex/.news/" + filename);

                // The flag was sampled in onCreate, so a connection lost since then still reaches
                // the network code and ends in the catch below.
                if (checkInternet) {

                    // Both this runnable and the dismiss posted at the end go to the main thread's
                    // queue in order, so the dismiss cannot run before the dialog has been
                    // created.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog = new ProgressDialog(NewsNewsCuttings.this);
                            progressDialog.setMessage("Downloading file.....               Please wait...");
                            progressDialog.setCancelable(false);
                            // cancel(true) sets the cancelled flag and interrupts the task thread.
                            // The read loop then breaks, and the partial file is deleted both here
                            // and in the finally block.
                            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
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
                    int lenghtOfFile = conection.getContentLength();

                    input = new BufferedInputStream(url.openStream(), 8192);
                    OutputStream output = null;
                    boolean complete = false;
                    byte data[] = new byte[1024];

                    long total = 0;
                    int count;

                    try {
                        output = new FileOutputStream("/sdcard/.braveRex/.news/" + filename);
                        while ((count = input.read(data)) != -1) {
                            total += count;
                            // Checked after counting but before writing, so the chunk read when
                            // cancel arrives is never written.
                            if (isCancelled()) {
                                break;
                            }
                            // The percentage of the reported length read so far; for example 512
                            // bytes of 2048 gives 25.
                            publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                            output.write(data, 0, count);

                        }

                        output.flush();
                        // Becomes true only when the loop reached end of stream without a cancel;
                        // it stays false if a read or write threw.
                        complete = !isCancelled();
                    } finally {
                        if (output != null) {
                            output.close();
                        }
                        input.close();
                        // An unfinished download, cancelled or failed, loses its partial file, so
                        // a later click does not find a truncated PDF and open it as cached. When
                        // the output stream was never opened, no file was created.
                        if (!complete && output != null) {
                            testPDFFile.delete();
                        }
                    }
                    // A cancelled or failed download opens nothing.
                    if (complete && testPDFFile.exists()) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                            pdfIntent.setDataAndType(pdfURI, "application/pdf");
                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            try {
                                startActivity(pdfIntent);
                            } catch (android.content.ActivityNotFoundException e) {
                                // Toasts need the main thread, so the failure message is posted
                                // back to it.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(NewsNewsCuttings.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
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
                                        Toast.makeText(NewsNewsCuttings.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }

                        }

                    }

                } else {
                    // Without a network at onCreate time no request is made and no dialog is
                    // shown.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(NewsNewsCuttings.this, "No Documents Available", Toast.LENGTH_LONG).show();
                        }
                    });

                }

            } catch (Exception e) {
                // Any failure, such as a network error or a missing storage folder, is only
                // logged. String.valueOf turns a null message into the text null.
                Log.e("Error: ", String.valueOf(e.getMessage()));
            }
            // Runs after every branch above, so the dialog is dismissed after a success, a cancel,
            // a logged failure or the offline case.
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
