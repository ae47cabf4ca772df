/*
 * Serves as the single click handler for coupon rows in CouponListAdapter and dispatches on the
 * clicked view's id. The show-products view collects the order's commodities and gifts that match
 * the coupon's supported SKU ids and shows them in a single-button dialog. The row root forwards
 * the position and coupon to the adapter's selection callback, and the can-add-item view logs a
 * statistic and opens a product list for the coupon's batch. All three branches read the adapter
 * position from an Integer tag on the view, so binding must set that tag. The adapter's
 * commodities, activity, tabKey, usable and selectionListener are read at click time, not copied.
 */
package com.jd.lib.settlement.virtualpay.adapter;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.DialogEntity;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.entity.current.OrderCommodityGift;
import com.jd.lib.settlement.core.entity.virtualpay.coupon.Coupon;
import com.jd.lib.settlement.fillorder.dialog.CouponProductDialog;
import com.jd.lib.settlement.fillorder.dialog.SingleButtonDialog;
import com.jd.lib.settlement.virtualpay.coupon.fragment.CouponFragment;
import com.weltetia.common.deeplinkhelper.DeepLinkProductListHelper;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.List;

final class CouponItemClickListener implements View.OnClickListener {
    final CouponListAdapter adapter;

    CouponItemClickListener(CouponListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.coupon_below_message_show_product_list) {
            try {
                // The statistic is logged before the tag is checked, so it is recorded even when
                // no dialog appears.
                JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplication(), "Coupons_Unusable_ViewProduct", CouponFragment.class.getSimpleName(), "NeworderCouponsInformation");
                Object tag = view.getTag();
                // instanceof already rejects null; the tag must be the Integer adapter position.
                if (tag != null && tag instanceof Integer) {
                    int position = (Integer) tag;
                    Coupon coupon = (Coupon) adapter.getItem(position);
                    if (coupon != null) {
                        List<String> skuIDs = coupon.supportSkuIDs;
                        // Both the coupon's supported SKUs and the order commodities must be
                        // non-empty, or nothing is shown.
                        if (skuIDs != null && !skuIDs.isEmpty() && adapter.commodities != null && !adapter.commodities.isEmpty()) {
                            ArrayList<OrderCommodity> filterCommodityList = new ArrayList<>();
                            List<OrderCommodityGift> tempList = new ArrayList<>();
                            // A single pass collects every commodity's gifts whether or not the
                            // commodity matches, and adds the commodities whose id is supported.
                            // For example, with skuIDs [A, G], where commodity A has gift G and
                            // commodity B has none, the filter gets [A] and tempList gets [G].
                            for (OrderCommodity commodity : adapter.commodities) {
                                if (commodity != null) {
                                    // 收集赠品，并加入匹配的商品
                                    ArrayList<OrderCommodityGift> commodityGifts = commodity.getGifts2Settlement();
                                    if (commodityGifts != null && !commodityGifts.isEmpty()) {
                                        tempList.addAll(commodityGifts);
                                    }
                                    if (skuIDs.contains(commodity.getId())) {
                                        filterCommodityList.add(commodity);
                                    }
                                }
                            }
                            // 再加入匹配的赠品
                            for (OrderCommodityGift gift : tempList) {
                                if (skuIDs.isEmpty()) {
                                    break;
                                }
                                // Each matching gift becomes a minimal OrderCommodity with only an
                                // id, name and image, so the dialog can list it beside real
                                // commodities. Continuing the example, the filter ends as [A, G].
                                // A gift that appears under two commodities is added twice.
                                if (gift != null) {
                                    String skuID = gift.getId();
                                    if (skuIDs.contains(skuID)) {
                                        OrderCommodity temp = new OrderCommodity();
                                        temp.id = skuID;
                                        temp.name = gift.getName();
                                        temp.imageUrl = gift.getImgUrl();
                                        filterCommodityList.add(temp);
                                    }
                                }
                            }

                            // With no matches no dialog is built.
                            if (!filterCommodityList.isEmpty()) {
                                Dialog dialog = null;
                                // The dialog is built only when there is an activity and a
                                // non-empty tabKey; otherwise it stays null and nothing is shown.
                                if (adapter.activity != null && !TextUtils.isEmpty(adapter.tabKey)) {
                                    CouponProductDialog productDialog = new CouponProductDialog(adapter.activity);
                                    DialogEntity dialogEntity = new DialogEntity();
                                    dialogEntity.leftText = adapter.activity.getResources().getString(R.string.settlement_fill_order_self_pick_dialog_button);
                                    // The product view from refreshProducts becomes the body of
                                    // the single-button dialog, and the button label comes from a
                                    // string resource.
                                    dialog = new SingleButtonDialog(adapter.activity, dialogEntity, productDialog.refreshProducts(filterCommodityList, adapter.tabKey)).createDialog();
                                }
                                if (dialog != null) {
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.show();
                                }
                            }

                        }
                    }
                }
            } catch (Exception e) {
            }
            // Any exception in this branch is caught without action. The return keeps this click
            // from falling through to the other id checks.
            return;
        }
        if (viewId == R.id.coupon_root_layout) {
            Object tag = view.getTag();
            // Without a selection callback the click does nothing. A null coupon from getItem is
            // passed on as is.
            if (tag != null && tag instanceof Integer && adapter.selectionListener != null) {
                int position = (Integer) tag;
                Coupon coupon = (Coupon) adapter.getItem(position);
                adapter.selectionListener.onResult(position, coupon);
                return;
            }
            return;
        }
        if (viewId == R.id.tv_can_add_item) {
            Object tag = view.getTag();
            if (tag != null && tag instanceof Integer) {
                Coupon coupon = (Coupon) adapter.getItem((Integer) tag);
                if (coupon != null) {

                    // The statistic parameter is the tab label followed by "_" and the batch id,
                    // for example "<usable-tab label>_123", and the label depends on
                    // adapter.usable.
                    StringBuilder stringBuilder = new StringBuilder();
                    // 点击凑单遍历
                    if (adapter.usable) {
                        // 我的可用优惠券
                        stringBuilder.append(JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_coupons_can_use_tab_name_for_statistics));
                    } else {
                        // 我的不可用优惠券
                        stringBuilder.append(JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_coupons_can_not_use_tab_name_for_statistics));
                    }

                    stringBuilder.append("_").append(coupon.batchId);

                    JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplicationContext(),
                            "Coupons_Unusable_JoinOrder",
                            CouponFragment.class.getSimpleName(),
                            stringBuilder.toString(),
                            "NeworderCouponsInformation");

                    // The bundle carries the batch id, the coupon's canAddItemTitle as "tip" and
                    // an inlet value of 15. The list is then started for result from
                    // adapter.activity with 234.
                    Bundle bundle = new Bundle();
                    bundle.putString("CouponbatchID", coupon.batchId);
                    bundle.putString("tip", coupon.canAddItemTitle);
                    bundle.putInt("inlet", 15);
                    DeepLinkProductListHelper.startConvergeListActivityForResult(adapter.activity, bundle, 234);

                }
            }

        }
    }
}
