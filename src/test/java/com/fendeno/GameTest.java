/*
 * Base class for the program's Robolectric tests. Before each test it clears the static state the
 * SDK keeps between runs, gives the phone a ready SIM and starts UnityPlayerActivity the way
 * Android would. Subclasses then drive the program and judge it through the log: messages logged
 * under the UnityPlayer tag are what the game received, and other tags carry the SDK's own log
 * lines. Helpers change the shadowed telephony and connectivity services, and they run the main
 * looper so that posted dialog and callback work finishes before a test asserts.
 */
package com.fendeno;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.wxwap.HyWxWapPay;
import com.ym.sdk.YMSDK;
import com.ym.sdk.lc.LCSDK;
import com.ym.sdk.lcjifei.ServiceControler;
import com.ym.sdk.lcsdk.Ed_Shared;
import com.ym.sdk.plugins.PayParams;
import com.ym.sdk.plugins.PluginFactory;
import com.ym.sdk.plugins.YMPay;
import com.ym.sdk.plugins.YMUser;
import com.ym.sdk.xiaomi.XiaoMiSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

/** Starts the program as Android does, from a known state: the SDK's singletons are static and outlive a test. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected UnityPlayerActivity activity;

    @Before
    public void startGame() {
        // Each listed class keeps an object in a static field named instance, and setting that
        // field to null drops the object an earlier test left behind.
        for (Class<?> singleton : new Class<?>[] {YMSDK.class, PluginFactory.class, YMPay.class, YMUser.class,
                LCSDK.class, XiaoMiSDK.class, PayParams.class}) {
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
        // Ed_Shared keeps an initialised flag and an editor in static fields, and both go back to
        // their unset values.
        ReflectionHelpers.setStaticField(Ed_Shared.class, "isInited", false);
        ReflectionHelpers.setStaticField(Ed_Shared.class, "editor", null);
        UnityPlayerActivity.UnityPlayerActivity_isjidi = 0;
        UnityPlayerActivity.jinshanpaycode = 0;
        UnityPlayerActivity.isnothei = 0;
        ServiceControler.buyEnabled = 0;
        ServiceControler.j1 = 0;
        // Fixes the answer MiCommplatform reports for a payment. SpecialGameTest.paid looks for
        // this same -18003 in the log.
        MiCommplatform.payAnswer = -18003;
        HyWxWapPay.answerPaid = false;
        // The SIM starts ready with operator 46000. A test that needs no SIM changes the state
        // afterwards, before it calls the code it checks.
        phone().setSimState(TelephonyManager.SIM_STATE_READY);
        phone().setSimOperator("46000");
        // setup() drives the activity through create, start, resume and visible, so the startup
        // work is done before any test body runs.
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /** The messages the game has received, as Object.Method(value). */
    protected static List<String> game() {
        // Only the message text is kept, in log order. The list is rebuilt on each call, so it
        // shows what has been logged since the last ShadowLog.reset().
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * The whole message must match exactly under the given tag, so partial text, or the same text
     * under another tag, gives false.
     */
    protected static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the shadow of the application's TelephonyManager, so the SIM state, operator,
     * subscriber id and cell location set here are what later reads of that service return.
     */
    protected static ShadowTelephonyManager phone() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
    }

    /**
     * A null active network info is the case NetStateManager.isOnline reads as offline.
     */
    protected static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * The looper is idled after the click so that work the button posts, such as a follow-up
     * dialog, runs before the caller checks anything.
     */
    protected static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: for work that comes back from another thread. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The wait gives up after 15 seconds, and the final assert then fails the test instead of
        // letting it return quietly.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep between idles gives the other thread time to post its result to the main
            // looper.
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** An activity of another game of this SDK: the same program under another app_name. */
    protected static Activity otherGame(String name) {
        // Robolectric constructs the activity itself, so the name goes through a static field and
        // must be set before buildActivity.
        OtherGame.name = name;
        return Robolectric.buildActivity(OtherGame.class).setup().get();
    }

    /**
     * Only the app_name string differs. Every other resource id falls through to the real
     * resources.
     */
    public static class OtherGame extends Activity {
        static String name;

        @Override
        public Resources getResources() {
            Resources resources = super.getResources();
            // Builds the new Resources from the activity's own assets, display metrics and
            // configuration, so that getString is the only change.
            return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == com.ym.sdk.R.string.app_name ? name : super.getString(id);
                }
            };
        }
    }
}
