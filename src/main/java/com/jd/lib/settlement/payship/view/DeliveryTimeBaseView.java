/*
 * Shared base for the delivery-time tab views: it holds the delivery groups, the tip texts and the
 * selection listener that subclasses read while rendering. The constructor stores the context and
 * list, then calls the subclass's initView to inflate its layout; the setters replace data
 * afterwards, and render must be called to show it. getTipTexts picks a message and color for a
 * group from its type and big-item flag, while indexOfType and createBubbleImage let subclasses
 * place bubble images over particular tabs.
 */
package com.jd.lib.settlement.payship.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.core.payship.entity.DeliveryTimeTabTips;
import com.jd.lib.settlement.ship.model.DeliveryGroup;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

public abstract class DeliveryTimeBaseView {

    public Context context;

    public View contentView;

    /**
     * Entries may be null; their positions still count as indexes for getTipTexts and indexOfType.
     */
    protected List<DeliveryGroup> items;

    protected DeliveryTimeTabTips tips;

    protected DeliveryTimeSelectListener selectListener;

    public DeliveryTimeBaseView(Context context, DeliveryTimeTabTips tips, List<DeliveryGroup> items) {
        this.context = context;
        // tips starts as null, so getTipTexts returns two nulls and the shown subclasses add no
        // bubbles until setTips is called.
        this.tips = null;
        this.items = items;
        // initView runs before any subclass field initializers, so subclasses assign their views
        // inside it.
        initView();
    }

    public final void setItems(List<DeliveryGroup> items) {
        this.items = items;
    }

    public final void setTips(DeliveryTimeTabTips tips) {
        this.tips = tips;
    }

    public final void setSelectListener(DeliveryTimeSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Get tips and tip color
     */
    protected final String[] getTipTexts(int currIndex) {
        // Entries stay null when no case matches, for example a big item of type 3 or an item of
        // any other type.
        String[] tipArr = new String[2]; // tip & tip color

        if (items != null && items.size() > 0 && tips != null) {
            // currIndex must be within 0..size-1, or List.get throws.
            DeliveryGroup deliveryItem = items.get(currIndex);
            if (deliveryItem != null) {
                // Big items only have texts for types 1 and 2, while regular items also cover type
                // 3.
                if (deliveryItem.isBig) {
                    switch (deliveryItem.type) {
                        case 1:
                            tipArr[0] = tips.bzdBigItemMessage;
                            tipArr[1] = tips.bzdBigItemMessageColor;
                            break;
                        case 2:
                            tipArr[0] = tips.jzdBigItemMessage;
                            tipArr[1] = tips.jzdBigItemMessageColor;
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (deliveryItem.type) {
                        case 1:
                            tipArr[0] = tips.bzdMessage;
                            tipArr[1] = tips.bzdMessageColor;
                            break;
                        case 2:
                            tipArr[0] = tips.jzdMessage;
                            tipArr[1] = tips.jzdMessageColor;
                            break;
                        case 3:
                            tipArr[0] = tips.jsdMessage;
                            tipArr[1] = tips.jsdMessageColor;
                        default:
                            break;
                    }
                }
            }
        }
        return tipArr;
    }

    protected abstract void initView();

    /**
     * After setting all data to view, you must call {@link #render()} before showing it.
     */
    public abstract void render();

    protected final View createBubbleImage(String bubbleImg, float x) {
        ImageView imageView = new SimpleDraweeView(context);
        // Width wraps the image and height is fixed at 20dp; x is the horizontal offset the caller
        // computed to line the bubble up with its tab.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(20)));
        imageView.setX(x);
        JDImageUtils.displayImage(bubbleImg, imageView, null, false);
        return imageView;
    }

    /**
     * Get type item index
     *
     * @param type delivery type to look for
     * @return index of the first item with this type, or -1
     */
    protected final int indexOfType(int type) {
        // Returns the first match, so when several groups share a type only the first one gets a
        // bubble. Null entries are skipped but still count: for [null, type 2], asking for type 2
        // gives 1.
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                DeliveryGroup tempItem = items.get(i);
                if (tempItem != null && tempItem.type == type) {
                    return i;
                }
            }
        }
        return -1;
    }
}
