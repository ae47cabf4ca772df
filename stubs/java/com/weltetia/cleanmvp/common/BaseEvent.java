/** Stand-in for the host app's MVP event: a typed event with an optional Bundle, posted on the greenrobot EventBus. */
package com.weltetia.cleanmvp.common;

import android.os.Bundle;

public class BaseEvent {
    private String type;
    private Bundle bundle;

    public BaseEvent() {
    }

    public BaseEvent(String type) {
        this.type = type;
    }


    public String getType() {
        return type;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
