/*
 * Fetches a vendor's self-delivery stores and hands the result to the attached view.
 * buildRequestParams packs the vendor id, the caller tag and the transfer JSON into a JSON object,
 * and adds the address id and region ids when an address is given; requestStores sends that object
 * through the activity's async HTTP pool. The response is parsed twice: once whole into a
 * SelfDeliveryStore, and once for its venderStoreList array. A non-empty list goes to
 * onStoresLoaded together with the parsed whole; an empty or absent list, or a network error, goes
 * to onStoreSelected. The constructor requires the activity itself to implement
 * SelfDeliveryStoreView.
 */
package com.jd.lib.settlement.payship.presenter;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.lib.settlement.core.payship.entity.SopVenderSelfDeliveryStoreVO;
import com.jd.lib.settlement.payship.entity.DeliveryStoreConstants;
import com.jd.lib.settlement.payship.entity.SelfDeliveryStore;
import com.jd.lib.settlement.payship.view.EmptySelfDeliveryStoreView;
import com.jd.lib.settlement.payship.view.SelfDeliveryStoreView;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.utils.OrderQueueHttpSetting;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求商家门店列表；有门店时交给onStoresLoaded，没有时交给onStoreSelected
 */
public class SelfDeliveryStorePresenter extends BasePresenter<SelfDeliveryStoreView> {

    private final BaseActivity activity;

    public SelfDeliveryStorePresenter(BaseActivity activity) {
        this.activity = activity;
        // The activity is cast to the view type, so an activity that does not implement
        // SelfDeliveryStoreView fails here with a ClassCastException; the same object then serves
        // as both the UI and the owner of the HTTP pool.
        attachUI((SelfDeliveryStoreView) activity);
    }

    public static JSONObject buildRequestParams(UserAddress address, int venderId, String transferJson, String where) {
        JSONObject params = new JSONObject();
        try {
            params.put("venderId", venderId);
            params.put("where", where);
            params.put("transferJson", transferJson);
            // With a null address, only venderId, where and transferJson are sent; the region keys
            // are left out rather than sent with default values.
            if (address != null) {
                params.put("addressId", address.id);
                params.put("idProvince", address.idProvince);
                params.put("idCity", address.idCity);
                params.put("idArea", address.idArea);
                params.put("idTown", address.idTown);
            }
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked, so callers need no try block.
            throw new IllegalArgumentException(e);
        }
        return params;
    }

    public void requestStores(JSONObject params) {
        OrderQueueHttpSetting setting = new OrderQueueHttpSetting();
        setting.setFunctionId(DeliveryStoreConstants.FUNCTION_ID_STORES);
        setting.setJsonParams(params);
        // Android's org.json drops a key that is put with a null value, so a null transferJson
        // from buildRequestParams leaves the key absent and this falls back to null.
        setting.setTransferJson(params.optString("transferJson", null));
        setting.setNotifyUser(false);
        setting.setUseFastJsonParser(true);
        setting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
            }

            @Override
            public void onEnd(HttpResponse response) {
                // The whole response body becomes the SelfDeliveryStore that is passed on in both
                // outcomes.
                SelfDeliveryStore self = JDJSON.parseObject(response.getString(), SelfDeliveryStore.class);
                List<SopVenderSelfDeliveryStoreVO> stores = new ArrayList<>();
                JDJSONArray array = response.getFastJsonObject().optJSONArray("venderStoreList");
                if (array != null) {
                    stores.addAll(JDJSON.parseArray(array.toString(), SopVenderSelfDeliveryStoreVO.class));
                }
                // A store list that is absent or empty takes the same path as a list that parsed
                // to nothing, so the view gets no stores and only the parsed body.
                if (stores.isEmpty()) {
                    getUI().onStoreSelected(self);
                } else {
                    getUI().onStoresLoaded(stores, self);
                }
            }

            @Override
            public void onError(HttpError error) {
                // On a network failure a blank SelfDeliveryStore is passed, so the view follows
                // the no-store path with empty data.
                getUI().onStoreSelected(new SelfDeliveryStore());
            }
        });
        activity.getHttpGroupaAsynPool().add(setting);
    }

    @Override
    protected IBaseUI createNullObject() {
        // Supplies an EmptySelfDeliveryStoreView as the null-object UI that BasePresenter asks
        // for.
        return new EmptySelfDeliveryStoreView();
    }
}
