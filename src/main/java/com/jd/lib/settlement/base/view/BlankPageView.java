/*
 * Builds an error placeholder page from a layout and fills its logo, two message lines and a retry
 * button with default strings. The constructor only inflates the layout and looks up the views.
 * Nothing is added to the parent until showBelow runs, and after that setVisibility toggles the
 * same attached view. Callers can replace the texts through the two public TextViews and hook up
 * the button with setOnUpdateClickListener.
 */
package com.jd.lib.settlement.base.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;

/**
 * 异常空白页
 */
public final class BlankPageView {
    /**
     * Public so callers can replace the default strings set in the constructor.
     */
    public TextView messageView;// 提示
    public TextView subMessageView;// 子级提示
    private Button updateButton;
    private View rootView;
    private ViewGroup parent;
    private ImageView logoView;

    public BlankPageView(Activity context, ViewGroup parent) {
        // Inflated with a null root, so the view has no layout params until showBelow supplies
        // them.
        this.rootView = View.inflate(context, R.layout.fill_order_blank_page, null);
        try {
            this.parent = parent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.logoView = (ImageView) this.rootView.findViewById(R.id.fill_order_blank_logo);
        this.messageView = (TextView) this.rootView.findViewById(R.id.fill_order_blank_textview1);
        this.subMessageView = (TextView) this.rootView.findViewById(R.id.fill_order_blank_textview2);
        this.updateButton = (Button) this.rootView.findViewById(R.id.fill_order_update_button);
        this.messageView.setText(R.string.fill_order_blank_page_message);
        this.subMessageView.setText(R.string.fill_order_blank_page_update_message);
        this.updateButton.setText(R.string.fill_order_blank_page_update_btn);
    }

    /**
     * 设置更新点击监听
     *
     * @param onClickListener 更新按钮的点击监听
     */
    public final void setOnUpdateClickListener(View.OnClickListener onClickListener) {
        if (this.updateButton != null) {
            this.updateButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * 在某个布局之下展示
     */
    public final void showBelow(int resId) {
        //设置空白页宽高填满父布局，且在指定布局之下
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The BELOW rule only takes effect when parent is a RelativeLayout; resId is the id of the
        // sibling the page sits under.
        lp.addRule(RelativeLayout.BELOW, resId);
        try {
            // The first call attaches the page; later calls only make it visible again, so a
            // different resId passed later does not move it.
            if (this.parent.indexOfChild(this.rootView) == -1) {
                this.parent.addView(this.rootView, lp);
            } else {
                setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置页面可见性
     *
     * @param visibility 可见性
     */
    public final void setVisibility(int visibility) {
        if (this.rootView != null) {
            this.rootView.setVisibility(visibility);
        }
    }

    /**
     * 调整logo图片顶部距离
     * @param newTopMargin, 按照px设置
     */
    public final void setLogoTopMargin( int newTopMargin ) {
        if( this.logoView != null ) {
            // Assumes the logo's params are MarginLayoutParams; the value is taken as pixels, so
            // 48 means 48px, not 48dp.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) this.logoView.getLayoutParams();
            // 设置logo图片顶部距离
            lp.topMargin = newTopMargin;
            this.logoView.setLayoutParams(lp);
            this.logoView.requestLayout();
        }
    }
}
