/*
 * Notice bar contract: bindViews or setView supply the views, setTrackParams the tracking ids,
 * show renders a NotifyMessage for a functionId, and hide and isShowing handle visibility.
 */
package com.jd.lib.settlement.core.notice;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.weltetia.common.entity.settlement.NotifyMessage;

/**
 * 页面顶部公告条
 */
public interface Notice {

    void bindViews();

    void setView(View view);

    void setTrackParams(String functionId, String eventId, String pageId, String param);

    void show(NotifyMessage notifyMessage, String functionId);

    void hide();

    boolean isShowing();

    void showToast(Activity activity, EditText editText, CharSequence s, int type);
}
