/*
 * Drives delayed camera work on the store map through numbered messages. Message 1 carries a
 * store: the camera is fitted and moved to it, its marker and info window are shown, and a message
 * 6 for the same store is queued 2000 ms later. Message 4 queues a message 6 without a store after
 * 1500 ms. Message 6 repeats the fit, so a second zoom follows each first one. All follow-ups go
 * through the activity's handler field, which holds an instance of this class.
 */
package com.jd.lib.settlement.payship.activity;

import android.os.Handler;
import android.os.Message;

import com.jd.lib.settlement.core.payship.entity.SopVenderSelfDeliveryStoreVO;
import com.tencent.mapsdk.raster.model.LatLng;

/**
 * Runs on the activity's handler. Message 1 acts only when obj is a store.
 */
final class SelfDeliveryStoreHandler extends Handler {

    final SelfDeliveryStoreActivity activity;

    SelfDeliveryStoreHandler(SelfDeliveryStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Any other what value falls through the switch and is ignored.
        switch (msg.what) {
            case 1:
                if (msg.obj != null && msg.obj instanceof SopVenderSelfDeliveryStoreVO) {
                    SopVenderSelfDeliveryStoreVO Jdstore = (SopVenderSelfDeliveryStoreVO) msg.obj;
                    LatLng latLng1 = SelfDeliveryStoreActivity.toLatLng(Jdstore);
                    if (latLng1 != null) {
                        LatLng userLatLng = activity.getUserLatLng();
                        // 刷新中心点的缩放
                        activity.zoomToFit(userLatLng, latLng1);

                        activity.moveCamera(latLng1);
                        activity.showStoreMarker(latLng1, Jdstore);
                        // The follow-up carries the same store object, so message 6 fits to this
                        // point even if selectedMarker has changed by the time it fires.
                        Message message = new Message();
                        message.obj = Jdstore;
                        message.what = 6;
                        // 延时再缩放一次
                        activity.handler.sendMessageDelayed(message, 2000);
                    }
                }
                break;
            case 4:
                Message message = new Message();
                message.what = 6;
                activity.handler.sendMessageDelayed(message, 1500);
                break;
            case 6:
                // Zooms using the user coordinates as they are when the delayed message fires;
                // without a store (message 4, the map loaded) to the store marked on the map.
                LatLng storeJdLatLng = msg.obj instanceof SopVenderSelfDeliveryStoreVO
                        ? SelfDeliveryStoreActivity.toLatLng((SopVenderSelfDeliveryStoreVO) msg.obj)
                        : activity.selectedMarker != null ? activity.selectedMarker.getPosition() : null;
                activity.zoomToFit(activity.getUserLatLng(), storeJdLatLng);
                break;
        }

    }
}
