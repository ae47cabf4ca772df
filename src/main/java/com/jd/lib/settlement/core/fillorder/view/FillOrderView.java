/*
 * Page callbacks for the fill-order screen, built on IBaseUI: address list and save results, order
 * load, reload, update and submit results, a non-zero status, and requests to open pay, risk
 * check, order list or order detail, show dialogs or toasts, and close the page. NullFillOrderView
 * implements every method with an empty body for the time no page is attached.
 */
package com.jd.lib.settlement.core.fillorder.view;

import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.SubmitOrderInfo;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.settlement.AllAddressByPin;

/**
 * 下单填写页视图: what FillOrderPresenter reports to the page.
 */
public interface FillOrderView extends IBaseUI {

    /**
     * The address list answered; addressReady lets the first order load go ahead.
     */
    void onAddressPinLoaded(AllAddressByPin allAddressByPin, int addressCount, boolean addressReady);

    void onOrderLoaded(NewCurrentOrder order, boolean success);

    void onOrderReloaded(NewCurrentOrder order, boolean success);

    void onSubmitOrderResult(boolean success);

    void onOrderUpdated(NewCurrentOrder order);

    /**
     * A non-zero code of an order answer.
     */
    void onStatusChanged(int toStatus);

    void onAddressChanged(UserAddress address);

    void onUserAddressSelected(UserAddress address);

    void onPinAddressLoaded(AllAddressByPin data);

    void onAddressSaved(UserAddress address, boolean success, String errMsg);

    void onRetry();

    void reloadWithCartStr();

    void showTitledDialog(String title);

    void dismissDialog();

    void goToPay(String url);

    void goToRiskVerify(SubmitOrderInfo info, String extraData);

    void goToOrderList();

    void goToOrderDetail();

    void onValidateSet(String code, String source, String uuid);

    void showPayFailed();

    void onCloseRequested();

    void closePage();

    void showToast(String message);
}
