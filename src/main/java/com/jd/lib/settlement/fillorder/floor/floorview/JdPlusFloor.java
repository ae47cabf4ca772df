/*
 * Shows a membership-discount card on the order-fill page, built from the order's freight entry
 * (yunfeiPlus) or, failing that, its goods entry (commodityPlus). showData unpacks the order,
 * refreshViewData picks the entry and records plusType, and refreshBaseViewData fills the icon,
 * button and message, then posts a show or hide runnable to the application handler.
 * setBackgroundColor stores the freight detail list as the root view's tag and attaches the click
 * listener, which is built with this floor. getPlusFlag and getYunfei are package-level helpers
 * that return the button text and the freight of the detail whose venderId is "0". The mat setters
 * do nothing.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.YunFeiDetail;
import com.jd.lib.settlement.core.entity.current.YunfeiPlus;
import com.jd.lib.settlement.fillorder.listener.PlusFloorListener;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;

/**
 * 尊享插卡楼层
 *  1.运费plus会员折扣
 *  2.商品plus会员折扣
 */
public class JdPlusFloor extends BaseNewFillOrderFloor implements PlusFloorListener {

    /**
     * Holds the entry chosen by the last refreshViewData. If a later order has neither entry, this
     * keeps the earlier one.
     */
    YunfeiPlus yunfeiPlus;
    View plusView;
    private SimpleDraweeView plusIcon;
    private TextView plusMsg;
    private TextView plusBtn;
    /**
     * Button text from the last shown entry, read through getPlusFlag.
     */
    private String plusFlag;
    /**
     * Only read in this class, through getPlusClickFlag and getFillOrderPlusClickFlag; nothing
     * here assigns either flag.
     */
    boolean plusClickFlag = false;
    boolean fillOrderPlusFlag = false;
    boolean baoguangFlag = true;
    /**
     * Created once along with the floor and holding a reference to it; setBackgroundColor attaches
     * it again on each refresh.
     */
    private View.OnClickListener onClickListener = new PlusClickListener(JdPlusFloor.this);
    int plusType;//PLUS标识,0->运费plus,1->商品plus


    public JdPlusFloor(Context context, NewFillOrderFloorData data, String reportPrefix, ViewGroup parent) {
        super(context, data, reportPrefix, parent);
    }

    @Override
    public void showData(NewFillOrderFloorTemplate data) {
        // instanceof also rejects a null mData. Any other type hides the whole floor at once,
        // unlike hideJDPlus, which defers its work.
        if (data != null && data.mData instanceof NewCurrentOrder) {
            NewCurrentOrder orderInfo = (NewCurrentOrder) data.mData;
            refreshViewData(orderInfo);
        } else {
            hideFloor();
        }
    }


    protected void onDestroyView() {

    }


    protected void initView() {
        // Aliases the root view, so background, alpha, tag and click handling apply to the entire
        // floor.
        plusView = mRootView;
        plusIcon = (SimpleDraweeView) findViewById(R.id.fill_order_yunfei_plus_icon);
        plusMsg = (TextView) findViewById(R.id.fill_order_yunfei_plus_message);
        plusBtn = (TextView) findViewById(R.id.fill_order_yunfei_plus_btn);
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

    @Override
    public void setOrderMat(OrderMat mat) {
        
    }

    @Override
    public void setSubmitOrderMat(SubmitOrderMat mat) {
        
    }

    @Override
    protected int createLayout() {
        // 加载的布局
        return R.layout.fill_order_jdplus_floor_view;
    }

    /**
     * 刷新基础的UI视图
     */
    private void refreshBaseViewData(YunfeiPlus yunfeiPlus, ArrayList<YunFeiDetail> yunFeiDetails) {
        // A null entry or an empty plusMsg hides the card, because setMessage builds the visible
        // text from plusMsg.
        if (yunfeiPlus != null && !TextUtils.isEmpty(yunfeiPlus.plusMsg)) {
            this.yunfeiPlus = yunfeiPlus;
            plusFlag = yunfeiPlus.buttonMsg;
            // An empty icon URL falls back to the bundled plus drawable.
            if (!TextUtils.isEmpty(yunfeiPlus.plusIcon)) {
                JDImageUtils.displayImage(yunfeiPlus.plusIcon, plusIcon, null, false);
            }
            else {
                plusIcon.setImageResource(R.drawable.fill_order_icon_plus);
            }
            if (!TextUtils.isEmpty(yunfeiPlus.buttonMsgColor)) {
                // Color.parseColor throws on strings it cannot parse. The catch leaves the button
                // with its previous color.
                try {
                    int btnColor = Color.parseColor(yunfeiPlus.buttonMsgColor);
                    plusBtn.setTextColor(btnColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A null buttonMsg leaves the button with empty text.
            plusBtn.setText(yunfeiPlus.buttonMsg);
            if (!TextUtils.isEmpty(yunfeiPlus.plusMsgColor)) {
                try {
                    int textColor = Color.parseColor(yunfeiPlus.plusMsgColor);
                    plusMsg.setTextColor(textColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // All views are filled before showJDPlus posts the show runnable, so the card is
            // complete when it becomes visible.
            setMessage(yunfeiPlus);
            setBackgroundColor(yunfeiPlus, yunFeiDetails);
            showJDPlus();
        }
        else {
            hideJDPlus();
        }
    }

    private void setMessage(YunfeiPlus yunfeiPlus) {
        try {
            if (!TextUtils.isEmpty(yunfeiPlus.plusMsg)) {
                String originMsg = yunfeiPlus.plusMsg;
                // saveMony is appended and only that suffix is colored. For example, plusMsg "Save
                // " (length 5) plus "6" gives "Save 6", and the span covers [5, 6).
                if (!TextUtils.isEmpty(yunfeiPlus.saveMony)) {
                    String price = originMsg + yunfeiPlus.saveMony;
                    int length = price.length();
                    SpannableString spannableString = new SpannableString(price);
                    if (!TextUtils.isEmpty(yunfeiPlus.saveMonyColor)) {
                        try {
                            int color = Color.parseColor(yunfeiPlus.saveMonyColor);
                            spannableString.setSpan(new ForegroundColorSpan(color), yunfeiPlus.plusMsg.length(), length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    plusMsg.setText(spannableString);
                }
                else {
                    plusMsg.setText(originMsg);
                }
            }
        } catch (Exception e) {
            plusMsg.setText(yunfeiPlus.plusMsg);
        }
    }

    private void setBackgroundColor(YunfeiPlus yunfeiPlus, ArrayList<YunFeiDetail> yunFeiDetails) {
        if (plusView != null) {
            try {
                // A missing or unparseable backColor throws here and is caught, which leaves the
                // previous background in place.
                int bgColor = Color.parseColor(yunfeiPlus.backColor);
                plusView.setBackgroundColor(bgColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // transparency is used directly as the view alpha: 0 is invisible and 1 is opaque.
            plusView.setAlpha(yunfeiPlus.transparency);
            plusView.setTag(yunFeiDetails);
            plusView.setOnClickListener(onClickListener);
        }
    }

    /**
     * 更新数据
     */
    public void refreshViewData(NewCurrentOrder orderInfo) {
        if (orderInfo != null) {
            // When both entries exist, the freight entry wins and plusType is 0.
            if (orderInfo.yunfeiPlus != null) {
                yunfeiPlus = orderInfo.yunfeiPlus;
                plusType = 0;
            }else if (orderInfo.commodityPlus != null) {
                yunfeiPlus = orderInfo.commodityPlus;
                plusType = 1;
            }
            refreshBaseViewData(yunfeiPlus, orderInfo.getYunFeiDetails());
        }
    }

    private void postRun(Runnable runnable) {
        if (runnable != null) {
            // The runnable runs later on the handler's looper, not during this call. A null
            // runnable is ignored.
            BaseApplication.getHandler().post(runnable);
        }
    }

    final String getPlusFlag() {
        // Null and empty both return "".
        if (TextUtils.isEmpty(plusFlag)) {
            return "";
        }
        return plusFlag;
    }

    final String getYunfei(ArrayList<YunFeiDetail> yunFeiDetails) {
        if (yunFeiDetails != null && !yunFeiDetails.isEmpty()) {
            String venderId;
            YunFeiDetail yunFeiDetail;
            for (int i = 0; i < yunFeiDetails.size(); i++) {
                yunFeiDetail = yunFeiDetails.get(i);
                if (yunFeiDetail != null) {
                    venderId = yunFeiDetail.venderId;
                    // Returns the first non-null detail with venderId "0", as a string. Null
                    // entries are skipped. A null or empty list, or no match, gives "".
                    if ("0".equals(venderId)) {
                        return "" + yunFeiDetail.selfTotalFreight;
                    }
                }
            }
        }
        return "";
    }

    /**
     * 展示plus插卡楼层
     */
    public void showJDPlus() {
        postRun(new ShowPlusRunnable(JdPlusFloor.this));
    }

    /**
     * 隐藏plus插卡楼层
     */
    public void hideJDPlus() {
        postRun(new HidePlusRunnable(JdPlusFloor.this));
    }

    public boolean getPlusClickFlag() {
        return plusClickFlag;
    }


    /**
     * Required by PlusFloorListener. Always returns the field, which starts as false.
     */
    @Override
    public boolean getFillOrderPlusClickFlag() {
        return fillOrderPlusFlag;
    }
}
