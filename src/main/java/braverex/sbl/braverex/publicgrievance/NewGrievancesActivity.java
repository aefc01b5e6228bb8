package braverex.sbl.braverex.publicgrievance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import braverex.sbl.braverex.ConstituencySpecificContactMain;
import braverex.sbl.braverex.R;
import braverex.sbl.braverex.adapter.MemberAminityAdapter;

/** The public-grievance home, opened once the member's number is verified: its two lists and the grievance offices. */
public class NewGrievancesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contactsgroup);
        setTitle("Public Grievances");
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.listname)).setText("Public Grievances");
        findViewById(R.id.progressbar_view).setVisibility(View.GONE);
        ListView listView = (ListView) findViewById(R.id.contacts);
        listView.setAdapter(new MemberAminityAdapter(this,
                new String[]{"In-Progress Grievances", "Forwarded Grievances", "Grievance Offices"}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(NewGrievancesActivity.this, position == 0 ? InProgressGrievancesActivity.class
                        : position == 1 ? ForwardedGrievancesActivity.class : ConstituencySpecificContactMain.class));
            }
        });
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }
}
