/*
 * Flat invoice form record: an edit flag, a message, put type options, two InvoiceConsigneeAac
 * objects, title data, content lists, consignee contact fields, a four-level region with int ids,
 * and registration fields. Phone numbers come in pairs of separate strings, such as phone and
 * phoneReal.
 */
package com.jd.lib.settlement.core.entity.invoice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class InvoiceTypeAac implements Serializable {
    public boolean canEdit;
    public String showMessage;
    public ArrayList<InvoicePutTypeMapAac> invoicePutTypeList;
    /**
     * The two consignee objects are held side by side; setting one does not change the other.
     */
    public InvoiceConsigneeAac currentOrderConsignee;
    public InvoiceConsigneeAac consigneeMap;
    public int selectedInvoiceTitle;
    public Map<String, Object> invoiceTitle;
    public String companyName;
    public String invoiceCode;
    public ArrayList<ContentMsg> newInvoiceContentMsg;
    public ArrayList<InvContentVO> invContentList;
    public String invoiceConsigneePhone;
    public String invoiceConsigneePhoneReal;
    public String invoiceConsigneeEmail;
    public String consigneeName;
    public String phone;
    public String phoneReal;
    public String address;
    public String province;
    public int provinceId;
    public String city;
    public int cityId;
    public String county;
    public int countyId;
    public String town;
    public int townId;
    public String code;
    public String regAddr;
    public String regPhone;
    public String regPhoneReal;
    public String regBank;
    public String regBankAccount;
}
