/*
 * Drives a filter screen for public works. It offers six choosable lists (financial year,
 * controlling authority, executing agency, programme, panchayat, status), an optional date, and a
 * navigation drawer headed by the member's details. Each list is read from its local database
 * adapter; when that table is empty and the device is online, the matching JSONParser fetch starts
 * instead of a dialog. A pick in a dialog comes back through selectedItem, which stores the chosen
 * position and display name. Submit needs both a financial year and a controlling authority;
 * searchParams then turns the stored positions back into ids, and the JSON is handed to
 * PublicWorks.
 */
package braverex.sbl.braverex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;

import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.adapter.FilterItemAdapter;
import braverex.sbl.braverex.adapter.NavDrawerListAdapter;
import braverex.sbl.braverex.common.GetGrievanceOTP;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.database.PublicWorksControllingAgencyDBAdapter;
import braverex.sbl.braverex.database.PublicWorksExecutingAgencyDBAdapter;
import braverex.sbl.braverex.database.PublicWorksFilterFinanceDBAdapter;
import braverex.sbl.braverex.database.PublicWorksPanchayatDBAdapter;
import braverex.sbl.braverex.database.PublicWorksProgrammeDBAdapter;
import braverex.sbl.braverex.database.PublicWorksStatusDBAdapter;
import braverex.sbl.braverex.imageloader.ImageLoader;
import braverex.sbl.braverex.interfaces.FilterItemSelectedListener;
import braverex.sbl.braverex.model.MemberInfo;
import braverex.sbl.braverex.model.NavDrawerItem;
import braverex.sbl.braverex.model.PublicWorksInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own FilterItemSelectedListener, so every FilterItemAdapter built in listDialog
 * reports a tap to selectedItem here, tagged with one of the selection codes declared below.
 */
public class PublicWorkFilterNew extends Activity implements View.OnClickListener, FilterItemSelectedListener {
    /**
     * Armed by a back press while the drawer is open and cleared again by mExitRunnable after
     * delay; a second back press while it is true leaves the app.
     */
    private boolean mRecentlyBackPressed = false;
    private Handler mExitHandler = new Handler();
    /**
     * Length in milliseconds of the double-press exit window used by onBackPressed and
     * mExitRunnable.
     */
    private final static long delay = 2000;

    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mTitle;
    private String[] navMenuTitles;
    private TypedArray navMenuIcons;
    private ArrayList<NavDrawerItem> navDrawerItems;
    private NavDrawerListAdapter adapter;
    /**
     * Submit is accepted only when both are true. They turn true through the auto-selection at
     * start or a pick in the matching dialog, and nothing in this class sets them back to false.
     */
    private boolean isfinancialYearChanged = false, isControllingAgencyChanged = false;
    private ImageLoader imageLoader;
    private boolean autoLoad = true;
    TextView listname;

    private PublicWorksInfo publicworksinfo;
    private Configuration config;
    private MemberInfo memberInfo;
    private TextView fy_sub_textView, co_sub_textView, ex_sub_textView, pg_sub_textView,
            pa_sub_textView, st_sub_textView, dt_sub_textView;
    private LinearLayout submit, button_fl_year, button_con_auth, button_exe_agncy, button_panchayath,
            button_status, button_pgm, button_date;
    /**
     * Positions picked in each dialog, all starting at 0. The executing agency, programme,
     * panchayat and status dialogs start with an added "All" row, so 0 there means no filter and a
     * value n points to database row n - 1. For financial year and controlling authority the
     * position is the database row itself.
     */
    int controling_authority, finalcialyearPosition, executing_authority,
            programee, panchayath, status;
    private GetGrievanceOTP getGrievanceOTP;
    private String newTime;
    protected boolean checkInternet;
    public ProgressDialog progressDialog;
    LinearLayout progressBar;
    TextView lastupdated;
    FilterItemSelectedListener listener;
    private String date_name;
    SharedPreferences appPref;
    boolean isFirstTime = true;
    /**
     * Display names of the current picks, copied from the subtext given to selectedItem (or from
     * row 0 on auto-load) and sent next to the ids by searchParams.
     */
    private String controling_authority_name, executing_authority_name, programee_name, status_name,
            panchayath_name, financialYearName;
    /**
     * Picked date in dd-MM-yyyy form. It stays null until the date picker is used and is passed as
     * the "date" extra either way.
     */
    private String new_date;
    /**
     * Holds the list dialog shown most recently; selectedItem reaches into it to hide its OK
     * button and to dismiss it.
     */
    AlertDialog alertDialog;
    DatePickerDialog datePickerDialog;

    /**
     * Selection codes handed to FilterItemAdapter and compared in selectedItem to tell which
     * filter a pick belongs to, so each value must stay distinct.
     */
    public int FINANCIAL_YEAR = 0;
    public int CONTROLING_AUTHORITY = 1;
    public int EXECUTING_AGENCY = 2;
    public int PROGRAMME = 3;
    public int PANCHAYAT = 4;
    public int STATUS = 5;
    private Date time;
    
    @SuppressLint("SimpleDateFormat")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publicworkfilter_new);
         // Built before the loaders below, because every one of them asks config whether a network
         // connection exists.
         config = new Configuration(getApplicationContext());
        // Must run before the auto-loads: they write into the label views that init looks up, and
        // loadControlingAuthority builds its fetch URL from memberInfo, which init reads.
        init();
        listener = this;
        appPref = getSharedPreferences("isFirstTime", 0);
        isFirstTime = appPref.getBoolean("isFirstTime", true);
        getGrievanceOTP=new GetGrievanceOTP(this);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        lastupdated=(TextView)findViewById(R.id.movingtext);
        
      //format for last updated date & time
        Calendar c1 = Calendar.getInstance();
        // Same pattern as the refresh action in onOptionsItemSelected; Locale.US keeps month names
        // and the AM/PM marker independent of the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm aa",Locale.US);
        newTime = sdf.format(c1.getTime());
    	lastupdated.setText(new StringBuilder().append("Last Updated : ").append(newTime));
    	
       //get the column list of financial year from database
        loadFinacialYear(autoLoad);
        //get the column list of controling authority from database
        loadControlingAuthority(autoLoad);
        // Reads the member record again; its constituency name and code form the heading and its
        // other fields fill the drawer header below.
        memberInfo = new MemberInfoDbAdater(this).getMember();
        listname=(TextView)findViewById(R.id.listname);
        listname.setText("Public Works(" + memberInfo.getConstituencyName() + "-" + memberInfo.getConstutuencyCode() + ")");
        

        imageLoader = new ImageLoader(this);
		
		/*
		 * List of Menu items
		 */
        navMenuTitles = getResources().getStringArray(
                R.array.nav_drawer_items);

        // load slide menu items
        navMenuIcons = getResources().obtainTypedArray(
                R.array.nav_drawer_icons);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
        View header = getLayoutInflater().inflate(R.layout.header, null);

        // The header becomes row 0 of the drawer list, so click positions in
        // SlideMenuClickListener run one higher than the indexes of navDrawerItems.
        mDrawerList.addHeaderView(header);
        TextView name = (TextView) header.findViewById(R.id.name);
        TextView designation = (TextView) header.findViewById(R.id.desig);
        TextView email = (TextView) header.findViewById(R.id.email);
        TextView phone = (TextView) header.findViewById(R.id.phone);
        TextView aadharId = (TextView) header.findViewById(R.id.aadharid);
        ImageView circleView = (ImageView) header.findViewById(R.id.circleView);

        // A non-empty image URL is shown as a circular image through ImageLoader; an empty one
        // falls back to the bundled imageless drawable.
        if (!memberInfo.getImageUrl().isEmpty()) {
            imageLoader.DisplayCircleImage(memberInfo.getImageUrl(), circleView, null,null, false);
        } else {
            Bitmap defaultPic = BitmapFactory.decodeResource(getResources(),
                    R.drawable.imageless);
            circleView.setImageBitmap(defaultPic);
        }
        name.setText(memberInfo.getName());
        designation.setText(memberInfo.getDesignation());
        email.setText(memberInfo.getEmail());
        phone.setText(memberInfo.getMobile());
        aadharId.setText(memberInfo.getAadharID());

        navDrawerItems = new ArrayList<NavDrawerItem>();

        // adding nav drawer items to array
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));
        // Titles are taken in order, but the icon index does not follow the title index, so each
        // title must stay paired with its icon slot if either resource array changes.
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons.getResourceId(2, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons.getResourceId(4, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(17, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[6], navMenuIcons.getResourceId(5, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[7], navMenuIcons.getResourceId(15, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[8], navMenuIcons.getResourceId(6, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[9], navMenuIcons.getResourceId(13, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[10], navMenuIcons.getResourceId(8, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[11], navMenuIcons.getResourceId(9, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[12], navMenuIcons.getResourceId(10, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[13], navMenuIcons.getResourceId(12, -1)));
        // Every icon id has to be read before the TypedArray is recycled just below; it cannot be
        // queried after recycle.
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[14], navMenuIcons.getResourceId(19, -1)));//for deletionlist

        // Recycle the typed array
        navMenuIcons.recycle();

        mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

        // setting the nav drawer list adapter
        adapter = new NavDrawerListAdapter(getApplicationContext(), navDrawerItems);
        mDrawerList.setAdapter(adapter);

        // Ties the action-bar home icon to the drawer. Its callbacks swap the title and invalidate
        // the options menu, so onPrepareOptionsMenu runs again and hides or shows the refresh
        // item.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.drawable.ic_drawer,
                R.string.app_name, // nav drawer open - description for accessibility
                R.string.app_name // nav drawer close - description for accessibility
        ) {
            public void onDrawerClosed(View view) {
                getActionBar().setTitle("Home|Public Works");
                // calling onPrepareOptionsMenu() to show action bar icons
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                getActionBar().setTitle("Home");
                // calling onPrepareOptionsMenu() to hide action bar icons
                invalidateOptionsMenu();
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // Opening Drawer when app starts for the first time.
        if (!mDrawerLayout.isDrawerOpen(Gravity.START) && AppConst.userComingFirstTime) {
            // The drawer is opened at start only when AppConst.userComingFirstTime is set and it
            // is not already open; in every other case it is closed explicitly.
            mDrawerLayout.openDrawer(mDrawerList);
            setTitle("Home");
        } else {
            mDrawerLayout.closeDrawer(mDrawerList);
        }
    }

    /**
     * Looks up the filter rows and their value labels and routes every row click to onClick; it
     * also loads memberInfo and sets the screen title.
     */
    private void init() {
        MemberInfoDbAdater memberInfoDbAdapter = new MemberInfoDbAdater(this);
        memberInfo = memberInfoDbAdapter.getMember();
        setTitle("Home|Public Works");
        submit = (LinearLayout) findViewById(R.id.submit);
        button_fl_year = (LinearLayout) findViewById(R.id.button_fi_year);
        button_con_auth = (LinearLayout) findViewById(R.id.button_con_auth);
        button_exe_agncy = (LinearLayout) findViewById(R.id.button_exe_agncy);
        button_panchayath = (LinearLayout) findViewById(R.id.button_panchayath);
        button_status = (LinearLayout) findViewById(R.id.button_status);
        button_pgm = (LinearLayout) findViewById(R.id.button_pgm);
        button_date = (LinearLayout) findViewById(R.id.button_date);
        fy_sub_textView = (TextView) findViewById(R.id.fy_sub_textView);
        co_sub_textView = (TextView) findViewById(R.id.co_sub_textView);
        ex_sub_textView = (TextView) findViewById(R.id.ex_sub_textView);
        pg_sub_textView = (TextView) findViewById(R.id.pg_sub_textView);
        pa_sub_textView = (TextView) findViewById(R.id.pa_sub_textView);
        st_sub_textView = (TextView) findViewById(R.id.st_sub_textView);
        dt_sub_textView = (TextView) findViewById(R.id.dt_sub_textView);

        submit.setOnClickListener(this);
        button_fl_year.setOnClickListener(this);
        button_con_auth.setOnClickListener(this);
        button_exe_agncy.setOnClickListener(this);
        button_panchayath.setOnClickListener(this);
        button_status.setOnClickListener(this);
        button_pgm.setOnClickListener(this);
        button_date.setOnClickListener(this);

    }

    /**
     * Each filter row opens its list with autoLoad false, so a dialog appears instead of the
     * silent first-row pick. The date row opens a picker, and submit checks that both required
     * filters are set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_fi_year:
                loadFinacialYear(false);
                break;
            case R.id.button_con_auth:
                loadControlingAuthority(false);
                break;
            case R.id.button_exe_agncy:
                loadExecutingAgency();
                break;
            case R.id.button_pgm:
                loadProgramme();
                break;
            case R.id.button_panchayath:
                loadPanchayat();
                break;
            case R.id.button_status:
                loadStatus();
                break;
            case R.id.button_date:

                // The picker always opens on the current date, not on a date picked earlier.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                // mDateSetListener is a field, replaced with a fresh listener on each click of the
                // date row.
                mDateSetListener = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                    	// DatePicker months are zero-based, so one is added before zero padding.
                    	// Example: day 7 with month index 2 becomes "07/03/" followed by the
                    	// four-digit year, and convertServiceDate then turns it into "07-03-"
                    	// followed by the year.
                    	monthOfYear=monthOfYear+1;
                        String month_string = "" + monthOfYear;
                        String day_string = "" + dayOfMonth;
                        if (monthOfYear < 10) {
                            month_string = "0" + monthOfYear;
                        }
                        if (dayOfMonth < 10) {
                            day_string = "0" + dayOfMonth;
                        }
                        dt_sub_textView.setText( day_string + "/" + month_string + "/" + year);
                        // The label text itself is the input here, so it must keep the two-digit
                        // dd/MM/yyyy shape for the fixed substring offsets in convertServiceDate
                        // to line up.
                        new_date=convertServiceDate(dt_sub_textView.getText().toString());
                    }
                };
                datePickerDialog = new DatePickerDialog(this, mDateSetListener,
                        mYear, mMonth + 0, mDay);
                datePickerDialog.show();
                break;
            case R.id.submit:

                // Only the case with both flags set proceeds; each of the other three cases names
                // what is still missing in a toast.
                if (isControllingAgencyChanged && isfinancialYearChanged) {
                    submitToFilter();
                } else if (isControllingAgencyChanged && !isfinancialYearChanged) {
                    Toast.makeText(this, "Please select Financial Year !!", Toast.LENGTH_LONG).show();
                } else if (!isControllingAgencyChanged && isfinancialYearChanged) {
                    Toast.makeText(this, "Please select Controling Authority !!", Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(this, "Please select Financial Year and Controling Authority", Toast.LENGTH_LONG).show();
                break;
        }

    }

    /**
     * Sends the filter as a JSON string under "request_param" and the picked date, or null, under
     * "date" to PublicWorks.
     */
    private void submitToFilter() {
        String requestParam = searchParams().toString();
        Intent Filter = new Intent(this, PublicWorks.class);
        Filter.putExtra("request_param", requestParam);
        Filter.putExtra("date",new_date);
        startActivity(Filter);
    }

    /**
     * Shows the status dialog when the local table has rows. On an empty table it starts a network
     * fetch if online or shows a toast otherwise, and no dialog opens on that click. Exceptions
     * are printed and swallowed.
     */
    private void loadStatus() {
        try {
            PublicWorksStatusDBAdapter publicWorksStatusDBAdapter = new PublicWorksStatusDBAdapter(this);
            ArrayList<PublicWorksInfo> getstatusCol = publicWorksStatusDBAdapter.getStatus();
            if (getstatusCol.size() == 0) {
                if (config.haveNetworkConnection()) {
                    JSONParser jsonparser = new JSONParser();
                    jsonparser.GetStatus(this, ServiceURLs.GetStatus(), progressBar);
                } else {
                    Toast.makeText(getApplicationContext(), " No Connection Available", Toast.LENGTH_SHORT).show();
                }
            } else {
                listDialog("Status", getstatusCol);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as loadStatus, but the fetch URL has the member code appended after a slash, so
     * the panchayat list is requested per member.
     */
    private void loadPanchayat() {
        try {
            PublicWorksPanchayatDBAdapter publicWorksPanchayatDBAdapter = new PublicWorksPanchayatDBAdapter(this);
            ArrayList<PublicWorksInfo> getpanchayatCol = publicWorksPanchayatDBAdapter.getPanchayat();
            if (getpanchayatCol.size() == 0) {
                if (config.haveNetworkConnection()) {
                    JSONParser jsonparser = new JSONParser();
                    jsonparser.GetPanchayat(this, ServiceURLs.GetPanchayat() + "/" + memberInfo.getMemberCode(), progressBar);
                } else {
                    Toast.makeText(getApplicationContext(), " No Connection Available", Toast.LENGTH_SHORT).show();
                }
            } else {
                listDialog("Panchayat", getpanchayatCol);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as loadStatus for programmes; here the adapter is created before the try block,
     * so only the read and what follows are covered by the catch.
     */
    private void loadProgramme() {
        PublicWorksProgrammeDBAdapter publicWorksProgrammeDBAdapter = new PublicWorksProgrammeDBAdapter(this);
        try {
            ArrayList<PublicWorksInfo> getprogCol = publicWorksProgrammeDBAdapter.getProgramme();
            if (getprogCol.size() == 0) {
                if (config.haveNetworkConnection()) {
                    JSONParser jsonparser = new JSONParser();
                    jsonparser.GetProgramme(this, ServiceURLs.GetProgramme(), progressBar);
                } else {
                    Toast.makeText(getApplicationContext(), " No Connection Available", Toast.LENGTH_SHORT).show();
                }
            } else {
                listDialog("Programme", getprogCol);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as loadStatus for executing agencies; the fetch URL carries no member code.
     */
    private void loadExecutingAgency() {
        try {
            PublicWorksExecutingAgencyDBAdapter publicWorksExecutingAgencyDBAdapter = new PublicWorksExecutingAgencyDBAdapter(this);
            ArrayList<PublicWorksInfo> getexecCol = publicWorksExecutingAgencyDBAdapter.getExecutingAgncy();
            if (getexecCol.size() == 0) {
                if (config.haveNetworkConnection()) {
                    JSONParser jsonparser = new JSONParser();
                    jsonparser.GetExecutingAgency(this, ServiceURLs.GetExecutingAgency(), progressBar);
                } else {
                    Toast.makeText(getApplicationContext(), " No Connection Available", Toast.LENGTH_SHORT).show();
                }
            } else {
                listDialog("Executing Agency", getexecCol);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With rows present and autoLoad true, it silently picks row 0 and marks the authority as
     * chosen; with autoLoad false it opens the dialog. As with panchayats, the fetch URL carries
     * the member code, and any exception is swallowed without being printed.
     */
    @SuppressLint("NewApi")
	private void loadControlingAuthority(boolean autoLoad) {
        try {
            PublicWorksControllingAgencyDBAdapter publicWorksControllingAgencyDBAdapter = new PublicWorksControllingAgencyDBAdapter(this);
            ArrayList<PublicWorksInfo> getControlCol = publicWorksControllingAgencyDBAdapter.getControllingAgncy();
            if (getControlCol.size() == 0) {
                if (config.haveNetworkConnection()) {
                    JSONParser jsonparser = new JSONParser();
                    jsonparser.GetControllingAuthority(this, ServiceURLs.GetControllingAuth() + "/" + memberInfo.getMemberCode(), progressBar);
                } else {
                    Toast.makeText(getApplicationContext(), " No Connection Available", Toast.LENGTH_SHORT).show();
                }
            } else {
                if(autoLoad)
                {
                	isControllingAgencyChanged = true;
                	// Row 0 is whatever the adapter returns first, so the default authority
                	// depends on that table's order.
                	controling_authority = 0;
                	controling_authority_name = getControlCol.get(controling_authority)
                            .getControllingAuthorityName();
                	co_sub_textView.setText(getControlCol.get(controling_authority)
                            .getControllingAuthorityName());
                }
                else {
                    listDialog("Controling Authority", getControlCol);
				}
            }
        } catch (Exception e) {

        }
    }

    /**
     * With rows present and autoLoad true, it picks row 0 as the financial year, setting the
     * label, the name and the chosen flag. The loop repeats the same assignment once per row, so
     * the outcome is row 0 whatever the count. With autoLoad false the dialog opens, and an empty
     * table starts the fetch when online.
     */
    private void loadFinacialYear(boolean autoLoad) {
        PublicWorksFilterFinanceDBAdapter publicWorksFilterFinanceDBAdapter = new PublicWorksFilterFinanceDBAdapter(this);
        try {
            ArrayList<PublicWorksInfo> getFinanaceCol = publicWorksFilterFinanceDBAdapter.getFinYear();
            if (getFinanaceCol.size() == 0) {
                if (config.haveNetworkConnection()) {
                    JSONParser jsonparser = new JSONParser();
                    jsonparser.GetFinancialYear(this, ServiceURLs.GetFinancialYear(), progressBar);
                } else {
                    Toast.makeText(getApplicationContext(), " No Connection Available", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (autoLoad) {
                    for (int i = 0; i < getFinanaceCol.size(); i++) {
                        isfinancialYearChanged = true;
                        finalcialyearPosition = 0;
                        fy_sub_textView.setText(getFinanaceCol.get(finalcialyearPosition).getYearText());
                        financialYearName = getFinanaceCol.get(finalcialyearPosition).getYearText();
                    }
                } else {
                    listDialog("Financial Year", getFinanaceCol);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        new AsyncHttpClient();
    }

    /**
     * Builds one list dialog per header string, which must equal one of the six names used by the
     * load methods or nothing is shown. Every branch inflates the same layout and fills a string
     * list from the matching getter. It hands the current position and selection code to
     * FilterItemAdapter and keeps the new dialog in alertDialog. The list parameter holds
     * whichever table is being shown, not only years.
     */
    private void listDialog(String header, ArrayList<PublicWorksInfo> getFinanaceCol) {

        if (header.equalsIgnoreCase("Financial Year")) {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams")
            View layout = inflater.inflate(R.layout.filter_list_layout_dialog, null);
            TextView dialog_header = (TextView) layout.findViewById(R.id.dialog_header);
            final ListView list_item = (ListView) layout.findViewById(R.id.list_item);
            ArrayList<String> year_list = new ArrayList<String>();

            // Financial year rows map one-to-one to database rows, with no "All" row in front.
            for (int i = 0; i < getFinanaceCol.size(); i++) {
                year_list.add(getFinanaceCol.get(i).getYearText());
            }
            FilterItemAdapter adapter = new FilterItemAdapter(year_list, this, finalcialyearPosition, listener, FINANCIAL_YEAR);
            list_item.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            if (finalcialyearPosition >= 0) {
                // setSelection is posted so it runs after the list has been laid out with the
                // adapter's rows, scrolling the current pick into view.
                list_item.post(new Runnable() {
                    @Override
                    public void run() {
                        list_item.setSelection(finalcialyearPosition);
                    }
                });
            }

            dialog_header.setText(header);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(layout);
            alertDialog = builder.create();
            alertDialog.show();
        } else if (header.equalsIgnoreCase("Controling Authority")) {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams")
            View layout = inflater.inflate(R.layout.filter_list_layout_dialog, null);
            TextView dialog_header = (TextView) layout.findViewById(R.id.dialog_header);
            final ListView list_item = (ListView) layout.findViewById(R.id.list_item);
            ArrayList<String> con_authority = new ArrayList<String>();
            // Like the year list, authority rows map one-to-one to database rows.
            for (int i = 0; i < getFinanaceCol.size(); i++) {
                con_authority.add(getFinanaceCol.get(i).getControllingAuthorityName());
            }
            FilterItemAdapter adapter = new FilterItemAdapter(con_authority, this, controling_authority, listener, CONTROLING_AUTHORITY);
            list_item.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            if (controling_authority >= 0) {
                list_item.post(new Runnable() {
                    @Override
                    public void run() {
                        list_item.setSelection(controling_authority);
                    }
                });
            }
            dialog_header.setText(header);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(layout);
            alertDialog = builder.create();
            alertDialog.show();
        } else if (header.equalsIgnoreCase("Executing Agency")) {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams")
            View layout = inflater.inflate(R.layout.filter_list_layout_dialog, null);
            TextView dialog_header = (TextView) layout.findViewById(R.id.dialog_header);
            final ListView list_item = (ListView) layout.findViewById(R.id.list_item);
            ArrayList<String> exe_auth = new ArrayList<String>();
            // "All" takes index 0 and pushes every agency one place down; searchParams undoes this
            // by looking up position - 1.
            exe_auth.add("All");
            for (int i = 0; i < getFinanaceCol.size(); i++) {
                exe_auth.add(getFinanaceCol.get(i).getDeptName());
            }
            FilterItemAdapter adapter = new FilterItemAdapter(exe_auth, this, executing_authority, listener, EXECUTING_AGENCY);
            list_item.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            if (executing_authority >= 0) {
                list_item.post(new Runnable() {
                    @Override
                    public void run() {
                        list_item.setSelection(executing_authority);
                    }
                });
            }
            dialog_header.setText(header);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(layout);
            alertDialog = builder.create();
            alertDialog.show();
        } else if (header.equalsIgnoreCase("Programme")) {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams")
            View layout = inflater.inflate(R.layout.filter_list_layout_dialog, null);
            TextView dialog_header = (TextView) layout.findViewById(R.id.dialog_header);
            final ListView list_item = (ListView) layout.findViewById(R.id.list_item);
            ArrayList<String> pgm = new ArrayList<String>();
            // Same "All" offset as the executing agency list, undone in searchParams.
            pgm.add("All");
            for (int i = 0; i < getFinanaceCol.size(); i++) {
                pgm.add(getFinanaceCol.get(i).getProgrammeName());
            }
            FilterItemAdapter adapter = new FilterItemAdapter(pgm, this, programee, listener, PROGRAMME);
            list_item.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            if (programee >= 0) {
                list_item.post(new Runnable() {
                    @Override
                    public void run() {
                        list_item.setSelection(programee);
                    }
                });
            }

            dialog_header.setText(header);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(layout);
            alertDialog = builder.create();
            alertDialog.show();
        } else if (header.equalsIgnoreCase("Panchayat")) {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams")
            View layout = inflater.inflate(R.layout.filter_list_layout_dialog, null);
            TextView dialog_header = (TextView) layout.findViewById(R.id.dialog_header);
            final ListView list_item = (ListView) layout.findViewById(R.id.list_item);
            ArrayList<String> pnct = new ArrayList<String>();
            // Same "All" offset as the executing agency list, undone in searchParams.
            pnct.add("All");
            for (int i = 0; i < getFinanaceCol.size(); i++) {
                pnct.add(getFinanaceCol.get(i).getPanchayatName());
            }
            FilterItemAdapter adapter = new FilterItemAdapter(pnct, this, panchayath, listener, PANCHAYAT);
            list_item.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            if (panchayath >= 0) {
                list_item.post(new Runnable() {
                    @Override
                    public void run() {
                        list_item.setSelection(panchayath);
                    }
                });
            }
            dialog_header.setText(header);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(layout);
            alertDialog = builder.create();
            alertDialog.show();
        } else if (header.equalsIgnoreCase("Status")) {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams")
            View layout = inflater.inflate(R.layout.filter_list_layout_dialog, null);
            TextView dialog_header = (TextView) layout.findViewById(R.id.dialog_header);
            final ListView list_item = (ListView) layout.findViewById(R.id.list_item);
            ArrayList<String> sts = new ArrayList<String>();
            // Same "All" offset as the executing agency list, undone in searchParams.
            sts.add("All");
            for (int i = 0; i < getFinanaceCol.size(); i++) {
                sts.add(getFinanaceCol.get(i).getWorkingStatus());
            }
            FilterItemAdapter adapter = new FilterItemAdapter(sts, this, status, listener, STATUS);
            list_item.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            if (status >= 0) {
                list_item.post(new Runnable() {
                    @Override
                    public void run() {
                        list_item.setSelection(status);
                    }
                });
            }
            dialog_header.setText(header);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(layout);
            alertDialog = builder.create();
            alertDialog.show();
        }

    }

    @Override
    public void selectedItem(int position, int selection, String subtext) {

        // Hides the OK button in the dialog currently held in alertDialog, the one listDialog just
        // opened.
        ImageView ok_btn = (ImageView) alertDialog.findViewById(R.id.ic_ok_button);
        ok_btn.setVisibility(View.GONE);
        // Only the two required filters set their chosen flags; the optional filters just record
        // position, label and name.
        if (selection == FINANCIAL_YEAR) {
            isfinancialYearChanged = true;
            finalcialyearPosition = position;
            financialYearName = subtext;
            fy_sub_textView.setText(subtext);

        } else if (selection == CONTROLING_AUTHORITY) {
            isControllingAgencyChanged = true;
            controling_authority = position;
            controling_authority_name = subtext;
            co_sub_textView.setText(subtext);
        } else if (selection == EXECUTING_AGENCY) {
            executing_authority = position;
            ex_sub_textView.setText(subtext);
            executing_authority_name = subtext;
        } else if (selection == PROGRAMME) {
            programee = position;
            pg_sub_textView.setText(subtext);
            programee_name = subtext;
        } else if (selection == PANCHAYAT) {
            panchayath = position;
            pa_sub_textView.setText(subtext);
            panchayath_name = subtext;
        } else if (selection == STATUS) {
            status = position;
            st_sub_textView.setText(subtext);
            status_name = subtext;
        }
        // Dismissal waits 600 ms instead of happening at once, so the dialog stays on screen
        // briefly after the tap.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                alertDialog.dismiss();
            }
        }, 600);
    }

    /**
     * Reloads the year table and returns the year value of the given row, which can differ from
     * the display text kept in financialYearName. The raw dialog position is used, since this list
     * has no "All" row.
     */
    String getSelectedFinancialYear(int position) {
        PublicWorksFilterFinanceDBAdapter publicWorksFilterFinanceDBAdapter = new PublicWorksFilterFinanceDBAdapter(this);
        ArrayList<PublicWorksInfo> getFinanaceCol = null;
        try {
            getFinanaceCol = publicWorksFilterFinanceDBAdapter.getFinYear();
            getFinanaceCol.get(position).getYearValue();

        } catch (Exception e) {
            if (e != null)
                e.printStackTrace();
        }
        return getFinanaceCol.get(position).getYearValue();
    }

    /**
     * Reloads the authority table and returns the authority id at that row; no "All" offset
     * applies.
     */
    String getSelectedControlAuthority(int position) {
        ArrayList<PublicWorksInfo> getControlCol = null;
        try {
            PublicWorksControllingAgencyDBAdapter publicWorksControllingAgencyDBAdapter = new PublicWorksControllingAgencyDBAdapter(this);
            getControlCol = publicWorksControllingAgencyDBAdapter.getControllingAgncy();
        } catch (Exception e) {
        }
        return getControlCol.get(position).getControllingAuthorityId();
    }

    /**
     * Called with the dialog position minus one because of the "All" row; returns the department
     * id at that row.
     */
    String getSelectedExecutingAgency(int position) {
        PublicWorksExecutingAgencyDBAdapter publicWorksExecutingAgencyDBAdapter = new PublicWorksExecutingAgencyDBAdapter(this);
        ArrayList<PublicWorksInfo> getexecCol = null;
        try {
            getexecCol = publicWorksExecutingAgencyDBAdapter.getExecutingAgncy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getexecCol.get(position).getDeptId();
    }

    /**
     * Called with the dialog position minus one; returns the programme code at that row.
     */
    String getSelectedProgramme(int position) {
        PublicWorksProgrammeDBAdapter publicWorksProgrammeDBAdapter = new PublicWorksProgrammeDBAdapter(this);
        ArrayList<PublicWorksInfo> getprogCol = null;
        try {
            getprogCol = publicWorksProgrammeDBAdapter.getProgramme();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getprogCol.get(position).getProgrammeCode();
    }

    /**
     * Called with the dialog position minus one; returns the panchayat code at that row.
     */
    String getSelectedPanchayat(int position) {
        ArrayList<PublicWorksInfo> getpanchayatCol = null;
        try {
            PublicWorksPanchayatDBAdapter publicWorksPanchayatDBAdapter = new PublicWorksPanchayatDBAdapter(this);
            getpanchayatCol = publicWorksPanchayatDBAdapter.getPanchayat();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getpanchayatCol.get(position).getPanchayatCode();
    }

    /**
     * Called with the dialog position minus one; returns the work status code at that row.
     */
    String getSelectedStatus(int position) {
        ArrayList<PublicWorksInfo> getstatusCol = null;
        try {
            PublicWorksStatusDBAdapter publicWorksStatusDBAdapter = new PublicWorksStatusDBAdapter(this);
            getstatusCol = publicWorksStatusDBAdapter.getStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getstatusCol.get(position).getWorkStatusCode();
    }

    /**
     * Example: in a programme dialog showing "All", then two programmes, picking the second one
     * leaves programee at 2, so the "programee" key gets getSelectedProgramme(1). An optional
     * filter left on "All" (position 0) gets the literal string "null" and no name key.
     */
    private JSONObject searchParams() {

        JSONObject searchParam = new JSONObject();
        try {
            // Ids come from fresh database reads, so positions are resolved against the rows the
            // tables hold at submit time, not when the dialog was shown.
            searchParam.put("financial_year", getSelectedFinancialYear(finalcialyearPosition));
            searchParam.put("controling_authority", getSelectedControlAuthority(controling_authority));
            searchParam.put("controling_agency_name", controling_authority_name);
            searchParam.put("financial_year_name", financialYearName);
            // A value of 0 or below means "All", so no id lookup or name is added for this filter.
            if (executing_authority <= 0) {
                searchParam.put("executing_authority", "null");
            } else {
                searchParam.put("executing_authority", getSelectedExecutingAgency(executing_authority - 1));
                searchParam.put("executing_authority_name", executing_authority_name);
            }
            if (programee <= 0) {
                searchParam.put("programee", "null");
            } else {
                searchParam.put("programee", getSelectedProgramme(programee - 1));
                searchParam.put("programee_name", programee_name);
            }
            if (panchayath <= 0) {
                searchParam.put("panchayat", "null");
            } else {
                searchParam.put("panchayat", getSelectedPanchayat(panchayath - 1));
                searchParam.put("panchayath_name", panchayath_name);
            }
            if (status <= 0) {
                searchParam.put("status", "null");
            } else {
                searchParam.put("status", getSelectedStatus(status - 1));
                searchParam.put("status_name", status_name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return searchParam;
    }

    /**
     * Cancels a pending reset of the exit flag; mExitHandler can already be null after the exit
     * path in onBackPressed, hence the check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mExitHandler != null) {
            mExitHandler.removeCallbacks(mExitRunnable);
        }
    }

    /**
     * Back first opens the drawer if it is closed. With the drawer open, one press arms the exit
     * and shows a hint, and a second press within delay milliseconds exits. If the window runs
     * out, mExitRunnable clears the flag and the cycle starts over.
     */
    @Override
    public void onBackPressed() {
        if (mRecentlyBackPressed) {
            mExitHandler.removeCallbacks(mExitRunnable);
            // Nulled once its callback is removed; onDestroy checks for null before touching it.
            mExitHandler = null;
            super.onBackPressed();
            // After the normal back handling, the home launcher intent is started as a new task,
            // so the device returns to its home screen.
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        } else {
            if (!mDrawerLayout.isDrawerOpen(Gravity.START)) {
                mDrawerLayout.openDrawer(mDrawerList);
            } else {
                mRecentlyBackPressed = true;
                Toast.makeText(this, "Press Again To Exit", Toast.LENGTH_SHORT).show();
                mExitHandler.postDelayed(mExitRunnable, delay);
            }
        }
    }

    /**
     * Clears the armed exit flag when the double-press window expires.
     */
    private Runnable mExitRunnable = new Runnable() {

        @Override
        public void run() {
            mRecentlyBackPressed = false;
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main6, menu);
        return true;
    }

    /**
     * The drawer toggle sees the item first and consumes home/up taps. The refresh item restamps
     * "Last Updated" and starts all six list fetches when online, and every path ends in super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home/up action should open or close the drawer.
        // ActionBarDrawerToggle will take care of this.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        // Handle action bar actions click
        switch (item.getItemId()) {
            case R.id.action_settings:
                if (config.haveNetworkConnection()) {

                    Calendar c1 = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm aa",Locale.US);
                    newTime = sdf.format(c1.getTime());
                	lastupdated.setText(new StringBuilder().append("Last Updated : ").append(newTime));
                    
                    // One JSONParser issues all six requests; only the controlling authority and
                    // panchayat URLs carry the member code.
                    JSONParser jsonparser = new JSONParser();
                    jsonparser.GetFinancialYear(this, ServiceURLs.GetFinancialYear(), progressBar);
                    jsonparser.GetControllingAuthority(this, ServiceURLs.GetControllingAuth() + "/" + memberInfo.getMemberCode(), progressBar);
                    jsonparser.GetExecutingAgency(this, ServiceURLs.GetExecutingAgency(), progressBar);
                    jsonparser.GetProgramme(this, ServiceURLs.GetProgramme(), progressBar);
                    jsonparser.GetPanchayat(this, ServiceURLs.GetPanchayat() + "/" + memberInfo.getMemberCode(), progressBar);
                    jsonparser.GetStatus(this, ServiceURLs.GetStatus(), progressBar);

                } else {
                    Toast.makeText(getApplicationContext(), "Not Connection Available", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /* Called whenever we call invalidateOptionsMenu() */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // if nav drawer is opened, hide the action items
        boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
        // Hidden while the drawer is open and shown again after it closes; the toggle callbacks
        // bring this here by invalidating the menu.
        menu.findItem(R.id.action_settings).setVisible(!drawerOpen);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Keeps the title in mTitle and writes it straight to the action bar.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        getActionBar().setTitle(mTitle);
    }

    /**
     * Syncing here, after state restore, makes the drawer icon match whether the drawer was left
     * open or closed.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    /**
     * Positions count the header view, so position n is navDrawerItems entry n - 1, and positions
     * 0, 1 and 11 trigger nothing here. Most targets finish this activity after starting;
     * eVidhanAbout and Deletion leave it on the back stack.
     */
    private class SlideMenuClickListener implements
            ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // display view for selected nav drawer item
            Bundle info = new Bundle();
            info.putInt("position", position);
            if (position == 2) {
                // A designation exactly equal to "Speaker" (case-sensitive) goes to
                // SpeakerSessionpage; any other value goes to SessionPage.
                if (memberInfo.getDesignation().equals("Speaker")) {
                    Intent intent = new Intent(PublicWorkFilterNew.this, SpeakerSessionpage.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(PublicWorkFilterNew.this, SessionPage.class);
                    startActivity(intent);
                    finish();
                }
            }
            if (position == 3) {
                Intent intent = new Intent(PublicWorkFilterNew.this, BILLSIntroduced.class);
                startActivity(intent);
                finish();
            }
            if (position == 4) {
                Intent intent = new Intent(PublicWorkFilterNew.this, BILLSDiscused.class);
                startActivity(intent);
                finish();
            }
            if (position == 5) {
                Intent intent = new Intent(PublicWorkFilterNew.this, CommiteeReports.class);
                startActivity(intent);
                finish();
            }
            if (position == 6) {
                Intent intent = new Intent(PublicWorkFilterNew.this, RulesDirections.class);
                startActivity(intent);

                finish();
            }
            if (position == 7) {
                Intent intent = new Intent(PublicWorkFilterNew.this, Notification.class);
                startActivity(intent);

                finish();
            }
            if (position == 8) {
                Intent intent = new Intent(PublicWorkFilterNew.this, NewsBulletin.class);
                startActivity(intent);
                finish();
            }
            if (position == 9) {
                Intent intent = new Intent(PublicWorkFilterNew.this, BudgetActivity.class);
                startActivity(intent);
                finish();
            }
            if (position == 10) {
                Intent intent = new Intent(PublicWorkFilterNew.this, MemberAminityServices.class);
                startActivity(intent);
                finish();
            }
            if (position == 12) {
                Intent intent = new Intent(PublicWorkFilterNew.this,GenericContactsMainList.class);
                intent.putExtra("forwardingGrievance",false);
                startActivity(intent);
                finish();
            }
            if (position == 14) {
                Intent intent = new Intent(PublicWorkFilterNew.this, eVidhanAbout.class);
                startActivity(intent);
            }
            if (position == 13) {
                Intent intent = new Intent(PublicWorkFilterNew.this, Deletion.class);
                startActivity(intent);
            }
        }
    }
     /**
      * Shows a modal progress dialog that neither back nor an outside tap can cancel; it stays up
      * until it is dismissed through the progressDialog field.
      */
     public void progress()
    {
   progressDialog=ProgressDialog.show(this, "Updating... Please wait...", "In Progress",false,false);
        progressDialog.setCancelable(false);
    }
         
     private DatePickerDialog.OnDateSetListener mDateSetListener;


     /**
      * Rearranges a dd/MM/yyyy string into dd-MM-yyyy by fixed offsets: day from 0 to 2, month
      * from 3 to 5, year from 6 to 10. It relies on exactly that ten-character layout, which the
      * zero padding in onDateSet keeps. The three parts are also printed to standard output.
      */
     private String convertServiceDate(String date) {


         String year = date.substring(6, 10);
         System.out.println("year.." + year);

         // get only the month value from the String
         String month_new = date.substring(3, 5);
         System.out.println("month.." + month_new);
         // get only the date value from the String
         String day_new = date.substring(0, 2);
         System.out.println("day.." + day_new);

         String nd = (day_new + "-" + month_new + "-" + year);
         return nd;


     }
}
