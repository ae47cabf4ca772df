/** Stand-in for the host app's web layer over a page. */
package com.weltetia.common.XView;

public interface IXView {
    void autoShowXView();

    void onResume();

    void onStop();
}
