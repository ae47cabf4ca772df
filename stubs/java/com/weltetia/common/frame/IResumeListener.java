/** Stand-in for the host app's resume callback, called by BaseActivity.onResume. */
package com.weltetia.common.frame;

public interface IResumeListener {
    void onResume();
}
