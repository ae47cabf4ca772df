/*
 * Shows a multi-commodity order as an optional item count, an optional no-7-day-return notice and
 * a horizontal strip of at most three or four product thumbnails. showData caches the current
 * order and the vender SKU data, fills in the count and notice, then trims the thumbnail list to
 * fit the screen width. The count has to be filled before the list is trimmed, because its
 * measured text width reduces how many thumbnails fit. Taps on the strip's container go to
 * CommodityMoreClickListener. The mat setters and onDestroyView do nothing.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.helper.commodity.CommodityCounter;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityFloorData;
import com.jd.lib.settlement.core.entity.vender.VenderSKUVO;
import com.jd.lib.settlement.core.utils.TextFormatUtils;
import com.jd.lib.settlement.fillorder.adapter.VenderCommodityFloorAdapter;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.weltetia.common.ui.HorizontalListView;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多商品楼层
 */
public class CommodityMoreFloor extends BaseNewFillOrderFloor {
    private RelativeLayout mLayoutProductMoreThanOne;
    private HorizontalListView mHorizontalProductContainer;
    private TextView mProductNum;
    private VenderCommodityFloorAdapter productPicAdapter;
    private NewCurrentOrder mNewCurrentOrder;
    private TextView unSupport7DayText;

    public CommodityMoreFloor(Context context, NewFillOrderFloorData fillOrderFloorData, String  renderTemplateId, ViewGroup rootView) {
        super(context, fillOrderFloorData, renderTemplateId, rootView);
    }

    @Override
    protected int createLayout() {
        // Picks the rounded-corner layout when isSupportNewUIFloor() is true and the older layout
        // otherwise; initView looks up the same ids in either layout.
        return isSupportNewUIFloor()?R.layout.commodity_more_radius_floor_view:R.layout.new_fill_order_commodity_more_floor_view;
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
    public void setOrderMat(OrderMat beforeSubmitOrderMat) {

    }

    @Override
    public void setSubmitOrderMat(SubmitOrderMat submitOrderMat) {

    }

    public static final String VENDER_SKU_VO = "venderSkuVO";  //商品数据
    /**
     * Set from template.venderData only when that is a VenderSKUVO; otherwise it keeps the value
     * from an earlier showData.
     */
    VenderSKUVO mVenderSKUVO;

    @Override
    protected void initView() {
        mLayoutProductMoreThanOne = findViewById(R.id.list_products_more_than_one);
        mHorizontalProductContainer = findViewById(R.id.product_container_horizontal_listview);
        unSupport7DayText = findViewById(R.id.product_un_support_7day);
        mProductNum = findViewById(R.id.product_num);
        // This 10 dp gap is the same 10 dp that is added to the 45 dp thumbnail width in the fit
        // calculation in showMoreThanOneCommodity.
        mHorizontalProductContainer.setDividerWidth(DPIUtil.dip2px(10));
        initListener();
    }

    private void initListener() {
        mLayoutProductMoreThanOne.setOnClickListener(new CommodityMoreClickListener(this));
    }

    @Override
    protected void onDestroyView() {

    }

    @Override
    public void showData(NewFillOrderFloorTemplate template) {
        super.showData(template);
        // A missing template or thumbnail list hides the whole floor; an empty list still
        // continues and only the strip is hidden later.
        if (template != null && template.moreCommodityForFloor != null) {
            if (template.mData != null && template.mData instanceof NewCurrentOrder) {
                mNewCurrentOrder = (NewCurrentOrder) template.mData;
            }
            // The count and notice refresh only for VenderSKUVO data; otherwise mProductNum keeps
            // its earlier text and visibility, and those still feed the width calculation.
            if (template.venderData != null && template.venderData instanceof VenderSKUVO) {
                mVenderSKUVO = (VenderSKUVO) template.venderData;
                showCommodityCount();
                showUnSupport7DayMsg(mVenderSKUVO.venderUnsupport7Day);
            }
            showMoreThanOneCommodity(template.moreCommodityForFloor);
        } else {
            hideFloor();
        }
    }


    /**
     * 显示商品数量
     */
    private void showCommodityCount() {
        int count = CommodityCounter.getCommodityCount(mVenderSKUVO);
        // A count of zero or less hides the label, so it adds no width to the thumbnail fit
        // calculation.
        if (count > 0) {
            mProductNum.setVisibility(View.VISIBLE);
            String numStr = getResources().getString(R.string.settlement_commodity_product_num, String.valueOf(count));
            // The count is inserted into the resource string, and the result is styled through
            // TextFormatUtils.setPriceText.
            TextFormatUtils.setPriceText(mProductNum,numStr);
        } else {
            mProductNum.setVisibility(View.GONE);
        }
    }


    private void showUnSupport7DayMsg(String unSupport7DayMsg) {
        // If the layout has no notice view, the lookup returns null and the notice is skipped.
        if (unSupport7DayText != null) {
            if (!TextUtils.isEmpty(unSupport7DayMsg)) {
                unSupport7DayText.setText(unSupport7DayMsg);
                unSupport7DayText.setVisibility(View.VISIBLE);
            } else {
                unSupport7DayText.setVisibility(View.GONE);
            }
        }
    }


    private void showMoreThanOneCommodity(ArrayList<VenderCommodityFloorData> moreCommodityForFloor) {
        List<VenderCommodityFloorData> list = moreCommodityForFloor;
        int width = DPIUtil.getWidth(JdSdk.getInstance().getApplicationContext());
        TextPaint paint = mProductNum.getPaint();
        int textWidth = 0;
        // The label's text width counts only while the label is visible; a hidden label leaves
        // textWidth at 0.
        if (mProductNum.getVisibility() == View.VISIBLE && paint != null) {
            textWidth = (int) paint.measureText(mProductNum.getText().toString());
        }
        // 计算一行可显示的商品图片数量(单位 dip)
        int itemCount = (width - ((DPIUtil.dip2px(38)) + (DPIUtil.dip2px(28 + 2)) + textWidth)) / (DPIUtil.dip2px(45 + 10));
        // If fewer than four fit, at most three are shown; otherwise at most four. Shorter lists
        // pass through unchanged, and subList returns a view of the original list, not a copy.
        if (itemCount < 4) {
            if (list.size() > 3) {
                list = list.subList(0, 3); //只显示3个
            }
        } else {
            if (list.size() >= 4) {
                list = list.subList(0, 4);//显示4个
            }
        }
        showHorizontalProductList(list);
    }

    private void showHorizontalProductList(List<VenderCommodityFloorData> moreCommodityForFloor) {
        // A null or empty list hides both the clickable container and the strip.
        if (moreCommodityForFloor == null || moreCommodityForFloor.isEmpty()) {
            mLayoutProductMoreThanOne.setVisibility(View.GONE);
            mHorizontalProductContainer.setVisibility(View.GONE);
        } else {
            mLayoutProductMoreThanOne.setVisibility(View.VISIBLE);
            ListAdapter adapter = mHorizontalProductContainer.getAdapter();
            // A new adapter is built when none is set or the current one is another type;
            // otherwise the existing adapter is reused and given the new data.
            if (adapter == null || !(adapter instanceof VenderCommodityFloorAdapter)) {
                productPicAdapter = new VenderCommodityFloorAdapter(moreCommodityForFloor, mNewCurrentOrder, mContext);
                mHorizontalProductContainer.setAdapter(productPicAdapter);
            } else {
                //update data
                try {
                    productPicAdapter = (VenderCommodityFloorAdapter) adapter;
                    productPicAdapter.setCommodityFloors(moreCommodityForFloor);
                    productPicAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // If reusing the adapter throws, a fresh adapter is installed so the strip
                    // still shows the new list.
                    productPicAdapter = new VenderCommodityFloorAdapter(moreCommodityForFloor, mNewCurrentOrder, mContext);
                    mHorizontalProductContainer.setAdapter(productPicAdapter);
                }
            }
            mHorizontalProductContainer.setVisibility(View.VISIBLE);
        }
    }

}
