package com.jd.lib.settlement.core.mvp.presenter;

import android.app.Activity;

import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.invoice.InvoiceInfoParams;
import com.jd.lib.settlement.core.entity.invoice.OrderInvoiceInfo;
import com.jd.lib.settlement.core.mvp.view.InvoiceInfoCallback;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;

/**
 * InvoiceInfoPresenter as the dialog-hosted invoice editor uses it: the answers go to a bound
 * callback instead of an attached screen.
 */
public class InvoicePresenter extends InvoiceInfoPresenter {

    public InvoicePresenter(Activity activity) {
        super(activity);
    }

    public void bindCallback(InvoiceInfoCallback callback) {
        this.callback = callback;
    }

    public void loadInvoiceData(SubmitOrderProductInfo productInfo, InvoiceInfoParams params, NewCurrentOrder order) {
        queryInvoiceInfo(productInfo, params, order);
    }

    public void uploadInvoiceData(OrderInvoiceInfo orderInvoiceInfo) {
        checkInvoiceRule(orderInvoiceInfo);
    }
}
