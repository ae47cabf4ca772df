/*
 * Tests the notice bar presenter against a hand-built view tree instead of an inflated layout;
 * noticeBar creates every view the presenter finds by id. The first test shows that closing a
 * notice keeps later notices under the same key, the second argument of show, hidden, while other
 * keys still show. The second test shows that a notice offered while another is shown is turned
 * away, and that the shown notice keeps its own link.
 */
package com.jd.lib.settlement.base.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.settlement.FillOrderPage;
import com.jd.lib.settlement.R;
import com.weltetia.common.entity.settlement.NotifyInfos;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.common.utils.SettlementUtil;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.SerializableContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotifyMessagePresenterTest {

    /**
     * Sets the id, hides the view and adds it to parent. It returns the same view, so noticeBar
     * can use it as the parent of more views or make it visible again.
     */
    private static View child(FrameLayout parent, View view, int id) {
        view.setId(id);
        view.setVisibility(View.GONE);
        parent.addView(view);
        return view;
    }

    /**
     * A notice with only its text set; link fills more fields of the same NotifyInfos.
     */
    private static NotifyMessage message(String text) {
        NotifyMessage message = new NotifyMessage();
        message.notifyInfos = new NotifyInfos();
        message.notifyInfos.notifyMessage = text;
        return message;
    }

    /**
     * Builds the temp layout and trumpet on the root, and the background, content and close views
     * inside the bar. Only the background is made visible again, so the presenter itself must show
     * the rest.
     */
    private static FrameLayout noticeBar(Activity activity) {
        // The SDK gets the application, and SettlementUtil's function ids are cleared on every
        // build, so each test starts without ids kept by an earlier one.
        JdSdk.getInstance().setApplication(RuntimeEnvironment.getApplication());
        SettlementUtil.clearAllFunctionId();
        FrameLayout root = new FrameLayout(activity);
        child(root, new View(activity), R.id.notify_message_temp_layout);
        child(root, new ImageView(activity), R.id.notify_message_trumpet);
        FrameLayout bar = (FrameLayout) child(root, new FrameLayout(activity), R.id.notify_message_layout);
        child(bar, new View(activity), R.id.notify_message_bg).setVisibility(View.VISIBLE);
        child(bar, new TextView(activity), R.id.notify_message_content);
        child(bar, new ImageView(activity), R.id.notify_message_close);
        return root;
    }

    /**
     * Click type 2 with a url is the case where a click on the content starts an activity carrying
     * the url under "to" in urlParamMap, as the second test reads it.
     */
    private static NotifyMessage link(String text, String url) {
        NotifyMessage message = message(text);
        message.notifyInfos.clickNotifyType = 2;
        message.notifyInfos.clickNotifyUrl = url;
        return message;
    }

    @Test
    public void showsANoticeAndKeepsOneWhoseFunctionIdWasClosedHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = noticeBar(activity);
        TextView text = root.findViewById(R.id.notify_message_content);
        ImageView close = root.findViewById(R.id.notify_message_close);
        NotifyMessagePresenter notice = new NotifyMessagePresenter(activity, null);
        notice.setView(root);

        // Under key currentOrder the bar shows and the content view carries the text.
        notice.show(message("Delivery is delayed"), "currentOrder");
        assertTrue(notice.isShowing());
        assertEquals("Delivery is delayed", text.getText().toString());

        // After the close view is clicked, a new text under the same key stays hidden, so the
        // block holds for the key and not just for the one message.
        close.performClick();
        assertFalse(notice.isShowing());
        notice.show(message("Delivery is delayed again"), "currentOrder");
        assertFalse(notice.isShowing());

        // A different key still shows, so only the closed key is blocked.
        notice.show(message("Pick-up point moved"), "shipmentTypes");
        assertTrue(notice.isShowing());
    }

    @Test
    public void aNoticeRefusedWhileAnotherShowsLeavesTheShownNoticesLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = noticeBar(activity);
        NotifyMessagePresenter notice = new NotifyMessagePresenter(activity, null);
        notice.setView(root);
        FillOrderPage.hostPage("web");

        // The second notice arrives while the first shows. The content keeps the first text, so
        // the second was refused and did not replace it.
        notice.show(link("Delivery is delayed", "https://help.example/delay"), "currentOrder");
        notice.show(link("Pick-up point moved", "https://help.example/pickup"), "shipmentTypes");
        assertEquals("Delivery is delayed", ((TextView) root.findViewById(R.id.notify_message_content)).getText().toString());

        // The click opens the link of the shown notice and not the refused one's, as the "to"
        // entry of the container proves.
        root.findViewById(R.id.notify_message_content).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        SerializableContainer link = (SerializableContainer) web.getSerializableExtra("urlParamMap");
        assertEquals("https://help.example/delay", link.getMap().get("to"));
    }
}
