/*
 * A do-nothing gift card page. Each JDCardView callback and the progress calls have empty bodies,
 * so loading, error, result and dialog calls that arrive while no page is attached have no effect.
 * isRetain answers false. The refreshed or changed orders passed in are simply dropped, and
 * nothing is kept for a page that attaches later.
 */
package com.jd.lib.settlement.core.virtualpay.view;

import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.weltetia.common.ui.ListDialogEntity;

import java.util.List;

/**
 * Stands for the gift card page while none is attached: results that arrive then are dropped.
 */
public class JDCardNullView implements JDCardView {

    @Override
    public void refreshJDCardData(NewCurrentOrder newCurrentOrder) {
    }

    @Override
    public void dealLoading(boolean showLoading) {
    }

    @Override
    public void loadJDCardError() {
    }

    @Override
    public void setDataChangeFlag() {
    }

    @Override
    public void onRefreshOpenPassWordFinish(NewCurrentOrder newCurrentOrder) {
    }

    @Override
    public void useJDCardFailed(String msg) {
    }

    @Override
    public void showJDCardUseExplainDialog(List<ListDialogEntity> listDialogEntityList) {
    }

    @Override
    public void useOrCancelJDCardData(NewCurrentOrder newCurrentOrder) {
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
}
