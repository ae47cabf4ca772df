/** Stand-in for the host app's floor list layout manager: a plain LinearLayoutManager. */
package com.weltetia.sdk.platform.floor;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class FloorLinearLayoutManager extends LinearLayoutManager {
    public FloorLinearLayoutManager(Context context) {
        super(context);
    }
}
