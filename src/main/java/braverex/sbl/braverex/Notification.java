/*
 * Shows a list of notices with a navigation drawer, filling it from a web service when a
 * connection exists and from the local notice table otherwise. Tapping a notice turns its URL into
 * a local file name. An existing copy gets an offline, delete or online dialog; a missing one is
 * fetched by Download_Pdf, which streams it to external storage and opens a PDF viewer. Drawer
 * positions 8 and 9 run load2 and load, which apply the same cached-or-download flow to one rules
 * document through Download_Pdf_new. The fields checkInternet, pdfFilePath and testPDFFile are
 * shared by onCreate, the click handlers and the background tasks, so each reads whatever value
 * was written last.
 */
package braverex.sbl.braverex;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.adapter.NavDrawerListAdapter;
import braverex.sbl.braverex.adapter.NotificationAdapter;
import braverex.sbl.braverex.adapter.RulesDirectionsAdapter;
import braverex.sbl.braverex.common.GetGrievanceOTP;
import braverex.sbl.braverex.common.PrefStore;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.database.NoticeDBAdapter;
import braverex.sbl.braverex.database.RulesDirectionsCommitteeDBAdapter;
import braverex.sbl.braverex.database.UpdateDateNotificationDBAdapter;
import braverex.sbl.braverex.database.UpdatedDateRulesDirectionsCommitteDBAdapter;
import braverex.sbl.braverex.imageloader.ImageLoader;
import braverex.sbl.braverex.model.MemberInfo;
import braverex.sbl.braverex.model.NavDrawerItem;
import braverex.sbl.braverex.model.NotifyInfo;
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
import java.util.Locale;

/**
 * Activity holding the notice list, a progress view, a last-updated line and the drawer. onCreate
 * must build mDrawerToggle before onPostCreate, onOptionsItemSelected and the drawer callbacks use
 * it.
 */
public class Notification extends Activity {


	
		private DrawerLayout mDrawerLayout;
		private ListView mDrawerList;
		private ActionBarDrawerToggle mDrawerToggle;
		private CharSequence mTitle;
		private ArrayList<NavDrawerItem> navDrawerItems;
		private String[] navMenuTitles;
		private TypedArray navMenuIcons;
		private NavDrawerListAdapter adapter;
		private PrefStore prefStore;
		SharedPreferences appPref;
		boolean isFirstTime = true;
		
		TextView bottomname ;
		private NotifyInfo notifyInfo;
		public ListView listView;
		
		private  GetGrievanceOTP getGrievanceOTP;
		private MemberInfo memberInfo;
		private ImageLoader imageLoader;
		
		
		TextView listname;
		/**
		 * URL of the last tapped notice or chosen rules document. The ONLINE buttons read it only
		 * when pressed, so they download whatever was set most recently.
		 */
		String pdfFilePath=null;
		String[] fileName;
		private String filename;

		/**
		 * Written by the download tasks on their background thread and read by their Cancel
		 * buttons on the UI thread. The click listeners and load methods declare locals with the
		 * same name instead.
		 */
		private File testPDFFile = null;
		private RulesDirectionsInfo RulesProceduresInfo; 
		private  Date  time;
		private String newTime, CurrentDate;
		
		/**
		 * True during the delay after a back press that found the drawer already open; a second
		 * press while it holds leaves the app.
		 */
		private boolean mRecentlyBackPressed = false;
		/**
		 * Posts mExitRunnable to clear the flag. It is set to null once the app leaves, which is
		 * why onDestroy checks it before use.
		 */
		private Handler mExitHandler = new Handler();
		private Runnable mExitRunnable = new Runnable() {
			
			@Override
			public void run() {
				mRecentlyBackPressed = false;
			}
		};
		/**
		 * Length of the second-press window, in milliseconds.
		 */
		private static final long delay=2000L;
		LinearLayout progressBar;
		
		TextView lastupdated;
		/**
		 * Result of the last connection check, from onCreate or the refresh item. The download
		 * tasks and load methods read this stored value rather than checking again.
		 */
		protected boolean checkInternet;
	
	   /**
	    * Works in a fixed order: views first, then the last-updated stamp, the notice list, the
	    * item click handler and finally the drawer. memberInfo is loaded early because the drawer
	    * header reads its getters near the end.
	    */
	   @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.billsnoticnews);
	        imageLoader = new ImageLoader(this);
	        
			// mkdirs creates .braveRex and .NoticeBoard together. Notice downloads are written
			// into this folder.
			File directory =new File(Environment.getExternalStorageDirectory()+File.separator + ".braveRex"
			  	    		+File.separator + ".NoticeBoard");
			if (!directory.exists()) 
			  {
			    directory.mkdirs();
			  }
			
			// Loaded once here and used both for the drawer header and for the Speaker test in the
			// drawer listener.
			memberInfo = new MemberInfoDbAdater(this).getMember();
			 
			appPref = getSharedPreferences("isFirstTime",0);
			isFirstTime = appPref.getBoolean("isFirstTime", true);
			
			
			getGrievanceOTP = new GetGrievanceOTP(Notification.this);
			
			setTitle("Home|Notice Board");
			listname = (TextView) findViewById(R.id.listname);
			lastupdated = (TextView) findViewById(R.id.movingtext);
			listname.setText("Notice Board"); 
			bottomname = (TextView) findViewById(R.id.tv1_Assembly);
	        bottomname.setText("HP Vidhan Sabha");
	        progressBar=(LinearLayout) findViewById(R.id.progressbar_view);
	        listView = (ListView) findViewById(R.id.Bills);
	        
	        getActionBar().setHomeButtonEnabled(true);
	        getActionBar().setDisplayHomeAsUpEnabled(true);
			prefStore = new PrefStore(this);     

			// Checked once per create; the refresh menu item updates it later.
			checkInternet = new Configuration(getApplicationContext()).haveNetworkConnection();

			try{  

				braverex.sbl.braverex.RestfulService.JSONParser jsonparser = new JSONParser();
				
				// Any exception thrown by the online branch is dropped here, and the stored-data
				// path below still runs.
				try 
				{
					if(checkInternet)
					{
						UpdateDateNotificationDBAdapter updateDateNotificationBAdapter = new UpdateDateNotificationDBAdapter(Notification.this);
						UpdatedInfo updatedInfo = new UpdatedInfo();

						Calendar c1=Calendar.getInstance();
						// The pattern gives a two-digit day, a short month name, the year, and a
						// 12-hour time with an AM or PM marker. Month names are in US English
						// whatever the device locale is.
						SimpleDateFormat  sdf=new SimpleDateFormat("dd MMM, yyyy hh:mm aa", Locale.US);
						newTime=sdf.format(c1.getTime()); 	
						lastupdated.setText("Last Updated : " + newTime);

						// The stored value is the whole label text, including the "Last Updated :
						// " prefix. Reading it back below therefore shows it without adding the
						// prefix again.
						CurrentDate = lastupdated.getText().toString();
						updatedInfo.setLastUpdated(CurrentDate);
						// Rewrites the stored stamp under key "1". The insert for a table with no
						// stamp happens in the else branch further down.
						updateDateNotificationBAdapter.updateUpdatedDate(updatedInfo, "1");
						jsonparser.getBillsDataAndSetInListNotices(Notification.this,ServiceURLs.GetNoticeURL(), progressBar);
					} 
					else 
					{ 
						Toast.makeText(Notification.this, "No Connection Available", Toast.LENGTH_LONG).show();
						progressBar.setVisibility(View.GONE);
					} 
				}
				catch (Exception e)
				{
				} 
				
				
				// Runs whether or not the fetch above started. It shows the stored stamp, which
				// after an online start is the one just written.
				UpdateDateNotificationDBAdapter updateDateNotificationBAdapter = new UpdateDateNotificationDBAdapter(Notification.this);

				UpdatedInfo updatedInfo = updateDateNotificationBAdapter.getUpdatedDate();

				if(updatedInfo != null){
					CurrentDate = updatedInfo.getLastUpdated();
					lastupdated.setText(CurrentDate);
				} else {
					UpdatedInfo updatedInfo1 = new UpdatedInfo();
					Calendar c1=Calendar.getInstance();
					SimpleDateFormat  sdf=new SimpleDateFormat("dd MMM, yyyy hh:mm aa", Locale.US);
					newTime=sdf.format(c1.getTime()); 	
					lastupdated.setText("Last Updated : " + newTime);
					CurrentDate = lastupdated.getText().toString();
					updatedInfo1.setLastUpdated(CurrentDate);

					updateDateNotificationBAdapter.addUpdatedDateNotificationDetailsInDB(updatedInfo1);
				}


				// Reads the cached notices. When the table is still empty and a connection exists,
				// a second fetch is started; otherwise the cached rows are shown at once.
				NoticeDBAdapter  noticeDBAdapter = new NoticeDBAdapter(Notification.this);
				ArrayList<NotifyInfo>GetNoticeCol = noticeDBAdapter.getNotice();

				if(GetNoticeCol .size() == 0) 
				{ 
					if(checkInternet)
					{
						jsonparser.getBillsDataAndSetInListNotices(Notification.this,ServiceURLs.GetNoticeURL(), progressBar);
						System.out.println("---ServiceURLs.GetNoticeURL()-215-"+ServiceURLs.GetNoticeURL());
					} 
					else
					{ 
						Toast.makeText(getApplicationContext(), " No Connection Available", Toast.LENGTH_SHORT).show();
						progressBar.setVisibility(View.GONE);
					} 
				} 
				else 
				{ 
					// Cached rows are shown immediately and the progress view is hidden.
					NotificationAdapter  adapter= new NotificationAdapter (Notification.this,GetNoticeCol);
					listView.setAdapter(adapter);
					progressBar.setVisibility(View.GONE);
				}	 
			}	
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			 
			// Each tap reads the row's signed file path. A null or empty path shows "No Files
			// found" instead of opening anything.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			{

				@Override
				   public void onItemClick(AdapterView<?> parent, final View view,
			        	int position, long id) {

					// Stored in fields so the ONLINE button, which runs later, can reach this URL.
					notifyInfo = (NotifyInfo) parent.getItemAtPosition(position);
					pdfFilePath = notifyInfo.getSignedFilePath();

			        if(notifyInfo.getSignedFilePath() != null && notifyInfo.getSignedFilePath().length()!=0){						

						// Example: "x/a/b/c.pdf" splits into four parts ("x", "a", "b", "c.pdf").
						// That gives s2 "a", s1 "b" and s3 "c.pdf", so filename is "abc.pdf".
						fileName = notifyInfo.getSignedFilePath().split("/");

						String s1 = "", s2 = "", s3;
						// With fewer than four parts, s1 and s2 stay empty and only the last
						// segment names the file. Two URLs whose last three segments match map to
						// the same local file.
						if(fileName.length >= 4)
						{
							s1 = fileName[fileName.length-2];
							s2 = fileName[fileName.length-3];
						}
						s3 = fileName[fileName.length-1];

						filename = s2 + s1 + s3;

						// This path must match the one Download_Pdf writes to, or the cached copy
						// is never found and every tap downloads again. For the example above it
						// is "/sdcard/.braveRex/.NoticeBoard/Noticeabc.pdf". This local shadows
						// the field of the same name: the dialog buttons below use this local,
						// while Download_Pdf sets the field.
						File testPDFFile = new File("/sdcard/.braveRex/.NoticeBoard/Notice" + filename);

						// A local copy offers three choices; with no copy, the download starts at
						// once.
						if(testPDFFile.exists())
						{
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
									Notification.this);
							 alertDialogBuilder.setTitle("Fetch Documents From...!");
							 
							 alertDialogBuilder.setPositiveButton("OFFLINE",new DialogInterface.OnClickListener() {
							 public void onClick(DialogInterface dialog,int id) {
								 								 
								 if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
					  				{						  						

					  					// getUriForFile throws IllegalArgumentException unless a
					  					// FileProvider with the authority packageName +
					  					// ".provider" exposes this path.
					  					Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName()+".provider", testPDFFile);


					  					Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
					  					pdfIntent.setDataAndType(pdfURI, "application/pdf");
					  					// NO_HISTORY keeps the viewer out of the back stack once
					  					// the user leaves it.
					  					pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					  					pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					  					try{
					  						startActivity(pdfIntent);
					  					}catch(ActivityNotFoundException e){
					  						Toast.makeText(Notification.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
					  					}
					  				}
					  				else
					  				{

					  					// Below Android 7 a plain file URI is passed to the viewer
					  					// directly.
					  					Uri path = Uri.fromFile(testPDFFile);
					  					Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
					  					pdfIntent.setDataAndType(path, "application/pdf");
					  					pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					  					try{
					  						startActivity(pdfIntent);
					  					}catch(ActivityNotFoundException e){
					  						Toast.makeText(Notification.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
					  					}
					  				}                                           
							 }
							 });
							 
							 	alertDialogBuilder.setNeutralButton("DELETE",new DialogInterface.OnClickListener() {
							 		 public void onClick(DialogInterface dialog,int id) 
							 		 {
							 			 // Only the local copy is removed; the list row stays, and
							 			 // the next tap downloads the file again.
							 			 testPDFFile.delete();
				      					 Toast.makeText(Notification.this, "Document has been Deleted.", Toast.LENGTH_SHORT).show();
							 		 }
							 		 });
							 
							 alertDialogBuilder.setNegativeButton("ONLINE", new DialogInterface.OnClickListener() {
								 public void onClick(DialogInterface dialog,int id) {

									 // Uses the pdfFilePath field as it stands when the button is
									 // pressed. A new task is created each time because an
									 // AsyncTask instance can run only once.
									 Download_Pdf downloadPdf = new Download_Pdf();
									 downloadPdf.execute(pdfFilePath);
									 Log.v("Pdf_url", pdfFilePath);

								 }
							 });

							 AlertDialog alertDialog = alertDialogBuilder.create();

							 alertDialog.show(); 

						}
						else
						{

							// No local copy exists, so the file is downloaded and then opened by
							// the task.
							Download_Pdf downloadPdf = new Download_Pdf();
							downloadPdf.execute(pdfFilePath);
							Log.v("Pdf_url", pdfFilePath);
						}

					}

					else{
						
						Toast.makeText(getApplicationContext(), "No Files found", Toast.LENGTH_SHORT).show();						
						progressBar.setVisibility(View.GONE);
					}
				   
				}
			});		

			//Navigation Drawer Code
			navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
			// Icons are looked up by their own index, which does not follow the title index; for
			// example, title 4 uses icon 20. getResourceId returns -1 when an index holds no
			// resource.
			navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
			// Adding a header makes it ListView position 0, so drawer position p shows
			// navDrawerItems[p - 1]. SlideMenuClickListener works in these shifted positions.
			View views = getLayoutInflater().inflate(R.layout.header, null);
			mDrawerList.addHeaderView(views);
			TextView name = (TextView) views.findViewById(R.id.name);
			TextView designation =(TextView) views.findViewById(R.id.desig);
			TextView email = (TextView) views.findViewById(R.id.email);
			TextView phone = (TextView) views.findViewById(R.id.phone);
			TextView aadharId = (TextView) views.findViewById(R.id.aadharid);
			ImageView circleView = (ImageView) views.findViewById(R.id.circleView);
			
			TextView constituency =(TextView) views.findViewById(R.id.constituency);
			
			// An empty image URL falls back to a bundled placeholder bitmap.
			if(!memberInfo.getImageUrl().isEmpty()){
            	imageLoader.DisplayCircleImage(memberInfo.getImageUrl(), circleView, null, null, false);
            }
            else{
            	Bitmap icon = BitmapFactory.decodeResource(getResources(),
        				R.drawable.imageless);
            	 circleView.setImageBitmap(icon);
            }
			
			name.setText(memberInfo.getName());
			designation.setText(memberInfo.getDesignation()+",H.P. Vidhan Sabha");
			email.setText(memberInfo.getEmail());
			phone.setText(memberInfo.getMobile());
			aadharId.setText(memberInfo.getAadharID());
			constituency.setText(memberInfo.getConstituencyName());
			
			
			
			// Eighteen entries, titles 0 to 17, appear at drawer positions 1 to 18. The titles
			// array must hold at least eighteen items.
			navDrawerItems = new ArrayList<NavDrawerItem>();
			navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));
			navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1)));

			navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons.getResourceId(2, -1)));
			navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1)));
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
		
			
			// Recycle the typed array
			navMenuIcons.recycle();

			mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

			// setting the nav drawer list adapter

			adapter = new NavDrawerListAdapter(getApplicationContext(),
					navDrawerItems);

			mDrawerList.setAdapter(adapter);
			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setHomeButtonEnabled(true);

			// enabling action bar app icon and behaving it as toggle button

			mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
					R.drawable.ic_drawer, R.string.app_name, R.string.app_name) {

				// invalidateOptionsMenu makes onPrepareOptionsMenu run again, so the refresh item
				// follows the drawer state each time it opens or closes.
				public void onDrawerClosed(View view) {
					getActionBar().setTitle("Home|Notifications");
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

			// The drawer opens on arrival only while AppConst.userComingFirstTime is true. Most
			// drawer choices below set it to false before leaving.
			if (!mDrawerLayout.isDrawerOpen(GravityCompat.START) && AppConst.userComingFirstTime) {
				mDrawerLayout.openDrawer(mDrawerList);
				setTitle("Home");
			} else {
				mDrawerLayout.closeDrawer(mDrawerList);
			}
			
	    }
	   
	   /**
	    * Removes a pending reset so it cannot run after the activity is gone. mExitHandler is
	    * already null after an exit by double press.
	    */
	   @Override
	    protected void onDestroy() {
	    	super.onDestroy();
	    	if ( mExitHandler != null  ) {
	    		mExitHandler.removeCallbacks( mExitRunnable );
	    	}
	    }
	    
	    /**
	     * Three cases: with the drawer closed, back opens it; with it open, back arms a two-second
	     * window; a press inside that window leaves. Example: with the drawer open, a press at 0
	     * ms followed by one at 1500 ms exits. A second press at 2500 ms only arms the window
	     * again.
	     */
	    @Override
		public void onBackPressed() {
			if (mRecentlyBackPressed) {
				// Second press within the delay: leave to the home screen
				mExitHandler.removeCallbacks(mExitRunnable);
				// Nulled so that onDestroy skips removeCallbacks. The home intent then sends the
				// user to the launcher after super has finished this activity.
				mExitHandler = null;
				super.onBackPressed();
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} else {
				if (!mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
					mDrawerLayout.openDrawer(mDrawerList);
				} else {
					mRecentlyBackPressed = true;
					Toast.makeText(Notification.this,
							"Press Again To Exit", Toast.LENGTH_SHORT).show();
					// After delay milliseconds, mExitRunnable clears the flag and closes the
					// window.
					mExitHandler.postDelayed(mExitRunnable, delay);
				}
		
			}

		}

		
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.main6, menu);
			return true;
		}

		/**
		 * The toggle is asked first, so the home icon opens or closes the drawer. The refresh item
		 * is the only other item handled here.
		 */
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			
	
			// The action bar home/up action should open or close the drawer.
			// ActionBarDrawerToggle will take care of this.
			if (mDrawerToggle.onOptionsItemSelected(item)) {
				return true;
			}
			// Handle action buttons
			switch(item.getItemId()) {
			// This item acts as refresh: it stamps a new time and reloads notices, but only if a
			// connection is present.
			case R.id.action_settings:
				try{  

					// Checks the connection again and stores the result, so later downloads use
					// this newer value.
					checkInternet = new Configuration(getApplicationContext()).haveNetworkConnection();
					if(checkInternet)
					{
						UpdateDateNotificationDBAdapter updateDateNotificationBAdapter = new UpdateDateNotificationDBAdapter(Notification.this);
						UpdatedInfo updatedInfo = new UpdatedInfo();

						Calendar c1=Calendar.getInstance();
						SimpleDateFormat  sdf=new SimpleDateFormat("dd MMM, yyyy hh:mm aa", Locale.US);
						newTime=sdf.format(c1.getTime()); 	
						lastupdated.setText("Last Updated : "+newTime);

						CurrentDate = lastupdated.getText().toString();
						updatedInfo.setLastUpdated(CurrentDate);
						// Same stamp-then-fetch steps as the online branch of onCreate; the stored
						// text again carries the label prefix.
						updateDateNotificationBAdapter.updateUpdatedDate(updatedInfo, "1");
						
						braverex.sbl.braverex.RestfulService.JSONParser jsonparser = new JSONParser();
					
						jsonparser.getBillsDataAndSetInListNotices(Notification.this,ServiceURLs.GetNoticeURL(), progressBar);
						System.out.println("---ServiceURLs.GetNoticeURL()-587-"+ServiceURLs.GetNoticeURL());
					} 
					else 
					{
						Toast.makeText(Notification.this, "No Connection Available", Toast.LENGTH_LONG).show();
						progressBar.setVisibility(View.GONE);
					}
				}
				catch (Exception e)
				{
				} 
				
				break;
								
			default:
				
				break;
			}
			// Every path that reaches this point, including the refresh, still passes the item to
			// the superclass.
			return super.onOptionsItemSelected(item);
		}

		/* Called whenever we call invalidateOptionsMenu() */
		@Override
		public boolean onPrepareOptionsMenu(Menu menu) {
			// If the nav drawer is open, hide action items related to the content
			// view

			boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
			// Only the refresh item is toggled here; it appears again once the drawer closes.
			menu.findItem(R.id.action_settings).setVisible(!drawerOpen);

			return super.onPrepareOptionsMenu(menu);
		}

		@Override
		public void setTitle(CharSequence title) {
			// Overridden so that every setTitle call, including the one in onCreate, goes straight
			// to the action bar title.
			mTitle = title;
			getActionBar().setTitle(mTitle);
		}

		@Override
		protected void onPostCreate(Bundle savedInstanceState) {
			super.onPostCreate(savedInstanceState);
			// Sync the toggle state after onRestoreInstanceState has occurred
			mDrawerToggle.syncState();
		}

		/**
		 * Downloads one notice PDF on a background thread and opens it. It takes the URL as its
		 * only argument, publishes whole percentages as strings and always returns null.
		 */
		class Download_Pdf extends AsyncTask<String, String, String> {
			String result = null;

			/**
			 * Created on the UI thread from inside doInBackground and dismissed at the end.
			 * Because it cannot be cancelled by touch, its Cancel button is the only way to stop
			 * the task.
			 */
			private ProgressDialog progressDialog;

			@Override
			protected String doInBackground(String... f_url) {
				try
				{							

					// Repeats the naming steps of the notice click listener exactly, so the
					// written file and the file that listener tests are the same.
					String[] fileName = f_url[0].split("/");

					String s1 = "", s2 = "", s3;
					if(fileName.length >= 4)
					{
						s1 = fileName[fileName.length-2];
						s2 = fileName[fileName.length-3];
					}
					s3 = fileName[fileName.length-1];

					String filename = s2 + s1 + s3;

					// Stored in the field so the Cancel button, which runs on the UI thread,
					// deletes this same file.
					testPDFFile = new File("/sdcard/.braveRex/.NoticeBoard/Notice" + filename);


					// Uses the connection result stored on the activity, not a fresh check. When
					// that result is false, only a toast appears.
					if(checkInternet){
						// The dialog must be built on the UI thread, so it is posted there. This
						// thread goes on to download without waiting for the dialog to appear.
						runOnUiThread(new Runnable() {
							public void run() {


								progressDialog = new ProgressDialog(Notification.this);
								progressDialog.setMessage("Downloading file.....               Please wait...");
								progressDialog.setCancelable(false);
								// cancel(true) interrupts the task's thread and makes isCancelled
								// true, which stops the copy loop. The file is deleted here and
								// again by the finally block below.
								progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE,  "Cancel",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										Download_Pdf.this.cancel(true);
										testPDFFile.delete();                    }   });
								progressDialog.show();
							}
						});


						URL url = new URL(f_url[0]);

						// This first connection only supplies the content length; the bytes are
						// read through a second connection that url.openStream() opens.
						URLConnection conection = url.openConnection();
						conection.connect();

						// this is the total size of the file
						int lenghtOfFile = conection.getContentLength();
						// Reads through an 8192-byte buffered stream and copies in 1024-byte
						// chunks.
						InputStream input = new BufferedInputStream(url.openStream(),
								8192);
						try {
						OutputStream output = new FileOutputStream(
								"/sdcard/.braveRex/.NoticeBoard/Notice" + filename);
						// Stays false unless the loop ends without a cancel. An exception or a
						// cancel therefore leaves it false, and the finally block deletes the
						// partial file.
						boolean complete = false;
						try {
						byte data[] = new byte[1024];

						long total = 0;
						int count; 
						while ((count = input.read(data)) != -1) {
							if (isCancelled()) {
								break;
							}
							total += count;
							// Example: 51200 bytes read of a 204800-byte file gives 25. total is a
							// long, so total*100 does not overflow for large files.
							publishProgress("" +(int)((total*100)/lenghtOfFile));

							output.write(data, 0, count);
						}
						output.flush();
						// A cancel that arrives between the last read and this point still counts
						// as incomplete.
						complete = !isCancelled();
						} finally {
							output.close();
							if (!complete) {
								testPDFFile.delete();
							}
						}
						} finally {
							input.close();
						}
						// A cancelled or failed copy was deleted above, so only a finished file
						// reaches the viewer.
						if(testPDFFile.exists()) {
							if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
							{						  						

								Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName()+".provider", testPDFFile);


								Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
								pdfIntent.setDataAndType(pdfURI, "application/pdf");
								pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
								pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
								try{
									startActivity(pdfIntent);
								}catch(ActivityNotFoundException e){
									// doInBackground runs off the UI thread, so the toast goes
									// through showNoPdfViewerMessage, which posts it to that
									// thread.
									showNoPdfViewerMessage();
								}
							}
							else
							{

								Uri path = Uri.fromFile(testPDFFile);
								Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
								pdfIntent.setDataAndType(path, "application/pdf");
								pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								try{
									startActivity(pdfIntent);
								}catch(ActivityNotFoundException e){
									showNoPdfViewerMessage();
								}
							}

						}
					}else{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(Notification.this, "No Documents Available", Toast.LENGTH_LONG).show();

							}
						});

					}

					
				}
				catch(Exception e)
				{
					// Any failure, such as an unreachable URL or a folder that cannot be written,
					// is only logged, and the dismiss step below still runs. String.valueOf turns
					// a null message into "null", because Log.e does not accept a null message.
					Log.e("Error: ", String.valueOf(e.getMessage()));
				}

				// Posted after the runnable that shows the dialog, and the UI thread runs posts in
				// order. The dialog therefore exists by the time this checks it.
				runOnUiThread(new Runnable() {
					public void run() {

						if (progressDialog != null
								&& progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}
				});

				// The caller uses no result, because the file is opened inside this method.
				return null;
			}
		}
		
		/**
		 * Same flow as Download_Pdf, but for Rules, Directions and Committee documents, which are
		 * saved with the RulesProceduresCommitte prefix directly in .braveRex.
		 */
		class Download_Pdf_new extends AsyncTask<String, String, String> {
			String result = null;

			private ProgressDialog progressDialog;

			@Override
			protected String doInBackground(String... f_url) {
				try
				{							

					// Uses the same three-segment naming as Download_Pdf, so a given URL always
					// maps to one local file.
					String[] fileName = f_url[0].split("/");

					String s1 = "", s2 = "", s3;
					if(fileName.length >= 4)
					{
						s1 = fileName[fileName.length-2];
						s2 = fileName[fileName.length-3];
					}
					s3 = fileName[fileName.length-1];

					String filename = s2 + s1 + s3;

					// No separator follows the folder name, so the file lands directly in
					// .braveRex with the prefix joined on, for example
					// "/sdcard/.braveRex/RulesProceduresCommitteabc.pdf". load() and load2() test
					// the same path, so all three must change together.
					testPDFFile = new File("/sdcard/.braveRex/RulesProceduresCommitte" + filename);

					

					if(checkInternet)
					{
						runOnUiThread(new Runnable() {
							public void run() {


								progressDialog = new ProgressDialog(Notification.this);
								progressDialog.setMessage("Downloading file.....               Please wait...");
								progressDialog.setCancelable(false);
								progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE,  "Cancel",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										// Deletes the RulesProceduresCommitte file that this task
										// stored in testPDFFile.
										Download_Pdf_new.this.cancel(true);
										testPDFFile.delete();                    }   });
								progressDialog.show();
							}
						});


						URL url = new URL(f_url[0]);

						// As in Download_Pdf, this connection yields only the length; openStream
						// reads the bytes.
						URLConnection conection = url.openConnection();
						conection.connect();

						// this is the total size of the file
						int lenghtOfFile = conection.getContentLength();
						InputStream input = new BufferedInputStream(url.openStream(),
								8192);
						try {
						OutputStream output = new FileOutputStream(
								"/sdcard/.braveRex/RulesProceduresCommitte" + filename);
						boolean complete = false;
						try {
						byte data[] = new byte[1024];

						long total = 0;
						int count; 
						while ((count = input.read(data)) != -1) {
							if (isCancelled()) {
								break;
							}
							total += count;
							// Whole percentage of the content length, worked out the same way as
							// in Download_Pdf.
							publishProgress("" +(int)((total*100)/lenghtOfFile));

							output.write(data, 0, count);
						}
						output.flush();
						// Leaves the flag false after a cancel, so the finally block removes the
						// partial file.
						complete = !isCancelled();
						} finally {
							output.close();
							if (!complete) {
								testPDFFile.delete();
							}
						}
						} finally {
							input.close();
						}

						if(testPDFFile.exists())
						{
							if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
							{						  						

								Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName()+".provider", testPDFFile);


								Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
								pdfIntent.setDataAndType(pdfURI, "application/pdf");
								pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
								pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
								try{
									startActivity(pdfIntent);
								}catch(ActivityNotFoundException e){
									// Posts the toast to the UI thread, since this code runs in
									// the background.
									showNoPdfViewerMessage();
								}
							}
							else
							{

								Uri path = Uri.fromFile(testPDFFile);
								Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
								pdfIntent.setDataAndType(path, "application/pdf");
								pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								try{
									startActivity(pdfIntent);
								}catch(ActivityNotFoundException e){
									showNoPdfViewerMessage();
								}
							}

						}
					}else{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(Notification.this, "No Documents Available", Toast.LENGTH_LONG).show();

							}
						});

					}

					
				}
				catch(Exception e)
				{
					// Only logged; the dialog is still dismissed below.
					Log.e("Error: ", String.valueOf(e.getMessage()));
				}

				// Runs after the earlier post that showed the dialog, because posts to the UI
				// thread run in order.
				runOnUiThread(new Runnable() {
					public void run() {

						if (progressDialog != null
								&& progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}
				});

				return null;
			}
		}
		
		/**
		 * Opens the second stored rules document. It reads or creates the rules stamp row, then
		 * either fetches the rules list when it is empty and a connection exists, or applies the
		 * notice tap flow to entry 1 with Download_Pdf_new. At least two stored rows are needed,
		 * since it reads index 1.
		 */
		private void load2() {
			try {
			 
				UpdatedDateRulesDirectionsCommitteDBAdapter updateDateRulesProceduresBAdapter = new UpdatedDateRulesDirectionsCommitteDBAdapter(Notification.this);

				UpdatedInfo updatedInfo = updateDateRulesProceduresBAdapter.getUpdatedDate();

				if(updatedInfo != null){
					CurrentDate = updatedInfo.getLastUpdated();
				} else {
					UpdatedInfo updatedInfo1 = new UpdatedInfo();
			 
					// Inserts an UpdatedInfo with no time set, and CurrentDate keeps its previous
					// value.
					updateDateRulesProceduresBAdapter.addUpdatedDateRulesDirecCommittDetailsInDB(updatedInfo1);
				}

				RulesDirectionsCommitteeDBAdapter  RulesProceduresDBAdapter = new RulesDirectionsCommitteeDBAdapter(Notification.this);
				ArrayList<RulesDirectionsInfo>RulesDirecCol = RulesProceduresDBAdapter.getRulesDirecCommittee();

				// An empty table starts a fetch instead of opening anything; nothing opens on this
				// choice.
				if(RulesDirecCol.size() == 0)
				{
					if(checkInternet)
					{
						 braverex.sbl.braverex.RestfulService.JSONParser jsonparser = new JSONParser();
							jsonparser.getRulesDirectionsCommitee(Notification.this,ServiceURLs.GetRulesDirectionsCommitteeURL(), progressBar);
							
						System.out.println("--ServiceURLs.GetDescriptionVidhanSabhaCommitte()--"+ServiceURLs.GetDescriptionVidhanSabhaCommitte());
					} 
					else
					{ 
						Toast.makeText(getApplicationContext(), " No Connection Available", Toast.LENGTH_SHORT).show();
						progressBar.setVisibility(View.GONE);
					}
				 
				} 
				else 
				{
					RulesDirectionsAdapter adapter= new RulesDirectionsAdapter(Notification.this,RulesDirecCol);
					// Index 1 is the second stored entry; load uses index 0 instead.
					RulesProceduresInfo = RulesDirecCol.get(1);
					pdfFilePath = RulesProceduresInfo.getSignedFilePath();
					System.out.println("--pdfFilePathpdfFilePath--"+pdfFilePath);
					// Only an empty path is tested here; the same name derivation as the notice
					// tap follows.
					if(RulesProceduresInfo.getSignedFilePath().length()!=0)
					{
						fileName = RulesProceduresInfo.getSignedFilePath().split("/");

						String s1 = "", s2 = "", s3;
						if(fileName.length >= 4)
						{
							s1 = fileName[fileName.length-2];
							s2 = fileName[fileName.length-3];
						}
						s3 = fileName[fileName.length-1];

						filename = s2 + s1 + s3;

						// Local variable that shadows the field; the dialog buttons below delete
						// and open this one.
						File testPDFFile = new File("/sdcard/.braveRex/RulesProceduresCommitte" + filename);

						if(testPDFFile.exists()) 
						{
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
									Notification.this);

							alertDialogBuilder.setTitle("Fetch Documents From...!");

							alertDialogBuilder.setPositiveButton("OFFLINE",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {

									if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
									{						  						

										Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName()+".provider", testPDFFile);


										Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
										pdfIntent.setDataAndType(pdfURI, "application/pdf");
										pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
										pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
										try{
											startActivity(pdfIntent);
										}catch(ActivityNotFoundException e){
											Toast.makeText(Notification.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
										}
									}
									else
									{

										Uri path = Uri.fromFile(testPDFFile);
										Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
										pdfIntent.setDataAndType(path, "application/pdf");
										pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										try{
											startActivity(pdfIntent);
										}catch(ActivityNotFoundException e){
											Toast.makeText(Notification.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
										}
									}                                     
								}
							});

							alertDialogBuilder.setNeutralButton("DELETE",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) 
								{
									testPDFFile.delete();
									Toast.makeText(Notification.this, "Document has been Deleted.", Toast.LENGTH_SHORT).show();
								}
							});

							// Downloads pdfFilePath as set above, into the same
							// RulesProceduresCommitte file that this method tested.
							alertDialogBuilder.setNegativeButton("ONLINE", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {

									Download_Pdf_new downloadPdf = new Download_Pdf_new();
									downloadPdf.execute(pdfFilePath);
									Log.v("Pdf_url", pdfFilePath);

								}
							});

							AlertDialog alertDialog = alertDialogBuilder.create();

							alertDialog.show(); 

						}
						else
						{
							Download_Pdf_new downloadPdf = new Download_Pdf_new();
							downloadPdf.execute(pdfFilePath);
							Log.v("Pdf_url", pdfFilePath);
						}
					}
					else
					{
						
						Toast.makeText(getApplicationContext(), "No Files found", Toast.LENGTH_SHORT).show();						
						progressBar.setVisibility(View.GONE);
					}
					// Hides the progress view on every path through a non-empty list.
					progressBar.setVisibility(View.GONE);
				} 		 
			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		 
		/**
		 * Same steps as load2 but on entry 0 of the rules list, so a single stored row is enough.
		 */
		private void load() {
			try {
			 
				UpdatedDateRulesDirectionsCommitteDBAdapter updateDateRulesProceduresBAdapter = new UpdatedDateRulesDirectionsCommitteDBAdapter(Notification.this);

				UpdatedInfo updatedInfo = updateDateRulesProceduresBAdapter.getUpdatedDate();

				if(updatedInfo != null){
					CurrentDate = updatedInfo.getLastUpdated();
				} else {
					UpdatedInfo updatedInfo1 = new UpdatedInfo();
			 
					updateDateRulesProceduresBAdapter.addUpdatedDateRulesDirecCommittDetailsInDB(updatedInfo1);
				}

				RulesDirectionsCommitteeDBAdapter  RulesProceduresDBAdapter = new RulesDirectionsCommitteeDBAdapter(Notification.this);
				ArrayList<RulesDirectionsInfo>RulesDirecCol = RulesProceduresDBAdapter.getRulesDirecCommittee();

				if(RulesDirecCol.size() == 0)
				{
					if(checkInternet)
					{
						 braverex.sbl.braverex.RestfulService.JSONParser jsonparser = new JSONParser();
							jsonparser.getRulesDirectionsCommitee(Notification.this,ServiceURLs.GetRulesDirectionsCommitteeURL(), progressBar);
							
						System.out.println("--ServiceURLs.GetDescriptionVidhanSabhaCommitte()--"+ServiceURLs.GetDescriptionVidhanSabhaCommitte());
					} 
					else
					{ 
						Toast.makeText(getApplicationContext(), " No Connection Available", Toast.LENGTH_SHORT).show();
						progressBar.setVisibility(View.GONE);
					}
				 
				} 
				else 
				{
					RulesDirectionsAdapter adapter= new RulesDirectionsAdapter(Notification.this,RulesDirecCol);
					// Index 0 is the first stored entry; load2 uses index 1.
					RulesProceduresInfo = RulesDirecCol.get(0);
					pdfFilePath = RulesProceduresInfo.getSignedFilePath();
					System.out.println("--pdfFilePathpdfFilePath--"+pdfFilePath);
					if(RulesProceduresInfo.getSignedFilePath().length()!=0)
					{
						fileName = RulesProceduresInfo.getSignedFilePath().split("/");

						String s1 = "", s2 = "", s3;
						if(fileName.length >= 4)
						{
							s1 = fileName[fileName.length-2];
							s2 = fileName[fileName.length-3];
						}
						s3 = fileName[fileName.length-1];

						filename = s2 + s1 + s3;

						File testPDFFile = new File("/sdcard/.braveRex/RulesProceduresCommitte" + filename);

						// When a copy exists, the same offline, delete and online dialog is shown
						// as for notices.
						if(testPDFFile.exists()) 
						{
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
									Notification.this);

							alertDialogBuilder.setTitle("Fetch Documents From...!");

							alertDialogBuilder.setPositiveButton("OFFLINE",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {

									if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
									{						  						

										Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName()+".provider", testPDFFile);


										Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
										pdfIntent.setDataAndType(pdfURI, "application/pdf");
										pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
										pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
										try{
											startActivity(pdfIntent);
										}catch(ActivityNotFoundException e){
											Toast.makeText(Notification.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
										}
									}
									else
									{

										Uri path = Uri.fromFile(testPDFFile);
										Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
										pdfIntent.setDataAndType(path, "application/pdf");
										pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										try{
											startActivity(pdfIntent);
										}catch(ActivityNotFoundException e){
											Toast.makeText(Notification.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
										}
									}                                     
								}
							});

							alertDialogBuilder.setNeutralButton("DELETE",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) 
								{
									testPDFFile.delete();
									Toast.makeText(Notification.this, "Document has been Deleted.", Toast.LENGTH_SHORT).show();
								}
							});

							alertDialogBuilder.setNegativeButton("ONLINE", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {

									Download_Pdf_new downloadPdf = new Download_Pdf_new();
									downloadPdf.execute(pdfFilePath);
									Log.v("Pdf_url", pdfFilePath);

								}
							});

							AlertDialog alertDialog = alertDialogBuilder.create();

							alertDialog.show(); 

						}
						else
						{
							// No local copy exists, so the file is fetched into the
							// RulesProceduresCommitte file and then opened.
							Download_Pdf_new downloadPdf = new Download_Pdf_new();
							downloadPdf.execute(pdfFilePath);
							Log.v("Pdf_url", pdfFilePath);
						}
					}
					else
					{
						
						Toast.makeText(getApplicationContext(), "No Files found", Toast.LENGTH_SHORT).show();						
						progressBar.setVisibility(View.GONE);
					}
					progressBar.setVisibility(View.GONE);
				} 		 
			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		 
		
		
		/**
		 * Slide menu item click listener
		 * */
		private class SlideMenuClickListener implements
				ListView.OnItemClickListener {
			/**
			 * Positions include the header at 0, so position p is title p - 1. Positions 0, 1 and
			 * 6 match no branch and do nothing. The checks are separate if statements, but each
			 * position matches at most one of them.
			 */
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// display view for selected nav drawer item
				Bundle bundle = new Bundle();

				bundle.putInt("position", position);
								
				if (position == 2) {					
					// Calls equals on the designation, which therefore must not be null. The
					// Speaker designation gets its own session page.
					if(memberInfo.getDesignation().equals("Speaker")){
						 Intent i = new Intent(Notification.this,SpeakerSessionpage.class);
				 	      startActivity(i);
				 	     finish( );
					}else{
						 Intent i = new Intent(Notification.this,SessionPage.class);
				 	      startActivity(i);
				 	     finish( );
					}			
					
				}

				// Positions 2 to 4 finish without clearing AppConst.userComingFirstTime, unlike
				// most other choices.
				if (position == 3) {					
					 Intent i = new Intent(Notification.this,BILLSIntroduced.class);
					 startActivity(i);
					
				 	     finish( );
					
				}

				if (position == 4) {
					
					 Intent i = new Intent(Notification.this,BILLSDiscused.class);
					 startActivity(i);
					
				 	     finish( );
					
				}

				if (position == 5) {					
					Intent i = new Intent(Notification.this,CommiteeReports.class);
					startActivity(i);
					AppConst.userComingFirstTime = false;
					finish( );
			
				}
				
				if (position == 7) {					
					Intent i = new Intent(Notification.this,MeetingAgendaDirections.class);
					startActivity(i);
					AppConst.userComingFirstTime = false;
					finish( );
			
				}			
				
				

				// Positions 8 and 9 stay on this screen and open a rules document through load2
				// and load.
				if (position == 8) {				
							
					load2();
					
				}

				if (position == 9) {				
										
					load();
					
				}

				if (position == 10) {									
					Intent i = new Intent(Notification.this,RulesDirections.class);
					startActivity(i);
					AppConst.userComingFirstTime = false;
					finish( );
					
				}

				// Position 11 only closes the drawer and stays on this screen.
				if (position == 11) {
					
					mDrawerLayout.closeDrawer(mDrawerList);
					
				}
				
				
				if (position == 12) {					
					Intent i = new Intent(Notification.this,NewsBulletin.class);
					startActivity(i);
					AppConst.userComingFirstTime = false;
					finish( );
			
				}

				if (position == 13) {					
					Intent i = new Intent(Notification.this,BudgetActivity.class);
					startActivity(i);
					AppConst.userComingFirstTime = false;
					finish( );
				   
			
				}

				if (position == 14) {					
					Intent i = new Intent(Notification.this,MemberAminityServices.class);
					startActivity(i);
					AppConst.userComingFirstTime = false;
					finish( );
			
				}
				
				if (position == 15) {	
					
					
					Intent i = new Intent(Notification.this,GenericContactsMainList.class);
					i.putExtra("forwardingGrievance", false);
					startActivity(i);
					AppConst.userComingFirstTime = false;
					finish( );
			
				}
				
				// Positions 16 and 17 do not finish, so Back returns to this screen.
				if (position == 16) {	
					
					
					Intent i = new Intent(Notification.this,Deletion.class);
					startActivity(i);
					AppConst.userComingFirstTime = false;
	
				}

				if (position == 17) {					
					 Intent i = new Intent(Notification.this,eVidhanAbout.class);
					 startActivity(i);
				 	AppConst.userComingFirstTime = false;
					
				}

				if (position == 18) {					
					 Intent i = new Intent(Notification.this,Login.class);
					 startActivity(i);
					 // Clears "isloggedin" so the app treats the user as logged out. Clearing
					 // AppConst.userComingFirstTime after finish() still runs, because finish only
					 // schedules the close.
					 prefStore.setBooleanValue("isloggedin", false);
				 	 finish( );
				 	AppConst.userComingFirstTime = false;
					
				}
				
			}
		}

		

	/**
	 * Lets the background tasks show a toast, which must be created on the UI thread.
	 */
	private void showNoPdfViewerMessage() {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(Notification.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
			}
		});
	}
	}
