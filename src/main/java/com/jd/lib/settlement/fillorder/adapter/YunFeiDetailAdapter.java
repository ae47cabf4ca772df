/*
 * Adapter with one row per YunFeiDetail. Each row stacks the detail's freights as inflated views
 * in a container and shows the detail's show SKUs in a horizontal list driven by a
 * YunFeiSkuAdapter. Child views are found through YunfeiDetailView.ViewCache. A recycled row
 * reuses its existing horizontal-list adapter by swapping that adapter's data, and the last row
 * hides its divider.
 */
package com.jd.lib.settlement.fillorder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.YunFeiDetail;
import com.jd.lib.settlement.core.entity.current.YunFeiFreight;
import com.jd.lib.settlement.core.entity.current.YunFeiShowSku;
import com.jd.lib.settlement.fillorder.dialog.YunfeiDetailView;
import com.weltetia.common.ui.HorizontalListView;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public final class YunFeiDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held as given; setDetails replaces it without notifying, so notifyDataSetChanged must follow
     * for the list to change.
     */
    private ArrayList<YunFeiDetail> details;

    public YunFeiDetailAdapter(Context context, ArrayList<YunFeiDetail> details) {
        this.context = context;
        this.details = details;
    }

    public void setDetails(ArrayList<YunFeiDetail> details) {
        this.details = details;
    }

    @Override
    public int getCount() {
        return details == null ? 0 : details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null ) {
            convertView = ImageUtil.inflate(context, R.layout.yunfei_detail_list_item,null);
        }
        ViewGroup layout = YunfeiDetailView.ViewCache.findCachedView(convertView, R.id.yunfei_item_layout);
        View dividerLine = YunfeiDetailView.ViewCache.findCachedView(convertView, R.id.yunfei_detail_list_item_dividerLine);
        HorizontalListView freightHorizontalList = YunfeiDetailView.ViewCache.findCachedView(convertView, R.id.yunfei_item_horizontal_listview);
        // Thumbnail spacing is 10dp converted to pixels, applied on every bind.
        freightHorizontalList.setDividerWidth(DPIUtil.dip2px(10));
        //运费信息
        YunFeiDetail detail = details.get(position);
        // A null detail leaves a recycled row exactly as it was last bound, including its freight
        // views.
        if (detail != null) {
            List<YunFeiFreight> freights = detail.getFreights();
            // Recycled rows still hold the previous detail's freight views; removing them first
            // keeps those views from piling up across binds.
            layout.removeAllViews();
            if (freights != null && freights.size() > 0) {
                // Example: three freights produce three inflated views in order, and only the one
                // at i == 0 shows the vender name. Null entries are skipped without adding a view,
                // so a null first entry means no view shows the name.
                for (int i = 0, len = freights.size(); i < len; i++) {
                    YunFeiFreight freight = freights.get(i);
                    if (freight != null) {
                        //通过布局来构建运费信息
                        View v = ImageUtil.inflate(context, R.layout.yunfei_detail_freight,null);

                        TextView venderNameTV = (TextView) v.findViewById(R.id.yunfei_item_venderName);
                        TextView yunfeiTV = (TextView) v.findViewById(R.id.yunfei_item_yunfei);
                        TextView tipsTV = (TextView) v.findViewById(R.id.yunfei_item_tips);

                        if (i == 0) {
                            venderNameTV.setText(detail.getVenderName());
                            venderNameTV.setVisibility(View.VISIBLE);
                        } else {
                            venderNameTV.setVisibility(View.GONE);
                        }
                        yunfeiTV.setText(freight.yunfeiMessage);

                        // The explanation line appears only when yunfeiExplain is non-empty; the
                        // message text is set whether or not it is empty.
                        if (!TextUtils.isEmpty(freight.yunfeiExplain)) {
                            tipsTV.setText(freight.yunfeiExplain);
                            tipsTV.setVisibility(View.VISIBLE);
                        } else {
                            tipsTV.setVisibility(View.GONE);
                        }

                        layout.addView(v);
                    }
                }
            }

            ListAdapter adapter = freightHorizontalList.getAdapter();
            List<YunFeiShowSku> yunFeiShowSku = detail.getShowSku();
            // A recycled row that already holds a YunFeiSkuAdapter gets its SKU list and image
            // base URL replaced and is notified, instead of building a new adapter on every bind.
            if (adapter != null && adapter instanceof YunFeiSkuAdapter) {
                YunFeiSkuAdapter skuAdapter = (YunFeiSkuAdapter) adapter;
                skuAdapter.setSkuList(yunFeiShowSku);
                skuAdapter.setImageBaseUrl(detail.imageDomain);
                skuAdapter.notifyDataSetChanged();
            } else {
                YunFeiSkuAdapter skuAdapter = new YunFeiSkuAdapter(context, yunFeiShowSku);
                skuAdapter.setImageBaseUrl(detail.imageDomain);

                freightHorizontalList.setAdapter(skuAdapter);
            }
            // The divider is hidden only on the last row: with four details, position 3 gets GONE.
            if (getCount() == position+1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }
}
