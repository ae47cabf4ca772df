/*
 * Serializable commodity record carrying price, stock, unit, category, service, mark, icon,
 * attribute and affiliated-item fields, all filled from outside. Its only logic is isNoStock,
 * which compares stockStatus with the stock-out symbol that OrderCommodity defines. getImageUrl
 * simply hands back imageUrl.
 */
package com.jd.lib.settlement.core.entity.vender;

import android.text.TextUtils;

import com.jd.lib.settlement.core.entity.Mark;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class VenderCommodity implements Serializable {
    public String id;
    public String name;
    public String imageUrl;
    /**
     * num holds the count as text and num_int holds it as an int; nothing in this class keeps the
     * two in step.
     */
    public String num;
    public int num_int;
    public int type;
    public String promoId;
    public String price;
    public String jdPrice;
    public String priceHide;
    public boolean hideJdPrice;
    public String plusPrice;
    public String plusPriceIcon;
    public String samPriceIcon;
    public String weightAndNum;
    public String stockStatus;
    public String carTypeName;
    public String carTypeValue;
    public String bigItemInstallVender;
    public boolean isLastPackProduct;
    public String unit;
    public String totalServiceFeeWeight;
    public String standardServiceFee;
    public String totalServiceFeePrice;
    public String firstCategoryId;
    public String secondCategoryId;
    public String thirdCategoryId;
    public HashMap<String, String> extMap;
    public JDVenderCommodityService service;
    public Mark mark;
    public VenderCommodityIcon optionalGiftsTag;
    public ArrayList<VenderCommodityIcon> iconList;
    public ArrayList<VenderCommodityDimAttributes> dimAttributes;
    public ArrayList<VenderCommodityAffiliatedVO> affiliatedVoList;

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * TextUtils.equals treats a null against a non-null value as unequal, so a commodity whose
     * stockStatus was never set reports false here as long as SYMBOL_STOCK_NO is non-null.
     */
    public boolean isNoStock() {
        return TextUtils.equals(stockStatus, OrderCommodity.SYMBOL_STOCK_NO);
    }
}
