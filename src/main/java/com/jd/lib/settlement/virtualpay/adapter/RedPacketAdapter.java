/*
 * Feeds a RecyclerView list of RedPacketInfo entries with three row kinds: a header, a section
 * title and an ordinary entry. getDefItemViewType turns each entry's viewType field (0, 1 or 2)
 * into the row type. onCreateDefViewHolder inflates the matching registered layout and builds a
 * RedPacketHeaderViewHolder, RedPacketTitleViewHolder or RedPacketViewHolder. convert then calls
 * that holder's bindInfo with the entry. Unlike the other adapters here, it sets no click listener
 * and passes no position to its holders.
 */
package com.jd.lib.settlement.virtualpay.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.virtualpay.redpacket.RedPacketInfo;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.baseRecycleAdapter.BaseMultiItemQuickAdapter;
import com.weltetia.common.baseRecycleAdapter.BaseViewHolder;

import java.util.List;

public final class RedPacketAdapter extends BaseMultiItemQuickAdapter<RedPacketInfo, BaseViewHolder> {
    /**
     * Handed only to RedPacketViewHolder, which builds the ordinary entry rows.
     */
    public BaseActivity activity;

    public RedPacketAdapter(BaseActivity activity, List<RedPacketInfo> redPacketInfoList) {
        super(redPacketInfoList);
        this.activity = activity;
        // Keys 0, 1 and 2 must match the values returned by getDefItemViewType, because
        // onCreateDefViewHolder looks up layouts by them.
        addItemType(0, R.layout.settlement_red_packet_list_header_item);
        addItemType(1, R.layout.settlement_red_packet_list_title_item);
        addItemType(2, R.layout.settlement_red_packet_list_normal_item);
    }

    protected final void convert(RecyclerView.ViewHolder holder, Object data) {
        BaseViewHolder mHelper = (BaseViewHolder) holder;
        RedPacketInfo mData = (RedPacketInfo) data;
        if (mHelper != null) {
            // Dispatch uses the holder's view type rather than the entry's field; each instanceof
            // check keeps a holder of another class out of that branch.
            switch (mHelper.getItemViewType()) {
                case 0: //头部: 可用余额+资金余额
                    if (mHelper instanceof RedPacketHeaderViewHolder) {
                        if (mData != null) {
                            ((RedPacketHeaderViewHolder) mHelper).bindInfo(mData);
                        }
                    }
                    break;
                case 1: //红包类型标题
                    if (mHelper instanceof RedPacketTitleViewHolder) {
                        if (mData != null) {
                            ((RedPacketTitleViewHolder) mHelper).bindInfo(mData);
                        }
                    }
                    break;
                case 2: //红包条目
                    if (mHelper instanceof RedPacketViewHolder) {
                        if (mData != null) {
                            ((RedPacketViewHolder) mHelper).bindInfo(mData);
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
        BindableViewHolder<RedPacketInfo> holder = null;
        View view;
        switch (viewType) {
            case 0: //头部: 可用余额+资金余额
                view = getItemView(getLayoutId(0), null);
                holder = new RedPacketHeaderViewHolder(view);
                break;
            case 1: //红包类型标题
                view = getItemView(getLayoutId(1), null);
                holder = new RedPacketTitleViewHolder(view);
                break;
            case 2: //红包条目
                view = getItemView(getLayoutId(2), null);
                holder = new RedPacketViewHolder(activity, view);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    protected final int getDefItemViewType(int position) {
        // Any viewType other than 0, 1 or 2 leaves -1, a type with no registered layout.
        int itemType = -1;
        switch (mData.get(position).viewType) {
            case 0: //头部
                itemType = 0;
                break;
            case 1: //红包类型标题
                itemType = 1;
                break;
            case 2: //红包条目
                itemType = 2;
                break;
            default:
                break;
        }
        return itemType;
    }
}
