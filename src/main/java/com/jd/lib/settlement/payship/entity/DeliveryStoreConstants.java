package com.jd.lib.settlement.payship.entity;

/**
 * 门店自送页的常量
 */
public interface DeliveryStoreConstants {
    /**
     * 门店列表请求
     */
    String FUNCTION_ID_STORES = "venderSelfDeliveryStores";
    /**
     * 门店有货
     */
    int STOCK_STATUS_AVAILABLE = 1;
}
