/*
 * Exercises the contact screens a member reaches from SessionPage's drawer and from the grievance
 * home. These are generic groups with call and mail buttons, constituency panchayats whose ticked
 * contacts are sent an SMS, and constituency officer groups. Setup signs in member 102 and writes
 * a constituency name and code into the stored member record before any screen is built. The
 * public static helpers open whatever activity an intent names, wait for list rows and read row
 * text. A test is then a chain of taps from one screen to the next, with each asynchronous load
 * awaited through Stand.waitUntil.
 */
package braverex.sbl.braverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import braverex.sbl.braverex.common.PrefStore;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.model.MemberInfo;

/** Contacts: generic groups, my constituency's people, the grievance offices. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /** Member 102 signed in, with the constituency Login keeps for him. */
    @Before
    public void member() {
        Stand.network(true);
        Stand.signedIn("102", "Member Legislative Assembly");
        // Clearing the static memberInfoDbAdater field drops any instance kept from an earlier
        // test before a new adapter is made.
        ReflectionHelpers.setStaticField(MemberInfoDbAdater.class, "memberInfoDbAdater", null);
        MemberInfoDbAdater db = new MemberInfoDbAdater(RuntimeEnvironment.getApplication());
        // The record stored at sign-in is read, changed and written back through
        // addNewMemberDetailsInDB.
        MemberInfo m = db.getMember();
        m.setConstituencyName("Riverbend");
        m.setConstutuencyCode("12");
        db.addNewMemberDetailsInDB(m);
    }

    /** Taps a row of SessionPage's drawer (the header is row 0). */
    public static SessionPage drawer(int position) {
        SessionPage page = Robolectric.setupActivity(SessionPage.class);
        ((ListView) page.findViewById(R.id.list_slidermenu)).performItemClick(null, position, position);
        return page;
    }

    /** The grievance home, for a member whose number is already verified. */
    public static Activity grievanceHome() {
        // With registered set to true, drawer row 19 starts the grievance home without a
        // verification step.
        new PrefStore(RuntimeEnvironment.getApplication()).setBooleanValue("registered", true);
        return open(shadowOf(drawer(19)).getNextStartedActivity());
    }

    public static Activity open(Intent intent) {
        try {
            // The target class comes from the intent's component name, so callers need not know
            // which screen a tap starts. A name that is not a class turns into an
            // IllegalStateException.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ListView list(Activity screen, int rows) {
        ListView list = (ListView) screen.findViewById(R.id.contacts);
        // Waits for an adapter with exactly rows entries; zero passes as soon as any adapter is
        // set.
        Stand.waitUntil(() -> list.getAdapter() != null && list.getCount() == rows);
        return list;
    }

    public static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps a list row and opens the screen it starts. */
    public static Activity tap(Activity screen, ListView list, int i) {
        // A built row view is passed as the clicked view, and the index serves as both position
        // and id.
        list.performItemClick(row(list, i), i, i);
        return open(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void genericGroupsTheirContactsCallAndMail() {
        // Drawer row 15 starts the generic groups list.
        Activity groups = open(shadowOf(drawer(15)).getNextStartedActivity());
        ListView list = list(groups, 2);
        assertEquals("Deputy Commissioners", text(row(list, 0), R.id.tvCity));
        Activity contacts = tap(groups, list, 0);
        View anil = row(list(contacts, 2), 0);
        assertEquals("Anil Sharma", text(anil, R.id.tvCity));
        // Each button starts one intent, and each check consumes it, so the mail check reads the
        // mail intent rather than the dial one.
        anil.findViewById(R.id.dialer).performClick();
        assertEquals("tel:+919810000011", shadowOf(contacts).getNextStartedActivity().getDataString());
        anil.findViewById(R.id.mail).performClick();
        // getSchemeSpecificPart drops the mailto: scheme, leaving only the address.
        assertEquals("anil@state.example", shadowOf(contacts).getNextStartedActivity().getData().getSchemeSpecificPart());
    }

    @Test
    public void myConstituencyPanchayatsTickedContactsAndMessage() {
        // Drawer row 20 starts the constituency panchayat list.
        Activity panchayats = open(shadowOf(drawer(20)).getNextStartedActivity());
        ListView list = list(panchayats, 2);
        assertEquals("Riverbend North", text(row(list, 0), R.id.tvCity));
        MyContactConstituencyListShowing contacts = (MyContactConstituencyListShowing) tap(panchayats, list, 0);
        View mohan = row(list(contacts, 2), 0);
        assertEquals("User Name :Mohan Lal", text(mohan, R.id.gr_posted_to));
        // Ticking a contact makes the floating button visible, and its click starts the messaging
        // screen.
        mohan.findViewById(R.id.chck_delete).performClick();
        assertEquals(View.VISIBLE, contacts.fabButton.getVisibility());
        contacts.fabButton.performClick();
        Activity messaging = open(shadowOf(contacts).getNextStartedActivity());
        ((EditText) messaging.findViewById(R.id.msg)).setText("Meeting at noon");
        messaging.findViewById(R.id.send).performClick();
        Intent sms = shadowOf(messaging).getNextStartedActivity();
        // The SMS intent carries the number in its smsto: URI and the typed text in the sms_body
        // extra.
        assertEquals("smsto:9820000001", sms.getDataString());
        assertEquals("Meeting at noon", sms.getStringExtra("sms_body"));
    }

    @Test
    public void sendAfterTheNetworkDropsSaysNoConnectionAndOpensNothing() {
        Activity panchayats = open(shadowOf(drawer(20)).getNextStartedActivity());
        MyContactConstituencyListShowing contacts = (MyContactConstituencyListShowing) tap(panchayats, list(panchayats, 2), 0);
        row(list(contacts, 2), 0).findViewById(R.id.chck_delete).performClick();
        // The network goes down after the tick, so it is the button's own connection check that
        // must stop the messaging screen.
        Stand.network(false);
        contacts.fabButton.performClick();
        assertEquals(" No Connection Available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(contacts).getNextStartedActivity());
    }

    @Test
    public void constituencySpecificGroupsAndTheirOfficers() {
        Activity home = grievanceHome();
        // Menu item 3 of the grievance home starts the constituency-specific group list.
        shadowOf(home).clickMenuItem(3);
        Activity groups = open(shadowOf(home).getNextStartedActivity());
        ListView list = list(groups, 2);
        assertEquals("Riverbend Block Officials", text(row(list, 0), R.id.tvCity));
        Activity officers = tap(groups, list, 0);
        assertEquals("Vikram Singh", text(row(list(officers, 2), 1), R.id.tvCity));
        assertEquals(View.GONE, officers.findViewById(R.id.forwardIB).getVisibility());
    }

    @Test
    public void offlineListsSayNoConnection() {
        Stand.network(false);
        // Rows 15 and 20 open the two list screens. The reset before each makes the asserted toast
        // that screen's own, and neither list gets any rows.
        for (int position : new int[]{15, 20}) {
            ShadowToast.reset();
            Activity screen = open(shadowOf(drawer(position)).getNextStartedActivity());
            assertEquals("No Connection Available", ShadowToast.getTextOfLatestToast());
            assertEquals(0, ((ListView) screen.findViewById(R.id.contacts)).getCount());
        }
    }
}
