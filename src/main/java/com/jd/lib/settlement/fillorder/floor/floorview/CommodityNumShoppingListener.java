/*
 * Receives the cart result for a quantity change on the quantity floor. Result code 0 posts
 * modify_3001. Any other code, or a null response treated as code 2, resets the cached quantity to
 * mCommodityNum and shows a failure toast. An error callback only resets the cache, with no toast.
 * All of this is skipped once the floor is destroyed.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;

/** 加车结果回调 */
final class CommodityNumShoppingListener  implements ShoppingBaseController.ShoppingListener {
    final CommodityNumFloor floor;

    CommodityNumShoppingListener(CommodityNumFloor v) {
        this.floor = v;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onError(String error) {
        if (!this.floor.mIsDestroy) {
            this.floor.mNumCache = this.floor.mCommodityNum;
        }
    }

    @Override
    public void onEnd(CartResponse cartResponse) {
        if (!this.floor.mIsDestroy) {
            int resultCode = cartResponse != null ? cartResponse.getResultCode() : 2;
            if (resultCode == 0) {
                this.floor.post("modify_3001");
                return;
            }
            this.floor.mNumCache = this.floor.mCommodityNum;
            SettlementUiUtils.showCenterToast(this.floor.getContext().getResources().getString(R.string.settlement_fill_order_add_failed));
        }
    }
}
