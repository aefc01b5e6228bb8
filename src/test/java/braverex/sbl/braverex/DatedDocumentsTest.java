/*
 * Opens each screen that lists one sitting's documents, the way the home list starts it. The tests
 * check list rows, search, PDF download and reuse from the cache, the storage-permission prompt,
 * and offline or empty days. Setup signs in member 102 online, grants write access to external
 * storage at /sdcard and clears toasts. Tests needing another state set it themselves, and the one
 * that stops the service restarts it in finally. open() builds the sitting intent from a date,
 * listed() waits for rows and a hidden progress bar, and opensPdf() waits for a viewer intent and
 * checks the cached file. A repeated tap on a cached PDF raises a dialog whose buttons are pressed
 * through SessionHomeTest.press.
 */
package braverex.sbl.braverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Paths;

import braverex.sbl.braverex.database.ListOfBussinessDBAdapter;

/** The dated documents a member opens from the home list for one sitting. */
@RunWith(RobolectricTestRunner.class)
public class DatedDocumentsTest {
    @Before
    public void memberOnline() {
        Stand.network(true);
        Stand.signedIn("102", SessionHomeTest.MLA);
        // Storage is granted up front, so only tests that revoke it through firstVisit see the
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
        ShadowToast.reset();
    }

    /** The screen as the home list starts it for a sitting (dd/MM/yyyy). */
    static <T extends Activity> T open(Class<T> type, String date) {
        // The session number depends only on the month: a date containing /03/ gives 2, and any
        // other month gives 1. Both date extras get the same dd/MM/yyyy string.
        String session = " HP Assembly : 13  Session : " + (date.contains("/03/") ? 2 : 1);
        Intent sitting = new Intent().putExtra("Setlected_date", date).putExtra("datepass", date).putExtra("assembly", session);
        return Robolectric.buildActivity(type, sitting).setup().get();
    }

    static ListView list(Activity screen) {
        return (ListView) screen.findViewById(R.id.Questions);
    }

    static ListView listed(Activity screen, int rows) {
        ListView list = list(screen);
        // The hidden progress bar is also required, so a list that reached its count while still
        // loading is not asserted early. With rows 0, an adapter must still be set.
        Stand.waitUntil(() -> list.getAdapter() != null && list.getCount() == rows
                && screen.findViewById(R.id.progressbar_view).getVisibility() == View.GONE);
        return list;
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void search(Activity screen, String text) {
        // A PopupMenu supplies a Menu for the screen's onCreateOptionsMenu to fill. The search
        // item's action view is then given the query.
        Menu menu = new PopupMenu(screen, null).getMenu();
        screen.onCreateOptionsMenu(menu);
        SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Passing false sets the query text without submitting it.
        search.setQuery(text, false);
    }

    /** The PDF a tap opened: its cache file exists and a viewer was asked for it. */
    static void opensPdf(Activity screen, File cached) {
        Stand.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // length() is 0 for a missing file too, so this checks that the download wrote a file with
        // content. The path serves as the failure message.
        assertTrue(cached.getPath(), cached.length() > 0);
    }

    static AlertDialog cacheOffer() {
        // Takes the most recent dialog and fails unless its title is the cache prompt.
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Fetch Documents From...!", shadowOf(offer).getTitle().toString());
        return offer;
    }

    /** The member allows storage when the screen asks for it. */
    static void allow(Activity screen) {
        // Request code 100 marks the storage request, and the same code is returned to the screen
        // below.
        assertEquals(100, shadowOf(screen).getLastRequestedPermission().requestCode);
        // Consumes one pending started intent, so it cannot satisfy opensPdf's wait later.
        shadowOf(screen).getNextStartedActivity();
        // Robolectric does not answer a permission request by itself, so the permission is granted
        // and the granted result is then delivered by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /** A first visit: no folder yet and storage not yet allowed. */
    static void firstVisit(String folder) {
        // Storage is denied and the folder deleted, so the screen starts as on a first visit.
        // listFiles returns null when the folder is absent, hence the null check.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File("/sdcard/.braveRex", folder);
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) f.delete();
        dir.delete();
    }

    @Test
    public void listOfBusinessShowsTheSittingsItems() throws Exception {
        ListOfBussiness screen = open(ListOfBussiness.class, "09/01/2018");
        ListView list = listed(screen, 2);
        assertEquals("List of Business, first sitting", text(row(list, 0), R.id.tvCity));
        assertEquals("Supplementary List of Business", text(row(list, 1), R.id.tvCity));
        // The day's items are also stored, keyed by the date in dashes, and two rows are read
        // back.
        assertEquals(2, new ListOfBussinessDBAdapter(screen).getLob("09-01-2018").size());
    }

    @Test
    public void listOfBusinessItemPdfIsDownloadedThenOfferedFromTheCache() {
        ListOfBussiness screen = open(ListOfBussiness.class, "09/01/2018");
        ListView list = listed(screen, 2);
        // The cache file is deleted first so the first tap must download it, and the file check
        // proves that.
        File cached = new File("/sdcard/.braveRex/.lob/09-01-2018LOBLOB09-01-2018signed-09-01-2018.pdf");
        cached.delete();
        list.performItemClick(null, 0, 0);
        opensPdf(screen, cached);

        // Later taps find the cached file and raise the dialog. Positive opens the cached copy at
        // once, negative downloads it again, and neutral deletes the file.
        list.performItemClick(null, 0, 0);
        SessionHomeTest.press(cacheOffer(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("application/pdf", shadowOf(screen).getNextStartedActivity().getType());
        list.performItemClick(null, 0, 0);
        SessionHomeTest.press(cacheOffer(), DialogInterface.BUTTON_NEGATIVE);
        opensPdf(screen, cached);
        list.performItemClick(null, 0, 0);
        SessionHomeTest.press(cacheOffer(), DialogInterface.BUTTON_NEUTRAL);
        assertFalse(cached.exists());
    }

    @Test
    public void onTheFirstVisitStorageIsAskedForThenPdfsAreSaved() {
        // The .lob and then the .qns folder are cleared, so each screen in turn asks for storage
        // before saving its PDF.
        firstVisit(".lob");
        ListOfBussiness lob = open(ListOfBussiness.class, "09/01/2018");
        allow(lob);
        listed(lob, 2).performItemClick(null, 0, 0);
        opensPdf(lob, new File("/sdcard/.braveRex/.lob/09-01-2018LOBLOB09-01-2018signed-09-01-2018.pdf"));

        firstVisit(".qns");
        StarredQuestions starred = open(StarredQuestions.class, "09/01/2018");
        allow(starred);
        // Starred rows open their answer through the reply button, not through a row click.
        row(listed(starred, 2), 0).findViewById(R.id.reply).performClick();
        opensPdf(starred, new File("/sdcard/.braveRex/.qns/09-01-2018Starred09-01-2018answersQ1.pdf"));
    }

    @Test
    public void listOfBusinessWholeDayPdf() {
        ListOfBussiness screen = open(ListOfBussiness.class, "09/01/2018");
        File cached = new File("/sdcard/.braveRex/.lob/09-01-2018LOBfullPDF.pdf");
        cached.delete();
        // getPdf fetches the whole day's document into its own cache file.
        screen.findViewById(R.id.getPdf).performClick();
        opensPdf(screen, cached);
    }

    @Test
    public void listOfBusinessSearchNarrowsTheDay() {
        ListOfBussiness screen = open(ListOfBussiness.class, "09/01/2018");
        listed(screen, 2);
        // The search narrows the already loaded list straight away, so the count is read without
        // waiting.
        search(screen, "Supplementary");
        assertEquals(1, list(screen).getCount());
        assertEquals("Supplementary List of Business", text(row(list(screen), 0), R.id.tvCity));
    }

    @Test
    public void aDayWithoutSittingHasNoBusinessNorPdf() {
        ListOfBussiness screen = open(ListOfBussiness.class, "12/01/2018");
        listed(screen, 0);
        screen.findViewById(R.id.getPdf).performClick();
        // The toast is awaited because the day PDF request answers asynchronously.
        Stand.waitUntil(() -> "No House Documents Available".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void offlineTheDayIsNotFetched() {
        Stand.network(false);
        // Offline the day is not fetched: the toast is already showing, and the list never gets an
        // adapter.
        ListOfBussiness screen = open(ListOfBussiness.class, "10/01/2018");
        assertEquals("No Connection Available", ShadowToast.getTextOfLatestToast());
        assertNull(list(screen).getAdapter());
    }

    @Test
    public void withoutASittingTheScreenSaysDateNotSet() {
        // An intent with no extras means the screen has no sitting date.
        Robolectric.buildActivity(StarredQuestions.class, new Intent()).setup();
        assertTrue(ShadowToast.showedToast("Date Not Set "));
    }

    @Test
    public void starredQuestionsRowsShowDetailsAndAnswers() {
        StarredQuestions screen = open(StarredQuestions.class, "09/01/2018");
        ListView list = listed(screen, 2);
        // Idling the main looper lays out the list, so getChildAt returns the real first row,
        // whose click toggles its detail section.
        ShadowLooper.idleMainLooper();
        View first = list.getChildAt(0);
        assertEquals("Repair of the Riverbend bridge road", text(first, R.id.Subject));
        View detail = first.findViewById(R.id.QuestionsDetail);
        assertEquals(View.GONE, detail.getVisibility());
        first.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, detail.getVisibility());

        File answer = new File("/sdcard/.braveRex/.qns/09-01-2018Starred09-01-2018answersQ1.pdf");
        answer.delete();
        first.findViewById(R.id.reply).performClick();
        opensPdf(screen, answer);
        first.findViewById(R.id.reply).performClick();
        SessionHomeTest.press(cacheOffer(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("application/pdf", shadowOf(screen).getNextStartedActivity().getType());
        // Passing the expanded first row as convertView for position 1 checks that a reused view
        // comes back with its detail GONE.
        View reused = list.getAdapter().getView(1, first, list);
        assertEquals(View.GONE, reused.findViewById(R.id.QuestionsDetail).getVisibility());
    }

    @Test
    public void starredQuestionsFullPdfAndSearch() {
        StarredQuestions screen = open(StarredQuestions.class, "09/01/2018");
        listed(screen, 2);
        File full = new File("/sdcard/.braveRex/.qns/09-01-2018StarredTotalPDF.pdf");
        full.delete();
        screen.findViewById(R.id.getPdf).performClick();
        opensPdf(screen, full);
        search(screen, "water");
        assertEquals(1, list(screen).getCount());
        assertEquals("2", text(row(list(screen), 0), R.id.Questions));
    }

    @Test
    public void starredSearchKeepsToTheDay() {
        // Another day's single question is loaded first. Searching the first day for a common
        // letter still gives its own two rows, not three.
        listed(open(StarredQuestions.class, "10/01/2018"), 1);
        StarredQuestions screen = open(StarredQuestions.class, "09/01/2018");
        listed(screen, 2);
        search(screen, "e");
        assertEquals(2, list(screen).getCount());
    }

    @Test
    public void unstarredSearchWithoutAMatchEmptiesTheList() {
        UnstarredQuestions screen = open(UnstarredQuestions.class, "09/01/2018");
        listed(screen, 1);
        search(screen, "zzzz");
        // With no match, this list keeps its adapter and simply shows no rows.
        assertEquals(0, list(screen).getCount());
    }

    @Test
    public void unstarredQuestionsListAnswerAndFullPdf() {
        UnstarredQuestions screen = open(UnstarredQuestions.class, "09/01/2018");
        ListView list = listed(screen, 1);
        View first = row(list, 0);
        assertEquals("101", text(first, R.id.Questions));
        File answer = new File("/sdcard/.braveRex/.qns/09-01-2018Unstarred09-01-2018answersQ101.pdf");
        answer.delete();
        first.findViewById(R.id.reply).performClick();
        opensPdf(screen, answer);
        File full = new File("/sdcard/.braveRex/.qns/09-01-2018UnstarredTotalPDF.pdf");
        full.delete();
        screen.findViewById(R.id.getPdf).performClick();
        opensPdf(screen, full);
    }

    @Test
    public void myStarredQuestionsWithTheSupplementaryPdf() {
        MyStarredQuestions screen = open(MyStarredQuestions.class, "09/01/2018");
        ListView list = listed(screen, 1);
        View mine = row(list, 0);
        assertEquals("1", text(mine, R.id.Questions));
        // Rows of the member's own starred questions show a supplementary button. Its PDF is
        // cached and offered again through the same dialog as answers.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.supply).getVisibility());
        File supplementary = new File("/sdcard/.braveRex/.qns/09-01-2018MyStarred09-01-2018supplementaryQ1s.pdf");
        supplementary.delete();
        mine.findViewById(R.id.supply).performClick();
        opensPdf(screen, supplementary);
        mine.findViewById(R.id.supply).performClick();
        SessionHomeTest.press(cacheOffer(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(shadowOf(screen).getNextStartedActivity().getData().getPath().endsWith(supplementary.getName()));

        File answer = new File("/sdcard/.braveRex/.qns/09-01-2018MyStarred09-01-2018answersQ1.pdf");
        answer.delete();
        mine.findViewById(R.id.reply).performClick();
        opensPdf(screen, answer);
    }

    @Test
    public void myUnstarredQuestionsListAndAnswer() {
        MyUnstarredQuestions screen = open(MyUnstarredQuestions.class, "09/01/2018");
        ListView list = listed(screen, 1);
        View mine = row(list, 0);
        assertEquals("Primary health centres in Riverbend", text(mine, R.id.Subject));
        // On the member's unstarred questions the supplementary button stays INVISIBLE.
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.supply).getVisibility());
        File answer = new File("/sdcard/.braveRex/.qns/09-01-2018MyUnstarred09-01-2018answersQ101.pdf");
        answer.delete();
        mine.findViewById(R.id.reply).performClick();
        opensPdf(screen, answer);
    }

    @Test
    public void myHouseProceedingsOpenTheirPages() {
        // A date in month 03, so open() passes session 2.
        MyHouseProceedingsNew screen = open(MyHouseProceedingsNew.class, "05/03/2018");
        ListView list = listed(screen, 1);
        assertEquals("Page No: 4 | Discussion on the Budget", text(row(list, 0), R.id.tvCity));
        list.performItemClick(null, 0, 0);
        Intent pages = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyHouseProceeding.class.getName(), pages.getComponent().getClassName());
        // The tapped entry passes its pages in the Pages extra, and its two pages become two pager
        // pages below.
        assertEquals(2, pages.getStringArrayListExtra("Pages").size());

        MyHouseProceeding proceeding = Robolectric.buildActivity(MyHouseProceeding.class, pages).setup().get();
        assertEquals("Page No: 4 | Discussion on the Budget", ((TextView) proceeding.findViewById(R.id.listname)).getText().toString());
        assertEquals(2, ((ViewPager) proceeding.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void myHouseProceedingsSearch() {
        MyHouseProceedingsNew screen = open(MyHouseProceedingsNew.class, "09/01/2018");
        listed(screen, 1);
        search(screen, "Question");
        assertEquals("Page No: 12 | Question Hour", text(row(list(screen), 0), R.id.tvCity));
    }

    @Test
    public void myHouseProceedingsOpenedOfflineAreListedOnRefreshOnline() {
        Stand.network(false);
        MyHouseProceedingsNew screen = open(MyHouseProceedingsNew.class, "09/01/2018");
        Stand.network(true);
        // After reconnecting, the refresh menu item loads the day that the offline start left
        // empty.
        screen.onMenuItemSelected(0, new RoboMenuItem(R.id.action_settings));
        listed(screen, 1);
        search(screen, "zzzz");
        // After the unmatched search, this screen's list has no adapter at all, unlike the
        // unstarred list, which keeps one with no rows.
        assertNull(list(screen).getAdapter());
    }

    @Test
    public void speakerSeesTheEntryPassStatusOfTheDay() {
        // Signing in as member 101 with the Speaker role replaces the member set up before the
        // test.
        Stand.signedIn("101", "Speaker");
        StatusentrypassActivity screen = open(StatusentrypassActivity.class, "09/01/2018");
        ListView list = listed(screen, 2);
        View gallery = row(list, 0);
        assertEquals("Visitors' Gallery", text(gallery, R.id.passcategory));
        assertEquals("40", text(gallery, R.id.totalrequest));
        assertEquals("30", text(gallery, R.id.verifiedanswer));
        assertEquals("Entry Pass Updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void entryPassWithTheServiceDownSaysSoAndStopsWaiting() {
        Stand.signedIn("101", "Speaker");
        // The service is off only here, and finally turns it back on, so a failed assertion cannot
        // leave it off for later tests.
        Stand.service(false);
        try {
            StatusentrypassActivity screen = open(StatusentrypassActivity.class, "09/01/2018");
            Stand.waitUntil(() -> "Entry Pass Update Failed".equals(ShadowToast.getTextOfLatestToast()));
            // After the failure the progress bar must be hidden as well.
            assertEquals(View.GONE, screen.findViewById(R.id.progressbar_view).getVisibility());
        } finally {
            Stand.service(true);
        }
    }

    @Test
    public void speakerSeesTheQuestionsAndNoticesReport() {
        Stand.signedIn("101", "Speaker");
        QuestionNoticesActivity screen = open(QuestionNoticesActivity.class, "09/01/2018");
        ListView list = listed(screen, 3);
        View starred = row(list, 0);
        assertEquals("Starred Questions", text(starred, R.id.passcategory));
        assertEquals("10", text(starred, R.id.totalrequest));
    }
}
