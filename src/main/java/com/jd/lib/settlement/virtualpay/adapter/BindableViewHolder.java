/*
 * Base view holder whose subclasses fill their views from a typed item and its position through
 * bind, and which carries a highlighted flag.
 */
package com.jd.lib.settlement.virtualpay.adapter;

import android.view.View;

import com.weltetia.common.baseRecycleAdapter.BaseViewHolder;

public abstract class BindableViewHolder<T> extends BaseViewHolder {
    /**
     * Set only by the two-argument constructor; otherwise false.
     */
    public boolean highlighted;

    public BindableViewHolder(View itemView) {
        super(itemView);
    }

  public BindableViewHolder(View itemView, boolean highlighted) {
    super(itemView);
    this.highlighted = highlighted;
  }

  public abstract void bind(T data, int position);
}
