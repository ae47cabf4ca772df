package com.jd.lib.settlement.ship.binding;

import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.core.entity.payment.PaymentAndDelivery;
import com.jd.lib.settlement.ship.entity.ShipmentData;
import com.jd.lib.settlement.ship.entity.VenderShipment;
import com.jd.lib.settlement.ship.model.DayTimeModel;
import com.jd.lib.settlement.ship.model.DeliveryGroup;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tracking of the ship page (page id "Neworder_ShipType"): its load, the time rows and each
 * choice in the time pickers. isExpo is "1" for the inline picker and "0" for the dialog.
 */
public final class ShipTimeTracker {
    private static final String PAGE_ID = "Neworder_ShipType";

    /**
     * Shipments whose inline time picker exposure was sent since init.
     */
    private static final Set<Integer> exposedIds = new HashSet<>();

    private ShipTimeTracker() {
    }

    public static ShipTimeTracker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    static final class SingletonHolder {
        static final ShipTimeTracker INSTANCE = new ShipTimeTracker();
    }

    public static void init() {
        exposedIds.clear();
    }

    /**
     * The page is left with a confirmed choice: the next page starts afresh.
     */
    public static void onConfirm() {
        exposedIds.clear();
    }

    /**
     * The inline time picker of shipment id is shown; sent once per shipment since init.
     */
    public static void trackExposure(String page, List<DeliveryGroup> groups, ShipmentData data, int id, String isExpo) {
        if (exposedIds.add(id)) {
            MtaTracker.sendExposure(page, PAGE_ID, "", "NeworderShipType_TimeExpo",
                    shipmentName(data, id) + "_" + groupTitles(groups) + "_" + isExpo);
        }
    }

    /**
     * The shipment types of the vendor were loaded (data null: the request failed).
     */
    public static void track(String page, PaymentAndDelivery paymentAndDelivery, ShipmentData data) {
        StringBuilder param = new StringBuilder();
        param.append(paymentAndDelivery == null ? "" : paymentAndDelivery.venderId).append("_");
        if (data == null || data.venderSupportShipmentList == null) {
            param.append("0");
        } else {
            for (int i = 0; i < data.venderSupportShipmentList.size(); i++) {
                param.append(i == 0 ? "" : "-").append(data.venderSupportShipmentList.get(i).type);
            }
        }
        MtaTracker.sendExposure(page, PAGE_ID, "", "NeworderShipType_Expo", param.toString());
    }

    /**
     * A time was chosen in a group; clk says where ("-100" when the picker has no fourth level).
     */
    public static void track(String page, DeliveryGroup group, ShipmentData data, int id, String clk, String timeName, String isExpo) {
        MtaTracker.sendClickDetail(page, "NeworderShipType_Time",
                shipmentName(data, id) + "_" + (group == null ? "" : group.title) + "_" + clk + "_" + timeName + "_" + isExpo, PAGE_ID);
    }

    /**
     * A group (tab) of the time picker was chosen.
     */
    public static void track(String page, DeliveryGroup group, ShipmentData data, int id, String isExpo) {
        MtaTracker.sendClickDetail(page, "NeworderShipType_TimeTab",
                shipmentName(data, id) + "_" + (group == null ? "" : group.title) + "_" + isExpo, PAGE_ID);
    }

    /**
     * A day of group groupPosition was chosen.
     */
    public static void track(String page, List<DeliveryGroup> groups, int groupPosition, DayTimeModel day, String isExpo) {
        DeliveryGroup group = ShipTimeHelper.getItemAt(groups, groupPosition);
        MtaTracker.sendClickDetail(page, "NeworderShipType_Date",
                (group == null ? "" : group.title) + "_" + (day == null ? "" : day.itemName) + "_" + isExpo, PAGE_ID);
    }

    /**
     * A time row of shipment id was tapped.
     */
    public static void trackTimeClick(String page, List<DeliveryGroup> groups, ShipmentData data, int id, boolean isSelfVender) {
        trackTimeClick(page, groups, data, id, isSelfVender ? "1" : "0");
    }

    public static void trackTimeClick(String page, List<DeliveryGroup> groups, ShipmentData data, int id, String isSelfVender) {
        MtaTracker.sendClickDetail(page, "NeworderShipType_TimeEntrance",
                shipmentName(data, id) + "_" + groupTitles(groups) + "_" + isSelfVender, PAGE_ID);
    }

    /**
     * Where in the picker a time was chosen: "day-slot-period".
     */
    public static String buildTimeClickValue(DeliveryGroup group, int row, int col, int fourthIndex) {
        return (group == null ? "" : group.type + ":") + row + "-" + col + "-" + fourthIndex;
    }

    private static String shipmentName(ShipmentData data, int id) {
        VenderShipment shipment = ShipTimeHelper.findVenderShipmentById(data, id);
        return shipment == null ? "" : shipment.name;
    }

    private static String groupTitles(List<DeliveryGroup> groups) {
        StringBuilder titles = new StringBuilder();
        if (groups != null) {
            for (DeliveryGroup group : groups) {
                titles.append(titles.length() == 0 ? "" : "-").append(group.title);
            }
        }
        return titles.toString();
    }
}
