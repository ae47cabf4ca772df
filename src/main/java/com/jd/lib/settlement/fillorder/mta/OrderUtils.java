/*
 * Static helpers for the fill-order screen that read and reshape NewCurrentOrder data. They pick
 * commodities out of lists, build address strings and expand gifts into display rows. They also
 * derive a user flag code, copy freight risk selections onto the order, save order fields into a
 * Bundle and start the submit countdown. The methods share no state, and each one works only on
 * its arguments.
 */
package com.jd.lib.settlement.fillorder.mta;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import com.jd.lib.settlement.core.entity.current.FreightRiskInfos;
import com.jd.lib.settlement.core.entity.current.FreightRiskList;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.entity.current.OrderCommodityGift;
import com.jd.lib.settlement.core.entity.current.SamItemChangeSkusEntity;
import com.jd.lib.settlement.core.entity.current.SubmitOrderInfo;
import com.jd.lib.settlement.core.entity.vender.VenderFreightRisk;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.TheFreightRisk;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class OrderUtils {
    // 取出各条目中的商品，列表为空时返回 null
    public static ArrayList<OrderCommodity> extractCommodities(ArrayList<SamItemChangeSkusEntity> orderList) {
        ArrayList<OrderCommodity> res = new ArrayList<>();
        if (orderList != null && orderList.size() != 0) { //防空判断
            int length = orderList.size();
            for (int i = 0; i < length; i++) {
                // A null commodity is skipped, so a non-empty input holding only such entries
                // gives an empty list rather than null.
                OrderCommodity orderCommodity2 = orderList.get(i).getCommodity();
                if (orderCommodity2 != null) {
                    res.add(orderCommodity2);
                }
            }
        } else {
            res = null;
        }
        return res;
    }

    /**
     * 获取订单列表中第一个商品的Id
     */
    public static String firstCommodityId(ArrayList<OrderCommodity> mList) {
        // Returns "" for a null or empty list and also when every element is null. Otherwise it
        // returns the id of the first non-null element, which may itself be null.
        if (mList == null || mList.size() == 0) {
            return "";
        }
        for (OrderCommodity orderCommodity : mList) {
            if (orderCommodity != null) {
                return orderCommodity.getId();
            }
        }
        return "";
    }

    /**
     * 获取空字符串
     *
     * @return "" or str
     */
    public static String emptyIfNull(String str) {
        // TextUtils.isEmpty is true for both null and "", so null becomes "" and any other string
        // comes back unchanged.
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        return str;
    }

    /**
     * 获得完整地址（无详细地址）
     */
    public static String regionName(NewCurrentOrder order) {
        // Joins the province, city, country and town names with no separator, except that an
        // all-Latin-letter part gets a trailing space; trim then drops the space after the last
        // part. Example: "Ab", "Cd", null, "" gives "Ab Cd ", which trims to "Ab Cd", while two
        // Chinese names are joined directly.
        if (order == null) {
            return "";
        }
        String regionName = "";
        regionName += withTrailingSpace(order.getProvinceName());
        regionName += withTrailingSpace(order.getCityName());
        regionName += withTrailingSpace(order.getCountryName());
        regionName += withTrailingSpace(order.getTownName());
        regionName = regionName.trim();
        return regionName;
    }

    /**
     * 获得完整地址（含详细地址）
     */
    public static String fullAddress(NewCurrentOrder order) {
        if (order == null) {
            return "";
        }
        String address = "";
        address += withTrailingSpace(order.getProvinceName());
        address += withTrailingSpace(order.getCityName());
        address += withTrailingSpace(order.getCountryName());
        address += withTrailingSpace(order.getTownName());
        address = address.trim();
        // When all four region parts are empty, the detail address is not used and "" is returned.
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        // A single space always separates the region from the detail address, whatever script the
        // region is written in.
        address += " ";
        address += order.getAddressDetail();
        return address;
    }

    //全英文字符串后增加一个空格
    private static String withTrailingSpace(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else if (Pattern.compile("^[a-zA-Z]+(?:[\\s-][a-zA-Z]+)*$").matcher(str).matches()) { //匹配全英文字符串
            str += " "; //增加一个空格
            return str;
        } else {
            return str;
        }
    }

    /**
     * Returns the order's commodities, each followed by its gifts as new OrderCommodity rows that
     * carry only name, number and image URL. Null entries and entries whose id is "-" are skipped.
     * Example: [A with gifts g1, g2, B] gives [A, g1, g2, B]. If the order has no list, an empty
     * list is returned. mOrder must not be null.
     */
    public static ArrayList<OrderCommodity> expandGiftCommodities(NewCurrentOrder mOrder) {
        ArrayList<OrderCommodity> mList = new ArrayList<>();
        ArrayList<OrderCommodity> originalOrderCommodityList = mOrder.getOrderCommodityArrayList();
        if (originalOrderCommodityList != null) {
            for (int i = 0; i < originalOrderCommodityList.size(); i++) {
                OrderCommodity commodity = originalOrderCommodityList.get(i);
                if (commodity == null || TextUtils.equals(commodity.getId(), "-")) {
                    continue;
                }
                mList.add(commodity);

                ArrayList<OrderCommodityGift> chmDatas = commodity.getGifts2Settlement();
                if (chmDatas != null) {
                    for (int j = 0; j < chmDatas.size(); j++) {
                        OrderCommodityGift chmData = chmDatas.get(j);
                        if (chmData == null) {
                            continue;
                        } //防空保护
                        OrderCommodity commodity2 = new OrderCommodity();
                        commodity2.name = chmData.getName();
                        commodity2.num = chmData.getNum();
                        commodity2.imageUrl = chmData.getImageUrl();
                        mList.add(commodity2);
                    }                }
            }
            // If no row was added, the source list itself is returned instead of an empty one,
            // even if it holds only null or "-" entries.
            if (mList.size() == 0) {
                return originalOrderCommodityList;
            }
        }
        return mList;

    }

    /**
     * 返回无货商品数组
     */
    public static ArrayList<OrderCommodity> noStockCommodities(NewCurrentOrder order) {
        // order must not be null. The result is null when the order has no submit info.
        SubmitOrderInfo orderInfo = order.getSubmitOrderInfo();
        return orderInfo == null ? null : orderInfo.getShowNoStockOrderCommodityList();
    }

    /**
     * 用户类型，取自
     * userFlagInfo的第18至20位字符
     */
    public static String userFlagCode(NewCurrentOrder order) {
        // The literal string "NULL" is returned when the order, its user info or its flag string
        // is missing, or when the flag string has 20 characters or fewer.
        String userFlag = "NULL";
        if (order != null && order.getUserInfo() != null
                &&  !TextUtils.isEmpty(order.getUserInfo().getUserFlagInfo())) {
            String userFlagInfo = order.getUserInfo().getUserFlagInfo();
            if (! TextUtils.isEmpty(userFlagInfo) && userFlagInfo.length() > 20) {
                // Takes the characters at indexes 17 to 19. Example: a 25-character flag string
                // yields its 18th, 19th and 20th characters, while a 20-character string fails the
                // length check and yields "NULL".
                userFlag = userFlagInfo.substring(17, 20);
            }
        }
        return userFlag;
    }

    /**
     * 根据 FreightRiskList 更新订单的 FreightRiskInfos 和 TheFreightRisk 列表, and each vendor's
     * insurance (venderFreightRiskInfos), from which the order request is built
     */
    public static void applyFreightRisks(NewCurrentOrder order, List<FreightRiskList> remoteRisks) {
        // When the order has no FreightRiskInfos, nothing is changed: not the risk list, the used
        // flag, the TheFreightRisk list or the vendor entries.
        final FreightRiskInfos infos = order.getFreightRiskInfo();
        if (infos != null) {
            infos.setFreightRiskList(remoteRisks);

            // update TheFreightRisk
            boolean selected = false;
            final ArrayList<TheFreightRisk> risks;
            // A null remote list gives an empty TheFreightRisk list and sets used to false.
            if (remoteRisks == null) {
                risks = new ArrayList<>(0);
            } else {
                final int size = remoteRisks.size();
                risks = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    final FreightRiskList remote = remoteRisks.get(i);
                    TheFreightRisk risk = new TheFreightRisk();
                    risk.setVenderId(remote.getVenderId());
                    risk.setSelected(remote.isSelected());

                    risks.add(risk);
                    // the vendor's insurance that the order request sends takes the choice too
                    VenderFreightRisk vender = order.venderFreightRiskInfos == null ? null : order.venderFreightRiskInfos.get(remote.getVenderId());
                    // Vendors missing from venderFreightRiskInfos, or a null map, are skipped; the
                    // lookup uses the remote entry's vendor id.
                    if (vender != null) {
                        vender.selected = remote.isSelected();
                    }

                    // refresh selection state
                    if (!selected) {
                        selected = remote.isSelected();
                    }
                }
            }
            infos.setUsed(selected);

            // Replaces the whole list with one TheFreightRisk per remote entry, in the same order.
            order.setTheFreightRisks(risks);
        }
    }

    /**
     * 根据商品id，在商品列表中 ，搜索商品
     */
    public static OrderCommodity findCommodityById(String comId, ArrayList<OrderCommodity> mList) {
        // Compares the raw id field with equals and returns the first match, so duplicate ids
        // resolve to the earliest entry.
        if (TextUtils.isEmpty(comId) || mList == null || mList.isEmpty()) {
            return null;
        }
        for (OrderCommodity commodity : mList) {
            if (commodity == null) {
                continue;
            }
            if (comId.equals(commodity.id)) {
                return commodity;
            }
        }
        return null;
    }

    /**
     * Writes the transfer JSON strings, the where value, the pick-address SKUs and the address tag
     * color map into data; paymentId is written only when a payment exists. Nothing is written
     * when mOrder is null. data, the order's address object and its all-address object must not be
     * null.
     */
    public static void saveOrderState(Bundle data, NewCurrentOrder mOrder) {
        if (mOrder != null) {
            data.putString("transferJson", mOrder.transferJson);
            data.putString("addTransferJson", mOrder.addTransferJson);
            data.putString("where", mOrder.getNewCurrentOrderAddress().where);
            data.putString("pickAddressSkus", mOrder.pickAddressSkus);
            data.putSerializable("addressTagColorMap", mOrder.getAllAddressByPin().addressTagColorMap);
            if (mOrder.payment != null) {
                data.putInt("paymentId", mOrder.payment.paymentId);
            }
        }

    }

    /**
     * type 不为 1 且 fillVerifyTask 不为 "1" 时返回 true
     */
    public static boolean needsVerification(int type, String fillVerifyTask) {
        // Example: type 2 with "0" or null gives true, while type 1 or a fillVerifyTask of "1"
        // gives false.
        return type != 1 && !TextUtils.equals(fillVerifyTask, "1");
    }

    /**
     * Does nothing when the activity or button is null or the seconds count is not positive. date
     * is in seconds, so 5 starts a 5000 ms timer. The timer is not kept here.
     */
    public static void startCountdown(BaseActivity activity, Button count_down, int date) {
        if (activity == null) {
            return;
        }
        if (date <= 0) {
            return;
        }
        if (count_down == null) {
            return;
        }
        SubmitCountdownTimer timer = new SubmitCountdownTimer(date * 1000, activity, count_down);
        timer.start();
    }
}
