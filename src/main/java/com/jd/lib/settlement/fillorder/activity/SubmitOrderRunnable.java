/*
 * Acts on the result of an order submit held in the current order's submit info, choosing between
 * retry, error dialogs and the success path. run reads the submit info and walks a chain of
 * checks: a missing info, an area mismatch or a password request each call onRetry; a missing or
 * "0" order id leads to a dialog or callback chosen by message type, stock lists, town flag,
 * purchase limits and error type; any other order id is handled as success. On success it sends
 * tracking events, syncs the cart, notifies the password callback, then either starts payment or
 * clears the local cart, opens the payment result and finishes the activity. The helper runnables
 * and listeners it creates get this instance to reach the activity, and the activity's
 * dialogShowing flag keeps a second dialog from opening over one already shown.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.app.Dialog;
import android.text.TextUtils;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.core.entity.DialogEntity;
import com.jd.lib.settlement.core.entity.current.CommonStockSkuMap;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.entity.current.PurchaseLimitMap;
import com.jd.lib.settlement.core.entity.current.SubmitOrderInfo;
import com.jd.lib.settlement.core.presenter.FillOrderPresenter;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.fillorder.dialog.OutOfStockDialog;
import com.jd.lib.settlement.fillorder.dialog.PurchaseLimitDialog;
import com.jd.lib.settlement.fillorder.floor.floorview.NoticeFloor;
import com.jd.lib.settlement.fillorder.navigation.FillOrderNavigator;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;
import com.jd.lib.settlement.fillorder.mta.MessageAuthUtils;
import com.jd.lib.settlement.ship.consolidator.ShipTypeFragment;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.ActivityNumController;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.database.table.DB_CartTable;
import com.weltetia.common.database.table.DB_PacksTable;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.constant.Constants;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class SubmitOrderRunnable implements Runnable {
    final NewFillOrderActivity activity;
    /**
     * Set from the submit info when run reaches the order-id check; reused later in tracking
     * labels and the payment report.
     */
    String orderId;
    /**
     * Null until a submit info with a non-null price is seen; compared with "0" to choose between
     * payment and the result page.
     */
    String orderPrice;

    SubmitOrderRunnable(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * Empties both local cart tables and sets Constants.hasNewTocart; synchronized on this
     * runnable, so two calls on the same instance don't interleave.
     */
    private synchronized void clearCartData() {
        DB_CartTable.delAllCart();
        DB_PacksTable.delAllPacksCart();
        Constants.hasNewTocart = true;
    }

    /**
     * Does nothing unless both a password callback and info are present; otherwise it blanks the
     * stored pay password, clears dialogShowing and posts a SubmitSuccessRunnable, which tells the
     * callback true with the info's message. Called from several branches of run, not only the
     * success path.
     */
    private void notifySubmitResult(SubmitOrderInfo info) {
        if (!(this.activity.passwordCallback == null || info == null)) {
            if (this.activity.currentOrder != null) {
                this.activity.currentOrder.setPayPasswordValue("");
            }
            this.activity.dialogShowing = false;
            this.activity.post(new SubmitSuccessRunnable(this, info));
        }
    }

    /**
     * Picks the out-of-stock dialog by stock status: 1 sends an exposure with the expanded
     * commodity ids and shows dialog 1003; 3 shows 1003 only in gift-buy mode when some listed
     * commodity is the main sku, otherwise 1001. Any other status, or a null info, shows nothing.
     */
    private void showOutOfStockDialog(SubmitOrderInfo info, ArrayList<OrderCommodity> outOfStockCommodityList) {
        if (info != null) {
            if (info.getStockStatus().intValue() == 1) {
                String commodityIds = "";
                // With no current order the ids stay empty, and the exposure is still sent with a
                // blank label.
                if (this.activity.currentOrder != null) {
                    commodityIds = SettlementOrderUtils.buildCommodityIds(com.jd.lib.settlement.fillorder.mta.OrderUtils.expandGiftCommodities(this.activity.currentOrder));
                }
                MtaTracker.getInstance();
                MtaTracker.sendExposure(NewFillOrderActivity.class.getSimpleName(), "SettleAccounts_OrderNew", "", "Neworder_GotoPay_OutofStock_Popup", commodityIds);
                this.activity.showDialog(1003);
            } else if (info.getStockStatus().intValue() == 3) {
                String mainId;
                if (this.activity.giftBuy) {
                    // Takes the first commodity flagged isMainSku, or the empty string if none is;
                    // for example a list with one gift and one main sku yields the main sku's id
                    // and dialog 1003.
                    Iterator it = outOfStockCommodityList.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            mainId = "";
                            break;
                        }
                        OrderCommodity commodity = (OrderCommodity) it.next();
                        if (commodity.isMainSku) {
                            mainId = commodity.getId();
                            break;
                        }
                    }
                    if (TextUtils.isEmpty(mainId)) {
                        this.activity.showDialog(1001);
                    } else {
                        this.activity.showDialog(1003);
                    }
                } else {
                    this.activity.showDialog(1001);
                }
            }
        }
    }

    /**
     * Reads the submit info from the current order, so currentOrder must be non-null when this
     * runs.
     */
    public final void run() {
        SubmitOrderInfo submitOrderInfo = this.activity.currentOrder.getSubmitOrderInfo();
        // Without submit info there is no result to act on; onRetry is called and nothing else
        // happens.
        if (submitOrderInfo == null) {
            this.activity.onRetry();
            return;
        }
        Integer msgType = submitOrderInfo.getMessageType();
        // Any message type other than 600201 and 600202 resets the auth popup state and closes its
        // dialogs; those two codes are left alone because branches below show or update that
        // popup.
        if (!(600201 == msgType.intValue() || 600202 == msgType.intValue())) {
            MessageAuthUtils.resetAuthPopup();
            MessageAuthUtils.dismissDialogs();
        }
        // An area mismatch retries and moves the state handler to index 2008.
        if (submitOrderInfo.isAreaWrong) {
            this.activity.onRetry();
            this.activity.stateHandler.onIndexSelected(2008);
        } else if (submitOrderInfo.getIsInputPassword()) {
            this.activity.onRetry();
            if (!this.activity.currentOrder.getIsOpenPaymentPassword()) {
                this.activity.showDialog(1000);
            } else {
                this.activity.post(new ShowDialog1002Runnable(this), 200);
            }
        } else {
            this.orderId = submitOrderInfo.orderId;
            // An empty or "0" order id is a failure handled in this block; any other id skips it
            // and reaches the success path.
            if (TextUtils.isEmpty(this.orderId) || "0".equals(this.orderId)) {
                this.activity.onRetry();
                // The nested checks run in a fixed order and the first that matches wins: tracking
                // by message type, then the no-stock list, then the town flag, then shared-stock
                // skus, then message-type dialogs, then purchase limits, then error type.
                if (submitOrderInfo != null) {
                    // Message types 20023 and 60111 only add an exposure event; handling continues
                    // with the checks below.
                    if (submitOrderInfo.messageType.intValue() == 20023) {
                        MtaTracker.getInstance();
                        MtaTracker.sendExposureSimple(ShipTypeFragment.class.getName(), "Neworder_JiyunToastExpo", "SettleAccounts_OrderNew");
                    } else if (submitOrderInfo.messageType.intValue() == 60111) {
                        StringBuilder sb = new StringBuilder();
                        // The label is commodity ids and address names joined by an underscore.
                        sb.append(FillOrderMtaUtil.getOrderCommodityIds(this.activity.currentOrder)).append("_").append(FillOrderMtaUtil.getAddressNames(this.activity.currentOrder));
                        MtaTracker.getInstance();
                        MtaTracker.sendExposure(NewFillOrderActivity.class.getName(), "SettleAccounts_OrderNew", "", "Neworder_SubmitOrder_BigItemNoShipPopupExpo", sb.toString());
                    }
                    ArrayList noStockOrderCommodityList = submitOrderInfo.getNoStockOrderCommodityList();
                    // A non-empty no-stock list jumps to the final else, which notifies the
                    // callback and shows the out-of-stock dialog unless one is already showing.
                    if (noStockOrderCommodityList == null || noStockOrderCommodityList.size() <= 0) {
                        Boolean isIdTown = submitOrderInfo.getIsIdTown();
                        // A true town flag is handled after this block, showing the address dialog
                        // instead.
                        if (isIdTown == null || !isIdTown.booleanValue()) {
                            if (submitOrderInfo != null) {
                                String message = submitOrderInfo.message;
                                PurchaseLimitMap purchaseLimitMap = submitOrderInfo.purchaseLimitMap;
                                // Message types are only consulted when the shared-stock list is
                                // null or empty; a non-empty list shows the out-of-stock dialog
                                // instead.
                                if (submitOrderInfo.commonStockSkuList == null || submitOrderInfo.commonStockSkuList.isEmpty()) {
                                    // Type 60065 with a message goes to the password callback as a
                                    // failure through SubmitMessageRunnable; every other case goes
                                    // through the chain below.
                                    if (submitOrderInfo.getMessageType().intValue() != 60065 || TextUtils.isEmpty(message)) {
                                        // 600201 also needs a risk order map: the callback is
                                        // notified first, then the auth popup is shown.
                                        if (600201 == submitOrderInfo.getMessageType().intValue() && submitOrderInfo.riskOrderMap != null) {
                                            notifySubmitResult(submitOrderInfo);
                                            MessageAuthUtils.showAuthPopup(this.activity, this.activity.currentOrder, submitOrderInfo.riskOrderMap, this.activity);
                                        } else if (600202 == submitOrderInfo.getMessageType().intValue() && !TextUtils.isEmpty(message)) {
                                            MessageAuthUtils.updateAuthText(message);
                                        } else if (60123 == submitOrderInfo.getMessageType().intValue()) {
                                            if (!this.activity.currentOrder.getIsOpenPaymentPassword()) {
                                                this.activity.showDialog(1000);
                                            } else {
                                                this.activity.showDialog(1002);
                                            }
                                        } else if (600160 == submitOrderInfo.getMessageType().intValue()) {
                                            NewFillOrderActivity.showPriceChangeDialog(this.activity);
                                        } else if (20021 == submitOrderInfo.getMessageType().intValue()) {
                                            NewFillOrderActivity.showPinRestrictDialog(this.activity, submitOrderInfo.isRefreshCurrentOrder, submitOrderInfo.scaleSkuMsg, (ArrayList) submitOrderInfo.scaleSkuList);
                                        } else if (purchaseLimitMap == null || purchaseLimitMap.purchaseLimitSkuList == null || purchaseLimitMap.purchaseLimitSkuList.isEmpty()) {
                                            if (600204 == submitOrderInfo.getMessageType().intValue()) {
                                                notifySubmitResult(submitOrderInfo);
                                                NewFillOrderActivity.showRiskControlDialog(this.activity, submitOrderInfo.riskCodeMap);
                                            } else {
                                                notifySubmitResult(submitOrderInfo);
                                                // Fallback text for an empty message, so each dialog
                                                // below has something to show.
                                                if (TextUtils.isEmpty(message)) {
                                                    message = this.activity.getString(R.string.settlement_fill_order_submit_fail_text);
                                                }
                                                // errorType picks the dialog: 1008 and 1009 use a
                                                // single-confirm dialog tagged with that code and
                                                // send different events, 1010 shows a continue
                                                // dialog, and any other value a plain confirm
                                                // dialog.
                                                if (1008 == submitOrderInfo.errorType) {
                                                    NewFillOrderActivity.showSingleConfirmDialog(this.activity, message, this.activity.dialogCallback, 1008);
                                                    this.activity.onClickEventWithPageId("Neworder_GlobalPurchsName_Popup", "SettleAccounts_OrderNew");
                                                } else if (1009 == submitOrderInfo.errorType) {
                                                    MtaTracker.getInstance();
                                                    MtaTracker.sendExposure(NewFillOrderActivity.class.getSimpleName(), "SettleAccounts_OrderNew", OrderUtils.getInternationalId(this.activity.currentOrder), "Neworder_SubmitOrder_InternationalIDIncorrectExpo", "");
                                                    NewFillOrderActivity.showSingleConfirmDialog(this.activity, message, this.activity.dialogCallback, 1009);
                                                } else if (1010 == submitOrderInfo.errorType) {
                                                    this.activity.onClickEventWithPageId("Neworder_GlobalSplitOrder", "SettleAccounts_OrderNew");
                                                    NewFillOrderActivity.showContinueDialog(this.activity, message);
                                                } else {
                                                    SettlementUiUtils.showConfirmDialog(this.activity, message, this.activity.getString(com.weltetia.common.R.string.alert_comment_discuss_ok));
                                                }
                                            }
                                        } else if (!this.activity.dialogShowing) {
                                            BaseActivity baseActivity = this.activity;
                                            NewCurrentOrder order = this.activity.currentOrder;
                                            Dialog dialog;
                                            // The title falls back to a default string when the
                                            // map's title is empty; a null map or activity leaves
                                            // dialog null, so nothing is shown.
                                            if (baseActivity != null && purchaseLimitMap != null) {
                                                DialogEntity entity = new DialogEntity();
                                                entity.leftText = baseActivity.getResources().getString(R.string.fill_order_button_reback);
                                                String purchaseLimitTitle = purchaseLimitMap.purchaseLimitTitle;
                                                entity.titleText = TextUtils.isEmpty(purchaseLimitTitle) ? baseActivity.getResources().getString(R.string.fill_order_purchase_limit_msg) : purchaseLimitTitle;
                                                dialog = new PurchaseLimitDialog(baseActivity, order, entity, purchaseLimitMap).createDialog();
                                            } else {
                                                dialog = null;
                                            }
                                            if (dialog != null) {
                                                // dialogShowing is set before show so a later result
                                                // does not open a second dialog; both listeners
                                                // receive this runnable.
                                                this.activity.dialogShowing = true;
                                                dialog.setOnCancelListener(new LimitPurchaseCancelListener(this, purchaseLimitMap));
                                                dialog.setOnDismissListener(new SubmitDismissListener(this));
                                                dialog.setCanceledOnTouchOutside(true);
                                                dialog.show();
                                                // Exposure labels are built from the limit map.
                                                this.activity.onClickEventWithPageId("Neworder_LimitPurchasePopupExpo", OrderUtils.buildLimitLabels(purchaseLimitMap), "", "SettleAccounts_OrderNew");
                                            }
                                        }
                                    } else {
                                        this.activity.post(new SubmitMessageRunnable(this, message));
                                    }
                                } else {
                                    List<CommonStockSkuMap> commonStockSkuList = submitOrderInfo.commonStockSkuList;
                                    String noStockTitle = submitOrderInfo.noStockTitle;
                                    BaseActivity baseActivity = this.activity;
                                    NewCurrentOrder order = this.activity.currentOrder;
                                    Dialog outOfStockDialog;
                                    // Same pattern as the purchase-limit dialog, but built from
                                    // the shared-stock list with its own title fallback.
                                    if (baseActivity != null && commonStockSkuList != null && !commonStockSkuList.isEmpty()) {
                                        DialogEntity entity = new DialogEntity();
                                        entity.leftText = baseActivity.getResources().getString(R.string.fill_order_button_reback);
                                        entity.titleText = TextUtils.isEmpty(noStockTitle) ? baseActivity.getResources().getString(R.string.fill_order_common_stock_title) : noStockTitle;
                                        outOfStockDialog = new OutOfStockDialog(baseActivity, order, entity, commonStockSkuList).createDialog();
                                    } else {
                                        outOfStockDialog = null;
                                    }
                                    if (outOfStockDialog != null) {
                                        this.activity.dialogShowing = true;
                                        outOfStockDialog.setOnCancelListener(new NoOpCancelListener(this));
                                        outOfStockDialog.setOnDismissListener(new DialogDismissListener2(this));
                                        // Unlike the purchase-limit dialog, a touch outside does
                                        // not cancel it; a key listener is attached instead.
                                        outOfStockDialog.setCanceledOnTouchOutside(false);
                                        outOfStockDialog.setOnKeyListener(new BackKeyFinishListener(this, outOfStockDialog));
                                        outOfStockDialog.show();
                                        String entryLabels = OrderUtils.buildStockSkuKey(commonStockSkuList);
                                        MtaTracker.getInstance();
                                        MtaTracker.sendExposure(NewFillOrderActivity.class.getSimpleName(), "SettleAccounts_OrderNew", "", "Neworder_OutofShareStockPopupExpo", entryLabels);
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        // Town-flag case: the info's message is used when present, else a default
                        // text; the button label is a fixed string.
                        String dialogMessage = TextUtils.isEmpty(submitOrderInfo.message) ? this.activity.getString(R.string.settlement_fill_order_no_idtown_dialog) : submitOrderInfo.message;
                        NewFillOrderActivity.showAddressUpdateRedDialog(this.activity, dialogMessage, this.activity.getString(R.string.settlement_fill_order_address_perfect_btn_text));
                        return;
                    } else {
                        // Notifies the callback before deciding on the dialog; the out-of-stock
                        // dialog is skipped if dialogShowing is already set.
                        notifySubmitResult(submitOrderInfo);
                        if (!this.activity.dialogShowing) {
                            showOutOfStockDialog(submitOrderInfo, noStockOrderCommodityList);
                        }
                        return;
                    }
                }
                return;
            }
            // Success path, reached only with a non-empty order id other than "0"; tracking
            // reports go out first, then cart work and navigation.
            FillOrderMtaUtil.reportSubmitFreight(this.activity.currentOrder, this.activity.pendingMessage);
            FillOrderMtaUtil.reportSubmitCoupon(this.activity.currentOrder);
            FillOrderMtaUtil.reportSubmitOrderExt(this.activity.currentOrder, submitOrderInfo);
            String jsonData = this.activity.buildOrderJsonWithNum(this.activity.currentOrder, this.activity.floorData, this.orderId, this.activity.hasPendingChange);
            MtaTracker.getInstance();
            // The page label is page param, source page and commodity ids joined by underscores;
            // the payload is the order JSON built with the order id.
            MtaTracker.sendExposure(NewFillOrderActivity.class.getSimpleName(), "SettleAccounts_OrderNew", this.activity.getPageParam() + "_" + this.activity.sourcePage + "_" + FillOrderMtaUtil.getOrderCommodityIdsWithSuffix(this.activity.currentOrder), "Neworder_SubmitSuccess", jsonData);
            String freeCode = SettlementOrderUtils.getFirstOrderFreeCode(this.activity.currentOrder);
            MtaTracker.getInstance();
            // Payload is the first order's free code and the order id joined by an underscore,
            // e.g. code A with id 123 gives "A_123".
            MtaTracker.sendExposure(NewFillOrderActivity.class.getName(), "SettleAccounts_OrderNew", "", "Neworder_SubmitFreightFreeABTestAuto", freeCode + "_" + this.orderId);
            // Invoice status is reported only for orders that are not international.
            if (!this.activity.currentOrder.getIsInternational()) {
                String invoiceJson = FillOrderMtaUtil.getInvoiceParam(this.activity, this.activity.currentOrder);
                MtaTracker.getInstance();
                MtaTracker.sendExposure(NoticeFloor.class.getSimpleName(), "SettleAccounts_OrderNew", this.activity.getPageParam(), "OrderInvoice_Confirm_Status", invoiceJson);
            }
            if (SettlementOrderUtils.isSupportNewUIFloor()) {
                String serviceMtaData = this.activity.getFloorData().optString("serviceMtaData");
                MtaTracker.getInstance();
                MtaTracker.sendExposure(NewFillOrderActivity.class.getSimpleName(), "SettleAccounts_OrderNew", "", "Neworder_SubmitServiceAuto", this.orderId + "_" + serviceMtaData);
            }
            if (submitOrderInfo != null) {
                // In gift-buy mode an EventBus event of type event_type_gift_shop_finish is posted
                // for any subscriber.
                if (this.activity.giftBuy) {
                    EventBus.getDefault().post(new BaseEvent("event_type_gift_shop_finish"));
                }
                ShoppingBaseController.syncCartNoResponse(this.activity);
                ActivityNumController.removeActivity("com.jd.lib.cart.activity.CombineOrderActivity");
                // A pick-up address skips reloading the default address.
                if (!this.activity.currentOrder.getNewCurrentOrderAddress().isPickAddress) {
                    this.activity.getPresenter().loadDefaultAddress(this.activity.currentOrder);
                }
                notifySubmitResult(submitOrderInfo);
                // orderPrice keeps its previous value when the info has no price.
                if (submitOrderInfo.getPrice() != null) {
                    this.orderPrice = submitOrderInfo.getPrice();
                    if (Log.D) {
                        Log.d(NewFillOrderActivity.TAG, " orderPrice -->> " + this.orderPrice);
                    }
                }
                try {
                    FillOrderMtaUtil.reportCheckedPacksAndSkus(this.activity.currentOrder, this.activity.cartProductInfo, this.orderId, this.orderPrice);
                    // Payment starts only when the payment type is 4 and the price is non-empty
                    // and not "0"; any other case clears the cart, retries and opens the payment
                    // result page. For example type 4 with price "59.00" calls startPayment and
                    // returns without finishing.
                    if (4 != submitOrderInfo.getIdPaymentType().intValue() || TextUtils.isEmpty(this.orderPrice) || TextUtils.equals(this.orderPrice, "0")) {
                        clearCartData();
                        this.activity.onRetry();
                        this.activity.getNavigator();
                        FillOrderNavigator.openPaymentResult(this.activity, this.activity.currentOrder, submitOrderInfo);
                    } else {
                        // Returning here keeps the activity from being finished while payment
                        // starts.
                        this.activity.getPresenter().startPayment(this.activity, this.activity.currentOrder, submitOrderInfo, this.activity.cartProductInfo, this.activity.iousBuy, this.activity.baiTiaoNum);
                        return;
                    }
                } catch (Exception e) {
                    if (Log.E) {
                        e.printStackTrace();
                    }
                }
                // Reached after the result page opens or after an exception; the payment path has
                // already returned.
                this.activity.finish();
            }
        }
    }
}
