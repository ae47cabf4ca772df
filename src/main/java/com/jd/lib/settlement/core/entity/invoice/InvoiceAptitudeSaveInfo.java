/*
 * Six strings: a code, a company name, and a registered address, phone, bank and bank account.
 */
package com.jd.lib.settlement.core.entity.invoice;

import java.io.Serializable;

public class InvoiceAptitudeSaveInfo implements Serializable {
    public String code;
    public String vatCompanyName;
    public String regAddr;
    public String regPhone;
    public String regBank;
    public String regBankAccount;
}
