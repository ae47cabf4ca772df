/*
 * Shows the order's receiver address, or a prompt to pick or create one, inside a card whose
 * corners are rounded according to the template. showData hands the NewCurrentOrder to
 * refreshViewData, which stores it, sets the gift-buy mode and routes to either the reminder views
 * or the receiver views. The receiver path fills name, mobile and detail text, builds the
 * badge-plus-region line in setAddressTagStyle, then chooses a warning or pick-up message and the
 * self-pick labels. initView must run before any refresh, since every show method writes to the
 * views it looks up. Clicks and edge changes are passed on as posted events rather than handled
 * here.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.ui.BadgeSpan;
import com.jd.lib.settlement.core.ui.SpannableBuilder;
import com.jd.lib.settlement.core.view.RoundAngleLayout;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.style.PriceTextStyler;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.HashMap;

public class AddressRadiusFloor extends BaseNewFillOrderFloor {
    private TextView mAddressReminder;
    private CharSequence mAddressReminderDefaultText;
    private View mGiftBuyHeadView;
    private RelativeLayout mLayoutReceiverInfo;
    private RelativeLayout mLayoutReceiverReminder;
    private TextView mTextViewException;
    /** 收货人信息 **/
    private TextView mTextViewReceiverNameContent;
    /** 收货人电话 **/
    private TextView mTextViewReceiverMobileContent;
    /** 收货人所在地区、完整收货地址 **/
    private TextView mTextViewReceiverAddressContent;
    /** 地址内容：街道、乡、镇、门牌号等 **/
    private TextView textviewReceiverAddressDetail;

    private TextView mNewFillOrderSelfAddressPickName;
    private TextView mNewFillOrderSelfAddressPickTag;

    /**
     * Set by refreshViewData and read by every show method, so those methods need refreshViewData
     * to have run first.
     */
    NewCurrentOrder mNewCurrentOrder;

    /**
     * 收货人姓名显示最大长度
     * 默认5个字符，礼品购3个字符
     */
    private int maxNameLength = 5;

    /**
     * Minimum badge width in pixels, shared by the default badge and the floor that the address
     * tag badge width is clamped to.
     */
    private int minWidth = DPIUtil.dip2px(24);

    public AddressRadiusFloor(Context context, NewFillOrderFloorData newFillOrderFloorData, String str, ViewGroup viewGroup) {
        super(context, newFillOrderFloorData, str, viewGroup);
    }

    @Override
    protected int createLayout() {
        return R.layout.new_fill_order_address_radius_floor;
    }

    protected void onDestroyView() {

    }

    @Override
    public void showData(NewFillOrderFloorTemplate template) {
        super.showData(template);
        // bgStyle picks which corners get a 12dp radius: bottom two, top two, all four, or none
        // for any other value.
        if(mRootView instanceof RoundAngleLayout){
            if("floor_bottom_radius_style_bg".equals(template.bgStyle)){
                ((RoundAngleLayout) mRootView).setRadius(0,0,DPIUtil.dip2px(12),DPIUtil.dip2px(12));
            } else if("floor_top_radius_style_bg".equals(template.bgStyle)){
                ((RoundAngleLayout) mRootView).setRadius(DPIUtil.dip2px(12),DPIUtil.dip2px(12),0,0);
            } else if("floor_all_radius_style_bg".equals(template.bgStyle)){
                ((RoundAngleLayout) mRootView).setRadius(DPIUtil.dip2px(12),DPIUtil.dip2px(12),DPIUtil.dip2px(12),DPIUtil.dip2px(12));
            } else {
                ((RoundAngleLayout) mRootView).setRadius(0,0,0,0);
            }
        }
        // A missing template or data of another type hides the whole floor instead of showing
        // stale address text.
        if (template != null
                && template.mData instanceof NewCurrentOrder) {
            refreshViewData((NewCurrentOrder) template.mData);
        } else {
            hideFloor();
        }
    }


    @Override
    public void setAutoSubmitOrderMat(AutoSubmitOrderMat autoSubmitOrderMat) {

    }

    @Override
    public void setBeforeSubmitOrderMat(BeforeSubmitOrderMat beforeSubmitOrderMat) {

    }

    @Override
    public void setAfterSubmitOrderSuccessMat(AfterSubmitOrderSuccessMat afterSubmitOrderSuccessMat) {

    }

    @Override
    public void setOrderMat(OrderMat orderMat) {

    }

    @Override
    public void setSubmitOrderMat(SubmitOrderMat submitOrderMat) {

    }

    public void initView() {
        mGiftBuyHeadView = findViewById(R.id.giftbuy_head_view);
        mLayoutReceiverInfo = (RelativeLayout) findViewById(R.id.layout_receiver_info);
        mLayoutReceiverReminder = (RelativeLayout) findViewById(R.id.layout_receiver_address_reminder_ll);
        mTextViewReceiverNameContent = (TextView) findViewById(R.id.textview_receiver_name_content);
        mTextViewReceiverMobileContent = (TextView) findViewById(R.id.textview_receiver_mobile_content);
        PriceTextStyler.applyStyle(mTextViewReceiverMobileContent);
        mTextViewReceiverAddressContent = (TextView) findViewById(R.id.textview_receiver_address_content);
        textviewReceiverAddressDetail = (TextView)findViewById(R.id.textview_receiver_address_detail);
        mAddressReminder = (TextView) findViewById(R.id.textview_receiver_address_reminder);
        // Keeps the layout's original reminder text so showAllEmptyView can restore it after
        // showChooseAddressView has overwritten it.
        mAddressReminderDefaultText = mAddressReminder.getText();
        mNewFillOrderSelfAddressPickName = (TextView) findViewById(R.id.newFillOrderSelfAddressPickName);
        mNewFillOrderSelfAddressPickTag = (TextView) findViewById(R.id.newFillOrderSelfAddressPickTag);

        mTextViewException = (TextView) findViewById(R.id.fill_order_adress_exception);

        // Must come after the layouts are found, because the click listener is attached to them.
        handleClickEvent();
    }

    /**
     * 地址数据显示
     */
    public void refreshViewData(NewCurrentOrder newCurrentOrder) {
        mNewCurrentOrder = newCurrentOrder;
        // maxNameLength is set here, before showReceiverAddress uses it, so a switch between
        // gift-buy and normal orders takes effect on the same refresh.
        if (mNewCurrentOrder.isGiftbuy()) {
            maxNameLength = 3;
            mGiftBuyHeadView.setVisibility(View.VISIBLE);
        } else {
            maxNameLength = 5;
            mGiftBuyHeadView.setVisibility(View.GONE);
        }

        // The no-address views are used only when name, mobile and region are all empty; any one
        // of them present shows the receiver views.
        if (TextUtils.isEmpty(mNewCurrentOrder.getName())
                && TextUtils.isEmpty(mNewCurrentOrder.getMobile())
                && TextUtils.isEmpty(mNewCurrentOrder.getWhere())) {
            showAddressViewForNoAddressData();
        } else {
            showReceiverView();
        }

    }

    private void showAddressViewForNoAddressData() {
        // A non-empty saved address list means the user can choose an existing address; an empty
        // list falls back to the layout's default empty-state text.
        if(mNewCurrentOrder.getAddreList().size() !=0){
            showChooseAddressView();
        }else{//空态情况：地址为0
            showAllEmptyView();
        }
    }

    private void handleClickEvent() {
        // One listener, given this floor, serves both the receiver info layout and the reminder
        // layout.
        this.setClickReceiver(new AddressClickListener(this));
    }

    /**
     * Passes the request on as an "action_5" event with the list type under the key "type" instead
     * of opening a screen itself.
     */
    final void startAddressListActvity(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        post("action_5", bundle);
    }

    /** 修改地址 */
    private void startEditOrderAddressActivityNew(UserAddress userAddress,boolean isSelect) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("address", userAddress);
        bundle.putBoolean("isSelected", isSelect);
        post("action_4", bundle);
    }
    /**
     * 新建收货地址
     */
    final void gotoNewAddress(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        post("action_7", bundle);
    }

    private void showChooseAddressView() {
        mLayoutReceiverInfo.setVisibility(View.GONE);
        mLayoutReceiverReminder.setVisibility(View.VISIBLE);
        if (mNewCurrentOrder.isGiftbuy()) {
            mAddressReminder.setText("新建收礼人地址");
        } else {
            mAddressReminder.setText(R.string.settlement_fill_order_address_choose_address_hint);
        }
    }

    private void showAllEmptyView() {
        mLayoutReceiverInfo.setVisibility(View.GONE);
        mLayoutReceiverReminder.setVisibility(View.VISIBLE);
        mAddressReminder.setText(mAddressReminderDefaultText);
    }

    private void showReceiverView() {
        mLayoutReceiverReminder.setVisibility(View.GONE);
        showReceiverAddress();
    }


    private void showReceiverAddress() {

        mLayoutReceiverInfo.setVisibility(View.VISIBLE);
        // A null name is treated as empty so the length check below cannot fail.
        String consignee = mNewCurrentOrder.getName() == null ? "" : mNewCurrentOrder.getName();

        // Longer names are cut and given an ellipsis, e.g. "ABCDEFG" with the normal limit of 5
        // becomes "ABCDE...", and with the gift-buy limit of 3 becomes "ABC...".
        if (consignee.length() > maxNameLength) {
            consignee = consignee.substring(0, maxNameLength) + "...";
        }
        if (mNewCurrentOrder.isGiftbuy()) {
            mTextViewReceiverNameContent.setText(getResources().getString(R.string.settlement_fill_order_receiver_name, consignee));
        } else {
            mTextViewReceiverNameContent.setText(consignee);
        }

        setAddressTagStyle();
        // The stored mobile is passed through OrderUtils.decryptMobile before display.
        mTextViewReceiverMobileContent.setText(OrderUtils.decryptMobile(mNewCurrentOrder.getNormalMobile()));

        textviewReceiverAddressDetail.setText(mNewCurrentOrder.getAddressDetail());

        // addressPromptMsg takes priority; the pick-up discount message is shown only when there
        // is no prompt, and the view is hidden when both are empty.
        String warningMsg = mNewCurrentOrder.getNewCurrentOrderAddress().addressPromptMsg;
        if(!TextUtils.isEmpty(warningMsg)){
            mTextViewException.setVisibility(View.VISIBLE);
            //格式为#RRGGBB,文案
            if(warningMsg.length() > 8 && warningMsg.startsWith("#")){
                // Limit 2 splits only at the first comma, so commas inside the message text are
                // kept.
                String [] splits = warningMsg.split(",", 2);
                if(splits != null && splits.length == 2){
                    mTextViewException.setTextColor(Color.parseColor(splits[0]));
                    mTextViewException.setText(splits[1]);
                }
            }else {
                mTextViewException.setText(warningMsg);
            }
        }else if(!TextUtils.isEmpty(mNewCurrentOrder.getNewCurrentOrderAddress().pickDIscountMsg)){
            mTextViewException.setVisibility(View.VISIBLE);
            mTextViewException.setText(mNewCurrentOrder.getNewCurrentOrderAddress().pickDIscountMsg);
            // An exposure event carrying the message is sent each time this message is displayed.
            JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplicationContext(), "Neworder_AddressTextExpo", mNewCurrentOrder.getNewCurrentOrderAddress().pickDIscountMsg,
                    "onClick", "NewFillOrderActivity", "", "", "", "SettleAccounts_OrderNew", "");
        }else{
            mTextViewException.setVisibility(View.GONE);
        }

        // The self-pick name shows only for pick-up addresses, and its tag only when the icon text
        // is non-empty.
        if(mNewCurrentOrder.getNewCurrentOrderAddress().isPickAddress){
            mNewFillOrderSelfAddressPickName.setVisibility(View.VISIBLE);
            mNewFillOrderSelfAddressPickName.setText(mNewCurrentOrder.getNewCurrentOrderAddress().pickName);
            if(!TextUtils.isEmpty(mNewCurrentOrder.getNewCurrentOrderAddress().pickAddressIcon)){
                mNewFillOrderSelfAddressPickTag.setVisibility(View.VISIBLE);
                mNewFillOrderSelfAddressPickTag.setText(mNewCurrentOrder.getNewCurrentOrderAddress().pickAddressIcon);
            }else{
                mNewFillOrderSelfAddressPickTag.setVisibility(View.GONE);
            }
        }else{
            mNewFillOrderSelfAddressPickName.setVisibility(View.GONE);
            mNewFillOrderSelfAddressPickTag.setVisibility(View.GONE);
        }
    }

    /**
     * 设置地址的Tag
     */
    private void setAddressTagStyle() {

        // Badges are added in order: default badge, then the address tag badge, then the plain
        // region text, which sets the order they appear in.
        BadgeSpan badgeSpan;

        SpannableBuilder builder = new SpannableBuilder();

        if (mNewCurrentOrder.getAddressDefault()) {
            badgeSpan = new BadgeSpan(mContext,
                    minWidth, DPIUtil.dip2px(13));
            badgeSpan.setTextSize(DPIUtil.sp2px(mContext, 10));
            badgeSpan.setTextColor(Color.WHITE);
            badgeSpan.setBackgroundDrawable(SettlementUiUtils.createRoundRectDrawable(Color.parseColor("#F2270C")));
            badgeSpan.setMarginEnd(DPIUtil.dip2px(5));
            // pushSpan and popSpan around the append make the badge cover only the default tag
            // text.
            builder.pushSpan(badgeSpan);
            builder.append(mContext.getResources().getString(R.string.settlement_fill_order_address_default_tag));// 默认标示
            builder.popSpan();
        }

        if (mNewCurrentOrder.getAddressTagInfo() != null
                && !TextUtils.isEmpty(mNewCurrentOrder.getAddressTagInfo().addressTagName)) {

            // Colours are keyed by the tag id as a string, hence the "" + id conversion below.
            HashMap<String, String> addressTagColorMap = mNewCurrentOrder.getAllAddressByPin().addressTagColorMap;

            int tagColor = Color.parseColor("#4D88FF");
            if (addressTagColorMap != null && addressTagColorMap.size() > 0) {
                String addressTagId = "" + mNewCurrentOrder.getAddressTagInfo().addressTagId;
                String tagColorStr = addressTagColorMap.get(addressTagId);
                // A missing map entry or an unparsable colour string throws here and is caught,
                // leaving the default colour.
                try {
                    tagColor = Color.parseColor(tagColorStr.trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String tagName = mNewCurrentOrder.getAddressTagInfo().addressTagName; //地址标签

            TextView tagNameView = mTextViewReceiverAddressContent;
            // The tag text is measured with the address view's paint so the badge matches that
            // view's text size.
            float length = SettlementUiUtils.measureTextWidth(tagNameView, tagName);
            int deFacult = minWidth;

            // Subtracts 2dp per character from the measured width, then clamps to minWidth; e.g. a
            // 2-character tag measuring 40px where 2dp is 4px gives 40 - 8 = 32px, and a result
            // below minWidth becomes minWidth.
            float tagWidth = length - tagName.length() * DPIUtil.dip2px(2);

            if (Log.D) {
                Log.d("AddressFloor", tagName + " 测量宽度" + tagWidth);
            }

            if (tagWidth < deFacult) {
                tagWidth = deFacult;
            }

            badgeSpan = new BadgeSpan(mContext,
                    (int) tagWidth, DPIUtil.dip2px(13));
            badgeSpan.setTextSize(DPIUtil.sp2px(mContext, 10));
            badgeSpan.setTextColor(Color.WHITE);
            badgeSpan.setBackgroundDrawable(SettlementUiUtils.createRoundRectDrawable(tagColor));
            badgeSpan.setMarginEnd(DPIUtil.dip2px(5));
            builder.pushSpan(badgeSpan);
            builder.append(tagName);
            builder.popSpan();
        }

        builder.append(com.jd.lib.settlement.fillorder.mta.OrderUtils.regionName(mNewCurrentOrder)); // region
        mTextViewReceiverAddressContent.setText(builder.build());
        // The talk-back hint is appended to the same builder, so the content description reads the
        // badges and region first and then the click hint.
        CharSequence chargeSequence = builder.append(getResources().getString(R.string.settlement_talk_back_click_address)).build();
        mTextViewReceiverAddressContent.setContentDescription(chargeSequence);
    }

    @Override
    public Resources getResources() {
        return mContext.getResources();
    }
    private void setClickReceiver(View.OnClickListener onClickListener) {
        mLayoutReceiverInfo.setOnClickListener(onClickListener);
        mLayoutReceiverReminder.setOnClickListener(onClickListener);
    }

    /**
     * Posts "option_1001" when the flag is true and "option_1002" otherwise.
     */
    public void onEdgeChange(boolean z) {
        if (z) {
            post("option_1001");
        } else {
            post("option_1002");
        }
    }

}
