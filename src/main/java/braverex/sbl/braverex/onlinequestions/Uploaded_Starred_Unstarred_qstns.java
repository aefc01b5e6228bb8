/*
 * Shows the member's uploaded starred or unstarred questions and gates a compose button that opens
 * the submission form. On creation a worker thread asks the service whether online submission is
 * open and which assembly and session are current. Back on the UI thread it saves those values to
 * preferences and loads the question list through JSONParser into the list, counter and progress
 * views. Menu items reload the list for all questions or fixed questions, and the refresh item
 * repeats whichever of the two was chosen last. The assembly, session and member code are filled
 * into every list URL.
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

public class Uploaded_Starred_Unstarred_qstns extends Activity {
    String pdfFilePath = null;
    JSONParser jsonparser = new JSONParser();
    Configuration configuration;
    ProgressDialog progressDialog;
    LinearLayout progressBar;
    /**
     * Set once in onCreate; the compose button and onNewIntent read this stored value rather than
     * checking the network again.
     */
    protected boolean checkInternet;

    Bundle extras;
    /**
     * Qtype comes from the launching intent; Questiontype is the list URL segment derived from it;
     * fixed records the last list choice ("0" all, "1" fixed) and stays null until a load or menu
     * choice sets it.
     */
    String Qtype, fixed, Questiontype;
    public TextView assemsess = null;
    TextView bottomname, count, listname;
    ImageView forward;
    /**
     * assembly and session are the user's selected values read from preferences; currentAssembly
     * and currentSession come from the service. All four stay 0 until the startup fetch reaches
     * the UI thread, so a list load before then uses 0 for both segments.
     */
    int session, assembly, currentAssembly, currentSession;
    String Check;
    public ListView listView;
    FloatingActionButton fabButton;
    private MemberInfo memberInfo;
    private PrefStore prefStore;
    /**
     * Written by the worker thread in GetOnlineQuestionButtonShow and read in the block it posts
     * to the UI thread.
     */
    private OnlineButtonInfo onlineButtonInfo;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_questions_upload);

        configuration = new Configuration(getApplicationContext());
        checkInternet = configuration.haveNetworkConnection();
        prefStore = new PrefStore(Uploaded_Starred_Unstarred_qstns.this);
        MemberInfoDbAdater memberInfoDbAdapter = new MemberInfoDbAdater(this);
        memberInfo = memberInfoDbAdapter.getMember();
        setTitle("Online Submission");

        listname = (TextView) findViewById(R.id.listname);
        count = (TextView) findViewById(R.id.count);
        forward = (ImageView) findViewById(R.id.forward);
        assemsess = (TextView) findViewById(R.id.tv1_Assembly);
        listView = (ListView)findViewById(R.id.grievances_lv);

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        progressBar = (LinearLayout) findViewById(R.id.progressbar_view);

        // The compose button, pinned to the bottom-right corner, opens the submission form once
        // the checks in its click listener pass.
        fabButton = new FloatingActionButton.Builder(this)
                .withDrawable(getResources().getDrawable(R.drawable.compose))
                .withButtonColor(Color.WHITE)
                .withGravity(Gravity.BOTTOM | Gravity.RIGHT)
                .withMargins(0, 0, 16, 70)
                .create();

        try {
            if (configuration.haveNetworkConnection()) {
                progressDialog = new ProgressDialog(Uploaded_Starred_Unstarred_qstns.this);
                progressDialog.setMessage("Fetching Current Assembly & Session.....Please wait...");
                // With cancelable off, the back key cannot close the dialog, so only the Cancel
                // button or the worker's result removes it.
                progressDialog.setCancelable(false);

                // Clicking an AlertDialog button also closes the dialog.
                progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                        "Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                cancel(true);
                            }
                        });
                progressDialog.show();

                // The fetch runs on its own thread because it is a network call. Its result is
                // handled in a block posted back to the UI thread.
                String getOnlineQuestionButtonUrl = AppConst.url_service + "/GetOnlineQuestionButtonShow";
                GetOnlineQuestionButtonShow getOnlineQuestionButtonShow = new GetOnlineQuestionButtonShow(getOnlineQuestionButtonUrl);
                Thread threadGetPdfUrl = new Thread(getOnlineQuestionButtonShow);
                threadGetPdfUrl.start();


            } else {
                Toast.makeText(Uploaded_Starred_Unstarred_qstns.this, "No Connection Available", Toast.LENGTH_LONG).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The worker's UI block cannot run until onCreate returns, because it is queued on the
        // same main thread. So Questiontype is always set before the first list load even though
        // the thread starts earlier.
        extras = getIntent().getExtras();
        if (extras != null) {
            Qtype = extras.getString("Qtype");
        }
        // Any value other than "starred", including a missing extra, selects the unstarred list
        // and type "2".
        if ("starred".equals(Qtype)) {
            listname.setText("Starred Questions");
            Questiontype = "1";
        } else {
            listname.setText("Unstarred Questions");
            Questiontype = "2";
        }

        // The header uses the same preference defaults as the worker, assembly 13 and session 1.
        assemsess.setText("HP Assembly : " + prefStore.getIntValue("assembly_id", 13) + "   Session : " + prefStore.getIntValue("session_id", 1));
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs a connection at creation, a stored status of exactly "True",
                // and a selected assembly and session equal to the service's current ones. For
                // example, selected 13/1 against current 13/2 shows the "select current" toast.
                // currentAssembly is 0 until the fetch succeeds, which blocks the form.
                if (checkInternet) {
                    if("True".equals(prefStore.getStringData("onlinebuttonstatus", null))){
                        if (currentAssembly != 0 && assembly == currentAssembly && session == currentSession) {
                            Intent intent = new Intent(Uploaded_Starred_Unstarred_qstns.this, QuestionsUpload_form.class);
                            // For unstarred questions the Qtype extra is left out entirely rather
                            // than passed as another value.
                            if ("starred".equals(Qtype))
                                intent.putExtra("Qtype", Qtype);
                            intent.putExtra("assemblyID", assembly);
                            intent.putExtra("sessionID", session);
                            intent.putExtra("currentAssembly",currentAssembly);
                            intent.putExtra("currentSession",currentSession);
                            startActivity(intent);

                        } else
                            Toast.makeText(getApplicationContext(), "PLEASE SELECT CURRENT ASSEMBLY & SESSION...!", Toast.LENGTH_LONG).show();
                    }else
                        Toast.makeText(getApplicationContext(), "SORRY,QUESTION SUBMISSION IS NOT ALLOWED...!", Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(getApplicationContext(), "No Connection Available", Toast.LENGTH_LONG).show();
            }
        });

    }

    protected void cancel(boolean b) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // Reloads the all-questions list whenever the activity receives a new intent.
        // Concatenating the null literal puts the text "null" into the last path segment. For
        // assembly 13, session 1 and starred questions, the URL ends in 13/1/<member code>/1/null.
        String Url = AppConst.url_service + "/GetQuestions/";
        if (checkInternet)
            jsonparser.UploadedStarred_UnstarredQ(Uploaded_Starred_Unstarred_qstns.this, Url + assembly + "/" + session + "/" + memberInfo.getMemberCode() + "/" + Questiontype + "/" + null, progressBar, count);
        else {
            Toast.makeText(Uploaded_Starred_Unstarred_qstns.this, "No Connection Available", Toast.LENGTH_LONG).show();
            progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_online_qstns, menu);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, final MenuItem item) {
        // After finish() the method still runs the three switches below. None of them match the
        // home id, so control ends at the super call.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Each of the three switch statements matches only its own item id, so at most one of them
        // does work for a click.
        switch (item.getItemId()) {
            case R.id.action_settings:
                try {
                    if (configuration.haveNetworkConnection()) {
                        // A refresh repeats the "all questions" load when fixed is "0" and the
                        // fixed-questions load for any other value ("1", set by a choice of
                        // fixed questions).
                        if ("0".equals(fixed)) {
                            try {
                                String Url = AppConst.url_service + "/GetQuestions/";
                                if (configuration.haveNetworkConnection())
                                    jsonparser.UploadedStarred_UnstarredQ(Uploaded_Starred_Unstarred_qstns.this, Url + assembly + "/" + session + "/" + memberInfo.getMemberCode() + "/" + Questiontype + "/" + null, progressBar, count);
                                else {
                                    Toast.makeText(Uploaded_Starred_Unstarred_qstns.this, "No Connection Available", Toast.LENGTH_LONG).show();
                                    progressBar.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A null fixed also reaches this branch, for example when no startup
                            // load ran and neither list item has been chosen. The refresh then
                            // requests fixed questions.
                            if (configuration.haveNetworkConnection()) {
                                try {
                                    String Url = AppConst.url_service + "/GetQuestions/";
                                    if (configuration.haveNetworkConnection())
                                        jsonparser.UploadedStarred_UnstarredQ(Uploaded_Starred_Unstarred_qstns.this, Url + assembly + "/" + session + "/" + memberInfo.getMemberCode() + "/" + Questiontype + "/" + "fixed", progressBar, count);
                                    else {
                                        Toast.makeText(Uploaded_Starred_Unstarred_qstns.this, "No Connection Available", Toast.LENGTH_LONG).show();
                                        progressBar.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(Uploaded_Starred_Unstarred_qstns.this, "No Connection Available", Toast.LENGTH_LONG).show();
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        Toast.makeText(Uploaded_Starred_Unstarred_qstns.this, "No Connection Available", Toast.LENGTH_LONG).show();
                        progressBar.setVisibility(View.GONE);

                    }
                } catch (Exception e) {
                }
                break;
        }
        switch (item.getItemId()) {
            case R.id.allqstns:
                try {
                    // fixed is set before the network check, so a later refresh repeats this
                    // choice even when this load found no connection.
                    fixed = "0";
                    if (configuration.haveNetworkConnection()) {
                        try {
                            String Url = AppConst.url_service + "/GetQuestions/";
                            if (configuration.haveNetworkConnection())
                                jsonparser.UploadedStarred_UnstarredQ(Uploaded_Starred_Unstarred_qstns.this, Url + assembly + "/" + session + "/" + memberInfo.getMemberCode() + "/" + Questiontype + "/" + null, progressBar, count);
                            else {
                                Toast.makeText(Uploaded_Starred_Unstarred_qstns.this, "No Connection Available", Toast.LENGTH_LONG).show();
                                progressBar.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(Uploaded_Starred_Unstarred_qstns.this, "No Connection Available", Toast.LENGTH_LONG).show();
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
                break;
        }
        switch (item.getItemId()) {
            case R.id.fixedqstns:
                try {
                    // As with the all-questions item, the choice is recorded first so that refresh
                    // follows it even if this load is skipped.
                    fixed = "1";
                    if (configuration.haveNetworkConnection()) {
                        try {
                            String Url = AppConst.url_service + "/GetQuestions/";
                            if (configuration.haveNetworkConnection())
                                jsonparser.UploadedStarred_UnstarredQ(Uploaded_Starred_Unstarred_qstns.this, Url + assembly + "/" + session + "/" + memberInfo.getMemberCode() + "/" + Questiontype + "/" + "fixed", progressBar, count);
                            else {
                                Toast.makeText(Uploaded_Starred_Unstarred_qstns.this, "No Connection Available", Toast.LENGTH_LONG).show();
                                progressBar.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(Uploaded_Starred_Unstarred_qstns.this, "No Connection Available", Toast.LENGTH_LONG).show();
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
                break;
        }
        // The result comes from the superclass's onOptionsItemSelected, not from the branches
        // above.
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

    public boolean isCancelled() {
        return false;
    }


    /**
     * Runnable for the worker thread. It fetches the service's submission status and current
     * assembly and session, then posts the first list load to the UI thread.
     */
    private class GetOnlineQuestionButtonShow implements Runnable {
        private String url;
        public JSONArray responseObj;


        public GetOnlineQuestionButtonShow(String url) {
            // An empty url leaves the field null. Calling isEmpty on a null argument throws.
            if (!url.isEmpty()) {
                this.url = url;
            }

        }

        public void run() {
            // A null response skips the parsing, and onlineButtonInfo keeps whatever value it
            // already had.
            responseObj = jsonparser.getDataRest(url);

            if (responseObj != null) {
                onlineButtonInfo = new OnlineButtonInfo();

                // Every element writes into the same OnlineButtonInfo, so the last element that
                // parses supplies the values. For a two-element array, the second element's IDs
                // win.
                for (int indx = 0; indx < responseObj.length(); indx++) {

                    try {
                        JSONObject jsonObjectonline = responseObj.getJSONObject(indx);
                        if (isCancelled()) {
                            break;
                        }
                        onlineButtonInfo.setOnlineQuestionButtonShow(jsonObjectonline.getString("OnlineQuestionButtonShow"));
                        onlineButtonInfo.setAssemblyID(jsonObjectonline.getString("AssemblyID"));
                        onlineButtonInfo.setSessionID(jsonObjectonline.getString("SessionID"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The posted block runs after the loop has finished, so it reads onlineButtonInfo only
            // once filling is done.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                    // The selected values are refreshed from preferences here with the same
                    // defaults as the header, 13 and 1.
                    session = prefStore.getIntValue("session_id", 1);
                    assembly = prefStore.getIntValue("assembly_id", 13);
                    // The current values and the status are saved only when both IDs arrived.
                    // Otherwise the preferences keep any earlier status, and the compose check
                    // uses that.
                    if (onlineButtonInfo != null && onlineButtonInfo.getSessionID() != null && onlineButtonInfo.getAssemblyID() != null) {
                    currentSession = Integer.parseInt(onlineButtonInfo.getSessionID());
                    currentAssembly = Integer.parseInt(onlineButtonInfo.getAssemblyID());
                    // The status stored here is the "onlinebuttonstatus" preference that the
                    // compose button compares with "True".
                    prefStore.setIntValue("currentSession", Integer.parseInt(onlineButtonInfo.getSessionID()));
                    prefStore.setIntValue("currentAssembly",Integer.parseInt(onlineButtonInfo.getAssemblyID()));
                    prefStore.setStringValue("onlinebuttonstatus",onlineButtonInfo.getOnlineQuestionButtonShow());
                    }
                    try {
                        String Url = AppConst.url_service + "/GetQuestions/";
                        if (checkInternet) {
                            // The first list load is the all-questions list, so fixed starts at
                            // "0" and a refresh repeats it.
                            fixed="0";
                            jsonparser.UploadedStarred_UnstarredQ(Uploaded_Starred_Unstarred_qstns.this, Url + assembly + "/" + session + "/" + memberInfo.getMemberCode() + "/" + Questiontype + "/" + null, progressBar, count);
                        } else {
                            // Without a connection flag the progress view is hidden so it does not
                            // stay on screen with no load behind it.
                            progressBar.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });

        }

    }
}
