package com.jd.lib.settlement.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.backend.BackendStandIn;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: the backend stand-in serves the cart of cart.json, Robolectric plays the host app
 * (it creates SettlementApplication from the manifest) and opens the fill-order page with the
 * cart's intent, as the cart page does. Once the order has loaded, every text the page shows is
 * printed, one per line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class StartExample {

    @Test
    public void openTheFillOrderPage() throws Exception {
        BackendStandIn backend = new BackendStandIn();
        backend.start();
        try {
            SubmitOrderProductInfo cart = new SubmitOrderProductInfo();
            cart.checkedStatisticsSkuList.add(new CartSkuSummary("100001", 2));
            cart.checkedStatisticsSkuList.add(new CartSkuSummary("100002", 1));
            cart.checkedStatisticsSkuList.add(new CartSkuSummary("200001", 1));
            cart.checkedStatisticsSkuList.add(new CartSkuSummary("200002", 1));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewFillOrderActivity.class);
            intent.putExtra("selectedCartResponseInfo", (Parcelable) cart);

            NewFillOrderActivity activity = Robolectric.buildActivity(NewFillOrderActivity.class, intent).setup().get();
            TextView total = activity.findViewById(R.id.fill_order_money);
            for (int i = 0; i < 1000 && total.getText().length() == 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idle();

            List<String> texts = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), texts);
            for (String text : texts) {
                System.out.println(text);
            }
        } finally {
            backend.stop();
        }
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
