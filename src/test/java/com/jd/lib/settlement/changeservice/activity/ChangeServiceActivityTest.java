/*
 * Runs the freight-insurance page on the order the fill-order page loaded. Its result is then
 * handed to that page by hand with callOnActivityResult, since the two activities are built
 * separately and Robolectric does not link them.
 */
package com.jd.lib.settlement.changeservice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.lib.settlement.FillOrderPage;
import com.jd.lib.settlement.PageTest;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/**
 * The host opens the freight-insurance page with the order's insurances; the one chosen
 * there comes back as result 11 to the fill-order page, which asks the backend again, and the
 * backend charges it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ChangeServiceActivityTest extends PageTest {

    @Test
    public void theChosenInsuranceIsChargedOnTheOrder() throws Exception {
        // Makes the backend offer freight insurance, so the loaded order carries a freightRiskList
        // to pass to the page.
        backend.offer("freightInsurance");
        NewFillOrderActivity page = FillOrderPage.open();
        // Reads the page's private currentOrder by reflection to get the insurance list that the
        // intent below carries.
        NewCurrentOrder order = ReflectionHelpers.getField(page, "currentOrder");
        ChangeServiceActivity activity = Robolectric.buildActivity(ChangeServiceActivity.class,
                new Intent().putExtra("freightRiskList", new ArrayList<>(order.getFreightRiskInfo().freightRiskList))).setup().get();
        ListView list = activity.findViewById(R.id.change_service_listview);
        // The first row's check box starts unchecked. tap lets a second of looper time pass after
        // each click, so the guard accepts the confirm tap after it.
        CheckBox teaShop = list.getChildAt(0).findViewById(R.id.change_service_check);
        assertFalse(teaShop.isChecked());
        FillOrderPage.tap(teaShop);
        FillOrderPage.tap(activity.findViewById(R.id.btn_comfirm));

        ShadowActivity shadow = shadowOf(activity);
        // Result 11 is what the fill-order page takes as a changed insurance; the request code 0
        // passed with it is arbitrary here.
        assertEquals(11, shadow.getResultCode());
        shadowOf(page).callOnActivityResult(0, 11, shadow.getResultIntent());
        TextView total = page.findViewById(R.id.fill_order_money);
        // The new request's total with the chosen insurance is 172.70. until gives up after about
        // five seconds, and the assertion then reports whatever text is shown.
        FillOrderPage.until(() -> "172.70".equals(total.getText().toString()));
        assertEquals("172.70", total.getText().toString());
    }
}
