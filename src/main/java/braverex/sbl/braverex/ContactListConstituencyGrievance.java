/*
 * Shows the contacts of one grievance office group and, when opened for forwarding, posts the
 * selected grievances to the checked contacts. onCreate reads the group, the grievances and the
 * forwarding flag from the launching intent, then fills the list from the local database or, if
 * that is empty and the device is online, asks JSONParser to fetch it. The forward button builds a
 * JSON request from the grievance codes and the checked contacts and posts it, and responseHandler
 * turns the server reply into a toast and, on success, returns the codes to the caller. The search
 * view swaps the list for local database search results as the user types or submits.
 */
package braverex.sbl.braverex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;

import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.adapter.ContactsListGrievanceAdapter;
import braverex.sbl.braverex.adapter.ContactsListShowingAdapter;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.ContactListGrievanceDBAdapter;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.interfaces.GrievanceActionCompleteListener;
import braverex.sbl.braverex.model.ContactsListInfo;
import braverex.sbl.braverex.model.GrievanceInfo;
import braverex.sbl.braverex.model.MemberInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactListConstituencyGrievance extends Activity implements
		SearchView.OnQueryTextListener {
	LinearLayout progressBar;
	public ListView listView;
	public TextView listname;
	protected boolean checkInternet;
	/**
	 * Contacts currently shown; replaced by each search so it always matches the last query or the
	 * group load.
	 */
	private ArrayList<ContactsListInfo> getContactsCol;
	private String group_id;
	private boolean forwardingGrievance = false;
	private ArrayList<GrievanceInfo> selectedListApplication;
	/**
	 * Application numbers of the grievances passed in; they become the GrvCode values of the
	 * request and the "forward_grvs" result extra.
	 */
	private ArrayList<String> listGrievanceCodes=new ArrayList<String>();
	String NewGrievanceCodeList = null;
	private ImageButton forwardIB;
	private ContactsListShowingAdapter genericContactsAdapter = null;
	private ProgressDialog progressDialog = null;
	private MemberInfo memberInfo;
	GrievanceActionCompleteListener listener;
	/**
	 * Callback type that receives the list of forwarded grievance codes.
	 */
	@SuppressWarnings("rawtypes")
	public static interface onForwardCompleteListener {
		public abstract void forwardCompleted(ArrayList gievenceCodes);
	}
	/**
	 * Handles the reply to the forward post made by the button; every branch that cancels
	 * progressDialog relies on the click handler having created it first.
	 */
	AsyncHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
		private String applicationCode;
		@Override public void onSuccess(int statusCode, Header[] headers, JSONArray response)  {}
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			// A reply without a ResponseStatus key matches no branch, so no toast is shown and the
			// dialog and button are left as they are.
			if (response.has("ResponseStatus")) {
				try {
					if (response.getString("ResponseStatus")
							.equalsIgnoreCase("Success")) {

						// Only a success reply that carries a Message closes the screen; the codes
						// are handed back under "forward_grvs" with RESULT_OK.
						JSONObject responseResult = response
								.getJSONObject("ResponseResult");
						if (responseResult
								.has("Message")) {
							Toast.makeText(
									ContactListConstituencyGrievance.this,
									responseResult.getString(
											"Message")
											.toString(), Toast.LENGTH_LONG)
									.show();

							progressDialog.cancel();
							forwardIB.setEnabled(true);
							Intent data=new Intent();
							data.putExtra("forward_grvs", listGrievanceCodes);
				            setResult(RESULT_OK, data);
							finish();
						}

					} else if (response
							.getString("ResponseStatus")
							.equalsIgnoreCase("Failed")) {
						JSONObject responseResult = response
								.getJSONObject("ResponseResult");
						if (responseResult
								.has("Message")) {
							Toast.makeText(
									ContactListConstituencyGrievance.this,
									responseResult.getString(
											"Message")
											.toString(), Toast.LENGTH_LONG)
									.show();
							progressDialog.cancel();
							forwardIB.setEnabled(true);
						}

					} else {
						// Any status other than Success or Failed gets a generic message and
						// re-enables the button so the user can retry.
						Toast.makeText(
								ContactListConstituencyGrievance.this,
								"Something went wrong!... Please try again later..",
								Toast.LENGTH_LONG).show();
						progressDialog.cancel();
						forwardIB.setEnabled(true);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				String responseString, Throwable throwable) {
			super.onFailure(statusCode, headers, responseString, throwable);
			// The raw response text is shown as is, while the JSON failure variants below only
			// dismiss the dialog.
			Toast.makeText(ContactListConstituencyGrievance.this, responseString,
					Toast.LENGTH_LONG).show();
			progressDialog.cancel();
			forwardIB.setEnabled(true);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, JSONArray errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			progressDialog.cancel();
			forwardIB.setEnabled(true);
			
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			progressDialog.cancel();
			forwardIB.setEnabled(true);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since Android rejects window feature requests once
		// content is set.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.contactslist);
		selectedListApplication = (ArrayList<GrievanceInfo>) getIntent()
				.getSerializableExtra("selectedApplicationsList");
		forwardingGrievance = getIntent().getExtras().getBoolean(
				"forwardingGrievance");
		MemberInfoDbAdater memberInfoDbAdater = MemberInfoDbAdater
				.getmemberInfoDbAdater(this);
		memberInfo = memberInfoDbAdater.getMember();
		setTitle("Grievance Offices List");
		listView = (ListView) findViewById(R.id.contacts);
		progressBar = (LinearLayout) findViewById(R.id.progressbar_view);
		forwardIB = (ImageButton) findViewById(R.id.forwardIB);
		listname = (TextView) findViewById(R.id.listname);
		
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		Configuration c = new Configuration(getApplicationContext());
		checkInternet = c.haveNetworkConnection();
		// Assumes the intent carries extras; getExtras() is dereferenced without a null check here
		// and above.
		Bundle extras = getIntent().getExtras();
		String ContactsName = extras.getString("name");
		listname.setText(ContactsName);
		group_id = extras.getString("group_id");
		// This read replaces the list taken from "selectedApplicationsList" above, so only this
		// extra feeds listGrievanceCodes.
		selectedListApplication=(ArrayList<GrievanceInfo>) extras.getSerializable("selectedListApplication");
		if(selectedListApplication!=null && selectedListApplication.size()>0)
		{
			for(int j=0;j<selectedListApplication.size();j++)
			{
				listGrievanceCodes.add(selectedListApplication.get(j).getApplicationNumber());
			}
		}
		forwardingGrievance = extras.getBoolean("forwardingGrievance");
		// The forward button is shown only in forwarding mode; otherwise the screen is a plain
		// contact list.
		if (forwardingGrievance)
			forwardIB.setVisibility(View.VISIBLE);
		else
			forwardIB.setVisibility(View.GONE);
		ContactListGrievanceDBAdapter contactListDBAdapter = new ContactListGrievanceDBAdapter(
				this);
		// The local database is tried first; the network is used only when the group has no stored
		// contacts.
		getContactsCol = contactListDBAdapter.getContactsListInfo(group_id);
		if (getContactsCol.size() == 0) {
			if (checkInternet) {
				JSONParser jsonparser = new JSONParser();
				// The request URL is the service base plus "/" plus the group id, and progressBar
				// is handed over rather than hidden here.
				jsonparser.ContactsListGrievance(group_id, this,
						ServiceURLs.GetContactslistGrievanceshow()
								+ "/"
								+ group_id,
						progressBar);
			} else {
				Toast.makeText(getApplicationContext(),
						"No Connection Available", Toast.LENGTH_SHORT).show();
				progressBar.setVisibility(View.GONE);
			}
		} else {
			ContactsListGrievanceAdapter contactsListShowingAdapter = new ContactsListGrievanceAdapter(
					this, getContactsCol,forwardingGrievance);

			listView.setAdapter(contactsListShowingAdapter);
			progressBar.setVisibility(View.GONE);
		}
		forwardIB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// checkInternet is the value taken once in onCreate, not a fresh check at click
				// time.
				if (checkInternet) {
					ArrayList<String> selectedContactsList=new ArrayList<String>();
					
					// Selection is read from the adapter's static updatedList, collecting the
					// contact number of each checked entry.
					if (ContactsListGrievanceAdapter.updatedList != null) {
						for (int i = 0; i < ContactsListGrievanceAdapter.updatedList
								.size(); i++) {
							if (ContactsListGrievanceAdapter.updatedList.get(i)
									.isChecked()) {
								selectedContactsList.add(
										ContactsListGrievanceAdapter.updatedList.get(i)
												.getContactNumber());
							}
						}
					}
					
					// With no contact checked, no dialog is opened and nothing is posted.
					if(selectedContactsList.size()>0){
					progressDialog = ProgressDialog
							.show(ContactListConstituencyGrievance.this,
									getString(R.string.app_name),
									"Forwarding Grievances...Please wait...");

					String CommaGrievanceCodeList = ListToCommaSeperatedString(listGrievanceCodes);
					NewGrievanceCodeList = convertGrievanceCode(CommaGrievanceCodeList);
					ListToCommaSeperatedString(selectedContactsList);
					// The request uses the raw codes from listGrievanceCodes, not the
					// slash-replaced string built just above.
					JSONArray requestparam=getRequestParam(listGrievanceCodes,selectedContactsList);
					  
					AsyncHttpClient client = new AsyncHttpClient();
					StringEntity entity;
					try {
						// The JSON array text becomes the post body with content type
						// application/json; if the entity cannot be built, the post is skipped.
						entity = new StringEntity(requestparam.toString());
					
					client.post(
							ContactListConstituencyGrievance.this,
							AppConst.url_service + "/ForwardGrievance",
							entity, "application/json"
							,responseHandler);
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
					}else{
						Toast.makeText(ContactListConstituencyGrievance.this, "Please select a Contact to forward", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"No Connection Available", Toast.LENGTH_SHORT)
							.show();

				}
			}
		});

	}

	/**
	 * Replaces every slash with a dash, so "G/12/7" becomes "G-12-7".
	 */
	private String convertGrievanceCode(String CommaGrievanceCodeList) {
		String tmp = CommaGrievanceCodeList.replace('/', '-');
		
		return tmp;
	}

	private void forwardGrievance() {
		AsyncHttpClient client = new AsyncHttpClient();
		
	}

	/**
	 * Builds one entry for every pair of grievance and officer, each also carrying the member
	 * code, so 2 grievances and 3 contacts give 6 objects; an empty list on either side gives an
	 * empty array.
	 */
	private JSONArray getRequestParam(
			ArrayList<String> grivanceIds,
			ArrayList<String> selectedContactsList) {
		JSONArray requesrParam=new JSONArray();
		for(int i=0;i<grivanceIds.size();i++)
		{
			
			for(int j=0;j<selectedContactsList.size();j++)
			{	
			// A failed put only drops that one pair; the loop goes on with the rest.
			try {
				JSONObject param=new JSONObject();
				param.put("GrvCode", grivanceIds.get(i));
				param.put("OfficerCode", selectedContactsList.get(j));
				param.put("MemberCode", memberInfo.getMemberCode());
				requesrParam.put(param);
			} catch (JSONException e) {
				e.printStackTrace();
			}	
			}	
		}
		return requesrParam;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Joins the items with commas and no spaces, so ["A","B","C"] gives "A,B,C"; a null or empty
	 * list gives "".
	 */
	public String ListToCommaSeperatedString(List<String> list) {
		StringBuilder commaSepValueBuilder = new StringBuilder();
		if (list == null)
			return commaSepValueBuilder.toString();
		// Looping through the list
		for (int i = 0; i < list.size(); ++i) {
			commaSepValueBuilder.append(list.get(i));
			// if the value is not the last element of the list
			// then append the comma(,) as well
			if (i != list.size() - 1) {
				commaSepValueBuilder.append(",");
			}
		}
		return commaSepValueBuilder.toString();
	}
	@SuppressLint("NewApi")
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
        getMenuInflater().inflate(R.menu.main5, menu);
        // The search view is wired only on API 11 and above, with this activity as its query
        // listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {

            SearchManager searchManager =
            (SearchManager) getSystemService(SEARCH_SERVICE);
            SearchView searchView =
            (SearchView) menu.findItem(R.id.action_search).getActionView();
            searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
            searchView.setOnQueryTextListener(this);
        }

        return true;
	}
	
	@Override
	public boolean onQueryTextChange(String newText)
	{
		// Each keystroke runs a fresh database search; matches are shown through
		// ContactsListShowingAdapter with the current forwarding flag.
		ContactListGrievanceDBAdapter contactListDBAdapter = new ContactListGrievanceDBAdapter(
				this);
		try {
			getContactsCol = contactListDBAdapter.search(newText);
			if (getContactsCol.size() > 0) {
				genericContactsAdapter = new ContactsListShowingAdapter(this,
						getContactsCol, forwardingGrievance);
				listView.setAdapter(genericContactsAdapter);
			} else {
				// No matches clears the list instead of leaving the previous results visible.
				listView.setAdapter(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning false leaves the SearchView free to apply its default handling.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query)
	{
		// Submitting runs the same search as typing, so the final query's results replace the
		// list.
		ContactListGrievanceDBAdapter contactListDBAdapter = new ContactListGrievanceDBAdapter(
				this);
		try {
			getContactsCol = contactListDBAdapter.search(query);
			if (getContactsCol.size() > 0) {
				genericContactsAdapter = new ContactsListShowingAdapter(this,
						getContactsCol, forwardingGrievance);
				listView.setAdapter(genericContactsAdapter);
			} else {
				listView.setAdapter(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning false lets the SearchView carry out its default submit action as well.
		return false;
	}

	public boolean onClose()
	{
		return false;
	}
	protected boolean isAlwaysExpanded()
	{
		return false;
	}
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		
        
        // The home button goes back the same way as the device back key.
        switch(item.getItemId()){
        case android.R.id.home:
        	onBackPressed();
            break;
       
        }
       
		switch(item.getItemId())
		{
		
		// The settings item reloads the group from the network through Refresh.
		case R.id.action_settings:Refresh();
		break;
		
		}
		return true;
	};
	@Override
	   public boolean onPrepareOptionsMenu(Menu menu)
	{
		return super.onPrepareOptionsMenu(menu);
	};
	@Override
	protected void onPostCreate(Bundle savedInstanceState) 
	{
		super.onPostCreate(savedInstanceState);
	};
	public void Refresh()
	{
		// Fetches the group again without checking the stored contacts or the network state first.
		JSONParser jsonparser = new JSONParser();
		jsonparser.ContactsListGrievance(group_id, this,
				ServiceURLs.GetContactslistGrievanceshow()
						+ "/"
						+ group_id,
				progressBar);
	}
	/**
	 * Exposes the forwarding flag read from the launching intent.
	 */
	public boolean getForwardingGrievance() {
		return forwardingGrievance;
	}

}
