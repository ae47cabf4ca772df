/*
 * Wraps a DeliveryTimeView in a title-less Dialog pinned to the bottom of the screen at full
 * width. The setters pass the title, tab tips, delivery groups and time-period data straight to
 * the view. show refreshes the view before showing the dialog, and the view's confirm button
 * dismisses it.
 */
package com.jd.lib.settlement.payship.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jd.lib.settlement.core.payship.entity.DeliveryTimeTabTips;
import com.jd.lib.settlement.payship.view.DeliveryTimeView;
import com.jd.lib.settlement.ship.model.DayPeriod;
import com.jd.lib.settlement.ship.model.DeliveryGroup;

import java.util.List;

/**
 * 配送时间弹框：底部弹出的DeliveryTimeView（标题带关闭按钮，页签为普通页签）
 */
public class DeliveryTimeDialog {

    private final Dialog dialog;
    private final DeliveryTimeView timeView;

    public DeliveryTimeDialog(Activity activity, DeliveryTimeView.TimeSelectionListener selectionListener,
                              DeliveryTimeView.TimePickListener pickListener) {
        // The pick config is created with 1 and its mode is set to 1 before the view is built,
        // because the view takes the config in its constructor.
        DeliveryTimeView.PickConfig pickConfig = new DeliveryTimeView.PickConfig(1);
        pickConfig.mode = 1;
        timeView = new DeliveryTimeView(activity, pickConfig);
        timeView.setSelectionListener(selectionListener);
        timeView.setPickListener(pickListener);

        dialog = new Dialog(activity);
        // requestWindowFeature has to come before setContentView, or Android throws an exception.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(timeView.getView());
        Window window = dialog.getWindow();
        // getWindow can return null. In that case the dialog keeps its default position and size.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Confirming only closes the dialog. Any chosen time reaches the caller through the
        // selection and pick listeners.
        timeView.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void setTitle(String title) {
        timeView.setTitle(title);
    }

    public void setTabsMsgMap(DeliveryTimeTabTips tabTips) {
        timeView.setTabTips(tabTips);
    }

    public void setTimePickerList(List<DeliveryGroup> deliveryGroups) {
        timeView.setDeliveryGroups(deliveryGroups);
    }

    public void show() {
        // The view is refreshed first, so data set since the last show is on screen when the
        // dialog appears.
        timeView.refresh();
        dialog.show();
    }

    public void setTimeRangeList(List<DayPeriod> periods, String promiseTagType, String promiseDate) {
        timeView.setPickData(periods, promiseTagType, promiseDate);
    }

    /**
     * This has the same effect as setTimeRangeList.
     */
    public void setTimePeriodData(List<DayPeriod> periods, String promiseTagType, String promiseDate) {
        setTimeRangeList(periods, promiseTagType, promiseDate);
    }

    /**
     * Only the pick titles are set for an error. No period list is passed.
     */
    public void showTimeRangeError(String promiseTagType, String promiseDate) {
        timeView.setPickTitles(promiseTagType, promiseDate);
    }

    /**
     * The empty case passes the titles along with the error message to show instead of periods.
     */
    public void showTimeRangeEmpty(String promiseTagType, String promiseDate, String errorMsg) {
        timeView.setPickInfo(promiseTagType, promiseDate, errorMsg);
    }
}
