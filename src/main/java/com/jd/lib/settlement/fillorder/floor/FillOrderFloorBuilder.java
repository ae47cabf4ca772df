/*
 * Builds the ordered list of floor templates for the order-filling page from a NewCurrentOrder,
 * then updates the visibility of some of those floors later. buildFloors goes down the page in
 * order: seckill, address, payment, one block per vender, final payment, invoice, discounts, price
 * totals, freight and presale floors, and a bottom placeholder at the end. Many single floors are
 * kept in fields and reused from one build to the next, while vender floors, price items and many
 * Notice floors are created again or rebuilt. Notices are attached through addNoticeOfType, and
 * the entry message it returns decides whether the parent floor is shown. refreshFloorsState and
 * refreshRemarkFloors work on the templates from the latest buildFloors, so they only have an
 * effect after a build.
 */
package com.jd.lib.settlement.fillorder.floor;

import android.text.TextUtils;

import com.jd.lib.settlement.core.helper.commodity.CommodityCounter;
import com.jd.lib.settlement.core.entity.current.EntryMsgMap;
import com.jd.lib.settlement.core.entity.current.FirstBuyMap;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrderPriceItem;
import com.jd.lib.settlement.core.entity.current.PresellPaymentInfo;
import com.jd.lib.settlement.core.entity.current.VenderEntryMsgMap;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityFloorData;
import com.jd.lib.settlement.core.entity.vender.VenderData;
import com.jd.lib.settlement.core.entity.vender.VenderProductVO;
import com.jd.lib.settlement.core.entity.vender.VenderSKUVO;
import com.jd.lib.settlement.fillorder.floor.manager.FloorManager;
import com.jd.lib.settlement.fillorder.mta.OrderUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.sdk.platform.floor.entity.BaseTemplateEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps template instances in fields between calls, so a visibility that one call sets on a reused
 * floor stays until a later call overwrites it.
 */
public final class FillOrderFloorBuilder extends FloorBuilderBase {
    private final String logTag = "NewFillOrderFloorTemplateUtil";
    //以下模板集合都是可控制隐显的

    //商家区域模板集合
    private ArrayList<BaseTemplateEntity> venderTemplates = new ArrayList<>(10);
    /**
     * Reused by addPriceItemTemplates while the price item count stays the same; clearFloors
     * empties it, which forces a rebuild.
     */
    private ArrayList<NewFillOrderFloorTemplate> priceItemTemplates = new ArrayList<>(10);

    //顶部秒京购
    private NewFillOrderFloorTemplate seckillPromotion;
    /**
     * Created only together with seckillPromotion. When an order has no seckill data, the divider
     * is just left out of the list and its last visibility is kept.
     */
    private NewFillOrderFloorTemplate seckillDivider;

    //地址楼层
    private NewFillOrderFloorTemplate address;

    //跨境发货提示的其他信息，楼层ID为 editCertificateId
    private NewFillOrderFloorTemplate editCertificateId;

    //付款方式
    private NewFillOrderFloorTemplate pay;


    /**
     * Always listed and shown, directly above the invoice floor and its notice.
     */
    private NewFillOrderFloorTemplate invoiceTopDivider;
    //发票信息
    private NewFillOrderFloorTemplate receiptInfo;

    //订单优惠
    private NewFillOrderFloorTemplate coupon;
    //京券
    private NewFillOrderFloorTemplate virtualRedPacket;
    //劵卡
    private NewFillOrderFloorTemplate jdCard;
    // 寄售商品
    private NewFillOrderFloorTemplate consignment;
    //余额抵扣
    private NewFillOrderFloorTemplate balance;
    //京豆抵扣
    private NewFillOrderFloorTemplate jdBean;

    /**
     * Listed and shown on every build, directly before the price total floors.
     */
    private NewFillOrderFloorTemplate topGoodsSumDivider;
    /**
     * Listed on every build. It is hidden only when a shown License floor comes right before it.
     */
    private NewFillOrderFloorTemplate bottomGoodsSumDivider;
    /**
     * Only listed for presale orders, and then its visibility follows mData.dreamBuy, the same as
     * dreamPresale.
     */
    private NewFillOrderFloorTemplate bottomDreamBuyDivider;

    // 学生购须知
    private NewFillOrderFloorTemplate license;

    //预售订金开关
    private NewFillOrderFloorTemplate presaleEarnestSwitch;

    //预售时的梦想购楼层
    private NewFillOrderFloorTemplate dreamPresale;

    //底部占位
    private NewFillOrderFloorTemplate bottomPlaceholder;

    //带插件提示的楼层
    private NewFillOrderFloorTemplate receiptInfoNotice, venderPaymentNotice, couponNotice, jdCardNotice, consignmentNotice, yunFeiCoudanNotice, jdPlusNotice;

    //所有模板集合
    private ArrayList<BaseTemplateEntity> templates = new ArrayList<>(30);

    /**
     * Returns the same templates list object on every call, after clearing it, so a list returned
     * earlier is emptied and refilled by the next call. List order is page order.
     */
    @Override
    public final ArrayList<BaseTemplateEntity> buildFloors(NewCurrentOrder mData) {
        templates.clear();
        // templatesTemp is only another name for templates. The later reassignments point it back
        // at the same list and do not change its contents.
        ArrayList<BaseTemplateEntity> templatesTemp = templates;

        // Only this seckill section checks mData for null. The sections after it read mData
        // directly, so callers must pass a non-null order.
        if (mData != null) {
            if (mData.seckillPromotion != null) {
                if (seckillPromotion == null) {
                    seckillPromotion = new NewFillOrderFloorTemplate("SeckillPromption", "SeckillPromption");
                }
                // The promotion and its divider floor share bId "SeckillPromption" and are added
                // as a pair. When there is no seckill data, only the cached promotion is hidden,
                // and it is not listed.
                seckillPromotion.addToFloor(true);
                seckillPromotion.mData = mData;
                templatesTemp.add(seckillPromotion);

                if (seckillDivider == null) {
                    seckillDivider = new NewFillOrderFloorTemplate("blockDividerLine", "SeckillPromption");
                }
                seckillDivider.addToFloor(true);
                templatesTemp.add(seckillDivider);
            } else if ( seckillPromotion != null) {
                seckillPromotion.mData = mData;
                seckillPromotion.addToFloor(false);
            }
        }

        templatesTemp = templates;
        {
            // The address floor is listed and shown on every build, even with no address data.
            if (address == null) {
                address = new NewFillOrderFloorTemplate("address", "address");
            }
            address.mData = mData;
            address.listenEdgeChange = true;
            address.addToFloor(true);
            templatesTemp.add(address);

            // Cross-border orders with a non-empty name get a new editCertificateId floor on each
            // build. Otherwise the instance left from an earlier build is hidden and not listed.
            if (mData.getIsInternational() && !TextUtils.isEmpty(mData.getName())) {
                editCertificateId = new NewFillOrderFloorTemplate("editCertificateId", "editCertificateId");
                editCertificateId.mData = mData;
                editCertificateId.divideLine = "blockDividerLine";
                editCertificateId.addToFloor(true);
                templatesTemp.add(editCertificateId);
            } else if (editCertificateId != null) {
                editCertificateId.addToFloor(false);
                editCertificateId.mData = mData;
            }
        }
        templatesTemp = templates;
        {
            if (pay == null) {
                pay = new NewFillOrderFloorTemplate("pay", "pay");
            }
            pay.mData = mData;
            pay.divideLine = "blockDividerLine";
            templatesTemp.add(pay);

            // With first-buy data, pay is shown no matter what, and a new "benefit" Notice
            // carrying firstBuyMap follows it. The venderPayment entry is not checked, and
            // pay.entryMsgMap keeps its value from an earlier build.
            FirstBuyMap firstBuyMap = mData.firstBuyMap;
            if (firstBuyMap != null) {
                pay.addToFloor(true);
                NewFillOrderFloorTemplate temp = new NewFillOrderFloorTemplate("Notice", "benefit");
                temp.addToFloor(true);
                temp.mData = firstBuyMap;
                temp.noticeType = "benefit";
                templatesTemp.add(temp);
            } else {
                // Without first-buy data, an entry with exceptionType 3 hides pay and adds no
                // notice. Any other entry, or no entry, shows pay. A null result also clears
                // pay.entryMsgMap.
                EntryMsgMap vmap = addNotice(templatesTemp, mData, venderPaymentNotice, "venderPayment", "NoticePayment");
                if (vmap != null) {
                    pay.entryMsgMap = vmap;
                    pay.addToFloor(vmap.exceptionType != 3);
                } else {
                    pay.entryMsgMap = null;
                    pay.addToFloor(true);
                }
            }

            // The last listed floor is now either pay or the Notice after it. Example: an entry
            // with exceptionType 3 adds no notice, so pay is last and gets isLastFloor false; a
            // benefit Notice would get true.
            BaseTemplateEntity temp = templatesTemp.get(templatesTemp.size() - 1);
            if (temp != null && temp instanceof NewFillOrderFloorTemplate) {
                if ("Notice".equals(temp.mId)) {
                    ((NewFillOrderFloorTemplate) temp).isLastFloor = true;
                } else {
                    ((NewFillOrderFloorTemplate) temp).isLastFloor = false;
                }
            }
        }
        templatesTemp = templates;//加入商家相关信息和商品
        {
            // Vender floors are rebuilt from scratch on each build, so refreshRemarkFloors only sees the
            // Remark templates of the latest build.
            venderTemplates.clear();
            // Each non-null vender adds, in order: a divider, the vender floor, commodities, an
            // optional quantity floor, presell floors, shipment, packaging and freight insurance
            // (each of the last few may be followed by a Notice), and finally Remark. Null entries
            // add nothing.
            List<VenderData> venders = mData.venderDataList;
            if (venders != null) {
                int venderSize = venders.size();
                if (venderSize > 0) {
                    for (VenderData data : venders) {
                        if (data != null) {
                            //加入分割线
                            NewFillOrderFloorTemplate vDivider = new NewFillOrderFloorTemplate("blockDividerLine", "blockDividerLine" + data.venderID);
                            vDivider.addToFloor(true);
                            venderTemplates.add(vDivider);

                            //加入商家模板
                            NewFillOrderFloorTemplate vender = new NewFillOrderFloorTemplate("vender", "vender" + data.venderID);
                            vender.addToFloor(true);
                            vender.mData = data;
                            venderTemplates.add(vender);

                            //加入商品列表
                            addVenderCommodityTemplates(mData, data);

                            //加入商品数量
                            if (venderSize == 1 && mData.minBuy > 0 && data.venderSKUVO != null && data.venderSKUVO.productList != null && data.venderSKUVO.productList.size() == 1) {
                                VenderProductVO vo = data.venderSKUVO.productList.get(0);
                                if (vo != null && vo.venderCommodityList != null && vo.venderCommodityList.size() == 1) {
                                    NewFillOrderFloorTemplate commodity_num = new NewFillOrderFloorTemplate("commodityNum", "commodityNum" + data.venderID);
                                    commodity_num.mData = mData;
                                    commodity_num.venderData = data;
                                    venderTemplates.add(commodity_num);

                                    // addNotice passes no vender id, so only the order-level
                                    // "commodityChangeNum" entry counts. Exception type 3 hides
                                    // the quantity floor, which is already listed.
                                    EntryMsgMap commodityChangeNum = addNotice(venderTemplates, mData, null, "commodityChangeNum", "commodityChangeNum" + data.venderID);
                                    if (commodityChangeNum != null) {
                                        commodity_num.entryMsgMap = commodityChangeNum;
                                        commodity_num.addToFloor(commodityChangeNum.exceptionType != 3);
                                    } else {
                                        commodity_num.addToFloor(true);
                                    }
                                }
                            }

                            //加入预售信息
                            addPresellTemplates(mData, data);

                            //加入配送方式
                            if (mData != null && data != null) {
                                // The shipment floor is listed only when venderShipmentVO exists,
                                // but its notice is still looked up and may be added. Example: a
                                // self-run vender "100" uses key selfVenderShipment, notice bId
                                // "shipment100", and that vender's entryLabel override.
                                NewFillOrderFloorTemplate shipment = new NewFillOrderFloorTemplate("ship", "ship" + data.venderID);
                                shipment.mData = mData;
                                shipment.venderData = data;
                                if (data.venderShipmentVO != null) {
                                    venderTemplates.add(shipment);
                                }
                                String key = data.isSelfVender ? "selfVenderShipment" : "sopVenderShipment";
                                EntryMsgMap venderShipment = addNoticeOfType(venderTemplates, mData, null, key, "shipment" + data.venderID, data.venderID);
                                if (venderShipment != null) {
                                    shipment.entryMsgMap = venderShipment;
                                    shipment.addToFloor(venderShipment.exceptionType != 3);
                                } else {
                                    shipment.addToFloor(true);
                                }
                            }
                            //加入包装规格
                            if (mData != null && data != null) {
                                // The packaging floor is listed only when packaging info exists.
                                // It has no notice, and its visibility does not depend on any
                                // entry message.
                                if (data.venderPackagingInfo != null) {
                                    NewFillOrderFloorTemplate pack = new NewFillOrderFloorTemplate("package", "package" + data.venderID);
                                    pack.mData = mData;
                                    pack.venderData = data;
                                    venderTemplates.add(pack);
                                    pack.addToFloor(true);
                                }
                            }
                            //加入运费保险
                            if (mData != null && data != null && data.venderFreightRisk != null) {
                                // Here venderData holds venderFreightRisk instead of the
                                // VenderData. The notice key depends on isSelfVender and is looked
                                // up at order level only.
                                NewFillOrderFloorTemplate returnable = new NewFillOrderFloorTemplate("Returnable", "Returnable" + data.venderID);
                                returnable.mData = mData;
                                returnable.venderData = data.venderFreightRisk;
                                venderTemplates.add(returnable);

                                String key = data.isSelfVender ? "selfVenderFreightRisk" : "sopVenderFreightRisk";
                                EntryMsgMap validVender = addNotice(venderTemplates, mData, null, key, "freightRisk" + data.venderID);
                                if (validVender != null) {
                                    returnable.entryMsgMap = validVender;
                                    returnable.addToFloor(validVender.exceptionType != 3);
                                } else {
                                    returnable.addToFloor(true);
                                }
                            }
                            //加入商家备注
                            if (data != null) {
                                // virtual is the last floor added for this vender before Remark.
                                // The remark divider is shown only when that floor is a Notice
                                // whose entry has a non-empty message or background image.
                                BaseTemplateEntity virtual = venderTemplates.get(venderTemplates.size() - 1);
                                // The Remark bId is the bare venderID, not a prefixed string like
                                // the other vender floors, because refreshRemarkFloors looks up
                                // mData.venderRemark by bId. Changing the format would stop remark
                                // visibility updates.
                                NewFillOrderFloorTemplate remark = new NewFillOrderFloorTemplate("Remark", data.venderID);
                                if (virtual != null && "Notice".equals(virtual.mId) && virtual instanceof NewFillOrderFloorTemplate && ((NewFillOrderFloorTemplate) virtual).entryMsgMap != null &&
                                        (!TextUtils.isEmpty(((NewFillOrderFloorTemplate) virtual).entryMsgMap.message) || !TextUtils.isEmpty(((NewFillOrderFloorTemplate) virtual).entryMsgMap.bgImg))) {
                                    remark.isShowRemarkDivider = true;
                                } else {
                                    remark.isShowRemarkDivider = false;
                                }
                                remark.mData = mData;
                                remark.venderData = data;
                                // Starting visibility follows data.needRemark. refreshRemarkFloors
                                // may later change it from mData.venderRemark.
                                remark.addToFloor(data.needRemark);
                                venderTemplates.add(remark);
                            }

                            //备注前的最后一个楼层若是Notice，则标记为商家区域的最后楼层
                            BaseTemplateEntity temp = venderTemplates.get(venderTemplates.size() - 2);
                            if (temp != null && temp instanceof NewFillOrderFloorTemplate) {
                                if ("Notice".equals(temp.mId)) {
                                    ((NewFillOrderFloorTemplate) temp).isLastFloor = true;
                                } else {
                                    ((NewFillOrderFloorTemplate) temp).isLastFloor = false;
                                }
                            }
                        }
                    }
                    // All venders' floors are appended together after the loop, so they sit
                    // between the payment section and the final payment floor.
                    templatesTemp.addAll(venderTemplates);
                }
            }
        }
        templatesTemp = templates;//加入尾款支付方式
        {
            // Added only for presale orders whose payStepType is not "1". Example: "2" adds a new
            // FinalPayMobile floor, while "1" or a non-presale order adds nothing.
            if (mData != null && mData.getIsPresale() && !TextUtils.equals(mData.getPayStepType(), "1")) {
                NewFillOrderFloorTemplate finalPay = new NewFillOrderFloorTemplate("FinalPayMobile", "FinalPayMobile");
                finalPay.mData = mData;
                finalPay.divideLine = "blockDividerLine";
                finalPay.addToFloor(true);

                templatesTemp.add(finalPay);
            }
        }
        {
            templatesTemp = templates;
            if (invoiceTopDivider == null) {
                invoiceTopDivider = new NewFillOrderFloorTemplate("blockDividerLine", "InvoiceTopDividerLine");
            }
            // Shown on every build to separate the invoice section.
            invoiceTopDivider.addToFloor(true);
            templatesTemp.add(invoiceTopDivider);

            //加入发票信息
            if (receiptInfo == null) {
                receiptInfo = new NewFillOrderFloorTemplate("receiptInfo", "receiptInfo");
            }
            receiptInfo.mData = mData;
            templatesTemp.add(receiptInfo);

            // When receiptInfoNotice is null, addNotice creates a new Notice "NoticeInvoice" for
            // this build. If there is no "invoice" entry, that Notice is still added with a null
            // entry and receiptInfo stays shown.
            EntryMsgMap invoice = addNotice(templatesTemp, mData, receiptInfoNotice, "invoice", "NoticeInvoice");
            if (invoice != null) {
                receiptInfo.entryMsgMap = invoice;
                receiptInfo.addToFloor(invoice.exceptionType != 3);
            } else {
                receiptInfo.entryMsgMap = null;
                receiptInfo.addToFloor(true);
            }
        }

        {
            templatesTemp = templates;
            //加入优惠
            if (coupon == null) {
                coupon = new NewFillOrderFloorTemplate("Coupon", "Coupon");
            }
            coupon.mData = mData;
            // The visibility and entry message of coupon, jdCard, consignment and their notices
            // are not set here. refreshFloorsState sets them; until it runs, they keep the state of
            // the previous refresh.
            templatesTemp.add(coupon);
            //加入优惠Notice
            if (couponNotice == null) {
                // The notice templates are kept in fields so refreshFloorsState toggles the same
                // instances that this build put in the list.
                couponNotice = new NewFillOrderFloorTemplate("Notice", "NoticeCoupon");
            }
            // Listed on every build, whatever its state. refreshFloorsState then decides whether
            // it shows.
            templatesTemp.add(couponNotice);

            //加入京券
            if (virtualRedPacket == null) {
                virtualRedPacket = new NewFillOrderFloorTemplate("VirtualRedPacket", "VirtualRedPacket");
            }
            // Uses the same rule that refreshFloorsState applies again, so both paths agree on the
            // red packet floor.
            virtualRedPacket.addToFloor(isRedPacketShown(mData));
            virtualRedPacket.mData = mData;
            templatesTemp.add(virtualRedPacket);

            //加入劵卡
            if (jdCard == null) {
                jdCard = new NewFillOrderFloorTemplate("JDCard", "JDCard");
            }
            jdCard.mData = mData;
            templatesTemp.add(jdCard);
            //加入劵卡Notice
            if (jdCardNotice == null) {
                jdCardNotice = new NewFillOrderFloorTemplate("Notice", "NoticeJdcard");
            }
            // Like couponNotice, it is listed here without being given a visibility.
            // refreshFloorsState decides that.
            templatesTemp.add(jdCardNotice);

            //加入寄售模板
            if (consignment == null) {
                consignment = new NewFillOrderFloorTemplate("Consignment", "Consignment");
            }
            consignment.mData = mData;
            templatesTemp.add(consignment);

            //加入寄售Notice
            if (consignmentNotice == null) {
                consignmentNotice = new NewFillOrderFloorTemplate("Notice", "NoticeConsignment");
            }
            // Listed here whatever its state. refreshFloorsState hides it unless consignment gifts
            // are allowed and present.
            templatesTemp.add(consignmentNotice);


            //加入余额
            if (balance == null) {
                balance = new NewFillOrderFloorTemplate("Balance", "Balance");
            }
            // Balance and JD bean visibility are fully set here and set again by
            // refreshFloorsState with the same helpers.
            balance.addToFloor(isBalanceShown(mData));
            balance.mData = mData;
            templatesTemp.add(balance);

            //加入京豆
            if (jdBean == null) {
                jdBean = new NewFillOrderFloorTemplate("JDBean", "JDBean");
            }
            jdBean.addToFloor(isJdBeanShown(mData));
            jdBean.mData = mData;
            templatesTemp.add(jdBean);
        }
        {
            templatesTemp = templates;
            //加入顶部横线
            if (topGoodsSumDivider == null) {
                topGoodsSumDivider = new NewFillOrderFloorTemplate("blockDividerLine", "TOPGOODSSUMDIVIDER");
            }
            topGoodsSumDivider.addToFloor(true);
            templatesTemp.add(topGoodsSumDivider);

            //订单合计
            addPriceItemTemplates(templatesTemp, mData);

            //运费说明
            NewFillOrderFloorTemplate yunfee = new NewFillOrderFloorTemplate("YunfeiDes", "YunfeiDes");
            // A new freight description floor is made on each build. Its mData is the message
            // string itself, and it is hidden when that string is empty.
            yunfee.mData = mData.yunfeeListMessage;
            if (!TextUtils.isEmpty(mData.yunfeeListMessage)) {
                yunfee.addToFloor(true);
            } else {
                yunfee.addToFloor(false);
            }
            templatesTemp.add(yunfee);

            if (mData.getIsPresale()) {
                if (presaleEarnestSwitch == null) {
                    presaleEarnestSwitch = new NewFillOrderFloorTemplate("PresaleEarnestSwitch", "PresaleEarnestSwitch");
                }
                presaleEarnestSwitch.mData = mData;
                // Presale orders list the earnest switch, and OrderUtils.needsVerification decides
                // its visibility from presaleCanRefund and payStepType. For other orders the
                // cached instance is hidden and not listed.
                boolean needToAdd = OrderUtils.needsVerification(mData.presaleCanRefund, mData.getPayStepType());
                presaleEarnestSwitch.addToFloor(needToAdd);
                templatesTemp.add(presaleEarnestSwitch);
            } else {
                if (presaleEarnestSwitch != null) {
                    presaleEarnestSwitch.addToFloor(false);
                }
            }

            //加入京东Plus
            if (mData.yunfeiPlus != null && !TextUtils.isEmpty(mData.yunfeiPlus.plusMsg)) {
                if (jdPlusNotice == null) {
                    jdPlusNotice = new NewFillOrderFloorTemplate("Notice", "JDPlus");
                }
                jdPlusNotice.mData = mData;
                jdPlusNotice.noticeType = "plusYunFei";
                jdPlusNotice.addToFloor(true);
                templatesTemp.add(jdPlusNotice);
            } else if (jdPlusNotice != null) {
                jdPlusNotice.mData = mData;
                jdPlusNotice.noticeType = "";
                jdPlusNotice.addToFloor(false);
            }

            //加入运费凑单的提示模板
            if (mData != null && mData.yunfeiCoudan != null) {
                if (yunFeiCoudanNotice == null) {
                    yunFeiCoudanNotice = new NewFillOrderFloorTemplate("Notice", "YunFeiCoudan");
                }
                // The coudan notice carries the yunfeiCoudan object, not the order. In the else
                // branch below, that assignment stores null.
                yunFeiCoudanNotice.mData = mData.yunfeiCoudan;
                yunFeiCoudanNotice.noticeType = "yunfeiCoudan";
                yunFeiCoudanNotice.addToFloor(true);
                templatesTemp.add(yunFeiCoudanNotice);
            } else if (yunFeiCoudanNotice != null) {
                yunFeiCoudanNotice.mData = mData.yunfeiCoudan;
                yunFeiCoudanNotice.noticeType = "";
                yunFeiCoudanNotice.addToFloor(false);
            }

            // 买学生购须知 楼层
            if (mData != null && mData.buyLicense != null) {
                if (license == null) {
                    license = new NewFillOrderFloorTemplate("License", "License");
                }
                license.mData = mData;
                license.addToFloor(true);
                templatesTemp.add(license);
            } else if (license != null) {
                license.mData = mData;
                license.addToFloor(false);
            }

            //加入底部横线
            if (bottomGoodsSumDivider == null) {
                bottomGoodsSumDivider = new NewFillOrderFloorTemplate("blockDividerLine", "BOTTOMGOODSSUMDIVIDER");
            }

            // The License floor is listed only when shown and is the last floor before this
            // divider. So in effect the divider is hidden exactly when the order has buyLicense
            // data.
            boolean isVisible = true;
            if (templatesTemp != null && templatesTemp.size() > 0) {
                BaseTemplateEntity temp = templatesTemp.get(templatesTemp.size() - 1);
                if(TextUtils.equals(temp.mId, "License") && temp.isAddToFloor()) {
                    // 学生购须知为最后一个楼层时，不显示分割线
                    isVisible = false;
                }
            }

            if(isVisible) {
                bottomGoodsSumDivider.addToFloor(true);
            } else {
                bottomGoodsSumDivider.addToFloor(false);
            }
            templatesTemp.add(bottomGoodsSumDivider);
        }

        templatesTemp = templates;
        {
            // In presale, the dream floor and its divider are both listed and follow dreamBuy.
            // Otherwise any cached instances are hidden and left out.
            if (mData.getIsPresale()) {
                //预售时的梦想购楼层
                if (dreamPresale == null) {
                    dreamPresale = new NewFillOrderFloorTemplate("dreamPresale", "dreamPresale");
                }
                dreamPresale.mData = mData;
                dreamPresale.addToFloor(mData.dreamBuy);
                templatesTemp.add(dreamPresale);

                //梦想购底部分隔线
                if (bottomDreamBuyDivider == null) {
                    bottomDreamBuyDivider = new NewFillOrderFloorTemplate("blockDividerLine", "BOTTOMDREAMBUYDIVIDER");
                }
                bottomDreamBuyDivider.addToFloor(mData.dreamBuy);
                templatesTemp.add(bottomDreamBuyDivider);
            } else {
                //非预售时隐藏
                if (dreamPresale != null) {
                    dreamPresale.addToFloor(false);
                }
                if (bottomDreamBuyDivider != null) {
                    bottomDreamBuyDivider.addToFloor(false);
                }
            }
        }
        //底部加个占位
        templatesTemp = templates;
        // Always the last floor in the list, and always shown.
        if (bottomPlaceholder == null) {
            bottomPlaceholder = new NewFillOrderFloorTemplate("bottomPlaceholder", "bottomPlaceholder");
        }
        bottomPlaceholder.addToFloor(true);
        bottomPlaceholder.mData = mData;
        templatesTemp.add(bottomPlaceholder);

        return templates;
    }


    /**
     * Appends to venderTemplates. If CommodityCounter.getFloorMode returns 1, each commodity gets
     * its own floor. Any other mode puts all commodities into one commodityMore list floor.
     */
    private void addVenderCommodityTemplates(NewCurrentOrder mData, VenderData data) {
        VenderSKUVO venderSKUVO = data.venderSKUVO;
        if(venderSKUVO != null) {
            //加入商品模板
            int commodityType = CommodityCounter.getFloorMode(venderSKUVO);
            ArrayList<VenderCommodityFloorData> venderCommodityFloorDatas = venderSKUVO.venderCommodityFloorData;
            // Mode 1 reads venderCommodityFloorData without a null check, so that list must exist
            // for this mode. Null entries and view types other than 0, 6 and 5 add no floor.
            if (commodityType == 1) {
                int len = venderCommodityFloorDatas.size();
                for (int i = 0; i < len; i++) {
                    VenderCommodityFloorData floorData = venderCommodityFloorDatas.get(i);
                    if (floorData != null) {
                        if (floorData.viewType == 0) {
                            //普通商品
                            NewFillOrderFloorTemplate commodity = new NewFillOrderFloorTemplate("commodityCommon", "commodityCommon" + data.venderID);
                            commodity.mData = mData;
                            commodity.orderCommodityForFloor = floorData;
                            commodity.addToFloor(true);

                            venderTemplates.add(commodity);

                        } else  if (floorData.viewType == 6) {
                            //赠品列表模版
                            NewFillOrderFloorTemplate commodityGift = new NewFillOrderFloorTemplate("commodityGifts", floorData.giftCommodity.id + data.venderID);
                            commodityGift.mData = mData;
                            commodityGift.orderCommodityForFloor = floorData;
                            commodityGift.addToFloor(true);

                            venderTemplates.add(commodityGift);

                        } else if (floorData.viewType == 5) {
                            //LOC商品
                            NewFillOrderFloorTemplate commodityLoc = new NewFillOrderFloorTemplate("commodityLOC", "commodityLOC" + data.venderID);
                            commodityLoc.mData = mData;
                            commodityLoc.orderCommodityForFloor = floorData;
                            commodityLoc.addToFloor(true);

                            venderTemplates.add(commodityLoc);
                        }
                    }
                }
            } else {
                //多品多商品列表模板
                ArrayList<VenderCommodityFloorData> venderMoreCommodityFloorData = venderSKUVO.venderMoreCommodityFloorData;
                // For the list floor, venderData holds the VenderSKUVO and moreCommodityForFloor
                // holds the multi-commodity data, instead of a single floor item.
                NewFillOrderFloorTemplate listTemplate = new NewFillOrderFloorTemplate("commodityMore", "commodityMore" + data.venderID);
                listTemplate.mData = mData;
                listTemplate.moreCommodityForFloor = venderMoreCommodityFloorData;
                listTemplate.venderData = venderSKUVO;
                listTemplate.addToFloor(true);

                venderTemplates.add(listTemplate);
            }
        }
    }

    /**
     * 按订单中的商家备注状态更新备注模板的隐显
     */
    @Override
    public final void refreshRemarkFloors(NewCurrentOrder mData) {
        // Works only on the Remark floors in venderTemplates. If venderRemark is null or empty,
        // nothing changes. Any exception is swallowed and its stack trace is printed only when
        // Log.E is set.
        try {
            if (mData.venderRemark != null && !mData.venderRemark.isEmpty()) {
                for (BaseTemplateEntity temp : venderTemplates) {
                    if (temp != null && "Remark".equals(temp.mId)) {
                        // Looks up by the Remark bId, which is the bare vender id. Example:
                        // venderRemark {"100": false} hides vender 100's Remark and leaves vender
                        // 200's Remark as it was.
                        Boolean flag = mData.venderRemark.get(temp.bId);
                        if (flag != null) {
                            temp.isShow = false;
                            temp.addToFloor(flag);
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reuses priceItemTemplates when its size matches the item count. Otherwise it rebuilds them.
     * Example: three items with three cached templates are reused; three items with two cached
     * templates lead to new GoodsSum0 to GoodsSum2.
     */
    private void addPriceItemTemplates(ArrayList<BaseTemplateEntity> templates, NewCurrentOrder mData) {
        ArrayList<NewCurrentOrderPriceItem> mPriceItemList = mData.getPriceItemList();
        if (mPriceItemList == null || mPriceItemList.isEmpty()) return;
        final int countOfItem = mPriceItemList.size();
        if (priceItemTemplates == null) {
            priceItemTemplates = new ArrayList<>();
        }
        final int countOfTemplate = priceItemTemplates.size();
        if (countOfItem == countOfTemplate) {
            NewCurrentOrderPriceItem priceItem;
            NewFillOrderFloorTemplate template;
            for (int i = 0; i < countOfItem; i++) {
                priceItem = mPriceItemList.get(i);
                template = priceItemTemplates.get(i);
                // applyPriceItem runs for every item in both paths, so the delivery and product
                // prices on the FloorManager singleton are set again on each build.
                applyPriceItem(mData, priceItem);
                template.mData = mData;
                template.priceItem = priceItem;
                // With three items, index 0 is first and index 2 is last. A single item is both
                // first and last.
                template.isFirstPosition = (i == 0);
                template.isLastPosition = (i + 1 == countOfItem);
                if (priceItem != null) {
                    template.addToFloor(true);
                } else {
                    template.addToFloor(false);
                }
            }
            // The reused templates are appended in their cached order, after each has been updated
            // with its item at the same index.
            templates.addAll(priceItemTemplates);
        } else {
            //Template数量不对，则全部重新构造
            priceItemTemplates.clear();
            NewCurrentOrderPriceItem priceItem;
            NewFillOrderFloorTemplate template;
            for (int i = 0; i < countOfItem; i++) {
                priceItem = mPriceItemList.get(i);
                template = new NewFillOrderFloorTemplate("GoodsSum", "GoodsSum" + i);
                template.mData = mData;
                template.priceItem = priceItem;
                applyPriceItem(mData, priceItem);
                template.addToFloor(true);
                template.isFirstPosition = (i == 0);
                template.isLastPosition = (i + 1 == countOfItem);
                priceItemTemplates.add(template);
                templates.add(template);
            }
        }
    }

    //处理订单合计中的运费和商品金额项
    private static void applyPriceItem(NewCurrentOrder data, NewCurrentOrderPriceItem item) {
        // The delivery label is checked before the product price label. An empty label matches
        // neither, so nothing is set. The item's value is passed to FloorManager as the price key.
        if (!TextUtils.isEmpty(item.label) && item.label.equals(data.getDeliveryMatchChar())) {//有才取
            String key = item.value;
            FloorManager.getInstance().setDeliveryPrice(key, data);
        } else if (!TextUtils.isEmpty(item.label) && item.label.equals(data.getProductPriceMatchChar())) {//有才取
            String key = item.value;
            FloorManager.getInstance().setProductPrice(key, data);
        }
    }

    /**
     * 添加预售付款方式的模板及其Notice
     */
    private void addPresellTemplates(NewCurrentOrder mData, VenderData data) {
        // Adds nothing for orders that are not presale or that have no presell payment entries.
        if ( mData == null || !mData.getIsPresale()) {
            return;
        }

        ArrayList<PresellPaymentInfo> mPresellPayments = mData.getPresellPaymentList();
        if (mPresellPayments == null || mPresellPayments.isEmpty()) return;
        NewFillOrderFloorTemplate presell = null;
        int count = mPresellPayments.size();
        if (count > 1) {
            // Example: entries with steps "2" then "1" add PresalEarnest, Notice, PresaleFull,
            // Notice. A step that is neither value keeps the previous template, so presell equals
            // previous and that template is not added again.
            for (int i = 0; i < count; i++) {
                NewFillOrderFloorTemplate previous = presell;
                PresellPaymentInfo paymentInfo = mPresellPayments.get(i);
                if (TextUtils.equals("2", paymentInfo.getPresaleStepPay())) {
                    presell = new NewFillOrderFloorTemplate("PresalEarnest", "PresalEarnest" + data.venderID);
                } else if (TextUtils.equals("1", paymentInfo.getPresaleStepPay())) {
                    presell = new NewFillOrderFloorTemplate("PresaleFull", "PresaleFull" + data.venderID);
                }
                if (presell != null && presell != previous) {
                    presell.presellPaymentInfo = paymentInfo;
                    presell.mData = mData;
                    presell.addToFloor(true);

                    venderTemplates.add(presell);
                }
                //每次都提示Notice
                NewFillOrderFloorTemplate pay = new NewFillOrderFloorTemplate("Notice", "PresalEarnest" + data.venderID);
                pay.entryMsgMap = null;
                pay.addToFloor(true);
                venderTemplates.add(pay);

            }
        } else {
            // With one entry, a single PresalEarnest or PresaleFull floor is added, with no extra
            // Notice. Any other step value adds no floor.
            PresellPaymentInfo paymentInfo = mPresellPayments.get(0);
            if (TextUtils.equals("2", paymentInfo.getPresaleStepPay())) {
                presell = new NewFillOrderFloorTemplate("PresalEarnest", "PresalEarnest" + data.venderID);
            } else if (TextUtils.equals("1", paymentInfo.getPresaleStepPay())) {
                presell = new NewFillOrderFloorTemplate("PresaleFull", "PresaleFull" + data.venderID);
            }
            if (presell != null) {
                presell.presellPaymentInfo = paymentInfo;
                presell.mData = mData;
                presell.addToFloor(true);

                venderTemplates.add(presell);
            }

        }
        // The order-level "payment" notice is added whether or not a presell template exists. Only
        // the last presell template created receives the entry and its visibility.
        EntryMsgMap venderPayment = addNotice(venderTemplates, mData, null, "payment", "payment" + data.venderID);
        if (presell != null) {
            if (venderPayment != null) {
                presell.entryMsgMap = venderPayment;
                presell.addToFloor(venderPayment.exceptionType != 3);
            } else {
                presell.addToFloor(true);
            }
        }
    }


    /*
     * 更新优惠、京券、劵卡、寄售、余额和京豆模板的隐显
     */
    @Override
    public final void refreshFloorsState(NewCurrentOrder mData) {
        //加入优惠
        if (coupon != null) {
            // Before the first buildFloors the fields are null, so nothing happens. Passing
            // couponNotice, which is already in templates, lets addNotice update it without adding
            // it again. A forbidden coupon hides both floors and clears the entry.
            boolean couponCanInfo = !mData.getForbidCoupon();
            if (couponCanInfo) {
                EntryMsgMap couponMap = addNotice(templates, mData, couponNotice, "coupon", "NoticeCoupon");
                if (couponMap != null) {
                    coupon.entryMsgMap = couponMap;
                    coupon.addToFloor(couponMap.exceptionType != 3);
                } else {
                    coupon.entryMsgMap = null;
                    coupon.addToFloor(true);
                }
            } else {
                coupon.entryMsgMap = null;
                coupon.addToFloor(false);
                couponNotice.addToFloor(false);
            }
            coupon.mData = mData;
            // Each refreshed floor gets isShow reset to false, the same as refreshRemarkFloors
            // does for the Remark floors it changes.
            coupon.isShow = false;
        }
        //京券
        if (virtualRedPacket != null) {
            virtualRedPacket.addToFloor(isRedPacketShown(mData));
            virtualRedPacket.mData = mData;
            virtualRedPacket.isShow = false;
        }
        //劵卡
        if (jdCard != null) {
            boolean jdcardCaninfo = !mData.getForbidGiftCard();
            if (jdcardCaninfo) {
                // Same pattern as coupons: the notice created in buildFloors is updated in place.
                // Exception type 3 hides both jdCard and its notice.
                EntryMsgMap jdcardMap = addNotice(templates, mData, jdCardNotice, "giftCard", "NoticeJdcard");
                if (jdcardMap != null) {
                    jdCard.entryMsgMap = jdcardMap;
                    jdCard.addToFloor(jdcardMap.exceptionType != 3);
                } else {
                    jdCard.entryMsgMap = null;
                    jdCard.addToFloor(true);
                }
            } else {
                jdCard.entryMsgMap = null;
                jdCard.addToFloor(false);
                jdCardNotice.addToFloor(false);
            }
            jdCard.mData = mData;
            jdCard.isShow = false;
        }
        //寄售
        if (consignment != null) {
            // Consignment needs all of these: not forbidden, gift info present, and a totalNum
            // above 0. Example: totalNum 0 hides the floor, clears its entry and hides its notice.
            boolean consignmentCanInfo = !mData.forbidConsignmentGift && mData.consignmentGiftInfos != null && mData.consignmentGiftInfos.totalNum > 0;
            if (consignmentCanInfo) {
                EntryMsgMap consignmentMap = addNotice(templates, mData, consignmentNotice, "consignmentGift", "NoticeConsignment");
                if (consignmentMap != null) {
                    consignment.entryMsgMap = consignmentMap;
                    consignment.addToFloor(consignmentMap.exceptionType != 3);
                } else {
                    consignment.entryMsgMap = null;
                    consignment.addToFloor(true);
                }
            } else {
                consignment.entryMsgMap = null;
                consignment.addToFloor(false);
                consignmentNotice.addToFloor(false);
            }
            consignment.mData = mData;
            consignment.isShow = false;
        }
        //余额
        if (balance != null) {
            balance.addToFloor(isBalanceShown(mData));
            balance.mData = mData;
            balance.isShow = false;
        }
        //京豆
        if (jdBean != null) {
            boolean jdBeanShow = isJdBeanShown(mData);
            jdBean.addToFloor(jdBeanShow);
            jdBean.mData = mData;
            jdBean.isShow = false;
        }

    }

    /**
     * Needs a current red packet that is flagged to show, and red packets must not be forbidden.
     */
    private static boolean isRedPacketShown(NewCurrentOrder mData) {
        return mData.getCurrRedPacket()!= null
                && mData.getCurrRedPacket().isShowRedPacket()
                && !mData.getForbidRedPacket();
    }

    /**
     * Unlike red packet and balance, there is no show flag to check here. A current JD bean that
     * is not forbidden is enough.
     */
    private static boolean isJdBeanShown(NewCurrentOrder mData) {
        return mData.getCurrJdbean() != null
                && !mData.getForbidJdBean();
    }

    /**
     * Needs a current balance whose isShowBanance is true, and balance must not be forbidden.
     */
    private static boolean isBalanceShown(NewCurrentOrder mData) {
        return mData.getCurrBalance() != null
                && mData.getCurrBalance().isShowBanance()
                && !mData.getForbidBalance();
    }

    /*
     * 清理商家和订单合计模板
     */
    @Override
    public final void clearFloors() {
        // After this, refreshRemarkFloors finds no Remark floors until the next build. The next
        // price item build also starts from scratch, because zero cached templates never match a
        // non-empty item list. Floors cached in single fields are kept.
        if (venderTemplates != null) {
            venderTemplates.clear();
        }
        if (priceItemTemplates != null) {
            priceItemTemplates.clear();
        }
    }

    private static EntryMsgMap addNotice(ArrayList<BaseTemplateEntity> templates, NewCurrentOrder data, NewFillOrderFloorTemplate notice, String infoKey, String floorId) {
        // An empty vender id skips the vender-level override, so only the order-level entry for
        // infoKey counts.
        return addNoticeOfType(templates, data, notice, infoKey, floorId, "");
    }

    /**
     * 根据订单和商家的入口提示信息加入或隐藏Notice楼层
     */
    private static EntryMsgMap addNoticeOfType(ArrayList<BaseTemplateEntity> templates, NewCurrentOrder data, NewFillOrderFloorTemplate notice, String infoKey, String floorId, String venderId) {
        // The order-level entry is looked up first by infoKey. Then a vender-level entryLabel from
        // venderEntryMsgMaps[venderId].category[infoKey] overrides its entryLabel on a copy, creating
        // an entry if the order had none.
        EntryMsgMap entryMsgMap = null;
        if (data != null) {
            // infoKey picks the order-level entry. A missing key leaves entryMsgMap null, and then
            // only a vender category can supply one.
            if (data.entryMsgMaps != null && !TextUtils.isEmpty(infoKey) && data.entryMsgMaps.containsKey(infoKey) && !TextUtils.isEmpty(infoKey)) {
                entryMsgMap = data.entryMsgMaps.get(infoKey);
            }
            if (data.venderEntryMsgMaps != null && !TextUtils.isEmpty(venderId) && data.venderEntryMsgMaps.containsKey(venderId)) {
                VenderEntryMsgMap venderMsgMap = data.venderEntryMsgMaps.get(venderId);
                if (venderMsgMap != null && venderMsgMap.category != null && venderMsgMap.category.containsKey(infoKey)) {
                    HashMap<String, String> categoryMap = venderMsgMap.category.get(infoKey);
                    if (categoryMap != null) {
                        entryMsgMap = entryMsgMap == null ? new EntryMsgMap() : entryMsgMap.clone();
                        entryMsgMap.entryLabel = categoryMap.get("entryLabel");
                    }
                }
            }
        }
        // With exceptionType 3, the notice passed in (if any) is hidden and nothing is listed. A
        // null notice then creates no floor at all.
        if (entryMsgMap != null && entryMsgMap.exceptionType == 3) {
            if (notice != null) {
                notice.addToFloor(false);
                notice.noticeType = infoKey;
            }
        } else {
            // In every other case a Notice is shown, even when no entry exists. Example: no
            // "invoice" key gives a shown Notice with a null entry and a null return.
            if (notice == null) {
                notice = new NewFillOrderFloorTemplate("Notice", floorId);
            }
            notice.addToFloor(true);
            notice.entryMsgMap = entryMsgMap;
            notice.noticeType = infoKey;
            // A notice kept in a field and already listed keeps its place in the list instead of
            // being added again.
            if (!templates.contains(notice)) {
                templates.add(notice);
            }
        }
        // Callers show their parent floor unless the returned entry has exceptionType 3. A null
        // return means no entry was found.
        return entryMsgMap;
    }

}
