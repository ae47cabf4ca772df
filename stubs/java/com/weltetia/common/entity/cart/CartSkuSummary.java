/** Stand-in for the host app's cart entity of a single product: its id, count and chosen warranties. */
package com.weltetia.common.entity.cart;

import java.util.ArrayList;

public class CartSkuSummary extends CartSummary {
    public String skuId;
    public ArrayList<CartResonseYBSelected> ybSkus;

    public CartSkuSummary() {
        itemType = 1;
    }

    public CartSkuSummary(String skuId, int num) {
        this();
        this.skuId = skuId;
        this.num = num;
    }

    public String getSkuId() {
        return skuId;
    }

    public ArrayList<CartResonseYBSelected> getYbSkus() {
        return ybSkus;
    }
}
