/*
 * One gift attached to an order commodity, with its id, name, count and image.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class OrderCommodityGift implements Serializable {
    public String id;
    public String name;
    public String num;
    public String imgUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Returns the same imgUrl as getImgUrl, under the getImageUrl name that OrderCommodity also
     * uses.
     */
    public String getImageUrl() {
        return imgUrl;
    }
}
