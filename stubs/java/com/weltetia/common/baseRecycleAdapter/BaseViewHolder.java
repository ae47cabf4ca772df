/** Stand-in for the host app's recycler view holder base: a RecyclerView.ViewHolder around one row view. */
package com.weltetia.common.baseRecycleAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
