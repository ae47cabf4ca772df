/*
 * Handles a click on the notice text. The presenter's clickType picks what happens: 1 opens a
 * dialog of the click messages, 2 opens a web page for clickUrl, and any other value does nothing.
 * Every click is then reported for tracking.
 */
package com.jd.lib.settlement.base.notify;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

final class NotifyClickListener implements View.OnClickListener {

    final NotifyMessagePresenter presenter;

    NotifyClickListener(NotifyMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        // Reads the presenter fields at click time, so it follows the latest notice shown.
        switch (presenter.clickType) {
            case 1:
                // A null or empty message list leaves type 1 without a dialog, but the click is
                // still tracked.
                if (presenter.clickMsgs != null && !presenter.clickMsgs.isEmpty()) {
                    presenter.showPublicNotice(presenter.clickMsgs);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(presenter.clickUrl)) {
                    Bundle bundle = new Bundle();
                    // The URL is stored under the key "to" and wrapped in a SerializableContainer
                    // so the Bundle can carry it; urlAction names that same key.
                    SerializableContainer urlParamMapContainer = new SerializableContainer();
                    URLParamMap urlParamMap = new URLParamMap();
                    urlParamMap.put("to", presenter.clickUrl);
                    urlParamMapContainer.setMap(urlParamMap);
                    bundle.putSerializable("urlParamMap", urlParamMapContainer);
                    bundle.putString("urlAction", "to");
                    DeepLinkMHelper.startWebActivityForResult(presenter.activity, bundle, 8215);
                }
                break;
            default:
                break;
        }

        // Runs for every click type, even when nothing opened. For example, type 2 with pointType
        // 3 reports the h5 type name followed by "_3".
        JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplicationContext(), presenter.mtaEventId, presenter.mtaPageId,
                NotifyMessagePresenter.buildTypeKey(presenter.clickType, presenter.pointType),
                presenter.mtaParam);
    }
}
