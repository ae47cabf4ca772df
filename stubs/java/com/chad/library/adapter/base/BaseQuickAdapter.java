/**
 * Stand-in for the BaseRecyclerViewAdapterHelper adapter: a RecyclerView adapter over a list
 * (mData). Subclasses create holders (onCreateDefViewHolder) and bind rows (convert). With a
 * LoadMoreView and a RequestLoadMoreListener a footer row is added; binding it asks for the next
 * page once, until setNewData or loadMoreEnd. Header views go in one row above the list.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weltetia.common.baseRecycleAdapter.BaseViewHolder;
import com.weltetia.common.baseRecycleAdapter.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();
    public static final int LOADING_VIEW = 0x00000222;
    public static final int HEADER_VIEW = 0x00000111;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected List<T> mData;
    /**
     * Stays null until setLoadMoreView, and while it is null no footer row is shown; the library
     * adapter starts with a default load-more view instead.
     */
    private LoadMoreView loadMoreView;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEndGone;
    private ViewGroup parent;
    private LinearLayout headerLayout;

    public BaseQuickAdapter(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Abstract here, and the constructor takes no layout id; the library's version is concrete and
     * inflates the layout id given to its constructor.
     */
    protected abstract RecyclerView.ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType);

    /**
     * Always builds a plain BaseViewHolder, where the library builds the adapter's own holder type
     * K by reflection when it can.
     */
    protected RecyclerView.ViewHolder createBaseViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    /** Binds a row; the typed form below is the one most subclasses override. */
    @SuppressWarnings("unchecked")
    protected void convert(RecyclerView.ViewHolder holder, Object item) {
        convert((K) holder, (T) item);
    }

    /**
     * Empty here, so the rows of a subclass that does not override it stay unbound; in the library
     * this method is abstract.
     */
    protected void convert(K helper, T item) {
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
        return headerLayout.getChildCount() - 1;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (loadMoreView != null) {
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        loadMoreEndGone = false;
        notifyDataSetChanged();
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /** No more pages: the footer shows its end view, or disappears when gone is true. */
    public void loadMoreEnd(boolean gone) {
        if (loadMoreView != null) {
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
            loadMoreEndGone = gone;
            notifyDataSetChanged();
        }
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewGroup root = parent != null ? parent : this.parent;
        return LayoutInflater.from(root.getContext()).inflate(layoutResId, root, false);
    }

    private boolean hasLoadMoreRow() {
        return loadMoreView != null && loadMoreListener != null && !mData.isEmpty()
                && !(loadMoreEndGone && loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_END);
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + (hasLoadMoreRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        position -= getHeaderLayoutCount();
        return position == mData.size() ? LOADING_VIEW : getDefItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.parent = parent;
        if (viewType == HEADER_VIEW) {
            return createBaseViewHolder(headerLayout);
        }
        if (viewType == LOADING_VIEW) {
            return createBaseViewHolder(getItemView(loadMoreView.getLayoutId(), parent));
        }
        return onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == HEADER_VIEW) {
            return;
        }
        if (holder.getItemViewType() != LOADING_VIEW) {
            convert(holder, getItem(position - getHeaderLayoutCount()));
            return;
        }
        if (loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_DEFAULT) {
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    loadMoreListener.onLoadMoreRequested();
                }
            });
        }
        loadMoreView.convert(holder.itemView);
    }
}
