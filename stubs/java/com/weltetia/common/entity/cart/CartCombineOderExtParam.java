/** Stand-in for the host app's entity of the parameters the cart's "add items" page gets from its caller. */
package com.weltetia.common.entity.cart;

import java.io.Serializable;

public class CartCombineOderExtParam implements Serializable {
    public String user;
    public String returnText;
    public String venderId;
    public String venderType;
}
