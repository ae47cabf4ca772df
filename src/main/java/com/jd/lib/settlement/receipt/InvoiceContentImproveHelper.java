/*
 * Builds one radio button per supported invoice content of the given invoice type and remembers
 * the chosen content's id and name. The constructor finds the radio group and colors the hint
 * text. showContent rebuilds the buttons, checks the one matching the type's selected content and
 * records it without telling the listener. Only after that does it attach the change listener, so
 * later taps report the content id. getContentId, getContentName and getContentMat read what
 * select stored; before any choice they give -1, "" and "_-1".
 */
package com.jd.lib.settlement.receipt;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.core.entity.invoice.InvoiceContent;
import com.jd.lib.settlement.core.entity.invoice.InvoiceType;
import com.jd.lib.settlement.receipt.fragment.InvoiceInfoBaseFragment;

import java.util.Map;

/**
 * The reworked invoice content of an older invoice form: one radio button per supported content
 * of the invoice type, the chosen one reported to the listener.
 */
public final class InvoiceContentImproveHelper {
    private final Activity activity;
    private final View contentView;
    private final InvoiceType invoiceType;
    private final RadioGroup contentGroup;
    /**
     * Stays -1 until select runs, and getContentMat then yields "_-1".
     */
    private int contentId = -1;
    private String contentName = "";

    public InvoiceContentImproveHelper(Activity activity, View contentView, InvoiceType invoiceType, String contentMsg) {
        this.activity = activity;
        this.contentView = contentView;
        this.invoiceType = invoiceType;
        contentGroup = (RadioGroup) contentView.findViewById(R.id.invoice_content_radiogroup);
        SettlementUiUtils.setColoredText((TextView) contentView.findViewById(R.id.invoice_content_hint), contentMsg,
                activity.getResources().getColor(com.weltetia.common.R.color.c_848689));
    }

    public void showContent(final InvoiceInfoBaseFragment.ContentImproveListener listener) {
        InvoiceContent content = invoiceType.getNormalInvoiceContent();
        // Cleared before the null check, so no buttons from an earlier call stay shown once the
        // content is gone.
        contentGroup.removeAllViews();
        if (content == null || content.getSupportContent() == null) {
            contentView.setVisibility(View.GONE);
            return;
        }
        contentView.setVisibility(View.VISIBLE);
        for (Map.Entry<String, Object> entry : content.getSupportContent().entrySet()) {
            RadioButton button = new RadioButton(activity);
            button.setText(String.valueOf(entry.getValue()));
            // The tag is the map entry itself, so the change listener can recover both key and
            // value from the checked view alone.
            button.setTag(entry);
            contentGroup.addView(button, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Compared as strings: a selectContent of Integer 5 matches the key "5", and a null
            // selectContent compares as "null".
            if (String.valueOf(content.getSelectContent()).equals(entry.getKey())) {
                button.setChecked(true);
                // A null listener stores this initial choice without reporting it as a pick.
                select(entry, null);
            }
        }
        contentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View button = group.findViewById(checkedId);
                // Views without an entry tag are ignored, so a checked id that resolves to no
                // tagged button changes nothing.
                if (button != null && button.getTag() instanceof Map.Entry) {
                    select((Map.Entry<?, ?>) button.getTag(), listener);
                }
            }
        });
        // The content view forwards clicks only when a listener exists; with a null listener it
        // gets no click handler here.
        if (listener != null) {
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onContentViewClicked(v);
                }
            });
        }
    }

    private void select(Map.Entry<?, ?> entry, InvoiceInfoBaseFragment.ContentImproveListener listener) {
        // The key must be numeric text, e.g. "3" gives contentId 3; a key such as "a" throws
        // NumberFormatException and leaves the old id and name in place.
        contentId = Integer.parseInt(String.valueOf(entry.getKey()));
        contentName = String.valueOf(entry.getValue());
        if (listener != null) {
            listener.onContentIdSelected(contentId);
        }
    }

    public int getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    /**
     * Prefixes the id with an underscore, e.g. id 3 gives "_3".
     */
    public String getContentMat() {
        return "_" + contentId;
    }
}
