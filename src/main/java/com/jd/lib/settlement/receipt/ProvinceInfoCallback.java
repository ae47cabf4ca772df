/*
 * HTTP listener for one LoadTask request. When the request ends, it takes the "provinceInfo"
 * object from the response JSON and passes it, with the stored level, to task.handleProvinceInfo.
 * onReady and onError do nothing, so a failed request never reaches the task.
 */
package com.jd.lib.settlement.receipt;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONObject;

final class ProvinceInfoCallback implements HttpGroup.OnCommonListener {

    AddressLoader.LoadTask task;
    int level;

    ProvinceInfoCallback(AddressLoader.LoadTask task, int level) {
	this.task = task;
	this.level = level;
    }

    @Override public void onReady(HttpGroup.HttpSettingParams params) {}
    @Override public void onError(HttpError error) {}

    @Override public void onEnd(HttpResponse response) {
	// optJSONObject returns null when the key is missing or is not an object, so
	// handleProvinceInfo can receive null.
	JSONObject jSONObject = ((JSONObject) response.getJSONObject()).optJSONObject("provinceInfo");
	task.handleProvinceInfo(jSONObject, level);
    }

}
