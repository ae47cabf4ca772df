/** Stand-in for the host app's base cart item entity: a single product or a pack, with its count. */
package com.weltetia.common.entity.cart;

import java.io.Serializable;

public class CartSummary implements Serializable {
    /** 1 for a single product. */
    public int itemType;
    public int num;
    public String skuFlag;
    public ExtFlag extFlag = new ExtFlag();

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSkuFlag(String skuFlag) {
        this.skuFlag = skuFlag;
    }

    public ExtFlag getExtFlag() {
        return extFlag;
    }

    /** Extra flags of a cart item; service 1 marks a service item. */
    public static class ExtFlag implements Serializable {
        public int service;
    }
}
