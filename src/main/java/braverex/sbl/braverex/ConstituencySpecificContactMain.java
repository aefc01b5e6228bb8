/*
 * Groups come from the local cache when the screen opens, and from the service when that cache is
 * empty or the refresh item is chosen. LoadGroups parses them, replaces the cache and hands the
 * list to the adapter. A tap starts the officers screen for a result, passing along the grievance
 * extras this screen itself received. When that screen returns RESULT_OK, the result and its data
 * go back to this screen's caller and this screen closes, so a completed forward unwinds both
 * screens.
 */
package braverex.sbl.braverex;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.adapter.ContactsMainAdapter;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.GrievanceContactsGroupDBAdapter;
import braverex.sbl.braverex.model.GroupContactsInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constituency-specific contact groups (GenericContactsMainList's counterpart); a group opens
 * its officers in ContactListConstituencyGrievance.
 */
public class ConstituencySpecificContactMain extends Activity {
    LinearLayout progressBar;
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contactsgroup);
        setTitle("Home|Contacts|Constituency Specific Contacts");
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.listname)).setText("Constituency Specific Contact Groups");
        progressBar = (LinearLayout) findViewById(R.id.progressbar_view);
        listView = (ListView) findViewById(R.id.contacts);
        // Starts empty so a failed cache read still leads to a fetch.
        ArrayList<GroupContactsInfo> groups = new ArrayList<GroupContactsInfo>();
        try {
            groups = new GrievanceContactsGroupDBAdapter(this).getContactsGroups();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (groups.isEmpty()) {
            load();
        } else {
            listView.setAdapter(new ContactsMainAdapter(this, groups));
            progressBar.setVisibility(View.GONE);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupContactsInfo group = (GroupContactsInfo) parent.getItemAtPosition(position);
                Intent intent = new Intent(ConstituencySpecificContactMain.this, ContactListConstituencyGrievance.class);
                // The selection is read under selectedApplicationsList and sent on under
                // selectedListApplication. The forwarding flag defaults to false when absent.
                intent.putExtra("selectedListApplication", getIntent().getSerializableExtra("selectedApplicationsList"));
                intent.putExtra("forwardingGrievance", getIntent().getBooleanExtra("forwardingGrievance", false));
                intent.putExtra("group_id", group.getGroupNumber());
                intent.putExtra("name", group.getGroupName());
                // Request code 1 is the only one this screen uses, and onActivityResult does not
                // check it.
                startActivityForResult(intent, 1);
            }
        });
    }

    /** A forward made from a group's officers goes back to the list that asked for it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as a cancel, leaves this screen open on its list.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    void load() {
        // No task starts offline. The toast explains why nothing changed.
        if (new Configuration(getApplicationContext()).haveNetworkConnection()) {
            progressBar.setVisibility(View.VISIBLE);
            new LoadGroups().execute();
        } else {
            Toast.makeText(this, "No Connection Available", Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The fetch and cache write run off the UI thread. Only onPostExecute touches the views.
     */
    class LoadGroups extends AsyncTask<Void, Void, ArrayList<GroupContactsInfo>> {
        @Override
        protected ArrayList<GroupContactsInfo> doInBackground(Void... none) {
            JSONArray rows = new JSONParser().getDataRest(ServiceURLs.GetGrievanceContacts());
            if (rows == null)
                return null;
            ArrayList<GroupContactsInfo> groups = new ArrayList<GroupContactsInfo>();
            try {
                for (int i = 0; i < rows.length(); i++) {
                    // getString needs GroupNumber and GroupName in every row. One missing value
                    // makes the whole fetch return null and leaves the cache as it was.
                    JSONObject row = rows.getJSONObject(i);
                    GroupContactsInfo group = new GroupContactsInfo();
                    group.setGroupNumber(row.getString("GroupNumber"));
                    group.setGroupName(row.getString("GroupName"));
                    groups.add(group);
                }
            } catch (JSONException e) {
                return null;
            }
            // Clearing before adding makes the cache mirror the latest fetch rather than grow with
            // each refresh.
            GrievanceContactsGroupDBAdapter db = new GrievanceContactsGroupDBAdapter(ConstituencySpecificContactMain.this);
            db.truncate();
            db.addContactDetailsInDB(groups);
            return groups;
        }

        @Override
        protected void onPostExecute(ArrayList<GroupContactsInfo> groups) {
            // A failed fetch keeps whatever list was shown. The progress view is hidden either
            // way.
            if (groups != null)
                listView.setAdapter(new ContactsMainAdapter(ConstituencySpecificContactMain.this, groups));
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main6, menu);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Home behaves as back and the settings item reloads the groups. Every item is reported as
        // handled.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        else if (item.getItemId() == R.id.action_settings)
            load();
        return true;
    }
}
