/*
 * Shows an SMS verification check over the fill-order page: a number-only field under a status
 * line, with cancel and OK buttons. showAuth sets the heading and text and shows the check;
 * refreshAuth swaps in a new status line and shows the check only if it is hidden. Both keep the
 * RiskOrderMap that cancel later hands to the exit dialog. updateStatusText and getStatusText
 * write and read the same message line, reset empties the field, and release drops the kept map.
 */
package com.jd.lib.settlement.fillorder.dialog;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.RiskOrderMap;
import com.jd.lib.settlement.fillorder.callback.TripleStringCallback;
import com.jd.lib.settlement.fillorder.mta.MessageAuthUtils;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;

/**
 * 短信安全验证: the submit asked for an SMS code. The user types it; confirm submits again with
 * the code (callback.onSubmit(code, uuid, source)), cancel asks whether to leave the check.
 */
public final class AuthMessagePopup extends JDDialog {
    private final BaseActivity activity;
    private final NewCurrentOrder order;
    private final TripleStringCallback callback;
    private final EditText codeInput;
    /**
     * Null until showAuth or refreshAuth runs, and null again after release; cancel passes it on
     * as it is.
     */
    private RiskOrderMap riskOrderMap;

    public AuthMessagePopup(BaseActivity activity, NewCurrentOrder order, String statusText, TripleStringCallback callback) {
        super(activity);
        this.activity = activity;
        this.order = order;
        this.callback = callback;
        codeInput = new EditText(activity);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        setContent(codeInput);
        setMessage(statusText);
        setLeftButtonText(activity.getString(com.weltetia.common.R.string.cancel));
        setRightButtonText(activity.getString(com.weltetia.common.R.string.ok));
        setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check closes before the exit question opens, so the exit question is the
                // only one of the two left showing.
                dismiss();
                MessageAuthUtils.showExitDialog(AuthMessagePopup.this.activity, AuthMessagePopup.this.order,
                        riskOrderMap, AuthMessagePopup.this.callback);
            }
        });
        setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeInput.getText().toString().trim();
                // A blank or all-space code, or a missing callback, keeps the dialog open and
                // submits nothing; otherwise the trimmed code goes out with two empty strings.
                if (!TextUtils.isEmpty(code) && AuthMessagePopup.this.callback != null) {
                    dismiss();
                    AuthMessagePopup.this.callback.onSubmit(code, "", "");
                }
            }
        });
        setCanceledOnTouchOutside(false);
    }

    /** Shows the check with the map's heading and text. */
    public void showAuth(RiskOrderMap map) {
        riskOrderMap = map;
        // map must not be null; its title and content replace the heading and the message line.
        setTitle(map.title);
        setMessage(map.content);
        show();
    }

    public void refreshAuth(RiskOrderMap map, String statusText) {
        riskOrderMap = map;
        setMessage(statusText);
        if (!isShowing()) {
            show();
        }
    }

    public String getStatusText() {
        return messageView.getText().toString();
    }

    public void updateStatusText(String statusText) {
        setMessage(statusText);
    }

    /**
     * Clears the typed code.
     */
    public void reset() {
        codeInput.setText("");
    }

    public void release() {
        riskOrderMap = null;
    }
}
