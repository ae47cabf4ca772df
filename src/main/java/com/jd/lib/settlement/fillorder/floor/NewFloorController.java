/*
 * Turns a NewCurrentOrder into the ordered list of display floors for the order-filling screen,
 * then adjusts which floors show and which get rounded-corner backgrounds. buildFloors fills a
 * reused list in a fixed order: top floors (seckill, address, gift address, certificate, payment),
 * per-vendor sections, presale phone, invoice, coupon-type entries, price lines, license, a bottom
 * placeholder, and finally corner styling around divider floors. Three instance lists are shared
 * state: floors is returned to the caller; venderFloors holds the vendor section and is scanned
 * again by refreshRemarkFloors; radiusFloors groups the invoice and coupon area for
 * refreshFloorsState. Several templates are cached in fields and reused, so the refresh methods
 * change objects that are already in the returned list. Notice floors (mId "NoticeRadius") come
 * from entry-message lookups, and an exceptionType of 3 hides the floor that owns the notice.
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
import com.jd.lib.settlement.core.entity.vender.JDVenderCommodityServiceFloorData;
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
 * <p>填单页楼层构建</p>
 */
public final class NewFloorController extends FloorBuilderBase {
    /**
     * Cached templates for the coupon area, the invoice area and the balance entry. Each is
     * created once, on first need, in buildCouponFloors or buildInvoiceFloors and reused on every
     * later build, so the same object keeps its place in the list and can be changed in place by
     * refreshFloorsState.
     */
    private NewFillOrderFloorTemplate consignmentTemplate;
    private NewFillOrderFloorTemplate noticeConsignmentTemplate;
    private NewFillOrderFloorTemplate jdCardTemplate;
    private NewFillOrderFloorTemplate noticeJdcardTemplate;
    private NewFillOrderFloorTemplate couponTemplate;
    private NewFillOrderFloorTemplate noticeCouponTemplate;
    private NewFillOrderFloorTemplate receiptInfoTemplate;
    private NewFillOrderFloorTemplate noticeInvoiceTemplate;
    private NewFillOrderFloorTemplate jdBeanRadiusTemplate;
    private NewFillOrderFloorTemplate virtualRedPacketTemplate;
    /**
     * Divider above the invoice area, reused across builds like the templates above.
     */
    private NewFillOrderFloorTemplate invoiceTopDividerLine;

    /**
     * 获取记录京东卖家所有楼层
     */
    private final ArrayList<BaseTemplateEntity> venderFloors = new ArrayList<>(10);

    /**
     * 获取需要处理圆角的楼层
     */
    private final ArrayList<BaseTemplateEntity> radiusFloors = new ArrayList<>(15);

    /**
     * 全部楼层
     */
    private final ArrayList<BaseTemplateEntity> floors = new ArrayList<>(30);

    /**
     * Balance entry. It is created lazily in buildCouponFloors and refreshed in
     * refreshFloorsState.
     */
    private NewFillOrderFloorTemplate balanceTemplate;

    /**
     * Needs no setup of its own, because all three lists are created where they are declared and
     * the templates are created lazily.
     */
    public NewFloorController() {
    }

    /**
     * 构建订单楼层数据
     *
     * @param mData 订单数据
     * @return 楼层数据
     */
    @Override
    public final ArrayList<BaseTemplateEntity> buildFloors(NewCurrentOrder mData) {
        // The list is reused between builds, so it must be emptied first. Because buildFloors
        // always returns this same object, a caller still holding an earlier result sees the new
        // contents.
        floors.clear();
        // The local name shadows the field but points to the same list, so adds made here and the
        // this.floors passed to the helpers below reach one list.
        ArrayList<BaseTemplateEntity> floors = this.floors;
        // 秒杀活动
        if (mData != null && mData.seckillPromotion != null) {
            // A seckill promotion puts its floor and a divider at the very top, above the address
            // floor.
            NewFillOrderFloorTemplate seckillPromption = new NewFillOrderFloorTemplate("SeckillPromption", "SeckillPromption");
            seckillPromption.addToFloor(true);
            seckillPromption.mData = mData;
            floors.add(seckillPromption);
            // The divider's bId reuses the seckill string. applyRadiusStyles recognises dividers
            // only by the mId "blockDividerLine".
            NewFillOrderFloorTemplate topDivider = new NewFillOrderFloorTemplate("blockDividerLine", "SeckillPromption");
            topDivider.addToFloor(true);
            floors.add(topDivider);
        }
        NewFillOrderFloorTemplate payWay = null;
        // 地址信息
        NewFillOrderFloorTemplate floorTemplate = new NewFillOrderFloorTemplate("addressRadius", "addressRadius");
        floorTemplate.mData = mData;
        floorTemplate.listenEdgeChange = true;
        floorTemplate.addToFloor(true);
        floors.add(floorTemplate);
        // Gift-buy orders get a divider plus a gift address floor straight after the address.
        if (mData.isGiftbuy()) {
            NewFillOrderFloorTemplate divider = new NewFillOrderFloorTemplate("blockDividerLine", "GiftAddressDividerLine");
            divider.addToFloor(true);
            floors.add(divider);
            NewFillOrderFloorTemplate giftAddressTemplate = new NewFillOrderFloorTemplate("giftAddress", "giftAddress");
            giftAddressTemplate.mData = mData;
            giftAddressTemplate.addToFloor(true);
            floors.add(giftAddressTemplate);
        }

        // 身份证
        if (mData.getIsInternational() && !TextUtils.isEmpty(mData.getName())) {
            NewFillOrderFloorTemplate addressDividerFloor = new NewFillOrderFloorTemplate("blockDividerLine", "AddressDividerLine");
            addressDividerFloor.addToFloor(true);
            floors.add(addressDividerFloor);

            NewFillOrderFloorTemplate editCertificateTemplate = new NewFillOrderFloorTemplate("editCertificateId", "editCertificateId");
            editCertificateTemplate.mData = mData;
            editCertificateTemplate.addToFloor(true);
            floors.add(editCertificateTemplate);
        }

        // 支付方式
        {
            // The payment section always starts with its own divider, so applyRadiusStyles gives
            // the floor after it, when of view type 1, a top radius.
            NewFillOrderFloorTemplate paymentDividerFloor = new NewFillOrderFloorTemplate("blockDividerLine", "PayTopDividerLine");
            paymentDividerFloor.addToFloor(true);
            floors.add(paymentDividerFloor);

            // The pay floor is added before its visibility is known. The branches below decide its
            // addToFloor state.
            payWay = new NewFillOrderFloorTemplate("pay", "pay");
            payWay.mData = mData;
            floors.add(payWay);

            // A first-buy map takes priority over the payment notice. The benefit notice is added
            // instead, and the pay floor is always shown.
            FirstBuyMap firstBuyMap = mData.firstBuyMap;
            if (firstBuyMap != null) {
                // 优先展示首购立减金icon
                payWay.addToFloor(true);
                floorTemplate = new NewFillOrderFloorTemplate("NoticeRadius", "benefit");
                floorTemplate.addToFloor(true);
                floorTemplate.mData = firstBuyMap;
                floorTemplate.isLastFloor = true;
                floorTemplate.noticeType = "benefit";
                floors.add(floorTemplate);

            } else {
                // addNoticeFloor appends a notice floor only when the map has a message or a
                // background image. It still returns the map when both are empty, so payst may be
                // non-null with no notice floor added.
                EntryMsgMap payst = addNoticeFloor(floors, mData, "venderPayment", "NoticePayment");

                // 没有气泡时，添加底部占位楼层
                if (payst != null) {
                    payWay.entryMsgMap = payst;
                    // exceptionType 3 hides the pay floor itself while still keeping the map on
                    // it.
                    payWay.addToFloor(payst.exceptionType != 3);
                } else {
                    // With no payment map, a placeholder floor closes the payment block so the
                    // section still gets a bottom edge.
                    floorTemplate = new NewFillOrderFloorTemplate("VirtualPlaceHolderRadiusFloor", "BOTTOM_VENDER_ITEM_TEMPLATEpay");
                    floorTemplate.addToFloor(true);
                    floors.add(floorTemplate);

                    payWay.entryMsgMap = null;
                    payWay.addToFloor(true);
                }
            }
        }

        // At this point the list holds at least address, divider and pay. The last entry is the
        // benefit notice, a payment notice, the placeholder, or the pay floor. Only a shown notice
        // keeps the bottom-radius style. For example, a visible "venderPayment" notice ends up
        // with floor_bottom_radius_style_bg, while the placeholder just gets isLastFloor false.
        if (floors.size() - 2 > 0) {
            // 圆角格式控制
            BaseTemplateEntity tem = floors.get(floors.size() - 1);
            if (tem instanceof NewFillOrderFloorTemplate) {
                NewFillOrderFloorTemplate t = (NewFillOrderFloorTemplate) tem;
                if ("NoticeRadius".equals(tem.mId) && tem.isAddToFloor()) {
                    t.bgStyle = "floor_bottom_radius_style_bg";
                    t.isLastFloor = true;
                } else {
                    t.isLastFloor = false;
                }
            }
        }

        // 京东卖家楼层
        buildVenderFloors(this.floors, mData);

        // 预售尾款
        buildPresaleFloors(this.floors, mData);

        // 发票
        buildInvoiceFloors(this.floors, mData);

        // 优惠券、京豆、运金币等
        buildCouponFloors(this.floors, mData);

        // 商品金额
        buildGoodsSumFloors(this.floors, mData);

        //行业资质模板(依据 buyLicense != null 判断是否是行业资质模板),模板构建与否与商品金额的分割线和底部分割线相关
        buildLicenseFloors(this.floors, mData);

        // 占位楼层
        buildPlaceholderFloor(this.floors, mData);

        // 圆角格式控制
        applyRadiusStyles();

        // Returns the shared field list, not a copy.
        return this.floors;
    }

    /**
     * 构建预售尾款手机号楼层
     *
     * @param floors 列表
     * @param mData 数据
     */
    private static void buildPresaleFloors(ArrayList<BaseTemplateEntity> floors, NewCurrentOrder mData) {
        // A presale order gets the final-payment phone floor unless its pay step type is "1".
        if (mData != null && mData.getIsPresale() && !TextUtils.equals(mData.getPayStepType(), "1")) {
            NewFillOrderFloorTemplate dividerFloor = new NewFillOrderFloorTemplate("blockDividerLine", "FinalPhoneTopDividerLine");
            dividerFloor.addToFloor(true);
            floors.add(dividerFloor);
            NewFillOrderFloorTemplate finalPayMobileFloor = new NewFillOrderFloorTemplate("FinalPayMobile", "FinalPayMobile");
            finalPayMobileFloor.mData = mData;
            finalPayMobileFloor.addToFloor(true);
            floors.add(finalPayMobileFloor);
        }
    }

    /**
     * 根据分割线位置设置相邻楼层的圆角背景
     */
    private void applyRadiusStyles() {
        // For each divider floor, the floor just before it gets a bottom radius and the floor just
        // after it gets a top radius. Only NewFillOrderFloorTemplate entries with floorViewType 1
        // are restyled, and visibility is not checked.
        int size = floors.size();
        // 距上一个分割线的楼层数
        int floorsSinceDivider = 0;
        for (int index = 0; index < size; index++) {
            Object current = floors.get(index);
            if (current instanceof NewFillOrderFloorTemplate) {
                if ("blockDividerLine".equals(((NewFillOrderFloorTemplate) current).mId)) {
                    if (index > 0) {
                        Object previous = floors.get(index - 1);
                        if (previous instanceof NewFillOrderFloorTemplate) {
                            NewFillOrderFloorTemplate template = (NewFillOrderFloorTemplate) previous;
                            if (template.floorViewType == 1) {
                                // A floor that is the only one between two dividers, and is not at
                                // index 0, gets corners on all sides. Trace for [divider, A,
                                // divider] with A of type 1: at index 0, A gets the top style; at
                                // index 2, previous is index 1 and the count is 1, so A becomes
                                // floor_all_radius_style_bg.
                                if (index - 1 != 0 && floorsSinceDivider == 1) {
                                    template.bgStyle = "floor_all_radius_style_bg";
                                } else {
                                    // Either more than one floor sits since the last divider, or
                                    // the floor is the first in the list, so only the bottom
                                    // corners are rounded.
                                    template.bgStyle = "floor_bottom_radius_style_bg";
                                }
                            }
                        }
                    }
                    if (index < size - 1) {
                        Object next = floors.get(index + 1);
                        if (next instanceof NewFillOrderFloorTemplate) {
                            NewFillOrderFloorTemplate template = (NewFillOrderFloorTemplate) next;
                            if (template.floorViewType == 1) {
                                // The floor after a divider gets a top radius. This may be
                                // overwritten by the all-corners style when the next divider is
                                // reached.
                                template.bgStyle = "floor_top_radius_style_bg";
                            }
                        }
                    }
                    // Counting restarts after each divider, so the single-floor test applies to
                    // each block separately.
                    floorsSinceDivider = 0;
                } else {
                    floorsSinceDivider++;
                }
            }
        }
    }

    /**
     * 构建visual占位符楼层
     *
     * @param floors 列表
     * @param mData 数据
     */
    private void buildPlaceholderFloor(ArrayList<BaseTemplateEntity> floors, NewCurrentOrder mData) {
        // 占位
        NewFillOrderFloorTemplate
                floorTemplate = new NewFillOrderFloorTemplate("bottomPlaceholder", "bottomPlaceholder");
        // The bottom placeholder is the final entry of every build, after the license and divider
        // floors.
        floorTemplate.addToFloor(true);
        floorTemplate.mData = mData;
        floors.add(floorTemplate);
    }

    /**
     * 构建商品金额楼层
     *
     * @param floors 列表
     * @param mData 数据
     */
    private static void buildGoodsSumFloors(ArrayList<BaseTemplateEntity> floors, NewCurrentOrder mData) {
        // The price block always opens with a divider.
        NewFillOrderFloorTemplate goodsSumDividerLineFloor = new NewFillOrderFloorTemplate("blockDividerLine", "TOPGOODSSUMDIVIDER");
        goodsSumDividerLineFloor.addToFloor(true);
        floors.add(goodsSumDividerLineFloor);

        // Price lines go between the top divider and the optional notes below.
        addGoodsSumFloors(floors, mData);

        // 运费说明
        if (!TextUtils.isEmpty(mData.yunfeeListMessage)) {
            NewFillOrderFloorTemplate yunfeiDesFloor = new NewFillOrderFloorTemplate("YunfeiDes", "YunfeiDes");
            yunfeiDesFloor.mData = mData.yunfeeListMessage;
            yunfeiDesFloor.addToFloor(true);
            floors.add(yunfeiDesFloor);
        }
        // 预售定金开关楼层
        boolean isPresaleFoce = OrderUtils.needsVerification(mData.presaleCanRefund, mData.getPayStepType());
        if (mData.getIsPresale() && isPresaleFoce) {
            NewFillOrderFloorTemplate presaleEarnestSwitchFloor = new NewFillOrderFloorTemplate("PresaleEarnestSwitch", "PresaleEarnestSwitch");
            presaleEarnestSwitchFloor.mData = mData;
            presaleEarnestSwitchFloor.addToFloor(true);
            floors.add(presaleEarnestSwitchFloor);
        }

        // PLUS运费提示
        if (mData.yunfeiPlus != null && !TextUtils.isEmpty(mData.yunfeiPlus.plusMsg)) {
            // The PLUS freight notice is marked as the last floor of its block and carries the
            // "plusYunFei" notice type.
            NewFillOrderFloorTemplate jdPlusFloor = new NewFillOrderFloorTemplate("NoticeRadius", "JDPlus");
            jdPlusFloor.mData = mData;
            jdPlusFloor.noticeType = "plusYunFei";
            jdPlusFloor.isLastFloor = true;
            jdPlusFloor.addToFloor(true);
            floors.add(jdPlusFloor);
        }

        // 添加凑运费
        if (mData != null && mData.yunfeiCoudan != null) {
            // The freight top-up notice holds only the yunfeiCoudan object as data.
            NewFillOrderFloorTemplate yunFeiCoudan = new NewFillOrderFloorTemplate("NoticeRadius", "YunFeiCoudan");
            yunFeiCoudan.mData = mData.yunfeiCoudan;
            yunFeiCoudan.noticeType = "yunfeiCoudan";
            yunFeiCoudan.isLastFloor = true;
            yunFeiCoudan.addToFloor(true);
            floors.add(yunFeiCoudan);
        }

        // 添加圆梦楼层
        if (mData.getIsPresale() && mData.dreamBuy) {
            NewFillOrderFloorTemplate dreamPresaleFloor = new NewFillOrderFloorTemplate("dreamPresale", "dreamPresale");
            dreamPresaleFloor.mData = mData;
            dreamPresaleFloor.addToFloor(true);
            floors.add(dreamPresaleFloor);
        }

        // This divider is added already hidden. applyRadiusStyles still treats it as a block
        // boundary, because it checks only mId and not visibility.
        NewFillOrderFloorTemplate goodsSumEmptyDividerLineFloor = new NewFillOrderFloorTemplate("blockDividerLine", "GOODSSUMEMPTYDIVIDERLINE");
        goodsSumEmptyDividerLineFloor.addToFloor(false);
        floors.add(goodsSumEmptyDividerLineFloor);
    }

    /**
     * 构建行业资质模板(与商品金额的分割线和底部分割线相关)
     *
     * 逻辑：若最后一个模板是展示中的资质模板，则不添加下方的分割线；反之，需要添加分割线
     *
     * @param floors 楼层数据
     * @param mData 后台返回数据
     */
    private static void buildLicenseFloors(ArrayList<BaseTemplateEntity> floors, NewCurrentOrder mData) {
        // The license floor uses floorViewType 2, so applyRadiusStyles never changes its
        // background.
        if (mData != null && mData.buyLicense != null) {
            NewFillOrderFloorTemplate licenseFloor = new NewFillOrderFloorTemplate("License", "License");
            licenseFloor.mData = mData;
            licenseFloor.floorViewType = 2;
            licenseFloor.addToFloor(true);
            floors.add(licenseFloor);
        }

        // The license floor is the only one added just before this check, and it is always shown.
        // So isLicense is true exactly when a license floor was appended, and the bottom divider
        // is then left out.
        boolean isLicense = false;
        if (floors != null && floors.size() > 0) {
            BaseTemplateEntity tem = floors.get(floors.size() - 1);
            if (TextUtils.equals(tem.mId, "License") && tem.isAddToFloor()) {
                isLicense = true;
            }
        }
        if (!isLicense) {
            NewFillOrderFloorTemplate goodsSumDividerLineFloor = new NewFillOrderFloorTemplate("blockDividerLine",
                    "BOTTOMGOODSSUMDIVIDER");
            goodsSumDividerLineFloor.addToFloor(true);
            floors.add(goodsSumDividerLineFloor);
        }
    }

    /**
     * 构建优惠券楼层
     *
     * @param floors 列表
     * @param mData 数据
     */
    private void buildCouponFloors(
            ArrayList<BaseTemplateEntity> floors, NewCurrentOrder mData) {
        // 判断优惠券弹层使用
        ArrayList<BaseTemplateEntity> isShowRadiusTemList = this.radiusFloors;

        // 优惠券总入口
        if (couponTemplate == null) {
            // The coupon, card and consignment entries and their notices get no addToFloor call
            // here. Their visibility comes from refreshFloorsState, or stays as an earlier refresh
            // left it.
            couponTemplate = new NewFillOrderFloorTemplate("Coupon", "Coupon");
        }
        couponTemplate.mData = mData;
        floors.add(couponTemplate);

        if (noticeCouponTemplate == null) {
            noticeCouponTemplate = new NewFillOrderFloorTemplate("NoticeRadius", "NoticeCoupon");
        }
        // Both the entry and its notice go into the radius group so refreshFloorsState can find
        // the last visible one.
        isShowRadiusTemList.add(couponTemplate);
        isShowRadiusTemList.add(noticeCouponTemplate);

        floors.add(noticeCouponTemplate);

        // 红包
        if (virtualRedPacketTemplate == null) {
            virtualRedPacketTemplate = new NewFillOrderFloorTemplate("VirtualRedPacket", "VirtualRedPacket");
        }
        // The red packet is shown only when a current red packet exists, asks to be shown, and is
        // not forbidden.
        virtualRedPacketTemplate.addToFloor(shouldShowRedPacket(mData));
        virtualRedPacketTemplate.mData = mData;
        isShowRadiusTemList.add(virtualRedPacketTemplate);
        floors.add(virtualRedPacketTemplate);

        if (jdBeanRadiusTemplate == null) {
            jdBeanRadiusTemplate = new NewFillOrderFloorTemplate("JDBeanRadius", "JDBeanRadius");
        }
        // The bean floor is shown whenever a current bean object exists and beans are not
        // forbidden.
        jdBeanRadiusTemplate.addToFloor(shouldShowJdBean(mData));
        jdBeanRadiusTemplate.mData = mData;
        isShowRadiusTemList.add(jdBeanRadiusTemplate);
        floors.add(jdBeanRadiusTemplate);

        // 京东E卡
        if (jdCardTemplate == null) {
            jdCardTemplate = new NewFillOrderFloorTemplate("JDCard", "JDCard");
        }
        jdCardTemplate.mData = mData;
        floors.add(jdCardTemplate);

        if (noticeJdcardTemplate == null) {
            noticeJdcardTemplate = new NewFillOrderFloorTemplate("NoticeRadius", "NoticeJdcard");
        }
        isShowRadiusTemList.add(jdCardTemplate);
        isShowRadiusTemList.add(noticeJdcardTemplate);
        floors.add(noticeJdcardTemplate);


        // 非卖赠
        if (consignmentTemplate == null) {
            consignmentTemplate = new NewFillOrderFloorTemplate("Consignment", "Consignment");
        }
        consignmentTemplate.mData = mData;
        floors.add(consignmentTemplate);

        if (noticeConsignmentTemplate == null) {
            noticeConsignmentTemplate = new NewFillOrderFloorTemplate("NoticeRadius", "NoticeConsignment");
        }
        isShowRadiusTemList.add(consignmentTemplate);
        isShowRadiusTemList.add(noticeConsignmentTemplate);
        floors.add(noticeConsignmentTemplate);

        // 使用余额
        if (balanceTemplate == null) {
            balanceTemplate = new NewFillOrderFloorTemplate("Balance", "Balance");
        }
        // The balance floor is shown only when a balance exists, asks to be shown, and is not
        // forbidden.
        balanceTemplate.addToFloor(shouldShowBalance(mData));
        balanceTemplate.mData = mData;
        isShowRadiusTemList.add(balanceTemplate);
        floors.add(balanceTemplate);

        // 占位
        NewFillOrderFloorTemplate floorTemplate = new NewFillOrderFloorTemplate("VirtualPlaceHolderRadiusFloor", "BOTTOM_VIRTUAL_PLACE_HODLER");
        floorTemplate.addToFloor(true);
        radiusFloors.add(floorTemplate);
        floors.add(floorTemplate);
    }

    /**
     * 构建发票楼层
     *
     * @param floors 列表
     * @param mData 数据
     */
    private void buildInvoiceFloors(
            ArrayList<BaseTemplateEntity> floors, NewCurrentOrder mData) {
        // The invoice divider is cached like the other templates, but it is shown again on every
        // build.
        if (invoiceTopDividerLine == null) {
            invoiceTopDividerLine = new NewFillOrderFloorTemplate("blockDividerLine", "InvoiceTopDividerLine");
        }
        invoiceTopDividerLine.addToFloor(true);
        floors.add(invoiceTopDividerLine);

        // The radius group restarts here on each build. Entries from an earlier build are dropped
        // before the invoice and coupon floors are added again.
        radiusFloors.clear();

        // 占位
        NewFillOrderFloorTemplate floorTemplate = new NewFillOrderFloorTemplate("VirtualPlaceHolderRadiusFloor", "TOP_VIRTUAL_PLACE_HODLER");
        floorTemplate.addToFloor(true);
        radiusFloors.add(floorTemplate);
        floors.add(floorTemplate);

        if (receiptInfoTemplate == null) {
            receiptInfoTemplate = new NewFillOrderFloorTemplate("receiptInfo", "receiptInfo");
        }
        receiptInfoTemplate.mData = mData;
        if (noticeInvoiceTemplate == null) {
            noticeInvoiceTemplate = new NewFillOrderFloorTemplate("NoticeRadius", "NoticeInvoice");
        }

        radiusFloors.add(receiptInfoTemplate);
        radiusFloors.add(noticeInvoiceTemplate);

        floors.add(receiptInfoTemplate);
        floors.add(noticeInvoiceTemplate);

        // noticeInvoiceTemplate is non-null at this point, so updateNoticeFloor only updates it
        // and never appends a second invoice notice.
        EntryMsgMap msg = updateNoticeFloor(floors, mData, noticeInvoiceTemplate, "invoice", "NoticeInvoice");

        if (msg != null) {
            receiptInfoTemplate.entryMsgMap = msg;
            // exceptionType 3 hides the receipt floor, while the map stays attached.
            receiptInfoTemplate.addToFloor(msg.exceptionType != 3);
        } else {
            // 在气泡不存在的时候，直接关闭气泡模板
            receiptInfoTemplate.entryMsgMap = null;
            noticeInvoiceTemplate.addToFloor(false);
            receiptInfoTemplate.addToFloor(true);
        }
    }

    /**
     * 构建商品金额明细楼层
     *
     * @param floors 楼层列表
     * @param mData  后台返回数据
     */
    private static void addGoodsSumFloors(ArrayList<BaseTemplateEntity> floors, NewCurrentOrder mData) {
        // Adds one GoodsSum floor per price item, with bId "GoodsSum" plus its index. Matching
        // labels are also stored on the FloorManager singleton.
        ArrayList<NewCurrentOrderPriceItem> priceItems = mData.getPriceItemList();
        if (priceItems != null && !priceItems.isEmpty()) {
            int size = priceItems.size();
            for (int i = 0; i < size; i++) {
                NewCurrentOrderPriceItem priceItem = priceItems.get(i);
                NewFillOrderFloorTemplate temp = new NewFillOrderFloorTemplate("GoodsSum", "GoodsSum" + i);
                temp.mData = mData;
                temp.priceItem = priceItem;
                // 将运费信息保存一下
                if (!TextUtils.isEmpty(priceItem.label) && priceItem.label.equals(mData.getDeliveryMatchChar())) {
                    FloorManager.getInstance().setDeliveryPrice(priceItem.value, mData);
                } else if (!TextUtils.isEmpty(priceItem.label) && priceItem.label.equals(mData.getProductPriceMatchChar())) {
                    // 将商品金额保存一下
                    FloorManager.getInstance().setProductPrice(priceItem.value, mData);
                }
                temp.addToFloor(true);
                // The flags mark the ends of the run. With 3 items, i=0 is first and i=2 is last.
                // With 1 item, that single floor is both.
                temp.isFirstPosition = i == 0;
                temp.isLastPosition = i + 1 == size;
                floors.add(temp);
            }
        }
    }

    /**
     * 构建商品楼层
     *
     * @param mData      数据
     * @param venderData 卖家数据
     * @param venderCount 卖家数量
     */
    private void addCommodityFloors(NewCurrentOrder mData, VenderData venderData, int venderCount) {
        // Without a SKU object the vendor gets no commodity floors. Mode 1 lists commodities one
        // by one by viewType; any other mode merges them into a single commodityMore floor.
        VenderSKUVO venderSKUVO = venderData.venderSKUVO;
        if (venderSKUVO != null) {
            int floorMode = CommodityCounter.getFloorMode(venderSKUVO);
            ArrayList<VenderCommodityFloorData> commodityFloorDataList = venderSKUVO.venderCommodityFloorData;
            if (floorMode == 1) {
                // 逐个展示商品
                int size = commodityFloorDataList.size();
                for (int i = 0; i < size; i++) {
                    VenderCommodityFloorData commodityFloorData = commodityFloorDataList.get(i);
                    if (commodityFloorData == null) {
                        continue;
                    }
                    // Only viewTypes 0, 6 and 5 produce floors. Null entries and any other
                    // viewType are skipped.
                    if (commodityFloorData.viewType == 0) {
                        NewFillOrderFloorTemplate temp = new NewFillOrderFloorTemplate("commodityCommonRadius",
                                "commodityCommonRadius" + venderData.venderID);
                        temp.mData = mData;
                        temp.orderCommodityForFloor = commodityFloorData;
                        // isOnlyOneCommodity is set only for a single-vendor order with minBuy
                        // above 0 and exactly one product holding exactly one commodity.
                        if (venderCount == 1 && mData.minBuy > 0 && venderData.venderSKUVO != null
                                && venderData.venderSKUVO.productList != null
                                && venderData.venderSKUVO.productList.size() == 1) {
                            VenderProductVO venderProductVO = venderData.venderSKUVO.productList.get(0);
                            if (venderProductVO != null && venderProductVO.venderCommodityList != null
                                    && venderProductVO.venderCommodityList.size() == 1) {
                                temp.isOnlyOneCommodity = true;
                            }
                        }
                        temp.addToFloor(true);
                        venderFloors.add(temp);
                        // Each common commodity floor is followed by its own change-number notice
                        // when the map has content. The lookup is order-level with an empty bId,
                        // so every vendor reads the same map.
                        EntryMsgMap msg = addNoticeFloor(this.venderFloors, mData, "commodityChangeNum",
                                "commodityChangeNum" + venderData.venderID);
                        if (msg != null) {
                            temp.entryMsgMap = msg;
                        }
                    } else if (commodityFloorData.viewType == 6) {
                        // 赠品
                        NewFillOrderFloorTemplate temp = new NewFillOrderFloorTemplate("commodityGifts",
                                commodityFloorData.giftCommodity.id + venderData.venderID);
                        temp.mData = mData;
                        temp.orderCommodityForFloor = commodityFloorData;
                        temp.addToFloor(true);
                        venderFloors.add(temp);
                    } else if (commodityFloorData.viewType == 5) {
                        NewFillOrderFloorTemplate temp = new NewFillOrderFloorTemplate("commodityLOC",
                                "commodityLOC" + venderData.venderID);
                        temp.mData = mData;
                        temp.orderCommodityForFloor = commodityFloorData;
                        temp.addToFloor(true);
                        venderFloors.add(temp);
                    }
                }
            } else {
                // 多商品合并展示
                ArrayList<VenderCommodityFloorData> moreCommodityFloorData = venderSKUVO.venderMoreCommodityFloorData;
                // Merged mode passes the whole SKU object as venderData so the floor can reach
                // every commodity.
                NewFillOrderFloorTemplate temp = new NewFillOrderFloorTemplate("commodityMore",
                        "commodityMore" + venderData.venderID);
                temp.mData = mData;
                temp.moreCommodityForFloor = moreCommodityFloorData;
                temp.venderData = venderSKUVO;
                temp.addToFloor(true);
                venderFloors.add(temp);
            }
        }
    }

    /**
     * 构建预售楼层
     *
     * @param mData        数据
     * @param venderData 卖家数据
     */
    private void addPresaleFloors(NewCurrentOrder mData, VenderData venderData) {
        // Adds earnest ("2") or full-payment ("1") floors for each presale payment entry, then one
        // payment notice for the vendor.
        if (mData != null && mData.getIsPresale()) {
            ArrayList<PresellPaymentInfo> presellPaymentList = mData.getPresellPaymentList();
            NewFillOrderFloorTemplate temp = null;
            if (presellPaymentList != null && !presellPaymentList.isEmpty()) {
                int size = presellPaymentList.size();
                if (size > 1) {
                    for (int i = 0; i < size; i++) {
                        PresellPaymentInfo presellPaymentInfo = presellPaymentList.get(i);
                        if (TextUtils.equals("2", presellPaymentInfo.getPresaleStepPay())) {
                            // 定金
                            temp = new NewFillOrderFloorTemplate("PresalEarnest", "PresalEarnest" + venderData.venderID);
                        } else if (TextUtils.equals("1", presellPaymentInfo.getPresaleStepPay())) {
                            // 全款
                            temp = new NewFillOrderFloorTemplate("PresaleFull", "PresaleFull" + venderData.venderID);
                        } else {
                            // An entry of another step type is skipped, and temp keeps the floor
                            // from the previous entry.
                            continue;
                        }
                        if (temp != null) {
                            temp.presellPaymentInfo = presellPaymentInfo;
                            temp.mData = mData;
                            temp.addToFloor(true);
                            venderFloors.add(temp);
                        }
                    }
                } else {
                    // A single entry of another step type leaves temp null, so no payment floor is
                    // added for it.
                    PresellPaymentInfo presellPaymentInfo = presellPaymentList.get(0);
                    if (TextUtils.equals("2", presellPaymentInfo.getPresaleStepPay())) {
                        // 定金
                        temp = new NewFillOrderFloorTemplate("PresalEarnest", "PresalEarnest" + venderData.venderID);
                    } else if (TextUtils.equals("1", presellPaymentInfo.getPresaleStepPay())) {
                        // 全款
                        temp = new NewFillOrderFloorTemplate("PresaleFull", "PresaleFull" + venderData.venderID);
                    }
                    if (temp != null) {
                        temp.presellPaymentInfo = presellPaymentInfo;
                        temp.mData = mData;
                        temp.addToFloor(true);
                        venderFloors.add(temp);
                    }
                }
                // The notice and the exceptionType check apply only to temp, the last floor
                // created. For entries [earnest, full], only the full-payment floor receives the
                // map, and the earnest floor stays shown.
                EntryMsgMap msg = addNoticeFloor(this.venderFloors, mData, "payment", "payment" + venderData.venderID);
                if (temp != null) {
                    if (msg != null) {
                        temp.entryMsgMap = msg;
                        temp.addToFloor(msg.exceptionType != 3);
                    } else {
                        temp.addToFloor(true);
                    }
                }
            }
        }
    }

    /**
     * Both the red packet and balance checks read the current object once for null and again for
     * its show flag.
     */
    private static boolean shouldShowRedPacket(NewCurrentOrder mData) {
        return mData.getCurrRedPacket() != null &&
                mData.getCurrRedPacket().isShowRedPacket() && !mData.getForbidRedPacket();
    }

    private static boolean shouldShowJdBean(NewCurrentOrder mData) {
        return mData.getCurrJdbean() != null && !mData.getForbidJdBean();
    }

    private static boolean shouldShowBalance(NewCurrentOrder mData) {
        return mData.getCurrBalance() != null
                && mData.getCurrBalance().isShowBanance()
                && !mData.getForbidBalance();
    }

    /**
     * 构建京东卖家
     *
     * @param floors 列表
     * @param mData  数据
     */
    private void buildVenderFloors(ArrayList<BaseTemplateEntity> floors,
                                   NewCurrentOrder mData) {
        // Rebuilds the vendor section from scratch. For each vendor it appends, in order: divider,
        // vendor header, optional price banner, commodities, optional gift message, optional
        // service, presale, shipping, package, freight insurance, remark and bottom placeholder.
        venderFloors.clear();
        List<VenderData> list = mData.venderDataList;
        if (list != null) {
            int size = list.size();
            if (size > 0) {
                // Null vendors are skipped, but size still counts them. That size is passed to
                // addCommodityFloors and used in the single-vendor service test.
                for (VenderData data : list) {
                    if (data == null) {
                        continue;
                    }
                    // 添加卖家信息
                    NewFillOrderFloorTemplate temp = new NewFillOrderFloorTemplate("blockDividerLine", "blockDividerLine" + data.venderID);
                    temp.addToFloor(true);
                    venderFloors.add(temp);

                    temp = new NewFillOrderFloorTemplate("vender", "vender" + data.venderID);
                    temp.addToFloor(true);
                    temp.mData = data;
                    venderFloors.add(temp);

                    // 劵后价和立减等信息展示
                    if (data != null && data.venderAtmosphereVO != null) {
                        temp = new NewFillOrderFloorTemplate("BuyNowFloor", "BuyNowFloor" + data.venderID);
                        temp.addToFloor(true);
                        temp.mData = data;
                        // canUseDefaultBgColor is turned off for the price banner floor only.
                        temp.canUseDefaultBgColor = false;
                        venderFloors.add(temp);
                    }

                    // 添加商品主体信息
                    addCommodityFloors(mData, data, size);

                    // 当 礼品服务 存在的时候，添加该气泡
                    if (data != null && data.venderImmBuyGiftMsg != null) {
                        temp = new NewFillOrderFloorTemplate("buyNowGiftFloor", "buyNowGiftFloor" + data.venderID);
                        temp.addToFloor(true);
                        temp.mData = data;
                        venderFloors.add(temp);
                    }
                    // 只有1个 SKU 时，才允许使用增值服务楼层
                    boolean canUseService = true;
                    // The service floor needs a one-vendor order, services not forbidden, and
                    // exactly one product. The next check also requires exactly one commodity in
                    // that product.
                    if (size != 1
                            || mData.forbidService
                            || data.venderSKUVO == null
                            || data.venderSKUVO.productList == null
                            || data.venderSKUVO.productList.size() != 1) {
                        canUseService = false;
                    }
                    if (canUseService) {
                        VenderProductVO venderProductVO = data.venderSKUVO.productList.get(0);
                        if (venderProductVO == null
                                || venderProductVO.venderCommodityList == null
                                || venderProductVO.venderCommodityList.size() != 1) {
                            canUseService = false;
                        }
                    }
                    JDVenderCommodityServiceFloorData serviceFloorData = canUseService ? data.venderSKUVO.serviceFloorData : null;
                    if (canUseService && serviceFloorData != null && serviceFloorData.isShown) {
                        temp = new NewFillOrderFloorTemplate("ServiceFloor", "ServiceFloor" + data.venderID);
                        // The service floor is appended before its visibility is set. A notice map
                        // with exceptionType 3 then hides it.
                        temp.mData = mData;
                        temp.venderData = data.venderSKUVO.serviceFloorData;
                        venderFloors.add(temp);

                        EntryMsgMap msg = addNoticeFloor(this.venderFloors, mData, "service", "service" + data.venderID);
                        if (msg != null) {
                            temp.entryMsgMap = msg;
                            temp.addToFloor(msg.exceptionType != 3);
                        } else {
                            temp.addToFloor(true);
                        }
                    }

                    // 添加预售信息
                    addPresaleFloors(mData, data);

                    // 添加配送方式，无配送信息时只添加气泡
                    if (mData != null && data != null) {
                        // The ship template is always built but is appended only when shipment
                        // info exists. Otherwise only its notice, if it has content, reaches the
                        // list.
                        temp = new NewFillOrderFloorTemplate("ship", "ship" + data.venderID);
                        temp.mData = mData;
                        temp.venderData = data;
                        if (data.venderShipmentVO != null) {
                            venderFloors.add(temp);
                        }

                        // Own-vendor and third-party vendors read different notice keys.
                        String noticeShipmentType = data.isSelfVender ? "selfVenderShipment" : "sopVenderShipment";

                        // Passing the vendor id as bId lets a vendor-specific entryLabel from
                        // venderEntryMsgMaps be merged into the shipment notice.
                        EntryMsgMap msg = addTypedNoticeFloor(this.venderFloors, mData, noticeShipmentType, "shipment" + data.venderID, data.venderID);
                        if (msg != null) {
                            temp.entryMsgMap = msg;
                            temp.addToFloor(msg.exceptionType != 3);
                        } else {
                            temp.addToFloor(true);
                        }
                    }

                    // 包装信息
                    boolean venderPackagingInfoIsNull = (mData == null || data == null || data.venderPackagingInfo == null);
                    if (!venderPackagingInfoIsNull) {
                        temp = new NewFillOrderFloorTemplate("package", "package" + data.venderID);
                        temp.mData = mData;
                        temp.venderData = data;
                        venderFloors.add(temp);
                        temp.addToFloor(true);
                    }

                    // 卖家运费险
                    boolean venderFreightRiskIsNull = (mData == null || data == null || data.venderFreightRisk == null);
                    if (!venderFreightRiskIsNull) {
                        temp = new NewFillOrderFloorTemplate("Returnable", "Returnable" + data.venderID);
                        temp.mData = mData;
                        temp.venderData = data.venderFreightRisk;
                        venderFloors.add(temp);

                        // Freight insurance uses own-vendor or third-party notice keys, like
                        // shipping.
                        String noticeFreightRiskType = data.isSelfVender ? "selfVenderFreightRisk" : "sopVenderFreightRisk";
                        EntryMsgMap msg = addNoticeFloor(this.venderFloors, mData, noticeFreightRiskType,
                                "freightRisk" + data.venderID);

                        if (msg != null) {
                            temp.entryMsgMap = msg;
                            temp.addToFloor(msg.exceptionType != 3);
                        } else {
                            temp.addToFloor(true);
                        }
                    }

                    // 留言板
                    boolean venderIsNull = (data == null);
                    if (!venderIsNull) {
                        // 上一个楼层为有内容的气泡时，显示留言分割线
                        BaseTemplateEntity tmpDividerLine = venderFloors.get(venderFloors.size() - 1);
                        boolean isShowRemarkDividerLineComponent = false;

                        // 上一个模板为气泡
                        if (tmpDividerLine != null
                                && "NoticeRadius".equals(tmpDividerLine.mId)
                                && tmpDividerLine instanceof NewFillOrderFloorTemplate) {
                            NewFillOrderFloorTemplate tmpNewFillOrderFloorTemplate = (NewFillOrderFloorTemplate) tmpDividerLine;
                            if (tmpNewFillOrderFloorTemplate.entryMsgMap != null
                                    && (!TextUtils.isEmpty(tmpNewFillOrderFloorTemplate.entryMsgMap.message)
                                    || !TextUtils.isEmpty(tmpNewFillOrderFloorTemplate.entryMsgMap.bgImg))) {
                                isShowRemarkDividerLineComponent = true;
                            } else {
                                isShowRemarkDividerLineComponent = false;
                            }
                        }

                        // The remark's bId is the bare vendor id. refreshRemarkFloors uses this
                        // exact key to look up venderRemark.
                        NewFillOrderFloorTemplate remarkItem = new NewFillOrderFloorTemplate("Remark",
                                data.venderID);
                        remarkItem.isShowRemarkDivider = isShowRemarkDividerLineComponent;
                        remarkItem.mData = mData;
                        remarkItem.venderData = data;
                        // At build time the remark is shown only when the vendor needs one.
                        // refreshRemarkFloors later overrides this from venderRemark.
                        remarkItem.addToFloor(data.needRemark);
                        venderFloors.add(remarkItem);
                    }

                    // 管控是否显示底部
                    boolean isLastFloorBgStyleNeedReset = true;
                    // With the remark now last, the entry at size minus 2 is the floor just before
                    // the remark. A shown notice there takes the bottom radius.
                    if (venderFloors.size() - 2 > 0) {
                        // 圆角格式控制
                        BaseTemplateEntity tem = venderFloors.get(venderFloors.size() - 2);
                        if (tem instanceof NewFillOrderFloorTemplate) {
                            NewFillOrderFloorTemplate t = (NewFillOrderFloorTemplate) tem;
                            if ("NoticeRadius".equals(tem.mId) && tem.isAddToFloor()) {
                                t.bgStyle = "floor_bottom_radius_style_bg";
                                t.isLastFloor = true;
                                // 气泡已作为底部圆角，底部占位楼层只在需要留言时展示
                                isLastFloorBgStyleNeedReset = false;
                            } else {
                                // Any other floor in that spot is marked as not last, so it keeps
                                // no bottom-edge role.
                                t.isLastFloor = false;
                            }
                        }
                    }

                    if (!venderIsNull) {
                        // The bottom placeholder shows when a remark is needed or no notice
                        // already closes the block. For example, needRemark false after a shown
                        // notice gives a hidden placeholder.
                        boolean isShowVirtualPlaceHolderRaidus = (data.needRemark
                                || isLastFloorBgStyleNeedReset);
                        NewFillOrderFloorTemplate floorTemplate = new NewFillOrderFloorTemplate("VirtualPlaceHolderRadiusFloor", "BOTTOM_VENDER_ITEM_TEMPLATE" + data.venderID);
                        floorTemplate.addToFloor(isShowVirtualPlaceHolderRaidus);
                        venderFloors.add(floorTemplate);
                    }
                }
                // The same template objects now sit in both venderFloors and floors, so later
                // changes to vendor floors show through the returned list.
                floors.addAll(venderFloors);
            }
        }
    }

    /**
     * 刷新备注留言气泡楼层，且必须在 buildVenderFloors 之后调用
     *
     * @param mData 订单数据
     */
    @Override
    public final void refreshRemarkFloors(NewCurrentOrder mData) {
        // 备注留言气泡提示条
        try {
            // Each Remark floor's visibility is read from venderRemark by its bId. A missing map,
            // an empty map or a missing key hides the remark. The floors around it are then
            // restyled to match.
            int vcount = venderFloors.size();
            for (int vIndex = 0; vIndex < vcount; vIndex++) {
                BaseTemplateEntity checkn = venderFloors.get(vIndex);
                if (checkn != null && "Remark".equals(checkn.mId)) {
                    Boolean hiden = null;
                    boolean notHiden = false;
                    if (mData.venderRemark != null && !mData.venderRemark.isEmpty()) {
                        hiden = mData.venderRemark.get(checkn.bId);
                    }
                    if (hiden != null) {
                        notHiden = hiden.booleanValue();
                    }
                    // isShow is reset to false on every remark scanned, and also on each neighbour
                    // this method changes.
                    checkn.isShow = false;
                    checkn.addToFloor(notHiden);

                    // 管控是否显示底部
                    if (vIndex - 1 > 0) {
                        // 圆角格式控制
                        BaseTemplateEntity newTem = venderFloors.get(vIndex - 1);
                        if (newTem instanceof NewFillOrderFloorTemplate
                                && "NoticeRadius".equals(newTem.mId)
                                && newTem.isAddToFloor()) {

                            // A visible remark continues the block below the notice, so the notice
                            // loses its rounded corners. A hidden remark makes the notice the
                            // bottom edge again.
                            if (notHiden) {
                                // 显示备注时
                                ((NewFillOrderFloorTemplate) newTem).bgStyle = "floor_not_radius_style_bg";
                                ((NewFillOrderFloorTemplate) newTem).isShow = false;
                            } else {
                                ((NewFillOrderFloorTemplate) newTem).bgStyle = "floor_bottom_radius_style_bg";
                                ((NewFillOrderFloorTemplate) newTem).isShow = false;
                            }

                            // The placeholder right after the remark follows the remark's
                            // visibility. For example, a hidden remark after a shown notice hides
                            // the placeholder, so the notice ends the block.
                            if (vIndex + 1 < vcount) {
                                BaseTemplateEntity floorTemplate = venderFloors.get(vIndex + 1);
                                // 显示备注时展示底部占位楼层，否则隐藏
                                if (floorTemplate instanceof NewFillOrderFloorTemplate
                                        && "VirtualPlaceHolderRadiusFloor".equals(floorTemplate.mId)
                                ) {
                                    if (notHiden) {
                                        floorTemplate.addToFloor(true);
                                        ((NewFillOrderFloorTemplate) floorTemplate).isShow = false;
                                    } else {
                                        floorTemplate.addToFloor(false);
                                        ((NewFillOrderFloorTemplate) floorTemplate).isShow = false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception stops the scan. The stack trace is printed only when Log.E is set.
            if (Log.E) e.printStackTrace();
        }
    }

    /**
     * 清空卖家楼层和圆角楼层
     */
    @Override
    public final void clearFloors() {
        // Empties only the vendor and radius lists. The returned floors list and the cached
        // templates are kept.
        if (venderFloors != null) {
            venderFloors.clear();
        }
        if (radiusFloors != null) {
            radiusFloors.clear();
        }
    }

    /**
     * 更新优惠券、京豆、E卡、非卖赠、余额等楼层状态
     *
     * @param mData          数据
     */
    @Override
    public final void refreshFloorsState(NewCurrentOrder mData) {
        // 优惠券
        {
            // Applies only after buildCouponFloors has created the coupon template. Its notice is
            // created alongside it, so it is non-null here as well.
            if (couponTemplate != null) {
                // getForbidCoupon returns a Boolean that is unboxed here.
                boolean allowed = !mData.getForbidCoupon().booleanValue();
                if (allowed) {
                    // noticeCouponTemplate is passed in, so the call only toggles that existing
                    // notice. A returned map with exceptionType 3 hides the coupon entry itself.
                    EntryMsgMap msgMap = updateNoticeFloor(floors,
                            mData, noticeCouponTemplate, "coupon", "NoticeCoupon");
                    if (msgMap != null) {
                        couponTemplate.entryMsgMap = msgMap;
                        couponTemplate.addToFloor(msgMap.exceptionType != 3);
                    } else {
                        // 在气泡不存在的时候，直接关闭气泡模板
                        couponTemplate.entryMsgMap = null;
                        if (noticeCouponTemplate != null) {
                            noticeCouponTemplate.addToFloor(false);
                        }
                        couponTemplate.addToFloor(true);
                    }
                } else {
                    // When coupons are forbidden, both the entry and its notice are hidden and the
                    // map is cleared.
                    couponTemplate.entryMsgMap = null;
                    couponTemplate.addToFloor(false);
                    noticeCouponTemplate.addToFloor(false);
                }
                couponTemplate.mData = mData;
                couponTemplate.isShow = false;
            }

            if (virtualRedPacketTemplate != null) {
                // The red packet and bean floors are re-evaluated with the same tests used at
                // build time.
                virtualRedPacketTemplate.addToFloor(shouldShowRedPacket(mData));
                virtualRedPacketTemplate.mData = mData;
                virtualRedPacketTemplate.isShow = false;
            }
            if (jdBeanRadiusTemplate != null) {
                jdBeanRadiusTemplate.addToFloor(shouldShowJdBean(mData));
                jdBeanRadiusTemplate.mData = mData;
                jdBeanRadiusTemplate.isShow = false;
            }
        }

        // 京东E卡
        {
            if (jdCardTemplate != null) {
                // The gift card follows the same pattern as the coupon, using the "giftCard"
                // notice key.
                boolean allowed = !mData.getForbidGiftCard().booleanValue();
                if (allowed) {
                    EntryMsgMap msgMap = updateNoticeFloor(floors,
                            mData, noticeJdcardTemplate, "giftCard", "NoticeJdcard");
                    if (msgMap != null) {
                        jdCardTemplate.entryMsgMap = msgMap;
                        jdCardTemplate.addToFloor(msgMap.exceptionType != 3);
                    } else {
                        // 在气泡不存在的时候，直接关闭气泡模板
                        jdCardTemplate.entryMsgMap = null;
                        if (noticeJdcardTemplate != null) {
                            noticeJdcardTemplate.addToFloor(false);
                        }
                        jdCardTemplate.addToFloor(true);
                    }
                } else {
                    jdCardTemplate.entryMsgMap = null;
                    jdCardTemplate.addToFloor(false);
                    noticeJdcardTemplate.addToFloor(false);
                }
                jdCardTemplate.mData = mData;
                jdCardTemplate.isShow = false;
            }
        }

        // 非卖赠
        {
            if (consignmentTemplate != null) {
                // Non-sale gifts count as allowed only when not forbidden and at least one gift is
                // available (totalNum above 0).
                boolean allowed = !mData.forbidConsignmentGift && mData.consignmentGiftInfos != null
                        && mData.consignmentGiftInfos.totalNum > 0;
                if (allowed) {
                    EntryMsgMap msgMap = updateNoticeFloor(floors,
                            mData, noticeConsignmentTemplate, "consignmentGift", "NoticeConsignment");
                    if (msgMap != null) {
                        consignmentTemplate.entryMsgMap = msgMap;
                        consignmentTemplate.addToFloor(msgMap.exceptionType != 3);
                    } else {
                        // 在气泡不存在的时候，直接关闭气泡模板
                        consignmentTemplate.entryMsgMap = null;
                        if (noticeConsignmentTemplate != null) {
                            noticeConsignmentTemplate.addToFloor(false);
                        }
                        consignmentTemplate.addToFloor(true);
                    }
                } else {
                    consignmentTemplate.entryMsgMap = null;
                    consignmentTemplate.addToFloor(false);
                    noticeConsignmentTemplate.addToFloor(false);
                }
                consignmentTemplate.mData = mData;
                consignmentTemplate.isShow = false;
            }
        }

        if (balanceTemplate != null) {
            // The balance floor is re-evaluated with the same test used at build time.
            balanceTemplate.addToFloor(shouldShowBalance(mData));
            balanceTemplate.mData = mData;
            balanceTemplate.isShow =
                    false;
        }

        // 圆角格式控制
        int size = radiusFloors.size();
        // The last radius entry is the bottom placeholder. The walk goes backward from the entry
        // before it and stops at the first shown template. With the 13-entry group, it starts at
        // the balance floor.
        if (size > 2) {
            BaseTemplateEntity t = radiusFloors.get(size - 1);
            size -= 2;
            for (int i = size; i >= 0; i--) {
                BaseTemplateEntity temp = radiusFloors
                        .get(i);
                if (temp instanceof NewFillOrderFloorTemplate && temp.isAddToFloor()) {
                    // If the last shown entry is a notice, it takes the bottom radius and the
                    // placeholder is hidden. For example, balance hidden and consignment notice
                    // shown gives a hidden placeholder.
                    if ("NoticeRadius".equals(((NewFillOrderFloorTemplate) temp).mId)) {
                        // 最后展示的是气泡时，隐藏底部占位楼层，由气泡展示底部圆角
                        t.addToFloor(false);
                        ((NewFillOrderFloorTemplate) temp).isLastFloor = true;
                        ((NewFillOrderFloorTemplate) temp).bgStyle = "floor_bottom_radius_style_bg";
                    } else {
                        // Any other last shown entry leaves the placeholder visible to draw the
                        // bottom edge.
                        t.addToFloor(true);
                        ((NewFillOrderFloorTemplate) temp).isLastFloor = false;
                    }
                    // Only the last shown entry is styled. If nothing before the placeholder is
                    // shown, the placeholder keeps its current state.
                    return;
                }
            }
        }
    }

    private static EntryMsgMap addNoticeFloor(ArrayList<BaseTemplateEntity> floors,
                                              NewCurrentOrder mData, String key, String id) {
        // An empty bId means no vendor-specific label is merged in.
        return addTypedNoticeFloor(floors, mData, key, id, "");
    }

    /**
     * Appends a visible notice floor only when the map has a message or a background image, but
     * returns the map either way. Callers use the result to test exceptionType on the owning
     * floor.
     */
    private static EntryMsgMap addTypedNoticeFloor(ArrayList<BaseTemplateEntity> floors,
                                              NewCurrentOrder mData, String key, String id, String bId) {
        EntryMsgMap msgMap = findEntryMsgMap(mData, key, bId);
        if (msgMap != null && (!TextUtils.isEmpty(msgMap.message) || !TextUtils.isEmpty(msgMap.bgImg))) {
            NewFillOrderFloorTemplate floorTemplate = new NewFillOrderFloorTemplate("NoticeRadius", id);
            floorTemplate.addToFloor(true);
            floorTemplate.entryMsgMap = msgMap;
            floorTemplate.noticeType = key;
            floors.add(floorTemplate);
        }
        return msgMap;
    }

    /**
     * The order-level map is looked up by key in entryMsgMaps. The result is null when neither the
     * order-level nor the vendor-level source has an entry.
     */
    private static EntryMsgMap findEntryMsgMap(NewCurrentOrder mData, String key, String bId) {
        EntryMsgMap msgMap = null;
        if (mData != null) {
            if (mData.entryMsgMaps != null && !TextUtils.isEmpty(key) && mData.entryMsgMaps.containsKey(key)) {
                if (!TextUtils.isEmpty(key)) {
                    msgMap = mData.entryMsgMaps.get(key);
                }
            }
            // A vender-level label comes from venderEntryMsgMaps[bId].category[key]. When an
            // order-level map was found, its entryLabel is written on a copy, so the map held by
            // entryMsgMaps keeps its own; otherwise a new EntryMsgMap carrying only the label is
            // created.
            if (mData.venderEntryMsgMaps != null && !TextUtils.isEmpty(bId) && mData.venderEntryMsgMaps.containsKey(bId)) {
                VenderEntryMsgMap temp = mData.venderEntryMsgMaps.get(bId);

                if (temp != null && temp.category != null && temp.category.containsKey(key)) {
                    HashMap<String, String> nameInfo = temp.category.get(key);
                    if (nameInfo != null) {
                        msgMap = msgMap == null ? new EntryMsgMap() : msgMap.clone();

                        msgMap.entryLabel = nameInfo.get("entryLabel");
                    }
                }
            }
        }
        return msgMap;
    }

    /**
     * Reuses the given notice template and creates and appends a new one only when checkn is null.
     * The lookup is always order-level. Showing depends on isShowNoticeContent and exceptionType,
     * not on message or image.
     */
    private static EntryMsgMap updateNoticeFloor(ArrayList<BaseTemplateEntity> floors,
                                                 NewCurrentOrder mData, NewFillOrderFloorTemplate checkn, String key, String id) {
        EntryMsgMap msgMap = findEntryMsgMap(mData, key, "");

        // 需要展示气泡内容且非异常类型 3 时才显示气泡
        if (msgMap != null && msgMap.isShowNoticeContent() && msgMap.exceptionType != 3) {
            if (checkn == null) {
                checkn = new NewFillOrderFloorTemplate("NoticeRadius", id);
                // The new notice is appended at the current end of the list, not next to its
                // owner.
                floors.add(checkn);
            }
            checkn.entryMsgMap = msgMap;
            checkn.noticeType = key;
            checkn.addToFloor(true);
        } else if (checkn != null) {
            // A hidden notice keeps whatever entryMsgMap it held before, and only its notice type
            // is refreshed.
            checkn.addToFloor(false);
            checkn.noticeType = key;
        }
        return msgMap;
    }
}
