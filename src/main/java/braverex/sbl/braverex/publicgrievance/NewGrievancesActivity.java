package braverex.sbl.braverex.publicgrievance;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import braverex.sbl.braverex.ConstituencySpecificContactMain;
import braverex.sbl.braverex.common.Constants;
import braverex.sbl.braverex.model.GrievanceInfo;

/**
 * The member's new grievances, opened once his number is verified: the in-progress list with the
 * status and rows of grievances not yet forwarded, and the forward icon shown. The other lists and
 * the grievance offices are items of its options menu.
 */
public class NewGrievancesActivity extends InProgressGrievancesActivity {
    private static final String[] SCREEN_NAMES = {"In-Progress Grievances", "Forwarded Grievances", "Grievance Offices"};
    private static final Class<?>[] SCREENS = {InProgressGrievancesActivity.class, ForwardedGrievancesActivity.class, ConstituencySpecificContactMain.class};

    {
        statusID = 0;
        rowType = Constants.NEWAPPLICATION;
        listName = "New Grievances";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        forward.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        for (int i = 0; i < SCREENS.length; i++)
            menu.add(Menu.NONE, i + 1, Menu.NONE, SCREEN_NAMES[i]);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() < 1 || item.getItemId() > SCREENS.length)
            return super.onOptionsItemSelected(item);
        startActivity(new Intent(this, SCREENS[item.getItemId() - 1]));
        return true;
    }

    /** The forward icon: the ticked grievances go to the offices, where the member picks the officers. */
    @Override
    public void onClick(View v) {
        selectedApplicationsList.clear();
        for (GrievanceInfo grievance : applicationDetailsList)
            if (grievance.isChecked())
                selectedApplicationsList.add(grievance);
        if (selectedApplicationsList.isEmpty()) {
            Toast.makeText(this, "Please select a Grievance to forward", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(this, ConstituencySpecificContactMain.class);
        intent.putExtra("forwardingGrievance", true);
        intent.putExtra("selectedApplicationsList", selectedApplicationsList);
        startActivityForResult(intent, 1);
    }

    /** Once forwarded, the grievances leave this list. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK)
            refreshAdapter();
    }
}
