/*
 * Routes taps on notice rows to NoticeRadiusFloor by noticeType, with the same branches as
 * NoticeClickListener. Freight make-up rows pass a YunFeiCoudan tag and plus-freight rows pass a
 * list tag. The configuration types pass an EntryMsgMap tag to configurationClicked, and this list
 * also includes "service". A tag that does not match its type is ignored.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

import com.jd.lib.settlement.core.entity.current.EntryMsgMap;
import com.jd.lib.settlement.core.entity.current.YunFeiCoudan;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

final class NoticeRadiusClickListener implements View.OnClickListener
{
    final NoticeRadiusFloor noticeRadiusFloor;

    NoticeRadiusClickListener(NoticeRadiusFloor noticeRadiusFloor)
    {
        this.noticeRadiusFloor = noticeRadiusFloor;
    }

    @Override
    public final void onClick(View view)
    {
        final Object tag;
        // noticeType must be non-null, because a String switch on null throws
        // NullPointerException; "benefit" and any unlisted type do nothing.
        switch (noticeRadiusFloor.noticeType)
        {
            case "yunfeiCoudan":
                tag = view.getTag();
                if(tag != null && (tag instanceof YunFeiCoudan))
                {
                    YunFeiCoudan yunfei = (YunFeiCoudan)tag;
                    noticeRadiusFloor.yunFeiCouDanClicked(yunfei);
                }
                break;

            case "plusYunFei":
                tag = view.getTag();
                if(tag != null && (tag instanceof ArrayList))
                {
                    ArrayList details = new ArrayList<>();
                    try
                    {
                        details = (ArrayList)tag;
                    } catch (Exception e)
                    {
                        if (Log.D)
                        {
                            // The log tag is NoticeFloor's simple name even in this listener, so
                            // its messages share that tag.
                            Log.d(NoticeFloor.class.getSimpleName(), "tag can not cast to yunfeiDetail array");
                        }
                    }
                    noticeRadiusFloor.yunFeiPlusClicled(details);
                }
                break;

            case "service":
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
                // Every listed configuration type, "service" included, takes this branch and hands
                // both the type string and the EntryMsgMap tag to the floor.
                tag = view.getTag();
                if(tag != null && (tag instanceof EntryMsgMap))
                {
                    EntryMsgMap msgMap = (EntryMsgMap)tag;
                    noticeRadiusFloor.configurationClicked(noticeRadiusFloor.noticeType, msgMap);
                }
                break;
            case "benefit":
                break;
        }
    }
}
