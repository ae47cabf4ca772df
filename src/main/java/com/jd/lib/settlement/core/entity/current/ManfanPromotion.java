/*
 * Serializable holder of two strings, needMoney and manfanMoney, with getters that return them
 * unchanged.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class ManfanPromotion implements Serializable {
    public String needMoney;
    public String manfanMoney;

    public String getNeedMoney() {
        return needMoney;
    }

    public String getManfanMoney() {
        return manfanMoney;
    }
}
