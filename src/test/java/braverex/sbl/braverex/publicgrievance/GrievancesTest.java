/*
 * Drives the public grievance screens under Robolectric: activation by OTP from the drawer, the
 * new, in-progress and forwarded lists, forwarding to an officer, and the details pager. It reuses
 * ContactsTest's member setup and its helpers for opening screens, reading text, tapping and
 * reading rows. activate answers the drawer's confirm dialog and then the OTP dialog. grievances
 * opens the home screen or a list from its menu and waits for the RecyclerView's adapter. recycler
 * forces a measure and layout so rows exist as children, and rows reads their grievance numbers.
 * Tests that switch the service or the network off switch it back on in finally.
 */
package braverex.sbl.braverex.publicgrievance;

import static braverex.sbl.braverex.ContactsTest.drawer;
import static braverex.sbl.braverex.ContactsTest.grievanceHome;
import static braverex.sbl.braverex.ContactsTest.list;
import static braverex.sbl.braverex.ContactsTest.open;
import static braverex.sbl.braverex.ContactsTest.row;
import static braverex.sbl.braverex.ContactsTest.tap;
import static braverex.sbl.braverex.ContactsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import braverex.sbl.braverex.ContactsTest;
import braverex.sbl.braverex.R;
import braverex.sbl.braverex.SessionPage;
import braverex.sbl.braverex.Stand;
import braverex.sbl.braverex.common.PrefStore;

/** Public grievances: activation by OTP, the new grievances and their forward, the in-progress and forwarded lists, a grievance's details. */
@RunWith(RobolectricTestRunner.class)
public class GrievancesTest {

    @Before
    public void member() {
        // Uses the same signed-in member and session that ContactsTest sets up.
        new ContactsTest().member();
    }

    /** The drawer's Public Grievances, "Yes", then the OTP typed into the dialog that follows. */
    private static SessionPage activate(String otp) {
        // Drawer item 19 asks whether to activate public grievances; its positive button leads to
        // the OTP dialog.
        SessionPage page = drawer(19);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until a different alert dialog is showing, the one whose view is the OTP field.
        Stand.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != ask);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(otp == null ? Stand.lastOtp("102") : otp);
        // Toasts are reset first so that the wait below ends on the toast answering this OTP.
        ShadowToast.reset();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Stand.waitUntil(() -> ShadowToast.getLatestToast() != null);
        return page;
    }

    /** The grievance home's list of new grievances (0), or a list of its options menu, once its first page is shown. */
    private static Activity grievances(int menuItem) {
        Activity home = grievanceHome();
        // With 0 the home screen itself is the list; any other value is a menu item id whose
        // started activity is built and used.
        if (menuItem > 0)
            shadowOf(home).clickMenuItem(menuItem);
        Activity screen = menuItem > 0 ? open(shadowOf(home).getNextStartedActivity()) : home;
        Stand.waitUntil(() -> recycler(screen).getAdapter() != null);
        return screen;
    }

    private static RecyclerView recycler(Activity screen) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.my_recycler_view);
        // Measuring with zero specs and laying out at 480 by 4000 makes the RecyclerView bind and
        // attach its rows without a window, and the tall height leaves room for every row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The grievance numbers shown, footer left out. */
    private static String rows(Activity screen) {
        // Waits until no layout is pending so the children match the adapter's current data.
        Stand.waitUntil(() -> !recycler(screen).isLayoutRequested());
        RecyclerView list = recycler(screen);
        StringBuilder codes = new StringBuilder();
        // Children without R.id.applicationNumberTV, such as the footer, are skipped; each number
        // is followed by a semicolon.
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i).findViewById(R.id.applicationNumberTV) != null)
                codes.append(text(list.getChildAt(i), R.id.applicationNumberTV)).append(';');
        return codes.toString();
    }

    /** The details page the pager shows. */
    private static View shown(ViewPager pager) {
        // The pager keeps neighbouring pages as children, so the shown one is found by its
        // counter; for current item 1 that is the child whose count starts with "2/". The loop
        // ends only on a match.
        for (int i = 0; ; i++)
            if (text(pager.getChildAt(i), R.id.count).startsWith(pager.getCurrentItem() + 1 + "/"))
                return pager.getChildAt(i);
    }

    @Test
    public void activationByOtpOpensTheGrievanceHome() {
        SessionPage page = activate(null);
        // A verified OTP finishes the session page and starts the new-grievances screen.
        Stand.waitUntil(page::isFinishing);
        assertEquals("Your number has been verified", ShadowToast.getTextOfLatestToast());
        assertTrue(new PrefStore(page).getBooleanValue("registered", false));
        assertEquals(NewGrievancesActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyOrWrongOtpIsRefused() {
        SessionPage page = activate("");
        assertEquals("Please enter the OTP", ShadowToast.getTextOfLatestToast());
        // A wrong code must leave the page open, start nothing and keep the registered flag false.
        page = activate("000000x");
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(new PrefStore(page).getBooleanValue("registered", false));
    }

    @Test
    public void twoNewGrievancesForwardedToAnOfficerLeaveTheNewList() {
        Activity home = grievances(0);
        assertEquals("New Grievances(Riverbend-12)", text(home.getWindow().getDecorView(), R.id.listname));
        assertEquals("Grievance No . GRV/2018/6;Grievance No . GRV/2018/7;Grievance No . GRV/2018/8;", rows(home));
        // Ticks the first and third rows, grievances 6 and 8.
        recycler(home).getChildAt(0).findViewById(R.id.selectionIV).performClick();
        recycler(home).getChildAt(2).findViewById(R.id.selectionIV).performClick();
        home.findViewById(R.id.forward).performClick();
        Activity groups = open(shadowOf(home).getNextStartedActivity());
        Activity officers = tap(groups, list(groups, 2), 0);
        officers.findViewById(R.id.forwardIB).performClick();
        // Forward with no officer ticked is refused with a toast.
        assertEquals("Please select a Contact to forward", ShadowToast.getTextOfLatestToast());
        try {
            row(list(officers, 2), 1).findViewById(R.id.selectionIV).performClick();
            Stand.service(false); // the wait dialog closes when the service is down
            officers.findViewById(R.id.forwardIB).performClick();
            Dialog wait = ShadowDialog.getLatestDialog();
            // With the service down, forwarding fails and its wait dialog must close rather than
            // stay on screen.
            Stand.waitUntil(() -> !wait.isShowing());
            Stand.service(true);
            officers.findViewById(R.id.forwardIB).performClick();
            Stand.waitUntil(officers::isFinishing);
            assertEquals("Grievances forwarded successfully", ShadowToast.getTextOfLatestToast());
            // Results are passed up by hand from officers to groups to home, since each finishing
            // screen only sets a result.
            shadowOf(groups).receiveResult(officers.getIntent(), shadowOf(officers).getResultCode(), shadowOf(officers).getResultIntent());
            assertTrue(groups.isFinishing());
            shadowOf(home).receiveResult(groups.getIntent(), shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
            // After the result the home list reloads, and only grievance 7, the one left unticked,
            // remains.
            Stand.waitUntil(() -> recycler(home).getAdapter() != null && rows(home).equals("Grievance No . GRV/2018/7;"));
            shadowOf(home).clickMenuItem(2);
            Activity forwarded = open(shadowOf(home).getNextStartedActivity());
            Stand.waitUntil(() -> recycler(forwarded).getAdapter() != null);
            // The forwarded list must now hold 6 and 8 next to the 3 it held before.
            assertEquals("Grievance No . GRV/2018/3;Grievance No . GRV/2018/6;Grievance No . GRV/2018/8;", rows(forwarded));
        } finally {
            // Whatever state the try left, the service ends switched on.
            Stand.service(false);
            Stand.service(true);
        }
    }

    @Test
    public void forwardWithNoGrievanceTickedAsksForOne() {
        Activity home = grievances(0);
        home.findViewById(R.id.forward).performClick();
        assertEquals("Please select a Grievance to forward", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void inProgressListSearchAndSwipeRefresh() throws InterruptedException {
        Activity screen = grievances(1);
        assertEquals("In-Progress Grievances(Riverbend-12)", text(screen.getWindow().getDecorView(), R.id.listname));
        assertEquals("Total Grievances : 2", text(screen.getWindow().getDecorView(), R.id.count));
        assertEquals("Grievance No . GRV/2018/1;Grievance No . GRV/2018/2;", rows(screen));

        SearchView search = (SearchView) shadowOf(screen).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // Submitting the query must narrow the list to grievance 2, the one matching the text.
        search.setQuery("street lights", true);
        Stand.waitUntil(() -> rows(screen).equals("Grievance No . GRV/2018/2;"));

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) screen.findViewById(R.id.swipeRefreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        recycler(screen); // the emptied list is laid out at once, as the next frame would do
        // The refresh disables swiping while it loads; once it is enabled again with rows shown,
        // the load is over.
        Stand.waitUntil(() -> swipe.isEnabled() && !rows(screen).isEmpty());
        Thread.sleep(300); // every answer in
        assertEquals("Grievance No . GRV/2018/1;Grievance No . GRV/2018/2;", rows(screen));
    }

    @Test
    public void aGrievanceOrTheFooterTakenOutOfTheInProgressListLeavesTheOtherRows() {
        Activity screen = grievances(1);
        assertEquals("Grievance No . GRV/2018/1;Grievance No . GRV/2018/2;", rows(screen));
        GrievanceRecyclerAdapter adapter = (GrievanceRecyclerAdapter) recycler(screen).getAdapter();
        // A footer is added, so removeItem must report the removed range for that one row only.
        adapter.setFooterVisibility(true, true);
        int[] removed = new int[2];
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int start, int count) {
                removed[0] = start;
                removed[1] = count;
            }
        });
        adapter.removeItem(0);
        // Removing row 0 must report start 0 and count 1.
        assertEquals("0 1", removed[0] + " " + removed[1]);
        assertEquals("Grievance No . GRV/2018/2;", rows(screen));
        // Removing the footer must leave the grievance rows untouched.
        adapter.removeFooter();
        assertEquals("Grievance No . GRV/2018/2;", rows(screen));
    }

    @Test
    public void inProgressOpenedOfflineThenSwipedOfflineAndOnline() {
        Activity home = grievances(0);
        try {
            Stand.network(false);
            shadowOf(home).clickMenuItem(1);
            Activity screen = open(shadowOf(home).getNextStartedActivity());
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) screen.findViewById(R.id.swipeRefreshLayout);
            SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener");
            // An offline refresh must not leave swiping disabled; once the network is back, a
            // second refresh must load both rows.
            refresh.onRefresh();
            assertTrue(swipe.isEnabled());
            Stand.network(true);
            refresh.onRefresh();
            Stand.waitUntil(() -> swipe.isEnabled() && rows(screen).equals("Grievance No . GRV/2018/1;Grievance No . GRV/2018/2;"));
        } finally {
            Stand.network(true);
        }
    }

    @Test
    public void detailsPagerWithPdfAndActionsTaken() {
        Activity screen = grievances(1);
        // Laying out and waiting first makes child 1 the second grievance's row.
        rows(screen);
        recycler(screen).getChildAt(1).performClick();
        Activity details = open(shadowOf(screen).getNextStartedActivity());
        ViewPager pager = (ViewPager) details.findViewById(R.id.pager);
        // Opening the second row starts the pager on item 1, page "2/2".
        assertEquals(1, pager.getCurrentItem());
        View page = shown(pager);
        assertEquals("Grievance No : GRV/2018/2", text(page, R.id.app_id));
        assertEquals("2/2", text(page, R.id.count));

        page.findViewById(R.id.pdf_button).performClick();
        // The PDF is fetched in the background before the viewer is started.
        Stand.waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent pdf = shadowOf(details).getNextStartedActivity();
        assertEquals("application/pdf", pdf.getType());

        page.findViewById(R.id.action_taken).performClick();
        // The actions-taken dialog fills its list only after the service answers.
        Stand.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.grievances_lv) != null);
        ListView actions = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.grievances_lv);
        assertEquals(1, actions.getCount());
        assertEquals("Site inspection ordered", text(actions.getAdapter().getView(0, null, actions), R.id.act_comments));

        page.findViewById(R.id.member_click).performClick(); // a short address ("NA")
        // The member's address is shown empty for this grievance.
        assertEquals("", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.user_address));
    }

    @Test
    public void forwardedListShowsTheOfficerAndNoActions() {
        Activity screen = grievances(2);
        assertEquals("Grievance No . GRV/2018/3;", rows(screen));
        View row = recycler(screen).getChildAt(0);
        assertEquals("Vikram Singh", text(row, R.id.OfficerDesigTV));
        row.performClick();
        View page = shown((ViewPager) open(shadowOf(screen).getNextStartedActivity()).findViewById(R.id.pager));
        // A forwarded grievance's details hide the actions-taken button.
        assertEquals(View.GONE, page.findViewById(R.id.action_taken).getVisibility());
    }

    @Test
    public void searchWithoutMatchesShowsAnEmptyPageAndOfflineSaysSo() {
        Activity screen = grievances(1);
        ((SearchView) shadowOf(screen).getOptionsMenu().findItem(R.id.action_search).getActionView()).setQuery("no such text", true);
        Stand.waitUntil(() -> rows(screen).isEmpty() && recycler(screen).getAdapter() != null);
        // With no match the only item left is the page whose no-more text is visible.
        assertEquals(1, recycler(screen).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, recycler(screen).getChildAt(0).findViewById(R.id.no_more_txt).getVisibility());

        // With the network off, opening the forwarded list must toast instead of loading.
        Stand.network(false);
        ShadowToast.reset();
        open(new Intent(screen, ForwardedGrievancesActivity.class));
        assertEquals("No Connection Available", ShadowToast.getTextOfLatestToast());
    }
}
