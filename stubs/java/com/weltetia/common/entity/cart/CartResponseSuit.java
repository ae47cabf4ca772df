/** Stand-in for the host app's cart-reply entity of a suit: a pack and the items in it. */
package com.weltetia.common.entity.cart;

import java.util.ArrayList;

public class CartResponseSuit extends CartPackSummary {
    public ArrayList<CartSummary> childItems;

    public ArrayList<CartSummary> getChildItems() {
        return childItems;
    }
}
