package com.jd.lib.settlement.core.virtualpay.view;

import com.jd.lib.settlement.core.entity.virtualpay.redpacket.RedPacketDetailInfo;
import com.weltetia.common.ui.ListDialogEntity;

import java.util.List;

/**
 * Stands for the red packet page while none is attached: results that arrive then are dropped.
 */
public class RedPacketNullView implements RedPacketView {

    @Override
    public void refreshRedPacketDetailInfoData(RedPacketDetailInfo redPacketDetailInfo) {
    }

    @Override
    public void loadRedPacketDetailError() {
    }

    @Override
    public void showRedPacketUseExplainDialog(List<ListDialogEntity> data) {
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
