/*
 * Key listener installed by BaseOrderDialog.bindDialog that returns false for every key, so the
 * dialog keeps its default key handling.
 */
package com.jd.lib.settlement.base.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class NoOpKeyListener implements DialogInterface.OnKeyListener
{
    final BaseOrderDialog owner;

    NoOpKeyListener(BaseOrderDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        return false;
    }
}
