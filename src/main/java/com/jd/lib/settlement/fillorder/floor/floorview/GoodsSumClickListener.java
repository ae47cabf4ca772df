/*
 * Routes taps on price rows of GoodsSumFloor to the matching detail dialog. Each row carries its
 * NewCurrentOrderPriceItem as the view tag. Its charKey is compared in turn with the order's tax,
 * freight and delivery marker chars, and a match posts that dialog's event, with tracking for the
 * first two. Rows flagged hasIChar are looked up in the order's freight char-key map and post a
 * bundle whose event depends on the CharKeyObject type.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.os.Bundle;
import android.view.View;

import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.core.entity.current.CharKeyObject;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrderPriceItem;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

final class GoodsSumClickListener implements View.OnClickListener {
    final GoodsSumFloor floorView;

    GoodsSumClickListener(GoodsSumFloor presentation) {
        floorView = presentation;
    }

    @Override
    public void onClick(View v) {
        Object obj = v.getTag();
        // Views whose tag is null or not a NewCurrentOrderPriceItem are ignored.
        if (obj == null || !(obj instanceof NewCurrentOrderPriceItem)) {
            return;
        }

        NewCurrentOrderPriceItem itemDesc = (NewCurrentOrderPriceItem) obj;
        // The comparisons run in order, so a charKey equal to several marker chars takes the first
        // matching branch: tax, then freight, then delivery.
        if (itemDesc.charKey.equals(floorView.mNewCurrentOrder.getTaxMatchChar())) {
            FillOrderMtaUtil.sendClickCommonData("Neworder_GlobalBuy_Information", "", OrderUtils.getGlobalMtaParam(floorView.mNewCurrentOrder), "SettleAccounts_OrderNew");
            floorView.post("fillOrderDialog_9999");
        } else if (itemDesc.charKey.equals(floorView.mNewCurrentOrder.getYunfeiMatchChar())) {
            FillOrderMtaUtil.sendClickCommonData("Neworder_Freight_Information", "", OrderUtils.getCommonMtaParam(floorView.mNewCurrentOrder), "SettleAccounts_OrderNew");
            FillOrderMtaUtil.sendClickCommonData("Neworder_FreightListInfo", FillOrderMtaUtil.buildFreightParam(floorView.mNewCurrentOrder.getYunFeiDetails(), floorView.mNewCurrentOrder), "", "SettleAccounts_OrderNew");
            floorView.post("fillOrderDialog_YunfeiDetail");
        } else if (itemDesc.charKey.equals(floorView.mNewCurrentOrder.getDeliveryMatchChar())) {
            //配送时效弹框
            floorView.post("fillOrderDialog_9998");
        } else if (itemDesc.hasIChar) {
            // A charKey that is missing from the map makes the click a no-op.
            CharKeyObject charKeyObject = floorView.mNewCurrentOrder.getYunFeeCharKeyObject().get(itemDesc.charKey);
            if (charKeyObject == null) {
                return;
            }
            // Type 1 also passes the image domain and opens the discount detail dialog. Type 0 and
            // every other type post the same plain charKeyObject event.
            if (charKeyObject.type == 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("charKeyObject", charKeyObject);
                floorView.post("fillOrderDialog_charKeyObject", bundle);
            } else if (charKeyObject.type == 1) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("charKeyObject", charKeyObject);
                bundle.putSerializable("ImageDomain", floorView.mNewCurrentOrder.getImageDomain());
                floorView.post("fillOrderDialog_YunfeiDiscountDetail", bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("charKeyObject", charKeyObject);
                floorView.post("fillOrderDialog_charKeyObject", bundle);
            }
        }
    }
}
