/*
 * Requests the price protection text, rule type 3, through CardRequest. A RulesTextListener is
 * given the key priceProtectMes and a callback that forwards the entries to the commodity list's
 * view through getUI(). createNullObject supplies a view whose every method does nothing.
 */
package com.jd.lib.settlement.core.mvp.presenter;

import android.content.Context;

import com.jd.lib.settlement.core.base.BaseInteractor2;
import com.jd.lib.settlement.core.mvp.view.CommodityView;
import com.jd.lib.settlement.click.ResultCallback;
import com.jd.lib.settlement.core.network.card.CardRequest;
import com.jd.lib.settlement.core.network.card.RulesTextListener;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.ListDialogEntity;

import java.util.List;

/**
 * 商品清单的Presenter：请求价保说明（规则类型3，"priceProtectMes"）并交给页面弹窗
 */
public final class OrderCommodityPresenter extends BasePresenter<CommodityView> {

    BaseInteractor2.ViewGroupProvider containerProvider;

    public OrderCommodityPresenter(Context context) {
    }

    /**
     * 价保说明请求期间进度条所在的容器
     */
    public void setContainerProvider(BaseInteractor2.ViewGroupProvider provider) {
        containerProvider = provider;
    }

    public void loadPriceProtectedData(BaseActivity activity) {
        CardRequest.requestRules(activity, 3, new RulesTextListener("priceProtectMes", new ResultCallback<List<ListDialogEntity>>() {
            @Override
            public void onResult(int status, List<ListDialogEntity> items) {
                // The entries go to the view as RulesTextListener delivers them, whatever the
                // status value.
                getUI().setPriceProtectedData(items);
            }
        }));
    }

    @Override
    protected IBaseUI createNullObject() {
        return new CommodityView() {
            @Override
            public void setPriceProtectedData(List<ListDialogEntity> listDialogEntities) {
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
