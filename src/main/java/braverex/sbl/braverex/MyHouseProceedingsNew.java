/*
 * Shows the list of house proceedings for one sitting date picked on an earlier screen, and lets
 * the user search that list and open an entry. onCreate reads the date and assembly text from the
 * launching intent and derives the service date and the assembly and session codes from them. It
 * shows or records a last-refreshed stamp keyed by that date and, when a network connection
 * exists, posts a JSON request through JsonPost. The search callbacks query the local proceedings
 * table for the same date and swap the list adapter. The settings menu item repeats the request
 * and rewrites the stored stamp, so new_date must be set in onCreate before search or refresh run.
 */
package braverex.sbl.braverex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import braverex.sbl.braverex.RestfulService.JsonPost;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.adapter.MyHouseProcAdapter;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.database.MyHouseProceedingsDBAdapter;
import braverex.sbl.braverex.database.UpdatedDateMyHouseProDBAdapter;
import braverex.sbl.braverex.model.MemberInfo;
import braverex.sbl.braverex.model.MyHouseProInfo;
import braverex.sbl.braverex.model.UpdatedInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MyHouseProceedingsNew extends Activity implements SearchView.OnQueryTextListener {
    public ListView listView;
    /**
     * Holds the row last tapped in the list; the item click handler sets it just before reading
     * its pages and page number.
     */
    private MyHouseProInfo myHouseProInfo;
    protected String data = null;
    Button PDFButton;
    TextView tv, tvDetailView, lastupdated;
    TextView totalQuestions, tv1, tv2;
    LinearLayout progressBar;
    public MyHouseProcAdapter myHouseProcAdapter;
    JsonPost jsonpost;
    TextView listname;
    private MemberInfo memberInfo;
    Button butReply, butSupply;
    /**
     * Created in onCreate only when a connection exists; the refresh menu item reuses it or
     * creates it, then overwrites the same six keys.
     */
    JSONObject requestParam;
    String newTime;
    protected boolean checkInternet;
    /**
     * new_date is the selected date in DD-MM-YYYY form and is the key for the timestamp table, the
     * search queries and the request; assemblyId and sessionId are cut from the assembly text.
     */
    String new_date = null, assemblyId, sessionId, filename;
    public TextView assemsess = null;
    String date, assemblysession, somedate;
    public TextView passingdate = null;
    public static final int progress_bar_type = 0;
    String[] fileName;
    File testPDFFile = null;
    /**
     * Holds the whole label text, including the "Last Refreshed : " prefix, as it is stored in and
     * read back from the timestamp table.
     */
    private String CurrentDate;
    WebView mWebView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Window features must be requested before setContentView, which Android enforces by
            // throwing, so this order must stay.
            requestWindowFeature(Window.FEATURE_PROGRESS);
            getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
                    Window.PROGRESS_VISIBILITY_ON);
            setProgressBarVisibility(true);

            setContentView(R.layout.questions);
            setTitle("Home|Dated Documents|My House Proceedings");
            listname = (TextView) findViewById(R.id.listname);
            progressBar = (LinearLayout) findViewById(R.id.progressbar_view);
            listname.setText("My House Proceedings");
            listView = (ListView) findViewById(R.id.Questions);
            totalQuestions = (TextView) findViewById(R.id.Total);

            // app folder on external storage
            File direct = new File(Environment.getExternalStorageDirectory()
                    + File.separator + ".braveRex");

            if (!direct.exists()) {

                direct.mkdirs();
            }

            passingdate = (TextView) findViewById(R.id.tv1_Date);
            assemsess = (TextView) findViewById(R.id.tv1_Assembly);

            butReply = (Button) findViewById(R.id.reply);
            PDFButton = (Button) findViewById(R.id.getPdf);
            // The PDF button is hidden here, and nothing in this class makes it visible again.
            PDFButton.setVisibility(View.GONE);
            lastupdated = (TextView) findViewById(R.id.movingtext);


            // The member row is read once, and its member code is sent with every request made
            // from this screen.
            memberInfo = new MemberInfoDbAdater(MyHouseProceedingsNew.this)
                    .getMember();

            jsonpost = new JsonPost();
            getActionBar().setHomeButtonEnabled(true);
            getActionBar().setDisplayHomeAsUpEnabled(true);

            // To get NetworkSetting information
            Configuration conf = new Configuration(
                    MyHouseProceedingsNew.this.getApplicationContext());
            // check the network connection
            checkInternet = conf.haveNetworkConnection();

            Bundle extras = getIntent().getExtras();

            if (extras != null) {

                date = extras.getString("Setlected_date");

                // A null value, or one shorter than ten characters, throws inside
                // convertServiceDate; the outer catch then ends onCreate early, so the stamp, the
                // request and the click listener are never set up.
                new_date = convertServiceDate(date);

                somedate = extras.getString("datepass");
                passingdate.setText(somedate);

                assemblysession = extras.getString("assembly");
                assemsess.setText(assemblysession);

                // assembly and session codes are the 5th and 9th words
                String[] assemblyIDCol = assemblysession.split(" ");
                // An assembly text with fewer than nine space-separated words throws here and is
                // caught by the same outer catch, skipping the rest of the setup.
                assemblyId = assemblyIDCol[4];

                sessionId = assemblyIDCol[8];

            } else {
                // Without extras, new_date, assemblyId and sessionId stay null and are still used
                // by the timestamp lookup and the request below.
                Toast.makeText(getApplicationContext(), "Date Not Set ",
                        Toast.LENGTH_LONG).show();
            }

            UpdatedDateMyHouseProDBAdapter updatedDateDBAdapter = new UpdatedDateMyHouseProDBAdapter(
                    MyHouseProceedingsNew.this);

            UpdatedInfo updatedInfo = updatedDateDBAdapter
                    .getUpdatedDate(new_date);
            // A stored row for this date is shown unchanged; when there is none, this is the first
            // visit for the date and a row is created with the current time.
            if (updatedInfo != null) {
                CurrentDate = updatedInfo.getLastUpdated();
                lastupdated.setText(CurrentDate);

            } else {
                UpdatedInfo updatedInfo1 = new UpdatedInfo();

                // To retrieve CurrentDate and Time
                Calendar c1 = Calendar.getInstance();

                // US locale pattern giving a two-digit day, an English short month name, a
                // four-digit year and a twelve-hour clock with an AM or PM marker.
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "dd MMM, yyyy hh:mm aa", Locale.US);
                newTime = sdf.format(c1.getTime());

                lastupdated.setText(new StringBuilder()
                        .append("Last Refreshed : ").append(newTime));

                // Read back from the view so the stored value carries the prefix and can be shown
                // as-is on the next visit.
                CurrentDate = lastupdated.getText().toString();
                updatedInfo1.setLastUpdated(CurrentDate);
                updatedInfo1.setSessiondate(new_date);

                updatedDateDBAdapter
                        .addUpdatedDateDetailsInDB(updatedInfo1);
            }

            // Connectivity is read above; the refresh menu item checks it again when it is
            // selected.
            if (checkInternet == true) {
                try {
                    requestParam = new JSONObject();

                    requestParam.put("AssemblyCode", assemblyId);

                    requestParam.put("SessionCode", sessionId);

                    requestParam.put("SessionDate", new_date);

                    requestParam.put("version", "edited");

                    requestParam.put("MemberCode",
                            memberInfo.getMemberCode());

                    requestParam.put("Token", "YOUR_API_TOKEN");

                    // The activity, progressBar and totalQuestions are passed along with the
                    // request; onCreate sets no list adapter of its own.
                    jsonpost.getMyHouseProceedingslist(new_date,
                            MyHouseProceedingsNew.this,
                            ServiceURLs.GetMyHouseProceedingsSV1(), "POST",
                            requestParam, progressBar, totalQuestions);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // To retrieve CurrentDate and Time
                Calendar c1 = Calendar.getInstance();

                SimpleDateFormat sdf = new SimpleDateFormat(
                        "dd MMM, yyyy hh:mm aa", Locale.US);
                // The label gets the current time after the request starts, but this time is not
                // written to the timestamp table, so reopening the date shows the stored stamp
                // instead.
                newTime = sdf.format(c1.getTime());

                lastupdated.setText(new StringBuilder()
                        .append("Last Refreshed : ").append(newTime));
            } else {
                Toast.makeText(getApplicationContext(), "No Connection Available",
                        Toast.LENGTH_SHORT).show();
                // With no connection no request runs, so the progress bar is hidden here.
                progressBar.setVisibility(View.GONE);
            }

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent,
                                        final View view, int position, long id) {
                    // The item comes from whichever adapter the list holds at the moment of the
                    // tap, such as one set by a search.
                    myHouseProInfo = (MyHouseProInfo) parent
                            .getItemAtPosition(position);


                    Intent intent = new Intent(MyHouseProceedingsNew.this, MyHouseProceeding.class);
                    ArrayList<String> imageList = myHouseProInfo.getPages();
                    intent.putStringArrayListExtra("Pages", imageList);
                    intent.putExtra("assembly", assemblysession);
                    intent.putExtra("datepass", somedate);
                    // For example, page number 12 with event name "Question Hour" gives "Page No:
                    // 12 | Question Hour".
                    intent.putExtra("EventName","Page No: " + myHouseProInfo.getPageNumber() + " | " + myHouseProInfo.getEventName());

                    startActivity(intent);

                }
            });
        } catch (Exception e) {
            // Any setup failure is only printed, and the activity stays open with whatever steps
            // finished before it.
            e.printStackTrace();
        }





    }

    /**
     * Takes characters 0-1 as the day, 3-4 as the month and 6-9 as the year, ignoring the
     * separators at positions 2 and 5; a value laid out as DD?MM?YYYY becomes DD-MM-YYYY.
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main5, menu);
        // SearchView exists only from API 11, so on older devices the menu is inflated with no
        // search listener.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {

            // Get the SearchView and set the searchable configuration
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            SearchView searchView = (SearchView) menu.findItem(R.id.action_search)
                    .getActionView();
            // Assumes current activity is the searchable activity

            searchView.setSearchableInfo(searchManager
                    .getSearchableInfo(getComponentName()));

            // Registers this activity so typed and submitted text reaches the two callbacks below.
            searchView.setOnQueryTextListener(this);

        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Runs on every change to the search text and looks up matching rows only among those
        // stored for new_date.
        MyHouseProceedingsDBAdapter myHouseProceedingsDBAdapter = new MyHouseProceedingsDBAdapter(this);

        try {
            ArrayList<MyHouseProInfo> getMyHouseProCol = myHouseProceedingsDBAdapter.search(newText, new_date);
            // An empty result empties the list.
            if (getMyHouseProCol.size() > 0) {

                // This local adapter shadows the field of the same name, which stays unchanged.
                MyHouseProcAdapter myHouseProcAdapter = new MyHouseProcAdapter(this, getMyHouseProCol, new_date);
                listView.setAdapter(myHouseProcAdapter);

            } else {
                listView.setAdapter(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false leaves the SearchView to perform its default handling as well.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        MyHouseProceedingsDBAdapter myHouseProceedingsDBAdapter = new MyHouseProceedingsDBAdapter(this);

        try {
            ArrayList<MyHouseProInfo> getMyHouseProCol = myHouseProceedingsDBAdapter.search(query, new_date);
            // Unlike the text-change callback, an empty result leaves the current list on screen.
            if (getMyHouseProCol.size() > 0) {

                MyHouseProcAdapter myHouseProcAdapter = new MyHouseProcAdapter(this, getMyHouseProCol, new_date);
                listView.setAdapter(myHouseProcAdapter);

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

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Two separate switches on the same id; because home and settings have different ids, at
        // most one of them acts.
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; go back
                onBackPressed();
                break;
        }

        switch (item.getItemId()) {
            case R.id.action_settings:
                try {
                    // Reads the connectivity state again, as it may have changed since onCreate.
                    checkInternet = new Configuration(
                            MyHouseProceedingsNew.this.getApplicationContext()).haveNetworkConnection();
                    // The stamp is written before the request is sent, so it changes even if the
                    // request later fails.
                    if (checkInternet == true) {
                        UpdatedDateMyHouseProDBAdapter updatedDateDBAdapter = new UpdatedDateMyHouseProDBAdapter(
                                MyHouseProceedingsNew.this);

                        UpdatedInfo updatedInfo = new UpdatedInfo();

                        // To retrieve CurrentDate and Time
                        Calendar c1 = Calendar.getInstance();

                        SimpleDateFormat sdf = new SimpleDateFormat(
                                "dd MMM, yyyy hh:mm aa", Locale.US);
                        newTime = sdf.format(c1.getTime());

                        lastupdated.setText(new StringBuilder()
                                .append("Last Refreshed : ").append(newTime));

                        CurrentDate = lastupdated.getText().toString();

                        updatedInfo.setLastUpdated(CurrentDate);
                        updatedInfo.setSessiondate(new_date);

                        // onCreate adds a row for new_date when none exists, which is why this
                        // path updates the row instead of adding one.
                        updatedDateDBAdapter
                                .updateUpdatedDate(updatedInfo);

                        try {

                            // Reuses the request object built in onCreate, if any; each put replaces the
                            // earlier value for that key.
                            if (requestParam == null) {
                                requestParam = new JSONObject();
                            }
                            requestParam.put("AssemblyCode", assemblyId);

                            requestParam.put("SessionCode", sessionId);
                            requestParam.put("SessionDate", new_date);
                            requestParam.put("version", "edited");
                            requestParam.put("MemberCode",
                                    memberInfo.getMemberCode());
                            requestParam.put("Token", "YOUR_API_TOKEN");

                            jsonpost.getMyHouseProceedingslist(new_date,
                                    MyHouseProceedingsNew.this,
                                    ServiceURLs.GetMyHouseProceedingsSV1(),
                                    "POST", requestParam, progressBar,
                                    totalQuestions);
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    } else {
                        // Offline, the stamp and the list are left untouched and only the toast
                        // appears.
                        Toast.makeText(MyHouseProceedingsNew.this, "No Connection Available",
                                Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    // refresh failures are ignored
                }
                break;

            default:
                break;
        }

        // Returns true for every item, including ones neither switch handles, so none of them is
        // passed on to the superclass.
        return true;
    }

    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

}
