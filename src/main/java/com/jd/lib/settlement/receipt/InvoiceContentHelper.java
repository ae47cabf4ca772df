package com.jd.lib.settlement.receipt;

import android.view.View;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.core.entity.invoice.InvoiceContent;
import com.jd.lib.settlement.core.entity.invoice.InvoiceType;
import com.jd.lib.settlement.receipt.view.RadioButtonRowContainer;

import java.util.Map;

/**
 * The invoice content of an older invoice form: one row list for the books of the order and one
 * for the other items, each from the supported contents of the invoice type (content id to name;
 * ids -1 and -2 mean no invoice).
 */
public final class InvoiceContentHelper {

    public interface InvoiceContentListener {
        void onSelected(int contentId);
    }

    private final RadioButtonRowContainer bookContainer;
    private final RadioButtonRowContainer generalContainer;

    public InvoiceContentHelper(View contentView, String contentMsg, int msgColor) {
        TextView msgView = (TextView) contentView.findViewById(R.id.invoice_content_hint);
        SettlementUiUtils.setColoredText(msgView, contentMsg, msgColor);
        bookContainer = (RadioButtonRowContainer) contentView.findViewById(R.id.book_radio_group_container);
        generalContainer = (RadioButtonRowContainer) contentView.findViewById(R.id.general_radio_group_container);
    }

    public void showContent(InvoiceType invoiceType, boolean hasBook, boolean hasGeneral, InvoiceContentListener listener) {
        showRows(bookContainer, hasBook ? invoiceType.getBookInvoiceContent() : null, listener);
        showRows(generalContainer, hasGeneral ? invoiceType.getNormalInvoiceContent() : null, listener);
    }

    private static void showRows(RadioButtonRowContainer container, InvoiceContent content, InvoiceContentListener listener) {
        if (content == null || content.getSupportContent() == null) {
            container.setVisibility(View.GONE);
            return;
        }
        Map<String, Object> items = content.getSupportContent();
        int selectedIndex = 0;
        int index = 0;
        for (String key : items.keySet()) {
            if (String.valueOf(content.getSelectContent()).equals(key)) {
                selectedIndex = index;
            }
            index++;
        }
        container.setItems(items, selectedIndex, listener);
    }

    public int getContentId(boolean book) {
        return (book ? bookContainer : generalContainer).getSelectedId();
    }

    public String getContentName(boolean book) {
        return (book ? bookContainer : generalContainer).getSelectedValue();
    }

    /**
     * "_" and the chosen general content id, then "_" and the book one, "_NULL" for a part the
     * order lacks.
     */
    public String getContentMat(boolean hasBook, boolean hasGeneral) {
        return (hasGeneral ? "_" + getContentId(false) : "_NULL") + (hasBook ? "_" + getContentId(true) : "_NULL");
    }
}
