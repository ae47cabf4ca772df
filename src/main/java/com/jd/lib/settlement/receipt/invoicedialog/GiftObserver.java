/*
 * Renders each ServiceData emission into the fragment's views. Null or empty data shows the error
 * page. Otherwise it rebuilds the content list from brand views and home-service group views, sets
 * the divider, and fills or hides the gift-packing block. It ends by posting an event that asks
 * for the footer hint to be refreshed. It writes the fragment's package-visible view fields
 * directly, so those views must already be bound, as onCreateView does before it starts observing.
 */
package com.jd.lib.settlement.receipt.invoicedialog;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.receipt.model.GiftBox;
import com.jd.lib.settlement.receipt.model.HomeServiceGroup;
import com.jd.lib.settlement.receipt.model.ServiceBrand;
import com.jd.lib.settlement.receipt.model.ServiceData;
import com.jd.lib.settlement.receipt.view.ServiceBrandView;
import com.jd.lib.settlement.receipt.view.YbBrandView;
import com.jd.lib.settlement.receipt.viewmodel.ServiceViewModel;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.aac.util.SyncEventBus;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

final class GiftObserver implements Observer<ServiceData> {

    final ServiceFragment fragment;

    GiftObserver(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable ServiceData data) {
        // Emptiness is decided by the view model. In this case the content list and gift block
        // keep whatever an earlier emission put there, and only the blank page is shown.
        if (data == null || ((ServiceViewModel) fragment.getViewModel()).isEmptyData(data)) {
            fragment.showErrorState();
            return;
        }
        // Clearing first makes each emission replace the list instead of appending to views from
        // an earlier one.
        fragment.contentList.removeAllViews();
        List<ServiceBrand> brands = data.brands;
        if (brands != null && !brands.isEmpty()) {
            final int size = brands.size();
            for (int i = 0; i < size; i++) {
                ServiceBrand brand = brands.get(i);
                YbBrandView brandView = new YbBrandView(fragment.activity, fragment.getManagerKey());
                // The index counts within this list from 0, and the group loop below restarts at
                // 0, so the index is not a position across both lists.
                brandView.setData(brand, i);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.topMargin = DPIUtil.dip2px(5);
                fragment.contentList.addView(brandView, lp);
            }
        }
        // Group views are appended after all brand views. An empty list adds nothing, because the
        // loop runs zero times.
        List<HomeServiceGroup> homeServiceGroups = data.hoemServiceGroups;
        if (homeServiceGroups != null) {
            final int size = homeServiceGroups.size();
            for (int i = 0; i < size; i++) {
                HomeServiceGroup homeServiceGroup = homeServiceGroups.get(i);
                ServiceBrandView serviceBrandView = new ServiceBrandView(fragment.activity, fragment.getManagerKey());
                serviceBrandView.setData(homeServiceGroup, i);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = DPIUtil.dip2px(5);
                fragment.contentList.addView(serviceBrandView, layoutParams);
            }
        }
        // The view model decides divider visibility from the same data.
        if (((ServiceViewModel) fragment.getViewModel()).isShowDivider(data)) {
            fragment.topDivider.setVisibility(View.VISIBLE);
        } else {
            fragment.topDivider.setVisibility(View.GONE);
        }

        GiftBox box = data.giftBox;
        String giftTitle = data.giftTitle;
        String giftIcon = data.giftIcon;
        // Without a gift box the whole gift-packing block is hidden, and its inner views keep
        // their old values.
        if (box != null) {
            fragment.giftPackingLayout.setVisibility(View.VISIBLE);
            // setChecked does not fire the checkbox click listener, so restoring the state from
            // data posts no GiftCbClickEventAction.
            if (box.isSelected) {
                fragment.giftCheckBox.setChecked(true);
            } else {
                fragment.giftCheckBox.setChecked(false);
            }
            // The gift image is drawn with corners rounded by 3 dp.
            JDDisplayImageOptions displayImageOptions = new JDDisplayImageOptions()
                    .displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3)));
            JDImageUtils.displayImage(box.img, fragment.giftImage, displayImageOptions);
            fragment.giftName.setText(box.name);
            fragment.giftPrice.setText(box.price);
            fragment.giftNum.setText((fragment.activity.getString(R.string.settlement_common_x, box.num)));
            // A null or empty title or icon falls back to the built-in title string and drawable.
            if (!TextUtils.isEmpty(giftTitle)) {
                fragment.giftTitle.setText(giftTitle);
            } else {
                fragment.giftTitle.setText(fragment.activity.getString(R.string.settlement_service_gift_buy_title));
            }
            if (!TextUtils.isEmpty(giftIcon)) {
                JDImageUtils.displayImage(giftIcon, fragment.giftIcon);
            } else {
                fragment.giftIcon.setImageResource(R.drawable.settlement_service_gift_buy);
            }
        } else {
            fragment.giftPackingLayout.setVisibility(View.GONE);
        }
        // Posted after every non-empty update, on the bus bound to this fragment's manager key.
        SyncEventBus.getInstances(fragment.getManagerKey()).post("ServiceViewModelAction", "RefreshFootHintEventAction");
    }
}
