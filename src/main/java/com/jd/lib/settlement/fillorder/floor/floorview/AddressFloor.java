/*
 * Renders the receiver address on the fill-order page from a NewCurrentOrder, plus a sender block
 * when the order is a gift purchase. After initView has looked up the views and attached the click
 * listeners, each showData or refreshViewData call stores the order, sets the gift flag and name
 * length limit, toggles the gift-only views, and then chooses one of three states: a
 * choose-address prompt, the layout's default empty prompt, or full receiver details. The receiver
 * details are put together by showReceiverAddress and setAddressTagStyle, and the sender details
 * by showSenderInfo. Navigation requests leave the floor as posted action strings carrying
 * Bundles.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.ui.BadgeSpan;
import com.jd.lib.settlement.core.ui.SpannableBuilder;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.style.PriceTextStyler;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.HashMap;

/**
 * 地址
 */

public class AddressFloor extends BaseNewFillOrderFloor {

    /**
     * Prompt line under the address. It shows addressPromptMsg if that is set, otherwise
     * pickDIscountMsg, and is hidden when both are empty.
     */
    private TextView mTextViewException;
    private RelativeLayout mLayoutReceiverInfo;
    private RelativeLayout mLayoutReceiverReminder;
    private RelativeLayout mLayoutSenderAddress;
    private RelativeLayout mLayoutReceiverAddressView;
    TextView mTextViewReceiverNameContent;
    TextView mTextViewReceiverMobileContent;
    private TextView mTextViewReceiverAddressContent, mNewFillOrderSelfAddressPickName,mNewFillOrderSelfAddressPickTag;
    private RelativeLayout mLayoutSenderInfo, mLayoutSender;
    private ImageView mImageViewSenderIcon;
    private TextView mTextviewSenderNameContent;
    private TextView mTextviewSenderMobileContent;
    private TextView mTextViewSenderAddressContent;
    private TextView mAddressReminder;
    /**
     * Reminder text as inflated from the layout. It is captured in initView before any setText, so
     * showAllEmptyView can restore it after showChooseAddressView has replaced it.
     */
    private CharSequence mAddressReminderDefaultText;
    private TextView mTextviewReceiverAddress;
    private TextView mTextviewSenderAddressReminder;
    private View mGiftBuyHeadView;
    /**
     * Order from the latest refresh. The show methods read it without a null check, so
     * refreshViewData must have run before them.
     */
    NewCurrentOrder mNewCurrentOrder;
    /**
     * Screen width limit, compared with DPIUtil.getWidth; a width at or below it gets pixel-based
     * name and mobile text sizes for gift orders.
     */
    private static final int SCREEN_WIDTH_480P = 480;
    /**
     * Number of characters kept before "..." is appended to receiver and sender names.
     * refreshViewData resets it to 3 for gift orders and 5 otherwise.
     */
    private int maxNameLength = 5;
    /**
     * Set to "yes" or "no" by setAddressTagStyle, following getAddressDefault.
     */
    private String addressDefault;
    /**
     * 24dp in pixels. It is the fixed width of the default badge and the lower bound for the
     * custom tag badge width.
     */
    private int minWidth = DPIUtil.dip2px(24);
    /**
     * Gift flag copied from the order on each refresh; showReceiverAddress uses it to choose the
     * receiver name format.
     */
    boolean giftbuy;

    public AddressFloor(Context context, NewFillOrderFloorData data, String TAG, ViewGroup parent) {
        super(context, data, TAG, parent);
    }

    @Override
    public void showData(NewFillOrderFloorTemplate floor) {
        // The instanceof test also rejects a null mData, so any floor without a NewCurrentOrder is
        // hidden.
        if (floor != null && floor.mData instanceof NewCurrentOrder) {
            refreshViewData((NewCurrentOrder) floor.mData);
        } else {
            hideFloor();
        }
    }

    /**
     * This floor ignores each of the submit-stage objects passed to the setters below.
     */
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

    /**
     * Looks up the views from the layout given by createLayout. handleClickEvent comes last
     * because it attaches listeners to layouts found here.
     */
    public void initView() {
        mGiftBuyHeadView = findViewById(R.id.giftbuy_head_view);
        mLayoutReceiverInfo = (RelativeLayout) findViewById(R.id.layout_receiver_info);
        mLayoutReceiverReminder = (RelativeLayout) findViewById(R.id.layout_receiver_address_reminder_ll);
        mLayoutReceiverAddressView = (RelativeLayout) findViewById(R.id.layout_receiver_address_view);
        mTextViewReceiverNameContent = (TextView) findViewById(R.id.textview_receiver_name_content);
        mTextViewReceiverMobileContent = (TextView) findViewById(R.id.textview_receiver_mobile_content);
        PriceTextStyler.applyStyle(mTextViewReceiverMobileContent);
        mTextViewReceiverAddressContent = (TextView) findViewById(R.id.textview_receiver_address_content);
        mAddressReminder = (TextView) findViewById(R.id.textview_receiver_address_reminder);
        // Read before any setText so that the layout's own text is kept.
        mAddressReminderDefaultText = mAddressReminder.getText();
        mLayoutSenderAddress = (RelativeLayout) findViewById(R.id.layout_sender_address_reminder_ll);
        mTextviewReceiverAddress = (TextView) findViewById(R.id.textview_receiver_address);
        mLayoutSenderInfo = (RelativeLayout) findViewById(R.id.layout_sender_info);
        mLayoutSender = (RelativeLayout) findViewById(R.id.layout_sender_address_ll);
        mImageViewSenderIcon = (ImageView) findViewById(R.id.sender_name_icon);
        mTextviewSenderAddressReminder = (TextView) findViewById(R.id.textview_sender_address_reminder);
        mTextviewSenderMobileContent = (TextView) findViewById(R.id.textview_sender_mobile_content);
        PriceTextStyler.applyStyle(mTextviewSenderMobileContent);
        mTextviewSenderNameContent = (TextView) findViewById(R.id.textview_sender_name_content);
        mTextViewSenderAddressContent = (TextView) findViewById(R.id.textview_sender_address_content);
        //自提
        mNewFillOrderSelfAddressPickName = (TextView) findViewById(R.id.newFillOrderSelfAddressPickName);
        mNewFillOrderSelfAddressPickTag = (TextView) findViewById(R.id.newFillOrderSelfAddressPickTag);
        mTextViewException=(TextView) findViewById(R.id.fill_order_adress_exception);
        handleClickEvent();
    }

    /**
     * Every call recomputes maxNameLength and the gift-view visibility, so a floor reused for a
     * non-gift order drops the gift layout.
     */
    public void refreshViewData(NewCurrentOrder newCurrentOrder) {
        mNewCurrentOrder = newCurrentOrder;
        giftbuy = mNewCurrentOrder.isGiftbuy();
        if (giftbuy) {
            maxNameLength = 3;
            //分辨率480以下的手机字要小
            int w = DPIUtil.getWidth(JdSdk.getInstance().getApplicationContext());
            if (w <= SCREEN_WIDTH_480P) {
                // setTextSize(float) takes sp, so passing px2sp(18) yields 18 physical pixels. For
                // example, at density 1.5 this is 12sp. Only this branch resizes the sender
                // fields.
                mTextviewSenderNameContent.setTextSize(DPIUtil.px2sp(mContext, 18));
                mTextviewSenderMobileContent.setTextSize(DPIUtil.px2sp(mContext, 18));
                mTextViewReceiverNameContent.setTextSize(DPIUtil.px2sp(mContext, 18));
                mTextViewReceiverMobileContent.setTextSize(DPIUtil.px2sp(mContext, 18));
            }else{
                mTextViewReceiverNameContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                mTextViewReceiverMobileContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            }
            mLayoutSender.setVisibility(View.VISIBLE);
            mAddressReminder.setVisibility(View.GONE);
            mTextviewReceiverAddress.setVisibility(View.VISIBLE);
            mLayoutSenderAddress.setVisibility(View.VISIBLE);
            mGiftBuyHeadView.setVisibility(View.VISIBLE);
        } else {
            maxNameLength = 5;
            mAddressReminder.setVisibility(View.VISIBLE);
            mTextviewReceiverAddress.setVisibility(View.GONE);
            mLayoutSenderAddress.setVisibility(View.GONE);
            mGiftBuyHeadView.setVisibility(View.GONE);
        }
        // The order counts as having no address only when name, mobile and where are all empty;
        // any one of them present leads to the receiver view.
        if (TextUtils.isEmpty(mNewCurrentOrder.getName()) && TextUtils.isEmpty(mNewCurrentOrder.getMobile()) && TextUtils.isEmpty(mNewCurrentOrder.getWhere())) {
            showAddressViewForNoAddressData();
        } else {
            showReceiverView();
        }
    }

    private void showAddressViewForNoAddressData() {
        // A non-empty saved-address list shows the choose-address hint; an empty list brings back
        // the default reminder text.
        if (mNewCurrentOrder.getAddreList().size() != 0) {
            showChooseAddressView();
        } else {
            showAllEmptyView();
        }
    }


    /**
     * Both listeners receive this floor. The receiver listener goes on the receiver info and
     * reminder layouts, the sender listener on both sender layouts.
     */
    private void handleClickEvent() {
        final AddressFloorClickListener receiverClickListener = new AddressFloorClickListener(this);

        final AddressSelectClickListener senderClickListener = new AddressSelectClickListener(this);
        setClickReceiver(receiverClickListener);
        setClickSender(senderClickListener);
    }

    /**
     * Package-private and final, so the click listeners can call it. It posts "action_5" with the
     * address type under "type".
     */
    final void startAddressListActvity(int addressType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", addressType);
        post("action_5", bundle);
    }

    /**
     * Posts "action_4" with the address as a Parcelable and the pick-address flag under
     * "isSelected".
     */
    private void startEditOrderAddressActivityNew(UserAddress userAddress, boolean isPickAddress) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("address", userAddress);
        bundle.putBoolean("isSelected", isPickAddress);
        post("action_4", bundle);
    }

    /**
     * Posts "action_7" with the address type under "type", the same Bundle shape as
     * startAddressListActvity.
     */
    final void gotoNewAddress(int addressType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", addressType);
        post("action_7", bundle);
    }

    private void showChooseAddressView() {
        mLayoutReceiverInfo.setVisibility(View.GONE);
        mLayoutReceiverReminder.setVisibility(View.VISIBLE);
        mAddressReminder.setText(R.string.settlement_fill_order_address_choose_address_hint);
    }

    private void showAllEmptyView() {
        mLayoutReceiverInfo.setVisibility(View.GONE);
        mLayoutReceiverReminder.setVisibility(View.VISIBLE);
        mAddressReminder.setText(mAddressReminderDefaultText);
    }

    /**
     * The receiver details are always filled in here; the sender block is refreshed only for gift
     * orders.
     */
    private void showReceiverView() {
        mLayoutReceiverReminder.setVisibility(View.GONE);
        showReceiverAddress();
        boolean isGiftBuy = mNewCurrentOrder.isGiftbuy();
        if (isGiftBuy) {
            showSenderInfo();
        }
    }

    private void showReceiverAddress() {
        mLayoutReceiverInfo.setVisibility(View.VISIBLE);
        // A null name becomes empty. With a limit of 5, "Alexander" becomes "Alexa..."; with the
        // gift limit of 3, it becomes "Ale...".
        String name = mNewCurrentOrder.getName() == null ? "" : mNewCurrentOrder.getName();
        String name4Ui = name;
        if (name.length() > maxNameLength) {
            name4Ui = name.substring(0, maxNameLength) + "...";
        }
        if (giftbuy) {
            // Gift orders wrap the shortened name in a string resource; other orders show it bare.
            mTextViewReceiverNameContent.setText(getResources().getString(R.string.settlement_fill_order_receiver_name, name4Ui));
        } else {
            mTextViewReceiverNameContent.setText(name4Ui);
        }
        setAddressTagStyle();
        // The mobile number comes from getNormalMobile and is passed through
        // OrderUtils.decryptMobile before display.
        mTextViewReceiverMobileContent.setText(OrderUtils.decryptMobile(mNewCurrentOrder.getNormalMobile()));
        // "#RRGGBB,text" sets the color and the text of the prompt
        String exceptionMsg=mNewCurrentOrder.getNewCurrentOrderAddress().addressPromptMsg;
        if (!TextUtils.isEmpty(exceptionMsg)) {
            mTextViewException.setVisibility(View.VISIBLE);
            // The color form is only tried for messages longer than 8 characters that start with
            // "#". Color and text change only when the message has a comma; the text is all after
            // the first one. For example, "#FF3300,Out of range" becomes red-orange text reading "Out of
            // range". The first part must be a color that Color.parseColor accepts.
            if(exceptionMsg.length() > 8 && exceptionMsg.startsWith("#")){
                String[] split = exceptionMsg.split(",", 2);
                if(split != null && split.length == 2){
                    mTextViewException.setTextColor(Color.parseColor(split[0]));
                    mTextViewException.setText(split[1]);
                }
            }else{
                mTextViewException.setText(exceptionMsg);
            }
        }else if(!TextUtils.isEmpty(mNewCurrentOrder.getNewCurrentOrderAddress().pickDIscountMsg)){
            mTextViewException.setVisibility(View.VISIBLE);
            mTextViewException.setText(mNewCurrentOrder.getNewCurrentOrderAddress().pickDIscountMsg);
            JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplicationContext(), "Neworder_AddressTextExpo", mNewCurrentOrder.getNewCurrentOrderAddress().pickDIscountMsg,
                    "onClick", "NewFillOrderActivity", "", "", "", "SettleAccounts_OrderNew", "");
        }else {
            mTextViewException.setVisibility(View.GONE);
        }
        // For a pick-up address, pickName is shown. The tag view appears only when pickAddressIcon
        // is non-empty, and that value is set as its text.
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

    /*设置地址的标签*/
    private void setAddressTagStyle() {

        // Builds one spannable in a fixed order: an optional default badge, an optional custom tag
        // badge, and then the full address text.
        SpannableBuilder builder = new SpannableBuilder();
        boolean aDefault = mNewCurrentOrder.getAddressDefault();
        if (aDefault) {
            addressDefault = "yes";

            BadgeSpan badgeSpan = new BadgeSpan(mContext, minWidth, DPIUtil.dip2px(14));
            badgeSpan.setTextSize((float) DPIUtil.sp2px(mContext, 10));
            badgeSpan.setTextColor(Color.WHITE);
            badgeSpan.setBackgroundRes(R.drawable.settlement_floor_label_bg);
            badgeSpan.setMarginEnd(DPIUtil.dip2px(5));
            builder.pushSpan(badgeSpan);
            builder.append(mContext.getResources().getString(R.string.settlement_fill_order_address_default_tag));
            builder.popSpan();
        } else {
            addressDefault = "no";
        }
        //自定义标签
        if (mNewCurrentOrder.getAddressTagInfo() != null && !TextUtils.isEmpty(mNewCurrentOrder.getAddressTagInfo().addressTagName)) {
            //颜色
            HashMap<String, String> addressTagColorMap = mNewCurrentOrder.getAllAddressByPin().addressTagColorMap;
            // Fallback colour. The map is looked up with the tag id as a string; a missing entry
            // gives null, whose trim() throws inside the try, so the fallback stays, as it does
            // for an unparsable colour.
            int defaultColor = Color.parseColor("#3392FF");
            if (addressTagColorMap != null && addressTagColorMap.size() > 0) {
                String key = "" + mNewCurrentOrder.getAddressTagInfo().addressTagId;
                String valueColor = addressTagColorMap.get(key);
                try {
                    defaultColor = Color.parseColor(valueColor.trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String name = mNewCurrentOrder.getAddressTagInfo().addressTagName;
            // Measured with the address TextView's paint and raised to minWidth. For example, a
            // 20px tag at density 1.5 (minWidth 36px) gets a 36px badge.
            float width = SettlementUiUtils.measureTextWidth(mTextViewReceiverAddressContent, name);
            if (Log.D) {
                Log.d("AddressFloor", name + " 测量宽度" + width);
            }
            float realwidth = width < minWidth ? minWidth : width;
            BadgeSpan badgeSpan = new BadgeSpan(mContext, (int) realwidth, DPIUtil.dip2px(14));
            badgeSpan.setTextSize((float) DPIUtil.sp2px(mContext, 10));
            badgeSpan.setTextColor(Color.WHITE);
            badgeSpan.setBackgroundDrawable(SettlementUiUtils.createRoundRectDrawable(defaultColor));
            badgeSpan.setMarginEnd(DPIUtil.dip2px(5));
            builder.pushSpan(badgeSpan);
            builder.append(name);
            builder.popSpan();
        }
        // This OrderUtils comes from the mta package, not the helper OrderUtils imported above.
        String fullAdSb = com.jd.lib.settlement.fillorder.mta.OrderUtils.fullAddress(mNewCurrentOrder);
        builder.append(fullAdSb);
        mTextViewReceiverAddressContent.setText(builder.build());
        // The builder still holds the displayed text, so appending the talk-back string and
        // building again gives the description as the address plus that hint. The text set on the
        // line above does not include the hint.
        mTextViewReceiverAddressContent.setContentDescription(builder.append(getResources().getString(R.string.settlement_talk_back_click_address)).build());
    }


    /**
     * The sender image is requested before the checks. A missing sender name or mobile shows the
     * sender entry layout instead of the info layout.
     */
    private void showSenderInfo() {
        if (mNewCurrentOrder != null) {
            JDImageUtils.displayImage(mNewCurrentOrder.getGiftSenderImg(), mImageViewSenderIcon);
            String senderName = mNewCurrentOrder.getGiftSenderConsigneeName();
            String senderMobile = mNewCurrentOrder.getGiftSenderConsigneeMobile();
            if(TextUtils.isEmpty(senderName) || TextUtils.isEmpty(senderMobile)){
                mLayoutSenderInfo.setVisibility(View.GONE);
                mLayoutSender.setVisibility(View.VISIBLE);
            }else {
                String newName = senderName;
                if (senderName.length() > maxNameLength) {
                    newName = senderName.substring(0, maxNameLength) + "...";
                }
                mTextviewSenderMobileContent.setText(senderMobile);
                mTextviewSenderNameContent.setText(getResources().getString(R.string.settlement_fill_order_sender_name, newName));
                String sendMessage = mNewCurrentOrder.getGiftSenderMessage();
                // An empty gift message falls back to the sender reminder string resource.
                String hint = TextUtils.isEmpty(sendMessage) ? getResources().getString(R.string.settlement_fill_order_address_sender_reminder) : sendMessage;
                mTextViewSenderAddressContent.setText(hint);
                mLayoutSenderInfo.setVisibility(View.VISIBLE);
                mLayoutSender.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resources always come from the floor's mContext.
     */
    @Override
    public Resources getResources() {
        return mContext.getResources();
    }
   
    protected void onDestroyView() {

    }

    @Override
    protected int createLayout() {
        return R.layout.new_fill_order_address_floor;
    }

    /**
     * One listener serves both the filled-in and the prompt state, so a tap reaches it whichever
     * layout is visible.
     */
    private void setClickReceiver(View.OnClickListener listener) {
        mLayoutReceiverInfo.setOnClickListener(listener);
        mLayoutReceiverReminder.setOnClickListener(listener);
    }

    private void setClickSender(View.OnClickListener listener) {
        mLayoutSender.setOnClickListener(listener);
        mLayoutSenderInfo.setOnClickListener(listener);
    }

    /**
     * Posts "option_1001" when isEdge is true and "option_1002" otherwise.
     */
    public void onEdgeChange(final boolean isEdge) {
        if (isEdge) {
            post("option_1001");
        } else {
            post("option_1002");
        }
    }
}
