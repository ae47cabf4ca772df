/*
 * Shows a per-vendor order remark input and keeps its text, focus and delete icon in step.
 * initView hooks the EditText to a MaxContentTextWatcher, which gets this floor as its
 * InputLimitListener and a RemarkSaveTask, and adds clear, touch and focus listeners. showData
 * must run before the remark can be read back. It binds the order and vendor data, restores any
 * remark stored under the vendor ID and tags the field with that ID, and otherwise hides the
 * floor. Focus is cleared from outside through clearRemarkViewFocus or the EVENT_ACTION event.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.vender.VenderData;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.fillorder.callback.MaxContentTextWatcher;
import com.jd.lib.settlement.fillorder.callback2.InputLimitListener;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;

public class RemarkFloor extends BaseNewFillOrderFloor implements InputLimitListener {
    /**
     * The only action onEvent reacts to; any other action string is ignored.
     */
    public static final String EVENT_ACTION = "RemarkFloorEventActionClearFocus";
    public static final String ACTION_NAME = "RemarkFloor";
    EditText mEditTextMarkContent;
    ImageView mRemarkDelImg;
    //备注上一个分割线
    private ImageView mRemarkDivider;
    /**
     * Key into the floor data's remark map, copied from mVenderData on each successful bind.
     */
    String mVenderId;

    private VenderData mVenderData;
    NewCurrentOrder mNewCurrentOrder;

    public RemarkFloor(Context context, NewFillOrderFloorData floorData, String floorId, ViewGroup parent) {
        super(context, floorData, floorId, parent);
    }

    @Override
    protected int createLayout() {
        // Both layouts must contain every view id that initView looks up.
        if (SettlementOrderUtils.isSupportNewUIFloor()) {
            return R.layout.remark_radius_floor_view;
        }
        return R.layout.new_fill_order_remark_floor_view;
    }

    @Override
    protected void initView() {
        mRemarkDivider=(ImageView) findViewById(R.id.fill_order_remark_divider);
        mRemarkDelImg = (ImageView) findViewById(R.id.fill_order_remark_del_img);
        mEditTextMarkContent = (EditText) findViewById(R.id.edittext_mark_content);
        // The watcher gets this floor as its InputLimitListener, which is how dealInputMaxContent
        // below is reached while the user types.
        mEditTextMarkContent.addTextChangedListener(new MaxContentTextWatcher(R.id.edittext_mark_content, this,
                new RemarkSaveTask(this)));

        mRemarkDelImg.setOnClickListener(new RemarkClearListener(this));
        mEditTextMarkContent.setOnTouchListener(new RemarkTouchListener(this));
        mEditTextMarkContent.setOnFocusChangeListener(new RemarkFocusListener(this));
    }

    @Override
    protected void onDestroyView() {

    }
    /**
     * Uses the EditText's window token, so initView must have run; does nothing when the context
     * is null or the service is not an InputMethodManager.
     */
    public void hideSoftInput() {
        if (mContext != null) {
            Object obj = mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (obj != null && obj instanceof InputMethodManager) {
                ((InputMethodManager) obj).hideSoftInputFromWindow(mEditTextMarkContent.getWindowToken(), 0);
            }
        }
    }
    @Override
    public void showData(NewFillOrderFloorTemplate model) {
        super.showData(model);
        // Both the order and the vendor data must have the expected types, otherwise the whole
        // floor is hidden rather than left showing old content.
        if (isRefreshView(model)) {
            if (model.isShowRemarkDivider) {
                mRemarkDivider.setVisibility(View.VISIBLE);
            } else {
                mRemarkDivider.setVisibility(View.GONE);
            }
            if (model.mData instanceof NewCurrentOrder) {
                mNewCurrentOrder = (NewCurrentOrder) model.mData;
            }
            if (model.venderData instanceof VenderData) {
                mVenderData = (VenderData) model.venderData;
            }

            //焦点失去，需修改为false
            mEditTextMarkContent.setFocusable(false);
            // Safe to read here because isRefreshView has just guaranteed that venderData is a
            // VenderData.
            mVenderId = mVenderData.venderID;
            //备注
            Object remarkObj = mFloorData.getRemarkData().get(mVenderId);
            if (remarkObj instanceof String) {
                String remardText = (String) remarkObj;
                // Clearing and appending edit the existing Editable in place, so both edits pass
                // through the watcher added in initView.
                mEditTextMarkContent.getText().clear();
                mEditTextMarkContent.getText().append(remardText);
                mRemarkDelImg.setVisibility(View.GONE);
            } else {
                mEditTextMarkContent.setText("");
            }
            // The tag carries the vendor ID on the view itself.
            mEditTextMarkContent.setTag(mVenderId);

        } else {
            hideFloor();
        }
    }
    private boolean isRefreshView(NewFillOrderFloorTemplate model) {
        return model.mData != null &&
                model.mData instanceof NewCurrentOrder && model.venderData != null &&
                model.venderData instanceof VenderData;
    }
    public void clearRemarkViewFocus() {
        // Focus is dropped only when the order needs a remark and the field holds focus at the
        // time of the call.
        if (mNewCurrentOrder != null && mNewCurrentOrder.getNeedRemark() && mEditTextMarkContent != null && mEditTextMarkContent.isFocused()) {
            mEditTextMarkContent.clearFocus();
        }
    }

    /**
     * 获取备注文本内容
     */
    public String getRemarkTextContent() {
        // An INVISIBLE or GONE field yields an empty string even if it still holds text.
        if (mEditTextMarkContent != null && mEditTextMarkContent.getVisibility() == View.VISIBLE) {
            return mEditTextMarkContent.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * Keeps focus and the delete icon together: focused shows the icon, while unfocused makes it
     * INVISIBLE so that it still keeps its space.
     */
    public void optionRemarkViewFocus(boolean isFocus) {
        if (mRemarkDelImg != null && mEditTextMarkContent != null) {
            if (isFocus) {
                mEditTextMarkContent.requestFocus();
                mRemarkDelImg.setVisibility(View.VISIBLE);
            } else {
                mEditTextMarkContent.clearFocus();
                mRemarkDelImg.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 限制字数超出,用Toast提示
     */
    @Override
    public void dealInputMaxContent(CharSequence sequence) {
        // With 45 or more characters, the limit hint is shown as a toast and the icon stays
        // visible. For example, 45 characters gives a toast and a visible icon, and empty text
        // hides the icon.
        if (mRemarkDelImg != null) {
            if (!TextUtils.isEmpty(sequence)) {
                if (sequence.length() >= 45) {
                    String msg =
                            getResources().getString(R.string.settlement_fill_order_mark_max_input_hint);
                    SettlementUiUtils.showCenterToast(msg);
                }
                mRemarkDelImg.setVisibility(View.VISIBLE);
            } else {
                mRemarkDelImg.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * This floor takes no part in the submit-order mat stages, so every mat setter is left empty.
     */
    @Override
    public void setAutoSubmitOrderMat(AutoSubmitOrderMat orderMat) {

    }

    @Override
    public void setBeforeSubmitOrderMat(BeforeSubmitOrderMat orderMat) {

    }

    @Override
    public void setAfterSubmitOrderSuccessMat(AfterSubmitOrderSuccessMat orderMat) {

    }

    @Override
    public void setOrderMat(OrderMat orderMat) {

    }

    @Override
    public void setSubmitOrderMat(SubmitOrderMat orderMat) {

    }

    @Override
    public String getActionName() {
        return ACTION_NAME;
    }

    @Override
    public void onEvent(String action, Object data) {
        // The event data is ignored, and focus is cleared only when the field currently has it.
        if (EVENT_ACTION.equals(action)) {
            if (mEditTextMarkContent != null && mEditTextMarkContent.isFocused()) {
                mEditTextMarkContent.clearFocus();
            }
        }
    }
}
