/*
 * Base activity for the settlement pages that creates an optional notice bar during onCreate and
 * forwards show, hide, tracking and rebinding calls to it, doing nothing when there is none.
 * Subclasses supply the bar by overriding createNotice or createNoticeBar, both of which give null
 * by default. It also wires the title back button to onTitleBack and stubs the progress and retain
 * hooks with no-op answers.
 */
package com.jd.lib.settlement.core.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jd.lib.settlement.core.notice.Notice;
import com.jd.lib.settlement.core.notify.NotifyCallback;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.jdsdk.network.toolbox.HttpGroupWithNPS;

/**
 * 结算各页面的MVP基类：在MVP页面之上管理页面顶部的公告条
 */
public abstract class SettlementMvpBaseActivity<P extends BasePresenter, N extends BaseNavigator> extends MvpBaseActivity<P, N> implements NotifyCallback {

    /**
     * 公告条，页面不提供时为null
     */
    public Notice noticeBar;

    protected HttpGroupWithNPS mHttpGroupWithNPS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created only after super.onCreate returns; until then noticeBar is null, and every
        // notice method below then does nothing.
        noticeBar = createNotice();
        if (noticeBar != null) {
            noticeBar.bindViews();
        }
    }

    /**
     * 页面的公告条，缺省取createNoticeBar
     */
    protected Notice createNotice() {
        return createNoticeBar();
    }

    protected Notice createNoticeBar() {
        return null;
    }

    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * 公告曝光与点击的埋点参数
     */
    public void initNoticeBar(String eventId, String eventParam, String reportPage, String pageId) {
        if (noticeBar != null) {
            noticeBar.setTrackParams(eventId, eventParam, reportPage, pageId);
        }
    }

    public void showNotice(NotifyMessage notifyMessage, String functionId) {
        if (noticeBar != null) {
            noticeBar.show(notifyMessage, functionId);
        }
    }

    public void hideNotice() {
        if (noticeBar != null) {
            noticeBar.hide();
        }
    }

    /**
     * 公告被用户关闭，页面需要时覆写
     */
    @Override
    public void onNoticeCancel(String typeName) {
    }

    public boolean isNoticeShowing() {
        // False when there is no bar, without asking it.
        return noticeBar != null && noticeBar.isShowing();
    }

    /**
     * 重新绑定公告条的控件
     */
    public void initBaseView() {
        if (noticeBar != null) {
            // Runs bindViews again on the bar made in onCreate; it does not create a new bar, and
            // with no bar it does nothing.
            noticeBar.bindViews();
        }
    }

    /**
     * 标题栏返回键走onTitleBack，子类可在关闭前设置结果
     */
    @Override
    public void setTitleBack(ImageView backView) {
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through onTitleBack rather than calling finish directly, so a subclass
                    // override runs on each back tap.
                    onTitleBack();
                }
            });
        }
    }

    public void onTitleBack() {
        // The default just closes the page; an override that sets a result must do so before it
        // calls finish.
        finish();
    }

    public void updateButtonEnable(Button button, boolean enable) {
        // A null button is skipped.
        if (button != null) {
            button.setEnabled(enable);
        }
    }
}
