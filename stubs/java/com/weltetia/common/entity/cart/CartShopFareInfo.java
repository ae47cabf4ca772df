/** Stand-in for the host app's cart entity of what a shop still needs for free freight (price, weight, texts). */
package com.weltetia.common.entity.cart;

import java.io.Serializable;

public class CartShopFareInfo implements Serializable {
    public int fareType;
    public String priceNeed;
    public String weightNeed;
    public PieceOrder pieceOrder;
}
