/*
 * Same as PresaleEarnestClickListener, but for the full-payment floor: a row tap clicks the
 * visible checkbox only while it is unchecked, so it can select full payment but never deselect
 * it.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

final class PresaleFullClickListener implements View.OnClickListener
{
    final PresaleFullFloor presaleFullFloor;

    PresaleFullClickListener(PresaleFullFloor presaleFullFloor)
    {
        this.presaleFullFloor = presaleFullFloor;
    }

    @Override
    public final void onClick(View view)
    {
        if(presaleFullFloor.checkBox.getVisibility() == View.VISIBLE &&  presaleFullFloor.checkBox != null && !presaleFullFloor.checkBox.isChecked())
        {
            presaleFullFloor.checkBox.performClick();
        }
    }
}
