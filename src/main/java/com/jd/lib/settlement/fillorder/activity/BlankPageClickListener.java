/*
 * Click handler for the blank page button that picks its action by comparing the button text with
 * two string resources.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.jd.lib.settlement.R;

// View.OnClickListener
final class BlankPageClickListener implements View.OnClickListener {

    final NewFillOrderActivity activity;
    final CharSequence text;

    BlankPageClickListener(NewFillOrderActivity activity, CharSequence text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        // The update text re-registers the presenter's order listener and hides the blank page,
        // the back text finishes the activity, and any other text does nothing.
        if (text.equals(activity.getResources().getString(R.string.fill_order_blank_page_update_btn))) {
            activity.getPresenter().registerOrderListener();
            NewFillOrderActivity.hideView(activity, activity.blankPageView);
        } else if (text.equals(activity.getResources().getString(R.string.fill_order_blank_page_back))) {
            activity.finish();
        }
    }

}
