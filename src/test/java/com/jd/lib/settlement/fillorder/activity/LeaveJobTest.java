/*
 * Sends the back key straight to onKeyDown of a loaded fill-order page and answers the dialog it
 * raises; the page's texts include that dialog's message.
 */
package com.jd.lib.settlement.fillorder.activity;

import static com.jd.lib.settlement.FillOrderPage.contains;
import static com.jd.lib.settlement.FillOrderPage.open;
import static com.jd.lib.settlement.FillOrderPage.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.jd.lib.settlement.PageTest;
import com.weltetia.common.ui.JDDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Back asks before leaving the page; an order with a running seckill countdown shows it instead. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class LeaveJobTest extends PageTest {

    @Test
    public void backAsksAndLeavesOnlyOnYes() throws Exception {
        NewFillOrderActivity activity = open();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        JDDialog confirm = (JDDialog) ShadowDialog.getLatestDialog();
        assertTrue(contains(texts(activity), "确定要放弃本次下单吗"));
        // No keeps the page: the dialog closes and the activity is not finishing.
        confirm.negButton.performClick();
        assertFalse(confirm.isShowing());
        assertFalse(activity.isFinishing());

        // A second back raises a new dialog, and yes finishes the page.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((JDDialog) ShadowDialog.getLatestDialog()).posButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backDuringASeckillCountdownShowsIt() throws Exception {
        // The countdown offer gives the order a running seckill countdown, so back shows its
        // notice in place of the plain question; yes still leaves the page.
        backend.offer("countdown");
        NewFillOrderActivity activity = open();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        List<String> texts = texts(activity);
        assertTrue(texts.toString(), contains(texts, "Seckill price ends soon"));
        ((JDDialog) ShadowDialog.getLatestDialog()).posButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
