/*
 * Builds one radio button per invoice put type and tracks the chosen one. setPutTypeList detaches
 * the old listener and clears the group. It then inflates a button for each non-null put type,
 * with a 10dp left margin on every list position after the first, and checks those flagged as
 * selected. Finally it attaches the change listener and runs the last flagged type through select.
 * select stores the type id and name, shows or hides the description, and tells the callback the
 * put type and then whether its id is 2.
 */
package com.jd.lib.settlement.receipt;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.receipt.util.ResourceUtils;
import com.weltetia.common.entity.InvoicePutTypeMap;
import com.weltetia.common.ui.JDDrawableRadioButton;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * How the invoice of an older invoice form is delivered: one radio button per put type, the
 * description of the chosen one below. Put type 2 sends the invoice separately.
 */
public final class InvoiceTypeContentHelper {

    /**
     * Receives the chosen put type first, then whether that type sends the invoice separately.
     */
    public interface InvoiceTypeSeparateCallBack {
        void separateCallBack(boolean separate);

        /**
         * The chosen put type, told before separateCallBack.
         */
        default void onPutTypeSelected(InvoicePutTypeMap putType) {
        }
    }

    private final View typeView;
    private final Activity activity;
    private final InvoiceTypeSeparateCallBack callBack;
    private final RadioGroup typeGroup;
    private final TextView noticeView;
    /**
     * The name and the id of the chosen put type, "" and 0 before one is chosen.
     */
    public String selectedName = "";
    /**
     * 0 before any choice and also when the chosen put type's id is null.
     */
    public int selectedType;

    public InvoiceTypeContentHelper(View typeView, Activity activity, InvoiceTypeSeparateCallBack callBack) {
        this.typeView = typeView;
        this.activity = activity;
        this.callBack = callBack;
        typeGroup = (RadioGroup) typeView.findViewById(R.id.make_invoice_type_raidoGroup);
        noticeView = (TextView) typeView.findViewById(R.id.make_invoice_type_notice);
    }

    public void setPutTypeList(List<InvoicePutTypeMap> putTypeList) {
        // Detached first so that removing and checking buttons while the group is rebuilt cannot
        // call select.
        typeGroup.setOnCheckedChangeListener(null);
        typeGroup.removeAllViews();
        if (putTypeList == null || putTypeList.isEmpty()) {
            typeView.setVisibility(View.GONE);
            return;
        }
        typeView.setVisibility(View.VISIBLE);
        InvoicePutTypeMap selected = null;
        for (int i = 0; i < putTypeList.size(); i++) {
            InvoicePutTypeMap putType = putTypeList.get(i);
            if (putType == null) {
                // Skipped entries still advance i, so margins follow list position: with a null
                // first entry, the second entry's button still gets the 10dp margin.
                continue;
            }
            JDDrawableRadioButton button = (JDDrawableRadioButton) ImageUtil.inflate(activity, R.layout.settlement_pay_ship_fragment_radiobutton, null);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(30));
            if (i > 0) {
                params.leftMargin = DPIUtil.dip2px(10);
            }
            button.setLayoutParams(params);
            button.setText(putType.getInvoicePutName());
            button.setTag(putType);
            typeGroup.addView(button);
            // If several entries are flagged, the last one becomes selected; the RadioGroup itself
            // keeps only one button checked.
            if (putType.isSelect()) {
                selected = putType;
                button.setChecked(true);
            }
        }
        // Attached after the initial checks, so setting up the flagged button does not call
        // select; the single explicit select below does that.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View button = group.findViewById(checkedId);
                if (button != null && button.getTag() instanceof InvoicePutTypeMap) {
                    select((InvoicePutTypeMap) button.getTag());
                }
            }
        });
        // With no flagged entry, select is not called: selectedType and selectedName keep their
        // previous values, and the callback hears nothing.
        if (selected != null) {
            select(selected);
        }
    }

    private void select(InvoicePutTypeMap putType) {
        // A null id counts as 0, which the check below never treats as separate.
        int type = putType.getInvoicePutType() == null ? 0 : putType.getInvoicePutType();
        selectedType = type;
        selectedName = putType.getInvoicePutName();
        ResourceUtils.setTextOrHide(noticeView, putType.getDescription());
        if (callBack != null) {
            callBack.onPutTypeSelected(putType);
            // Id 2 gives separateCallBack(true), and any other id gives false.
            callBack.separateCallBack(type == 2);
        }
    }

    public boolean isVisible() {
        return typeView.getVisibility() == View.VISIBLE;
    }
}
