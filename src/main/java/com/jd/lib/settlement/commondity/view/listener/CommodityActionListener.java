package com.jd.lib.settlement.commondity.view.listener;

import com.jd.lib.settlement.commondity.holder.CommodityViewHolder;
import com.jd.lib.settlement.core.entity.current.YunfeiPlus;

/**
 * 全部商品页的动作：列表底部的价保说明（onAction）和顶部的凑单条
 */
public interface CommodityActionListener extends CommodityViewHolder.CommodityListener {

    /**
     * 点击凑单条
     */
    void onPlusClick(YunfeiPlus commodityPlus);
}
