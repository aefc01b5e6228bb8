/*
 * Shows one news item as HTML in a WebView. onCreate reads the title and a numeric news_id from
 * the intent, then starts a getHTML task that fetches the page from the news detail service URL,
 * and the refresh menu item starts the same task again. The task writes the fetched HTML to a file
 * on external storage and shows the page only if that file exists afterwards. Search text
 * highlights matches in the loaded page instead of filtering anything.
 */
package braverex.sbl.braverex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.config.ConnectionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.TimerTask;

@SuppressLint("SdCardPath")
public class NewsBulletinDetailView extends Activity implements
		SearchView.OnQueryTextListener {
	public static final int progress_bar_type = 0;

	// String Defenition
	protected String data = null;

	// TextView defenition
	TextView listname, date;
	TextView bottomname;

	private TextView lastupdated;

	TextView tv, tv1, tv2;

	// webview defenition
	WebView mWebView;

	protected boolean checkInternet;

	// Date and Time defenition

	private Date time;

	// timer

	public TimerTask timer;
	
	public boolean untouch;

	WebViewClient webView;

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The progress feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
				Window.PROGRESS_VISIBILITY_ON);
		setProgressBarVisibility(true);
		setContentView(R.layout.session_items);

		setTitle("Home|News");
		listname = (TextView) findViewById(R.id.news);
		// The launching intent must carry extras, because getExtras() is used without a null
		// check.
		String NewsName = getIntent().getExtras().getString("name");
		listname.setText(NewsName);

		bottomname = (TextView) findViewById(R.id.tv1_Assembly);
		bottomname.setText("HP Vidhan Sabha");

		// adding the compatibility of the web with the respect of the devices

		// Zoomcontrol setting.
		mWebView = (WebView) findViewById(R.id.WebView1);
		// java script must be on before setting ZoomControl
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Form data saving and file access are both turned off for the page view.
		mWebView.getSettings().setSaveFormData(false);
		mWebView.getSettings().setAllowFileAccess(false);

		mWebView.getSettings().setLoadsImagesAutomatically(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setRenderPriority(
				WebSettings.RenderPriority.HIGH);
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		// add the back button to go back to previous page
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		Configuration c = new Configuration(getApplicationContext());
		checkInternet = c.haveNetworkConnection();

		final Activity view1 = this;
		mWebView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				// Activities and WebViews measure progress with different
				// scales.
				// The progress meter will automatically disappear when we reach
				// 100%
				view1.setTitle("Loading...please Wait...");
				// WebView progress runs from 0 to 100, and the window progress from 0 to 10000.
				// For example, 45 becomes 4500.
				view1.setProgress(progress * 100);
				if (progress == 100) {
					view1.setTitle("Home|News");
				}

			}
		});

		// getting the group value and do the webservice call to get the HTML
		// for perticular group call.

		int groupCode = Integer.parseInt(getIntent()
				.getStringExtra("news_id"));
		
		
		// news_id is parsed as an int first, so a non-numeric value throws NumberFormatException
		// out of onCreate.
		getHTML html_content = new getHTML();
		html_content.execute(ServiceURLs.GetNewsDetailURL() + "/" + groupCode);

		Calendar c1 = Calendar.getInstance();

		// Records the time the fetch was started. Refresh sets it again.
		time = c1.getTime();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main5, menu);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			SearchManager manager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
			SearchView search;
			search = (SearchView) menu.findItem(R.id.action_search)
					.getActionView();
			search.setSearchableInfo(manager
					.getSearchableInfo(getComponentName()));
			search.setOnQueryTextListener(this);
		}
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {

		// findAll highlights every match in the loaded page. Returning false keeps the default
		// SearchView handling.
		mWebView.findAll(newText);

		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String newText) {
		mWebView.findAll(newText);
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
		int itemId = item.getItemId();
		switch (itemId) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			onBackPressed();
			break;
		}

		switch (item.getItemId()) {

		case R.id.action_settings:

			// Reload the news detail
			int groupCode = Integer.parseInt(getIntent()
					.getStringExtra("news_id"));
			// A new task object is needed for each load, because an AsyncTask can be executed only
			// once.
			getHTML html_content = new getHTML();
			html_content.execute(ServiceURLs.GetNewsDetailURL() + "/" + groupCode);
			Calendar c1 = Calendar.getInstance();
			time = c1.getTime();
					break;
		}

		return true;

	}

	// this is the method made to take data from the searched and web serive
	// fired
	class getHTML extends AsyncTask<String, String, String> {
		ProgressDialog dialog_webview;
		String result_Html = null;

		/**
		 * Runs on the UI thread before the fetch. The non-cancelable dialog blocks the screen
		 * until onPostExecute dismisses it in its finally block.
		 */
		@Override
		protected void onPreExecute() {
			dialog_webview = new ProgressDialog(NewsBulletinDetailView.this);
			dialog_webview.setMessage("Loading ...");
			dialog_webview.show();
			dialog_webview.setCancelable(false);

		}

		@Override
		protected String doInBackground(String... params) {
			try {
				ConnectionManager connect = new ConnectionManager();

				// Any exception during the fetch makes the task return "", which sends
				// onPostExecute down its empty branch.
				result_Html = connect.getdata_Http(params[0]);

				return result_Html;

			} catch (Exception e) {

			}
			return "";
		}

		@Override
		protected void onPostExecute(final String result) {
			try {
				// An empty result loads a blank page and skips saving to file.
				if (result.equalsIgnoreCase("")) {
					data = result;
					mWebView.loadDataWithBaseURL("", data, "text/html", "UTF-8",
							"");
					dialog_webview.dismiss();

				} else {

					data = result;
					// The file is written first, and the check below then decides whether the page
					// is shown.
					Savehtmldata(result);
					// It must match the path in Savehtmldata, because the page is shown only if that
					// file exists.
					File myHtmlFile = new File("/sdcard/.braveRex/news.html");
					if (myHtmlFile.exists()) {
						final Activity activity = NewsBulletinDetailView.this;
						// Replaces the chrome client with one that updates the title and progress
						// in the same way as the one set in onCreate.
						mWebView.setWebChromeClient(new WebChromeClient() {

							@Override
							public void onProgressChanged(WebView view,
									int progress) {

								activity.setTitle("Loading...please Wait...");
								activity.setProgress(progress * 100);
								if (progress == 100) {

									activity.setTitle("Home|News");

								}
							}
						});
						mWebView.loadDataWithBaseURL("", result, "text/html",
								"UTF-8", "");
					} else {
						Toast.makeText(NewsBulletinDetailView.this,
								"Data not Available", Toast.LENGTH_LONG).show();
					}

				}

			} catch (Exception e) {

				// Any exception while showing the result becomes a generic network error toast.
				Toast.makeText(NewsBulletinDetailView.this,
						"A Network Error Occured", Toast.LENGTH_LONG).show();

			} finally {
				dialog_webview.dismiss();
			}

		}

	}

	// this method is used to save the html into file

	public void Savehtmldata(String HTMLtxt) {

		// createNewFile does nothing if the file already exists, and FileOutputStream truncates
		// it, so each save replaces the previous news page. The writer uses the platform default
		// charset. Exceptions are ignored, so the caller then finds no file and shows "Data not
		// Available".
		try {

			File myHtmlFile = new File("/sdcard/.braveRex/news.html");
			myHtmlFile.createNewFile();
			FileOutputStream fOut = new FileOutputStream(myHtmlFile);
			OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
			try {
				if (myHtmlFile.exists()) {
					myOutWriter.write(HTMLtxt);
				}
			} finally {
				if (mWebView != null) {
					try {
						myOutWriter.close();
					} finally {
						fOut.close();
					}
				}
			}
		} catch (Exception e) {
		}

	}

}
