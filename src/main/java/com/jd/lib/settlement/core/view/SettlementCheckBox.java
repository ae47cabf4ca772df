/*
 * A checkbox that tells user clicks apart from code changes. performClick raises a flag for the
 * length of the click, so a change listener called during the click's toggle sees isUserChanged,
 * isUserTriggered and isClickEnabled return true. Every setter here just calls setChecked, so
 * listeners see false for changes made from code.
 */
package com.jd.lib.settlement.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * 区分用户点击与代码设置的勾选框：选中变化的回调里可查询这次变化是否来自用户点击
 */
public class SettlementCheckBox extends CheckBox {

    private boolean userChanged;

    public SettlementCheckBox(Context context) {
        super(context);
    }

    public SettlementCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        // The finally block clears the flag even if a click handler throws, so a later change from
        // code isn't reported as the user's.
        userChanged = true;
        try {
            return super.performClick();
        } finally {
            userChanged = false;
        }
    }

    public boolean isUserChanged() {
        return userChanged;
    }

    public boolean isUserTriggered() {
        return userChanged;
    }

    public boolean isClickEnabled() {
        return userChanged;
    }

    /**
     * 代码设置选中状态，回调里isUserChanged为false
     */
    public void setCheckedSilently(boolean checked) {
        setChecked(checked);
    }

    public void setCheckState(boolean checked) {
        setChecked(checked);
    }

    public void updateChecked(boolean checked) {
        setChecked(checked);
    }

    public void setCheckedState(Boolean checked) {
        // A null Boolean counts as unchecked.
        setChecked(checked != null && checked);
    }
}
