/*
 * Renders presale step rows into a container. bindRootView must run first to set the root and find
 * the list container; renderSteps then rebuilds the rows from a list of step items, each with a
 * label and a value styled by the item's type. A label gets an explain icon when its char key
 * resolves in the order's char-key map. Such labels become clickable through PresellClickListener
 * and carry the item as their tag. isExplainIconShown reports whether any rendered label got that
 * icon.
 */
package com.jd.lib.settlement.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.CharKeyObject;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.PresellStepItem;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.fillorder.floor.style.PriceTextStyler;
import com.jd.lib.settlement.fillorder.floor.floorview.BaseNewFillOrderFloor;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 构造预售步骤文案
 */
public final class PresellStepView {
    /**
     * Package-private and not read by this class's own methods.
     */
    BaseNewFillOrderFloor floor;
    private Context context;
    private View rootView;
    private LinearLayout listContainer;
    /**
     * Set to true when an icon is added and never reset, so it stays true across later renderSteps
     * calls.
     */
    private boolean explainIconShown = false;

    public PresellStepView(Context context, BaseNewFillOrderFloor floor) {
        this.context = context;
        this.floor = floor;

    }

    public final void bindRootView(View rootView) {
        this.rootView = rootView;
        // Must run before renderSteps, which uses both fields without null checks.
        this.listContainer = (LinearLayout) this.rootView.findViewById(R.id.presale_list_container);
    }

    /**
     * 动态构造预售步骤
     */
    public final void renderSteps(NewCurrentOrder orderData, String jdPrice, ArrayList<PresellStepItem> presellStepItems, boolean isMobile) {
        // With a null or empty list or a null order, nothing changes: the root keeps its
        // visibility and any earlier rows remain.
        if (presellStepItems != null && !presellStepItems.isEmpty() && orderData != null) {
            this.rootView.setVisibility(View.VISIBLE);
            this.listContainer.removeAllViews();

            int lastType = 0;
            int itemIndex = 0;
            for (PresellStepItem item : presellStepItems) {
                if (item != null) {
                    View contentView = ImageUtil.inflate(this.context, R.layout.settlement_presale_item, null);
                    TextView labelTexView = (TextView) contentView.findViewById(R.id.presale_item_label);
                    TextView valueTextView = (TextView) contentView.findViewById(R.id.presale_item_value);

                    // setting a listener makes the label clickable; the branches below keep that
                    // only when an icon is added.
                    labelTexView.setOnClickListener(new PresellClickListener(this, orderData, jdPrice));
                    if (!TextUtils.isEmpty(item.label)) {
                        Drawable drawable;
                        ImageSpan imageSpan = null;
                        if (item.hasIChar) {
                            if (!TextUtils.isEmpty(item.charKey)) {
                                // The tag and icon are only set when the key is found; a missing
                                // key, an empty key or hasIChar false leaves the label as plain
                                // text.
                                CharKeyObject charKeyObj = (CharKeyObject) orderData.getYunFeeCharKeyObject().get(item.charKey);
                                if (charKeyObj != null) {
                                    labelTexView.setTag(item);

                                    //显示说明图标
                                    this.explainIconShown = true;
                                    drawable = this.context.getResources().getDrawable(R.drawable.presale_explain_icon);
                                    if (drawable != null) {
                                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                        imageSpan = new ImageSpan(drawable);
                                    }
                                }
                            }
                        }
                        if (imageSpan != null) {
                            // Two spaces are appended and the icon replaces the last one, with the
                            // first acting as a gap. For label "ab" the text is "ab  ", imageIndex
                            // is 4 and the span covers index 3 to 4; subSequence(0, imageIndex)
                            // keeps the whole string.
                            String labelText = item.label + "  ";
                            int imageIndex = labelText.length();

                            //最后一位作为图标占位符
                            SpannableString spannableString = new SpannableString(labelText);
                            spannableString.setSpan(imageSpan, imageIndex - 1, imageIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            labelTexView.setText(spannableString.subSequence(0, imageIndex));
                            labelTexView.setClickable(true);
                        } else {
                            labelTexView.setText(item.label);
                            labelTexView.setClickable(false);
                        }
                        styleText(labelTexView, item.type, true);
                        labelTexView.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE, unlike GONE, keeps the label's space in the row.
                        labelTexView.setVisibility(View.INVISIBLE);
                    }
                    // value is preferred; valueChange is shown only when value is empty, and the
                    // value view is hidden when both are empty.
                    if (!TextUtils.isEmpty(item.value)) {
                        valueTextView.setText(item.value);
                        styleText(valueTextView, item.type, false);
                        valueTextView.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(item.valueChange)) {
                        valueTextView.setText(item.valueChange);
                        styleText(valueTextView, item.type, false);
                        valueTextView.setVisibility(View.VISIBLE);
                    } else {
                        valueTextView.setVisibility(View.INVISIBLE);
                    }

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Spacing depends on the item's type and the previous row's type. The first
                    // row gets 0, or 10dp when isMobile is set; a type 1 row gets 10dp after a
                    // type 2 or 3 row and 12dp otherwise; types 2 and 3 get 8dp. For types 1, 2,
                    // 1, 3, 1 with isMobile false, the top margins are 0, 8, 10, 8 and 10dp.
                    if (itemIndex == 0 && !isMobile) {
                        layoutParams.setMargins(0, 0, 0, 0);
                        lastType = item.type;
                    } else if (itemIndex == 0 && isMobile) {
                        layoutParams.setMargins(0, DPIUtil.dip2px(10), 0, 0);
                        lastType = item.type;
                    } else if (item.type == 1) {
                        if (lastType != 2 && lastType != 3) {
                            layoutParams.setMargins(0, DPIUtil.dip2px(12), 0, 0);
                        } else {
                            layoutParams.setMargins(0, DPIUtil.dip2px(10), 0, 0);
                        }
                        lastType = item.type;
                    } else if (item.type == 2) {
                        layoutParams.setMargins(0, DPIUtil.dip2px(8), 0, 0);
                        lastType = item.type;
                    } else if (item.type == 3) {
                        layoutParams.setMargins(0, DPIUtil.dip2px(8), 0, 0);
                        lastType = item.type;
                    }
                    // Any other type after the first row gets no top margin and leaves lastType
                    // unchanged.
                    listContainer.addView(contentView, layoutParams);
                    // Counts only non-null items, so after a null first entry the next item gets
                    // the first-row margin.
                    itemIndex++;
                }
            }
        }
    }

    /**
     * Meaningful only after renderSteps, and it reflects every call since construction, not just
     * the last one.
     */
    public final boolean isExplainIconShown() {
        return this.explainIconShown;
    }

    /**
     * Applies a color, a size and a PriceTextStyler style by type. Type 1 uses the label or value
     * style; types 2 and 3 use the hint style regardless of isLabel. Any other type leaves the
     * view as inflated.
     */
    private void styleText(TextView textView, int styleType, boolean isLabel) {
        if (textView != null) {
            if (styleType == 1) {
                // The new-UI flag picks between two color and size sets: 13sp for every type in
                // the new UI, otherwise 14sp for type 1 and 12sp for types 2 and 3.
                if (SettlementOrderUtils.isSupportNewUIFloor()) {
                    textView.setTextColor(this.context.getResources().getColor(com.weltetia.common.R.color.c_262626));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                } else {
                    textView.setTextColor(this.context.getResources().getColor(R.color.c_2E2D2D));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
                if (isLabel) {
                    PriceTextStyler.applyLabelStyle(textView);
                } else {
                    PriceTextStyler.applyValueStyle(textView);
                }
            } else if (styleType == 2) {
                if (SettlementOrderUtils.isSupportNewUIFloor()) {
                    textView.setTextColor(this.context.getResources().getColor(R.color.c_F2270C));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                } else {
                    textView.setTextColor(this.context.getResources().getColor(R.color.c_F0250F));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }

                PriceTextStyler.applyHintStyle(textView);
            } else if (styleType == 3) {
                if (SettlementOrderUtils.isSupportNewUIFloor()) {
                    textView.setTextColor(this.context.getResources().getColor(com.weltetia.common.R.color.c_262626));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                } else {
                    textView.setTextColor(this.context.getResources().getColor(R.color.c_2E2D2D));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }
                PriceTextStyler.applyHintStyle(textView);
            }
        }
    }
}
