/** Stand-in for the host app's cart request entity: how a cart call is made (notice, effect, referrer, where its progress shows). */
package com.weltetia.common.entity.cart;

import android.view.ViewGroup;

public class CartRequest {
    public boolean isNotify = true;
    public boolean isEffect = true;
    public String refer;
    private ViewGroup loadingViewRoot;

    public void setLoadingViewRoot(ViewGroup loadingViewRoot) {
        this.loadingViewRoot = loadingViewRoot;
    }
}
