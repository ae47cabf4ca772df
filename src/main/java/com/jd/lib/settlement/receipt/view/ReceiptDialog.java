/*
 * Wraps an Android Dialog that shows one pre-inflated content view across the full screen width at
 * 70% of the real screen height, pinned to the bottom unless topAligned is true. The content view
 * is inflated once in the constructor and reused; each show() builds a fresh Dialog, detaches the
 * view from any earlier parent and applies size, gravity and animation before showing. dismiss
 * closes only the most recent dialog and does nothing before the first show.
 */
package com.jd.lib.settlement.receipt.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 从屏幕底部（或顶部）弹出的dialog封装
 */
public final class ReceiptDialog {

    private Dialog dialog;
    private Context context;
    /**
     * 弹框动画样式
     */
    private int animationStyle;
    private int themeRes;
    /**
     * dialog顶部对齐
     */
    private boolean topAligned = false;
    private View contentView;


    public ReceiptDialog(Context context, int themeRes, int layoutId) {
        this.themeRes = themeRes;
        this.context = context;
        this.contentView = View.inflate(context, layoutId, null);
    }

    /**
     * 创建并显示弹框
     */
    public final void show() {
        // A theme id of 0 means the platform's default dialog theme.
        if(themeRes==0){
            this.dialog= new Dialog(this.context);
        }
        else {
            this.dialog = new Dialog(this.context, themeRes);
        }
        this.dialog.setCanceledOnTouchOutside(true);
        // requestFeature has to run before setContentView, otherwise Android throws an exception.
        this.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A view can have only one parent, so without this step a second show() would fail while
        // the view is still attached to the previous dialog.
        if (this.contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.contentView.getParent()).removeView(this.contentView);
        }
        this.dialog.setContentView(this.contentView);
        Window window = this.dialog.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = display.getWidth(); //宽度设置为屏幕宽度
        // For a real height of 2340 px the dialog is (int)(2340 * 0.7f) = 1638 px tall.
        p.height = (int) (this.getScreenHeight() * 0.7f);
        if (this.topAligned) {
            p.gravity = Gravity.TOP; // 设置重力
        } else {
            p.gravity = Gravity.BOTTOM;
        }
        // An animation style of 0 keeps the dialog theme's own window animations.
        if (this.animationStyle != 0) {
            window.setWindowAnimations(this.animationStyle);
        }
        window.setAttributes(p);
        this.dialog.show();

    }

    /**
     * 带全面屏幕高度校正
     */
    private int getScreenHeight() {
        // getRealMetrics is called reflectively and gives the full display size including system
        // bars; if the call fails the trace is printed and whatever height dm holds is returned.
        int dpi = 0;
        Display display = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked") Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            dpi = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi == 0? dm.heightPixels:dpi;
    }

    public final void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public final View getContentView() {
        return contentView;
    }

    public final void dismiss(){
        if(dialog!=null){
            dialog.dismiss();
        }
    }
}
