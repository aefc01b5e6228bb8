/*
 * Robolectric tests that open the bills, notice board and news screens from the home drawer and
 * check their lists, offline behaviour and PDF handling. Helpers build the started activity from
 * its intent, poll lists until loaded, and follow a row's PDF from download to cache file,
 * overwriting the kept copy with a marker so a later open shows whether it was reused or fetched
 * again. The session picked in PrefStore selects which bills are listed, and a cache file name can
 * carry the screen's refresh stamp.
 */
package braverex.sbl.braverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import braverex.sbl.braverex.common.PrefStore;
import braverex.sbl.braverex.database.RulesDirectionsCommitteeDBAdapter;

/** Bills introduced and to be discussed, the notice board and the news, opened from the home screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class BillsNoticesNewsTest {

    /** Records what the news text was searched for (the stock shadow drops it). */
    @Implements(WebView.class)
    public static class SearchedWebView extends ShadowWebView {
        /**
         * Static, so it keeps the last search across tests; only the search test reads it, right
         * after setting a query.
         */
        static String searched;

        @Implementation
        protected int findAll(String find) {
            // Stores the query and reports zero matches, so the screen gets a plain answer without
            // a real page.
            searched = find;
            return 0;
        }
    }

    @Before
    public void signedIn() {
        // Matches the device storage root, so the app's hard-coded cache paths resolve to the same
        // files the tests delete and read.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard")); // as on a device
        Stand.network(true);
        Stand.signedIn("102", "Member Legislative Assembly");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        // Loads the class named by the intent's component and builds it with that intent, so
        // extras reach the new screen as on a device.
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** The home screen's drawer entry at this position (0 is the header) and the screen it starts. */
    private static <T extends Activity> T fromDrawer(int position) throws Exception {
        SessionPage home = Robolectric.buildActivity(SessionPage.class).setup().get();
        ((ListView) home.findViewById(R.id.list_slidermenu)).performItemClick(null, position, position);
        // The home screen does not launch the next activity itself; the recorded intent is taken
        // and built here.
        return open(shadowOf(home).getNextStartedActivity());
    }

    /** Stand.network(true) alone does not bring back the networks that network(false) dropped. */
    private static ListView shown(ListView list, int rows) {
        // Lists fill in the background, so the count is polled until it equals the expected rows.
        Stand.waitUntil(() -> list.getCount() == rows);
        return list;
    }

    private static String row(ListView list, int i) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvCity)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The PDF viewer the screen starts, and the file it is given. */
    private static File viewed(Activity screen) {
        Stand.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The viewer receives a content URI whose path is the file path behind a leading /root
        // segment, e.g. /root/sdcard/.braveRex/.news/News2018news-4.pdf becomes
        // /sdcard/.braveRex/.news/News2018news-4.pdf.
        return new File(view.getData().getPath().replaceFirst("^/root", ""));
    }

    private static String content(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()));
    }

    /**
     * Overwrites the file with the word stale, so a later open either leaves that text, meaning
     * the kept copy was used, or replaces it with PDF bytes, meaning it was fetched again.
     */
    private static void stale(File file) throws IOException {
        try (FileWriter out = new FileWriter(file)) {
            out.write("stale");
        }
    }

    private static void answer(ListView list, int row, int button) {
        list.performItemClick(null, row, row);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Fetch Documents From...!", shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        // Runs the work the button posted to the main looper before the caller checks the outcome.
        ShadowLooper.idleMainLooper();
    }

    /** A row's PDF is downloaded to its cache file and opened; tapped again, OFFLINE opens the copy, ONLINE fetches it anew, DELETE removes it. */
    private static void pdfIsDownloadedThenOffered(Activity screen, ListView list, int row, File cached) throws IOException {
        // Deleted first so the opening tap must download the file rather than offer a kept copy.
        cached.delete();
        list.performItemClick(null, row, row);
        assertEquals(cached, viewed(screen));
        assertTrue(content(cached).startsWith("%PDF"));

        stale(cached);
        // Positive is the OFFLINE choice: the viewer opens the kept file and the stale text
        // survives.
        answer(list, row, DialogInterface.BUTTON_POSITIVE);
        assertEquals(cached, viewed(screen));
        assertEquals("stale", content(cached));

        // Negative is ONLINE: the file is downloaded again and starts with the %PDF header once
        // more.
        answer(list, row, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(cached, viewed(screen));
        assertTrue(content(cached).startsWith("%PDF"));

        // Neutral is DELETE: the file disappears and a toast confirms it.
        answer(list, row, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(cached.exists());
        assertEquals("Document has been Deleted.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void billsIntroducedAreThoseOfTheChosenSessionAndOneWithoutADocumentSaysSo() throws Exception {
        // Session 2 is chosen before the screen opens, so its two bills are listed and the heading
        // names that session.
        new PrefStore(RuntimeEnvironment.getApplication()).setIntValue("session_id", 2);
        BILLSIntroduced screen = fromDrawer(3);
        ListView list = shown(screen.listView, 2);
        assertEquals("HP Assembly : 13   Session : 2", text(screen, R.id.tv1_Assembly));
        assertEquals("4 The State Appropriation Bill, 2018", row(list, 0));
        assertEquals("6 The State Lokayukta (Amendment) Bill, 2018", row(list, 1));

        // The second bill has no document: a toast and no viewer intent.
        list.performItemClick(null, 1, 1);
        assertEquals("No Files found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void billIntroducedPdfIsDownloadedThenOfferedFromTheCache() throws Exception {
        BILLSIntroduced screen = fromDrawer(3);
        ListView list = shown(screen.listView, 2);
        assertEquals("1 The State Municipal (Amendment) Bill, 2018", row(list, 0));
        // The cache file name starts with the screen's refresh stamp text, so the path can only be
        // built after the list is shown.
        File cached = new File("/sdcard/.braveRex/.bills/" + text(screen, R.id.movingtext) + "Bills131house-bill-1.pdf");
        pdfIsDownloadedThenOffered(screen, list, 0, cached);
    }

    @Test
    public void aBillTappedAfterARulesDocumentIsCachedUnderTheRefreshStamp() throws Exception {
        BILLSIntroduced screen = fromDrawer(3);
        ListView list = shown(screen.listView, 2);
        ListView drawer = (ListView) screen.findViewById(R.id.list_slidermenu);
        drawer.performItemClick(null, 9, 9); // the first tap fetches the documents' list
        Stand.waitUntil(() -> {
            try {
                return new RulesDirectionsCommitteeDBAdapter(screen).getRulesDirecCommittee().size() == 2;
            } catch (Exception e) {
                return false;
            }
        });
        // Once two rules documents are stored, this PDF is deleted so the second tap downloads and
        // opens it; viewed consumes that intent.
        new File("/sdcard/.braveRex/RulesProceduresCommitteCommitteesnotificationsdescription.pdf").delete();
        drawer.performItemClick(null, 9, 9);
        viewed(screen);

        File cached = new File("/sdcard/.braveRex/.bills/" + text(screen, R.id.movingtext) + "Bills131house-bill-1.pdf");
        cached.delete();
        list.performItemClick(null, 0, 0);
        // Even after the rules document's download, the bill is still cached under this screen's
        // refresh stamp.
        assertEquals(cached, viewed(screen));
    }

    @Test
    public void aBillsDownloadWithTheServiceDownSaysItFailed() throws Exception {
        BILLSIntroduced screen = fromDrawer(3);
        ListView list = shown(screen.listView, 2);
        // Removing the kept copy forces a download, which fails while the service is off; the
        // service is restored in finally.
        new File("/sdcard/.braveRex/.bills/" + text(screen, R.id.movingtext) + "Bills131house-bill-1.pdf").delete();
        Stand.service(false);
        try {
            list.performItemClick(null, 0, 0);
            // Polls for the exact failure toast, since the download finishes in the background.
            Stand.waitUntil(() -> "Unable to download the document".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Stand.service(true);
        }
    }

    @Test
    public void billsIntroducedOfflineSayNoConnectionAndARefreshOnlineFetchesThem() {
        Stand.network(false);
        BILLSIntroduced screen = Robolectric.buildActivity(BILLSIntroduced.class).setup().get();
        // Offline with nothing stored yet, the screen toasts and shows an empty list.
        assertEquals("No Connection Available", ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.listView.getCount());

        Stand.network(true);
        // The action_settings menu item refreshes online, loading the rows and writing the refresh
        // stamp into the moving text.
        shadowOf(screen).clickMenuItem(R.id.action_settings);
        assertEquals("2 The State Tourism Development Bill, 2018", row(shown(screen.listView, 2), 1));
        assertTrue(text(screen, R.id.movingtext).startsWith("Last Refreshed : "));
    }

    @Test
    public void aSessionWithoutBillsShowsAnEmptyListNotAnotherSessionsBills() {
        // Opened once online with the default session so two bills are stored; then session 3,
        // which has none, is chosen.
        shown(Robolectric.buildActivity(BILLSIntroduced.class).setup().get().listView, 2);
        new PrefStore(RuntimeEnvironment.getApplication()).setIntValue("session_id", 3);
        BILLSIntroduced screen = Robolectric.buildActivity(BILLSIntroduced.class).setup().get();
        View progress = screen.findViewById(R.id.progressbar_view);
        // Waits for the adapter and the hidden progress bar, since an empty list alone cannot tell
        // a finished load from one still running.
        Stand.waitUntil(() -> screen.listView.getAdapter() != null && progress.getVisibility() == View.GONE);
        assertEquals(0, screen.listView.getCount());
    }

    @Test
    public void billsToBeDiscussedWithTheirPdf() throws Exception {
        BILLSDiscused screen = fromDrawer(4);
        ListView list = shown(screen.listView, 1);
        assertEquals("3 The State Public Libraries Bill, 2018", row(list, 0));
        // Bills to be discussed are cached without the refresh stamp prefix used for bills
        // introduced.
        pdfIsDownloadedThenOffered(screen, list, 0, new File("/sdcard/.braveRex/.bills/Discussed131house-bill-3.pdf"));
    }

    @Test
    public void billsToBeDiscussedOfflineThenRefreshedOnline() {
        Stand.network(false);
        // Session 2 offline first gives a toast and no rows; a refresh online then lists that
        // session's one bill.
        new PrefStore(RuntimeEnvironment.getApplication()).setIntValue("session_id", 2);
        BILLSDiscused screen = Robolectric.buildActivity(BILLSDiscused.class).setup().get();
        assertEquals("No Connection Available", ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.listView.getCount());

        Stand.network(true);
        shadowOf(screen).clickMenuItem(R.id.action_settings);
        assertEquals("5 The State Fiscal Responsibility (Amendment) Bill, 2018", row(shown(screen.listView, 1), 0));
        assertTrue(text(screen, R.id.movingtext).startsWith("Last Refreshed : "));
    }

    @Test
    public void noticeBoardWithANoticesPdf() throws Exception {
        Notification screen = fromDrawer(11);
        ListView list = shown(screen.listView, 2);
        assertEquals("Summons for the Winter Session", row(list, 0));
        assertEquals("Schedule of the Budget Session", row(list, 1));
        // The notice board follows the same download, offline, online and delete flow for its
        // first notice.
        pdfIsDownloadedThenOffered(screen, list, 0, new File("/sdcard/.braveRex/.NoticeBoard/NoticeNotices2018summons.pdf"));
    }

    @Test
    public void noticeBoardOfflineShowsTheStoredNotices() {
        // An online visit first stores both notices, so the offline visit can list them.
        shown(Robolectric.buildActivity(Notification.class).setup().get().listView, 2);
        Stand.network(false);
        Notification screen = Robolectric.buildActivity(Notification.class).setup().get();
        assertEquals("No Connection Available", ShadowToast.getTextOfLatestToast());
        assertEquals("Schedule of the Budget Session", row(shown(screen.listView, 2), 1));
    }

    @Test
    @Config(shadows = SearchedWebView.class)
    public void pressReleaseFullTextIsShownAndSearched() throws Exception {
        NewsBulletin news = fromDrawer(12);
        news.listView.performItemClick(null, 0, 0);
        // Row 0 of the news screen opens the press releases.
        NewsPressRelease releases = open(shadowOf(news).getNextStartedActivity());
        ListView list = shown(releases.listView, 2);
        assertEquals("Winter Session to begin on 9 January", row(list, 0));
        list.performItemClick(null, 1, 1);

        NewsBulletinDetailView release = open(shadowOf(releases).getNextStartedActivity());
        assertEquals("Budget to be presented on 5 March", text(release, R.id.news));
        // The full text arrives through loadDataWithBaseURL, polled until the WebView has received
        // it.
        Stand.waitUntil(() -> shadowOf(release.mWebView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(release.mWebView).getLastLoadDataWithBaseURL().data.contains("The Budget for 2018-19 will be presented"));

        // The menu is built by hand with RoboMenu so the search view can be reached; submitting
        // the query reaches findAll in the shadow above.
        RoboMenu menu = new RoboMenu(release);
        release.onCreateOptionsMenu(menu);
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery("Budget", true);
        assertEquals("Budget", SearchedWebView.searched);
    }

    @Test
    public void newsCuttingPdfIsDownloadedThenOpenedFromTheCache() throws Exception {
        NewsBulletin news = fromDrawer(12);
        // Row 1 of the news screen opens the news cuttings.
        news.listView.performItemClick(null, 1, 1);
        NewsNewsCuttings cuttings = open(shadowOf(news).getNextStartedActivity());
        ListView list = shown(cuttings.listView, 2);
        assertEquals("Press clippings, 5 March", row(list, 1));

        File cached = new File("/sdcard/.braveRex/.news/News2018news-4.pdf");
        cached.delete();
        list.performItemClick(null, 1, 1);
        assertEquals(cached, viewed(cuttings));
        assertTrue(content(cached).startsWith("%PDF"));
        stale(cached);
        // Unlike bills and notices, a second tap on a cutting opens the kept copy directly, so the
        // stale text stays.
        list.performItemClick(null, 1, 1);
        assertEquals(cached, viewed(cuttings));
        assertEquals("stale", content(cached));
    }

    @Test
    public void aMembersNewsDrawerOpensAboutFromItsLastRow() throws Exception {
        NewsBulletin news = fromDrawer(12);
        ((ListView) news.findViewById(R.id.list_slidermenu)).performItemClick(null, 17, 17);
        // Row 17, the last of this drawer, starts the about screen.
        assertEquals(eVidhanAbout.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
    }
}
