/*
 * Presenter that fetches rule text through CardRequest.requestRules, turns it into dialog entries
 * via RulesTextListener and hands them to the view's showListDialog.
 */
package com.jd.lib.settlement.core.changeservice.presenter;

import android.content.Context;

import com.jd.lib.settlement.core.changeservice.view.ChangeServiceView;
import com.jd.lib.settlement.click.ResultCallback;
import com.jd.lib.settlement.core.network.card.CardRequest;
import com.jd.lib.settlement.core.network.card.RulesTextListener;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.ListDialogEntity;

import java.util.List;

/**
 * 运费险页的Presenter：请求运费险说明（规则类型4，"freightRiskUseRule"）并交给页面弹窗
 */
public final class ChangeServicePresenter extends BasePresenter<ChangeServiceView> {

    public ChangeServicePresenter(Context context) {
    }

    public void showListDialog(BaseActivity activity) {
        // The answer arrives later through the ResultCallback, not as a return value of this
        // method.
        CardRequest.requestRules(activity, 4, new RulesTextListener("freightRiskUseRule", new ResultCallback<List<ListDialogEntity>>() {
            @Override
            public void onResult(int status, List<ListDialogEntity> items) {
                // The items are shown whatever the status value is.
                getUI().showListDialog(items);
            }
        }));
    }

    @Override
    protected IBaseUI createNullObject() {
        // A ChangeServiceView whose methods do nothing and whose isRetain is false, so calls made
        // on it have no effect.
        return new ChangeServiceView() {
            @Override
            public void showListDialog(List<ListDialogEntity> entities) {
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
