/*
 * Callbacks the red packet presenter makes: the loaded detail, a load error, or the use-rule list
 * for the explain dialog. Progress and retain come from IBaseUI.
 */
package com.jd.lib.settlement.core.virtualpay.view;

import com.jd.lib.settlement.core.entity.virtualpay.redpacket.RedPacketDetailInfo;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.ui.ListDialogEntity;

import java.util.List;

/**
 * The red packet page as RedPacketPresenter sees it.
 */
public interface RedPacketView extends IBaseUI {

    void refreshRedPacketDetailInfoData(RedPacketDetailInfo redPacketDetailInfo);

    void loadRedPacketDetailError();

    void showRedPacketUseExplainDialog(List<ListDialogEntity> data);
}
