/**
 * Part of the backend stand-in (see BackendStandIn): what the fill-order page itself offers
 * around the order. The host cart's calls: its count change (cartEdit, items alone or in packs),
 * refused above the item's stock or purchase limit (cart.json "stock", "maxBuy"; a count of 0
 * takes the item out of the cart), answered with the checked items as cartSync answers them; a lone item's quantity bounds (minBuy, maxBuy); each vendor's freight lines
 * (yunfeiDetail.freightList). What the order offers only when a test's own call names it (offer):
 * "newStyle" (the new floor style), "countdown" (a seckill countdown), "freightTopUp" (add items
 * for free freight at the first vendor below its free-freight amount), "remark" (each vendor asks
 * for a remark), "crossBorder" (the ID number, shown masked once saved, and the import tax on each
 * vendor's items), "freightDiscount" (the freight waived by the free-freight amounts, shown as
 * gross freight less its discount), "license" (the licence agreement), "packaging" (the self-run
 * store's gift packaging), "freightInsurance" (the tea shop's freight insurance, by vendor and as
 * the older per-vendor page's list; a chosen packaging or insurance costs its fee), "presale" (a presale order paid in steps: the final payment's phone
 * and the deposit agreement) and "areaWrong" (an address without its town can't be delivered to).
 * Their texts and data are cart.json's "orderPage".
 */
package com.jd.lib.settlement.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

final class OrderPageDesk implements BackendStandIn.Desk {

    private final BackendStandIn backend;
    private final Set<String> offered = new HashSet<>();
    private boolean packagingChosen;
    private boolean insuranceChosen;

    OrderPageDesk(BackendStandIn backend) {
        this.backend = backend;
    }

    void offer(String extra) {
        offered.add(extra);
    }

    @Override
    public void apply(JSONObject orderStr) {
        if (orderStr.getJSONObject("venderPackageInfo") != null) {
            packagingChosen = orderStr.getJSONObject("venderPackageInfo").getBooleanValue("selected");
        }
        JSONArray risks = orderStr.getJSONArray("theFreightRisk");
        for (int i = 0; risks != null && i < risks.size(); i++) {
            insuranceChosen = risks.getJSONObject(i).getBooleanValue("selected");
        }
    }

    @Override
    public JSONObject answer(String functionId, JSONObject params) {
        if ("cartSync".equals(functionId)) {
            return cartSync();
        } else if (!"cartEdit".equals(functionId)) {
            return null;
        }
        JSONArray skus = new JSONArray();
        if (params.getJSONArray("skuList") != null) {
            skus.addAll(params.getJSONArray("skuList"));
        }
        JSONArray packs = params.getJSONArray("packList");
        for (int i = 0; packs != null && i < packs.size(); i++) {
            skus.addAll(packs.getJSONObject(i).getJSONArray("skus"));
        }
        boolean done = true;
        for (int i = 0; i < skus.size(); i++) {
            JSONObject item = backend.findItem(skus.getJSONObject(i).getString("skuId"));
            int num = skus.getJSONObject(i).getIntValue("num");
            if (item == null || BackendStandIn.beyondStock(item, num) || BackendStandIn.beyondLimit(item, num)) {
                done = false;
            } else {
                item.put("num", num);
            }
        }
        JSONObject answer = cartSync();
        answer.put("resultCode", done ? 0 : 1);
        return answer;
    }

    /** The checked items of the cart with their counts now. */
    private JSONObject cartSync() {
        JSONArray checked = new JSONArray();
        for (JSONObject item : backend.items()) {
            if (backend.inOrder(item)) {
                JSONObject sku = new JSONObject();
                sku.put("skuId", item.getString("id"));
                sku.put("num", item.getIntValue("num"));
                checked.add(sku);
            }
        }
        JSONObject info = new JSONObject();
        info.put("checkedStatisticsSkuList", checked);
        JSONObject answer = BackendStandIn.ok();
        answer.put("resultCode", 0);
        answer.put("info", info);
        return answer;
    }

    @Override
    public BigDecimal addTo(JSONObject answer, BigDecimal total) {
        JSONObject last = answer.getJSONObject("lastOderInfo");
        JSONArray commodities = last.getJSONArray("commodities");
        if (commodities.size() == 1) {
            JSONObject item = backend.findItem(commodities.getJSONObject(0).getString("id"));
            last.put("minBuy", item.containsKey("minBuy") ? item.getIntValue("minBuy") : 1);
            last.put("maxBuy", item.getIntValue("maxBuy"));
        }
        JSONObject texts = backend.cart.getJSONObject("orderPage");
        last.put("isSupportNewUIFloor", offered.contains("newStyle"));
        if (offered.contains("countdown")) {
            last.put("promotionTime", texts.getJSONObject("countdown").getLongValue("seconds"));
            answer.put("promotionTimeMsg", texts.getJSONObject("countdown").getString("message"));
        }
        if (offered.contains("remark")) {
            JSONObject venderRemark = new JSONObject();
            for (Object venderId : last.getJSONArray("sortVenderIds")) {
                venderRemark.put(String.valueOf(venderId), true);
            }
            last.put("venderRemark", venderRemark);
        }
        if (offered.contains("areaWrong") && last.getJSONObject("address").getIntValue("idTown") == 0) {
            last.put("isAreaWrong", true);
            last.put("areaWrongMsg", texts.getString("areaWrongMessage"));
        }
        if (offered.contains("presale")) {
            last.put("isPresale", true);
            last.put("payStepType", "2");
            last.put("presaleCanRefund", 2);
            last.put("agreePayDeposit", texts.getString("presaleAgreement"));
            last.put("presaleCanRefundMsg", texts.getString("presaleNoRefund"));
        }
        last.put("isInternational", offered.contains("crossBorder"));
        String identityCard = last.getJSONObject("address").getString("identityCard");
        if (offered.contains("crossBorder") && identityCard != null && !identityCard.isEmpty()) {
            last.put("identityCardWithStar", masked(identityCard));
        }
        if (offered.contains("crossBorder")) {
            total = tax(answer, total, texts);
        }
        if (offered.contains("freightDiscount")) {
            freightDiscount(answer, texts);
        }
        if (offered.contains("license")) {
            last.put("buyLicense", texts.getJSONObject("license"));
        }
        if (offered.contains("packaging")) {
            JSONObject packaging = choice(last, "venderPackagingList", texts.getJSONObject("packaging"), packagingChosen);
            total = charge(answer, total, packagingChosen, packaging.getString("name"), packaging.getString("charge"));
        }
        if (offered.contains("freightInsurance")) {
            JSONObject insurance = choice(last, "venderFreightRiskInfos", texts.getJSONObject("freightInsurance"), insuranceChosen);
            insurance.put("venderName", backend.findVender(insurance.getString("venderId")).getString("venderName"));
            JSONObject infos = new JSONObject();
            infos.put("freightRiskList", new JSONArray(Collections.<Object>singletonList(insurance)));
            infos.put("used", insuranceChosen);
            last.put("freightRiskInfos", infos);
            total = charge(answer, total, insuranceChosen, texts.getString("freightInsuranceLabel"), insurance.getString("insuranceFee"));
        }
        JSONArray yunfeiDetail = last.getJSONArray("yunfeiDetail");
        JSONObject topUp = null;
        for (int i = 0; i < yunfeiDetail.size(); i++) {
            JSONObject detail = yunfeiDetail.getJSONObject(i);
            JSONObject vender = backend.findVender(detail.getString("venderId"));
            BigDecimal from = new BigDecimal(vender.getString("freeFreightFrom"));
            JSONObject line = new JSONObject();
            line.put("yunfeiMessage", String.format(texts.getString("freightMessage"), detail.getString("yunfei")));
            line.put("yunfeiExplain", String.format(texts.getString("freightExplain"), vender.getString("freeFreightFrom")));
            JSONArray freightList = new JSONArray();
            freightList.add(line);
            detail.put("freightList", freightList);
            BigDecimal missing = from.subtract(backend.subtotal(vender));
            if (offered.contains("freightTopUp") && topUp == null && missing.signum() > 0) {
                topUp = topUp(vender, missing, texts);
            }
        }
        if (topUp != null) {
            last.put("yunfeiCoudan", topUp);
        }
        return total;
    }

    /** Import tax at cart.json's rate on each vendor's items: a price row, its detail, and the total with it. */
    private BigDecimal tax(JSONObject answer, BigDecimal total, JSONObject texts) {
        BigDecimal rate = new BigDecimal(texts.getString("taxRate"));
        BigDecimal tax = BigDecimal.ZERO;
        JSONArray taxDetail = new JSONArray();
        for (Object venderId : answer.getJSONObject("lastOderInfo").getJSONArray("sortVenderIds")) {
            JSONObject vender = backend.findVender(String.valueOf(venderId));
            JSONArray showSku = new JSONArray();
            BigDecimal venderTax = BigDecimal.ZERO;
            JSONArray items = vender.getJSONArray("items");
            for (int i = 0; i < items.size(); i++) {
                JSONObject item = items.getJSONObject(i);
                if (backend.inOrder(item)) {
                    BigDecimal itemTax = BackendStandIn.cost(item).multiply(rate).setScale(2, RoundingMode.HALF_UP);
                    JSONObject sku = new JSONObject();
                    sku.put("skuId", item.getLongValue("id"));
                    sku.put("skuName", item.getString("name"));
                    sku.put("taxFee", BackendStandIn.money(itemTax));
                    showSku.add(sku);
                    venderTax = venderTax.add(itemTax);
                }
            }
            JSONObject detail = new JSONObject();
            detail.put("venderId", vender.getString("venderId"));
            detail.put("venderName", vender.getString("venderName"));
            detail.put("taxfei", BackendStandIn.money(venderTax));
            detail.put("showSku", showSku);
            taxDetail.add(detail);
            tax = tax.add(venderTax);
        }
        answer.getJSONObject("lastOderInfo").put("taxDetail", taxDetail);
        answer.put("taxMatchChar", "tax");
        answer.getJSONArray("priceList").add(BackendStandIn.priceItem(texts.getString("taxLabel"), "+", tax, "tax"));
        return total.add(tax);
    }

    /**
     * The freight row shows what freight would cost without the free-freight amounts, and a row
     * below takes off what they waive; its detail names the vendors that ship free.
     */
    private void freightDiscount(JSONObject answer, JSONObject texts) {
        BigDecimal waived = BigDecimal.ZERO;
        JSONArray venderSkuList = new JSONArray();
        JSONArray details = answer.getJSONObject("lastOderInfo").getJSONArray("yunfeiDetail");
        for (int i = 0; i < details.size(); i++) {
            JSONObject vender = backend.findVender(details.getJSONObject(i).getString("venderId"));
            if (new BigDecimal(details.getJSONObject(i).getString("yunfei")).signum() == 0) {
                waived = waived.add(new BigDecimal(vender.getString("freight")));
                JSONArray messageList = new JSONArray();
                messageList.add(String.format(texts.getString("freightExplain"), vender.getString("freeFreightFrom")));
                JSONObject discount = new JSONObject();
                discount.put("venderName", vender.getString("venderName"));
                discount.put("messageList", messageList);
                venderSkuList.add(discount);
            }
        }
        JSONArray priceList = answer.getJSONArray("priceList");
        for (int i = 0; i < priceList.size(); i++) {
            JSONObject row = priceList.getJSONObject(i);
            if ("yunfei".equals(row.getString("charKey"))) {
                row.put("value", BackendStandIn.money(new BigDecimal(row.getString("value")).add(waived)));
                JSONObject discountRow = BackendStandIn.priceItem(texts.getString("freightDiscountLabel"), "-", waived, "yunfeiDiscount");
                discountRow.put("hasIChar", true);
                priceList.add(i + 1, discountRow);
                break;
            }
        }
        JSONObject charKey = new JSONObject();
        charKey.put("type", 1);
        charKey.put("title", texts.getString("freightDiscountLabel"));
        charKey.put("venderSkuList", venderSkuList);
        JSONObject charKeys = new JSONObject();
        charKeys.put("yunfeiDiscount", charKey);
        answer.put("yunFeeCharKeyObject", charKeys);
    }

    /** The saved (3DES-encrypted) ID number as the page shows it: its first and last sign. */
    private static String masked(String identityCard) {
        String id = BackendStandIn.decrypt(identityCard);
        return id.charAt(0) + id.substring(1, id.length() - 1).replaceAll(".", "*") + id.charAt(id.length() - 1);
    }

    /** A vendor's extra as the order offers it (under key, by vendor id), marked chosen or not. */
    private static JSONObject choice(JSONObject last, String key, JSONObject extra, boolean chosen) {
        JSONObject offer = (JSONObject) extra.clone();
        offer.put("selected", chosen);
        JSONObject byVender = new JSONObject();
        byVender.put(offer.getString("venderId"), offer);
        last.put(key, byVender);
        return offer;
    }

    /** A chosen extra's fee: a price row, and the total with it. */
    private static BigDecimal charge(JSONObject answer, BigDecimal total, boolean chosen, String label, String fee) {
        if (!chosen) {
            return total;
        }
        answer.getJSONArray("priceList").add(BackendStandIn.priceItem(label, "+", new BigDecimal(fee), ""));
        return total.add(new BigDecimal(fee));
    }

    /** The offer to add items worth missing at the vendor, for its free freight. */
    private JSONObject topUp(JSONObject vender, BigDecimal missing, JSONObject texts) {
        JSONArray skuList = new JSONArray();
        JSONArray items = vender.getJSONArray("items");
        for (int i = 0; i < items.size(); i++) {
            skuList.add(items.getJSONObject(i).getString("id"));
        }
        JSONObject coudan = new JSONObject();
        coudan.put("coudanMainMsg", String.format(texts.getString("topUpMessage"), BackendStandIn.money(missing), vender.getString("venderName")));
        coudan.put("coudanPrice", missing.doubleValue());
        coudan.put("skuList", skuList);
        JSONObject topUp = new JSONObject();
        topUp.put("venderId", vender.getString("venderId"));
        topUp.put("venderType", vender.getBooleanValue("isSelfVender") ? "self" : "pop");
        topUp.put("buttonMsg", texts.getString("topUpButton"));
        topUp.put("goOrderMsg", texts.getString("topUpBack"));
        topUp.put("otherTabMsg", texts.getString("topUpTab"));
        topUp.put("transparency", "1");
        topUp.put("otherCoudan", coudan);
        return topUp;
    }
}
