/*
 * Routes the gift card page's clicks to the fragment by view id. A tab click saves the scroll
 * state of the tab being left, namely the first visible position and its top offset, before
 * switching. Close and confirm set the close type, let the fragment act, then dismiss the parent
 * dialog. The bind click opens the bind page as a separate dialog.
 */
package com.jd.lib.settlement.virtualpay.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.dialog.ConfigurableDialogFragment;

/**
 * Clicks of the gift card page: the two tabs, the rules tip, bind, close and confirm.
 */
final class ClickListener implements View.OnClickListener {

    final JDCardFragment fragment;

    ClickListener(JDCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.select_coupon_canuse) {
            // Acts only while the right tab is showing; a click on the left tab when it is already
            // shown does nothing. The right tab's position is stored before switching.
            if (!fragment.mIsShowLeft) {
                fragment.mRightPosition = fragment.mLinearLayoutManager.findFirstVisibleItemPosition();
                View first = fragment.mRecyclerView.getChildAt(0);
                // With no child laid out the offset is 0, so an empty list returns to its top.
                fragment.mRightPositionTop = first == null ? 0 : first.getTop();
                fragment.showCardDataView(true);
            }
        } else if (id == R.id.select_coupon_no_canuse) {
            // Mirrors the branch above: acts only while the left tab is showing, and stores the
            // left tab's position before switching.
            if (fragment.mIsShowLeft) {
                fragment.mLeftPosition = fragment.mLinearLayoutManager.findFirstVisibleItemPosition();
                View first = fragment.mRecyclerView.getChildAt(0);
                fragment.mLeftPositionTop = first == null ? 0 : first.getTop();
                fragment.showCardDataView(false);
            }
        } else if (id == R.id.show_jd_card_use_rule_dialog_tips) {
            fragment.requestJDCardRules();
        } else if (id == R.id.settlement_common_use_description) {
            openBind();
        } else if (id == R.id.settlement_common_close_button_layout) {
            // The close type is set before the fragment's own handling runs, and the parent is
            // dismissed only after that handling.
            fragment.mTagCloseType = JDCardFragment.TAG_CLOSE_TYPE_CLOSE_ICON;
            fragment.dealJDCardWhenBack();
            dismissParent();
        } else if (id == R.id.btn_comfirm) {
            fragment.mTagCloseType = JDCardFragment.TAG_CLOSE_TYPE_CONFIRM;
            fragment.backAndCurrentOrder();
            dismissParent();
        }
    }

    /**
     * Opens the bind page over this one, tagged "jd_card_bind"; a bound card comes back through
     * JDCardFragment.handleJdCardBindResult.
     */
    private void openBind() {
        // Both values are needed: the activity supplies the fragment manager and the current order
        // supplies the bind arguments. Without either, the tap is ignored.
        if (fragment.mActivity == null || fragment.mNewCurrentOrder == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("scanMessage", fragment.mNewCurrentOrder.isScanMessageNew);
        bundle.putString("isScanGiftGard", fragment.mNewCurrentOrder.isScanGiftGardNew);
        bundle.putInt("giftType", fragment.mGiftType);
        bundle.putSerializable("SUPPORT_BIND_E_CARD_MSG", fragment.mNewCurrentOrder.supportBindECardMsg);
        ConfigurableDialogFragment.Builder builder = new ConfigurableDialogFragment.Builder(fragment.mActivity.getSupportFragmentManager());
        builder.setContentClass(JDCardBindFragment.class);
        builder.setArguments(bundle);
        builder.setTag("jd_card_bind");
        builder.build().showDialog();
    }

    private void dismissParent() {
        // The parent is dismissed only when it is a DialogFragment; otherwise nothing closes.
        if (fragment.getParentFragment() instanceof DialogFragment) {
            ((DialogFragment) fragment.getParentFragment()).dismiss();
        }
    }
}
