/*
 * Sends invoice-dialog click and exposure events to the tracking SDK, and every method names the
 * page after InvoiceDialogFragment's simple class name. The first two methods call JDMtaUtils
 * directly with the application's base context. The last two go through MtaTracker.sendExposure
 * under the fixed id "NeworderInvoiceInformation". Each method logs its arguments first, and only
 * when Log.D is on.
 */
package com.jd.lib.settlement.receipt.util;

import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.receipt.invoicedialog.InvoiceDialogFragment;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Description 发票信息上报
 */

public final class InvoiceMtaUtils {

    /**
     * 在那个页面发生点击事件
     */
    public static void sendClickEvent(String clickId, String pageId) {
        if (Log.D) {
            Log.d("InvoiceMtaUtil", "onClickEvent clickId-->> " + clickId);
            Log.d("InvoiceMtaUtil", "onClickEvent pageId-->> " + pageId);
        }
        // The page name follows the class name, so renaming InvoiceDialogFragment changes what is
        // reported.
        String mPageName = InvoiceDialogFragment.class.getSimpleName();
        JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplication().getBaseContext(), clickId, mPageName, pageId);
    }


    public static void sendClickEventWithParams(String clickId, String eventParam, String pageParam, String pageId) {
        if (Log.D) {
            Log.d("InvoiceMtaUtil", "onClickEvent clickId-->> " + clickId);
            Log.d("InvoiceMtaUtil", "onClickEvent event_param-->> " + eventParam);
            Log.d("InvoiceMtaUtil", "onClickEvent page_param-->> " + pageParam);
            Log.d("InvoiceMtaUtil", "onClickEvent page_id-->> " + pageId);
        }
        // Event id, source type and source value are sent as empty strings and the event type is
        // fixed to "onClick". pageParam and pageId pass through unchanged.
        String mEventId = "";
        String mPageName = InvoiceDialogFragment.class.getSimpleName();
        String mSourceType = "";
        String mSourceValue = "";
        JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplication().getBaseContext(), clickId,
                eventParam, "onClick", mPageName, pageParam, mEventId, mSourceType, pageId, mSourceValue);
    }

    public static void sendNewOrderClick(String clickId) {
        if (Log.D) {
            Log.d("InvoiceMtaUtil", "onClickEvent clickId-->> " + clickId);
        }
        // Both the page param and the event param go out empty here, so only clickId varies
        // between calls.
        MtaTracker.getInstance().sendExposure(InvoiceDialogFragment.class.getSimpleName(), "NeworderInvoiceInformation", "", clickId, "");
    }

    public static void sendClickWithPageParam(String clickId, String eventParam, String pageParam) {
        if (Log.D) {
            Log.d("InvoiceMtaUtil", "onClickEvent clickId-->> " + clickId);
            Log.d("InvoiceMtaUtil", "onClickEvent event_param-->> " + eventParam);
            Log.d("InvoiceMtaUtil", "onClickEvent page_param-->> " + pageParam);
        }
        MtaTracker.getInstance().sendExposure(InvoiceDialogFragment.class.getSimpleName(), "NeworderInvoiceInformation", pageParam, clickId, eventParam);
    }
}
