/*
 * Fills a list with one row per vendor's freight-insurance entry. getView reuses or inflates a
 * row, then binds the checkbox text and state, the description and a strip of product images
 * looked up by vendor id in imageMap. Each bind attaches a fresh RiskCheckedListener for that
 * row's entry. Checkbox changes therefore write straight back into the shared list items, which
 * the activity later returns as its result.
 */
package com.jd.lib.settlement.changeservice.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.FreightRiskList;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 每个商家一行运费险：勾选框（商家名与保费）、说明和该商家的商品图。
 * 勾选变化记入选中状态，并分别累计勾选、取消的次数。
 */
public final class ChangeServiceAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<FreightRiskList> freightRiskList;
    /**
     * Vendor id to image URLs; it may be null, and a vendor with no key shows no images.
     */
    private final HashMap<String, ArrayList<String>> imageMap;

    public ChangeServiceAdapter(Activity activity, List<FreightRiskList> freightRiskList, HashMap<String, ArrayList<String>> imageMap) {
        this.activity = activity;
        this.freightRiskList = freightRiskList;
        this.imageMap = imageMap;
    }

    @Override
    public int getCount() {
        return freightRiskList == null ? 0 : freightRiskList.size();
    }

    @Override
    public FreightRiskList getItem(int position) {
        return freightRiskList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.change_service_item, parent, false);
        FreightRiskList riskList = getItem(position);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.change_service_check);
        // Clears the old listener before setChecked so a recycled row's state change is not
        // recorded against the previous entry or counted as a tap.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(riskList.venderName + "  " + riskList.getInsuranceFee());
        checkBox.setChecked(riskList.isSelected());
        checkBox.setOnCheckedChangeListener(new RiskCheckedListener(riskList));
        ((TextView) view.findViewById(R.id.change_service_description)).setText(riskList.description);
        LinearLayout images = (LinearLayout) view.findViewById(R.id.change_service_images);
        // Recycled rows still hold the previous vendor's images, so they are removed before this
        // vendor's are added.
        images.removeAllViews();
        ArrayList<String> urls = imageMap == null ? null : imageMap.get(riskList.getVenderId());
        if (urls != null) {
            for (String url : urls) {
                SimpleDraweeView imageView = new SimpleDraweeView(activity);
                // Each image is a 50dp square with a 6dp gap on its right.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DPIUtil.dip2px(50), DPIUtil.dip2px(50));
                params.rightMargin = DPIUtil.dip2px(6);
                images.addView(imageView, params);
                JDImageUtils.displayImage(url, imageView);
            }
        }
        return view;
    }
}
