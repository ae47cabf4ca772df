/*
 * Fills one row of a coupon list from a Coupon object. The constructor looks up every child view
 * once. The three setters supply a shared click listener and the width budget for the
 * applicable-products entry. bind then sets texts, colors, spans, visibility and tags for the
 * given position. It picks one of three layouts for the left value area by coupon type and style,
 * then builds the name tag, validity time, overlay hints, add-item and product-list entries, and a
 * below message that may be split over two lines with a fold arrow. The holder is bound again for
 * other coupons, so most views are set visible or gone on each path, and the width setters must
 * run before bind for the product-list entry to appear.
 */
package com.jd.lib.settlement.virtualpay.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.virtualpay.coupon.Coupon;
import com.jd.lib.settlement.core.ui.CouponTagDrawable;
import com.jd.lib.settlement.core.ui.CouponTextBuilder;
import com.jd.lib.settlement.core.virtualpay.view.DisplayDiscountTextView;
import com.weltetia.app.mall.mylib.CouponUnit.CouponUtil;
import com.weltetia.common.ui.ViewHolder;
import com.weltetia.common.unification.uniwidget.JDLottieAnimationView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.lib.compact.CompactBaseActivity;
import com.weltetia.sdk.oklog.OKLog;
import com.weltetia.sdk.platform.lib.openapi.OpenApiHelper;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

/**
 * Receives its data through bind(Object, int). The Object has to be a Coupon: bind casts it
 * directly, and any other type throws ClassCastException.
 */
public class CouponFragmentViewHolder extends VirtualBaseViewHolder {

    /**
     * Log tag for the debug output of the below-message handling, written only when OKLog.D is on.
     */
    private static final String TAG = "CouponFragmentViewHolder";

    /**
     * itemView
     */
    private View itemView;
    /**
     * 上下文
     */
    private CompactBaseActivity activity;

    /**
     * 左侧图标，显示叠加标签
     */
    private ImageView overlayTagIcon;

    /**
     * 不可用的情况下的透明度图层
     */
    private ImageView unableGradientIcon;

    /**
     * 选中状态勾选框
     */
    private CheckBox selectCheckBox;

    /**
     * 可能能使用同店其他商品的文案
     */
    private TextView canAddItemText;

    /**
     * 券左侧内容区域
     */
    private View contentLeftLayout;

    /**
     * 东券区域最左侧的Layout
     */
    private View dongValueContentLayout;
    /**
     * 东券区域的值
     */
    private DisplayDiscountTextView displayDiscountValueView;
    /**
     * Shows the last character of discountStr, the unit placed after the scaled numeric part in
     * displayDiscountValueView. It is used only in the type 1 spanned display.
     */
    private TextView displayDiscountTextView;
    /**
     * 金券区域最左侧的Layout
     */
    private View jingValueContentLayout;
    /**
     * 优惠券面值
     */
    private AppCompatTextView couponValueText;
    /**
     * 金券优惠额度
     */
    private AppCompatTextView jingCouponValueText;
    /**
     * 面值描述
     */
    private TextView couponValueDescription;
    /**
     * 文案类型的面值描述
     */
    private TextView freeFreightDescription;
    /**
     * 优惠券使用范围描述
     */
    private TextView nameAndScopeText;


    /**
     * 优惠券有效期
     */
    private TextView useTimeText;

    /**
     * 叠加券提示
     */
    private RelativeLayout overlayUseLayout;
    /**
     * Text inside overlayUseLayout. bind switches its color and left drawable between a gray form
     * and a blue form depending on readOnly.
     */
    private TextView overlayUseTips;

    /**
     * 整个底部消息布局
     */
    private View belowMessageLayout;
    /**
     * 包裹消息文案的View
     */
    private View belowMessageTextLayout;
    /**
     * 显示消息文案的textView
     */
    TextView belowMessageText;
    /**
     * 适用商品
     */
    private TextView showProductListText;
    /**
     * 展开和打开的箭头
     */
    ImageView belowMessageArrow;
    /**
     * plus专享图标
     */
    private ImageView plusIcon;

    /**
     * 倒计时动画
     */
    private JDLottieAnimationView useCountTimeAnimation;


    /**
     * 适用商品文字点击事件
     */
    private View.OnClickListener clickListener;
    /**
     * 适用商品展示最大宽度
     */
    private int maxWidth;
    /**
     * 单个适用商品占用宽度
     */
    private int skuWidth;

    /**
     * Despite the names, both public fields hold image URLs for overlayTagIcon. bind uses
     * belowMsg1Text for usable coupons and belowMsg2Text for readOnly ones, and hides the icon
     * when the chosen one is empty.
     */
    public String belowMsg1Text;//可用时的叠加标签图片
    public String belowMsg2Text;//不可用时的叠加标签图片

    /**
     * 初始化
     */
    public CouponFragmentViewHolder(View rootView, CompactBaseActivity activity, boolean hasFrescoAnimated) {
        super(rootView, hasFrescoAnimated);
        this.activity = activity;
        this.itemView = rootView;
        // Every view is fetched here once and reused by every later bind. bind dereferences them
        // without null checks, so the inflated layout has to contain each of these ids.
        overlayTagIcon = ViewHolder.get(rootView, R.id.coupon_overlay_tag_icon);
        unableGradientIcon = ViewHolder.get(rootView, R.id.settelment_unable_gradient);

        selectCheckBox = ViewHolder.get(rootView, R.id.cb_coupon_select);
        canAddItemText = ViewHolder.get(rootView, R.id.tv_can_add_item);

        //东券区域左侧整个布局
        dongValueContentLayout = ViewHolder.get(rootView, R.id.dong_coupon_value_content_layout);
        //东券新展示样式
        displayDiscountValueView = ViewHolder.get(rootView, R.id.couponDisplayDiscountValueTextView);
        displayDiscountTextView = ViewHolder.get(rootView, R.id.couponDisplayDiscountTextView);
        //金券区域左侧整个布局
        jingValueContentLayout = ViewHolder.get(rootView, R.id.jing_coupon_value_content_layout);
        contentLeftLayout = ViewHolder.get(rootView, R.id.coupon_content_left_layout);
        couponValueText = ViewHolder.get(rootView, R.id.tv_coupon_value);
        // Uniform auto-size lets the value text shrink from 44 dip down to 2 dip in 1-dip steps.
        // Long amounts then fit the fixed area instead of being cut off. jingCouponValueText below
        // gets the same range.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(couponValueText    //设置字号，避免长字符串或出现边界过大
                , 2
                , 44, 1, TypedValue.COMPLEX_UNIT_DIP);
        //金券优惠额度
        jingCouponValueText = ViewHolder.get(rootView, R.id.tv_jing_coupon_value);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(jingCouponValueText    //设置字号，避免长字符串或出现边界过大
                , 2
                , 44, 1, TypedValue.COMPLEX_UNIT_DIP);
        couponValueDescription = ViewHolder.get(rootView, R.id.tv_coupon_value_description);
        //用于显示文案
        freeFreightDescription = ViewHolder.get(rootView, R.id.tv_free_freight_coupon_value_description);
        nameAndScopeText = ViewHolder.get(rootView, R.id.tv_coupon_name_and_use_scope_description);
        useTimeText = ViewHolder.get(rootView, R.id.tv_coupon_use_time);
        overlayUseLayout = ViewHolder.get(rootView, R.id.coupon_overlay_use_layout);
        overlayUseTips = ViewHolder.get(rootView, R.id.coupon_overlay_use_tips);
        //找到对象
        belowMessageLayout = ViewHolder.get(rootView, R.id.coupon_below_message_layout);
        belowMessageTextLayout = ViewHolder.get(rootView, R.id.coupon_below_message_textview_layout);
        belowMessageText = ViewHolder.get(rootView, R.id.coupon_below_message_textview);
        showProductListText = ViewHolder.get(rootView, R.id.coupon_below_message_show_product_list);
        belowMessageArrow = ViewHolder.get(rootView, R.id.coupon_below_message_arrow);
        plusIcon = ViewHolder.get(rootView, R.id.img_coupon_plus_icon);
        useCountTimeAnimation = ViewHolder.get(rootView, R.id.anim_coupon_use_count_time);
    }


    /**
     * One listener serves both the add-item text and the product-list text. Each of those views
     * also carries the row position as its tag, so the listener can tell rows apart. It must be
     * set before bind, because bind attaches it only when non-null.
     */
    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Width budget for the product-list entry: bind shows it only when supportSkuIDs.size() *
     * skuWidth < maxWidth. For example, 4 SKUs at 100 px fit under 450 px, but 5 do not. Both
     * widths start at 0, and 0 < 0 is false, so the entry stays hidden until they are set.
     */
    public final void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * Per-SKU width used in the same product-list check. If it stays 0 while maxWidth is positive,
     * any non-empty SKU list passes.
     */
    public final void setSkuWidth(int skuWidth) {
        this.skuWidth = skuWidth;
    }

    /**
     * 数据绑定
     */
    @Override
    public final void bind(Object data, int position) {
        // The cast runs before the null check, so null data returns without touching any view, but
        // a non-Coupon object throws.
        Coupon coupon = (Coupon) data;
        if (coupon == null) {
            return;
        }
        // Stores the position on the row root, just as the add-item and product-list views get it
        // further down.
        itemView.setTag(position);

        //包邮券
        if (coupon.CouponType == 2 && coupon.CouponStyle == 2) {
            // Free-freight coupons (type 2 with style 2) are handled first. A type other than 0 or
            // 1, or type 2 with another style, matches none of the three branches, so the left
            // value area keeps whatever an earlier bind on this holder set.
            if (coupon.readOnly) {
                //不可用状态，字体和背景色要变
                contentLeftLayout.setBackgroundResource(R.drawable.settelment_unable_use_coupon_bg);
                nameAndScopeText.setTextColor(activity.getResources().getColor(R.color.c_c2c2c2));
            } else {
                //可用状态，字体颜色要变为  C2E2D2D  背景图要变
                contentLeftLayout.setBackgroundResource(R.drawable.settlment_value_background_yun);
                nameAndScopeText.setTextColor(activity.getResources().getColor(R.color.c_2E2D2D));
            }

            //先重置
            dongValueContentLayout.setVisibility(View.GONE);
            // Together with the line above, this hides the type 1 value views that this branch
            // never fills, so a holder last used for a type 1 row does not keep showing them.
            couponValueDescription.setVisibility(View.GONE);
            //有文案时直接显示文案
            if (!TextUtils.isEmpty(coupon.couponMsg)) {
                freeFreightDescription.setText(coupon.couponMsg);
                freeFreightDescription.setVisibility(View.VISIBLE);
                jingValueContentLayout.setVisibility(View.GONE);
            } else {
                // -1 marks "no integer value". With 20, the text becomes the currency prefix
                // followed by 20, rendered by TransNativeNormalValue in jingCouponValueText.
                // Otherwise the plain description view shows discountStr, or Discount when
                // discountStr is empty.
                if (-1 != coupon.getCouponDiscountIntValue()) {
                    //整数面额
                    jingCouponValueText.setText(CouponUtil.TransNativeNormalValue(activity, formatIntAmount(coupon.getCouponDiscountIntValue())));
                    jingValueContentLayout.setVisibility(View.VISIBLE);
                    freeFreightDescription.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(coupon.discountStr)) {
                        //折扣
                        freeFreightDescription.setText(coupon.discountStr);
                    } else {
                        freeFreightDescription.setText(coupon.Discount);
                    }
                    freeFreightDescription.setVisibility(View.VISIBLE);
                    jingValueContentLayout.setVisibility(View.GONE);
                }
            }

        } else if (coupon.CouponType == 0) {
            //京东券的情况，字体颜色和背景图要变
            if (coupon.readOnly) {
                //不可用状态，字体和背景色要变
                contentLeftLayout.setBackgroundResource(R.drawable.settelment_unable_use_coupon_bg);
                nameAndScopeText.setTextColor(activity.getResources().getColor(R.color.c_c2c2c2));
            } else {
                //可用状态，字体颜色要变为  C2E2D2D  背景图要变
                contentLeftLayout.setBackgroundResource(R.drawable.settlement_fragment_coupon_jing_bg);
                nameAndScopeText.setTextColor(activity.getResources().getColor(R.color.c_2E2D2D));
            }

            //先判断couponMsg是否有值，如果有则显示在freeFreightDescription中，并且隐藏金券额度
            if (!TextUtils.isEmpty(coupon.couponMsg)) {
                // A non-empty couponMsg replaces the value entirely. Otherwise the value is taken
                // from discountStr, then from the string value unless it equals "-1", then from
                // getDiscount(). Only the last two get the currency prefix.
                freeFreightDescription.setText(coupon.couponMsg);
                freeFreightDescription.setVisibility(View.VISIBLE);
                jingValueContentLayout.setVisibility(View.GONE);
            } else {
                //折扣券的文案
                if (!TextUtils.isEmpty(coupon.discountStr)) {
                    // A discount text such as a percentage label is passed through as is, without
                    // the currency prefix.
                    jingCouponValueText.setText(CouponUtil.TransNativeNormalValue(activity, coupon.discountStr));
                } else if (!coupon.getCouponDiscountValue().equals("-1")) {
                    //字符串面额
                    jingCouponValueText.setText(CouponUtil.TransNativeNormalValue(activity, formatAmount(coupon.getCouponDiscountValue())));
                } else {
                    //面额
                    jingCouponValueText.setText(CouponUtil.TransNativeNormalValue(activity, formatAmount(coupon.getDiscount())));
                }
                // Every path without couponMsg shows the value area and hides the description
                // view, so the two are never visible together in this branch.
                jingValueContentLayout.setVisibility(View.VISIBLE);
                freeFreightDescription.setVisibility(View.GONE);
            }
            //隐藏东券区域
            dongValueContentLayout.setVisibility(View.GONE);
            couponValueDescription.setVisibility(View.GONE);
        } else if (coupon.CouponType == 1) {
            //东券 字体颜色和背景图要变
            if (coupon.readOnly) {
                //不可用状态，字体和背景色要变
                contentLeftLayout.setBackgroundResource(R.drawable.settelment_unable_use_coupon_bg);
                nameAndScopeText.setTextColor(activity.getResources().getColor(R.color.c_c2c2c2));
            } else {
                //可用状态，字体颜色要变为  C2E2D2D  背景图要变
                contentLeftLayout.setBackgroundResource(R.drawable.settlement_fragment_coupon_dong_bg);
                nameAndScopeText.setTextColor(activity.getResources().getColor(R.color.c_2E2D2D));
            }

            //有文案时只显示文案
            if (!TextUtils.isEmpty(coupon.couponMsg)) {
                // couponMsg again wins over all value views, and both the value area and its
                // threshold description are hidden.
                freeFreightDescription.setText(coupon.couponMsg);
                freeFreightDescription.setVisibility(View.VISIBLE);
                dongValueContentLayout.setVisibility(View.GONE);
                couponValueDescription.setVisibility(View.GONE);
            } else {
                //先关闭免邮文案的显示
                dongValueContentLayout.setVisibility(View.VISIBLE);
                // From here the value area is visible. What fills it depends on discountStrType. A
                // value other than 0, 1 or 2 leaves the inner views as an earlier bind set them.
                freeFreightDescription.setVisibility(View.GONE);

                // Type 0 draws the value as a normal amount in couponValueText and hides both
                // spanned views.
                if (coupon.discountStrType == 0) {
                    // 0 普通展示方式
                    this.displayDiscountValueView.setVisibility(View.GONE);
                    displayDiscountTextView.setVisibility(View.GONE);
                    couponValueText.setVisibility(View.VISIBLE);
                    // Preference order is discountStr, then the integer value, then
                    // getIntDiscount(). The two integer paths go through formatIntAmount, so 30
                    // becomes the currency prefix plus 30.
                    String discountStr = "";
                    if (!TextUtils.isEmpty(coupon.discountStr)) {
                        //折扣
                        discountStr = coupon.discountStr;
                    } else {
                        //面额
                        if (-1 != coupon.getCouponDiscountIntValue()) {
                            discountStr = formatIntAmount(coupon.getCouponDiscountIntValue());
                        } else {
                            discountStr = formatIntAmount(coupon.getIntDiscount());
                        }
                    }
                    SpannableString discountSpannableStringBuilder = CouponUtil.TransNativeNormalValue(activity, discountStr);
                    couponValueText.setText(discountSpannableStringBuilder);
                    //刷新布局
                    couponValueText.requestLayout();
                    // The reduction name, used as the threshold line under the amount, is shown
                    // only when non-empty, so an empty one does not leave a blank line.
                    String showReductionName = coupon.getReductionName();
                    if (!TextUtils.isEmpty(showReductionName)) {
                        //满减额度
                        couponValueDescription.setText(showReductionName);
                        couponValueDescription.setVisibility(View.VISIBLE);
                    } else {
                        couponValueDescription.setVisibility(View.GONE);
                    }
                } else if (1 == coupon.discountStrType
                        || 2 == coupon.discountStrType) {
                    // 1、2 展示折扣
                    couponValueText.setVisibility(View.GONE);
                    // The spanned display scales the numeric part piece by piece in
                    // displayDiscountValueView and puts the last character in
                    // displayDiscountTextView.
                    dongValueContentLayout.setVisibility(View.VISIBLE);
                    //将discountStr 拆解，得到数值部分和最后的“折”，对数值部分进行排版
                    if (!TextUtils.isEmpty(coupon.discountStr)) {
                        //形如 5.45折
                        String intPart = coupon.discountStr.substring(0, coupon.discountStr.length() - 1);
                        // The last character is always taken as the unit, whatever it is, and
                        // everything before it as the number. For "5.45折", intPart is "5.45" and
                        // the unit is "折". A one-character discountStr leaves intPart empty.
                        String decimalPart = coupon.discountStr.substring(coupon.discountStr.length() - 1, coupon.discountStr.length());
                        char[] discountChars = intPart.toCharArray();
                        if (OKLog.D) {
                            OKLog.d("DisplayDiscountTextView", "discountChars length = " + coupon.discountStr.length());
                        }
                        // dotIndex is the first dot seen before any hyphen. splitIndex is the
                        // position of the last hyphen. rangeIndex is any later dot, that is, a dot
                        // after a hyphen or a second dot.
                        int dotIndex = -1;
                        int rangeIndex = -1;
                        int splitIndex = -1;
                        // Trace for "5.5-8.5": the dot at 1 becomes dotIndex, the hyphen at 3
                        // becomes splitIndex, and the dot at 5 becomes rangeIndex, because
                        // splitIndex is already set.
                        for (int i = 0; i < discountChars.length; i++) {
                            char discountChar = discountChars[i];
                            if (discountChar == '-') {
                                splitIndex = i;
                            }
                            if (discountChar == '.') {
                                if (dotIndex == -1 && splitIndex == -1) {
                                    dotIndex = i;
                                } else {
                                    rangeIndex = i;
                                }
                            }
                        }
                        if (OKLog.D) {
                            OKLog.d("DisplayDiscountTextView", "firstDotIndex = " + dotIndex
                                    + ", secondDotIndex = " + rangeIndex + ", dividerIndex = " + splitIndex);
                        }
                        SpannableString discountSpannableStringBuilder = new SpannableString(intPart);
                        // At most one of the following checks matches. A combination none of them
                        // covers, such as two dots without a hyphen ("5.5.5"), leaves the text
                        // unscaled. Plain digits such as "8" are scaled 3.67 times over their full
                        // length.
                        if (dotIndex == -1 && rangeIndex == -1 && splitIndex == -1) {
                            //整数
                            discountSpannableStringBuilder.setSpan(new RelativeSizeSpan(3.67f), 0, discountChars.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // Single decimal, "5.45" with dotIndex 1: "5." is drawn at 2.9 times and
                        // "45" at 1.5 times.
                        if (dotIndex != -1 && rangeIndex == -1 && splitIndex == -1) {
                            //小数
                            discountSpannableStringBuilder.setSpan(new RelativeSizeSpan(2.9f), 0, dotIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            discountSpannableStringBuilder.setSpan(new RelativeSizeSpan(1.5f), dotIndex + 1, discountChars.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // Integer range, "5-8": the whole text is drawn at 2.9 times.
                        if (dotIndex == -1 && rangeIndex == -1 && splitIndex != -1) {
                            //折扣区间
                            discountSpannableStringBuilder.setSpan(new RelativeSizeSpan(2.9f), 0, discountChars.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // Decimal low bound, "5.5-8" with dotIndex 1 and splitIndex 3: [0,2) "5."
                        // at 2.9, [2,3) "5" at 1.5, [3,5) "-8" at 2.9.
                        if (dotIndex != -1 && rangeIndex == -1 && splitIndex != -1) {
                            //小数折扣区间
                            discountSpannableStringBuilder.setSpan(new RelativeSizeSpan(2.9f), 0, dotIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            discountSpannableStringBuilder.setSpan(new RelativeSizeSpan(1.5f), dotIndex + 1, splitIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            discountSpannableStringBuilder.setSpan(new RelativeSizeSpan(2.9f), splitIndex, discountChars.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // Decimal high bound only, "5-8.5" with splitIndex 1 and rangeIndex 3:
                        // [0,4) "5-8." at 2.9 and [4,5) "5" at 1.5.
                        if (dotIndex == -1 && rangeIndex != -1 && splitIndex != -1) {
                            //整数折扣区间
                            discountSpannableStringBuilder.setSpan(new RelativeSizeSpan(2.9f), 0, rangeIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            discountSpannableStringBuilder.setSpan(new RelativeSizeSpan(1.5f), rangeIndex + 1, discountChars.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // Both bounds decimal, "5.5-8.5" with dot 1, split 3 and range 5: "5." at
                        // 2.9, "5" at 1.5, "-8." at 2.9, "5" at 1.5.
                        if (dotIndex != -1 && rangeIndex != -1 && splitIndex != -1) {
                            //小数折扣区间
                            discountSpannableStringBuilder.setSpan(new RelativeSizeSpan(2.9f), 0, dotIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            discountSpannableStringBuilder.setSpan(new RelativeSizeSpan(1.5f), dotIndex + 1, splitIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            discountSpannableStringBuilder.setSpan(new RelativeSizeSpan(2.9f), splitIndex, rangeIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            discountSpannableStringBuilder.setSpan(new RelativeSizeSpan(1.5f), rangeIndex + 1, discountChars.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        displayDiscountValueView.setText(discountSpannableStringBuilder);
                        displayDiscountTextView.setText(decimalPart);
                        displayDiscountValueView.setVisibility(View.VISIBLE);
                        displayDiscountTextView.setVisibility(View.VISIBLE);
                    } else {
                        //都隐藏
                        this.displayDiscountValueView.setVisibility(View.GONE);
                        displayDiscountTextView.setVisibility(View.GONE);
                    }

                    // In the spanned display, the threshold line comes from quotaStr rather than
                    // the reduction name used for type 0.
                    if (!TextUtils.isEmpty(coupon.quotaStr)) {
                        //满减额度
                        couponValueDescription.setText(coupon.quotaStr);
                        couponValueDescription.setVisibility(View.VISIBLE);
                    } else {
                        couponValueDescription.setVisibility(View.GONE);
                    }
                }
            }
            //先关闭金券额度的显示
            jingValueContentLayout.setVisibility(View.GONE);

        }

        //判断是否显示plus专享图标
        if (coupon.isPlusExclusive) {
            // Plus-exclusive coupons get a light icon when usable and a dark one when readOnly.
            // All other coupons hide the icon.
            if (!coupon.readOnly) {
                plusIcon.setImageResource(R.drawable.img_coupon_plusicon_light);
            } else {
                plusIcon.setImageResource(R.drawable.img_coupon_plusicon_dark);
            }
            plusIcon.setVisibility(View.VISIBLE);
        } else {
            plusIcon.setVisibility(View.GONE);
        }

        // Builds the name line as tag drawable, name, a space, then the scope, in that order, into
        // nameAndScopeText.
        CouponTextBuilder couponBuilder = new CouponTextBuilder();

        // An empty name is replaced by a per-type default string, and the default is written back
        // into the Coupon itself, so later reads of coupon.name see it. Types outside the three
        // handled ones keep their empty name.
        if (TextUtils.isEmpty(coupon.name)) {
            if (coupon.CouponType == 0) {
                //京东券
                coupon.name = JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_coupons_default_name_jing);
            } else if (coupon.CouponType == 1) {
                //东券
                coupon.name = JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_coupons_default_name_dong);
            } else if (coupon.CouponType == 2 && coupon.CouponStyle == 2) {
                //包邮
                coupon.name = JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_coupons_default_name_free_freight);
            }
        }
        // The tag is as wide as the name measured at 10 sp plus 14 dp, and 14 dp high. A name
        // measuring 40 px gives a width of 40 px plus 14 dp.
        CouponTagDrawable tagDrawable = new CouponTagDrawable(activity,
                (int) new TextPaint() {
                    {
                        setTextSize(DPIUtil.sp2px(activity, 10));
                    }
                }.measureText(coupon.name) + DPIUtil.dip2px(14), DPIUtil.dip2px(14));
        tagDrawable.setTextSize((float) (DPIUtil.sp2px(activity, 10)));
        tagDrawable.setTypeface(Typeface.DEFAULT_BOLD);
        tagDrawable.setTextColor(Color.WHITE);
        tagDrawable.setRadius(DPIUtil.dip2px(5.0f));
        //根据券类型
        if (coupon.CouponType == 0) {
            // Backgrounds follow the same type and style split as the left area. readOnly coupons
            // share one gray background across all three cases. Other types get no
            // setBackgroundResource call.
            if (coupon.readOnly) {
                tagDrawable.setBackgroundResource(R.drawable.settelment_fragment_coupon_read_only_icon_bg);
            } else {
                tagDrawable.setBackgroundResource(R.drawable.settelment_fragment_coupon_jing_icon_bg);
            }
        } else if (coupon.CouponType == 1) {
            if (coupon.readOnly) {
                tagDrawable.setBackgroundResource(R.drawable.settelment_fragment_coupon_read_only_icon_bg);
            } else {
                tagDrawable.setBackgroundResource(R.drawable.settlement_fragment_coupon_dong_icon_bg);
            }
        } else if (coupon.CouponType == 2
                && coupon.CouponStyle == 2) {
            if (coupon.readOnly) {
                tagDrawable.setBackgroundResource(R.drawable.settelment_fragment_coupon_read_only_icon_bg);
            } else {
                tagDrawable.setBackgroundResource(R.drawable.settelment_fragment_coupon_free_freight_icon_bg);
            }
        }
        // The tag must be appended first so that it sits before the name at the start of the line.
        couponBuilder.appendTag(tagDrawable);

        couponBuilder.append(coupon.name);
        couponBuilder.appendSpace();
        //设置名字和使用范围
        nameAndScopeText.setText(couponBuilder.append(coupon.scope).build());
        // The validity text follows the same gray or dark color rule as the name line.
        if (coupon.readOnly) {
            //使用时间
            useTimeText.setTextColor(activity.getResources().getColor(R.color.c_c2c2c2));
        } else {
            useTimeText.setTextColor(activity.getResources().getColor(R.color.c_2E2D2D));
        }
        // couponPattern 为 0 时展示倒计时
        if (!TextUtils.isEmpty(coupon.couponPattern)
                && "0".equals(coupon.couponPattern)) {
            //倒计时动画
            useCountTimeAnimation.setVisibility(View.VISIBLE);
            // couponPattern "0" switches the time line to a countdown, with the gray Lottie asset
            // looping behind it.
            useCountTimeAnimation.setAnimation("couponunit_countdown_gray.json");
            useCountTimeAnimation.loop(true);
            useCountTimeAnimation.playAnimation();
            String timeBegin = coupon.getTimeBegin();
            if (!TextUtils.isEmpty(timeBegin)) {
                // getTimeBegin() is parsed as a long and passed, together with a typeface from the
                // OpenApiHelper font utility, to formatCountDownLimitTime. A non-numeric value
                // throws NumberFormatException.
                SpannableString limitTimeSpannableString = CouponUtil.formatCountDownLimitTime(Long.parseLong(timeBegin)
                        , OpenApiHelper.getIFontsUtil().getTypeFace(itemView.getContext(), 4099));
                useTimeText.setText(limitTimeSpannableString);
            } else {
                // An empty start time clears the text, so no earlier countdown stays visible on
                // this holder.
                useTimeText.setText("");
            }
        } else {
            //有效期限
            useCountTimeAnimation.setVisibility(View.GONE);
            //取消动画
            useCountTimeAnimation.cancelAnimation();
            // Any other couponPattern, including null, shows the begin and end dates joined by a
            // hyphen. The animation above is hidden and cancelled first, so it does not keep
            // running while hidden.
            useTimeText.setText(coupon.getTimeBeginShow() + "-" + coupon.getTimeEndShow());
        }


        //显示叠加提示标签图片
        String belowMessagText = coupon.readOnly ? belowMsg2Text : belowMsg1Text;  //图片url

        // The icon needs both isSupportOverlay and a non-empty URL for the coupon's state.
        // Otherwise it is hidden, so an image from an earlier row is never left showing.
        if (coupon.isSupportOverlay && !TextUtils.isEmpty(belowMessagText)) {
            overlayTagIcon.setVisibility(View.VISIBLE);
            //加载标签图片
            JDImageUtils.displayImage(belowMessagText, overlayTagIcon);
        } else {
            overlayTagIcon.setVisibility(View.GONE);
        }

        //处理 叠加券文字提示描述
        if (!TextUtils.isEmpty(coupon.overlayMsg)) {
            // A non-empty overlayMsg shows the tip row. Its color and left icon depend on
            // readOnly: gray for unusable coupons, blue for usable ones.
            overlayUseTips.setText(coupon.overlayMsg);
            overlayUseLayout.setVisibility(View.VISIBLE);
            if (coupon.readOnly) {
                //叠加文案和图片不可用
                overlayUseTips.setTextColor(activity.getResources().getColor(R.color.c_c2c2c2));
                //叠加图片不可用
                Drawable back = activity.getResources().getDrawable(R.drawable.common_coupon_overlay_use_tips_gray_icon);
                // The icon goes in the left compound drawable slot at its intrinsic size.
                overlayUseTips.setCompoundDrawablesWithIntrinsicBounds(back, null, null, null);
            } else {//叠加提示文案蓝字，添加可用叠加的样式
                //叠加文案和图片可用
                overlayUseTips.setTextColor(activity.getResources().getColor(R.color.c_5293d5));
                Drawable back = activity.getResources().getDrawable(R.drawable.common_coupon_overlay_use_tips_icon);
                overlayUseTips.setCompoundDrawablesWithIntrinsicBounds(back, null, null, null);
            }

        } else {
            overlayUseLayout.setVisibility(View.GONE);
        }
        //展示可添购文案及点击
        if (coupon.isCanAddItem) {
            // The text is made visible and then hidden again if canAddItemMsg is empty. An
            // add-item coupon without a message therefore shows no text, but its listener, tag and
            // the product-list check below are still set.
            canAddItemText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(coupon.canAddItemMsg)) {
                canAddItemText.setText(coupon.canAddItemMsg);
            } else {
                canAddItemText.setVisibility(View.GONE);
            }
            if (clickListener != null) {
                canAddItemText.setOnClickListener(clickListener);
            }
            // The position tag is what the shared click listener receives through the view.
            canAddItemText.setTag(position);
            List<String> skuIdList = coupon.supportSkuIDs;
            // The entry is shown only for a non-empty SKU list whose total width stays strictly
            // under maxWidth. With skuWidth 100 and maxWidth 450, 4 SKUs show it and 5 hide it.
            if (skuIdList != null && !skuIdList.isEmpty() && skuIdList.size() * skuWidth < maxWidth) {
                if (clickListener != null) {
                    showProductListText.setOnClickListener(clickListener);
                }
                showProductListText.setTag(position);
                showProductListText.setVisibility(View.VISIBLE);
            } else {
                showProductListText.setVisibility(View.GONE);
            }
        } else {
            canAddItemText.setVisibility(View.GONE);
            showProductListText.setVisibility(View.GONE);
        }

        //可用时显示勾选框，不可用时按需显示适用商品入口
        if (coupon.CanUsed) {
            // Usable coupons show the checkbox, checked from Selected. For them, the product-list
            // visibility from the add-item block above stands.
            selectCheckBox.setVisibility(View.VISIBLE);
            selectCheckBox.setChecked(coupon.Selected);
        } else {
            // Unusable coupons hide the checkbox and rerun the product-list check on their own.
            // The entry can therefore appear for an unusable coupon even when isCanAddItem is
            // false.
            selectCheckBox.setVisibility(View.GONE);
            List<String> skuIdList = coupon.supportSkuIDs;
            if (skuIdList != null && !skuIdList.isEmpty() && skuIdList.size() * skuWidth < maxWidth) {
                if (clickListener != null) {
                    showProductListText.setOnClickListener(clickListener);
                }
                showProductListText.setTag(position);
                showProductListText.setVisibility(View.VISIBLE);
            } else {
                showProductListText.setVisibility(View.GONE);
            }
        }
        //对底部消息进行数据赋值和两行显示折叠的处理
        if (coupon.belowMsg1Map != null) {
            // belowMsg1Map gates the whole bottom area. When it is null, belowMsg2 is not shown
            // either, and the layout is hidden at the end.
            belowMessageLayout.setVisibility(View.VISIBLE);
            // Width of one line of below text: screen width minus 73 dp. The one-line and two-line
            // checks below compare against it.
            int layoutWidth = DPIUtil.getWidth(JdSdk.getInstance().getApplicationContext()) - DPIUtil.dip2px(73F);
            String belowMsg1String1 = "";
            String belowMsg2String1 = "";
            // Collects the final below text, with an inserted "\n" where a message was split. It
            // is filled by getBestSplitIndex or by the direct appends.
            final StringBuilder realBelowMessage = new StringBuilder();
            // 是否有两行显示折叠
            boolean isBelowMsg1NeedSplit = false;
            // These flags record whether a split happened. The arrow logic below reads them to
            // measure only the part after the split.
            boolean isBelowMsg2NeedSplit = false;
            //显示适用商品入口时，分割用的宽度需减去其占用宽度
            if (showProductListText.getVisibility() == View.VISIBLE) {
                int arriveTextWidth = (int) showProductListText.getPaint().measureText(showProductListText.getText().toString());
                // Space taken by the product-list entry: 24 raw pixels plus 4 dp, the measured
                // text width and 10 dp. Its first line of below text has to leave this room.
                int hasUsedWidth = 24 + DPIUtil.dip2px(4F) + arriveTextWidth + DPIUtil.dip2px(10F);//适用商品入口占用的宽度
                // The first line shares its row with the entry, so the split width is the line
                // width minus that used space.
                int splitWidth = DPIUtil.getWidth(JdSdk.getInstance().getApplicationContext()) - DPIUtil.dip2px(73F) - hasUsedWidth;
                //1.判断belowMsg1 是否需要拆分成两部分
                if (coupon.belowMsg1Map != null && !TextUtils.isEmpty(coupon.belowMsg1Map.belowMsg1)) {
                    //不为空，进行分割
                    String msg1 = coupon.belowMsg1Map.belowMsg1;
                    // getBestSplitIndex returns -1 when the message fits and is appended whole.
                    // Otherwise belowMsg1String1 keeps the part after the split for the overflow
                    // check below.
                    int index = getBestSplitIndex(msg1, (int) splitWidth, realBelowMessage);
                    if (index != -1) {
                        belowMsg1String1 = msg1.substring(index, msg1.length());
                        isBelowMsg1NeedSplit = true;
                    }
                }
                //2.判断belowMsg2 是否需要拆分，belowMsg1 有值时直接换行追加
                if (!TextUtils.isEmpty(coupon.belowMsg2)) {
                    // When belowMsg1 has text, belowMsg2 goes on its own line, unsplit.
                    if (coupon.belowMsg1Map != null && coupon.belowMsg1Map != null && !TextUtils.isEmpty(coupon.belowMsg1Map.belowMsg1)) {
                        realBelowMessage.append("\n");
                        realBelowMessage.append(coupon.belowMsg2);
                    } else {
                        //belowMsg1没值，要进行判断分割
                        String msg2 = coupon.belowMsg2;
                        // Without belowMsg1, belowMsg2 itself takes the first line and is split
                        // against the reduced width.
                        int index = getBestSplitIndex(msg2, (int) splitWidth, realBelowMessage);
                        if (index != -1) {
                            belowMsg2String1 = msg2.substring(index, msg2.length());
                            isBelowMsg2NeedSplit = true;
                        }
                    }
                }
            } else {
                // With no product-list entry there is no manual split. The two messages are joined
                // with "\n" when both exist, and the TextView wraps them.
                if (coupon.belowMsg1Map != null) {
                    if (!TextUtils.isEmpty(coupon.belowMsg1Map.belowMsg1)) {
                        realBelowMessage.append(coupon.belowMsg1Map.belowMsg1);
                        if (!TextUtils.isEmpty(coupon.belowMsg2)) {
                            realBelowMessage.append("\n");
                            realBelowMessage.append(coupon.belowMsg2);
                        }
                    } else {
                        //belowMsg1没值
                        if (!TextUtils.isEmpty(coupon.belowMsg2)) {
                            realBelowMessage.append(coupon.belowMsg2);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(coupon.belowMsg2)) {
                        realBelowMessage.append(coupon.belowMsg2);
                    }
                }
            }
            if (OKLog.D) {
                OKLog.d(TAG, "handleBelowDisplayMessage[]>> string builder = " + realBelowMessage.toString());
            }
            //至此文本拼接完成，判断怎么显示
            boolean isTwoRow = false;
            //判断是否有\n 或者无法容下一行
            if (realBelowMessage.toString().contains("\n")
                    || (int) belowMessageText.getPaint().measureText(realBelowMessage.toString()) > layoutWidth) {
                // Two rows means the text holds a line break or is wider than one line. The outer
                // layout's bottom margin depends on this.
                isTwoRow = true;
            }
            //根据行数调整外层布局下边距
            ViewGroup.LayoutParams layoutParams = belowMessageTextLayout.getLayoutParams();
            // The margin is changed only for RelativeLayout parameters: 3 dp for two rows and 8 dp
            // for one. Other parameter types keep their margin.
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams realLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
                if (realLayoutParams != null) {
                    if (isTwoRow) {
                        realLayoutParams.bottomMargin = DPIUtil.dip2px(3);
                    } else {
                        realLayoutParams.bottomMargin = DPIUtil.dip2px(8);
                    }
                }
                belowMessageTextLayout.setLayoutParams(realLayoutParams);
            }
            // The arrow starts hidden on each bind. The checks below show it only when the text
            // exceeds what the two visible lines can hold.
            belowMessageArrow.setVisibility(View.GONE);
            //进行是否要显示展开箭头的处理
            if (!TextUtils.isEmpty(coupon.belowMsg1Map.belowMsg1)) {
                // After a split, the first line is full, so the arrow is needed when the remainder
                // is wider than one line or when belowMsg2 adds a further line.
                if (isBelowMsg1NeedSplit) {
                    //进行了截取
                    //判断后半部分是不是大于一行
                    int afterindex = (int) belowMessageText.getPaint().measureText(belowMsg1String1);
                    if (afterindex > layoutWidth) {
                        //超出一行，需要显示折叠箭头
                        belowMessageArrow.setVisibility(View.VISIBLE);
                    } else {
                        if (!TextUtils.isEmpty(coupon.belowMsg2)) {
                            //belowMsg2 有值也需要显示箭头
                            belowMessageArrow.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    //未截取，判断是否超出显示范围
                    if ((int) belowMessageText.getPaint().measureText(coupon.belowMsg1Map.belowMsg1) > (int) layoutWidth * 2) {
                        //belowMsg1 无法容下两行
                        belowMessageArrow.setVisibility(View.VISIBLE);
                    }
                    // An unsplit belowMsg1 already uses the first line. A belowMsg2 wider than one
                    // line, or one holding its own line break, pushes the text beyond two lines.
                    if (!TextUtils.isEmpty(coupon.belowMsg2)) {
                        //belowMsg2 有值进行处理
                        if ((int) belowMessageText.getPaint().measureText(coupon.belowMsg2) > layoutWidth) {
                            //无法容下一行
                            belowMessageArrow.setVisibility(View.VISIBLE);
                        }
                        if (coupon.belowMsg2.contains("\n")) {
                            belowMessageArrow.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                //belowMsg1没值
                if (!TextUtils.isEmpty(coupon.belowMsg2)) {
                    // With belowMsg1 empty, a split belowMsg2 needs the arrow only when its
                    // remainder overflows the second line. An unsplit one needs it only when it is
                    // wider than two lines.
                    if (isBelowMsg2NeedSplit) {
                        //进行了截取
                        //判断后半部分是不是大于一行
                        int afterindex = (int) belowMessageText.getPaint().measureText(belowMsg2String1);
                        if (afterindex > layoutWidth) {
                            //超出一行，需要显示折叠箭头
                            belowMessageArrow.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //未截取
                        if ((int) belowMessageText.getPaint().measureText(coupon.belowMsg2) > (int) layoutWidth * 2) {
                            //belowMsg2 无法容下两行
                            belowMessageArrow.setVisibility(View.VISIBLE);
                        }
                    }
                    // More than two explicit lines also need the arrow: "a\nb\nc" splits into 3
                    // parts. Note that split drops trailing empty strings.
                    String[] lineStrings = coupon.belowMsg2.split("\n");
                    if (lineStrings != null && lineStrings.length > 2) {
                        belowMessageArrow.setVisibility(View.VISIBLE);
                    }
                }
            }

            //为红色文案和belowMsg2设置颜色
            final SpannableString belowMessageSpannableString = new SpannableString(realBelowMessage);
            // Marks the first occurrence of redDiscount in red, but only when it starts inside
            // belowMsg1's length, so a match found in belowMsg2 is not colored. For belowMsg1
            // "Save 20 now" and redDiscount "20", the index is 5 and characters 5 to 7 turn red.
            if (!TextUtils.isEmpty(coupon.belowMsg1Map.redDiscount)) {
                int index = realBelowMessage.indexOf(coupon.belowMsg1Map.redDiscount);
                if (OKLog.D) {
                    OKLog.d(TAG, "handleBelowDisplayMessage[] redDiscount index = " + String.valueOf(index));
                }
                if ((coupon.belowMsg1Map != null && !TextUtils.isEmpty(coupon.belowMsg1Map.belowMsg1)) && (index >= 0 && index < coupon.belowMsg1Map.belowMsg1.length())) {
                    int toColor = Color.parseColor("#F23030");
                    belowMessageSpannableString.setSpan(new ForegroundColorSpan(toColor), index, index + coupon.belowMsg1Map.redDiscount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // redAmount follows the same rule as redDiscount: first occurrence only, and only when
            // it starts within belowMsg1's length.
            if (!TextUtils.isEmpty(coupon.belowMsg1Map.redAmount)) {
                int index = realBelowMessage.indexOf(coupon.belowMsg1Map.redAmount);
                if (OKLog.D) {
                    OKLog.d(TAG, "handleBelowDisplayMessage[] redAmount index = " + String.valueOf(index));
                }
                if ((coupon.belowMsg1Map != null && !TextUtils.isEmpty(coupon.belowMsg1Map.belowMsg1)) && (index >= 0 && index < coupon.belowMsg1Map.belowMsg1.length())) {
                    int toColor = Color.parseColor("#F23030");
                    belowMessageSpannableString.setSpan(new ForegroundColorSpan(toColor), index, index + coupon.belowMsg1Map.redAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (!TextUtils.isEmpty(coupon.belowMsg2)) {
                //获取下半部分起始索引
                int index = realBelowMessage.indexOf(coupon.belowMsg2);
                if (OKLog.D) {
                    OKLog.d(TAG, "handleBelowDisplayMessage[]>>>>below Msg2 index = " + String.valueOf(index));
                }
                // The gray span is applied only when belowMsg2 is found after the start of the
                // text and at an index smaller than its own length. A belowMsg2 that stands alone
                // at index 0 stays uncolored.
                if (index > 0 && index < coupon.belowMsg2.length()) {
                    int toColor = Color.parseColor("#848689");
                    belowMessageSpannableString.setSpan(new ForegroundColorSpan(toColor), index, index + coupon.belowMsg2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // If nothing was collected, the text view is hidden, while the surrounding layout
            // stays visible.
            if (!TextUtils.isEmpty(belowMessageSpannableString)) {
                belowMessageText.setVisibility(View.VISIBLE);
                belowMessageText.setText(belowMessageSpannableString);
            } else {
                belowMessageText.setVisibility(View.GONE);
            }

        } else {
            belowMessageLayout.setVisibility(View.GONE);
        }
        // Runs on every bind, whether or not the below message is shown. A reused holder starts
        // from tag "0", the down arrow and at most two lines.
        belowMessageArrow.setTag("0");
        belowMessageArrow.setImageResource(R.drawable.settlement_fragment_coupon_arrow_down);
        belowMessageText.setMaxLines(2);
        // A new listener holding this holder is attached on each bind.
        belowMessageArrow.setOnClickListener(new ArrowClickListener(CouponFragmentViewHolder.this));

    }

    /**
     * Appends belowMsg to realBelowMessage, whole or split in two by a line break, and returns the
     * split index, or -1 when no split was needed. The caller uses that index to cut out the
     * second part.
     */
    private int getBestSplitIndex(String belowMsg, int layoutWidth, StringBuilder realBelowMessage) {
        //布局宽度 超过文本，则直接显示不进行分割
        //返回-1不进行动态拼接
        int index = -1;
        int msgTextWidth = (int) belowMessageText.getPaint().measureText(belowMsg);
        // The comparison is strict, so text exactly as wide as the layout is still split.
        if (layoutWidth > msgTextWidth) {
            realBelowMessage.append(belowMsg);
        } else {
            //将字符串分为两部分
            int msgLenght = belowMsg.length();

            if (OKLog.D) {
                OKLog.d(TAG, "getBestSplitIndex[0]>>>>> length = " + String.valueOf(msgLenght));
            }
            //按宽度比例估算分割位置
            index = msgLenght * layoutWidth / msgTextWidth;
            if (OKLog.D) {
                OKLog.d(TAG, "getBestSplitIndex[1]>>>> index = " + String.valueOf(index));
            }

            if (OKLog.D) {
                OKLog.d(TAG, "splitString[1]>>>> index = " + String.valueOf(index));
            }
            // The split point is estimated from the width ratio with integer truncation. For 40
            // characters measuring 800 px with 600 px available, 40*600/800 = 30, so 30 characters
            // go before the line break and 10 after. The estimate assumes even character widths.
            String msgPart1 = belowMsg.substring(0, index);
            String msgPart2 = belowMsg.substring(index, belowMsg.length());
            if (OKLog.D) {
                OKLog.d(TAG, "splitString[]>>>msgPart1 = " + String.valueOf(msgPart1));
                OKLog.d(TAG, "splitString[]>>>msgPart2 = " + String.valueOf(msgPart2));
            }
            // The caller's builder receives part one, "\n", then part two, so the line break is
            // inside the shared text, not in belowMsg.
            realBelowMessage.append(msgPart1);
            realBelowMessage.append("\n");
            realBelowMessage.append(msgPart2);
        }
        // Stays -1 when the text fit, which the callers check before calling substring.
        return index;
    }

    /**
     * 获取整型面额对应的文案
     */
    private String formatIntAmount(int intValue) {
        // Prefixes the currency string resource, so 50 becomes that prefix followed by "50". Used
        // for the integer amounts of free-freight and type 1 coupons.
        return activity.getResources().getString(R.string.settlement_public_RMB) + String.valueOf(intValue);
    }

    /**
     * 获取面额对应的文案
     */
    private String formatAmount(String stringValue) {
        // Same prefix for amounts that are already strings, such as "12.5". The string is appended
        // as is, with no formatting.
        return activity.getResources().getString(R.string.settlement_public_RMB) + stringValue;
    }

}
