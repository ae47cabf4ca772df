/*
 * Callbacks the gift card presenter makes. They carry the loaded, used, cancelled or
 * password-refreshed order, a failure message or the use-rule list for the explain dialog, plus a
 * loading toggle and a data-changed mark.
 */
package com.jd.lib.settlement.core.virtualpay.view;

import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.ui.ListDialogEntity;

import java.util.List;

/**
 * The gift card page as JdCardPresenter sees it.
 */
public interface JDCardView extends IBaseUI {

    void refreshJDCardData(NewCurrentOrder newCurrentOrder);

    void dealLoading(boolean showLoading);

    void loadJDCardError();

    void setDataChangeFlag();

    void onRefreshOpenPassWordFinish(NewCurrentOrder newCurrentOrder);

    void useJDCardFailed(String msg);

    void showJDCardUseExplainDialog(List<ListDialogEntity> listDialogEntityList);

    void useOrCancelJDCardData(NewCurrentOrder newCurrentOrder);
}
