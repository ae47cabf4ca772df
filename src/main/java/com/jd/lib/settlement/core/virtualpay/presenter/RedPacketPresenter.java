/*
 * Presenter of the red packet page. loadRedPacketDetail and loadRedPacketRules pass their requests
 * to RedPacketInteractor, whose listeners post events back for onEventMainThread to route to the
 * view. A detail end event carrying a RedPacketDetailInfo refreshes the page, and an error event
 * shows the load error. A rules event with a non-empty item list opens the use-explain dialog.
 * Both load methods do nothing until createInteractor has set the interactor.
 */
package com.jd.lib.settlement.core.virtualpay.presenter;

import android.content.Context;
import android.os.Bundle;

import com.jd.lib.settlement.core.base.BaseInteractor2;
import com.jd.lib.settlement.core.base.BasePresenter2;
import com.jd.lib.settlement.core.entity.virtualpay.redpacket.RedPacketDetailInfo;
import com.jd.lib.settlement.core.entity.virtualpay.redpacket.RedPacketRequestBean;
import com.jd.lib.settlement.core.virtualpay.interactor.RedPacketInteractor;
import com.jd.lib.settlement.core.virtualpay.view.RedPacketNullView;
import com.jd.lib.settlement.core.virtualpay.view.RedPacketView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.ListDialogEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 红包的Presenter
 */
public final class RedPacketPresenter extends BasePresenter2<RedPacketView> {

    /**
     * 数据处理者
     */
    private RedPacketInteractor interactor;

    @Override
    protected IBaseUI createNullObject() {

        return new RedPacketNullView();
    }

    @Override
    protected void onAttach(IBaseUI iBaseUI) {

    }

    @Override
    protected void onDetach(IBaseUI iBaseUI) {

    }

    @Override
    public BaseInteractor2 createInteractor(Context context) {
        // The load methods check this field for null, so calls made before this runs are silent
        // no-ops.
        interactor = new RedPacketInteractor();
        return interactor;
    }

    @Override
    protected void onSuspend() {

    }

    @Override
    public void onEvent(final BaseEvent event) {

    }

    @Override
    public void onEventMainThread(final BaseEvent event) {

        // The start event is matched here but leads to no view call, so no loading state is shown.
        if ("refreshRedPacketStart".equals(event.getType())) {
            // 开始刷新红包信息数据

        } else if ("refreshRedPacketEnd".equals(event.getType())) {
            // 查询红包详情数据结束

            // 业务数据
            Bundle sufBundle = event.getBundle();
            if (sufBundle != null) {
                Serializable sufSerializable = sufBundle.getSerializable("RED_PACKET_DETAIL_INFO");
                // A missing bundle or a payload of another class leaves the page unchanged and
                // shows no error view.
                if (sufSerializable != null && sufSerializable instanceof RedPacketDetailInfo) {
                    RedPacketDetailInfo redPacketDetailInfo = (RedPacketDetailInfo) sufSerializable;

                    // 刷新红包信息数据
                    getUI().refreshRedPacketDetailInfoData(redPacketDetailInfo);
                }
            }

        } else if ("refreshRedPacketError".equals(event.getType())) {
            // 刷新失败
            getUI().loadRedPacketDetailError();

        } else if ("getRedPacketNewRulesStart".equals(event.getType())) {
            //红包规则数据返回

            // 业务数据
            Bundle bundle = event.getBundle();
            if (bundle != null && bundle.containsKey("items")) {
                ArrayList<ListDialogEntity> items = (ArrayList<ListDialogEntity>) bundle.getSerializable("items");

                // A null or empty list opens no dialog, even though the rules listener posts empty
                // lists.
                if (items != null && !items.isEmpty()) {
                    getUI().showRedPacketUseExplainDialog(items);
                }
            }
        }
    }

    /**
     * 刷新红包信息数据
     */
    public void loadRedPacketDetail(BaseActivity baseActivity, RedPacketRequestBean redPacketRequestBean) {

        if (interactor != null) {
            interactor.requestRedPacketList(baseActivity, redPacketRequestBean);
        }
    }

    /**
     * 刷新红包解释弹框
     */
    public void loadRedPacketRules(BaseActivity baseActivity) {

        if (interactor != null) {
            // RedPacketRulesListener reads the rules from the top-level response object under this
            // key, so both must agree.
            interactor.queryRedPacketRules(baseActivity, "useRedPacketRule");
        }
    }

}
