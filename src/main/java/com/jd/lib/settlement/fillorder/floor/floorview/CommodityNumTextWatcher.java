/*
 * Stops the quantity field from holding a lone zero by replacing it with 1 as the text changes.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** 输入框变化监听 */
final class CommodityNumTextWatcher implements TextWatcher {
    final CommodityNumFloor floor;
    final EditText text;

    CommodityNumTextWatcher(CommodityNumFloor v, EditText editText) {
        this.floor = v;
        this.text = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trim means a 0 surrounded by spaces is replaced too. setText calls this watcher again
        // with 1, which does not match, so it stops after one round.
        if ("0".equals(s.toString().trim())) {
            this.text.setText("1");
            this.text.setSelection(this.text.getText().length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
