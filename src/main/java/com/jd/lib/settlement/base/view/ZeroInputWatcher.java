/*
 * Text watcher on the quantity field that acts only in onTextChanged, replacing a lone zero with
 * one.
 */
package com.jd.lib.settlement.base.view;

import android.text.Editable;
import android.text.TextWatcher;

final class ZeroInputWatcher implements TextWatcher {
    final NumEditDialog owner;

    ZeroInputWatcher(NumEditDialog numEditDialog) {
        this.owner = numEditDialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString().trim();
        // Trimming makes " 0 " match too, but "00" does not. setText("1") re-enters this method
        // with "1", which no longer matches, so it stops there.
        if ("0".equals(text)) {
            this.owner.numEditText.setText("1");//输入0时改为1
            this.owner.numEditText.setSelection(this.owner.numEditText.getText().length());//移动光标
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
