package braverex.sbl.braverex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import braverex.sbl.braverex.common.PrefStore;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.model.MemberInfo;

/**
 * Test support: the service's stand-in (stubs/service, in the default package, so reached by
 * reflection) started once on a free port with the app pointed at it before AppConst loads; the
 * network the app sees; and waiting for the app's background work.
 */
public final class Stand {
    public static final int PORT = (Integer) call("start", 0);

    static {
        System.setProperty("service.url", "http://127.0.0.1:" + PORT + "/AndroidServiceSPBuild/AndroidService.svc");
    }

    private static Object call(String method, Object... args) {
        try {
            Class<?>[] types = new Class<?>[args.length];
            for (int i = 0; i < args.length; i++) types[i] = args[i] instanceof Integer ? int.class : String.class;
            return Class.forName("ServiceStub").getMethod(method, types).invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String lastOtp(String memberCode) {
        return (String) call("lastOtp", memberCode);
    }

    /** Stops the stand-in, or starts it again on the same port with its data reloaded. */
    public static void service(boolean up) {
        if (up) call("start", PORT);
        else call("stop");
    }

    /** The app sees its networks (Wi-Fi and mobile) connected, or none. */
    public static void network(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connected) // after none, Robolectric holds no network to reconnect
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            shadowOf(info).setConnectionStatus(connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        }
        shadowOf(cm).setActiveNetworkInfo(connected ? cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null);
    }

    /** A member of the stand-in's data is signed in, as Login leaves it. */
    public static void signedIn(String memberCode, String designation) {
        MemberInfo member = new MemberInfo();
        member.setMemberCode(memberCode);
        member.setName("Member " + memberCode);
        member.setDesignation(designation);
        member.setImageUrl("");
        new MemberInfoDbAdater(RuntimeEnvironment.getApplication()).addNewMemberDetailsInDB(member);
        new PrefStore(RuntimeEnvironment.getApplication()).setBooleanValue("isloggedin", true);
    }

    /** Runs the main looper until the condition holds, while the app's worker threads finish. */
    public static void waitUntil(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }
}
