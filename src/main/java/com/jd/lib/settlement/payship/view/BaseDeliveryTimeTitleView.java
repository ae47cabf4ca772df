/*
 * Abstract base for delivery-time title views: the constructor stores the context and then calls
 * initView, which a subclass uses to build its view.
 */
package com.jd.lib.settlement.payship.view;

import android.content.Context;
import android.view.View;

public abstract class BaseDeliveryTimeTitleView {

    public Context context;

    public View view;

    public BaseDeliveryTimeTitleView(Context context) {
        this.context = context;
        // initView runs inside this constructor, before any subclass field initializers, so it
        // must not depend on them.
        initView();
    }

    protected abstract void initView();

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setTitle(String title);
}
