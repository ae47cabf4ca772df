/*
 * Serializable result of the chosen SOP shipment for one vendor and batch, holding the promise
 * date, time range, big-item save info and the raw promiseSendPay JSON text.
 */
package com.jd.lib.settlement.core.payship.entity;

import android.text.TextUtils;

import com.jd.lib.settlement.ship.entity.BigItemSaveInfo;
import com.weltetia.sdk.oklog.OKLog;

import java.io.Serializable;

import org.json.JSONObject;

public class SopShipmentResultData implements Serializable {

    private static final String TAG = "SopShipmentResultData";
    public int batchId;
    public int shipmentId;
    public long venderId;
    public String promiseDate;
    public String promiseSendPay;
    public String promiseTimeRange;
    public BigItemSaveInfo bigItemSaveInfo;
    public String pickDate;//门店自送自提时间渲染
    public SopVenderSelfDeliveryStoreVO sopVenderSelfDeliveryStoreVO;//sop比选不满足门店自送版券缓存下发数据
    
    /**
     * Parses promiseSendPay again on every call into a new JSONObject, so edits to the result are
     * not written back. Null, empty or unparsable text yields an empty object, and the parse error
     * is logged only when OKLog.E is set.
     */
    public JSONObject getPromiseSendPay() {
        if (!TextUtils.isEmpty(promiseSendPay)) {
            try {
                return new JSONObject(promiseSendPay);
            } catch (Exception e) {
                if (OKLog.E) OKLog.e(TAG, e);
            }
        }
        return new JSONObject();
    }

}
