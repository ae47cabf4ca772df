/*
 * Builds and sends the analytics reports for the fill-order screen: click events, exposure events,
 * order-data reports for checked items and services, plus helpers that flatten a NewCurrentOrder
 * into short coded strings or JSON for those reports. Every method is static and the class keeps
 * no state besides the log tag, so calls can come in any order. Click senders log their arguments
 * when debug logging is on and pass the work to JDMtaUtils, with NewFillOrderActivity's class name
 * as the page. Order-data reporters send each item under an "s_" plus id key and then delete that
 * key from JDMtaCacheTable. Flag helpers return "0" or "1", or placeholders such as "-100", "100"
 * or "NULL", and getOrderStatJson combines many of them into one JSON string.
 */
package com.jd.lib.settlement.fillorder.mta;

import android.text.TextUtils;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.core.entity.current.AtmosphereVO;
import com.jd.lib.settlement.core.entity.current.CouponCardInfo;
import com.jd.lib.settlement.core.entity.current.FreightDetail;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.entity.current.SubmitOrderInfo;
import com.jd.lib.settlement.core.entity.current.VenderPackagingInfo;
import com.jd.lib.settlement.core.entity.current.YunFeiDetail;
import com.jd.lib.settlement.core.entity.vender.VenderData;
import com.jd.lib.settlement.core.entity.vender.VenderFreightRisk;
import com.jd.lib.settlement.core.entity.virtualpay.balance.UsedBalance;
import com.jd.lib.settlement.core.entity.virtualpay.jdbean.UsedJdbean;
import com.jd.lib.settlement.core.entity.virtualpay.redpacket.RedPacket;
import com.jd.lib.settlement.core.helper.commodity.CommodityCounter;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.NewCurrentOrderAddress;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResonseYBSelected;
import com.weltetia.common.entity.cart.CartResponseServiceSelected;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.entity.settlement.AllAddressByPin;
import com.weltetia.common.utils.CalculationUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaCacheTable;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.schedulers.Schedulers;

public class FillOrderMtaUtil {
    /**
     * Log tag, used only inside the Log.D and Log.E guarded debug output.
     */
    private static final String TAG = "NewFilOrderMtaUtil";

    /**
     * 上报商品的延保信息
     */
    static void reportYbSkuOrderDatas(CartSkuSummary summary, String mtaClick, String sourceType, boolean isRecommend) {
        // Reads the extended-warranty list from the summary without a null check on the summary,
        // so callers pass a non-null summary. Every warranty entry is reported with the parent
        // item's quantity, so an item bought twice reports each warranty with "2".
        ArrayList<CartResonseYBSelected> ybSkus = summary.getYbSkus();
        if (ybSkus != null && !ybSkus.isEmpty()) {
            for (CartResonseYBSelected selected : ybSkus) {
                // Null entries and entries without an id are skipped. Nothing is sent for them and
                // no cache key is deleted.
                if (selected != null && !TextUtils.isEmpty(selected.getYbId())) {
                    JDMtaUtils.sendOrderDatas(JdSdk.getInstance().getApplicationContext(), mtaClick, sourceType,
                            "s_" + selected.getYbId(), "" + summary.getNum(), isRecommend, "");
                    // The deleted cache key is built exactly like the reported id, "s_" plus the
                    // warranty id, so the two strings must stay in step.
                    JDMtaCacheTable.delete("s_" + selected.getYbId());
                }
            }
        }
    }

    /**
     * 上报商品的上门服务信息
     */
    static void reportHomeServiceOrderDatas(CartSkuSummary summary, String mtaClick, String sourceType, boolean isRecommend) {
        // Only CartResponseSku summaries carry home-service data. Any other CartSkuSummary
        // subtype, or null, reports nothing.
        if (summary != null && summary instanceof CartResponseSku) {
            ArrayList<CartResponseServiceSelected> homeServiceInfo = ((CartResponseSku) summary).getHomeServiceInfo();
            if (homeServiceInfo != null && !homeServiceInfo.isEmpty()) {
                for (CartResponseServiceSelected selected : homeServiceInfo) {
                    // Same scheme as the warranty report: the service sku id, prefixed "s_", is
                    // sent with the parent's quantity and then removed from the cache table.
                    if (selected != null && !TextUtils.isEmpty(selected.getServiceSkuId())) {
                        JDMtaUtils.sendOrderDatas(JdSdk.getInstance().getApplicationContext(), mtaClick, sourceType,
                                "s_" + selected.getServiceSkuId(), "" + summary.getNum(), isRecommend, "");
                        JDMtaCacheTable.delete("s_" + selected.getServiceSkuId());
                    }
                }
            }
        }
    }

    /**
     * Reports the click with the fully qualified activity class name as the page. sendClick,
     * sendClickWithPageId and sendClickCommonData use the simple name instead, so switching a call
     * site between these overloads changes the page value that gets reported.
     */
    public static void sendClickEvent(String clickId, String eventParam, String pageParam) {
        if (Log.D) {
            Log.d(TAG, "onClickEvent clickId-->> " + clickId);
            Log.d(TAG, "onClickEvent event_param-->> " + eventParam);
            Log.d(TAG, "onClickEvent page_param-->> " + pageParam);
        }
        JDMtaUtils.onClick(JdSdk.getInstance().getApplication().getBaseContext(), clickId,  NewFillOrderActivity.class.getName(), eventParam, pageParam);
    }

    /**
     * Despite sharing the name with the three-argument overload, this one takes the sendCommonData
     * path through sendClickCommonData rather than JDMtaUtils.onClick.
     */
    public static void sendClickEvent(String clickId, String eventParam, String pageParam, String pageId) {
        sendClickCommonData(clickId, eventParam, pageParam, pageId);
    }

    /**
     * Bare click with no event or page parameters. The page is the activity's simple class name.
     */
    public static void sendClick(String clickId) {
        if (Log.D) {
            Log.d(TAG, "onClickEvent clickId-->> " + clickId);
        }
        JDMtaUtils.onClick(JdSdk.getInstance().getApplication().getBaseContext(), clickId, NewFillOrderActivity.class.getSimpleName());
    }

    /**
     * Like sendClick, but attaches a page id so the event can be grouped under a specific page.
     */
    public static void sendClickWithPageId(String clickId, String pageId) {
        if (Log.D) {
            Log.d(TAG, "onClickEvent clickId-->> " + clickId);
            Log.d(TAG, "onClickEvent pageId-->> " + pageId);
        }
        JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplication().getBaseContext(), clickId, NewFillOrderActivity.class.getSimpleName(), pageId);
    }

    /**
     * Sends through the generic sendCommonData channel. The event type is fixed to "onClick", and
     * the remaining fields go out as empty strings.
     */
    public static void sendClickCommonData(String clickId, String eventParam, String pageParam, String pageId) {
        if (Log.D) {
            Log.d(TAG, "onClickEvent clickId-->> " + clickId);
            Log.d(TAG, "onClickEvent event_param-->> " + eventParam);
            Log.d(TAG, "onClickEvent page_param-->> " + pageParam);
            Log.d(TAG, "onClickEvent page_id-->> " + pageId);
        }
        JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplication().getBaseContext(), clickId, eventParam, "onClick", NewFillOrderActivity.class.getSimpleName(), pageParam, "", "", pageId, "");
    }

    /**
     * Sends a single value instead of event and page parameters. Like the three-argument
     * sendClickEvent, it reports under the fully qualified class name.
     */
    public static void sendClickWithValue(String clickId, String value) {
        if (Log.D) {
            Log.d(TAG, "onClickEvent clickId-->> " + clickId);
            Log.d(TAG, "onClickEvent value-->> " + value);
        }
        JDMtaUtils.onClick(JdSdk.getInstance().getApplication().getBaseContext(), clickId, NewFillOrderActivity.class.getName(), value);
    }

    /**
     * Kept as a second entry point. The result is exactly that of buildFreightParam for the same
     * arguments.
     */
    public static String getFreightParam(ArrayList<YunFeiDetail> freights, NewCurrentOrder newCurrentOrder) {
        return buildFreightParam(freights, newCurrentOrder);
    }

    /**
     * Encodes freight into a dash-separated string. The lead part is "1" or "0" for whether the
     * list has entries, optionally followed by "#" and the order's virtual-pay totalFee. Then one
     * pair of "flag#amount" parts is added for each entry whose venderId is "0". Example: one
     * entry with venderId "0", baseFreightFresh 6.0, both xuzhong values 0.0 and totalFee 6.0
     * gives "1#6.0-1#6.0-0#0.0".
     */
    public static String buildFreightParam(ArrayList<YunFeiDetail> freights, NewCurrentOrder newCurrentOrder) {
        boolean considerSelf = false;
        //初始化
        StringBuilder builder;
        // Appended when no entry has venderId "0", so the string still has its two trailing
        // freight parts. Example: an empty list with a null order gives "0-0#0-0#0".
        String defaultSelfVenValue = "-0#0-0#0";

        final String SEPARATOR_1 = "-";
        if (freights != null) {
            int size = freights.size();
            String tempValue;
            if (size > 0) {
                tempValue = "1";
            } else {
                tempValue = "0";
            }
            builder = new StringBuilder(tempValue);

            // The "#totalFee" part is added only when an order is given, so the lead part is
            // either "1"/"0" or "1#fee"/"0#fee". Doubles are appended through StringBuilder, so 6
            // prints as "6.0".
            if (newCurrentOrder != null) {
                builder.append("#").append(newCurrentOrder.getNewCurrentOrderVirtualPay().totalFee);
            }
            for (int idx = 0; idx < size; idx++) {

                YunFeiDetail current = freights.get(idx);
                // Only the entry keyed by venderId "0" contributes amounts. All other vendors'
                // freight is ignored here. If several entries have venderId "0", each one appends
                // its own pair of parts.
                if (current != null && "0".equals(current.venderId)) {
                    FreightDetail freightDetail = current.freightDetail;

                    if (freightDetail != null) {
                        builder.append(SEPARATOR_1);

                        double baseFreight = freightDetail.baseFreightFresh;
                        // The flag is "1" only for a strictly positive amount. Zero or negative
                        // amounts get "0" but are still printed, e.g. "0#0.0".
                        if (baseFreight > 0) {
                            builder.append("1#").append(baseFreight);
                        } else {
                            builder.append("0#").append(baseFreight);
                        }
                        // The second part sums the fresh and other xuzhong amounts. Example: 2.5 +
                        // 1.0 gives "-1#3.5".
                        double xuzhongFreight = freightDetail.xuzhongFreightFresh + freightDetail.xuzhongFreightOther;
                        builder.append(SEPARATOR_1);

                        if (xuzhongFreight > 0) {
                            builder.append("1#").append(xuzhongFreight);
                        } else {
                            builder.append("0#").append(xuzhongFreight);
                        }
                        considerSelf = true;
                    } else {
                        // An entry with venderId "0" but no freightDetail still suppresses the
                        // default suffix. In that case the string has no freight parts at all,
                        // e.g. "1#8.0".
                        considerSelf = true;
                    }
                }

            }
            if (!considerSelf) {
                builder.append(defaultSelfVenValue);
            }
        } else {
            // A null list yields the fixed three-part string, with no "#totalFee" even when an
            // order is present.
            builder = new StringBuilder("0#0-0#0-0#0");
        }
        return builder.toString();
    }


    /**
     * 上报已勾选的包和商品；单品结算时上报单个商品
     */
    public static void reportCheckedPacksAndSkus(NewCurrentOrder order, SubmitOrderProductInfo submitOrderProductInfo, String mtaClick, String sourceType) {
        // A null product info marks single-item settlement. The order's ware id and ware count are
        // then reported with the recommend flag set to true, and the cart pipelines below are
        // skipped.
        if (submitOrderProductInfo == null) {
            // 单品结算场景
            if (order != null) {
                String cartWareIDStr = order.getWareId();
                int cartWareID = order.getWareNum();

                // An empty ware id means nothing is sent and no cache key is deleted.
                if (!TextUtils.isEmpty(cartWareIDStr)) {
                    JDMtaUtils.sendOrderDatas(JdSdk.getInstance().getApplicationContext(),
                            mtaClick, sourceType, "s_" + cartWareIDStr, String.valueOf(cartWareID), true, "");

                    JDMtaCacheTable.delete("s_" + cartWareIDStr);

                }

            }
            // Returns early so the single-item path never touches the pack and sku lists below.
            return;
        }

        // A new placeholder summary is made on each call and handed to every pack stage and to the
        // final action, so those stages share it within one call but never across calls.
        final CartPackSummary cartPackSummary = new CartPackSummary("", Integer.valueOf(0), "");

        // Each checked pack goes through two flatMap stages and then PackReportAction. The stages
        // run on RxJava's computation scheduler, so this method returns before any report is sent,
        // and errors go to PackErrorLogger instead of the caller.
        Observable.from(submitOrderProductInfo.getCheckedStatisticsPackList())// 遍历 包集合
                .subscribeOn(Schedulers.computation())
                .flatMap(new PackSkuKeysFunc(cartPackSummary, submitOrderProductInfo))
                .flatMap(new PackSuitChildren(cartPackSummary))
                .subscribe(new PackReportAction(submitOrderProductInfo, mtaClick, sourceType, cartPackSummary), new PackErrorLogger());

        // The sku stream is independent of the pack stream. Both are subscribed on the computation
        // scheduler with no ordering between them, so pack and single-sku reports may interleave.
        Observable.from(submitOrderProductInfo.getCheckedStatisticsSkuList())// 遍历 checkedStatisticsSkuList
                .subscribeOn(Schedulers.computation())
                .subscribe(new SkuReportAction(submitOrderProductInfo, mtaClick, sourceType), new SkuErrorLogger());
    }

    /**
     * 提交上报 orderId和 factPrice
     */
    public static void reportSubmitOrderExt(NewCurrentOrder newCurrentOrder, SubmitOrderInfo submitOrderInfo) {
        // The outer catch swallows any failure, such as a null argument, so submission reporting
        // never throws back into the submit flow. Failures are only printed when Log.E is on.
        try {
            HashMap<String, String> pageParam = new HashMap<>(10);
            // Concatenation with "" turns a null orderId into the text "null" instead of failing.
            pageParam.put("factPrice", "" + submitOrderInfo.getFactPrice());
            pageParam.put("orderId", "" + submitOrderInfo.orderId);

            JSONObject rewardIconJson = new JSONObject();
            try {
                // The open-app check wins over the international check. An order for which both
                // are true gets the open-app tag, and an order for which neither is true gets an
                // empty tag.
                if (newCurrentOrder.getIsOpenApp()) {
                    rewardIconJson.put("sku_tag", "0001000000000000");
                } else if (newCurrentOrder.getIsInternational()) {
                    rewardIconJson.put("sku_tag", "0100000000000000");
                } else {
                    rewardIconJson.put("sku_tag", "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // ord_ext carries the JSON text itself, e.g. {"sku_tag":""} for an ordinary order, and
            // not a nested object.
            pageParam.put("ord_ext", "" + rewardIconJson.toString());
            JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplicationContext(), pageParam);
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 点击提交上报优惠券
     */
    public static void reportSubmitCoupon(NewCurrentOrder order) {
        // The couponSign of the order's coupon info is sent as the event value. An empty or
        // missing sign goes out as "NULL", and any exception is swallowed.
        try {
            if (order != null) {
                String couponInfo = order.getCouponInfos().couponSign;
                String eventParam = TextUtils.isEmpty(couponInfo) ? "NULL" : couponInfo;
                sendClickCommonData("Neworder_SubmitBestCouponABTest", eventParam, "", "SettleAccounts_OrderNew");
            }
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 点击提交上报运费拦截
     */
    public static void reportSubmitFreight(NewCurrentOrder newCurrentOrder, String intercept) {
        try {
            if (newCurrentOrder != null) {
                String freightFlag = getFreightFlag(newCurrentOrder);
                // An empty intercept reports "0" alone, without the freight flag. Otherwise the
                // value is the intercept joined to the flag. Example: intercept "2" on an order
                // with freight details gives "2_1".
                String value = TextUtils.isEmpty(intercept) ? "0" : intercept + "_" + freightFlag;
                sendClickCommonData("Neworder_SubmitFreight", value, "", "SettleAccounts_OrderNew");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "1" when the order has at least one freight detail. A null order, a null list or an
     * empty list all give "0".
     */
    public static String getFreightFlag(NewCurrentOrder newCurrentOrder) {
        String freightStatus = "0";
        if (newCurrentOrder != null) {
            ArrayList<YunFeiDetail> freights = newCurrentOrder.getYunFeiDetails();
            if (freights != null && freights.size() > 0) {
                freightStatus = "1";
            }
        }
        return freightStatus;
    }

    /**
     * @param couponCardInfo 优惠券信息
     * @return 可使用张数
     */
    private static int getAvailableCouponNum(CouponCardInfo couponCardInfo) {
        int availableNum = 0;
        if (couponCardInfo != null) {
            //可使用优惠券数
            availableNum = couponCardInfo.availableNum;
        }
        return availableNum;
    }

    /**
     * locOrderType 是否大于 0 的标志
     *
     * @return 0,1
     */
    public static String getLocOrderTypeFlag(NewCurrentOrder newCurrentOrder) {
        // Parses locOrderType as an integer. "3" gives "1", while "0", "-1" and non-numeric text
        // give "0", because a parse failure is caught and leaves the default in place.
        String locSkuFlag = "0";
        if (newCurrentOrder != null && !TextUtils.isEmpty(newCurrentOrder.locOrderType)) {
            try {
                if (Integer.parseInt(newCurrentOrder.locOrderType) > 0) {
                    locSkuFlag = "1";
                }
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
        return locSkuFlag;
    }

    /**
     * 获取是否使用优惠券的标志
     */
    public static String getCouponUsedFlag(NewCurrentOrder newCurrentOrder) {
        // A forbidden coupon always reports "0", whatever discount is present.
        String isUseCoupon = "0";
        if (newCurrentOrder != null) {
            if (!newCurrentOrder.getForbidCoupon()) {
                double discountAmount = newCurrentOrder.getDiscountAmount();
                // The order's discountAmount is used when positive, otherwise the virtual-pay
                // couponDiscount. Example: discountAmount 0 and couponDiscount 5.0 give "1", while
                // 0 and 0 give "0".
                double currCouponDiscount = discountAmount <= 0 ? newCurrentOrder.getNewCurrentOrderVirtualPay().couponDiscount : discountAmount;
                if (currCouponDiscount > 0) {
                    //使用优惠券
                    isUseCoupon = "1";
                }
            }
        }
        return isUseCoupon;
    }

    /**
     * 京豆使用码
     */
    public static String getJdBeanUsedFlag(NewCurrentOrder newCurrentOrder) {
        // Reports the isUseJdbean flag of the current selection. A null order or no current
        // selection gives "0".
        String isUseJdBean = "0";
        if (newCurrentOrder != null) {
            UsedJdbean currentJdBean = newCurrentOrder.getCurrJdbean();
            if (currentJdBean != null) {
                isUseJdBean = currentJdBean.isUseJdbean ? "1" : "0";
            }
        }
        return isUseJdBean;
    }

    /**
     * 余额使用标志
     */
    public static String getBalanceUsedFlag(NewCurrentOrder newCurrentOrder) {
        // Same pattern as the bean flag, reading IsUseBalance from the current balance selection.
        String balanceFlag = "0";
        if (newCurrentOrder != null) {
            UsedBalance currentBalance = newCurrentOrder.getCurrBalance();
            if (currentBalance != null) {
                balanceFlag = currentBalance.IsUseBalance ? "1" : "0";
            }
        }
        return balanceFlag;
    }

    /**
     * 获取本单使用的红包金额
     */
    public static String getRedPacketValue(NewCurrentOrder newCurrentOrder) {
        // Returns the packet's MoneyRedPacket text unchanged when IsUseRedPacket is set. An unused
        // packet, no packet or a null order gives "0".
        String redPacketValue = "0";
        if (newCurrentOrder != null) {
            RedPacket currentRedPacket = newCurrentOrder.getCurrRedPacket();
            if (currentRedPacket != null) {
                redPacketValue = currentRedPacket.IsUseRedPacket ? currentRedPacket.MoneyRedPacket : "0";
            }
        }
        return redPacketValue;
    }

    /**
     * 仅有一个vender氛围时上报其类型，否则默认为 -100 上报
     */
    public static String getVenderAtmosphereType(NewCurrentOrder order) {
        // Only a map with exactly one entry is read, so the loop runs at most once. A single null
        // entry keeps "-100".
        String atmosphereType = "-100";
        if (order != null && order.venderAtmosphereList != null && order.venderAtmosphereList.size() == 1) {
            for (AtmosphereVO venderAtmosphereVO : order.venderAtmosphereList.values()) {
                if (venderAtmosphereVO != null) {
                    atmosphereType = Integer.toString(venderAtmosphereVO.type);
                }
            }
        }
        return atmosphereType;
    }

    /**
     * 是否使用京东E卡
     */
    public static String getGiftCardUsedFlag(NewCurrentOrder newCurrentOrder) {
        String giftCardUsedFlag = "0";
        // A forbidden gift card or a missing virtual-pay object gives "0". Otherwise the flag is
        // "1" only when discountLipinka is strictly positive.
        if (newCurrentOrder != null && !newCurrentOrder.getForbidGiftCard()) {
            if (newCurrentOrder.getNewCurrentOrderVirtualPay() != null) {
                double discountLipinka = newCurrentOrder.getNewCurrentOrderVirtualPay().discountLipinka;
                if (discountLipinka > 0) {
                    giftCardUsedFlag = "1";
                }
            }
        }
        return giftCardUsedFlag;
    }

    /**
     * 是否使用沃尔玛卡
     */
    public static String getWmCardParam(NewCurrentOrder newCurrentOrder, boolean isSuccess) {

        // Builds three dash-separated parts: support, possession and selection of the WmCard. Each
        // missing or empty value becomes "100". Example: support "1", empty possession, isSuccess
        // false and isSelectWmCard "0" give "1-100-0".
        StringBuilder wmCardBuilder = new StringBuilder();

        if (newCurrentOrder != null) {
            //是否支持沃尔玛卡抵扣
            String isSupportWmGiftCard = newCurrentOrder.isSupportWmGiftCard;
            if (TextUtils.isEmpty(isSupportWmGiftCard)) {
                wmCardBuilder.append("100");
            } else {
                wmCardBuilder.append(isSupportWmGiftCard);
            }

            wmCardBuilder.append("-");
            //是否拥有沃尔玛卡
            String possessWmCard = newCurrentOrder.possessWmCard;
            if (TextUtils.isEmpty(possessWmCard)) {
                wmCardBuilder.append("100");
            } else {
                wmCardBuilder.append(possessWmCard);
            }

            wmCardBuilder.append("-");
            //是否选择沃尔玛卡
            if (isSuccess) {
                SubmitOrderInfo submitOrderInfo = newCurrentOrder.getSubmitOrderInfo();
                if (submitOrderInfo != null) {
                    String isSelectWmCard = submitOrderInfo.submitWithWmCard;
                    if (!TextUtils.isEmpty(isSelectWmCard)) {
                        wmCardBuilder.append(isSelectWmCard);
                    } else {
                        wmCardBuilder.append("100");
                    }
                } else {
                    wmCardBuilder.append("100");
                }

            } else {
                String isSelectWmCard = newCurrentOrder.isSelectWmCard;
                if (!TextUtils.isEmpty(isSelectWmCard)) {
                    wmCardBuilder.append(isSelectWmCard);
                } else {
                    wmCardBuilder.append("100");
                }
            }
        } else {
            // A null order still produces three parts, "100-100-100", so consumers always see the
            // same shape.
            wmCardBuilder.append("100");
            wmCardBuilder.append("-");
            wmCardBuilder.append("100");
            wmCardBuilder.append("-");
            wmCardBuilder.append("100");
        }

        return wmCardBuilder.toString();
    }

    /**
     * 是否使用了 consignmentGift 抵扣
     */
    public static String getConsignmentGiftFlag(NewCurrentOrder newCurrentOrder) {
        // All four checks must pass: an order exists, consignment gift is not forbidden, the info
        // exists and totalNum is positive. Only then is the discount examined.
        String consignmentGiftFlag = "0";
        if (newCurrentOrder != null
                && !newCurrentOrder.forbidConsignmentGift
                && newCurrentOrder.consignmentGiftInfos != null
                && newCurrentOrder.consignmentGiftInfos.totalNum > 0) {
            if (newCurrentOrder.getNewCurrentOrderVirtualPay() != null) {
                //判断抵扣金额是否大于0
                double consignmentGiftDiscount = newCurrentOrder.getNewCurrentOrderVirtualPay().ConsignmentGiftDiscount;
                // A positive discount is required as well. Available gifts with a zero discount
                // still report "0".
                if (consignmentGiftDiscount > 0) {
                    consignmentGiftFlag = "1";
                }
            }
        }
        return consignmentGiftFlag;
    }

    /**
     * 获取当前收货地址接口返回的是否为默认地址的标记
     */
    public static String getAddressDefaultText(NewCurrentOrder newCurrentOrder) {
        // Text form, "yes" or "no", of the same default-address value that getAddressDefaultFlag
        // reports as "1" or "0".
        String addressDefaultStatus = "no";
        if (newCurrentOrder != null) {
            boolean isDefaultAddress = newCurrentOrder.getAddressDefault();
            addressDefaultStatus = isDefaultAddress ? "yes" : "no";
        }
        return addressDefaultStatus;
    }

    /**
     * 清单提交订单商品Id集合，用 - 连接，末尾附加 _ 后缀
     */
    public static String getOrderCommodityIdsWithSuffix(NewCurrentOrder newCurrentOrder) {
        // Joins the ids of entries whose type is not 2 with "-", then appends "_" and the
        // CommodityCounter count of the whole list. Example: ids 101 and 102 give "101-102_"
        // followed by that count.
        StringBuilder builder = new StringBuilder();
        if (newCurrentOrder != null) {
            ArrayList<OrderCommodity> commodityArrayList = newCurrentOrder.getOrderCommodityArrayList();
            if (commodityArrayList != null && commodityArrayList.size() > 0) {
                int commodityArraySize = commodityArrayList.size();
                for (int i = 0; i < commodityArraySize; i++) {
                    OrderCommodity innerCurrent = commodityArrayList.get(i);
                    // Entries of type 2 are left out of the id list but are still in the list
                    // passed to CommodityCounter.count.
                    if (innerCurrent != null && innerCurrent.type != 2) {
                        // The separator is chosen by whether anything has been appended yet, so
                        // the first kept id has no leading dash even if earlier entries were
                        // skipped.
                        builder.append(builder.length() == 0 ? "" : "-").append(commodityArrayList.get(i).getId());
                    }
                }
                // When every entry is skipped, the result is just "_" plus the count. An empty or
                // null list gives "" with no suffix.
                builder.append("_" + CommodityCounter.count(commodityArrayList));
            }
        }
        return builder.toString();
    }


    /**
     * 清单提交订单商品Id集合，用 - 连接
     */
    public static String getOrderCommodityIds(NewCurrentOrder newCurrentOrder) {
        // Same id join as getOrderCommodityIdsWithSuffix, without the count suffix. A null order
        // or an empty list gives "".
        StringBuilder builder = new StringBuilder();
        if (newCurrentOrder != null) {
            ArrayList<OrderCommodity> commodityArrayList = newCurrentOrder.getOrderCommodityArrayList();
            if (commodityArrayList != null && commodityArrayList.size() > 0) {
                int commodityArraySize = commodityArrayList.size();
                for (int i = 0; i < commodityArraySize; i++) {
                    OrderCommodity innerCurrent = commodityArrayList.get(i);
                    if (innerCurrent != null && innerCurrent.type != 2) {
                        builder.append(builder.length() == 0 ? "" : "-").append(commodityArrayList.get(i).getId());
                    }
                }
            }
        }

        return builder.toString();
    }

    /**
     * 获取省市区镇名称，用 - 隔开
     */
    public static String getAddressNames(NewCurrentOrder newCurrentOrder) {
        StringBuilder builder = new StringBuilder();
        if (newCurrentOrder != null) {
            // The address object is used without a null check, so it must be present whenever the
            // order is non-null.
            NewCurrentOrderAddress newCurrentOrderAddress = newCurrentOrder.getNewCurrentOrderAddress();
            //省名称
            String provinceName = !TextUtils.isEmpty(newCurrentOrderAddress.getProvinceName()) ? newCurrentOrderAddress.getProvinceName() : "NULL";
            builder.append(provinceName);
            builder.append("-");
            //市名称
            String cityName = !TextUtils.isEmpty(newCurrentOrderAddress.getCityName()) ? newCurrentOrderAddress.getCityName() : "NULL";
            builder.append(cityName);
            builder.append("-");
            //区县名称
            String countryName = !TextUtils.isEmpty(newCurrentOrderAddress.getCountryName()) ? newCurrentOrderAddress.getCountryName() : "NULL";
            builder.append(countryName);
            builder.append("-");
            //乡镇名称
            String townName = !TextUtils.isEmpty(newCurrentOrderAddress.getTownName()) ? newCurrentOrderAddress.getTownName() : "NULL";
            builder.append(townName);

        }
        return builder.toString();
    }


    /**
     * 京豆曝光
     */
    public static void reportJdBeanExpo(NewCurrentOrder newCurrentOrder) {
        // Nothing is reported for a null order, an order without a current bean selection, or an
        // order where beans are forbidden.
        if (newCurrentOrder != null) {
            UsedJdbean currentJdBeans = newCurrentOrder.getCurrJdbean();
            if (currentJdBeans == null) {
                return;
            }
            if (!newCurrentOrder.getForbidJdBean()) {
                boolean tempValue = true;
                // Only under rule value 1 does the display flag follow isShowJdbean. Under any
                // other rule it is always "1".
                if (newCurrentOrder.getIsNewJDBeanRule() == 1) {
                    tempValue = currentJdBeans.getIsShowJdbean() ? true : false;
                }
                //是否展示京豆的标志位
                String jdBeanUsedFlag = tempValue ? "1" : "0";
                String jdBeanSummary = getJdBeanSummary(currentJdBeans);
                // The final value is the flag followed by the counts from getJdBeanSummary.
                // Example: shown, with totals 500, 200 and 100, gives "1_500_200_100".
                jdBeanUsedFlag = jdBeanUsedFlag + "_" + jdBeanSummary;
                MtaTracker.getInstance();
                MtaTracker.sendExposure(NewFillOrderActivity.class.getSimpleName(), "SettleAccounts_OrderNew",
                        OrderUtils.buildPageParam(newCurrentOrder), "Neworder_JDBeanExpo", jdBeanUsedFlag);

            }
        }
    }

    /**
     * 红包信息曝光
     */
    public static void reportRedPacketExpo(NewCurrentOrder newCurrentOrder) {
        // Nothing is reported for a null order or an order without a current red packet.
        if (newCurrentOrder != null) {
            RedPacket currentRedPacket = newCurrentOrder.getCurrRedPacket();
            if (currentRedPacket == null) {
                return;
            }
            String redPacketMessage = currentRedPacket.getRedPacketMessage();
            // Reports the exposure only when there is a message to show and red packets are not
            // forbidden. This event uses the fully qualified class name as the page.
            if (!TextUtils.isEmpty(redPacketMessage) && !newCurrentOrder.getForbidRedPacket()) {
                MtaTracker.getInstance();
                MtaTracker.sendExposureSimple(NewFillOrderActivity.class.getName(),
                        "Neworder_RedpacketExpo", "SettleAccounts_OrderNew");
            }
        }
    }

    /**
     * 上报订单结算页来源
     *
     * @param buycount 为 0 时上报 -100
     */
    public static void reportSourcePage(int buycount, int sourceType) {
        // A buy count of 0 is replaced by "-100". Example: sourceType 3 and buycount 0 give
        // "3_-100", while buycount 2 gives "3_2".
        int buycountTemp = buycount;
        if (buycount == 0) {
            buycountTemp = -100;
        }
        MtaTracker.getInstance();
        MtaTracker.sendExposure(NewFillOrderActivity.class.getName(), "SettleAccounts_OrderNew",
                "", "Neworder_SourcePage_Auto", sourceType + "_" + buycountTemp);
    }

    /**
     * 上报用户地址数量
     */
    public static void reportAddressQuantity(AllAddressByPin allAddressByPin) {
        int taggedAddressAmount = 0;
        int totalAddressNumber = 0;
        // A null result or a null list reports "0_0".
        if (allAddressByPin != null && allAddressByPin.getAddressList() != null) {
            totalAddressNumber = allAddressByPin.getAddressList().size();

            if (totalAddressNumber > 0) {
                ArrayList<UserAddress> addressList = allAddressByPin.getAddressList();
                for (int i = 0; i < addressList.size(); i++) {
                    UserAddress userAddress = addressList.get(i);
                    // An address counts as tagged when its tag map object exists, even if the map
                    // is empty.
                    if (userAddress != null && userAddress.addressTagMap != null) {
                        taggedAddressAmount++;
                    }
                }
            }

        }
        StringBuffer stringBuffer = new StringBuffer();
        // Reports tagged count then total count. Example: 5 addresses with 2 tag maps give "2_5".
        stringBuffer.append(taggedAddressAmount).append("_").append(totalAddressNumber);
        MtaTracker.getInstance();
        MtaTracker.sendExposure(NewFillOrderActivity.class.getSimpleName(), "SettleAccounts_OrderNew",
                "", "Neworder_AddressQuantity", stringBuffer.toString());
    }


    /**
     * 获取是否存在包材以及包材费用的标志位
     */
    public static String getPackagingParam(NewCurrentOrder newCurrentOrder) {
        StringBuilder stringBuilder = new StringBuilder();
        // Reports "1_", then on/off for the selection, then the charge, and reads only the first
        // value that the packaging map yields.
        if (newCurrentOrder != null && newCurrentOrder.venderPackagingList != null && newCurrentOrder.venderPackagingList.size() > 0) {

            stringBuilder.append("1_");
            double charge = 0.00;
            for (VenderPackagingInfo venderPackagingInfo : newCurrentOrder.venderPackagingList.values()) {
                charge = venderPackagingInfo.charge;
                boolean selected = venderPackagingInfo.selected;
                if (selected) {
                    stringBuilder.append("on");
                } else {
                    stringBuilder.append("off");
                }
                // Only the first entry is read. Other vendors' packaging does not affect the
                // result.
                break;
            }
            stringBuilder.append("_");
            // An exact zero charge is reported as -100. Example: selected with charge 12.5 gives
            // "1_on_12.5", unselected with charge 0 gives "1_off_-100".
            if (charge == 0.00) {
                stringBuilder.append(-100);
            } else {
                stringBuilder.append(charge);
            }
        } else {
            // No packaging gives "0_-100_-100", the same three-part shape as the packaging case.
            stringBuilder.append("0").append("_").append(-100).append("_").append(-100);
        }
        return stringBuilder.toString();
    }

    /**
     * Builds one JSON object for each vendor that has shipment info. Vendors with null data or no
     * venderShipmentVO are left out, so the array can be shorter than venderDataList.
     */
    public static JSONArray getVenderDeliveryJson(NewCurrentOrder newCurrentOrder, NewFillOrderFloorData newFillOrderFloorData) {
        JSONArray jsonArray = new JSONArray();
        if (newCurrentOrder != null) {
            List<VenderData> venderDataList = newCurrentOrder.venderDataList;
            if (venderDataList != null && !venderDataList.isEmpty()) {
                for (VenderData venderData : venderDataList) {
                    if (venderData != null) {
                        if (venderData.venderShipmentVO != null) {
                            JSONObject deliveryObject = new JSONObject();
                            // The try/catch sits inside the loop, so a failure while building one
                            // vendor drops only that vendor's object. The others are still added.
                            try {
                                if (venderData.isSelfVender) {
                                    // Self-operated vendors report the order-level self vendor id
                                    // string as shopid. Other vendors report their own venderID.
                                    deliveryObject.put("shopid", newCurrentOrder.selfVenderIdString);
                                } else {
                                    String venderID = venderData.venderID;
                                    deliveryObject.put("shopid", venderID);
                                }
                                String shopType = venderData.isSelfVender ? "1" : "2";
                                deliveryObject.put("shoptype", shopType);

                                //整理 customer service
                                VenderFreightRisk venderFreightRisk = venderData.venderFreightRisk;
                                StringBuilder customerService = new StringBuilder();
                                // Produces "kind-selected-fee". Insurance types 1, 2 and 3 map to
                                // "2", "3" and "1". Example: type 1, selected, with risk type 1
                                // gives "2-1-0". Any other non-zero type appends no kind, so the
                                // string starts with "-".
                                if (venderFreightRisk != null && venderFreightRisk.insuranceType != 0) {
                                    //代表存在运费险
                                    switch (venderFreightRisk.insuranceType) {
                                        case 1:
                                            customerService.append("2");
                                            break;
                                        case 2:
                                            customerService.append("3");
                                            break;
                                        case 3:
                                            customerService.append("1");
                                            break;
                                        default:
                                            break;
                                    }
                                    customerService.append("-").append(venderFreightRisk.selected ? "1" : "0");
                                    customerService.append("-");
                                    // A risk type of 1 reports the fee as "0". Otherwise the
                                    // insuranceFee value is printed.
                                    if (venderFreightRisk.type == 1) {
                                        customerService.append("0");
                                    } else {
                                        customerService.append(venderFreightRisk.insuranceFee);
                                    }
                                } else {
                                    // No freight risk, or insuranceType 0, gives "0-NULL-NULL".
                                    customerService.append("0").append("-").append("NULL").append("-").append("NULL");
                                }
                                deliveryObject.put("customerservice", customerService.toString());

                                StringBuilder remarkStringBuilder = new StringBuilder();
                                boolean afterFillOrderUpdateRemark = false;
                                if (newFillOrderFloorData != null) {
                                    // REMARK_CLICK is read from the floor data and does not depend
                                    // on the vendor, so every vendor gets the same first part of
                                    // "message".
                                    afterFillOrderUpdateRemark = newFillOrderFloorData.getData().getBooleanValue("REMARK_CLICK");
                                }
                                String venderID = venderData.venderID;
                                boolean hasRemarkData = false;
                                String remarkSingleData = "";
                                if ((newFillOrderFloorData != null) &&
                                        (!TextUtils.isEmpty(venderID))) {
                                    // The remark is looked up by venderID even for self-operated
                                    // vendors, whose shopid was taken from another field. Only a
                                    // non-empty String value counts as having a remark.
                                    Object remarkObject = newFillOrderFloorData.getRemarkData().get(venderID);
                                    if (remarkObject instanceof String) {
                                        // 这里表示有数据
                                        remarkSingleData = (String) remarkObject;
                                    }
                                }
                                if (!TextUtils.isEmpty(remarkSingleData)) {
                                    hasRemarkData = true;
                                }
                                // message is "clicked-hasRemark". Example: remark edited and this
                                // vendor has text gives "1-1", no edit and no text gives "0-0".
                                if (afterFillOrderUpdateRemark) {
                                    remarkStringBuilder.append("1");
                                } else {
                                    remarkStringBuilder.append("0");
                                }
                                remarkStringBuilder.append("-");
                                if (hasRemarkData) {
                                    remarkStringBuilder.append("1");
                                } else {
                                    remarkStringBuilder.append("0");
                                }

                                deliveryObject.put("message", remarkStringBuilder.toString());
                                deliveryObject.put("deliverytimeentry", SettlementOrderUtils.buildVenderPrefix(venderData));
                                deliveryObject.put("selfpickdecouple", SettlementOrderUtils.getPickAddressFlag(newCurrentOrder));
                                deliveryObject.put("recommendselfpick", SettlementOrderUtils.getRecommendPickFlag(newCurrentOrder));
                                deliveryObject.put("deliverytype", venderData.venderShipmentVO.name);
                                // The consolidator name is reported only when a consolidator map
                                // exists and its shipment is selected. Otherwise "-100" is sent.
                                if (venderData.venderShipmentVO.consolidatorShipmentMap != null
                                        && venderData.venderShipmentVO.consolidatorShipmentMap.isSelectConsolidatorShipment) {
                                    deliveryObject.put("consolidator", venderData.venderShipmentVO.consolidatorShipmentMap.consolidatorShipmentName);
                                } else {
                                    deliveryObject.put("consolidator", "-100");
                                }

                                deliveryObject.put("bigitemservice", SettlementOrderUtils.getBigItemServiceType(venderData.venderShipmentVO.bigItemShipDate, venderData.venderShipmentVO.bigPromiseType));
                                deliveryObject.put("smallitemservice", SettlementOrderUtils.getSmallItemServiceType(venderData.venderShipmentVO.midSmallDate, venderData.venderShipmentVO.promiseType, venderData.venderShipmentVO.type));
                                deliveryObject.put("bigdeliverytime", SettlementOrderUtils.getBigDeliveryTime(venderData.venderShipmentVO.bigItemShipDate));
                                deliveryObject.put("smalldeliverytime", SettlementOrderUtils.getSmallDeliveryTime(venderData.venderShipmentVO.midSmallDate));
                                deliveryObject.put("jingzhundaservice", SettlementOrderUtils.orDefaultCode(venderData.venderShipmentVO.promiseTagType));
                                jsonArray.put(deliveryObject);
                            } catch (Exception e) {
                                if (Log.E) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }
                }
            }
        }
        return jsonArray;
    }

    /**
     * 是否有包材及包材费用：无包材为 0_-100；有包材为 1_费用，费用为 0 时上报 -100
     */
    public static String getPackagingChargeParam(NewCurrentOrder newCurrentOrder) {
        // Same first-entry and zero-as-"-100" rules as getPackagingParam, without the on/off part.
        // Example: charge 3.0 gives "1_3.0", and no packaging gives "0_-100".
        StringBuilder wrapParam = new StringBuilder();
        if (newCurrentOrder != null && newCurrentOrder.venderPackagingList != null && newCurrentOrder.venderPackagingList.size() > 0) {
            double charge = 0.00;
            wrapParam.append("1_");
            for (VenderPackagingInfo venderPackagingInfo : newCurrentOrder.venderPackagingList.values()) {
                charge = venderPackagingInfo.charge;
                break;
            }
            if (charge == 0.00) {
                wrapParam.append(-100);
            } else {
                wrapParam.append(charge);
            }
        } else {
            wrapParam.append("0").append("_").append(-100);
        }
        return wrapParam.toString();
    }

    /**
     * 获取订单相关信息的json，包含商家个数、运费、可用优惠券个数、沃尔玛卡、可用京东E卡个数、
     * 是否新建收货地址、交易密码、全球购等信息
     */
    public static String getOrderStatJson(NewCurrentOrder newCurrentOrder, boolean isTop) {
        JSONObject object = new JSONObject();
        // Any exception, including a null order failing on the first put, is caught, and the keys
        // added so far are returned. A null order therefore yields "{}".
        try {
            //自营商家个数
            object.put("shopnumber", newCurrentOrder.selfVenderIdNum);
            //POP商家个数
            object.put("popshopnumber", newCurrentOrder.popVenderIdNum);

            ArrayList<YunFeiDetail> freights = newCurrentOrder.getYunFeiDetails();
            String freigthFlag = "0";
            if (freights != null && !freights.isEmpty()) {
                freigthFlag = "1";
            }
            object.put("freightinfo", freigthFlag);

            // The available coupon count comes from the order's coupon info. A null info counts as
            // 0.
            int canUseCouponNum = getAvailableCouponNum(newCurrentOrder.getCouponInfos());
            object.put("availablecouponno", canUseCouponNum);

            // A two-part form of the WmCard value, support then possession, each defaulting to
            // "100". Unlike getWmCardParam it has no selection part.
            StringBuilder wmCardStringBuilder = new StringBuilder();
            if (newCurrentOrder != null) {
                //是否支持沃尔玛卡抵扣
                String isSupportWmGiftCard = newCurrentOrder.isSupportWmGiftCard;
                if (TextUtils.isEmpty(isSupportWmGiftCard)) {
                    wmCardStringBuilder.append("100");
                } else {
                    wmCardStringBuilder.append(isSupportWmGiftCard);
                }

                wmCardStringBuilder.append("-");
                //是否拥有沃尔玛卡
                String possessWmCard = newCurrentOrder.possessWmCard;
                if (TextUtils.isEmpty(possessWmCard)) {
                    wmCardStringBuilder.append("100");
                } else {
                    wmCardStringBuilder.append(possessWmCard);
                }

            } else {
                wmCardStringBuilder.append("100");
                wmCardStringBuilder.append("-");
                wmCardStringBuilder.append("100");
            }
            object.put("walmartcard", wmCardStringBuilder.toString());

            // Reuses the coupon-count helper on the gift-card info, because both share the
            // CouponCardInfo type.
            int canUseJdECard = getAvailableCouponNum(newCurrentOrder.getGiftCardInfos());
            object.put("availablejdcardno", canUseJdECard);

            object.put("newordertonewadd", booleanToFlag(isTop));

            // Two classes named OrderUtils are used here. The base.helper one supplies the
            // transaction-password and global-sell flags, while the one in this package supplies
            // the user-member code.
            object.put("transactionpassword", com.jd.lib.settlement.base.helper.OrderUtils.getTransactionPasswordFlag(newCurrentOrder));

            // A null freight list is reported as "0#0-0#0-0#0" by buildFreightParam, without the
            // order's totalFee.
            object.put("freight", FillOrderMtaUtil.getFreightParam(getFreightDetailsOrEmpty(newCurrentOrder), newCurrentOrder));
            object.put("usermember", com.jd.lib.settlement.fillorder.mta.OrderUtils.userFlagCode(newCurrentOrder));
            object.put("globalsell", com.jd.lib.settlement.base.helper.OrderUtils.getGlobalSellFlag(newCurrentOrder));
            object.put("locsku", FillOrderMtaUtil.getLocOrderTypeFlag(newCurrentOrder));
            object.put("isnewuser", FillOrderMtaUtil.getNewUserFlag(newCurrentOrder));
            object.put("isfirstbuy", FillOrderMtaUtil.getFirstBuyCode(newCurrentOrder));
            object.put("isdefaultadd", FillOrderMtaUtil.getAddressDefaultFlag(newCurrentOrder));
            object.put("sourcepage", newCurrentOrder.mSourceType);
            object.put("buynowsource", getBuyNowSource(newCurrentOrder));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 上报用户的发票信息
     * 1，发票类型;
     * 2，发票抬头类型;
     * 3，发票内容
     * 4，收票信息
     */
    public static String getInvoiceParam(BaseActivity baseActivity, NewCurrentOrder newCurrentOrder) {
        // Four parts joined by "_": invoice type, header type, content and receiving info.
        // Example: all fields empty and header type neither 4 nor 5 gives "NULL_NULL_NULL_NULL". A
        // null order gives "".
        StringBuilder invoiceParam = new StringBuilder(32);
        if (newCurrentOrder != null) {
            //1,发票类型参数
            String invoiceType = newCurrentOrder.getInvoiceTypeName();
            if (!TextUtils.isEmpty(invoiceType)) {
                // A type name that starts with "#" and is longer than 8 characters is split on
                // ";". Only a result of exactly two pieces contributes, and it contributes the
                // second piece.
                if (invoiceType.startsWith("#") && invoiceType.length() > 8) {
                    String[] split = invoiceType.split(";");
                    // With any other piece count nothing is appended, so the result starts with
                    // "_".
                    if (split.length == 2) {
                        invoiceParam.append(split[1]);
                    }
                } else {
                    invoiceParam.append(invoiceType);
                }
            } else {
                invoiceParam.append("NULL");
            }
            //2,发票抬头类型
            invoiceParam.append("_");
            // Header types 4 and 5 are reported as localized strings from the activity's
            // resources, so the value depends on the device language. Any other type gives "NULL".
            if (newCurrentOrder.getNewCurrentOrderInvoice().getIdInvoiceHeaderType() == 4) {
                invoiceParam.append(baseActivity.getResources().getString(R.string.settlement_invoice_personel));
            } else if (newCurrentOrder.getNewCurrentOrderInvoice().getIdInvoiceHeaderType() == 5) {
                invoiceParam.append(baseActivity.getResources().getString(R.string.settlement_invoice_company));
            } else {
                invoiceParam.append("NULL");
            }
            //3，发票内容
            invoiceParam.append("_");
            String invoiceContent = newCurrentOrder.getInvoiceContentsTypeName();
            if (TextUtils.isEmpty(invoiceContent)) {
                invoiceParam.append("NULL");
            } else {
                invoiceParam.append(invoiceContent);
            }
            //4，收票信息
            invoiceParam.append("_");
            String invoicePutTypeContents = newCurrentOrder.getInvoicePutTypeContents();
            if (TextUtils.isEmpty(invoicePutTypeContents)) {
                invoiceParam.append("NULL");
            } else {
                invoiceParam.append(invoicePutTypeContents);
            }

        }
        return invoiceParam.toString();
    }

    /**
     * 上报编码之后的发票类型
     */
    public static String getInvoiceTypeEncoded(NewCurrentOrder newCurrentOrder) {
        String invoiceType = "NULL";
        if (newCurrentOrder != null) {
            // Encodes the raw type name through base.helper OrderUtils.encodeValue. A null order
            // gives "NULL".
            invoiceType = com.jd.lib.settlement.base.helper.OrderUtils.encodeValue(newCurrentOrder.getInvoiceTypeName());
        }
        return invoiceType;
    }

    /**
     * 上报编码之后的收票信息
     */
    public static String getInvoiceContentEncoded(NewCurrentOrder newCurrentOrder) {
        String invoiceContentEncoded = "NULL";
        if (newCurrentOrder != null) {
            // Reads the receiving info from the invoice object itself, not from
            // getInvoiceContentsTypeName, and encodes it. A null order gives "NULL".
            invoiceContentEncoded = com.jd.lib.settlement.base.helper.OrderUtils.encodeValue(newCurrentOrder.getNewCurrentOrderInvoice().getInvoicePutTypeContents());
        }
        return invoiceContentEncoded;
    }

    /**
     * 是否新用户
     */
    public static String getNewUserFlag(NewCurrentOrder order) {
        // Reports the order's isNewUser flag as "1" or "0". A null order gives "0".
        String newUserFlag = "0";
        if (order != null) {
            newUserFlag = order.isNewUser ? "1" : "0";
        }
        return newUserFlag;
    }


    public static String getO2oLocPoint(NewCurrentOrder newCurrentOrder) {
        // Returns o2oForLocPoint when it is non-empty. Otherwise it returns "-100".
        String o2oLocPoint = "-100";
        if (newCurrentOrder != null && !TextUtils.isEmpty(newCurrentOrder.o2oForLocPoint)) {
            o2oLocPoint = newCurrentOrder.o2oForLocPoint;
        }
        return o2oLocPoint;
    }


    /**
     * 获取立即购买来源，为 0 时上报 -100
     */
    public static String getBuyNowSource(NewCurrentOrder newCurrentOrder) {
        String source = "-100";
        // A skuSource of 0 or a null order gives "-100". Example: skuSource 7 gives "7".
        if (newCurrentOrder != null && newCurrentOrder.skuSource != 0) {
            source = String.valueOf(newCurrentOrder.skuSource);
        }
        return source;
    }

    /**
     * 获取首购码
     */
    public static String getFirstBuyCode(NewCurrentOrder newCurrentOrder) {
        String firstBuyCode = "-100";
        // Requires both pointData and a non-empty firstBuyCode. Anything missing gives "-100".
        if (newCurrentOrder != null && newCurrentOrder.pointData != null) {
            String code = newCurrentOrder.pointData.firstBuyCode;
            if (!TextUtils.isEmpty(code)) {
                firstBuyCode = code;
            }
        }
        return firstBuyCode;
    }

    /**
     * 获取发票抬头
     */
    public static String getInvoiceTitle(NewFillOrderFloorData newFillOrderFloorData) {
        String invoiceTitle = "NULL";
        if (newFillOrderFloorData != null) {
            // Returns whatever the floor data holds under INVOICE_TITLE. "NULL" is used only when
            // there is no floor data.
            invoiceTitle = newFillOrderFloorData.getData().getString("INVOICE_TITLE");
        }
        return invoiceTitle;
    }

    /**
     * "1" for true, "0" for false. getOrderStatJson uses it for the new-address flag.
     */
    public static String booleanToFlag(boolean flag) {
        String value = "0";
        if (flag) {
            value = "1";
        }
        return value;
    }

    public static ArrayList<YunFeiDetail> getFreightDetailsOrEmpty(NewCurrentOrder newCurrentOrder) {
        ArrayList<YunFeiDetail> freights;
        // Substitutes an empty list only for a null order. An order whose freight list is null
        // still returns null, which buildFreightParam treats as its null-list case.
        if (newCurrentOrder != null) {
            freights = newCurrentOrder.getYunFeiDetails();
        } else {
            freights = new ArrayList<>();
        }
        return freights;
    }

    /**
     * 是否为默认地址的标记，用于上报
     */
    public static String getAddressDefaultFlag(NewCurrentOrder newCurrentOrder) {
        // The 0/1 counterpart of getAddressDefaultText, used in getOrderStatJson's isdefaultadd
        // key.
        String addressDefaultStatus = "0";
        if (newCurrentOrder != null) {
            boolean isDefaultAddress = newCurrentOrder.getAddressDefault();
            addressDefaultStatus = isDefaultAddress ? "1" : "0";
        }
        return addressDefaultStatus;
    }


    /**
     * 获取优惠券栏显示的文案
     * 如果有使用优惠券，则显示抵用金额
     * 如果没有使用优惠券，但有可用的优惠券，则显示 couponSign
     * 如果以上两者都不是，则显示 暂无可用优惠券
     */
    public static String getCouponSummaryText(NewCurrentOrder newCurrentOrder) {
        StringBuilder stringBuilder = new StringBuilder();

        // A null order or missing coupon info gives "". Otherwise exactly one of three texts is
        // chosen, in the order used, available, none.
        if (newCurrentOrder != null && newCurrentOrder.getCouponInfos() != null) {
            double discountAmount = newCurrentOrder.getDiscountAmount();
            // Same discount choice as getCouponUsedFlag: discountAmount when positive, otherwise
            // the virtual-pay couponDiscount.
            double currCouponDiscount = discountAmount <= 0 ? newCurrentOrder.getNewCurrentOrderVirtualPay().couponDiscount : discountAmount;

            int usedNum = newCurrentOrder.getCouponInfos().usedNum;
            // Any used coupon takes priority. The result is header text, the formatted discount
            // and the currency suffix, and the early return skips the availability branch.
            if (usedNum > 0) {
                //表示使用了优惠券
                String couponHeader = JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_fill_order_virtualpay_coupon_header);
                stringBuilder.append(couponHeader).append(CalculationUtil.resultDecimalFormat(currCouponDiscount)).append(JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_fill_order_virtualpay_coupon_rmb));
                return stringBuilder.toString();
            }

            int couponUsableNum = newCurrentOrder.getCouponInfos().availableNum;
            // With no coupon in use, a positive availableNum shows couponSign. Otherwise the
            // not-usable resource string is shown.
            if (couponUsableNum > 0) {
                stringBuilder.append(newCurrentOrder.getCouponInfos().couponSign);
            } else {
                stringBuilder.append(JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_fill_order_virtualpay_can_not_useable));
            }
        }
        return stringBuilder.toString();
    }

    public static String getServicePointData(NewCurrentOrder newCurrentOrder) {
        String pointData = "";
        // Point data is read only under the 800 UI style and only when the order has exactly one
        // vendor. All other cases return "".
        if (SettlementOrderUtils.is800UIStyle()) {
            // The order is used without a null check on this path, so callers pass a non-null
            // order when the 800 style is active.
            List<VenderData> data = newCurrentOrder.venderDataList;
            if ((data != null) && (data.size() == 1)) {
                VenderData venderData = data.get(0);
                if (venderData != null && venderData.venderSKUVO != null &&
                        venderData.venderSKUVO.serviceFloorData != null) {
                    pointData = venderData.venderSKUVO.serviceFloorData.pointData;
                }
            }
        }
        return pointData;
    }

    /**
     * Formats the bean counts as "total_canUse_used". Example: 500 total, 200 usable and 100 used
     * gives "500_200_100". A null argument gives "".
     */
    public static String getJdBeanSummary(UsedJdbean jdbean) {
        String summary = "";
        if (jdbean != null) {
            int jdBeanTotal, canUseJdBean, useJdBean;
            jdBeanTotal = jdbean.getTotalJdBeanCount();
            canUseJdBean = jdbean.getCanUseJdBeanCount();
            useJdBean = jdbean.getUseJdBeanCount();
            StringBuilder jdBuilder = new StringBuilder();
            jdBuilder.append(jdBeanTotal).append("_").append(canUseJdBean).append("_").append(useJdBean);
            summary = jdBuilder.toString();
        }
        return summary;
    }
}
