/** Stand-in for the host app's cart reply entity: the result code and the checked cart. */
package com.weltetia.common.entity.cart;

import java.io.Serializable;

public class CartResponse implements Serializable {
    public int resultCode;
    public CartResponseInfo info;

    public int getResultCode() {
        return resultCode;
    }

    public CartResponseInfo getInfo() {
        return info;
    }
}
