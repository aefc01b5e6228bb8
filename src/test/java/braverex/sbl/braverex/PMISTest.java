/*
 * Walks the Offices/Institutions screens from the member's services list down to a single
 * official, with each test signed in as member 102 and the network on. tap clicks a row, builds
 * the screen from the intent the previous screen started and waits for that screen's Bills list,
 * when it has one, to fill. departments opens row 2 of the services list, and principals chains
 * three taps at row 0 through offices, designations and officials. Lists are read as "a|b|c;"
 * strings through PublicWorksTest.rows. Further tests cover dialling an official, downloading a
 * service book and reopening it from the device, and showing departments offline.
 */
package braverex.sbl.braverex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** Offices/Institutions, opened from the member's services list as a member does. */
@RunWith(RobolectricTestRunner.class)
public class PMISTest {

    @Before
    public void signedIn() {
        Stand.network(true);
        Stand.signedIn("102", "Member Legislative Assembly");
    }

    /** Taps a row of a screen's list and opens the screen it starts. */
    static <T extends Activity> T tap(Activity from, ListView list, int position, Class<T> next) {
        // A null view is passed and the position doubles as the row id.
        list.performItemClick(null, position, position);
        // getNextStartedActivity removes the intent it returns, so each tap sees only the start
        // its own click caused.
        T screen = Robolectric.buildActivity(next, shadowOf(from).getNextStartedActivity()).setup().get();
        ListView shown = (ListView) screen.findViewById(R.id.Bills);
        // Screens with no R.id.Bills list are returned at once; the others are held until at least
        // one row is shown, so callers read loaded data.
        if (shown != null) Stand.waitUntil(() -> shown.getCount() > 0);
        return screen;
    }

    static PMISMain departments() {
        MemberAminityServices services = Robolectric.setupActivity(MemberAminityServices.class);
        // Row 2 of the services list is the entry that opens PMISMain.
        return tap(services, (ListView) services.findViewById(R.id.contacts), 2, PMISMain.class);
    }

    static PMISOfficials principals() {
        PMISMain main = departments();
        // Row 0 at every level: the first department, then its first office, then that office's
        // first designation.
        PMISOffices offices = tap(main, main.listView, 0, PMISOffices.class);
        PMISDesignation designations = tap(offices, offices.listView, 0, PMISDesignation.class);
        return tap(designations, designations.listView, 0, PMISOfficials.class);
    }

    @Test
    public void departmentsWithTheirPosts() {
        assertEquals("Education|3|2;Health|2|1;", PublicWorksTest.rows(departments().listView, R.id.dept, R.id.sanc, R.id.fill));
    }

    @Test
    public void aDepartmentsOffices() {
        PMISMain main = departments();
        PMISOffices offices = tap(main, main.listView, 1, PMISOffices.class);
        assertEquals("Health Centre, Riverbend|2|1;", PublicWorksTest.rows(offices.listView, R.id.dept, R.id.sanc, R.id.fill));
    }

    @Test
    public void anOfficesDesignations() {
        PMISMain main = departments();
        PMISOffices offices = tap(main, main.listView, 0, PMISOffices.class);
        PMISDesignation designations = tap(offices, offices.listView, 0, PMISDesignation.class);
        assertEquals("Principal|1|1;Lecturer|1|1;", PublicWorksTest.rows(designations.listView, R.id.dept, R.id.sanc, R.id.fill));
        // The RootView label shows the path so far, department then office joined by ">>".
        assertEquals("Education>>Senior Secondary School, Riverbend", ((TextView) designations.findViewById(R.id.RootView)).getText().toString());
    }

    @Test
    public void aDesignationsOfficials() {
        PMISOfficials officials = principals();
        assertEquals("Kamal Joshi|Principal|9830000001;", PublicWorksTest.rows(officials.listView, R.id.tvCity, R.id.tvCondition1, R.id.tvCondition2));
    }

    @Test
    public void callingAnOfficial() {
        PMISOfficials officials = principals();
        officials.listView.getAdapter().getView(0, null, officials.listView).findViewById(R.id.dialer).performClick();
        Intent dial = shadowOf(officials).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The shown number gets a +91 prefix in the dial URI: 9830000001 becomes
        // tel:+919830000001.
        assertEquals("tel:+919830000001", dial.getData().toString());
    }

    @Test
    public void serviceBookIsDownloadedThenOpenedFromTheDevice() throws Exception {
        // The book is deleted first so that the first click has to fetch it rather than find it on
        // the device.
        File book = new File("/sdcard/.braveRex/ServiceServiceBook2010servicebook-E01.pdf");
        book.getParentFile().mkdirs();
        book.delete();
        PMISOfficials officials = principals();
        View row = officials.listView.getAdapter().getView(0, null, officials.listView);
        row.findViewById(R.id.service).performClick();
        // The download finishes later, so the test waits until a start is queued; peek leaves the
        // intent in place for the next line to take.
        Stand.waitUntil(() -> shadowOf(officials).peekNextStartedActivity() != null);
        assertEquals("application/pdf", shadowOf(officials).getNextStartedActivity().getType());
        // The file on the device must match, byte for byte, what the host serves at that path.
        try (InputStream served = new URL(AppConst.url_host + "/FileStructure/ServiceBook/2010/servicebook-E01.pdf").openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(book.toPath()));
        }

        // With the file now present, a second click starts a viewer at once, with no wait, through
        // a content URI.
        row.findViewById(R.id.service).performClick();
        Intent cached = shadowOf(officials).getNextStartedActivity();
        assertEquals("content", cached.getData().getScheme());
        assertEquals("application/pdf", cached.getType());
    }

    @Test
    public void offlineTheStoredDepartmentsAreShown() {
        // The first, online visit comes before going offline, and the offline visit must still
        // show 2 rows alongside the toast.
        departments();
        Stand.network(false);
        PMISMain main = departments();
        assertEquals("No Connection Available", ShadowToast.getTextOfLatestToast());
        assertEquals(2, main.listView.getCount());
    }
}
