package com.jd.lib.settlement.core.changeservice.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.ui.ListDialogEntity;

import java.util.List;

/**
 * 运费险选择页面
 */
public interface ChangeServiceView extends IBaseUI {

    /**
     * 运费险说明弹窗
     */
    void showListDialog(List<ListDialogEntity> entities);
}
