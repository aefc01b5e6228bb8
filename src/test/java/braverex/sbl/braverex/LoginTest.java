/*
 * Drives the Login activity under Robolectric the way a user would, then checks which screen
 * follows and what is left in the member store and preferences. Every test first runs online(),
 * which requires a positive Stand.PORT and switches Stand's network on. typeMobile builds a fresh
 * Login, types a number and taps sign-in once. signIn carries on from there: it waits for the OTP
 * field to show, types the OTP that Stand reports for the member code, taps sign-in again, waits
 * for Login to finish and returns the intent it started.
 */
package braverex.sbl.braverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowToast;

import braverex.sbl.braverex.common.PrefStore;
import braverex.sbl.braverex.database.MemberInfoDbAdater;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void online() {
        // A zero or negative port fails every test here at setup.
        assertTrue(Stand.PORT > 0);
        Stand.network(true);
    }

    private Login typeMobile(String mobile) {
        // setup() takes the activity through create, start and resume, so its views can be found
        // and clicked.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile)).setText(mobile);
        login.findViewById(R.id.signin).performClick();
        return login;
    }

    private Intent signIn(String mobile, String memberCode) {
        Login login = typeMobile(mobile);
        EditText otp = (EditText) login.findViewById(R.id.otp);
        // The OTP field becomes visible only after the first click has been answered, so typing
        // before this wait would go nowhere useful.
        Stand.waitUntil(() -> otp.getVisibility() == View.VISIBLE);
        otp.setText(Stand.lastOtp(memberCode));
        login.findViewById(R.id.signin).performClick();
        // Login finishing is the sign of a successful sign-in; getNextStartedActivity then hands
        // back, and removes, the intent Login started.
        Stand.waitUntil(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void memberReachesSessionPageWithNameInDrawer() {
        Intent home = signIn("9800000002", "102");
        assertEquals(SessionPage.class.getName(), home.getComponent().getClassName());

        // The intent Login started is reused to build SessionPage, so the page gets the same
        // extras a real launch would.
        SessionPage page = Robolectric.buildActivity(SessionPage.class, home).setup().get();
        ListView drawer = (ListView) page.findViewById(R.id.list_slidermenu);
        // Position 0 of the drawer's adapter is the header row that carries the member's name.
        View header = drawer.getAdapter().getView(0, null, drawer);
        assertEquals("Ravi Kumar", ((TextView) header.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void speakerReachesSpeakerSessionpage() {
        Intent home = signIn("9800000001", "101");
        assertEquals(SpeakerSessionpage.class.getName(), home.getComponent().getClassName());
        assertEquals("Speaker", new MemberInfoDbAdater(Robolectric.setupActivity(SpeakerSessionpage.class)).getMember().getDesignation());
    }

    @Test
    public void unknownMobileIsRefusedAndNothingIsStored() {
        Login login = typeMobile("9999999999");
        // A refused number shows only a toast; the activity stays open, as the next asserts check.
        Stand.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("This mobile number is not registered", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A null member code and a false isloggedin flag (false is also the default) mean nothing
        // was stored for the refused number.
        assertNull(new MemberInfoDbAdater(login).getMember().getMemberCode());
        assertFalse(new PrefStore(login).getBooleanValue("isloggedin", false));
    }

    @Test
    public void wrongOtpIsRefused() {
        Login login = typeMobile("9800000003");
        EditText otp = (EditText) login.findViewById(R.id.otp);
        Stand.waitUntil(() -> otp.getVisibility() == View.VISIBLE);
        otp.setText("not-the-otp");
        // Clearing earlier toasts makes the wait below match only a toast raised by the second
        // click.
        ShadowToast.reset();
        login.findViewById(R.id.signin).performClick();
        Stand.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertFalse(login.isFinishing());
        assertNull(new MemberInfoDbAdater(login).getMember().getMemberCode());
    }

    @Test
    public void signedInMemberSkipsLogin() {
        // With a member already signed in, Login finishes during setup and starts SessionPage
        // without showing any form.
        Stand.signedIn("103", "Member Legislative Assembly");
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        assertTrue(login.isFinishing());
        assertEquals(SessionPage.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
