/*
 * Shows one My House Proceedings entry. The name, date and assembly come from the "EventName",
 * "datepass" and "assembly" extras. The page image list comes from "Pages" and is shown in a
 * ViewPager through MyHouseProceedingsImageViewPagerAdapter. Up acts like back.
 */
package braverex.sbl.braverex;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import braverex.sbl.braverex.adapter.MyHouseProceedingsImageViewPagerAdapter;

import java.util.ArrayList;

/** The page images of one My House Proceedings entry, swiped and zoomed. */
public class MyHouseProceeding extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_proceeding_pager);
        setTitle("Home|Dated Documents|My House Proceedings");
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.listname)).setText(extras.getString("EventName"));
        ((TextView) findViewById(R.id.tv1_Date)).setText(extras.getString("datepass"));
        ((TextView) findViewById(R.id.tv1_Assembly)).setText(extras.getString("assembly"));
        // Rows read back from the DB cache carry no Pages.
        ArrayList<String> pages = extras.getStringArrayList("Pages");
        // A missing list is replaced by an empty one after the toast. The adapter then gets no
        // pages rather than null.
        if (pages == null) {
            Toast.makeText(this, "PLEASE REFRESH AND TRY AGAIN", Toast.LENGTH_SHORT).show();
            pages = new ArrayList<String>();
        }
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new MyHouseProceedingsImageViewPagerAdapter(this, pages));
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Returns true for every item; only home acts.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }
}
