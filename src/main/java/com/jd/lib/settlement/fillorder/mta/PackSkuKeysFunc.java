/*
 * First flat-map step of the bundle reporting chain. It copies the incoming bundle's id and count
 * into the shared packSummary, then emits the keys of the product info's checked cart pack map.
 * PackSuitChildren filters those keys by that id.
 */
package com.jd.lib.settlement.fillorder.mta;

import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Func1;

// 捆绑销售：DataKeys---> DataPack
final class PackSkuKeysFunc implements Func1<CartPackSummary, Observable<CartResponseSuit>> {
    final CartPackSummary packSummary;
    final SubmitOrderProductInfo productInfo;

    PackSkuKeysFunc(CartPackSummary packSummary, SubmitOrderProductInfo productInfo) {
        this.packSummary = packSummary;
        this.productInfo = productInfo;
    }

    @Override
    public Observable<CartResponseSuit> call(CartPackSummary cartPackSummary) {
        // Returns null instead of an Observable when the input is null, when the product info is
        // not a CartResponseInfo, or when it has no checked pack map.
        if (cartPackSummary == null) {
            return null;
        }

        // These fields are overwritten for each incoming bundle, and the later steps read them
        // from the same shared object.
        packSummary.setPackId(cartPackSummary.getPackId());
        packSummary.setNum(cartPackSummary.getNum());
        if (productInfo instanceof CartResponseInfo) {
            HashMap<CartResponseSuit, ?> map = ((CartResponseInfo) productInfo).getCheckedCartPackMap();
            return map != null
                    ? Observable.from(map.keySet())
                    : null;
        } else {
            return null;
        }
    }
}
