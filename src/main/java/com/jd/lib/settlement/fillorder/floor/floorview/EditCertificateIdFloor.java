/*
 * Shows the identity-number row of the order form for international orders that carry a name, and
 * records whether the number on file is usable. showData hands a NewCurrentOrder to
 * refreshViewData. That method reads the length rule from the order's SubmitOrderIdCardMap, runs
 * the address identityCard through DesCommonUtils, and passes the result or null to
 * showCertificateidView. showCertificateidView puts the masked identityCardWithStar text in the
 * field rather than the decoded value. putData then writes the empty and illegal flags into the
 * floor's JSON object. identityIdLength is shared state: it is set before any check and drives
 * both the display choice and isIllegalCertificateId.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.SubmitOrderIdCardMap;
import com.jd.lib.settlement.core.ui.JDClearEditText;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.style.PriceTextStyler;
import com.weltetia.common.entity.DesCommonUtils;
import com.weltetia.corelib.utils.Log;

/**
 * 订单填写-身份号码楼层
 */
public class EditCertificateIdFloor extends BaseNewFillOrderFloor {
    private static final String TAG = "EditCertificateIdFloor";
    JDClearEditText mEditCertificateid;
    NewCurrentOrder newCurrentOrder;

    private final static String IDENTITY_SYMBOL = "**********";
    // 身份证号码的长度
    public int identityIdLength = 0;
    /**
     * Refreshed from the order in refreshViewData; its checkNum sets identityIdLength.
     */
    SubmitOrderIdCardMap submitOrderIdCardMap;
    /**
     * Action string that onEvent matches before clearing focus from the input field.
     */
    public  static final String EVENT_ACTION = "EditCertificateIdFloorActionClearFocus";
    public  static final String ACTION_NAME = "EditCertificateIdFloor";

    public EditCertificateIdFloor(Context context, NewFillOrderFloorData floorData, String declaredTitle, ViewGroup viewGroup) {
        super(context, floorData, declaredTitle, viewGroup);
    }

    @Override
    protected int createLayout() {
        // Picks the rounded layout when isSupportNewUIFloor() is true, else the plain one; both
        // must contain edit_certificateid, which initView casts to JDClearEditText.
        return SettlementOrderUtils.isSupportNewUIFloor() ? R.layout.new_fill_order_certificateid_radius_floor_view : R.layout.new_fill_order_certificateid_floor_view;
    }

    protected void onDestroyView() {

    }

    protected void initView() {
        mEditCertificateid = (JDClearEditText) findViewById(R.id.edit_certificateid);
        PriceTextStyler.styleEditText(mEditCertificateid);
        // Each of the four listeners receives this floor, so they work through mEditCertificateid
        // and the helper methods below.
        mEditCertificateid.addTextChangedListener(new CertificateIdTextWatcher(this));
        mEditCertificateid.setOnFocusChangeListener(new CertificateIdFocusListener(this));
        mEditCertificateid.setOnTouchListener(new CertificateIdTouchListener(this));
        mEditCertificateid.setOnEditorActionListener(new CertificateIdEditorActionListener(this));
    }

    /**
     * Hides the keyboard bound to the given field's window; does nothing when mContext is null or
     * the service is not an InputMethodManager.
     */
    final void hideSoftInput(EditText editText) {
        if (mContext != null) {
            Object object = mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
            if (object != null && object instanceof InputMethodManager) {
                InputMethodManager mInputMethodManager = (InputMethodManager) object;
                mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void showData(NewFillOrderFloorTemplate fillOrderTemplate) {
        super.showData(fillOrderTemplate);
        // Any data that is not a NewCurrentOrder hides the whole floor instead of refreshing it.
        if (fillOrderTemplate.mData != null && fillOrderTemplate.mData instanceof NewCurrentOrder) {
            NewCurrentOrder newCurrentOrder = (NewCurrentOrder) fillOrderTemplate.mData;
            refreshViewData(newCurrentOrder);
        } else {
            hideFloor();
        }
    }

    public void refreshViewData(NewCurrentOrder newCurrentOrder) {
        this.newCurrentOrder = newCurrentOrder;
        if (this.newCurrentOrder != null) {
            submitOrderIdCardMap = newCurrentOrder.getSubmitOrderIdCardMap();
        }

        // -- 初始化校验规则
        if (submitOrderIdCardMap != null && submitOrderIdCardMap.checkNum > 0) {
            identityIdLength = submitOrderIdCardMap.checkNum;
        } else {
            identityIdLength = 0;
        }

        // The row only appears for international orders with a non-empty name; otherwise the floor
        // is hidden and putData is not reached.
        if (!newCurrentOrder.getIsInternational() || TextUtils.isEmpty(newCurrentOrder.getName())) {
            hideFloor();
        } else {
            if (mEditCertificateid != null) {
                mEditCertificateid.setHint(newCurrentOrder.getInternationalMessage());
            }
            String certificateid;

            String identityCard = newCurrentOrder.getNewCurrentOrderAddress().identityCard;

            // If the decode step throws, the stored string is used as it is.
            try {
                certificateid = DesCommonUtils.decryptThreeDESECB(identityCard, DesCommonUtils.key);
            } catch (Exception e) {
                certificateid = identityCard;
                if (Log.E) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(certificateid)) {
                showCertificateidView(null);
            } else {
                // Example: with checkNum 18, an 18-character id goes on to display, while a
                // 15-character one is passed as null and clears the field.
                if (identityIdLength > 0) {
                    if (certificateid.length() == identityIdLength) {
                        showCertificateidView(certificateid);
                    } else {
                        showCertificateidView(null);
                    }
                } else {
                    showCertificateidView(certificateid);
                }
            }

            // After each refresh the field cannot take focus until some other code makes it
            // focusable again.
            mEditCertificateid.setFocusable(false);
        }
    }

    private void showCertificateidView(String certificateid) {
        mRootView.setVisibility(View.VISIBLE);
        // The first two branches clear the field and align it to the start. A wrong-length id
        // still reaches putData, which reports it as not empty but illegal.
        if (TextUtils.isEmpty(certificateid)) {
            mEditCertificateid.getText().clear();
            setEditGravityRight(false);
        } else if (identityIdLength > 0 && certificateid.length() != identityIdLength) {
            mEditCertificateid.getText().clear();
            setEditGravityRight(false);
        } else {
            try {
                String idcardWithStar = null;
                // The field shows the order's masked identityCardWithStar, not the decoded id; the
                // decoded id only feeds the flags in putData.
                if (newCurrentOrder != null) {
                    idcardWithStar = newCurrentOrder.identityCardWithStar;
                }
                // Without masked text, the method first runs its own empty branch and then nulls
                // certificateid, so the final putData also reports the number as empty.
                if (TextUtils.isEmpty(idcardWithStar)) {
                    showCertificateidView(null);
                    certificateid = null;
                } else {
                    setEditText(idcardWithStar);
                    setEditGravityRight(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                certificateid = null;
                // 出错时按空号码处理
                mEditCertificateid.getText().clear();
                setEditGravityRight(false);
            }
        }
        // Reached on every branch, so the JSON flags follow the value passed to the last call.
        putData(certificateid);
    }

    /**
     * Replaces the content through the field's Editable, so the attached text watcher sees both
     * the clear and the append.
     */
    final void setEditText(String idDesStr) {
        if (null != mEditCertificateid) {
            mEditCertificateid.getText().clear();
            mEditCertificateid.getText().append(idDesStr);
        }
    }

    /**
     * Filled values sit at the end of the row and empty ones at the start; both stay vertically
     * centred.
     */
    final void setEditGravityRight(boolean isRight) {
        if (null != mEditCertificateid) {
            if (isRight) {
                mEditCertificateid.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            } else {
                mEditCertificateid.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
            mEditCertificateid.invalidate();
        }
    }

    /**
     * Writes two keys into the floor's JSON object: whether the id is empty, and
     * isIllegalCertificateId for the same value.
     */
    final void putData(String certificateid) {
        if (TextUtils.isEmpty(certificateid)) {
            getJSONObject().put("getIEditCertificateIdView().isEmpty", true);
        } else {
            getJSONObject().put("getIEditCertificateIdView().isEmpty", false);
        }
        getJSONObject().put("getIEditCertificateIdView().isIllegalCertificateId()",
                isIllegalCertificateId(certificateid));
    }

    @Override
    public void onEvent(String action, Object msg) {
        // Only a matching action on a focused field clears focus; other actions, or an unfocused
        // field, are ignored.
        if (EVENT_ACTION.equals(action) && mEditCertificateid != null && mEditCertificateid.isFocused()) {
            mEditCertificateid.clearFocus();
        }
    }

    @Override
    public String getActionName() {
        return ACTION_NAME;
    }

    /**
     * 判断身份证号是否不合法（为空或长度不符）
     */
    final boolean isIllegalCertificateId(String idcard) {
        // Starts as illegal. Only a non-empty id whose length equals identityIdLength, or any
        // non-empty id when that length is 0, reaches the false assignment. Example: with rule 18,
        // a 17-character id returns true early.
        boolean illegalMobile = true;
        if (TextUtils.isEmpty(idcard)) {
            illegalMobile = true;
            if (Log.D)
                Log.d(TAG, "true idcard = " + idcard);
        } else {
            if (identityIdLength > 0) {
                if (idcard.length() == identityIdLength) {
                } else {
                    illegalMobile = true;
                    if (Log.D)
                        Log.d(TAG, "true idcard = " + idcard);
                    return illegalMobile;
                }
            }
            illegalMobile = false;
        }
        return illegalMobile;
    }

    /**
     * These submit-flow overrides do nothing with the mat they receive.
     */
    @Override
    public void setAutoSubmitOrderMat(AutoSubmitOrderMat mat) {}

    @Override
    public void setBeforeSubmitOrderMat(BeforeSubmitOrderMat mat) {}

    @Override
    public void setAfterSubmitOrderSuccessMat(AfterSubmitOrderSuccessMat mat) {}

    @Override
    public void setOrderMat(OrderMat mat) {}

    @Override
    public void setSubmitOrderMat(SubmitOrderMat mat) {}
}
