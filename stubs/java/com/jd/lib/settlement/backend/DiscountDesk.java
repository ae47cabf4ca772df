/**
 * Part of the plain backend stand-in (see BackendStandIn): the order's coupons, JD beans and
 * balance, from the "discounts" entry of cart.json, and the user's payment password. None is in
 * use until the user chooses it. A coupon takes its value off the items it covers (never more than
 * they cost) once they reach its quota; one that can't be combined is refused beside another in
 * use, and one of a type that needs a payment password is refused while none is open. Beans are
 * worth 1 yuan per "rate", at most "maxPercent" of what the order costs after its coupons, in
 * whole "unit"s; holding at least the real-name "limit" of beans asks a user who has not verified
 * a real name to do so. The balance pays what is left, up to its amount.
 */
package com.jd.lib.settlement.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashSet;
import java.util.Set;

public final class DiscountDesk implements BackendStandIn.Desk {

    private final BackendStandIn backend;
    private final JSONObject discounts;
    private final Set<String> usedCoupons = new LinkedHashSet<>();
    private boolean passwordOpen;
    private boolean realNamed = true;
    private boolean useBalance;
    private int useBeans;
    /** The beans the order last allowed. */
    private int canUse;

    DiscountDesk(BackendStandIn backend) {
        this.backend = backend;
        discounts = backend.cart.getJSONObject("discounts");
        passwordOpen = discounts.getJSONObject("password").getBooleanValue("open");
    }

    /** The user opens (or has no) payment password, as the host's security page sets it. */
    public void setPaymentPassword(boolean open) {
        synchronized (backend) {
            passwordOpen = open;
        }
    }

    /** Whether the user has verified a real name, which using many beans asks for. */
    public void setRealNamed(boolean verified) {
        synchronized (backend) {
            realNamed = verified;
        }
    }

    @Override
    public JSONObject answer(String functionId, JSONObject params) {
        JSONObject password = discounts.getJSONObject("password");
        if ("getCashCouponsNew".equals(functionId)) {
            return coupons(null);
        } else if ("useOrCancelCoupon".equals(functionId)) {
            JSONObject choice = params.getJSONObject("OrderStr");
            return coupons(useCoupon(choice.getString("Id"), choice.getBooleanValue("Selected")));
        } else if ("useBestVertualCoupons".equals(functionId)) {
            return useBestCoupons();
        } else if ("jdBeanUseRule".equals(functionId)) {
            JSONObject answer = BackendStandIn.ok();
            answer.put("couponsUseRule", discounts.getJSONObject("couponRules"));
            return answer;
        } else if ("getJdBeanDetail".equals(functionId)) {
            return beanChoices(params.getIntValue("useJdBeanCount"));
        } else if (password.getString("functionId").equals(functionId)) {
            JSONObject answer = BackendStandIn.ok();
            answer.put("url", params.getString("to"));
            return answer;
        }
        return null;
    }

    @Override
    public void apply(JSONObject orderStr) {
        JSONArray chosen = orderStr.getJSONArray("TheCoupons");
        for (int i = 0; chosen != null && i < chosen.size(); i++) {
            JSONObject coupon = chosen.getJSONObject(i);
            if (coupon.getBooleanValue("Selected")) {
                useCoupon(coupon.getString("Id"), true);
            } else {
                usedCoupons.remove(coupon.getString("Id"));
            }
        }
        if (orderStr.containsKey("IsUseBalance")) {
            useBalance = orderStr.getBooleanValue("IsUseBalance");
        }
        if (orderStr.containsKey("isUseJdBean")) {
            useBeans = orderStr.getBooleanValue("isUseJdBean") ? orderStr.getIntValue("useJdBeanCount") : 0;
        }
    }

    @Override
    public BigDecimal addTo(JSONObject answer, BigDecimal total) {
        JSONObject labels = discounts.getJSONObject("labels");
        JSONObject last = answer.getJSONObject("lastOderInfo");
        JSONArray priceList = answer.getJSONArray("priceList");

        BigDecimal couponDiscount = BigDecimal.ZERO;
        int available = 0;
        JSONArray coupons = discounts.getJSONArray("coupons");
        for (int i = 0; i < coupons.size(); i++) {
            JSONObject coupon = coupons.getJSONObject(i);
            if (usable(coupon)) {
                available++;
            }
            if (usedCoupons.contains(coupon.getString("id"))) {
                couponDiscount = couponDiscount.add(worth(coupon));
            }
        }
        couponDiscount = couponDiscount.min(total);
        total = total.subtract(couponDiscount);
        JSONObject couponInfos = new JSONObject();
        couponInfos.put("totalNum", coupons.size());
        couponInfos.put("availableNum", available);
        couponInfos.put("usedNum", usedCoupons.size());
        couponInfos.put("couponSign", available + " " + labels.getString("available"));
        last.put("couponInfos", couponInfos);
        BackendStandIn.child(last, "virtualPay").put("couponDiscount", couponDiscount);
        BackendStandIn.addPrice(priceList, labels.getString("coupons"), "-", couponDiscount);

        JSONObject beans = discounts.getJSONObject("beans");
        int rate = beans.getIntValue("rate");
        canUse = canUseBeans(total);
        useBeans = Math.min(useBeans, canUse);
        BigDecimal beanWorth = BigDecimal.valueOf(useBeans).divide(BigDecimal.valueOf(rate), 2, RoundingMode.DOWN);
        total = total.subtract(beanWorth);
        JSONObject currJdbean = new JSONObject();
        currJdbean.put("isUseJdbean", useBeans > 0);
        currJdbean.put("isShowJdbean", true);
        currJdbean.put("totalJdBeanCount", beans.getIntValue("total"));
        currJdbean.put("canUseJdBeanCount", canUse);
        currJdbean.put("useJdBeanCount", useBeans);
        currJdbean.put("rate", rate);
        currJdbean.put("minUseUnit", beans.getIntValue("unit"));
        currJdbean.put("jdbeanName", String.format(labels.getString("beansName"), beans.getIntValue("total"), canUse));
        last.put("currJdbean", currJdbean);
        if (useBeans > 0) {
            priceList.add(BackendStandIn.priceItem(labels.getString("beans"), "-", beanWorth, ""));
        }
        JSONObject realName = beans.getJSONObject("realName");
        JSONObject realNameMap = new JSONObject();
        realNameMap.put("jdBeanRealNameMessage", realName.getString("message"));
        realNameMap.put("jdBeanLimit", realName.getIntValue("limit"));
        answer.put("jdBeanRealNameUrlMap", realNameMap);
        BackendStandIn.child(last, "userInfo").put("realName", realNamed);

        JSONObject password = discounts.getJSONObject("password");
        JSONObject block = new JSONObject();
        block.put("isOpenPaymentPassword", passwordOpen);
        block.put("hasOpenPaymentPassword", passwordOpen);
        block.put("showSecurityUrl", password.getString("url"));
        block.put("showSecurityFunctionId", password.getString("functionId"));
        block.put("showSecurityMessage", password.getString("message"));
        answer.put("securityPasswordBlock", block);
        BackendStandIn.child(answer, "NeedPwdVirtual").put("CounponType", password.getJSONArray("couponTypes").toJSONString());
        return total;
    }

    /** The balance pays what is left once every desk took its part off, up to its amount. */
    BigDecimal payBalance(JSONObject answer, BigDecimal total) {
        JSONObject labels = discounts.getJSONObject("labels");
        JSONObject last = answer.getJSONObject("lastOderInfo");
        JSONArray priceList = answer.getJSONArray("priceList");
        BigDecimal balance = new BigDecimal(discounts.getString("balance"));
        BigDecimal balanceUsed = useBalance ? balance.min(total.max(BigDecimal.ZERO)) : BigDecimal.ZERO;
        total = total.subtract(balanceUsed);
        JSONObject currBalance = new JSONObject();
        currBalance.put("IsUseBalance", useBalance);
        currBalance.put("showBanance", true);
        currBalance.put("balanceName", String.format(labels.getString("balanceName"), BackendStandIn.money(balance)));
        last.put("currBalance", currBalance);
        BackendStandIn.addPrice(priceList, labels.getString("balance"), "-", balanceUsed);
        return total;
    }

    /** Uses or drops a coupon; the refusal, or null when it is done. */
    private String useCoupon(String id, boolean use) {
        JSONObject coupon = findCoupon(id);
        if (!use || coupon == null) {
            usedCoupons.remove(id);
            return null;
        }
        JSONObject messages = discounts.getJSONObject("messages");
        if (!usable(coupon)) {
            return messages.getString("notUsable");
        }
        if (needsPassword(coupon)) {
            return messages.getString("password");
        }
        for (String usedId : usedCoupons) {
            if (!usedId.equals(id) && !(coupon.getBooleanValue("combinable") && findCoupon(usedId).getBooleanValue("combinable"))) {
                return messages.getString("notCombinable");
            }
        }
        usedCoupons.add(id);
        return null;
    }

    /** Uses the usable coupons that combine (and need no password the user lacks), worth the most first. */
    private JSONObject useBestCoupons() {
        usedCoupons.clear();
        JSONArray coupons = discounts.getJSONArray("coupons");
        BigDecimal combined = BigDecimal.ZERO;
        JSONObject bestAlone = null;
        for (int i = 0; i < coupons.size(); i++) {
            JSONObject coupon = coupons.getJSONObject(i);
            if (usable(coupon) && !needsPassword(coupon)) {
                if (coupon.getBooleanValue("combinable")) {
                    usedCoupons.add(coupon.getString("id"));
                    combined = combined.add(worth(coupon));
                } else if (bestAlone == null || worth(coupon).compareTo(worth(bestAlone)) > 0) {
                    bestAlone = coupon;
                }
            }
        }
        if (bestAlone != null && worth(bestAlone).compareTo(combined) > 0) {
            usedCoupons.clear();
            usedCoupons.add(bestAlone.getString("id"));
        }
        JSONObject answer = coupons(null);
        JSONObject best = new JSONObject();
        best.put("useBestCoupon", false);
        best.put("useBestCouponsTips", discounts.getJSONObject("messages").getString("best"));
        answer.getJSONObject("usedElecCoupons").put("bestCouponMap", best);
        return answer;
    }

    /** The coupon list: each coupon with its state, the unusable ones that more items would make usable. */
    private JSONObject coupons(String refusal) {
        JSONObject labels = discounts.getJSONObject("labels");
        JSONArray list = new JSONArray();
        JSONArray canAddItem = new JSONArray();
        JSONArray coupons = discounts.getJSONArray("coupons");
        BigDecimal saved = BigDecimal.ZERO;
        for (int i = 0; i < coupons.size(); i++) {
            JSONObject coupon = coupons.getJSONObject(i);
            boolean used = usedCoupons.contains(coupon.getString("id"));
            if (used) {
                saved = saved.add(worth(coupon));
            }
            JSONObject item = new JSONObject();
            item.put("Id", coupon.getString("id"));
            item.put("Key", coupon.getString("key"));
            item.put("CouponType", coupon.getIntValue("type"));
            item.put("Discount", coupon.getString("value"));
            item.put("couponDiscount", coupon.getString("value"));
            item.put("quotaStr", coupon.getString("quotaText"));
            item.put("name", coupon.getString("name"));
            item.put("scope", coupon.getString("scope") + (needsPassword(coupon) ? labels.getString("needsPassword") : ""));
            item.put("batchId", coupon.getString("id"));
            item.put("TimeEnd", coupon.getString("timeEnd"));
            item.put("supportSkuIDs", coupon.getJSONArray("skus"));
            item.put("CanUsed", usable(coupon));
            item.put("Selected", used);
            item.put("isSupportOverlay", coupon.getBooleanValue("combinable"));
            if (usable(coupon)) {
                list.add(item);
            } else {
                item.put("isCanAddItem", true);
                item.put("canAddItemMsg", labels.getString("addItems"));
                item.put("canAddItemTitle", coupon.getString("name"));
                canAddItem.add(item);
            }
        }
        JSONObject used = new JSONObject();
        used.put("Flag", refusal == null);
        used.put("message", refusal);
        used.put("Coupons", list);
        used.put("canAddItemCoupons", canAddItem);
        used.put("showCanUseSkulimitNum", 100);
        used.put("notCanUsedCouponExplainMsg", labels.getString("coveredItems"));
        used.put("discountFee", BackendStandIn.money(saved));
        used.put("bestCouponsMsg", String.format(labels.getString("saved"), BackendStandIn.money(saved)));
        JSONObject best = new JSONObject();
        best.put("useBestCoupon", true);
        best.put("buttonMsg", labels.getString("useBest"));
        used.put("bestCouponMap", best);
        JSONObject answer = BackendStandIn.ok();
        answer.put("usedElecCoupons", used);
        answer.put("canAddItemCouponsMsg", labels.getString("canAddItem"));
        return answer;
    }

    /** The bean counts the user may choose, up to what the order allows, the current one marked. */
    private JSONObject beanChoices(int current) {
        JSONObject beans = discounts.getJSONObject("beans");
        JSONObject labels = discounts.getJSONObject("labels");
        JSONArray choices = new JSONArray();
        choices.add(beanChoice(0, current, labels.getString("noBeans")));
        int step = beans.getIntValue("step");
        for (int count = step; count - step < canUse; count += step) {
            int offered = Math.min(count, canUse);
            BigDecimal worth = BigDecimal.valueOf(offered).divide(BigDecimal.valueOf(beans.getIntValue("rate")), 2, RoundingMode.DOWN);
            choices.add(beanChoice(offered, current, String.format(labels.getString("useBeans"), offered, BackendStandIn.money(worth))));
        }
        JSONObject info = new JSONObject();
        info.put("canSelectedList", choices);
        info.put("message", String.format(labels.getString("beansName"), beans.getIntValue("total"), canUse));
        JSONObject answer = BackendStandIn.ok();
        answer.put("jdBeanInfo", info);
        return answer;
    }

    private static JSONObject beanChoice(int count, int current, String text) {
        JSONObject choice = new JSONObject();
        choice.put("useJdBeanCount", count);
        choice.put("selected", count == current);
        choice.put("showMsg", text);
        return choice;
    }

    /** The beans the order allows: the user's, at most maxPercent of what is to pay, in whole units. */
    private int canUseBeans(BigDecimal toPay) {
        JSONObject beans = discounts.getJSONObject("beans");
        int unit = beans.getIntValue("unit");
        int byOrder = toPay.max(BigDecimal.ZERO).multiply(BigDecimal.valueOf(beans.getIntValue("rate") * beans.getIntValue("maxPercent")))
                .divide(BigDecimal.valueOf(100), 0, RoundingMode.DOWN).intValue();
        return Math.min(beans.getIntValue("total"), byOrder) / unit * unit;
    }

    private boolean needsPassword(JSONObject coupon) {
        return !passwordOpen && discounts.getJSONObject("password").getJSONArray("couponTypes").contains(coupon.getString("type"));
    }

    /** Usable once the items it covers reach its quota. */
    private boolean usable(JSONObject coupon) {
        BigDecimal covered = covered(coupon);
        return covered.signum() > 0 && covered.compareTo(new BigDecimal(coupon.getString("quota"))) >= 0;
    }

    /** Its value, at most what the items it covers cost. */
    private BigDecimal worth(JSONObject coupon) {
        return new BigDecimal(coupon.getString("value")).min(covered(coupon));
    }

    /** What the order's items that the coupon covers cost. */
    private BigDecimal covered(JSONObject coupon) {
        JSONArray skus = coupon.getJSONArray("skus");
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject item : backend.items()) {
            if (backend.inOrder(item) && skus.contains(item.getString("id"))) {
                sum = sum.add(BackendStandIn.cost(item));
            }
        }
        return sum;
    }

    private JSONObject findCoupon(String id) {
        return BackendStandIn.find(discounts.getJSONArray("coupons"), "id", id);
    }
}
