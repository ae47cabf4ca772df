/*
 * Shows the service footer and formats each new service count into its hint text. A null count is
 * skipped, so the footer stays hidden or keeps its previous hint.
 */
package com.jd.lib.settlement.receipt.invoicedialog;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

import com.jd.lib.settlement.R;

final class AllSizeObserver implements Observer<Integer> {

    final ServiceFragment fragment;

    AllSizeObserver(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable Integer size) {
        if (size != null) {
            if (fragment.footerLayout.getVisibility() != View.VISIBLE) {
                fragment.footerLayout.setVisibility(View.VISIBLE);
            }
            // The count fills the placeholder of the string resource.
            String hintText = fragment.activity.getString(R.string.settlement_raising_up_hint_current, size);
            fragment.footerText.setText(hintText);
        }
    }
}
