/*
 * Adapter for the horizontal SKU image strip inside a freight-discount vendor row. Each cell loads
 * one SKU image from the base URL plus the SKU's relative path, and MarkViewHelper sets the mark,
 * no-stock and overrun views. YunFeiDiscountAdapter creates this adapter and later updates its
 * list and base URL in place.
 */
package com.jd.lib.settlement.fillorder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.YunFeiShowSku;
import com.jd.lib.settlement.core.utils.MarkViewHelper;
import com.weltetia.common.ui.ViewHolder;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

/**
 * 运费优惠层 商品列表适配器
 */
public final class YunFeiSkuAdapter extends BaseAdapter {

    private Context context;
    private List<YunFeiShowSku> skuList;
    private String imageBaseUrl;

    /**
     * Prefix placed before each SKU image path when the URL is built.
     */
    public final void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public YunFeiSkuAdapter(Context context, List<YunFeiShowSku> skuList) {
        this.skuList = skuList;
        this.context = context;
    }

    /**
     * Only swaps the reference. The caller must call notifyDataSetChanged, as
     * YunFeiDiscountAdapter does.
     */
    public final void setSkuList(List<YunFeiShowSku> skuList) {
        this.skuList = skuList;
    }

    @Override
    public final int getCount() {
        // A null list counts as zero cells.
        return null == skuList ? 0 : skuList.size();
    }

    @Override
    public final Object getItem(int position) {
        return skuList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is supplied. Child views are looked up through
        // ViewHolder.get on every bind.
        if (convertView == null) {
            convertView = ImageUtil.inflate(context, R.layout
                    .yunfei_detail_horizontal_list_item, null);
        }

        ImageView productPic = ViewHolder.get(convertView,
                R.id.yunfei_detail_horizontal_list_item_product_pic);
        ImageView noStock = ViewHolder.get(convertView,
                R.id.yunfei_detail_horizontal_list_item_no_stock);

        TextView tvOverrun = ViewHolder.get(convertView, R.id.tv_is_overrun);

        YunFeiShowSku showSkuItem = skuList.get(position);
        // A null SKU entry leaves the cell as inflated or recycled.
        if (showSkuItem != null) {
            // No image path gives an empty URL. Otherwise the URL is base plus path, so base "b/"
            // and path "x.jpg" give "b/x.jpg".
            String url = TextUtils.isEmpty(showSkuItem.skuImgUrl) ? "" : imageBaseUrl + showSkuItem.skuImgUrl;
            JDImageUtils.displayImage(url, productPic);
            // With no image, both overlays are hidden and full opacity is restored, because a
            // recycled cell may carry state from an earlier SKU.
            if (TextUtils.isEmpty(url)) {
                noStock.setVisibility(View.GONE);
                tvOverrun.setVisibility(View.GONE);
                productPic.setAlpha(1f);
            } else {
                // The no-stock view is hidden first, then MarkViewHelper decides from the mark
                // which views to show.
                noStock.setVisibility(View.GONE);
                MarkViewHelper.getInstance().showMark(showSkuItem.mark, tvOverrun, noStock, productPic);
            }
        }
        return convertView;
    }

}
