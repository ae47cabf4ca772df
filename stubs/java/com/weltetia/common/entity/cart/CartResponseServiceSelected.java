/** Stand-in for the host app's cart-reply entity of a chosen home service. */
package com.weltetia.common.entity.cart;

import java.io.Serializable;

public class CartResponseServiceSelected implements Serializable {
    public String serviceSkuId;

    public String getServiceSkuId() {
        return serviceSkuId;
    }
}
