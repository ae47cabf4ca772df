package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

/**
 * The order's payment-password state: whether the user has opened a payment password, and the
 * security page that opens one (its address, the functionId that makes the page's link, the
 * prompt).
 */
public class NewCurrentOrderSecurityPasswordBlock implements Serializable {
    public boolean isOpenPaymentPassword;
    public boolean hasOpenPaymentPassword;
    public String showSecurityUrl;
    public String showSecurityFunctionId;
    public String showSecurityMessage;
    public String showSecuritySubmitKey;
    public String openPasswordTip;
}
