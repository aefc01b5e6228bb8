/*
 * The contacts for the group code passed in are read from the local cache on open. They are
 * fetched from the service when that cache is empty or the refresh item is chosen. LoadContacts
 * parses them, replaces that group's cached rows and shows the result. Search never calls the
 * service: each change of the query text reloads the list from the cache, filtered within the same
 * group.
 */
package braverex.sbl.braverex;

import android.app.Activity;
import android.app.SearchManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.adapter.ContactsListShowingAdapter;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.ContactListDBAdapter;
import braverex.sbl.braverex.model.ContactsListInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The members of one generic contact group, cached by group code, with call/mail and search. */
public class ContactsListShowingGeneric extends Activity implements SearchView.OnQueryTextListener {
    LinearLayout progressBar;
    public ListView listView;
    int groupCode;
    boolean forwardingGrievance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contactslist);
        setTitle("Home|Contacts|Generic Contacts");
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // The caller must supply extras: name, group_id as a decimal string, and optionally
        // forwardingGrievance, which defaults to false.
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.listname)).setText(extras.getString("name"));
        // The forward button is hidden on this screen in every case.
        findViewById(R.id.forwardIB).setVisibility(View.GONE);
        progressBar = (LinearLayout) findViewById(R.id.progressbar_view);
        listView = (ListView) findViewById(R.id.contacts);
        // parseInt throws NumberFormatException unless group_id is a decimal integer, so "12"
        // works but "G12" does not.
        groupCode = Integer.parseInt(extras.getString("group_id"));
        forwardingGrievance = extras.getBoolean("forwardingGrievance");
        // Only this group's cached rows are read. An empty result triggers a fetch.
        ArrayList<ContactsListInfo> contacts = new ContactListDBAdapter(this).getContactsListInfo(groupCode);
        if (contacts.isEmpty())
            load();
        else
            show(contacts);
    }

    void show(ArrayList<ContactsListInfo> contacts) {
        listView.setAdapter(new ContactsListShowingAdapter(this, contacts, forwardingGrievance));
        progressBar.setVisibility(View.GONE);
    }

    void load() {
        if (new Configuration(getApplicationContext()).haveNetworkConnection()) {
            progressBar.setVisibility(View.VISIBLE);
            new LoadContacts().execute();
        } else {
            Toast.makeText(this, "No Connection Available", Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
        }
    }

    class LoadContacts extends AsyncTask<Void, Void, ArrayList<ContactsListInfo>> {
        @Override
        protected ArrayList<ContactsListInfo> doInBackground(Void... none) {
            // The group code is appended as the last path part, so group 7 is fetched from the
            // contacts list address followed by /7.
            JSONArray rows = new JSONParser().getDataRest(ServiceURLs.GetContactslistshow() + "/" + groupCode);
            if (rows == null)
                return null;
            ArrayList<ContactsListInfo> contacts = new ArrayList<ContactsListInfo>();
            try {
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    ContactsListInfo contact = new ContactsListInfo();
                    contact.setGroupCode(groupCode);
                    // Only ContactName is required, and a row without it fails the whole parse.
                    // The other fields fall back to empty strings through optString.
                    contact.setContactName(row.getString("ContactName"));
                    contact.setContactNumber(row.optString("ContactNumber"));
                    contact.setLandLine(row.optString("LandLine"));
                    contact.setEmail(row.optString("Email"));
                    contact.setDesignation(row.optString("Designation"));
                    contact.setLocation(row.optString("Location"));
                    contact.setAadhaarId(row.optString("AadhaarId"));
                    contacts.add(contact);
                }
            } catch (JSONException e) {
                return null;
            }
            ContactListDBAdapter db = new ContactListDBAdapter(ContactsListShowingGeneric.this);
            // Only this group's rows are cleared, so other groups' cached contacts survive the
            // refresh.
            db.truncate(groupCode);
            db.addContactDetailsInDB(contacts);
            return contacts;
        }

        @Override
        protected void onPostExecute(ArrayList<ContactsListInfo> contacts) {
            // A failed fetch leaves the current list. The progress view is hidden either way.
            if (contacts != null)
                show(contacts);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main5, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Ties the SearchView to this activity's searchable configuration before listening for
        // text changes.
        searchView.setSearchableInfo(((SearchManager) getSystemService(SEARCH_SERVICE)).getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        try {
            // Every keystroke queries the cache for the text within this group and rebuilds the
            // adapter. Errors are only logged.
            show(new ContactListDBAdapter(this).search(text, groupCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false leaves the SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting runs the same cache search as typing.
        return onQueryTextChange(query);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        else if (item.getItemId() == R.id.action_settings)
            load();
        return true;
    }
}
