/*
 * Exercises the public works screens from the member's services list: a filter form, department
 * totals, a department's works and a single work's details and pictures. Every test signs in as
 * member 102 with the network on. filters opens the form and waits for its loading dialog to
 * close. pick opens one filter's list, clicking a second time when the first click only fetched
 * it, and clicks the row with the wanted label. totals picks a year, an authority and an optional
 * third filter, submits, and waits for the totals list. work goes one step further into a
 * department's works and opens one work's details, while shownWidth opens a picture screen and
 * waits for its bitmap.
 */
package braverex.sbl.braverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import braverex.sbl.braverex.database.PublicWorksControllingAgencyDBAdapter;
import braverex.sbl.braverex.horizontallistview.WorkImageViewer;

/** Public works, opened from the member's services list as a member does. */
@RunWith(RobolectricTestRunner.class)
public class PublicWorksTest {

    /**
     * The controlling authority picked in almost every test.
     */
    private static final String RIVERBEND = "Deputy Commissioner Riverbend";

    @Before
    public void signedIn() {
        Stand.network(true);
        Stand.signedIn("102", "Member Legislative Assembly");
    }

    /**
     * Builds one string for a whole list: for each row, the text of each given view id is joined
     * by "|", and the last id ends the row with ";". With ids dept, sanc, filled and two rows this
     * gives, for example, "Public Works Department|2|1300000;Rural Development
     * Department|1|300000;". A single id gives one "text;" per row.
     */
    static String rows(ListView list, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are inflated through the adapter with no recycled view, so rows that are off
            // screen are read too.
            View row = list.getAdapter().getView(i, null, list);
            for (int id : ids) s.append(((TextView) row.findViewById(id)).getText()).append(id == ids[ids.length - 1] ? ";" : "|");
        }
        return s.toString();
    }

    static PublicWorkFilterNew filters() {
        MemberAminityServices services = Robolectric.setupActivity(MemberAminityServices.class);
        ((ListView) services.findViewById(R.id.contacts)).performItemClick(null, 3, 3);
        PublicWorkFilterNew f = Robolectric.buildActivity(PublicWorkFilterNew.class, shadowOf(services).getNextStartedActivity()).setup().get();
        // The form may show no progress dialog at all, so a null dialog counts as done loading.
        Stand.waitUntil(() -> f.progressDialog == null || !f.progressDialog.isShowing());
        return f;
    }

    /** Opens a filter's list (a first tap only fetches it) and picks the row with that label. */
    static void pick(PublicWorkFilterNew f, int button, String label) {
        f.findViewById(button).performClick();
        // When the latest dialog has no list, the first click only started the fetch. The test
        // waits for the progress dialog to close and then clicks again to open the list.
        if (ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.list_item) == null) {
            Stand.waitUntil(() -> !f.progressDialog.isShowing());
            f.findViewById(button).performClick();
        }
        ListView list = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.list_item);
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Every row whose label matches is clicked; if no row matches, nothing is picked and
            // nothing fails here.
            if (((TextView) row.findViewById(R.id.iten_name)).getText().toString().equals(label)) row.performClick();
        }
    }

    /**
     * Year and authority are always picked; passing 0 as the button skips the third filter and its
     * label.
     */
    static PublicWorks totals(String year, String authority, int button, String label) {
        PublicWorkFilterNew f = filters();
        pick(f, R.id.button_fi_year, year);
        pick(f, R.id.button_con_auth, authority);
        if (button != 0) pick(f, button, label);
        f.findViewById(R.id.submit).performClick();
        PublicWorks works = Robolectric.buildActivity(PublicWorks.class, shadowOf(f).getNextStartedActivity()).setup().get();
        // The wait is for an adapter, not for rows, so an empty result also ends it, which the
        // date test relies on.
        Stand.waitUntil(() -> works.listView.getAdapter() != null);
        return works;
    }

    static String totals(int button, String label) {
        // Fixes the year and authority used throughout and returns the totals as dept|sanc|filled
        // rows.
        return rows(totals("2017-2018", RIVERBEND, button, label).listView, R.id.dept, R.id.sanc, R.id.filled);
    }

    static PublicWorksDetailView work(int position) {
        PublicWorks works = totals("2017-2018", RIVERBEND, 0, null);
        // The first department's works are opened through PMISTest.tap, which waits for the works
        // list when that screen has one.
        PublicWorksSub sub = PMISTest.tap(works, works.listView, 0, PublicWorksSub.class);
        sub.listView.performItemClick(null, position, position);
        PublicWorksDetailView detail = Robolectric.buildActivity(PublicWorksDetailView.class, shadowOf(sub).getNextStartedActivity()).setup().get();
        // Details arrive after the progress dialog closes, so fields are read only once it is
        // hidden.
        Stand.waitUntil(() -> !detail.progressDialog.isShowing());
        return detail;
    }

    static int shownWidth(Class<? extends WorksImageEnlarged> screen, Intent intent) {
        ImageView image = (ImageView) Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.imageView1);
        // The wait requires a bitmap exactly 8 pixels wide, so any value returned is 8 and callers
        // pass once the picture has loaded at that width.
        Stand.waitUntil(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 8);
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void departmentTotalsForTheYearAndAuthority() {
        PublicWorks works = totals("2017-2018", RIVERBEND, 0, null);
        assertEquals("Public Works Department|2|1300000;Rural Development Department|1|300000;", rows(works.listView, R.id.dept, R.id.sanc, R.id.filled));
        // The header shortens the year, so "2017-2018" shows as "2017-18", followed by ">>" and
        // the authority.
        assertEquals("2017-18>>" + RIVERBEND, ((TextView) works.findViewById(R.id.root)).getText().toString());
    }

    @Test
    public void eachFilterNarrowsTheTotals() {
        // Each line applies one extra filter on top of the same year and authority, and only the
        // departments and sums that match remain.
        assertEquals("Rural Development Department|1|300000;", totals(R.id.button_exe_agncy, "Rural Development Department"));
        assertEquals("Public Works Department|1|800000;", totals(R.id.button_pgm, "Rural Roads Programme"));
        assertEquals("Public Works Department|1|500000;Rural Development Department|1|300000;", totals(R.id.button_panchayath, "Riverbend North"));
        assertEquals("Public Works Department|1|800000;", totals(R.id.button_status, "Completed"));
    }

    @Test
    public void aDateBeforeAnyWorkWasSanctionedLeavesNoTotals() {
        PublicWorkFilterNew f = filters();
        pick(f, R.id.button_fi_year, "2017-2018");
        pick(f, R.id.button_con_auth, RIVERBEND);
        f.findViewById(R.id.button_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 5 is June and the form shows 01/06/2017.
        date.updateDate(2017, 5, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the date-set callback run before the label is read.
        ShadowLooper.idleMainLooper();
        assertEquals("01/06/2017", ((TextView) f.findViewById(R.id.dt_sub_textView)).getText().toString());
        f.findViewById(R.id.submit).performClick();
        PublicWorks works = Robolectric.buildActivity(PublicWorks.class, shadowOf(f).getNextStartedActivity()).setup().get();
        Stand.waitUntil(() -> works.listView.getAdapter() != null);
        assertEquals(0, works.listView.getCount());
    }

    @Test
    public void submitAsksForTheYearAndTheAuthority() {
        PublicWorkFilterNew f = filters();
        // With nothing picked, both fields are asked for; once the authority is picked, only the
        // year is asked for.
        f.findViewById(R.id.submit).performClick();
        assertEquals("Please select Financial Year and Controling Authority", ShadowToast.getTextOfLatestToast());
        pick(f, R.id.button_con_auth, RIVERBEND);
        f.findViewById(R.id.submit).performClick();
        assertEquals("Please select Financial Year !!", ShadowToast.getTextOfLatestToast());

        // After the stored controlling agencies are truncated, a fresh form submitted with nothing
        // picked asks only for the authority and starts no activity.
        new PublicWorksControllingAgencyDBAdapter(f).truncate();
        PublicWorkFilterNew again = filters();
        again.findViewById(R.id.submit).performClick();
        assertEquals("Please select Controling Authority !!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aDepartmentsWorks() {
        PublicWorks works = totals("2017-2018", RIVERBEND, 0, null);
        PublicWorksSub sub = PMISTest.tap(works, works.listView, 0, PublicWorksSub.class);
        assertEquals("Footbridge over the Riverbend stream|500000|In Progress;Link road to Riverbend South school|800000|Completed;",
                rows(sub.listView, R.id.dept, R.id.sanc, R.id.fill));
    }

    @Test
    public void theFilterHoldsForTheNextDepartment() {
        PublicWorks works = totals("2017-2018", RIVERBEND, R.id.button_pgm, "Legislators' Area Development Fund");
        PublicWorksSub first = PMISTest.tap(works, works.listView, 1, PublicWorksSub.class);
        // Back is pressed and the sub screen's result is handed to works as the system would, so
        // the chosen filter carries into the next tap.
        first.onBackPressed();
        shadowOf(works).receiveResult(first.getIntent(), shadowOf(first).getResultCode(), shadowOf(first).getResultIntent());
        PublicWorksSub next = PMISTest.tap(works, works.listView, 0, PublicWorksSub.class);
        // Under the chosen programme, only the footbridge remains for the department in row 0.
        assertEquals("Footbridge over the Riverbend stream;", rows(next.listView, R.id.dept));
    }

    @Test
    public void aWorksDetailsWithItsProgressImages() {
        PublicWorksDetailView detail = work(0);
        assertEquals("Footbridge over the Riverbend stream", detail.WorkName.getText().toString());
        assertEquals("Riverbend North", detail.PanchayatName.getText().toString());
        assertEquals("60%", detail.TotalPhysicalProgress.getText().toString());
        AdapterView<?> gallery = (AdapterView<?>) detail.findViewById(R.id.listview);
        // The gallery fills later; two children means both progress pictures are in, and child 1
        // is labelled "Deck".
        Stand.waitUntil(() -> gallery.getChildCount() == 2);
        assertEquals("Deck", ((TextView) gallery.getChildAt(1).findViewById(R.id.tvCity)).getText().toString());
    }

    @Test
    public void aPictureEnlarged() {
        PublicWorksDetailView detail = work(0);
        AdapterView<?> gallery = (AdapterView<?>) detail.findViewById(R.id.listview);
        Stand.waitUntil(() -> gallery.getChildCount() == 2);
        // Clicking a progress picture opens WorkImageViewer, while the main work image opens
        // WorksImageEnlarged.
        gallery.performItemClick(gallery.getChildAt(1), 1, 1);
        Intent progress = shadowOf(detail).getNextStartedActivity();
        assertEquals(8, shownWidth(WorkImageViewer.class, progress));

        detail.workimage.performClick();
        assertEquals(8, shownWidth(WorksImageEnlarged.class, shadowOf(detail).getNextStartedActivity()));
    }

    @Test
    public void aWorkWithoutPicturesHasNoGallery() {
        PublicWorksDetailView detail = work(1);
        assertEquals("Completed", detail.WorkStatus.getText().toString());
        // Work 1 has no pictures, so the gallery's container is expected to become GONE.
        Stand.waitUntil(() -> detail.findViewById(R.id.hListContainer).getVisibility() == View.GONE);
    }

    @Test
    public void offlineAFilterListCannotBeFetched() {
        Stand.network(false);
        // The form is opened directly while offline, not through the services list.
        PublicWorkFilterNew f = Robolectric.setupActivity(PublicWorkFilterNew.class);
        // The latest dialog is kept, so the last assert shows that the click opened no new dialog.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        ShadowToast.reset();
        f.findViewById(R.id.button_status).performClick();
        // This toast text begins with a space, unlike the toast on the PMIS screen.
        assertEquals(" No Connection Available", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
    }
}
