/*
 * Shows the signed-in member's uploaded notices and offers a floating compose button that opens
 * NoticeUpload_form. When the activity is created with a network connection, it shows a modal
 * progress dialog and starts a background thread that asks the web service for the current
 * assembly and session. When that thread finishes, a UI-thread callback closes the dialog, reads
 * the selected assembly and session from PrefStore, stores the server's current values, and has
 * JSONParser.UploadedNotice fill the list and count for the selected assembly, session and member
 * code. The compose button compares the selected and current values, which stay zero until that
 * callback has run. The menu refresh action and onNewIntent send the same notice request again.
 */
package braverex.sbl.braverex.onlinequestions;
import braverex.sbl.braverex.AppConst;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.common.PrefStore;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.fab.FloatingActionButton;
import braverex.sbl.braverex.model.MemberInfo;
import braverex.sbl.braverex.model.OnlineButtonInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Uploaded_Notice extends Activity {

    /**
     * Created and shown only when onCreate finds a connection; the callback in
     * GetOnlineQuestionButtonShow cancels it.
     */
    ProgressDialog progressDialog;
    String pdfFilePath = null;
    /**
     * assembly and session hold the values selected in PrefStore; currentAssembly and
     * currentSession hold the server's values. All four are 0 until the background callback
     * assigns them.
     */
    int assembly;
    int currentAssembly;
    int session, currentSession;
    LinearLayout progressBar;

    JSONParser jsonparser = new JSONParser();

    FloatingActionButton fabButton;

    /**
     * Set once in onCreate; every later handler reuses this snapshot instead of checking the
     * connection again.
     */
    protected boolean checkInternet;
    private PrefStore prefStore;
    private MemberInfo memberInfo;
    public TextView assemsess = null;
    public ListView listView;
    String fixed;
    String Questiontype;
    String Qtype;
    TextView bottomname;
    TextView count;
    TextView listname;

    ImageView forward;

    /**
     * Written by the background thread and then read inside the runOnUiThread callback that the
     * same thread posts.
     */
    private OnlineButtonInfo onlineButtonInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_questions_upload);

        Configuration configuration = new Configuration(getApplicationContext());
        checkInternet = configuration.haveNetworkConnection();
        prefStore = new PrefStore(this);
        MemberInfoDbAdater memberInfoDbAdapter = new MemberInfoDbAdater(this);
        memberInfo = memberInfoDbAdapter.getMember();
        prefStore = new PrefStore(this);
        this.setTitle("Online Submission");
        listname = (TextView) findViewById(R.id.listname);

        listname.setText("Notices");

        count = (TextView) findViewById(R.id.count);
        forward = (ImageView) findViewById(R.id.forward);

        assemsess = (TextView) findViewById(R.id.tv1_Assembly);
        listView = (ListView) findViewById(R.id.grievances_lv);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        progressBar = (LinearLayout) findViewById(R.id.progressbar_view);
        // The button is built here, but its click listener is attached only at the end of
        // onCreate.
        fabButton = new FloatingActionButton.Builder(this)
                .withDrawable(getResources().getDrawable(R.drawable.compose))
                .withButtonColor(Color.WHITE)
                .withGravity(Gravity.BOTTOM | Gravity.RIGHT)
                .withMargins(0, 0, 16, 70)
                .create();

        getIntent().getExtras();

        // The header uses the PrefStore defaults 13 and 1 when no assembly_id or session_id is
        // stored.
        assemsess.setText("HP Assembly : " + prefStore.getIntValue("assembly_id", 13) + "   Session : " + prefStore.getIntValue("session_id", 1));
        try {

            if (configuration.haveNetworkConnection()) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Fetching Current Assembly & Session.....Please wait...");
                // Non-cancelable, so the back key cannot dismiss the dialog while the request is
                // running.
                progressDialog.setCancelable(false);
                progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancel(true);
                    }

                    private void cancel(boolean b) {
                    }
                });
                progressDialog.show();


                final String getOnlineQuestionButtonUrl = AppConst.url_service + "/GetOnlineQuestionButtonShow";
                System.out.println("-getOnlineQuestionButtonUrl--" + getOnlineQuestionButtonUrl);
                // Fetches the current assembly and session on a background thread.
                GetOnlineQuestionButtonShow getOnlineQuestionButtonShow = new GetOnlineQuestionButtonShow(getOnlineQuestionButtonUrl);
                // The request runs off the main thread because Android throws
                // NetworkOnMainThreadException for network calls made on it.
                Thread threadGetPdfUrl = new Thread(getOnlineQuestionButtonShow);
                threadGetPdfUrl.start();

            } else {
                // With no connection, no thread starts, so no notices load and the
                // current-assembly fields stay 0.
                Toast.makeText(this, "No Connection Available", Toast.LENGTH_LONG).show();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInternet) {
                    System.out.println("-assembly-" + assembly);
                    System.out.println("-currentAssembly-" + currentAssembly);
                    System.out.println("-session-" + session);
                    System.out.println("-currentSession-" + currentSession);
                    // A zero currentAssembly means the fetch failed or has not finished. Example:
                    // prefs give assembly 13, session 1 and the server returns AssemblyID "13",
                    // SessionID "2"; the sessions differ, so the toast appears instead of the
                    // form.
                    if (currentAssembly != 0 && assembly == currentAssembly && session == currentSession) {
                        // The form receives both the selected pair and the current pair, which are
                        // equal whenever this branch runs.
                        Intent in = new Intent(Uploaded_Notice.this, NoticeUpload_form.class);
                        in.putExtra("assemblyID", assembly);
                        in.putExtra("sessionID", session);
                        in.putExtra("currentAssembly", currentAssembly);
                        in.putExtra("currentSession", currentSession);
                        startActivity(in);

                    } else {
                        Toast.makeText(getApplicationContext(), "PLEASE SELECT CURRENT ASSEMBLY & SESSION...!", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "No Connection Available", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * Reloads the list for the stored assembly and session. If this runs before the background
     * callback, both values are still 0.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The request path is getnotices/{assembly}/{session}/{memberCode}, for example
        // getnotices/13/1/ followed by the member code.
        String Url = AppConst.url_service + "/getnotices/";
        if (checkInternet) {
            fixed = "0";
            jsonparser.UploadedNotice(this, Url + assembly + "/" + session + "/" + memberInfo.getMemberCode(), progressBar, count);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main6, menu);
        return true;
    }


    /**
     * The first switch handles the up button by finishing the activity. The second switch does not
     * match android.R.id.home, so only action_settings goes on to reload notices.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: {
                onBackPressed();
                break;
            }

        }


        switch (item.getItemId()) {

            case R.id.action_settings:
                try {
                    // The refresh uses the same URL and the same UploadedNotice call as the end of
                    // the background callback.
                    if (checkInternet) {
                        try {
                            String Url = AppConst.url_service + "/getnotices/";
                            if (checkInternet) {
                                jsonparser.UploadedNotice(this, Url + assembly + "/" + session + "/" + memberInfo.getMemberCode(), progressBar, count);
                                System.out.println("-Url+ assembly+\"/\"+session+\"/\"+memberInfo.getMemberCode()--" + Url + assembly + "/" + session + "/" + memberInfo.getMemberCode());
                            } else {
                                Toast.makeText(Uploaded_Notice.this, "No Connection Available", Toast.LENGTH_LONG).show();
                                progressBar.setVisibility(View.GONE);
                            }


                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        Toast.makeText(Uploaded_Notice.this, "No Connection Available", Toast.LENGTH_LONG).show();
                        progressBar.setVisibility(View.GONE);
                    }


                } catch (Exception e) {
                }
                break;
        }
        // This forwards to onOptionsItemSelected, not onMenuItemSelected, whatever the switches
        // matched.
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
     * The parsing loop polls this method, and because it returns false the loop visits every
     * element of the response.
     */
    public boolean isCancelled() {

        return false;
    }


    /**
     * Runs the current-assembly request and response parsing on a worker thread, then posts the
     * follow-up work to the UI thread.
     */
    private class GetOnlineQuestionButtonShow implements Runnable {
        private String url;

        public JSONArray responseObj;

        /**
         * An empty url leaves the url field null.
         */
        public GetOnlineQuestionButtonShow(String url) {
            if (!url.isEmpty()) {
                this.url = url;
            }
        }

        @Override
        public void run() {
            // A null result skips parsing. On the first run onlineButtonInfo then stays null, and
            // the UI callback falls into its catch branch.
            responseObj = jsonparser.getDataRest(url);
            if (responseObj != null) {
                // Updating onlineButtonInfo using the parsed JSON objects
                onlineButtonInfo = new OnlineButtonInfo();
                // Every element writes into the same OnlineButtonInfo, so the last element wins.
                // Given two objects, the values from index 1 are kept.
                for (int indx = 0; indx < responseObj.length(); ++indx) {
                    try {
                        JSONObject jsonObjectonline = responseObj.getJSONObject(indx);
                        if (isCancelled())
                            break;

                        onlineButtonInfo.setOnlineQuestionButtonShow(jsonObjectonline.getString("OnlineQuestionButtonShow"));
                        onlineButtonInfo.setAssemblyID(jsonObjectonline.getString("AssemblyID"));
                        onlineButtonInfo.setSessionID(jsonObjectonline.getString("SessionID"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            //When task is complete, the progressDialog is cancelled via UIThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.cancel();

                    // The selected pair is read from prefs here, after the request, not in
                    // onCreate.
                    session = prefStore.getIntValue("session_id", 1);
                    assembly = prefStore.getIntValue("assembly_id", 13);
                    try {
                        // A null onlineButtonInfo or a non-numeric ID throws here, and the catch
                        // sets both current values to 0, which makes the compose button refuse.
                        currentSession = Integer.parseInt(onlineButtonInfo.getSessionID());
                        currentAssembly = Integer.parseInt(onlineButtonInfo.getAssemblyID());

                        // Stores the server values under currentSession, currentAssembly and
                        // onlinebuttonstatus. If a parse fails first, none of the three is
                        // written.
                        prefStore.setIntValue("currentSession", Integer.parseInt(onlineButtonInfo.getSessionID()));
                        prefStore.setIntValue("currentAssembly", Integer.parseInt(onlineButtonInfo.getAssemblyID()));
                        prefStore.setStringValue("onlinebuttonstatus", onlineButtonInfo.getOnlineQuestionButtonShow());
                    } catch (Exception ex) {
                        currentSession = 0;
                        currentAssembly = 0;
                        ex.printStackTrace();
                    }
                    try {
                        String Url = AppConst.url_service + "/getnotices/";

                        // Notices load for the selected pair whether or not the current-assembly
                        // fetch succeeded.
                        if (checkInternet) {
                            fixed = "0";
                            jsonparser.UploadedNotice(Uploaded_Notice.this, Url + assembly + "/" + session + "/" + memberInfo.getMemberCode(), progressBar, count);
                            System.out.println("-Url+ assembly+\"/\"+session+\"/\"+memberInfo.getMemberCode()--" + Url + assembly + "/" + session + "/" + memberInfo.getMemberCode());
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            });
        }
    }
}
