/*
 * Checks through log entries that GameUtils passes each ad call on to the GuDa SDK, and that the
 * two progress dialogs build their views from the expected image and drawable.
 */
package com.ym.sdk.lcsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.fendeno.GameTest;
import com.ym.sdk.lcn.R;

import org.junit.Test;

public class ViewsTest extends GameTest {

    @Test
    public void adCallsReachTheAdSdk() {
        // GudaInterface.init must already be in the log before the test makes any ad call, so it
        // has to happen while the test is being set up.
        assertTrue("init at the start", logged("GuDa", "GudaInterface.init"));
        GameUtils.showBanner(activity, Gravity.BOTTOM);
        GameUtils.showPopUp(activity);
        GameUtils.showExit(activity, null);
        GameUtils.onDestroy();
        // The banner entry carries the gravity number, so Gravity.BOTTOM has to reach
        // displayBanner unchanged.
        assertTrue(logged("GuDa", "displayBanner " + Gravity.BOTTOM));
        assertTrue(logged("GuDa", "displayPopUp"));
        assertTrue(logged("GuDa", "displayExit"));
        assertTrue(logged("GuDa", "onDestroy"));
    }

    @Test
    public void progressDialogs() {
        LoadingProgressDialog loading = new LoadingProgressDialog(activity);
        loading.show();
        // The ProgressBar is found by position: the content frame, then its first child, then that
        // child's first child. A change in the dialog's view nesting breaks these casts.
        ViewGroup frame = (ViewGroup) loading.findViewById(android.R.id.content);
        ProgressBar bar = (ProgressBar) ((ViewGroup) frame.getChildAt(0)).getChildAt(0);
        BitmapDrawable asset = (BitmapDrawable) bar.getProgressDrawable();
        // A bitmap width of 8 is how the test tells that the progress drawable came from
        // mm3/loading.png.
        assertEquals("mm3/loading.png", 8, asset.getBitmap().getWidth());

        MyProgressDialog progress = new MyProgressDialog(activity);
        progress.show();
        View background = ((ViewGroup) progress.findViewById(android.R.id.content)).getChildAt(0);
        // Robolectric records which resource id a drawable was created from, so the background is
        // compared by id and not by its pixels.
        assertEquals(R.drawable.dialog_cm, shadowOf(background.getBackground()).getCreatedFromResId());
    }
}
