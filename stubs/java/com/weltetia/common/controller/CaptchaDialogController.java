package com.weltetia.common.controller;

import android.util.Log;

/**
 * Stand-in for the host's captcha dialog, a check service that is not rebuilt: the request for a
 * captcha is logged and no answer comes, so the order stays unsubmitted. submit is where an answer
 * (code and key) would be handed on.
 */
public abstract class CaptchaDialogController {

    protected CaptchaDialogController(String captchaUrl, String message) {
        Log.i("CaptchaDialog", "captcha required: " + captchaUrl + " " + message);
    }

    protected abstract void submit(String code, String key);
}
