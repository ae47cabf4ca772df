/*
 * Serializable balance state: a use flag, a show flag and a display name, with getters for the
 * last two.
 */
package com.jd.lib.settlement.core.entity.virtualpay.balance;

import java.io.Serializable;

public class UsedBalance implements Serializable {
    public boolean IsUseBalance;
    public boolean showBanance;
    public String balanceName;

    public boolean isShowBanance() {
        return showBanance;
    }

    public String getBalanceName() {
        return balanceName;
    }
}
