/** Stand-in for the host app's soft keyboard callback. */
package com.weltetia.app.mall.utils.ui;

public interface OnInputSoftListener {
    void onShow();

    void onHide();
}
