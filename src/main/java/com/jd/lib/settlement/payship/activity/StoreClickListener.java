/*
 * Routes taps inside the store list. A tap on the checkbox selects that store right away. A tap
 * elsewhere on a store row closes the drawer and posts message 1 with the store to the activity's
 * handler. Any view whose tag is not a store goes to OtherStoreClickListener.
 */
package com.jd.lib.settlement.payship.activity;

import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;

import com.jd.lib.settlement.core.payship.entity.SopVenderSelfDeliveryStoreVO;

/**
 * 门店列表的点击：勾选框选中门店，点行在地图上聚焦该门店（消息1），空行选择其他地区
 */
final class StoreClickListener implements View.OnClickListener {

    final SelfDeliveryStoreActivity activity;

    StoreClickListener(SelfDeliveryStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Object tag = v.getTag();
        // The empty-state row sets its tag to null, so the instanceof check fails and the tap is
        // sent on to choose another region.
        if (!(tag instanceof SopVenderSelfDeliveryStoreVO)) {
            new OtherStoreClickListener(activity).onClick(v);
            return;
        }
        SopVenderSelfDeliveryStoreVO store = (SopVenderSelfDeliveryStoreVO) tag;
        // The data holder gives its CheckBox this same listener, so the view type tells a checkbox
        // tap apart from a row tap.
        if (v instanceof CompoundButton) {
            activity.selectStore(store, false);
        } else {
            // The drawer is scrolled out of the way first, so the map can show the store that the
            // handler then focuses.
            activity.drawer.scrollToExit();
            Message message = Message.obtain();
            message.what = 1;
            message.obj = store;
            activity.handler.sendMessage(message);
        }
    }
}
