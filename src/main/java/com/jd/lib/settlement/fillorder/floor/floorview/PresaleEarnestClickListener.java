/*
 * Forwards a tap on the earnest row to its checkbox: a visible, unchecked box gets performClick,
 * so the row can select earnest payment but never clear it.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

final class PresaleEarnestClickListener implements View.OnClickListener
{
    final PresaleEarnestFloor presaleEarnestFloor;

    PresaleEarnestClickListener(PresaleEarnestFloor presaleEarnestFloor)
    {
        this.presaleEarnestFloor = presaleEarnestFloor;
    }

    @Override
    public final void onClick(View view)
    {
        if(presaleEarnestFloor.checkBox.getVisibility() == View.VISIBLE &&  presaleEarnestFloor.checkBox != null && !presaleEarnestFloor.checkBox.isChecked())
        {
            presaleEarnestFloor.checkBox.performClick();
        }
    }
}
