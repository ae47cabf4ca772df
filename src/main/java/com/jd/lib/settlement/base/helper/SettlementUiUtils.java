/*
 * UI helpers for the settlement page. setEditTextDeferred posts EditTextUpdater to a main-looper
 * Handler, while setViewEnabled and setViewTextIfNotEmpty post ViewEnabler and TextUpdater through
 * the activity. showConfirmDialog wires DialogCancelListener to the dialog's left button. The
 * other methods check address data, show centered toasts, build colored or highlighted text and
 * create background drawables. The only shared state is the lazily created Handler.
 */
package com.jd.lib.settlement.base.helper;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.UserInfo;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.sdk.utils.DPIUtil;

public class SettlementUiUtils {

    private static final String TAG = SettlementUiUtils.class.getSimpleName();
    /**
     * Created on first use and bound to the main looper, so posted updates run on the UI thread
     * whichever thread calls setEditTextDeferred.
     */
    private static Handler mainHandler;

    /**
     * 在主线程中给EditText设置内容(去掉最后一个字符)并把光标移到末尾
     *
     * @param editText 编辑框控件
     * @param content  内容
     */
    public static void setEditTextDeferred(EditText editText, CharSequence content) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // The EditText changes later, after this method returns; EditTextUpdater itself ignores a
        // null view or null text.
        mainHandler.post(new EditTextUpdater(editText, content));
    }

    /**
     * 设置控件是否可以点击
     *
     * @param baseActivity baseActivity
     * @param view         view
     * @param enabled      enabled
     */
    public static void setViewEnabled(final BaseActivity baseActivity, final View view, final boolean enabled) {
        // Nothing is posted for a missing view or activity, or for an activity that is finishing.
        if (view == null || baseActivity == null || baseActivity.isFinishing()) {
            return;
        }
        baseActivity.post(new ViewEnabler(view, enabled));
    }

    /**
     * 设置控件显示的文本，文本为空时不处理
     *
     * @param baseActivity baseActivity
     * @param view         目标控件
     * @param text         文本
     */
    public static void setViewTextIfNotEmpty(final BaseActivity baseActivity, final View view, final String text) {
        // Empty text is skipped here, so the view keeps its current text.
        if (view == null || TextUtils.isEmpty(text) || baseActivity == null || baseActivity.isFinishing()) {
            return;
        }
        baseActivity.post(new TextUpdater(view, text));
    }


    /**
     * 弹出确认对话框
     *
     * @param baseActivity baseActivity
     * @param title        title
     * @param data         data
     */
    public static void showConfirmDialog(BaseActivity baseActivity, String title, String data) {
        // The dialog is shown only when the title and message are both non-empty and an activity
        // is present; otherwise nothing happens.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(data) && baseActivity != null) {
            JDDialog dialog =
                    JDDialogFactory.getInstance().createJdDialogWithStyle1(baseActivity, title, data);
            dialog.setMessagePosition(3);
            dialog.setOnLeftButtonClickListener(new DialogCancelListener(dialog));
            dialog.show();
        }
    }

    /***
     * 判断结算页选择的地址信息是否完整
     * @param userInfo
     * @return 不完整时返回true
     */
    public static boolean isAddressIncomplete(final UserInfo userInfo) {
        // Incomplete means no address, an empty where, name or mobile, or a province or city id of
        // 0 or less.
        if (userInfo == null || userInfo.getUserAddress() == null) {
            return true;
        }
        UserAddress address = userInfo.getUserAddress();
        // getIdProvince() and getIdCity() are unboxed with intValue(), so both must be non-null.
        if (TextUtils.isEmpty(address.getWhere()) || TextUtils.isEmpty(address.getName()) || TextUtils.isEmpty(address.getMobile())
                || address.getIdProvince().intValue() <= 0 || address.getIdCity().intValue() <= 0) {
            return true;
        }
        return false;
    }


    /**
     * 由地址的姓名、手机号、地址、省市id拼接出key
     *
     * @param userInfo
     * @return
     */
    public static String buildAddressKey(final UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserAddress() != null) {
            UserAddress address = userInfo.getUserAddress();
            // A missing name becomes the text "null"; the other four parts are appended through
            // OrderUtils.prefixOrNull and prefixInteger, and a missing address gives an empty key.
            String str = (TextUtils.isEmpty(address.getName()) ? "null" : address.getName()) +
                    OrderUtils.prefixOrNull(address.getMobile()) + OrderUtils.prefixOrNull(address.getWhere()) + OrderUtils.prefixInteger(address.getIdProvince()) + OrderUtils.prefixInteger(address.getIdCity());
            return str;
        }
        return "";
    }

    /**
     * 居中显示toast
     *
     * @param baseActivity
     * @param data
     */
    public static void showToast(BaseActivity baseActivity, final String data) {
        // Skipped for a null activity or empty text.
        if (baseActivity != null && !TextUtils.isEmpty(data)) {
            ToastUtils.showToastInCenter(baseActivity, (byte) 1, data, 0);
        }
    }

    /**
     * 居中显示toast
     *
     * @param data
     */
    public static void showCenterToast(final String data) {
        ToastUtils.showToastInCenter(data);
    }

    /**
     * 居中显示指定类型的toast
     *
     * @param context
     * @param type
     * @param content
     */
    public static void showToastWithType(Context context, byte type, String content){
        ToastUtils.showToastInCenter(context, type, content, 0);
    }

    /**
     * 将文本中的highlightText用highlightColor显示，其余用textColor显示
     *
     * @param text
     * @param highlightText
     * @param textColor
     * @param highlightColor
     * @return
     */
    public static Spanned highlightText(String text, String highlightText, String textColor, String highlightColor) {
        // Only the first occurrence is highlighted: "abcde" with "cd" yields "ab" in textColor,
        // "cd" in highlightColor and "e" in textColor. text and highlightText must both be
        // non-null.
        int index = text.indexOf(highlightText);
        // When highlightText does not occur, the whole text gets textColor.
        if (index < 0) {
            return Html.fromHtml(String.format("<font color='%s'>%s</font>", textColor, text));
        }
        String html = String.format("<font color='%s'>%s</font><font color='%s'>%s</font><font color='%s'>%s</font>",
                textColor, text.substring(0, index),
                highlightColor, highlightText,
                textColor, text.substring(index + highlightText.length(), text.length()));
        return Html.fromHtml(html);
    }

    public static void setColoredText(TextView textView, String value, int textColor) {
        if (textView != null) {
            // An empty value hides the view.
            if (TextUtils.isEmpty(value)) {
                textView.setVisibility(View.GONE);
            } else if (value.startsWith("#") && value.length() > 8) {
                // 格式为 颜色;文本
                String[] actualLabel = value.split(";");
                // A value that starts with '#' and is longer than 8 characters is read as
                // "color;text", so "#FF0000;Sale" shows "Sale" in the parsed color. Any other
                // count of ';'-separated parts hides the view.
                if (actualLabel.length == 2) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(actualLabel[1]);
                    textView.setTextColor(com.jd.lib.settlement.core.utils.ColorUtil.parseColor(actualLabel[0], textColor));
                } else {
                    textView.setVisibility(View.GONE);
                }
            } else {
                // Any other non-empty value is shown as it is, colored by ColorUtil.parseColor
                // with an empty color string and textColor.
                textView.setVisibility(View.VISIBLE);
                textView.setText(value);
                textView.setTextColor(com.jd.lib.settlement.core.utils.ColorUtil.parseColor("", textColor));
            }
        }
    }

    public static float measureTextWidth(TextView textView, String data) {
        if (textView != null) {
            Paint paint = textView.getPaint();
            if (paint != null) {
                return paint.measureText(data);
            }
        }
        // Returns 0 when the view or its paint is missing.
        return 0;
    }

    public static Drawable createRoundRectDrawable(int filledColor) {
        int radius = DPIUtil.dip2px(2);
        // Eight values, an x and a y radius for each of the four corners, all 2dp; with no inset,
        // the shape is fully filled.
        float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        RoundRectShape roundRectShape = new RoundRectShape(radii, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(filledColor);
        return shapeDrawable;
    }

    public static Drawable createGradientDrawable(Context context, String markColor, String fillColor) {
        // The gradient runs left to right from markColor to fillColor, each parsed with a resource
        // color as the second argument.
        int[] colors = new int[]{
                com.jd.lib.settlement.core.utils.ColorUtil.parseColor(markColor, ContextCompat.getColor(context, R.color.c_FBF7D3)),
                com.jd.lib.settlement.core.utils.ColorUtil.parseColor(fillColor, ContextCompat.getColor(context, R.color.c_FFFEF7))
        };
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
    }

    public static void showMinNumError(Context context,String minNumMsg, int minPurchaseNum) {
        // A supplied message wins; otherwise the resource string is formatted with the minimum
        // count.
        if (TextUtils.isEmpty(minNumMsg)) {
            ToastUtils.showToastInCenter(String.format(context.getResources().getString(R.string.settlement_fill_order_add_failed_less_than_min_num_msg), minPurchaseNum));
        } else {
            ToastUtils.showToastInCenter(minNumMsg);
        }
    }

    public static void showMaxNumError(Context context,String maxNumMsg, int maxPurchaseNum) {
        // Same rule as showMinNumError, using the maximum count.
        if (TextUtils.isEmpty(maxNumMsg)) {
            ToastUtils.showToastInCenter(String.format(context.getResources().getString(R.string.settlement_fill_order_add_failed_more_than_max_num_msg), maxPurchaseNum));
        } else {
            ToastUtils.showToastInCenter(maxNumMsg);
        }
    }

}
