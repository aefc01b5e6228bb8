/*
 * Walks the committee, meeting-agenda and rules screens as a signed-in member reaches them from
 * SessionPage's drawer. The tests check list rows, the PDFs the rows open, and the toasts shown
 * offline or for papers not yet available. Setup signs in member 102 online, points external
 * storage at /sdcard and empties the folders where committee and rules PDFs are cached. The
 * helpers chain screens: next() consumes the intent the previous screen started, asserts its
 * target class and builds that activity from it, while tap() first clicks a list row. listOf,
 * viewed and toast wait with Stand.waitUntil for asynchronous loads before anything is asserted.
 */
package braverex.sbl.braverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import braverex.sbl.braverex.database.RulesDirectionsCommitteeDBAdapter;

import java.io.File;
import java.nio.file.Paths;

/** Committees and rules, opened from SessionPage's drawer as a member does, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommitteesRulesTest {

    @Before
    public void signedIn() {
        Stand.network(true);
        Stand.signedIn("102", "Member Legislative Assembly");
        // Storage is pointed at /sdcard so the app's cache folders are the same folders this setup
        // empties.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
        // documents cached by earlier runs would be offered from the cache instead of downloaded
        for (String dir : new String[]{"/sdcard/.braveRex/.commiteeproceedings", "/sdcard/.braveRex/.commitee"}) {
            // mkdirs runs first because listFiles returns null for a folder that does not exist,
            // and the loop would then throw.
            new File(dir).mkdirs();
            for (File f : new File(dir).listFiles()) f.delete();
        }
        // Rules PDFs sit directly in .braveRex, so they are picked by their RulesProcedures name
        // prefix rather than by folder. That folder exists by now, because the mkdirs calls above
        // create it as the parent of both subfolders.
        for (File f : new File("/sdcard/.braveRex").listFiles((dir, name) -> name.startsWith("RulesProcedures"))) f.delete();
    }

    private static SessionPage drawer(int position) {
        // setupActivity brings the home screen to resumed, so the drawer list can take the click.
        SessionPage home = Robolectric.setupActivity(SessionPage.class);
        ((ListView) home.findViewById(R.id.list_slidermenu)).performItemClick(null, position, position);
        return home;
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // When a drawer or row position leads to a different screen, this assertion fails with
        // that screen's class name, rather than a later assertion failing on unrelated rows.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T tap(Activity from, int list, int position, Class<T> screen) {
        ((ListView) from.findViewById(list)).performItemClick(null, position, position);
        return next(from, screen);
    }

    private static ListView listOf(Activity screen, int id, int rows) {
        ListView list = (ListView) screen.findViewById(id);
        // Both an adapter and the exact row count are required, so an adapter set before the data
        // arrives does not pass. With rows 0, any adapter passes at once.
        Stand.waitUntil(() -> list.getAdapter() != null && list.getCount() == rows);
        return list;
    }

    private static String row(ListView list, int position) {
        // A fresh row view is built from the adapter and its tvCity text is read, so this works
        // without the list being laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tvCity)).getText().toString();
    }

    /** The PDF viewer the screen started, after its download. */
    private static String viewed(Activity screen) {
        // peek waits without consuming, leaving the intent for the get on the next line.
        Stand.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent view = shadowOf(screen).getNextStartedActivity();
        // Action and type are joined so that one assertion reports both when either one differs.
        assertEquals(Intent.ACTION_VIEW + " application/pdf", view.getAction() + " " + view.getType());
        return view.getData().getPath();
    }

    private static String toast() {
        // Waits for any toast at all. Tests expecting a second message reset ShadowToast between
        // them, or this would return the first message at once.
        Stand.waitUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void pick(CommitteeAgenda agenda, int button, int position) {
        // The year and month buttons each open an AlertDialog whose list_item ListView holds the
        // choices. position picks one of them, and a built row view is passed as the clicked view.
        agenda.findViewById(button).performClick();
        ListView items = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.list_item);
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
    }

    private static CommitteeAgendaDirection documents(String comId, String parsedDate) {
        // comId names the meeting, and parsedDate carries its date in dashes, the same two extras
        // a tapped agenda row sends.
        Intent intent = new Intent().putExtra("comId", comId).putExtra("parsedDate", parsedDate);
        return Robolectric.buildActivity(CommitteeAgendaDirection.class, intent).setup().get();
    }

    @Test
    public void committeeReportsOfTheSessionWithAReportsPdf() {
        // Drawer row 5 starts the committee reports screen.
        CommiteeReports reports = next(drawer(5), CommiteeReports.class);
        ListView list = listOf(reports, R.id.Bills, 2);
        assertEquals("1 Public Accounts Committee", row(list, 0));
        assertEquals("2 Estimates Committee", row(list, 1));
        list.performItemClick(null, 0, 0);
        assertEquals("/root/sdcard/.braveRex/.commitee/131report-PAC1.pdf", viewed(reports));
    }

    @Test
    public void houseCommitteesOpenFromTheMeetingAgendaList() {
        // Drawer row 7 starts the meeting-agenda menu, and its rows 0, 1 and 2 lead to the agenda,
        // proceedings and house committee screens.
        MeetingAgendaDirections meetings = next(drawer(7), MeetingAgendaDirections.class);
        HouseCommitee committees = tap(meetings, R.id.contacts, 2, HouseCommitee.class);
        ListView list = listOf(committees, R.id.Bills, 2);
        assertEquals("Public Accounts Committee", row(list, 0));
        assertEquals("Estimates Committee", row(list, 1));
    }

    @Test
    public void meetingsOfAPickedMonthAndYear() {
        MeetingAgendaDirections meetings = next(drawer(7), MeetingAgendaDirections.class);
        CommitteeAgenda agenda = tap(meetings, R.id.contacts, 0, CommitteeAgenda.class);
        // The current month's adapter is kept so the next wait can tell, by identity, when the
        // year's answer has replaced it. Only then is the month picked.
        Object currentMonth = listOf(agenda, R.id.contacts, 0).getAdapter(); // no meetings
        pick(agenda, R.id.yr_btn, 4);
        Stand.waitUntil(() -> ((ListView) agenda.findViewById(R.id.contacts)).getAdapter() != currentMonth); // the year's answer is in
        pick(agenda, R.id.mnth_btn, 2);
        ListView list = listOf(agenda, R.id.contacts, 2);
        // Picking row 2 of the month list shows as month 03 in the header.
        assertEquals("Month: 03", ((TextView) agenda.findViewById(R.id.tv1_Assembly)).getText().toString());
        assertEquals("Year: 2018", ((TextView) agenda.findViewById(R.id.tv1_Assembly2)).getText().toString());
        assertEquals("12/03/2018  11:00 AM\n(Public Accounts Committee)", row(list, 0));
        assertEquals("14/03/2018  03:00 PM\n(Committee on Petitions)", row(list, 1));

        Intent opened = tap(agenda, R.id.contacts, 0, CommitteeAgendaDirection.class).getIntent();
        // The tapped meeting passes its id and a dashed date, the same extras that documents()
        // builds directly.
        assertEquals("M3 12-03-2018", opened.getStringExtra("comId") + " " + opened.getStringExtra("parsedDate"));
    }

    @Test
    public void aMeetingsDocumentsAndADocumentsPdf() {
        CommitteeAgendaDirection meeting = documents("M1", "15-01-2018");
        ListView list = listOf(meeting, R.id.Bills, 2);
        assertEquals("1. Confirmation of the minutes of the last meeting", row(list, 0));
        assertEquals("2. Examination of the Appropriation Accounts 2015-16", row(list, 1));
        list.performItemClick(null, 0, 0);
        // The cached agenda file is named from the meeting id and the item's number.
        assertTrue(viewed(meeting).endsWith("Committeeagenda-M1-1.pdf"));
    }

    @Test
    public void committeeProceedingsListEveryMeetingsDocumentsOfACommittee() {
        MeetingAgendaDirections meetings = next(drawer(7), MeetingAgendaDirections.class);
        CommitteeProceedings proceedings = tap(meetings, R.id.contacts, 1, CommitteeProceedings.class);
        ListView committees = listOf(proceedings, R.id.contacts, 3);
        assertEquals("Committee on Petitions", row(committees, 2));
        // The first committee's documents list every meeting, so it shows four rows where a single
        // meeting shows two.
        CommitteeAgendaDirection pac = tap(proceedings, R.id.contacts, 0, CommitteeAgendaDirection.class);
        ListView list = listOf(pac, R.id.Bills, 4);
        assertEquals("1. Draft report on the Appropriation Accounts", row(list, 2));
    }

    @Test
    public void aDocumentNotYetLaid() {
        // Two separate cases: an item of a listed meeting with no file behind it, and an item
        // whose paper has not been laid yet.
        CommitteeAgendaDirection march = documents("M3", "12-03-2018");
        listOf(march, R.id.Bills, 2).performItemClick(null, 1, 1);
        assertEquals("No Documents Available", toast());

        // The reset makes toast() wait for the second message instead of returning the first.
        ShadowToast.reset();
        CommitteeAgendaDirection petitions = documents("M4", "14-03-2018");
        listOf(petitions, R.id.Bills, 1).performItemClick(null, 0, 0);
        assertEquals("PLEASE REFRESH AND TRY ONCE PAPER IS LAID", toast());
    }

    @Test
    public void speakersDirections() {
        // Drawer row 10 starts the rules menu, whose row 0 leads to the Speaker's directions and
        // row 1 to rules and procedures.
        RulesDirections rules = next(drawer(10), RulesDirections.class);
        SpeakersDirections directions = tap(rules, R.id.contacts, 0, SpeakersDirections.class);
        ListView list = listOf(directions, R.id.Bills, 2);
        assertEquals("Directions by the Speaker", row(list, 0));
        assertEquals("Directions on Question Hour", row(list, 1));
    }

    @Test
    public void rulesAndProceduresWithARulesPdf() {
        RulesDirections rules = next(drawer(10), RulesDirections.class);
        RulesProcedures procedures = tap(rules, R.id.contacts, 1, RulesProcedures.class);
        ListView list = listOf(procedures, R.id.Bills, 2);
        assertEquals("Rules for the Press Gallery", row(list, 1));
        list.performItemClick(null, 0, 0);
        assertEquals("/root/sdcard/.braveRex/RulesProceduresRules0procedure.pdf", viewed(procedures));
    }

    /**
     * Counts the stored rules-committee rows and returns -1 while reading throws, so waitUntil
     * keeps waiting instead of failing on a table that is not ready.
     */
    private static int stored(Activity home) {
        try {
            return new RulesDirectionsCommitteeDBAdapter(home).getRulesDirecCommittee().size();
        } catch (Exception e) {
            return -1;
        }
    }

    @Test
    public void theRulesCommitteesDocumentsFromTheDrawer() {
        // The first tap on row 9 only fetches and stores the list of two documents. After the
        // wait, taps on rows 9 and 8 open their PDFs.
        SessionPage home = drawer(9); // the first tap fetches the documents' list
        Stand.waitUntil(() -> stored(home) == 2);
        ListView drawer = (ListView) home.findViewById(R.id.list_slidermenu);
        drawer.performItemClick(null, 9, 9);
        assertEquals("/root/sdcard/.braveRex/RulesProceduresCommitteCommitteesnotificationsdescription.pdf", viewed(home));
        drawer.performItemClick(null, 8, 8);
        assertEquals("/root/sdcard/.braveRex/RulesProceduresCommitteCommitteesnotificationsschedule.pdf", viewed(home));
    }

    @Test
    public void offlineTheScreensSayThereIsNoConnection() {
        // Every screen is opened with the network off. Most of the messages start with a space but
        // HouseCommitee's does not, and the assertions compare exactly.
        Stand.network(false);
        Robolectric.setupActivity(CommitteeAgenda.class);
        assertEquals(" No Connection Available", toast());
        ShadowToast.reset();
        documents("M1", "15-01-2018");
        assertEquals(" No Connection Available", toast());
        ShadowToast.reset();
        Robolectric.setupActivity(RulesProcedures.class);
        assertEquals(" No Connection Available", toast());
        ShadowToast.reset();
        Robolectric.setupActivity(HouseCommitee.class);
        assertEquals("No Connection Available", toast());
        ShadowToast.reset();
        // With the network off, the first tap on drawer row 9 shows the same message instead of
        // fetching the list.
        drawer(9);
        assertEquals(" No Connection Available", toast());
    }
}
