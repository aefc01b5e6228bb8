/*
 * Exercises JSONParser and JsonPost through the screens that use them, against the service that
 * Stand starts. The notice board's fetch is stored in NoticeDBAdapter's table and shown, and the
 * settings menu item refetches and replaces both. The starred-questions screen posts its sitting
 * and lists the answer. A stopped service or a non-JSON answer leaves the screen working with what
 * it already had. Tests that stop the service restart it in a finally block, so later tests still
 * find it running.
 */
package braverex.sbl.braverex.RestfulService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import braverex.sbl.braverex.AppConst;
import braverex.sbl.braverex.Notification;
import braverex.sbl.braverex.R;
import braverex.sbl.braverex.Stand;
import braverex.sbl.braverex.StarredQuestions;
import braverex.sbl.braverex.database.NoticeDBAdapter;
import braverex.sbl.braverex.model.QuestionsInfo;

/** JSONParser's and JsonPost's rules, through the screens that call them. */
@RunWith(RobolectricTestRunner.class)
public class ServiceLayerTest {

    /**
     * Runs before every test, so each screen the tests build sees a connected network and member
     * 102 signed in as an MLA.
     */
    @Before
    public void signedIn() {
        Stand.network(true);
        Stand.signedIn("102", "Member Legislative Assembly");
    }

    /**
     * The bar is hidden once a fetch ends, whether it succeeded or failed, so the waits below use
     * its visibility as the signal that the background work is done.
     */
    private static View progress(Activity screen) {
        return screen.findViewById(R.id.progressbar_view);
    }

    private static Notification noticeBoard() {
        Notification screen = Robolectric.setupActivity(Notification.class);
        // Waiting on the count alone could return while the fetch is still finishing. Also
        // requiring the bar to be hidden means both notices are shown and the work has ended.
        Stand.waitUntil(() -> screen.listView.getCount() == 2 && progress(screen).getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void listIsStoredShownAndReplacedByARefresh() throws Exception {
        Notification screen = noticeBoard();
        // The fetch stores its rows as well as showing them: the table holds the same two notices
        // as the list.
        assertEquals(2, new NoticeDBAdapter(screen).getNotice().size());

        // Clearing the adapter first lets the wait below detect the refresh, since only the
        // refreshed fetch can set a new adapter.
        screen.listView.setAdapter(null);
        shadowOf(screen).clickMenuItem(R.id.action_settings);
        Stand.waitUntil(() -> screen.listView.getAdapter() != null);
        assertEquals(2, screen.listView.getCount());
        // Still 2 after the refresh, so the stored notices are replaced rather than added to.
        assertEquals(2, new NoticeDBAdapter(screen).getNotice().size());
    }

    @Test
    public void postSendsTheScreensBody() {
        // The screen takes its sitting from these extras. For this sitting the service answers
        // with the two questions numbered 1 and 2, in that order.
        Intent sitting = new Intent().putExtra("Setlected_date", "09/01/2018").putExtra("datepass", "09/01/2018")
                .putExtra("assembly", " HP Assembly : 13  Session : 1");
        StarredQuestions screen = Robolectric.buildActivity(StarredQuestions.class, sitting).setup().get();
        ListView list = screen.listView;
        Stand.waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getCount());
        assertEquals("1", ((QuestionsInfo) list.getItemAtPosition(0)).getQuestionNumber());
        assertEquals("2", ((QuestionsInfo) list.getItemAtPosition(1)).getQuestionNumber());
    }

    @Test
    public void serviceDownLeavesTheScreenUsable() {
        // With the service stopped, the notice fetch fails. The screen must still end its loading
        // state and accept a refresh.
        Stand.service(false);
        try {
            Notification screen = Robolectric.setupActivity(Notification.class);
            Stand.waitUntil(() -> progress(screen).getVisibility() == View.GONE);
            // No rows, yet the bar is hidden, so a failed fetch still ends loading. The refresh
            // click afterwards must not throw.
            assertEquals(0, screen.listView.getCount());
            shadowOf(screen).clickMenuItem(R.id.action_settings);
        } finally {
            // Restarting in finally keeps the service up for the following tests even when an
            // assertion above fails.
            Stand.service(true);
        }
    }

    @Test
    public void malformedAnswerKeepsWhatIsShown() throws Exception {
        Notification screen = noticeBoard();
        LinearLayout bar = (LinearLayout) progress(screen);
        bar.setVisibility(View.VISIBLE);
        // Points the parser at a PDF instead of JSON. The two notices already shown and the two
        // stored must both survive the failed parse.
        new JSONParser().getBillsDataAndSetInListNotices(screen, AppConst.url_host + "/FileStructure/Notices/2018/summons.pdf", bar);
        Stand.waitUntil(() -> bar.getVisibility() == View.GONE);
        assertEquals(2, screen.listView.getCount());
        assertEquals(2, new NoticeDBAdapter(screen).getNotice().size());
    }
}
