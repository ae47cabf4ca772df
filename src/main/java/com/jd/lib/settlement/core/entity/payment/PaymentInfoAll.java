/*
 * Pairs a title string with an ordered list of PaymentInfo entries.
 */
package com.jd.lib.settlement.core.entity.payment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一组支付方式：第一组为主支付方式，其后为附加支付方式
 */
public class PaymentInfoAll implements Serializable {
    public String title;
    public ArrayList<PaymentInfo> paymentInfoList;
}
