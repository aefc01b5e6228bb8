/*
 * Drives the budget browser, the cached-document deletion screen and the about screen by tapping
 * rows of SessionPage's drawer, then checks the version check and APK download at start. The
 * drawer() helper builds the home activity, clicks one drawer row and returns the intent that
 * click started. Each test hands that intent to Robolectric.buildActivity, so the next screen
 * opens with the same extras it would get in the app. Asynchronous loads are awaited with
 * Stand.waitUntil on adapter counts, started activities or file state before anything is asserted.
 * The update test edits a shared row of ServiceStub's static data and puts the old value back in
 * finally, so later tests see it unchanged.
 */
package braverex.sbl.braverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import braverex.sbl.braverex.budget.FolderAndDocInfo;
import braverex.sbl.braverex.common.AppUpdater;

/** Budget, Delete Documents and About from the home screen's drawer (member 102), and the update check at start. */
@RunWith(RobolectricTestRunner.class)
public class BudgetDeletionUpdateTest {

    @Before
    public void signedIn() {
        Stand.network(true);
        Stand.signedIn("102", "Member Legislative Assembly");
    }

    private static Intent drawer(int position) {
        // setup() takes the activity through create, start and resume, so the drawer list exists
        // and can take the click.
        SessionPage home = Robolectric.buildActivity(SessionPage.class).setup().get();
        ((ListView) home.findViewById(R.id.list_slidermenu)).performItemClick(null, position, position);
        // getNextStartedActivity consumes the intent, so a call returns only what this click
        // started, or null if the row started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The budget screen's items once its level is loaded, by name. */
    private static String items(GridView grid, int count) {
        // Both an adapter and the exact count are required because each level loads
        // asynchronously. The previous level's adapter, with a different count, does not satisfy
        // the wait. Names end with a semicolon each, so three folders give "a;b;c;" and zero items
        // give no text at all.
        Stand.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == count);
        StringBuilder names = new StringBuilder();
        // Every item is cast to FolderAndDocInfo, so this helper only fits grids whose adapter
        // holds that type.
        for (int i = 0; i < count; i++) names.append(((FolderAndDocInfo) grid.getAdapter().getItem(i)).getFileName()).append(';');
        return names.toString();
    }

    @Test
    public void budgetFoldersDocumentsAndPdf() {
        // Emptying the budget cache first means the tap on a document must download it, and the
        // file check further down then shows that download rather than a leftover.
        File[] kept = new File("/sdcard/.braveRex/.budget").listFiles();
        if (kept != null) for (File file : kept) file.delete();
        // Drawer row 13 starts BudgetActivity.
        BudgetActivity budget = Robolectric.buildActivity(BudgetActivity.class, drawer(13)).setup().get();
        GridView grid = (GridView) budget.findViewById(R.id.budgetgrid);
        assertEquals("2018-19;2017-18;2019-20;", items(grid, 3));
        // Tapping a folder replaces the grid's contents with its documents inside the same
        // activity, so the same grid is read again.
        grid.performItemClick(null, 0, 0);
        assertEquals("Budget Speech.pdf;Demands for Grants.pdf;", items(grid, 2));

        grid.performItemClick(null, 1, 1);
        // peek does not consume the intent, so the get on the next line still returns the viewer
        // intent.
        Stand.waitUntil(() -> shadowOf(budget).peekNextStartedActivity() != null);
        Intent view = shadowOf(budget).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
        // The cache name joins a prefix, the folder and the document name with its space still
        // percent-encoded, so any change to that encoding changes this path.
        assertTrue(new File("/sdcard/.braveRex/.budget/GetBudgetFile2018-19Demands%20for%20Grants.pdf").isFile());

        // Back on a document level returns the grid to the folder level instead of finishing the
        // activity, and the three folders load again.
        budget.onBackPressed();
        assertEquals("2018-19;2017-18;2019-20;", items(grid, 3));
    }

    @Test
    public void emptyBudgetFolderListsNothing() {
        BudgetActivity budget = Robolectric.buildActivity(BudgetActivity.class, drawer(13)).setup().get();
        GridView grid = (GridView) budget.findViewById(R.id.budgetgrid);
        // Waiting for the folder level first keeps the click at position 2 from landing on an
        // adapter that hasn't loaded.
        items(grid, 3);
        grid.performItemClick(null, 2, 2);
        assertEquals("", items(grid, 0));
        // An empty level also drops the grid to a single column.
        assertEquals(1, grid.getNumColumns());
    }

    @Test
    public void deletionOffersTheKeptDocumentsAndDeletesThem() throws Exception {
        // mkdirs is needed on a clean storage; the file gives the deletion screen a Salary folder
        // to offer.
        File slip = new File("/sdcard/.braveRex/.Salary/kept.pdf");
        slip.getParentFile().mkdirs();
        slip.createNewFile();
        Deletion deletion = Robolectric.buildActivity(Deletion.class, drawer(16)).setup().get();
        ListView folders = (ListView) deletion.findViewById(R.id.cachedfolders);
        // Rows are matched on their leading text only, since the rest of the row text is not fixed
        // by this test.
        int row = rowOf(folders.getAdapter(), "Salary (");
        folders.performItemClick(null, row, row);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete all Salary?", shadowOf(ask).getTitle().toString());
        // Deletion runs asynchronously; waiting for the file to vanish keeps the toast and list
        // checks from running early.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Stand.waitUntil(() -> !slip.exists());
        assertEquals("Documents have been Deleted.", ShadowToast.getTextOfLatestToast());
        // -1 from rowOf means the refreshed list no longer has a Salary row.
        assertEquals(-1, rowOf(folders.getAdapter(), "Salary ("));
    }

    private static int rowOf(ListAdapter rows, String start) {
        // A linear scan over each item's toString that returns the first index whose text starts
        // with the prefix, or -1 when none does, including on an empty adapter.
        for (int i = 0; i < rows.getCount(); i++) if (rows.getItem(i).toString().startsWith(start)) return i;
        return -1;
    }

    @Test
    public void aboutOpensFromTheDrawer() {
        eVidhanAbout about = Robolectric.buildActivity(eVidhanAbout.class, drawer(17)).setup().get();
        assertEquals("Home|About", about.getActionBar().getTitle().toString());
        // The first child of the content frame is the layout root, and its first child must be the
        // text view showing the app name.
        ViewGroup page = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(about.getString(R.string.app_name), ((TextView) page.getChildAt(0)).getText().toString());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> latestMemberApp() throws Exception {
        // The class is looked up by name at run time, and setAccessible opens its private static
        // db field. A rename of either therefore fails only when this test runs.
        Field db = Class.forName("ServiceStub").getDeclaredField("db");
        db.setAccessible(true);
        // db maps table names to lists of rows. The first app_versions row is returned as the same
        // map object, so writes to it change what the app reads afterwards.
        return ((Map<String, List<Map<String, Object>>>) db.get(null)).get("app_versions").get(0);
    }

    @Test
    public void newerVersionOnTheServiceIsDownloadedAtStart() throws Exception {
        // Baseline: with the row unchanged verifyLatest must return false, which shows that the
        // download below comes from the raised Build value.
        assertFalse(AppUpdater.verifyLatest(RuntimeEnvironment.getApplication()));

        Map<String, Object> latest = latestMemberApp();
        // put returns the previous Build value, kept so finally can restore it; otherwise later
        // tests would see build 2.
        Object build = latest.put("Build", "2");
        try {
            Login login = Robolectric.buildActivity(Login.class).setup().get();
            DownloadManager downloads = (DownloadManager) login.getSystemService(Login.DOWNLOAD_SERVICE);
            // Setting up Login starts the check, and the download is queued asynchronously, so the
            // test waits for a first request before reading its URI.
            Stand.waitUntil(() -> shadowOf(downloads).getRequestCount() > 0);
            assertEquals(AppConst.APK_DOWNLOAD_PATH, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        } finally {
            latest.put("Build", build);
        }
    }
}
