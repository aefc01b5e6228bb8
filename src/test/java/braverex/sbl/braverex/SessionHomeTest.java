/*
 * Drives the member's SessionPage and the Speaker's SpeakerSessionpage against the service that
 * Stand starts. It covers choosing a session and a sitting date, and the home rows that either
 * open dated screens or download PDFs into the proceedings folder. It also covers the Speaker's
 * refused rows, the avatar's profile refresh and the drawers' logout rows. home signs in and waits
 * for the stored sessions, pickDate drives the date dialog, tap clicks a home row, and viewed
 * waits for a started activity. online runs before each test, so the network is up, no toast is
 * left over and no PDF from an earlier test remains.
 */
package braverex.sbl.braverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Paths;
import java.util.GregorianCalendar;

import braverex.sbl.braverex.common.PrefStore;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.database.SessionAssemblyDBAdapter;
import braverex.sbl.braverex.model.MemberInfo;
import braverex.sbl.braverex.onlinequestions.OnlineSubmission;

/** The member's and the Speaker's home: session and date, the home list's screens and PDFs, the profile refresh. */
@RunWith(RobolectricTestRunner.class)
public class SessionHomeTest {
    /**
     * The designation the member tests sign in with; the Speaker tests pass "Speaker" instead, and
     * the refused rows depend on that difference.
     */
    static final String MLA = "Member Legislative Assembly";
    /**
     * The folder the tests expect downloads in; it lies under /sdcard, which online sets as
     * external storage.
     */
    static final File PROCEEDINGS = new File("/sdcard/.braveRex/.proceedings");

    @Before
    public void online() {
        Stand.network(true);
        ShadowToast.reset();
        // Each PDF any test may download is deleted first. A download check then cannot pass on a
        // file an earlier test left behind, and the cached-copy dialog appears only after a
        // download in the same test.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
        for (String f : new String[]{"09-01-2018H.pdf", "09-01-2018B.pdf", "10-01-2018H.pdf", "10-01-2018B.pdf", "131Calender.pdf", "131Rotation.pdf", "12-01-2018H.pdf"})
            new File(PROCEEDINGS, f).delete();
    }

    /**
     * Builds the screen with an empty intent and waits until the service's two sessions are
     * stored. Until then the session button only answers Please Wait, as
     * sessionListWaitsForTheService shows.
     */
    static <T extends Activity> T home(Class<T> type, String member, String designation) {
        Stand.signedIn(member, designation);
        T page = Robolectric.buildActivity(type, new Intent()).setup().get();
        Stand.waitUntil(() -> sessions(page) == 2);
        return page;
    }

    /**
     * The checked exception is rethrown unchecked so the count can be read inside waitUntil's
     * lambda.
     */
    static int sessions(Activity page) {
        try {
            return new SessionAssemblyDBAdapter(page).getassemblysessionGroups().size();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static void tap(Activity page, int position) {
        ListView list = (ListView) page.findViewById(R.id.list);
        // A null view is passed, so the home rows are driven by position alone.
        list.performItemClick(null, position, position);
    }

    /** Picks a day in the date dialog as a member does, and returns the picker it showed. */
    static DatePicker pickDate(Activity page, int year, int month, int day) {
        page.findViewById(R.id.calender).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker counts months from 0, so month 3 is passed as 2, which is March.
        dialog.getDatePicker().updateDate(year, month - 1, day);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        return dialog.getDatePicker();
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper lets the click's callback, and anything it posts, run before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    static Intent viewed(Activity page) {
        // Downloads run on worker threads, so the view intent arrives later. Peeking leaves it
        // queued for getNextStartedActivity to take.
        Stand.waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        return shadowOf(page).getNextStartedActivity();
    }

    /** Each row's PDF is downloaded to its cache name and shown. */
    static void pdfRows(Activity page, int[] rows, String... names) {
        for (int i = 0; i < rows.length; i++) {
            tap(page, rows[i]);
            assertEquals("application/pdf", viewed(page).getType());
            // A length above zero shows the file was written with content, not just created; a
            // missing file also has length 0.
            assertTrue(names[i], new File(PROCEEDINGS, names[i]).length() > 0);
        }
    }

    @Test
    public void memberPicksSessionThenSittingAndTheListCarriesThem() {
        SessionPage page = home(SessionPage.class, "102", MLA);
        // Before any choice, the home shows session 1 and the date 12/01/2018.
        assertEquals(" HP Assembly : 13  Session : 1", text(page, R.id.tv1_Assembly));
        assertEquals("12/01/2018", text(page, R.id.tv1_Date));

        page.findViewById(R.id.bottombtn).performClick();
        ListView sessions = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.list_item);
        // Choosing the second row changes the shown session and date. It also stores session_id 2
        // and the session's start date 05/03/2018, which differs from the shown 09/03/2018.
        shadowOf(sessions).performItemClick(1);
        assertEquals(" HP Assembly : 13  Session : 2", text(page, R.id.tv1_Assembly));
        assertEquals("09/03/2018", text(page, R.id.tv1_Date));
        assertEquals(2, new PrefStore(page).getIntValue("session_id", 1));
        assertEquals("05/03/2018", new PrefStore(page).getStringValue("assembly_session_date", ""));

        // The picker is bounded by the chosen session. GregorianCalendar months are 0-based, so
        // (2018, 2, 5) is 5 March, the stored start, and (2018, 2, 9) is 9 March, the date shown
        // before the pick.
        DatePicker picker = pickDate(page, 2018, 3, 5);
        assertEquals(new GregorianCalendar(2018, 2, 5).getTimeInMillis(), picker.getMinDate());
        assertEquals(new GregorianCalendar(2018, 2, 9).getTimeInMillis(), picker.getMaxDate());
        assertEquals("05/03/2018", text(page, R.id.tv1_Date));

        // Row 1 opens ListOfBussiness and passes the picked date as Setlected_date and the session
        // label as assembly.
        tap(page, 1);
        Intent lob = shadowOf(page).getNextStartedActivity();
        assertEquals(ListOfBussiness.class.getName(), lob.getComponent().getClassName());
        assertEquals("05/03/2018", lob.getStringExtra("Setlected_date"));
        assertEquals(" HP Assembly : 13  Session : 2", lob.getStringExtra("assembly"));
    }

    @Test
    public void sessionDialogClosesAfterARulesDocumentWasOpenedTwice() {
        SessionPage page = home(SessionPage.class, "102", MLA);
        ListView drawer = (ListView) page.findViewById(R.id.list_slidermenu);
        // Drawer row 9 is opened twice before the session dialog is used. The dialog must still
        // close once a session is chosen.
        drawer.performItemClick(null, 9, 9);
        drawer.performItemClick(null, 9, 9);
        page.findViewById(R.id.bottombtn).performClick();
        AlertDialog sessions = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf((ListView) sessions.findViewById(R.id.list_item)).performItemClick(1);
        assertFalse(sessions.isShowing());
    }

    @Test
    public void theChosenSessionIsKeptForTheNextVisit() {
        SessionPage first = home(SessionPage.class, "103", MLA);
        first.findViewById(R.id.bottombtn).performClick();
        shadowOf((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.list_item)).performItemClick(1);
        // A second SessionPage, built without waiting on the service, already shows session 2, so
        // the choice is read back from storage rather than reset.
        SessionPage again = Robolectric.setupActivity(SessionPage.class);
        assertEquals(" HP Assembly : 13  Session : 2", text(again, R.id.tv1_Assembly));
        assertEquals("09/03/2018", text(again, R.id.tv1_Date));
    }

    @Test
    public void sessionListWaitsForTheService() {
        Stand.signedIn("102", MLA);
        // With the service down the sessions never load and the screen shows a toast. The service
        // is back in finally, before any assertion can fail.
        Stand.service(false);
        SessionPage down;
        try {
            down = Robolectric.setupActivity(SessionPage.class);
            Stand.waitUntil(() -> ShadowToast.getLatestToast() != null);
        } finally {
            Stand.service(true);
        }
        // This screen still has no sessions, so the session button only toasts Please Wait.
        down.findViewById(R.id.bottombtn).performClick();
        assertEquals("Please Wait", ShadowToast.getTextOfLatestToast());
        // A screen built after the restart loads both sessions, and the dialog's second row shows
        // that session's name.
        SessionPage page = Robolectric.setupActivity(SessionPage.class);
        Stand.waitUntil(() -> sessions(page) == 2);
        page.findViewById(R.id.bottombtn).performClick();
        ListView list = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.list_item);
        TextView name = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tvCity);
        assertEquals("Budget Session", name.getText().toString());
    }

    @Test
    public void homeListOpensEachDatedScreenWithTheSitting() {
        SessionPage page = home(SessionPage.class, "102", MLA);
        pickDate(page, 2018, 1, 9);
        // Index i is the home row. Row 6 is null because it downloads a PDF instead of opening a
        // screen, so it is skipped here.
        Class<?>[] screens = {OnlineSubmission.class, ListOfBussiness.class, StarredQuestions.class, MyStarredQuestions.class,
                UnstarredQuestions.class, MyUnstarredQuestions.class, null, MyHouseProceedingsNew.class};
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] == null) continue;
            tap(page, i);
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Row 0, OnlineSubmission, is checked by the title it builds rather than by an extra.
            // Every other listed row passes the picked 09/01/2018 as datepass.
            if (i > 0) assertEquals("09/01/2018", next.getStringExtra("datepass"));
            else assertEquals("Home|Dated Documents|Online Submission", Robolectric.buildActivity(OnlineSubmission.class, next).setup().get().getActionBar().getTitle());
        }
    }

    @Test
    public void speakerIsRefusedTheMemberOnlyRows() {
        SessionPage page = home(SessionPage.class, "101", "Speaker");
        // For the Speaker, rows 0, 3 and 5 start nothing. Row 0's toast about MLA-only questions
        // is shown at some point, and the last row tapped leaves the not-applicable toast as the
        // latest.
        for (int i : new int[]{0, 3, 5}) {
            tap(page, i);
            assertNull(shadowOf(page).getNextStartedActivity());
        }
        assertTrue(ShadowToast.showedToast("ONLY MLA's CAN SEND QUESTIONS/NOTICES"));
        assertEquals("NOT APPLICABLE FOR THIS USER", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void houseProceedingsPdfIsDownloadedThenOfferedFromTheCache() {
        SessionPage page = home(SessionPage.class, "102", MLA);
        pickDate(page, 2018, 1, 9);
        // Row 6 downloads the proceedings for the picked 09/01/2018 and stores them as
        // 09-01-2018H.pdf, the date with dashes followed by H.
        tap(page, 6);
        Intent pdf = viewed(page);
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        File cached = new File(PROCEEDINGS, "09-01-2018H.pdf");
        assertTrue(cached.length() > 0);

        // With the file cached, the same row asks where to fetch from. The positive button opens
        // the stored copy, and on the third tap the neutral button deletes it.
        tap(page, 6);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Fetch Documents From...!", shadowOf(offer).getTitle().toString());
        press(offer, DialogInterface.BUTTON_POSITIVE);
        assertEquals("application/pdf", shadowOf(page).getNextStartedActivity().getType());

        tap(page, 6);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertFalse(cached.exists());
        assertEquals("Document has been Deleted.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void briefCalendarAndRotationPdfsAreDownloaded() {
        SessionPage page = home(SessionPage.class, "102", MLA);
        pickDate(page, 2018, 1, 9);
        // Rows 8 to 10 give the brief, 09-01-2018B.pdf, and the calendar and rotation files, whose
        // names do not carry the date.
        pdfRows(page, new int[]{8, 9, 10}, "09-01-2018B.pdf", "131Calender.pdf", "131Rotation.pdf");
    }

    @Test
    public void aDayWithoutSittingHasNoProceedings() {
        // Without a pick the date stays 12/01/2018, which has no proceedings, so row 6 only toasts
        // and writes no file.
        SessionPage page = home(SessionPage.class, "102", MLA);
        tap(page, 6);
        Stand.waitUntil(() -> "No House Documents Available".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(PROCEEDINGS, "12-01-2018H.pdf").exists());
    }

    @Test
    public void offlineThePdfRowsSayNoConnection() {
        SessionPage page = home(SessionPage.class, "102", MLA);
        // The network goes down only after the home has loaded. This tests the PDF row's own
        // connection check, not the loading of the screen.
        Stand.network(false);
        tap(page, 8);
        assertEquals("No Connection Available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /**
     * Reads the name shown in the drawer's first row, its header.
     */
    static String headerName(Activity page) {
        ListView drawer = (ListView) page.findViewById(R.id.list_slidermenu);
        return ((TextView) drawer.getAdapter().getView(0, null, drawer).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void avatarRefreshesTheMembersProfile() {
        Stand.signedIn("102", MLA);
        MemberInfoDbAdater members = new MemberInfoDbAdater(RuntimeEnvironment.getApplication());
        MemberInfo signedIn = members.getMember();
        // The stored member is changed before the home starts, so the refresh must overwrite
        // stored details rather than only fill empty ones.
        signedIn.setConstutuencyCode("12");
        members.addNewMemberDetailsInDB(signedIn);
        ActivityController<SessionPage> home = Robolectric.buildActivity(SessionPage.class).setup();
        home.get().findViewById(R.id.circleView).performClick();
        // The avatar's refresh runs in the background, so the wait polls the header until the name
        // from the service appears.
        Stand.waitUntil(() -> "Ravi Kumar".equals(headerName(home.get())));
        // The refreshed record keeps member code 102 and takes the constituency name from the
        // service.
        MemberInfo member = new MemberInfoDbAdater(home.get()).getMember();
        assertEquals("102", member.getMemberCode());
        assertEquals("Riverbend", member.getConstituencyName());
    }

    @Test
    public void speakerSignsOutFromTheDrawersLogoutRow() {
        SpeakerSessionpage page = home(SpeakerSessionpage.class, "101", "Speaker");
        ListView drawer = (ListView) page.findViewById(R.id.list_slidermenu);
        // Row 18 of the Speaker's drawer is Logout. Unlike tap, this click passes the row's view.
        View logout = drawer.getAdapter().getView(18, null, drawer);
        assertEquals("Logout", ((TextView) logout.findViewById(R.id.title)).getText().toString());
        drawer.performItemClick(logout, 18, 18);
        assertEquals(Login.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Reading with default true means the check passes only if false was really stored under
        // isloggedin.
        assertFalse(new PrefStore(page).getBooleanValue("isloggedin", true));
        assertTrue(page.isFinishing());
    }

    @Test
    public void theOtherDrawerScreensSignOutFromTheirLastRow() {
        Stand.signedIn("102", MLA);
        Class<?>[] screens = {BILLSIntroduced.class, GenericContactsMainList.class, MemberAminityServices.class,
                MeetingAgendaDirections.class, Notification.class, RulesDirections.class};
        for (Class<?> screen : screens) {
            Activity page = Robolectric.buildActivity(screen.asSubclass(Activity.class), new Intent().putExtra("forwardingGrievance", false)).setup().get();
            ListView drawer = (ListView) page.findViewById(R.id.list_slidermenu);
            // On these screens Logout is the drawer's last row, however long each drawer is.
            int last = drawer.getAdapter().getCount() - 1;
            View logout = drawer.getAdapter().getView(last, null, drawer);
            assertEquals(screen.getName(), "Logout", ((TextView) logout.findViewById(R.id.title)).getText().toString());
            drawer.performItemClick(logout, last, last);
            assertEquals(Login.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
            assertFalse(new PrefStore(page).getBooleanValue("isloggedin", true));
            // Logout cleared isloggedin, so the member is signed in again before the next screen
            // is built.
            Stand.signedIn("102", MLA);
        }
    }

    @Test
    public void speakerHomeListsTheSpeakersScreens() {
        SpeakerSessionpage page = home(SpeakerSessionpage.class, "101", "Speaker");
        pickDate(page, 2018, 1, 10);
        // On the Speaker's home, the null indices 3, 5, 6 and 7 are the PDF rows, which pdfRows
        // checks below. So proceedings and brief sit at rows 3 and 5 here, not at 6 and 8 as on
        // the member's home.
        Class<?>[] screens = {ListOfBussiness.class, StarredQuestions.class, UnstarredQuestions.class, null,
                MyHouseProceedingsNew.class, null, null, null, StatusentrypassActivity.class, QuestionNoticesActivity.class};
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] == null) continue;
            tap(page, i);
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Every screen row here passes the picked date under Setlected_date, while the
            // member's home rows were checked under datepass.
            assertEquals("10/01/2018", next.getStringExtra("Setlected_date"));
        }
        pdfRows(page, new int[]{3, 5, 6, 7}, "10-01-2018H.pdf", "10-01-2018B.pdf", "131Calender.pdf", "131Rotation.pdf");
    }
}
