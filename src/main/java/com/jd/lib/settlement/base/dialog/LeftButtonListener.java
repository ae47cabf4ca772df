/*
 * Forwards a click on the dialog's left button to the owning BaseOrderDialog's onLeftButtonClick.
 */
package com.jd.lib.settlement.base.dialog;

import android.view.View;

final class LeftButtonListener implements View.OnClickListener
{
    final BaseOrderDialog owner;
    LeftButtonListener(BaseOrderDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v)
    {
        owner.onLeftButtonClick();
    }
}
