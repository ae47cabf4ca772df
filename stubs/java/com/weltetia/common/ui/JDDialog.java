/**
 * Stand-in for the host app's dialog: a real android.app.Dialog whose views are built in code:
 * title, message, an optional content view, an optional input, and a left (negButton) and right
 * (posButton) button. A button with no listener dismisses the dialog.
 */
package com.weltetia.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class JDDialog extends Dialog {
    public TextView titleView;
    public TextView messageView;
    public TextView tipTextView;
    public EditText editText;
    public LinearLayout contentLayout;
    private final ProgressBar progressBar;
    public Button negButton;
    public Button posButton;
    private final LinearLayout rootLayout;

    public JDDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.WHITE);
        rootLayout.setPadding(pad, pad, pad, pad);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        rootLayout.addView(titleView, matchWrap());

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, dp(8), 0, dp(8));
        messageView.setVisibility(View.GONE);
        rootLayout.addView(messageView, matchWrap());

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setVisibility(View.GONE);
        rootLayout.addView(contentLayout, matchWrap());

        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        rootLayout.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, dp(12), 0, 0);
        negButton = createButton(context, Color.DKGRAY, Color.rgb(0xEE, 0xEE, 0xEE));
        posButton = createButton(context, Color.WHITE, Color.rgb(0xF2, 0x30, 0x30));
        buttons.addView(negButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(posButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        rootLayout.addView(buttons, matchWrap());
        setContentView(rootLayout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private Button createButton(Context context, int textColor, int bgColor) {
        final Button button = new Button(context);
        button.setTextColor(textColor);
        button.setBackgroundColor(bgColor);
        button.setAllCaps(false);
        button.setVisibility(View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return button;
    }

    protected static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /** Gravity of the message text, e.g. 3 (Gravity.LEFT). */
    public void setMessagePosition(int gravity) {
        messageView.setGravity(gravity);
    }

    public void setContent(View view) {
        contentLayout.removeAllViews();
        if (view != null) {
            contentLayout.addView(view);
        }
        contentLayout.setVisibility(view == null ? View.GONE : View.VISIBLE);
    }

    public void setLeftButtonText(CharSequence text) {
        negButton.setText(text);
        negButton.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setRightButtonText(CharSequence text) {
        posButton.setText(text);
        posButton.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setOnLeftButtonClickListener(View.OnClickListener listener) {
        negButton.setOnClickListener(listener);
    }

    public void setOnRightButtonClickListener(View.OnClickListener listener) {
        posButton.setOnClickListener(listener);
    }

    /** With dismiss true the dialog closes after the listener ran. */
    public void setOnRightButtonClickListener(final View.OnClickListener listener, final boolean dismiss) {
        posButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                if (dismiss) {
                    dismiss();
                }
            }
        });
    }

    public void setMessageColor(int color) {
        messageView.setTextColor(color);
    }

    public void setEditText(String text) {
        if (editText != null) {
            editText.setText(text);
        }
    }

    /** Marks the input as wrong (red text) until it is shown again. */
    public void setEditTextWrong() {
        if (editText != null) {
            editText.setTextColor(Color.rgb(0xFF, 0x11, 0x11));
        }
    }

    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    /** Disables the button for the given seconds, showing the seconds left after its text. */
    public void startTimeCount(final int seconds, final Button button) {
        if (seconds <= 0) {
            button.setEnabled(true);
            return;
        }
        final CharSequence text = button.getText();
        button.setEnabled(false);
        new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(text + "(" + ((millisUntilFinished + 999) / 1000) + ")");
            }

            @Override
            public void onFinish() {
                button.setText(text);
                button.setEnabled(true);
            }
        }.start();
    }
}
