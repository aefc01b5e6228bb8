/*
 * Checks BillsIntroducedAdapter inside a ListView. The adapter's items are the caller's own
 * objects, each row shows the bill number and name joined by a space above the short title, and
 * the row image is visible only for a bill with a signed file path. The second row is built from
 * the first as convertView and the adapter hands the same view back. So every field, image
 * visibility included, must be set again for each row, or the first bill's values would show on
 * the second.
 */
package braverex.sbl.braverex.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.model.BillsInfo;

@RunWith(RobolectricTestRunner.class)
public class BillsIntroducedAdapterTest {

    private static BillsInfo bill(String no, String name, String title, String pdf) {
        BillsInfo b = new BillsInfo();
        b.setBillNumber(no);
        b.setBillName(name);
        b.setShortTitle(title);
        b.setSignedFilePath(pdf);
        return b;
    }

    @Test
    public void showsEachBillOfItsListInItsRow() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<BillsInfo> bills = new ArrayList<>();
        // The first bill has a PDF path and the second an empty one, so the two rows show both
        // image states.
        bills.add(bill("7", "Land Revenue (Amendment) Bill", "Amends section 4", "Bills/2024/7/bill7.pdf"));
        bills.add(bill("8", "Municipal Bill", "Ward limits", ""));
        ListView list = new ListView(context);
        list.setAdapter(new BillsIntroducedAdapter(context, bills));

        assertEquals(2, list.getCount());
        assertSame(bills.get(1), list.getItemAtPosition(1));

        View first = list.getAdapter().getView(0, null, list);
        assertEquals("7 Land Revenue (Amendment) Bill", ((TextView) first.findViewById(R.id.tvCity)).getText().toString());
        assertEquals("Amends section 4", ((TextView) first.findViewById(R.id.tvCondition)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.list_image).getVisibility());

        View second = list.getAdapter().getView(1, first, list);
        // The same object comes back, so the row view is reused, not inflated again.
        assertSame(first, second);
        assertEquals("8 Municipal Bill", ((TextView) second.findViewById(R.id.tvCity)).getText().toString());
        assertEquals("Ward limits", ((TextView) second.findViewById(R.id.tvCondition)).getText().toString());
        // INVISIBLE rather than GONE, so the row keeps the image's space and the text stays
        // aligned with rows that show it.
        assertEquals(View.INVISIBLE, second.findViewById(R.id.list_image).getVisibility());
    }
}
