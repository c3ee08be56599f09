/*
 * Tests the activity page that StartActive opens in a WebViewDialog, and the exchange flows its
 * links start, against a local ActivityServer. open() loads the page with a known subscriber id
 * and checks that the URL carries the id while no log line does. It then hands a link to the
 * page's WebViewClient as if the page had navigated there. The exchange helpers confirm the
 * resulting dialog and wait for the toast that the server's answer produces, since that answer
 * returns from another thread.
 */
package com.ym.sdk.lcsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.fendeno.GameTest;

import dmxact.ActivityServer;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class ActivityPageTest extends GameTest {
    private ActivityServer server;

    @Before
    public void startServer() throws Exception {
        // The port is fixed. Stopping the server in @After frees the port for the next test's
        // server.
        server = new ActivityServer(9448);
        server.addAwardCode("YB2026", "10042060|10044003");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void open(String link) {
        phone().setSubscriberId("460001234567890");
        StartActive.start(activity);
        assertTrue(ShadowDialog.getLatestDialog() instanceof WebViewDialog);
        String url = shadowOf(WebViewDialog.mWebView).getLastLoadedUrl();
        assertTrue(url.startsWith("https://") && url.contains("ChannelID=xiaomi&imsi=460001234567890"));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse("the IMSI is not logged", item.msg.contains("460001234567890"));
        }
        // Calling shouldOverrideUrlLoading directly has the same effect as the page navigating to
        // link.
        shadowOf(WebViewDialog.mWebView).getWebViewClient().shouldOverrideUrlLoading(WebViewDialog.mWebView, link);
    }

    private void exchangeCode(String code) throws InterruptedException {
        // Toasts are reset first, so waitFor only ends on a toast from this exchange.
        ShadowToast.reset();
        open("exchange://2");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(code);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    private String confirmPrize(String link) throws InterruptedException {
        ShadowToast.reset();
        open(link);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void anAwardCodeGrantsItsItemsOnce() throws Exception {
        exchangeCode("YB2026");
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The items are sorted because the order they arrive in is not fixed. Each registered item
        // is split after five digits, so 10042060 arrives as 10042|060.
        assertEquals(Arrays.asList("PlatformSetting.FaDaoJu(10042|060)", "PlatformSetting.FaDaoJu(10044|003)"),
                game().stream().sorted().toList());

        ShadowLog.reset();
        // A second use of the same code is refused and grants nothing.
        exchangeCode("YB2026");
        assertEquals("该兑换码已使用", ShadowToast.getTextOfLatestToast());
        assertTrue(game().isEmpty());
        exchangeCode("NOPE");
        assertEquals("抱歉，无效兑换码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnreachableServerEndsTheExchange() throws Exception {
        server.stop();
        exchangeCode("YB2026");
        assertEquals("兑换失败,请稍后重试", ShadowToast.getTextOfLatestToast());
        // The failure also closes the dialog that was waiting on the server.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEmptyCodePostsNothing() throws Exception {
        exchangeCode("");
        assertEquals("兑奖码不能为空", ShadowToast.getTextOfLatestToast());
        // An empty code is rejected before any progress dialog is shown.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void eggsAndWheelPrizes() throws Exception {
        assertEquals("兑换失败,暂无奖品可以兑换", confirmPrize("exchange://1"));
        server.setNextPrize("4");
        assertEquals("兑换成功", confirmPrize("exchange://1"));
        assertEquals(Arrays.asList("PlatformSetting.FaDaoJu(10042|60)"), game());

        ShadowLog.reset();
        server.setNextPrize("7");
        assertEquals("兑换成功", confirmPrize("exchange://4"));
        assertEquals(Arrays.asList("PlatformSetting.FaDaoJu(10041|1000)", "PlatformSetting.FaDaoJu(10042|10)"), game());
    }

    @Test
    public void offlineTheActivityPageAsksToConnect() {
        // Offline, start shows a dialog asking the user to connect, and the page is not opened.
        offline();
        StartActive.start(activity);
        assertEquals("你的手机处于断网状态，请连网", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(ShadowDialog.getLatestDialog() instanceof WebViewDialog);
    }
}
