package com.jd.lib.settlement.pay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.backend.BackendStandIn;
import com.jd.lib.settlement.base.dialog.ActivityResultListener;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.vender.VenderPayment;
import com.weltetia.common.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J8: the payment page loads the choices (paymentType), marks the order's current one and returns
 * the picked one as result 3; a failed load shows the blank page.
 */
@RunWith(RobolectricTestRunner.class)
public class PayFragmentTest {

    private final BackendStandIn backend;

    public PayFragmentTest() throws Exception {
        backend = new BackendStandIn();
    }

    public static class HostActivity extends BaseActivity implements ActivityResultListener {
        int resultCode;
        Intent data;

        @Override
        public void onResult(int requestCode, int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    @Before
    public void startBackend() throws Exception {
        backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("settlement.backend");
    }

    @Test
    public void confirmReturnsThePickedPayment() throws Exception {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        PayFragment fragment = show(host);
        ViewGroup choices = fragment.getView().findViewById(R.id.layout_payment_choice);
        for (int i = 0; i < 500 && choices.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RadioGroup group = choices.getChildAt(0).findViewById(R.id.pay_group_radio);
        assertEquals(2, group.getChildCount());
        RadioButton online = (RadioButton) group.getChildAt(0);
        RadioButton cod = (RadioButton) group.getChildAt(1);
        assertTrue(online.isChecked());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.fill_order_pay_bottombar).getVisibility());

        cod.performClick();
        fragment.getView().findViewById(R.id.btn_comfirm).performClick();
        assertEquals(3, host.resultCode);
        assertEquals(1, host.data.getIntExtra("paymentId", -1));
    }

    @Test
    public void failedLoadShowsTheBlankPage() throws Exception {
        backend.failNext("paymentType");
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        PayFragment fragment = show(host);
        View blank = fragment.getView().findViewById(R.id.fill_order_update_button);
        for (int i = 0; i < 500 && !blank.isShown(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(blank.isShown());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.fill_order_pay_bottombar).getVisibility());
    }

    private static PayFragment show(HostActivity host) {
        NewCurrentOrder order = new NewCurrentOrder();
        order.payment = new VenderPayment();
        order.payment.paymentId = 4;
        Bundle args = new Bundle();
        args.putSerializable("ExtraNewCurrentOrder", order);
        PayFragment fragment = new PayFragment();
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
