/*
 * Handles a tap on the close button: hides the notice as a user action, which hands its function
 * id tag to SettlementUtil, then reports the click with the page name and tracking fields.
 */
package com.jd.lib.settlement.virtualpay.view;

import android.view.View;

import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

 final class NoticeCloseClickListener implements View.OnClickListener{
    final TabBottomNoticeView outerView;
    NoticeCloseClickListener(TabBottomNoticeView view){
        outerView=view;
    }
    @Override
    public  final void onClick(View v) {
        outerView.hide(true);
        JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplicationContext(), outerView.mtaPageName,outerView.mtaEventId,outerView.clickTypeName, outerView.mtaEventParam);
    }
}
