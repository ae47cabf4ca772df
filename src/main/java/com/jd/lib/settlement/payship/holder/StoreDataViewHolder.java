/*
 * Binds one store into a row. It fills in the name, the formatted address and business hours, and
 * the distance with an optional tag, and turns the checkbox on only for stores whose stockStatus
 * is 1. Both the row and the checkbox carry the store as their tag and share one click listener,
 * so the click handler can read the store from whichever view was tapped.
 */
package com.jd.lib.settlement.payship.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.payship.entity.SopVenderSelfDeliveryStoreVO;

/**
 * 一个门店：名称、地址、营业时间、距离；有货的门店可勾选
 */
public class StoreDataViewHolder extends StoreBaseViewHolder {

    private final TextView nameView;
    private final TextView addressView;
    private final TextView businessTimeView;
    private final TextView distanceView;
    private final TextView distanceTagView;
    private final View distanceLayout;
    private final CheckBox checkBox;

    public StoreDataViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.store_mark_name);
        addressView = itemView.findViewById(R.id.store_mark_address);
        businessTimeView = itemView.findViewById(R.id.store_mark_business_time);
        distanceView = itemView.findViewById(R.id.store_mark_distance);
        distanceTagView = itemView.findViewById(R.id.store_mark_distance_tag);
        distanceLayout = itemView.findViewById(R.id.store_mark_distance_layout);
        checkBox = itemView.findViewById(R.id.store_mark_checkbox);
    }

    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        super.setOnClickListener(clickListener);
        // The checkbox gets the same listener as the row. StoreClickListener tells them apart
        // because the checkbox is a CompoundButton.
        checkBox.setOnClickListener(clickListener);
    }

    @Override
    public void bindData(SopVenderSelfDeliveryStoreVO store) {
        // The tags are set on every bind, because recycled rows must hand the listener their
        // current store.
        itemView.setTag(store);
        checkBox.setTag(store);
        nameView.setText(store.name);
        // An empty address or business-hours string hides that line. Otherwise the value is put
        // into the given string resource.
        showText(addressView, store.storeAddress, R.string.settlement_store_address);
        showText(businessTimeView, store.businessHours, R.string.settlement_store_business_time);
        // With no distance text, the whole distance layout is hidden, tag included.
        if (TextUtils.isEmpty(store.distance)) {
            distanceLayout.setVisibility(View.GONE);
        } else {
            distanceView.setText(itemView.getResources().getString(R.string.settlement_store_address_distance, store.distance));
            // The tag shows only when recentlyMark is exactly 1.
            distanceTagView.setVisibility(store.recentlyMark == 1 ? View.VISIBLE : View.GONE);
            distanceLayout.setVisibility(View.VISIBLE);
        }
        // Only stockStatus 1 makes the checkbox usable. Any other value leaves it unchecked and
        // disabled, even if this store's id equals selectedStoreId.
        if (store.stockStatus == 1) {
            checkBox.setChecked(selectedStoreId == store.storeId);
            checkBox.setEnabled(true);
        } else {
            checkBox.setChecked(false);
            checkBox.setEnabled(false);
        }
    }

    private static void showText(TextView view, String value, int format) {
        if (TextUtils.isEmpty(value)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(view.getResources().getString(format, value));
            view.setVisibility(View.VISIBLE);
        }
    }
}
