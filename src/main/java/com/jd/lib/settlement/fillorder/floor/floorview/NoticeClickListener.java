/*
 * Routes taps on notice rows to NoticeFloor according to the floor's noticeType. Freight make-up
 * rows pass a YunFeiCoudan tag, and plus-freight rows pass a list tag. A fixed set of
 * configuration types pass an EntryMsgMap tag to configurationClicked, together with the type
 * string. If the tag on the view does not match what the type expects, the tap is ignored.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

import com.jd.lib.settlement.core.entity.current.EntryMsgMap;
import com.jd.lib.settlement.core.entity.current.YunFeiCoudan;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

final class NoticeClickListener implements View.OnClickListener
{
    final NoticeFloor noticeFloor;

    NoticeClickListener(NoticeFloor noticeFloor)
    {
        this.noticeFloor = noticeFloor;
    }

    @Override
    public final void onClick(View view)
    {

        final Object tag;
        // noticeType must be non-null, because a String switch on null throws
        // NullPointerException; unknown types and "benefit" fall through with no action.
        switch (noticeFloor.noticeType)
        {
            case "yunfeiCoudan":
                tag = view.getTag();
                if(tag != null && (tag instanceof YunFeiCoudan))
                {
                    YunFeiCoudan yunfei = (YunFeiCoudan)tag;
                    noticeFloor.yunFeiCouDanClicked(yunfei);
                }
                break;

            case "plusYunFei":
                tag = view.getTag();
                if(tag != null && (tag instanceof ArrayList))
                {
                    // The list tag is passed on as a raw ArrayList, and its elements are not
                    // inspected here.
                    ArrayList details = new ArrayList<>();
                    try
                    {
                        details = (ArrayList)tag;
                    } catch (Exception e)
                    {
                        if (Log.D)
                        {
                            Log.d(NoticeFloor.class.getSimpleName(), "tag can not cast to yunfeiDetail array");
                        }
                    }
                    noticeFloor.yunFeiPlusClicled(details);
                }
                break;
            case "payment":
            case "venderPayment":
            case "selfVenderFreightRisk":
            case "sopVenderFreightRisk":
            case "selfVenderShipment":
            case "sopVenderShipment":
            case "shipment":
            case "shipmentTime":
            case "freightRisk":
            case "invoice":
            case "coupon":
            case "giftCard":
            case "consignmentGift":
                // All thirteen configuration types share this branch; the type string goes along
                // with the tag, so one call covers them all.
                tag = view.getTag();
                if(tag != null && (tag instanceof EntryMsgMap))
                {
                    EntryMsgMap msgMap = (EntryMsgMap)tag;
                    noticeFloor.configurationClicked(noticeFloor.noticeType, msgMap);
                }
                break;
            case "benefit":
                break;
        }
    }
}
