/*
 * Builds a list view with one row per ShuiFeiDetail. Each row holds a vender name, an optional
 * getTaxfei amount and a horizontal strip of SKU thumbnails. createDetailView inflates the
 * container and attaches a VenderDetailAdapter, whose getView creates a HorizontalSkuAdapter per
 * row from that detail's show-SKU list and image domain. Both inner adapters are non-static and
 * inflate through the panel's context. Vender rows cache their child views in a SparseArray tag
 * through ViewCache, while thumbnail cells keep an ItemHolder tag; each tag scheme belongs to its
 * own kind of row.
 */
package com.jd.lib.settlement.fillorder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.ShuiFeiDetail;
import com.jd.lib.settlement.core.entity.current.ShuiFeiShowSku;
import com.jd.lib.settlement.core.utils.MarkViewHelper;
import com.weltetia.common.ui.HorizontalListView;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public final class ShuiFeiDetailPanel {

    private Context context;

    public ShuiFeiDetailPanel(Context context) {
        this.context = context;
    }

    public View createDetailView(List<ShuiFeiDetail> details) {
        // Inflated without a parent; the caller attaches the returned view wherever it needs it.
        View convertView = LayoutInflater.from(context).inflate(R.layout.shuifei_detail_content, null);
        ListView venderDetailListView = (ListView) convertView.findViewById(R.id.shuifei_detail_content_listView);
        VenderDetailAdapter venderDetailAdapter = new VenderDetailAdapter(details);
        venderDetailListView.setAdapter(venderDetailAdapter);
        return convertView;
    }
    /**
     * 按商家展示税费的列表
     */
    public final class VenderDetailAdapter extends BaseAdapter {

        /**
         * Held as given; a null list makes getCount return 0, but getItem and getView index it
         * directly.
         */
        private List<ShuiFeiDetail> details;

        public VenderDetailAdapter(List<ShuiFeiDetail> details) {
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
            // Recycled rows are reused as they are, since their tag already holds the SparseArray
            // that ViewCache reads.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.shuifei_detail_list_item, null);
            }

            TextView venderNameView = ViewCache.findCachedView(convertView, R.id.shuifei_detail_vender_name);
            TextView venderMoneyView = ViewCache.findCachedView(convertView, R.id.shuifei_detail_vender_money);
            HorizontalListView skuListView = ViewCache.findCachedView(convertView, R.id.shuifei_item_gridview);
            View line = ViewCache.findCachedView(convertView, R.id.shuifei_item_line);

            // Only the last row hides its separator: with three details, position 2 gets GONE and
            // positions 0 and 1 get VISIBLE.
            if (details.size() - 1 == position) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            ShuiFeiDetail detail = details.get(position);
            if (detail != null) {
                String venderName = detail.getVenderName();
                // An empty name is written as "" rather than skipped, so a recycled row does not
                // keep the previous vender's name.
                if (!TextUtils.isEmpty(venderName)) {
                    venderNameView.setText(venderName);
                } else {
                    venderNameView.setText("");
                }
                List<ShuiFeiShowSku> showSkuList = detail.getShowSku();
                String taxFee = detail.getTaxfei();
                // The amount appears only when it is non-empty and the detail has at least two
                // show SKUs; with exactly one SKU it stays hidden even if getTaxfei is set.
                if (!TextUtils.isEmpty(taxFee) && showSkuList.size() > 1){
                    venderMoneyView.setText(taxFee);
                    venderMoneyView.setVisibility(View.VISIBLE);
                }else {
                    venderMoneyView.setVisibility(View.GONE);
                }
                // A new adapter is attached in both branches, so a recycled row does not keep the
                // previous row's thumbnails; the empty-list adapter gets no image domain.
                if (!showSkuList.isEmpty()) {
                    HorizontalSkuAdapter skuAdapter = new HorizontalSkuAdapter(showSkuList);
                    skuAdapter.setImageDomain(detail.imageDomain);
                    skuListView.setAdapter(skuAdapter);
                } else {
                    skuListView.setAdapter(new HorizontalSkuAdapter(showSkuList));
                }
            }
            return convertView;
        }
    }

    /**
     * 横向展示商品图片的列表
     */
    public final class HorizontalSkuAdapter extends BaseAdapter {

        private List<ShuiFeiShowSku> skus;
        /**
         * Prefix joined to each SKU's image path; it is set through setImageDomain after
         * construction and stays null if never set.
         */
        private String imageDomain;

        public void setImageDomain(String imageDomain) {
            this.imageDomain = imageDomain;
        }

        public HorizontalSkuAdapter(List<ShuiFeiShowSku> skus) {
            this.skus = skus;
        }

        @Override
        public int getCount() {
            return skus == null ? 0 : skus.size();
        }

        @Override
        public Object getItem(int position) {
            return skus.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            // A convertView whose tag is not an ItemHolder is dropped and a fresh cell is
            // inflated, so the holder cast in the else branch always succeeds.
            if (convertView == null || !(convertView.getTag() instanceof ItemHolder)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.shuifei_detail_horizontal_list_item, null);
                holder = new ItemHolder();
                holder.image = (SimpleDraweeView) convertView.findViewById(R.id.shuifei_detail_horizontal_list_item_product_pic);
                holder.noStockView = (ImageView) convertView.findViewById(R.id.shuifei_detail_horizontal_list_item_no_stock);
                holder.remindTag = (TextView) convertView.findViewById(R.id.shuifei_remind_tag);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            ShuiFeiShowSku sku = skus.get(position);
            if (sku != null) {

                // The URL is imageDomain and the SKU path joined by plain concatenation, with no
                // separator added between them.
                String imageUrl = imageDomain + sku.getSkuImgUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    JDImageUtils.displayImage(imageUrl, holder.image);
                }

                // With a mark, MarkViewHelper.showMark receives the remind tag, the no-stock view
                // and the image. Without one, the cell hides the no-stock view, restores full
                // image opacity and shows getTaxFee in the remind tag only when that text is
                // non-empty.
                if (sku.mark != null) {
                    MarkViewHelper.getInstance().showMark(sku.mark, holder.remindTag, holder.noStockView, holder.image);
                } else {
                    holder.noStockView.setVisibility(View.GONE);
                    holder.image.setAlpha(1f);
                    String remindTag = sku.getTaxFee();
                    if (!TextUtils.isEmpty(remindTag)) {
                        holder.remindTag.setText(remindTag);
                        holder.remindTag.setVisibility(View.VISIBLE);
                    } else {
                        holder.remindTag.setVisibility(View.GONE);
                    }
                }
            }
            return convertView;
        }

        final class ItemHolder {
            SimpleDraweeView image;
            ImageView noStockView;
            TextView remindTag;
        }
    }


    static final class ViewCache {

        /**
         * Returns the child view with the given id, caching it in a SparseArray kept as the parent's tag.
         */
        @SuppressWarnings("unchecked")
        public static <T extends View> T findCachedView(View parentView, int viewID) {
            // The parent's tag must be null or a SparseArray set by this method; any other tag
            // object fails this cast.
            SparseArray<View> viewHolder = (SparseArray<View>) parentView.getTag();
            if (viewHolder == null) {
                viewHolder = new SparseArray<View>();
                parentView.setTag(viewHolder);
            }
            // map get return null if no value
            View childView = viewHolder.get(viewID);
            if (childView == null) {
                childView = parentView.findViewById(viewID);
                // A null result from findViewById is stored too, but SparseArray.get returns null
                // for it, so the lookup runs again on the next call.
                viewHolder.put(viewID, childView);
            }
            return (T) childView;
        }
    }
}
