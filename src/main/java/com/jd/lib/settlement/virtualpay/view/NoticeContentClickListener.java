/*
 * Reacts to taps on the notice text according to the view's click type: type 1 opens a list dialog
 * of the click messages, type 2 opens the click URL in a web page, and any other type opens
 * nothing. Every field is read from the owning TabBottomNoticeView at click time, so the latest
 * setNotifyInfos and setMtaParams values apply.
 */
package com.jd.lib.settlement.virtualpay.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

import java.util.List;

final class NoticeContentClickListener implements View.OnClickListener {
     final  TabBottomNoticeView outerView;
    NoticeContentClickListener(TabBottomNoticeView view){
        outerView=view;
    }
    @Override
    public final void onClick(View v) {
        switch (outerView.clickType) {
            case 1:
                // With null or empty messages no dialog opens, but the click is still reported
                // below.
                if (outerView.clickMessages != null && !outerView.clickMessages.isEmpty()) {
                    // An empty or null configured title falls back to the generic notice string
                    // resource.
                    String title = (TextUtils.isEmpty(outerView.clickTitle)) ? JdSdk.getInstance().getApplicationContext().getResources().getString(R.string.settlement_public_notice) : outerView.clickTitle;
                    List<ListDialogEntity> dialogEntities = OrderUtils.toDialogEntities(outerView.clickMessages);
                    JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(outerView.context, title, dialogEntities, JdSdk.getInstance().getApplicationContext().getResources().getString(R.string.settlement_public_i_know));
                    // Lets a tap outside the dialog dismiss it, in addition to its confirm button.
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(outerView.clickUrl)) {
                    Bundle b = new Bundle();
                    SerializableContainer s = new SerializableContainer();
                    // The URL is stored under the key "to", and "urlAction" names that same key,
                    // so the two strings must match.
                    URLParamMap params = new URLParamMap();
                    params.put("to", outerView.clickUrl);
                    s.setMap(params);
                    b.putSerializable("urlParamMap", s);
                    b.putString("urlAction", "to");
                    // With a non-Activity context nothing opens, because starting for a result
                    // needs an Activity.
                    if (outerView.context instanceof Activity) {
                        DeepLinkMHelper.startWebActivityForResult((Activity) outerView.context, b, 8215);
                    }
                }
                break;
            default:
        }

        // Runs for every click type, even when nothing opened; it sends mtaClickId where the close
        // listener sends mtaPageName.
        JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplicationContext(), outerView.mtaClickId,outerView.mtaEventId,outerView.clickTypeName, outerView.mtaEventParam);
    }
}
