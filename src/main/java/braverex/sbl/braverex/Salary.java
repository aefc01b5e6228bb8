/*
 * Shows a member's salary periods as a list and opens a detail popup for each one. onCreate reads
 * the member record, fills the list from the salary rows cached by SalaryDBAdapter, and asks
 * JSONParser to fetch fresh data when a connection was found. getSalary is a second fetch path: it
 * posts memberCode and an encrypted token with AsyncHttpClient, and responseHandler turns the JSON
 * array into SalaryInfo rows, shows them and replaces the cache. Download_Pdf saves a salary slip
 * PDF under a hidden external-storage folder, reuses a saved copy if one exists, and hands it to a
 * PDF viewer. getSalary, responseHandler and Download_Pdf all share the progressDialog field.
 */
package braverex.sbl.braverex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;

import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.adapter.NavDrawerListAdapter;
import braverex.sbl.braverex.adapter.SalaryAdapter;
import braverex.sbl.braverex.adapter.SalaryDetailsAdapter;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.database.SalaryDBAdapter;
import braverex.sbl.braverex.grievance.member.CommonUtils;
import braverex.sbl.braverex.model.MemberInfo;
import braverex.sbl.braverex.model.SalaryInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Salary extends Activity{

    ImageButton forwardIB;
    protected String new_date = null;
    TextView listname;
    TextView bottomname;
    ImageView imageView1;
    public ListView listView,list_item;
    AlertDialog alertDialog;
    LinearLayout progressBar;
    private boolean checkInternet;
    private MemberInfo memberInfo;
    SalaryInfo salaryInfo;
    /**
     * Bound to the date and assembly TextViews in onCreate and public so code outside this class
     * can reach them.
     */
    public TextView passingdate = null;
    public TextView assemsess=null;
    ImageView btnpdf;
    /**
     * Holds whichever progress dialog was opened last, by getSalary or by Download_Pdf, so
     * whichever callback finishes can cancel or dismiss it.
     */
    private ProgressDialog progressDialog;
    private NavDrawerListAdapter adapter;
    TextView status_text;
    /**
     * Written by Download_Pdf on its worker thread; it holds the local file name built from the
     * URL's last path segments.
     */
    String filename;
    String[] fileName;
    /**
     * Rows read from the local salary table in onCreate; they are shown at once when the table is
     * not empty.
     */
    ArrayList<SalaryInfo> getSalaryCol = null;
    /**
     * Encrypts the Token value that NetworkTaskReimbursement sends in the request body.
     */
    AesBase64Wrapper wrapper;


    /**
     * Builds the screen and then loads data in two passes: a network fetch when online, then the
     * cached table, which either fills the list or, when empty, starts a second fetch. Tapping a
     * row opens listDialog for that period.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salarylist);
        // getMember must return a record, because its name, designation and member code are read
        // without a null check.
        MemberInfoDbAdater memberInfoDbAdapter = new MemberInfoDbAdater(this);
        memberInfo = memberInfoDbAdapter.getMember();
        wrapper = new AesBase64Wrapper();

        // Creates the hidden salary folder on external storage up front; mkdirs also creates the
        // missing .braveRex parent.
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + ".braveRex/.Salary");
        if (!dir.exists())
            dir.mkdirs();

        setTitle("Home|Salary");
        listname = (TextView) findViewById(R.id.listname);
        listname.setText(memberInfo.getName()+ "(" + memberInfo.getDesignation() + ")");

        progressBar= (LinearLayout)findViewById(R.id.progressbar_view);
        bottomname = (TextView) findViewById(R.id.tv1_Assembly);
        forwardIB = (ImageButton) findViewById(R.id.forwardIB);

        // This screen has no forward step, so the forward button is hidden.
        forwardIB.setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.contacts);
        passingdate = (TextView) findViewById(R.id.tv1_Date);
        assemsess = (TextView) findViewById(R.id.tv1_Assembly);
        status_text = (TextView) findViewById(R.id.status_text);

        //Action Bar Code//
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        Configuration configuration = new Configuration(this);
        // The connectivity result is read once here and kept; the menu refresh later reuses this
        // value and does not check again.
        checkInternet = configuration.haveNetworkConnection();
        JSONParser jsonparser = new JSONParser();
        if(checkInternet){
            // The member code is added to the service URL as its last path segment, base + "/" +
            // code.
            jsonparser.getSalary(this, ServiceURLs.GetSalaryDetails()+"/"+memberInfo.getMemberCode(), progressBar);
            }
        else{
            Toast.makeText(this, "No Connection Available", Toast.LENGTH_LONG).show();
            progressBar.setVisibility(View.GONE);
        }

        SalaryDBAdapter salaryDBAdapter = new SalaryDBAdapter(this);
        try {
            getSalaryCol = salaryDBAdapter.getSalaryGroups();


            // An empty cache means nothing can be shown yet, so a fetch is tried again; if
            // offline, the spinner is hidden so the screen doesn't stay loading.
            if(getSalaryCol.size() == 0)
            {
                if(checkInternet){
                    jsonparser.getSalary(this, ServiceURLs.GetSalaryDetails()+"/"+memberInfo.getMemberCode(), progressBar);
                }
                else{
                    Toast.makeText(this, "No Connection Available", Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.GONE);
                }
            }
            else {
                SalaryAdapter salaryAdapter = new SalaryAdapter(this, getSalaryCol);
                listView.setAdapter(salaryAdapter);
                // Cached rows are shown, so the loading spinner is no longer needed.
                progressBar.setVisibility(View.GONE);
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }



        AdapterView.OnItemClickListener personListener = new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {

                final SalaryInfo monthSal = (SalaryInfo) parent.getItemAtPosition(position);
                System.out.println("h");
                // Only rows that carry a salary period open the detail popup; rows whose date is
                // an empty string ignore the tap.
                if(!monthSal.getSalaryDate().isEmpty()){

                    listDialog("Salary Detailed View",monthSal);
                }

            }
        };
        listView.setOnItemClickListener(personListener);


    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }

    /**
     * The main6 menu supplies the action_settings item that onMenuItemSelected treats as a
     * refresh.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu3) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main6, menu3);

        return true;
    }

    /**
     * Two independent switches: Up/Home goes back, and action_settings starts a new salary fetch.
     * Either way the result comes from super.onOptionsItemSelected.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item3) {
        switch (item3.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
        }
        switch (item3.getItemId())
        {
            case R.id.action_settings:

                JSONParser jsonparser = new JSONParser();
                // Uses the connectivity flag stored in onCreate, so a connection that changed
                // after the screen opened is not seen here.
                if(checkInternet){
                    jsonparser.getSalary(this, ServiceURLs.GetSalaryDetails()+"/"+memberInfo.getMemberCode(), progressBar);
                    }
                else{
                    Toast.makeText(this, "No Connection Available", Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.GONE);
                }
                break;
        }
        return super.onOptionsItemSelected(item3);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu paramMenu) {
        return super.onPrepareOptionsMenu(paramMenu);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Download_Pdf calls this from its background thread, so the Toast is posted to the UI thread.
     */
    private void showNoPdfViewerMessage() {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(Salary.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * The parameter shadows the getSalaryCol field and holds a single SalaryInfo, which
     * SalaryDetailsAdapter expands into rows. A new dialog is built on each call, and alertDialog
     * and list_item keep only the latest one.
     */
    public void listDialog(String header,SalaryInfo getSalaryCol) {

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.salary_popup_list, null);
        TextView dialog_header = (TextView) layout.findViewById(R.id.dialog_header);
        list_item = (ListView) layout.findViewById(R.id.list_item);
        SalaryDetailsAdapter salaryDetailedAdapter  = new SalaryDetailsAdapter(this, getSalaryCol);
        list_item.setAdapter(salaryDetailedAdapter);
        dialog_header.setText(header);
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setView(layout);
        alertDialog = builder1.create();
        alertDialog.show();

    }

    /**
     * Opens a progress dialog, then runs NetworkTaskReimbursement on a new thread; the result
     * arrives through responseHandler, which fills the list and closes the dialog.
     */
    public void getSalary(final Context context, final String url,String membercode,String token,LinearLayout progressLayout){

        progressDialog = ProgressDialog.show(context,
                "Updating.... Please wait...", "In Progress", false, false);
        NetworkTaskReimbursement networkTask = new NetworkTaskReimbursement(context, url,membercode,token);
        // Created as non-cancelable, then switched so the user can close it with Back while the
        // request runs.
        progressDialog.setCancelable(true);
        Thread networrkThread = new Thread(networkTask);
        networrkThread.start();
    }

    /**
     * Builds and posts the salary request; it keeps the values it was given so run can use them
     * off the UI thread.
     */
    private class NetworkTaskReimbursement implements Runnable {
        private String url;
        private String membercode;
        private String token;
        private Context context;

        public NetworkTaskReimbursement(Context context, String url,String membercode,String token) {
            this.url = url;
            this.membercode=membercode;
            this.token = token;
            this.context = context;
        }

        @Override
        public void run() {
            AsyncHttpClient client = new AsyncHttpClient();
            // A 30000 ms timeout, that is 30 seconds, for the salary request.
            client.setTimeout(30000);
            JSONObject requestParam = new JSONObject();
            try {
                requestParam.put("memberCode",membercode);
                // The body has the shape {"memberCode": code, "Token": encrypted value}; the token
                // comes from wrapper.encryptAndEncode applied to a fixed string.
                requestParam.put("Token",wrapper.encryptAndEncode("YOUR_SERVICE_TOKEN"));
                StringEntity entity = new StringEntity(requestParam.toString(), "UTF-8");
                // The body is sent as UTF-8 JSON, and responseHandler gets the reply.
                client.post(context, url, entity, "application/json; charset=utf-8" , responseHandler);
            } catch (UnsupportedEncodingException e) {
                if(e!=null) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * JsonHttpResponseHandler sends each reply to a different overload depending on whether the
     * body parses as a JSON array or a JSON object; only the array success path changes the
     * screen.
     */
    AsyncHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {

        // The failure overloads only log and call super, so the progress dialog opened by
        // getSalary stays up after a failed request.
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            System.out.println("-----TOKEN---responseString" +responseString);

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            System.out.println("-----TOKEN---errorResponse" +errorResponse);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            System.out.println("-----TOKEN---errorResponse" +errorResponse);
        }

        // Turns each array element into a SalaryInfo, then on the UI thread shows the list,
        // rewrites the cache and closes the loading UI.
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
            super.onSuccess(statusCode, headers, response);

            System.out.println("-----TOKEN---errorResponse" +response);
            try {
                // Copies the response into a new JSONArray by a toString round trip.
                JSONArray jsonArraySalary = new JSONArray(response.toString());
                System.out.println("-----TOKEN---errorResponse" +jsonArraySalary);

                    if (jsonArraySalary != null) {

                        final ArrayList<SalaryInfo> listSalaryData = new ArrayList<SalaryInfo>();

                        // optString returns an empty string for a missing key, so absent fields
                        // become empty values instead of failing. An element that is not an object
                        // throws JSONException, is skipped, and the loop goes on.
                        for (int indx = 0; indx < jsonArraySalary.length(); ++indx) {
                            try {
                                JSONObject jsonObjectSalary = jsonArraySalary.getJSONObject(indx);
                                SalaryInfo salaryInfo = new SalaryInfo();
                                salaryInfo.setSalaryDate(jsonObjectSalary.optString("SalaryPeriod"));
                                salaryInfo.setTotalAllowances(jsonObjectSalary.optString("totalAllowances"));
                                salaryInfo.setTotalDeductions(jsonObjectSalary.optString("totalDeductions"));
                                salaryInfo.setGrandtotal(jsonObjectSalary.optString("grandtotal"));

                                // These keys contain spaces, dots and brackets and must match the
                                // service's field names character for character, or the values
                                // come out empty.
                                salaryInfo.setBasicsalary(jsonObjectSalary.optString("Basic Salary"));
                                salaryInfo.setCompallow(jsonObjectSalary.optString("Comp Allow"));
                                salaryInfo.setHaltAllow(jsonObjectSalary.optString("Halt Allow"));
                                salaryInfo.setConstAllow(jsonObjectSalary.optString("Const Allow"));
                                salaryInfo.setOfficeAllow(jsonObjectSalary.optString("Office Allow"));
                                salaryInfo.setDataOperatorAllow(jsonObjectSalary.optString("Data Operator Allow"));
                                salaryInfo.setTelAllow(jsonObjectSalary.optString("Tel Allow"));
                                salaryInfo.setSumpAllow(jsonObjectSalary.optString("Sump Allow"));
                                salaryInfo.setHouseRent(jsonObjectSalary.optString("House Rent"));
                                salaryInfo.setOtherAllow(jsonObjectSalary.optString("Other Allow"));
                                salaryInfo.setIncomeTax(jsonObjectSalary.optString("Income Tax"));
                                salaryInfo.setROP(jsonObjectSalary.optString("R.O.P."));
                                salaryInfo.setOtherDed(jsonObjectSalary.optString("Other Ded"));
                                salaryInfo.setHBAp(jsonObjectSalary.optString("HBA(p)"));
                                salaryInfo.setHBAi(jsonObjectSalary.optString("HBA(i)"));
                                salaryInfo.setMCAi(jsonObjectSalary.optString("MCA(i)"));
                                salaryInfo.setMCAp(jsonObjectSalary.optString("MCA(p)"));
                                salaryInfo.setSignedFilePath(jsonObjectSalary.optString("SalarySlipPath"));
                                salaryInfo.setGrandTotSum(jsonObjectSalary.optString("GrandTotSum"));
                                salaryInfo.setGrandTotAllow(jsonObjectSalary.optString("TotAllowanceSum"));
                                salaryInfo.setGrandTotDeduct(jsonObjectSalary.optString("TotDeductionSum"));
                                listSalaryData.add(salaryInfo);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Adapters and the database must be touched on the UI thread here.
                        // Truncating before the insert keeps only the latest response in the table
                        // instead of adding to old rows.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                SalaryAdapter salaryAdapter = new SalaryAdapter(getApplicationContext(), listSalaryData);
                                listView.setAdapter(salaryAdapter);
                                SalaryDBAdapter salaryDBAdapter = new SalaryDBAdapter(getApplicationContext());
                                salaryDBAdapter.truncate();
                                salaryDBAdapter.addSalaryDetailsInDB(listSalaryData);
                                // Closes the dialog that getSalary opened, then hides the spinner
                                // used by the first-load path.
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                                progressBar.setVisibility(View.GONE);
                                progressDialog.cancel();
                                Toast.makeText(Salary.this, "Salary Updated", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                else{
                        // The toast text depends on a fresh CommonUtils network check made at that
                        // moment.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (CommonUtils.isNetworkAvailable(getApplicationContext()))
                                    Toast.makeText(Salary.this, "No Salary Documents Found", Toast.LENGTH_SHORT).show();
                                else
                                    Toast.makeText(Salary.this, "No Connection Available", Toast.LENGTH_SHORT).show();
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

        // An object response is only logged; the list and the cache stay as they were.
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            System.out.println("-----TOKEN---errorResponse" +response);
        }
    };
    /**
     * Run with the slip URL as the first argument; it always returns null. Progress values are
     * passed as percentage strings, and the viewer is started from the worker thread.
     */
    public class Download_Pdf extends AsyncTask<String, String, String> {
        String result = null;
        File testPDFFile=null;
        /**
         * Parses the percentage string from publishProgress and applies it to the current progress
         * dialog.
         */
        protected void onProgressUpdate(String... progress) {
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {

                // Local file name is built from the last three segments of the URL path
                fileName = f_url[0].split("/");
                String filename2 = "";
                String filename1 = "";
                if (fileName.length >= 4) {
                    filename2 = fileName[fileName.length - 2];
                    filename1 = fileName[fileName.length - 3];
                }
                String filename3 = fileName[fileName.length - 1];
                filename = filename1
                        + filename2
                        + filename3;

                // A file already saved under this name is opened directly with no network access.
                File testPDFFile = new File("/sdcard/.braveRex/.Salary/"+filename);
                if (!testPDFFile.exists()) {
                    // The dialog is posted to the UI thread, and the download goes ahead without
                    // waiting for it to appear.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog = ProgressDialog.show(Salary.this,
                                    "Downloading file.... Please wait...", "In Progress", false, false);
                            progressDialog.setCancelable(false);

                        }
                    });
                    URL url = new URL(f_url[0]);
                    URLConnection conection = url.openConnection();
                    // This connection is opened only to read the content length; the bytes are
                    // read through a separate url.openStream call.
                    conection.connect();
                    int lenghtOfFile = conection.getContentLength();
                    InputStream input = new BufferedInputStream(url.openStream(), 8192);
                    // Bytes are written to a ".part" file and renamed only after a full read, so a
                    // broken download never sits under the final name that the exists check treats
                    // as complete.
                    File partFile = new File("/sdcard/.braveRex/.Salary/" + filename + ".part");
                    try {
                        OutputStream output = new FileOutputStream(partFile);
                        try {
                            byte data[] = new byte[1024];
                            long total = 0;
                            while ((count = input.read(data)) != -1) {
                                total += count;
                                // Percent is computed as total * 100 / length; for example 512 of
                                // 2048 bytes gives 25. A length of -1, meaning unknown, makes the
                                // values negative, and a length of 0 makes the long division throw
                                // ArithmeticException, which the outer catch handles.
                                publishProgress(""+(int) ((total * 100) / lenghtOfFile));
                                output.write(data, 0, count);
                            }
                            output.flush();
                        } finally {
                            // The nested finally blocks close the output and then the input, even
                            // when a read or write throws.
                            output.close();
                        }
                    } finally {
                        input.close();
                    }
                    // The result of the rename is not checked; the exists test below decides
                    // whether a viewer is launched.
                    partFile.renameTo(testPDFFile);
                    if (testPDFFile.exists()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(),
                                    getApplicationContext().getPackageName() + ".provider", testPDFFile);
                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                            pdfIntent.setDataAndType(pdfURI, "application/pdf");
                            // NO_HISTORY drops the viewer from the back stack once the user leaves
                            // it.
                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            try {
                                startActivity(pdfIntent);
                            } catch (ActivityNotFoundException e) {
                                showNoPdfViewerMessage();
                            }
                        } else {
                            // Below N, a plain file Uri can be passed to the viewer directly.
                            Uri path = Uri.fromFile(testPDFFile);
                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                            pdfIntent.setDataAndType(path, "application/pdf");
                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            try {
                                startActivity(pdfIntent);
                            } catch (ActivityNotFoundException e) {
                                showNoPdfViewerMessage();
                            }
                        }
                    }
                }
                else {
                    // For a cached file, the viewer is launched the same way as after a fresh
                    // download, including the split on Android N.
                    if (testPDFFile.exists()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(),
                                    getApplicationContext().getPackageName() + ".provider", testPDFFile);
                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                            pdfIntent.setDataAndType(pdfURI, "application/pdf");
                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            try {
                                startActivity(pdfIntent);
                            } catch (ActivityNotFoundException e) {
                                showNoPdfViewerMessage();
                            }
                        } else {
                            Uri path = Uri.fromFile(testPDFFile);
                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                            pdfIntent.setDataAndType(path, "application/pdf");
                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            try {
                                startActivity(pdfIntent);
                            } catch (ActivityNotFoundException e) {
                                showNoPdfViewerMessage();
                            }
                        }
                    }
                }

            } catch (Exception e){

                // Any exception, including a bad URL, an I/O error or a failing FileProvider
                // lookup, shows this toast and logs the message.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(Salary.this,"No Network Available",Toast.LENGTH_LONG).show();
                    }
                });
                Log.e("Error: ", String.valueOf(e.getMessage()));
            }
            // Runs after both the success path and the catch, and dismisses whichever progress
            // dialog is current if it is showing.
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
