/*
 * Renders one notice bar on the order-fill page and handles taps on it. showData picks a rendering
 * from the template's noticeType and payload type: a first-purchase benefit line, a freight top-up
 * entry, a plus-freight entry, or a generic configurable message. With no usable generic message,
 * the content is hidden and only the divider shows. Each rendering reuses the same views, sets
 * clickability and, where taps matter, stores a tag on noticeContent: an EntryMsgMap, a
 * YunFeiCoudan or a YunFeiDetail list. The package-private click handlers take those tag types.
 * The icon layout params captured in initView and the cached yunfeiPlus are shared between
 * rendering and click handling.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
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
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * One floor in the fill-order floor list. Its layout comes from createLayout, and its views are
 * bound once in initView before showData runs.
 */
public class NoticeFloor extends  BaseNewFillOrderFloor{
    public static final String TAG = "NoticeFloor";

    private RelativeLayout noticeContent;
    private ImageView noticeDivider;
    private ImageView noticeIcon;
    private LinearLayout noticeTitleLL;
    private TextView noticeTitleOther, noticeTitleFresh;
    private ImageView bgImg, rightArrow;
    private TextView rightBtn;
    /**
     * Set on every showData call with non-null data, and appended to the exposure label sent by
     * refreshNoticeData.
     */
    String noticeType;

    /**
     * Click types arrive as strings. Parsed as integers, "1" and "2" also match the dialog and
     * link cases in getTypeName.
     */
    private static final String CLICK_TYPE_DIALOG = "1";
    private static final String CLICK_TYPE_LINK = "2";

    /**
     * A redMsg is only treated as a "color;text" highlight spec when it is longer than this and
     * starts with '#'.
     */
    private static final int RED_MSG_LENGTH = 8;
    /**
     * A valid highlight spec splits on ';' into exactly a color part and a text part.
     */
    private static final int SPLIT_LENGTH = 2;
    /**
     * Key written into the floor's JSON data so the first-buy exposure is sent once per floor data
     * object, not on every re-render.
     */
    public static final String HAS_UPLOAD_FIRST_BUY_MTA = "hasUPLoadfirstBuyMta";
    public static final String HAS_UPLOAD = "1";
    /**
     * Cached by refreshPlusData and read later by yunFeiPlusClicled, so a plus click uses the
     * values from the last plus rendering.
     */
    private YunfeiPlus yunfeiPlus;
    /**
     * Captured once in initView, and only when the icon sits in a RelativeLayout. Each rendering
     * mutates this same object (13x14 dp or 45x15 dp) and reapplies it, so every path that shows
     * the icon must set its own size or it inherits the previous one.
     */
    private RelativeLayout.LayoutParams noticeIconLayoutParams;

    public NoticeFloor(Context context, NewFillOrderFloorData data, String noticeFloor, ViewGroup rootView) {
        super(context, data, noticeFloor, rootView);
    }

    @Override
    protected int createLayout() {
        return R.layout.new_fill_order_notice_floor_view;
    }

    /**
     * Binds the child views. Only noticeContent gets a listener, so taps anywhere on the bar go
     * through one NoticeClickListener.
     */
    protected void initView() {
        noticeContent = (RelativeLayout) findViewById(R.id.notice_content);
        noticeDivider = (ImageView) findViewById(R.id.notice_divider);
        noticeTitleLL = (LinearLayout) findViewById(R.id.notice_title_ll);
        bgImg = (ImageView) findViewById(R.id.notice_bg);
        noticeIcon = (ImageView) findViewById(R.id.notice_icon);

        // The instanceof test also rejects null, so the explicit null check adds nothing. Width
        // and height are later edited in place on this object.
        ViewGroup.LayoutParams iconLayoutParams = noticeIcon.getLayoutParams();
        if (iconLayoutParams != null && iconLayoutParams instanceof RelativeLayout.LayoutParams) {
            noticeIconLayoutParams = (RelativeLayout.LayoutParams) iconLayoutParams;
        }
        noticeTitleOther = (TextView) findViewById(R.id.notice_title_other);
        noticeTitleFresh = (TextView) findViewById(R.id.notice_title_fresh);
        rightArrow = (ImageView) findViewById(R.id.right_arrow);
        rightBtn = (TextView) findViewById(R.id.right_btn);

        NoticeClickListener clickListener = new NoticeClickListener(this);
        noticeContent.setOnClickListener(clickListener);
    }

    /**
     * The mat callbacks are left empty; this floor keeps no reference to any of the mats.
     */
    @Override
    public void setOrderMat(OrderMat mat) {

    }

    @Override
    public void setSubmitOrderMat(SubmitOrderMat mat) {

    }

    @Override
    public void setAutoSubmitOrderMat(AutoSubmitOrderMat mat) {

    }

    @Override
    public void setBeforeSubmitOrderMat(BeforeSubmitOrderMat mat) {

    }

    @Override
    public void setAfterSubmitOrderSuccessMat(AfterSubmitOrderSuccessMat mat) {

    }

    /**
     * Checks run in order, and each typed branch needs both the matching noticeType and the
     * matching payload class. For example, noticeType "benefit" with a null mData falls through to
     * the generic entryMsgMap checks. A null template hides the whole floor.
     */
    @Override
    public void showData(NewFillOrderFloorTemplate data) {
        if (data != null) {
            noticeType = data.noticeType;
            if("benefit".equals(noticeType) && data.mData instanceof FirstBuyMap) {
                 setFirstBuyText((FirstBuyMap) data.mData, data.isLastFloor);
            }else if ("yunfeiCoudan".equals(noticeType) && data.mData != null && data.mData instanceof YunFeiCoudan) {
                 refreshCoudanData((YunFeiCoudan) data.mData);
            } else if ("plusYunFei".equals(noticeType) && data.mData != null && data.mData instanceof NewCurrentOrder) {
                 refreshPlusData((NewCurrentOrder) data.mData);
            } else if (data.entryMsgMap == null || (TextUtils.isEmpty(data.entryMsgMap.bgImg) && TextUtils.isEmpty(data.entryMsgMap.message))) {
                noticeDivider.setVisibility(View.VISIBLE);
                noticeContent.setVisibility(View.GONE);
            } else {
                refreshNoticeData(data.entryMsgMap, data.isLastFloor);
                noticeContent.setVisibility(View.VISIBLE);
            }
        } else {
            hideFloor();
        }
    }

    /**
     * Draws a server-configured message. A background image takes priority over text: when bgImg
     * is set, the title row, icon and arrow are hidden even if an icon or message was given. An
     * exposure event is sent on every call.
     */
    private void refreshNoticeData(EntryMsgMap notice, boolean isLastFloor) {
        String context = notice.message;
        String backColor = notice.backColor;
        String clickType = notice.clickType;
        String transparency = notice.transparency;
        String clickMsg = notice.clickMsg;
        String bgImage = notice.bgImg;
        String icon = notice.icon;

        // The icon is forced to 13x14 dp here, undoing any 45x15 dp size left by a plus rendering.
        if (!TextUtils.isEmpty(icon)) {
            noticeIconLayoutParams.height = DPIUtil.dip2px(13);
            noticeIconLayoutParams.width = DPIUtil.dip2px(14);
            noticeIcon.setLayoutParams(noticeIconLayoutParams);
            noticeIcon.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(icon, noticeIcon, null, false);
        } else {
            noticeIcon.setVisibility(View.GONE);
        }
        // The right button is only used by the top-up rendering, so it is hidden here.
        rightBtn.setVisibility(View.GONE);
        if (isLastFloor) {
            noticeDivider.setVisibility(View.GONE);
        } else {
            noticeDivider.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(context)) {
            noticeTitleOther.setText(context);
            noticeTitleOther.setVisibility(View.VISIBLE);
        } else {
            noticeTitleOther.setVisibility(View.GONE);
        }
        noticeTitleFresh.setVisibility(View.GONE);
        // messageColor falls back to the notice text color when parsing fails.
        int textColor = ColorUtil.parseColor(notice.messageColor,getResources().getColor(R.color.notice_text_color));
        noticeTitleOther.setTextColor(textColor);

        if (!TextUtils.isEmpty(bgImage)) {
            noticeTitleLL.setVisibility(View.GONE);
            noticeIcon.setVisibility(View.GONE);
            JDImageUtils.displayImage(bgImage, bgImg, null, false);
        } else {
            noticeTitleLL.setVisibility(View.VISIBLE);
            // Clears any image left by an earlier background-image rendering, because the same
            // ImageView is reused across renderings.
            bgImg.setImageResource(0);
            int bgColor = ColorUtil.parseColor(backColor,getResources().getColor(R.color.c_FBF8D9));
            bgImg.setBackgroundColor(bgColor);
        }

        // transparency is a float string used directly as alpha, e.g. "0.6" gives alpha 0.6. An
        // empty value restores full opacity.
        if (!TextUtils.isEmpty(transparency)) {
            bgImg.setAlpha(Float.parseFloat(transparency));
        } else {
            bgImg.setAlpha(1);
        }

        // The arrow and clickability follow the same test, so a bar with an arrow is always
        // tappable. The arrow is still hidden over a background image.
        boolean showArrow = isNoticeArrowShow(clickType, clickMsg, notice.jumpUrl);
        if (showArrow) {
            if (!TextUtils.isEmpty(bgImage)) {
                rightArrow.setVisibility(View.GONE);
            } else {
                rightArrow.setVisibility(View.VISIBLE);
            }
            // The tag is how the click path gets this EntryMsgMap. It is only set when the bar is
            // clickable.
            noticeContent.setTag(notice);
            noticeContent.setClickable(true);
        } else {
            rightArrow.setVisibility(View.GONE);
            noticeContent.setClickable(false);
        }

        // clickType becomes an int only to pick a label. A null or non-numeric value throws, is
        // caught, and becomes 0, which gives the default label.
        NotifyInfos ninfo = new NotifyInfos();
        try {
            ninfo.clickNotifyType = Integer.parseInt(clickType);
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
            ninfo.clickNotifyType = 0;
        }
        // The label is the localized click-type name joined to noticeType with '_'.
        MtaTracker.getInstance().sendExposure(NoticeFloor.class.getSimpleName(), "SettleAccounts_OrderNew", "","Neworder_EntranceNoticeExpo", getTypeName(ninfo) + "_" + noticeType);
    }

    /**
     * Since && binds tighter than ||, this is true for type "1" with a non-empty clickMsg, or for
     * type "2" with a non-empty jumpUrl. Any other type gives false.
     */
    private boolean isNoticeArrowShow(String clickType, String clickMsg, String jumpUrl) {
        if (CLICK_TYPE_DIALOG.equals(clickType) && !TextUtils.isEmpty(clickMsg)
                || (CLICK_TYPE_LINK.equals(clickType) && !TextUtils.isEmpty(jumpUrl))) {
            return true;
        }
        return false;
    }



    /**
     * Sends the click event first, so it is recorded even when nothing is posted afterwards. The
     * type argument ends up in the event label just as noticeType does in the exposure.
     */
    final void configurationClicked(String type, EntryMsgMap data) {
        String clickType = data.clickType;
        String jumpUrl = data.jumpUrl;
        NotifyInfos ninfo = new NotifyInfos();
        try {
            ninfo.clickNotifyType = Integer.parseInt(clickType);
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
            ninfo.clickNotifyType = 0;
        }
        FillOrderMtaUtil.sendClickEvent("Neworder_EntranceNotice",(getTypeName(ninfo) + "_" + type),"SettleAccounts_OrderNew" );
        // For type "1", the dialog is posted only when clickMsgs holds entries; these are
        // converted by OrderUtils.toDialogMessages and sent with clickTitle.
        if (CLICK_TYPE_DIALOG.equals(clickType)) {
            ArrayList<String> list = new ArrayList<String>();
            if (data.clickMsgs != null && !data.clickMsgs.isEmpty()) {
                list.addAll(OrderUtils.toDialogMessages(data.clickMsgs));
                Bundle bundle = new Bundle();
                bundle.putSerializable("exceptionDialogMsg", list);
                bundle.putString("exceptionTitle", data.clickTitle);
                post("fillOrderDialog_9997", bundle);
            }
        } else if (CLICK_TYPE_LINK.equals(clickType)) {
            // For type "2", the jump URL is wrapped as the "to" entry of a URLParamMap inside a
            // SerializableContainer so it can travel in the Bundle, with resultCode 8215.
            if (!TextUtils.isEmpty(jumpUrl)) {
                Bundle bundle = new Bundle();
                SerializableContainer sc = new SerializableContainer();
                URLParamMap map = new URLParamMap();
                map.put("to", jumpUrl);
                sc.setMap(map);
                bundle.putSerializable("urlParamMap", sc);
                bundle.putString("urlAction", "to");
                bundle.putInt("resultCode", 8215);
                post("action_2007", bundle);
            }
        }
    }

    /**
     * 获取点击跳转位置
     */
    private String getTypeName(NotifyInfos ninfo) {
        // "NULL" is only returned for a null argument. Any non-null ninfo maps to one of three
        // string resources.
        String type = "NULL";
        if (ninfo != null) {
            switch (ninfo.clickNotifyType) {
                case 1:
                    type = JdSdk.getInstance().getApplicationContext().getResources().getString(R.string.settlement_public_notice_type_dialog);
                    break;
                case 2:
                    type = JdSdk.getInstance().getApplicationContext().getResources().getString(R.string.settlement_public_notice_type_h5);
                    break;
                default:
                    type = JdSdk.getInstance().getApplicationContext().getResources().getString(R.string.settlement_public_notice_type_default);
                    break;
            }
        }
        return type;
    }

    /**
     * 首购立减的值显示
     * @param firstBuyMap   首购福利的数据
     * @param isLast    是不是最后一个floor
     */
    private int setFirstBuyText(FirstBuyMap firstBuyMap, boolean isLast) {
        // Draws the first-purchase benefit line. It returns 1 when the main message is shown and 0
        // otherwise. The bar is never clickable and gets no tag, and the arrow and button are
        // always hidden.
        if (firstBuyMap != null) {
            noticeContent.setVisibility(View.VISIBLE);
            if (isLast) {
                noticeDivider.setVisibility(View.GONE);
            } else {
                noticeDivider.setVisibility(View.VISIBLE);
            }
            noticeTitleLL.setVisibility(View.VISIBLE);
            noticeTitleFresh.setVisibility(View.GONE);
            bgImg.setAlpha(1);
            rightArrow.setVisibility(View.GONE);
            rightBtn.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(firstBuyMap.icon)) {
                noticeIcon.setVisibility(View.VISIBLE);
                noticeIconLayoutParams.height = DPIUtil.dip2px(13);
                noticeIconLayoutParams.width = DPIUtil.dip2px(14);
                noticeIcon.setLayoutParams(noticeIconLayoutParams);
                JDImageUtils.displayImage(firstBuyMap.icon, noticeIcon, null, false);
            } else {
                noticeIcon.setVisibility(View.GONE);
            }

            // Clears a leftover background image before applying backColor, which falls back to
            // the default notice background.
            bgImg.setImageResource(0);
            int bgColor = ColorUtil.parseColor(firstBuyMap.backColor,getResources().getColor(R.color.c_FBF8D9));
            bgImg.setBackgroundColor(bgColor);
            if (!TextUtils.isEmpty(firstBuyMap.mainMsg)) {
                CharSequence firstBuyTitle = firstBuyMap.mainMsg;
                // Example: redMsg "#F2270C;5 off" is longer than 8 and starts with '#', so it
                // splits into "#F2270C" and "5 off". If "5 off" is no longer than mainMsg, the
                // color and text are passed to SettlementUiUtils.highlightText with mainMsgColor,
                // or "#232326" when that is empty.
                if (!TextUtils.isEmpty(firstBuyMap.redMsg) && firstBuyMap.redMsg.length() > RED_MSG_LENGTH && firstBuyMap.redMsg.startsWith("#")) {
                    String[] split = firstBuyMap.redMsg.split(";");
                    if (split.length == SPLIT_LENGTH && split[1].length() <= firstBuyMap.mainMsg.length()) {
                        String textColor = TextUtils.isEmpty(firstBuyMap.mainMsgColor) ? "#232326" : firstBuyMap.mainMsgColor;
                        firstBuyTitle = SettlementUiUtils.highlightText(firstBuyMap.mainMsg, split[1], textColor, split[0]);
                    } else {
                        int redColor = ColorUtil.parseColor(firstBuyMap.mainMsgColor,getResources().getColor(R.color.notice_text_color));
                        noticeTitleOther.setTextColor(redColor);
                    }
                } else {
                    int textColor = ColorUtil.parseColor(firstBuyMap.mainMsgColor,getResources().getColor(R.color.notice_text_color));
                    noticeTitleOther.setTextColor(textColor);
                }
                noticeTitleOther.setText(firstBuyTitle);
                noticeTitleOther.setVisibility(View.VISIBLE);
                // optString gives a value other than HAS_UPLOAD when the key is missing, so the
                // first rendering sends the exposure and marks the data. Later renderings of the
                // same data skip it.
                if (mFloorData != null && !HAS_UPLOAD.equals(mFloorData.getData().optString(HAS_UPLOAD_FIRST_BUY_MTA))) {
                    mFloorData.getData().put(HAS_UPLOAD_FIRST_BUY_MTA, HAS_UPLOAD);
                    MtaTracker.getInstance().sendExposureSimple(NoticeFloor.class.getSimpleName(),"Neworder_FirstBuyNoticeBarExpo", "SettleAccounts_OrderNew");
                }
                noticeContent.setClickable(false);
                return 1;
            } else {
                // With no mainMsg the content stays visible, but the title text is hidden.
                noticeTitleOther.setVisibility(View.GONE);
            }
        } else {
            noticeContent.setVisibility(View.GONE);
        }
        noticeContent.setClickable(false);
        return 0;
    }

    /**
     * 设置凑单数据
     * @param yunfeiCoudan  凑单数据
     */
    private void refreshCoudanData(YunFeiCoudan yunfeiCoudan) {
        // Draws the freight top-up entry. The icon is always shown, falling back to a bundled
        // drawable. The bar is always clickable, tagged with the YunFeiCoudan, and shows the arrow
        // plus a button whose text falls back to a string resource.
        noticeIconLayoutParams.height = DPIUtil.dip2px(13);
        noticeIconLayoutParams.width = DPIUtil.dip2px(14);
        noticeIcon.setLayoutParams(noticeIconLayoutParams);
        if (!TextUtils.isEmpty(yunfeiCoudan.coudanIcon)) {
            JDImageUtils.displayImage(yunfeiCoudan.coudanIcon, noticeIcon, null, false);
        } else {
            noticeIcon.setImageResource(R.drawable.sender_address_notice);
        }
        noticeIcon.setVisibility(View.VISIBLE);
        noticeContent.setClickable(true);
        noticeContent.setVisibility(View.VISIBLE);
        noticeContent.setTag(yunfeiCoudan);
        rightArrow.setVisibility(View.VISIBLE);
        noticeDivider.setVisibility(View.GONE);

        int btnColor = ColorUtil.parseColor(yunfeiCoudan.buttonMsgColor,mContext.getResources().getColor(R.color.notice_text_color));
        rightBtn.setTextColor(btnColor);
        rightBtn.setText(TextUtils.isEmpty(yunfeiCoudan.buttonMsg) ? mContext.getString(R.string.settlement_yunfei_coudan_goto) : yunfeiCoudan.buttonMsg);
        rightBtn.setVisibility(View.VISIBLE);

        int titleColor = ColorUtil.parseColor(yunfeiCoudan.mainMsgColor,mContext.getResources().getColor(R.color.notice_text_color));
        noticeTitleFresh.setTextColor(titleColor);
        noticeTitleOther.setTextColor(titleColor);

        Coudan freshCoudan = yunfeiCoudan.freshCoudan;
        Coudan otherCoudan = yunfeiCoudan.otherCoudan;
        // A null part is treated like an empty message. The fresh and other lines are shown
        // independently, and the title row is only forced visible when at least one of them has
        // text.
        String freshCoudanMsg = freshCoudan == null ? "" : freshCoudan.coudanMainMsg;
        if (!TextUtils.isEmpty(freshCoudanMsg)) {
            noticeTitleLL.setVisibility(View.VISIBLE);
            noticeTitleFresh.setText(freshCoudanMsg);
            noticeTitleFresh.setVisibility(View.VISIBLE);
        } else {
            noticeTitleFresh.setVisibility(View.GONE);
        }
        String otherCoudanMsg = otherCoudan == null ? "" : otherCoudan.coudanMainMsg;
        if (!TextUtils.isEmpty(otherCoudanMsg)) {
            noticeTitleOther.setText(otherCoudanMsg);
            noticeTitleLL.setVisibility(View.VISIBLE);
            noticeTitleOther.setVisibility(View.VISIBLE);
        } else {
            noticeTitleOther.setVisibility(View.GONE);
        }

        // Background color, image clearing and alpha follow the same rules as the generic notice,
        // with transparency parsed from a string.
        int bgColor = ColorUtil.parseColor(yunfeiCoudan.backColor,mContext.getResources().getColor(R.color.c_FBF8D9));
        bgImg.setBackgroundColor(bgColor);
        bgImg.setImageResource(0);
        if (!TextUtils.isEmpty(yunfeiCoudan.transparency)) {
            bgImg.setAlpha(Float.parseFloat(yunfeiCoudan.transparency));
        } else {
            bgImg.setAlpha(1);
        }
        // The exposure is a one-shot: it is only sent while the shared static flag is true, and
        // clearing it stops re-renders from resending.
        if (FeatureSwitches.coudanExpoPending) {
            MtaTracker.getInstance().sendExposureSimple(NoticeFloor.class.getSimpleName(),"Neworder_JoinOrderFreightEntryExpo", "SettleAccounts_OrderNew");
            FeatureSwitches.coudanExpoPending = false;
        }
    }

    /**
     * 点击凑单条目回调
     */
    final void yunFeiCouDanClicked(YunFeiCoudan yunfeiCoudan) {
        // Builds each side's tab text by putting the price into the "%s" placeholder. Example: tab
        // "Add %s more" with price 10.0 gives "10.0", then stripTrailingZeros gives 1E+1, and
        // toPlainString gives "Add 10 more". A zero price or missing part leaves the tab text
        // empty.
        Coudan freshCoudan = yunfeiCoudan.freshCoudan;
        Coudan otherCoudan = yunfeiCoudan.otherCoudan;

        String freshCouDanTabMsg = "";
        String otherCouDanTabMsg = "";
        if (!TextUtils.isEmpty(yunfeiCoudan.freshTabMsg) && freshCoudan != null && freshCoudan.coudanPrice != 0) {
            BigDecimal priceBig = new BigDecimal("" + freshCoudan.coudanPrice);
            if (priceBig.stripTrailingZeros() != null) {
                freshCouDanTabMsg = yunfeiCoudan.freshTabMsg.replace("%s", priceBig.stripTrailingZeros().toPlainString());
            }
        }
        if (!TextUtils.isEmpty(yunfeiCoudan.otherTabMsg) && otherCoudan != null && otherCoudan.coudanPrice != 0) {
            BigDecimal priceBig = new BigDecimal("" + otherCoudan.coudanPrice);
            if (priceBig.stripTrailingZeros() != null) {
                otherCouDanTabMsg = yunfeiCoudan.otherTabMsg.replace("%s", priceBig.stripTrailingZeros().toPlainString());
            }
        }


        // A null part gives a null info and an empty sku array. Both sides are passed through
        // together as the first and second lists.
        CartShopFareInfo cartshopInfo = getCartShopFareInfo(freshCoudan, freshCouDanTabMsg);
        CartShopFareInfo cartshopInfoOut = getCartShopFareInfo(otherCoudan, otherCouDanTabMsg);

        JSONArray skulist = getCartShopFareArray(freshCoudan == null ? null : freshCoudan.skuList);
        JSONArray skulistOut = getCartShopFareArray(otherCoudan == null ? null : otherCoudan.skuList);
        // returnText carries goOrderMsg, and the vendor fields identify the store for the
        // combine-order screen.
        CartCombineOderExtParam extParam = new CartCombineOderExtParam();
        extParam.user = "settlement";
        extParam.returnText = yunfeiCoudan.goOrderMsg;
        extParam.venderId=yunfeiCoudan.venderId;
        extParam.venderType=yunfeiCoudan.venderType;
        // The click event is sent before the context check, so it is recorded even when no
        // navigation happens.
        FillOrderMtaUtil.sendClickWithPageId("Neworder_JoinOrderFreightEntry", "SettleAccounts_OrderNew");
        if (mContext instanceof BaseActivity) {
            DeepLinkCartHelper.forwardCombineOrderActivityFromOthers(((BaseActivity) mContext), skulist, skulistOut, cartshopInfo, cartshopInfoOut, extParam);
        }

    }

    /**
     * 将凑单商品列表转成JsonArray
     * @param list  运费凑单商品列表
     * @return      运费凑单商品列表的Json格式
     */
    private JSONArray getCartShopFareArray(List<String> list) {
        if (list != null && !list.isEmpty()) {
            return new JSONArray(list);
        }
        return new JSONArray();
    }

    /**
     * 将运费凑单信息转成购物车格式数据
     * @param freshCoudan   凑单信息
     * @param cartMsg3      购物车条目需要展示的文案
     * @return  购物车数据格式
     */
    private CartShopFareInfo getCartShopFareInfo(Coudan freshCoudan, String cartMsg3) {
        // Returns null for a null part. Otherwise price and weight are passed as strings with
        // fareType 1.
        CartShopFareInfo cartshopInfo = null;
        if (freshCoudan == null) return cartshopInfo;
        cartshopInfo = new CartShopFareInfo();
        cartshopInfo.fareType = 1;
        cartshopInfo.priceNeed = String.valueOf(freshCoudan.coudanPrice);
        cartshopInfo.weightNeed = String.valueOf(freshCoudan.coudanWeight);
        PieceOrder pieceOrder = new PieceOrder();
        // tabMsg carries the price-filled tab text built by the caller.
        pieceOrder.cartMsg1 = freshCoudan.cartMsg1;
        pieceOrder.cartMsg2 = freshCoudan.cartMsg2;
        pieceOrder.tabMsg = cartMsg3;
        cartshopInfo.pieceOrder = pieceOrder;
        return cartshopInfo;
    }

    /**
     * Plus数据设置回调
     * @param currentOrder Plus数据
     */
    private void refreshPlusData(NewCurrentOrder currentOrder) {
        // yunfeiPlus is cached even when it is null or has no plusMsg. In that case nothing else
        // is touched, and the views keep their previous state.
        yunfeiPlus = currentOrder.yunfeiPlus;
        if (yunfeiPlus != null && !TextUtils.isEmpty(yunfeiPlus.plusMsg)) {
            noticeContent.setVisibility(View.VISIBLE);
            noticeContent.setClickable(true);
            noticeDivider.setVisibility(View.GONE);
            bgImg.setAlpha(1);

            // The plus icon is wider than other icons (45x15 dp), which later renderings reset to
            // 13x14 dp.
            noticeIconLayoutParams.height = DPIUtil.dip2px(15);
            noticeIconLayoutParams.width = DPIUtil.dip2px(45);
            noticeIcon.setLayoutParams(noticeIconLayoutParams);

            if (!TextUtils.isEmpty(yunfeiPlus.plusIcon)) {
                JDImageUtils.displayImage(yunfeiPlus.plusIcon, noticeIcon, null, false);
            } else {
                noticeIcon.setImageResource(R.drawable.fill_order_icon_plus);
            }
            noticeIcon.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
            rightBtn.setVisibility(View.GONE);

            // The text color is only changed when plusMsgColor is set; otherwise the color from
            // the previous rendering stays.
            if (!TextUtils.isEmpty(yunfeiPlus.plusMsgColor)) {
                int textColor = ColorUtil.parseColor(yunfeiPlus.plusMsgColor,getResources().getColor(R.color.notice_text_color));
                noticeTitleOther.setTextColor(textColor);
            }

            if (!TextUtils.isEmpty(yunfeiPlus.plusMsg)) {
                String textMsg = yunfeiPlus.plusMsg;
                // Example: plusMsg "Members save " (13 chars) plus saveMony "6" gives "Members
                // save 6", and the span colors indices 13 to 14, which is only the appended
                // amount, when saveMonyColor is set.
                if (!TextUtils.isEmpty(yunfeiPlus.saveMony)) {
                    textMsg += yunfeiPlus.saveMony;
                    int length = textMsg.length();
                    SpannableString ss= new SpannableString(textMsg);
                    if (!TextUtils.isEmpty(yunfeiPlus.saveMonyColor)) {
                        int textColor = ColorUtil.parseColor(yunfeiPlus.saveMonyColor,getResources().getColor(com.weltetia.common.R.color.c_f23030));
                        ss.setSpan(new ForegroundColorSpan(textColor), yunfeiPlus.plusMsg.length(), length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    noticeTitleOther.setText(ss);
                } else {
                    noticeTitleOther.setText(textMsg);
                }
                noticeTitleOther.setVisibility(View.VISIBLE);
                noticeTitleLL.setVisibility(View.VISIBLE);
            } else {
                noticeTitleOther.setVisibility(View.GONE);
            }
            noticeTitleFresh.setVisibility(View.GONE);

            int bgColor = ColorUtil.parseColor(yunfeiPlus.backColor,getResources().getColor(R.color.c_FAF7D8));
            bgImg.setBackgroundColor(bgColor);
            bgImg.setImageResource(0);
            // Unlike the other renderings, transparency here is applied directly as a number, with
            // no string parsing.
            bgImg.setAlpha(yunfeiPlus.transparency);

            // The detail list becomes the tag, and the click path passes it to yunFeiPlusClicled
            // for the click event's freight value.
            ArrayList<YunFeiDetail> yunFeiDetailList = currentOrder.getYunFeiDetails();
            noticeContent.setTag(yunFeiDetailList);

            // Same one-shot pattern as the top-up exposure, using its own static flag.
            if (FeatureSwitches.plusExpoPending) {
                MtaTracker.getInstance().sendExposureSimple(NoticeFloor.class.getSimpleName(),"Neworder_PLUSFreightEntryExpo", "SettleAccounts_OrderNew");
                FeatureSwitches.plusExpoPending = false;
            }
        }
    }

    /**
     * 点击了Plus数据条目
     */
    final void yunFeiPlusClicled(ArrayList<YunFeiDetail> yunfeiDetailList) {
        // Depends on yunfeiPlus cached by the last refreshPlusData. With no plusUrl it returns
        // before posting or sending any click event.
        if (yunfeiPlus == null || TextUtils.isEmpty(yunfeiPlus.plusUrl)) return;
        Bundle bundle = new Bundle();
        SerializableContainer sc = new SerializableContainer();
        URLParamMap map = new URLParamMap();
        map.put("to", yunfeiPlus.plusUrl);
        sc.setMap(map);
        bundle.putSerializable("urlParamMap", sc);
        bundle.putString("urlAction", "to");
        // Posted through the same "action_2007" route as configuration links, but with resultCode
        // 8345.
        bundle.putInt("resultCode", 8345);
        post("action_2007", bundle);
        JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplicationContext(), "Neworder_PLUSFreightEntry", "", getYunfei(yunfeiDetailList), "SettleAccounts_OrderNew");
    }

    /**
     * 提取0方的实付运费
     * @param yunfeiDetailList 运费数据
     * @return  0方的实付运费
     */
    private String getYunfei(ArrayList<YunFeiDetail> yunfeiDetailList) {
        // Returns the selfTotalFreight of the first entry whose venderId is "0", as a string.
        // Example: entries with venderId "123" then "0" give the second entry's value. A null or
        // empty list, or no match, gives "".
        if (yunfeiDetailList == null || yunfeiDetailList.isEmpty()) return "";
        for (int i = 0; i < yunfeiDetailList.size(); ++i) {
            YunFeiDetail yunFeiDetail = yunfeiDetailList.get(i);
            if (yunFeiDetail != null && "0".equals(yunFeiDetail.venderId)) {
                return String.valueOf(yunFeiDetail.selfTotalFreight);
            }
        }
        return "";
    }


    /**
     * No teardown is done here; the floor holds no resources of its own to release.
     */
    protected void onDestroyView() {

    }
}
