/*
 * Shows a member's bill reimbursement records in a list and opens a bill's PDF when its row is
 * tapped. On creation the activity loads the stored member and builds a JSON request holding the
 * member code and an encrypted token. It posts that request through JsonPost only when a network
 * connection was found, and the settings menu item repeats it. The responseHandler field turns a
 * JSON array of bills into ReimbursementInfo objects and binds them to the list on the UI thread.
 * Tapping a row with a PDF URL runs Download_Pdf, which caches the file in a fixed directory on
 * external storage and launches a PDF viewer; getReimbursement offers a second path that posts the
 * same request directly and reports to responseHandler.
 */
package braverex.sbl.braverex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;

import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.JsonPost;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.adapter.ReimbursementAdapter;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.grievance.member.CommonUtils;
import braverex.sbl.braverex.model.MemberInfo;
import braverex.sbl.braverex.model.ReimbursementInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Reimbursement extends Activity
{
	public ListView listView;
	/**
	 * Loaded once in onCreate; both request paths read the member code from it, so it must be set
	 * before any refresh.
	 */
	private MemberInfo memberInfo;
	/**
	 * Shared between getReimbursement, which shows it, and responseHandler, which cancels it once
	 * bills arrive.
	 */
	ProgressDialog progressDialog;
	/**
	 * Inline progress view, hidden once a bill list is bound or at once when there is no
	 * connection.
	 */
	LinearLayout progressBar;
	/**
	 * Reused for every refresh; put replaces the same two keys, so the body never grows between
	 * requests.
	 */
	JSONObject requestParam;
	JsonPost jsonpost;
	/**
	 * Sampled once in onCreate; the refresh menu item relies on this stored value rather than
	 * checking again.
	 */
	private boolean checkInternet;
	TextView bottomname, listname;
	ImageButton forwardIB;
	AesBase64Wrapper wrapper;
	protected String new_date = null;
	public TextView passingdate = null, assemsess = null;
	private LinearLayout progressLayout = null;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactslist);
		MemberInfoDbAdater memberInfoDbAdapter = new MemberInfoDbAdater(this);
		// The member comes from the local database through MemberInfoDbAdater, not from the
		// network.
		memberInfo = memberInfoDbAdapter.getMember();
		wrapper = new AesBase64Wrapper();
		setTitle("Home|Bill Reimbursement");

		listname = (TextView) findViewById(R.id.listname);
		listname.setText("Bill Reimbursement");

		progressBar = (LinearLayout) findViewById(R.id.progressbar_view);

		bottomname = (TextView) findViewById(R.id.tv1_Assembly);
		bottomname.setText("HP Vidhan Sabha");

		forwardIB = (ImageButton) findViewById(R.id.forwardIB);
		forwardIB.setVisibility(View.GONE);

		listView = (ListView) findViewById(R.id.contacts);

		passingdate = (TextView) findViewById(R.id.tv1_Date);
		assemsess = (TextView) findViewById(R.id.tv1_Assembly);

		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		Configuration configuration = new Configuration(this);
		// When this is false no request is sent, so the list stays empty until a refresh happens
		// with a connection.
		checkInternet = configuration.haveNetworkConnection();
		new JSONParser();
		jsonpost = new JsonPost();
		requestParam = new JSONObject();
		progressLayout = progressLayout;
		progressDialog = progressDialog;
		if (checkInternet)
		{
			try
			{
				// The body always has exactly two keys, memberCode and Token, the same shape that
				// NetworkTaskReimbursement builds.
				requestParam.put("memberCode", memberInfo.getMemberCode());
				requestParam.put("Token", wrapper.encryptAndEncode("YOUR_API_TOKEN"));

				jsonpost.getReimbursement(Reimbursement.this, ServiceURLs.GetReimbursementDetailsSV1(), "POST", requestParam, progressBar);

			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			Toast.makeText(Reimbursement.this," No Connection Available", Toast.LENGTH_LONG).show();
			// No response will arrive to hide the progress bar, so it is hidden here.
			progressBar.setVisibility(View.GONE);
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				// Rows are ReimbursementInfo objects because the adapter is built from the parsed
				// bill list.
				ReimbursementInfo ReimbursementInfo1 = (ReimbursementInfo) parent.getItemAtPosition(position);
				String pdfFilePath = ReimbursementInfo1.getSignedFilePath();
				// The value comes from the server's PdfUrl field; an empty string means the bill
				// has no document, so the tap does nothing.
				if(pdfFilePath.length()!=0){
					Download_Pdf download_pdf = new Download_Pdf();
					download_pdf.execute(pdfFilePath);
					Log.v("Pdf_url", pdfFilePath);
				}
			}
		});
	}


	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
 
		getMenuInflater().inflate(R.menu.main6, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		// Two switches run in turn: the first maps the home button to back navigation, the second
		// handles the refresh item.
		int itemId = item.getItemId();
		switch (itemId)
		{
		case android.R.id.home:
			onBackPressed();
			break;
		default:
			break;
		}
		switch (item.getItemId())
		{
		
		case R.id.action_settings:
			if (checkInternet)
			{
				try
				{
				// Same request as onCreate, resent with the shared requestParam and the same
				// progress bar.
				requestParam.put("memberCode", memberInfo.getMemberCode());
					requestParam.put("Token", wrapper.encryptAndEncode("YOUR_API_TOKEN"));

					jsonpost.getReimbursement(Reimbursement.this, ServiceURLs.GetReimbursementDetailsSV1(), "POST", requestParam, progressBar);

				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				Toast.makeText(Reimbursement.this," No Connection Available", Toast.LENGTH_LONG).show();
				progressBar.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}

		// The result comes from the superclass, whatever branch ran above.
		return super.onOptionsItemSelected(item);
	}


	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);

	}

	private void showNoPdfViewerMessage()
	{
		// Called from Download_Pdf's background thread, and a Toast must be shown on the UI
		// thread.
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(Reimbursement.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
			}
		});
	}


	public void getReimbursement(Context context, String url,String membercode,String token, LinearLayout progressLayout)
	{
		// The dialog is shown before the worker thread starts so it is visible before any response
		// can cancel it.
		progressDialog = ProgressDialog.show(context, "Updating.... Please wait...", "In Progress", false, false);
		NetworkTaskReimbursement networkTask = new NetworkTaskReimbursement(context, url,membercode,token);
		progressDialog.setCancelable(true);
		// The Runnable only builds and sends the request; AsyncHttpClient delivers the reply to
		// responseHandler.
		Thread networrkThread = new Thread(networkTask);
		networrkThread.start();
	}

	// Runnable interface
	private class NetworkTaskReimbursement implements Runnable {
		private String url,membercode,token;
		private Context context;


		public NetworkTaskReimbursement(Context context, String url,String membercode,String token) {
			this.url = url;
			this.membercode = membercode;
			this.token = token;
			this.context = context;

		}

		@Override
		public void run() {
			AsyncHttpClient client = new AsyncHttpClient();
			// 30000 milliseconds, so a request with no reply gives up after 30 seconds.
			client.setTimeout(30000);
			JSONObject requestParam = new JSONObject();
			try {
				requestParam.put("memberCode", membercode);
				requestParam.put("Token", wrapper.encryptAndEncode("YOUR_API_TOKEN"));
				// StringEntity with an explicit charset is what can throw
				// UnsupportedEncodingException here.
				StringEntity entity = new StringEntity(requestParam.toString(), "UTF-8");
				// Sent as a JSON body, not form parameters, and the reply goes to the shared
				// responseHandler.
				client.post(context, url, entity, "application/json; charset=utf-8", responseHandler);
			} catch (UnsupportedEncodingException e) {
				if (e != null) {
					e.printStackTrace();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}




	/**
	 * JsonHttpResponseHandler picks an overload by the parsed body: an array reaches the
	 * list-building onSuccess, an object only gets logged. Every failure overload only logs, so on
	 * failure the list and progress views are left as they are.
	 */
	AsyncHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
		public void onFailure(int statusCode, Header[] headers,
			String responseString, java.lang.Throwable throwable) {
			super.onFailure(statusCode, headers, responseString,
					throwable);
			System.out.println("-----TOKEN---responseString"
					+ responseString);
		};

		public void onFailure(int statusCode, Header[] headers,
			java.lang.Throwable throwable,
			org.json.JSONArray errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);

			System.out.println("-----TOKEN---errorResponse"
					+ errorResponse);
		};

		public void onFailure(int statusCode, Header[] headers,
			java.lang.Throwable throwable,
			org.json.JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);

			System.out.println("-----TOKEN---errorResponse"
					+ errorResponse);
		};

		public void onSuccess(int statusCode, Header[] headers,
			org.json.JSONArray response) {
			super.onSuccess(statusCode, headers, response);


			System.out.println("-----TOKEN---errorResponse"
					+ response);
			try {
				// Copies the response by re-parsing its text, so the loop below works on its own
				// array.
				JSONArray jsonArrayReimbursement=new JSONArray(response.toString());
				System.out.println("-----TOKEN---errorResponse"
						+ jsonArrayReimbursement);

				if(jsonArrayReimbursement!=null)
				{
					ArrayList<ReimbursementInfo> listReimbursementData = new ArrayList<>();
					// Each bill is parsed on its own; for example, with three objects where the
					// second lacks Status, getString throws for that one and the list gets two
					// rows.
					for (int indx = 0; indx < jsonArrayReimbursement.length(); indx++)
					{
						try {
						JSONObject jsonObjectReimbursement =  jsonArrayReimbursement.getJSONObject(indx);


							ReimbursementInfo reimbursementInfo = new ReimbursementInfo();
							// Server names map onto the model: ReceivedDate becomes the presented
							// date, EncashmentDate the sanction date and PdfUrl the signed file
							// path.
							reimbursementInfo.setSlNo(jsonObjectReimbursement.getString("SlNo"));
							reimbursementInfo.setGrossAmount(jsonObjectReimbursement.getString("GrossAmount"));
							reimbursementInfo.setBillPresentedDate(jsonObjectReimbursement.getString("ReceivedDate"));
							reimbursementInfo.setBillType(jsonObjectReimbursement.getString("Type"));
							reimbursementInfo.setBillStatus(jsonObjectReimbursement.getString("Status"));
							reimbursementInfo.setSanctionNumber(jsonObjectReimbursement.getString("SanctionNo"));
							reimbursementInfo.setSanctionAmount(jsonObjectReimbursement.getString("SanctionAmt"));
							reimbursementInfo.setSanctionDate(jsonObjectReimbursement.getString("EncashmentDate"));
							reimbursementInfo.setSignedFilePath(jsonObjectReimbursement.getString("PdfUrl"));
							listReimbursementData.add(reimbursementInfo);

						}
						catch (JSONException e) {
							e.printStackTrace();
						}

					}
					// The adapter and views may only be touched on the UI thread.
					Reimbursement.this.runOnUiThread(new Runnable() {
						public void run() {

							ReimbursementAdapter reimbursementAdapter = new ReimbursementAdapter(Reimbursement.this, listReimbursementData);

							listView.setAdapter(reimbursementAdapter);
							if (progressDialog != null && progressDialog.isShowing())
							{
								progressDialog.cancel();
							}
							progressBar.setVisibility(View.GONE);
							progressDialog.cancel();

							Toast.makeText(Reimbursement.this,"Bills Status Updated", Toast.LENGTH_SHORT).show();
						}
					});

				}
				else
				{
					Reimbursement.this.runOnUiThread(new Runnable() {
						public void run() {

							// The message depends on whether the network is available when the
							// reply is handled.
							if (CommonUtils.isNetworkAvailable(getApplicationContext()))
							{
								Toast.makeText(Reimbursement.this,"No Bill Documents Found", Toast.LENGTH_SHORT).show();
							}
							else
							{
								Toast.makeText(Reimbursement.this,"No Connection Available", Toast.LENGTH_SHORT).show();
							}

							progressBar.setVisibility(View.GONE);
							progressDialog.cancel();
							if (progressDialog != null && progressDialog.isShowing())
							{
								progressDialog.cancel();
							}

						}
					});
				}
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
		};

		public void onSuccess(int statusCode, Header[] headers,
			org.json.JSONObject response) {
			super.onSuccess(statusCode, headers, response);

			System.out.println("-----TOKEN---errorResponse" + response);

		};

	};



	/**
	 * Takes the PDF URL as its one parameter and does all work, including launching the viewer, in
	 * doInBackground; its result is always null.
	 */
	class Download_Pdf extends AsyncTask<String, String, String> {

		String result = null;
		private ProgressDialog progressDialog;
		private String filename;

		@Override
		protected String doInBackground(String... f_url) {

			try {
				// The local file name is the last path segment; a URL ending in /docs/bill12.pdf
				// is stored as bill12.pdf.
				String fileName[] = f_url[0].split("/");
				filename = fileName[fileName.length - 1];
				// A cached file with the same name is opened without any network access, so two
				// URLs ending in the same name share one file.
				File testPDFFile = new File("/sdcard/.braveRex/" + filename);    //********* f_url[0] is url of pdf **************
				if (!testPDFFile.exists()) {
					/*show progress*/
					runOnUiThread(new Runnable() {
						public void run() {
							progressDialog = ProgressDialog.show(Reimbursement.this, "Downloading file.... Please wait...", "In Progress", false, false);
							progressDialog.setCancelable(false);
						}
					});

					URL url = new URL(f_url[0]);
					URLConnection conection = url.openConnection();
					conection.connect();
					// getting file length
					int lenghtOfFile = conection.getContentLength();
					// input stream to read file - with 8k buffer
					InputStream input = new BufferedInputStream(url.openStream(), 8192);
					// Output stream to write file
					File partFile = new File("/sdcard/.braveRex/" + filename + ".part");
					// Bytes go to a .part file first, so the final name only appears after the
					// copy loop has finished.
					OutputStream output = null;
					try {
						output = new FileOutputStream(partFile);
						byte data[] = new byte[1024];
						long total = 0;
						int count;
						// Each read gives up to 1024 bytes; total feeds the percentage, for
						// example 51200 of 102400 bytes gives 50.
						while ((count = input.read(data)) != -1) {
							total += count;
							// publishing the progress....
							// After this onProgressUpdate will be called
							publishProgress("" + (int) ((total * 100) / lenghtOfFile));
							output.write(data, 0, count);
						}
						// flushing output
						output.flush();
					} finally {
						// closing streams
						if (output != null) {
							// Both streams are closed in finally, so a failed read still releases
							// them before the exception reaches the outer catch.
							output.close();
						}
						input.close();
					}
					// The boolean from renameTo is ignored; the exists check below means no viewer
					// is started if the rename did not happen.
					partFile.renameTo(testPDFFile);

					if (testPDFFile.exists()) {
						// From Android N a file URI given to another app throws, so a FileProvider
						// content URI with the packageName + ".provider" authority and a read
						// grant is used instead.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
							Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
							Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
							pdfIntent.setDataAndType(pdfURI, "application/pdf");
							// NO_HISTORY keeps the viewer activity off the back stack once the
							// user leaves it.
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

				} else {   //    ****  If pdf already exist.
					// Same viewer launch as after a download, used when the file was already
					// cached.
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

			} catch (Exception e) {
				// a Toast cannot be created on the background thread
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(Reimbursement.this, "No Network Available", Toast.LENGTH_LONG).show();
					}
				});
				// Any exception, including file errors, reaches this catch and is shown to the
				// user as a network message.
				Log.e("Error: ", String.valueOf(e.getMessage()));
			}

			// Runs on every path; the dialog exists only if a download started, hence the null
			// check.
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


}
