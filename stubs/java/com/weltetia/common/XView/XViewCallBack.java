/** Stand-in for the host app's web layer callback. */
package com.weltetia.common.XView;

public interface XViewCallBack {
    void onXViewDisplayed();

    void onXViewClosed();
}
