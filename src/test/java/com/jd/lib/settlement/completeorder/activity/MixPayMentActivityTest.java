package com.jd.lib.settlement.completeorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.SubmitChildOrderInfo;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.pay.PayUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * J26: the mixed-payment page shows the COD and online parts and pays the online child order; a
 * payment that fails offers to retry or to check the order.
 */
@RunWith(RobolectricTestRunner.class)
public class MixPayMentActivityTest {

    @After
    public void unpaid() {
        PayUtils.setPaid(false);
    }

    @Test
    public void failedPaymentOffersRetryAndARetryThatPaysCloses() throws Exception {
        MixPayMentActivity activity = Robolectric.buildActivity(MixPayMentActivity.class, intent()).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.tv_col_price)).getText().toString().endsWith("30.00"));
        assertTrue(((TextView) activity.findViewById(R.id.tv_cod_price)).getText().toString().endsWith("20.00"));
        assertEquals("Pay online", ((TextView) activity.findViewById(R.id.tv_mix_payment_pay)).getText().toString());

        activity.findViewById(R.id.mix_payment_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JDDialog failed = (JDDialog) ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        assertEquals(activity.getString(R.string.settlement_fill_order_do_pay_failed), failed.messageView.getText().toString());

        PayUtils.setPaid(true);
        failed.negButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!failed.isShowing());
        assertTrue(!activity.loadingDialog.isShowing());
    }

    static Intent intent() throws Exception {
        SubmitChildOrderInfo.ChildOrderInfo online = new SubmitChildOrderInfo.ChildOrderInfo();
        online.orderId = "90000011";
        online.paymentId = 4;
        online.paymentType = "Online";
        online.price = "30.00";
        SubmitChildOrderInfo.ChildOrderInfo cod = new SubmitChildOrderInfo.ChildOrderInfo();
        cod.orderId = "90000012";
        cod.paymentId = 1;
        cod.paymentType = "COD";
        cod.price = "20.00";
        SubmitChildOrderInfo children = new SubmitChildOrderInfo();
        children.childOrderList = new ArrayList<>();
        children.childOrderList.add(online);
        children.childOrderList.add(cod);
        NewCurrentOrder order = new NewCurrentOrder();
        Field field = NewCurrentOrder.class.getDeclaredField("submitChildOrderInfo");
        field.setAccessible(true);
        field.set(order, children);
        return new Intent().putExtra("ExtraNewCurrentOrder", order)
                .putExtra("paymentCode", "online").putExtra("factPaymentName", "Pay online")
                .putExtra("order_no", "90000010").putExtra("order_money", "50.00")
                .putExtra("order_way", "Online payment").putExtra("isMixPayMent", true)
                .putExtra("is_Easy_Buy", true);
    }
}
