/*
 * Supplies the info-window view for markers on a Tencent map, and every window shows the one store
 * given at construction. addMarker() registers a marker with state 1. getInfoWindow() builds a
 * window only for registered markers and caches the view in that marker's MarkerInfo, so later
 * calls reuse it. Each window is an InfoWindowHolder that inflates a layout and fills it from the
 * outer store, selectedStoreId and activity at creation time. clear() drops every registration and
 * cached view.
 */
package com.jd.lib.settlement.payship.selfdelivery;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.payship.entity.SopVenderSelfDeliveryStoreVO;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.JdSdk;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.HashMap;

public final class StoreMarkerInfoWindowAdapter implements TencentMap.InfoWindowAdapter {
    /**
     * Cache entry for one marker: state 1 marks a registered marker, and view and holder are
     * filled on first display.
     */
    final class MarkerInfo {
        int state;
        View view;
        Object holder;
    }

    final class InfoWindowHolder {
        View itemView;
        TextView nameView, addressView, businessTimeView, distanceView, distanceTagView;
        RelativeLayout distanceLayout;
        CheckBox checkBox;

        /**
         * Reads the enclosing adapter's fields when built, so a later setSelectedStoreId() does
         * not reach windows already cached.
         */
        public InfoWindowHolder() {
            itemView = ImageUtil.inflate(activity, R.layout.store_map_mark_item, null);
            {
                nameView = (TextView) itemView.findViewById(R.id.store_mark_name);
                addressView = (TextView) itemView.findViewById(R.id.store_mark_address);
                businessTimeView = (TextView) itemView.findViewById(R.id.store_mark_business_time);
                distanceView = (TextView) itemView.findViewById(R.id.store_mark_distance);
                distanceTagView = (TextView) itemView.findViewById(R.id.store_mark_distance_tag);
                distanceLayout = (RelativeLayout) itemView.findViewById(R.id.store_mark_distance_layout);
                checkBox = (CheckBox) itemView.findViewById(R.id.store_mark_checkbox);
            }

            if (store != null) {
                nameView.setText(store.name);
                if (!TextUtils.isEmpty(store.storeAddress)) {
                    // Each label is a string resource formatted with the store value and loaded
                    // through the application context from JdSdk.
                    String text = JdSdk.getInstance().getApplicationContext().getResources().getString(R.string.settlement_store_address, store.storeAddress);
                    addressView.setText(text);
                    addressView.setVisibility(View.VISIBLE);
                } else {
                    addressView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(store.businessHours)) {
                    String text = JdSdk.getInstance().getApplicationContext().getResources().getString(R.string.settlement_store_business_time, store.businessHours);
                    businessTimeView.setText(text);
                    businessTimeView.setVisibility(View.VISIBLE);
                } else {
                    businessTimeView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(store.distance)) {
                    String text = JdSdk.getInstance().getApplicationContext().getResources().getString(R.string.settlement_store_address_distance, store.distance);
                    distanceView.setText(text);
                    // The distance tag shows only when recentlyMark is exactly 1, and only inside
                    // a visible distance row.
                    if (store.recentlyMark == 1) {
                        distanceTagView.setVisibility(View.VISIBLE);
                    } else {
                        distanceTagView.setVisibility(View.GONE);
                    }
                    distanceLayout.setVisibility(View.VISIBLE);
                } else {
                    distanceLayout.setVisibility(View.GONE);
                }
                // The checkbox appears only when stockStatus is 1. It is checked when this store's
                // id matches selectedStoreId, and it carries the store as its tag for the change
                // listener.
                if (1 == store.stockStatus) {
                    checkBox.setChecked(selectedStoreId == store.storeId);
                    checkBox.setTag(store);
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setVisibility(View.GONE);
                }
            }
        }
    }


    private BaseActivity activity;
    private SopVenderSelfDeliveryStoreVO store;
    /**
     * Keyed by the Marker objects passed to addMarker(), so lookups in getInfoWindow() must use
     * the same markers.
     */
    private HashMap<Marker, MarkerInfo> markerInfos = new HashMap<>();

    private CompoundButton.OnCheckedChangeListener checkedListener;
    private long selectedStoreId;

    public StoreMarkerInfoWindowAdapter(BaseActivity activity, SopVenderSelfDeliveryStoreVO store) {
        this.store = store;
        this.activity = activity;
    }

    public final void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    public final void setSelectedStoreId(long selectedStoreId) {
        this.selectedStoreId = selectedStoreId;
    }

    public final void addMarker(Marker marker) {
        MarkerInfo info = new MarkerInfo();
        info.state = 1;
        markerInfos.put(marker, info);
    }

    public final void clear() {
        markerInfos.clear();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View view = null;
        MarkerInfo info = markerInfos.get(marker);
        // Unregistered markers, and registered ones after clear(), get null.
        if (info != null && info.state == 1) {
            if (info.view == null) {
                InfoWindowHolder holder = new InfoWindowHolder();
                // The listener is attached after the constructor's setChecked(), so the initial
                // check state does not fire it. The window keeps the listener that was current at
                // first display, not any set later.
                holder.checkBox.setOnCheckedChangeListener(checkedListener);
                info.holder = holder;
                info.view = holder.itemView;
            }
            view = info.view;
        }
        return view;
    }

    /**
     * Nothing is released here; cached views stay in markerInfos until clear().
     */
    @Override
    public void onInfoWindowDettached(Marker marker, View view) {
    }
}
