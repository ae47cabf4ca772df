/**
 * Part of the plain backend stand-in (see BackendStandIn): the order's gift cards (E-cards,
 * giftType 0), receive codes (giftType 5), the codes a user can bind and the red packets, from the
 * "cards" part of cart.json. It pages the cards (getGiftCardByPage), uses or cancels one
 * (useOrCancelLiPinKaByPage, or TheLiPinKas of an order request), binds a card by its code
 * (bindJDCard), lists the red packets (getRedPacketList) and takes IsUseRedPacket of an order
 * request (their rule texts are RuleTextDesk's). In the current order, after the coupons and
 * beans, the red packets, then the cards in use in the order they were chosen, each up to its
 * balance, lower the total. Nothing is in use until the user chooses it.
 */
package com.jd.lib.settlement.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class CardDesk implements BackendStandIn.Desk {

    private final JSONObject data;
    private final JSONObject labels;
    /** The user's cards and codes, bound ones included. */
    private final List<JSONObject> cards = new ArrayList<>();
    /** Ids of the cards in use, in the order they were chosen. */
    private final Set<String> inUse = new LinkedHashSet<>();
    private boolean useRedPacket;

    CardDesk(BackendStandIn backend) {
        data = backend.cart.getJSONObject("cards");
        labels = data.getJSONObject("labels");
        for (Object card : data.getJSONArray("giftCards")) {
            cards.add((JSONObject) card);
        }
        for (Object item : data.getJSONArray("cardBooklets")) {
            JSONObject booklet = (JSONObject) item;
            for (int i = 0; i < booklet.getIntValue("count"); i++) {
                JSONObject card = (JSONObject) booklet.clone();
                card.remove("count");
                card.remove("firstId");
                String id = String.valueOf(booklet.getIntValue("firstId") + i);
                card.put("Id", id);
                card.put("Key", id + "KEY");
                card.put("name", booklet.getString("name") + " " + id);
                cards.add(card);
            }
        }
    }

    @Override
    public JSONObject answer(String functionId, JSONObject params) {
        if ("getGiftCardByPage".equals(functionId)) {
            return giftCards(params, params.getBooleanValue("isAvailable"), "0", "");
        } else if ("useOrCancelLiPinKaByPage".equals(functionId)) {
            JSONObject orderStr = params.getJSONObject("OrderStr");
            JSONObject card = find(orderStr.getString("Id"));
            boolean use = orderStr.getBooleanValue("Selected");
            if (card == null || use && !card.getBooleanValue("usable")) {
                return giftCards(params, true, "1", labels.getString("notUsable"));
            }
            if (use) {
                inUse.add(card.getString("Id"));
            } else {
                inUse.remove(card.getString("Id"));
            }
            return giftCards(params, true, "0", "");
        } else if ("bindJDCard".equals(functionId)) {
            return bind(params.getString("key"), params.getIntValue("giftType"));
        } else if ("getRedPacketList".equals(functionId)) {
            return redPackets();
        }
        return null;
    }

    /** An order request may name cards to use or not (TheLiPinKas) and whether red packets are used. */
    @Override
    public void apply(JSONObject orderStr) {
        JSONArray liPinKas = orderStr.getJSONArray("TheLiPinKas");
        for (int i = 0; liPinKas != null && i < liPinKas.size(); i++) {
            JSONObject chosen = liPinKas.getJSONObject(i);
            JSONObject card = find(chosen.getString("Id"));
            if (card != null && chosen.getBooleanValue("Selected") && card.getBooleanValue("usable")) {
                inUse.add(card.getString("Id"));
            } else if (card != null && !chosen.getBooleanValue("Selected")) {
                inUse.remove(card.getString("Id"));
            }
        }
        if (orderStr.containsKey("IsUseRedPacket")) {
            useRedPacket = orderStr.getBooleanValue("IsUseRedPacket");
        }
    }

    @Override
    public BigDecimal addTo(JSONObject answer, BigDecimal total) {
        JSONObject last = answer.getJSONObject("lastOderInfo");
        JSONArray priceList = answer.getJSONArray("priceList");
        BigDecimal redPacket = useRedPacket ? redPacketBalance().min(total.max(BigDecimal.ZERO)) : BigDecimal.ZERO;
        total = total.subtract(redPacket);
        BigDecimal[] discount = {BigDecimal.ZERO, BigDecimal.ZERO};
        for (String id : inUse) {
            JSONObject card = find(id);
            BigDecimal used = new BigDecimal(card.getString("leaveMoney")).min(total.max(BigDecimal.ZERO));
            int kind = card.getIntValue("giftType") == 0 ? 0 : 1;
            discount[kind] = discount[kind].add(used);
            total = total.subtract(used);
        }
        JSONObject virtualPay = BackendStandIn.child(last, "virtualPay");
        virtualPay.put("discountLipinka", discount[0]);
        virtualPay.put("ConsignmentGiftDiscount", discount[1]);
        last.put("giftCardInfos", cardInfo(0, "giftCardSign"));
        last.put("consignmentGiftInfos", cardInfo(5, "consignmentGiftSign"));

        JSONObject packet = new JSONObject();
        packet.put("showRedPacket", !data.getJSONArray("redPackets").isEmpty());
        packet.put("IsUseRedPacket", useRedPacket);
        packet.put("MoneyRedPacket", BackendStandIn.money(redPacket));
        packet.put("redPacketMessage", String.format(labels.getString("redPacketUse"), BackendStandIn.money(redPacketBalance())));
        last.put("redPacket", packet);
        // The card types that ask for the payment password first, a JSON array in a string.
        BackendStandIn.child(answer, "NeedPwdVirtual").put("LiPinKaType", data.getJSONArray("passwordCardTypes").toJSONString());

        BackendStandIn.addPrice(priceList, labels.getString("redPacket"), "-", redPacket);
        BackendStandIn.addPrice(priceList, labels.getString("giftCard"), "-", discount[0]);
        BackendStandIn.addPrice(priceList, labels.getString("consignmentGift"), "-", discount[1]);
        return total;
    }

    /** How many cards of a giftType there are, can be used and are in use, and the floor's sign. */
    private JSONObject cardInfo(int giftType, String signKey) {
        int total = 0;
        int available = 0;
        int used = 0;
        for (JSONObject card : cards) {
            if (card.getIntValue("giftType") == giftType) {
                total++;
                available += card.getBooleanValue("usable") ? 1 : 0;
                used += inUse.contains(card.getString("Id")) ? 1 : 0;
            }
        }
        JSONObject info = new JSONObject();
        info.put("totalNum", total);
        info.put("availableNum", available);
        info.put("usedNum", used);
        info.put(signKey, used > 0 ? String.format(labels.getString("inUse"), used) : String.format(labels.getString("available"), available));
        return info;
    }

    /**
     * One page (pageNum, pageSize) of the usable or unusable cards of the request's giftType, each
     * marked whether it is in use, with both totals and the count in use.
     */
    private JSONObject giftCards(JSONObject params, boolean usable, String resultCode, String message) {
        int giftType = params.getIntValue("giftType");
        int pageSize = Math.max(1, params.getIntValue("pageSize"));
        int pageNum = Math.max(1, params.getIntValue("pageNum"));
        JSONArray page = new JSONArray();
        int availableTotal = 0;
        int unAvailableTotal = 0;
        int selected = 0;
        for (JSONObject card : cards) {
            if (card.getIntValue("giftType") != giftType) {
                continue;
            }
            boolean cardUsable = card.getBooleanValue("usable");
            int index = cardUsable ? availableTotal++ : unAvailableTotal++;
            selected += inUse.contains(card.getString("Id")) ? 1 : 0;
            if (cardUsable == usable && index >= (pageNum - 1) * pageSize && index < pageNum * pageSize) {
                JSONObject item = (JSONObject) card.clone();
                item.put("selected", inUse.contains(card.getString("Id")));
                item.put("Yn", cardUsable ? 1 : 0);
                page.add(item);
            }
        }
        JSONObject giftCard = new JSONObject();
        giftCard.put("resultCode", resultCode);
        giftCard.put("cantUseMessage", message);
        giftCard.put("isScanMessageNew", "");
        giftCard.put("isScanGiftGardNew", "0");
        giftCard.put("availableTotal", availableTotal);
        giftCard.put("unAvailableTotal", unAvailableTotal);
        giftCard.put("isSelectedCardNum", selected);
        giftCard.put("AllGiftCards", page);
        JSONObject answer = BackendStandIn.ok();
        answer.put("maxSelectNum", data.getIntValue("maxSelectNum"));
        answer.put("eCardAvailable", true);
        answer.put("getGiftCard", giftCard);
        return answer;
    }

    /** A code of the bindable cards of that giftType, not bound yet, becomes one of the user's cards. */
    private JSONObject bind(String code, int giftType) {
        JSONObject result = new JSONObject();
        result.put("flag", false);
        result.put("message", labels.getString("unknownCode"));
        JSONArray bindable = data.getJSONArray("bindableCards");
        for (int i = 0; i < bindable.size(); i++) {
            JSONObject card = bindable.getJSONObject(i);
            if (card.getString("code").equals(code) && card.getIntValue("giftType") == giftType
                    && find(card.getString("Id")) == null) {
                JSONObject bound = (JSONObject) card.clone();
                bound.remove("code");
                cards.add(0, bound);
                result.put("flag", true);
                result.put("message", labels.getString("bound"));
                result.put("id", bound.getString("Id"));
                result.put("key", bound.getString("Key"));
            }
        }
        JSONObject answer = BackendStandIn.ok();
        answer.put("bindJDCardInfo", result);
        return answer;
    }

    private JSONObject redPackets() {
        JSONObject detail = new JSONObject();
        detail.put("usableMoneyMsg", labels.getString("redPacket") + " ");
        detail.put("usableMoney", BackendStandIn.money(redPacketBalance()));
        detail.put("totalBalanceMsg", "/ ");
        detail.put("totalBalance", BackendStandIn.money(redPacketBalance()));
        detail.put("deductionMessage", String.format(labels.getString("redPacketUse"), BackendStandIn.money(redPacketBalance())));
        JSONArray list = new JSONArray();
        for (Object packet : data.getJSONArray("redPackets")) {
            JSONObject item = (JSONObject) ((JSONObject) packet).clone();
            item.put("isUsed", useRedPacket);
            list.add(item);
        }
        detail.put("availableRedPacketList", list);
        JSONObject answer = BackendStandIn.ok();
        answer.put("redPacketDetail", detail);
        return answer;
    }

    private BigDecimal redPacketBalance() {
        BigDecimal sum = BigDecimal.ZERO;
        for (Object packet : data.getJSONArray("redPackets")) {
            sum = sum.add(new BigDecimal(((JSONObject) packet).getString("balance")));
        }
        return sum;
    }

    private JSONObject find(String id) {
        for (JSONObject card : cards) {
            if (card.getString("Id").equals(id)) {
                return card;
            }
        }
        return null;
    }
}
