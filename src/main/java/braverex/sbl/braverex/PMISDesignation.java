/*
 * Lists the designations of one office and opens the officials for a tapped designation. onCreate
 * reads the office and group from the launching intent and requests the designation list from the
 * web service when a network is present. It then looks up cached rows for the office through
 * PMISDesignationDBAdapter. Cached rows are shown at once; an empty cache leads to another online
 * request or a no-connection toast. The office, group and chosen designation travel on to
 * PMISOfficials, and the settings menu item repeats the online request.
 */
package braverex.sbl.braverex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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
import braverex.sbl.braverex.adapter.PMISDesignationAdapter;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.PMISDesignationDBAdapter;
import braverex.sbl.braverex.model.PMISInfo;

import java.util.ArrayList;

public class PMISDesignation extends Activity {
    public ListView listView;
    public ProgressDialog progressDialog;
    TextView listname, lastupdated, RootView, Department;
    LinearLayout progressBar;
    String groupCode = null, officeID = null, groupName = null, OfficeName = null;
    protected boolean checkInternet;
    private ArrayList<PMISInfo> getDesigCol;
    private PMISInfo pMISInfo;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pmissubitems);

        setTitle("Home|Offices/Institutions");
        listname = (TextView) findViewById(R.id.listname);
        listname.setText("Offices/Institutions");
        lastupdated = (TextView) findViewById(R.id.movingtext);
        Department = (TextView) findViewById(R.id.dept);
        Department.setText("Designation");

        listView = (ListView) findViewById(R.id.Bills);
        progressBar = (LinearLayout) findViewById(R.id.progressbar_view);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        Configuration c = new Configuration(getApplicationContext());
        checkInternet = c.haveNetworkConnection();

        // All four extras come from the calling screen. A missing one is null and shows up as the
        // text null in the request URL and in the header below.
        Bundle extras = getIntent().getExtras();
        officeID = extras.getString("office_id");
        groupCode = extras.getString("deptID");
        groupName = extras.getString("groupName");
        OfficeName = extras.getString("offName");

        if (checkInternet) {
            JSONParser jsonparser = new JSONParser();
            // The URL appends the group code, then the office id; for example groupCode 5 and
            // officeID 12 give the base URL followed by /5/12.
            jsonparser.PMISOfficersList(officeID, this,
                    ServiceURLs.GetPMISOfficerss() + "/" + groupCode + "/" + officeID, progressBar);
        } else {
            Toast.makeText(getApplicationContext(), "No Connection Available", Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
        }

        RootView = (TextView) findViewById(R.id.RootView);
        RootView.setText(groupName + ">>" + OfficeName);

        PMISDesignationDBAdapter pMISDesignationDBAdapter = new PMISDesignationDBAdapter(this);
        try {

            // Cached designations for this office. An exception from the lookup or the adapter is
            // only printed.
            getDesigCol = pMISDesignationDBAdapter.getPMISDesig(officeID);

            if (getDesigCol.size() == 0) {
                if (checkInternet) {
                    JSONParser jsonparser = new JSONParser();
                    jsonparser.PMISOfficersList(officeID, this,
                            ServiceURLs.GetPMISOfficerss() + "/" + groupCode + "/" + officeID, progressBar);
                } else {

                    Toast.makeText(getApplicationContext(), "No Connection Available", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }

            } else {
                PMISDesignationAdapter pMISDesignationAdapter = new PMISDesignationAdapter(this, getDesigCol);
                listView.setAdapter(pMISDesignationAdapter);
                // With cached rows available, the progress bar is hidden here.
                progressBar.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Finds the same view again before the click listener is attached.
        listView = (ListView) findViewById(R.id.Bills);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Items must be PMISInfo objects; the designation id and name of the tapped one
                // are forwarded along with the office and group extras received by this screen.
                pMISInfo = (PMISInfo) parent.getItemAtPosition(position);
                Intent intent = new Intent(PMISDesignation.this, PMISOfficials.class);
                intent.putExtra("office_id", officeID);
                intent.putExtra("groupName", groupName);
                intent.putExtra("groupCode", groupCode);
                intent.putExtra("offName", OfficeName);
                intent.putExtra("Desig_id", pMISInfo.getDesignationId());
                intent.putExtra("Desig_name", pMISInfo.getDesignationName());
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main6, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

        }

        switch (item.getItemId()) {

            case R.id.action_settings:
                JSONParser jsonparser = new JSONParser();
                // Unlike onCreate, this refresh does not check the network first.
                jsonparser.PMISOfficersList(officeID, this, ServiceURLs.GetPMISOfficerss() + "/" + groupCode + "/" + officeID, progressBar);

                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Shows a dialog that Back cannot dismiss; it stays until the caller dismisses progressDialog.
     */
    public void progress() {
        progressDialog = ProgressDialog.show(this, "Updating... Please wait...", "In Progress", false, false);
        progressDialog.setCancelable(false);
    }
}
