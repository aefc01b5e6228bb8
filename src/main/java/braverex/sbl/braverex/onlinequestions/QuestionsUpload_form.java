/*
 * Runs a form where a member writes a starred or unstarred question, chooses a minister, a
 * language and a priority, and then saves it as a draft or sends it. Both actions post a JSON body
 * to a web service. onCreate fills the form from the intent extras and starts a background fetch
 * of the member's signature image. It locks the form when the question has already been sent, or
 * when it belongs to an assembly or session other than the current one. The save and send handlers
 * set shared request fields, which sendQuestion then reads; the response handler and statusDialog
 * branch on the same submit flag. For a sent question, a PDF button downloads the file with an
 * AsyncTask into a hidden folder on external storage and opens it in a PDF viewer.
 */
package braverex.sbl.braverex.onlinequestions;
import braverex.sbl.braverex.AppConst;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.adapter.LanguagePrioadapter;
import braverex.sbl.braverex.adapter.MinisterListAdapter;
import braverex.sbl.braverex.common.PrefStore;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.BussinessTypeDBAdapter;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.database.MinisterListDBAdapter;
import braverex.sbl.braverex.imageloader.ImageLoader;
import braverex.sbl.braverex.model.BussinessTypeInfo;
import braverex.sbl.braverex.model.LanguageInfo;
import braverex.sbl.braverex.model.MemberInfo;
import braverex.sbl.braverex.model.MinisterListInfo;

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
import java.util.Date;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionsUpload_form extends Activity {

    TextView businesstype, qustlan, priority, minister;
    EditText subjecttext, qstndetails;
    Button save, send,QuestionPDF;
    /**
     * Values taken from the intent extras in onCreate. language and Priority are only display
     * text. languageCode and QuestPdfLang are worked out from the language text each time save or
     * send is tapped.
     */
    String Status, subject, details, Qtype, language, Priority, ministername, Bussinesstype, MinistryID, languageCode,QuestPdfLang;
    /**
     * Request values that the save or send click handler sets just before calling sendQuestion.
     * SubmitToVidhanSabha is "1" for send and "0" for save, and the response handler and
     * statusDialog both branch on it.
     */
    String Submiteddate, Submitedtime, SubmitToVidhanSabha, UrlUpload, PrioritytobePassed, BussinesstypeID, Questiontype;
    ImageLoader imageLoader;
    /**
     * Minister rows loaded from the local table. They are reloaded on each minister tap while the
     * table is empty, and listDialogMinisterList builds its list from this field.
     */
    ArrayList<MinisterListInfo> getMinisterCol;
    ArrayList<BussinessTypeInfo> getBussinessCol;
    AlertDialog alertDialog;
    LinearLayout progressBar;
    BussinessTypeDBAdapter bussinessTypeDBAdapter;
    MinisterListDBAdapter ministerListDBAdapter;
    private MinisterListInfo ministerListInfo;
    private MemberInfo memberInfo;
    private PrefStore prefStore;
    ImageView signature;
    Context context;
    ProgressBar progressignature;
    ScrollView Scroll;
    JSONParser jsonparser = new JSONParser();
    /**
     * Read once in onCreate and never refreshed, so every network branch in this class tests this
     * snapshot and not the current connection.
     */
    private boolean checkInternet;
    private ProgressDialog progressDialog;

    /**
     * Set only when a response reports Success, before statusDialog reads DiaryNumber from it.
     */
    JSONObject response_result;
    /**
     * URL of the question PDF passed in by the caller; while it is null, the PDF button does
     * nothing.
     */
    String pdfPath = null;
    /**
     * Sent as-is in the QuestionID field; it holds the literal string "null" when the extra is
     * absent.
     */
    String OnlineQuestionID;
    String[] splited;
    String signurl;
    String newTime;
    /**
     * assemblyID and sessionID belong to the question, and currentAssembly and currentSession come
     * from the caller. Bundle.getInt returns 0 for a missing key, so two missing values compare as
     * equal.
     */
    int currentAssembly,currentSession,sessionID,assemblyID;
    String onlineStatus;
    /**
     * Shared between the PDF click handler and the download task, which both compute the same
     * local file name from pdfPath.
     */
    String fileName[];
    private String filename;
    File testPDFFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questionsupload_form);
        imageLoader = new ImageLoader(this);

        businesstype = (TextView) findViewById(R.id.businesstype);
        qustlan = (TextView) findViewById(R.id.qustlan);
        priority = (TextView) findViewById(R.id.priority);
        minister = (TextView) findViewById(R.id.minister);
        subjecttext = (EditText) findViewById(R.id.subject);
        qstndetails = (EditText) findViewById(R.id.details);

        //Create the folder if it does not exist already.
        File directory = new File(Environment.getExternalStorageDirectory()
                + File.separator + ".braveRex/.sentqstns");
        if (!directory.exists()) {
            // Download_Pdfonlineqstns later writes into a folder of this name under the literal
            // /sdcard path.
            directory.mkdirs();
        }

        prefStore = new PrefStore(this);
        signature = (ImageView) findViewById(R.id.signature);
        progressignature = (ProgressBar) findViewById(R.id.progressignature);
        save = (Button) findViewById(R.id.save);
        send = (Button) findViewById(R.id.send);
        QuestionPDF = (Button) findViewById(R.id.pdfbtn);

        MemberInfoDbAdater memberInfoDbAdapter = new MemberInfoDbAdater(QuestionsUpload_form.this);
        // memberInfo supplies the member code for the signature URL and the member and
        // constituency fields of every request.
        memberInfo = memberInfoDbAdapter.getMember();

        // Defaults for a new question are the "Question Hour" label with event ID "3"; the
        // bussinesstype and EventID extras override them when present.
        businesstype.setText("Question Hour");
        BussinesstypeID = "3";

        getActionBar().setHomeButtonEnabled(true);

        progressBar = (LinearLayout) findViewById(R.id.progressbar_view);

        getActionBar().setDisplayHomeAsUpEnabled(true);

        Configuration configuration = new Configuration(this);
        checkInternet = configuration.haveNetworkConnection();
        context = this;

        SimpleDateFormat dateFromat = new SimpleDateFormat("dd-MM-yyyy  HH:mm:ss");
        Date today = new Date();
        String formattedDate = dateFromat.format(today);
        // The pattern has two spaces between date and time, so split(" ") gives three parts: [0]
        // is the dd-MM-yyyy part, [1] is the empty string between the spaces, and [2] is the
        // HH:mm:ss part (for example "14:15:30"). That is why Send reads index 2 and not index 1.
        // The time is 24-hour, and it is taken once here, so it is the time the form was opened.
        splited = formattedDate.split(" ");

        // The signature fetch runs on a plain Thread because Android does not allow network calls
        // on the main thread. GetSignature posts the image back with runOnUiThread. The spinner is
        // hidden right after the thread starts, not when the image arrives.
        try {
            if (checkInternet) {
                String getsignatureurl = AppConst.url_service + "/GetSignature/"
                        + memberInfo.getMemberCode();
                GetSignature getsignature = new GetSignature(getsignatureurl);
                Thread threadGetsignature = new Thread(getsignature);
                threadGetsignature.start();
                progressignature.setVisibility(View.GONE);
            } else {
                Toast.makeText(QuestionsUpload_form.this, "No Connection Available", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a stored value of exactly "False" hides both buttons; a missing preference returns
        // the null default and leaves them visible.
        if ("False".equals(prefStore.getStringData("onlinebuttonstatus", null))) {
            send.setVisibility(View.GONE);
            save.setVisibility(View.GONE);
        }
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            Status = extras.getString("send");
            ministername = extras.getString("ministername");
            subject = extras.getString("subject");
            details = extras.getString("details");
            Qtype = extras.getString("Qtype");
            language = extras.getString("language");
            Priority = extras.getString("priority");
            Bussinesstype = extras.getString("bussinesstype");
            assemblyID = extras.getInt("assemblyID");
            sessionID = extras.getInt("sessionID");
            pdfPath = extras.getString("pdfPath");

            currentAssembly = extras.getInt("currentAssembly");
            currentSession = extras.getInt("currentSession");

            // When there is no ID, the literal text "null" is stored, so the request always
            // carries a QuestionID string.
            if (extras.getString("OnlineQuestionID") != null) {
                OnlineQuestionID = extras.getString("OnlineQuestionID");
            } else {
                OnlineQuestionID = "null";
            }

            if (extras.getString("EventID") != null) {
                BussinesstypeID = extras.getString("EventID");
            }

            // MinistryID stays null here unless the extra is present or a minister is picked from
            // the dialog.
            if (extras.getString("MinistryID") != null) {
                MinistryID = extras.getString("MinistryID");
            }

        }

        if (ministername != null) {
            minister.setText(ministername);
        }
        if (language != null) {
            qustlan.setText(language);
        }
        if (Priority != null) {
            priority.setText(Priority);
        }
        if (Bussinesstype != null) {
            businesstype.setText(Bussinesstype);
        }
        if (subject != null) {
            subjecttext.setText(subject);
        }
        // When details arrive with the intent, save is relabelled; the request still goes to the
        // save URL with the received OnlineQuestionID.
        if (details != null) {
            qstndetails.setText(details);
            save.setText("Update and Send Later");
        }
        // Any Qtype other than "starred", including null, is treated as unstarred. Questiontype
        // "1" or "2" is sent to the server and also decides which list statusDialog opens.
        if ("starred".equals(Qtype)) {
            setTitle("Submit a Starred Question");
            Questiontype = "1";
        } else {
            setTitle("Submit an Unstarred Question");
            Questiontype = "2";
        }

        // A Status of "send" makes the form read-only and shows the PDF button in place of save
        // and send.
        if ("send".equals(Status)) {
            if ("starred".equals(Qtype)) {
                setTitle("Submitted Starred Question");
            } else {
                setTitle("Submitted Unstarred Question");
            }
            businesstype.setEnabled(false);
            minister.setEnabled(false);
            priority.setEnabled(false);
            qustlan.setEnabled(false);
            subjecttext.setEnabled(false);
            save.setVisibility(View.GONE);
            send.setVisibility(View.GONE);
            //adding pdf button

            QuestionPDF.setVisibility(View.VISIBLE);
            // The details field is made read-only by removing its key listener and focus, rather
            // than by setEnabled as with the other fields.
            qstndetails.setKeyListener(null);
            qstndetails.setFocusable(false);
            qstndetails.setCursorVisible(false);
        }

        // Questions from another assembly or session can only be viewed; this check runs after the
        // Status branch, so it can hide the buttons even for a draft.
        if (assemblyID != currentAssembly || sessionID != currentSession) {
            send.setVisibility(View.GONE);
            save.setVisibility(View.GONE);
        }

        QuestionPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (pdfPath != null) {

                    fileName = pdfPath.split("/");

                    String filename2="";
                    String filename1="";
                    if (fileName.length >= 4) {

                            filename2 = fileName[fileName.length - 2];
                            filename1 = fileName[fileName.length - 3];

                    }
                    String filename3 = fileName[fileName.length - 1];

                    filename = filename1 + filename2 + filename3;

                    testPDFFile = new File("/sdcard/.braveRex/.sentqstns/" + filename);
                    QuestionsUpload_form.Download_Pdfonlineqstns downloadPdf =new Download_Pdfonlineqstns();
                    downloadPdf.execute(pdfPath);
                }
            }
        });

        // Business type, minister, language and details must all be non-empty. Subject and
        // priority may be empty.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!(businesstype.getText().length() > 0) || !(minister.getText().length() > 0) ||
                        !(qustlan.getText().length() > 0)
                        || !(qstndetails.getText().length() > 0)) {

                    Toast.makeText(QuestionsUpload_form.this, "Please fill all the data!", Toast.LENGTH_LONG).show();
                } else {

                    // Save marks the question as not submitted and sends the literal string "null"
                    // for both date and time.
                    SubmitToVidhanSabha = "0";
                    Submiteddate = "null";
                    Submitedtime = "null";

                    // The case-sensitive match "HINDI" sets IsHindi "1" and PDF language "2". Any
                    // other language text, including a value passed in from the extras, sets "0"
                    // and "1".
                    if ("HINDI".equals(qustlan.getText().toString())) {
                        languageCode = "1";
                        QuestPdfLang = "2";
                    } else {
                        languageCode = "0";
                        QuestPdfLang = "1";
                    }

                    // An empty priority is sent as "0"; otherwise the chosen text is sent
                    // unchanged.
                    if (priority.getText().length() == 0) {
                        PrioritytobePassed = "0";
                    } else {
                        PrioritytobePassed = priority.getText().toString();
                    }
                    // Both buttons are made unclickable until a response handler path enables them
                    // again, so a second tap can't post twice while the request is pending.
                    if (checkInternet) {
                        UrlUpload = AppConst.url_service + "/SaveOnlineQuestions";
                        progressDialog = ProgressDialog.show(QuestionsUpload_form.this, "Saving your Question...Please wait...", "In-Progress");
                        send.setClickable(false);
                        save.setClickable(false);
                        sendQuestion();

                    } else {
                        Toast.makeText(QuestionsUpload_form.this, "No Connection Available", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // Uses the same checks and mappings as save, but marks the question as submitted and
        // stamps it with the date and time captured when the form opened.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(businesstype.getText().length() > 0) || !(minister.getText().length() > 0) ||
                        !(qustlan.getText().length() > 0)
                        || !(qstndetails.getText().length() > 0)) {
                    Toast.makeText(QuestionsUpload_form.this, "Please fill all the data!", Toast.LENGTH_LONG).show();
                } else {
                    SubmitToVidhanSabha = "1";
                    Submiteddate = splited[0];
                    Submitedtime = splited[2];

                    if ("HINDI".equals(qustlan.getText().toString())) {

                        languageCode = "1";
                        QuestPdfLang = "2";
                    } else {
                        languageCode = "0";
                        QuestPdfLang = "1";
                    }

                    if (priority.getText().length() == 0) {
                        PrioritytobePassed = "0";
                    } else {
                        PrioritytobePassed = priority.getText().toString();
                    }
                    if (checkInternet) {
                        UrlUpload = AppConst.url_service + "/SendTQuestions";
                        progressDialog = ProgressDialog.show(QuestionsUpload_form.this, "Sending your Question...Please wait...", "In-Progress");
                        send.setClickable(false);
                        save.setClickable(false);
                        sendQuestion();

                    } else {
                        Toast.makeText(QuestionsUpload_form.this, "No Connection Available", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // If the local minister table is empty, a fetch for this assembly is started. The click
        // handler then reads the table again on each tap and asks the user to wait until rows
        // appear. Otherwise the rows loaded here are reused for every tap.
        ministerListDBAdapter = new MinisterListDBAdapter(this);
        try {
            getMinisterCol = ministerListDBAdapter.getMinisterList();
            if (getMinisterCol.size() == 0) {
                jsonparser.GetMinisterList(this, ServiceURLs.GetMinisterList() + "/" + assemblyID, progressBar);
                minister.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            getMinisterCol = ministerListDBAdapter.getMinisterList();
                            if (getMinisterCol.size() != 0) {
                                listDialogMinisterList("Select Minister", getMinisterCol);
                            } else {
                                Toast.makeText(QuestionsUpload_form.this, "Please Wait", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                minister.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listDialogMinisterList("Select Minister", getMinisterCol);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        qustlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choices come from the languages string array; the chosen text is what save
                // and send later compare with "HINDI".
                listDialoglanguage("Select your Language", null);

            }
        });

        priority.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choices come from the priority string array; the chosen text is sent
                // unchanged as the Priority field.
                listDialogpriority("Select your Priority", null);
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    // Function to call the Language Adapter...//
    public void listDialoglanguage(String header, ArrayList<LanguageInfo> items) {

        // Each call inflates a fresh dialog and stores it in the shared alertDialog field, so the
        // item listener dismisses the dialog that was opened most recently.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.filter_list_layout_dialog, null);

        TextView dialog_header = (TextView) layout.findViewById(R.id.dialog_header);
        final ListView list_item = (ListView) layout.findViewById(R.id.list_item);
        LanguagePrioadapter adapter3 = new LanguagePrioadapter(QuestionsUpload_form.this, getResources().getStringArray(R.array.languages));
        list_item.setAdapter(adapter3);
        adapter3.notifyDataSetChanged();
        dialog_header.setText(header);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(layout);
        alertDialog = builder.create();
        alertDialog.show();

        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                try {
                    qustlan.setText(String.valueOf(parent.getItemAtPosition(position)));
                    alertDialog.dismiss();
                } catch (Exception e) {

                }
            }
        });

    }

    // Function to call the Priority Adapter...//
    public void listDialogpriority(String header, ArrayList<LanguageInfo> items) {

        // Works the same way as listDialoglanguage, but shows the priority array and writes the
        // choice into the priority field.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.filter_list_layout_dialog, null);

        TextView dialog_header = (TextView) layout.findViewById(R.id.dialog_header);
        final ListView list_item = (ListView) layout.findViewById(R.id.list_item);
        LanguagePrioadapter adapter3 = new LanguagePrioadapter(QuestionsUpload_form.this, getResources().getStringArray(R.array.priority));
        list_item.setAdapter(adapter3);
        adapter3.notifyDataSetChanged();
        dialog_header.setText(header);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(layout);
        alertDialog = builder.create();
        alertDialog.show();

        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                try {
                    priority.setText(String.valueOf(parent.getItemAtPosition(position)));
                    alertDialog.dismiss();
                } catch (Exception e) {

                }
            }
        });
    }

    // Function to call the MinisterList Adapter...//
    public void listDialogMinisterList(String header, ArrayList<MinisterListInfo> getBussinessCol) {
        // When online, each opening also starts another minister-list fetch for this assembly. The
        // dialog itself lists getMinisterCol as it stands at the moment it opens.
        if (checkInternet) {
            jsonparser.GetMinisterList(this, ServiceURLs.GetMinisterList() + "/" + assemblyID, progressBar);
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.filter_list_layout_dialog, null);

        TextView dialog_header = (TextView) layout.findViewById(R.id.dialog_header);
        final ListView list_item_new = (ListView) layout.findViewById(R.id.list_item);

        ArrayList<String> ministerlist = new ArrayList<String>();
        for (int i = 0; i < getMinisterCol.size(); i++) {
            ministerlist.add(getMinisterCol.get(i).getMinisterName());
        }
        MinisterListAdapter ministerListAdapter = new MinisterListAdapter(QuestionsUpload_form.this, getMinisterCol);
        list_item_new.setAdapter(ministerListAdapter);
        ministerListAdapter.notifyDataSetChanged();
        dialog_header.setText(header);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(layout);
        alertDialog = builder.create();
        alertDialog.show();

        list_item_new.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The adapter's items are MinisterListInfo objects. The field shows
                    // "name,designation", and MinistryID comes from the same item, so the text
                    // shown and the ID sent always match.
                    ministerListInfo = (MinisterListInfo) parent.getItemAtPosition(position);
                    minister.setText(ministerListInfo.getMinisterName() + "," + ministerListInfo.getDesignation());
                    MinistryID = String.valueOf(ministerListInfo.getMinistryID());
                    alertDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the JSON body from the form and from the shared fields set by the click handler, then
     * posts it asynchronously to UrlUpload. The result is delivered to responseHandler.
     */
    private void sendQuestion() {
        if (checkInternet) {
            AsyncHttpClient client = new AsyncHttpClient();
            // The timeout is in milliseconds, so 30000 allows 30 seconds.
            client.setTimeout(30000);
            JSONObject onlineQuestions = new JSONObject();
            try {
                onlineQuestions.put("QuestionID", OnlineQuestionID);
                onlineQuestions.put("AssemblyID", assemblyID);
                onlineQuestions.put("SessionID", sessionID);
                onlineQuestions.put("MemberID", memberInfo.getMemberCode());
                onlineQuestions.put("MainQuestion", qstndetails.getText()).toString();
                onlineQuestions.put("EventId", BussinesstypeID);
                onlineQuestions.put("Priority", PrioritytobePassed);
                onlineQuestions.put("Subject", subjecttext.getText().toString());
                onlineQuestions.put("SubInCatchWord", "null");
                onlineQuestions.put("MinistryId", MinistryID);
                onlineQuestions.put("DepartmentID", "null");
                // These are "null" for a save; for a send they are the dd-MM-yyyy and HH:mm:ss
                // parts captured in onCreate.
                onlineQuestions.put("MemberSubmitDate", Submiteddate);
                onlineQuestions.put("MemberSubmitTime", Submitedtime);
                onlineQuestions.put("ConstituencyName", memberInfo.getConstituencyName());
                onlineQuestions.put("ConstituencyNo", memberInfo.getConstutuencyCode());
                onlineQuestions.put("QuestionType", Questiontype);
                onlineQuestions.put("SubmitToVS", SubmitToVidhanSabha);
                onlineQuestions.put("QuestPdfLang", QuestPdfLang);
                onlineQuestions.put("IsHindi", languageCode);

                StringEntity entity = null;
                // The body is encoded as UTF-8 so that Hindi text survives, and the content type
                // declares the same charset.
                entity = new StringEntity(onlineQuestions.toString(), "UTF-8");
                client.post(QuestionsUpload_form.this, UrlUpload, entity, "application/json; charset=utf-8", responseHandler);
            } catch (JSONException e) {

                // If the body can't be built, the progress dialog is closed and nothing is posted.
                if (e != null) {
                    e.printStackTrace();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                }
            } catch (UnsupportedEncodingException e) {

                if (e != null) {
                    e.printStackTrace();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                }

            }
        } else {
            // When offline, the dialog is closed and both buttons are enabled again, so the user
            // can retry.
            Toast.makeText(QuestionsUpload_form.this, "No Connection Available", Toast.LENGTH_LONG).show();
            if (progressDialog != null && progressDialog.isShowing()) {

                progressDialog.cancel();
            }
            send.setClickable(true);
            save.setClickable(true);
        }
    }

    /**
     * JsonHttpResponseHandler picks an overload by how the body parses: a JSON object, a JSON
     * array, or a raw string on failure. Each failure overload closes the progress dialog, enables
     * both buttons again and shows a send or save message chosen by SubmitToVidhanSabha.
     */
    AsyncHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            send.setClickable(true);
            save.setClickable(true);
            if ("1".equals(SubmitToVidhanSabha)) {
                Toast.makeText(getApplicationContext(), "Question Sending Failed!...Please check your Connection", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Question Saving Failed!...Please check your Connection", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            send.setClickable(true);
            save.setClickable(true);
            if ("1".equals(SubmitToVidhanSabha)) {
                Toast.makeText(getApplicationContext(), "Question Sending Failed!...Please check your Connection", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Question Saving Failed!...Please check your Connection", Toast.LENGTH_LONG).show();
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            if (progressDialog.isShowing()) {

                progressDialog.dismiss();
            }
            System.out.println(errorResponse);

            send.setClickable(true);
            save.setClickable(true);
            if ("1".equals(SubmitToVidhanSabha)) {
                Toast.makeText(getApplicationContext(), "Question Sending Failed!...Please check your Connection", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Question Saving Failed!...Please check your Connection", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
            super.onSuccess(statusCode, headers, response);
        }

        // ResponseStatus is compared ignoring case. "Success" leads to statusDialog. "Failed"
        // shows ResponseResult.Message and enables the buttons again. A missing or other status
        // only shows the failure toast.
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            try {

                if (response.has("ResponseStatus") && response.getString("ResponseStatus").equalsIgnoreCase("Success")) {
                    try {
                        if (progressDialog != null) {

                            // response_result has to be set before statusDialog runs, because a
                            // send reads DiaryNumber from it there.
                            response_result = response.getJSONObject("ResponseResult");

                            if (progressDialog.isShowing()) {

                                progressDialog.cancel();
                            }

                        }
                        statusDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (response.has("ResponseStatus") && response.getString("ResponseStatus").equalsIgnoreCase("Failed")) {
                    try {
                        if (progressDialog != null) {

                            JSONObject response_result = response.getJSONObject("ResponseResult");
                            if (progressDialog.isShowing()) {

                                progressDialog.cancel();
                            }
                            Toast.makeText(QuestionsUpload_form.this, response_result.getString("Message").toString(), Toast.LENGTH_LONG).show();
                        }
                        send.setClickable(true);
                        save.setClickable(true);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {

                    if ("1".equals(SubmitToVidhanSabha)) {
                        Toast.makeText(getApplicationContext(), "Question Sending Failed!...Please check your Connection", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Question Saving Failed!...Please check your Connection", Toast.LENGTH_LONG).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    // Function to call the Saved Dialog...//
    public void statusDialog() {
        // The dialog can't be cancelled, so the OK button is the only way out. It opens the
        // uploaded-questions list for the same assembly and session and then finishes this screen.
        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.grievance_status_dialog);
        dialog.setCancelable(false);

        TextView postsaved = (TextView) dialog.findViewById(R.id.postsaved);
        Button okay_button = (Button) dialog.findViewById(R.id.okay_but);
        TextView DiaryNo = (TextView) dialog.findViewById(R.id.ref_number);

        // For a send, the diary number from the server response is shown; for a save, that line is
        // hidden.
        if ("1".equals(SubmitToVidhanSabha)) {

            postsaved.setText("Sent to Vidhan Sabha");
            try {
                DiaryNo.setText("Diary No : " + response_result.getString("DiaryNumber").toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ;
        } else {
            postsaved.setText("Saved");
            DiaryNo.setVisibility(View.GONE);
        }
        dialog.show();
        okay_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(QuestionsUpload_form.this, Uploaded_Starred_Unstarred_qstns.class);

                // Only starred questions pass Qtype; for an unstarred question the extra is left
                // out.
                if ("1".equals(Questiontype)) {

                    intent.putExtra("Qtype", "starred");
                }
                intent.putExtra("assembly", assemblyID);
                intent.putExtra("Session", sessionID);
                intent.putExtra("check", "firstime");
                // REORDER_TO_FRONT brings an existing instance of the list screen forward instead
                // of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
                dialog.dismiss();
            }
        });
    }

    //Asynctask to download PDF Documents//
    class Download_Pdfonlineqstns extends AsyncTask<String, String, String> {

        String result = null;
        private ProgressDialog progressDialog;
        @Override
        protected String doInBackground(final String... f_url) {
            int count;
            try {
                fileName = f_url[0].split("/");

                String filename2 = "";
                String filename1 = "";
                if (fileName.length >= 4) {

                        filename2 = fileName[fileName.length - 2];
                        filename1 = fileName[fileName.length - 3];
                    
                }

                String filename3 = fileName[fileName.length - 1];
                filename = filename1 + filename2+filename3;
                testPDFFile = new File("/sdcard/.braveRex/.sentqstns/" + filename);

                // Offline, the task only shows "No Documents Available" and skips the download.
                if (checkInternet) {
                    // The dialog is posted to the main thread and the download does not wait for
                    // it. Cancel calls cancel(true), which the copy loop sees through isCancelled,
                    // and then deletes the local file.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog = new ProgressDialog(QuestionsUpload_form.this);
                            progressDialog.setMessage("Downloading file.....               Please wait...");
                            progressDialog.setCancelable(false);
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
                    // connect is used to read the content length; the bytes come from a second
                    // stream opened by url.openStream.
                    URL url = new URL(f_url[0]);
                    URLConnection conection = url.openConnection();
                    conection.connect();
                    // Get file length
                    int lenghtOfFile = conection.getContentLength();

                    // Download File
                    InputStream input = new BufferedInputStream(url.openStream(), 8192);

                    // Save File in SDcard
                    OutputStream output = null;
                    try {
                    output = new FileOutputStream("/sdcard/.braveRex/.sentqstns/" + filename);

                    byte data[] = new byte[1024];

                    long total = 0;
                    // Cancellation is checked once per 1024-byte chunk. The percentage is
                    // total*100 divided by the length; for example, 51200 of 204800 bytes gives
                    // 25.
                    while ((count = input.read(data)) != -1) {
                        if (isCancelled()) {

                            break;
                        }
                        total += count;
                        // Calculate and Set Progress Percentage
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                        output.write(data, 0, count);
                    }
                    output.flush();
                    } finally {
                        try {
                            if (output != null) {
                                output.close();
                            }
                        } finally {
                            input.close();
                        }
                    }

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
                                        Toast.makeText(QuestionsUpload_form.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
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
                                        Toast.makeText(QuestionsUpload_form.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(QuestionsUpload_form.this, "No Documents Available", Toast.LENGTH_LONG).show();
                        }
                    });

                }
            } catch (Exception e) {
                // Any failure, including bad URLs, I/O errors and a missing provider, ends up here
                // and is shown as a single toast.
                Log.e("Error: ", String.valueOf(e.getMessage()));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(QuestionsUpload_form.this, "Unable to download document", Toast.LENGTH_LONG).show();
                    }
                });
            }
            // This runnable is queued on the main thread after the one that shows the dialog, so
            // it runs after the dialog exists and closes it on every path.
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

    /**
     * Fetches the member's signature path on a plain background thread and shows it on the UI thread.
     */
    private class GetSignature implements Runnable {
        private String url;

        public GetSignature(String url) {
            // An empty url leaves the field null, and the request in run then uses that null.
            if (!url.isEmpty()) {
                this.url = url;
            }
        }

        @Override
        public void run() {
            JSONParser jsonParser = new JSONParser();

            //getting JSON Object from given url
            JSONObject jsonObject = jsonParser.giveMeJsonObject(url);

            //parsing the data received; with no answer the signature keeps its placeholder
            if (jsonObject == null) return;
            try {
                // getString throws when "signpath" is missing; the catch below then leaves the
                // image unchanged.
                signurl = jsonObject.getString("signpath");
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (!signurl.isEmpty()) {
                            // Only spaces are escaped, so "my sign.png" becomes "my%20sign.png";
                            // all other characters are passed on unchanged.
                            String decoded = signurl.replaceAll("[ ]", "%20");
                            imageLoader.DisplayImage(decoded, signature, null, null, false);
                        } else {
                            // An empty path shows the bundled signature drawable instead of a
                            // downloaded image.
                            signature.setImageDrawable(context.getResources().getDrawable(R.drawable.signature));
                        }
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

}
