/*
 * Turns the time-range response from ShipRequester.requestTimeRange into one of three outcomes:
 * error, empty or success. Each outcome is posted twice with the same action, once to
 * shipInfoTimeViewModelAction and once to shipInfoTimeExpoViewModelAction, on the bus keyed by the
 * owner's lifecycle key. Error events carry the original TimeRangeParams directly, while empty and
 * success events carry it inside a Bundle under timeRangeRequestParams. This way every payload
 * identifies the request it answers.
 */
package com.jd.lib.settlement.ship.request;

import android.os.Bundle;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.ship.entity.HourInfo;
import com.jd.lib.settlement.ship.entity.TimeRangeType;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.sdk.aac.util.SyncEventBus;

import java.io.Serializable;
import java.util.List;

final class TimeRangeListener implements HttpGroup.OnCommonListener {

  final ShipRequester owner;
  /**
   * Echoed back unchanged in every posted event.
   */
  final ShipRequester.TimeRangeParams requestParams;

  TimeRangeListener(ShipRequester owner, ShipRequester.TimeRangeParams requestParams) {
    this.owner = owner;
    this.requestParams = requestParams;
  }

  @Override
  public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
  }

  /**
   * Transport failures take the same error path as malformed bodies, with requestParams as the
   * payload.
   */
  @Override
  public final void onError(HttpError httpError) {
    if (Log.D) {
      Log.d(ShipRequester.TAG, "onError()");
    }

    SyncEventBus.getInstances(owner.lifecycleKey)
        .postToMainThread("shipInfoTimeViewModelAction", "shipInfoTimeUpdateTimeRangeErrorViewModelAction", requestParams);
    SyncEventBus.getInstances(owner.lifecycleKey)
        .postToMainThread("shipInfoTimeExpoViewModelAction", "shipInfoTimeUpdateTimeRangeErrorViewModelAction", requestParams);
  }

  @Override
  public final void onEnd(HttpResponse httpResponse) {
    if (Log.D) {
      Log.d(ShipRequester.TAG, "httpResponse.getJSONObject():" + httpResponse.getJSONObject());
    }
    // A body with no JSON object is reported as an error.
    JDJSONObject root = httpResponse.getFastJsonObject();
    if (root == null) {
      SyncEventBus.getInstances(owner.lifecycleKey)
          .postToMainThread("shipInfoTimeViewModelAction",
              "shipInfoTimeUpdateTimeRangeErrorViewModelAction",
              requestParams);
      SyncEventBus.getInstances(owner.lifecycleKey)
          .postToMainThread("shipInfoTimeExpoViewModelAction",
              "shipInfoTimeUpdateTimeRangeErrorViewModelAction",
              requestParams);
    } else {
      // errorCode 1 is checked before the lists, so such a response is reported as empty with the
      // server's errorMsg even when lists are present; any other code falls through to parsing.
      int errorCode = root.optInt("errorCode");
      if (errorCode == 1) {
        String errMsg = root.optString("errorMsg");
        Bundle bundle = new Bundle();
        bundle.putString("errorMsg", errMsg);
        bundle.putSerializable("timeRangeRequestParams", requestParams);
        SyncEventBus.getInstances(owner.lifecycleKey)
            .postToMainThread("shipInfoTimeViewModelAction",
                "shipInfoTimeUpdateTimeRangeEmptyViewModelAction",
                bundle);
        SyncEventBus.getInstances(owner.lifecycleKey)
            .postToMainThread("shipInfoTimeExpoViewModelAction",
                "shipInfoTimeUpdateTimeRangeEmptyViewModelAction",
                bundle);
        return;
      }

      // Both arrays are required: a missing jzdTimeRangeList or supportTimeRangTypeList is
      // reported as an error, not as empty.
      JDJSONArray timeRangeJSONArray = root.optJSONArray("jzdTimeRangeList");
      if (timeRangeJSONArray == null) {
        SyncEventBus.getInstances(owner.lifecycleKey)
            .postToMainThread("shipInfoTimeViewModelAction",
                "shipInfoTimeUpdateTimeRangeErrorViewModelAction",
                requestParams);
        SyncEventBus.getInstances(owner.lifecycleKey)
            .postToMainThread("shipInfoTimeExpoViewModelAction",
                "shipInfoTimeUpdateTimeRangeErrorViewModelAction",
                requestParams);
        return;
      }

      // This list is parsed before the type array is checked, so it is discarded when that array
      // is missing.
      List<HourInfo> hourMapList =
          JDJSON.parseArray(timeRangeJSONArray.toString(), HourInfo.class);

      JDJSONArray timeRangeJSONTypeArray = root.optJSONArray("supportTimeRangTypeList");
      if (timeRangeJSONTypeArray == null) {
        SyncEventBus.getInstances(owner.lifecycleKey)
            .postToMainThread("shipInfoTimeViewModelAction",
                "shipInfoTimeUpdateTimeRangeErrorViewModelAction",
                requestParams);
        SyncEventBus.getInstances(owner.lifecycleKey)
            .postToMainThread("shipInfoTimeExpoViewModelAction",
                "shipInfoTimeUpdateTimeRangeErrorViewModelAction",
                requestParams);
        return;
      }

      List<TimeRangeType> timeRangeTypeList =
          JDJSON.parseArray(timeRangeJSONTypeArray.toString(),
              TimeRangeType.class);
      Bundle bundle = new Bundle();
      // A list that is null or not Serializable is left out of the bundle, so receivers must
      // handle a missing hourMapList or timeRangeTypeList key.
      if (hourMapList instanceof Serializable) {
        bundle.putSerializable("hourMapList", (Serializable) hourMapList);
      }
      if (timeRangeTypeList instanceof Serializable) {
        bundle.putSerializable("timeRangeTypeList", (Serializable) timeRangeTypeList);
      }
      bundle.putSerializable("timeRangeRequestParams", requestParams);
      // Example: a body with errorCode 0 and both arrays present reaches this point. It posts the
      // success action twice, with hourMapList, timeRangeTypeList and timeRangeRequestParams in
      // the bundle.
      SyncEventBus.getInstances(owner.lifecycleKey)
          .postToMainThread("shipInfoTimeViewModelAction",
              "shipInfoTimeUpdateTimeRangeSuccessViewModelAction",
              bundle);
      SyncEventBus.getInstances(owner.lifecycleKey)
          .postToMainThread("shipInfoTimeExpoViewModelAction",
              "shipInfoTimeUpdateTimeRangeSuccessViewModelAction",
              bundle);
    }
  }
}
