package com.jd.lib.settlement.core.virtualpay.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.virtualpay.jdcard.GiftCardInfo;
import com.jd.lib.settlement.virtualpay.activity.JDCardBindActivity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;

import java.util.ArrayList;

/**
 * The older, not paged card page's presenter (EditJDCardActivity): the card flow of
 * JdCardPresenter with one page that holds every card, the usable and the unusable ones together
 * in the order's gift list, which that page reads.
 */
public final class JDCardPresenter extends JdCardPresenter {

    private static final int ALL_CARDS = 1000;

    /** The lists of a load still to come; the page shows the cards once both are in. */
    private int pendingLists;

    @Override
    public void onEventMainThread(final BaseEvent event) {
        if ("refreshJdCardEnd".equals(event.getType()) && --pendingLists > 0) {
            return;
        }
        Bundle bundle = event.getBundle();
        if (bundle != null && bundle.getSerializable("mNewCurrentOrder") instanceof NewCurrentOrder) {
            NewCurrentOrder order = (NewCurrentOrder) bundle.getSerializable("mNewCurrentOrder");
            ArrayList<GiftCardInfo> all = new ArrayList<>();
            if (order.getAvailableGiftCardInfo() != null) {
                all.addAll(order.getAvailableGiftCardInfo());
            }
            if (order.getUnAvailableGiftCardInfo() != null) {
                all.addAll(order.getUnAvailableGiftCardInfo());
            }
            order.setAllGiftInfo(all);
        }
        super.onEventMainThread(event);
    }

    public void loadCardData(BaseActivity activity, NewCurrentOrder order, SubmitOrderProductInfo cartInfo, int giftType) {
        pendingLists = 2;
        requestJDCardData(activity, order, cartInfo, giftType, ALL_CARDS, 1, true);
        requestJDCardData(activity, order, cartInfo, giftType, ALL_CARDS, 1, false);
    }

    public void useOrCancelCard(BaseActivity activity, NewCurrentOrder order, SubmitOrderProductInfo cartInfo,
                                GiftCardInfo card, boolean use, int giftType) {
        useOrCancelJDCard(activity, order, cartInfo, card, use, giftType, ALL_CARDS, 1);
    }

    /**
     * The page's title button binds a new card or code of its kind on the bind page; a bound card
     * comes back as result 200 and the page loads its cards again.
     */
    public void openLPKWeb(BaseActivity activity, int ruleType, String title) {
        Intent intent = new Intent(activity, JDCardBindActivity.class);
        intent.putExtra("giftType", activity.getIntent().getIntExtra("giftType", 0));
        activity.startActivityForResult(intent, 200);
    }
}
