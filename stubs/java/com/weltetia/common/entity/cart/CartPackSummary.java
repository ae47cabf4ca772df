/** Stand-in for the host app's cart entity of a pack (suit, warranty or service pack, gift box): its id, type, count and products. */
package com.weltetia.common.entity.cart;

import java.util.ArrayList;

public class CartPackSummary extends CartSummary {
    public String packId;
    /** The pack type, e.g. "7" a suit's service pack, "8" a product's service pack, "22" a gift box. */
    public String sType;
    /** The product the pack belongs to, for packs attached to one. */
    public String mainSkuId;
    public ArrayList<CartSkuSummary> skus = new ArrayList<>();

    public CartPackSummary() {
    }

    public CartPackSummary(String packId, int num, String sType) {
        this.packId = packId;
        this.num = num;
        this.sType = sType;
    }

    public CartPackSummary(String packId, String mainSkuId, int num, String sType) {
        this(packId, num, sType);
        this.mainSkuId = mainSkuId;
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public void addSku(CartSkuSummary sku) {
        skus.add(sku);
    }
}
