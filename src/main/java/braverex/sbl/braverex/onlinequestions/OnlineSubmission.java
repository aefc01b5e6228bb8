/*
 * Shows a fixed three-entry menu for online submission and, when a network connection is present,
 * fetches the question limits for the stored assembly and session in the background and writes
 * them into three labels. onCreate reads the assembly and session ids from PrefStore, fills the
 * list from a string array and starts LongOperation. The task's background step stores
 * StarredLimit, UnstarredLimit and LastDate in activity fields, which onPostExecute then shows on
 * the UI thread. Tapping an entry opens a list of uploaded starred or unstarred questions, or of
 * uploaded notices, passing the same ids as extras.
 */
package braverex.sbl.braverex.onlinequestions;
import braverex.sbl.braverex.AppConst;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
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

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.adapter.MemberAminityAdapter;
import braverex.sbl.braverex.common.PrefStore;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.model.TOTInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineSubmission extends Activity {



	public TextView name=null;

	public  InputStream is  = null;
	public String json="";
	private PrefStore prefStore;
	ImageView image;
	SharedPreferences appPref;

	public ListView listView;
protected boolean checkInternet;
public TextView start_qst,start_time,unstart_qst;
LinearLayout progressBar;
TOTInfo totinfo;
boolean isFirstTime = true;
int assemblyId,sessionId;
TextView assemsess;
String LastDate,StarredLimit,UnstarredLimit;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactsgroup);
		// Goes through the setTitle override below, which ignores its argument and puts the same
		// breadcrumb on the action bar.
		setTitle("Home|Dated Documents|Online Submission");
		progressBar = (LinearLayout)findViewById(R.id.progressbar_view);
		progressBar.setVisibility(View.INVISIBLE);

		name = (TextView) findViewById(R.id.listname);

		assemsess =(TextView)findViewById(R.id.tv1_Assembly);

		name.setText("Online Submission");

		prefStore = new PrefStore(this);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		Configuration c = new Configuration(getApplicationContext());
		// Checked once here; the fetch starts only when this is true, so with no connection the
		// three limit labels are never filled.
		checkInternet = c.haveNetworkConnection();


		// The adapters read the same keys with the same second arguments when they open the upload
		// forms, so both sides agree on the ids.
		assemblyId = prefStore.getIntValue("assembly_id", 13);
		sessionId = prefStore.getIntValue("session_id", 1);

		assemsess.setText("HP Assembly : "+assemblyId+"   Session : "+sessionId);

		listView = (ListView) findViewById(R.id.contacts);


		// The row order of R.array.online_submission gives positions 0, 1 and 2 their meaning in
		// the click listener below.
		MemberAminityAdapter adapter1 = new MemberAminityAdapter(OnlineSubmission.this,
				getResources().getStringArray(R.array.online_submission));
		listView.setAdapter(adapter1);



		if(checkInternet){
			new LongOperation().execute("");
			
		}else{
			Toast.makeText(getApplicationContext(), "No Connection Available", Toast.LENGTH_SHORT).show();
			progressBar.setVisibility(View.GONE);
		}

		totinfo =new TOTInfo();



		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View itemView, final int position, long id) {
				// Position 0 opens the question list with Qtype "starred"; position 1 opens the
				// same screen without a Qtype extra; position 2 opens the notice list.
				if(position==0){


					Intent  intent=new Intent(OnlineSubmission.this, Uploaded_Starred_Unstarred_qstns.class);
					intent.putExtra("assembly",assemblyId);
					intent.putExtra("Session",sessionId);
					intent.putExtra("Qtype", "starred");
					startActivity(intent);
					
				


				}
				if(position==1){
					Intent  intent=new Intent(OnlineSubmission.this, Uploaded_Starred_Unstarred_qstns.class);
					intent.putExtra("assembly",assemblyId);
					intent.putExtra("Session",sessionId);
					
					startActivity(intent);
					
				}
				if(position==2){
					Intent  intent=new Intent(OnlineSubmission.this, Uploaded_Notice.class);
					intent.putExtra("assembly",assemblyId);
					intent.putExtra("Session",sessionId);
					
					startActivity(intent);
					
				}



			}



		});


	}

@Override
protected void onDestroy() {
	super.onDestroy();
	

}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main3, menu);
		return true;
	}

@Override
public void onBackPressed() {
	super.onBackPressed();
	
	// finish() follows super.onBackPressed(); the up button also arrives here through
	// onMenuItemSelected.
	finish();
}


@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Handle item selection
		int itemId = item.getItemId();
		switch (itemId) {
		case android.R.id.home:
		             onBackPressed();
			break;

		default:
			break;
		}
		// Returns true for every item, including ones the switch does not handle.
		return true;
	}

@Override
public boolean onPrepareOptionsMenu(Menu menu) {
	// Hides the settings entry of the inflated main3 menu on this screen.
	menu.findItem(R.id.action_settings).setVisible(false);
	return super.onPrepareOptionsMenu(menu);
}


@Override
public void setTitle(CharSequence title) {
	// The title argument is ignored, so any call to setTitle shows this fixed text.
	getActionBar().setTitle("Home|Dated Documents|Online Submission");
}



	private class LongOperation extends AsyncTask<String, Void, String> {


		/**
		 * Runs off the UI thread: it GETs url_service/Get_CountQuestionLimits/assemblyId/sessionId
		 * (for assembly 13 and session 1 the path ends in /Get_CountQuestionLimits/13/1), reads
		 * the whole body as UTF-8 and parses it as a JSON array. Any IOException, including the
		 * one raised for a non-200 status, makes it return null.
		 */
		@Override
		protected String doInBackground(String... params) {
			HttpClient httpclient = new DefaultHttpClient();
			String api;
			try {
				api ="Get_CountQuestionLimits";
				HttpResponse response = httpclient.execute(new HttpGet(AppConst.url_service + "/"+api+"/"+assemblyId+"/"+sessionId));
				System.out.println("--test--"+AppConst.url_service + "/"+api+"/"+assemblyId+"/"+sessionId);

				StatusLine statusLine = response.getStatusLine();
				if(statusLine.getStatusCode() == HttpStatus.SC_OK){

					HttpEntity httpEntity = response.getEntity();
					is = httpEntity.getContent();
					StringBuilder sb =new StringBuilder();
					try {
					BufferedReader reader =new BufferedReader(new InputStreamReader(is,"utf-8"),32);
					String line =null;
					// Each line is joined back with a newline; the reader is closed first, and the
					// finally closes the stream even if reading fails.
					while ((line=reader.readLine())!= null){

						sb.append(line+"\n");
						System.out.println(line);
					}
					reader.close();
					} finally {
					is.close();
					}
					json = sb.toString();
					System.out.println(json);
					try {

						JSONArray jObj = new JSONArray(json);
						System.out.println("--jObj--"+jObj);
						// Every element overwrites the three fields, so only the last object
						// counts; an empty array leaves them unchanged, which is null on the first
						// run. optString gives an empty string for a missing key.
						for(int i=0;i<jObj.length();i++){
							JSONObject jobj1 =jObj.getJSONObject(i);
							StarredLimit=jobj1.optString("StarredLimit");
							UnstarredLimit=jobj1.optString("UnstarredLimit");
							LastDate=jobj1.optString("LastDate");
						}


					} catch (JSONException e) {
						// A parse failure is only logged; the method still returns "Executed", so
						// the labels show whatever the fields already hold.
						Log.e("JSON Parser", "Error parsing data "+ e.toString());
					}


				} else{
					// The body is closed before throwing so the connection is released; the
					// IOException is caught below and becomes a null result.
					response.getEntity().getContent().close();
					throw new IOException(statusLine.getReasonPhrase());
				}


			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return null;
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			} finally {
				// Runs on every path, after success or any caught exception, and frees the
				// client's connections.
				httpclient.getConnectionManager().shutdown();
			}


			// Returns "Executed" on success and null after a request failure, which onPostExecute
			// reports to the user instead of filling the labels.
			return "Executed";
		}

		@Override
		protected void onPostExecute(String result) {

			// Runs on the UI thread after doInBackground, so the fields written there are visible
			// here.
			progressBar.setVisibility(View.GONE);
			if(result == null){
				Toast.makeText(getApplicationContext(), "Unable to load submission limits", Toast.LENGTH_SHORT).show();
				return;
			}
			// The labels are looked up here rather than in onCreate, because they are only touched
			// once a result arrives.
			start_qst=(TextView)findViewById(R.id.start_qst);
			unstart_qst=(TextView)findViewById(R.id.unstart_qst);
			start_time=(TextView)findViewById(R.id.start_time);
            try{
			// A null limit shows as the text "null" through string concatenation.
			start_qst.setText("Total Started questions may be sent: "+StarredLimit);
			unstart_qst.setText("Total Unstarted questions may be sent: "+UnstarredLimit);
			// Keeps the first ten characters, so a value shaped yyyy-MM-ddTHH:mm:ss shows as
			// yyyy-MM-dd. A LastDate shorter than ten characters, such as the empty string from a
			// missing key, throws StringIndexOutOfBoundsException, which is caught below after the
			// first two labels are already set.
			start_time.setText("Last date submission of questions: "+(LastDate != null ? LastDate.substring(0, 10) : ""));

            	
            }catch(StringIndexOutOfBoundsException se){
            	se.printStackTrace();
            }

		}
		@Override
		protected void onPreExecute() {

			// Shows the spinner before the request; onPostExecute hides it on both success and
			// failure.
			progressBar.setVisibility(View.VISIBLE);
		}


		@Override
		protected void onProgressUpdate(Void... values) {
		}
	}


}
