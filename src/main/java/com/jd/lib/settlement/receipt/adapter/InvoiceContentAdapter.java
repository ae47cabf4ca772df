/*
 * Group adapter for invoice content entries. Each group row shows the content name as one grey,
 * 13sp, end-ellipsized line of text. Each group's children come from a SkuListAdapter over that
 * entry's skuList.
 */
package com.jd.lib.settlement.receipt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.settlement.core.adapter.BaseChildAdapter;
import com.jd.lib.settlement.core.adapter.BaseGroupAdapter;
import com.jd.lib.settlement.core.entity.invoice.InvContentVO;

import java.util.List;

/**
 * <p>发票内容列表</p>
 */
public final class InvoiceContentAdapter extends BaseGroupAdapter {
    public InvoiceContentAdapter(List list, Context context) { super(list, context); }

    @Override protected final BaseChildAdapter createChildAdapter(Object obj, Context context) {
	InvContentVO invContentVO = (InvContentVO) obj;
	// This is set to true each time a child adapter is created, so every group with content allows
	// children.
	childEnabled = true;
	// The skuList is passed as it is, and a null list gives a count of 0 in SkuListAdapter.
	SkuListAdapter skuListAdapter = new SkuListAdapter(invContentVO.skuList, context);

	return skuListAdapter;
    }

    @Override protected final void bindGroupView(Object obj, LinearLayout layout) {
	final InvContentVO invContentVO = (InvContentVO) obj;
	// A new TextView is created and added to the given layout on every bind.
	TextView contentView = new TextView(context);
	contentView.setTextColor(0xFF686868);
	contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
	contentView.setText(invContentVO.ivcContentName);
	contentView.setSingleLine();
	contentView.setEllipsize(TextUtils.TruncateAt.END);
	layout.addView(contentView);
    }
}
