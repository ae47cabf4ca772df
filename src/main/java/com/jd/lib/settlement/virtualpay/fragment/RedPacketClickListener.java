package com.jd.lib.settlement.virtualpay.fragment;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.jd.lib.settlement.R;

/**
 * Clicks of the red packet page: the rules, close and confirm. The page only shows the packets,
 * so close and confirm both just close it.
 */
final class RedPacketClickListener implements View.OnClickListener {

    final RedPacketFragment fragment;

    RedPacketClickListener(RedPacketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.settlement_common_use_description) {
            if (fragment.mActivity != null) {
                fragment.getPresenter().loadRedPacketRules(fragment.mActivity);
            }
        } else if (id == R.id.settlement_common_close_button_layout || id == R.id.btn_comfirm) {
            if (fragment.getParentFragment() instanceof DialogFragment) {
                ((DialogFragment) fragment.getParentFragment()).dismiss();
            }
        }
    }
}
