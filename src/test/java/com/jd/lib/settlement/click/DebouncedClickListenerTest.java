/*
 * Shows that the click guard is shared by all listeners. After one click passes, every click on
 * any DebouncedClickListener is dropped until a full second of main-looper time has gone by.
 */
package com.jd.lib.settlement.click;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DebouncedClickListenerTest {

    @Test
    public void dropsEveryClickWithinASecondOfTheLastOneOnAnyListener() {
        final int[] counts = new int[2];
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout content = new LinearLayout(activity);
        View first = new View(activity);
        View second = new View(activity);
        content.addView(first);
        content.addView(second);
        activity.setContentView(content);
        first.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                counts[0]++;
            }
        });
        second.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                counts[1]++;
            }
        });

        // The first click passes; the repeat on the same view and the click on the other view both
        // fall inside the second and are dropped.
        first.performClick();
        first.performClick();
        second.performClick();
        assertEquals(1, counts[0]);
        assertEquals(0, counts[1]);

        // At 999 ms the guard is still closed. One more millisecond completes the second, and the
        // next click passes.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        second.performClick();
        assertEquals(0, counts[1]);

        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        second.performClick();
        assertEquals(1, counts[1]);
    }
}
