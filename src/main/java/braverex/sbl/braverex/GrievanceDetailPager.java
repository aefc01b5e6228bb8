/*
 * Shows a list of grievances one per page, opening at a chosen index. The intent's extras carry
 * the list under "key", the flag "DisplayActions", an int "action_type" and the start index as a
 * string under "position". MyGrievanceViewpagerAdapter builds each row view, and an anonymous
 * PagerAdapter hands those row views to the ViewPager as pages, adding each to the pager when it
 * is created and removing it when it is destroyed. The up button acts like back.
 */
package braverex.sbl.braverex;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import braverex.sbl.braverex.adapter.MyGrievanceViewpagerAdapter;
import braverex.sbl.braverex.model.GrievanceInfo;

import java.util.ArrayList;

/** Swipes through the grievances of a list, starting at the tapped one. */
public class GrievanceDetailPager extends Activity {

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grievance_pager);
        setTitle("Public Grievances");
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle extras = getIntent().getExtras();
        int type = extras.getInt("action_type");
        // The action type is passed as both of the adapter's last two int arguments.
        final MyGrievanceViewpagerAdapter details = new MyGrievanceViewpagerAdapter(
                (ArrayList<GrievanceInfo>) extras.getSerializable("key"), this,
                extras.getBoolean("DisplayActions"), type, type);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // The details adapter is a BaseAdapter: each page is its row view.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return details.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key object, so an identity
                // check is all that is needed.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // No recycled view is offered, so a page is never built over a view that another
                // page still shows.
                View page = details.getView(position, null, container);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The start index arrives as a String, so it is parsed here; a missing or non-numeric
        // value makes parseInt throw.
        pager.setCurrentItem(Integer.parseInt(extras.getString("position")));
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Every item reports handled by returning true, but only the home item does anything.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }
}
