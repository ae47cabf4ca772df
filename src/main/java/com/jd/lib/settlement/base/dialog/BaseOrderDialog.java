/*
 * Base for order-page dialogs built on JDDialog. It holds the activity, order, dialog entity and
 * commodity list, routes the dialog's left and right buttons to abstract handlers, and offers
 * helpers for click tracking, opening the address editor, dismissing and building a commodity
 * adapter. Subclasses create the dialog in createDialog and pass it to bindDialog to wire
 * listeners. They must also assign the dialog field themselves for dismissDialog to act.
 * createAdapter stores the list it is given, which getCommodities and startEditAddress read later.
 */
package com.jd.lib.settlement.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.DialogEntity;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.fillorder.mta.OrderUtils;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkAddressHelper;
import com.weltetia.common.entity.UserInfo;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

public abstract class BaseOrderDialog
{
    final String TAG = BaseOrderDialog.class.getSimpleName();
    /**
     * Set only by createAdapter with a non-empty list; while it is null, getCommodities returns an
     * empty list.
     */
    protected ArrayList<OrderCommodity> commodities;
    protected DialogEntity dialogEntity;
    public int dialogType;
    public BaseActivity activity;
    protected NewCurrentOrder currentOrder;
    protected JDDialog dialog;
    /**
     * Read only inside bindDialog, so it must be set before that call to take effect.
     */
    public boolean canceledOnTouchOutside = false;

    public BaseOrderDialog(BaseActivity activity, DialogEntity dialogEntity)
    {
        this.activity = activity;
        this.dialogEntity = dialogEntity;
    }

    public BaseOrderDialog(BaseActivity activity, NewCurrentOrder order, DialogEntity dialogEntity)
    {
        this.activity = activity;
        this.currentOrder = order;
        this.dialogEntity = dialogEntity;
    }

    public BaseOrderDialog(BaseActivity activity, NewCurrentOrder order, DialogEntity dialogEntity, int dialogType)
    {
        this.activity = activity;
        this.currentOrder = order;
        this.dialogEntity = dialogEntity;
        this.dialogType = dialogType;
    }

    public abstract void onRightButtonClick();

    public abstract void onLeftButtonClick();

    public abstract Dialog createDialog();

    /**
     * Wires key, dismiss and button listeners to the given dialog and centers its message text; a
     * null dialog is ignored. The argument is not stored in the dialog field.
     */
    protected final void bindDialog(JDDialog dialog)
    {
        if (dialog != null)
        {
            // That key listener returns false for every key, so the dialog's default key handling,
            // including back, still applies.
            dialog.setOnKeyListener(new NoOpKeyListener(this));
            if (dialog.messageView != null)
            {
                dialog.messageView.setGravity(Gravity.CENTER);
            }

            dialog.setOnDismissListener(new DismissListener(this, dialog));
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setOnRightButtonClickListener(new RightButtonListener(this));
            dialog.setOnLeftButtonClickListener(new LeftButtonListener(this));
        }
    }

    protected final void trackClick(String clickId, String eventValue)
    {
        if (Log.D)
        {
            Log.d(TAG, "onClickEvent clickId-->> " + clickId);
        }
        if (activity != null)
        {
            // Tracking is skipped without an activity; the concrete dialog class's simple name is
            // passed along with the click id.
            JDMtaUtils.onClick(activity.getBaseContext(), clickId, getClass().getSimpleName(), eventValue);
        }
    }

    protected final void trackClickWithPage(String clickId, String eventValue, String pageId)
    {
        if (Log.D)
        {
            Log.d(TAG, "onClickEvent clickId-->> " + clickId);
            Log.d(TAG, "onClickEvent pageId-->> " + pageId);
        }
        if (activity != null)
        {
            JDMtaUtils.onClickWithPageId(activity.getBaseContext(), clickId, getClass().getSimpleName(), eventValue, pageId);
        }
    }

    /**
     * Opens the address editor with the order state and user info, then tracks the click with a
     * key built from the cached commodities. currentOrder must be non-null, since it is
     * dereferenced while building the bundle, before the later null check.
     */
    protected final void startEditAddress()
    {
        Bundle bundle = new Bundle();
        bundle.putInt("retract_dialog_update_address", 1002);
        bundle.putParcelable(UserInfo.class.getSimpleName(), currentOrder.toOldModelForUserInfo());
        OrderUtils.saveOrderState(bundle, currentOrder);
        DeepLinkAddressHelper.startEditOrderAddressListFloorDynamic(activity, bundle, true, 1000);
        String eventValue = "";
        if (currentOrder != null)
        {
            ArrayList<OrderCommodity> arrayList = getCommodities();
            eventValue = SettlementOrderUtils.buildCommodityKey(currentOrder.mSourceTypeTemp, arrayList);
        }
        trackClickWithPage("Neworder_OutofStockChangeAddress", eventValue, "SettleAccounts_OrderNew");
    }

    public final void dismissDialog()
    {
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }

    protected final void finishActivity()
    {
        if (activity != null)
        {
            activity.finish();
        }
    }

    /**
     * Returns null for a null or empty list. Otherwise it caches the list and returns an
     * OutOfStockAdapter that binds imageUrl, name and num to each row's image, name and price
     * views.
     */
    protected MySimpleAdapter createAdapter(ArrayList<OrderCommodity> commodities)
    {
        if (Log.D)
        {
            Log.d(TAG, "getCustomAdapter -->> ");
        }
        if (commodities != null && commodities.size() != 0)
        {
            this.commodities = commodities;
            MySimpleAdapter outOfStockAdapter = new OutOfStockAdapter(this, activity, commodities, R.layout.fill_order_no_stock_item,
                    new String[]{"imageUrl", "name", "num"}, new int[]{R.id.fill_order_no_stock_item_img, R.id.fill_order_no_stock_item_name, R.id.fill_order_no_stock_item_product_price});
            if (Log.D)
            {
                Log.d(TAG, "getCount -->> " + outOfStockAdapter.getCount());
            }
            return outOfStockAdapter;
        }
        return null;
    }

    protected final ArrayList<OrderCommodity> getStockOrderCommodities()
    {
        return OrderUtils.noStockCommodities(currentOrder);
    }

    protected final ArrayList<OrderCommodity> getOutOfStockCommodities()
    {
        return OrderUtils.expandGiftCommodities(currentOrder);
    }

    protected ArrayList<OrderCommodity> getOrderCommodityList()
    {
        return currentOrder.getOrderCommodityArrayList();
    }

    /**
     * Never returns null. While nothing is cached it returns a new empty list, so adding to it
     * changes nothing stored.
     */
    public final ArrayList<OrderCommodity> getCommodities()
    {
        return commodities == null ? new ArrayList<OrderCommodity>() : commodities;
    }

}
