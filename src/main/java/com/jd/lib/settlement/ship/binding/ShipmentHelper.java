/*
 * Turns the per-vendor shipment data into save records and reads prompt texts for one vendor.
 * buildShipmentMap walks the vendor shipment list and copies each vendor's pickup, vendor-pickup
 * and consolidator details. It then keeps at most one selected mid-small promise and one selected
 * big-item promise, each chosen in a fixed priority order, and resolves the chosen install time
 * through findSelectedInstallDate. The two message getters look a vendor up through ShipTimeHelper
 * and return its text, or an empty string when it is missing. A lazily created singleton holds one
 * mutable message string that the static methods never touch.
 */
package com.jd.lib.settlement.ship.binding;

import com.jd.lib.settlement.ship.entity.ShipmentSaveInfo;
import com.jd.lib.settlement.ship.entity.MidSmallPromise;
import com.jd.lib.settlement.ship.entity.MidSmallSaveInfo;
import com.jd.lib.settlement.ship.entity.VenderShipment;
import com.jd.lib.settlement.ship.entity.BigItemPromise2;
import com.jd.lib.settlement.ship.entity.BigItemSaveInfo;
import com.jd.lib.settlement.ship.entity.DayInfo;
import com.jd.lib.settlement.ship.entity.ShipmentData;
import com.jd.lib.settlement.ship.entity.InstallDate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 大家电模块逻辑对外接口
 */
public final class ShipmentHelper {

    /**
     * Shared by every caller of the singleton; in this class only its getter and setter read or
     * write it.
     */
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The holder class is initialised on the first getInstance call, so the instance is created
     * lazily, and the JVM's class initialisation creates it once.
     */
    static final class InstanceHolder {
        public static ShipmentHelper INSTANCE = new ShipmentHelper();
    }

    private ShipmentHelper() {
    }

    public static ShipmentHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns null, not an empty map, when the data or its vendor list is null or empty. Entries
     * are keyed by vendor shipment id, so a later vendor with the same id replaces an earlier one.
     * Each list element must be non-null, because its fields are read directly.
     */
    public static Map<Integer, ShipmentSaveInfo> buildShipmentMap(ShipmentData shipmentData) {
        Map<Integer, ShipmentSaveInfo> shipmentMap = null;
        if (shipmentData != null && shipmentData.venderSupportShipmentList != null && shipmentData.venderSupportShipmentList.size() > 0) {
            shipmentMap = new HashMap<>(10);
            for (int i = 0; i < shipmentData.venderSupportShipmentList.size(); i++) {
                VenderShipment venderShipment = shipmentData.venderSupportShipmentList.get(i);
                ShipmentSaveInfo shipmentSaveInfo = new ShipmentSaveInfo();

                shipmentSaveInfo.shipmentId = venderShipment.id;

                // Pickup fields are copied only when the matching sub-object exists; otherwise
                // they keep the defaults of a new ShipmentSaveInfo.
                if (venderShipment.pickShipmentVo != null) {
                    shipmentSaveInfo.pickDateId = venderShipment.pickShipmentVo.codDate;
                    shipmentSaveInfo.pickSiteId = venderShipment.pickShipmentVo.pickId;
                }
                if (venderShipment.venderPickShipment != null) {
                    shipmentSaveInfo.sopVenderSelfDeliveryStoreVO = venderShipment.venderPickShipment.venderPickShipmentVo;
                }
                if (venderShipment.consolidatorShipment != null) {
                    shipmentSaveInfo.consolidatorShipmentVO = venderShipment.consolidatorShipment.consolidatorSkuVO;
                }
                MidSmallPromise midSmallPromise = venderShipment.midSmallPromise;
                MidSmallSaveInfo midSmallSaveInfo = null;
                // Mid-small promises are tried in this order: combined 311 (only while the
                // vendor's combine switch is on), 311, JZD, 411, then the first 211 entry. The
                // first option that is both supported and selected wins. When none qualifies, the
                // record is set to null, so a present but unselected promise stores nothing.
                if (midSmallPromise != null) {
                    midSmallSaveInfo = new MidSmallSaveInfo();
                    if (venderShipment != null && venderShipment.combinePromiseMap != null && venderShipment.combinePromiseMap.combineSwitch && midSmallPromise.promise311ForCombine != null
                            && midSmallPromise.promise311ForCombine.support && midSmallPromise.promise311ForCombine.selected) {
                        midSmallSaveInfo.promiseType = midSmallPromise.promise311ForCombine.promiseType;
                        midSmallSaveInfo.promiseSendPay = midSmallPromise.promise311ForCombine.promiseSendPay;
                        midSmallSaveInfo.promiseDate = midSmallPromise.promise311ForCombine.promiseDate;
                        midSmallSaveInfo.promiseTimeRange = midSmallPromise.promise311ForCombine.promiseTimeRange;
                        midSmallSaveInfo.midSmallBatchId = midSmallPromise.promise311ForCombine.batchId;
                        // Combined delivery and plain 311 share the same install-date list but
                        // read different day lists. isCombine records which of the two was chosen.
                        midSmallSaveInfo.midSmallInstallDate = findSelectedInstallDate(midSmallPromise.promise311ForCombine.days, midSmallPromise.midSmallInstallDatesList);
                        midSmallSaveInfo.isCombine = true;
                    } else if (midSmallPromise.promise311 != null && midSmallPromise.promise311.support && midSmallPromise.promise311.selected) {
                        midSmallSaveInfo.promiseType = midSmallPromise.promise311.promiseType;
                        midSmallSaveInfo.promiseSendPay = midSmallPromise.promise311.promiseSendPay;
                        midSmallSaveInfo.promiseDate = midSmallPromise.promise311.promiseDate;
                        midSmallSaveInfo.promiseTimeRange = midSmallPromise.promise311.promiseTimeRange;
                        midSmallSaveInfo.midSmallBatchId = midSmallPromise.promise311.batchId;
                        midSmallSaveInfo.midSmallInstallDate = findSelectedInstallDate(midSmallPromise.promise311.days, midSmallPromise.midSmallInstallDatesList);
                        midSmallSaveInfo.isCombine = false;
                    } else if (midSmallPromise.midSmallJZD != null && midSmallPromise.midSmallJZD.support && midSmallPromise.midSmallJZD.selected) {
                        midSmallSaveInfo.promiseType = midSmallPromise.midSmallJZD.promiseType;
                        midSmallSaveInfo.promiseSendPay = midSmallPromise.midSmallJZD.promiseSendPay;
                        midSmallSaveInfo.promiseDate = midSmallPromise.midSmallJZD.promiseDate;
                        midSmallSaveInfo.promiseTimeRange = midSmallPromise.midSmallJZD.promiseTimeRange;
                        midSmallSaveInfo.midSmallBatchId = midSmallPromise.midSmallJZD.batchId;
                        // Only JZD saves cutOrder and promiseTagType, and it reads its own JZD
                        // install-date list.
                        midSmallSaveInfo.cutOrder = midSmallPromise.midSmallJZD.cutOrder;
                        midSmallSaveInfo.promiseTagType = midSmallPromise.midSmallJZD.promiseTagType;
                        midSmallSaveInfo.midSmallInstallDate = findSelectedInstallDate(midSmallPromise.midSmallJZD.days, midSmallPromise.midSmallJzdInstallDatesList);
                        midSmallSaveInfo.isCombine = false;
                    } else if (midSmallPromise.promise411 != null && midSmallPromise.promise411.support && midSmallPromise.promise411.selected) {
                        midSmallSaveInfo.promiseType = midSmallPromise.promise411.promiseType;
                        midSmallSaveInfo.promiseSendPay = midSmallPromise.promise411.promiseSendPay;
                        midSmallSaveInfo.isCombine = false;
                    } else if (midSmallPromise.promise211 != null && midSmallPromise.promise211.size() > 0) {
                        midSmallSaveInfo.codeTimeId = midSmallPromise.promise211.get(0).id;
                        midSmallSaveInfo.isCombine = false;
                    } else {
                        midSmallSaveInfo = null;
                    }
                }
                shipmentSaveInfo.midSmallSaveInfo = midSmallSaveInfo;
                /**
                 * 大家电模块使用字段
                 *
                 */
                BigItemPromise2 bigItemPromise = venderShipment.bigItemPromise;
                BigItemSaveInfo bigItemSaveInfo = null;
                // Big-item promises follow the order BZD, JZD, JSD, and each needs both support
                // and selection. Otherwise the record becomes null.
                if (bigItemPromise != null) {
                    bigItemSaveInfo = new BigItemSaveInfo();
                    if (bigItemPromise.bigItemBZD != null && bigItemPromise.bigItemBZD.support && bigItemPromise.bigItemBZD.selected) {
                        bigItemSaveInfo.bigItemPromiseType = bigItemPromise.bigItemBZD.bigItemPromiseType;
                        bigItemSaveInfo.bigItemPromiseDate = bigItemPromise.bigItemBZD.promiseDate;
                        bigItemSaveInfo.bigItemPromiseTimeRange = bigItemPromise.bigItemBZD.promiseTimeRange;
                        bigItemSaveInfo.bigItemPromiseSendPay = bigItemPromise.bigItemBZD.promiseSendPay;
                        bigItemSaveInfo.bigItemBatchId = bigItemPromise.bigItemBZD.batchId;
                        // bigItemOffset comes from the promise itself rather than from the chosen
                        // option, and it is saved only for BZD and JZD.
                        bigItemSaveInfo.bigItemOffset = bigItemPromise.bigItemOffset;
                        bigItemSaveInfo.bigItemInstallDate = findSelectedInstallDate(bigItemPromise.bigItemBZD.days, bigItemPromise.bigItemInstallDatesList);
                    } else if (bigItemPromise.bigItemJZD != null && bigItemPromise.bigItemJZD.support && bigItemPromise.bigItemJZD.selected) {
                        bigItemSaveInfo.bigItemPromiseType = bigItemPromise.bigItemJZD.bigItemPromiseType;
                        bigItemSaveInfo.bigItemPromiseDate = bigItemPromise.bigItemJZD.promiseDate;
                        bigItemSaveInfo.bigItemPromiseTimeRange = bigItemPromise.bigItemJZD.promiseTimeRange;
                        bigItemSaveInfo.bigItemPromiseSendPay = bigItemPromise.bigItemJZD.promiseSendPay;
                        bigItemSaveInfo.bigItemBatchId = bigItemPromise.bigItemJZD.batchId;
                        bigItemSaveInfo.bigItemOffset = bigItemPromise.bigItemOffset;
                        bigItemSaveInfo.bigItemInstallDate = findSelectedInstallDate(bigItemPromise.bigItemJZD.days, bigItemPromise.bigItemJzdInstallDatesList);
                    } else if (bigItemPromise.bigItemJSD != null && bigItemPromise.bigItemJSD.support && bigItemPromise.bigItemJSD.selected) {
                        bigItemSaveInfo.bigItemPromiseSendPay = bigItemPromise.bigItemJSD.promiseSendPay;
                        bigItemSaveInfo.bigItemPromiseType = bigItemPromise.bigItemJSD.promiseType;
                        bigItemSaveInfo.bigItemPromiseSpeedHour = bigItemPromise.bigItemJSD.bigItemPromiseSpeedHour;
                        bigItemSaveInfo.bigItemPromiseCodDate = bigItemPromise.bigItemJSD.bigItemPromiseCodDate;
                        bigItemSaveInfo.bigItemPromiseSpeedMark = bigItemPromise.bigItemJSD.bigItemPromiseSpeedMark;
                        // JSD passes no day list, so its install time is always looked up in the
                        // first group of its list.
                        bigItemSaveInfo.bigItemInstallDate = findSelectedInstallDate(null, bigItemPromise.bigItemJsdInstallDatesList);
                    } else {
                        bigItemSaveInfo = null;
                    }
                }
                shipmentSaveInfo.bigSaveInfo = bigItemSaveInfo;
                // The put happens even when both save infos are null, so each listed vendor id
                // gets an entry.
                shipmentMap.put(venderShipment.id, shipmentSaveInfo);
            }
        }
        return shipmentMap;
    }

    /**
     * 查找已选择安装日期
     *
     * @param days             可选日期，取其中最后一个选中项的下标
     * @param installDatesList 按日期分组的安装时间
     * @return 选中的安装时间，未找到时为空串
     */
    private static String findSelectedInstallDate(List<DayInfo> days, List<List<InstallDate>> installDatesList) {
        // Uses the group for the last selected day, and falls back to the first group when days is
        // null, empty or has no selected day. For example, days [no, yes, yes] select group 2.
        // Within that group, the first selected install time's value is returned.
        if (installDatesList == null || installDatesList.size() == 0) return "";
        int daysIndex = 0;
        if (days != null && days.size() != 0) {
            for (int i = 0; i < days.size(); i++) {
                DayInfo day = days.get(i);
                if (day.selected) {
                    daysIndex = i;
                }
            }
        }
        List<InstallDate> installDates = installDatesList.get(daysIndex);
        // A missing or empty group yields an empty string, as does a group with no selected entry.
        if (installDates == null || installDates.size() == 0) return "";
        for (InstallDate installDate : installDates) {
            if (installDate.selected) {
                return installDate.value;
            }
        }
        return "";
    }

    /**
     * 获取协议提示文案信息
     *
     * @param venderId     商家id
     * @param shipmentData 配送数据
     * @return 提示文案，找不到商家配送信息时为空串
     */
    public static String getProtocolToastMsg(int venderId, ShipmentData shipmentData) {
        // An empty string comes back only when the vendor or its protocol info is missing.
        // Otherwise toastMsg is returned as it is.
        VenderShipment venderShipment = ShipTimeHelper.SingletonHolder.INSTANCE.findVenderShipmentById(shipmentData, venderId);
        if (venderShipment != null && venderShipment.protocolInfo != null) return venderShipment.protocolInfo.toastMsg;
        return "";
    }

    /**
     * 获取合作揽收商未选数据提示文案信息
     *
     * @param venderId     商家id
     * @param shipmentData 配送数据
     * @return 提示文案，找不到商家配送信息时为空串
     */
    public static String getConsolidatorNoChoseMsg(int venderId, ShipmentData shipmentData) {
        // Uses the same lookup as getProtocolToastMsg but reads the consolidator's no-choice text
        // instead.
        VenderShipment venderShipment = ShipTimeHelper.SingletonHolder.INSTANCE.findVenderShipmentById(shipmentData, venderId);
        if (venderShipment != null && venderShipment.consolidatorShipment != null)
            return venderShipment.consolidatorShipment.consolidatorShipmentNoChoseMsg;
        return "";
    }
}
