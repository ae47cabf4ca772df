/*
 * Feeds a RecyclerView list of GiftCardInfo entries with two row kinds: cards, and a rule-tips row
 * marked by cardType 100. getDefItemViewType maps each entry to a row type, and
 * onCreateDefViewHolder builds a GiftCardViewHolder or a JDCardTipsViewHolder for it. convert then
 * binds the entry using its index in the data list. One shared GiftCardClickListener receives
 * clicks from both kinds of row, reads that index from the clicked view's tag and reports it, with
 * the entry, through the listener field.
 */
package com.jd.lib.settlement.virtualpay.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.click.ResultCallback;
import com.jd.lib.settlement.core.entity.virtualpay.jdcard.GiftCardInfo;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.baseRecycleAdapter.BaseMultiItemQuickAdapter;
import com.weltetia.common.baseRecycleAdapter.BaseViewHolder;

import java.util.List;

public final class GiftCardAdapter extends BaseMultiItemQuickAdapter<GiftCardInfo, BaseViewHolder> {
    public BaseActivity activity;
    /**
     * Package-visible so GiftCardClickListener can read it; when null, clicks on rows and tips are
     * ignored.
     */
    ResultCallback listener;
    /**
     * Passed to every holder built here as its multipleSelectable argument.
     */
    private boolean selectable = false;

    public GiftCardAdapter(BaseActivity activity, List<GiftCardInfo> giftCardInfoList, boolean selectable, ResultCallback listener) {
        super(giftCardInfoList);
        this.activity = activity;
        this.selectable = selectable;
        this.listener = listener;
        addItemType(0, R.layout.settlement_jdcard_list_item);
        addItemType(1, R.layout.settlement_select_jdcard_tips_item_layout);
    }

    protected final void convert(RecyclerView.ViewHolder holder, Object data) {
        BaseViewHolder mHelper = (BaseViewHolder) holder;
        GiftCardInfo mData = (GiftCardInfo) data;
        if (mHelper != null) {
            switch (mHelper.getItemViewType()) {
                case 0: //京东卡条目
                    if (mHelper instanceof GiftCardViewHolder) {
                        // The holder gets the layout position minus the header count, so with one
                        // header the row at layout position 3 is bound with index 2, the entry's
                        // index in the data list.
                        if (mData != null) {
                            ((GiftCardViewHolder) mHelper).bind(mData, mHelper.getLayoutPosition() - getHeaderLayoutCount());
                        }
                    }
                    break;
                case 1: //规则说明条目
                    if (mHelper instanceof JDCardTipsViewHolder) {
                        if (mData != null) {
                            ((JDCardTipsViewHolder) mHelper).bindPosition(mHelper.getLayoutPosition() - getHeaderLayoutCount());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected final RecyclerView.ViewHolder createBaseViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected final RecyclerView.ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BindableViewHolder<GiftCardInfo> holder = null;
        View view;
        switch (viewType) {
            case 0: //京东卡条目
                view = getItemView(getLayoutId(0), null);
                view.setOnClickListener(clickListener);
                holder = new GiftCardViewHolder(view, activity, selectable);
                break;
            case 1: //规则说明条目
                view = getItemView(getLayoutId(1), null);
                holder = new JDCardTipsViewHolder(view, selectable, clickListener);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    protected final int getDefItemViewType(int position) {
        int itemType = 0;
        // Only cardType 100 selects the tips row; every other value, including the types
        // GiftCardViewHolder styles, selects the card row.
        switch (((GiftCardInfo) mData.get(position)).cardType) {
            case 100: //规则说明条目
                itemType = 1;
                break;
            default: //京东卡条目
                itemType = 0;
                break;
        }
        return itemType;
    }

    /**
     * Field initializers run after the superclass constructor and before the constructor body, so
     * this listener exists before any holder is created.
     */
    private View.OnClickListener clickListener = new GiftCardClickListener(this);
}
