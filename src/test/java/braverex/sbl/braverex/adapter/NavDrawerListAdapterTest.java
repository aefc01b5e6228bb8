/*
 * Checks NavDrawerListAdapter's rows: each shows its item's title and an icon from the item's
 * resource id. An id of -1 leaves the icon view GONE. The second row reuses the first as
 * convertView, so a row without an icon must hide a view the previous row made visible.
 */
package braverex.sbl.braverex.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.model.NavDrawerItem;

@RunWith(RobolectricTestRunner.class)
public class NavDrawerListAdapterTest {

    @Test
    public void showsEachTitleAndIcon() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<NavDrawerItem> items = new ArrayList<>();
        items.add(new NavDrawerItem("Home", android.R.drawable.star_on));
        // -1 is the id for a row without an icon.
        items.add(new NavDrawerItem("Log Out", -1));
        ListView drawer = new ListView(context);
        drawer.setAdapter(new NavDrawerListAdapter(context, items));
        assertEquals(2, drawer.getCount());

        View home = drawer.getAdapter().getView(0, null, drawer);
        ImageView icon = (ImageView) home.findViewById(R.id.icon);
        assertEquals("Home", ((TextView) home.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, icon.getVisibility());
        // getCreatedFromResId shows the drawable was loaded from the item's own resource id.
        assertEquals(android.R.drawable.star_on, shadowOf(icon.getDrawable()).getCreatedFromResId());

        View logOut = drawer.getAdapter().getView(1, home, drawer);
        assertEquals("Log Out", ((TextView) logOut.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, logOut.findViewById(R.id.icon).getVisibility());
    }
}
