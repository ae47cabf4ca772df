/*
 * Second flat-map step of the bundle chain. For a suit whose pack id equals the id stored in the
 * shared packSummary, it emits the suit's child items as cart summaries; any other suit gives null
 * instead of an Observable.
 */
package com.jd.lib.settlement.fillorder.mta;

import android.text.TextUtils;

import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSummary;

import rx.Observable;
import rx.functions.Func1;

// 捆绑销售：DataPack---> DataSkus
final class PackSuitChildren implements Func1<CartResponseSuit, Observable<CartSummary>> {
    final CartPackSummary packSummary;

    PackSuitChildren(CartPackSummary packSummary) {
        this.packSummary = packSummary;
    }

    @Override
    public Observable<CartSummary> call(CartResponseSuit cartResponseSuit) {
        // Example: with a stored id of "7", only the suit with id "7" emits its children. An empty
        // stored id, a null suit or null children all give null.
        return cartResponseSuit != null
                && ! TextUtils.isEmpty(packSummary.getPackId())
                && packSummary.getPackId().equals(cartResponseSuit.getPackId())
                && cartResponseSuit.getChildItems() != null
                ? Observable.from(cartResponseSuit.getChildItems())
                : null;
    }
}
