/*
 * Forwards a click on the dialog's right button to the owning BaseOrderDialog's
 * onRightButtonClick.
 */
package com.jd.lib.settlement.base.dialog;

import android.view.View;

final class RightButtonListener implements View.OnClickListener
{
    final BaseOrderDialog owner;

    RightButtonListener(BaseOrderDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v)
    {
        owner.onRightButtonClick();
    }
}
