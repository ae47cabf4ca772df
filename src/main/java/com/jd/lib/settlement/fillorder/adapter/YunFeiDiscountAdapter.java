/*
 * List adapter for the freight-discount layer, where each row is one vendor. A row shows the
 * vendor name, its message lines stacked vertically, a horizontal strip of its SKUs, and a
 * divider. Rows reuse their views through a holder kept in the view tag. Each SKU strip reuses its
 * YunFeiSkuAdapter when one is present and passes pageId to it as the image base URL.
 */
package com.jd.lib.settlement.fillorder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.YunFeiDiscountDetail;
import com.weltetia.common.ui.HorizontalListView;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

/**
 * 运费优惠层 商家列表适配器
 */
public final class YunFeiDiscountAdapter extends BaseAdapter {

    private Context context;
    private List<YunFeiDiscountDetail> venderList ;
    /**
     * Handed to each SKU adapter as its image base URL. Rows already drawn keep the old value
     * until they are bound again, since setPageId does not redraw.
     */
    private String pageId;

    public YunFeiDiscountAdapter(List<YunFeiDiscountDetail> venderList, Context context) {
        this.venderList = venderList;
        this.context = context;
    }

    /**
     * Replaces the list reference and redraws. A null list is allowed and shows zero rows.
     */
    public final void setVenderList(List<YunFeiDiscountDetail> venderList) {
        this.venderList = venderList;
        notifyDataSetChanged();
    }

    public final void setPageId(String pageId) {
        this.pageId = pageId;
    }

    @Override
    public final int getCount() {
        // A null list counts as zero rows.
        return null == venderList ? 0 : venderList.size();
    }

    @Override
    public final Object getItem(int position) {
        return venderList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        VenderItemHolder holder;
        // Reuses a recycled row only when its tag is a holder. Otherwise it inflates a new row and
        // caches the row's child views in a fresh holder.
        if (convertView != null && convertView.getTag() instanceof VenderItemHolder) {
            holder = (VenderItemHolder) convertView.getTag();
        } else {
            holder = new VenderItemHolder();
            convertView = ImageUtil.inflate(context, R.layout.yunfei_discount_detail_vender_item, null, false);
            holder.venderNameView = (TextView) convertView.findViewById(R.id.yunfei_discount_vender_name_textview);
            holder.messageLayout= (LinearLayout) convertView.findViewById(R.id.yunfei_discount_vender_message_layout);
            holder.skuListView = (HorizontalListView) convertView.findViewById(R.id.yunfei_discount_sku_listview);
            // Sets a 10 dp gap between SKU images, once, when the row is created.
            holder.skuListView.setDividerWidth(DPIUtil.dip2px(10));
            holder.dividerLine = convertView.findViewById(R.id.yunfei_discount_vender_item_divider_line);
            convertView.setTag(holder);
        }
        // A null entry skips all binding, and the row is returned as inflated or recycled.
        if (getItem(position) instanceof YunFeiDiscountDetail) {
            final YunFeiDiscountDetail vender = (YunFeiDiscountDetail) getItem(position);
            // The name is hidden when it is null or empty.
            if (TextUtils.isEmpty(vender.venderName)) {
                holder.venderNameView.setVisibility(View.GONE);
            } else {
                holder.venderNameView.setText(vender.venderName);
                holder.venderNameView.setVisibility(View.VISIBLE);
            }
            // Message views are rebuilt on every bind, so a recycled row never keeps the previous
            // vendor's lines.
            holder.messageLayout.removeAllViews();
            if (vender.messageList != null && !vender.messageList.isEmpty()) {
                int count = vender.messageList.size();
                for (int i = 0; i < count; i++) {
                    String message = vender.messageList.get(i);
                    // Empty messages are skipped, but i still counts them, so the top margin
                    // follows the list index. With messages ["", "a"], "a" is shown first yet
                    // still gets the 3 dp margin.
                    if (!TextUtils.isEmpty(message)) {
                        TextView messageView = new TextView(context);
                        messageView.setTextSize(12);
                        // Each line is 12 sp, single-line, right-aligned and full width.
                        messageView.setTextColor(context.getResources().getColor(R.color.c_252525));
                        messageView.setText(message);
                        messageView.setGravity(Gravity.RIGHT);
                        messageView.setSingleLine();
                        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (i != 0) {
                            linearLayoutParams.topMargin = DPIUtil.dip2px(3);
                        }
                        holder.messageLayout.addView(messageView,linearLayoutParams);
                    }
                }
            }

            // The SKU strip is shown only when showSku has entries.
            if (vender.showSku != null && !vender.showSku.isEmpty()) {
                holder.skuListView.setVisibility(View.VISIBLE);
                ListAdapter listAdapter = holder.skuListView.getAdapter();
                // An existing SKU adapter on a recycled row is updated in place with the new base
                // URL and list, then told to redraw. Otherwise a new adapter is created and
                // attached.
                if (listAdapter != null && listAdapter instanceof YunFeiSkuAdapter) {
                    ((YunFeiSkuAdapter) listAdapter).setImageBaseUrl(pageId);
                    ((YunFeiSkuAdapter) listAdapter).setSkuList(vender.showSku);
                    ((YunFeiSkuAdapter) listAdapter).notifyDataSetChanged();
                } else {
                    YunFeiSkuAdapter adapter = new YunFeiSkuAdapter(context, vender.showSku);
                    adapter.setImageBaseUrl(pageId);
                    holder.skuListView.setAdapter(adapter);
                }
            } else {
                holder.skuListView.setVisibility(View.GONE);
            }
            // The divider is hidden on the last row only, so with 3 vendors only position 2 has
            // none.
            if (getCount() == position + 1){
                holder.dividerLine.setVisibility(View.GONE);
            } else {
                holder.dividerLine.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Keeps a row's child views so that rebinding needs no findViewById calls.
     */
    private static final class VenderItemHolder{
        private TextView venderNameView;
        private LinearLayout messageLayout;
        private HorizontalListView skuListView;
        private View dividerLine;
    }

}
