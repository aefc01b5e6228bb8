/*
 * Robolectric tests of the amenities screens: each test signs in, walks from the home screen's
 * drawer to the amenities list and on to Salary or Reimbursement, then drives taps and checks the
 * rows, dialogs, toasts and PDF viewer intents that follow. Slip files under the hard-coded
 * storage path are wiped before each test, so every download starts from an empty folder.
 */
package braverex.sbl.braverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Paths;

/** Salary and bill reimbursement, reached from the drawer's amenities list, against the stand-in (member 102). */
@RunWith(RobolectricTestRunner.class)
public class AmenitiesTest {

    @Before
    public void signedIn() {
        Stand.network(true);
        Stand.signedIn("102", "Member Legislative Assembly");
        // on a device the external storage is /sdcard, where the app's hard-coded paths point
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
        // listFiles returns null when the folder does not exist yet, hence the check; removing
        // kept slips means a tap on a month finds no kept slip.
        File[] slips = new File("/sdcard/.braveRex/.Salary").listFiles();
        if (slips != null) for (File slip : slips) slip.delete();
    }

    /** The amenities list opened from the home screen's drawer; its row at position opens the next screen. */
    static Intent amenity(int position) {
        SessionPage home = Robolectric.buildActivity(SessionPage.class).setup().get();
        ListView drawer = (ListView) home.findViewById(R.id.list_slidermenu);
        // Row 14 of the drawer is the amenities entry; the home screen only records the started
        // intent, which is then used to build the amenities screen.
        drawer.performItemClick(null, 14, 14);
        MemberAminityServices amenities = Robolectric.buildActivity(MemberAminityServices.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = (ListView) amenities.findViewById(R.id.contacts);
        list.performItemClick(null, position, position);
        return shadowOf(amenities).getNextStartedActivity();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private ListView salaryMonths(Salary salary) {
        ListView months = (ListView) salary.findViewById(R.id.contacts);
        // Months load in the background, so the list is polled until its adapter holds all three.
        Stand.waitUntil(() -> months.getAdapter() != null && months.getAdapter().getCount() == 3);
        return months;
    }

    /** Taps a month, then the slip button of its detailed view; returns that view. */
    private View slipOf(ListView months, int position) {
        months.performItemClick(null, position, position);
        // Tapping a month shows a dialog whose list holds the month's details; its first row is
        // built by hand so its slip button can be clicked.
        ListView details = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.list_item);
        View view = details.getAdapter().getView(0, null, details);
        view.findViewById(R.id.ic_ok_button).performClick();
        return view;
    }

    private static void assertPdf(Activity activity, String file) {
        // Peek first so waiting does not consume the intent, then take it for the checks.
        Stand.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("content", view.getData().getScheme());
        // The last segment is the PDF file name, e.g. Salary102salary-102-01-2018.pdf for the
        // 01/2018 slip.
        assertEquals(file, view.getData().getLastPathSegment());
    }

    @Test
    public void amenitiesOfferSalaryAndReimbursement() {
        assertEquals(Salary.class.getName(), amenity(0).getComponent().getClassName());
        assertEquals(Reimbursement.class.getName(), amenity(1).getComponent().getClassName());
    }

    @Test
    public void salaryMonthsDetailsAndSlip() {
        Salary salary = Robolectric.buildActivity(Salary.class, amenity(0)).setup().get();
        ListView months = salaryMonths(salary);
        // Row 1 is the 01/2018 month; row 0 holds 12/2017, as the offline test shows.
        View row = months.getAdapter().getView(1, null, months);
        assertEquals("01/2018", text(row, R.id.tvCity));
        assertEquals("211300", text(row, R.id.netpay));

        View details = slipOf(months, 1);
        assertEquals("01/2018", text(details, R.id.salarydate));
        assertEquals("55000", text(details, R.id.basicsalary));
        assertEquals("211300", text(details, R.id.grandtotal));
        assertPdf(salary, "Salary102salary-102-01-2018.pdf");

        // the kept slip is offered again, and opened from the device
        details.findViewById(R.id.ic_ok_button).performClick();
        // With the slip now kept, the second tap asks where to fetch it from instead of
        // downloading.
        AlertDialog kept = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Fetch Documents From...!", shadowOf(kept).getTitle().toString());
        // The positive button opens the kept copy, giving the same file name.
        kept.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertPdf(salary, "Salary102salary-102-01-2018.pdf");
    }

    @Test
    public void monthWithoutSlipSaysSo() {
        Salary salary = Robolectric.buildActivity(Salary.class, amenity(0)).setup().get();
        // The month at position 2 has no slip, so a toast appears and no viewer is started.
        slipOf(salaryMonths(salary), 2);
        assertEquals("No Documents Available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(salary).getNextStartedActivity());
    }

    @Test
    public void slipWithTheServiceDownSaysNoNetwork() {
        Salary salary = Robolectric.buildActivity(Salary.class, amenity(0)).setup().get();
        ListView months = salaryMonths(salary);
        // The service is switched off only for this download and restored in finally, so a failed
        // assertion cannot leave later steps without it.
        Stand.service(false);
        try {
            slipOf(months, 1);
            // Waits for both the toast and the dismissal of the progress dialog, so the check sees
            // the final toast.
            Stand.waitUntil(() -> ShadowToast.getLatestToast() != null && !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            Stand.service(true);
        }
        assertEquals("No Network Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineSalaryShowsTheKeptMonths() {
        // An online visit first, so the months are stored for the offline visit below.
        salaryMonths(Robolectric.buildActivity(Salary.class, amenity(0)).setup().get());
        Stand.network(false);
        // Built without an intent; offline it toasts the missing connection yet still lists the
        // stored months.
        Salary offline = Robolectric.buildActivity(Salary.class).setup().get();
        assertEquals("No Connection Available", ShadowToast.getTextOfLatestToast());
        ListView months = salaryMonths(offline);
        assertEquals("12/2017", text(months.getAdapter().getView(0, null, months), R.id.tvCity));
    }

    @Test
    public void reimbursementBillsAndPdf() {
        Reimbursement bills = Robolectric.buildActivity(Reimbursement.class, amenity(1)).setup().get();
        ListView list = (ListView) bills.findViewById(R.id.contacts);
        Stand.waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Medical", text(second, R.id.BillTypesss));
        assertEquals("Under Process", text(second, R.id.BillStatusss));
        assertEquals("\u20B9 8000", text(second, R.id.BillPresentedDatesss));

        // Each bill row opens its own PDF, bill-1.pdf and bill-2.pdf in row order.
        list.performItemClick(null, 0, 0);
        assertPdf(bills, "bill-1.pdf");
        list.performItemClick(null, 1, 1);
        assertPdf(bills, "bill-2.pdf");
    }

    @Test
    public void billWithoutAPdfViewerSaysSo() {
        Reimbursement bills = Robolectric.buildActivity(Reimbursement.class, amenity(1)).setup().get();
        ListView list = (ListView) bills.findViewById(R.id.contacts);
        Stand.waitUntil(() -> list.getAdapter() != null);
        // Makes Robolectric resolve each started intent against known activities, so with no PDF
        // viewer the start fails and the screen shows its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        list.performItemClick(null, 0, 0);
        Stand.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No Application available to view PDF", ShadowToast.getTextOfLatestToast());
    }
}
