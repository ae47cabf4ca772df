/*
 * Renders one rounded notice bar on the order-filling page and handles taps on it. showData
 * chooses one of four renderers from the template's noticeType together with the class of its
 * data: a first-buy benefit text, a YunFeiCoudan bar with a button, a plusYunFei bar built from
 * NewCurrentOrder, or a generic EntryMsgMap notice. With no usable data, the floor is hidden.
 * Every renderer toggles the same shared views (icon, title row, dividers, arrow, button and
 * background), so each one resets the pieces it does not use. The clickable renderers store their
 * data as the content view's tag, and the click handlers below then post dialog or link events or
 * forward to a combine-order activity.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.core.entity.current.Coudan;
import com.jd.lib.settlement.core.entity.current.EntryMsgMap;
import com.jd.lib.settlement.core.entity.current.FirstBuyMap;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.YunFeiCoudan;
import com.jd.lib.settlement.core.entity.current.YunFeiDetail;
import com.jd.lib.settlement.core.entity.current.YunfeiPlus;
import com.jd.lib.settlement.core.utils.ColorUtil;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.jd.lib.settlement.fillorder.mta.FeatureSwitches;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkCartHelper;
import com.weltetia.common.entity.cart.CartCombineOderExtParam;
import com.weltetia.common.entity.cart.CartShopFareInfo;
import com.weltetia.common.entity.cart.PieceOrder;
import com.weltetia.common.entity.settlement.NotifyInfos;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.shadow.widget.JDShadowViewGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;
import com.weltetia.sdk.utils.DPIUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 带圆角的浮层
 */
public class NoticeRadiusFloor extends BaseNewFillOrderFloor {
    public static final String TAG = "NoticeFloor";
    /**
     * Click type values as they arrive in EntryMsgMap.clickType. "1" shows a dialog built from
     * clickMsgs and "2" follows jumpUrl, which matches cases 1 and 2 of getTypeName.
     */
    private static final String CLICK_TYPE_DIALOG = "1";
    private static final String CLICK_TYPE_LINK = "2";
    /**
     * Marker written into the floor data under HAS_UPLOAD_FIRST_BUY_MTA once the first-buy
     * exposure has been sent, so later renders of the same data skip it.
     */
    public static final String HAS_UPLOAD = "1";
    public static final String HAS_UPLOAD_FIRST_BUY_MTA = "hasUPLoadfirstBuyMta";
    /**
     * Before redMsg is used for highlighting, it must be longer than 8 characters, start with "#"
     * and split on ";" into exactly 2 parts. For example, "#F23030;5.00" gives the color "#F23030"
     * and the text "5.00".
     */
    private static final int RED_MSG_LENGTH = 8;
    private static final int SPLIT_LENGTH = 2;

    private RelativeLayout noticeContent;
    private LinearLayout noticeTitleLL;
    private ImageView noticeTopDivider;
    private ImageView noticeBottomDivider;
    private JDShadowViewGroup mNoticeRootLayout;
    private ImageView bgImg;
    private ImageView noticeIcon;
    private TextView noticeTitleOther;
    private TextView noticeTitleFresh;
    /**
     * Cached in initView and only when the icon's params are RelativeLayout params. It is resized
     * per notice type: 14x13 dp for generic, first-buy and YunFeiCoudan icons, and 45x15 dp for
     * the plus icon.
     */
    private RelativeLayout.LayoutParams noticeIconLayoutParams;
    private ImageView rightArrow;
    private TextView rightBtn;
    /**
     * Set by refreshPlusData and read by yunFeiPlusClicled, so a plus click does nothing until a
     * plus bar with a message has been rendered.
     */
    private YunfeiPlus yunfeiPlus;

    public NoticeRadiusFloor(Context context, NewFillOrderFloorData floorData, String addressId, ViewGroup parent) {
        super(context, floorData, addressId, parent);
    }

    @Override
    protected int createLayout() {
        return R.layout.notice_radius_floor_view;
    }

    /**
     * Binds the views and caches the icon params. The content view's single click listener is
     * attached here once, and each renderer later only switches whether that view is clickable.
     */
    protected void initView() {
        noticeContent = (RelativeLayout) findViewById(R.id.notice_content);
        noticeTitleLL = (LinearLayout) findViewById(R.id.notice_title_ll);
        mNoticeRootLayout = (JDShadowViewGroup) findViewById(R.id.notice_root_layout);
        noticeTopDivider = (ImageView) findViewById(R.id.notice_radius_top_divider);
        noticeBottomDivider = (ImageView) findViewById(R.id.notice_radius_bottom_divider);
        bgImg = (ImageView) findViewById(R.id.notice_bg);
        noticeIcon = (ImageView) findViewById(R.id.notice_icon);
        ViewGroup.LayoutParams layoutParams = noticeIcon.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof RelativeLayout.LayoutParams) {
            noticeIconLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
        }
        noticeTitleOther = (TextView) findViewById(R.id.notice_title_other);
        noticeTitleFresh = (TextView) findViewById(R.id.notice_title_fresh);
        rightArrow = (ImageView) findViewById(R.id.right_arrow);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        noticeContent.setOnClickListener(new NoticeRadiusClickListener(this));
    }

    /**
     * Refreshed from the template on every showData call and appended to the exposure label in
     * refreshNoticeData.
     */
    String noticeType;//浮层类型

    @Override
    public void showData(NewFillOrderFloorTemplate floorTemplate) {
        // The base class handles the template first; a null template then hides the whole floor.
        super.showData(floorTemplate);
        if (floorTemplate == null) {
            hideFloor();
            return;
        }
        final boolean lastFloor = floorTemplate.isLastFloor;
        noticeType = floorTemplate.noticeType;
        // 12 dp converted to pixels. For the "floor_bottom_radius_style_bg" style only the last
        // four of the eight radii receive it; any other style gets eight zeros.
        float id = DPIUtil.dip2px(12.0f);
        float[] radii;
        if ("floor_bottom_radius_style_bg".equals(floorTemplate.bgStyle)) {
            radii = new float[]{0f, 0f, 0f, 0f, id, id, id, id};
        } else {
            radii = new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
        }
        mNoticeRootLayout.setCornerRadii(radii);
        // Each special branch needs both the type string and the matching data class. A mismatch
        // in either falls through to the generic EntryMsgMap path.
        if ("benefit".equals(noticeType)
                && floorTemplate.mData instanceof FirstBuyMap) {
            this.setFirstBuyText((FirstBuyMap) floorTemplate.mData);
        } else if ("yunfeiCoudan".equals(noticeType)
                && floorTemplate.mData instanceof YunFeiCoudan) {
            this.refreshCoudanData((YunFeiCoudan) floorTemplate.mData);
        } else if ("plusYunFei".equals(noticeType)
                && floorTemplate.mData instanceof NewCurrentOrder) {
            this.refreshPlusData((NewCurrentOrder) floorTemplate.mData);
        } else {
            EntryMsgMap entryMsgMap = floorTemplate.entryMsgMap;
            if (null != entryMsgMap) {
                String bgImg = entryMsgMap.bgImg;
                String title = entryMsgMap.message;
                // The generic notice is shown when it has a background image or a message. With
                // neither, or with no EntryMsgMap at all, the floor is hidden.
                if (!TextUtils.isEmpty(bgImg) || !TextUtils.isEmpty(title)) {
                    this.refreshNoticeData(entryMsgMap, lastFloor);
                } else {
                    this.hideFloor();
                }
            } else {
                this.hideFloor();
            }
        }
    }

    /**
     * Renders a generic notice in a fixed order: icon, dividers, title text and color, background
     * image or gradient, alpha, click state, and finally one exposure event per call.
     */
    private void refreshNoticeData(final EntryMsgMap entryMsgMap, boolean lastFloor) {
        String noticeClickType;
        String clickMsg;
        String jumpUrl;
        String titleTextColor;
        String bgImg;
        String bgAlpha;
        String noticeIconUrl;

        noticeIconUrl = entryMsgMap.icon;
        if (!TextUtils.isEmpty(noticeIconUrl)) {
            noticeIconLayoutParams.height = DPIUtil.dip2px(13);
            noticeIconLayoutParams.width = DPIUtil.dip2px(14);
            noticeIcon.setLayoutParams(noticeIconLayoutParams);
            noticeIcon.setVisibility(View.VISIBLE);
            //加载图片
            JDImageUtils.displayImage(noticeIconUrl, noticeIcon, null, false);
        } else {
            noticeIcon.setVisibility(View.GONE);
        }
        if (lastFloor) {
            //若是最后一个浮层，则隐藏底部分隔线
            noticeBottomDivider.setVisibility(View.GONE);
        } else {
            noticeBottomDivider.setVisibility(View.VISIBLE);
        }
        noticeTopDivider.setVisibility(View.VISIBLE);
        //隐藏右侧按钮
        rightBtn.setVisibility(View.GONE);

        //显示公告标题
        String firstBuyText = entryMsgMap.message;
        if (!TextUtils.isEmpty(firstBuyText)) {
            noticeTitleOther.setText(firstBuyText);
            noticeTitleOther.setVisibility(View.VISIBLE);
        } else {
            noticeTitleOther.setVisibility(View.GONE);
        }
        noticeTitleFresh.setVisibility(View.GONE);
        titleTextColor = entryMsgMap.messageColor;
        // messageColor is parsed with the notice_text_color resource passed as the default.
        noticeTitleOther.setTextColor(ColorUtil.parseColorOrDefault(titleTextColor, getResources().getColor(R.color.notice_text_color)));

        //显示公告背景图片、背景图、文字透明度、是否显示右箭头逻辑处理
        bgImg = entryMsgMap.bgImg;
        String GradientColorStr = entryMsgMap.gradientColor;
        // Here bgImg is the local URL string, which shadows the view field, so the ImageView is
        // reached through this.bgImg. A background image hides the title row and also the icon
        // made visible above, leaving the image to carry the whole notice.
        if (!TextUtils.isEmpty(bgImg)) {
            noticeTitleLL.setVisibility(View.GONE);
            noticeIcon.setVisibility(View.GONE);
            JDImageUtils.displayImage(bgImg, this.bgImg, null, false);
        } else {
            noticeTitleLL.setVisibility(View.VISIBLE);
            String firstGradientColor = "";
            String endColor = "";
            // gradientColor is used only when it starts with "#", is longer than 8 characters and
            // splits on "," into exactly two parts. For example, "#FFE0B2,#FFCC80" gives start
            // "#FFE0B2" and end "#FFCC80". Otherwise both colors stay empty strings when passed to
            // createGradientDrawable.
            if (GradientColorStr != null
                    && GradientColorStr.startsWith("#")
                    && GradientColorStr.length() > 8) {
                String[] split = GradientColorStr.split(",");
                if (split.length == 2) {
                    firstGradientColor = split[0];
                    endColor = split[1];
                }
            }
            Drawable gradientDrawable = SettlementUiUtils.createGradientDrawable(mContext,
                    firstGradientColor, endColor);
            this.bgImg.setImageDrawable(gradientDrawable);
        }
        bgAlpha = entryMsgMap.transparency;
        // transparency is a string parsed as a float alpha. When it is empty the alpha is reset to
        // 1.0, so an alpha set by an earlier render of this view does not carry over.
        if (!TextUtils.isEmpty(bgAlpha)) {
            this.bgImg.setAlpha(Float.parseFloat(bgAlpha));
        } else {
            this.bgImg.setAlpha(1.0f);
        }
        noticeClickType = entryMsgMap.clickType;
        clickMsg = entryMsgMap.clickMsg;
        jumpUrl = entryMsgMap.jumpUrl;
        // Arrow and click are enabled only for type "1" with a clickMsg or type "2" with a
        // jumpUrl. With a background image, the bar stays clickable but the arrow is hidden.
        if (isNoticeArrowShow(noticeClickType, clickMsg, jumpUrl)) {
            if (!TextUtils.isEmpty(bgImg)) {
                rightArrow.setVisibility(View.GONE);
            } else {
                rightArrow.setVisibility(View.VISIBLE);
            }
            // The tag is the EntryMsgMap, the type configurationClicked takes. In the
            // non-clickable branch no tag is set.
            noticeContent.setTag(entryMsgMap);
            noticeContent.setClickable(true);
        } else {
            rightArrow.setVisibility(View.GONE);
            noticeContent.setClickable(false);
        }

        // A null or non-numeric clickType ends up as 0, which getTypeName reports with the default
        // type name.
        NotifyInfos noticeInfos = new NotifyInfos();
        try {
            noticeInfos.clickNotifyType = Integer.parseInt(noticeClickType);
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
            noticeInfos.clickNotifyType = 0;
        }
        // The exposure label is the type name, then "_", then noticeType.
        MtaTracker.getInstance().sendExposure(NoticeRadiusFloor.class.getSimpleName(), "SettleAccounts_OrderNew", "", "Neworder_EntranceNoticeExpo", getTypeName(noticeInfos) + "_" + noticeType);
    }

    /**
     * True only for type "1" with a non-empty clickMsg, or type "2" with a non-empty jumpUrl. Any
     * other type, including null, gives false.
     */
    private boolean isNoticeArrowShow(String noticeClickType, String clickMsg, String jumpUrl) {
        return (CLICK_TYPE_DIALOG.equals(noticeClickType)
                && !TextUtils.isEmpty(clickMsg))
                || (CLICK_TYPE_LINK.equals(noticeClickType)
                && !TextUtils.isEmpty(jumpUrl));
    }

    /**
     * Shows the first buy benefit notice.
     *
     * @param firstBuyMap benefit data
     * @return 0 when no benefit text is shown, 1 when it is shown
     */
    public int setFirstBuyText(final FirstBuyMap firstBuyMap) {
        // Starts at 1 and becomes 0 when the data is null or mainMsg is empty.
        int orderType = 1;
        if (null != firstBuyMap) {
            noticeContent.setVisibility(View.VISIBLE);
            noticeTitleLL.setVisibility(View.VISIBLE);
            noticeTitleFresh.setVisibility(View.GONE);
            noticeBottomDivider.setVisibility(View.GONE);
            noticeTopDivider.setVisibility(View.VISIBLE);
            // Alpha, arrow and button are reset because another notice type may have left them
            // changed on the same views.
            bgImg.setAlpha(1.0f);
            rightArrow.setVisibility(View.GONE);
            rightBtn.setVisibility(View.GONE);

            String iconUrl = firstBuyMap.icon;
            //加载图片
            if (!TextUtils.isEmpty(iconUrl)) {
                noticeIcon.setVisibility(View.VISIBLE);
                noticeIconLayoutParams.height = DPIUtil.dip2px(13);
                noticeIconLayoutParams.width = DPIUtil.dip2px(14);
                noticeIcon.setLayoutParams(noticeIconLayoutParams);
                JDImageUtils.displayImage(iconUrl, noticeIcon, null, false);
            } else {
                noticeIcon.setVisibility(View.GONE);
            }
            // Clears any image drawable so that the solid backColor shows. The default color is
            // c_FBF8D9.
            bgImg.setImageResource(0);
            String colorStr = firstBuyMap.backColor;
            bgImg.setBackgroundColor(ColorUtil.parseColorOrDefault(colorStr, getResources().getColor(R.color.c_FBF8D9))
            );//背景色
            String firstBuyText = firstBuyMap.mainMsg;
            CharSequence firstBuyTitle = firstBuyText;
            if (!TextUtils.isEmpty(firstBuyText)) {
                //设置高亮字，格式为“颜色;高亮文字”
                String firstBuyColorStr = firstBuyMap.redMsg;
                // Highlighting also needs the highlight text to be no longer than mainMsg. If that
                // check or the redMsg format fails, the whole title is simply colored with
                // mainMsgColor.
                if (!TextUtils.isEmpty(firstBuyColorStr)
                        && firstBuyColorStr.length() > RED_MSG_LENGTH
                        && firstBuyColorStr.startsWith("#")) {
                    String[] firstBuyColors = firstBuyColorStr.split(";");
                    if (firstBuyColors.length == SPLIT_LENGTH && firstBuyColors[1].length() <= firstBuyText.length()) {
                        // An empty mainMsgColor becomes "#232326" for the part of the text that is
                        // not highlighted.
                        String mainMsgColor = TextUtils.isEmpty(firstBuyMap.mainMsgColor)
                                ? "#232326" : firstBuyMap.mainMsgColor;
                        firstBuyTitle = SettlementUiUtils.highlightText(firstBuyText
                                , firstBuyColors[1], mainMsgColor
                                , firstBuyColors[0]);
                    } else {
                        noticeTitleOther.setTextColor(
                                ColorUtil.parseColorOrDefault(firstBuyMap.mainMsgColor
                                        , getResources().getColor(R.color.notice_text_color)));
                    }
                } else {
                    noticeTitleOther.setTextColor(ColorUtil.parseColorOrDefault(firstBuyMap.mainMsgColor
                            , getResources().getColor(R.color.notice_text_color)));
                }
                noticeTitleOther.setText(firstBuyTitle);
                noticeTitleOther.setVisibility(View.VISIBLE);
                orderType = 1;
                // The floor data serves as the memory for this once-only exposure: the flag is
                // read and written there, so re-rendering the same data sends no new event.
                if (null != mFloorData) {
                    if (!HAS_UPLOAD.equals(mFloorData.getData().optString(HAS_UPLOAD_FIRST_BUY_MTA))) {
                        mFloorData.getData().put(HAS_UPLOAD_FIRST_BUY_MTA, HAS_UPLOAD);
                        MtaTracker.getInstance().sendExposureSimple(NoticeRadiusFloor.class.getSimpleName(), "Neworder_FirstBuyNoticeBarExpo", "SettleAccounts_OrderNew");
                    }
                }

            } else {
                noticeTitleOther.setVisibility(View.GONE);
                orderType = 0;
            }
        } else {
            noticeContent.setVisibility(View.GONE);
            orderType = 0;
        }
        // The benefit bar is never clickable and sets no tag.
        noticeContent.setClickable(false);
        return orderType;
    }

    /**
     * 凑单类浮层处理逻辑
     */
    private void refreshCoudanData(final YunFeiCoudan yunFeiCoudan) {
        // Takes a non-null YunFeiCoudan, which showData guarantees through its instanceof check. A
        // missing coudanIcon falls back to a bundled drawable.
        noticeIconLayoutParams.height = DPIUtil.dip2px(13);
        noticeIconLayoutParams.width = DPIUtil.dip2px(14);
        noticeIcon.setLayoutParams(noticeIconLayoutParams);

        if (!TextUtils.isEmpty(yunFeiCoudan.coudanIcon)) {
            JDImageUtils.displayImage(yunFeiCoudan.coudanIcon, noticeIcon, null, false);
        } else {
            noticeIcon.setImageResource(R.drawable.settlement_notice_floor_coudan_icon);
        }
        noticeIcon.setVisibility(View.VISIBLE);
        noticeContent.setClickable(true);
        noticeContent.setVisibility(View.VISIBLE);
        // The tag is the YunFeiCoudan itself, the type yunFeiCouDanClicked takes.
        noticeContent.setTag(yunFeiCoudan);
        rightArrow.setVisibility(View.VISIBLE);
        //凑单浮层不展示上下分隔线
        noticeBottomDivider.setVisibility(View.GONE);
        noticeTopDivider.setVisibility(View.GONE);
        //凑单浮层按钮字段及样式处理
        int buttonMsgColor = ColorUtil.parseColorOrDefault(yunFeiCoudan.buttonMsgColor,
                mContext.getResources().getColor(R.color.notice_text_color));
        rightBtn.setTextColor(buttonMsgColor);
        // An empty buttonMsg falls back to the settlement_yunfei_coudan_goto string.
        rightBtn.setText(TextUtils.isEmpty(yunFeiCoudan.buttonMsg) ? mContext.
                getString(R.string.settlement_yunfei_coudan_goto) : yunFeiCoudan.buttonMsg);
        rightBtn.setVisibility(View.VISIBLE);
        //凑单浮层文字颜色处理
        int textColor = ColorUtil.parseColorOrDefault(yunFeiCoudan.mainMsgColor,
                mContext.getResources().getColor(R.color.notice_text_color));
        noticeTitleFresh.setTextColor(textColor);
        noticeTitleOther.setTextColor(textColor);

        //凑单浮层生鲜样式、其他样式主文案处理
        Coudan freshCoudan = yunFeiCoudan.freshCoudan;
        Coudan otherCoudan = yunFeiCoudan.otherCoudan;
        // Either Coudan may be null or have an empty main message. Each title is shown only when
        // its message is non-empty, while the button and arrow show regardless.
        String freshCoudanMainMsg = freshCoudan == null ? "" : freshCoudan.coudanMainMsg;
        if (!TextUtils.isEmpty(freshCoudanMainMsg)) {
            noticeTitleLL.setVisibility(View.VISIBLE);
            noticeTitleFresh.setText(freshCoudanMainMsg);
            noticeTitleFresh.setVisibility(View.VISIBLE);
        } else {
            noticeTitleFresh.setVisibility(View.GONE);
        }
        String otherCoudanMainMsg = otherCoudan == null ? "" : otherCoudan.coudanMainMsg;
        if (!TextUtils.isEmpty(otherCoudanMainMsg)) {
            noticeTitleOther.setText(otherCoudanMainMsg);
            noticeTitleLL.setVisibility(View.VISIBLE);
            noticeTitleOther.setVisibility(View.VISIBLE);
        } else {
            noticeTitleOther.setVisibility(View.GONE);
        }

        int backColor = ColorUtil.parseColorOrDefault(yunFeiCoudan.backColor,
                mContext.getResources().getColor(R.color.c_FBF8D9));
        bgImg.setBackgroundColor(backColor);
        bgImg.setImageResource(0);
        // transparency here is a string parsed as a float; empty means fully opaque.
        bgImg.setAlpha(TextUtils.isEmpty(yunFeiCoudan.transparency) ? 1.0f : Float.parseFloat(yunFeiCoudan.transparency));
        // coudanExpoPending is a static flag held outside this instance. The exposure is sent only
        // while it is true and the flag is then cleared, so repeated renders send one event until
        // the flag is set again elsewhere.
        if (FeatureSwitches.coudanExpoPending) {
            MtaTracker.getInstance().sendExposureSimple(NoticeRadiusFloor.class.getSimpleName(), "Neworder_JoinOrderFreightEntryExpo", "SettleAccounts_OrderNew");
            FeatureSwitches.coudanExpoPending = false;
        }
    }

    /**
     * Handles a tap on a generic notice. It first sends a click event labeled with the type name
     * and the caller's tag. Type "1" with clickMsgs then posts a dialog event carrying the built
     * messages and clickTitle; type "2" with a jumpUrl posts a URL action. Any other type, or
     * empty data, sends only the click event.
     */
    final void configurationClicked(String tag, EntryMsgMap entryMsgMap) {
        String noticeClickType;
        String jumpUrl;
        noticeClickType = entryMsgMap.clickType;
        jumpUrl = entryMsgMap.jumpUrl;
        NotifyInfos noticeInfos = new NotifyInfos();
        try {
            noticeInfos.clickNotifyType = Integer.parseInt(noticeClickType);
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
            noticeInfos.clickNotifyType = 0;
        }
        FillOrderMtaUtil.sendClickEvent("Neworder_EntranceNotice", getTypeName(noticeInfos) + "_" + tag, "SettleAccounts_OrderNew");
        if (CLICK_TYPE_DIALOG.equals(noticeClickType)) {
            if (entryMsgMap.clickMsgs != null && !entryMsgMap.clickMsgs.isEmpty()) {
                ArrayList exceptionObjectButtons = new ArrayList<>();
                exceptionObjectButtons.addAll(OrderUtils.buildClickMessages(entryMsgMap.clickMsgs));
                Bundle bundle = new Bundle();
                bundle.putSerializable("exceptionDialogMsg", exceptionObjectButtons);
                bundle.putString("exceptionTitle", entryMsgMap.clickTitle);
                post("fillOrderDialog_9997", bundle);
            }
        } else if (CLICK_TYPE_LINK.equals(noticeClickType)) {
            if (!TextUtils.isEmpty(jumpUrl)) {
                Bundle bundle = new Bundle();
                SerializableContainer serializableContainer = new SerializableContainer();
                URLParamMap paramMap = new URLParamMap();
                // The URL goes under key "to", and urlAction names that same key.
                paramMap.put("to", jumpUrl);
                serializableContainer.setMap(paramMap);
                bundle.putSerializable("urlParamMap", serializableContainer);
                bundle.putString("urlAction", "to");
                // Result code for this link action; the plus link posts the same action with 8345.
                bundle.putInt("resultCode", 8215);
                post("action_2007", bundle);
            }
        }
    }

    /**
     * The floor takes no part in the submit-order material callbacks, so these overrides and
     * onDestroyView have empty bodies.
     */
    @Override
    public void setAutoSubmitOrderMat(AutoSubmitOrderMat mat) {

    }

    @Override
    public void setBeforeSubmitOrderMat(BeforeSubmitOrderMat mat) {

    }

    @Override
    public void setAfterSubmitOrderSuccessMat(AfterSubmitOrderSuccessMat mat) {

    }

    @Override
    public void setOrderMat(OrderMat mat) {

    }

    @Override
    public void setSubmitOrderMat(SubmitOrderMat mat) {

    }

    /**
     * Maps clickNotifyType 1 and 2 to the dialog and H5 type strings. Any other value, including
     * the 0 used after a parse failure, maps to the default string, and a null info returns
     * "NULL".
     */
    public String getTypeName(NotifyInfos info) {
        String name = "NULL";
        if (info != null) {
            switch (info.clickNotifyType) {
                case 1:
                    name = JdSdk.getInstance().getApplicationContext().getResources().getString(R.string.settlement_public_notice_type_dialog);
                    break;
                case 2:
                    name = JdSdk.getInstance().getApplicationContext().getResources().getString(R.string.settlement_public_notice_type_h5);
                    break;
                default:
                    name = JdSdk.getInstance().getApplicationContext().getResources().getString(R.string.settlement_public_notice_type_default);
                    break;
            }
        }
        return name;
    }

    protected void onDestroyView() {

    }

    /**
     * Renders only when yunfeiPlus exists and has a non-empty plusMsg; otherwise the method
     * returns without touching any view.
     */
    private void refreshPlusData(final NewCurrentOrder newCurrentOrder) {
        yunfeiPlus = newCurrentOrder.yunfeiPlus;
        if (null != yunfeiPlus && !TextUtils.isEmpty(yunfeiPlus.plusMsg)) {
            noticeContent.setVisibility(View.VISIBLE);
            noticeContent.setClickable(true);
            bgImg.setAlpha(1.0f);
            noticeBottomDivider.setVisibility(View.GONE);
            noticeTopDivider.setVisibility(View.GONE);
            //PLUS图标尺寸
            noticeIconLayoutParams.height = DPIUtil.dip2px(15);
            noticeIconLayoutParams.width = DPIUtil.dip2px(45);
            noticeIcon.setLayoutParams(noticeIconLayoutParams);
            if (!TextUtils.isEmpty(yunfeiPlus.plusIcon)) {
                JDImageUtils.displayImage(yunfeiPlus.plusIcon, noticeIcon, null, false);
            } else {
                noticeIcon.setImageResource(R.drawable.settlement_notice_floor_plus_icon);
            }
            noticeIcon.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
            rightBtn.setVisibility(View.GONE);
            // plusMsgColor is applied only when non-empty; otherwise the title keeps the color it
            // already had.
            if (!TextUtils.isEmpty(yunfeiPlus.plusMsgColor)) {
                int buttonMsgColor = ColorUtil.parseColorOrDefault(yunfeiPlus.plusMsgColor,
                        getResources().getColor(R.color.notice_text_color));
                noticeTitleOther.setTextColor(buttonMsgColor);
            }
            //文字颜色处理
            if (!TextUtils.isEmpty(yunfeiPlus.plusMsg)) {
                String textMessage = yunfeiPlus.plusMsg;
                String highMessage = yunfeiPlus.saveMony;
                // When saveMony is present, it is appended to plusMsg and only that tail is
                // colored. For example, a 20-character plusMsg plus "6" colors characters 20 to
                // 21. Without saveMonyColor, the combined text is shown unstyled.
                if (!TextUtils.isEmpty(highMessage)) {
                    textMessage += highMessage;
                    int end = textMessage.length();
                    SpannableString spanString = new SpannableString(textMessage);
                    if (!TextUtils.isEmpty(yunfeiPlus.saveMonyColor)) {
                        int textColor = ColorUtil.parseColorOrDefault(yunfeiPlus.saveMonyColor,
                                getResources().getColor(com.weltetia.common.R.color.c_f23030));
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(textColor);
                        spanString.setSpan(redSpan, yunfeiPlus.plusMsg.length(), end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    noticeTitleOther.setText(spanString);
                } else {
                    noticeTitleOther.setText(textMessage);
                }
                noticeTitleOther.setVisibility(View.VISIBLE);
                noticeTitleLL.setVisibility(View.VISIBLE);
            } else {
                noticeTitleOther.setVisibility(View.GONE);
            }
            noticeTitleFresh.setVisibility(View.GONE);
            int backColor = ColorUtil.parseColorOrDefault(yunfeiPlus.backColor,
                    getResources().getColor(R.color.c_FAF7D8));
            bgImg.setBackgroundColor(backColor);
            bgImg.setImageResource(0);
            // transparency here is a float field, and it replaces the 1.0 alpha set at the start
            // of this branch.
            bgImg.setAlpha(yunfeiPlus.transparency);
            ArrayList<YunFeiDetail> yunFeiDetails = newCurrentOrder.getYunFeiDetails();
            // The tag is the order's YunFeiDetail list, the argument type of yunFeiPlusClicled.
            noticeContent.setTag(yunFeiDetails);
            // Same once-only pattern as coudanExpoPending, using a separate static flag for the
            // plus bar.
            if (FeatureSwitches.plusExpoPending) {
                MtaTracker.getInstance().sendExposureSimple(NoticeRadiusFloor.class.getSimpleName(), "Neworder_PLUSFreightEntryExpo", "SettleAccounts_OrderNew");
                FeatureSwitches.plusExpoPending = false;
            }
        }
    }

    /**
     * 获取自营运费
     */
    private String getYunfei(final ArrayList<YunFeiDetail> yunFeiDetailList) {
        // Returns the String.valueOf of selfTotalFreight for the first non-null detail whose
        // venderId is "0". A null list, an empty list or no match returns an empty string.
        String venderId = "0";
        String yunFee = "";
        if (null == yunFeiDetailList) {
            return yunFee;
        }
        if (yunFeiDetailList.isEmpty()) {
            return yunFee;
        }
        for (int i = 0; i < yunFeiDetailList.size(); i++) {
            final YunFeiDetail yunFeiDetail = yunFeiDetailList.get(i);
            if (null != yunFeiDetail) {
                if (venderId.equals(yunFeiDetail.venderId)) {

                    yunFee = String.valueOf(yunFeiDetail.selfTotalFreight);
                    break;
                }
            }
        }
        return yunFee;
    }

    /**
     * 跳转PLUS运费链接
     */
    final void yunFeiPlusClicled(final ArrayList<YunFeiDetail> yunFeiDetailList) {
        // Depends on yunfeiPlus from the last refreshPlusData. Without it, or without a plusUrl,
        // nothing is posted or tracked.
        if (null == yunfeiPlus) {
            return;
        }
        if (TextUtils.isEmpty(yunfeiPlus.plusUrl)) {
            return;
        }
        Bundle bundle = new Bundle();
        SerializableContainer serializableContainer = new SerializableContainer();
        URLParamMap paramMap = new URLParamMap();
        paramMap.put("to", yunfeiPlus.plusUrl);
        serializableContainer.setMap(paramMap);
        bundle.putSerializable("urlParamMap", serializableContainer);
        bundle.putString("urlAction", "to");
        bundle.putInt("resultCode", 8345);
        post("action_2007", bundle);

        // The freight found by getYunfei is sent as the event parameter; it is empty when no
        // detail matches.
        String yunfei = getYunfei(yunFeiDetailList);
        JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplicationContext(), "Neworder_PLUSFreightEntry", "", yunfei, "SettleAccounts_OrderNew");
    }

    /**
     * 跳转购物车凑单
     */
    final void yunFeiCouDanClicked(final YunFeiCoudan yunFeiCoudan) {
        //处理生鲜、其他凑单运费差提示文案
        Coudan freshCoudan = yunFeiCoudan.freshCoudan;
        Coudan otherCoudan = yunFeiCoudan.otherCoudan;
        String freshTabMsg = "";
        String otherTabMsg = "";
        // Each tab message has its "%s" replaced by the Coudan price in plain form. This happens
        // only when the message is non-empty, the Coudan exists and its price is not exactly 0.0.
        // For example, 10.0 becomes "10" and 9.5 stays "9.5", because stripTrailingZeros followed
        // by toPlainString drops trailing zeros without scientific notation. In every other case
        // the tab message stays empty.
        if (!TextUtils.isEmpty(yunFeiCoudan.freshTabMsg) && null != freshCoudan && freshCoudan.coudanPrice != 0.0) {
            BigDecimal big = new BigDecimal(freshCoudan.coudanPrice + "");
            if (null != big.stripTrailingZeros()) {
                freshTabMsg = yunFeiCoudan.freshTabMsg.replace("%s", big.stripTrailingZeros().toPlainString());
            }
        }
        if (!TextUtils.isEmpty(yunFeiCoudan.otherTabMsg) && null != otherCoudan && otherCoudan.coudanPrice != 0.0) {
            BigDecimal big = new BigDecimal(otherCoudan.coudanPrice + "");
            if (null != big.stripTrailingZeros()) {
                otherTabMsg = yunFeiCoudan.otherTabMsg.replace("%s", big.stripTrailingZeros().toPlainString());
            }
        }

        //生鲜凑单(运费差/skuList)、其他凑单(运费差/skuList)处理
        CartShopFareInfo freshInfo = getCartShopFareInfo(freshCoudan, freshTabMsg);
        // A null Coudan yields null fare info and an empty sku array, so the forward call still
        // receives both sides when one is absent.
        CartShopFareInfo otherInfo = getCartShopFareInfo(otherCoudan, otherTabMsg);
        JSONArray freshJsonArray = getCartShopFareArray(freshCoudan == null ? null : freshCoudan.skuList);
        JSONArray otherJsonArray = getCartShopFareArray(otherCoudan == null ? null : otherCoudan.skuList);

        //处理购物车凑单页面添加的参数
        CartCombineOderExtParam param = new CartCombineOderExtParam();
        // The extra params name the caller as "settlement" and carry the return text and the
        // vender fields from the YunFeiCoudan.
        param.user = "settlement";
        param.returnText = yunFeiCoudan.goOrderMsg;
        param.venderId = yunFeiCoudan.venderId;
        param.venderType = yunFeiCoudan.venderType;
        FillOrderMtaUtil.sendClickWithPageId("Neworder_JoinOrderFreightEntry", "SettleAccounts_OrderNew");
        // Forwarding needs a BaseActivity context; with any other context only the click event is
        // sent.
        if (mContext instanceof BaseActivity) {
            DeepLinkCartHelper.forwardCombineOrderActivityFromOthers(
                    (BaseActivity) mContext
                    , freshJsonArray
                    , otherJsonArray
                    , freshInfo
                    , otherInfo
                    , param);
        }
    }

    /**
     * A null or empty list gives an empty array rather than null.
     */
    private JSONArray getCartShopFareArray(List<String> skuList) {
        if (skuList == null || skuList.isEmpty()) return new JSONArray();
        return new JSONArray(skuList);
    }

    /**
     * Builds fare info with fareType 1, price and weight as String.valueOf, and a PieceOrder
     * holding the two cart messages and the formatted tab message. It is used for both the fresh
     * and the other Coudan, whatever the parameter names say.
     */
    private CartShopFareInfo getCartShopFareInfo(Coudan freshCoudan, String freshTabMsg) {
        CartShopFareInfo freshInfo = null;
        if (null != freshCoudan) {
            freshInfo = new CartShopFareInfo();
            freshInfo.fareType = 1;
            freshInfo.priceNeed = String.valueOf(freshCoudan.coudanPrice);
            freshInfo.weightNeed = String.valueOf(freshCoudan.coudanWeight);
            PieceOrder pieceOrder = new PieceOrder();
            pieceOrder.cartMsg1 = freshCoudan.cartMsg1;
            pieceOrder.cartMsg2 = freshCoudan.cartMsg2;
            pieceOrder.tabMsg = freshTabMsg;
            freshInfo.pieceOrder = pieceOrder;
        }
        return freshInfo;
    }
}
