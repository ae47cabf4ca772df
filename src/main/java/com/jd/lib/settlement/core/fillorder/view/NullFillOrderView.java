/*
 * No-op FillOrderView: each method has an empty body, and isRetain, the only one with a result,
 * returns false. A caller holding this object in place of a detached page can report results
 * without null checks, since every call simply lands on an empty body.
 */
package com.jd.lib.settlement.core.fillorder.view;

import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.SubmitOrderInfo;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.settlement.AllAddressByPin;

/**
 * The view FillOrderPresenter reports to while no page is attached: every call does nothing.
 */
public final class NullFillOrderView implements FillOrderView {

    /**
     * Progress calls from IBaseUI are dropped too, so a request that finishes while no page is
     * attached shows no spinner.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * false is the one answer this view gives, so any check on isRetain treats it as a view that
     * is not retained.
     */
    @Override
    public boolean isRetain() {
        return false;
    }

    /**
     * Address and order results land here and are dropped, so their data reaches no page.
     */
    @Override
    public void onAddressPinLoaded(AllAddressByPin allAddressByPin, int addressCount, boolean addressReady) {
    }

    @Override
    public void onOrderLoaded(NewCurrentOrder order, boolean success) {
    }

    @Override
    public void onOrderReloaded(NewCurrentOrder order, boolean success) {
    }

    @Override
    public void onSubmitOrderResult(boolean success) {
    }

    @Override
    public void onOrderUpdated(NewCurrentOrder order) {
    }

    @Override
    public void onStatusChanged(int toStatus) {
    }

    @Override
    public void onAddressChanged(UserAddress address) {
    }

    @Override
    public void onUserAddressSelected(UserAddress address) {
    }

    @Override
    public void onPinAddressLoaded(AllAddressByPin data) {
    }

    @Override
    public void onAddressSaved(UserAddress address, boolean success, String errMsg) {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void reloadWithCartStr() {
    }

    @Override
    public void showTitledDialog(String title) {
    }

    @Override
    public void dismissDialog() {
    }

    /**
     * Navigation calls do nothing, so a pay URL or risk check that arrives while detached opens no
     * screen and is lost.
     */
    @Override
    public void goToPay(String url) {
    }

    @Override
    public void goToRiskVerify(SubmitOrderInfo info, String extraData) {
    }

    @Override
    public void goToOrderList() {
    }

    @Override
    public void goToOrderDetail() {
    }

    @Override
    public void onValidateSet(String code, String source, String uuid) {
    }

    @Override
    public void showPayFailed() {
    }

    @Override
    public void onCloseRequested() {
    }

    @Override
    public void closePage() {
    }

    /**
     * Toast messages are discarded as well.
     */
    @Override
    public void showToast(String message) {
    }
}
