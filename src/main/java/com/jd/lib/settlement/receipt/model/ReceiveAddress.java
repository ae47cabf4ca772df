package com.jd.lib.settlement.receipt.model;

/**
 * The contact of the last address picked for the invoice recipient.
 */
public class ReceiveAddress {
    public String mobile;
    public String receiver;
}
