/*
 * One selectable service cell: an AutoAdjustCheckbox inside a FrameLayout, showing name, divider
 * and price. The constructor only creates and styles the checkbox. bind fills it from a
 * ServiceItemModel, announces an already selected service on the SyncEventBus and to the callback,
 * then attaches a ServiceCheckedListener and adds the views. uncheck and disableReport let the
 * brand-level callback clear this item without the listener recording a click.
 */
package com.jd.lib.settlement.receipt.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.view.AutoAdjustCheckbox;
import com.jd.lib.settlement.receipt.model.ServiceItemModel;
import com.weltetia.sdk.aac.util.SyncEventBus;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * 服务项View
 */
public class ServiceItemView extends LinearLayout {
    /**
     * Also used by ServiceCheckedListener as its log tag.
     */
    static final String TAG = ServiceItemView.class.getSimpleName();

    // 容器
    private FrameLayout container;

    // 选择框
    AutoAdjustCheckbox checkBox;
    /**
     * Package-private, as are busKey, index and reportEnabled, because ServiceCheckedListener
     * reads them.
     */
    Context context;

    // 数据事件通信标识
    String busKey;

    // 坐标
    int index;

    /**
     * Set false by disableReport just before a programmatic uncheck; ServiceCheckedListener then
     * skips tracking once and sets it back to true.
     */
    boolean reportEnabled = true;

    public ServiceItemView(Context context, String busKey, int coordinate) {
        super(context);
        this.context = context;
        this.busKey = busKey;
        // coordinate is the position in the brand's list, reported back through onServiceChanged.
        this.index = coordinate;
        // 容器
        container = new FrameLayout(this.context);
        //选择框
        checkBox = new AutoAdjustCheckbox(this.context, (byte) 0);
        checkBox.setBackgroundResource(R.drawable.settlement_yb_item_selector);
        // A drawable with color 0 (fully transparent) hides the default check mark, leaving the
        // selector background to show state.
        checkBox.setButtonDrawable(new ColorDrawable(0));
        checkBox.setPadding(DPIUtil.dip2px(3), DPIUtil.dip2px(3), DPIUtil.dip2px(3), DPIUtil.dip2px(3));
        checkBox.setSingleLine(true);
        checkBox.setTextSize(13);
    }

    /**
     * serviceId is the brand-level value shared by every item of a block, not this item's index;
     * it becomes the request key. A null service leaves the cell empty.
     */
    public final void bind(ServiceItemModel service, int serviceId, ServiceItemCallback serviceItemCallback){
        if (service != null) {
            String indexStr = String.valueOf(serviceId);
            // The state is set before the listener is attached, so restoring a selection fires no
            // listener and no tracking; the init event below is posted instead.
            checkBox.setChecked(service.isSelected);
            if (service.isSelected) {
                Bundle bundle = new Bundle();
                bundle.putString("common_key", indexStr);
                bundle.putSerializable("selected_service_add_model", service);
                SyncEventBus.getInstances(busKey).post("ServiceViewModelAction", "ServiceInitSelectedEventAction", bundle);
                // Recording the preselected item directly means the brand's description and
                // selectedIndex are filled before any tap; if several items arrive selected, the
                // last one bound holds the record.
                serviceItemCallback.onServiceChanged(service, index);
            }
            // 设置名称
            String name = service.name;
            checkBox.setNameText(name);
            // 添加分割符-
            checkBox.setDividerText(context.getString(R.string.settlement_yb_middle_divider));
            // 设置价格
            checkBox.setPriceText(context.getString(R.string.settlement_jdpirce, service.price));

            // 设置颜色
            checkBox.setTextColor(ContextCompat.getColorStateList(context, R.color.settlement_cb_font_color));
            if (service.isSelected) {
                // The initial accent follows isSelected; later changes are made by
                // ServiceCheckedListener.
                checkBox.setAccentColor(ContextCompat.getColor(context, R.color.c_F2270C));
            } else {
                checkBox.setAccentColor(ContextCompat.getColor(context, com.weltetia.common.R.color.c_BFBFBF));
            }
            //字体大小
            checkBox.setMinTextSize(context.getResources().getDimensionPixelSize(R.dimen.settlement_yanbao_min_text));
            //监听
            checkBox.setOnCheckedChangeListener(new ServiceCheckedListener(this, serviceItemCallback, service, indexStr));
            // 添加到容器中
            FrameLayout.LayoutParams cbParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(30));
            // The checkbox is 30 dp high with an 8 dp top margin inside the container.
            cbParams.setMargins(0, DPIUtil.dip2px(8), 0, 0);
            container.addView(checkBox, cbParams);
            // 添加到当前view中
            LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            addView(container, layoutParams);
        }
    }

    /**
     * CompoundButton notifies its listener only when the state actually changes, so this reaches
     * ServiceCheckedListener only for a box that is checked.
     */
    public final void uncheck(){
        if (checkBox != null){
            checkBox.setChecked(false);
        }
    }

    public final void disableReport(){
        // Must be called right before uncheck; it affects only the next unchecked event.
        this.reportEnabled = false;
    }

    /**
     * 事件回调接口
     */
    public interface ServiceItemCallback{
        /**
         * 服务项改变观察接口
         * @param service {@link ServiceItemModel}
         * @param child {@link #index}
         */
        void onServiceChanged(ServiceItemModel service, int child);

        /**
         * 重置
         */
        void resetSelection();
    }
}
