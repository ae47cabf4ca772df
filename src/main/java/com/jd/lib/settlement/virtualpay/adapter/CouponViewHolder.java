/*
 * Binds one Coupon to a list row. It fills the value area, a name badge with the scope text, the
 * validity time, overlay hints, the add-item and product-list links, the selection box and a
 * folding message area at the bottom. The constructor looks up every child view once and styles
 * the two auto-sized value texts. Setters supply a shared click listener and the two numbers for
 * the product-list width test, and these need to be set before bind runs. bind then walks the
 * coupon from top to bottom, and later steps read state that earlier ones left, such as the
 * product-list link's visibility. appendWithLineBreak and formatRmbAmount are helpers for bind.
 */
package com.jd.lib.settlement.virtualpay.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.virtualpay.coupon.Coupon;
import com.jd.lib.settlement.core.ui.BadgeSpan;
import com.jd.lib.settlement.core.ui.SpannableBuilder;
import com.jd.lib.settlement.core.virtualpay.view.DisplayDiscountTextView;
import com.jd.lib.settlement.fillorder.floor.style.PriceTextStyler;
import com.weltetia.app.mall.mylib.CouponUnit.CouponUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.ViewHolder;
import com.weltetia.common.unification.uniwidget.JDLottieAnimationView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.FontsUtil;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

/**
 * Keeps a reference to each child view of a coupon row, so bind only sets content and visibility
 * and does no lookups.
 */
public final class CouponViewHolder extends BindableViewHolder {
    /**
     * Log tag for the below-message logging in bind and appendWithLineBreak; the discount-string
     * parsing logs under its own literal tag instead.
     */
    private static final String TAG = "CouponFragmentViewHolder";
    /**
     * Source of the colors, drawables and currency-prefix string. bind shadows it with a local
     * variable that holds the same reference.
     */
    private BaseActivity activity;
    private CheckBox selectCheckBox;
    private View donValueContentLayout;
    private DisplayDiscountTextView discountValueView;
    private TextView discountView;
    private TextView nameAndScopeView;
    private TextView useTimeView;
    private TextView valueDescriptionView;
    private View contentLeftLayout;
    private ImageView overlayTagIcon;
    private ImageView gradientView;
    private RelativeLayout overlayUseLayout;
    private TextView overlayUseTips;
    /**
     * Image URLs for the overlay tag icon, chosen by the coupon's readOnly flag. Nothing in this
     * class assigns them; when the chosen one is null or empty, the icon stays hidden.
     */
    public String readOnlyOverlayUrl;
    public String normalOverlayUrl;
    private TextView freeFreightDescriptionView;
    private View itemView;
    private View jingValueContentLayout;
    private AppCompatTextView jingValueView;
    private AppCompatTextView valueView;
    /**
     * Shared listener for the add-item and product-list links. When it is null, bind leaves
     * whatever listener those views already had.
     */
    private View.OnClickListener clickListener;
    /**
     * Threshold for the product-list link: the link shows only when the supported SKU count times
     * skuWidthUnit is below this value. Both fields default to 0, and 0 < 0 is false, so the link
     * stays hidden until both setters are called.
     */
    private int skuListLimit;
    private int skuWidthUnit;
    private TextView canAddItemView;
    private TextView showProductListView;
    private View belowMessageLayout;
    private View belowMessageTextLayout;
    /**
     * Package-visible, like belowMessageArrow, unlike the other views. bind resets it to two lines
     * at the end of every pass.
     */
    TextView belowMessageTextView;
    ImageView belowMessageArrow;
    private ImageView plusIcon;
    private JDLottieAnimationView useCountTimeAnimation;

    /**
     * multipleMode goes straight to BindableViewHolder. Every id looked up here has to exist in
     * the inflated row, because bind uses each of these views without a null check.
     */
    public CouponViewHolder(View view, BaseActivity activity, boolean multipleMode) {
        super(view, multipleMode);
        this.activity = activity;
        this.itemView = view;
        this.overlayTagIcon = (ImageView) ViewHolder.get(view, R.id.coupon_overlay_tag_icon);
        this.gradientView = (ImageView) ViewHolder.get(view, R.id.settelment_unable_gradient);
        this.selectCheckBox = (CheckBox) ViewHolder.get(view, R.id.cb_coupon_select);
        this.canAddItemView = (TextView) ViewHolder.get(view, R.id.tv_can_add_item);
        this.donValueContentLayout = ViewHolder.get(view, R.id.dong_coupon_value_content_layout);
        this.discountValueView = ViewHolder.get(view, R.id.couponDisplayDiscountValueTextView);
        this.discountView = ViewHolder.get(view, R.id.couponDisplayDiscountTextView);
        this.jingValueContentLayout = ViewHolder.get(view, R.id.jing_coupon_value_content_layout);
        this.contentLeftLayout = ViewHolder.get(view, R.id.coupon_content_left_layout);
        this.valueView = ViewHolder.get(view, R.id.tv_coupon_value);
        // Both value texts shrink uniformly between 44 dip and 2 dip in 1 dip steps to fit their
        // bounds. The price styles are applied after the auto-size setup, and the two value views
        // get different stylers.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(valueView, 2, 44, 1, TypedValue.COMPLEX_UNIT_DIP);
        PriceTextStyler.applyPriceStyle(valueView);
        this.jingValueView = ViewHolder.get(view, R.id.tv_jing_coupon_value);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(jingValueView, 2, 44, 1, TypedValue.COMPLEX_UNIT_DIP);
        PriceTextStyler.applyPriceStyleAlt(jingValueView);
        this.valueDescriptionView = ViewHolder.get(view, R.id.tv_coupon_value_description);
        this.freeFreightDescriptionView = ViewHolder.get(view, R.id.tv_free_freight_coupon_value_description);
        this.nameAndScopeView = ViewHolder.get(view, R.id.tv_coupon_name_and_use_scope_description);
        this.useTimeView = ViewHolder.get(view, R.id.tv_coupon_use_time);
        // The validity-time text gets its own style here once; bind later changes only its color
        // and text.
        PriceTextStyler.applyTimeStyle(useTimeView);
        this.overlayUseLayout = ViewHolder.get(view, R.id.coupon_overlay_use_layout);
        this.overlayUseTips = ViewHolder.get(view, R.id.coupon_overlay_use_tips);
        this.belowMessageLayout = ViewHolder.get(view, R.id.coupon_below_message_layout);
        this.belowMessageTextLayout = ViewHolder.get(view, R.id.coupon_below_message_textview_layout);
        this.belowMessageTextView = ViewHolder.get(view, R.id.coupon_below_message_textview);
        this.showProductListView = ViewHolder.get(view, R.id.coupon_below_message_show_product_list);
        this.belowMessageArrow = ViewHolder.get(view, R.id.coupon_below_message_arrow);
        this.plusIcon = ViewHolder.get(view, R.id.img_coupon_plus_icon);
        this.useCountTimeAnimation = ViewHolder.get(view, R.id.anim_coupon_use_count_time);
    }

    /**
     * Stored only. It is attached to the links during later binds, so rows bound before this call
     * keep whatever listener they already had.
     */
    public final void setItemClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public final void setSkuListLimit(int limit) {
        skuListLimit = limit;
    }

    public final void setSkuWidthUnit(int unit) {
        skuWidthUnit = unit;
    }

    /**
     * Only Coupon data is expected; any other type throws ClassCastException at the cast, and null
     * leaves every view as it was. Each block sets visibility in both directions, because a view
     * reused for another coupon would otherwise keep the earlier coupon's state. The position
     * stored as the row tag is the same value later put on the link views.
     */
    @Override
    public final void bind(Object data, int position) {
        Coupon coupon = (Coupon) data;
        if (coupon != null) {
            // 记下position
            itemView.setTag(position);

            //设置优惠券面值
            //新样式代金券（包含优惠券和免邮券）
            if (coupon.CouponType == 2 && coupon.CouponStyle == 2) {
                // This branch covers CouponType 2 with CouponStyle 2 only. Type 2 with any other
                // style, and types other than 0, 1 and 2, match none of the three branches, so
                // their background and value area keep whatever an earlier bind set.
                if (coupon.readOnly) {
                    //设置背景 （不可用）
                    contentLeftLayout.setBackgroundResource(R.drawable.settelment_unable_use_coupon_bg);
                    //设置名称和备注文案 （不可用）
                    nameAndScopeView.setTextColor(activity.getResources().getColor(R.color.c_c2c2c2));
                } else {
                    //设置背景 （可用）
                    contentLeftLayout.setBackgroundResource(R.drawable.settlment_value_background_yun);
                    //设置名称和备注文案 （可用）
                    nameAndScopeView.setTextColor(activity.getResources().getColor(com.weltetia.common.R.color.c_2E2D2D));
                }

                //设置面值和面值说明
                //不显示东券面值视图
                donValueContentLayout.setVisibility(View.GONE);
                // Value priority for this type: a non-empty couponMsg wins, then the integer value
                // when it is not the -1 sentinel, then the raw Discount string. The jing layout
                // and the free-freight text are always toggled opposite each other, so only one of
                // them shows.
                valueDescriptionView.setVisibility(View.GONE);

                //优惠券描述文案
                if (!TextUtils.isEmpty(coupon.couponMsg)) {
                    //优先显示率描述信息
                    freeFreightDescriptionView.setText(coupon.couponMsg);
                    freeFreightDescriptionView.setVisibility(View.VISIBLE);
                    jingValueContentLayout.setVisibility(View.GONE);
                } else {                //显示面额
                    //int 类型
                    if (-1 != coupon.getCouponDiscountIntValue()) {
                        // Example: an integer value of 20 becomes the currency-prefix string
                        // followed by 20, and CouponUtil turns that into the styled text shown.
                        jingValueView.setText(CouponUtil.TransNativeNormalValue(activity, formatRmbAmount(coupon.getCouponDiscountIntValue())));
                        jingValueContentLayout.setVisibility(View.VISIBLE);
                        freeFreightDescriptionView.setVisibility(View.GONE);
                    } else {            //string 类型（面值转化出来是-1）
                        //设置面值
                        freeFreightDescriptionView.setText(coupon.Discount);
                        freeFreightDescriptionView.setVisibility(View.VISIBLE);
                        jingValueContentLayout.setVisibility(View.GONE);
                    }
                }
            } else if (coupon.CouponType == 0) {     //京券
                //设置背景
                if (coupon.readOnly) {      //设置背景 （不可用）
                    // CouponType 0 uses the same readOnly switch and the same grey name color as
                    // type 2, but its own available background.
                    contentLeftLayout.setBackgroundResource(R.drawable.settelment_unable_use_coupon_bg);
                    //设置名称和备注文案 （不可用）
                    nameAndScopeView.setTextColor(activity.getResources().getColor(R.color.c_c2c2c2));
                } else {        //设置背景 （可用）
                    contentLeftLayout.setBackgroundResource(R.drawable.settlement_fragment_coupon_jing_bg);
                    //设置名称和备注文案 （可用）
                    nameAndScopeView.setTextColor(activity.getResources().getColor(com.weltetia.common.R.color.c_2E2D2D));
                }

                //设置面值和面值说明
                //优惠券描述文案
                if (!TextUtils.isEmpty(coupon.couponMsg)) {
                    //优先显示率描述信息
                    freeFreightDescriptionView.setText(coupon.couponMsg);
                    freeFreightDescriptionView.setVisibility(View.VISIBLE);
                    jingValueContentLayout.setVisibility(View.GONE);
                } else {
                    //优惠券面值(String类型)
                    if (!TextUtils.isEmpty(coupon.discountStr)) {
                        // Value source order for type 0: discountStr as given, else
                        // getCouponDiscountValue when it is not the string "-1", else getDiscount.
                        // Only the last two get the currency prefix.
                        jingValueView.setText(CouponUtil.TransNativeNormalValue(activity, coupon.discountStr));
                    } else if (!coupon.getCouponDiscountValue().equals("-1")) {
                        jingValueView.setText(CouponUtil.TransNativeNormalValue(activity, formatRmbAmount(coupon.getCouponDiscountValue())));
                    } else {
                        jingValueView.setText(CouponUtil.TransNativeNormalValue(activity, formatRmbAmount(coupon.getDiscount())));
                    }
                    jingValueContentLayout.setVisibility(View.VISIBLE);
                    freeFreightDescriptionView.setVisibility(View.GONE);
                }
                //不显示东券面值视图
                donValueContentLayout.setVisibility(View.GONE);
                // Type 0 never uses the dong value layout, so that layout and its description line
                // are hidden on every pass, whichever path set the value above.
                valueDescriptionView.setVisibility(View.GONE);
            } else if (coupon.CouponType == 1) {    //东券
                //设置背景
                if (coupon.readOnly) {      //设置背景 （不可用）
                    // CouponType 1 follows the same readOnly pattern with its own available
                    // background.
                    contentLeftLayout.setBackgroundResource(R.drawable.settelment_unable_use_coupon_bg);
                    //设置名称和备注文案 （不可用）
                    nameAndScopeView.setTextColor(activity.getResources().getColor(R.color.c_c2c2c2));
                } else {                //设置背景 （可用）
                    contentLeftLayout.setBackgroundResource(R.drawable.settlement_fragment_coupon_dong_bg);
                    //设置名称和备注文案 （可用）
                    nameAndScopeView.setTextColor(activity.getResources().getColor(com.weltetia.common.R.color.c_2E2D2D));
                }
                //设置面值和面值说明
                //优惠券描述文案
                if (!TextUtils.isEmpty(coupon.couponMsg)) {
                    //优先显示率描述信息
                    freeFreightDescriptionView.setText(coupon.couponMsg);
                    // couponMsg again takes precedence; it hides the whole dong value area
                    // together with its description line.
                    freeFreightDescriptionView.setVisibility(View.VISIBLE);
                    donValueContentLayout.setVisibility(View.GONE);
                    valueDescriptionView.setVisibility(View.GONE);
                } else {
                    //显示东券面值视图
                    donValueContentLayout.setVisibility(View.VISIBLE);
                    freeFreightDescriptionView.setVisibility(View.GONE);
                    // discountStrType picks the layout. 0 shows a plain amount in valueView. 1 or
                    // 2 split discountStr into a sized number and a one-character unit. Any other
                    // value leaves the three inner value views and the description as an earlier
                    // bind set them.
                    if (coupon.discountStrType == 0) {
                        //东券金额显示
                        discountValueView.setVisibility(View.GONE);
                        discountView.setVisibility(View.GONE);
                        valueView.setVisibility(View.VISIBLE);
                        String donDiscount;
                        if (!TextUtils.isEmpty(coupon.discountStr)) {
                            donDiscount = coupon.discountStr;
                        } else if (-1 != coupon.getCouponDiscountIntValue()) {
                            // Amount priority: discountStr, else the integer value unless it is
                            // -1, else getIntDiscount. Only the last two get the currency prefix,
                            // through formatRmbAmount.
                            donDiscount = formatRmbAmount(coupon.getCouponDiscountIntValue());
                        } else {
                            donDiscount = formatRmbAmount(coupon.getIntDiscount());
                        }
                        SpannableString fullDiscountStr = CouponUtil.TransNativeNormalValue(activity, donDiscount);
                        valueView.setText(fullDiscountStr);
                        String reductionName = coupon.getReductionName();
                        // reductionName fills the description line under the amount; an empty name
                        // hides that line rather than leaving old text in it.
                        if (!TextUtils.isEmpty(reductionName)) {
                            valueDescriptionView.setText(reductionName);
                            valueDescriptionView.setVisibility(View.VISIBLE);
                        } else {
                            valueDescriptionView.setVisibility(View.GONE);
                        }
                    } else if (1 == coupon.discountStrType || 2 == coupon.discountStrType) {
                        //显示东券面值视图
                        valueView.setVisibility(View.GONE);
                        donValueContentLayout.setVisibility(View.VISIBLE);
                        // The last character of discountStr is taken as the unit and shown in
                        // discountView. The rest is scanned for '-' and '.' positions to decide
                        // which parts are drawn larger.
                        if (!TextUtils.isEmpty(coupon.discountStr)) {
                            String discountStr = coupon.discountStr;
                            // A one-character discountStr gives an empty number and the whole
                            // string as the unit.
                            String discountStrNoUnit = discountStr.substring(0, discountStr.length() - 1);
                            String discountStrUnit = discountStr.substring(discountStr.length() - 1, discountStr.length());

                            char[] discountChars = discountStrNoUnit.toCharArray();
                            if (Log.D) Log.d("DisplayDiscountTextView", "discountChars length = " + discountStr.length());
                            // -1 means not found. A dot before any divider becomes firstDotIndex.
                            // A dot after the divider, or any dot once firstDotIndex is set,
                            // becomes secondDotIndex. For repeated dividers or dots, only the last
                            // index is kept.
                            int firstDotIndex = -1;
                            int secondDotIndex = -1;
                            int dividerIndex = -1;
                            for (int i = 0; i < discountChars.length; i++) {
                                char discountChar = discountChars[i];
                                if (discountChar == '-') {
                                    dividerIndex = i;
                                }
                                if (discountChar == '.') {
                                    if (firstDotIndex == -1 && dividerIndex == -1) {
                                        firstDotIndex = i;
                                    } else {
                                        secondDotIndex = i;
                                    }
                                }
                            }
                            if (Log.D)
                                Log.d("DisplayDiscountTextView", "firstDotIndex = " + firstDotIndex + ", secondDotIndex = " + secondDotIndex + ", dividerIndex = " + dividerIndex);
                            // Whole-number parts and the divider are scaled 2.9x and the digits
                            // after a dot 1.5x; a string with no dot or divider is scaled 3.67x.
                            // Example: "8.5-9.5" gives firstDotIndex 1, dividerIndex 3 and
                            // secondDotIndex 5, so the last case sets [0,2) "8." at 2.9, [2,3) "5"
                            // at 1.5, [3,6) "-9." at 2.9 and [6,7) "5" at 1.5. Combinations not
                            // listed, such as two dots without a divider, get no size span.
                            SpannableString spannableString = new SpannableString(discountStrNoUnit);
                            //没有小数点和分割线
                            if (firstDotIndex == -1 && secondDotIndex == -1 && dividerIndex == -1) {
                                spannableString.setSpan(new RelativeSizeSpan(3.67f), 0, discountChars.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            //单个小数点
                            if (firstDotIndex != -1 && secondDotIndex == -1 && dividerIndex == -1) {
                                // Example: "12.5" has firstDotIndex 2, so [0,3) "12." is drawn at
                                // 2.9x and [3,4) "5" at 1.5x.
                                spannableString.setSpan(new RelativeSizeSpan(2.9f), 0, firstDotIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new RelativeSizeSpan(1.5f), firstDotIndex + 1, discountChars.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            //单个分割线
                            if (firstDotIndex == -1 && secondDotIndex == -1 && dividerIndex != -1) {
                                spannableString.setSpan(new RelativeSizeSpan(2.9f), 0, discountChars.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            //一个小数点和一个分割线
                            if (firstDotIndex != -1 && secondDotIndex == -1 && dividerIndex != -1) {
                                spannableString.setSpan(new RelativeSizeSpan(2.9f), 0, firstDotIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new RelativeSizeSpan(1.5f), firstDotIndex + 1, dividerIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new RelativeSizeSpan(2.9f), dividerIndex, discountChars.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            // 只有分割线和第二个小数点
                            if (firstDotIndex == -1 && secondDotIndex != -1 && dividerIndex != -1) {
                                spannableString.setSpan(new RelativeSizeSpan(2.9f), 0, secondDotIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new RelativeSizeSpan(1.5f), secondDotIndex + 1, discountChars.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            //两个小数点和一个分割线
                            if (firstDotIndex != -1 && secondDotIndex != -1 && dividerIndex != -1) {
                                spannableString.setSpan(new RelativeSizeSpan(2.9f), 0, firstDotIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new RelativeSizeSpan(1.5f), firstDotIndex + 1, dividerIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new RelativeSizeSpan(2.9f), dividerIndex, secondDotIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new RelativeSizeSpan(1.5f), secondDotIndex + 1, discountChars.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            // The number and unit are shown only when discountStr is non-empty;
                            // otherwise both views are hidden and the dong layout shows just the
                            // description line.
                            discountValueView.setText(spannableString);
                            discountView.setText(discountStrUnit);

                            discountValueView.setVisibility(View.VISIBLE);
                            discountView.setVisibility(View.VISIBLE);
                        } else {
                            discountValueView.setVisibility(View.GONE);
                            discountView.setVisibility(View.GONE);
                        }
                        // quotaStr fills the description line for the split layout; an empty value
                        // hides that line.
                        if (!TextUtils.isEmpty(coupon.quotaStr)) {
                            //如果不为空
                            valueDescriptionView.setText(coupon.quotaStr);
                            valueDescriptionView.setVisibility(View.VISIBLE);
                        } else {
                            valueDescriptionView.setVisibility(View.GONE);
                        }
                    }
                }
                //不显示京券面值视图
                jingValueContentLayout.setVisibility(View.GONE);
            }

            // 营销标签链接
            if (!TextUtils.isEmpty(coupon.couponsLogo)) {
                // The marketing logo is loaded into plusIcon only when couponsLogo is non-empty;
                // an empty value hides the icon so an earlier image does not stay on a reused row.
                plusIcon.setVisibility(View.VISIBLE);
                JDImageUtils.displayImage(coupon.couponsLogo, plusIcon, null, false);
            } else {
                plusIcon.setVisibility(View.GONE);
            }


            // 优惠券名称 + 使用范围
            // build name & scope
            SpannableBuilder spannableBuilder = new SpannableBuilder();

            // An empty name is replaced by a default string for the three handled types and
            // written back into the coupon object, so later binds of the same object see the
            // default. Other types keep the empty name.
            if (TextUtils.isEmpty(coupon.name)) {
                if (coupon.CouponType == 0) {//京券
                    coupon.name = JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_coupons_default_name_jing);
                } else if (coupon.CouponType == 1) {//东券
                    coupon.name = JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_coupons_default_name_dong);
                } else if (coupon.CouponType == 2 && coupon.CouponStyle == 2) {//代金券
                    coupon.name = JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_coupons_default_name_free_freight);
                }
            }
            BaseActivity activity = this.activity;
            String content = coupon.name;
            // The badge width is the name's width measured at 10sp plus 14dp of padding, and its
            // height is fixed at 14dp. Example: a name measuring 60px on a screen where 14dp is
            // 42px gives a 102px-wide badge. The span then draws its text at the same 10sp, bold
            // and white.
            TextPaint textViewPaint = new TextPaint();
            textViewPaint.setTextSize(DPIUtil.sp2px(this.activity, 10));
            float defaultTextWidth = textViewPaint.measureText(content);
            float width = defaultTextWidth + DPIUtil.dip2px(14);
            int intWidth = (int) width;
            int height = (int) DPIUtil.dip2px(14);
            BadgeSpan span = new BadgeSpan(activity, intWidth, height);
            span.setTextSize(DPIUtil.sp2px(this.activity, 10));
            span.setTypeface(Typeface.DEFAULT_BOLD);
            span.setTextColor(Color.WHITE);
            // Background: a shared read-only drawable when readOnly is set, else one drawable per
            // type. Types other than the three handled ones get no background set on the span.
            span.setMarginEnd(DPIUtil.dip2px(5));
            //设置取背景图片
            if (coupon.CouponType == 0) {
                // 京券背景
                if (coupon.readOnly) {
                    // 只读标识
                    span.setBackgroundRes(R.drawable.settelment_fragment_coupon_read_only_icon_bg);
                } else {
                    // 正常京券
                    span.setBackgroundRes(R.drawable.settelment_fragment_coupon_jing_icon_bg);
                }
            } else if (coupon.CouponType == 1) {
                // 东券背景
                if (coupon.readOnly) {
                    // 只读标识
                    span.setBackgroundRes(R.drawable.settelment_fragment_coupon_read_only_icon_bg);
                } else {
                    // 正常东券
                    span.setBackgroundRes(R.drawable.settlement_fragment_coupon_dong_icon_bg);
                }
            } else if (coupon.CouponType == 2 && coupon.CouponStyle == 2) {
                //免邮券背景
                if (coupon.readOnly) {
                    // 只读标识
                    span.setBackgroundRes(R.drawable.settelment_fragment_coupon_read_only_icon_bg);
                } else {
                    // 正常免邮券
                    span.setBackgroundRes(R.drawable.settelment_fragment_coupon_free_freight_icon_bg);
                }
            }
            //push name span
            spannableBuilder.pushSpan(span);
            // Only the name is appended between pushSpan and popSpan; scope is appended after
            // popSpan, outside that pair.
            spannableBuilder.append(coupon.name);
            spannableBuilder.popSpan();
            //set text
            nameAndScopeView.setText(spannableBuilder.append(coupon.scope).build());

            //设置使用时间文案颜色
            if (coupon.readOnly) {    //不可用
                // The time text turns grey for read-only coupons and dark otherwise, matching the
                // name color chosen above.
                useTimeView.setTextColor(activity.getResources().getColor(R.color.c_c2c2c2));
            } else {
                useTimeView.setTextColor(activity.getResources().getColor(R.color.c_2E2D2D));
            }

            // 优惠券使用时间：couponPattern 为 "0" 展示倒计时，否则展示时间段
            if (!TextUtils.isEmpty(coupon.couponPattern) && "0".equals(coupon.couponPattern)) {
                // The countdown animation loops from the named asset. The else branch cancels it,
                // so a reused row does not keep animating. An empty getTimeBegin clears the text.
                // A non-numeric one makes Long.parseLong throw NumberFormatException out of bind.
                useCountTimeAnimation.setVisibility(View.VISIBLE);
                useCountTimeAnimation.setAnimation("couponunit_countdown_gray.json");
                useCountTimeAnimation.loop(true);
                useCountTimeAnimation.playAnimation();
                String timeBeginString = coupon.getTimeBegin();
                if (!TextUtils.isEmpty(timeBeginString)) {
                    Long timeLong = Long.parseLong(timeBeginString);
                    Typeface typeFace = FontsUtil.getTypeFace(this.itemView.getContext(), 4099);
                    SpannableString countDownSpanned = CouponUtil.formatCountDownLimitTime(timeLong, typeFace);
                    useTimeView.setText(countDownSpanned);
                } else {
                    useTimeView.setText("");
                }

            } else {
                useCountTimeAnimation.setVisibility(View.GONE);
                useCountTimeAnimation.cancelAnimation();
                // Example: begin text A and end text B show as "A-B". String concatenation prints
                // a null part as the word null.
                useTimeView.setText(coupon.getTimeBeginShow() + "-" + coupon.getTimeEndShow());
            }

            //显示叠加标签图标
            //获取叠加标签图片地址
            String couponTypeTagUrl;
            // The overlay tag is shown only when isSupportOverlay is true and the URL chosen for
            // the readOnly state is non-empty.
            if (coupon.readOnly) {
                couponTypeTagUrl = readOnlyOverlayUrl;
            } else {
                couponTypeTagUrl = normalOverlayUrl;
            }
            boolean isCanUseCoupon = coupon.isSupportOverlay;
            ImageView tagIcon = overlayTagIcon;
            if (isCanUseCoupon && !TextUtils.isEmpty(couponTypeTagUrl)) {
                tagIcon.setVisibility(View.VISIBLE);
                JDImageUtils.displayImage(couponTypeTagUrl, tagIcon);
            } else {
                tagIcon.setVisibility(View.GONE);
            }

            //叠加使用提示
            if (!TextUtils.isEmpty(coupon.overlayMsg)) {
                overlayUseLayout.setVisibility(View.VISIBLE);
                overlayUseTips.setText(coupon.overlayMsg);
                Drawable overlayUseTipsIcon;
                // The overlay tip's text color and left icon both follow readOnly: grey for
                // read-only coupons, blue otherwise. The icon is set with its intrinsic bounds.
                if (coupon.readOnly) { //不可用
                    //设置文案
                    overlayUseTips.setTextColor(activity.getResources().getColor(R.color.c_c2c2c2));
                    //设置灰色图标
                    overlayUseTipsIcon = activity.getResources().getDrawable(com.weltetia.common.R.drawable.common_coupon_overlay_use_tips_gray_icon);
                } else {
                    //设置文案
                    overlayUseTips.setTextColor(activity.getResources().getColor(R.color.c_5293d5));
                    //设置蓝色图标
                    overlayUseTipsIcon = activity.getResources().getDrawable(com.weltetia.common.R.drawable.common_coupon_overlay_use_tips_icon);
                }
                //设置左侧图标
                overlayUseTips.setCompoundDrawablesWithIntrinsicBounds(overlayUseTipsIcon, null, null, null);
            } else {
                overlayUseLayout.setVisibility(View.GONE);
            }

            // The add-item link shows only when isCanAddItem is true and canAddItemMsg is
            // non-empty; the view is first made visible, then hidden again if the message is
            // empty. Its tag holds the row position, so the shared listener can tell which row was
            // tapped.
            if (coupon.isCanAddItem) {
                canAddItemView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(coupon.canAddItemMsg)) {
                    canAddItemView.setText(coupon.canAddItemMsg);
                } else {
                    canAddItemView.setVisibility(View.GONE);
                }

                if (clickListener != null) {
                    canAddItemView.setOnClickListener(clickListener);
                }
                canAddItemView.setTag(position);

                // 用于控制宽度
                List<String> supportedSkuList = coupon.supportSkuIDs;
                // Example: 3 SKU ids with skuWidthUnit 100 and skuListLimit 400 give 300 < 400, so
                // the link shows. 4 ids give 400, which is not below 400, so it hides.
                if (supportedSkuList != null && !supportedSkuList.isEmpty() && supportedSkuList.size() * skuWidthUnit < skuListLimit) {
                    if (clickListener != null) {
                        showProductListView.setOnClickListener(clickListener);
                    }
                    showProductListView.setTag(position);
                    showProductListView.setVisibility(View.VISIBLE);
                } else {
                    showProductListView.setVisibility(View.GONE);
                }
            } else {
                canAddItemView.setVisibility(View.GONE);
                showProductListView.setVisibility(View.GONE);
            }

            //添加选中框
            if (coupon.CanUsed) {
                selectCheckBox.setVisibility(View.VISIBLE);
                selectCheckBox.setChecked(coupon.Selected);
            } else {
                selectCheckBox.setVisibility(View.GONE);
                // 用于控制宽度
                List<String> supportedSkuList = coupon.supportSkuIDs;
                if (supportedSkuList != null && !supportedSkuList.isEmpty() && supportedSkuList.size() * skuWidthUnit < skuListLimit) {
                    if (clickListener != null) {
                        showProductListView.setOnClickListener(clickListener);
                    }
                    showProductListView.setTag(position);
                    showProductListView.setVisibility(View.VISIBLE);
                } else {
                    showProductListView.setVisibility(View.GONE);
                }
            }

            //底部提示信息
            if (coupon.belowMsg1Map != null) {
                // The below area is built only when belowMsg1Map is non-null. Without it, the
                // whole layout is hidden, so belowMsg2 on its own is never shown.
                belowMessageLayout.setVisibility(View.VISIBLE);
                // width1 is the text area width, screen width minus 73dp. It is the one-line limit
                // for the margin, arrow and highlight tests below.
                int width1 = DPIUtil.getWidth(JdSdk.getInstance().getApplicationContext()) - DPIUtil.dip2px(73);
                boolean isHaveMoreInfo1 = false;
                boolean isHaveMoreInfo2 = false;
                String secondMessage1 = "";
                String secondMessage2 = "";
                StringBuilder sbAppendStr = new StringBuilder();
                // This reads the product-list link's visibility set earlier in this bind, so the
                // two blocks must stay in this order. When the link shows, width2 also subtracts
                // the link's measured text plus 24px, 4dp and 10dp, and the first message is split
                // by hand so its first line fits beside the link.
                if (showProductListView.getVisibility() == View.VISIBLE) {
                    int btnWidth = (int) showProductListView.getPaint().measureText(showProductListView.getText().toString()) + 24 + DPIUtil.dip2px(4) + DPIUtil.dip2px(10);
                    int width2 = DPIUtil.getWidth(JdSdk.getInstance().getApplicationContext()) - DPIUtil.dip2px(73) - btnWidth;
                    // belowMsg1 is split at width2 when it is too wide. A result other than -1
                    // means it wrapped, and the tail is kept in secondMessage1 for the arrow test.
                    if (coupon.belowMsg1Map != null && !TextUtils.isEmpty(coupon.belowMsg1Map.belowMsg1)) {
                        String showMsg = coupon.belowMsg1Map.belowMsg1;
                        int index1 = appendWithLineBreak(showMsg, width2, sbAppendStr);
                        if (index1 != -1) {
                            isHaveMoreInfo1 = true;
                            secondMessage1 = showMsg.substring(index1, showMsg.length());
                        }
                    }
                    if (!TextUtils.isEmpty(coupon.belowMsg2)) {
                        // With a non-empty belowMsg1, belowMsg2 goes on a new line unsplit.
                        // Without one, belowMsg2 takes the first line and is split at width2 in
                        // the same way.
                        if (coupon.belowMsg1Map != null && (coupon.belowMsg1Map == null || !TextUtils.isEmpty(coupon.belowMsg1Map.belowMsg1))) {
                            sbAppendStr.append("\n");
                            sbAppendStr.append(coupon.belowMsg2);
                        } else {
                            String showMsg = coupon.belowMsg2;
                            int index1 = appendWithLineBreak(showMsg, width2, sbAppendStr);
                            if (index1 != -1) {
                                isHaveMoreInfo2 = true;
                                secondMessage2 = showMsg.substring(index1, showMsg.length());
                            }
                        }
                    }
                } else {
                    // Without the link, the messages are only joined by a newline, and the
                    // TextView wraps them at its own width.
                    if (coupon.belowMsg1Map != null) {
                        if (!TextUtils.isEmpty(coupon.belowMsg1Map.belowMsg1)) {
                            sbAppendStr.append(coupon.belowMsg1Map.belowMsg1);
                            if (!TextUtils.isEmpty(coupon.belowMsg2)) {
                                sbAppendStr.append("\n");
                                sbAppendStr.append(coupon.belowMsg2);
                            }
                        } else if (!TextUtils.isEmpty(coupon.belowMsg2)) {
                            sbAppendStr.append(coupon.belowMsg2);
                        }
                    }else {
                        if (!TextUtils.isEmpty(coupon.belowMsg2)) {
                            sbAppendStr.append(coupon.belowMsg2);
                        }
                    }
                }

                if (Log.D)
                    Log.d(TAG, "handleBelowDisplayMessage[]>> string builder = " + sbAppendStr.toString());
                // The tap area's bottom margin is 3dp when the text takes more than one line,
                // either through an explicit newline or by being wider than width1, and 8dp
                // otherwise.
                boolean isReNewMarGinHeight = false;
                if (sbAppendStr.toString().contains("\n")) {
                    isReNewMarGinHeight = true;
                } else {
                    float infoWidth = belowMessageTextView.getPaint().measureText(sbAppendStr.toString());
                    if ((int) infoWidth > width1) {
                        isReNewMarGinHeight = true;
                    }
                }
                ViewGroup.LayoutParams layoutParams = belowMessageTextLayout.getLayoutParams();

                // 重新规划展开点击区域高度
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams LayoutParams = (RelativeLayout.LayoutParams) layoutParams;
                    if (LayoutParams != null) {
                        if (isReNewMarGinHeight) {
                            LayoutParams.bottomMargin = DPIUtil.dip2px(3);
                        } else {
                            LayoutParams.bottomMargin = DPIUtil.dip2px(8);
                        }
                    }
                    // The changed params are set back on the view so the new bottom margin takes
                    // effect; params of any other type are left unchanged.
                    belowMessageTextLayout.setLayoutParams(LayoutParams);
                }

                // 重置展开圆点
                belowMessageArrow.setVisibility(View.GONE);
                //判断是否需要显示展开
                //判断第二行文字有没有内容，有则显示小圆点
                if (!TextUtils.isEmpty(coupon.belowMsg1Map.belowMsg1)) {
                    // The arrow starts hidden on each bind and is shown when the text would pass
                    // two lines. If belowMsg1 was wrapped by hand, it shows when the tail is still
                    // wider than width1 or when any belowMsg2 follows. If belowMsg1 was not
                    // wrapped, it shows when belowMsg1 exceeds twice width1, or when belowMsg2
                    // exceeds width1 or contains a newline.
                    if (isHaveMoreInfo1) {
                        //本身第二行就显示不下
                        boolean isShowArrow = false;
                        float infoWidth2 = belowMessageTextView.getPaint().measureText(secondMessage1);
                        if ((int) infoWidth2 > width1) {
                            isShowArrow = true;
                        } else if (!TextUtils.isEmpty(coupon.belowMsg2)) {
                            isShowArrow = true;
                        }
                        if (isShowArrow) {
                            belowMessageArrow.setVisibility(View.VISIBLE);
                        }
                    } else {
                        float infoWidth1 = belowMessageTextView.getPaint().measureText(coupon.belowMsg1Map.belowMsg1);
                        if ((int) infoWidth1 > width1 * 2) {
                            belowMessageArrow.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(coupon.belowMsg2)) {
                            float infoWidth2 = belowMessageTextView.getPaint().measureText(coupon.belowMsg2);
                            if ((int) infoWidth2 > width1) {
                                belowMessageArrow.setVisibility(View.VISIBLE);
                            }
                            if (coupon.belowMsg2.contains("\n")) {
                                belowMessageArrow.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                } else if (!TextUtils.isEmpty(coupon.belowMsg2)) {
                    // For belowMsg2 alone, the arrow shows when a hand-wrapped tail is wider than
                    // width1, when unwrapped text is wider than twice width1, or when the text has
                    // more than two newline-separated parts. Example: "a\nb\nc" splits into 3
                    // parts, so the arrow shows.
                    if (isHaveMoreInfo2) {
                        //本身第二行就显示不下
                        boolean isShowArrow = false;
                        float infoWidth2 = belowMessageTextView.getPaint().measureText(secondMessage2);
                        if ((int) infoWidth2 > width1) {
                            isShowArrow = true;
                        }
                        if (isShowArrow) {
                            belowMessageArrow.setVisibility(View.VISIBLE);
                        }
                    } else {
                        float infoWidth2 = belowMessageTextView.getPaint().measureText(coupon.belowMsg2);
                        if ((int) infoWidth2 > width1 * 2) {
                            belowMessageArrow.setVisibility(View.VISIBLE);
                        }
                    }
                    String[] remarkArray = coupon.belowMsg2.split("\n");
                    if (remarkArray != null && remarkArray.length > 2) {
                        belowMessageArrow.setVisibility(View.VISIBLE);
                    }
                }

                // #F23030 is applied to the first occurrence of redDiscount and of redAmount in
                // the built text, but only when that occurrence starts before belowMsg1's length.
                // Matches that start at or beyond that offset stay uncolored.
                SpannableString spannableString = new SpannableString(sbAppendStr);
                //对提示信息内部分文案进行样式优化
                if (!TextUtils.isEmpty(coupon.belowMsg1Map.redDiscount)) {
                    int discountColorIndex = sbAppendStr.indexOf(coupon.belowMsg1Map.redDiscount);
                    if (Log.D)
                        Log.d(TAG, "handleBelowDisplayMessage[] redDiscount index = " + discountColorIndex);
                    if (coupon.belowMsg1Map != null) {
                        if (!TextUtils.isEmpty(coupon.belowMsg1Map.belowMsg1) && discountColorIndex >= 0 && discountColorIndex < coupon.belowMsg1Map.belowMsg1.length()) {
                            String colorStr = "#F23030";
                            int discountColor = Color.parseColor(colorStr);
                            spannableString.setSpan(new ForegroundColorSpan(discountColor), discountColorIndex, discountColorIndex + coupon.belowMsg1Map.redDiscount.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }

                if (!TextUtils.isEmpty(coupon.belowMsg1Map.redAmount)) {
                    int amountColorIndex = sbAppendStr.indexOf(coupon.belowMsg1Map.redAmount);
                    if (Log.D)
                        Log.d(TAG, "handleBelowDisplayMessage[] redAmount index = " + amountColorIndex);
                    if (coupon.belowMsg1Map != null) {
                        if (!TextUtils.isEmpty(coupon.belowMsg1Map.belowMsg1) && amountColorIndex >= 0 && amountColorIndex < coupon.belowMsg1Map.belowMsg1.length()) {
                            String colorStr = "#F23030";
                            int discountColor = Color.parseColor(colorStr);
                            spannableString.setSpan(new ForegroundColorSpan(discountColor), amountColorIndex, amountColorIndex + coupon.belowMsg1Map.redAmount.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }

                //提示第二块内容标示
                if (!TextUtils.isEmpty(coupon.belowMsg2)) {
                    // belowMsg2 is greyed with #848689 only when its first occurrence starts after
                    // index 0 and before belowMsg2's own length. Example: belowMsg1 "abc" and
                    // belowMsg2 "defgh" build "abc\ndefgh", the index is 4 and 4 < 5, so it is
                    // greyed. With a 10-character belowMsg1 the index is 11, and no span is set.
                    int msgIndex = sbAppendStr.indexOf(coupon.belowMsg2);
                    if (Log.D)
                        Log.d(TAG, "handleBelowDisplayMessage[]>>>>below Msg2 index = " + msgIndex);
                    if (msgIndex > 0 && msgIndex < coupon.belowMsg2.length()) {
                        String colorStr = "#848689";
                        int msgColor = Color.parseColor(colorStr);
                        spannableString.setSpan(new ForegroundColorSpan(msgColor), msgIndex, msgIndex + coupon.belowMsg2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }


                // TextUtils.isEmpty is true when neither message added any characters, and the
                // text view is then hidden while the surrounding layout stays visible.
                if (!TextUtils.isEmpty(spannableString)) {
                    belowMessageTextView.setVisibility(View.VISIBLE);
                    belowMessageTextView.setText(spannableString);
                } else {
                    belowMessageTextView.setVisibility(View.GONE);
                }

            } else {
                belowMessageLayout.setVisibility(View.GONE);
            }
            // These steps run for every non-null coupon, even when the below area is hidden. They
            // put the arrow back to its down image with tag "0" and the text back to two lines, so
            // a reused view does not keep state from an earlier row. A new ArrowToggleListener
            // bound to this holder replaces the previous one.
            belowMessageArrow.setTag("0");
            belowMessageArrow.setImageResource(R.drawable.settlement_fragment_coupon_arrow_down);
            belowMessageTextView.setMaxLines(2);
            belowMessageArrow.setOnClickListener(new ArrowToggleListener(this));
        }
    }

    //将提示字符串分两行追加到指定的 StringBuilder 中，返回折行位置，未折行返回 -1
    private int appendWithLineBreak(String preAppendString, int width, StringBuilder appendStr) {
        // The split index follows the width ratio, so it fits only approximately when characters
        // differ in width. Example: a 20-character string measuring 400px with width 300 gives 20
        // * 300 / 400 = 15. Fifteen characters, a newline and the last 5 are appended, and 15 is
        // returned. A text exactly as wide as width takes the split branch, giving an index equal
        // to its length and an empty second part.
        int moreInfoIndex = -1;
        float infoWidth = belowMessageTextView.getPaint().measureText(preAppendString);
        if (width > (int) infoWidth) {
            appendStr.append(preAppendString);
        } else {
            int infoLength = preAppendString.length();
            if (Log.D)
                Log.d(TAG, "getBestSplitIndex[0]>>>>> length = " + infoLength);
            // The product infoLength * width is computed in int before the division, and the
            // measured width is truncated to int.
            moreInfoIndex = infoLength * width / (int) infoWidth;
            if (Log.D)
                Log.d(TAG, "getBestSplitIndex[1]>>>> index = " + moreInfoIndex);
            if (Log.D)
                Log.d(TAG, "splitString[1]>>>> index = " + moreInfoIndex);
            String msgPart1 = preAppendString.substring(0, moreInfoIndex);
            String msgPart2 = preAppendString.substring(moreInfoIndex, preAppendString.length());
            if (Log.D) {
                Log.d(TAG, "splitString[]>>>msgPart1 = " + msgPart1);
                Log.d(TAG, "splitString[]>>>msgPart2 = " + msgPart2);
            }
            appendStr.append(msgPart1);
            appendStr.append("\n");
            appendStr.append(msgPart2);
        }
        return moreInfoIndex;
    }

    private String formatRmbAmount(int amount) {
        // Example: amount 20 gives the settlement_public_RMB string immediately followed by 20,
        // with no separator.
        String s1 = activity.getResources().getString(R.string.settlement_public_RMB);
        return s1 + amount;
    }

    private String formatRmbAmount(String amount) {
        // Same prefixing as the int overload. The string is concatenated as given, so a value such
        // as "-1" would be shown with the prefix unchanged.
        String s1 = activity.getResources().getString(R.string.settlement_public_RMB);
        return s1 + amount;
    }

}
