/*
 * Callback receiving an activity result: its request code, result code and returned Intent.
 */
package com.jd.lib.settlement.base.dialog;

import android.content.Intent;

public interface ActivityResultListener
{
    void onResult(int requestCode, int resultCode, Intent data);
}
