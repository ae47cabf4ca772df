package com.jd.lib.settlement.receipt.model;

import java.io.Serializable;

/**
 * A gift box offered for the item (jdGiftBoxInfo.giftBoxList[]).
 */
public class GiftBox implements Serializable {
    public String id;
    public String name;
    public String img;
    public String price;
    public int num;
    public boolean isSelected;
}
