/*
 * Builds the presale freight detail view. Each createView call inflates a fresh layout, fills an
 * optional product section from the first SKU, fills an optional list of freight message rows, and
 * returns the new root. The product section shows the SKU image, then either its mark through
 * MarkViewHelper or its tax fee text. The freight section adds one row per non-null entry. Either
 * section is hidden when its list is null or empty.
 */
package com.jd.lib.settlement.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.PresaleFreight;
import com.jd.lib.settlement.core.entity.current.PresaleShowSku;
import com.jd.lib.settlement.core.utils.MarkViewHelper;
import com.jd.lib.settlement.fillorder.floor.style.PriceTextStyler;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

/**
 * 预售运费页面
 */
public final class PresaleFreightView {
    /**
     * Replaced on every createView call, so these fields always point at the most recently built
     * view.
     */
    private View rootView;
    private RelativeLayout picLayout;
    private SimpleDraweeView picView;//商品图片
    private ImageView noStockView;//商品无货
    private TextView remindTagView;//标签或备注(税费)
    private LinearLayout freightListLayout;
    private LinearLayout freightListContainer;//运费列表容器
    private Context context;

    public PresaleFreightView(Context context) {
        this.context = context;

    }

    /**
     * 创建预售运费视图
     */
    public final View createView(String imgUrlPrefix, List<PresaleShowSku> showSkuList, List<PresaleFreight> presaleFreightList) {
        // Inflated with a null root, so the returned view has no parent until the caller adds it
        // somewhere.
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.presale_feidetail_content, null);

        this.picLayout = (RelativeLayout) this.rootView.findViewById(R.id.presale_feidetail_pic_layout);
        this.picView = (SimpleDraweeView) this.rootView.findViewById(R.id.presale_feidetail_pic);
        this.noStockView = (ImageView) this.rootView.findViewById(R.id.presale_feidetail_no_stock);
        this.remindTagView = (TextView) this.rootView.findViewById(R.id.presale_feidetail_remind_tag);
        this.freightListLayout = (LinearLayout) this.rootView.findViewById(R.id.presale_feidetail_list_layout);
        this.freightListContainer = (LinearLayout) this.rootView.findViewById(R.id.presale_feidetail_list_container);

        //商品图片部分
        if (showSkuList != null && !showSkuList.isEmpty()) {
            this.picLayout.setVisibility(View.VISIBLE);

            // Only the first SKU is used; a null first entry hides the whole section even if later
            // entries exist.
            PresaleShowSku showSku = showSkuList.get(0);
            if (showSku != null) {
                //图片
                String imgUrl = (imgUrlPrefix == null || showSku.skuImgUrl == null) ? null : imgUrlPrefix + showSku.skuImgUrl;
                if (!TextUtils.isEmpty(imgUrl)) {
                    JDImageUtils.displayImage(imgUrl, this.picView);
                }
                //标签或备注
                if (showSku.mark != null) {
                    MarkViewHelper.getInstance();
                    MarkViewHelper.showMark(showSku.mark, this.remindTagView, this.noStockView, this.picView);
                } else {
                    // A mark takes precedence; without one, the tax fee fills the tag, and the tag
                    // is hidden when the fee is empty too.
                    String taxFee = showSku.taxFee;
                    if (!TextUtils.isEmpty(taxFee)) {
                        this.remindTagView.setText(taxFee);
                    } else {
                        this.remindTagView.setVisibility(View.GONE);
                    }
                }
            } else {
                this.picLayout.setVisibility(View.GONE);
            }
        } else {
            this.picLayout.setVisibility(View.GONE);
        }

        //运费列表部分
        if (presaleFreightList != null && !presaleFreightList.isEmpty()) {
            this.freightListLayout.setVisibility(View.VISIBLE);
            // Clears any rows the inflated layout already holds before adding one per entry.
            this.freightListContainer.removeAllViews();

            for (PresaleFreight freightItem : presaleFreightList) {
                // Null entries are skipped and add no row. An entry with an empty message is still
                // added, with its text hidden and the same top margin.
                if (freightItem != null) {
                    View contentView = ImageUtil.inflate(this.context, R.layout.presale_feidetail_item, null);
                    TextView messageView = (TextView) contentView.findViewById(R.id.presale_feidetail_message);
                    if (!TextUtils.isEmpty(freightItem.yunfeiMessage)) {
                        messageView.setText(freightItem.yunfeiMessage);//运费文案
                        PriceTextStyler.applyLabelStyle(messageView);
                        messageView.setVisibility(View.VISIBLE);
                    } else {
                        messageView.setVisibility(View.GONE);
                    }

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Every row, including the first, gets an 8dp top margin.
                    layoutParams.setMargins(0, DPIUtil.dip2px(8), 0, 0);
                    this.freightListContainer.addView(contentView, layoutParams);
                }
            }
        } else {
            this.freightListLayout.setVisibility(View.GONE);
        }
        return this.rootView;
    }
}
