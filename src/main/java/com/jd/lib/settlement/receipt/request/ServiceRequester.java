/*
 * Sends the "getServerService" request for a vendor's commodity service floor, using the HttpGroup
 * and progress bar support of BaseHttpHelper. The answer goes to ServiceResponseListener, which
 * posts the result on the event bus named by pageTag. modifyService is a static pass-through to
 * ShoppingBaseController and uses no instance state.
 */
package com.jd.lib.settlement.receipt.request;

import com.jd.lib.settlement.base.network.BaseHttpHelper;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.vender.JDVenderCommodityServiceFloorData;
import com.jd.lib.settlement.receipt.util.VenderServiceJsonUtils;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.methodEntity.CartModifyServiceEntity;
import com.weltetia.common.utils.OrderQueueHttpSetting;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

/**
 * 服务网络请求类...
 */
public class ServiceRequester extends BaseHttpHelper {
    /**
     * Package-visible so ServiceResponseListener logs under the same tag.
     */
    static final String TAG = ServiceRequester.class.getSimpleName();

    public ServiceRequester(String pageTag) {
        super(pageTag);
    }

    /**
     * 请求网络
     *
     * @param newCurrentOrder
     * @param serviceData
     */
    public final void requestServerService(NewCurrentOrder newCurrentOrder, JDVenderCommodityServiceFloorData serviceData) {
        OrderQueueHttpSetting httpSetting = new OrderQueueHttpSetting();
        httpSetting.setFunctionId("getServerService");
        // The request body comes only from serviceData; the order contributes just its transfer
        // JSON.
        JSONObject jsonObject = VenderServiceJsonUtils.buildServiceJson(serviceData);
        if (Log.D) {
            Log.d(TAG, "serviceRequestData : " + jsonObject.toString());
        }
        httpSetting.setJsonParams(jsonObject);
        // A null order is allowed, and the request is then sent without transfer JSON.
        if (newCurrentOrder != null) {
            httpSetting.setAddTransferJson(newCurrentOrder.addTransferJson);
        }
        httpSetting.setEffect(1);
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setListener(new ServiceResponseListener(this));
        // The progress bar is attached before the setting is added to the group.
        attachProgressBar(httpSetting);
        httpGroup.add(httpSetting);
    }

    /**
     * 修改服务Info
     *
     * @param cartModifyService
     */
    public static void modifyService(CartModifyServiceEntity cartModifyService) {
        ShoppingBaseController.modifyService(cartModifyService);
    }
}
