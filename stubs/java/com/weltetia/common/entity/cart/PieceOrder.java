/** Stand-in for the host app's cart entity of the texts shown for an "add items for free freight" tab. */
package com.weltetia.common.entity.cart;

import java.io.Serializable;

public class PieceOrder implements Serializable {
    public String cartMsg1;
    public String cartMsg2;
    public String tabMsg;
}
