/*
 * Tests how LCSDK handles user calls made through YMUser. The Loading and home events start a
 * single XiaoMiSDK login after a delay, exit asks for confirmation, and events and exit are handed
 * to another user plugin that supports them. Time is advanced by idling the main looper for set
 * durations. The list returned by getsdkusers is changed in place, which adds or removes plugins
 * for the calls that follow.
 */
package com.ym.sdk.lc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.fendeno.GameTest;
import com.ym.sdk.plugins.YMUser;
import com.ym.sdk.utils.IUser;
import com.ym.sdk.xiaomi.XiaoMiSDK;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class LCSDKTest extends GameTest {

    /** A third-party user plugin that takes exit and events. */
    private static class ThirdParty implements IUser {
        final List<String> calls = new ArrayList<>();

        public boolean isSupportMethod(String methodName) {
            return methodName.equals("exit") || methodName.equals("SendEvent");
        }
        public void login() {}
        public void exit() { calls.add("exit"); }
        public void SendEvent(String type, String event, String value) { calls.add(event); }
        public void CountlyLevel(String name, String level) {}
        public void moreGame() {}
        public void aboutInfo() {}
    }

    /**
     * Counts exact miLogin messages, so a repeated login would show as a count above 1.
     */
    private static int logins() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MiCommplatform")) {
            count += item.msg.equals("miLogin") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void loadingEventLogsInToXiaomiOnce() {
        YMUser.getInstance().SendEvent("JiFei", "Loading", "");
        // 3900 ms is not enough and 100 ms more is, so the login runs 4 seconds after Loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertFalse(XiaoMiSDK.getInstance().isLogin);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(XiaoMiSDK.getInstance().isLogin);

        // A second Loading and a home event within 5 seconds still leave one miLogin in all.
        YMUser.getInstance().SendEvent("JiFei", "Loading", "");
        YMUser.getInstance().SendEvent("JiFei", "home", "open_home_page");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, logins());
    }

    @Test
    public void homePageLogsInAfterASecond() {
        YMUser.getInstance().SendEvent("JiFei", "home", "open_home_page");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(XiaoMiSDK.getInstance().isLogin);
    }

    @Test
    public void exitAsksToConfirm() {
        YMUser.getInstance().exit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认要退出游戏吗？", shadowOf(dialog).getMessage().toString());
        // The negative button closes the dialog and leaves the activity running. The positive
        // button finishes the activity.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        YMUser.getInstance().exit();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eventsAndExitWalkTheOtherUserPlugins() {
        List<IUser> users = YMUser.getInstance().getsdkusers();
        // A result of 0 means no other plugin was found. The second argument is an index that is
        // passed over: starting from 1, XiaoMiUser is skipped, so SendEvent gives 0. Once
        // ThirdParty sits at index 2, both lookups give 2.
        assertEquals("LCUser itself is never the one", 0, LCSDK.getExitNum("exit", 0));
        assertEquals(1, LCSDK.getExitNum("SendEvent", 0));
        assertEquals(0, LCSDK.getExitNum("SendEvent", 1));

        ThirdParty third = new ThirdParty();
        users.add(third);
        assertEquals(2, LCSDK.getExitNum("exit", 0));
        assertEquals(2, LCSDK.getExitNum("SendEvent", 1));
        // The event reaches ThirdParty and is still logged under SendEvent. Exit then goes to
        // ThirdParty, and no dialog is shown.
        YMUser.getInstance().SendEvent("type", "Loading", "v");
        assertEquals("[Loading]", third.calls.toString());
        assertTrue(logged("SendEvent", "event=Loading,value=v"));
        YMUser.getInstance().exit();
        assertEquals("[Loading, exit]", third.calls.toString());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // With every plugin after LCUser removed, events are no longer logged, login reports that
        // it is not supported, and exit falls back to the confirmation dialog.
        users.subList(1, users.size()).clear();
        ShadowLog.reset();
        YMUser.getInstance().SendEvent("type", "Loading", "v");
        assertFalse(logged("SendEvent", "event=Loading,value=v"));
        YMUser.getInstance().login();
        assertTrue(logged("YMMID", "3rd login is not supported"));
        YMUser.getInstance().exit();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
