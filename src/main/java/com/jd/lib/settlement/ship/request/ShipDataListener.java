/*
 * Handles the ship-types response from ShipRequester.requestShipTypes. A parsed ShipmentData is
 * turned into a ShipModel for the given ship key, and both are posted together to the ship view
 * model. A transport failure posts an error event instead. Events go through the event bus keyed
 * by the owner's lifecycle key and are delivered on the main thread.
 */
package com.jd.lib.settlement.ship.request;

import android.os.Bundle;

import com.jd.framework.json.JDJSON;
import com.jd.lib.settlement.ship.binding.ShipmentHelper;
import com.jd.lib.settlement.ship.entity.ShipmentData;
import com.jd.lib.settlement.ship.factory.ShipModelFactory;
import com.jd.lib.settlement.ship.model.ShipModel;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.sdk.aac.util.SyncEventBus;

final class ShipDataListener implements HttpGroup.OnCommonListener {

  final ShipRequester owner;
  /**
   * Passed unchanged to ShipModelFactory.buildShipModel.
   */
  final String shipKey;

  ShipDataListener(ShipRequester owner, String shipKey) {
    this.owner = owner;
    this.shipKey = shipKey;
  }

  @Override
  public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
  }

  @Override
  public final void onError(HttpError httpError) {
    SyncEventBus.getInstances(owner.lifecycleKey)
        .postToMainThread("shipViewModelAction", "shipViewModelRequestShipDataErrorEventAction");
  }

  @Override
  public final void onEnd(HttpResponse httpResponse) {

    // If the body has no JSON object or parsing yields null, neither success nor error is posted,
    // so the view model receives no result for this request.
    if (httpResponse.getFastJsonObject() != null) {
      ShipmentData jdShipment =
          JDJSON.parseObject(httpResponse.getString(), ShipmentData.class);

      if (jdShipment != null) {
        // The image domain is stored on the ShipmentHelper singleton before the model is built.
        ShipmentHelper.getInstance().setMessage(jdShipment.imageDomain);

        ShipModelFactory modelFactory = new ShipModelFactory();
        ShipModel shipModel = modelFactory.buildShipModel(jdShipment, shipKey);

        Bundle bundle = new Bundle();
        bundle.putSerializable("shipModel", shipModel);
        bundle.putSerializable("shipmentData", jdShipment);

        SyncEventBus.getInstances(owner.lifecycleKey)
            .postToMainThread("shipViewModelAction", "shipViewModelRequestShipDataSuccessEventAction", bundle);
      }
    }
  }
}
