/*
 * Public fields for a single SOP JD group's delivery options: the JD option itself, SOP pickup,
 * Honor SOP and vendor self-pickup, each flagged by its is-field with an id, name and settings,
 * plus the group's big-item results. It matches the JD half of SopJdAndOtherShipment but uses
 * unprefixed names such as promiseDate and bigItemPromise. With no methods or defaults, object and
 * string fields may be null and ids start at 0.
 */
package com.jd.lib.settlement.core.payship.entity;

/**
 * SOP类型-京东
 */
public class SopJdShipment extends BaseShipment{
    /**
     * One promise date for the group; the mixed class keeps one per side as sopJdPomiseDate and
     * sopOtherPomiseDate.
     */
    public String promiseDate;//比选时效
    public boolean isSopJdShipment;// SOP 京东配送
    public DeliveryInfoNew.ShipmentTypeDesc sopJdInfos;// SOP 京东配送NEWInfos
    public int sopJdShipmentId;// SOP 京东配送ShipmentId
    public String sopJdShipmentName;// SOP 京东配送ShipmentName
    public PromiseSopObject promiseSopJd;//京东sop配送比选配送时效
    public boolean isSopPickShipment;// SOP 自提配送
    public int sopPickShipmentId;
    public String sopPickShipmentName;
    public SopPickInfo sopPick;
    public boolean isSopJdHonorShipment;// 荣耀SOP配送
    public DeliveryInfoNew.ShipmentTypeDesc sopJdHonorInfos;// 荣耀SOP配送Infos
    public int sopJdHonorShipmentId;// 荣耀SOP配送ShipmentId
    public String sopJdHonorShipmentName;// 荣耀SOP配送ShipmentName
    public String sopJdHonorPomiseDate;//荣耀sop配送预计送达时间
    public PromiseSopObject promiseSopJdHonor;//荣耀sop比选配送时效
    public boolean isSopVenderPickShipment;// 商家自提SOP配送
    public DeliveryInfoNew.ShipmentTypeDesc venderPickInfos;// 商家自提SOPinfo
    public int sopVenderPickShipmentId;// 商家自提SOPShipmentId
    public String sopVenderPickShipmentName;// 商家自提SOPShipmentName
    public String sopVenderPickShipmentMsg;// 商家自提SOPShipmentMsg
    public String sopVenderSelfDeliveryStoreName;// 商家门店自送SOPShipmentName
    public String sopVenderSelfDeliveryStoreDate;// 商家门店自送SOP日期
    public SopVenderSelfDeliveryStoreVO sopVenderSelfDeliveryStoreVO;// 用于比选门店自送版券不满足下发数据
    public String bigItemMessage;
    public String bigItemShipDate;
    public boolean isBigAndMid;
    public String midSmallMessage;
    public DeliveryInfoNew.BigItemPromise bigItemPromise;//京东大件结果-判断是否大件
}
