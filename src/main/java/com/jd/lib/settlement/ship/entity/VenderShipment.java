/*
 * Serializable description of one shipment type a vendor offers. Its flat fields describe the
 * button and its extras. Nested objects carry the mid/small and big item promises, combined
 * delivery, self-pickup, vendor store and consolidator choices, and the protocol texts shown with
 * it.
 */
package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One shipment type a vendor supports, with its promises, pickup, store, consolidator and protocol.
 */
public class VenderShipment implements Serializable {
    public int id;
    public int type;
    public String name;
    public boolean available;
    public boolean selected;
    public String buttonBubble;
    public String buttonIcon;
    public String unAvailableToast;
    public boolean hasSelectedTime;
    public boolean isBigAndMid;
    public List<ShowSkuItem> showSku;
    public ShipMarkInfo shipmentMark;
    public ShipMarkInfo bigShipmentMark;
    public List<String> selectDescriptionList;
    /**
     * clickType, jumpUrl and clickMsgs describe a tap target: a page URL or a titled message.
     * clickType is a string, not a number.
     */
    public String clickType;
    public String jumpUrl;
    public ClickMsgs clickMsgs;
    public ProtocolInfo protocolInfo;
    public MidSmallPromise midSmallPromise;
    public BigItemPromise2 bigItemPromise;
    public CombinePromise combinePromiseMap;
    public CodDateInfo pickShipmentVo;
    public VenderPickInfo venderPickShipment;
    public ConsolidatorShipment consolidatorShipment;

    public static class ClickMsgs implements Serializable {
        public String title;
        public List<String> content;
    }

    /**
     * Protocol texts with their colors. isDefaultSelect is an int flag, not a boolean.
     */
    public static class ProtocolInfo implements Serializable {
        public int isDefaultSelect;
        public String protocolOuterMsg;
        public String protocolOuterMsgColor;
        public String clickStr;
        public String clickStrColor;
        public String protocolRule;
        public String flowChartUrl;
        public String toastMsg;
        public List<ProtocolMessage> protocolMsgMap;
    }

    /**
     * Combined delivery: support flags, the switch state, and title and message texts.
     */
    public static class CombinePromise implements Serializable {
        public boolean isSupportCombine;
        public boolean isSupportDays;
        public boolean combineSwitch;
        public String combineTitle;
        public String combineColor;
        public String title;
        public String msg;
    }

    /**
     * Consolidator choice: the chosen warehouse, every candidate, and texts for chosen, unchosen
     * and freight states.
     */
    public static class ConsolidatorShipment implements Serializable {
        public boolean isSelectConsolidator;
        public String consolidatorShipmentTagMsg;
        public String consolidatorShipmentMsg;
        public String consolidatorShipmentChosedMsg;
        public String consolidatorShipmentNoChoseMsg;
        public String consolidatorShipmentChinaFreightMsg;
        public String consolidatorShipmentOverseaFreightMsg;
        public String consolidatorShipmentChargeStandard;
        /**
         * The chosen warehouse; all candidates are in consolidatorSkuVOList.
         */
        public ConsolidatorData consolidatorSkuVO;
        public List<ConsolidatorData> consolidatorSkuVOList;
    }
}
