/** Stand-in for the host app's cart-reply entity of a product, with its chosen home services. */
package com.weltetia.common.entity.cart;

import java.util.ArrayList;

public class CartResponseSku extends CartSkuSummary {
    public ArrayList<CartResponseServiceSelected> homeServiceInfo;

    public ArrayList<CartResponseServiceSelected> getHomeServiceInfo() {
        return homeServiceInfo;
    }
}
