/*
 * Drives a document hub for one assembly session: the assembly id, session id and session start
 * and end dates stored in PrefStore decide the date shown in tvDisplayDate and the range allowed
 * in the date picker. Each row of the document list either starts another screen, passing that
 * date and the assembly label as extras, or fetches a PDF. A PDF fetch first offers a cached copy
 * on external storage; otherwise a worker thread resolves the file's URL through a JSON service
 * and one of the AsyncTask classes downloads it and hands it to a PDF viewer. The navigation
 * drawer shows the member's profile and leads to other screens, to the two rules documents handled
 * by load and load2, and to logout. File names and URLs are built from the shared fields
 * tvDisplayDate, assemblyID and sessionId. SetsessionEndDate must run before datePickerDialog is
 * shown or its picker is bounded, because it is what creates the dialog.
 */
package braverex.sbl.braverex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.adapter.HouseDocumentsAdapter;
import braverex.sbl.braverex.adapter.NavDrawerListAdapter;
import braverex.sbl.braverex.adapter.RulesDirectionsAdapter;
import braverex.sbl.braverex.adapter.SessionAssemblyAdapter;
import braverex.sbl.braverex.common.GetGrievanceOTP;
import braverex.sbl.braverex.common.PrefStore;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.database.RulesDirectionsCommitteeDBAdapter;
import braverex.sbl.braverex.database.SessionAssemblyDBAdapter;
import braverex.sbl.braverex.database.UpdatedDateRulesDirectionsCommitteDBAdapter;
import braverex.sbl.braverex.grievance.member.CommonUtils;
import braverex.sbl.braverex.imageloader.ImageLoader;
import braverex.sbl.braverex.model.AssemblyData;
import braverex.sbl.braverex.model.MemberInfo;
import braverex.sbl.braverex.model.NavDrawerItem;
import braverex.sbl.braverex.model.RulesDirectionsInfo;
import braverex.sbl.braverex.model.UpdatedInfo;
import braverex.sbl.braverex.onlinequestions.OnlineSubmission;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint check is silenced because files are read and written through hard-coded
 * "/sdcard/.braveRex" paths throughout the class instead of paths asked from the platform.
 */
@SuppressLint("SdCardPath")
public class SessionPage extends Activity {
	/**
	 * Toolbar-style button whose click shows datePickerDialog; the same dialog is also reachable
	 * from the action_settings menu item.
	 */
	Button calender;
	/**
	 * Replaced on every SetsessionEndDate call; its listener writes the picked date back into
	 * tvDisplayDate and new_date, so whatever dialog is current decides the next document date.
	 */
	DatePickerDialog datePickerDialog;
	/**
	 * yy, mm and dd are reused scratch values: in onCreate mm first holds a 1-based month for the
	 * text label, then a 0-based month when passed to DatePicker.init.
	 */
	private int yy;
	private int mm;
	private int dd;
	/**
	 * The display date rewritten in the service form dd-MM-yyyy by convertServiceDate, refreshed
	 * in onResume and on every date pick.
	 */
	private String new_date;
	/**
	 * Holds the selected date as dd/MM/yyyy; document intents, cached PDF names and service URLs
	 * for proceedings and briefs are all derived from this text, so its format must stay
	 * fixed-width.
	 */
	TextView tvDisplayDate;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;

	/**
	 * Length in milliseconds of the window in which a second back press exits the app.
	 */
	private static final long delay = 2000L;
	/**
	 * True only between the first back press with the drawer open and the moment mExitRunnable
	 * fires or the app exits.
	 */
	private boolean mRecentlyBackPressed = false;
	/**
	 * Set to null on the exit path in onBackPressed, which is why onDestroy checks it before use.
	 */
	private Handler mExitHandler = new Handler();
	/**
	 * Posted with the delay above; clearing the flag means a later single back press starts the
	 * two-press sequence again.
	 */
	private Runnable mExitRunnable = new Runnable() {

		@Override
		public void run() {
			mRecentlyBackPressed = false;
		}
	};

	/**
	 * Titles for the drawer rows, indexed by the title numbers used when navDrawerItems is built.
	 */
	private String[] navMenuTitles;
	/**
	 * Icon resource ids read by index while building drawer items; recycled right after, so it
	 * must not be read later.
	 */
	private TypedArray navMenuIcons;

	private ArrayList<NavDrawerItem> navDrawerItems;
	private NavDrawerListAdapter adapter;
	/**
	 * Loaded from PrefStore in onCreate and replaced when a session is picked in listDialog;
	 * appears in the calendar and rotation URLs and in their cached file names.
	 */
	private int sessionId;
	/**
	 * Same lifecycle as sessionId; concatenated with it as decimal digits to name the calendar and
	 * rotation PDFs.
	 */
	private int assemblyID;
	/**
	 * Profile of the stored member; its designation gates list rows 0, 3 and 5, and its fields
	 * fill the drawer header.
	 */
	private MemberInfo memberInfo;
	private ImageLoader imageLoader;
	private View hiddenPanel;
	AlertDialog alertDialog;
	protected String assembly = null;
	protected String session = null;
	/**
	 * Written by Download_Pdf_new as the target of the rules-document download; the other download
	 * tasks declare their own field of the same name, which shadows this one inside them.
	 */
	private File testPDFFile = null;
	/**
	 * Starts as the layout's DatePicker and is later switched to the dialog's own picker so that
	 * the min and max bounds apply to the picker the user actually sees.
	 */
	private DatePicker dpResult;
	private GetGrievanceOTP getGrievanceOTP;
	/**
	 * Persistent key-value store holding the selected assembly, session and session dates across
	 * launches.
	 */
	private PrefStore prefStore;
	/**
	 * Passed to JSONParser calls as the loading indicator and hidden by load and load2 once they
	 * have decided what to do.
	 */
	LinearLayout progressBar;
	/**
	 * pdfActualUrl, pdfActualUrlBrief, pdfActualUrlRotation and pdfActualUrlCalender receive the
	 * PDF address returned by the matching resolver Runnable, set on its worker thread.
	 */
	private String pdfActualUrl;
	private String pdfActualUrlBrief;
	private String pdfActualUrlRotation = null;
	private String pdfActualUrlCalender = null;

	public ListView list_item;

	public ListView listView2;
	TextView tv1;
	TextView tv2;
	ListView listView;
	/**
	 * Today's date as dd/MM/yyyy, captured once in onCreate before the display date is overridden;
	 * session range checks compare against this value, not the live clock.
	 */
	String CurrentDate;
	Button bottombtn;
	boolean isFirstTime = true;
	SharedPreferences appPref;
	private RulesDirectionsInfo RulesProceduresInfo;
	/**
	 * Remote address of the chosen rules document, handed to Download_Pdf_new by both the dialog's
	 * ONLINE button and the no-cache path.
	 */
	String pdfFilePath = null;
	/**
	 * Path segments of a rules-document URL; written both by load/load2 and by Download_Pdf_new,
	 * so the field is shared by the UI thread and the task's background thread.
	 */
	String fileName[];
	/**
	 * Local file-name suffix derived from the last path segments of a rules-document URL; see the
	 * naming note in load.
	 */
	private String filename;

	/**
	 * Shared parser used for the assembly session list and the member refresh; load and load2
	 * create their own instances instead.
	 */
	JSONParser jsonparser = new JSONParser();
	SessionAssemblyDBAdapter sessionassemblyDBAdapter;
	/**
	 * Evaluated once in onCreate; it gates the session list refresh, member refresh, rules fetch
	 * and Download_Pdf_new, whereas the list's PDF rows ask CommonUtils.isNetworkAvailable at
	 * click time.
	 */
	protected boolean checkInternet;
	/**
	 * correspodingFirstDate and correspodingLastDate are the stored session bounds as dd/MM/yyyy
	 * strings, read in onCreate only; listDialog works from the picked AssemblyData instead.
	 */
	String correspodingFirstDate ;
	String correspodingLastDate ;



	/**
	 * Keeps new_date matching the shown date when returning to this screen; convertServiceDate
	 * reads fixed character positions, so the label must hold a full dd/MM/yyyy value here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		new_date = convertServiceDate(tvDisplayDate.getText().toString());
	}
	
	/**
	 * Order matters: views and stored values are read first, the display date is decided, the
	 * session button is wired, then SetsessionEndDate creates the dialog before its picker is
	 * bounded, and finally the document list and drawer are built.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.session_page);
		dpResult = (DatePicker) findViewById(R.id.datePicker1);
		imageLoader = new ImageLoader(this);
		
		System.out.println("---call Session page-----");
		//createDirectory
		File folder = new File(Environment.getExternalStorageDirectory() + File.separator + ".braveRex");
		// FileOutputStream does not create missing parent folders, so both folders are made up
		// front for the downloads that write into them later.
		if (!folder.exists()) folder.mkdirs();

		// mkdirs creates any missing parent as well, so this succeeds even if the first folder
		// could not be checked yet; proceedings, briefs, calendar and rotation PDFs are cached
		// here.
		File folderProceedings = new File(Environment.getExternalStorageDirectory() + File.separator + ".braveRex/.proceedings");
		if (!folderProceedings.exists()) folderProceedings.mkdirs();

		setTitle("Home|House Documents");
		// The code below calls getDesignation and getImageUrl on this object without a null check,
		// so a member row is expected to be stored before this screen opens.
		memberInfo = new MemberInfoDbAdater(this).getMember();
		appPref = getSharedPreferences("isFirstTime", 0);
		isFirstTime = appPref.getBoolean("isFirstTime", true);
		getGrievanceOTP = new GetGrievanceOTP(this);
		prefStore = new PrefStore(SessionPage.this);
		progressBar = (LinearLayout) findViewById(R.id.progressbar_view);
		hiddenPanel = findViewById(R.id.hidden_panel);
        	tv1 = (TextView) findViewById(R.id.tv1_Assembly);
		tvDisplayDate = (TextView) findViewById(R.id.tv1_Date);
		listView2 = (ListView) findViewById(R.id.list2);
		bottombtn = (Button) findViewById(R.id.bottombtn);
		calender = (Button) findViewById(R.id.calender);

		// The dialog is assigned later in onCreate by SetsessionEndDate; clicks can only arrive
		// after onCreate returns, by which time the dialog has been built unless that setup threw.
		calender.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				datePickerDialog.show();
			}
		});

		// Network state at creation time; see the field note on which features use it.
		checkInternet = new Configuration(getApplicationContext()).haveNetworkConnection();

		// Both ids fall back to fixed defaults when nothing has been stored yet, such as on first
		// launch before any session is picked.
		sessionId = prefStore.getIntValue("session_id", 1);
		assemblyID=prefStore.getIntValue("assembly_id", 13);
		// Calendar.MONTH is 0-based, so one is added to get the calendar month for display.
		Calendar c = Calendar.getInstance();
		yy = c.get(Calendar.YEAR);
		mm = c.get(Calendar.MONTH)+1;
		dd = c.get(Calendar.DAY_OF_MONTH);
		// Zero padding keeps the label fixed-width dd/MM/yyyy: day 5 and month 3 become "05" and
		// "03", which convertServiceDate and checkDateBetweenDates depend on.
		String formattedDayOfMonth = ""+dd;
		String formattedMonth = ""+mm;
		if(mm<10){
			formattedMonth = "0"+mm;
		}
		if(dd<10){
			formattedDayOfMonth = "0"+dd;
		}
		
		tvDisplayDate.setText(formattedDayOfMonth+""+"/"+formattedMonth+"/"+yy);
		// Taken before the label is overwritten below, so CurrentDate is always today rather than
		// a session date.
		CurrentDate = tvDisplayDate.getText().toString();
		// Same keys and defaults as used later in onCreate and set by listDialog, so all readers
		// agree on the current session.
		correspodingFirstDate = prefStore.getStringValue("assembly_session_date", "09/01/2018");
		correspodingLastDate = prefStore.getStringValue("assembly_session_enddate", "12/01/2018");
		// show the last session date once the session is over, otherwise the first one
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		Date strDate = null;
		try {
			strDate = sdf.parse(correspodingLastDate);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		// The end date parses to local midnight at its start, so from 00:00 on the last day onward
		// after() is true and the session counts as over; for example at 10:00 on the end day the
		// label shows the end date.
		if (new Date().after(strDate)) {
			tvDisplayDate.setText(correspodingLastDate);
		}else{
			tvDisplayDate.setText(correspodingFirstDate);
		}




		// today's date lies within the session
		if (checkDateBetweenDates(correspodingFirstDate, correspodingLastDate, CurrentDate)){
			// Inside the inclusive session range today wins over both bounds, overriding the label
			// chosen just above.
			tvDisplayDate.setText(CurrentDate);
			final Calendar c1 = Calendar.getInstance();
			yy = c1.get(Calendar.YEAR);
			// Here the month stays 0-based because DatePicker.init takes Calendar-style months,
			// unlike the 1-based value used for the label.
			mm = c1.get(Calendar.MONTH);
			dd = c1.get(Calendar.DAY_OF_MONTH);
			// This moves the layout's picker, not the dialog's; the dialog picker gets the same
			// treatment after it is built below.
			dpResult.init(yy, mm, dd, null);
		}
		tv1 = (TextView) findViewById(R.id.tv1_Assembly);
		// This exact text is forwarded as the "assembly" extra by the document rows, so changing
		// its wording changes what the opened screens receive.
		tv1.setText(" HP Assembly : " + assemblyID+"  " + "Session : " + sessionId);
		sessionassemblyDBAdapter = new SessionAssemblyDBAdapter(SessionPage.this);
		try {
			// Reads the locally stored assembly sessions; an empty result means they have not been
			// fetched yet.
			final ArrayList<AssemblyData> getAssemblySessionCol =
					sessionassemblyDBAdapter.getassemblysessionGroups();
			if (getAssemblySessionCol.size()==0){
				// Starts fetching the session list with progressBar as indicator; the result is
				// not used directly here, which is why the click handler below queries the table
				// again.
				jsonparser.AssemblySessionList(SessionPage.this,ServiceURLs.GetAssemblySessionList(),progressBar );
				// Re-reading at click time lets rows stored after onCreate show up, and the toast
				// covers the case where the fetch has not finished or failed.
				bottombtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							final ArrayList<AssemblyData> getAssemblySessionCol =
									sessionassemblyDBAdapter.getassemblysessionGroups();

							if (getAssemblySessionCol.size() != 0){
								listDialog("Select Assembly Session", getAssemblySessionCol);

							}else{
								Toast.makeText(SessionPage.this, "Please Wait",Toast.LENGTH_SHORT).show();

							}
						} catch (Exception e) {
							e.printStackTrace();
						}


					}
				});

			}else{
				// With rows already present, the list read here is captured and shown on every
				// click; listDialog itself also starts a refresh when online.
				bottombtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listDialog("Select Assembly Session", getAssemblySessionCol);


					}
				});


			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// initial calendar parameters
		try {
			SetSessionDate(prefStore.getStringValue("assembly_session_date", "09/01/2018"));
			//set Session end date
			SetsessionEndDate(prefStore.getStringValue("assembly_session_enddate", "12/01/2018"));

			// The first SetsessionEndDate call above builds a dialog opening on the end date; this
			// parse decides whether a second call replaces it with one opening on the start date
			// instead.
			SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
			Date strDate1 = null;
			try {
				strDate1 = sdf1.parse(prefStore.getStringValue("assembly_session_enddate", "12/01/2018"));
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			// Same rule as for the label: a session whose end day has begun opens on its end date,
			// any other session on its start date.
			if (new Date().after(strDate1)) {
				SetsessionEndDate( prefStore.getStringValue("assembly_session_enddate", "12/01/2018"));

			}else{
				SetsessionEndDate( prefStore.getStringValue("assembly_session_date", "09/01/2018"));
			}

			// SetsessionEndDate has just replaced the dialog, so the picker must be fetched from
			// the new instance for the bounds below to take effect.
			dpResult = datePickerDialog.getDatePicker();
			// Both bounds are local-midnight instants, from getMinDate and getMaxDate, for the
			// stored start and end dates.
			long minMillis = getMinDate( prefStore.getStringValue("assembly_session_date", "09/01/2018"));
			long maxMillis =getMaxDate( prefStore.getStringValue("assembly_session_enddate", "12/01/2018"));
			Log.v("Millis",""+minMillis);

			// Both branches apply the same bounds; only an in-session date also moves the picker
			// to today, otherwise it keeps the dialog's opening date.
			if (checkDateBetweenDates(correspodingFirstDate, correspodingLastDate, CurrentDate)){
				//set the minimum and the max date
				dpResult.setMinDate(minMillis);
				// The maximum is midnight at the start of the last day, as built by getMaxDate.
				dpResult.setMaxDate(maxMillis);
				final Calendar c1 = Calendar.getInstance();
				yy = c1.get(Calendar.YEAR);
				mm = c1.get(Calendar.MONTH);
				dd = c1.get(Calendar.DAY_OF_MONTH);

				dpResult.init(yy, mm, dd, null);

			}else{
				//set the minimum and the max date
				dpResult.setMinDate(minMillis);
				// Any exception in this block skips the rest of it, leaving whatever dialog and
				// bounds were set before the failure.
				dpResult.setMaxDate(maxMillis);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		listView = (ListView) findViewById(R.id.list);

		// Row positions handled below follow the order of the string array R.array.values, so
		// reordering that array changes which action each row triggers.
		HouseDocumentsAdapter adapter3 = new HouseDocumentsAdapter(this, getResources().getStringArray(R.array.values));
		listView.setAdapter(adapter3);
		// One listener dispatches on the row index: rows 0 to 5 and 7 open other screens, rows 6
		// and 8 fetch dated proceedings and briefs, and rows 9 and 10 fetch per-session calendar
		// and rotation PDFs.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The designation must equal this string exactly, case included; any other
				// designation only sees the toast.
				if (position == 0) {
					if (memberInfo.getDesignation().equals("Member Legislative Assembly")) {
						Intent intent = new Intent(SessionPage.this, OnlineSubmission.class);
						intent.putExtra("assembly", tv1.getText().toString());
						startActivity(intent);
					} else {
						Toast.makeText(getApplicationContext(), "ONLY MLA's CAN SEND QUESTIONS/NOTICES", Toast.LENGTH_SHORT).show();
					}

				}
				// Each screen receives the display date under both "Setlected_date" and
				// "datepass", plus the assembly label; keep the key spellings, since the receiving
				// screens look them up by these names.
				if (position == 1) {
					Intent intent = new Intent(SessionPage.this, ListOfBussiness.class);
					intent.putExtra("Setlected_date", tvDisplayDate.getText().toString());
					intent.putExtra("assembly", tv1.getText().toString());
					intent.putExtra("datepass", tvDisplayDate.getText().toString());
					// The static flag on ListOfBussiness is reset before launch so that screen
					// starts with it false regardless of its last value.
					ListOfBussiness.islaid = false; 
					startActivity(intent);

				}
				// Open to every designation, unlike rows 3 and 5, which exclude "Speaker".
				if (position == 2) {
					Intent intent = new Intent(SessionPage.this, StarredQuestions.class);
					intent.putExtra("Setlected_date", tvDisplayDate.getText().toString());
					intent.putExtra("assembly", tv1.getText().toString());
					intent.putExtra("datepass", tvDisplayDate.getText().toString());
					startActivity(intent);

				}
				// Only the exact designation "Speaker" is refused here; every other member can
				// open the personal list.
				if (position == 3) {
					if (memberInfo.getDesignation().equals("Speaker")) {
						Toast.makeText(getApplicationContext(), "NOT APPLICABLE FOR THIS USER", Toast.LENGTH_SHORT).show();
					} else {
						Intent intent = new Intent(SessionPage.this, MyStarredQuestions.class);
						intent.putExtra("Setlected_date", tvDisplayDate.getText().toString());
						intent.putExtra("assembly", tv1.getText().toString());
						intent.putExtra("datepass", tvDisplayDate.getText().toString());
						startActivity(intent);
					}

				}
				if (position == 4) {
					Intent intent = new Intent(SessionPage.this, UnstarredQuestions.class);
					intent.putExtra("Setlected_date", tvDisplayDate.getText().toString());
					intent.putExtra("assembly", tv1.getText().toString());
					intent.putExtra("datepass", tvDisplayDate.getText().toString());
					startActivity(intent);
				}

				// Same gating as row 3, applied to the unstarred list.
				if (position == 5) {
					if (memberInfo.getDesignation().equals("Speaker")) {
						Toast.makeText(getApplicationContext(), "NOT APPLICABLE FOR THIS USER", Toast.LENGTH_SHORT).show();
					} else {
						Intent intent = new Intent(SessionPage.this, MyUnstarredQuestions.class);
						intent.putExtra("Setlected_date", tvDisplayDate.getText().toString());
						intent.putExtra("assembly", tv1.getText().toString());
						intent.putExtra("datepass", tvDisplayDate.getText().toString());
						startActivity(intent);
					}
				}

				// Proceedings are cached per date: the label "DD/MM/YYYY" maps to "DD-MM-YYYY"
				// plus "H.pdf" in the proceedings folder, the same name Download_Pdf writes for a
				// dated download.
				if (position == 6) {
					try {
						final File testPDFFile = new File("/sdcard/.braveRex/.proceedings/" + convertServiceDate(tvDisplayDate.getText().toString()) + "H.pdf");
						// A cached file offers three choices: open it offline, delete it, or fetch
						// a fresh copy online, which overwrites the same file.
						if (testPDFFile.exists()) {
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SessionPage.this);
							alertDialogBuilder.setTitle("Fetch Documents From...!");
							alertDialogBuilder.setPositiveButton("OFFLINE", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {

									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
										Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
										Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
										pdfIntent.setDataAndType(pdfURI, "application/pdf");
										// The read grant lets the external viewer open the content
										// URI; without it the viewer cannot read the file.
										pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
										pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
										try {
											startActivity(pdfIntent);
										} catch (ActivityNotFoundException e) {
											Toast.makeText(SessionPage.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
										}
									} else {
										// Before N a plain file URI is accepted by other apps, so
										// no provider or grant is needed.
										Uri path = Uri.fromFile(testPDFFile);
										Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
										pdfIntent.setDataAndType(path, "application/pdf");
										pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										try {
											startActivity(pdfIntent);
										} catch (ActivityNotFoundException e) {
											Toast.makeText(SessionPage.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
										}
									}
								}
							}).setNeutralButton("DELETE", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// The result of delete is ignored, so the toast appears even
									// if the file could not be removed.
									testPDFFile.delete();
									Toast.makeText(SessionPage.this, "Document has been Deleted.", Toast.LENGTH_SHORT).show();
								}
							}).setNegativeButton("ONLINE", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									try {
										// Connectivity is checked at click time here rather than
										// relying on the flag taken in onCreate.
										if (CommonUtils.isNetworkAvailable(SessionPage.this)) {
											String getPdfUrl = ServiceURLs.GetHouseProceedingPDFByDate() + convertServiceDate(tvDisplayDate.getText().toString());
											// The URL lookup does network I/O, which Android
											// forbids on the main thread, so it runs on a new
											// Thread; the resolver then starts the download
											// itself.
											SessionPage.GetPdfUrlTask getPdfUrlTask = new SessionPage.GetPdfUrlTask(getPdfUrl);
											Thread threadGetPdfUrl = new Thread(getPdfUrlTask);
											threadGetPdfUrl.start();
										} else {
											Toast.makeText(SessionPage.this, "No Connection Available", Toast.LENGTH_LONG).show();
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}).show();
						} else {
							// Without a cached file the app goes straight to the online path, and
							// the same connectivity rule applies.
							try {
								if (CommonUtils.isNetworkAvailable(SessionPage.this)) {
									String getPdfUrl = ServiceURLs.GetHouseProceedingPDFByDate() + convertServiceDate(tvDisplayDate.getText().toString());
									SessionPage.GetPdfUrlTask getPdfUrlTask = new SessionPage.GetPdfUrlTask(getPdfUrl);
									Thread threadGetPdfUrl = new Thread(getPdfUrlTask);
									threadGetPdfUrl.start();
								} else {
									Toast.makeText(SessionPage.this, "No Connection Available", Toast.LENGTH_LONG).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} catch (Exception e) {
					}
				}
				// Opens the member's own proceedings screen with the same extras as the question
				// screens.
				if (position == 7) {
					Intent intent = new Intent(SessionPage.this, MyHouseProceedingsNew.class);
					intent.putExtra("Setlected_date", tvDisplayDate.getText().toString());
					intent.putExtra("assembly", tv1.getText().toString());
					intent.putExtra("datepass", tvDisplayDate.getText().toString());
					startActivity(intent);
				}
				// Briefs follow the proceedings scheme with the suffix "B.pdf", matching the name
				// Download_PdfBrief writes for a dated download.
				if (position == 8) {
					try {
						final File testPDFFile = new File("/sdcard/.braveRex/.proceedings/" + convertServiceDate(tvDisplayDate.getText().toString()) + "B.pdf");
						if (testPDFFile.exists()) {
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SessionPage.this);
							alertDialogBuilder.setTitle("Fetch Documents From...!");
							alertDialogBuilder.setPositiveButton("OFFLINE", new DialogInterface.OnClickListener() {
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
											Toast.makeText(SessionPage.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
										}
									} else {
										Uri path = Uri.fromFile(testPDFFile);
										Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
										pdfIntent.setDataAndType(path, "application/pdf");
										pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										try {
											startActivity(pdfIntent);
										} catch (ActivityNotFoundException e) {
											Toast.makeText(SessionPage.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
										}
									}
								}
							}).setNeutralButton("DELETE", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									testPDFFile.delete();
									Toast.makeText(SessionPage.this, "Document has been Deleted.", Toast.LENGTH_SHORT).show();
								}
							}).setNegativeButton("ONLINE", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									try {
										if (CommonUtils.isNetworkAvailable(SessionPage.this)) {
											// The brief URL is the service base plus the
											// dd-MM-yyyy date, resolved by GetPdfUrlTaskBrief.
											String getPdfUrl =  ServiceURLs.GetBriefOfProceedingPDFByDate() + convertServiceDate(tvDisplayDate.getText().toString());
											SessionPage.GetPdfUrlTaskBrief getPdfUrlTaskBrief = new SessionPage.GetPdfUrlTaskBrief(getPdfUrl);
											Thread threadGetPdfUrl = new Thread(getPdfUrlTaskBrief);
											threadGetPdfUrl.start();
										} else {
											Toast.makeText(SessionPage.this, "No Connection Available", Toast.LENGTH_LONG).show();
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}).show();
						} else {
							try {
								if (CommonUtils.isNetworkAvailable(SessionPage.this)) {
									String getPdfUrl = ServiceURLs.GetBriefOfProceedingPDFByDate()  + convertServiceDate(tvDisplayDate.getText().toString());
									SessionPage.GetPdfUrlTaskBrief getPdfUrlTaskBrief = new SessionPage.GetPdfUrlTaskBrief(getPdfUrl);
									Thread threadGetPdfUrl = new Thread(getPdfUrlTaskBrief);
									threadGetPdfUrl.start();
								} else {
									Toast.makeText(SessionPage.this, "No Connection Available", Toast.LENGTH_LONG).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} catch (Exception e) {
					}
				}

				// Calendar and rotation files are keyed by session, not date: assembly 4 and
				// session 7 concatenate to "47Calender.pdf", the same name Download_Pdf uses when
				// its flag is true.
				if (position == 9) {
					try {
						final File testPDFFile = new File("/sdcard/.braveRex/.proceedings/" + assemblyID + sessionId + "Calender.pdf");
						if (testPDFFile.exists()) {
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SessionPage.this);
							alertDialogBuilder.setTitle("Fetch Documents From...!");
							alertDialogBuilder.setPositiveButton("OFFLINE", new DialogInterface.OnClickListener() {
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
											Toast.makeText(SessionPage.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
										}
									} else {
										Uri path = Uri.fromFile(testPDFFile);
										Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
										pdfIntent.setDataAndType(path, "application/pdf");
										pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										try {
											startActivity(pdfIntent);
										} catch (ActivityNotFoundException e) {
											Toast.makeText(SessionPage.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
										}
									}
								}
							}).setNeutralButton("DELETE", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									testPDFFile.delete();
									Toast.makeText(SessionPage.this, "Document has been Deleted.", Toast.LENGTH_SHORT).show();
								}
							}).setNegativeButton("ONLINE", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									try {
										if (CommonUtils.isNetworkAvailable(SessionPage.this)) {
											// The calendar URL appends assembly id, session id and
											// the member code as path segments, so the document is
											// requested for this member.
											String getPdfUrl =  ServiceURLs.GetProvisionalCalender() + "/" +  assemblyID+"/"+sessionId+"/"+memberInfo.getMemberCode();
											System.out.println("--getPdfUrl--"+getPdfUrl);
											SessionPage.GetPdfUrlTaskProvCalender getPdfUrlTask = new SessionPage.GetPdfUrlTaskProvCalender(getPdfUrl);
											Thread threadGetPdfUrl = new Thread(getPdfUrlTask);
											threadGetPdfUrl.start();
										} else {
											Toast.makeText(SessionPage.this, "No Connection Available", Toast.LENGTH_LONG).show();
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}).show();
						} else {
							try {
								if (CommonUtils.isNetworkAvailable(SessionPage.this)) {
									String getPdfUrl =  ServiceURLs.GetProvisionalCalender() + "/" +  assemblyID+"/"+sessionId+"/"+memberInfo.getMemberCode();
									SessionPage.GetPdfUrlTaskProvCalender getPdfUrlTask = new SessionPage.GetPdfUrlTaskProvCalender(getPdfUrl);
									Thread threadGetPdfUrl = new Thread(getPdfUrlTask);
									threadGetPdfUrl.start();
								} else {
									Toast.makeText(SessionPage.this, "No Connection Available", Toast.LENGTH_LONG).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} catch (Exception e) {
					}
				}

				// Rotation files use "Rotation.pdf" after the concatenated ids, matching
				// Download_PdfBrief with its flag set to true.
				if (position == 10) {
					try {
						final File testPDFFile = new File("/sdcard/.braveRex/.proceedings/" + assemblyID + sessionId + "Rotation.pdf");
						if (testPDFFile.exists()) {
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SessionPage.this);
							alertDialogBuilder.setTitle("Fetch Documents From...!");
							alertDialogBuilder.setPositiveButton("OFFLINE", new DialogInterface.OnClickListener() {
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
											Toast.makeText(SessionPage.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
										}
									} else {
										Uri path = Uri.fromFile(testPDFFile);
										Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
										pdfIntent.setDataAndType(path, "application/pdf");
										pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										try {
											startActivity(pdfIntent);
										} catch (ActivityNotFoundException e) {
											Toast.makeText(SessionPage.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
										}
									}
								}
							}).setNeutralButton("DELETE", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									testPDFFile.delete();
									Toast.makeText(SessionPage.this, "Document has been Deleted.", Toast.LENGTH_SHORT).show();
								}
							}).setNegativeButton("ONLINE", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									try {
										if (CommonUtils.isNetworkAvailable(SessionPage.this)) {
											// Unlike the calendar URL, the rotation URL carries
											// only the assembly and session ids, not the member
											// code.
											String getPdfUrl =  ServiceURLs.GetRotationMinister() + "/" +  assemblyID+"/"+sessionId;
											SessionPage.GetPdfUrlTaskRotation getPdfUrlTask = new SessionPage.GetPdfUrlTaskRotation(getPdfUrl);
											Thread threadGetPdfUrl = new Thread(getPdfUrlTask);
											threadGetPdfUrl.start();
										} else {
											Toast.makeText(SessionPage.this, "No Connection Available", Toast.LENGTH_LONG).show();
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}).show();
						} else {
							try {
								if (CommonUtils.isNetworkAvailable(SessionPage.this)) {
									String getPdfUrl =  ServiceURLs.GetRotationMinister() + "/" +  assemblyID+"/"+sessionId;
									SessionPage.GetPdfUrlTaskRotation getPdfUrlTask = new SessionPage.GetPdfUrlTaskRotation(getPdfUrl);
									Thread threadGetPdfUrl = new Thread(getPdfUrlTask);
									threadGetPdfUrl.start();
								} else {
									Toast.makeText(SessionPage.this, "No Connection Available", Toast.LENGTH_LONG).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} catch (Exception e) {
					}
				}
			}
		});

		
	

		// Drawer titles and icons come from parallel resource arrays but are paired by explicit
		// indices below, not by position.
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
		// The header is added before setAdapter, which older ListView versions require; it
		// occupies list position 0, so every drawer item sits one position lower than its index in
		// navDrawerItems.
		View header = getLayoutInflater().inflate(R.layout.header, null);
		mDrawerList.addHeaderView(header);
		TextView name = (TextView) header.findViewById(R.id.name);
		TextView designation = (TextView) header.findViewById(R.id.desig);
		TextView email = (TextView) header.findViewById(R.id.email);
		TextView phone = (TextView) header.findViewById(R.id.phone);
		TextView aadharId = (TextView) header.findViewById(R.id.aadharid);
		ImageView circleView = (ImageView) header.findViewById(R.id.circleView);
		TextView constituency = (TextView) header.findViewById(R.id.constituency);
		// Tapping the profile picture refreshes the member's details from the service when the
		// connection was up at creation time; the request is keyed by constituency code.
		circleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkInternet) {
					jsonparser.Refreshmember(SessionPage.this, ServiceURLs.URL_MEMBER_DETAILS() + "/" + memberInfo.getConstutuencyCode(),progressBar);
				}
			}
		});
		// An empty image URL falls back to the bundled placeholder drawable instead of starting
		// the image loader.
		if (!memberInfo.getImageUrl().isEmpty()) {
			imageLoader.DisplayCircleImage(memberInfo.getImageUrl(), circleView, null, null, false);
		} else {
			Bitmap defaultPic = BitmapFactory.decodeResource(getResources(), R.drawable.imageless);
			circleView.setImageBitmap(defaultPic);
		}
		name.setText(memberInfo.getName());
		designation.setText(memberInfo.getDesignation() + ",H.P. Vidhan Sabha");
		email.setText(memberInfo.getEmail());
		phone.setText(memberInfo.getMobile());
		aadharId.setText(memberInfo.getAadharID());
		constituency.setText(memberInfo.getConstituencyName());

		navDrawerItems = new ArrayList<NavDrawerItem>();
		// With the header at position 0, item k appears at drawer position k+1; the title indices
		// skip 18, so positions 1 to 18 show titles 0 to 17 and positions 19 and 20 show titles 19
		// and 20.
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons.getResourceId(2, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1)));
		// Icons are picked by explicit index, not in order, and some icons are reused by several
		// items.
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons.getResourceId(20, -1)));

		navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(17, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[6], navMenuIcons.getResourceId(5, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[7], navMenuIcons.getResourceId(15, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[8], navMenuIcons.getResourceId(6, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[9], navMenuIcons.getResourceId(18, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[10], navMenuIcons.getResourceId(5, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[11], navMenuIcons.getResourceId(16, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[12], navMenuIcons.getResourceId(7, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[13], navMenuIcons.getResourceId(14, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[14], navMenuIcons.getResourceId(9, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[15], navMenuIcons.getResourceId(12, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[16], navMenuIcons.getResourceId(13, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[17], navMenuIcons.getResourceId(13, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[19], navMenuIcons.getResourceId(16, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[20], navMenuIcons.getResourceId(9, -1)));

		// TypedArray instances must be recycled after use; after this line navMenuIcons must not
		// be read again.
		navMenuIcons.recycle();

		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
		adapter = new NavDrawerListAdapter(getApplicationContext(), navDrawerItems);
		mDrawerList.setAdapter(adapter);

		// Enables the action-bar home button that ActionBarDrawerToggle uses to open and close the
		// drawer.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		
		// The title flips between the full page name and "Home" with the drawer state, and
		// invalidateOptionsMenu reruns onPrepareOptionsMenu so the date item hides while the
		// drawer is open.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer, R.string.app_name, R.string.app_name) {
			public void onDrawerClosed(View view) {
				getActionBar().setTitle("Home|House Documents");
				invalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {
				getActionBar().setTitle("Home");
				invalidateOptionsMenu();
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// The static AppConst.userComingFirstTime flag makes the drawer open automatically; drawer
		// navigation clears it and the first exit press sets it again.
		if (!mDrawerLayout.isDrawerOpen(Gravity.START) && AppConst.userComingFirstTime) {
			mDrawerLayout.openDrawer(mDrawerList);
			setTitle("Home");
		} else {
			mDrawerLayout.closeDrawer(mDrawerList);
		}

	}

	private void SetSessionDate(String stringValue) {
		
	}

	/**
	 * Reads fixed character positions, day at 0-1, month at 3-4 and year at 6-9, so "DD/MM/YYYY"
	 * becomes "DD-MM-YYYY"; a string shorter than ten characters throws
	 * StringIndexOutOfBoundsException, and the separators are never checked.
	 */
	private String convertServiceDate(String date) {
		String nd;
		String year = date.substring(6,10);
		System.out.println("year.." +year);
		String month_new = date.substring(3,5);
		System.out.println("month.." +month_new);
		String day_new = date.substring(0,2);
		System.out.println("day.." +day_new);
		nd=day_new+"-"+month_new+"-"+year;
		return nd;
	}

	/**
	 * Accepts null and only prints close failures; the download tasks call it in finally blocks
	 * after the streams may already be closed, which Closeable allows as a no-op.
	 */
	private static void closeQuietly(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The exit path in onBackPressed nulls the handler, hence the check before removing the
	 * pending reset.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mExitHandler != null) {
			mExitHandler.removeCallbacks(mExitRunnable);
		}
	}

	/**
	 * Back presses move through three states: a closed drawer is opened; with the drawer open the
	 * first press arms a two-second exit window; a second press inside that window exits.
	 */
	@Override
	public void onBackPressed() {
		if (mRecentlyBackPressed) {
			// The pending reset is removed and the handler dropped before leaving, so the delayed
			// Runnable does not fire after exit.
			mExitHandler.removeCallbacks(mExitRunnable);
			mExitHandler = null;
			super.onBackPressed();

			// After finishing, the launcher's home screen is brought up, so the user lands on the
			// home screen rather than on an earlier activity of this app.
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
		} else {
			if (!mDrawerLayout.isDrawerOpen(Gravity.START)) {
				mDrawerLayout.openDrawer(mDrawerList);
			} else {
				// While the flag is set, the next press takes the exit branch above; mExitRunnable
				// clears it after the delay.
				mRecentlyBackPressed = true;
				Toast.makeText(this, "Press Again To Exit", Toast.LENGTH_SHORT).show();
				mExitHandler.postDelayed(mExitRunnable, delay);
				// Set so that the drawer opens automatically the next time this screen is created.
				AppConst.userComingFirstTime = true;
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main2, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Called again whenever the drawer toggle invalidates the menu: the date item is shown
		// only with the drawer closed, and action_settings1 is never shown.
		boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);

		menu.findItem(R.id.action_settings).setVisible(!drawerOpen);
		menu.findItem(R.id.action_settings1).setVisible(false);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The toggle consumes home-button presses first; other items fall through to the switch.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		switch (item.getItemId()) {
		case R.id.action_settings:
			// The menu item opens the same dialog as the calender button, so it also depends on
			// the dialog built in onCreate.
			datePickerDialog.show();
			break;

	

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	/**
	 * Forwarding configuration changes lets the drawer toggle refresh its indicator for the new
	 * configuration.
	 */
	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Positions count the header as 0; positions 0, 1 and 6 have no branch and do nothing, and
	 * most navigation branches finish this activity so it leaves the back stack.
	 */
	private class SlideMenuClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Bundle bundle = new Bundle();
			bundle.putInt("position", position);
			// Position 2 is this screen, so it only closes the drawer.
			if (position == 2) {
				AppConst.userComingFirstTime = false;
				mDrawerLayout.closeDrawer(mDrawerList);
			}
			if (position == 3) {
				Intent intent = new Intent(SessionPage.this, BILLSIntroduced.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				// finish is called after startActivity, so back from the new screen does not
				// return here.
				finish();
			}
			if (position == 4) {
				Intent intent = new Intent(SessionPage.this, BILLSDiscused.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				finish();
			}
			if (position == 5) {
				Intent intent = new Intent(SessionPage.this, CommiteeReports.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				finish();
			}
			if (position == 7) {
				Intent intent = new Intent(SessionPage.this, MeetingAgendaDirections.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;

				finish();
			}
			// The two rules entries open different rows of the same table: position 8 uses load2,
			// which reads row 1, and position 9 uses load, which reads row 0.
			if (position == 8) {
				load2();
			}
			if (position == 9) {
				load();
			}
			if (position == 10) {
				Intent intent = new Intent(SessionPage.this, RulesDirections.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				finish();
			}
			if (position == 11) {
				Intent intent = new Intent(SessionPage.this, Notification.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				finish();
			}
			if (position == 12) {
				Intent intent = new Intent(SessionPage.this, NewsBulletin.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				finish();
			}
			if (position == 13) {
				Intent intent = new Intent(SessionPage.this, BudgetActivity.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				finish();
			}
			if (position == 14) {
				Intent intent = new Intent(SessionPage.this, MemberAminityServices.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				finish();
			}

			if (position == 15) {
				Intent intent = new Intent(SessionPage.this, GenericContactsMainList.class);
				intent.putExtra("forwardingGrievance", false);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				finish();
			}
			// Deletion and the about screen are opened without finish, so back returns to this
			// screen.
			if (position == 16) {
				Intent intent = new Intent(SessionPage.this, Deletion.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
			}
			if (position == 17) {
				Intent intent = new Intent(SessionPage.this, eVidhanAbout.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
			}
			// Position 19 starts the grievance OTP flow through GetGrievanceOTP instead of opening
			// a screen here.
			if (position == 19) {
				getGrievanceOTP.onContinue();
			}
			if (position == 20) {
				startActivity(new Intent(SessionPage.this, MyContactList.class));
				AppConst.userComingFirstTime = false;
				finish();
			}
			// Logout opens the login screen and stores "isloggedin" as false; these if blocks test
			// a single position, so branch order does not matter.
			if (position == 18) {
				Intent intent = new Intent(SessionPage.this, Login.class);
				startActivity(intent);
				prefStore.setBooleanValue("isloggedin", false);
				finish();
				AppConst.userComingFirstTime = false;
			}
		}
	}

	// set Session end date
	public void SetsessionEndDate(final String SessionEndDate) {
		// Despite its name, this builds a fresh DatePickerDialog that opens on the given
		// dd/MM/yyyy date; callers pass either the start or the end date, and the new dialog
		// replaces the field.
		String[] arrDateElements = SessionEndDate.split("/");
		// parts[2] is the year and parts[0] the day; a string with fewer than three parts throws
		// ArrayIndexOutOfBoundsException and a non-numeric part throws NumberFormatException.
		final int cYear = Integer.parseInt(arrDateElements[2]);
		// Subtracting one turns the calendar month into the 0-based month DatePickerDialog
		// expects.
		final int cMonth = Integer.parseInt(arrDateElements[1]) - 1;
		final int cDay = Integer.parseInt(arrDateElements[0]);
		// date picker dialog
		DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
			// The picker reports a 0-based month, so monthOfYear 2 becomes 3 and is padded to
			// "03", giving the same fixed-width label format as in onCreate.
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				monthOfYear += 1;
				String formattedDayOfMonth = ""+dayOfMonth;
				String formattedMonth = ""+monthOfYear;
				if(monthOfYear<10){
					formattedMonth = "0"+monthOfYear;
				}
				if(dayOfMonth<10){
					formattedDayOfMonth = "0"+dayOfMonth;
				}
				tvDisplayDate.setText(formattedDayOfMonth + "/" + formattedMonth + "/" + year);

				 // Recomputed immediately so new_date never lags behind a picked date.
				 new_date = convertServiceDate(tvDisplayDate.getText().toString());
			}
		};

		// Callers must re-fetch the picker from this new dialog before setting bounds, since the
		// previous dialog's picker no longer belongs to datePickerDialog.
		this.datePickerDialog = new DatePickerDialog(this, dateListener, cYear, cMonth, cDay);

	}

	// dd/MM/yyyy date to millis at midnight, used as the minimum selectable date
	public long getMinDate(String dateString){
		String[] arrDateElements = dateString.split("/");
		final int cYear = Integer.parseInt(arrDateElements[2]);
		final int cMonth = Integer.parseInt(arrDateElements[1]) - 1;
		final int cDay = Integer.parseInt(arrDateElements[0]);
//minimum date
		GregorianCalendar minDate = new GregorianCalendar(cYear, cMonth, cDay, 0, 0);
		// GregorianCalendar uses the default time zone, so the result is local midnight at the
		// start of the given day.
		return minDate.getTimeInMillis();
	}


	/**
	 * Same computation as getMinDate; the maximum is therefore midnight at the start of the given
	 * day, not its end.
	 */
	public long getMaxDate(String dateString){
		String[] arrDateElements = dateString.split("/");
		final int cYear = Integer.parseInt(arrDateElements[2]);
		final int cMonth = Integer.parseInt(arrDateElements[1]) - 1;
		final int cDay = Integer.parseInt(arrDateElements[0]);
//max date
		GregorianCalendar maxDate = new GregorianCalendar(cYear, cMonth, cDay, 0, 0);
		return maxDate.getTimeInMillis();
	}


	/**
	 * All three dates are built at local midnight, so the check compares whole days and is
	 * inclusive at both ends: a current date equal to the end date gives compareTo 0 and counts as
	 * inside; a start later than the end never matches.
	 */
	public Boolean checkDateBetweenDates(String assemblySessionDate,String assemblySessionEndDate,String currentDate){
		Boolean isWithinRange = false;

		//first date
		String[] arrDateElements = assemblySessionDate.split("/");
		final int cYear = Integer.parseInt(arrDateElements[2]);
		final int cMonth = Integer.parseInt(arrDateElements[1]) - 1;
		final int cDay = Integer.parseInt(arrDateElements[0]);


		Calendar firsDt = new GregorianCalendar(cYear, cMonth, cDay, 0, 0);

		//last date
		arrDateElements = assemblySessionEndDate.split("/");
		final int eYear = Integer.parseInt(arrDateElements[2]);
		final int eMonth = Integer.parseInt(arrDateElements[1]) - 1;
		final int eDay = Integer.parseInt(arrDateElements[0]);


		Calendar lastDt = new GregorianCalendar(eYear, eMonth, eDay, 0, 0);


		//current date
		arrDateElements = currentDate.split("/");
		final int curYear = Integer.parseInt(arrDateElements[2]);
		final int curMonth = Integer.parseInt(arrDateElements[1]) - 1;
		final int curDay = Integer.parseInt(arrDateElements[0]);


		Calendar currentDt = new GregorianCalendar(curYear, curMonth, curDay, 0, 0);

		Date fDate = firsDt.getTime();
		Date lDate = lastDt.getTime();
		Date curDate = currentDt.getTime();

		// The else branch restates the default false, so the result is true only when both
		// comparisons pass.
		if(curDate.compareTo(fDate) >= 0 && curDate.compareTo(lDate) <= 0){
			isWithinRange = true;
		}else{
			isWithinRange = false;
		}


		return isWithinRange;

	}


	/**
	 * Shows the given sessions in a dialog and applies the picked one: its ids and dates are
	 * stored in PrefStore, the label is updated, and the display date and date picker are reset by
	 * the same rules as in onCreate.
	 */
	public void listDialog(String header, final ArrayList<AssemblyData> getAssemblySessionCol) {
		// The refresh runs in the background and does not change the list passed in, so newly
		// fetched rows appear only the next time the list is read.
		if (checkInternet) {
			jsonparser.AssemblySessionList(SessionPage.this, ServiceURLs.GetAssemblySessionList(), progressBar);
		}
		AlertDialog.Builder builder;
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.filter_list_layout_dialog, null);
		TextView dialog_header = (TextView) layout.findViewById(R.id.dialog_header);
		list_item = (ListView) layout.findViewById(R.id.list_item);
		ArrayList<String> year_list = new ArrayList<String>();
		for (int i = 0; i < getAssemblySessionCol.size(); i++) {
			year_list.add(getAssemblySessionCol.get(i).getSessionDate());
		}
		SessionAssemblyAdapter assemblysessionAdapter = new SessionAssemblyAdapter(SessionPage.this, getAssemblySessionCol);
		list_item.setAdapter(assemblysessionAdapter);
		adapter.notifyDataSetChanged();
		dialog_header.setText(header);
		builder = new AlertDialog.Builder(SessionPage.this);
		builder.setView(layout);
		// Kept in a field so the item handler below can dismiss the dialog after a successful
		// pick.
		alertDialog = builder.create();
		alertDialog.show();
		// Every step below runs inside one try block; if any step throws, the rest is skipped and
		// the dialog stays open.
		list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					AssemblyData assemblyData = (AssemblyData) parent.getItemAtPosition(position);
					// Persisting all four values first means a later onCreate starts on the same
					// session.
					prefStore.setIntValue("session_id", assemblyData.getSessionID());
					prefStore.setIntValue("assembly_id",assemblyData.getAssemblyId());
					prefStore.setStringValue("assembly_session_date", assemblyData.getSessionDate());
					prefStore.setStringValue("assembly_session_enddate", assemblyData.getSessionEndDate());
					// Read back from the store, so the fields match exactly what was saved.
					sessionId=prefStore.getIntValue("session_id", 1);
					assemblyID=prefStore.getIntValue("assembly_id", 13);
					tv1.setText(" HP Assembly : " + String.valueOf(assemblyData.getAssemblyId()) + "  " + "Session : " + String.valueOf(assemblyData.getSessionID()));
					//set Session date
					SetSessionDate(assemblyData.getSessionDate());
					//set Session end date
					SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
					Date strDate = null;
					try {
						strDate = sdf.parse(assemblyData.getSessionEndDate());
					} catch (ParseException e1) {
						e1.printStackTrace();
					}

					// An end date that has begun shows and opens on the end date, otherwise on the
					// start date, as in onCreate.
					if (new Date().after(strDate)) {
						tvDisplayDate.setText(assemblyData.getSessionEndDate());
						// The rebuilt dialog's opening date matches the label chosen on the line
						// above.
						SetsessionEndDate(assemblyData.getSessionEndDate());

					}else{
						tvDisplayDate.setText(assemblyData.getSessionDate());
						SetsessionEndDate(assemblyData.getSessionDate());
					}
					// today's date lies within the session
					if (checkDateBetweenDates(assemblyData.getSessionDate(), assemblyData.getSessionEndDate(), CurrentDate)){
						// Compared with CurrentDate from onCreate; when that date falls in the
						// picked session, it replaces the start or end date just shown.
						tvDisplayDate.setText(CurrentDate);

					}

					// Needed because SetsessionEndDate replaced the dialog a few lines earlier.
					dpResult = datePickerDialog.getDatePicker();
					long minMillis = getMinDate(assemblyData.getSessionDate());
					long maxMillis =getMaxDate(assemblyData.getSessionEndDate());
					Log.v("Millis",""+minMillis);

					// The same in-session test decides whether the dialog's picker also jumps to
					// today, mirroring onCreate.
					if (checkDateBetweenDates(assemblyData.getSessionDate(), assemblyData.getSessionEndDate(), CurrentDate)){
						//set the minimum and the max date
						dpResult.setMinDate(minMillis);
						dpResult.setMaxDate(maxMillis);
						final Calendar c1 = Calendar.getInstance();
						yy = c1.get(Calendar.YEAR);
						mm = c1.get(Calendar.MONTH);
						dd = c1.get(Calendar.DAY_OF_MONTH);

						dpResult.init(yy, mm, dd, null);

					}else{
						//set the minimum and the max date
						dpResult.setMinDate(minMillis);
						dpResult.setMaxDate(maxMillis);
					}
				// Closes the dialog only after the whole pick has been applied without error.
				alertDialog.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

// rules and procedures documents

	private void load() {
		// Opens the first stored rules document: with an empty table it requests the data from the
		// service, and the entry has to be tapped again once it has arrived; otherwise it derives
		// the cached file name and offers the cached copy or a download.
		try {
			final UpdatedDateRulesDirectionsCommitteDBAdapter updateDateRulesProceduresBAdapter = new UpdatedDateRulesDirectionsCommitteDBAdapter(
					SessionPage.this);
			final UpdatedInfo updatedInfo = updateDateRulesProceduresBAdapter.getUpdatedDate();
			// When no update-date row exists, a blank UpdatedInfo is stored so the row is present
			// from then on.
			if (updatedInfo == null) {
				UpdatedInfo updatedInfo1 = new UpdatedInfo();
				updateDateRulesProceduresBAdapter.addUpdatedDateRulesDirecCommittDetailsInDB(updatedInfo1);
			}

			final RulesDirectionsCommitteeDBAdapter RulesProceduresDBAdapter = new RulesDirectionsCommitteeDBAdapter(
					SessionPage.this);
			ArrayList<RulesDirectionsInfo> RulesDirecCol = RulesProceduresDBAdapter.getRulesDirecCommittee();
			// An empty table with no connection only shows a toast and hides the progress bar.
			if (RulesDirecCol.size() == 0) {
				if (checkInternet) {
					// The fetch runs inside JSONParser with progressBar as indicator; nothing is
					// opened in this call even if it succeeds.
					JSONParser jsonparser = new JSONParser();
					jsonparser.getRulesDirectionsCommitee(SessionPage.this,
							ServiceURLs.GetRulesDirectionsCommitteeURL(), progressBar);
					System.out.println("--ServiceURLs.GetDescriptionVidhanSabhaCommitte()--"+ServiceURLs.GetDescriptionVidhanSabhaCommitte());
				} else {
					Toast.makeText(getApplicationContext(), " No Connection Available", Toast.LENGTH_SHORT).show();
					progressBar.setVisibility(View.GONE);
				}
			} else {
				new RulesDirectionsAdapter(SessionPage.this, RulesDirecCol);
				// Row 0 is the document opened by drawer position 9.
				RulesProceduresInfo = RulesDirecCol.get(0);
				pdfFilePath = RulesProceduresInfo.getSignedFilePath();
				System.out.println("--pdfFilePathpdfFilePath--"+pdfFilePath);
				// An empty file path means the row has no document, so the user gets "No Files
				// found" instead of a download attempt.
				if (RulesProceduresInfo.getSignedFilePath().length() != 0) {
					// The local name joins the last three path segments, e.g. "a/T/D/f.pdf" gives
					// "TDf.pdf", stored as "/sdcard/.braveRex/RulesProceduresCommitteTDf.pdf".
					// With fewer than four segments only the last is used. Download_Pdf_new
					// derives the same name.
					fileName = RulesProceduresInfo.getSignedFilePath().split("/");
					String date="";
					String time="";
					if(fileName.length >= 4){
						date = fileName[fileName.length - 2];
						time = fileName[fileName.length - 3];
					}
					String pdf = fileName[fileName.length - 1];
					filename = time+date+pdf;
					final File testPDFFile = new File("/sdcard/.braveRex/RulesProceduresCommitte" + filename);
					if (testPDFFile.exists()) {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SessionPage.this);
						alertDialogBuilder.setTitle("Fetch Documents From...!");
						alertDialogBuilder.setPositiveButton("OFFLINE", new DialogInterface.OnClickListener() {
							@SuppressLint("SdCardPath")
							public void onClick(DialogInterface dialog, int id) {

								if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
									Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
									Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
									pdfIntent.setDataAndType(pdfURI, "application/pdf");
									pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
									pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
									try {
										startActivity(pdfIntent);
									} catch (ActivityNotFoundException e) {
										Toast.makeText(SessionPage.this, "No Application available to view PDF",
												Toast.LENGTH_LONG).show();
									}
								}else {
									Uri path = Uri.fromFile(testPDFFile);
									Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
									pdfIntent.setDataAndType(path, "application/pdf");
									pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

									try {
										startActivity(pdfIntent);
									} catch (ActivityNotFoundException e) {
										Toast.makeText(SessionPage.this, "No Application available to view PDF",
												Toast.LENGTH_LONG).show();
									}
								}
							}
						}).setNeutralButton("DELETE", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								testPDFFile.delete();
								Toast.makeText(SessionPage.this, "Document has been Deleted.", Toast.LENGTH_SHORT)
										.show();
							}
						}).setNegativeButton("ONLINE", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Fetching online writes to the same local name, replacing the
								// cached copy.
								Download_Pdf_new downLoadPdfAsyncTask = new Download_Pdf_new();
								downLoadPdfAsyncTask.execute(pdfFilePath);
								Log.v("Pdf_url", pdfFilePath);
							}
						}).show();

					} else {
						// With no cached file the download starts at once; Download_Pdf_new checks
						// the connection flag itself.
						Download_Pdf_new downLoadPdfAsyncTask = new Download_Pdf_new();
						downLoadPdfAsyncTask.execute(pdfFilePath);
						Log.v("Pdf_url", pdfFilePath);
					}
				} else {
					Toast.makeText(getApplicationContext(), "No Files found", Toast.LENGTH_SHORT).show();
					progressBar.setVisibility(View.GONE);
				}
				// Reached by both the download and the empty-path branch, so the bar is hidden
				// whenever rows exist.
				progressBar.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Same flow as load but reads table row 1, so it needs at least two stored rows; with only
	 * one, get(1) throws IndexOutOfBoundsException, which the outer catch prints, and nothing is
	 * shown.
	 */
	private void load2() {
		try {
			final UpdatedDateRulesDirectionsCommitteDBAdapter updateDateRulesProceduresBAdapter = new UpdatedDateRulesDirectionsCommitteDBAdapter(
					SessionPage.this);
			final UpdatedInfo updatedInfo = updateDateRulesProceduresBAdapter.getUpdatedDate();
			if (updatedInfo == null) {
				UpdatedInfo updatedInfo1 = new UpdatedInfo();
				updateDateRulesProceduresBAdapter.addUpdatedDateRulesDirecCommittDetailsInDB(updatedInfo1);
			}

			final RulesDirectionsCommitteeDBAdapter RulesProceduresDBAdapter = new RulesDirectionsCommitteeDBAdapter(
					SessionPage.this);
			ArrayList<RulesDirectionsInfo> RulesDirecCol = RulesProceduresDBAdapter.getRulesDirecCommittee();
			if (RulesDirecCol.size() == 0) {
				if (checkInternet) {
					JSONParser jsonparser = new JSONParser();
					jsonparser.getRulesDirectionsCommitee(SessionPage.this,
							ServiceURLs.GetRulesDirectionsCommitteeURL(), progressBar);
					System.out.println("--ServiceURLs.GetDescriptionVidhanSabhaCommitte()--"+ServiceURLs.GetDescriptionVidhanSabhaCommitte());
				} else {
					Toast.makeText(getApplicationContext(), " No Connection Available", Toast.LENGTH_SHORT).show();
					progressBar.setVisibility(View.GONE);
				}
			} else {
				new RulesDirectionsAdapter(SessionPage.this, RulesDirecCol);
				// Row 1 is the document opened by drawer position 8.
				RulesProceduresInfo = RulesDirecCol.get(1);
				pdfFilePath = RulesProceduresInfo.getSignedFilePath();
				System.out.println("--pdfFilePathpdfFilePath--"+pdfFilePath);
				if (RulesProceduresInfo.getSignedFilePath().length() != 0) {
					// Uses the same naming rule as load, so both entries share one cache folder
					// without clashing as long as their URLs' last three segments differ.
					fileName = RulesProceduresInfo.getSignedFilePath().split("/");
					String date="";
					String time="";
					if(fileName.length >= 4){
						date = fileName[fileName.length - 2];
						time = fileName[fileName.length - 3];
					}
					String pdf = fileName[fileName.length - 1];
					filename = time+date+pdf;
					final File testPDFFile = new File("/sdcard/.braveRex/RulesProceduresCommitte" + filename);
					if (testPDFFile.exists()) {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SessionPage.this);
						alertDialogBuilder.setTitle("Fetch Documents From...!");
						alertDialogBuilder.setPositiveButton("OFFLINE", new DialogInterface.OnClickListener() {
							@SuppressLint("SdCardPath")
							public void onClick(DialogInterface dialog, int id) {

								if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
									Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
									Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
									pdfIntent.setDataAndType(pdfURI, "application/pdf");
									pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
									pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
									try {
										startActivity(pdfIntent);
									} catch (ActivityNotFoundException e) {
										Toast.makeText(SessionPage.this, "No Application available to view PDF",
												Toast.LENGTH_LONG).show();
									}
								}else {
									Uri path = Uri.fromFile(testPDFFile);
									Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
									pdfIntent.setDataAndType(path, "application/pdf");
									pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

									try {
										startActivity(pdfIntent);
									} catch (ActivityNotFoundException e) {
										Toast.makeText(SessionPage.this, "No Application available to view PDF",
												Toast.LENGTH_LONG).show();
									}
								}
							}
						}).setNeutralButton("DELETE", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								testPDFFile.delete();
								Toast.makeText(SessionPage.this, "Document has been Deleted.", Toast.LENGTH_SHORT)
										.show();
							}
						}).setNegativeButton("ONLINE", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Download_Pdf_new downLoadPdfAsyncTask = new Download_Pdf_new();
								downLoadPdfAsyncTask.execute(pdfFilePath);
								Log.v("Pdf_url", pdfFilePath);
							}
						}).show();

					} else {
						Download_Pdf_new downLoadPdfAsyncTask = new Download_Pdf_new();
						downLoadPdfAsyncTask.execute(pdfFilePath);
						Log.v("Pdf_url", pdfFilePath);
					}
				} else {
					Toast.makeText(getApplicationContext(), "No Files found", Toast.LENGTH_SHORT).show();
					progressBar.setVisibility(View.GONE);
				}
				progressBar.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Downloads a rules document into the hidden root folder and opens it; all work happens in
	 * doInBackground, with UI changes posted through runOnUiThread.
	 */
	class Download_Pdf_new extends AsyncTask<String, String, String> {
		private ProgressDialog progressDialog;
		String result = null;

		@Override
		protected String doInBackground(String... f_url) {
			int count;
			try {
				// Derives the local name with the same rule as load and load2, so the file found
				// there as cached is the one written here; this writes the activity's shared
				// fields from the background thread.
				fileName = f_url[0].split("/");
				String date="";
				String time="";
				if(fileName.length >= 4){
					date = fileName[fileName.length - 2];
					time = fileName[fileName.length - 3];
				}
				String pdf = fileName[fileName.length - 1];
				filename = time+date+pdf;
				testPDFFile = new File("/sdcard/.braveRex/RulesProceduresCommitte" + filename);
				// Uses the connection state captured in onCreate, not the state at download time.
				if (checkInternet) {

					// The progress dialog must be built on the UI thread; its Cancel button flags
					// the task and removes the file, and the read loop checks the flag before each
					// chunk.
					runOnUiThread(new Runnable() {
						public void run() {
							progressDialog = new ProgressDialog(SessionPage.this);
							progressDialog.setMessage("Downloading file.....               Please wait...");
							progressDialog.setCancelable(false);
							progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											cancel(true);
											testPDFFile.delete();
										}
									});
							progressDialog.show();
						}
					});
					// The first connection is used only for getContentLength; url.openStream below
					// opens a second connection for the body.
					URL url = new URL(f_url[0]);
					URLConnection conection = url.openConnection();
					conection.connect();
					int lenghtOfFile = conection.getContentLength();
					// An 8192-byte buffer around the network stream, read below in 1024-byte
					// chunks.
					InputStream input = new BufferedInputStream(url.openStream(), 8192);
					OutputStream output = null;
					boolean completed = false;
					try {
					output = new FileOutputStream("/sdcard/.braveRex/RulesProceduresCommitte" + filename);
					byte data[] = new byte[1024];
					long total = 0;
					while ((count = input.read(data)) != -1) {
						// A cancel stops the copy at the next chunk boundary; the normal close
						// steps still run afterward.
						if (isCancelled()) {
							break;
						}
						total += count;
						publishProgress("" + (int) ((total * 100) / lenghtOfFile));
						output.write(data, 0, count);
					}
					output.flush();
					output.close();
					input.close();
					// Set only after flush and both closes succeed, so any exception during the
					// copy leaves it false.
					completed = true;
					} finally {
						closeQuietly(output);
						closeQuietly(input);
						if (output != null && !completed) {
							testPDFFile.delete();
						}
					}
					// The viewer is launched only if a file is left on disk after the copy and
					// cleanup.
					if (testPDFFile.exists()) {
						if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
							Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
							Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
							pdfIntent.setDataAndType(pdfURI, "application/pdf");
							pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
							pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							try {
								startActivity(pdfIntent);
							} catch (ActivityNotFoundException e) {
								showNoPdfViewerMessage();
							}
						}else {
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
				} else {
					// Without a connection at creation time, nothing is downloaded and only this
					// toast appears.
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(SessionPage.this, "No Documents Available", Toast.LENGTH_LONG).show();
						}
					});
				}
			} catch (Exception e) {
				// Any failure, from a bad URL to a write error, is only logged; the dismiss step
				// below still runs.
				Log.e("Error: ", String.valueOf(e.getMessage()));
			}
			// This runs after the try and catch, so the progress dialog is dismissed on every
			// path, including failures.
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
	 * Resolves the proceedings PDF address for a date on a worker thread, then starts Download_Pdf
	 * to save it as the date's "H.pdf" file.
	 */
	private class GetPdfUrlTask implements Runnable {
		private String url;
		/**
		 * Field initialisers run during construction, on the UI thread, so the date is fixed at
		 * click time and a later pick does not change the file name.
		 */
		private String date = convertServiceDate(tvDisplayDate.getText().toString());

		public GetPdfUrlTask(String url) {
			// An empty URL leaves the field null rather than storing it.
			if (!url.isEmpty()) {
				this.url = url;
			}
		}

		@Override
		public void run() {
			JSONParser jsonParser = new JSONParser();
			JSONObject jsonObject = jsonParser.giveMeJsonObject(url);
			try {
				// The service answers with a JSON object whose "GetProceedingByDateResult" string
				// is the PDF address; an empty string means no document for that date.
				pdfActualUrl =jsonObject.getString("GetProceedingByDateResult");
				if (pdfActualUrl.length() > 0) {

					// Open the Pdf
					Download_Pdf downLoadPdfAsyncTask = new Download_Pdf(false);
					// proceedingDate must be set before execute, because the task builds the file
					// name from it.
					downLoadPdfAsyncTask.proceedingDate = date;
					downLoadPdfAsyncTask.execute(pdfActualUrl);
				} else {
					// Toasts must be shown on the UI thread, and this Runnable is on a worker
					// thread.
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(SessionPage.this, "No House Documents Available", Toast.LENGTH_SHORT).show();
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Resolves the session calendar PDF for this member and downloads it with Download_Pdf in its
	 * per-session mode.
	 */
	private class GetPdfUrlTaskProvCalender implements Runnable {
		private String url;

		public GetPdfUrlTaskProvCalender(String url) {
			if (!url.isEmpty()) {
				this.url = url;
			}
		}
		@Override
		public void run() {
			JSONParser jsonParser = new JSONParser();
			JSONObject jsonObject = jsonParser.giveMeJsonObject(url);
			System.out.println("--jsonObject--"+jsonObject);
			try {
				// The key is read exactly as "ProvissionalCalendar", as spelled in the service
				// response.
				pdfActualUrlCalender = jsonObject.getString("ProvissionalCalendar");
				if (pdfActualUrlCalender.length() > 0) {
					// Open the Pdf
					Download_Pdf downLoadPdfAsyncTask = new Download_Pdf(true);
					// With the flag true, Download_Pdf names the file from assemblyID and
					// sessionId rather than from a date.
					downLoadPdfAsyncTask.execute(pdfActualUrlCalender);
				} else {
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(SessionPage.this, "No House Documents Available", Toast.LENGTH_SHORT).show();
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Resolves the rotation PDF for the session; the download goes through Download_PdfBrief with
	 * its flag set.
	 */
	private class GetPdfUrlTaskRotation implements Runnable {
		private String url;

		public GetPdfUrlTaskRotation(String url) {
			if (!url.isEmpty()) {
				this.url = url;
			}
		}
		@Override
		public void run() {
			JSONParser jsonParser = new JSONParser();
			JSONObject jsonObject = jsonParser.giveMeJsonObject(url);
			try {
				// The address is read from the "RotationMinister" key; an empty string leads to
				// the no-documents toast.
				pdfActualUrlRotation = jsonObject.getString("RotationMinister");
				if (pdfActualUrlRotation.length() > 0) {
					Download_PdfBrief downLoadPdfAsyncTask = new Download_PdfBrief(true);
					downLoadPdfAsyncTask.execute(pdfActualUrlRotation);
				} else {
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(SessionPage.this, "No House Documents Available", Toast.LENGTH_SHORT).show();
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Same flow as GetPdfUrlTask, but for briefs: the response key is the same, while the download
	 * task saves to the date's "B.pdf" file.
	 */
	private class GetPdfUrlTaskBrief implements Runnable {
		private String url;
		private String date = convertServiceDate(tvDisplayDate.getText().toString());

		public GetPdfUrlTaskBrief(String url) {
			if (!url.isEmpty()) {
				this.url = url;
			}
		}
		@Override
		public void run() {
			JSONParser jsonParser = new JSONParser();
			JSONObject jsonObject = jsonParser.giveMeJsonObject(url);
			try {
				pdfActualUrlBrief = jsonObject.getString("GetProceedingByDateResult");
				if (pdfActualUrlBrief.length() > 0) {
					Download_PdfBrief downLoadPdfAsyncTask = new Download_PdfBrief(false);
					// Must be set before execute; an unset date would concatenate as "null",
					// giving the name "nullB.pdf".
					downLoadPdfAsyncTask.proceedingDate = date;
					downLoadPdfAsyncTask.execute(pdfActualUrlBrief);
				} else {
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(SessionPage.this, "No House Documents Available", Toast.LENGTH_SHORT).show();
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Downloads either the session rotation PDF or a dated brief into the proceedings folder and
	 * opens it; its own testPDFFile field shadows the activity's.
	 */
	class Download_PdfBrief extends AsyncTask<String, String, String> {
		private ProgressDialog progressDialog;
		String result = null;
		File testPDFFile = null;
		/**
		 * True selects the per-session "Rotation.pdf" name built from assemblyID and sessionId;
		 * false selects the dated "B.pdf" name.
		 */
		private boolean flagIsFullPDF;
		/**
		 * dd-MM-yyyy date used for the brief file name; set by GetPdfUrlTaskBrief before execute.
		 */
		String proceedingDate = null;

		public Download_PdfBrief(boolean flagIsFullPDF) {
			this.flagIsFullPDF = flagIsFullPDF;
		}

		@Override
		protected String doInBackground(String... f_url) {
			int count;
			try {
				URL url = new URL(f_url[0]);
				URLConnection conection = url.openConnection();
				conection.connect();

				// assemblyID and sessionId are read now, at download time, so a session picked
				// while the lookup was running changes the name.
				if (flagIsFullPDF) {
					testPDFFile = new File("/sdcard/.braveRex/.proceedings/"+assemblyID+sessionId+"Rotation.pdf");
				} else {
					testPDFFile = new File("/sdcard/.braveRex/.proceedings/"+proceedingDate+"B.pdf");
				}

				// The dialog is built on the UI thread; Cancel flags the task and deletes the
				// target file.
				runOnUiThread(new Runnable() {
					public void run() {
						progressDialog = new ProgressDialog(SessionPage.this);
						progressDialog.setMessage("Downloading file.....               Please wait...");
						progressDialog.setCancelable(false);
						progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										cancel(true);
										testPDFFile.delete();
									}
								});
						progressDialog.show();
					}
				});
				int lenghtOfFile = conection.getContentLength();
				InputStream input = new BufferedInputStream(url.openStream(), 8192);
				OutputStream output = null;
				boolean completed = false;
				try {
				// These paths must stay identical to testPDFFile's, so that the exists check and
				// the cleanup refer to the file actually written.
				if (flagIsFullPDF) {
					output = new FileOutputStream("/sdcard/.braveRex/.proceedings/"+ assemblyID+sessionId +"Rotation.pdf");
				} else {
					output = new FileOutputStream("/sdcard/.braveRex/.proceedings/"+proceedingDate+"B.pdf");

				}

				byte data[] = new byte[1024];
				long total = 0;
				while ((count = input.read(data)) != -1) {
					if (isCancelled()) {
						break;
					}
					total += count;
					publishProgress("" + (int) ((total * 100) / lenghtOfFile));
					output.write(data, 0, count);
				}
				output.flush();
				output.close();
				input.close();
				completed = true;
				} finally {
					// A copy that fails after the output was opened deletes the partial file, so a
					// truncated brief is never offered as cached.
					closeQuietly(output);
					closeQuietly(input);
					if (output != null && !completed) {
						testPDFFile.delete();
					}
				}

				// Opens the saved file with the same provider and flag rules as the cached-copy
				// dialogs.
				if (testPDFFile.exists()) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
						Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
						Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
						pdfIntent.setDataAndType(pdfURI, "application/pdf");
						pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						try {
							startActivity(pdfIntent);
						} catch (ActivityNotFoundException e) {
							showNoPdfViewerMessage();
						}
					}else{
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
			} catch (Exception e) {
				// Unlike Download_Pdf, a failure here is only logged and the user sees no error
				// message.
				Log.e("Error: ", String.valueOf(e.getMessage()));
			}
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
	 * Downloads either the session calendar PDF or a dated proceedings file into the proceedings
	 * folder, with the same structure as Download_PdfBrief.
	 */
	class Download_Pdf extends AsyncTask<String, String, String> {
		private ProgressDialog progressDialog;
		String result = null;
		File testPDFFile = null;
		private boolean flagIsFullPDF;
		String proceedingDate = null;

		public Download_Pdf(boolean flagIsFullPDF) {
			this.flagIsFullPDF = flagIsFullPDF;
		}

		@Override
		protected String doInBackground(String... f_url) {
			int count;
			try {
				URL url = new URL(f_url[0]);
				URLConnection conection = url.openConnection();
				conection.connect();

				// True means the per-session "Calender.pdf" name; false means the dated "H.pdf"
				// name taken from proceedingDate.
				if (flagIsFullPDF) {
					testPDFFile = new File("/sdcard/.braveRex/.proceedings/"+assemblyID+sessionId+"Calender.pdf");
				} else {
					testPDFFile = new File("/sdcard/.braveRex/.proceedings/"+proceedingDate+"H.pdf");
				}

				runOnUiThread(new Runnable() {
					public void run() {
						progressDialog = new ProgressDialog(SessionPage.this);
						progressDialog.setMessage("Downloading file.....               Please wait...");
						progressDialog.setCancelable(false);
						progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										cancel(true);
										testPDFFile.delete();
									}
								});
						progressDialog.show();
					}
				});
				// Read from the first connection, before the body is fetched through the second
				// one opened by url.openStream.
				int lenghtOfFile = conection.getContentLength();
				InputStream input = new BufferedInputStream(url.openStream(), 8192);
				OutputStream output = null;
				boolean completed = false;
				try {
				if (flagIsFullPDF) {
					output = new FileOutputStream("/sdcard/.braveRex/.proceedings/"+ assemblyID+sessionId +"Calender.pdf");
				} else {
					output = new FileOutputStream("/sdcard/.braveRex/.proceedings/"+proceedingDate+"H.pdf");

				}

				byte data[] = new byte[1024];
				long total = 0;
				while ((count = input.read(data)) != -1) {
					if (isCancelled()) {
						break;
					}
					total += count;
					// Progress is published as a whole percentage of the reported length: 512 of
					// 2048 bytes gives "25".
					publishProgress("" + (int) ((total * 100) / lenghtOfFile));
					output.write(data, 0, count);
				}
				output.flush();
				output.close();
				input.close();
				completed = true;
				} finally {
					closeQuietly(output);
					closeQuietly(input);
					if (output != null && !completed) {
						testPDFFile.delete();
					}
				}

				// Launches the viewer only if the finished file is still on disk.
				if (testPDFFile.exists()) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
						Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
						Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
						pdfIntent.setDataAndType(pdfURI, "application/pdf");
						pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						try {
							startActivity(pdfIntent);
						} catch (ActivityNotFoundException e) {
							showNoPdfViewerMessage();
						}
					}else{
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
			} catch (Exception e) {
				// Download failures are reported to the user here, unlike the rules and brief
				// tasks, which only log.
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(SessionPage.this, "Unable to download the document", Toast.LENGTH_SHORT).show();
					}
				});
				Log.e("Error: ", String.valueOf(e.getMessage()));
			}
			// Runs after the try and catch, so the dialog is dismissed on both success and
			// failure.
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
	 * Wraps the toast in runOnUiThread so the download tasks can call it from doInBackground when
	 * no PDF viewer is installed.
	 */
	private void showNoPdfViewerMessage() {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(SessionPage.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
			}
		});
	}
}
