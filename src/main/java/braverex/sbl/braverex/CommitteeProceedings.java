/*
 * The committee list is read from the local cache when the screen opens. It is fetched from the
 * service only if that cache is empty or the refresh item is chosen. A fetch parses the rows,
 * replaces the cache and returns the new list off the UI thread. onPostExecute then swaps the list
 * into committees, and show rebuilds the adapter from it. The click handler indexes committees by
 * position, so the rows and the lookups come from the same list.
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
import braverex.sbl.braverex.adapter.MemberAminityAdapter;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.CommitteeAssemblyDBAdapter;
import braverex.sbl.braverex.model.CommittenameData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks a committee from the cached committee list; its proceedings and documents open in
 * CommitteeAgendaDirection, for every date ("null").
 */
public class CommitteeProceedings extends Activity {
    LinearLayout progressBar;
    public ListView listView;
    /**
     * Starts empty so the isEmpty check still works when the cache read throws.
     */
    ArrayList<CommittenameData> committees = new ArrayList<CommittenameData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contactsgroup);
        setTitle("Home|Committee Proceedings & Documents");
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.listname)).setText("Committees");
        progressBar = (LinearLayout) findViewById(R.id.progressbar_view);
        listView = (ListView) findViewById(R.id.contacts);
        try {
            committees = new CommitteeAssemblyDBAdapter(this).getassemblysessionGroups();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty cache triggers a fetch. Otherwise the cached list is shown and the service is
        // asked only through the refresh item.
        if (committees.isEmpty())
            load();
        else
            show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CommitteeProceedings.this, CommitteeAgendaDirection.class);
                intent.putExtra("comId", committees.get(position).getCommitteeID());
                intent.putExtra("parsedDate", "null");
                startActivity(intent);
            }
        });
    }

    void show() {
        // Names are copied in list order, so adapter row i is committees.get(i) for the click
        // handler.
        String[] names = new String[committees.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = committees.get(i).getCommitteeName();
        listView.setAdapter(new MemberAminityAdapter(this, names));
        progressBar.setVisibility(View.GONE);
    }

    void load() {
        // Offline, nothing is started and the progress view is hidden.
        if (!new Configuration(getApplicationContext()).haveNetworkConnection()) {
            Toast.makeText(this, "No Connection Available", Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        new AsyncTask<Void, Void, ArrayList<CommittenameData>>() {
            @Override
            protected ArrayList<CommittenameData> doInBackground(Void... none) {
                JSONArray rows = new JSONParser().getDataRest(ServiceURLs.GetCommitteeList());
                if (rows == null)
                    return null;
                ArrayList<CommittenameData> fetched = new ArrayList<CommittenameData>();
                try {
                    for (int i = 0; i < rows.length(); i++) {
                        // getString throws on a missing CommitteeID or CommitteeName. One such row
                        // fails the whole parse and leaves the cache untouched.
                        JSONObject row = rows.getJSONObject(i);
                        CommittenameData committee = new CommittenameData();
                        committee.setCommitteeID(row.getString("CommitteeID"));
                        committee.setCommitteeName(row.getString("CommitteeName"));
                        fetched.add(committee);
                    }
                } catch (JSONException e) {
                    return null;
                }
                // The cache is cleared and refilled only after every row has parsed, still on the
                // background thread.
                CommitteeAssemblyDBAdapter db = new CommitteeAssemblyDBAdapter(CommitteeProceedings.this);
                db.truncate();
                db.addSessionAssemblyDetailsInDB(fetched);
                return fetched;
            }

            @Override
            protected void onPostExecute(ArrayList<CommittenameData> fetched) {
                // On failure the previous list stays. show still runs so the progress view is
                // hidden.
                if (fetched != null)
                    committees = fetched;
                show();
            }
        }.execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main6, menu);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Home acts as back and the settings item forces a refresh. Every item is reported as
        // handled.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        else if (item.getItemId() == R.id.action_settings)
            load();
        return true;
    }
}
