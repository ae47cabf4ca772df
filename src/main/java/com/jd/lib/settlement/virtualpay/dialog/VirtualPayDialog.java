package com.jd.lib.settlement.virtualpay.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The older coupon page's managed dialog 2000. Nothing in the module shows that dialog and no code
 * tells its content, so it is a plain dialog that the page closes on a touch outside it.
 */
public class VirtualPayDialog extends Dialog {

    public VirtualPayDialog(Context context, int id) {
        super(context);
    }
}
