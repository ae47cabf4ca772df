/*
 * Provides a multi-type RecyclerView adapter over Coupon items, where each item's type code picks
 * the layout and holder. The codes are 1001 for a coupon row, 1002 for a category title, 1003 for
 * an empty placeholder, 1004 for a footer and 1005 for the unusable-coupon header.
 * onCreateDefViewHolder builds holders and copies in settings from the setters (empty height,
 * header texts, tab type, commodity count), so setters take effect only for holders created after
 * the call. convert then binds each coupon to a holder of the matching class. Coupon rows share
 * one CouponItemClickListener, which reads activity, commodities, tabKey, usable and
 * selectionListener from this adapter at click time.
 */
package com.jd.lib.settlement.virtualpay.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.click.ResultCallback;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.entity.virtualpay.coupon.Coupon;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.baseRecycleAdapter.BaseMultiItemQuickAdapter;
import com.weltetia.common.baseRecycleAdapter.BaseViewHolder;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends BaseMultiItemQuickAdapter<Coupon, BaseViewHolder> {
    /**
     * This is the pixel height of 1003 placeholder rows; until it is set, they are created with
     * zero height.
     */
    private int emptyItemHeight = 0;
    /**
     * Despite its name, this value and headerSubtitle are handed to each coupon row holder as
     * normalOverlayUrl and readOnlyOverlayUrl.
     */
    private String headerTitle;
    private String headerSubtitle;
    public BaseActivity activity;
    boolean usable;// 指定该列表是可用优惠券列表还是不可用优惠券列表，true可用，false不可用;
    /**
     * This holds the order's commodity count (0 when the list is null) and is passed to rows as
     * setSkuWidthUnit.
     */
    private int selectedCount; // 订单中的商品数量
    /**
     * These fields are package-private so that CouponItemClickListener can read them directly.
     */
    ArrayList<OrderCommodity> commodities = null;   // 订单中的商品
    private int tabType;  // 标记选项卡

    String tabKey;  // 标记tab

    /**
     * One listener instance is shared by every coupon row and is created along with the adapter.
     */
    View.OnClickListener itemClickListener = new CouponItemClickListener(this);
    ResultCallback selectionListener;   // 优惠券选择回调

    public CouponListAdapter(BaseActivity baseActivity, List<Coupon> coupons, boolean usable, ArrayList<OrderCommodity> commodities) {
        super(coupons);
        this.activity = baseActivity;
        this.usable = usable;   // 初始化标志该列表是可用还是不可用优惠券列表
        int size = 0;
        if (commodities != null) {
            size = commodities.size();
        }
        this.selectedCount = size;
        this.commodities = commodities;
        // Each type code is mapped to a layout. Types 1002 to 1005 fetch theirs back through
        // getLayoutId, while 1001 inflates its layout directly.
        addItemType(1001,                           R.layout.settlement_fragment_coupon_list_item );
        addItemType(1002,    R.layout.settlement_coupon_list_category_title_layout );
        addItemType(1003,          R.layout.settlement_coupon_no_can_use_item_layout );
        addItemType(1004,          R.layout.settlement_coupons_listview_footer_layout );
        addItemType(1005,          R.layout.settlement_coupon_list_header_view_layout );
    }

    public final void setEmptyItemHeight(int height) {
        this.emptyItemHeight = height;
    }

    public final void setHeaderText(String headerTitle, String headerSubtitle) {
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
    }

    public final void setTabType(int tabType, String tabKey) {
        this.tabType = tabType;
        this.tabKey = tabKey;
    }

    public final void setSelectionListener(ResultCallback selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    protected final void convert(BaseViewHolder helper, Coupon item) {
        if (helper == null) {
            // 对不可见的item暂时不做处理
            return;
        }

        int itemViewType = helper.getItemViewType();
        // Each case binds only when the item is non-null and the holder is of the expected class;
        // a mismatch is skipped silently.
        switch (itemViewType) {
            case 1002:
                if (item != null && helper instanceof CouponCanAddItemViewHolder) {
                    CouponCanAddItemViewHolder holder = (CouponCanAddItemViewHolder) helper;
                    holder.bindCoupon(item);
                }
                break;
            case 1003:
                if (item != null && helper instanceof CouponNoDataViewHolder) {
                    CouponNoDataViewHolder holder = (CouponNoDataViewHolder) helper;
                    holder.bindCoupon(item);
                }
                break;
            case 1004:
                if (item != null && helper instanceof CouponFooterViewHolder) {
                    CouponFooterViewHolder holder = (CouponFooterViewHolder) helper;
                    holder.bindCoupon(item);
                }
                break;
            case 1001:
                if (item != null && helper instanceof BindableViewHolder) {
                    // The index is relative to the data list, not the layout. For example, layout
                    // position 5 with one header gives index 4.
                    int index = helper.getLayoutPosition() - getHeaderLayoutCount();
                    ((BindableViewHolder) helper).bind(item, index);
                }
                break;
            case 1005:
                if (item != null && helper instanceof CouponUnusableViewHolder) {
                    CouponUnusableViewHolder holder = (CouponUnusableViewHolder) helper;
                    holder.bindCoupon(item);
                }
                break;
            default:
                break;
        }
    }
    
    @Override
    protected final BaseViewHolder createBaseViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type leaves the result null.
        BaseViewHolder result = null;
        switch (viewType) {
            case 1001: {
                // The row is inflated without a parent, and unlike types 1002 and 1004 it gets no
                // explicit layout params here.
                View itemView = ImageUtil.inflate(activity, R.layout.settlement_fragment_coupon_list_item, null);
                // The same listener is set on the row root and also handed to the holder for its
                // inner views.
                itemView.setOnClickListener(itemClickListener);
                CouponViewHolder viewHolder = new CouponViewHolder(itemView, activity, usable);
                result = viewHolder;
                viewHolder.setItemClickListener(itemClickListener);
                // These values are copied at creation, so later setter calls do not reach holders
                // that already exist.
                viewHolder.setSkuListLimit(tabType);
                viewHolder.setSkuWidthUnit(selectedCount);
                viewHolder.normalOverlayUrl = headerTitle;
                viewHolder.readOnlyOverlayUrl = headerSubtitle;
                
                break;
            }
                
            case 1002: {
                
                View view = getItemView(getLayoutId(1002), null);
                // Explicit match-width params are needed because the view is inflated without a
                // parent.
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                result = new CouponCanAddItemViewHolder(view);
                break;
            }
            case 1003: {
                View view = getItemView(getLayoutId(1003), null);
                
                if (Log.D) {
                    Log.d(TAG, "mCanAddItemEmptyViewHeight = " + emptyItemHeight);
                }
                // The placeholder height is fixed when the holder is created, using
                // emptyItemHeight as it is then.
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, emptyItemHeight));
                result = new CouponNoDataViewHolder(view);
                
                break;
            }
            case 1004: {
                View view = getItemView(getLayoutId(1004), null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The footer is centred horizontally and stretches to full width.
                layoutParams.gravity = Gravity.CENTER;
                view.setLayoutParams(layoutParams);
                result = new CouponFooterViewHolder(view);
                break;
            }
            case 1005: {
                View view = getItemView(getLayoutId(1005), null);
                // The adapter's activity serves as the holder's Context for its inner list
                // adapter.
                result = new CouponUnusableViewHolder(view, activity);
                break;
            }
            default: {
            }
        }
        
        return result;
        
        
    }
    
    
}
