/**
 * The invoice part of the backend stand-in: the invoice editor's options (invoiceGeneral: the
 * invoice types the order allows, titles, the user's usual company titles, contents, delivery
 * ways, the user's VAT details) from cart.json's "invoiceOptions", built around the order's
 * invoice; the tax-id check (ruleCheck) by the rule in that data; the region levels of the
 * recipient's address (getProvinceInfo) from "regions". The order's invoice starts as cart.json's
 * "invoice"; an invoice the order request saves (OrderStr with IdInvoiceType and InvoiceInfo)
 * replaces it, and the current order shows it.
 */
package com.jd.lib.settlement.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

final class InvoiceDesk implements BackendStandIn.Desk {

    private static final String[] PARTS = {"NormalInvoice", "VATInvoice", "EInvoice"};

    private final JSONObject options;
    private final JSONObject regions;
    private JSONObject invoice;

    InvoiceDesk(BackendStandIn backend) {
        options = backend.cart.getJSONObject("invoiceOptions");
        regions = backend.cart.getJSONObject("regions");
        invoice = backend.cart.getJSONObject("invoice");
    }

    @Override
    public JSONObject answer(String functionId, JSONObject params) {
        if ("invoiceGeneral".equals(functionId)) {
            JSONObject answer = BackendStandIn.ok();
            answer.put("invoiceInfo", invoiceInfo(params.getBooleanValue("giftBuy")));
            return answer;
        } else if ("ruleCheck".equals(functionId)) {
            return ruleCheck(params.getJSONObject("OrderStr"));
        } else if ("getProvinceInfo".equals(functionId)) {
            JSONArray areas = regions.getJSONArray(params.getString("parentId"));
            JSONObject provinceInfo = new JSONObject();
            provinceInfo.put("Flag", areas != null);
            provinceInfo.put("Areas", areas == null ? new JSONArray() : areas);
            JSONObject answer = BackendStandIn.ok();
            answer.put("provinceInfo", provinceInfo);
            return answer;
        }
        return null;
    }

    /**
     * The invoice options, each type's part filled from the order's invoice where it is that type;
     * a gift order may send its invoice separately from the gift.
     */
    private JSONObject invoiceInfo(boolean giftBuy) {
        JSONObject info = new JSONObject();
        info.put("invoiceType", options.getJSONObject("invoiceType"));
        info.put("invoiceTypeMsg", options.getString("invoiceTypeMsg"));
        info.put("selectedInvoiceType", invoice.getIntValue("IdInvoiceType"));
        info.put("hasCommonSku", true);
        info.put("giftBuySwitch", giftBuy ? 1 : 0);
        info.put("normalInvoice", invoiceType(1));
        info.put("vatInvoice", invoiceType(2));
        info.put("electroInvoice", invoiceType(3));
        info.put("invoiceTitleMsg", options.getString("invoiceTitleMsg"));
        info.put("invoiceCodePrompt", options.getString("invoiceCodePrompt"));
        JSONObject usualNames = new JSONObject();
        JSONObject usualCodes = new JSONObject();
        JSONArray usual = options.getJSONArray("usualTitles");
        for (int i = 0; i < usual.size(); i++) {
            usualNames.put(String.valueOf(i + 1), usual.getJSONObject(i).getString("companyName"));
            usualCodes.put(String.valueOf(i + 1), usual.getJSONObject(i).getString("invoiceCode"));
        }
        info.put("usualInvoiceList", usualNames);
        info.put("usualInvoiceCodeList", usualCodes);
        return info;
    }

    private JSONObject invoiceType(int id) {
        boolean current = invoice.getIntValue("IdInvoiceType") == id;
        // where the invoice goes when it is sent on its own: the recipient saved last, if any
        JSONObject consignee = new JSONObject();
        for (String key : invoice.keySet()) {
            if (current && key.startsWith("consignee")) {
                consignee.put(key, invoice.get(key));
            }
        }
        // the form reads the real phone from the map as it stands
        if (consignee.containsKey("consigneePhone")) {
            consignee.put("consigneePhoneReal", consignee.get("consigneePhone"));
        }
        JSONObject type = new JSONObject();
        type.put("consigneeMap", consignee);
        // canEdit marks a type the order can not have (its button greyed)
        type.put("canEdit", false);
        JSONArray putTypes = new JSONArray();
        JSONArray ways = options.getJSONObject("putTypes").getJSONArray(String.valueOf(id));
        for (int i = 0; ways != null && i < ways.size(); i++) {
            JSONObject way = (JSONObject) ways.getJSONObject(i).clone();
            way.put("isSelect", current ? way.getIntValue("invoicePutType") == invoice.getIntValue("invoicePutType") : i == 0);
            way.put("select", way.get("isSelect"));
            way.put("consigneeMap", consignee);
            putTypes.add(way);
        }
        type.put("invoicePutTypeList", putTypes);
        if (id != 2) {
            type.put("invoiceTitle", options.getJSONObject("titles"));
            type.put("selectedInvoiceTitle", current ? invoice.getIntValue("IdInvoiceHeaderType") : 4);
        }
        JSONArray contents = new JSONArray();
        JSONObject supportContent = new JSONObject(true);
        JSONArray choices = options.getJSONArray("contents");
        for (int i = 0; i < choices.size(); i++) {
            JSONObject content = (JSONObject) choices.getJSONObject(i).clone();
            content.put("canEdit", true);
            content.put("isSelected", current ? content.getIntValue("id") == invoice.getIntValue("IdInvoiceContentsType") : i == 0);
            contents.add(content);
            supportContent.put(content.getString("id"), content.getString("name"));
        }
        // the invoice page reads the contents as a list, the older editors as a map
        type.put("newInvoiceContentMsg", contents);
        JSONObject content = new JSONObject();
        content.put("supportContent", supportContent);
        content.put("selectContent", current ? invoice.getIntValue("IdInvoiceContentsType") : choices.getJSONObject(0).getIntValue("id"));
        type.put("normalInvoiceContent", content);
        if (id == 2) {
            JSONObject vat = options.getJSONObject("vat");
            type.putAll(vat);
            type.put("regPhoneReal", vat.getString("regPhone"));
            type.put("regCompanyName", vat.getString("companyName"));
            type.put("regCode", vat.getString("code"));
            type.put("invoiceVatPutTypeList", putTypes);
        } else if (current) {
            type.put("companyName", invoice.getString("CompanyName"));
            type.put("invoiceCode", invoice.getString("invoiceCode"));
        }
        if (current) {
            putPhone(type, "invoiceConsigneePhone", invoice.getString("electroInvoicePhone"));
            type.put("invoiceConsigneeEmail", invoice.getString("electroInvoiceEmail"));
            type.put("consigneeName", invoice.getString("consigneeName"));
            type.put("address", invoice.getString("consigneeAddress"));
            putPhone(type, "phone", invoice.getString("consigneePhone"));
            type.put("province", invoice.getString("consigneeProvince"));
            type.put("provinceId", invoice.getIntValue("consigneeProvinceId"));
            type.put("city", invoice.getString("consigneeCity"));
            type.put("cityId", invoice.getIntValue("consigneeCityId"));
            type.put("county", invoice.getString("consigneeCounty"));
            type.put("consigneeCountry", invoice.getString("consigneeCounty"));
            type.put("countryId", invoice.getIntValue("consigneeCountyId"));
            type.put("countyId", invoice.getIntValue("consigneeCountyId"));
            type.put("town", invoice.getString("consigneeTown"));
            type.put("townId", invoice.getIntValue("consigneeTownId"));
            type.putAll(consignee);
        }
        return type;
    }

    /** A phone as the form reads it: masked under key, 3DES-encrypted under key + "Real"; nothing where there is none. */
    private static void putPhone(JSONObject type, String key, String phone) {
        if (phone != null) {
            type.put(key, phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
            type.put(key + "Real", BackendStandIn.encrypt(phone));
        }
    }

    /**
     * A company title's tax id is checked by the rule in the data; anything else passes. The
     * invoice page sends its saved invoice; the older editors send the order's invoice, and only
     * for a company title.
     */
    private JSONObject ruleCheck(JSONObject saved) {
        JSONObject part = part(saved);
        JSONObject orderInvoice = part != null || saved == null ? null : saved.getJSONObject("invoice");
        boolean company = part != null ? part.getIntValue("idInvoiceHeaderType") == 5 : orderInvoice != null;
        String code = part != null ? part.getString("invoiceCode") : orderInvoice != null ? orderInvoice.getString("invoiceCode") : null;
        boolean valid = !company || (code != null && code.matches(options.getString("taxIdRule")));
        JSONObject answer = BackendStandIn.ok();
        answer.put("flag", valid);
        if (!valid) {
            answer.put("message", options.getString("taxIdMessage"));
        }
        return answer;
    }

    private static JSONObject part(JSONObject saved) {
        JSONObject info = saved == null ? null : saved.getJSONObject("InvoiceInfo");
        for (int i = 0; info != null && i < PARTS.length; i++) {
            if (info.containsKey(PARTS[i])) {
                return info.getJSONObject(PARTS[i]);
            }
        }
        return null;
    }

    /** Keeps the invoice the request saves, in the order's invoice keys. */
    @Override
    public void apply(JSONObject orderStr) {
        JSONObject part = part(orderStr);
        if (part == null) {
            return;
        }
        int type = orderStr.getIntValue("IdInvoiceType");
        JSONObject saved = new JSONObject();
        saved.put("IdInvoiceType", type);
        saved.put("InvoiceTypeName", options.getJSONObject("invoiceType").getString(String.valueOf(type)));
        int header = type == 2 ? 5 : part.getIntValue("idInvoiceHeaderType");
        saved.put("IdInvoiceHeaderType", header);
        saved.put("InvoiceTitle", options.getJSONObject("titles").getString(String.valueOf(header)));
        if (type == 2) {
            saved.put("CompanyName", options.getJSONObject("vat").getString("companyName"));
        } else if (header == 5) {
            saved.put("CompanyName", part.getString("companyName"));
            saved.put("invoiceCode", part.getString("invoiceCode"));
        }
        int content = part.getIntValue("idInvoiceContentsType");
        saved.put("IdInvoiceContentsType", content);
        JSONArray contents = options.getJSONArray("contents");
        for (int i = 0; i < contents.size(); i++) {
            if (contents.getJSONObject(i).getIntValue("id") == content) {
                saved.put("InvoiceContentsType", contents.getJSONObject(i).getString("name"));
            }
        }
        int putType = part.getIntValue("invoicePutType");
        saved.put("invoicePutType", putType);
        JSONArray ways = options.getJSONObject("putTypes").getJSONArray(String.valueOf(type));
        for (int i = 0; ways != null && i < ways.size(); i++) {
            if (ways.getJSONObject(i).getIntValue("invoicePutType") == putType) {
                saved.put("invoicePutTypeContents", ways.getJSONObject(i).getString("invoicePutName"));
            }
        }
        saved.put("electroInvoiceEmail", part.getString("electroInvoiceEmail"));
        saved.put("electroInvoicePhone", BackendStandIn.decrypt(part.getString("electroInvoicePhone")));
        saved.put("sendSeparate", orderStr.getBooleanValue("sendSeparate"));
        for (String key : part.keySet()) {
            if (key.startsWith("consignee")) {
                saved.put(key, part.get(key));
            }
        }
        saved.put("consigneePhone", BackendStandIn.decrypt(part.getString("consigneePhone")));
        invoice = saved;
    }

    @Override
    public BigDecimal addTo(JSONObject answer, BigDecimal total) {
        answer.getJSONObject("lastOderInfo").put("invoice", invoice);
        return total;
    }
}
