/** Stand-in for the host app's multi-type row contract: the row's view type in a BaseMultiItemQuickAdapter. */
package com.weltetia.common.baseRecycleAdapter.entity;

public interface MultiItemEntity {
    int getItemType();
}
