package com.jd.lib.settlement.base.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.weltetia.common.entity.settlement.NotifyInfos;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.common.utils.SettlementUtil;
import com.weltetia.jdsdk.JdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotifyMessagePresenterTest {

    private static View child(FrameLayout parent, View view, int id) {
        view.setId(id);
        view.setVisibility(View.GONE);
        parent.addView(view);
        return view;
    }

    private static NotifyMessage message(String text) {
        NotifyMessage message = new NotifyMessage();
        message.notifyInfos = new NotifyInfos();
        message.notifyInfos.notifyMessage = text;
        return message;
    }

    @Test
    public void showsANoticeAndKeepsOneWhoseFunctionIdWasClosedHidden() {
        JdSdk.getInstance().setApplication(RuntimeEnvironment.getApplication());
        SettlementUtil.clearAllFunctionId();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        child(root, new View(activity), R.id.notify_message_temp_layout);
        child(root, new ImageView(activity), R.id.notify_message_trumpet);
        FrameLayout bar = (FrameLayout) child(root, new FrameLayout(activity), R.id.notify_message_layout);
        child(bar, new View(activity), R.id.notify_message_bg).setVisibility(View.VISIBLE);
        TextView text = (TextView) child(bar, new TextView(activity), R.id.notify_message_content);
        ImageView close = (ImageView) child(bar, new ImageView(activity), R.id.notify_message_close);
        NotifyMessagePresenter notice = new NotifyMessagePresenter(activity, null);
        notice.setView(root);

        notice.show(message("Delivery is delayed"), "currentOrder");
        assertTrue(notice.isShowing());
        assertEquals("Delivery is delayed", text.getText().toString());

        close.performClick();
        assertFalse(notice.isShowing());
        notice.show(message("Delivery is delayed again"), "currentOrder");
        assertFalse(notice.isShowing());

        notice.show(message("Pick-up point moved"), "shipmentTypes");
        assertTrue(notice.isShowing());
    }
}
