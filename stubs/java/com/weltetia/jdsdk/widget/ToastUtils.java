/** Stand-in for the host app's toast helper: shows an Android Toast (centred, or in the default place). */
package com.weltetia.jdsdk.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.weltetia.jdsdk.JdSdk;

public final class ToastUtils {
    private ToastUtils() {
    }

    /** type is the host's icon kind; the stand-in shows the text alone. duration 0 is short, else long. */
    public static void showToastInCenter(Context context, byte type, String text, int duration) {
        Toast toast = Toast.makeText(context, text, duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToastInCenter(String text) {
        showToastInCenter(JdSdk.getInstance().getApplicationContext(), (byte) 0, text, 0);
    }

    public static void showToastY(String text) {
        Toast.makeText(JdSdk.getInstance().getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
