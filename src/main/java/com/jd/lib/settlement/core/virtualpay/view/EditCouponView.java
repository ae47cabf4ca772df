/*
 * One callback per kind of answer the presenter receives. The page gets the updated order, an
 * error message or the rule list, or is told that the coupon data changed.
 */
package com.jd.lib.settlement.core.virtualpay.view;

import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.ui.ListDialogEntity;

import java.util.List;

/**
 * The older coupon page (EditYouHuiLipinActivity) as EditCouponPresenter sees it.
 */
public interface EditCouponView extends IBaseUI {

    void refreshCouponData(NewCurrentOrder order);

    void loadCouponError();

    void useOrCancelCouponData(NewCurrentOrder order);

    /**
     * couponErrorMessage is null when the request errored rather than being refused with a
     * message.
     */
    void useCouponFailed(String couponErrorMessage);

    void setDataChangeFlag();

    void onRefreshOpenPassWordFinish(NewCurrentOrder order);

    void showCouponUseExlianDialog(List<ListDialogEntity> data);

    void showToast(String msg);
}
