/*
 * Keeps a ServiceBrandView's description text and selection record in step with its
 * ServiceItemView children, so that one service per brand is checked at a time. A newly checked
 * item first calls resetSelection to uncheck the previously recorded child, then onServiceChanged
 * to record itself. An unchecked item reports null, which sets the record back to -1.
 */
package com.jd.lib.settlement.receipt.view;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.settlement.receipt.model.ServiceItemModel;

final class ServiceBrandCallback implements ServiceItemView.ServiceItemCallback {
    final ServiceBrandView brandView;

    ServiceBrandCallback(ServiceBrandView brandView) {
        this.brandView = brandView;
    }

    @Override
    public final void onServiceChanged(ServiceItemModel service, int index) {
        // A null service or an empty desc clears the description text.
        if (service != null && !TextUtils.isEmpty(service.desc)){
            brandView.descriptionView.setText(service.desc);
        } else {
            brandView.descriptionView.setText("");
        }
        if (service == null){
            brandView.selectedIndex = -1;
        } else {
            brandView.selectedIndex = index;
        }
        brandView.selectedService = service;
    }

    @Override
    public final void resetSelection() {
        if (brandView.childLayout != null){
            int childCount = brandView.childLayout.getChildCount();
            // An index of -1 (nothing selected) or one at or past the child count does nothing.
            if (brandView.selectedIndex >= 0 && brandView.selectedIndex < childCount) {
                View view = brandView.childLayout.getChildAt(brandView.selectedIndex);
                // disableReport runs before uncheck, so the unchecked event this causes in
                // ServiceCheckedListener skips click tracking once and re-arms the flag.
                if (view instanceof ServiceItemView) {
                    ((ServiceItemView) view).disableReport();
                    ((ServiceItemView) view).uncheck();
                }
            }

        }
    }
}
