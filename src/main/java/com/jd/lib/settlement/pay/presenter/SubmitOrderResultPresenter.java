/*
 * A presenter with no requests of its own. Its only logic is createNullObject, which returns a
 * SubmitOrderResultView whose progress methods do nothing and whose isRetain answers false.
 */
package com.jd.lib.settlement.pay.presenter;

import android.content.Context;

import com.jd.lib.settlement.pay.view.SubmitOrderResultView;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * 提交订单结果页的Presenter：页面只展示结果并跳转，没有数据请求
 */
public final class SubmitOrderResultPresenter extends BasePresenter<SubmitOrderResultView> {

    public SubmitOrderResultPresenter(Context context) {
    }

    @Override
    protected IBaseUI createNullObject() {
        return new SubmitOrderResultView() {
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
