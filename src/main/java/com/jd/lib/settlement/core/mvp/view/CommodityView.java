package com.jd.lib.settlement.core.mvp.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.ui.ListDialogEntity;

import java.util.List;

/**
 * 商品清单页面
 */
public interface CommodityView extends IBaseUI {

    /**
     * 价保说明弹窗的条目
     */
    void setPriceProtectedData(List<ListDialogEntity> listDialogEntities);
}
