package com.jd.lib.settlement.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.ComponentName;

import com.jd.lib.settlement.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J28: the submit result page opens the order centre and closes; the purchase-order button goes
 * back to the purchase order.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitOrderResultActivityTest {

    @Test
    public void orderCentreOpensTheOrderListAndCloses() {
        ComponentName orderList = new ComponentName(RuntimeEnvironment.getApplication(), "host.OrderList");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(orderList);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("host");
        filter.addDataAuthority("orderList", null);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(orderList, filter);

        SubmitOrderResultActivity activity = Robolectric.buildActivity(SubmitOrderResultActivity.class).setup().get();
        activity.findViewById(R.id.buttonOrder).performClick();
        assertEquals("host://orderList", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        SubmitOrderResultActivity again = Robolectric.buildActivity(SubmitOrderResultActivity.class).setup().get();
        again.findViewById(R.id.buttonPurchaseOrder).performClick();
        assertTrue(again.isFinishing());
    }
}
