/*
 * Receives the pick-site date response from ShipRequester.requestPickSiteDate and parses the raw
 * body into a PickDateList. It then posts the list on the main thread, through the event bus keyed
 * by the owner's lifecycle key, to the time view model.
 */
package com.jd.lib.settlement.ship.request;

import com.jd.framework.json.JDJSON;
import com.jd.lib.settlement.ship.entity.PickDateList;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.sdk.aac.util.SyncEventBus;

final class SelfDatesListener implements HttpGroup.OnCommonListener {

  final ShipRequester owner;

  SelfDatesListener(ShipRequester owner) {
    this.owner = owner;
  }

  @Override
  public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
  }

  /**
   * Failures are only logged in debug builds and no event is posted, so subscribers get no error
   * signal for this request.
   */
  @Override
  public final void onError(HttpError httpError) {
    if (Log.D) {
      Log.d(ShipRequester.TAG, "onError()");
    }
  }

  @Override
  public final void onEnd(HttpResponse httpResponse) {

    if (Log.D) {
      Log.d(ShipRequester.TAG, "httpResponse.getJSONObject():" + httpResponse.getJSONObject());
    }
    // A body without a parseable JSON object posts nothing.
    if (httpResponse.getFastJsonObject() != null) {

      if (Log.D) {
        Log.d(ShipRequester.TAG, "paymentType==== " + httpResponse.getString());
      }
      PickDateList pickDateList =
          JDJSON.parseObject(httpResponse.getString(), PickDateList.class);
      SyncEventBus.getInstances(owner.lifecycleKey)
          .postToMainThread("shipInfoTimeViewModelAction", "shipInfoTimeUpdateSelfDatesViewModelAction", pickDateList);
    }
  }
}
