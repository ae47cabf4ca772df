/*
 * Confirm handler shared by two invoice editors; the constructor that ran decides the path. For
 * InvoiceInfoEditActivity it hides the keyboard and submits only when the input check passes. For
 * ReceiptInfoEditNewActivity it validates by invoice type, copies the field texts into the
 * activity and updates the invoice info. It then asks the presenter to check the taxpayer for a
 * company title, or returns the result at once.
 */
package com.jd.lib.settlement.receipt.activity;

import android.view.View;

import com.jd.lib.settlement.core.mvp.presenter.ReceiptInfoPresenter;

/**
 * Confirm of an invoice editor: the input is checked and written into the order; a company title
 * has its tax id checked first, else the order goes back at once.
 */
final class ConfirmClickListener implements View.OnClickListener {
    /**
     * Exactly one of these two is non-null, depending on which constructor ran.
     */
    final InvoiceInfoEditActivity editActivity;
    final ReceiptInfoEditNewActivity receiptActivity;

    ConfirmClickListener(InvoiceInfoEditActivity activity) {
        this.editActivity = activity;
        this.receiptActivity = null;
    }

    ConfirmClickListener(ReceiptInfoEditNewActivity activity) {
        this.editActivity = null;
        this.receiptActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (editActivity != null) {
            editActivity.hideSoftInput();
            if (editActivity.checkInvoiceInput()) {
                editActivity.submitInvoice();
            }
            return;
        }
        ReceiptInfoEditNewActivity activity = receiptActivity;
        activity.hideSoftInput();
        int type = activity.currentInvoiceType;
        // A true result from either check ends the confirm: type 2 checks the consignee, and type
        // 1 checks the separate send data.
        if (type == 2 && activity.validateConsignee()) {
            return;
        }
        if (type == 1 && activity.validateSendInvoice()) {
            return;
        }
        // The texts are copied into the activity before updateInvoiceInfo is called.
        activity.companyName = activity.companyNameEdit.getText().toString();
        activity.normalInvoiceCode = activity.companyCodeEdit.getText().toString();
        activity.electroCompanyName = activity.electroNameEdit.getText().toString();
        activity.electroInvoiceCode = activity.electroCodeEdit.getText().toString();
        activity.putConsigneeName = activity.invoicePutConsigneeName.getText().toString();
        activity.putConsigneeAddress = activity.invoicePutDetailAddress.getText().toString();
        ReceiptInfoEditNewActivity.updateInvoiceInfo(activity);
        // For type 3, a phone or email flagged invalid stops the confirm here, after the invoice
        // info has already been updated.
        if (type == 3 && (activity.phoneInvalid || activity.emailInvalid)) {
            return;
        }
        activity.onClickEventWithPageId("Neworder_Invoice_Confirm",
                activity.invoiceTypeName + ReceiptInfoEditNewActivity.getInvoiceContentSuffix(activity), "NeworderInvoiceInformation");
        // Title flag "1" marks a company title, read from normalTitleFlag for type 1 and
        // electroTitleFlag for type 3; type 2 never counts, so it always returns directly.
        boolean companyTitle = (type == 1 && "1".equals(activity.normalTitleFlag)) || (type == 3 && "1".equals(activity.electroTitleFlag));
        if (companyTitle) {
            activity.getPresenter().checkTaxpayer(activity.orderInvoiceInfo);
        } else {
            activity.returnResult();
        }
    }
}
