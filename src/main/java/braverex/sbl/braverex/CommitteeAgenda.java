/*
 * Shows a member's committee meeting agendas for a chosen month and year, and opens a tapped
 * agenda in CommitteeAgendaDirection. onCreate seeds the month and year fields mmm and yyy from
 * today's date and sends them with assembly, session and member codes through
 * JsonPost.getCommitteeAgenda. The two picker dialogs each overwrite one of mmm or yyy and send a
 * new request that keeps the other value. load and load2 read rules-and-directions records from
 * the local database and fetch them through JSONParser when the table is empty. Otherwise they
 * open one record's PDF, either reusing a copy in the .braveRex folder on external storage or
 * downloading it with Download_Pdf_new. Those two methods and the download task share the fields
 * filename, fileName, pdfFilePath and testPDFFile.
 */
package braverex.sbl.braverex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.JsonPost;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.adapter.RulesDirectionsAdapter;
import braverex.sbl.braverex.common.GetGrievanceOTP;
import braverex.sbl.braverex.common.PrefStore;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.database.RulesDirectionsCommitteeDBAdapter;
import braverex.sbl.braverex.database.SpeakersDirectionsDBAdapter;
import braverex.sbl.braverex.database.UpdatedDateRulesDirectionsCommitteDBAdapter;
import braverex.sbl.braverex.imageloader.ImageLoader;
import braverex.sbl.braverex.model.CommitteAgendaInfo;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

public class CommitteeAgenda extends Activity {
	ListView dialog_ListView;
	JsonPost jsonpost;
	private String filename;
	ListView list_item;
	AlertDialog alertDialog;
	private GetGrievanceOTP getGrievanceOTP;
	LinearLayout progressBar;
	TextView assemblysession;
	TextView assemblysession2;
	ImageView mnth_btn;
	ImageView yr_btn;
	SharedPreferences appPref;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private MemberInfo memberInfo;
	/**
	 * Sampled once in onCreate. Every later request, load, load2 and the download task read this
	 * cached value instead of checking the network again.
	 */
	protected boolean checkInternet;
	private CommitteAgendaInfo CommitteeProceduresInfo;
	/**
	 * Set from the tapped agenda row and handed to the detail screen as the "comId" extra.
	 */
	String comId;

	private ImageLoader imageLoader;
	public TextView name = null;
	private ArrayList<NavDrawerItem> navDrawerItems;
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;
	private PrefStore prefStore;

	/**
	 * Read from PrefStore in onCreate, falling back to 1 and 13. Only the first request in
	 * onCreate sends them; the dialog requests do not.
	 */
	int sessionId, assemblyID;
	public ListView listView;
	/**
	 * Only mExitRunnable touches this flag, setting it back to false. onDestroy drops any pending
	 * run of that runnable.
	 */
	private boolean mRecentlyBackPressed = false;
	/**
	 * Segments of the most recently split document path. load, load2 and Download_Pdf_new each
	 * overwrite it.
	 */
	String[] fileName;

	/**
	 * Holds the tapped meeting's date in the list handler, or the stored last-updated value in
	 * load and load2. Each use overwrites the other.
	 */
	String CurrentDate;

	private RulesDirectionsInfo RulesProceduresInfo;

	static final int CUSTOM_DIALOG_ID = 0;

	Dialog dialog;
	ImageView image;
	/**
	 * A new object is built before each agenda request, so no key from an earlier request is
	 * carried into the next one.
	 */
	JSONObject requestParam;
	private int yy;
	private int mm;
	private int dd;
	DatePickerDialog datePickerDialog;
	boolean isFirstTime = true;
	private DatePicker dpResult;
	String newDate = null;
	private static final long delay = 2000L;

	/**
	 * Current filter kept as strings. mmm is a two-digit month such as "03" and yyy a four-digit
	 * year; each picker changes one and resends with the other unchanged.
	 */
	String mmm;
	String yyy;
	int month, year;
	private Handler mExitHandler;
	ImageView image_cal;

	/**
	 * Every label carries its month number in brackets, which the month dialog cuts out. The
	 * spelling and leading spaces outside the brackets do not affect what is sent.
	 */
	String[] listContent = { "January (01)", " February (02)",
			"March (03)", "April (04)", "May (05)", "June (06)",
			"July (07)", "Auguest (08)", "September (09)", "October (10)",
			"November (11)", " December (12)" };
	/**
	 * Rows are sent to the service exactly as written, so each entry must be a plain four-digit
	 * year.
	 */
	String[] listyear = { "2022", "2021", "2020", "2019",
			"2018", "2017", "2016", "2015","2014", "2013","2012"};

	/**
	 * Download_Pdf_new sets this to its target file, and its Cancel button deletes that file. load
	 * and load2 use a local variable of the same name, not this field.
	 */
	private File testPDFFile = null;
	/**
	 * Remote path of the chosen record. It is kept in a field so the ONLINE button can start a
	 * download after load or load2 has returned.
	 */
	String pdfFilePath = null;

	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Sets things up in a fixed order: views, default month and year, network check, click
	 * handlers, then the first agenda request. mmm and yyy must be filled before the request reads
	 * them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.committee_agenda);
		mExitHandler = new Handler();

		MemberInfoDbAdater memberInfoDbAdapter = new MemberInfoDbAdater(this);
		memberInfo = memberInfoDbAdapter.getMember();
		jsonpost = new JsonPost();

		// The stored flag is only copied into isFirstTime. A missing key keeps the field's initial
		// value of true.
		appPref = getSharedPreferences("isFirstTime", MODE_PRIVATE);
		isFirstTime = appPref.getBoolean("isFirstTime",
				isFirstTime);
		getGrievanceOTP = new GetGrievanceOTP(this);
		imageLoader = new ImageLoader(this);

		this.setTitle("Home|Meetings Agenda & Documents");
		progressBar = (LinearLayout) findViewById(R.id.progressbar_view);
		assemblysession2 = (TextView) findViewById(R.id.tv1_Assembly2);
		assemblysession = (TextView) findViewById(R.id.tv1_Assembly);

		mnth_btn = (ImageView) findViewById(R.id.mnth_btn);
		yr_btn = (ImageView) findViewById(R.id.yr_btn);
		dpResult = (DatePicker) findViewById(R.id.datePicker1);
		progressBar.setVisibility(View.INVISIBLE);
		name = (TextView) findViewById(R.id.listname);

		name.setText("Meetings Agenda & Documents");

		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		   Calendar c = Calendar.getInstance(); 
		    SimpleDateFormat sd1 = new SimpleDateFormat("dd-MM-yyyy");
		    System.out.println("Date : "+sd1.format(new Date(c.getTimeInMillis()) ));
		  
		     // Formatting today as dd-MM-yyyy puts the month digits at indexes 3–4 and the year at
		     // 6–9. So substring(3,5) gives a value like "03" and substring(6,10) gives the
		     // four-digit year.
		     mmm=sd1.format(new Date(c.getTimeInMillis())).substring(3,5);
		     yyy=sd1.format(new Date(c.getTimeInMillis())).substring(6,10);
		     assemblysession.setText("Month: "+ mmm );
		     assemblysession2.setText("Year: "+yyy);

		prefStore = new PrefStore(this);

		// Defaults apply when nothing was saved under these keys.
		sessionId = prefStore.getIntValue("session_id", 1);
		assemblyID = prefStore.getIntValue("assembly_id", 13);

		Configuration configuration = new Configuration(
				getApplicationContext());
		// Check if Internet present
		checkInternet = configuration.haveNetworkConnection();

		listView = (ListView) findViewById(R.id.contacts);
		mnth_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowAlertDialogWithListview();
				
			}
		});
		yr_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowAlertDialogWithListviewyear();
			}
		});
		
		new SpeakersDirectionsDBAdapter(this);
		System.out.println("month.."+mmm);
		System.out.println("year.."+yyy);
		// Without a connection no request is sent and the progress bar is hidden, so the list
		// keeps whatever it already shows.
		if (checkInternet) {
			try {
				requestParam = new JSONObject();
				requestParam.put("AssemblyCode", assemblyID);
				requestParam.put("SessionCode", sessionId);
				requestParam.put("Month", mmm);
				requestParam.put("Year", yyy);
				requestParam.put("MemberCode", memberInfo.getMemberCode());
				requestParam.put("Token", "kMzgZZ8gsTmZDA0saXDqrw==");

				// The progress bar is handed to the request code. This method hides it itself only
				// on the no-connection branch.
				jsonpost.getCommitteeAgenda(this,
						ServiceURLs.GetCommitteAgendsServiceURLSV1(), "POST",
						requestParam, progressBar);

				System.out.println("--requestParam--" + requestParam);
				System.out.println("--requestParam--" + requestParam.toString());

			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		} else {
			Toast.makeText(getApplicationContext(), " No Connection Available",
					Toast.LENGTH_SHORT).show();
			progressBar.setVisibility(View.GONE);
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The cast relies on the list's adapter returning CommitteAgendaInfo objects from
				// getItemAtPosition.
				CommitteeProceduresInfo = (CommitteAgendaInfo) parent
						.getItemAtPosition(position);
				comId = CommitteeProceduresInfo.getCOMId(); 
				// Keeps the first ten characters of the meeting date. The slashes in that date are
				// turned into dashes before it is sent as the "parsedDate" extra.
				CurrentDate = CommitteeProceduresInfo.getMeetingDate().	
						substring(0, 10);
				System.out.println("-comIdcomId--" + comId);
				System.out.println("-comIdcomId--" + CurrentDate);
				Intent intent = new Intent(CommitteeAgenda.this,
						CommitteeAgendaDirection.class);
				intent.putExtra("comId",comId);
				intent.putExtra("parsedDate",CurrentDate.replace("/", "-"));
				startActivity(intent);
				// Zero for both animations opens the detail screen with no transition.
				overridePendingTransition(0, 0);
			}
		});

		// calling sliding menu item name from string file
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);

		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

	}

	/**
	 * Shows a dialog listing listyear. Picking a row stores that year in yyy, resends the agenda
	 * request with the current mmm, updates the year label and closes the dialog.
	 */
	public void ShowAlertDialogWithListviewyear() {
		LayoutInflater layoutInflaterAndroid = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflaterAndroid.inflate(
				R.layout.filter_list_layout_dialog, null);

		TextView dialog_header = (TextView) layout
				.findViewById(R.id.dialog_header);

		// list_item is a field, so it always refers to the list in the most recently built dialog.
		list_item = (ListView) layout.findViewById(R.id.list_item);

		ItemsAdapter assemblysessionAdapter = new ItemsAdapter(
				CommitteeAgenda.this, listyear);
		list_item.setAdapter(assemblysessionAdapter);

		assemblysessionAdapter.notifyDataSetChanged();

		dialog_header.setText("Select Assembly Year");

		AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(
				CommitteeAgenda.this);
		alertDialogBuilderUserInput.setView(layout);

		// setup a dialog window

		alertDialog = alertDialogBuilderUserInput.create();

		alertDialog.show();

		list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id) {
				try {

					// The year is read back from the tapped row's text view rather than from
					// listyear by position, so it is exactly what the row displays.
					TextView name = (TextView) view.findViewById(R.id.tvCity);

					yyy = name.getText().toString();

					System.out.println("----like----" + yyy);

					if (checkInternet) {
						try {
							// This request carries only month, year, member code and token, unlike
							// the onCreate request, which also sends the assembly and session
							// codes.
							requestParam = new JSONObject();
							requestParam.put("Month", mmm);
							requestParam.put("Year", yyy);
							requestParam.put("MemberCode",
									memberInfo.getMemberCode());
							requestParam.put("Token", "kMzgZZ8gsTmZDA0saXDqrw==");

							jsonpost.getCommitteeAgenda(CommitteeAgenda.this,
									ServiceURLs.GetCommitteAgendsServiceURLSV1(), "POST",
									requestParam, progressBar);

							System.out.println("--requestParam--" + requestParam);
							System.out.println("--requestParam--"
									+ requestParam.toString());

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					else
						{Toast.makeText(getApplicationContext(),
								" No Connection Available", Toast.LENGTH_SHORT)
								.show();
						progressBar.setVisibility(View.GONE);
					}
					// The label changes whichever branch ran above.
					assemblysession2.setText("Year: "+ yyy);

					// If anything above throws, the catch only prints it, so cancel is skipped and
					// the dialog stays open.
					alertDialog.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}
	
	/**
	 * Same flow as the year dialog, but over listContent. The chosen label is cut down to its
	 * bracketed number, stored in mmm and resent with the current yyy.
	 */
	public void ShowAlertDialogWithListview() {
		LayoutInflater layoutInflaterAndroid = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflaterAndroid.inflate(
				R.layout.filter_list_layout_dialog, null);

		TextView dialog_header = (TextView) layout
				.findViewById(R.id.dialog_header);

		list_item = (ListView) layout.findViewById(R.id.list_item);

		ItemsAdapter assemblysessionAdapter = new ItemsAdapter(
				CommitteeAgenda.this, listContent);
		list_item.setAdapter(assemblysessionAdapter);

		assemblysessionAdapter.notifyDataSetChanged();

		dialog_header.setText("Select Assembly  Month");

		AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(
				CommitteeAgenda.this);
		alertDialogBuilderUserInput.setView(layout);

		// setup a dialog window

		alertDialog = alertDialogBuilderUserInput.create();

		alertDialog.show();

		list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id) {
				try {

					TextView name = (TextView) view.findViewById(R.id.tvCity);

					// For the row "March (03)", the substring step below yields "03", and that
					// value goes into the request's Month field and the label.
					mmm = name.getText().toString();
					// keep only the two-digit month number between the brackets
					mmm = mmm.substring(mmm.indexOf("(") + 1, mmm.indexOf(")"));

					System.out.println("----like----" + mmm);

					if (checkInternet) {
						try {
							requestParam = new JSONObject();
							requestParam.put("Month", mmm);
							requestParam.put("Year", yyy);
							requestParam.put("MemberCode",
									memberInfo.getMemberCode());
							requestParam.put("Token", "kMzgZZ8gsTmZDA0saXDqrw==");

							jsonpost.getCommitteeAgenda(CommitteeAgenda.this,
									ServiceURLs.GetCommitteAgendsServiceURLSV1(), "POST",
									requestParam, progressBar);

							System.out.println("--requestParam--" + requestParam);
							System.out.println("--requestParam--"
									+ requestParam.toString());

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					else
						{Toast.makeText(getApplicationContext(),
								" No Connection Available", Toast.LENGTH_SHORT)
								.show();
						progressBar.setVisibility(View.GONE);
					}
					// As in the year dialog, the label is set whether or not a request was sent.
					assemblysession.setText("Month: "+ mmm );

					alertDialog.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	
	/**
	 * Minimal adapter over a string array, where each row is the month_name layout with tvCity set
	 * to items[position]. The context argument is not stored; inflation uses the enclosing
	 * activity.
	 */
	private class ItemsAdapter extends BaseAdapter {
		String[] items;

		public ItemsAdapter(Context context, String[] items) {
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// Recycled rows are reused and only their text is replaced.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.month_name, null);
			}
			TextView post = (TextView) v.findViewById(R.id.tvCity);
			post.setText(items[position]);
			return v;
		}

		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position as an Integer, not the string. That is why the dialog click
			// handlers read the row's TextView instead of calling getItemAtPosition.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes any pending mExitRunnable so it cannot run against a destroyed activity.
		if (mExitHandler != null) {
			mExitHandler.removeCallbacks(mExitRunnable);
		}
	}

	@Override
	public void onBackPressed() {

		// The up button in onMenuItemSelected also routes here. finish() follows the default back
		// handling.
		super.onBackPressed();
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main3, menu);
		return true;
	}

	/**
	 * Only the home (up) button is handled, and it acts like back. The return value still comes
	 * from onOptionsItemSelected.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Handle your other action bar items...
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Hides the settings item of the main3 menu every time the menu is prepared.
		menu.findItem(R.id.action_settings).setVisible(false);
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Always shows the fixed screen title, whatever title is passed in, including the one set in
	 * onCreate.
	 */
	@Override
	public void setTitle(CharSequence title) {
		getActionBar().setTitle("Home|Meetings Agenda & Documents");
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}
	/**
	 * Resets mRecentlyBackPressed when run. mExitHandler holds it, and onDestroy clears it from
	 * there.
	 */
	private Runnable mExitRunnable = new Runnable() {
		@Override
		public void run() {
			mRecentlyBackPressed = false;
		}
	};

	/**
	 * Slide menu item click listener
	 * */
	private class SlideMenuClickListener implements
	ListView.OnItemClickListener {
		/**
		 * Maps a drawer position to an action. Positions 8 and 9 open a document here through
		 * load2 and load, and 16 and 17 start their screen without finishing this one. Every other
		 * handled position starts its screen and finishes this activity; positions 0, 1 and 5 do
		 * nothing.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// display view for selected nav drawer item
			Bundle args = new Bundle();
			args.putInt("position", position);

			// Position 2 chooses the session screen by designation. Only the exact string
			// "Speaker" leads to SpeakerSessionpage.
			if (position == 2) {
				//checking for speaker and others logged in
				if (memberInfo.getDesignation().equals(
						"Speaker")) {
					Intent intent = new Intent(CommitteeAgenda.this,
							SpeakerSessionpage.class);
					startActivity(intent);
					finish();
				}
				else {
					Intent intent = new Intent(CommitteeAgenda.this,
							SessionPage.class);
					startActivity(intent);
					finish();					
				}

			}
			if (position == 3) {
				Intent intent = new Intent(CommitteeAgenda.this,
						BILLSIntroduced.class);
				startActivity(intent);
				finish();
			}
			if (position == 4) {
				Intent intent = new Intent(CommitteeAgenda.this,
						BILLSDiscused.class);

				startActivity(intent);
				finish();
			}

			if (position == 6) {
				Intent intent = new Intent(CommitteeAgenda.this,
						MeetingAgendaDirections.class);
				startActivity(intent);
				finish();
			}
			if (position == 7) {
				Intent intent = new Intent(CommitteeAgenda.this,
						CommiteeReports.class);
				startActivity(intent);
				// AppConst.userComingFirstTime is cleared on this and the later branches, but not
				// on positions 2, 3, 4 or 6.
				AppConst.userComingFirstTime = false;
				finish();
			}
			if (position == 8) {
				load2();
			}
			if (position == 9) {
				load();

			}

			if (position == 10) {
				Intent intent = new Intent(CommitteeAgenda.this,
						RulesDirections.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				finish();
			}
			if (position == 11) {
				Intent intent = new Intent(CommitteeAgenda.this,
						Notification.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				finish();
			}

		if (position == 12) {
				Intent intent = new Intent(CommitteeAgenda.this,
						NewsBulletin.class);
				startActivity(intent);
				AppConst.userComingFirstTime = false;
				finish();
			}
		
		if (position == 13) {
			Intent intent = new Intent(CommitteeAgenda.this,
					BudgetActivity.class);
			startActivity(intent);
			AppConst.userComingFirstTime = false;
			finish();
		}
		
		if (position == 14) {
			Intent intent = new Intent(CommitteeAgenda.this,
					MemberAminityServices.class);
			startActivity(intent);
			AppConst.userComingFirstTime = false;
			finish();
		}

		if (position == 15) {
			Intent intent = new Intent(CommitteeAgenda.this,
					GenericContactsMainList.class);
			intent.putExtra("forwardingGrievance", false);
			startActivity(intent);
			AppConst.userComingFirstTime = false;
			finish();
		}
		if (position == 16) {
			Intent intent = new Intent(CommitteeAgenda.this,
					Deletion.class);
			startActivity(intent);
			AppConst.userComingFirstTime = false;
		}

		if (position == 17) {
			Intent intent = new Intent(CommitteeAgenda.this,
					eVidhanAbout.class);
			startActivity(intent);
			AppConst.userComingFirstTime = false;
		}
		
		}

	}
	/**
	 * Opens the second stored rules-and-directions record, at index 1. It first makes sure an
	 * updated-date row exists. It then fetches the records if the table is empty, or works out the
	 * local PDF name and either offers a choice or downloads at once.
	 */
	private void load2() {
		try {
			UpdatedDateRulesDirectionsCommitteDBAdapter updateDateRulesProceduresBAdapter =

			new UpdatedDateRulesDirectionsCommitteDBAdapter(this);

			// Last updated timestamp stored in the db

			UpdatedInfo updatedInfo = updateDateRulesProceduresBAdapter.getUpdatedDate();

			// When a stored date exists it replaces CurrentDate. Otherwise an empty UpdatedInfo
			// row is inserted, so the next call finds one.
			if (updatedInfo != null) {

				CurrentDate = updatedInfo.getLastUpdated();

			} else {

				UpdatedInfo updatedInfo1 = new UpdatedInfo();
				updateDateRulesProceduresBAdapter.addUpdatedDateRulesDirecCommittDetailsInDB(updatedInfo1);
			}

			RulesDirectionsCommitteeDBAdapter RulesProceduresDBAdapter =

					new RulesDirectionsCommitteeDBAdapter(this);
			// This Array is used for committee procedure's list 
			ArrayList<RulesDirectionsInfo> RulesDirecCol = RulesProceduresDBAdapter.getRulesDirecCommittee();

			// With an empty table the records are requested through JSONParser and nothing is
			// opened on this call.
			if (RulesDirecCol.size() == 0

					) {
				if (checkInternet) {

					JSONParser jsonparser = new JSONParser();

					jsonparser.getRulesDirectionsCommitee(this,
							ServiceURLs.GetRulesDirectionsCommitteeURL(),
							progressBar);
					System.out.println("--ServiceURLs.GetDescriptionVidhanSabhaCommitte()--"+ServiceURLs.GetDescriptionVidhanSabhaCommitte());

				} else {
					Toast.makeText(getApplicationContext(),
							" No Connection Available", Toast.LENGTH_SHORT)
							.show();
					progressBar.setVisibility(View.GONE);
				}
			} else {

				new RulesDirectionsAdapter(this, RulesDirecCol);

				// Index 1 needs at least two records. With only one, get throws and the outer
				// catch just prints it.
				RulesProceduresInfo = RulesDirecCol.get(1);
				pdfFilePath = RulesProceduresInfo.getSignedFilePath();

				System.out.println("--pdfFilePathpdfFilePath--" + pdfFilePath);
				// An empty signed path shows "No Files found" instead of building a file name.
				if (RulesProceduresInfo.getSignedFilePath().length()!=0){
					fileName = RulesProceduresInfo.getSignedFilePath().split("/"); //Parsing string value of fileName

					// local file name is built from the last three path segments
					String filename2 ="";
					String filename1 ="";
					// For a path ending in /a/b/c.pdf with at least four segments, filename1 is
					// "a", filename2 is "b" and filename3 is "c.pdf", giving "abc.pdf". With fewer
					// than four segments, only the last segment is used.
					if (fileName.length >=4){
						filename2 = fileName[fileName.length - 2];
						filename1 = fileName[fileName.length - 3];
					}

					String filename3 = fileName[fileName.length - 1];

					filename = filename1+filename2+filename3;
					// Declared final so the dialog button handlers, which run later, can capture
					// it.
					final File testPDFFile = new File(
							"/sdcard/.braveRex/RulesProceduresCommitte" + filename);
					// With a local copy the user chooses: OFFLINE opens it, DELETE removes it, and
					// ONLINE downloads it again under the same name.
					if (testPDFFile.exists()) {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
						alertDialogBuilder.setTitle("Fetch Documents From...!");

						// set dialog message
						alertDialogBuilder.setPositiveButton("OFFLINE",new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int id) {
								if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N)
								{
									Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(),getApplicationContext().getPackageName() + ".provider", testPDFFile);
									Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
									pdfIntent.setDataAndType(pdfURI, "application/pdf");
									pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
									pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
									try {
										startActivity(pdfIntent);
									} catch (ActivityNotFoundException e) {
										Toast.makeText(CommitteeAgenda.this,
												"No Application available to view PDF",
												Toast.LENGTH_LONG).show();
									}
								}
								else
								{
									// Below N, a plain file Uri can be handed to the viewer
									// directly.
									Uri path = Uri.fromFile(testPDFFile);
									Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
									pdfIntent.setDataAndType(path, "application/pdf");
									pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									try {
										startActivity(pdfIntent);
									} catch (ActivityNotFoundException e) {
										Toast.makeText(CommitteeAgenda.this,
												"No Application available to view PDF",
												Toast.LENGTH_LONG).show();
									}
								}
							}
						}).setNeutralButton("DELETE",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// The result of delete is ignored, so the toast appears even if
								// nothing was removed.
								testPDFFile.delete();
								Toast.makeText(CommitteeAgenda.this,
										"Document has been Deleted.",
										Toast.LENGTH_SHORT).show();

							}
						}).setNegativeButton("ONLINE",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								Download_Pdf_new down = new Download_Pdf_new();
								down.execute(pdfFilePath);
								Log.v("Pdf_url", pdfFilePath);
							}
						}).show();
					} else {
						// No local copy exists, so the download starts without asking.
						Download_Pdf_new down = new Download_Pdf_new();
						down.execute(pdfFilePath);
						Log.v("Pdf_url", pdfFilePath);

					}
				}else{
					Toast.makeText(getApplicationContext(),
							"No Files found", Toast.LENGTH_SHORT)

							.show();
					progressBar.setVisibility(View.GONE);
				}

				// Hidden after every branch here, even though a download started above may still
				// be running.
				progressBar.setVisibility(View.GONE);
			}

		}

		catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same steps as load2 but opens the first record at index 0, so a single stored record is
	 * enough.
	 */
	private void load() {
		try {
			UpdatedDateRulesDirectionsCommitteDBAdapter updateDateRulesProceduresBAdapter =

			new UpdatedDateRulesDirectionsCommitteDBAdapter(this);

			// Last updated timestamp stored in the db

			UpdatedInfo updatedInfo = updateDateRulesProceduresBAdapter.getUpdatedDate();

			if (updatedInfo != null) {

				CurrentDate = updatedInfo.getLastUpdated();

			} else {

				UpdatedInfo updatedInfo1 = new UpdatedInfo();
				updateDateRulesProceduresBAdapter.addUpdatedDateRulesDirecCommittDetailsInDB(updatedInfo1);
			}

			RulesDirectionsCommitteeDBAdapter RulesProceduresDBAdapter =

					new RulesDirectionsCommitteeDBAdapter(this);
			// This Array is used for committee procedure's list 
			ArrayList<RulesDirectionsInfo> RulesDirecCol = RulesProceduresDBAdapter.getRulesDirecCommittee();

			if (RulesDirecCol.size() == 0

					) {
				if (checkInternet) {

					JSONParser jsonparser = new JSONParser();

					jsonparser.getRulesDirectionsCommitee(this,
							ServiceURLs.GetRulesDirectionsCommitteeURL(),
							progressBar);
					System.out.println("--ServiceURLs.GetDescriptionVidhanSabhaCommitte()--"+ServiceURLs.GetDescriptionVidhanSabhaCommitte());

				} else {
					Toast.makeText(getApplicationContext(),
							" No Connection Available", Toast.LENGTH_SHORT)
							.show();
					progressBar.setVisibility(View.GONE);
				}
			} else {

				new RulesDirectionsAdapter(this, RulesDirecCol);

				// Index 0 is the only difference from load2, which uses index 1.
				RulesProceduresInfo = RulesDirecCol.get(0);
				pdfFilePath = RulesProceduresInfo.getSignedFilePath();

				System.out.println("--pdfFilePathpdfFilePath--" + pdfFilePath);
				// Same empty-path check as load2.
				if (RulesProceduresInfo.getSignedFilePath().length()!=0){
					fileName = RulesProceduresInfo.getSignedFilePath().split("/"); //Parsing string value of fileName

					// local file name is built from the last three path segments
					String filename2 ="";
					String filename1 ="";
					if (fileName.length >=4){
						filename2 = fileName[fileName.length - 2];
						filename1 = fileName[fileName.length - 3];
					}

					String filename3 = fileName[fileName.length - 1];

					filename = filename1+filename2+filename3;
					// Same naming rule as in load2, so both methods and the download task look for
					// the same local file.
					final File testPDFFile = new File(
							"/sdcard/.braveRex/RulesProceduresCommitte" + filename);
					// The same three-way choice as in load2 is offered when a copy already exists.
					if (testPDFFile.exists()) {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
						alertDialogBuilder.setTitle("Fetch Documents From...!");

						// set dialog message
						alertDialogBuilder.setPositiveButton("OFFLINE",new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int id) {
								if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N)
								{
									Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(),getApplicationContext().getPackageName() + ".provider", testPDFFile);
									Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
									pdfIntent.setDataAndType(pdfURI, "application/pdf");
									pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
									pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
									try {
										startActivity(pdfIntent);
									} catch (ActivityNotFoundException e) {
										Toast.makeText(CommitteeAgenda.this,
												"No Application available to view PDF",
												Toast.LENGTH_LONG).show();
									}
								}
								else
								{
									Uri path = Uri.fromFile(testPDFFile);
									Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
									pdfIntent.setDataAndType(path, "application/pdf");
									pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									try {
										startActivity(pdfIntent);
									} catch (ActivityNotFoundException e) {
										Toast.makeText(CommitteeAgenda.this,
												"No Application available to view PDF",
												Toast.LENGTH_LONG).show();
									}
								}
							}
						}).setNeutralButton("DELETE",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								testPDFFile.delete();
								Toast.makeText(CommitteeAgenda.this,
										"Document has been Deleted.",
										Toast.LENGTH_SHORT).show();

							}
						}).setNegativeButton("ONLINE",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								Download_Pdf_new down = new Download_Pdf_new();
								down.execute(pdfFilePath);
								Log.v("Pdf_url", pdfFilePath);
							}
						}).show();
					} else {
						// No local copy exists, so the download starts straight away.
						Download_Pdf_new down = new Download_Pdf_new();
						down.execute(pdfFilePath);
						Log.v("Pdf_url", pdfFilePath);

					}
				}else{
					Toast.makeText(getApplicationContext(),
							"No Files found", Toast.LENGTH_SHORT)

							.show();
					progressBar.setVisibility(View.GONE);
				}

				progressBar.setVisibility(View.GONE);
			}

		}

		catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Downloads the document at the given path into /sdcard/.braveRex and opens it in a PDF
	 * viewer. An earlier copy with the same name is overwritten.
	 */
	class Download_Pdf_new extends AsyncTask<String, String, String> {

		/**
		 * Created through runOnUiThread from doInBackground. The final dismiss checks for null
		 * because that post may not have run yet, and the no-connection branch never creates the
		 * dialog.
		 */
		private ProgressDialog progressDialog;
		String result = null;

		/**
		 * All work runs here on the background thread, including starting the viewer.
		 * onPostExecute is not overridden and the result is always null.
		 */
		@Override
		protected String doInBackground(String... f_url) {

			try {

				// Repeats the naming rule of load and load2 so the download target is the same
				// file they test for.
				fileName = f_url[0].split("/");
				// local file name is built from the last three path segments
				String filename2 ="";
				String filename1 ="";
				if (fileName.length >=4){
					filename2 = fileName[fileName.length - 2];
					filename1 = fileName[fileName.length - 3];
				}


				String filename3 = fileName[fileName.length - 1];

				filename = filename1+filename2+filename3;
				testPDFFile = new File("/sdcard/.braveRex/RulesProceduresCommitte" + filename);

				// Uses the value sampled in onCreate, not a fresh check.
				if (checkInternet) {
					runOnUiThread(new Runnable() {

						public void run() {

							progressDialog = new ProgressDialog(
									CommitteeAgenda.this);

							progressDialog
							.setMessage("Downloading file.....               Please wait...");

							progressDialog.setCancelable(false);

							progressDialog.setButton(
									DialogInterface.BUTTON_NEGATIVE,
									"Cancel",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											// Requests cancellation, which the copy loop notices
											// after its next read, and deletes the partial file.
											cancel(true);
											testPDFFile.delete();

										}
									});
							progressDialog.show();

						}
					});
					int count;

					URL url = new URL(f_url[0]);

					URLConnection conection = url.openConnection();

					conection.connect();

					// getContentLength is -1 when the server sends no length, which makes the
					// percentages below negative.
					int lenghtOfFile = conection.getContentLength();

					// The stream is opened again from the URL, separately from the connection used
					// only for the length.
					InputStream input = new BufferedInputStream(
							url.openStream(), 8192);

					// Replaces any earlier file of the same name. If the .braveRex folder does not
					// exist this throws and the catch below logs it.
					OutputStream output = new FileOutputStream(
							"/sdcard/.braveRex/RulesProceduresCommitte" + filename);

					byte data[] = new byte[1024];

					long total = 0;

					while ((count = input.read(data)) != -1) {
						// After a cancel the loop stops, and the streams are still flushed and
						// closed below.
						if (isCancelled()) {
							break;
						}
						total += count;

						// For a 4096-byte file after 1024 bytes, 1024*100/4096 gives "25".
						// Multiplying in long before dividing keeps small fractions from rounding
						// to zero. No onProgressUpdate is defined, so these values are not
						// displayed.
						publishProgress("" + (int) ((total * 100) / lenghtOfFile));

						output.write(data, 0, count);
					}

					output.flush();
					output.close();
					input.close();
					// The viewer is opened only if the file is still there, for example not
					// deleted by Cancel.
					if (testPDFFile.exists()) {

						if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N)
						{
							Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(),getApplicationContext().getPackageName() + ".provider", testPDFFile);
							Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
							pdfIntent.setDataAndType(pdfURI, "application/pdf");
							pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
							pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							try {
								startActivity(pdfIntent);
							} catch (ActivityNotFoundException e) {
								Toast.makeText(CommitteeAgenda.this,
										"No Application available to view PDF",
										Toast.LENGTH_LONG).show();
							}
						}
						else
						{
							Uri path = Uri.fromFile(testPDFFile);
							Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
							pdfIntent.setDataAndType(path, "application/pdf");
							pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							try {
								startActivity(pdfIntent);
							} catch (ActivityNotFoundException e) {
								Toast.makeText(CommitteeAgenda.this,
										"No Application available to view PDF",
										Toast.LENGTH_LONG).show();
							}
						}

					}

				} else {
					runOnUiThread(new Runnable() {

						public void run() {

							Toast.makeText(CommitteeAgenda.this,
									"No Documents Available",
									Toast.LENGTH_LONG).show();
						}
					});

				}

			} catch (Exception e) {

				// Every failure ends here and is only logged. The progress dialog is still
				// dismissed below.
				Log.e("Error: ", e.getMessage());
			}

			// Dismissal is posted to the UI thread because the dialog belongs to it.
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
	 * Parses a day/month/year string split on "/" into milliseconds at local midnight. For
	 * "05/03/" followed by a year, day 5 and month index 2 (March) are used. Fewer than three
	 * parts or a non-numeric field throws.
	 */
	public long getMinDate(String minimumDate) {

		String[] arrDateElements = minimumDate.split("/"); // splits the passed
		// date string

		int cYear = Integer.parseInt(arrDateElements[2]);
		// Minus one because GregorianCalendar counts months from zero.
		int cMonth = Integer.parseInt(arrDateElements[1]) - 1;
		int cDay = Integer.parseInt(arrDateElements[0]);

		GregorianCalendar minDate = new GregorianCalendar(cYear, cMonth, cDay,
				0, 0);

		return minDate.getTimeInMillis();
	}

	/**
	 * Uses the same parsing as getMinDate and returns the same value for the same string.
	 */
	public long getMaxDate(String maximumDate) {

		String[] arrDateElements = maximumDate.split("/"); // splits the passed
		// date string
		int cYear = Integer.parseInt(arrDateElements[2]);
		int cMonth = Integer.parseInt(arrDateElements[1]) - 1;
		int cDay = Integer.parseInt(arrDateElements[0]);

		GregorianCalendar maxDate = new GregorianCalendar(cYear, cMonth, cDay,
				0, 0);

		return maxDate.getTimeInMillis();
	}

	/**
	 * Returns true when currentDate lies between firstDate and lastDate inclusive, all parsed as
	 * day/month/year at local midnight. A date equal to either end counts as inside.
	 */
	public Boolean checkDateBetweenDates(String firstDate, String lastDate,
			String currentDate) {

		String[] arrDateElements = firstDate.split("/"); // splits the passed
		// date string

		int cYear = Integer.parseInt(arrDateElements[2]);
		int cMonth = Integer.parseInt(arrDateElements[1]) - 1;
		int cDay = Integer.parseInt(arrDateElements[0]);

		Calendar firsDt = new GregorianCalendar(cYear, cMonth, cDay, 0, 0);

		arrDateElements = lastDate.split("/"); // splits the passed date string
		cYear = Integer.parseInt(arrDateElements[2]);
		cMonth = Integer.parseInt(arrDateElements[1]) - 1;
		cDay = Integer.parseInt(arrDateElements[0]);

		Calendar lastDt = new GregorianCalendar(cYear, cMonth, cDay, 0, 0);

		arrDateElements = currentDate.split("/"); // splits the passed date
		// string
		cYear = Integer.parseInt(arrDateElements[2]);
		cMonth = Integer.parseInt(arrDateElements[1]) - 1;
		cDay = Integer.parseInt(arrDateElements[0]);

		Calendar currentDt = new GregorianCalendar(cYear, cMonth, cDay, 0, 0);

		Date fDate = firsDt.getTime();
		Date lDate = lastDt.getTime();

		Date curDate = currentDt.getTime();

		// Both comparisons must hold. If lastDate is before firstDate, no date can pass.
		if (curDate.compareTo(fDate) >= 0 && curDate.compareTo(lDate) <= 0) {
			return true;
		}

		else
			return false;
	}
}
