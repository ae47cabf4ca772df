package com.jd.lib.settlement.core.entity.virtualpay.coupon;

import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.weltetia.common.baseRecycleAdapter.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CouponInfo implements Serializable, Cloneable, MultiItemEntity {
    public String id;
    public String key;
    public boolean selected;
    public boolean canUsed;
    public Integer couponType;
    public int couponStyle;
    public int CouponLimitType;
    public double FreightDiscountDouble;
    public String batchId;
    public boolean isMaxValue;
    public boolean readOnly;
    public boolean isCanAddItem;
    public int discountStrType;
    public Coupon.BelowMsg1Map belowMsg1Map;
    public List<String> supportSkuIDs;
    public boolean isModify;
    public int itemType = 1001;
    public String name;
    public ArrayList<OrderCommodity> mNoCanUseCommodityList;
    public String canNotUseMsg;
    public boolean isLastItem;
    public boolean isShowBottomMargin;

    public CouponInfo() {
    }

    public CouponInfo(int itemType) {
        this.itemType = itemType;
    }

    public CouponInfo(String name, int itemType) {
        this.name = name;
        this.itemType = itemType;
    }

    public CouponInfo(ArrayList<OrderCommodity> noCanUseCommodityList, String canNotUseMsg, int itemType,
                      boolean isLastItem, boolean isShowBottomMargin) {
        this.mNoCanUseCommodityList = noCanUseCommodityList;
        this.canNotUseMsg = canNotUseMsg;
        this.itemType = itemType;
        this.isLastItem = isLastItem;
        this.isShowBottomMargin = isShowBottomMargin;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public boolean getSelected() {
        return selected;
    }

    public boolean getCanUsed() {
        return canUsed;
    }

    public Integer getCouponType() {
        return couponType;
    }

    public int getCouponStyle() {
        return couponStyle;
    }

    public List<String> getSupportSkuIDs() {
        return supportSkuIDs;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
