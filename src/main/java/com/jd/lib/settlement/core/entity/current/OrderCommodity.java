/*
 * Describes one commodity line of an order: id, name, image, price and quantity as text, type and
 * child type codes, promotion ids, coupon and international flags, a mark, its gifts and its
 * icons. The two constants hold the Chinese labels for in stock and out of stock.
 */
package com.jd.lib.settlement.core.entity.current;

import com.jd.lib.settlement.core.entity.Mark;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderCommodity implements Serializable {
    public static final String SYMBOL_STOCK_YES = "有货";
    public static final String SYMBOL_STOCK_NO = "无货";

    public String id;
    public String name;
    public String imageUrl;
    public String jdPrice;
    public String num;
    public int type;
    public int clildType;
    public String promoId;
    public String vPromoId;
    public boolean isMainSku;
    public int internationalType;
    public String unUseCouponsType;
    public String bottomMessage;
    public Mark mark;
    public ArrayList<OrderCommodityGift> gifts2Settlement;
    public ArrayList<IconList> iconList;
    public int viewType;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * type and clildType are int fields but their getters return Integer, so the value is
     * autoboxed and never null.
     */
    public Integer getType() {
        return type;
    }

    public Integer getClildType() {
        return clildType;
    }

    public String getPromoId() {
        return promoId;
    }

    public String getvPromoId() {
        return vPromoId;
    }

    public String getUnUseCouponsType() {
        return unUseCouponsType;
    }

    public ArrayList<OrderCommodityGift> getGifts2Settlement() {
        return gifts2Settlement;
    }
}
