/*
 * Shows the gift sender block for gift-purchase orders and hides the floor for all other data.
 * showData keeps the NewCurrentOrder and calls showSenderInfo. That method loads the sender image,
 * then shows either a filled sender card or the plain sender entry row, depending on whether both
 * name and mobile are present. One GiftAddressClickListener serves both rows.
 * startAddressListActvity and gotoNewAddress post "action_5" and "action_7" with a Bundle carrying
 * the given type.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.style.PriceTextStyler;
import com.weltetia.common.utils.JDImageUtils;

public class GiftAddressFloor extends BaseNewFillOrderFloor {

    private RelativeLayout mLayoutSenderInfo;
    private RelativeLayout mLayoutSender;
    private ImageView mImageViewSenderIcon;
    private TextView mTextviewSenderNameContent;
    private TextView mTextviewSenderMobileContent;
    private TextView mTextViewSenderAddressContent;
    /**
     * Last order received by showData; showSenderInfo reads it.
     */
    NewCurrentOrder mNewCurrentOrder;

    public GiftAddressFloor(Context context, NewFillOrderFloorData floorData, String declaredTitle, ViewGroup viewGroup) {
        super(context, floorData, declaredTitle, viewGroup);
    }

    @Override
    public void setAutoSubmitOrderMat(AutoSubmitOrderMat mat) {}

    @Override
    public void setBeforeSubmitOrderMat(BeforeSubmitOrderMat mat) {}

    @Override
    public void setAfterSubmitOrderSuccessMat(AfterSubmitOrderSuccessMat mat) {}

    @Override
    public void setOrderMat(OrderMat mat) {}

    @Override
    public void setSubmitOrderMat(SubmitOrderMat mat) {}

    @Override
    protected int createLayout() {
        // The layout must contain every id that initView looks up, or the casts and listener setup
        // there fail.
        return R.layout.gift_address_floor_view;
    }

    protected void onDestroyView() {

    }

    protected void initView() {
        mLayoutSenderInfo = (RelativeLayout) findViewById(R.id.layout_sender_info);
        mLayoutSender = (RelativeLayout) findViewById(R.id.layout_sender_address_ll);
        mImageViewSenderIcon = (ImageView) findViewById(R.id.sender_name_icon);
        mTextviewSenderMobileContent = (TextView) findViewById(R.id.textview_sender_mobile_content);
        // Only the mobile text gets the price text style; the name and address texts keep the
        // layout's style.
        PriceTextStyler.styleTextView(mTextviewSenderMobileContent);
        mTextviewSenderNameContent = (TextView) findViewById(R.id.textview_sender_name_content);
        mTextViewSenderAddressContent = (TextView) findViewById(R.id.textview_sender_address_content);
        handleClickEvent();
    }

    @Override
    public void showData(NewFillOrderFloorTemplate fillOrderTemplate) {
        super.showData(fillOrderTemplate);
        if (fillOrderTemplate != null && fillOrderTemplate.mData instanceof NewCurrentOrder) {
            this.mNewCurrentOrder = (NewCurrentOrder) fillOrderTemplate.mData;
            if (mNewCurrentOrder.isGiftbuy()) {
                showSenderInfo();
            } else {
                hideFloor();
            }
        } else {
            hideFloor();
        }
    }

    private void handleClickEvent() {
        setClickSender(new GiftAddressClickListener(this));
    }

    private void setClickSender(View.OnClickListener l) {
        // The same listener instance is attached to both rows, so it receives clicks from either
        // view.
        mLayoutSender.setOnClickListener(l);
        mLayoutSenderInfo.setOnClickListener(l);
    }

    private void showSenderInfo() {
        if (mNewCurrentOrder != null) {
            // The image is loaded before the name and mobile check, so it is set whichever row
            // ends up visible.
            JDImageUtils.displayImage(mNewCurrentOrder.getGiftSenderImg(),mImageViewSenderIcon);
            boolean showAddress = false;

            String senderName = mNewCurrentOrder.getGiftSenderConsigneeName();
            String senderMobile = mNewCurrentOrder.getGiftSenderConsigneeMobile();

            // A missing name or mobile falls back to the entry row in the else branch.
            if (!TextUtils.isEmpty(senderName) && !TextUtils.isEmpty(senderMobile)) {
                showAddress = true;
            }


            if (showAddress) {
                String senderNameCopy = senderName;
                // Example: a five-character name keeps its first three characters plus "..."
                // before it is filled into the settlement_fill_order_sender_name format; names of
                // three or fewer characters stay whole.
                if (senderName.length() > 3) {
                    senderNameCopy = senderName.substring(0, 3) + "...";
                }

                mTextviewSenderMobileContent.setText(senderMobile);
                mTextviewSenderNameContent.setText(getResources().getString(R.string.settlement_fill_order_sender_name,
                        senderNameCopy));

                String senderMessage = mNewCurrentOrder.getGiftSenderMessage();
                // An empty sender message is replaced by the
                // settlement_fill_order_address_sender_reminder text.
                if (TextUtils.isEmpty(senderMessage)) {
                    senderMessage = getResources().getString(R.string.settlement_fill_order_address_sender_reminder);
                }
                mTextViewSenderAddressContent.setText(senderMessage);

                // Exactly one of the two rows is visible after either branch.
                mLayoutSenderInfo.setVisibility(View.VISIBLE);
                mLayoutSender.setVisibility(View.GONE);
            } else {
                mLayoutSenderInfo.setVisibility(View.GONE);
                mLayoutSender.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Posts "action_5" with the type stored in a Bundle under the key "type".
     */
    final void startAddressListActvity(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        post("action_5", bundle);
    }

    /**
     * Same Bundle shape as startAddressListActvity, but posted as "action_7".
     */
    final void gotoNewAddress(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        post("action_7", bundle);
    }
}
