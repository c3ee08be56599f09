/*
 * Tests the SDK's device checks. CheckLacTool looks up the cell's area code in a table for an
 * operator, Ed_SIMCard and SDKTools check the SIM, and SDK_LC.show_DialogCheckNet shows a chain of
 * dialogs while the device is offline. lacCheck() puts a GSM cell with the given area code on the
 * shadowed phone and returns isGoodLac's answer for the given operator number.
 */
package com.ym.sdk.lcsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.fendeno.GameTest;
import com.ym.sdk.lcjifei.SDK_LC;
import com.ym.sdk.utils.SDKTools;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ChecksTest extends GameTest {

    private int lacCheck(int lac, int operator) {
        GsmCellLocation cell = new GsmCellLocation();
        cell.setLacAndCid(lac, 1);
        phone().setCellLocation(cell);
        return CheckLacTool.isGoodLac(activity, operator);
    }

    @Test
    public void cellAreaIsLookedUpInTheTable() {
        // isGoodLac returns 1 when the area is in the table for that operator, 0 when it is not,
        // and -1 when there is no usable area code. Area 0 counts as none.
        assertEquals(1, lacCheck(4660, 1));
        assertEquals(1, lacCheck(9522, 1));
        assertEquals(1, lacCheck(41001, 2));
        assertEquals(1, lacCheck(13569, 3));
        assertEquals("the area of another carrier", 0, lacCheck(4660, 2));
        assertEquals("an area not in the table", 0, lacCheck(4661, 1));
        assertEquals("no area", -1, lacCheck(0, 1));

        CdmaCellLocation cdma = new CdmaCellLocation();
        // For CDMA the system id, here 13569, is looked up as the area, so it matches the entry
        // that operator 3 has for GSM.
        cdma.setCellLocationData(1, 0, 0, 13569, 1);
        phone().setCellLocation(cdma);
        assertEquals("CDMA looks up its system id", 1, CheckLacTool.isGoodLac(activity, 3));
    }

    @Test
    public void simCheck() {
        assertTrue(Ed_SIMCard.isSimUsable(activity));
        assertTrue(SDKTools.getSimUsable(activity));
        // A usable SIM produces no toast, while a missing SIM produces a toast saying none was
        // found.
        assertNull(ShadowToast.getTextOfLatestToast());

        phone().setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertFalse(Ed_SIMCard.isSimUsable(activity));
        assertFalse(SDKTools.getSimUsable(activity));
        assertEquals("检测不到信号卡，获取失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkCheckDialog() {
        SDK_LC.show_DialogCheckNet(activity);
        assertNull("online: no dialog", ShadowAlertDialog.getLatestAlertDialog());

        offline();
        SDK_LC.show_DialogCheckNet(activity);
        AlertDialog check = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请联网:", shadowOf(check).getTitle().toString());
        // The positive button opens the wireless settings and then shows the check again as a new
        // dialog.
        click(check, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again != check && again.isShowing());

        // The negative button asks whether to leave the game. Declining that brings the network
        // check back.
        click(again, DialogInterface.BUTTON_NEGATIVE);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您将退出游戏？", shadowOf(exit).getMessage().toString());
        click(exit, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("返回 checks again", "请联网:", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
