/*
 * Closes the consolidator selection screen when the back image is tapped.
 */
package com.jd.lib.settlement.ship.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final SelectConsolidatorActivity activity;

    BackClickListener(SelectConsolidatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Skips finish() if the activity is already finishing, so repeated taps do nothing more.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
