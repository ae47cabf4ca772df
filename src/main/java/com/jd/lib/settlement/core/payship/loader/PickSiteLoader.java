/*
 * Fills a NewShipmentInfo in place for the pick-site map. A LoadTask merges enabled and disabled
 * sites, optionally writes their coordinates, sets the selected site's details at once, then
 * fetches pick dates and calls back when that request ends. LoadTask is an inner class, so it is
 * created from a loader instance.
 */
package com.jd.lib.settlement.core.payship.loader;

import com.jd.framework.json.JDJSON;
import com.jd.lib.settlement.core.entity.current.NewShipmentInfo;
import com.jd.lib.settlement.core.payship.entity.PickSite;
import com.jd.lib.settlement.core.payship.entity.SelfPickShipment;
import com.jd.lib.settlement.core.payship.entity.SelfSiteDatesInfo;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.PickSitesCoordinate;
import com.weltetia.common.entity.SelfPickDetails;
import com.weltetia.common.utils.OrderQueueHttpSetting;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 自提点地图的数据：自提点坐标，及NewShipmentInfo.pickSiteId所指自提点的详情（日期由pickSiteDate取得）
 */
public class PickSiteLoader {

    public interface LoadCallback {
        void onLoaded(NewShipmentInfo shipmentInfo);
    }

    private final BaseActivity activity;
    private final NewShipmentInfo shipmentInfo;

    public PickSiteLoader(BaseActivity activity, NewShipmentInfo shipmentInfo) {
        this.activity = activity;
        this.shipmentInfo = shipmentInfo;
    }

    public class LoadTask {
        /**
         * 1：坐标和详情；其他：只取详情
         */
        public int loadType;
        private LoadCallback callback;

        public void setCallback(LoadCallback callback) {
            this.callback = callback;
        }

        public void start() {
            SelfPickShipment shipment = shipmentInfo.getSelfPickShipment();
            // Disabled sites follow the enabled ones, so both get coordinates and both can match
            // pickSiteId; with duplicate ids the enabled site wins.
            List<PickSite> sites = new ArrayList<>(shipment.getPickSiteList());
            sites.addAll(shipment.getDisablePickSiteList());
            if (loadType == 1) {
                List<PickSitesCoordinate> coordinates = new ArrayList<>();
                for (PickSite site : sites) {
                    PickSitesCoordinate coordinate = new PickSitesCoordinate();
                    coordinate.id = site.id;
                    coordinate.laty = site.laty;
                    coordinate.lngx = site.lngx;
                    coordinates.add(coordinate);
                }
                // Replaces any earlier list; when loadType is not 1, the old coordinates are left
                // as they were.
                shipmentInfo.pickSitesCoordinateList = coordinates;
            }
            final SelfPickDetails details = new SelfPickDetails();
            // The id is set even when no site matches, and the details then carry only the id.
            details.pickSiteId = String.valueOf(shipmentInfo.pickSiteId);
            // Example: pickSiteId 12 with enabled sites [5] and disabled sites [12] takes the
            // name, address and phone from the disabled site 12.
            for (PickSite site : sites) {
                if (site.id == shipmentInfo.pickSiteId) {
                    details.pName = site.name;
                    details.pLocation = site.address;
                    details.pPhone = site.phone;
                    break;
                }
            }
            // Set before the request is sent, so the details show at once without a date; pDate
            // lands on this same object later.
            shipmentInfo.mSelfPickDetails = details;

            OrderQueueHttpSetting setting = new OrderQueueHttpSetting();
            setting.setFunctionId("pickSiteDate");
            // Only pickSiteId is sent, without the vender and order flags that
            // ShipmentApi.requestSelfSiteDates adds.
            setting.putJsonParam("pickSiteId", shipmentInfo.pickSiteId);
            setting.setNotifyUser(false);
            setting.setUseFastJsonParser(true);
            setting.setListener(new HttpGroup.OnCommonListener() {
                @Override
                public void onReady(HttpGroup.HttpSettingParams params) {
                }

                @Override
                public void onEnd(HttpResponse response) {
                    SelfSiteDatesInfo dates = JDJSON.parseObject(response.getString(), SelfSiteDatesInfo.class);
                    // Only the first pick date's name is kept; a missing or empty list leaves
                    // pDate unset.
                    if (dates != null && dates.pickDates != null && !dates.pickDates.isEmpty()) {
                        details.pDate = dates.pickDates.get(0).name;
                    }
                    finish();
                }

                @Override
                public void onError(HttpError error) {
                    // Errors still call finish, so the callback runs once whether or not the dates
                    // arrived.
                    finish();
                }
            });
            activity.getHttpGroupaAsynPool().add(setting);
        }

        private void finish() {
            if (callback != null) {
                callback.onLoaded(shipmentInfo);
            }
        }
    }
}
