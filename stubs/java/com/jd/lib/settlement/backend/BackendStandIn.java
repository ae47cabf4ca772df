/**
 * Plain stand-in for the shopping backend, which can't be had here: a loopback HTTP server on a
 * free port that keeps one order in memory, built from the cart data file cart.json beside this
 * class (two venders, their items with prices and quantities, payments, two addresses), and answers
 * each functionId the fill-order page sends (query parameter functionId=, the params as the JSON
 * body of a POST) from that state and the request. The order holds the items the request's cart
 * checks, at the counts the backend keeps (the host cart's cartEdit changes them). Money is
 * computed from the items: price x
 * quantity per vender, the vender's freight unless its subtotal reaches its free-freight amount,
 * and the order total. Real mobile numbers travel 3DES-encrypted with the host helper's key.
 * failNext(functionId) makes the next call of a functionId fail (HTTP 500). An area's own calls
 * and its part of the order (choices, price items, money on or off the total) live in a Desk of
 * its own, registered in the constructor.
 */
package com.jd.lib.settlement.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.weltetia.common.entity.DesCommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class BackendStandIn {

    /** One area's part of the backend. */
    interface Desk {
        /** The answer to functionId, or null where the call is not this desk's. */
        default JSONObject answer(String functionId, JSONObject params) {
            return null;
        }

        /** Takes what the order request (its OrderStr) chose in this area. */
        default void apply(JSONObject orderStr) {
        }

        /** Adds this area's part to the current-order answer and returns the total with it. */
        default BigDecimal addTo(JSONObject answer, BigDecimal total) {
            return total;
        }
    }

    private static final int ONLINE = 4;
    private static final int CASH_ON_DELIVERY = 1;

    final JSONObject cart;
    private final List<Desk> desks = new ArrayList<>();
    private final Set<String> failing = new HashSet<>();
    private String refusal;
    private final Set<Integer> followedShops = new HashSet<>();
    private HttpServer server;
    /** The requests being answered. */
    private int inHand;
    long addressId;
    private boolean noAddressYet;
    private long senderId;
    private int paymentId;
    private long lastOrderId = 90000000L;
    /** The item ids the last order request's cart checked (CartStr.TheSkus); empty: every item. */
    private final Set<String> checkedSkus = new HashSet<>();
    /** What the venders that take no cash on delivery (cart.json "onlineOnlyVenders") cost in the order last shown. */
    private BigDecimal onlineOnly = BigDecimal.ZERO;
    private JSONObject takenOrder;

    /** The order is built from cart.json on the class path, beside this class. */
    public BackendStandIn() throws IOException {
        this(BackendStandIn.class.getResourceAsStream("cart.json"));
    }

    public BackendStandIn(InputStream cartData) throws IOException {
        cart = JSON.parseObject(new String(readAll(cartData), "UTF-8"));
        JSONArray addresses = cart.getJSONArray("addresses");
        addressId = addresses.getJSONObject(0).getLongValue("id");
        for (int i = 0; i < addresses.size(); i++) {
            if (addresses.getJSONObject(i).getBooleanValue("isDefaultAddr")) {
                addressId = addresses.getJSONObject(i).getLongValue("id");
            }
        }
        paymentId = cart.getJSONArray("payments").getJSONObject(0).getIntValue("paymentId");
        // the desks that add money to the total come before those that take money off it: the
        // coupons and beans (DiscountDesk) before the red packets and cards; the balance pays last
        desks.add(new ShipmentDesk(this));
        desks.add(new OrderPageDesk(this));
        desks.add(new ServiceDesk(this));
        desks.add(new RuleTextDesk(this));
        desks.add(new DiscountDesk(this));
        desks.add(new CardDesk(this));
        desks.add(new InvoiceDesk(this));
        desks.add(new SubmitDesk(this));
    }

    /** The coupons, beans, balance and payment password of the order. */
    public DiscountDesk discounts() {
        return desk(DiscountDesk.class);
    }

    /** The Desk of the given class. */
    <T extends Desk> T desk(Class<T> type) {
        for (Desk desk : desks) {
            if (type.isInstance(desk)) {
                return type.cast(desk);
            }
        }
        throw new IllegalArgumentException(type.getName());
    }

    /** Starts on a free loopback port, points the system property settlement.backend at it and returns that address. */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        String address = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("settlement.backend", address);
        return address;
    }

    /** Stops once the requests in hand are answered. */
    public synchronized void stop() {
        try {
            while (inHand > 0) {
                wait();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server.stop(0);
    }

    /**
     * The next current order can't be made: the answer carries no order, the message (two lines,
     * "first;second") and the page's update button.
     */
    public synchronized void refuseNextOrder(String message) {
        refusal = message;
    }

    /**
     * The user has saved no address yet: the address list is empty and the order has no address,
     * until an order request names one of cart.json's addresses (the host's editor saved it).
     */
    public synchronized void noAddressYet() {
        noAddressYet = true;
    }

    /**
     * The order offers an extra that is off by default: "newStyle", "countdown", "freightTopUp",
     * "remark", "crossBorder", "freightDiscount", "license", "packaging", "freightInsurance",
     * "presale" or "areaWrong" (see OrderPageDesk).
     */
    public synchronized void offer(String extra) {
        desk(OrderPageDesk.class).offer(extra);
    }

    /** The next submit is refused by a check the backend makes on the user: "area", "risk", "password", "sms" or "captcha". */
    public synchronized void refuseNextSubmit(String check) {
        desk(SubmitDesk.class).refuseNextSubmit(check);
    }

    /** The item's price moves, as the shop changes it. */
    public synchronized void changePrice(String itemId, String price) {
        findItem(itemId).put("jdPrice", price);
    }

    /** The order the last submit took: orderId, items, address, payment, remark, venderRemark, total; null before. */
    public synchronized JSONObject takenOrder() {
        return takenOrder;
    }

    /** The next call of functionId answers HTTP 500. */
    public synchronized void failNext(String functionId) {
        failing.add(functionId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        synchronized (this) {
            inHand++;
        }
        try {
            respond(exchange);
        } finally {
            synchronized (this) {
                inHand--;
                notifyAll();
            }
        }
    }

    private void respond(HttpExchange exchange) throws IOException {
        String functionId = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("functionId=")) {
                functionId = URLDecoder.decode(pair.substring("functionId=".length()), "UTF-8");
            }
        }
        byte[] body = readAll(exchange.getRequestBody());
        JSONObject params = body.length == 0 ? new JSONObject() : JSON.parseObject(new String(body, "UTF-8"));
        int status = 200;
        JSONObject answer;
        synchronized (this) {
            if (failing.remove(functionId)) {
                status = 500;
                answer = new JSONObject();
                answer.put("code", "1");
                answer.put("message", functionId + " failed");
            } else {
                answer = answer(functionId, params);
                if (answer == null) {
                    status = 404;
                    answer = new JSONObject();
                    answer.put("code", "1");
                    answer.put("message", "unknown functionId " + functionId);
                }
            }
        }
        byte[] out = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        OutputStream stream = exchange.getResponseBody();
        stream.write(out);
        stream.close();
    }

    private JSONObject answer(String functionId, JSONObject params) {
        if ("getAddressList".equals(functionId)) {
            return addressList();
        } else if ("currentOrder".equals(functionId) && refusal != null) {
            JSONObject answer = new JSONObject();
            answer.put("code", "0");
            answer.put("lastOderInfo", new JSONObject());
            answer.put("exceptionButton", "1");
            answer.put("exceptionMsg", refusal);
            refusal = null;
            return answer;
        } else if ("currentOrder".equals(functionId)) {
            apply(params);
            return currentOrder();
        } else if ("submitOrder".equals(functionId)) {
            apply(params);
            return submitOrder(params.getJSONObject("OrderStr"));
        } else if ("updateAddress".equals(functionId)) {
            return updateAddress(params);
        } else if ("paymentType".equals(functionId)) {
            JSONObject orderStr = params.getJSONObject("OrderStr");
            int asked = orderStr == null ? params.getIntValue("paymentId") : orderStr.getIntValue("IdPaymentType");
            return paymentType(findPayment(asked) == null ? paymentId : asked);
        } else if ("completeOrderInfo".equals(functionId)) {
            return completeOrderInfo();
        } else if ("followShop".equals(functionId)) {
            if (params.getBooleanValue("attention")) {
                followedShops.add(params.getIntValue("shopId"));
            } else {
                followedShops.remove(params.getIntValue("shopId"));
            }
            return ok();
        }
        for (Desk desk : desks) {
            JSONObject answer = desk.answer(functionId, params);
            if (answer != null) {
                return answer;
            }
        }
        return null;
    }

    /**
     * The order-success page: shortcuts to the order list, the order's parcel, the home page and the cart, its two
     * buttons, and the first shop of the order that is not self-run to follow, as the user follows it now.
     */
    private JSONObject completeOrderInfo() {
        JSONArray skipList = new JSONArray();
        skipList.add(shortcut(1, "My orders"));
        skipList.add(shortcut(2, "Track the parcel"));
        skipList.add(shortcut(5, "Home"));
        skipList.add(shortcut(6, "Cart"));
        JSONObject buttons = new JSONObject();
        buttons.put("button1", button("View order"));
        buttons.put("button2", button("Back to home"));
        JSONObject answer = ok();
        answer.put("skipList", skipList);
        answer.put("buttons", buttons);
        JSONArray venders = cart.getJSONArray("venders");
        for (int i = 0; i < venders.size(); i++) {
            JSONObject vender = venders.getJSONObject(i);
            // a shop of the order: some of its items are in the order
            if (!vender.getBooleanValue("isSelfVender") && subtotal(vender).signum() > 0) {
                int shopId = vender.getIntValue("venderId");
                String followCount = followedShops.contains(shopId) ? "1" : "0";
                JSONObject shop = new JSONObject();
                shop.put("shopId", shopId);
                shop.put("shopName", vender.getString("venderName"));
                shop.put("followCount", followCount);
                shop.put("topMessage", followCount + " followers");
                shop.put("isAttention", followedShops.contains(shopId));
                answer.put("pendAttention", shop);
                break;
            }
        }
        return answer;
    }

    private static JSONObject shortcut(int id, String name) {
        JSONObject item = new JSONObject();
        item.put("type", 1);
        item.put("id", id);
        item.put("name", name);
        return item;
    }

    private static JSONObject button(String name) {
        JSONObject button = new JSONObject();
        button.put("name", name);
        button.put("url", "");
        return button;
    }

    /**
     * The cart's payments as one group of choices, the given one marked; and as the older payment
     * page's list (cash on delivery, code "cod", flagged as such).
     */
    private JSONObject paymentType(int marked) {
        JSONArray choices = new JSONArray();
        JSONArray types = new JSONArray();
        JSONArray payments = cart.getJSONArray("payments");
        for (int i = 0; i < payments.size(); i++) {
            JSONObject payment = payments.getJSONObject(i);
            JSONObject choice = new JSONObject();
            choice.put("paymentId", payment.getIntValue("paymentId"));
            choice.put("name", payment.getString("paymentName"));
            choice.put("available", true);
            choice.put("selected", payment.getIntValue("paymentId") == marked);
            choices.add(choice);
            JSONObject type = (JSONObject) payment.clone();
            type.put("available", true);
            type.put("selected", choice.getBooleanValue("selected"));
            type.put("isDaoFu", "cod".equals(payment.getString("paymentCode")));
            types.add(type);
        }
        JSONObject group = new JSONObject();
        group.put("paymentInfoList", choices);
        JSONArray paymentInfo = new JSONArray();
        paymentInfo.add(group);
        JSONObject answer = ok();
        answer.put("paymentInfo", paymentInfo);
        answer.put("paymentTypeList", types);
        return answer;
    }

    /**
     * Takes the items the request's cart checks (CartStr.TheSkus), the address (OrderStr.Id, with the
     * town the host's editor gave it), a gift's
     * sender (OrderStr.senderId) and the payment (OrderStr.paymentId) the request chose, when they
     * are known.
     */
    private void apply(JSONObject params) {
        JSONObject cartStr = params.getJSONObject("CartStr");
        JSONArray skus = cartStr == null ? null : cartStr.getJSONArray("TheSkus");
        if (skus != null && !skus.isEmpty()) {
            checkedSkus.clear();
            for (int i = 0; i < skus.size(); i++) {
                checkedSkus.add(skus.getJSONObject(i).getString("Id"));
            }
        }
        JSONObject orderStr = params.getJSONObject("OrderStr");
        if (orderStr == null) {
            return;
        }
        if (orderStr.containsKey("Id") && findAddress(orderStr.getLongValue("Id")) != null) {
            addressId = orderStr.getLongValue("Id");
            noAddressYet = false;
            if (orderStr.getIntValue("IdTown") > 0) {
                findAddress(addressId).put("idTown", orderStr.getIntValue("IdTown"));
            }
        }
        if (orderStr.containsKey("senderId") && findAddress(orderStr.getLongValue("senderId")) != null) {
            senderId = orderStr.getLongValue("senderId");
        }
        if (orderStr.containsKey("paymentId") && findPayment(orderStr.getIntValue("paymentId")) != null) {
            paymentId = orderStr.getIntValue("paymentId");
        }
        for (Desk desk : desks) {
            desk.apply(orderStr);
        }
    }

    /** The addresses as the user-address entity names their keys; the real mobile number travels 3DES-encrypted, as always. */
    private JSONObject addressList() {
        JSONArray addressList = new JSONArray();
        JSONArray addresses = cart.getJSONArray("addresses");
        for (int i = 0; i < addresses.size() && !noAddressYet; i++) {
            JSONObject address = (JSONObject) addresses.getJSONObject(i).clone();
            address.put("mobileReal", encrypt(address.getString("mobileReal")));
            addressList.add(address);
        }
        JSONObject answer = ok();
        answer.put("supportAllEncode", false);
        answer.put("addressList", addressList);
        return answer;
    }

    private JSONObject currentOrder() {
        JSONObject labels = cart.getJSONObject("priceLabels");
        JSONArray venders = cart.getJSONArray("venders");
        JSONArray sortVenderIds = new JSONArray();
        JSONObject venderSkuList = new JSONObject();
        JSONObject venderShipmentList = new JSONObject();
        JSONArray commodities = new JSONArray();
        JSONArray yunfeiDetail = new JSONArray();
        BigDecimal products = BigDecimal.ZERO;
        BigDecimal freight = BigDecimal.ZERO;
        onlineOnly = BigDecimal.ZERO;
        for (int v = 0; v < venders.size(); v++) {
            JSONObject vender = venders.getJSONObject(v);
            String venderId = vender.getString("venderId");
            JSONArray productList = new JSONArray();
            BigDecimal subtotal = subtotal(vender);
            JSONArray items = vender.getJSONArray("items");
            for (int i = 0; i < items.size(); i++) {
                if (!inOrder(items.getJSONObject(i))) {
                    continue;
                }
                JSONObject commodity = (JSONObject) items.getJSONObject(i).clone();
                commodity.put("price", money(new BigDecimal(commodity.getString("jdPrice"))));
                commodity.put("num_int", commodity.getIntValue("num"));
                commodities.add(commodity);
                JSONArray venderCommodityList = new JSONArray();
                venderCommodityList.add(commodity);
                JSONObject product = new JSONObject();
                product.put("venderCommodityList", venderCommodityList);
                productList.add(product);
            }
            if (productList.isEmpty()) {
                continue;
            }
            BigDecimal venderFreight = subtotal.compareTo(new BigDecimal(vender.getString("freeFreightFrom"))) >= 0
                    ? BigDecimal.ZERO : new BigDecimal(vender.getString("freight"));
            JSONObject sku = new JSONObject();
            sku.put("venderName", vender.getString("venderName"));
            sku.put("isSelfVender", vender.getBooleanValue("isSelfVender"));
            sku.put("productList", productList);
            venderSkuList.put(venderId, sku);
            venderShipmentList.put(venderId, vender.getJSONObject("shipment"));
            JSONObject detail = new JSONObject();
            detail.put("venderId", venderId);
            detail.put("venderName", vender.getString("venderName"));
            detail.put("yunfei", money(venderFreight));
            yunfeiDetail.add(detail);
            sortVenderIds.add(venderId);
            products = products.add(subtotal);
            freight = freight.add(venderFreight);
            if (cart.getJSONArray("onlineOnlyVenders").contains(venderId)) {
                onlineOnly = onlineOnly.add(subtotal).add(venderFreight);
            }
        }
        BigDecimal total = products.add(freight);

        JSONObject last = new JSONObject();
        last.put("address", noAddressYet ? new JSONObject() : orderAddress(findAddress(addressId)));
        JSONObject sender = findAddress(senderId);
        if (sender != null) {
            last.getJSONObject("address").put("giftSenderConsigneeName", sender.getString("name"));
            last.getJSONObject("address").put("giftSenderConsigneeMobile", sender.getString("mobile"));
            last.getJSONObject("address").put("giftSenderConsigneeMobileReal", encrypt(sender.getString("mobileReal")));
        }
        last.put("sortVenderIds", sortVenderIds);
        last.put("venderSkuList", venderSkuList);
        last.put("venderShipmentList", venderShipmentList);
        last.put("commodities", commodities);
        JSONObject payment = (JSONObject) findPayment(paymentId).clone();
        payment.put("isMixPayMent", paymentId == CASH_ON_DELIVERY && onlineOnly.signum() > 0);
        last.put("payment", payment);
        last.put("yunfeiDetail", yunfeiDetail);

        JSONArray priceItems = new JSONArray();
        priceItems.add(priceItem(labels.getString("products"), "", products, ""));
        priceItems.add(priceItem(labels.getString("freight"), "+", freight, "yunfei"));
        JSONObject answer = ok();
        answer.put("supportAllEncode", false);
        answer.put("lastOderInfo", last);
        answer.put("priceList", priceItems);
        answer.put("yunfeiMatchChar", "yunfei");
        answer.put("judgeAddress", "1");
        answer.put("receivableLable", labels.getString("total"));
        for (Desk desk : desks) {
            total = desk.addTo(answer, total);
        }
        total = discounts().payBalance(answer, total);
        answer.put("receivableMoney", money(total.max(BigDecimal.ZERO)));
        return answer;
    }

    /**
     * Takes the order as it stands (its items, address, payment, remarks and total) unless the
     * submit desk refuses it. Paying cash on delivery for venders that take none splits the order
     * into an online child order for them and a cash-on-delivery one for the rest.
     */
    private JSONObject submitOrder(JSONObject orderStr) {
        JSONObject refusal = desk(SubmitDesk.class).refusal(orderStr == null ? new JSONObject() : orderStr);
        if (refusal != null) {
            return refusal;
        }
        JSONObject order = currentOrder();
        String orderId = String.valueOf(++lastOrderId);
        String total = order.getString("receivableMoney");
        JSONObject payment = order.getJSONObject("lastOderInfo").getJSONObject("payment");
        takenOrder = new JSONObject();
        takenOrder.put("orderId", orderId);
        takenOrder.put("items", order.getJSONObject("lastOderInfo").getJSONArray("commodities"));
        takenOrder.put("address", findAddress(addressId));
        takenOrder.put("payment", payment);
        takenOrder.put("remark", orderStr == null ? null : orderStr.getString("Remark"));
        takenOrder.put("venderRemark", orderStr == null ? null : orderStr.getJSONObject("venderRemark"));
        takenOrder.put("total", total);
        JSONObject answer = ok();
        answer.put("orderId", orderId);
        answer.put("messageType", 0);
        answer.put("stockStatus", 0);
        answer.put("price", total);
        answer.put("factPrice", total);
        answer.put("idPaymentType", paymentId);
        answer.put("paymentCode", payment.getString("paymentCode"));
        answer.put("factPaymentName", payment.getString("paymentName"));
        if (payment.getBooleanValue("isMixPayMent")) {
            JSONArray children = new JSONArray();
            children.add(childOrder(findPayment(ONLINE), onlineOnly));
            children.add(childOrder(payment, new BigDecimal(total).subtract(onlineOnly)));
            JSONObject childOrders = new JSONObject();
            childOrders.put("childOrderList", children);
            answer.put("submitChildOrderInfo", childOrders);
            answer.put("paymentCode", findPayment(ONLINE).getString("paymentCode"));
            answer.put("factPaymentName", findPayment(ONLINE).getString("paymentName"));
        }
        return answer;
    }

    private JSONObject childOrder(JSONObject payment, BigDecimal price) {
        JSONObject child = new JSONObject();
        child.put("orderId", String.valueOf(++lastOrderId));
        child.put("paymentId", payment.getIntValue("paymentId"));
        child.put("paymentType", payment.getString("paymentName"));
        child.put("price", money(price));
        return child;
    }

    /** Saves the ID number of the address the request names. */
    private JSONObject updateAddress(JSONObject params) {
        JSONObject address = findAddress(params.getLongValue("Id"));
        JSONObject result = new JSONObject();
        result.put("Flag", address != null);
        if (address != null) {
            address.put("identityCard", params.getString("identityCard"));
            result.put("Message", "");
        } else {
            result.put("Message", "No address " + params.getLongValue("Id"));
        }
        JSONObject answer = ok();
        answer.put("updateAddress", result);
        return answer;
    }

    /** The order's address as the order answer names its keys. */
    private static JSONObject orderAddress(JSONObject address) {
        JSONObject result = new JSONObject();
        result.put("id", address.getLongValue("id"));
        result.put("name", address.getString("name"));
        result.put("mobile", address.getString("mobile"));
        result.put("MobileReal", encrypt(address.getString("mobileReal")));
        result.put("where", address.getString("where"));
        result.put("addressDetail", address.getString("addressDetail"));
        result.put("idProvince", address.getIntValue("idProvince"));
        result.put("idCity", address.getIntValue("idCity"));
        result.put("idArea", address.getIntValue("idArea"));
        result.put("idTown", address.getIntValue("idTown"));
        result.put("provinceName", address.getString("ProvinceName"));
        result.put("cityName", address.getString("CityName"));
        result.put("countryName", address.getString("CountryName"));
        result.put("townName", address.getString("TownName"));
        result.put("identityCard", address.getString("identityCard"));
        result.put("addressDefault", address.getBooleanValue("isDefaultAddr"));
        return result;
    }

    static JSONObject priceItem(String label, String operator, BigDecimal value, String charKey) {
        JSONObject item = new JSONObject();
        item.put("label", label);
        item.put("operator", operator);
        item.put("value", money(value));
        item.put("charKey", charKey);
        return item;
    }

    /** A price row for the amount, where it is above zero. */
    static void addPrice(JSONArray priceList, String label, String operator, BigDecimal value) {
        if (value.signum() > 0) {
            priceList.add(priceItem(label, operator, value, ""));
        }
    }

    /** Whether the item of cart.json is in the order: the last order request's cart checks it, and the cart holds some. */
    boolean inOrder(JSONObject item) {
        return (checkedSkus.isEmpty() || checkedSkus.contains(item.getString("id"))) && item.getIntValue("num") > 0;
    }

    /** Every item of cart.json's venders, in the order or not. */
    List<JSONObject> items() {
        List<JSONObject> all = new ArrayList<>();
        JSONArray venders = cart.getJSONArray("venders");
        for (int v = 0; v < venders.size(); v++) {
            JSONArray items = venders.getJSONObject(v).getJSONArray("items");
            for (int i = 0; i < items.size(); i++) {
                all.add(items.getJSONObject(i));
            }
        }
        return all;
    }

    /** What the item costs at its count: price x quantity. */
    static BigDecimal cost(JSONObject item) {
        return new BigDecimal(item.getString("jdPrice")).multiply(BigDecimal.valueOf(item.getIntValue("num")));
    }

    /** Whether num of the item is more than its stock (cart.json "stock", where the item has one). */
    static boolean beyondStock(JSONObject item, int num) {
        return item.containsKey("stock") && num > item.getIntValue("stock");
    }

    /** Whether num of the item is more than the user may buy (cart.json "maxBuy", where above 0). */
    static boolean beyondLimit(JSONObject item, int num) {
        return item.getIntValue("maxBuy") > 0 && num > item.getIntValue("maxBuy");
    }

    /** What the vender's items in the order cost. */
    BigDecimal subtotal(JSONObject vender) {
        BigDecimal subtotal = BigDecimal.ZERO;
        JSONArray items = vender.getJSONArray("items");
        for (int i = 0; i < items.size(); i++) {
            if (inOrder(items.getJSONObject(i))) {
                subtotal = subtotal.add(cost(items.getJSONObject(i)));
            }
        }
        return subtotal;
    }

    JSONObject findVender(String venderId) {
        return find(cart.getJSONArray("venders"), "venderId", venderId);
    }

    /** The first item whose key has the value (compared as text), or null. */
    static JSONObject find(JSONArray items, String key, String value) {
        for (int i = 0; items != null && i < items.size(); i++) {
            if (String.valueOf(items.getJSONObject(i).get(key)).equals(value)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    JSONObject findAddress(long id) {
        JSONArray addresses = cart.getJSONArray("addresses");
        for (int i = 0; i < addresses.size(); i++) {
            if (addresses.getJSONObject(i).getLongValue("id") == id) {
                return addresses.getJSONObject(i);
            }
        }
        return null;
    }

    JSONObject findItem(String id) {
        for (JSONObject item : items()) {
            if (item.getString("id").equals(id)) {
                return item;
            }
        }
        return null;
    }

    JSONObject findPayment(int id) {
        JSONArray payments = cart.getJSONArray("payments");
        for (int i = 0; i < payments.size(); i++) {
            if (payments.getJSONObject(i).getIntValue("paymentId") == id) {
                return payments.getJSONObject(i);
            }
        }
        return null;
    }

    static String encrypt(String text) {
        try {
            return DesCommonUtils.encryptThreeDESECB(text, DesCommonUtils.key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String decrypt(String text) {
        try {
            return text == null ? null : DesCommonUtils.decryptThreeDESECB(text, DesCommonUtils.key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The object under key in parent, put there first when no desk has yet (several desks add to it). */
    static JSONObject child(JSONObject parent, String key) {
        if (parent.getJSONObject(key) == null) {
            parent.put(key, new JSONObject());
        }
        return parent.getJSONObject(key);
    }

    static JSONObject ok() {
        JSONObject answer = new JSONObject();
        answer.put("code", "0");
        return answer;
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
