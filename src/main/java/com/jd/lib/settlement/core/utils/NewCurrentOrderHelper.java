/*
 * Converts the settlement service's JSON reply into a NewCurrentOrder, and turns the user's edits
 * on that order back into the JSON request sent for a change. parseOrder reads the top-level keys
 * and, when present, the nested lastOderInfo object. It hands freight, delivery, tax, presell
 * payment and vendor entry maps to private helpers, then joins the per-vendor maps into
 * venderDataList. toOrderStr switches on the order's modify type and builds only the part of the
 * request that type edits, using the small builders for freight risk, payment, shipment and
 * packaging. The order is shared state: parseOrder reuses and clears lists and maps it already
 * holds, and toOrderStr clears one-shot verification fields after copying them.
 */
package com.jd.lib.settlement.core.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.core.R;
import com.jd.lib.settlement.core.helper.commodity.CommodityCounter;
import com.jd.lib.settlement.core.entity.BaseShowSku;
import com.jd.lib.settlement.core.entity.ElementNameMap;
import com.jd.lib.settlement.core.entity.Mark;
import com.jd.lib.settlement.core.entity.current.AtmosphereVO;
import com.jd.lib.settlement.core.entity.current.BubbleInfo;
import com.jd.lib.settlement.core.entity.current.BuyLicense;
import com.jd.lib.settlement.core.entity.current.CharKeyObject;
import com.jd.lib.settlement.core.entity.current.CouponCardInfo;
import com.jd.lib.settlement.core.entity.current.DeliveryServiceDetail;
import com.jd.lib.settlement.core.entity.current.DeliverySku;
import com.jd.lib.settlement.core.entity.current.EntryMsgMap;
import com.jd.lib.settlement.core.entity.current.FirstBuyMap;
import com.jd.lib.settlement.core.entity.current.FloorObject;
import com.jd.lib.settlement.core.entity.current.FreightDetail;
import com.jd.lib.settlement.core.entity.current.FreightRiskInfos;
import com.jd.lib.settlement.core.entity.current.FreightRiskList;
import com.jd.lib.settlement.core.entity.current.ImmBuyGiftMsg;
import com.jd.lib.settlement.core.entity.current.ManfanPromotion;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrderInvoice;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrderPayWaysItem;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrderPriceItem;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrderSecurityPasswordBlock;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrderVirtualPay;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.entity.current.PointData;
import com.jd.lib.settlement.core.entity.current.PresellPaymentInfo;
import com.jd.lib.settlement.core.entity.current.SamItemChangeSkusEntity;
import com.jd.lib.settlement.core.entity.current.SeckillPromotion;
import com.jd.lib.settlement.core.entity.current.ShuiFeiDetail;
import com.jd.lib.settlement.core.entity.current.ShuiFeiShowSku;
import com.jd.lib.settlement.core.entity.current.SubmitOrderIdCardMap;
import com.jd.lib.settlement.core.entity.current.SubmitOrderPhoneMap;
import com.jd.lib.settlement.core.entity.current.VenderEntryMsgMap;
import com.jd.lib.settlement.core.entity.current.VenderPackagingInfo;
import com.jd.lib.settlement.core.entity.current.YunFeiCoudan;
import com.jd.lib.settlement.core.entity.current.YunFeiDetail;
import com.jd.lib.settlement.core.entity.current.YunFeiFreight;
import com.jd.lib.settlement.core.entity.current.YunFeiShowSku;
import com.jd.lib.settlement.core.entity.current.YunfeiPlus;
import com.jd.lib.settlement.core.entity.vender.JDVenderCommodityService;
import com.jd.lib.settlement.core.entity.vender.JDVenderCommodityServiceFloorData;
import com.jd.lib.settlement.core.entity.vender.VenderCommodity;
import com.jd.lib.settlement.core.entity.vender.VenderData;
import com.jd.lib.settlement.core.entity.vender.VenderFreightRisk;
import com.jd.lib.settlement.core.entity.vender.VenderPayment;
import com.jd.lib.settlement.core.entity.vender.VenderProductVO;
import com.jd.lib.settlement.core.entity.vender.VenderSKUVO;
import com.jd.lib.settlement.core.entity.vender.VenderShipmentVO;
import com.jd.lib.settlement.core.entity.virtualpay.balance.UsedBalance;
import com.jd.lib.settlement.core.entity.virtualpay.coupon.Coupon;
import com.jd.lib.settlement.core.entity.virtualpay.jdbean.UsedJdbean;
import com.jd.lib.settlement.core.entity.virtualpay.jdcard.GiftCardInfo;
import com.jd.lib.settlement.core.entity.virtualpay.redpacket.RedPacket;
import com.jd.lib.settlement.core.payship.entity.DeliveryTimeTabTips;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.NewCurrentOrderAddress;
import com.weltetia.common.entity.OrderErrorTips;
import com.weltetia.common.entity.UserInfoJDBeanEntity;
import com.weltetia.common.entity.settlement.NotifyInfos;
import com.weltetia.common.unification.i18n.UnI18NUtils;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.platform.lib.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields of its own. Every method reads and writes only the NewCurrentOrder it is given,
 * plus the static stores it calls, so all order state lives on that object between a parse and the
 * next request.
 */
public final class NewCurrentOrderHelper {

    /**
     * Fills order from jdJsonobj and returns it, creating a new order when order is null. When
     * jdJsonobj is null the argument is returned untouched, so a null order with null JSON gives
     * null back. Scalar fields use opt* reads, so a missing key writes the default and replaces
     * any earlier value. Many object-valued fields are only replaced when their key is present,
     * and keep the value from the previous parse otherwise.
     */
    public static NewCurrentOrder parseOrder(NewCurrentOrder order,
                                             JDJSONObject jdJsonobj) {
        if (jdJsonobj != null) {
            if (order == null) {
                order = new NewCurrentOrder();
            }
            // Most of the order lives under the lastOderInfo key. When it is missing, only
            // isEmptyLastOderInfo is set and parsing continues with the top-level keys further
            // down.
            JDJSONObject lastOderInfoJson = jdJsonobj
                    .optJSONObject("lastOderInfo");
            order.setInterruptTime(jdJsonobj.optInt("interruptTime"));
            order.promotionTimeMsg=jdJsonobj.optString("promotionTimeMsg");
            /*数据是否全部进行加密*/
            order.supportAllEncode = jdJsonobj.optBoolean("supportAllEncode");

            /*当前订单支持送达方式*/
            order.orderSupportShipType = jdJsonobj.optString("orderSupportShipType");

            /*预售提交时提示语*/
            order.submitPresaleMessage = jdJsonobj.optString("submitPresaleMessage");
            if (null != lastOderInfoJson) {
                // An empty lastOderInfo object still enters this block, so every opt-read field
                // below is reset to its default. Only the new UI floor setup is skipped for it.
                if (lastOderInfoJson.isEmpty()) {
                    order.isEmptyLastOderInfo = true;
                } else {
                    order.isEmptyLastOderInfo = false;
                }
                // 初始化新的模型
                if (!order.isEmptyLastOderInfo && order.getModifyType() == 8) {
                    // Runs only when lastOderInfo has content and the order's modify type is 8,
                    // the type whose request toOrderStr builds with param, pay password and
                    // presale fields. The flag is stored before the call so initNewUIFloor sees
                    // the value from this reply.
                    order.isSupportNewUIFloor = lastOderInfoJson.optBoolean("isSupportNewUIFloor");
                    SettlementOrderUtils.initNewUIFloor(order);
                }

                // transferJson and, further down, submitTransferJson are kept as raw JSON text
                // rather than objects. An absent key leaves the previous text on the order.
                JDJSONObject transferJsonObject = lastOderInfoJson.optJSONObject("transferJson");
                if (transferJsonObject != null) {
                    order.transferJson = transferJsonObject.toString();
                }
                order.setRegularBuy(lastOderInfoJson.optBoolean("isRegularBuy"));
                order.setSupportPaymentType(lastOderInfoJson.optInt("supportPaymentType"));
                order.promotionTime = lastOderInfoJson.optLong("promotionTime");
                // Saves the local clock at parse time next to the received promotionTime. When
                // promotionTime is 0 or missing, the old timestamp is left as it was.
                if (order.promotionTime > 0) {
                    order.promotionTimeStamp = System.currentTimeMillis();
                }

                JDJSONObject freightRiskInfosObject = lastOderInfoJson
                        .optJSONObject("freightRiskInfos");
                // Absent freightRiskInfos clears the order's freightRiskInfo. When present, it is
                // rebuilt field by field into a new FreightRiskInfos instead of being bound by
                // class.
                if (freightRiskInfosObject == null) {
                    FreightRiskInfos freightRiskInfo = null;
                    order.freightRiskInfo = freightRiskInfo;
                } else {
                    FreightRiskInfos freightRiskInfo = new FreightRiskInfos();
                    freightRiskInfo
                            .setOnlyOne(freightRiskInfosObject
                                    .optBoolean("isOnlyOne"));
                    freightRiskInfo
                            .setInsuranceFeeMsg(freightRiskInfosObject
                                    .optString("insuranceFeeMsg"));
                    freightRiskInfo
                            .setFreightRiskDescription(freightRiskInfosObject
                                    .optString("freightRiskDescription"));
                    JDJSONArray freightRiskListArray = freightRiskInfosObject
                            .optJSONArray("freightRiskList");
                    // The order-level list and the info's list are the same new ArrayList. When
                    // freightRiskList is absent or empty, the order's freightRiskLists from an
                    // earlier parse is left unchanged and the new info's list is not set.
                    if (freightRiskListArray != null
                            && !freightRiskListArray.isEmpty()) {
                        int length = freightRiskListArray.size();
                        List<FreightRiskList> freightRiskList = new ArrayList<FreightRiskList>(
                                length);
                        for (int i = 0; i < length; i++) {
                            JDJSONObject freightRiskObject = freightRiskListArray
                                    .optJSONObject(i);
                            FreightRiskList elementFreightRiskList = new FreightRiskList();
                            elementFreightRiskList
                                    .setVenderId(freightRiskObject
                                            .optString("venderId"));
                            elementFreightRiskList
                                    .setVenderName(freightRiskObject
                                            .optString("venderName"));
                            elementFreightRiskList
                                    .setInsuranceFee(freightRiskObject
                                            .optString("insuranceFee"));
                            elementFreightRiskList
                                    .setDescription(freightRiskObject
                                            .optString("description"));
                            elementFreightRiskList.setSelected(freightRiskObject
                                    .optBoolean("selected"));
                            elementFreightRiskList.setType(freightRiskObject
                                    .optInt("type"));
                            elementFreightRiskList.insuranceType = freightRiskObject
                                    .optInt("insuranceType");
                            freightRiskList.add(elementFreightRiskList);
                        }
                        order.setFreightRiskLists(freightRiskList);
                        freightRiskInfo.setFreightRiskList(freightRiskList);

                    }
                    freightRiskInfo.setUsed(freightRiskInfosObject
                            .optBoolean("used"));
                    freightRiskInfo.setType(freightRiskInfosObject
                            .optInt("type"));
                    order.freightRiskInfo = freightRiskInfo;
                }
                /* String imageDomain */
                order.setImageDomain(lastOderInfoJson
                        .optString("imageDomain"));

                /* NewCurrentOrderInvoice newCurrentOrderInvoice */
                JDJSONObject invoiceObject = lastOderInfoJson
                        .optJSONObject("invoice");
                // Each sub-object is rendered back to text and bound by class through the JSON
                // library, so the entity's property names decide which keys are kept. An absent
                // invoice, address or virtualPay key keeps the earlier object.
                if (invoiceObject != null) {
                    order.setNewCurrentOrderInvoice(JDJSONObject
                            .parseObject(invoiceObject.toString(),
                                    NewCurrentOrderInvoice.class));
                }
                /* NewCurrentOrderAddress newCurrentOrderAddress */
                JDJSONObject addressObject = lastOderInfoJson
                        .optJSONObject("address");
                if (null != addressObject) {
                    NewCurrentOrderAddress newCurrentOrderAddress = (NewCurrentOrderAddress) JDJSONObject
                            .parseObject(addressObject.toString(), NewCurrentOrderAddress.class);
                    // Decryption uses supportAllEncode, which was read from the top level at the
                    // start of this method, so that read must stay ahead of this step. The
                    // decrypted address is also what the vendor service floor data reads region
                    // ids from further down.
                    SettlementOrderUtils.decryptOrderAddress(order.supportAllEncode, newCurrentOrderAddress);
                    order.setNewCurrentOrderAddress(newCurrentOrderAddress);
                }

                /* NewCurrentOrderVirtualPay newCurrentOrderVirtualPay */
                JDJSONObject newCurrentOrderVirtualPayObject = lastOderInfoJson
                        .optJSONObject("virtualPay");
                if (newCurrentOrderVirtualPayObject != null) {
                    order.setNewCurrentOrderVirtualPay(JDJSONObject
                            .parseObject(
                                    newCurrentOrderVirtualPayObject.toString(),
                                    NewCurrentOrderVirtualPay.class));
                }
                // The balance, the JD beans, the coupon, gift card and receive code floors' counts and
                // the red packet the order offers; each is null, and its floor hidden, when absent.
                order.currBalance = lastOderInfoJson.getObject("currBalance", UsedBalance.class);
                order.currJdbean = lastOderInfoJson.getObject("currJdbean", UsedJdbean.class);
                order.couponInfos = lastOderInfoJson.getObject("couponInfos", CouponCardInfo.class);
                order.giftCardInfos = lastOderInfoJson.getObject("giftCardInfos", CouponCardInfo.class);
                order.consignmentGiftInfos = lastOderInfoJson.getObject("consignmentGiftInfos", CouponCardInfo.class);
                order.currRedPacket = lastOderInfoJson.getObject("redPacket", RedPacket.class);
                /* boolean areaItemChangeFlag */
                order.setAreaItemChangeFlag(lastOderInfoJson
                        .optBoolean("areaItemChangeFlag"));

                /* String areaItemChangeMsg */
                order.setAreaItemChangeMsg(lastOderInfoJson
                        .optString("areaItemChangeMsg"));

                /* int areaItemStockStatus */
                order.setAreaItemStockStatus(lastOderInfoJson
                        .optInt("areaItemStockStatus"));

                /* ArrayList<SamItemChangeSkusEntity> areaItemChangeSkus */
                JDJSONArray areaItemChangeSkusArray = lastOderInfoJson
                        .optJSONArray("areaItemChangeSkus");
                // The area and sam item change lists are replaced only when their arrays are
                // present. Otherwise the lists from an earlier parse stay on the order, while the
                // related flag, message and stock status above are reset to defaults.
                if (null != areaItemChangeSkusArray) {
                    order.setAreaItemChangeSkus((ArrayList<SamItemChangeSkusEntity>) JDJSONArray
                            .parseArray(areaItemChangeSkusArray.toString(),
                                    SamItemChangeSkusEntity.class));
                }

                /* boolean samItemChangeFlag */
                order.setSamItemChangeFlag(lastOderInfoJson
                        .optBoolean("samItemChangeFlag"));

                /* String samItemChangeMsg */
                order.setSamItemChangeMsg(lastOderInfoJson
                        .optString("samItemChangeMsg"));

                /* int samItemStockStatus */
                order.setSamItemStockStatus(lastOderInfoJson
                        .optInt("samItemStockStatus"));

                /* ArrayList<SamItemChangeSkusEntity> samItemChangeSkus */
                JDJSONArray samItemChangeSkusArray = lastOderInfoJson
                        .optJSONArray("samItemChangeSkus");
                if (null != samItemChangeSkusArray) {
                    order.setSamItemChangeSkus((ArrayList<SamItemChangeSkusEntity>) JDJSONArray
                            .parseArray(samItemChangeSkusArray.toString(),
                                    SamItemChangeSkusEntity.class));
                }
                /* int stockStatus */
                order.setStockStatus(lastOderInfoJson.optInt("stockStatus"));

				/*String noStockTitle*/
                order.setNoStockTitle(lastOderInfoJson.optString("noStockTitle"));

				/*ArrayList<OrderCommodity> orderCommodityArrayList*/
                JDJSONArray commoditiesArray = lastOderInfoJson
                        .optJSONArray("commodities");
                // This raw commodities list is replaced further down by a list extracted from
                // venderSkuList whenever the order holds a commodities list at that point.
                if (null != commoditiesArray) {
                    order.setOrderCommodityArrayList((ArrayList<OrderCommodity>) JDJSONArray
                            .parseArray(commoditiesArray.toString(),
                                    OrderCommodity.class));
                }

                // The full-discount promotion object is only replaced when present; an absent key
                // keeps the earlier one.
                JDJSONObject manfanPromotionObj = lastOderInfoJson.optJSONObject("manfanPromotion");
                if (manfanPromotionObj != null) {
                    ManfanPromotion manfanPromotion = JDJSON.parseObject(manfanPromotionObj.toString(), ManfanPromotion.class);
                    order.setManfanPromotion(manfanPromotion);
                }
				
				/*ArrayList<OrderCommodity> unuseJQSkus*/
                JDJSONArray jqArray = lastOderInfoJson.optJSONArray("unuseJQSkus");
				// The unuseJQSkus, unuseDQSkus and unuseCouponsSkus lists follow one rule: parsed
				// into OrderCommodity lists when the array is present, left as they were when it
				// is absent.
				if (null != jqArray ) {
						ArrayList<OrderCommodity> jqSkuList = (ArrayList<OrderCommodity>)JDJSONArray.parseArray(jqArray.toString(),OrderCommodity.class) ;
						order.setUnuseJQSkus(jqSkuList);
				}

				/*ArrayList<OrderCommodity> unuseDQSkus*/
                JDJSONArray dqArray = lastOderInfoJson.optJSONArray("unuseDQSkus");
				if (null != dqArray ) {
						ArrayList<OrderCommodity> dqSkuList = (ArrayList<OrderCommodity>)JDJSONArray.parseArray(dqArray.toString(),OrderCommodity.class) ;
						order.setUnuseDQSkus(dqSkuList);
				}
				/*ArrayList<OrderCommodity> unuseCouponsSkus*/
                JDJSONArray couponArray = lastOderInfoJson.optJSONArray("unuseCouponsSkus");
				if (null != couponArray ) {
						ArrayList<OrderCommodity> couponList = (ArrayList<OrderCommodity>)JDJSONArray.parseArray(couponArray.toString(),OrderCommodity.class) ;
						order.setUnuseCouponsSkus(couponList);
				}

				/*String deliveryWarnMsg*/
                order.setDeliveryWarnMsg(lastOderInfoJson.optString("deliveryWarnMsg"));

				/*String deliveryWarnUrl*/
                order.setDeliveryWarnUrl(lastOderInfoJson.optString("deliveryWarnUrl"));

				/*String yunfeiMatchChar*/
                order.setYunfeiMatchChar(jdJsonobj.optString("yunfeiMatchChar"));

				/*String productPriceMatchChar*/
                order.setProductPriceMatchChar(jdJsonobj.optString("productPriceMatchChar"));

                /* String deliveryMatchChar */
                order.setDeliveryMatchChar(jdJsonobj.optString("deliveryMatchChar"));

                // The match-char strings and deliveryChangeMsg come from the top-level object, not
                // from lastOderInfo, yet they are only assigned when lastOderInfo exists.
                order.setDeliveryChangeMsg(jdJsonobj.optString("deliveryChangeMsg"));

                /*int limitYunfeiSkuOrderNum*/
                order.setLimitYunfeiSkuOrderNum(lastOderInfoJson.optInt("limitYunfeiSkuOrderNum"));

                /*ArrayList<YunFeiDetail> yunFeiDetails*/
                JDJSONArray yunFeiDetailsArray = lastOderInfoJson.optJSONArray("yunfeiDetail");
                // imageDomain was stored a few steps above. The freight, delivery and tax parsers
                // copy it into every detail they build, so it must be set before these calls.
                parseYunFeiDetails(order, yunFeiDetailsArray);

                JDJSONArray deliveryDetailArray = lastOderInfoJson.optJSONArray("deliveryDetail");
                parseDeliveryServiceDetails(order, deliveryDetailArray);

                /*ArrayList<DeliverySku> deliverySkuList*/
                JDJSONArray deliverySkuListArray = lastOderInfoJson.optJSONArray("deliverySkuList");
                // The delivery SKU list is replaced only when the array is present.
                if (null != deliverySkuListArray) {
                    order.setDeliverySkuList((ArrayList<DeliverySku>) JDJSONArray.parseArray(deliverySkuListArray.toString(), DeliverySku.class));
                }

                /*String yunfeiWarnMsg*/
                order.setYunfeiWarnMsg(lastOderInfoJson.optString("yunfeiWarnMsg"));

                /*String yunfeiWarnUrl*/
                order.setYunfeiWarnUrl(lastOderInfoJson.optString("yunfeiWarnUrl"));

                /*ArrayList<ShuiFeiDetail> shuiFeiDetails*/
                JDJSONArray shuiFeiDetailsArray = lastOderInfoJson.optJSONArray("taxDetail");
                // The tax array is read from the taxDetail key; when it is absent,
                // parseShuiFeiDetails does nothing and the earlier tax details stay.
                parseShuiFeiDetails(order, shuiFeiDetailsArray);

                /*String taxMatchChar*/
                order.setTaxMatchChar(jdJsonobj.optString("taxMatchChar"));

                /*String remoteFeeChar*/
                order.setRemoteFeeChar(jdJsonobj.optString("remoteFeeChar"));

                /*String taxWarnMsg*/
                order.setTaxWarnMsg(lastOderInfoJson.optString("taxWarnMsg"));

                /*String taxWarnUrl*/
                order.setTaxWarnUrl(lastOderInfoJson.optString("taxWarnUrl"));

                /*boolean isCodInform*/
                order.setIsCodInform(lastOderInfoJson.optBoolean("IsCodInform"));

                /*int orderBulk*/
                order.setOrderBulk(lastOderInfoJson.optInt("OrderBulk"));

                /*boolean hasTang9*/
                order.setHasTang9(lastOderInfoJson.optBoolean("HasTang9"));

                /*int payWayId*/
                order.setPayWayId(lastOderInfoJson.optInt("PayWayId"));

                /*String promiseTimeRange*/
                order.setPromiseTimeRange(lastOderInfoJson.optString("PromiseTimeRange"));

                // These keys are read with an upper-case first letter, as the reply spells them.
                // Lookups are case-sensitive, so PaymentWay and paymentWay would be different
                // keys.
                order.setPaymentWay(lastOderInfoJson.optInt("PaymentWay"));
                order.setPaymentWayName(lastOderInfoJson.optString("PaymentWayName"));
                order.setPostCustomerId(lastOderInfoJson.optString("PostCustomerId"));
                order.setPostPayee(lastOderInfoJson.optString("PostPayee"));

                /* String show311Text */
                order.setShow311Text(lastOderInfoJson.optString("show311Text"));
                /* String show411Text */
                order.setShow411Text(lastOderInfoJson.optString("show411Text"));

                /* JSONObject param */
                JDJSONObject paramObject = lastOderInfoJson
                        .optJSONObject("param");
                // param is stored as text; toOrderStr case 8 parses it back into a JSONObject
                // under the param key. An absent key keeps the earlier text.
                if (null != paramObject) {
                    order.setParam(paramObject.toString());
                }
                /* NewCurrentOrderSecurityPasswordBlock */
                JDJSONObject newCurrentOrderSecurityPasswordBlockObject = jdJsonobj
                        .optJSONObject("securityPasswordBlock");
                // securityPasswordBlock is read from the top-level object although this code sits
                // in the lastOderInfo branch. It is only replaced when present.
                if (newCurrentOrderSecurityPasswordBlockObject != null) {
                    order.setNewCurrentOrderSecurityPasswordBlock(JDJSONObject
                            .parseObject(
                                    newCurrentOrderSecurityPasswordBlockObject
                                            .toString(),
                                    NewCurrentOrderSecurityPasswordBlock.class));
                }

                /* ArrayList<NewCurrentOrderPayWaysItem> payWaysItemList */
                order.setPayWaysItemList(NewCurrentOrderPayWaysItem
                        .toList(lastOderInfoJson));
                order.setForbidBalance(lastOderInfoJson.optBoolean("forbidBalance"));//设置使用余额预算是否可用
                order.setForbidCoupon(lastOderInfoJson.optBoolean("forbidCoupon"));//设置使用优惠券预算是否可用
                order.setForbidGiftCard(lastOderInfoJson.optBoolean("forbidGiftCard"));//设置是否禁用礼品卡
                order.setForbidJdBean(lastOderInfoJson.optBoolean("forbidJdBean"));//设置使用京豆预算是否可用
                order.setForbidRedPacket(lastOderInfoJson.optBoolean("forbidRedPacket"));//设置使用红包预算是否可用
                order.forbidConsignmentGift = lastOderInfoJson.optBoolean("forbidConsignmentGift");//设置寄送赠品是否可用
                order.forbidService = lastOderInfoJson.optBoolean("forbidService");//设置服务是否可用

                // Presale and international flags are read here; getIsPresale later decides
                // whether toOrderStr cases 8 and 9 send notifyMobile and presaleStepPay.
                order.setIsPresale(lastOderInfoJson.optBoolean("isPresale"));
                order.setIsInternationalAndPresale(lastOderInfoJson.optBoolean("isInternationalAndPresale"));
                order.setIsInternational(lastOderInfoJson.optBoolean("isInternational"));
                order.setIsAreaWrong(lastOderInfoJson.optBoolean("isAreaWrong"));
                order.setAreaWrongMsg(lastOderInfoJson.optString("areaWrongMsg"));
                order.setAreaExplainMsg(lastOderInfoJson.optString("areaExplainMsg"));
                order.setAreaExplainUrl(lastOderInfoJson.optString("areaExplainUrl"));
                // Presell payment rows come from the paymentInfo array inside lastOderInfo; see
                // parsePresellPaymentList.
                parsePresellPaymentList(order, lastOderInfoJson);
                order.setPayStepType(lastOderInfoJson.optString("payStepType"));
                order.setPaymentInfoDecription(lastOderInfoJson.optString("paymentInfoDecription"));
                order.setLastPriceTip(lastOderInfoJson.optString("lastPriceTip"));
                order.setEarnestDescription(lastOderInfoJson.optString("earnestDescription"));
                order.setIsLimitBuyVender(lastOderInfoJson.optBoolean("isLimitBuyVender"));
                order.setIsIdCardVerifyRequired(lastOderInfoJson.optBoolean("isIdCardVerifyRequired"));
                order.setFactPaymentName(lastOderInfoJson.optString("factPaymentName"));
                order.setInternationalMessage(lastOderInfoJson.optString("internationalMessage"));

                // userInfo is only replaced when present.
                JDJSONObject userInfoJson = lastOderInfoJson.optJSONObject("userInfo");
                if (userInfoJson != null) {
                    UserInfoJDBeanEntity userInfoJDBeanEntity = JDJSONObject.parseObject(userInfoJson.toString(), UserInfoJDBeanEntity.class);
                    order.setUserInfo(userInfoJDBeanEntity);
                }

				/*String submitTransferJson*/
                JDJSONObject submitTransferJsonObj = lastOderInfoJson.optJSONObject("submitTransferJson");
                if (submitTransferJsonObj != null) {
                    order.submitTransferJson = submitTransferJsonObj.toString();
                }
                // The previous map is emptied in place before a new one is assigned, so any other
                // holder of the old reference also sees it empty. The new map is read from the
                // top-level entryMsgMaps key and is an empty map, not null, when that key is
                // absent.
                if (order.entryMsgMaps != null && !order.entryMsgMaps.isEmpty()) {
                    order.entryMsgMaps.clear();
                }
                JDJSONObject jsonObject = jdJsonobj.optJSONObject("entryMsgMaps");
                String json = jsonObject == null ? null : jsonObject.toString();
                order.entryMsgMaps = parseEntryMsgMaps(json);

                /*YunFeiCoudan*/
                JDJSONObject yunfeiCoudanObject = lastOderInfoJson
                        .optJSONObject("yunfeiCoudan");
                // A missing yunfeiCoudan clears the field. A parse failure only prints in debug
                // builds and leaves the value from the previous parse.
                if (yunfeiCoudanObject == null) {
                    order.setYunfeiCoudan(null);
                } else {
                    try {
                        order.setYunfeiCoudan(JDJSONObject.parseObject(
                                yunfeiCoudanObject.toString(),
                                YunFeiCoudan.class));
                    } catch (Exception e) {
                        if (Log.D) {
                            e.printStackTrace();
                        }
                    }

                }

                /* commodityPlus */
                JDJSONObject commodityPlusObject = lastOderInfoJson.optJSONObject("commodityPlus");
                // commodityPlus and yunfeiPlus share parseYunfeiPlus and so share the YunfeiPlus
                // type. Each becomes null when its key is absent or parsing fails.
                order.commodityPlus = parseYunfeiPlus(commodityPlusObject);

                //Plus价订单标记
                order.isShowPlusPrice = lastOderInfoJson.optBoolean("isShowPlusPrice");

                order.locOrderType = lastOderInfoJson.optString("locOrderType");
                //PLus运费信息
                JDJSONObject yunfeiPlusObject = lastOderInfoJson.optJSONObject("yunfeiPlus");
                order.yunfeiPlus = parseYunfeiPlus(yunfeiPlusObject);

                // pointData is replaced only when present.
                JDJSONObject pointDataObject = lastOderInfoJson.optJSONObject("pointData");
                if (null != pointDataObject) {
                    order.pointData = JDJSONObject.parseObject(pointDataObject.toString(), PointData.class);
                }

                /*int mainSkuNum*/
                order.mainSkuNum = lastOderInfoJson.optInt("mainSkuNum");

                /*int minBuy*/
                order.minBuy = lastOderInfoJson.optInt("minBuy");

                /*int maxBuy*/
                order.maxBuy = lastOderInfoJson.optInt("maxBuy");

                // The two buy-limit messages pair with minBuy and maxBuy read just above.
                order.moreThanMaxBuyMsg = lastOderInfoJson.optString("moreThanMaxBuyMsg"); //超过最大购买量的提示
                order.lessThanMinBuyMsg = lastOderInfoJson.getString("lessThanMinBuyMsg");//不足起购量的提示


                // Unlike yunfeiCoudan, the ID card map, phone map and buy license are set to null
                // both when their key is absent and when parsing throws.
                JDJSONObject submitOrderIdCardMapObject = lastOderInfoJson
                        .optJSONObject("submitOrderIdCardMap");
                if (null == submitOrderIdCardMapObject) {
                    order.submitOrderIdCardMap = null;
                } else {
                    try {
                        order.submitOrderIdCardMap = JDJSON.parseObject(
                                submitOrderIdCardMapObject.toString(),
                                SubmitOrderIdCardMap.class);
                    } catch (Exception e) {
                        order.submitOrderIdCardMap = null;
                        if (Log.D) {
                            e.printStackTrace();
                        }
                    }
                }

                JDJSONObject submitOrderPhoneMapObject = lastOderInfoJson
                        .optJSONObject("submitOrderPhoneMap");
                if (null == submitOrderPhoneMapObject) {
                    order.submitOrderPhoneMap = null;
                } else {
                    try {
                        order.submitOrderPhoneMap = JDJSON.parseObject(
                                submitOrderPhoneMapObject.toString(),
                                SubmitOrderPhoneMap.class);
                    } catch (Exception e) {
                        order.submitOrderPhoneMap = null;
                        if (Log.D) {
                            e.printStackTrace();
                        }
                    }
                }

                /*
				 * identityCardWithStar
				 */
                order.identityCardWithStar = lastOderInfoJson
                        .getString("identityCardWithStar");

                JDJSONObject buyLicenseObject = lastOderInfoJson
                        .optJSONObject("buyLicense");
                if (null == buyLicenseObject) {
                    order.buyLicense = null;
                } else {
                    try {
                        order.buyLicense = JDJSON.parseObject(
                                buyLicenseObject.toString(),
                                BuyLicense.class);
                    } catch (Exception e) {
                        order.buyLicense = null;
                        if (Log.D) {
                            e.printStackTrace();
                        }
                    }
                }

                // dreamBuy is a plain flag, reset to false when absent.
                order.dreamBuy = lastOderInfoJson
                        .optBoolean("dreamBuy");

                // dreamBuyLicense reuses the BuyLicense type and is only replaced when present. It
                // has no handler of its own, so a parse exception leaves parseOrder.
                JDJSONObject dreamBuyLicenseObject = lastOderInfoJson
                        .optJSONObject("dreamBuyLicense");
                if (null != dreamBuyLicenseObject) {
                    order.dreamBuyLicense = JDJSON.parseObject(
                            dreamBuyLicenseObject.toString(),
                            BuyLicense.class);
                }

                /*
				 * invoiceOverSeaMsg
				 */
                order.invoiceOverSeaMsg = lastOderInfoJson
                        .optString("invoiceOverSeaMsg");

				/*pickAddressSkus*/
                JDJSONArray pickAddressSkusJson = lastOderInfoJson.optJSONArray("pickAddressSkus");
                // pickAddressSkus is kept as the raw JSON array text; an absent key keeps the
                // earlier text.
                if (pickAddressSkusJson != null) {
                    order.pickAddressSkus = pickAddressSkusJson.toString();
                }

                // isRecommendPick is sent back by toOrderStr case 1 when the address is a pick
                // address.
                order.isRecommendPick = lastOderInfoJson.optBoolean("isRecommendPick");

                // A missing seckillPromotion clears it; a parse failure keeps the earlier value.
                JDJSONObject seckillPromotionObject = lastOderInfoJson
                        .optJSONObject("seckillPromotion");
                if (null == seckillPromotionObject) {
                    order.setSeckillPromotion(null);
                } else {
                    try {
                        order.setSeckillPromotion(JDJSONObject
                                .parseObject(
                                        seckillPromotionObject.toString(),
                                        SeckillPromotion.class));
                    } catch (Exception e) {
                        if (Log.D) {
                            e.printStackTrace();
                        }
                    }
                }

                order.isAllSupportPick = lastOderInfoJson.optBoolean("isAllSupportPick");
                order.isSupportCartAdd = lastOderInfoJson.optBoolean("isSupportCartAdd");
                order.isNewUser = lastOderInfoJson.optBoolean("isNewUser");
                order.o2oForLocPoint = lastOderInfoJson.optString("o2oForLocPoint");
                order.isCanAddItemSplit = lastOderInfoJson.optBoolean("isCanAddItemSplit");
                order.isCouponsSplit = lastOderInfoJson.optBoolean("isCouponsSplit");

                // firstBuyMap becomes null when absent and keeps its earlier value when parsing
                // throws.
                JDJSONObject firstBuyMapJson = lastOderInfoJson.optJSONObject("firstBuyMap");
                if (null == firstBuyMapJson) {
                    order.firstBuyMap = null;
                } else {
                    try {
                        order.firstBuyMap = JDJSONObject.parseObject(firstBuyMapJson.toString(), FirstBuyMap.class);
                    } catch (Exception e) {
                        if (Log.D) {
                            e.printStackTrace();
                        }
                    }
                }

                order.isSupportPayshipment = lastOderInfoJson.optBoolean("isSupportPayshipment");
                order.selfVenderIdString = lastOderInfoJson.optString("selfVenderIdString");
                order.selfVenderIdNum = lastOderInfoJson.optString("selfVenderIdNum");
                order.popVenderIdNum = lastOderInfoJson.optString("popVenderIdNum");

                order.depositFirstMsg = lastOderInfoJson.optString("depositFirstMsg");

                // This is the vendor id order that buildVenderDataList follows. When the key is
                // absent, the list from an earlier parse is kept.
                JDJSONArray sortVenderIdsArray = lastOderInfoJson.optJSONArray("sortVenderIds");
                if (null != sortVenderIdsArray) {
                    order.sortVenderIds = JDJSON.parseArray(sortVenderIdsArray.toString(), String.class);
                }

                // payment is read by toOrderStr's pick-address branch and by the payment and
                // shipment builders. It is only replaced when present.
                JDJSONObject paymentJSON = lastOderInfoJson.optJSONObject("payment");
                if (paymentJSON != null) {
                    order.payment = JDJSON.parseObject(paymentJSON.toString(), VenderPayment.class);
                }

                // Parsed before venderSkuList because each vendor's 7-day tip is looked up in this
                // map below. An absent key gives an empty map with room for ten entries.
                JDJSONObject venderErrMapJSObj = lastOderInfoJson.optJSONObject("venderUnSupport7DaysReplaceTips");
                String venderErrMapJS = venderErrMapJSObj == null ? null : venderErrMapJSObj.toString();
                order.venderUnSupport7DaysReplaceTips = TextUtils.isEmpty(venderErrMapJS) ? new HashMap<String, String>(10) : JDJSON.parseObject(venderErrMapJS, new StringMapTypeRef().getType());
                /* ArrayList<VenderSKUVO> venderSkuList */
                JDJSONObject venderSkuListObj = lastOderInfoJson.optJSONObject("venderSkuList");
                // When venderSkuList is absent, the map from an earlier parse is kept. When it is
                // present but has no entries, a new empty map replaces it. Entries whose value is
                // not a JSON object are skipped.
                if (null != venderSkuListObj) {
                    Set<Entry<String, Object>> jsonObjSet = venderSkuListObj.entrySet();
                    if (jsonObjSet != null && jsonObjSet.size() > 0) {
                        order.venderSkuList = new HashMap<String, VenderSKUVO>(jsonObjSet.size());
                        for (Entry<String, Object> entry : jsonObjSet) {
                            if (entry != null && entry.getValue() instanceof JDJSONObject) {
                                VenderSKUVO vo = JDJSON.parseObject(((JDJSONObject) entry.getValue()).toString(), VenderSKUVO.class);
                                // Both commodity floor data sets are computed from the freshly
                                // parsed VO here, at parse time.
                                vo.venderCommodityFloorData = CommodityCounter.getCommodityFloorData(vo);
                                vo.venderMoreCommodityFloorData = CommodityCounter.getMoreCommodityFloorData(vo);
                                String venderId = entry.getKey();
                                // Every vendor gets a service floor object carrying its vendor id.
                                // The service and request fields below are filled only for a
                                // vendor with exactly one product holding exactly one commodity.
                                // For example, a vendor with two products, or one product with
                                // three commodities, keeps just venderId and the defaults.
                                JDVenderCommodityServiceFloorData floorData = new JDVenderCommodityServiceFloorData();
                                if (order != null) {
                                    floorData.venderId = venderId;
                                    if (vo != null && vo.productList != null && vo.productList.size() == 1) {
                                        VenderProductVO productVO = vo.productList.get(0);
                                        if (productVO != null && productVO.venderCommodityList != null && productVO.venderCommodityList.size() == 1) {
                                            VenderCommodity commodity = productVO.venderCommodityList.get(0);
                                            if (commodity != null) {
                                                floorData.extMap = commodity.extMap;
                                                JDVenderCommodityService commodityEntity = commodity.service;
                                                // A commodity with a service object is shown with
                                                // its selection, message, service list and point
                                                // data. Without one, isShown is false, but the
                                                // category, region, SKU, promo and price fields
                                                // below are still filled.
                                                if (commodityEntity != null) {
                                                    floorData.isSelected = commodityEntity.isSelected;
                                                    floorData.message = commodityEntity.message;
                                                    floorData.serviceList = commodityEntity.serviceList;
                                                    floorData.pointData = commodityEntity.pointData;
                                                    floorData.isShown = true;
                                                } else {
                                                    // 初始化服务为未显示
                                                    floorData.isShown = false;
                                                }

                                                // 初始化请求服务所需的一些字段
                                                floorData.firstCategoryId = commodity.firstCategoryId;
                                                floorData.secondCategoryId = commodity.secondCategoryId;
                                                floorData.thirdCategoryId = commodity.thirdCategoryId;

                                                // Region ids come from the address parsed earlier in
                                                // this method, so address parsing must stay ahead of
                                                // this loop. Without an address they stay unset.
                                                NewCurrentOrderAddress address = order.getNewCurrentOrderAddress();
                                                if (address != null) {
                                                    floorData.idProvince = address.getIdProvince();
                                                    floorData.idCity = address.getIdCity();
                                                    floorData.idArea = address.getIdArea();
                                                    floorData.idTown = address.getIdTown();
                                                }

                                                floorData.skuId = commodity.id;
                                                floorData.type = productVO.type;
                                                floorData.promoId = commodity.promoId;
                                                floorData.price = commodity.price;
                                            }
                                        }
                                    }
                                }

                                vo.serviceFloorData = floorData;
                                // 7天无理由退货 tips
                                String key = entry.getKey();
                                Map<String, String> map = order.venderUnSupport7DaysReplaceTips;

                                // An empty or null tips map gives an empty string, while a
                                // non-empty map that lacks this vendor gives null. For example,
                                // with tips {"1":"x"}, vendor 1 gets "x" and vendor 2 gets null.
                                vo.venderUnsupport7Day = (null == map || map.isEmpty()) ? "" : map.get(key);
                                order.venderSkuList.put(entry.getKey(), vo);
                            }
                        }
                    } else {
                        order.venderSkuList = new HashMap<>(10);
                    }

                }

                // Once vendors are parsed, a non-null commodity list is rebuilt from
                // venderSkuList, overwriting the raw commodities parsed above. This step must
                // follow the vendor loop.
                if (order.getOrderCommodityArrayList() != null) {
                    order.setOrderCommodityArrayList(CommodityCounter.extractOrderCommodities(order.venderSkuList));
                }


                /* ArrayList<VenderShipmentVO> venderShipmentList */
                JDJSONObject venderShipmentListObj = lastOderInfoJson.optJSONObject("venderShipmentList");
                // Shipments keep the previous map when the key is absent and get an empty map when
                // the object has no entries. Non-object values are skipped.
                if (null != venderShipmentListObj) {
                    Set<Entry<String, Object>> jsonObjSet = venderShipmentListObj.entrySet();
                    if (jsonObjSet != null && jsonObjSet.size() > 0) {
                        order.venderShipmentList = new HashMap<String, VenderShipmentVO>(jsonObjSet.size());
                        for (Entry<String, Object> entry : jsonObjSet) {
                            if (entry != null && entry.getValue() instanceof JDJSONObject) {
                                VenderShipmentVO vo = JDJSON.parseObject(((JDJSONObject) entry.getValue()).toString(), VenderShipmentVO.class);
                                order.venderShipmentList.put(entry.getKey(), vo);
                            }
                        }
                    } else {
                        order.venderShipmentList = new HashMap<>(10);
                    }
                }

                /* ArrayList<VenderPackagingInfo> venderPackagingList */
                JDJSONObject venderPackageListObj = lastOderInfoJson.optJSONObject("venderPackagingList");
                // Packaging differs from shipments: an absent key resets it to an empty map, so
                // packaging from an earlier parse does not carry over.
                if (null != venderPackageListObj) {
                    Set<Entry<String, Object>> jsonObjSet = venderPackageListObj.entrySet();
                    if (jsonObjSet != null && jsonObjSet.size() > 0) {
                        order.venderPackagingList = new HashMap<String, VenderPackagingInfo>(jsonObjSet.size());
                        for (Entry<String, Object> entry : jsonObjSet) {
                            if (entry != null && entry.getValue() instanceof JDJSONObject) {
                                VenderPackagingInfo vo = JDJSON.parseObject(((JDJSONObject) entry.getValue()).toString(), VenderPackagingInfo.class);
                                order.venderPackagingList.put(entry.getKey(), vo);
                            }
                        }
                    } else {
                        order.venderPackagingList = new HashMap<String, VenderPackagingInfo>(10);
                    }
                } else {
                    order.venderPackagingList = new HashMap<String, VenderPackagingInfo>(10);
                }

                /* ArrayList<VenderFreightRisk> venderFreightRiskInfos */
                JDJSONObject venderFreightRiskListObj = lastOderInfoJson.optJSONObject("venderFreightRiskInfos");
                // Freight risk differs again: an absent key clears the existing map in place
                // rather than replacing it, so a null map stays null.
                if (null != venderFreightRiskListObj) {
                    Set<Entry<String, Object>> jsonObjSet = venderFreightRiskListObj.entrySet();
                    if (jsonObjSet != null && jsonObjSet.size() > 0) {
                        order.venderFreightRiskInfos = new HashMap<String, VenderFreightRisk>(jsonObjSet.size());
                        for (Entry<String, Object> entry : jsonObjSet) {
                            if (entry != null && entry.getValue() instanceof JDJSONObject) {
                                VenderFreightRisk vo = JDJSON.parseObject(((JDJSONObject) entry.getValue()).toString(), VenderFreightRisk.class);
                                order.venderFreightRiskInfos.put(entry.getKey(), vo);
                            }
                        }
                    } else {
                        order.venderFreightRiskInfos = new HashMap<String, VenderFreightRisk>(10);
                    }
                } else {
                    if (order.venderFreightRiskInfos != null) {
                        order.venderFreightRiskInfos.clear();
                    }
                }

                /* ArrayList<VenderEntryMsgMap> venderEntryMsgMaps */
                JDJSONObject venderEntryMsgMapsObj = lastOderInfoJson.optJSONObject("venderEntryMsgMaps");
                // Vendor entry maps are always replaced by the helper's result, which is an empty
                // map when the key is absent.
                order.venderEntryMsgMaps = parseVenderEntryMsgMaps(venderEntryMsgMapsObj);

                JDJSONObject venderAtmosphereListObj = lastOderInfoJson.optJSONObject("venderAtmosphereList");
                if (venderAtmosphereListObj != null) {
                    // Atmosphere and immediate-buy gift maps are typed through TypeReference
                    // subclasses so each value is bound to its class. Both are only replaced when
                    // present.
                    order.venderAtmosphereList = JDJSON.parseObject(venderAtmosphereListObj.toJSONString(), new AtmosphereTypeRef(), new Feature[0]);
                }

                JDJSONObject venderImmBuyGiftMsgListObj = lastOderInfoJson.optJSONObject("immBuyGiftMsgList");
                if (venderImmBuyGiftMsgListObj != null) {
                    order.venderImmBuyGiftMsgList = JDJSON.parseObject(venderImmBuyGiftMsgListObj.toJSONString(), new ImmBuyGiftMsgMapTypeRef(), new Feature[0]);
                }

                // venderRemark: whether each vendor asks for a remark, by vendor id.
                JDJSONObject venderRemarkObj = lastOderInfoJson.optJSONObject("venderRemark");
                // A value counts as true only when it is the Boolean true; a string "true", a
                // number or null becomes false. For {"1": true, "2": "true"}, vendor 1 needs a
                // remark and vendor 2 does not, while venderRemarkCount is 2 because it counts
                // every key. When the key is absent, both fields keep their earlier values.
                if (venderRemarkObj != null) {
                    order.venderRemark = new HashMap<String, Boolean>();
                    for (Entry<String, Object> entry : venderRemarkObj.entrySet()) {
                        order.venderRemark.put(entry.getKey(), Boolean.TRUE.equals(entry.getValue()));
                    }
                    order.venderRemarkCount = order.venderRemark.size();
                }
                // This must run after sortVenderIds and every vendor map above are parsed, because
                // it joins them by vendor id.
                order.venderDataList = buildVenderDataList(order);
                // The presale refund, deposit and immediate-buy fields are scalar reads and reset
                // to defaults when absent.
                order.presaleCanRefund = lastOderInfoJson.optInt("presaleCanRefund");
                order.agreePayDeposit = lastOderInfoJson.optString("agreePayDeposit");
                order.presaleCanRefundMsg = lastOderInfoJson.optString("presaleCanRefundMsg");
                order.internationalAndPresalePointType = lastOderInfoJson.optInt("internationalAndPresalePointType");
                order.isSupportImmediatelyBuySubCart = lastOderInfoJson.optBoolean("isSupportImmediatelyBuySubCart");
                order.immediatelyBuy = lastOderInfoJson.optBoolean("immediatelyBuy");
            } else {
                // Without lastOderInfo, every field in that block keeps its earlier value; only
                // this flag changes.
                order.isEmptyLastOderInfo = true;
            }

            // From here on, all keys are read from the top-level object, whether or not
            // lastOderInfo was present.
            order.setChangeAreaMessage(jdJsonobj.optString("changeAreaMessage"));
            order.setDiscountAmount(jdJsonobj.optDouble("discountAmount"));
            order.setBottomAddr(jdJsonobj.optString("bottomAddr"));
            order.setOtherMessage(jdJsonobj.optString("message"));
            order.setPayOnlineMessage(jdJsonobj.optString("onlineMessage"));

            // The freight char-key map arrives as JSON text inside a string value. A parse result
            // that is null or not a HashMap is swapped for an empty map, so the setter receives a
            // map rather than null.
            HashMap<String, Object> exMap = null;
            String yunFeeCharKeyObject = jdJsonobj.optString("yunFeeCharKeyObject");
            if (!TextUtils.isEmpty(yunFeeCharKeyObject)) {
                Object tempObj = JDJSON.parseObject(yunFeeCharKeyObject, new CharKeyObjectMapTypeRef().getType());
                exMap = (tempObj == null || !(tempObj instanceof HashMap)) ? new HashMap<String, Object>(5) : (HashMap<String, Object>) tempObj;
            } else {
                exMap = new HashMap<String, Object>(5);
            }

            order.setYunFeeCharKeyObject(exMap);

            /*运费信息提示*/
            order.yunfeeListMessage = jdJsonobj.optString("yunfeeListMessage");

            /* ArrayList<NewCurrentOrderPriceItem> priceItemList */
            order.setPriceItemList(NewCurrentOrderPriceItem.toList(jdJsonobj));

            // The receivable price is read from the receivableMoney key, not receivablePrice.
            order.setReceivableLable(jdJsonobj.optString("receivableLable"));
            order.setReceivablePrice(jdJsonobj.optString("receivableMoney"));

            /* String backMessage */
            order.setBackMessage(jdJsonobj.optString("backMessage"));

            order.setJudgeAddress(jdJsonobj.optString("judgeAddress"));
            order.setAddressMessage1(jdJsonobj.optString("addressMessage1"));
            order.setAddressMessage2(jdJsonobj.optString("addressMessage2"));

            /* OrderErrorTips */
            JDJSONObject errorTipsObject = jdJsonobj.optJSONObject("errorTips");
            // Pay-ship and coupon error tips are each built only when their sub-object exists. A
            // missing one leaves the earlier tips on the order.
            if (null != errorTipsObject) {
                JDJSONObject payShipJson = errorTipsObject.optJSONObject("payShip");
                JDJSONObject counponJson = errorTipsObject.optJSONObject("coupons");

                if (null != payShipJson) {
                    OrderErrorTips errorTips = new OrderErrorTips();
                    errorTips.markStr = payShipJson.optString("markStr");
                    errorTips.markStrColor = payShipJson
                            .optString("markStrColor");
                    errorTips.backColor = payShipJson.optString("backColor");
                    order.setPayshipOrderErrorTips(errorTips);
                }

                if (null != counponJson) {
                    OrderErrorTips errorTips = new OrderErrorTips();
                    errorTips.markStr = counponJson.optString("markStr");
                    errorTips.markStrColor = counponJson
                            .optString("markStrColor");
                    errorTips.backColor = counponJson.optString("backColor");
                    order.setCounponOrderErrorTips(errorTips);
                }

            }

            order.setPromiseUseFreeFright(jdJsonobj.optString("promiseUseFreeFright"));

            order.setIsNewJDBeanRule(jdJsonobj.optInt("isNewJDBeanRule"));

            order.setAddressChangeMessage(jdJsonobj.optString("addressChangeMessage"));
            order.setExceptionMsg(jdJsonobj.optString("exceptionMsg"));
            order.setExceptionButton(jdJsonobj.optString("exceptionButton"));

            // notifyInfos and elementNameMap are reset to null when absent, unlike most object
            // fields here.
            JDJSONObject notifyObject = jdJsonobj.optJSONObject("notifyInfos");
            if (null != notifyObject) {
                order.notifyInfos = JDJSON.parseObject(notifyObject.toString(), NotifyInfos.class);
            } else {
                order.notifyInfos = null;
            }

            // 订单页名称命名和文言
            JDJSONObject nameMapObject = jdJsonobj.optJSONObject("elementNameMap");
            if (null != nameMapObject) {
                order.elementNameMap = JDJSON.parseObject(nameMapObject.toString(), ElementNameMap.class);
            } else {
                order.elementNameMap = null;
            }

            // 底部按钮文末文案
            order.bottomNotify = jdJsonobj.optString("bottomNotify");

            // 各个楼层样式信息
            JDJSONObject floorStyleMapObj = jdJsonobj.optJSONObject("floorStyle");
            // floorStyle becomes an empty map, not null, when the key is absent.
            String floorStyleMap = floorStyleMapObj == null ? null : floorStyleMapObj.toString();
            order.floorStyle = TextUtils.isEmpty(floorStyleMap) ? new HashMap<String, FloorObject>(3) : JDJSON.parseObject(floorStyleMap, new FloorObjectMapTypeRef().getType());

            /*boolean isRelySubmitNoStock*/
            order.setIsRelySubmitNoStock(jdJsonobj
                    .optString("IsRelySubmitNoStock"));
            // submitModeSwitch and the address button switch are kept as strings, as received.
            order.setSubmitModeSwitch(jdJsonobj.optString("submitModeSwitch"));

            //是否显示增加地址按钮
            order.setAddAddressSwitch(jdJsonobj.optString("addAddressSwitch"));

            // Total and product price both take the value of the first price item whose label
            // equals the app's localized product-price string, so the match follows the app's
            // current language. With no match, both keep their earlier values.
            ArrayList<NewCurrentOrderPriceItem> priceItemList = order.getPriceItemList();
            if (priceItemList != null && priceItemList.size() > 0) {
                for (final NewCurrentOrderPriceItem entity : priceItemList) {
                    if (TextUtils.equals(entity.label, JdSdk.getInstance().getApplication().getString(R.string.settlement_product_price))) {
                        order.setTotalPrice(entity.value);
                        order.setProductPrice(entity.value);
                        break;
                    }
                }
            }

            // The real-name message, URL, tip and limit are only set when jdBeanRealNameUrlMap is
            // present.
            JDJSONObject jdBeanRealNameUrlMapObject = jdJsonobj.optJSONObject("jdBeanRealNameUrlMap");
            if (null != jdBeanRealNameUrlMapObject) {
                order.setJdBeanRealNameMessage(jdBeanRealNameUrlMapObject.optString("jdBeanRealNameMessage"));
                order.setJdBeanRealNameUrl(jdBeanRealNameUrlMapObject.optString("url"));
                order.tip = jdBeanRealNameUrlMapObject.optString("tip");
                order.jdBeanLimit = jdBeanRealNameUrlMapObject.optInt("jdBeanLimit");
            }

            order.setMiaoSha(jdJsonobj.optBoolean("miaoSha"));
            // Reads four booleans from the NeedPwdVirtual object. The CounponType and LiPinKaType
            // lists arrive as JSON array text inside string values and are parsed into string
            // lists. Each list is left as it was when its string is empty.
            JDJSONObject needPwdVirtualObject = jdJsonobj.optJSONObject("NeedPwdVirtual");
            if (null != needPwdVirtualObject) {
                order.setBalance(needPwdVirtualObject.optBoolean("Balance"));
                order.setJdBean(needPwdVirtualObject.optBoolean("JdBean"));
                order.setJdCard(needPwdVirtualObject.optBoolean("JdCard"));
                order.setECard(needPwdVirtualObject.optBoolean("ECard"));

                String CounponTypeArrayJson = needPwdVirtualObject.optString("CounponType");
                if (!TextUtils.isEmpty(CounponTypeArrayJson)) {
                    order.setCounponType((ArrayList<String>) JDJSONArray.parseArray(CounponTypeArrayJson, String.class));
                }

                String LiPinKaTypeArrayJson = needPwdVirtualObject.optString("LiPinKaType");
                if (!TextUtils.isEmpty(LiPinKaTypeArrayJson)) {
                    order.setLiPinKaType((ArrayList<String>) JDJSONArray.parseArray(LiPinKaTypeArrayJson, String.class));
                }
            }
			/*DeliveryTimeTabTips*/
            JDJSONObject deliveryTimeTabTipsJson = jdJsonobj.optJSONObject("tabsMsgMap");
            // tabsMsgMap falls back to a new empty DeliveryTimeTabTips rather than null.
            if (null != deliveryTimeTabTipsJson) {
                order.tabsMsgMap = JDJSON.parseObject(deliveryTimeTabTipsJson.toString(), DeliveryTimeTabTips.class);
            } else {
                order.tabsMsgMap = new DeliveryTimeTabTips();
            }
            order.isUploadJW = jdJsonobj.optBoolean("isUploadJW");
            order.isCancelBackShowMsg = jdJsonobj.optInt("isCancelBackShowMsg");
            order.currentResultCode = jdJsonobj.optInt("currentResultCode");
            // refreshUrlList is only replaced when the array is present.
            JDJSONArray refreshUrlArrayJson = jdJsonobj.optJSONArray("refreshUrlList");
            if (null != refreshUrlArrayJson) {
                order.refreshUrlList = JDJSON.parseArray(refreshUrlArrayJson.toString(), String.class);
            }

            // bubbleMap becomes an empty map, not null, when the key is absent.
            JDJSONObject bubbleInfoMapObj = jdJsonobj.optJSONObject("bubbleMap");
            String bubbleInfoMap = bubbleInfoMapObj == null ? null : bubbleInfoMapObj.toString();
            order.bubbleMap = TextUtils.isEmpty(bubbleInfoMap) ? new HashMap<>(4) : JDJSON.parseObject(bubbleInfoMap, new BubbleInfoMapTypeRef().getType());

        }

        return order;
    }

    /**
     * Builds a three-level map: vendor id to VenderEntryMsgMap, whose category maps a branch key
     * to a title-to-text map. Values of the wrong kind are skipped at each level. For example,
     * {"10":{"a":{"t":"v","n":1}}} yields vendor 10 with branch a holding only t to v, since 1 is
     * not a string. Returns an empty map, not null, for null or empty input.
     */
    private static HashMap<String, VenderEntryMsgMap> parseVenderEntryMsgMaps(JDJSONObject jsonObject) {
        HashMap<String, VenderEntryMsgMap> venderEntryMsgMaps;
        if (jsonObject != null) {
            Set<Entry<String, Object>> venderEntryMsgMapsSet = jsonObject.entrySet();
            if (venderEntryMsgMapsSet != null && venderEntryMsgMapsSet.size() > 0) {
                venderEntryMsgMaps = new HashMap<>(venderEntryMsgMapsSet.size());
                for (Entry<String, Object> entry1 : venderEntryMsgMapsSet) {
                    // A vendor whose value is an object is added even when none of its branches
                    // are objects; it then has an empty category map.
                    if (entry1 != null && entry1.getValue() instanceof JDJSONObject) {
                        VenderEntryMsgMap vo = new VenderEntryMsgMap();
                        String venderid = entry1.getKey();
                        JDJSONObject category = (JDJSONObject) entry1.getValue();
                        vo.category = new HashMap<>(5);
                        Set<Entry<String, Object>> categorySet = category.entrySet();
                        for (Entry<String, Object> entry2 : categorySet) {
                            if (entry2 != null && entry2.getValue() instanceof JDJSONObject) {
                                String branch = entry2.getKey();
                                JDJSONObject branchObj = (JDJSONObject) entry2.getValue();
                                HashMap<String, String> branchMap = new HashMap<>(5);
                                Set<Entry<String, Object>> set = branchObj.entrySet();
                                for (Entry<String, Object> entry : set) {
                                    if (entry != null && entry.getValue() instanceof String) {
                                        String title = entry.getKey();
                                        String value = (String) entry.getValue();
                                        branchMap.put(title, value);
                                    }
                                }
                                vo.category.put(branch, branchMap);
                            }
                        }
                        venderEntryMsgMaps.put(venderid, vo);
                    }
                }
            } else {
                venderEntryMsgMaps = new HashMap<>(10);
            }
        } else {
            venderEntryMsgMaps = new HashMap<>(10);
        }
        return venderEntryMsgMaps;
    }

    /**
     * 解析yunfeiPlus信息
     */
    private static YunfeiPlus parseYunfeiPlus(JDJSONObject jsonObject) {
        // Returns null when the object is null, renders as empty text, or fails to parse. Failures
        // are only printed in debug builds.
        YunfeiPlus yunfeiPlusTemp = null;
        if (null != jsonObject && !TextUtils.isEmpty(jsonObject.toString())) {
            try {
                yunfeiPlusTemp = JDJSON.parseObject(jsonObject.toString(), YunfeiPlus.class);
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }

        return yunfeiPlusTemp;
    }

    /**
     * Rebuilds the tax detail list. Nothing happens when the array is null, so the previous
     * details stay. An existing list on the order is cleared and refilled in place, then set back
     * on the order.
     */
    private static void parseShuiFeiDetails(NewCurrentOrder order, JDJSONArray shuiFeiDetailsArray) {
        if (shuiFeiDetailsArray != null) {
            int shuiFeiDetailsDataLength = shuiFeiDetailsArray.size();
            ArrayList<ShuiFeiDetail> shuiFeiDetails = order.getShuiFeiDetails();
            if (shuiFeiDetails == null) {
                shuiFeiDetails = new ArrayList<ShuiFeiDetail>(
                        shuiFeiDetailsDataLength);
            } else {
                shuiFeiDetails.clear();
            }
            for (int i = 0; i < shuiFeiDetailsDataLength; i++) {
                JDJSONObject shuiFeiDetailObject = shuiFeiDetailsArray
                        .optJSONObject(i);
                // Non-object entries are skipped, and each detail takes the order's imageDomain.
                if (shuiFeiDetailObject != null) {
                    ShuiFeiDetail shuiFeiDetailTemp = new ShuiFeiDetail();
                    shuiFeiDetailTemp.imageDomain = order.getImageDomain();
                    shuiFeiDetailTemp.venderId = shuiFeiDetailObject
                            .optString("venderId");
                    shuiFeiDetailTemp.venderName = shuiFeiDetailObject
                            .optString("venderName");
                    shuiFeiDetailTemp.setTaxfei(shuiFeiDetailObject
                            .optString("taxfei"));
                    // The whole detail sits inside this try. An exception while reading its show
                    // SKUs, such as a non-object element failing the cast, drops that detail but
                    // keeps the others.
                    try {
                        JDJSONArray showSkuJsonArray = shuiFeiDetailObject
                                .getJSONArray("showSku");
                        if (showSkuJsonArray != null) {
                            List<ShuiFeiShowSku> shuiFeiShowSkus = new ArrayList<ShuiFeiShowSku>();
                            int showSkuJsonArrayLength = showSkuJsonArray.size();
                            for (int count = 0; count < showSkuJsonArrayLength; count++) {
                                JDJSONObject shuiFeiShowSkuObject = (JDJSONObject) showSkuJsonArray
                                        .get(count);
                                if (shuiFeiShowSkuObject != null) {
                                    ShuiFeiShowSku shuiFeiShowSkuTemp = new ShuiFeiShowSku();
                                    shuiFeiShowSkuTemp.skuId = shuiFeiShowSkuObject.getLong("skuId");
                                    shuiFeiShowSkuTemp.skuImgUrl = shuiFeiShowSkuObject.optString("skuImgUrl");
                                    shuiFeiShowSkuTemp.skuName = shuiFeiShowSkuObject.optString("skuName");
                                    shuiFeiShowSkuTemp.taxFee = shuiFeiShowSkuObject.optString("taxFee");
                                    // A mark that fails to parse only loses the mark; the SKU is
                                    // still added.
                                    try {
                                        shuiFeiShowSkuTemp.mark = JDJSON.parseObject(String.valueOf(shuiFeiShowSkuObject.optJSONObject("mark")), Mark.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    shuiFeiShowSkus.add(shuiFeiShowSkuTemp);
                                }
                            }
                            shuiFeiDetailTemp.setShowSku(shuiFeiShowSkus);
                        }
                        shuiFeiDetails.add(shuiFeiDetailTemp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            order.setShuiFeiDetails(shuiFeiDetails);
        }
    }

    /**
     * Unlike the tax parser, this one clears the order's existing freight list before checking the
     * array, so an absent array empties that list in place.
     */
    private static void parseYunFeiDetails(NewCurrentOrder order, JDJSONArray jsonArray) {

        ArrayList<YunFeiDetail> yunFeiDetails = order.getYunFeiDetails();
        if (yunFeiDetails == null) {
            yunFeiDetails = new ArrayList<YunFeiDetail>(10);
        } else {
            yunFeiDetails.clear();
        }

        if (jsonArray != null) {
            int yunfeiDetailsArrayLength = jsonArray.size();
            for (int i = 0; i < yunfeiDetailsArrayLength; i++) {
                JDJSONObject yunfeiDetailsObject = jsonArray
                        .optJSONObject(i);
                // Non-object entries are skipped, and each detail takes the order's imageDomain.
                if (yunfeiDetailsObject != null) {
                    YunFeiDetail yunFeiDetail = new YunFeiDetail();
                    yunFeiDetail.imageDomain = order.getImageDomain();
                    yunFeiDetail.venderId = yunfeiDetailsObject.optString("venderId");
                    yunFeiDetail.venderName = yunfeiDetailsObject
                            .optString("venderName");
                    yunFeiDetail.yunfei = yunfeiDetailsObject.optString("yunfei");
                    yunFeiDetail.yunfeiJSD = yunfeiDetailsObject.optString("yunfeiJSD");
                    yunFeiDetail.yunfeiJZD = yunfeiDetailsObject
                            .optString("yunfeiJZD");

                    yunFeiDetail.remoteYunfei = yunfeiDetailsObject.optString("remoteYunfei");
                    yunFeiDetail.remoteYunfeiExplainMsg = yunfeiDetailsObject.optString("remoteYunfeiExplainMsg");

                    JDJSONArray showSkuJsonArray = yunfeiDetailsObject.optJSONArray("showSku");
                    JDJSONArray freightJsonArray = yunfeiDetailsObject.optJSONArray("freightList");

                /*SelfTotalFreight*/
                    yunFeiDetail.selfTotalFreight = yunfeiDetailsObject.optDouble("selfTotalFreight");

                    // A freightDetail that fails to parse leaves that field unset, but the detail
                    // is still added.
                    try {
                        JDJSONObject freightDetailObject = yunfeiDetailsObject.optJSONObject("freightDetail");
                        if (freightDetailObject != null) {
                            yunFeiDetail.freightDetail = JDJSON.parseObject(freightDetailObject.toString(), FreightDetail.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Show SKUs and freights are bound by class from their arrays, and each is set
                    // only when its array is present.
                    if (showSkuJsonArray != null) {
                        List<YunFeiShowSku> showSku = JDJSON.parseArray(
                                showSkuJsonArray.toString(),
                                YunFeiShowSku.class);
                        yunFeiDetail.setShowSku(showSku);
                    }

                    if (freightJsonArray != null) {
                        List<YunFeiFreight> yunFeiFreights = JDJSON.parseArray(
                                freightJsonArray.toString(),
                                YunFeiFreight.class);
                        yunFeiDetail.setFreights(yunFeiFreights);
                    }

                    yunFeiDetails.add(yunFeiDetail);
                }

                // The list is set back on the order inside the loop, so a newly created list
                // reaches the order only when the array has at least one element.
                order.setYunFeiDetails(yunFeiDetails);
            }
        }
    }

    /**
     * Refills the order's delivery service list in place from the array; a null array leaves it as
     * it was. Non-object entries are skipped, and each detail takes the order's imageDomain.
     */
    private static void parseDeliveryServiceDetails(NewCurrentOrder order, JDJSONArray deliveryServiceArray) {
        if (deliveryServiceArray != null) {
            int servicesLength = deliveryServiceArray.size();
            ArrayList<DeliveryServiceDetail> deliveryServiceDetails = order.getDeliveryServiceDetails();
            if (deliveryServiceDetails == null) {
                deliveryServiceDetails = new ArrayList<>(servicesLength);
            } else {
                deliveryServiceDetails.clear();
            }
            for (int i = 0; i < servicesLength; i++) {
                JDJSONObject deliveryDetailObject = deliveryServiceArray.optJSONObject(i);
                if (deliveryDetailObject != null) {
                    DeliveryServiceDetail delivery = new DeliveryServiceDetail();
                    delivery.imageDomain = order.getImageDomain();
                    delivery.venderId = deliveryDetailObject.optString("venderId");
                    delivery.venderName = deliveryDetailObject.optString("venderName");
                    delivery.deliveryfeiStr = deliveryDetailObject.optString("deliveryfeiStr");
                    delivery.deliveryfei = deliveryDetailObject.optDouble("deliveryfei");
                    delivery.leaveDeliveryfei = deliveryDetailObject.optString("leaveDeliveryfei");
                    JDJSONArray showSkuArray = deliveryDetailObject.optJSONArray("showSku");
                    if (showSkuArray != null) {
                        List<BaseShowSku> showSku = JDJSON.parseArray(showSkuArray.toString(), BaseShowSku.class);
                        delivery.setShowSku(showSku);
                    }
                    deliveryServiceDetails.add(delivery);
                }
            }
        }
    }

    /**
     * 将json格式的字符串解析成EntryMsgMap对应的HashMap对象
     *
     * @param jsonStr json格式的字符串
     */
    public static HashMap<String, EntryMsgMap> parseEntryMsgMaps(String jsonStr) {
        // Null or empty text gives an empty map with room for three entries. Any other text is
        // parsed by the library into EntryMsgMap values through EntryMsgMapTypeRef.
        HashMap<String, EntryMsgMap> obj = TextUtils.isEmpty(jsonStr) ? new HashMap<String, EntryMsgMap>(3) : JDJSON.parseObject(jsonStr,
                new EntryMsgMapTypeRef().getType());
        return obj;
    }

    /**
     * Builds one PresellPaymentInfo per element of paymentInfo, passing each element exactly as
     * optJSONObject returns it, including for non-object elements. An absent array leaves the
     * earlier list.
     */
    private static void parsePresellPaymentList(final NewCurrentOrder entity, final JDJSONObject infoObj) {
        if (infoObj != null) {
            JDJSONArray mArry = infoObj.optJSONArray("paymentInfo");
            if (mArry != null) {
                final int size = mArry.size();
                final ArrayList<PresellPaymentInfo> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(new PresellPaymentInfo(mArry.optJSONObject(i)));
                }
                if (Log.D) {
                    Log.d("TEST", " parsePaymentInfo -->> size : " + list.size());
                }
                entity.setPresellPaymentList(list);
            }
        }
    }

    /**
     * Sends only the packaging chosen for entity.packageVenderId. When the map is empty or has no
     * entry for that vendor, the result is an empty object. For packageVenderId "7" whose info has
     * id 3 and is selected, it yields venderPackageInfo holding venderId "7", packageId 3 and
     * selected true.
     */
    private static JSONObject buildVenderPackageInfoJson(NewCurrentOrder entity) {
        JSONObject venderPackageJson = new JSONObject();
        try {
            Map<String, VenderPackagingInfo> venderPackagingInfoMap = entity.venderPackagingList;
            if (venderPackagingInfoMap != null && venderPackagingInfoMap.size() > 0) {
                VenderPackagingInfo info = venderPackagingInfoMap.get(entity.packageVenderId);
                if (info != null) {
                    JSONObject venderPackageInfo = new JSONObject();
                    venderPackageInfo.put("venderId", entity.packageVenderId);
                    venderPackageInfo.put("packageId", info.id);
                    venderPackageInfo.put("selected", info.selected);
                    venderPackageJson.put("venderPackageInfo", venderPackageInfo);
                }
            }
        } catch (JSONException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        return venderPackageJson;
    }

    /**
     * Writes one entry per vendor in the freight risk map, in the map's iteration order, under
     * theFreightRisk. A null map yields an empty object, and an empty map yields an empty array.
     */
    private static JSONObject buildFreightRiskJson(NewCurrentOrder entity) {
        JSONObject venderFreightRisk = new JSONObject();
        try {
            Map<String, VenderFreightRisk> theVenderFreightRiskMap = entity.venderFreightRiskInfos;
            if (theVenderFreightRiskMap != null) {
                Collection<VenderFreightRisk> venderFreightRisks = theVenderFreightRiskMap.values();
                JSONArray payArray = new JSONArray();
                JSONObject payObject;
                for (VenderFreightRisk freightRisk : venderFreightRisks) {
                    payObject = new JSONObject();
                    String venderId = freightRisk.venderId;
                    // venderId is left out when empty, but selected is sent for every entry.
                    if (!TextUtils.isEmpty(venderId)) {
                        payObject.put("venderId", venderId);
                    }
                    payObject.put("selected", freightRisk.selected);
                    payArray.put(payObject);
                }
                venderFreightRisk.put("theFreightRisk", payArray);
            }
        } catch (JSONException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        return venderFreightRisk;
    }

    /**
     * A paymentId of -1 is treated as no selection, so the result stays empty. Only the id is sent
     * here; the shipment builder also adds paymentCode.
     */
    private static JSONObject buildPaymentJson(NewCurrentOrder entity) {
        JSONObject venderPaymentJson = new JSONObject();
        if (entity.payment != null && entity.payment.paymentId != -1) {
            try {
                venderPaymentJson.put("paymentId", entity.payment.paymentId);
            } catch (JSONException e) {
                if (Log.D) {
                    Log.d("NewCurrentOrderHelper", "getFloorPaymentJSON[].Exception-->" + e.getMessage());
                }
            }
        }
        return venderPaymentJson;
    }

    /**
     * Combines the payment id, the payment code and the saved shipment JSON. If shipmentJson is
     * not valid JSON, the catch returns whatever was already added, such as the payment keys.
     */
    private static JSONObject buildShipmentPaymentJson(NewCurrentOrder entity) {
        JSONObject venderShipmentJson = new JSONObject();
        try {
            if (entity.payment != null && entity.payment.paymentId != -1) {
                venderShipmentJson.put("paymentId", entity.payment.paymentId);
            }

            // 增加paymentCode
            if (entity.payment != null && !TextUtils.isEmpty(entity.payment.paymentCode)) {
                venderShipmentJson.put("paymentCode", entity.payment.paymentCode);
            }

            if (!TextUtils.isEmpty(entity.shipmentJson)) {
                venderShipmentJson.put("venderShipmentSaveInfo", new JSONObject(entity.shipmentJson));
            }
        } catch (Exception e) {
            if (Log.D) {
                Log.d("NewCurrentOrderHelper", "jbOrderStr.Exception-->" + e.getMessage());
            }
        }
        return venderShipmentJson;
    }

    /**
     * Builds the request body for the change named by getModifyType. Each case writes only the
     * keys its edit needs. Several cases replace orderStr with a builder result or saved JSON, and
     * the common keys after the switch go into whichever object results. Any exception stops
     * building and returns the object as it stood, logged only when error logging is on.
     */
    public static JSONObject toOrderStr(final NewCurrentOrder currentOrder) {
        JSONObject orderStr = new JSONObject();
        try {
            switch (currentOrder.getModifyType()) {
                case 1://地址
                    // Name, Where and addressDetail are encrypted according to supportAllEncode,
                    // while the mobile in the non-global branch passes true instead.
                    if (!TextUtils.isEmpty(currentOrder.getName())) {
                        orderStr.put("Name", SettlementOrderUtils.encryptIfNeeded(currentOrder.supportAllEncode, currentOrder.getName()));
                    }
                    // The global app sends the normal mobile as entered. Other builds send the
                    // address's real mobile, normalized by getPhoneNumber and encrypted.
                    if (UnI18NUtils.isGlobalApp()) {
                        if (!TextUtils.isEmpty(currentOrder.getNormalMobile())) {
                            orderStr.put("Mobile", currentOrder.getNormalMobile());
                        }
                    } else {
                        if (!TextUtils.isEmpty(currentOrder.getNewCurrentOrderAddress().MobileReal)) {
                            orderStr.put("Mobile", SettlementOrderUtils.encryptIfNeeded(true,
                                    StringUtils.getPhoneNumber(currentOrder.getNewCurrentOrderAddress().MobileReal)));
                        }
                    }
                    // Region ids are sent only when non-null; an empty string would still be sent.
                    if (null != currentOrder.getIdProvince()) {
                        orderStr.put("IdProvince", currentOrder.getIdProvince());
                    }

                    if (null != currentOrder.getIdCity()) {
                        orderStr.put("IdCity", currentOrder.getIdCity());
                    }

                    if (null != currentOrder.getIdArea()) {
                        orderStr.put("IdArea", currentOrder.getIdArea());
                    }

                    if (null != currentOrder.getIdTown()) {
                        orderStr.put("IdTown", currentOrder.getIdTown());
                    }
                    if (!TextUtils.isEmpty(currentOrder.getWhere())) {
                        orderStr.put("Where", SettlementOrderUtils.encryptIfNeeded(currentOrder.supportAllEncode, currentOrder.getWhere()));
                    }
                    //增加详细地址
                    if (!TextUtils.isEmpty(currentOrder.getAddressDetail())) {
                        orderStr.put("addressDetail", SettlementOrderUtils.encryptIfNeeded(currentOrder.supportAllEncode, currentOrder.getAddressDetail()));
                    }
                    if (!TextUtils.isEmpty(currentOrder.getIdentityCard())) {
                        orderStr.put("identityCard", currentOrder.getIdentityCard());
                    }

                    // Phone goes through AddressUtil.encodeValue rather than encryptIfNeeded.
                    AddressUtil.encodeValue(orderStr, "Phone", currentOrder.getNewCurrentOrderAddress().phone);

                    // 添加邮箱
                    orderStr.put("email", SettlementOrderUtils.encryptIfNeeded(currentOrder.supportAllEncode, currentOrder.getNewCurrentOrderAddress().email));

                    // 添加国家区号
                    orderStr.put("areaCode", currentOrder.getNewCurrentOrderAddress().areaCode);

                    //增加邮编
                    orderStr.put("postCode", currentOrder.getNewCurrentOrderAddress().postCode);
                    // email, areaCode, postCode, nameCode and Id are put without empty checks.
                    // Because JSONObject.put with a null value removes the key, null fields are
                    // simply left out.
                    orderStr.put("nameCode", currentOrder.getNewCurrentOrderAddress().nameCode);
                    // Add an ID
                    orderStr.put("Id", currentOrder.getId());

                    // Tag type 1 sends the tag id as retTag, and type 2 sends the custom name as
                    // userDefinedTag. tagSource echoes the type, and any other type sends neither.
                    if (currentOrder.getAddressTagInfo() != null) {
                        if (currentOrder.getAddressTagInfo().addressTagType == 1) {
                            orderStr.put("retTag", currentOrder.getAddressTagInfo().addressTagId);
                            orderStr.put("tagSource", currentOrder.getAddressTagInfo().addressTagType);
                        } else if (currentOrder.getAddressTagInfo().addressTagType == 2) {
                            orderStr.put("userDefinedTag", currentOrder.getAddressTagInfo().addressTagName);
                            orderStr.put("tagSource", currentOrder.getAddressTagInfo().addressTagType);
                        }
                    }

                    // isPickAddress is always sent. When it is true, payment.paymentId is read, so
                    // payment must have been parsed.
                    orderStr.put("isPickAddress", currentOrder.isPickAddress);
                    if (currentOrder.isPickAddress) {
                        orderStr.put("paymentId", currentOrder.payment.paymentId);
                        orderStr.put("isRecommendPick", currentOrder.isRecommendPick);
                    }

                    // For a gift purchase, the sender's real mobile is encrypted, while the sender
                    // name and senderId go as they are.
                    if (currentOrder.isGiftbuy()) {
                        orderStr.put("giftBuy", true);
                        if (!TextUtils.isEmpty(currentOrder.getNewCurrentOrderAddress().giftSenderConsigneeMobileReal)) {
                            orderStr.put("giftSenderMobile", SettlementOrderUtils.encryptIfNeeded(true, currentOrder.getNewCurrentOrderAddress().giftSenderConsigneeMobileReal));
                        }

                        if (!TextUtils.isEmpty(currentOrder.getGiftSenderConsigneeName())) {
                            orderStr.put("giftSenderName", currentOrder.getGiftSenderConsigneeName());
                        }

                        if (!TextUtils.isEmpty(currentOrder.getSenderId())) {
                            orderStr.put("senderId", currentOrder.getSenderId());

                        }
                    }
                    // addressDefault is only added when true, so a false value is sent by
                    // omission.
                    if (currentOrder.getAddressDefault()) {
                        orderStr.put("addressDefault", currentOrder.getAddressDefault());
                    }

                    break;
                case 13://礼品卡
                    // Every gift card goes into TheLiPinKas through its own toOrderJson, and the
                    // key is sent even when the array is empty.
                    JSONArray liPinKas = new JSONArray();
                    ArrayList<GiftCardInfo> allGiftInfos = currentOrder.getAllGiftInfo();
                    if (!allGiftInfos.isEmpty()) {
                        for (GiftCardInfo item : allGiftInfos) {
                            liPinKas.put(item.toOrderJson());
                        }
                    }
                    orderStr.put("TheLiPinKas", liPinKas);
                    break;
                case 3://发票
                    // The saved invoice JSON replaces the whole object; when it is empty, the
                    // request carries only the common keys added after the switch.
                    if (!TextUtils.isEmpty(currentOrder.invoiceSaveJson)) {
                        orderStr = new JSONObject(currentOrder.invoiceSaveJson);
                    }
                    break;
                case 4://京豆
                    // Sends the bean usage flag and three counts. Without a bean object, orderStr
                    // stays the empty object made at the top.
                    JSONObject jsonObject = new JSONObject();
                    final UsedJdbean jdbean = currentOrder.getCurrJdbean();
                    if (jdbean != null) {
                        jsonObject.put("isUseJdBean", jdbean.getIsUseJdbean());
                        jsonObject.put("canUseJdBeanCount", jdbean.getCanUseJdBeanCount());
                        jsonObject.put("totalJdBeanCount", jdbean.getTotalJdBeanCount());
                        jsonObject.put("useJdBeanCount", jdbean.useJdBeanCount);
                        orderStr = jsonObject;
                    }
                    break;
                case 5: {//优惠券
                    // Coupons are filtered first, and TheCoupons is added only when at least one
                    // remains.
                    JSONArray jsonObjectArray = new JSONArray();
                    List<Coupon> items = CouponUtils.filterCoupons(currentOrder.getCouponList());
                    if (items.size() > 0) {
                        for (Coupon item : items) {
                            jsonObjectArray.put(CouponUtils.couponToJson(item));
                        }
                        orderStr.put("TheCoupons", jsonObjectArray);
                    }
                    break;
                }
                case 6://余额
                    // Only the balance usage flag is sent, read straight from the current balance.
                    orderStr.put("IsUseBalance", currentOrder.getCurrBalance().IsUseBalance);
                    break;
                case 14:
                    //--for redPacket
                    final RedPacket redPacket = currentOrder.getCurrRedPacket();
                    // Without a red packet object, nothing is added for this case.
                    if (redPacket != null) {
                        orderStr.put("IsUseRedPacket", redPacket.IsUseRedPacket);
                    }
                    break;
                case 8:
                    // param is parsed back from the text stored by parseOrder. The pay password is
                    // put under a key chosen by the order, and only when both key and value are
                    // non-empty.
                    if (!TextUtils.isEmpty(currentOrder.getParam())) {
                        orderStr.put("param", new JSONObject(currentOrder.getParam()));
                    }
                    if (!TextUtils.isEmpty(currentOrder.getPayPasswordKey()) &&
                            !TextUtils.isEmpty(currentOrder.getPayPasswordValue())) {
                        orderStr.put(currentOrder.getPayPasswordKey(),
                                currentOrder.getPayPasswordValue());
                    }
                    if (currentOrder.getIsPresale()) {
                        orderStr.put("notifyMobile", currentOrder.getNotifyMobile());
                        orderStr.put("presaleStepPay", currentOrder.getPresaleStepPay());
                    }
                    // Every key from the global address's own request JSON is copied in,
                    // overwriting any key of the same name already written.
                    if (currentOrder.getIsAddressGlobal()) {
                        try {
                            AddressGlobal addressGlobal = currentOrder.getAddressGlobal();
                            if (addressGlobal != null) {
                                final JSONObject tempOrderStr = addressGlobal.toOrderStr();
                                final Iterator<String> iterator = tempOrderStr.keys();
                                while (iterator.hasNext()) {
                                    final String key = iterator.next();
                                    orderStr.put(key, tempOrderStr.opt(key));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 9:
                    //给快递加上身份证
                    if (!TextUtils.isEmpty(currentOrder.getIdentityCard())) {
                        orderStr.put("identityCard", currentOrder.getIdentityCard());
                    }
                    // Case 9 carries the fuller request: identity, address, one-shot verification
                    // codes, password, presale and remark fields, transfer JSON and consolidator
                    // status.
                    orderStr.put("isLimitBuyVender", currentOrder.getIsLimitBuyVender());
                    orderStr.put("isIdCardVerifyRequired", currentOrder.getIsIdCardVerifyRequired());
                    if (!TextUtils.isEmpty(currentOrder.getName())) {
                        orderStr.put("Name", SettlementOrderUtils.encryptIfNeeded(currentOrder.supportAllEncode, currentOrder.getName()));
                    }
                    // The check uses getMobile, while the value sent is the address's MobileReal,
                    // normalized and encrypted.
                    if (!TextUtils.isEmpty(currentOrder.getMobile())) {
                        orderStr.put("Mobile", SettlementOrderUtils.encryptIfNeeded(true,
                                StringUtils.getPhoneNumber(currentOrder.getNewCurrentOrderAddress().MobileReal)));
                    }
                    if (null != currentOrder.getIdProvince()) {
                        orderStr.put("IdProvince", currentOrder.getIdProvince());
                    }

                    if (null != currentOrder.getIdCity()) {
                        orderStr.put("IdCity", currentOrder.getIdCity());
                    }

                    if (null != currentOrder.getIdArea()) {
                        orderStr.put("IdArea", currentOrder.getIdArea());
                    }

                    if (null != currentOrder.getIdTown()) {
                        orderStr.put("IdTown", currentOrder.getIdTown());
                    }
                    if (!TextUtils.isEmpty(currentOrder.getWhere())) {
                        orderStr.put("Where", SettlementOrderUtils.encryptIfNeeded(currentOrder.supportAllEncode, currentOrder.getWhere()));
                    }
                    // msgCode, msgUuid and validateCodeSource are cleared on the order right after
                    // being copied, so each goes out in one request only.
                    if (!TextUtils.isEmpty(currentOrder.getMsgCode())) {
                        orderStr.put("msgCode", currentOrder.getMsgCode());
                        currentOrder.setMsgCode("");
                    }
                    if (!TextUtils.isEmpty(currentOrder.getMsgUuid())) {
                        orderStr.put("msgUuid", currentOrder.getMsgUuid());
                        currentOrder.setMsgUuid("");
                    }

                    if (!TextUtils.isEmpty(currentOrder.getValidateCodeSource())) {
                        orderStr.put("validateCodeSource", currentOrder.getValidateCodeSource());
                        currentOrder.setValidateCodeSource("");
                    }

                    orderStr.put("Id", currentOrder.getId());

                    if (!TextUtils.isEmpty(currentOrder.getPayPasswordKey()) &&
                            !TextUtils.isEmpty(currentOrder.getPayPasswordValue())) {
                        orderStr.put(currentOrder.getPayPasswordKey(),
                                currentOrder.getPayPasswordValue());
                    }
                    // Unlike case 8, the presale notify mobile is normalized, encrypted and
                    // skipped when empty.
                    if (currentOrder.getIsPresale()) {
                        String mobile = currentOrder.getNotifyMobile();
                        if (!TextUtils.isEmpty(mobile)) {
                            orderStr.put("notifyMobile", SettlementOrderUtils.encryptIfNeeded(true, StringUtils.getPhoneNumber(mobile)));
                        }
                        orderStr.put("presaleStepPay", currentOrder.getPresaleStepPay());
                    }
                    if (!TextUtils.isEmpty(currentOrder.getRemark())) {
                        orderStr.put("Remark", currentOrder.getRemark());
                    }

                    // 商家留言
                    JSONObject venderRemarkJson = SettlementOrderUtils.parseJson(currentOrder.venderRemarkJson);
                    // The vendor remarks are sent only when their saved text parses; null from
                    // parseJson leaves the key out.
                    if (venderRemarkJson != null) {
                        orderStr.put("venderRemark", venderRemarkJson);
                    }
                    //增加详细地址
                    if (!TextUtils.isEmpty(currentOrder.getAddressDetail())) {
                        orderStr.put("addressDetail", SettlementOrderUtils.encryptIfNeeded(currentOrder.supportAllEncode, currentOrder.getAddressDetail()));
                    }

                    if (currentOrder.isGiftbuy()) {
                        orderStr.put("giftBuyHidePrice", currentOrder.isGiftBuyHidePrice());
                    }

                    // 是否有合单商家没有选择
                    boolean isNotChoseConsolidatorShop = false;
                    // The flag turns true at the first vendor whose shipment has a consolidator
                    // map with isSelectConsolidatorShipment false. Vendors without a shipment or
                    // map do not count. With vendor A selected and vendor B not selected, it is
                    // true.
                    if (currentOrder.venderDataList != null && currentOrder.venderDataList.size() > 0) {

                        for (VenderData data : currentOrder.venderDataList) {
                            VenderShipmentVO venderShipmentVO = data.venderShipmentVO;
                            if (venderShipmentVO != null && venderShipmentVO.consolidatorShipmentMap != null && !venderShipmentVO.consolidatorShipmentMap.isSelectConsolidatorShipment) {
                                isNotChoseConsolidatorShop = true;
                                break;
                            }
                        }

                    }

                    orderStr.put("isNotChoseConsolidatorShop", isNotChoseConsolidatorShop);

                    //这里容错处理，发生异常则不影响下单
                    if (currentOrder.submitTransferJson != null) {
                        // Bad submitTransferJson text only drops this key; the rest of the request
                        // is kept.
                        try {
                            JSONObject transferJsonObject = new JSONObject(currentOrder.submitTransferJson);
                            orderStr.put("submitTransferJson", transferJsonObject);
                        } catch (JSONException e) {
                            if (Log.D) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case 11://优惠券
                    // Unlike case 5, coupons are not filtered here, and TheCoupons is always sent,
                    // even as an empty array.
                    JSONArray jsonObjectArray = new JSONArray();
                    List<Coupon> couponsList = currentOrder.getCouponList();
                    if (!couponsList.isEmpty()) {
                        for (final Coupon item : couponsList) {
                            jsonObjectArray.put(CouponUtils.couponToJson(item));
                        }
                    }
                    orderStr.put("TheCoupons", jsonObjectArray);
                    break;
                case 12://运费险
                    // Cases 12, 21, 2 and 22 each replace orderStr with the matching builder's
                    // result.
                    orderStr = buildFreightRiskJson(currentOrder);
                    break;
                case 21://支付方式
                    orderStr = buildPaymentJson(currentOrder);
                    break;
                case 2://配送
                    orderStr = buildShipmentPaymentJson(currentOrder);
                    break;
                case 22://包装
                    orderStr = buildVenderPackageInfoJson(currentOrder);
                    break;
                case 10://配送
                    // Case 10 uses the shipment builder like case 2 and falls through into
                    // default, which only breaks.
                    orderStr = buildShipmentPaymentJson(currentOrder);
                default:
                    break;
            }

            // inputPasswordExplain is added only when non-empty. The remaining flags below are
            // added after every case, including the ones that replaced orderStr.
            if (!TextUtils.isEmpty(currentOrder.inputPasswordExplain)) {
                orderStr.put("inputPasswordExplain", currentOrder.inputPasswordExplain);
            }
            orderStr.put("isShortPwd", currentOrder.isShortPwd);

            orderStr.put("isOpenPaymentPassword", currentOrder.getIsOpenPaymentPassword());
            orderStr.put("needRemark", currentOrder.getNeedRemark());
            if (Log.D) {
                Log.d("NewCurrentOrderHelper", "getIdInvoiceType() -->> " + currentOrder.getIdInvoiceType());
            }

            if (Log.I) {
                Log.i("NewCurrentOrderHelper", "ModifyType -->> " + currentOrder.getModifyType() + " toOrderStr -->> " + orderStr);
            }

            orderStr.put("isNewUIStyle", SettlementOrderUtils.is800UIStyle());
            // bubbleTimeInfo wraps the map held by TimeInfoStore in a JSONObject.
            orderStr.put("bubbleTimeInfo", new JSONObject(TimeInfoStore.getTimeInfoMap()));
        } catch (Exception e) {
            if (Log.E) {
                Log.e("NewCurrentOrderHelper", " toOrderStr -->> " + e.getMessage());
                e.printStackTrace();
            }
        }
        return orderStr;
    }

    /**
     * Joins the vendor maps by id in the order of sortVenderIds. Only non-empty ids listed there
     * appear, so vendors present in the maps but not in the list are left out. For sortVenderIds
     * ["a", "", "b"], the result has two entries, a then b. A null order or a missing or empty
     * list gives an empty list.
     */
    private static List<VenderData> buildVenderDataList(final NewCurrentOrder order) {
        List<VenderData> venderDataList;
        if (order != null) {
            if (order.sortVenderIds != null && order.sortVenderIds.size() > 0) {
                venderDataList = new ArrayList<VenderData>(order.sortVenderIds.size());
                for (String venderid : order.sortVenderIds) {
                    if (!TextUtils.isEmpty(venderid)) {
                        VenderData tempVenderData = new VenderData();
                        tempVenderData.venderID = venderid;
                        //商家商品信息
                        if (order.venderSkuList != null && order.venderSkuList.size() > 0) {
                            // Name, icon and the self-vender flag come from the vendor's SKU VO;
                            // without one, they stay unset.
                            final VenderSKUVO theVenderSKUVO = order.venderSkuList.get(venderid);
                            if (theVenderSKUVO != null) {
                                tempVenderData.venderName = theVenderSKUVO.venderName;
                                tempVenderData.venderIcon = theVenderSKUVO.venderIcon;
                                tempVenderData.venderSKUVO = theVenderSKUVO;
                                tempVenderData.isSelfVender = theVenderSKUVO.isSelfVender;
                            }
                        }
                        //商家运送信息
                        if (order.venderShipmentList != null && order.venderShipmentList.size() > 0) {
                            final VenderShipmentVO theVenderShipmentVO = order.venderShipmentList.get(venderid);
                            if (theVenderShipmentVO != null) {
                                tempVenderData.venderShipmentVO = theVenderShipmentVO;
                            }
                        }
                        //商家包装信息，如果为空，则说明没有该信息。
                        if (order.venderPackagingList != null && order.venderPackagingList.size() > 0) {
                            final VenderPackagingInfo theVenderPackagingInfo = order.venderPackagingList.get(venderid);
                            if (theVenderPackagingInfo != null) {
                                tempVenderData.venderPackagingInfo = theVenderPackagingInfo;
                            }
                        }
                        //商家运费险信息，如果为空，则说明该商家没有运费险
                        if (order.venderFreightRiskInfos != null && order.venderFreightRiskInfos.size() > 0) {
                            final VenderFreightRisk theVenderFreightRisk = order.venderFreightRiskInfos.get(venderid);
                            if (theVenderFreightRisk != null) {
                                tempVenderData.venderFreightRisk = theVenderFreightRisk;
                            }
                        }
                        //商家留言框信息
                        if (order.venderRemark != null && order.venderRemark.size() > 0) {
                            if (order.venderRemark != null && !order.venderRemark.isEmpty()) {
                                Boolean needRemark = order.venderRemark.get(venderid);
                                if (needRemark != null) {
                                    tempVenderData.needRemark = needRemark;
                                } else {
                                    tempVenderData.needRemark = false;
                                }
                            }
                        }
                        //商家氛围感营销模板
                        if (order.venderAtmosphereList != null && order.venderAtmosphereList.size() > 0) {
                            // A vendor missing from the atmosphere or gift map gets null from the
                            // lookup.
                            tempVenderData.venderAtmosphereVO = order.venderAtmosphereList.get(venderid);
                        }
                        if (order.venderImmBuyGiftMsgList != null && order.venderImmBuyGiftMsgList.size() > 0) {
                            tempVenderData.venderImmBuyGiftMsg = order.venderImmBuyGiftMsgList.get(venderid);
                        }
                        venderDataList.add(tempVenderData);
                    }
                }
            } else {
                venderDataList = new ArrayList<>(10);
            }
        } else {
            venderDataList = new ArrayList<>(10);
        }

        return venderDataList;
    }

    /**
     * TypeReference subclasses keep the generic map type at runtime so the JSON library can bind
     * typed values. This one yields string-to-string maps for the 7-day tips.
     */
    private static final class StringMapTypeRef extends TypeReference<HashMap<String, String>> {
    }

    /**
     * Binds entry message maps for parseEntryMsgMaps.
     */
    private static final class EntryMsgMapTypeRef extends TypeReference<HashMap<String, EntryMsgMap>> {
    }

    /**
     * Binds vendor atmosphere maps keyed by vendor id.
     */
    private static final class AtmosphereTypeRef extends TypeReference<HashMap<String, AtmosphereVO>> {
    }

    /**
     * Binds vendor immediate-buy gift message maps keyed by vendor id.
     */
    private static final class ImmBuyGiftMsgMapTypeRef extends TypeReference<HashMap<String, ImmBuyGiftMsg>> {
    }

    /**
     * Binds the freight char-key map parsed from the yunFeeCharKeyObject string.
     */
    private static final class CharKeyObjectMapTypeRef extends TypeReference<HashMap<String, CharKeyObject>> {
    }

    /**
     * Binds the floor style map.
     */
    private static final class FloorObjectMapTypeRef extends TypeReference<HashMap<String, FloorObject>> {
    }

    /**
     * Binds the bubble info map.
     */
    private static final class BubbleInfoMapTypeRef extends TypeReference<HashMap<String, BubbleInfo>> {
    }
}
