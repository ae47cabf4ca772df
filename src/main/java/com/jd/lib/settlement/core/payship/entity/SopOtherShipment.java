/*
 * Same shape as SopJdShipment for the other SOP group, without the Honor option: flags, ids, names
 * and settings for the other, pickup and vendor self-pickup options, plus big-item results. Fields
 * are public and uninitialized, so null and 0 are the defaults.
 */
package com.jd.lib.settlement.core.payship.entity;

public class SopOtherShipment extends BaseShipment {
    public String promiseDate;//比选时效
    public boolean isSopOtherShipment;// SOP 其他配送
    public DeliveryInfoNew.ShipmentTypeDesc sopOtherInfos;// SOP 其他配送Infos
    public int sopOtherShipmentId;// SOP 其他配送ShipmentId
    public String sopOtherShipmentName;// SOP 其他配送ShipmentName
    public PromiseSopObject promiseSopOther;//其他sop配送比选配送时效
    public boolean isSopPickShipment;// SOP 自提配送
    public int sopPickShipmentId;
    public String sopPickShipmentName;
    public SopPickInfo sopPick;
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
    public DeliveryInfoNew.BigItemPromise bigItemPromise;//其他大件结果-判断是否大件
    public boolean isBigAndMid;
    public String midSmallMessage;
}
