package com.weltetia.jdsdk.network.toolbox;

import android.app.Activity;

/**
 * Stand-in for the host library's request pool wrapper that times a page's requests for the
 * host's satisfaction survey. The survey is not rebuilt: the page's pause and resume change
 * nothing.
 */
public class HttpGroupWithNPS {

    public HttpGroupWithNPS(Activity activity, HttpGroup httpGroup, String pageName, String pageParam, boolean enabled) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
