/*
 * Renders one gift card row: name, balance with an enlarged integer part, scope, face value,
 * expiry date, and a background, icon pair and text color chosen by cardType. The constructor
 * looks up all child views once, and bind, called from GiftCardAdapter.convert, rewrites them for
 * each entry and stores the position as the row's tag for GiftCardClickListener. Whether the row
 * shows a checkbox or a disabled-reason strip depends on the inherited highlighted flag, and the
 * info block's bottom margin is recomputed to match.
 */
package com.jd.lib.settlement.virtualpay.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.virtualpay.jdcard.GiftCardInfo;
import com.jd.lib.settlement.fillorder.floor.style.PriceTextStyler;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.ViewHolder;
import com.weltetia.sdk.utils.DPIUtil;

public final class GiftCardViewHolder extends BindableViewHolder<GiftCardInfo> {
    public CheckBox checkBox;
    public TextView balanceView;
    public TextView nameView;
    public TextView useDirectionView;
    public TextView cannotUseTipsView;
    public RelativeLayout contentLayout;
    public View cannotUseLayout;
    private View infoLayout;
    private SimpleDraweeView iconView;
    private SimpleDraweeView dogIconView;
    private TextView deadTimeView;
    private TextView allMoneyView;
    private TextView balanceTextView;
    private TextView balanceRmbView;
    /**
     * Used only to resolve the face value format string from resources.
     */
    private BaseActivity activity;

    public GiftCardViewHolder(View itemView, BaseActivity activity, boolean multipleSelectable) {
        super(itemView, multipleSelectable);
        this.activity = activity;
        checkBox = (CheckBox) ViewHolder.get(itemView, R.id.jdcard_select_checkbox);
        nameView = (TextView) ViewHolder.get(itemView, R.id.jdCard_name);
        balanceView = (TextView) ViewHolder.get(itemView, R.id.jdcard_balance_value);
        useDirectionView = (TextView) ViewHolder.get(itemView, R.id.jdCard_use_direction);
        cannotUseTipsView = (TextView) ViewHolder.get(itemView, R.id.jd_card_can_not_use_tips);
        contentLayout = (RelativeLayout) ViewHolder.get(itemView, R.id.jdcard_content_layout);
        cannotUseLayout = ViewHolder.get(itemView, R.id.jd_card_can_not_use_layout);
        // The disabled-reason strip is drawn through a software layer rather than a hardware one.
        cannotUseLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        infoLayout = ViewHolder.get(itemView, R.id.jd_card_info_layout);
        iconView = (SimpleDraweeView) ViewHolder.get(itemView, R.id.jdCard_icon);
        dogIconView = (SimpleDraweeView) ViewHolder.get(itemView, R.id.jdCard_dog_icon);
        deadTimeView = (TextView) ViewHolder.get(itemView, R.id.jdCard_deadTime);
        allMoneyView = (TextView) ViewHolder.get(itemView, R.id.jdCard_all_money);
        balanceTextView = (TextView) ViewHolder.get(itemView, R.id.jdcard_balance_text);
        balanceRmbView = (TextView) ViewHolder.get(itemView, R.id.jdcard_balance_RMB);
        // Styled once here; bind only changes this view's text color.
        PriceTextStyler.applyPriceStyle(balanceRmbView);
    }

    @Override
    public final void bind(GiftCardInfo data, int position) {
        // The tag is the data-list index computed by GiftCardAdapter; GiftCardClickListener reads
        // it back to find the clicked entry.
        itemView.setTag(position);
        final GiftCardInfo jdCardBeanInfo = data;
        if (jdCardBeanInfo != null) {
            // Rows are recycled, so the name's top margin is reset to 11dp on every bind; the
            // cardType 11 branch raises it to 22dp, and without this reset a later card bound to
            // that row would keep the larger margin.
            ViewGroup.LayoutParams relativeParams = nameView.getLayoutParams();
            if (relativeParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) relativeParams).topMargin = DPIUtil.dip2px(11);
                nameView.setLayoutParams(relativeParams);
            }
            nameView.setText(jdCardBeanInfo.name);
            String leaveMoneyShow = jdCardBeanInfo.getLeaveMoneyShow();
            SpannableString balanceText;
            if (!TextUtils.isEmpty(leaveMoneyShow)) {
                balanceText = new SpannableString(leaveMoneyShow);
                // Only the part before the first dot is enlarged: for "12.34" the dot is at index
                // 2, so characters 0 and 1 ("12") are drawn at 1.58 times size; a value with no
                // dot is shown at normal size.
                int pointIndex = leaveMoneyShow.indexOf(".");
                if (pointIndex != -1) {
                    //放大整数部分
                    balanceText.setSpan(new RelativeSizeSpan(1.58f), 0, pointIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                // An empty string still replaces the previous row's balance text.
                balanceText = new SpannableString("");
            }
            balanceView.setText(balanceText);

            useDirectionView.setText(jdCardBeanInfo.scope);
            // The face value line appears only with a non-empty discountValue, formatted into the
            // settlement_jdCard_value_text resource string.
            if (!TextUtils.isEmpty(jdCardBeanInfo.discountValue)) {
                String allMoneyText = activity.getResources().getString(R.string.settlement_jdCard_value_text, jdCardBeanInfo.discountValue);
                allMoneyView.setText(allMoneyText);
                allMoneyView.setVisibility(View.VISIBLE);
            } else {
                allMoneyView.setVisibility(View.GONE);
            }

            deadTimeView.setText(jdCardBeanInfo.expiredDate);
            // Made visible on every bind because the cardType 11 branch hides it.
            deadTimeView.setVisibility(View.VISIBLE);

            // Each recognised cardType picks a background, two icons and one color for the three
            // balance text views; types 1, 3 and 11 share the background, the second icon and the
            // color but differ in the main icon, while types 0 and 2 share one set.
            if (1 == jdCardBeanInfo.cardType) {
                contentLayout.setBackgroundResource(R.drawable.settlement_jd_card_jp_bg);
                dogIconView.setImageResource(R.drawable.settlement_jd_card_ip_dog_icon);
                iconView.setImageResource(R.drawable.settlement_jd_card_jp_icon);
                balanceTextView.setTextColor(Color.parseColor("#3a89ea"));
                balanceRmbView.setTextColor(Color.parseColor("#3a89ea"));
                balanceView.setTextColor(Color.parseColor("#3a89ea"));
            } else if (0 == jdCardBeanInfo.cardType || 2 == jdCardBeanInfo.cardType) {
                dogIconView.setImageResource(R.drawable.settlement_jd_card_jd_dog_icon);
                contentLayout.setBackgroundResource(R.drawable.settlement_jd_card_jd_bg);
                iconView.setImageResource(R.drawable.settlement_jd_card_jd_icon);
                balanceTextView.setTextColor(Color.parseColor("#f1217d"));
                balanceRmbView.setTextColor(Color.parseColor("#f1217d"));
                balanceView.setTextColor(Color.parseColor("#f1217d"));
            } else if (3 == jdCardBeanInfo.cardType) {
                contentLayout.setBackgroundResource(R.drawable.settlement_jd_card_jp_bg);
                dogIconView.setImageResource(R.drawable.settlement_jd_card_ip_dog_icon);
                iconView.setImageResource(R.drawable.settlement_jd_card_code_icon);
                balanceTextView.setTextColor(Color.parseColor("#3a89ea"));
                balanceRmbView.setTextColor(Color.parseColor("#3a89ea"));
                balanceView.setTextColor(Color.parseColor("#3a89ea"));
            } else if (11 == jdCardBeanInfo.cardType) {
                //配色同类型1，隐藏面值和有效期
                contentLayout.setBackgroundResource(R.drawable.settlement_jd_card_jp_bg);
                dogIconView.setImageResource(R.drawable.settlement_jd_card_ip_dog_icon);
                iconView.setImageResource(R.drawable.settlement_jd_card_walmart_icon);
                balanceTextView.setTextColor(Color.parseColor("#3a89ea"));
                balanceRmbView.setTextColor(Color.parseColor("#3a89ea"));
                balanceView.setTextColor(Color.parseColor("#3a89ea"));
                ViewGroup.LayoutParams relativeParams1 = nameView.getLayoutParams();
                if (relativeParams1 instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) relativeParams1).topMargin = DPIUtil.dip2px(22);
                    nameView.setLayoutParams(relativeParams1);
                }
                // Hides the face value and expiry lines even though they were set above; the next
                // bind restores the expiry line and recomputes the face value line.
                allMoneyView.setVisibility(View.GONE);
                deadTimeView.setVisibility(View.GONE);
            }

            // highlighted is inherited from BindableViewHolder; when set, the row shows a checkbox
            // that mirrors the entry's selected flag and hides the disabled strip.
            if (highlighted) {
                //正常显示，并且可以选择
                checkBox.setChecked(jdCardBeanInfo.selected);
                checkBox.setVisibility(View.VISIBLE);
                cannotUseLayout.setVisibility(View.GONE);

                // A fresh LayoutParams replaces the old one on each bind, keeping the info block
                // pinned to the parent's bottom with a 30dp gap in this case.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.bottomMargin = DPIUtil.dip2px(30);
                infoLayout.setLayoutParams(params);
            } else {
                //显示不可以选择
                if (!TextUtils.isEmpty(jdCardBeanInfo.disableDesc)) {
                    // With a disabled reason, the strip shows that text and the info block sits
                    // 45dp above the bottom, 15dp higher than in the other two cases.
                    cannotUseLayout.setVisibility(View.VISIBLE);
                    cannotUseTipsView.setText(jdCardBeanInfo.disableDesc);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.bottomMargin = DPIUtil.dip2px(45);
                    infoLayout.setLayoutParams(params);
                } else {
                    cannotUseLayout.setVisibility(View.GONE);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.bottomMargin = DPIUtil.dip2px(30);
                    infoLayout.setLayoutParams(params);
                }
                // Rows that cannot be selected never show the checkbox, whatever the entry's
                // selected flag.
                checkBox.setVisibility(View.GONE);
            }
        }
    }
}
