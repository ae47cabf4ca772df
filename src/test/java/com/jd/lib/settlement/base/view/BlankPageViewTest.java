/*
 * Checks that BlankPageView, built on an activity and a parent, adds exactly one child to the
 * parent on showBelow(0). Its message and retry button must carry the module's string resources,
 * and a retry click must reach the listener given to setOnUpdateClickListener.
 */
package com.jd.lib.settlement.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlankPageViewTest {

    @Test
    public void inflatesItsLayoutAndShowsItsTextsFromTheResourcePackage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        BlankPageView page = new BlankPageView(activity, parent);
        // An array cell lets the lambda count clicks.
        int[] clicks = new int[1];
        page.setOnUpdateClickListener(v -> clicks[0]++);

        page.showBelow(0);

        assertEquals(1, parent.getChildCount());
        assertEquals(activity.getString(R.string.fill_order_blank_page_message), page.messageView.getText().toString());
        // The message resource must not be empty, or the equality above would also pass with a
        // blank view.
        assertTrue(page.messageView.getText().length() > 0);
        Button retry = parent.findViewById(R.id.fill_order_update_button);
        assertEquals(activity.getString(R.string.fill_order_blank_page_update_btn), retry.getText().toString());
        retry.performClick();
        assertEquals(1, clicks[0]);
    }
}
