/*
 * Requests payment types through a PayInteractor and turns the resulting PayshipEvent into calls
 * on the PayView. loadPaymentInfo stores the PaymentAndDelivery whose paymentTypeId is later
 * handed to the view as the selected id. If a success event arrives before any loadPaymentInfo
 * call, null is passed as that id. A success event binds the payment list, and an error event
 * shows the blank page. With no UI attached, createNullObject supplies a PayView stub whose
 * methods do nothing and whose isRetain is false.
 */
package com.jd.lib.settlement.pay.presenter;

import android.content.Context;
import android.os.Bundle;

import com.jd.lib.settlement.core.entity.ElementNameMap;
import com.jd.lib.settlement.core.entity.payment.PaymentAndDelivery;
import com.jd.lib.settlement.core.entity.payment.PaymentInfoAll;
import com.jd.lib.settlement.core.interactor.BaseInteractor;
import com.jd.lib.settlement.core.payship.event.PayshipEvent;
import com.jd.lib.settlement.pay.interactor.PayInteractor;
import com.jd.lib.settlement.pay.view.PayView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.settlement.NotifyMessage;

import java.util.ArrayList;

/**
 * 支付方式的Presenter：经PayInteractor请求"paymentType"，结果以PayshipEvent回到页面
 */
public final class PaymentPresenter extends BasePresenter<PayView> {

    private final PayInteractor interactor;

    /**
     * This is the same object the caller passed, not a copy, so changes made to it elsewhere are
     * seen when the success event is handled.
     */
    private PaymentAndDelivery paymentAndDelivery;

    public PaymentPresenter(Context context) {
        interactor = new PayInteractor(context);
    }

    /**
     * 请求进度条挂在提供的父View上
     */
    public void setViewGroupProvider(final BaseInteractor.ViewGroupProvider provider) {
        // The interactor gets a callback that delegates to provider.getParentView, so the parent
        // is asked for each time rather than captured once.
        interactor.setViewGroupProvider(provider::getParentView);
    }

    /**
     * 请求支付方式，选中项取paymentAndDelivery的paymentTypeId
     */
    public void loadPaymentInfo(PaymentAndDelivery paymentAndDelivery) {
        this.paymentAndDelivery = paymentAndDelivery;
        // The field is set before the request, so the selected id is in place by the time a result
        // event is handled.
        interactor.requestPaymentType(paymentAndDelivery);
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // Events of any other type reaching the presenter are ignored.
        if (!(event instanceof PayshipEvent)) {
            return;
        }
        if ("payship_pay_success".equals(event.getType())) {
            Bundle bundle = event.getBundle();
            // For example, paymentTypeId 4 becomes "4"; before any loadPaymentInfo call the id is
            // null.
            String paymentId = paymentAndDelivery == null ? null : String.valueOf(paymentAndDelivery.paymentTypeId);
            // The bundle keys must match the ones the interactor puts in. A missing key gives null
            // for that argument, and a value of the wrong type fails at the cast.
            getUI().bindPaymentView((NotifyMessage) bundle.getSerializable("notifyMessage"), bundle.getString("pickMessage"),
                    paymentId, (ArrayList<PaymentInfoAll>) bundle.getSerializable("paymentInfoAllArrayList"),
                    (ElementNameMap) bundle.getSerializable("elementNameMap"));
        } else if ("payship_error".equals(event.getType())) {
            // On an error event the blank page is shown instead of a payment list.
            getUI().showBlankView();
        }
    }

    @Override
    protected IBaseUI createNullObject() {
        return new PayView() {
            @Override
            public void bindPaymentView(NotifyMessage noticeMessage, String pickMessage, String paymentId,
                                        ArrayList<PaymentInfoAll> list, ElementNameMap paymentElementNameMap) {
            }

            @Override
            public void showBlankView() {
            }

            @Override
            public void showProgress() {
            }

            @Override
            public void hideProgress() {
            }

            @Override
            public boolean isRetain() {
                return false;
            }
        };
    }
}
