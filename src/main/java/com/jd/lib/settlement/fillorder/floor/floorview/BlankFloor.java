/*
 * Sizes and colours an empty View by its floor id, so the floor list gets gaps, block ends and
 * bottom room without a layout file. getView builds the zero-height view once. showData reads
 * mRootView directly, so getView must have run first; it then picks the height and background for
 * the id and asks for a new layout. The tracking hand-offs are left empty.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * A floor with no content, built in code: the gap between two blocks (blockDividerLine), the
 * white end of a rounded block (VirtualPlaceHolderRadiusFloor, shaped by its bgStyle) and the
 * room under the last floor that the submit bar and its address line cover (bottomPlaceholder).
 */
public class BlankFloor extends BaseNewFillOrderFloor {
    public static final String DIVIDER = "blockDividerLine";
    public static final String BLOCK_END = "VirtualPlaceHolderRadiusFloor";
    public static final String BOTTOM = "bottomPlaceholder";
    /** Height of the submit bar, dp. */
    static final int SUBMIT_BAR_HEIGHT = 50;

    public BlankFloor(Context context, NewFillOrderFloorData floorData, String floorType, ViewGroup root) {
        super(context, floorData, floorType, root);
    }

    /**
     * No layout resource; getView creates the view in code instead.
     */
    @Override
    protected int createLayout() {
        return 0;
    }

    @Override
    public View getView() {
        if (mRootView == null) {
            mRootView = new View(mContext);
            mRootView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }
        return mRootView;
    }

    @Override
    public void showData(NewFillOrderFloorTemplate data) {
        int height;
        // Block end: 12dp of white. Only this case hands the template on to the base showData.
        if (BLOCK_END.equals(mFloorType)) {
            height = 12;
            mRootView.setBackgroundColor(Color.WHITE);
            super.showData(data);
        } else if (BOTTOM.equals(mFloorType)) {
            // Submit bar plus the address line, read as dp, with a negative height treated as
            // none: a 24 line gives 74dp, and a -5 line gives 50dp.
            height = SUBMIT_BAR_HEIGHT + Math.max(0, mFloorData.bottomAddressLayoutHeight);
            mRootView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            // DIVIDER and any other id fall here: 10dp and see-through.
            height = 10;
            mRootView.setBackgroundColor(Color.TRANSPARENT);
        }
        mRootView.getLayoutParams().height = DPIUtil.dip2px(height);
        // The height field was changed in place, and that alone does not re-measure the view.
        mRootView.requestLayout();
    }

    @Override
    public void setOrderMat(OrderMat orderMat) {
    }

    @Override
    public void setSubmitOrderMat(SubmitOrderMat submitMat) {
    }

    @Override
    public void setAutoSubmitOrderMat(AutoSubmitOrderMat orderMat) {
    }

    @Override
    public void setBeforeSubmitOrderMat(BeforeSubmitOrderMat orderMat) {
    }

    @Override
    public void setAfterSubmitOrderSuccessMat(AfterSubmitOrderSuccessMat orderMat) {
    }
}
