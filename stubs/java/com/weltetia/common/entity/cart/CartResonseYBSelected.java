/** Stand-in for the host app's cart-reply entity of a chosen extended warranty. */
package com.weltetia.common.entity.cart;

import java.io.Serializable;

public class CartResonseYBSelected implements Serializable {
    public String ybId;

    public String getYbId() {
        return ybId;
    }
}
