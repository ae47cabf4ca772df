/*
 * Converts between vendor-service data and JSON. buildServiceJson turns a floor data object into
 * an org.json request body, with buildMapJson and buildIdArray filling its extMap and
 * selectedServiceIds. The two parse methods read a JDJSONObject reply into fields of a
 * ServiceResponse. Errors are caught and printed only in debug builds, so the build methods return
 * whatever they filled before a failure.
 */
package com.jd.lib.settlement.receipt.util;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.core.entity.vender.JDVenderCommodityServiceFloorData;
import com.jd.lib.settlement.receipt.model.HomeServiceGroup;
import com.jd.lib.settlement.receipt.model.ServiceBrand;
import com.jd.lib.settlement.receipt.model.ServiceResponse;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 转换服务Json
 *
 */
public final class VenderServiceJsonUtils {

    public static JSONObject buildServiceJson(JDVenderCommodityServiceFloorData floorData) {
        JSONObject params = new JSONObject();
        // A null floorData gives an empty object. venderId, skuId and price are added only when
        // non-empty, while the category ids, region ids, extMap and selectedServiceIds are put
        // unconditionally.
        if (floorData != null) {
            try {
                if (!TextUtils.isEmpty(floorData.venderId)) {
                    params.put("venderId", floorData.venderId);
                }
                if (!TextUtils.isEmpty(floorData.skuId)) {
                    params.put("skuId", floorData.skuId);
                }
                params.put("firstCategoryId", floorData.firstCategoryId);
                params.put("secondCategoryId", floorData.secondCategoryId);
                params.put("thirdCategoryId", floorData.thirdCategoryId);
                // extMap and the id list are always sent, as empty containers when the source is
                // null or empty.
                params.put("extMap", buildMapJson(floorData.extMap));
                params.put("IdProvince", floorData.idProvince);
                params.put("IdCity", floorData.idCity);
                params.put("IdArea", floorData.idArea);
                params.put("IdTown", floorData.idTown);
                if (!TextUtils.isEmpty(floorData.price)) {
                    params.put("price", floorData.price);
                }
                params.put("selectedServiceIds", buildIdArray(floorData.selectedServiceIds));
            } catch (JSONException e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
        return params;
    }

    /**
     * 组装extMapJson
     *
     * @param extMap map
     * @return Json
     */
    private static JSONObject buildMapJson(Map<String, String> extMap) {
        JSONObject mapJson = new JSONObject();
        // Entries are copied in the map's iteration order. A failing put stops the loop and leaves
        // the earlier entries in place.
        if (extMap != null && !extMap.isEmpty()) {
            try {
                for (Map.Entry<String, String> item : extMap.entrySet()) {
                    mapJson.put(item.getKey(), item.getValue());
                }
            } catch (JSONException e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
        return mapJson;
    }

    /**
     * 组装相关服务ID数组
     *
     * @param selectedServiceIds 相关服务id数组
     * @return 入参JsonArray
     */
    private static JSONArray buildIdArray(List<String> selectedServiceIds) {
        JSONArray jsonArray = new JSONArray();
        if (selectedServiceIds != null && !selectedServiceIds.isEmpty()) {
            try {
                for (String item : selectedServiceIds) {
                    jsonArray.put(item);
                }
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
        return jsonArray;
    }

    /**
     * Description 解析延保数据
     *
     * @param serviceResponse 服务数据
     * @param jsonObject      原始json
     */
    public static void parseYanBao(ServiceResponse serviceResponse, JDJSONObject jsonObject) {
        // Nothing changes when jsonObject is null; otherwise serviceResponse must be non-null.
        // yanBaoSkuId is set first, so it is kept even if brand parsing fails later.
        if (jsonObject != null) {
            serviceResponse.yanBaoSkuId = jsonObject.optString("skuId");
            JDJSONArray brandsJson = jsonObject.optJSONArray("brands");
            if (brandsJson != null) {
                try {
                    ArrayList<ServiceBrand> serviceBrands = new ArrayList<>();
                    // Null items are skipped. brands is replaced only after the whole loop
                    // succeeds, so an exception partway through the array leaves the previous list
                    // untouched.
                    for (int i = 0, size = brandsJson.size(); i < size; i++) {
                        JDJSONObject brandsJsonItem = brandsJson.getJSONObject(i);
                        if (brandsJsonItem != null) {
                            serviceBrands.add(new ServiceBrand(brandsJsonItem));
                        }
                    }
                    serviceResponse.brands = serviceBrands;
                } catch (Exception e) {
                    if (Log.D) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 解析上门安装返回参数
     *
     * @param serviceResponse 请求服务数据
     * @param jsonObject      原始数据
     */
    public static void parseHomeService(ServiceResponse serviceResponse, JDJSONObject jsonObject) {
        // Follows the same pattern as parseYanBao. homeServiceSkuId is set first, and
        // hoemServiceGroups is replaced only after every group parses, with null entries dropped.
        if (jsonObject != null) {
            serviceResponse.homeServiceSkuId = jsonObject.optString("skuId");
            final JDJSONArray serviceGroups = jsonObject.optJSONArray("homeServiceGroups");
            if (serviceGroups != null) {
                try {
                    ArrayList<HomeServiceGroup> channel = new ArrayList<>();
                    for (int i = 0, size = serviceGroups.size(); i < size; i++) {
                        JDJSONObject serviceGroupsJsonItem = serviceGroups.getJSONObject(i);
                        if (serviceGroupsJsonItem != null) {
                            channel.add(new HomeServiceGroup(serviceGroupsJsonItem));
                        }
                    }
                    serviceResponse.hoemServiceGroups = channel;
                } catch (Exception e) {
                    if (Log.D) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
