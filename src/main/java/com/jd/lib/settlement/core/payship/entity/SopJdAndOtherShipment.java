/*
 * Carries the delivery options for an SOP order that mixes JD and other shipping, one group of
 * fields per option: SOP JD, SOP other, SOP pickup, Honor SOP and vendor self-pickup. Each option
 * has a flag saying whether it applies, an id, a name and its settings. Per-side promise dates and
 * big-item results let the JD and other halves each report whether they hold big items and when
 * they ship. There is no logic and nothing is initialized, so objects and strings may be null and
 * ids default to 0.
 */
package com.jd.lib.settlement.core.payship.entity;

public class SopJdAndOtherShipment extends BaseShipment {
    public boolean isSopJdShipment;// SOP 京东配送
    public DeliveryInfoNew.ShipmentTypeDesc sopJdInfos;// SOP 京东配送Infos
    public int sopJdShipmentId;// SOP 京东配送ShipmentId
    public String sopJdShipmentName;// SOP 京东配送ShipmentName
    public PromiseSopObject promiseSopJd;//京东sop配送比选配送时效
    public boolean isSopOtherShipment;// SOP 其他配送
    public DeliveryInfoNew.ShipmentTypeDesc sopOtherInfos;// SOP 其他配送Infos
    public int sopOtherShipmentId;// SOP 其他配送ShipmentId
    public String sopOtherShipmentName;// SOP 其他配送ShipmentName
    public PromiseSopObject promiseSopOther;//其他sop配送比选配送时效
    public boolean isSopPickShipment;// SOP 自提配送
    public int sopPickShipmentId;
    public String sopPickShipmentName;
    public SopPickInfo sopPick;
    public boolean isSopJdHonorShipment;// 荣耀SOP配送
    public DeliveryInfoNew.ShipmentTypeDesc sopJdHonorInfos;// 荣耀SOP配送Infos
    public int sopJdHonorShipmentId;// 荣耀SOP配送ShipmentId
    public String sopJdHonorShipmentName;// 荣耀SOP配送ShipmentName
    public String sopJdHonorPomiseDate;
    public PromiseSopObject promiseSopJdHonor;//荣耀sop比选配送时效
    public boolean isSopVenderPickShipment;// 商家自提SOP配送
    public DeliveryInfoNew.ShipmentTypeDesc venderPickInfos;// 商家自提SOPinfo
    public int sopVenderPickShipmentId;// 商家自提SOPShipmentId
    public String sopVenderPickShipmentName;// 商家自提SOPShipmentName
    public String sopVenderPickShipmentMsg;// 商家自提SOPShipmentMsg
    public String sopVenderSelfDeliveryStoreName;// 商家门店自送SOPShipmentName
    public String sopVenderSelfDeliveryStoreDate;// 商家门店自送SOP日期
    public SopVenderSelfDeliveryStoreVO sopVenderSelfDeliveryStoreVO;// 用于比选门店自送版券不满足下发数据
    public String sopJdPomiseDate;
    public DeliveryInfoNew.BigItemPromise sopJdBigItemPromise;//京东大件结果-判断是否大件
    public String sopJdBigItemShipDate;//京东大件结果-预计配送
    public String sopOtherPomiseDate;
    public DeliveryInfoNew.BigItemPromise sopOtherBigItemPromise;//其他大件结果-判断是否大件
    public String sopOtherBigItemShipDate;//其他大件结果-预计配送

    /**
     * These three apply to the whole object rather than to one side, unlike the sopJd and sopOther
     * big-item fields above.
     */
    public boolean isBigAndMid;
    public String bigItemMessage;
    public String midSmallMessage;
}
