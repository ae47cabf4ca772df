/*
 * Callback that receives a Fragment through its single accept method.
 */
package com.jd.lib.settlement.receipt.listener;

import android.support.v4.app.Fragment;

/**
 * Fragment 回调
 */
public interface FragmentListener {
    void accept(Fragment fragment);
}
