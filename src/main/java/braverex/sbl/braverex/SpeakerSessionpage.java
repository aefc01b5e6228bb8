/*
 * Runs the house-documents home screen. It picks the date to show from today's date and the stored
 * session range, and lets the user change that date and the session. Each document-list tap either
 * opens another screen or fetches a PDF. A PDF fetch first looks for a cached copy and offers
 * OFFLINE, DELETE or ONLINE when one exists. An online fetch runs a lookup Runnable on a new
 * Thread, which reads the real PDF address from a JSON reply and passes it to an AsyncTask that
 * writes the file and opens a viewer. onCreate sets up the shared state that every later handler
 * and task reads: tvDisplayDate, assemblyID, sessionId and datePickerDialog.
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
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.adapter.MemberAminityAdapter;
import braverex.sbl.braverex.adapter.NavDrawerListAdapter;
import braverex.sbl.braverex.adapter.RulesDirectionsAdapter;
import braverex.sbl.braverex.adapter.SessionAssemblyAdapter;
import braverex.sbl.braverex.adapter.SpeakerSessionAdapter;
import braverex.sbl.braverex.common.GetGrievanceOTP;
import braverex.sbl.braverex.common.PrefStore;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.database.RulesDirectionsCommitteeDBAdapter;
import braverex.sbl.braverex.database.SessionAssemblyDBAdapter;
import braverex.sbl.braverex.database.UpdatedDateRulesDirectionsCommitteDBAdapter;
import braverex.sbl.braverex.grievance.member.CommonUtils;
import braverex.sbl.braverex.imageloader.ImageLoader;
import braverex.sbl.braverex.interfaces.FilterItemSelectedListener;
import braverex.sbl.braverex.model.AssemblyData;
import braverex.sbl.braverex.model.MemberInfo;
import braverex.sbl.braverex.model.NavDrawerItem;
import braverex.sbl.braverex.model.RulesDirectionsInfo;
import braverex.sbl.braverex.model.UpdatedInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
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
 * Home screen for house documents of the selected assembly session. It shows per-day and
 * per-session items for a chosen date, keeps the session choice in PrefStore, and caches
 * downloaded PDFs under ".braveRex" in external storage.
 */
@SuppressLint("SdCardPath")
public class SpeakerSessionpage extends Activity {
	/**
	 * Loading indicator that is handed to the JSONParser calls; load and load2 hide it once their
	 * local work ends.
	 */
	LinearLayout progressBar;
	private GetGrievanceOTP getGrievanceOTP;
	SessionAssemblyDBAdapter sessionassemblyDBAdapter;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private NavDrawerListAdapter adapter;

	private ArrayList<NavDrawerItem> navDrawerItems;
	private TypedArray navMenuIcons;

	// slide menu title
	private String[] navMenuTitles;
	TextView assemblysession, tv2;
	ListView listView;
	Button calender;
	Button bottombtn;
	/**
	 * Today's date as padded dd/MM/yyyy, captured once in onCreate. The range checks in listDialog
	 * compare against this stored text, not the clock.
	 */
	String CurrentDate;

	/**
	 * Network state sampled once in onCreate. listDialog, load, load2 and Download_Pdf_new rely on
	 * it, while the document-list taps call CommonUtils.isNetworkAvailable again on every tap.
	 */
	protected boolean checkInternet;
	DatePickerDialog datePickerDialog;
	private DatePicker dpResult;
	/**
	 * Current session and assembly ids. They are loaded from PrefStore with defaults 1 and 13 and
	 * replaced when a session is picked in listDialog. Both appear in the calendar and rotation
	 * URLs and in those cached file names.
	 */
	private int sessionId;
	private int assemblyID;
	/**
	 * Scratch date parts. mm holds a 1-based month while the display text is built and a 0-based
	 * month when passed to DatePicker.init.
	 */
	private int yy;
	private int mm;
	private int dd;
	TextView tvDisplayDate;
	AlertDialog alertDialog;
	/**
	 * Shown date in dd-MM-yyyy form, recomputed in onResume and whenever a date is picked in the
	 * dialog.
	 */
	private String new_date;
	/**
	 * PDF addresses resolved by the lookup Runnables; they are written from those worker threads.
	 */
	private String pdfActualUrl;
	private String pdfActualUrlBrief;
	private PrefStore prefStore;
	private MemberInfo memberInfo;
	/**
	 * Session start and end dates in dd/MM/yyyy, read from PrefStore in onCreate and used for the
	 * first range check.
	 */
	String correspodingFirstDate;
	String correspodingLastDate;
	public ListView listView2;
	ListView list_item;
	/**
	 * Resolved rotation and provisional-calendar PDF addresses, written by GetPdfUrlTaskRotation
	 * and GetPdfUrlTaskProvCalender.
	 */
	private String pdfActualUrlRotation = null;
	private String pdfActualUrlCalender = null;
	SharedPreferences appPref;
	boolean isFirstTime = true;
	 /**
	  * Session row most recently chosen in listDialog.
	  */
	 AssemblyData assemblyData;
	FilterItemSelectedListener listener;
	private ImageLoader imageLoader;

	
	/**
	 * Recomputes new_date from the shown date whenever the screen returns to the front.
	 * convertServiceDate needs the text in ten-character dd/MM/yyyy form, or its substring calls
	 * throw.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		new_date = convertServiceDate(tvDisplayDate.getText()
				.toString());
	}
	/**
	 * Builds the screen in a fixed order: cache folders, stored member and session values, the
	 * default date, the session-list source, the date dialog and its bounds, the document-list
	 * handlers, and finally the drawer. The calender button and the options-menu action both call
	 * datePickerDialog.show(), so the dialog must exist before the user can tap either.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.session_page);
		
		// The layout's own picker is used only for the first init below. Later, dpResult is
		// repointed to the date dialog's picker.
		dpResult = (DatePicker) findViewById(R.id.datePicker1);

		imageLoader = new ImageLoader(this);
		System.out.println("---call Session speaker page-----");
		// Both folders must exist before any download: FileOutputStream does not create missing
		// parent folders, so writes would fail with FileNotFoundException. mkdirs on the inner
		// folder also creates .braveRex, which Download_Pdf_new writes into directly.
		File mydir = new File(Environment.getExternalStorageDirectory()
				+ File.separator + ".braveRex");
		if (!mydir.exists()) {
			mydir.mkdirs();
		}
		File mydir1 = new File(Environment.getExternalStorageDirectory()
				+ File.separator + ".braveRex" + "/" + ".proceedings");
		if (!mydir1.exists()) {
			mydir1.mkdirs();
		}
		setTitle("Home|House Documents");
		MemberInfoDbAdater memberInfoDbAdapter = new MemberInfoDbAdater(this);

		appPref = getSharedPreferences(
				"isFirstTime", MODE_PRIVATE);
		isFirstTime = appPref.getBoolean("isFirstTime", true);
		getGrievanceOTP = new GetGrievanceOTP(this);
		// The stored member record fills the drawer header and supplies the member code for the
		// provisional calendar URL.
		memberInfo = memberInfoDbAdapter.getMember();

		prefStore = new PrefStore(this);

		progressBar = (LinearLayout) findViewById(R.id.progressbar_view);

		assemblysession = (TextView) findViewById(R.id.tv1_Assembly);
		tvDisplayDate = (TextView) findViewById(R.id.tv1_Date);
		listView2 = (ListView) findViewById(R.id.list2);
		calender = (Button) findViewById(R.id.calender);
		bottombtn = (Button) findViewById(R.id.bottombtn);

		calender.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				datePickerDialog.show();
			}
		});

		// Sampled once here; see checkInternet.
		checkInternet = new Configuration(getApplicationContext())
				.haveNetworkConnection();

		// The defaults apply until a session has been chosen in listDialog, which writes both
		// keys.
		sessionId = prefStore.getIntValue("session_id", 1);
		assemblyID = prefStore.getIntValue("assembly_id", 13);
		final Calendar c = Calendar.getInstance();
		yy = c.get(Calendar.YEAR);
		// Month is made 1-based for display here; Calendar.MONTH itself counts from 0.
		mm = c.get(Calendar.MONTH) + 1;
		dd = c.get(Calendar.DAY_OF_MONTH);
		// Day and month are padded to two digits so the text is always dd/MM/yyyy. For example,
		// day 5 of month 3 gives "05/03/yyyy". convertServiceDate and the split-based parsers
		// below depend on that fixed width.
		String displayMonth = "" + mm;
		String dispRYDate = "" + dd;
		if (mm < 10) {
			displayMonth = "0" + mm;
		}
		if (dd < 10) {
			dispRYDate = "0" + dd;
		}
		tvDisplayDate.setText(new StringBuilder().append("" + dispRYDate)
				.append("").append("/").append(displayMonth).append("/")
				.append(yy));
		// Keeps today's padded text before the display is overwritten by the session-based choice
		// below.
		CurrentDate = tvDisplayDate.getText().toString();

		// String defaults mirror the ones used later with the same keys, so both reads agree when
		// nothing is stored.
		correspodingFirstDate = prefStore.getStringValue(
				"assembly_session_date", "09/01/2018");
		correspodingLastDate = prefStore.getStringValue(
				"assembly_session_enddate", "12/01/2018");

		// Parses the stored end date only to compare it with the current moment.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		Date strDate = null;

		try {
			strDate = sdf.parse(correspodingLastDate);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		// new Date() includes the time of day while strDate is midnight at the start of the end
		// day, so this is already true on the end day itself. After the session the end date is
		// shown; before or during it, the start date is shown first.
		if (new Date().after(strDate)) {
			tvDisplayDate.setText(correspodingLastDate);
		} else {
			tvDisplayDate.setText(correspodingFirstDate);
		}

		// An inclusive range check then replaces that choice with today when today lies in the
		// session. For example, start "05/03/yyyy", end "10/03/yyyy" and today "10/03/yyyy" shows
		// today.
		if (checkDateBetweenDates(correspodingFirstDate, correspodingLastDate,
				CurrentDate)) {
			tvDisplayDate.setText(CurrentDate);
			final Calendar c1 = Calendar.getInstance();

			// mm is read without the +1 this time because DatePicker.init expects a 0-based month.
			yy = c1.get(Calendar.YEAR);
			mm = c1.get(Calendar.MONTH);
			dd = c1.get(Calendar.DAY_OF_MONTH);

			// A null listener means changes on this picker are not reported back to the screen.
			dpResult.init(yy, mm, dd, null);

		}

		assemblysession = (TextView) findViewById(R.id.tv1_Assembly);

		assemblysession.setText(" HP Assembly : " + assemblyID + "  Session : "
				+ sessionId);

		// Whether cached session rows exist decides how the session button behaves.
		sessionassemblyDBAdapter = new SessionAssemblyDBAdapter(this);
		try {
final ArrayList<AssemblyData> getAssemblySessionCol = sessionassemblyDBAdapter
					.getassemblysessionGroups();

			// With cached rows, the button shows this list immediately; the list is read a single
			// time here. A server refresh of the session list also starts when the network was
			// available.
			if (getAssemblySessionCol.size() != 0) {
				if (checkInternet && getAssemblySessionCol.size() != 0) {
					jsonparser.AssemblySessionListSpeaker(SpeakerSessionpage.this,
							ServiceURLs.GetAssemblySessionList(), progressBar);
				}
				// The listener captures the final list read above, so every tap shows the same
				// rows.
				bottombtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						listDialog("Select Assembly Session",
								getAssemblySessionCol);
					}
				});
			} else {
				// With no cached rows, the list is requested from the server first.
				jsonparser.AssemblySessionListSpeaker(SpeakerSessionpage.this,
						ServiceURLs.GetAssemblySessionList(), progressBar);
				bottombtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							// The database is read again on every tap, so rows stored after the
							// server reply show up; until then the tap only shows "Please Wait".
							ArrayList<AssemblyData> getAssemblySessionCol = sessionassemblyDBAdapter
									.getassemblysessionGroups();

							if (getAssemblySessionCol.size() != 0) {
								listDialog("Select Assembly Session",
										getAssemblySessionCol);
							} else {
								Toast.makeText(SpeakerSessionpage.this,
										"Please Wait", Toast.LENGTH_SHORT)
										.show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		} catch (Exception e3) {
			e3.printStackTrace();
		}

		try {
			// Builds the date dialog and clamps its picker to the stored session range. Any parse
			// failure inside is printed and leaves the dialog as last built.
			SetSessionDate(prefStore.getStringValue("assembly_session_date",
					"09/01/2018"));
			// Each SetsessionEndDate call replaces datePickerDialog, so only the last call's
			// preset date counts.
			SetsessionEndDate(prefStore.getStringValue(
					"assembly_session_enddate", "12/01/2018"));

			

			try {
				strDate = sdf.parse(prefStore.getStringValue(
						"assembly_session_enddate", "12/01/2018"));

			} catch (ParseException e1) {
				e1.printStackTrace();
			}

			// Presets the dialog to the end date once the session is over and to the start date
			// otherwise. This matches the default display chosen earlier.
			if (new Date().after(strDate)) {
				SetsessionEndDate(prefStore.getStringValue(
						"assembly_session_enddate", "12/01/2018"));
			} else {
				SetsessionEndDate(prefStore.getStringValue(
						"assembly_session_date", "09/01/2018"));
			}
			// Must follow the SetsessionEndDate calls, because datePickerDialog does not exist
			// before the first one. From here on, dpResult is the dialog's picker, not the
			// layout's.
			dpResult = datePickerDialog.getDatePicker();

			// Both bounds are midnight local time of the given day. For example, "05/03/yyyy"
			// becomes the start of day 5 of month index 2.
			long millisecondsDate = getMinDate(prefStore.getStringValue(
					"assembly_session_date", "09/01/2018"));

			long millisecondsEndDate = getMaxDate(prefStore.getStringValue(
					"assembly_session_enddate", "12/01/2018"));
			Log.v("Millis", millisecondsDate + "");

			// Inside the session the picker also moves to today; outside it, the picker keeps the
			// preset start or end date within the same bounds.
			if (checkDateBetweenDates(correspodingFirstDate, correspodingLastDate,
					CurrentDate)) {
				dpResult.setMinDate((long) millisecondsDate);
				dpResult.setMaxDate((long) millisecondsEndDate);
				final Calendar c1 = Calendar.getInstance();

				yy = c1.get(Calendar.YEAR);
				mm = c1.get(Calendar.MONTH);
				dd = c1.get(Calendar.DAY_OF_MONTH);

				dpResult.init(yy, mm, dd, null);

			} else {
				// The bounds alone, without moving the picker to today.
				dpResult.setMinDate((long) millisecondsDate);
				dpResult.setMaxDate((long) millisecondsEndDate);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// List rows come from R.array.valuesspeaker, and the position numbers in the click handler
		// below follow that array's order.
		listView = (ListView) findViewById(R.id.list);
		SpeakerSessionAdapter adapter3 = new SpeakerSessionAdapter(
				SpeakerSessionpage.this, getResources().getStringArray(
				R.array.valuesspeaker));

		listView.setAdapter(adapter3);

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Screens opened from this list receive the shown date under both "Setlected_date"
				// and "datepass", plus the assembly label text. These key spellings are what the
				// target screens receive, so renaming them changes what those screens get.
				if (position == 0) {
					Intent intent = new Intent(SpeakerSessionpage.this,
							ListOfBussiness.class);
					intent.putExtra("Setlected_date",
							tvDisplayDate.getText().toString());
					intent.putExtra("assembly", assemblysession.getText()
							.toString());
					 intent.putExtra("datepass",
							 tvDisplayDate.getText().toString());
					// Static flag on ListOfBussiness, cleared before the screen starts.
					ListOfBussiness.islaid = false;
					startActivity(intent);
				}
				if (position == 1) {
					Intent intent = new Intent(SpeakerSessionpage.this,
							StarredQuestions.class);
					intent.putExtra("Setlected_date",
							tvDisplayDate.getText().toString());
					intent.putExtra("assembly", assemblysession.getText()
							.toString());
					 intent.putExtra("datepass",
							 tvDisplayDate.getText().toString());
					startActivity(intent);
				}
				if (position == 2) {
					Intent intent = new Intent(SpeakerSessionpage.this,
							UnstarredQuestions.class);
					intent.putExtra("Setlected_date",
							tvDisplayDate.getText().toString());
					intent.putExtra("assembly", assemblysession.getText()
							.toString());
					intent.putExtra("datepass",
							tvDisplayDate.getText().toString());
					startActivity(intent);
				}
				// House proceedings for the shown date: a cached copy gives a three-way choice,
				// and no cached copy goes straight online.
				if (position == 3) {

					try {
						// The cached name is the selected date in dd-MM-yyyy plus "H.pdf", e.g.
						// "05/03/yyyy" gives "/sdcard/.braveRex/.proceedings/05-03-yyyyH.pdf". It
						// must match the name Download_Pdf(false) writes, or earlier downloads are
						// not found.
						File testPDFFile = new File(
								"/sdcard/.braveRex/.proceedings/"
										+ convertServiceDate(tvDisplayDate
										.getText().toString()) + "H.pdf");
						// Only a file already on storage gets the choice dialog.
						if (testPDFFile.exists()) {

							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
									SpeakerSessionpage.this);

							// set title
							alertDialogBuilder
									.setTitle("Fetch Documents From...!");

							alertDialogBuilder
									.setPositiveButton(
											"OFFLINE",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {
													if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
														// The authority, the package name plus ".provider",
														// must match the FileProvider declared for the app,
														// or getUriForFile throws IllegalArgumentException.
														Uri pdfURI = FileProvider
																.getUriForFile(
																		getApplicationContext(),
																		getApplicationContext()
																				.getPackageName()
																				+ ".provider",
																		testPDFFile);
														Intent pdfIntent = new Intent(
																Intent.ACTION_VIEW);
														pdfIntent
																.setDataAndType(
																		pdfURI,
																		"application/pdf");
														// setFlags replaces all flags, so the
														// read-permission grant has to be added after it.
														// Reversed order would drop the grant, and the
														// viewer could not open the content URI.
														pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
														pdfIntent
																.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

														try {
															startActivity(pdfIntent);
														} catch (ActivityNotFoundException e) {
															Toast.makeText(
																	SpeakerSessionpage.this,
																	"No Application available to view PDF",
																	Toast.LENGTH_LONG)
																	.show();
														}
													} else {
														// Older versions accept a plain file URI, and no
														// permission grant is needed.
														Uri path = Uri
																.fromFile(testPDFFile);
														Intent pdfIntent = new Intent(
																Intent.ACTION_VIEW);
														pdfIntent
																.setDataAndType(
																		path,
																		"application/pdf");
														pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

														try {
															startActivity(pdfIntent);
														} catch (ActivityNotFoundException e) {
															Toast.makeText(
																	SpeakerSessionpage.this,
																	"No Application available to view PDF",
																	Toast.LENGTH_LONG)
																	.show();
														}
													}
												}
											})
									.setNeutralButton(
											"DELETE",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {
													// Removes only the cached copy; the next tap on this
													// row then fetches online directly.
													testPDFFile.delete();
													Toast.makeText(
															SpeakerSessionpage.this,
															"Document has been Deleted.",
															Toast.LENGTH_SHORT)
															.show();

												}
											})
									.setNegativeButton(
											"ONLINE",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {

													try {
														if (CommonUtils
																.isNetworkAvailable(SpeakerSessionpage.this)) {
															// The lookup address is the service base plus the
															// date in dd-MM-yyyy form, e.g. base + "05-03-yyyy".
															String getPdfUrl = ServiceURLs
																	.GetHouseProceedingPDFByDate()
																	+ convertServiceDate(tvDisplayDate
																	.getText()
																	.toString());
															System.out
																	.println("=getPdfUrl=="
																			+ getPdfUrl);
															// The lookup makes a network request, which Android
															// refuses on the main thread
															// (NetworkOnMainThreadException), so it runs on a
															// new Thread.
															GetPdfUrlTask getPdfUrlTask = new GetPdfUrlTask(
																	getPdfUrl);
															Thread threadGetPdfUrl = new Thread(
																	getPdfUrlTask);
															threadGetPdfUrl
																	.start();
														} else {
															Toast.makeText(
																	SpeakerSessionpage.this,
																	"No Connection Available",
																	Toast.LENGTH_LONG)
																	.show();
														}
													} catch (Exception e) {
														e.printStackTrace();
													}

												}
											})

									.show();

						} else {

							// No cached copy: fetch online when a connection is available now;
							// otherwise only a toast is shown.
							try {
								if (CommonUtils
										.isNetworkAvailable(SpeakerSessionpage.this)) {
									String getPdfUrl = ServiceURLs
											.GetHouseProceedingPDFByDate()
											+ convertServiceDate(tvDisplayDate
											.getText().toString());
									System.out.println("=getPdfUrl=="
											+ getPdfUrl);
									GetPdfUrlTask getPdfUrlTask = new GetPdfUrlTask(
											getPdfUrl);
									threadGetPdfUrl = new Thread(getPdfUrlTask);
									threadGetPdfUrl.start();
								} else {
									Toast.makeText(
											SpeakerSessionpage.this,
											"No Connection Available",
											Toast.LENGTH_LONG).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} catch (Exception e) {
					}
				}
				// Opens the proceedings screen with the same extras as the other list screens.
				if (position == 4) {
					Intent intent = new Intent(SpeakerSessionpage.this,
							MyHouseProceedingsNew.class);
					intent.putExtra("Setlected_date",
							tvDisplayDate.getText().toString());
					intent.putExtra("assembly", assemblysession.getText()
							.toString());
					 intent.putExtra("datepass",
							 tvDisplayDate.getText().toString());
					startActivity(intent);
				}
				// Brief of proceedings for the shown date, handled like the house proceedings but
				// with its own service and file suffix.
				if (position == 5) {

					try {

						// The "B.pdf" suffix must match the name Download_PdfBrief(false) writes,
						// or earlier downloads are not found.
						File testPDFFile = new File(
								"/sdcard/.braveRex/.proceedings/"
										+ convertServiceDate(tvDisplayDate
										.getText().toString()) + "B.pdf");
						if (testPDFFile.exists()) {

							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
									SpeakerSessionpage.this);

							// set title
							alertDialogBuilder
									.setTitle("Fetch Documents From...!");

							alertDialogBuilder
									.setPositiveButton(
											"OFFLINE",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {
													if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
														Uri pdfURI = FileProvider
																.getUriForFile(
																		getApplicationContext(),
																		getApplicationContext()
																				.getPackageName()
																				+ ".provider",
																		testPDFFile);
														Intent pdfIntent = new Intent(
																Intent.ACTION_VIEW);
														pdfIntent
																.setDataAndType(
																		pdfURI,
																		"application/pdf");
														pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
														pdfIntent
																.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

														try {
															startActivity(pdfIntent);
														} catch (ActivityNotFoundException e) {
															Toast.makeText(
																	SpeakerSessionpage.this,
																	"No Application available to view PDF",
																	Toast.LENGTH_LONG)
																	.show();
														}
													} else {
														Uri path = Uri
																.fromFile(testPDFFile);
														Intent pdfIntent = new Intent(
																Intent.ACTION_VIEW);
														pdfIntent
																.setDataAndType(
																		path,
																		"application/pdf");
														pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

														try {
															startActivity(pdfIntent);
														} catch (ActivityNotFoundException e) {
															Toast.makeText(
																	SpeakerSessionpage.this,
																	"No Application available to view PDF",
																	Toast.LENGTH_LONG)
																	.show();
														}
													}
												}
											})
									.setNeutralButton(
											"DELETE",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {
													testPDFFile.delete();
													Toast.makeText(
															SpeakerSessionpage.this,
															"Document has been Deleted.",
															Toast.LENGTH_SHORT)
															.show();

												}
											})
									.setNegativeButton(
											"ONLINE",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {

													try {
														if (CommonUtils
																.isNetworkAvailable(SpeakerSessionpage.this)) {
															// Same date-suffixed form as the house proceedings
															// URL, against the brief service base.
															String getPdfUrl = ServiceURLs
																	.GetBriefOfProceedingPDFByDate()
																	+ convertServiceDate(tvDisplayDate
																	.getText()
																	.toString());

															// The lookup is handed to GetPdfUrlTaskBrief, which
															// starts Download_PdfBrief(false), the writer of the
															// "B.pdf" file checked above.
															GetPdfUrlTaskBrief getPdfUrlTaskBrief = new GetPdfUrlTaskBrief(
																	getPdfUrl);
															Thread threadGetPdfUrl = new Thread(
																	getPdfUrlTaskBrief);
															threadGetPdfUrl
																	.start();
														} else {
															Toast.makeText(
																	SpeakerSessionpage.this,
																	"No Connection Available",
																	Toast.LENGTH_LONG)
																	.show();
														}
													} catch (Exception e) {
														e.printStackTrace();
													}

												}
											})

									.show();

						} else {
							try {
								if (CommonUtils
										.isNetworkAvailable(SpeakerSessionpage.this)) {
									String getPdfUrl = ServiceURLs
											.GetBriefOfProceedingPDFByDate()
											+ convertServiceDate(tvDisplayDate
											.getText().toString());

									GetPdfUrlTaskBrief getPdfUrlTaskBrief = new GetPdfUrlTaskBrief(
											getPdfUrl);
									Thread threadGetPdfUrl = new Thread(
											getPdfUrlTaskBrief);
									threadGetPdfUrl.start();
								} else {
									Toast.makeText(
											SpeakerSessionpage.this,
											"No Connection Available",
											Toast.LENGTH_LONG).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} catch (Exception e) {
					}
				}
				// Provisional calendar for the current session; the cached name does not depend on
				// the shown date.
				if (position == 6) {

					try {
						// The two ids are joined without a separator. For example, assemblyID 13
						// and sessionId 1 give "131Calender.pdf", the same name Download_Pdf(true)
						// writes.
						File testPDFFile = new File(
								"/sdcard/.braveRex/.proceedings/" + assemblyID
										+ sessionId + "Calender.pdf");
						if (testPDFFile.exists()) {

							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
									SpeakerSessionpage.this);

							// set title
							alertDialogBuilder
									.setTitle("Fetch Documents From...!");

							alertDialogBuilder
									.setPositiveButton(
											"OFFLINE",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {
													if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
														Uri pdfURI = FileProvider
																.getUriForFile(
																		getApplicationContext(),
																		getApplicationContext()
																				.getPackageName()
																				+ ".provider",
																		testPDFFile);
														Intent pdfIntent = new Intent(
																Intent.ACTION_VIEW);
														pdfIntent
																.setDataAndType(
																		pdfURI,
																		"application/pdf");
														pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
														pdfIntent
																.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

														try {
															startActivity(pdfIntent);
														} catch (ActivityNotFoundException e) {
															Toast.makeText(
																	SpeakerSessionpage.this,
																	"No Application available to view PDF",
																	Toast.LENGTH_LONG)
																	.show();
														}
													} else {
														Uri path = Uri
																.fromFile(testPDFFile);
														Intent pdfIntent = new Intent(
																Intent.ACTION_VIEW);
														pdfIntent
																.setDataAndType(
																		path,
																		"application/pdf");
														pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

														try {
															startActivity(pdfIntent);
														} catch (ActivityNotFoundException e) {
															Toast.makeText(
																	SpeakerSessionpage.this,
																	"No Application available to view PDF",
																	Toast.LENGTH_LONG)
																	.show();
														}
													}
												}
											})
									.setNeutralButton(
											"DELETE",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {
													testPDFFile.delete();
													Toast.makeText(
															SpeakerSessionpage.this,
															"Document has been Deleted.",
															Toast.LENGTH_SHORT)
															.show();

												}
											})
									.setNegativeButton(
											"ONLINE",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {

													try {
														if (CommonUtils
																.isNetworkAvailable(SpeakerSessionpage.this)) {
															// Path segments are assembly, session and member
															// code, e.g. base + "/13/1/" + member code.
															String getPdfUrl = ServiceURLs
																	.GetProvisionalCalender()
																	+ "/"
																	+ assemblyID
																	+ "/"
																	+ sessionId
																	+ "/"
																	+ memberInfo
																	.getMemberCode();
															// The calendar lookup leads to Download_Pdf(true),
															// not to the brief task.
															GetPdfUrlTaskProvCalender getPdfUrlTask = new GetPdfUrlTaskProvCalender(
																	getPdfUrl);
															Thread threadGetPdfUrl = new Thread(
																	getPdfUrlTask);
															threadGetPdfUrl
																	.start();
														} else {
															Toast.makeText(
																	SpeakerSessionpage.this,
																	"No Connection Available",
																	Toast.LENGTH_LONG)
																	.show();
														}
													} catch (Exception e) {
														e.printStackTrace();
													}

												}
											})

									.show();

						} else {
							try {
								if (CommonUtils
										.isNetworkAvailable(SpeakerSessionpage.this)) {
									String getPdfUrl = ServiceURLs
											.GetProvisionalCalender()
											+ "/"
											+ assemblyID
											+ "/"
											+ sessionId
											+ "/"
											+ memberInfo.getMemberCode();
									GetPdfUrlTaskProvCalender getPdfUrlTask = new GetPdfUrlTaskProvCalender(
											getPdfUrl);
									Thread threadGetPdfUrl = new Thread(
											getPdfUrlTask);
									threadGetPdfUrl.start();
								} else {
									Toast.makeText(
											SpeakerSessionpage.this,
											"No Connection Available",
											Toast.LENGTH_LONG).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} catch (Exception e) {
					}
				}
				// Rotation list for the current session; "Rotation.pdf" after the joined ids
				// matches the name Download_PdfBrief(true) writes.
				if (position == 7) {

					try {
						// Built from the ids at tap time, e.g. assemblyID 13 and sessionId 1 give
						// "131Rotation.pdf".
						File testPDFFile = new File(
								"/sdcard/.braveRex/.proceedings/" + assemblyID
										+ sessionId + "Rotation.pdf");
						if (testPDFFile.exists()) {

							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
									SpeakerSessionpage.this);

							// set title
							alertDialogBuilder
									.setTitle("Fetch Documents From...!");

							alertDialogBuilder
									.setPositiveButton(
											"OFFLINE",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {
													if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
														Uri pdfURI = FileProvider
																.getUriForFile(
																		getApplicationContext(),
																		getApplicationContext()
																				.getPackageName()
																				+ ".provider",
																		testPDFFile);
														Intent pdfIntent = new Intent(
																Intent.ACTION_VIEW);
														pdfIntent
																.setDataAndType(
																		pdfURI,
																		"application/pdf");
														pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
														pdfIntent
																.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

														try {
															startActivity(pdfIntent);
														} catch (ActivityNotFoundException e) {
															Toast.makeText(
																	SpeakerSessionpage.this,
																	"No Application available to view PDF",
																	Toast.LENGTH_LONG)
																	.show();
														}
													} else {
														Uri path = Uri
																.fromFile(testPDFFile);
														Intent pdfIntent = new Intent(
																Intent.ACTION_VIEW);
														pdfIntent
																.setDataAndType(
																		path,
																		"application/pdf");
														pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

														try {
															startActivity(pdfIntent);
														} catch (ActivityNotFoundException e) {
															Toast.makeText(
																	SpeakerSessionpage.this,
																	"No Application available to view PDF",
																	Toast.LENGTH_LONG)
																	.show();
														}
													}
												}
											})
									.setNeutralButton(
											"DELETE",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {
													testPDFFile.delete();
													Toast.makeText(
															SpeakerSessionpage.this,
															"Document has been Deleted.",
															Toast.LENGTH_SHORT)
															.show();

												}
											})
									.setNegativeButton(
											"ONLINE",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {

													try {
														if (CommonUtils
																.isNetworkAvailable(SpeakerSessionpage.this)) {
															// Path segments are assembly and session only, e.g.
															// base + "/13/1".
															String getPdfUrl = ServiceURLs
																	.GetRotationMinister()
																	+ "/"
																	+ assemblyID
																	+ "/"
																	+ sessionId;

															System.out
																	.println("--getPdfUrl--"
																			+ getPdfUrl);
															GetPdfUrlTaskRotation getPdfUrlTask = new GetPdfUrlTaskRotation(
																	getPdfUrl);
															Thread threadGetPdfUrl = new Thread(
																	getPdfUrlTask);
															threadGetPdfUrl
																	.start();
														} else {
															Toast.makeText(
																	SpeakerSessionpage.this,
																	"No Connection Available",
																	Toast.LENGTH_LONG)
																	.show();
														}
													} catch (Exception e) {
														e.printStackTrace();
													}

												}
											})

									.show();

						} else {
						
							try {
								if (CommonUtils
										.isNetworkAvailable(SpeakerSessionpage.this)) {
									String getPdfUrl = ServiceURLs
											.GetRotationMinister()
											+ "/"
											+ assemblyID + "/" + sessionId;
									
									GetPdfUrlTaskRotation getPdfUrlTask = new GetPdfUrlTaskRotation(
											getPdfUrl);
									Thread threadGetPdfUrl = new Thread(
											getPdfUrlTask);
									threadGetPdfUrl.start();
								} else {
									Toast.makeText(
											SpeakerSessionpage.this,
											"No Connection Available",
											Toast.LENGTH_LONG).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} catch (Exception e) {
					}
				}

				// Like position 0, this clears ListOfBussiness.islaid before starting its screen.
				if (position == 8) {
					Intent intent = new Intent(SpeakerSessionpage.this,
							StatusentrypassActivity.class);
					intent.putExtra("Setlected_date",
							tvDisplayDate.getText().toString());
					intent.putExtra("assembly", assemblysession.getText()
							.toString());
					intent.putExtra("datepass",
							tvDisplayDate.getText().toString());
					ListOfBussiness.islaid = false;
					startActivity(intent);
				}
				if (position == 9) {
					Intent intent = new Intent(SpeakerSessionpage.this,
							QuestionNoticesActivity.class);
					intent.putExtra("Setlected_date",
							tvDisplayDate.getText().toString());
					intent.putExtra("assembly", assemblysession.getText()
							.toString());
					 intent.putExtra("datepass",
							tvDisplayDate.getText().toString());
					ListOfBussiness.islaid = false;
					startActivity(intent);
				}

			}
		});

		
		// Titles and icons are read from resources here and paired below.
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuIcons = getResources().obtainTypedArray(
				R.array.nav_drawer_icons);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		

		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);

		// A header view occupies list position 0, so every drawer click position is one higher
		// than its index in navDrawerItems.
		View header = getLayoutInflater().inflate(R.layout.header, null);
		mDrawerList.addHeaderView(header);

		// drawer list header

		 TextView name = (TextView) header.findViewById(R.id.name);
		 TextView designation = (TextView)
		 header.findViewById(R.id.desig);
		 TextView email = (TextView) header.findViewById(R.id.email);
		 TextView phone = (TextView) header.findViewById(R.id.phone);
		 TextView aadharId = (TextView) header.findViewById(R.id.aadharid);
		 ImageView circleView =	(ImageView) header.findViewById(R.id.circleView);
		 TextView constituency = (TextView) header.findViewById(R.id.constituency);

		// A non-empty image URL is loaded through ImageLoader into the round view; otherwise the
		// bundled placeholder bitmap is shown.
		if (!memberInfo.getImageUrl().isEmpty()){
			imageLoader.DisplayCircleImage(memberInfo.getImageUrl(), circleView, null, null, false);
		}else{

			Bitmap defaultPic = BitmapFactory.decodeResource(this.getResources(), R.drawable.imageless);
			circleView.setImageBitmap(defaultPic);
		}
		name.setText(memberInfo.getName());
		designation.setText(memberInfo.getDesignation() + ",H.P. Vidhan Sabha");
		email.setText(memberInfo.getEmail());
		phone.setText(memberInfo.getMobile());
		aadharId.setText(memberInfo.getAadharID());
		constituency.setText(memberInfo.getConstituencyName());

		// Title 18 is not added, so navDrawerItems holds 20 entries: titles 0 to 17 at indexes 0
		// to 17, then titles 19 and 20 at indexes 18 and 19.
		navDrawerItems = new ArrayList<NavDrawerItem>();

		// Titles 0 to 17, 19 and 20 are paired with icons by fixed, non-sequential indexes; for
		// example, title 4 takes icon 20 and title 5 takes icon 17, and icon 5 is used twice.
		// nav_drawer_items needs at least 21 entries and nav_drawer_icons at least 21. Reordering
		// either array changes the pairing.
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons
				.getResourceId(0, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons
				.getResourceId(1, -1)));

		navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons
				.getResourceId(2, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons
				.getResourceId(3, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons
				.getResourceId(20, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons
				.getResourceId(17, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[6], navMenuIcons
				.getResourceId(5, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[7], navMenuIcons
				.getResourceId(15, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[8], navMenuIcons
				.getResourceId(6, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[9], navMenuIcons
				.getResourceId(18, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[10], navMenuIcons
				.getResourceId(5, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[11], navMenuIcons
				.getResourceId(16, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[12], navMenuIcons
				.getResourceId(7, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[13], navMenuIcons
				.getResourceId(14, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[14], navMenuIcons
				.getResourceId(9, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[15], navMenuIcons
				.getResourceId(12, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[16], navMenuIcons
				.getResourceId(13, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[17], navMenuIcons
				.getResourceId(13, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[19], navMenuIcons
				.getResourceId(16, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[20], navMenuIcons
				.getResourceId(9, -1)));

		// The TypedArray must be recycled, and only after the last getResourceId call above.
		navMenuIcons.recycle();

		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

		adapter = new NavDrawerListAdapter(getApplicationContext(),
				navDrawerItems);
		mDrawerList.setAdapter(adapter);

		// enabling action bar app icon and behaving it as toggle button
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

		// The toggle links the action-bar home icon to the drawer and swaps the title as the
		// drawer opens and closes.
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
				mDrawerLayout, /* DrawerLayout object */
				R.drawable.ic_drawer, /* nav drawer icon to replace 'Up' caret */
				R.string.app_name, /* "open drawer" description */
				R.string.app_name /* "close drawer" description */
		) {

			public void onDrawerClosed(View view) {
				
				getActionBar().setTitle("Home|House Documents");
				// Re-runs onPrepareOptionsMenu, which hides the date action while the drawer is
				// open.
				invalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {
				
				getActionBar().setTitle("Home");
				invalidateOptionsMenu();
			}
		};
		// Drawer events reach mDrawerToggle only through this registration.
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// The drawer opens at start only when AppConst.userComingFirstTime is true and the drawer
		// is not already open; in every other case it is closed.
		if (mDrawerLayout.isDrawerOpen(Gravity.START) == true || AppConst.userComingFirstTime != true){
			mDrawerLayout.closeDrawer(mDrawerList);
		}
		else
		{
			mDrawerLayout.openDrawer(mDrawerList);
			setTitle("Home");
		}

	}

	private void SetSessionDate(String stringValue) {

	}

	/**
	 * Reorders dd/MM/yyyy into dd-MM-yyyy by fixed character positions, e.g. "05/03/yyyy" gives
	 * "05-03-yyyy". The input needs two-digit day and month; a shorter text such as "5/3/yyyy"
	 * throws StringIndexOutOfBoundsException.
	 */
	@SuppressLint("SdCardPath")
	private String convertServiceDate(String string) {
		String year = string.substring(6, 10);
		System.out.println("year.." + year);

		String month_new = string.substring(3, 5);
		System.out.println("month.." + month_new);

		String day_new = string.substring(0, 2);
		System.out.println("day.." + day_new);

		String nd = day_new + '-' + month_new + '-' + year;

		return nd;
	}

	/**
	 * Exit confirmation state: mRecentlyBackPressed stays true for 2000 ms after the confirming
	 * back press, and mExitRunnable then clears it.
	 */
	private Handler mExitHandler = new Handler();

	/**
	 * Posted with a 2000 ms delay by onBackPressed; it only resets the flag.
	 */
	private Runnable mExitRunnable = new Runnable() {
		@Override
		public void run() {
			mRecentlyBackPressed = false;
		}
	};

	/**
	 * True only inside the 2000 ms window after "Press Again To Exit" is shown.
	 */
	private boolean mRecentlyBackPressed = false;

	/***
	 * Called when activity gets destroyed
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// onBackPressed sets mExitHandler to null on the exiting press, hence the check. Removing
		// the pending reset keeps it from running after destruction.
		if (mExitHandler != null) {
			mExitHandler.removeCallbacks(mExitRunnable);
		}
	}

	/**
	 * Back has three stages. With the drawer closed, back opens it. With the drawer open, back
	 * arms the exit window. A back press inside the window finishes the screen and shows the home
	 * screen.
	 */
	public void onBackPressed() {

		if (mRecentlyBackPressed) {
			mExitHandler.removeCallbacks(mExitRunnable);
			// Drops the pending reset before finishing. onDestroy's null check relies on this
			// field being cleared here.
			mExitHandler = null;
			super.onBackPressed();
			// super.onBackPressed() finishes this activity, and the HOME intent then brings the
			// launcher to the front in a new task.
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);

		} else {
			// Opening the drawer takes priority over arming the exit window.
			if (mDrawerLayout.isDrawerOpen(Gravity.START) != true) {
				mDrawerLayout.openDrawer(mDrawerList);
			} else {
				// Arms the window; a second press within 2000 ms takes the exit branch above.
				mRecentlyBackPressed = true;
				Toast.makeText(this, "Press Again To Exit", Toast.LENGTH_SHORT)
						.show();
				mExitHandler.postDelayed(mExitRunnable, 2000);
				// Makes the drawer open again the next time this screen is created.
				AppConst.userComingFirstTime = true;
			}
		}

	}

	/**
	 * Slide menu item click listener
	 * */
	private class SlideMenuClickListener implements
			ListView.OnItemClickListener {

		/**
		 * Positions count the header view, so position n is navDrawerItems index n - 1. Because
		 * title 18 is absent, position 18 is title 17, while positions 19 and 20 are titles 19 and
		 * 20. Most branches finish this screen after starting the next one.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {

			System.out.println("position" + position);
			Bundle _bundle = new Bundle();
			_bundle.putInt("position", position);
			// Position 2 keeps this screen and only closes the drawer.
			if (position == 2) {
				AppConst.userComingFirstTime = false;
				mDrawerLayout.closeDrawer(mDrawerList);
			}
			if (position == 3) {
				Intent intent = new Intent(SpeakerSessionpage.this,
						BILLSIntroduced.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				finish();
			}
			if (position == 4) {
				Intent intent = new Intent(SpeakerSessionpage.this,
						BILLSDiscused.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				finish();
			}
			if (position == 5) {
				Intent intent = new Intent(SpeakerSessionpage.this,
						CommiteeReports.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				finish();
			}
			if (position == 7) {
				Intent intent = new Intent(SpeakerSessionpage.this,
						MeetingAgendaDirections.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				finish();
			}
			// load2 opens the document in the second rules-and-directions row.
			if (position == 8) {
				load2();
			}
			// load opens the document in the first rules-and-directions row.
			if (position == 9) {
				load();
			}
			if (position == 10) {
				Intent intent = new Intent(SpeakerSessionpage.this,
						RulesDirections.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				finish();
			}
			if (position == 11) {
				Intent intent = new Intent(SpeakerSessionpage.this,
						Notification.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				finish();
			}
			if (position == 12) {
				Intent intent = new Intent(SpeakerSessionpage.this,
						NewsBulletin.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				finish();
			}
			if (position == 13) {
				Intent intent = new Intent(SpeakerSessionpage.this,
						BudgetActivity.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				finish();
			}
			if (position == 14) {
				Intent intent = new Intent(SpeakerSessionpage.this,
						MemberAminityServices.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				finish();
			}
			// The extra tells GenericContactsMainList it was opened from the drawer, not for
			// forwarding.
			if (position == 15) {
				Intent intent = new Intent(SpeakerSessionpage.this,
						GenericContactsMainList.class);
				intent.putExtra("forwardingGrievance", false);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				finish();
			}
			// Positions 16 and 17 do not call finish(), so back from those screens returns here.
			if (position == 16) {
				Intent intent = new Intent(SpeakerSessionpage.this,
						Deletion.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
			}
			if (position == 17) {
				Intent intent = new Intent(SpeakerSessionpage.this,
						eVidhanAbout.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
			}
			// Delegates to GetGrievanceOTP, built in onCreate with this activity.
			if (position == 19) {
				getGrievanceOTP.onContinue();
			}
			if (position == 20) {
				startActivity(new Intent(SpeakerSessionpage.this, MyContactList.class));
				AppConst.userComingFirstTime = false;
				finish();
			}
			// Logs out: starts Login, stores "isloggedin" as false and finishes this screen.
			if (position == 18) {
				Intent intent = new Intent(SpeakerSessionpage.this, Login.class);
				startActivity(intent);
				// Written after startActivity, which only queues Login, so the flag is stored
				// before the new screen is created.
				prefStore.setBooleanValue("isloggedin", false);
				finish();
				AppConst.userComingFirstTime = false;

			}

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.main2, menu);

		return true;
	}

	/**
	 * The toggle gets the first chance at each item, so the home icon opens or closes the drawer.
	 * action_settings opens the date dialog built in onCreate.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar home/up action should open or close the drawer.
		// ActionBarDrawerToggle will take care of this.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		switch (item.getItemId()) {
			case R.id.action_settings:
				datePickerDialog.show();
				break;
			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	/* Called whenever we call invalidateOptionsMenu() */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// If the nav drawer is open, hide action items related to the content
		// view
		boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
		menu.findItem(R.id.action_settings).setVisible(!drawerOpen);
		// The second action is hidden whether or not the drawer is open.
		menu.findItem(R.id.action_settings1).setVisible(false);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(
			android.content.res.Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggles
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Builds a fresh DatePickerDialog preset to the given dd/MM/yyyy date, with the month made
	 * 0-based; "05/03/yyyy" opens on day 5 of month index 2. Malformed text throws
	 * NumberFormatException or ArrayIndexOutOfBoundsException, which both callers catch.
	 */
	public void SetsessionEndDate(String SessionEndDate) {

		String[] arrDateElements = SessionEndDate.split("/");
		int cYear = Integer.parseInt(arrDateElements[2]);
		int cMonth = Integer.parseInt(arrDateElements[1]) - 1;
		int cDay = Integer.parseInt(arrDateElements[0]);

		DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

			public void onDateSet(DatePicker view, int year, int monthOfYear,
								  int dayOfMonth) {

				// The picker reports a 0-based month, so it is made 1-based and padded. Picking
				// day 7 of month index 10 shows "07/11/yyyy".
				int month = monthOfYear + 1;
				String displayMonth = "" + month;
				String dispRYDate = "" + dayOfMonth;
				if (month < 10) {
					displayMonth = "0" + month;
				}
				if (dayOfMonth < 10) {
					dispRYDate = "0" + dayOfMonth;
				}

				tvDisplayDate.setText(dispRYDate + "/" + displayMonth + "/"
						+ year);
				new_date = convertServiceDate(tvDisplayDate.getText().toString());
			}
		};

		// Replaces any earlier dialog. The caller repoints dpResult afterwards and sets its
		// bounds.
		datePickerDialog = new DatePickerDialog(this, dateListener, cYear,
				cMonth, cDay);
	}

	/**
	 * Parses dd/MM/yyyy by splitting on "/" and returns midnight local time of that day in
	 * milliseconds; "05/03/yyyy" is the start of day 5 of month index 2.
	 */
	public long getMinDate(String dateString) {
		String[] arrDateElements = dateString.split("/");
		int cYear = Integer.parseInt(arrDateElements[2]);
		int cMonth = Integer.parseInt(arrDateElements[1]) - 1;
		int cDay = Integer.parseInt(arrDateElements[0]);
		GregorianCalendar minDate = new GregorianCalendar(cYear, cMonth, cDay, 0, 0);
		return minDate.getTimeInMillis();

	}

	/**
	 * Same parsing and midnight result as getMinDate, used for the upper bound of the picker.
	 */
	public long getMaxDate(String dateString) {
		String[] arrDateElements = dateString.split("/");
		int cYear = Integer.parseInt(arrDateElements[2]);
		int cMonth = Integer.parseInt(arrDateElements[1]) - 1;
		int cDay = Integer.parseInt(arrDateElements[0]);
		GregorianCalendar maxDate = new GregorianCalendar(cYear, cMonth, cDay, 0, 0);
		return maxDate.getTimeInMillis();

	}

	/**
	 * Inclusive range test on dd/MM/yyyy texts, each turned into midnight local time. With first
	 * "05/03/yyyy" and last "10/03/yyyy", the current dates "05/03/yyyy" and "10/03/yyyy" both
	 * give true, and "11/03/yyyy" gives false. Malformed text throws instead of returning false.
	 */
	public Boolean checkDateBetweenDates(String firstDate, String lastDate,
										 String currentDate) {
		Calendar firsDt = null;
		Calendar lastDt = null;
		Calendar currentDt = null;
		String[] arrDateElements = firstDate.split("/");
		int cYear = Integer.parseInt(arrDateElements[2]);
		int cMonth = Integer.parseInt(arrDateElements[1]) - 1;
		int cDay = Integer.parseInt(arrDateElements[0]);
		firsDt = new GregorianCalendar(cYear, cMonth, cDay, 0, 0);

		arrDateElements = lastDate.split("/");
		cYear = Integer.parseInt(arrDateElements[2]);
		cMonth = Integer.parseInt(arrDateElements[1]) - 1;
		cDay = Integer.parseInt(arrDateElements[0]);
		lastDt = new GregorianCalendar(cYear, cMonth, cDay, 0, 0);

		arrDateElements = currentDate.split("/");
		cYear = Integer.parseInt(arrDateElements[2]);
		cMonth = Integer.parseInt(arrDateElements[1]) - 1;
		cDay = Integer.parseInt(arrDateElements[0]);
		currentDt = new GregorianCalendar(cYear, cMonth, cDay, 0, 0);

		Date fDate = firsDt.getTime();
		Date lDate = lastDt.getTime();
		Date curDate = currentDt.getTime();

		// compareTo returns 0 on equal instants, so both range ends count as inside.
		if (curDate.compareTo(fDate) >= 0 && curDate.compareTo(lDate) <= 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Shows the given session rows in a dialog. Picking one stores it in PrefStore, updates the
	 * label, rebuilds the date dialog with the new range and closes the dialog.
	 */
	public void listDialog(String header,
						   final ArrayList<AssemblyData> getAssemblySessionCol) {

		// Starts a server refresh when the network was up at creation; the dialog below still
		// shows the list passed in.
		if (checkInternet) {
			jsonparser.AssemblySessionListSpeaker(SpeakerSessionpage.this,
					ServiceURLs.GetAssemblySessionList(), progressBar);
		}

		LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = li.inflate(R.layout.filter_list_layout_dialog, null);

		TextView dialog_header = (TextView) layout
				.findViewById(R.id.dialog_header);
		list_item = (ListView) layout.findViewById(R.id.list_item);
		final ArrayList<String> year_list = new ArrayList<String>();

		for (int i = 0; i < getAssemblySessionCol.size(); i++) {

			year_list.add(getAssemblySessionCol.get(i).getSessionDate());
		}

		// The click handler casts getItemAtPosition to AssemblyData, so the adapter's items must
		// be AssemblyData rows.
		SessionAssemblyAdapter assemblysessionAdapter = new SessionAssemblyAdapter(
				SpeakerSessionpage.this, getAssemblySessionCol);

		list_item.setAdapter(assemblysessionAdapter);
		adapter.notifyDataSetChanged();

		dialog_header.setText(header);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);
		alertDialog = builder.create();
		alertDialog.show();

		list_item.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				try {
					// The chosen row becomes the persisted session choice and the next default on
					// any later onCreate.
					assemblyData = (AssemblyData) parent.getItemAtPosition(position);

					// All four keys are written together, so the ids and date range in PrefStore
					// always describe the same session.
					prefStore.setIntValue("session_id",
							assemblyData.getSessionID());

					prefStore.setIntValue("assembly_id",
							assemblyData.getAssemblyId());

					prefStore.setStringValue("assembly_session_date",
							assemblyData.getSessionDate());
					
					prefStore.setStringValue("assembly_session_enddate",
							assemblyData.getSessionEndDate());


					// Read back with the same defaults as onCreate, so the fields match what was
					// just stored.
					sessionId = prefStore.getIntValue("session_id", 1);
					assemblyID = prefStore.getIntValue(
							"assembly_id", 13);

					assemblysession.setText(" HP Assembly : "
							+ assemblyData.getAssemblyId() + "  Session : "
							+ assemblyData.getSessionID());
					SetSessionDate(assemblyData
							.getSessionDate());
							SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			Date strDate = null;
			try {
				strDate = sdf.parse(assemblyData.getSessionEndDate());

			} catch (ParseException e1) {
				e1.printStackTrace();
			}
				// Same rule as onCreate: after the session's end the end date is shown and preset,
				// otherwise the start date.
				if (new Date().after(strDate)) {
					tvDisplayDate
						.setText(assemblyData.getSessionEndDate());
					SetsessionEndDate(assemblyData
						.getSessionEndDate());
					
				} else {
					tvDisplayDate
						.setText(assemblyData.getSessionDate());
					SetsessionEndDate(assemblyData
						.getSessionDate());
				}
						// Today, as captured in onCreate, wins when it lies inside the new
						// session.
						if (checkDateBetweenDates(assemblyData
								.getSessionDate(), assemblyData
								.getSessionEndDate(), CurrentDate)) {
							tvDisplayDate.setText(CurrentDate);
							
						}
						// Valid only after the SetsessionEndDate call above has built the new
						// dialog.
						dpResult = datePickerDialog.getDatePicker();
						long millisecondsDate = getMinDate(assemblyData
								.getSessionDate());

						long millisecondsEndDate = getMaxDate(assemblyData
								.getSessionEndDate());
						Log.v("Millis", millisecondsDate + "");

						// Inside the new session the picker also jumps to today; otherwise it
						// keeps its preset within the new bounds.
						if (checkDateBetweenDates(assemblyData
								.getSessionDate(), assemblyData
								.getSessionEndDate(), CurrentDate)) {
							dpResult.setMinDate((long) millisecondsDate);
							dpResult.setMaxDate((long) millisecondsEndDate);
							final Calendar c1 = Calendar.getInstance();

							yy = c1.get(Calendar.YEAR);
							mm = c1.get(Calendar.MONTH);
							dd = c1.get(Calendar.DAY_OF_MONTH);

							dpResult.init(yy, mm, dd, null);

						} else {
							dpResult.setMinDate((long) millisecondsDate);
							dpResult.setMaxDate((long) millisecondsEndDate);
						}

						// Reached only when every step succeeded; on an exception the trace is
						// printed and the dialog stays open.
						alertDialog.cancel();

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
		});
	}


	/**
	 * Shows the R.array.qstnserchSpeaker list. Any row closes it and opens the MLA list, and the
	 * chosen row is not passed on.
	 */
	public void listDialogqstnsnotices() {

		LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = li.inflate(R.layout.filter_list_layout_dialog, null);

		TextView dialog_header = (TextView) layout
				.findViewById(R.id.dialog_header);
		list_item = (ListView) layout.findViewById(R.id.list_item);

		MemberAminityAdapter adapter1 = new MemberAminityAdapter(
				SpeakerSessionpage.this,
				getResources().getStringArray(R.array.qstnserchSpeaker));
		list_item.setAdapter(adapter1);
		adapter1.notifyDataSetChanged();

		dialog_header.setText("Please select");

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);
		alertDialog = builder.create();
		alertDialog.show();

		list_item.setOnItemClickListener(new OnItemClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Closing first keeps only one list dialog on screen, since alertDialog is then
				// reassigned by listDialogMLAs.
				alertDialog.cancel();
				listDialogMLAs();
			}

		});
	}

	/**
	 * Shows the R.array.mla list in the shared dialog layout, replacing alertDialog and list_item.
	 */
	public void listDialogMLAs() {

		LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = li.inflate(R.layout.filter_list_layout_dialog, null);

		TextView dialog_header = (TextView) layout
				.findViewById(R.id.dialog_header);
		list_item = (ListView) layout.findViewById(R.id.list_item);

		MemberAminityAdapter adapter1 = new MemberAminityAdapter(
				SpeakerSessionpage.this, getResources().getStringArray(R.array.mla));
		list_item.setAdapter(adapter1);
		adapter1.notifyDataSetChanged();

		dialog_header.setText("Select MLA");

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);
		alertDialog = builder.create();
		alertDialog.show();

		list_item.setOnItemClickListener(new OnItemClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
			}
		});
	}

	/**
	 * Name parts shared with Download_Pdf_new, which rewrites them from its worker thread.
	 */
	String[] fileName;
	private String filename;
	

	/**
	 * Opens the first rules-and-directions document: from the local cache when the user chooses
	 * so, otherwise by download. The ONLINE choice and the no-cache case both download again.
	 */
	private void load() {
		try {
			UpdatedDateRulesDirectionsCommitteDBAdapter updateDateRulesProceduresBAdapter = new UpdatedDateRulesDirectionsCommitteDBAdapter(
					this);
			UpdatedInfo updatedInfo = updateDateRulesProceduresBAdapter
					.getUpdatedDate();

			// Makes sure an updated-date row exists, adding an empty UpdatedInfo when the adapter
			// returns null.
			if (updatedInfo == null) {
				UpdatedInfo updatedInfo1 = new UpdatedInfo();

				updateDateRulesProceduresBAdapter
						.addUpdatedDateRulesDirecCommittDetailsInDB(updatedInfo1);
			}

			RulesDirectionsCommitteeDBAdapter RulesProceduresDBAdapter = new RulesDirectionsCommitteeDBAdapter(
					this);
			ArrayList<RulesDirectionsInfo> RulesDirecCol = RulesProceduresDBAdapter
					.getRulesDirecCommittee();
			// With no rows yet, the rows are requested from the server when the network was up,
			// and this method ends without opening a document.
			if (RulesDirecCol.size() == 0) {
				if (checkInternet) {
					JSONParser jsonparser = new JSONParser();
					jsonparser.getRulesDirectionsCommitee(this, ServiceURLs
							.GetRulesDirectionsCommitteeURL(), progressBar);
					System.out
							.println("--ServiceURLs.GetDescriptionVidhanSabhaCommitte()--"
									+ ServiceURLs
									.GetDescriptionVidhanSabhaCommitte());
				} else {
					Toast.makeText(getApplicationContext(),
							" No Connection Available", Toast.LENGTH_SHORT)
							.show();
					progressBar.setVisibility(View.GONE);
				}

			} else {

				new RulesDirectionsAdapter(this,
						RulesDirecCol);
				// Row 0 is the document this method opens; load2 uses row 1.
				RulesProceduresInfo = RulesDirecCol.get(0);

				pdfFilePath = RulesProceduresInfo.getSignedFilePath();
				System.out.println("--pdfFilePathpdfFilePath--" + pdfFilePath);

				// An empty path means the row has no document, so "No Files found" is shown.
				if (RulesProceduresInfo.getSignedFilePath().length() != 0) {

					// The local name joins the last three path segments when there are at least
					// four. For example, "/x/y/z/doc.pdf" splits into five parts and gives
					// "yzdoc.pdf". With fewer parts, only the last one is used. The prefix has no
					// trailing slash, so the file sits directly in .braveRex, e.g.
					// "RulesProceduresCommitteyzdoc.pdf".
					fileName = RulesProceduresInfo.getSignedFilePath().split(
							"/");

					String filename1 = "";
					String filename2 = "";

					if (fileName.length >= 4) {
						filename2 = fileName[fileName.length - 2];
						filename1 = fileName[fileName.length - 3];
					}
					String filename3 = fileName[fileName.length - 1];
					filename = filename1 + filename2 + filename3;
					File testPDFFile = new File(
							"/sdcard/.braveRex/RulesProceduresCommitte"
									+ filename);
					// A cached copy gets the same OFFLINE, DELETE and ONLINE choice as the session
					// documents.
					if (testPDFFile.exists()) {

						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								this);

						// set title
						alertDialogBuilder.setTitle("Fetch Documents From...!");

						alertDialogBuilder
								.setPositiveButton(
										"OFFLINE",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {

												if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
													Uri pdfURI = FileProvider
															.getUriForFile(
																	SpeakerSessionpage.this
																			.getApplicationContext(),
																	SpeakerSessionpage.this
																			.getApplicationContext()
																			.getPackageName()
																			+ ".provider",
																	testPDFFile);
													Intent pdfIntent = new Intent(
															Intent.ACTION_VIEW);
													pdfIntent.setDataAndType(
															pdfURI,
															"application/pdf");
													pdfIntent
															.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
													pdfIntent
															.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

													try {
														startActivity(pdfIntent);
													} catch (ActivityNotFoundException e) {
														Toast.makeText(
																SpeakerSessionpage.this,
																"No Application available to view PDF",
																Toast.LENGTH_LONG)
																.show();
													}
												} else {
													Uri path = Uri
															.fromFile(testPDFFile);
													Intent pdfIntent = new Intent(
															Intent.ACTION_VIEW);
													pdfIntent
															.setDataAndType(
																	path,
																	"application/pdf");
													pdfIntent
															.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

													try {
														startActivity(pdfIntent);
													} catch (ActivityNotFoundException e) {
														Toast.makeText(
																SpeakerSessionpage.this,
																"No Application available to view PDF",
																Toast.LENGTH_LONG)
																.show();
													}
												}

											}
										})
								.setNeutralButton(
										"DELETE",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												testPDFFile.delete();
												Toast.makeText(
														SpeakerSessionpage.this,
														"Document has been Deleted.",
														Toast.LENGTH_SHORT)
														.show();

											}
										})
								.setNegativeButton(
										"ONLINE",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {

												// Download_Pdf_new derives the same file name from
												// this path. FileOutputStream truncates the cached
												// file, so the download overwrites it.
												Download_Pdf_new downloadPdf = new Download_Pdf_new();
												downloadPdf
														.execute(pdfFilePath);
												Log.v("Pdf_url", pdfFilePath);
												
											}
										})

								.show();

					} else {
						// No cached copy, so the download starts right away.
						Download_Pdf_new downloadPdf = new Download_Pdf_new();
						downloadPdf.execute(pdfFilePath);
						Log.v("Pdf_url", pdfFilePath);
					}
				} else {
					Toast.makeText(getApplicationContext(), "No Files found",
							Toast.LENGTH_SHORT).show();
					progressBar.setVisibility(View.GONE);
				}
				// Runs for both outcomes of the path check, so the indicator is hidden once this
				// local work ends.
				progressBar.setVisibility(View.GONE);

			}

		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Row chosen by load or load2; its signed path is the download source.
	 */
	private RulesDirectionsInfo RulesProceduresInfo;
	String pdfFilePath = null;
	/**
	 * Activity-level file written by Download_Pdf_new. load and load2 use local variables of the
	 * same name instead.
	 */
	private File testPDFFile = null;
	protected String assembly = null;
	protected String session = null;
	/**
	 * Initialized with the instance, before onCreate runs, so onCreate and listDialog can call it
	 * directly.
	 */
	JSONParser jsonparser = new JSONParser();

	/**
	 * Same flow as load but for the second rules-and-directions row.
	 */
	private void load2() {
		try {
			UpdatedDateRulesDirectionsCommitteDBAdapter updateDateRulesProceduresBAdapter = new UpdatedDateRulesDirectionsCommitteDBAdapter(
					this);
			UpdatedInfo updatedInfo = updateDateRulesProceduresBAdapter
					.getUpdatedDate();

			if (updatedInfo == null) {
				UpdatedInfo updatedInfo1 = new UpdatedInfo();

				updateDateRulesProceduresBAdapter
						.addUpdatedDateRulesDirecCommittDetailsInDB(updatedInfo1);
			}

			RulesDirectionsCommitteeDBAdapter RulesProceduresDBAdapter = new RulesDirectionsCommitteeDBAdapter(
					this);
			ArrayList<RulesDirectionsInfo> RulesDirecCol = RulesProceduresDBAdapter
					.getRulesDirecCommittee();
			if (RulesDirecCol.size() == 0) {
				if (checkInternet) {
					JSONParser jsonparser = new JSONParser();
					jsonparser.getRulesDirectionsCommitee(this, ServiceURLs
							.GetRulesDirectionsCommitteeURL(), progressBar);
					System.out
							.println("--ServiceURLs.GetDescriptionVidhanSabhaCommitte()--"
									+ ServiceURLs
									.GetDescriptionVidhanSabhaCommitte());
				} else {
					Toast.makeText(getApplicationContext(),
							" No Connection Available", Toast.LENGTH_SHORT)
							.show();
					progressBar.setVisibility(View.GONE);
				}

			} else {

				new RulesDirectionsAdapter(this,
						RulesDirecCol);
				// With fewer than two rows, get(1) throws IndexOutOfBoundsException; the outer
				// catch prints it and nothing opens.
				RulesProceduresInfo = RulesDirecCol.get(1);

					pdfFilePath = RulesProceduresInfo.getSignedFilePath();
					System.out.println("--pdfFilePathpdfFilePath--"
							+ pdfFilePath);

					if (RulesProceduresInfo.getSignedFilePath().length() != 0) {

						fileName = RulesProceduresInfo.getSignedFilePath().split(
								"/");

						String filename1 = "";
						String filename2 = "";

						if (fileName.length >= 4) {
							filename2 = fileName[fileName.length - 2];
							filename1 = fileName[fileName.length - 3];
						}
						String filename3 = fileName[fileName.length - 1];
						filename = filename1 + filename2 + filename3;
						File testPDFFile = new File(
								"/sdcard/.braveRex/RulesProceduresCommitte"
										+ filename);
						if (testPDFFile.exists()) {

							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
									this);

							// set title
							alertDialogBuilder
									.setTitle("Fetch Documents From...!");

							alertDialogBuilder
									.setPositiveButton(
											"OFFLINE",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {

													if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
														Uri pdfURI = FileProvider
																.getUriForFile(
																		getApplicationContext(),
																		getApplicationContext()
																				.getPackageName()
																				+ ".provider",
																		testPDFFile);
														Intent pdfIntent = new Intent(
																Intent.ACTION_VIEW);
														pdfIntent
																.setDataAndType(
																		pdfURI,
																		"application/pdf");
														pdfIntent
																.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
														pdfIntent
																.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

														try {
															startActivity(pdfIntent);
														} catch (ActivityNotFoundException e) {
															Toast.makeText(
																	SpeakerSessionpage.this,
																	"No Application available to view PDF",
																	Toast.LENGTH_LONG)
																	.show();
														}
													} else {
														Uri path = Uri
																.fromFile(testPDFFile);
														Intent pdfIntent = new Intent(
																Intent.ACTION_VIEW);
														pdfIntent
																.setDataAndType(
																		path,
																		"application/pdf");
														pdfIntent
																.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

														try {
															startActivity(pdfIntent);
														} catch (ActivityNotFoundException e) {
															Toast.makeText(
																	SpeakerSessionpage.this,
																	"No Application available to view PDF",
																	Toast.LENGTH_LONG)
																	.show();
														}
													}

												}
											})
									.setNeutralButton(
											"DELETE",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {
													testPDFFile.delete();
													Toast.makeText(
															SpeakerSessionpage.this,
															"Document has been Deleted.",
															Toast.LENGTH_SHORT)
															.show();

												}
											})
									.setNegativeButton(
											"ONLINE",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {

													Download_Pdf_new downloadPdf = new Download_Pdf_new();
													downloadPdf
															.execute(pdfFilePath);
													Log.v("Pdf_url", pdfFilePath);
													
												}
											})

									.show();

						} else {
							Download_Pdf_new downloadPdf = new Download_Pdf_new();
							downloadPdf.execute(pdfFilePath);
							Log.v("Pdf_url", pdfFilePath);
						}
					} else {
						Toast.makeText(getApplicationContext(),
								"No Files found", Toast.LENGTH_SHORT)
								.show();
						progressBar.setVisibility(View.GONE);
					}
					progressBar.setVisibility(View.GONE);
				}

			
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
	}

	/**
	 * Downloads a rules-and-directions PDF into .braveRex under a name derived from its URL, then
	 * opens it in a viewer. All work, including the UI-thread posts, is driven from
	 * doInBackground.
	 */
	class Download_Pdf_new extends AsyncTask<String, String, String> {

		private ProgressDialog progressDialog;
		String result = null;

		@Override

		protected String doInBackground(String... f_url) {
			int count;
			try {
				// Repeats the naming rule from load so the written file is the one load and load2
				// look for. A URL ending in "/a/b/c.pdf" gives "abc.pdf".
				fileName = f_url[0].split("/");

				String filename1 = "";
				String filename2 = "";

				if (fileName.length >= 4) {
					filename2 = fileName[fileName.length - 2];
					filename1 = fileName[fileName.length - 3];
				}
				String filename3 = fileName[fileName.length - 1];
				filename = filename1 + filename2 + filename3;
				System.out.println("---filename--" + filename);

				// Must be set before the dialog below is built, because its Cancel button deletes
				// this file.
				testPDFFile = new File("/sdcard/.braveRex/RulesProceduresCommitte"
						+ filename);

				// Uses the network state from onCreate; without it, only the "No Documents
				// Available" toast is shown.
				if (checkInternet) {

					// ProgressDialog must be built on the UI thread, hence runOnUiThread. The
					// Runnable is queued, so the download may start before the dialog is visible.
					runOnUiThread(new Runnable() {
						public void run() {
							progressDialog = new ProgressDialog(
									SpeakerSessionpage.this);
							progressDialog
									.setMessage("Downloading file.....               Please wait...");
							progressDialog.setCancelable(false);
							progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
									"Cancel", new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog, int which) {
											// cancel(true) flags the task and interrupts its
											// thread; the copy loop stops at its next isCancelled
											// check.
											Download_Pdf_new.this.cancel(true);
											testPDFFile.delete();
										}
									});
							progressDialog.show();
						}
					});

					URL url = new URL(f_url[0]);
					URLConnection conection = url.openConnection();
					conection.connect();

					// getContentLength returns -1 when the server sends no length.
					int lenghtOfFile = conection.getContentLength();

					InputStream input = new BufferedInputStream(url.openStream(),
							8192);

					OutputStream output = null;
					try {
					// FileOutputStream creates or truncates the file but not its folder; onCreate
					// creates .braveRex.
					output = new FileOutputStream(
							"/sdcard/.braveRex/RulesProceduresCommitte" + filename);

					byte data[] = new byte[1024];

					long total = 0;

					// Copies in 1024-byte chunks until read returns -1, or stops early once the
					// task is cancelled.
					while ((count = input.read(data)) != -1) {
						if (isCancelled()) {
							break;
						}
						total += count;

						// The percentage uses long arithmetic, so large totals do not overflow;
						// 512 bytes of a 2048-byte file give 25.
						publishProgress("" + (int) ((total * 100) / lenghtOfFile));
						output.write(data, 0, count);
					}

					output.flush();
					} catch (Exception e) {
						// After the partial file is removed, the exception is rethrown so the
						// outer catch logs it and the dismiss step still runs.
						if (output != null) {
							testPDFFile.delete();
						}
						throw e;
					} finally {
						// Nested finally blocks close the input even when closing the output
						// throws.
						try {
							if (output != null) {
								output.close();
							}
						} finally {
							input.close();
						}
					}

					// The Cancel button deletes the file, so the viewer opens only when a file is
					// still present.
					if (testPDFFile.exists()) {

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
							Uri pdfURI = FileProvider.getUriForFile(
									getApplicationContext(),
									getApplicationContext().getPackageName()
											+ ".provider", testPDFFile);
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

				else {
					// Toast needs the UI thread, so it is posted from this worker thread.
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(SpeakerSessionpage.this,
									"No Documents Available", Toast.LENGTH_LONG)
									.show();

						}
					});
				}
			}

			catch (Exception e) {
				// Every failure ends here, so none reaches the caller; the dismiss below runs in
				// all cases.
				Log.e("Error: ", String.valueOf(e.getMessage()));
			}
			// Queued after the show Runnable, so on the UI queue it runs later and finds the
			// dialog. The null check covers the offline branch, where no dialog was created.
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
	 * Downloads into .braveRex/.proceedings and opens the result. A true flag writes the session
	 * calendar file from the ids; a false flag writes the date-named "H.pdf" file.
	 */
	class Download_Pdf extends AsyncTask<String, String, String> {

		private ProgressDialog progressDialog;
		String result = null;
		File testPDFFile = null;

		private boolean flagIsFullPDF;
		// Selected date in dd-MM-yyyy, set by GetPdfUrlTask when its lookup is built.
		String proceedingDate = null;

		public Download_Pdf(boolean flagIsFullPDF) {
			this.flagIsFullPDF = flagIsFullPDF;
		}

		@Override
		protected String doInBackground(String... f_url) {
			int count;
			try {

				// The connection is opened before the dialog and file are set up, so an
				// unreachable server fails here without showing a dialog or touching the cache.
				URL url = new URL(f_url[0]);
				URLConnection conection = url.openConnection();
				conection.connect();
				if (flagIsFullPDF) {

					testPDFFile = new File("/sdcard/.braveRex/.proceedings/"
							+ assemblyID + sessionId + "Calender.pdf");
				} else {
					// The name uses the date the URL lookup was built for, kept in proceedingDate.
					testPDFFile = new File("/sdcard/.braveRex/.proceedings/"
							+ proceedingDate + "H.pdf");
				}

				// testPDFFile is assigned before this Runnable is posted, so its Cancel button
				// deletes the correct file.
				runOnUiThread(new Runnable() {
					public void run() {

						progressDialog = new ProgressDialog(
								SpeakerSessionpage.this);
						progressDialog
								.setMessage("Downloading file.....               Please wait...");
						progressDialog.setCancelable(false);
						progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
								"Cancel", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										Download_Pdf.this.cancel(true);
										testPDFFile.delete();
									}
								});

						progressDialog.show();

					}
				});

				int lenghtOfFile = conection.getContentLength();

				InputStream input = new BufferedInputStream(url.openStream(),
						8192);

				OutputStream output = null;
				try {

				// The output path is built again here and must equal testPDFFile's path. Otherwise
				// the existence check and the Cancel delete would target a different file.
				if (flagIsFullPDF) {

					output = new FileOutputStream(
							"/sdcard/.braveRex/.proceedings/" + assemblyID
									+ sessionId + "Calender.pdf");
				} else {
					output = new FileOutputStream(
							"/sdcard/.braveRex/.proceedings/"
									+ proceedingDate + "H.pdf");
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
				} catch (Exception e) {
					// A partly written file must not stay under the cached name.
					if (output != null) {
						testPDFFile.delete();
					}
					throw e;
				} finally {
					try {
						if (output != null) {
							output.close();
						}
					} finally {
						input.close();
					}
				}

				// Opens the viewer only for a file still present after copying or cancelling.
				if (testPDFFile.exists()) {

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						Uri pdfURI = FileProvider.getUriForFile(
								getApplicationContext(),
								getApplicationContext().getPackageName()
										+ ".provider", testPDFFile);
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

			catch (Exception e) {
				Log.e("Error: ", String.valueOf(e.getMessage()));
			}

			// Dismisses the dialog after success or a logged failure; progressDialog is null when
			// the connection failed before the dialog was posted.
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
	 * Same download flow as Download_Pdf, but a true flag writes the session rotation file and a
	 * false flag writes the date-named "B.pdf" file.
	 */
	class Download_PdfBrief extends AsyncTask<String, String, String> {

		private ProgressDialog progressDialog;
		String result = null;
		File testPDFFile = null;

		private boolean flagIsFullPDF;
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
				// The name is chosen after connecting. proceedingDate must already be set for the
				// false case, which GetPdfUrlTaskBrief does before execute.
				if (flagIsFullPDF) {

					testPDFFile = new File("/sdcard/.braveRex/.proceedings/"
							+ assemblyID + sessionId + "Rotation.pdf");
				} else {
					testPDFFile = new File("/sdcard/.braveRex/.proceedings/"
							+ proceedingDate + "B.pdf");
				}

				runOnUiThread(new Runnable() {
					public void run() {

						progressDialog = new ProgressDialog(
								SpeakerSessionpage.this);
						progressDialog
								.setMessage("Downloading file.....               Please wait...");
						progressDialog.setCancelable(false);
						progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
								"Cancel", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										Download_PdfBrief.this.cancel(true);
										testPDFFile.delete();
									}
								});

						progressDialog.show();

					}
				});

				int lenghtOfFile = conection.getContentLength();

				InputStream input = new BufferedInputStream(url.openStream(),
						8192);

				OutputStream output = null;
				try {

				// Must produce the same path as testPDFFile above, or the later checks look at the
				// wrong file.
				if (flagIsFullPDF) {

					output = new FileOutputStream(
							"/sdcard/.braveRex/.proceedings/" + assemblyID
									+ sessionId + "Rotation.pdf");
				} else {
					output = new FileOutputStream(
							"/sdcard/.braveRex/.proceedings/"
									+ proceedingDate + "B.pdf");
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
				} catch (Exception e) {
					if (output != null) {
						testPDFFile.delete();
					}
					throw e;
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
						Uri pdfURI = FileProvider.getUriForFile(
								getApplicationContext(),
								getApplicationContext().getPackageName()
										+ ".provider", testPDFFile);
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

			catch (Exception e) {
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
	 * Looks up the house-proceedings PDF address on its worker thread and starts
	 * Download_Pdf(false) with it. The date captured at construction goes to the download, so the
	 * cached name matches the date the lookup was built for.
	 */
	private class GetPdfUrlTask implements Runnable {
		private String url;
		// Read on the UI thread when the task is built, together with the lookup URL.
		private String date = convertServiceDate(tvDisplayDate.getText().toString());

		/**
		 * An empty url leaves the field null, and the lookup then runs with that null value.
		 */
		public GetPdfUrlTask(String url) {
			if (!url.isEmpty()) {
				this.url = url;
			}
		}

		@Override
		public void run() {
			JSONParser jsonParser = new JSONParser();
			// The lookup runs on this worker thread and blocks it until the reply arrives.
			JSONObject jsonObject = jsonParser.giveMeJsonObject(url);
			try {
				pdfActualUrl = jsonObject
						.getString("GetProceedingByDateResult");

				// An empty address means no document for that date, reported on the UI thread.
				if (pdfActualUrl.length() > 0) {
					Download_Pdf downLoadPdfAsyncTask = new Download_Pdf(false);
					// Must be set before execute, because doInBackground reads proceedingDate to
					// name the file.
					downLoadPdfAsyncTask.proceedingDate = date;
					downLoadPdfAsyncTask.execute(pdfActualUrl);
				} else {
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(SpeakerSessionpage.this,
									"No House Documents Available",
									Toast.LENGTH_SHORT).show();
						}
					});
				}
			} catch (JSONException e) {
				// A reply without the expected key lands here; the trace is printed and no message
				// is shown.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Brief-of-proceedings lookup. It reads the same "GetProceedingByDateResult" key as
	 * GetPdfUrlTask but hands the address to Download_PdfBrief(false).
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
				// A missing key throws JSONException, which the catch below prints.
				pdfActualUrlBrief = jsonObject
						.getString("GetProceedingByDateResult");

				if (pdfActualUrlBrief.length() > 0) {
					Download_PdfBrief downLoadPdfAsyncTask = new Download_PdfBrief(
							false);
					downLoadPdfAsyncTask.proceedingDate = date;
					downLoadPdfAsyncTask.execute(pdfActualUrlBrief);
				} else {
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(SpeakerSessionpage.this,
									"No House Documents Available",
									Toast.LENGTH_SHORT).show();
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Provisional calendar lookup. Its file name comes from assemblyID and sessionId as they stand
	 * when the download runs, so no date is captured.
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
			try {
				// The key is read exactly as spelled here; any other spelling in the reply leads
				// to the JSONException branch.
				pdfActualUrlCalender = jsonObject
						.getString("ProvissionalCalendar");

				if (pdfActualUrlCalender.length() > 0) {
					Download_Pdf downLoadPdfAsyncTask = new Download_Pdf(true);
					downLoadPdfAsyncTask.execute(pdfActualUrlCalender);
				} else {
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(SpeakerSessionpage.this,
									"No House Documents Available",
									Toast.LENGTH_SHORT).show();
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Rotation lookup; its address key is "RotationMinister", and it starts
	 * Download_PdfBrief(true), which writes the id-named Rotation file.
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
				// Like the calendar lookup, the file name uses the ids current when the download
				// runs.
				pdfActualUrlRotation = jsonObject
						.getString("RotationMinister");

				if (pdfActualUrlRotation.length() > 0) {
					Download_PdfBrief downLoadPdfAsyncTask = new Download_PdfBrief(
							true);
					downLoadPdfAsyncTask.execute(pdfActualUrlRotation);
				} else {
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(SpeakerSessionpage.this,
									"No House Documents Available",
									Toast.LENGTH_SHORT).show();
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	Thread threadGetPdfUrl;

	/**
	 * The download tasks call this from their worker threads, and a Toast needs a Looper thread,
	 * so the message is posted to the UI thread.
	 */
	private void showNoPdfViewerMessage() {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(SpeakerSessionpage.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
			}
		});
	}
}
