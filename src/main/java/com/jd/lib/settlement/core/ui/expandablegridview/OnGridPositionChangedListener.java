/*
 * Called with the group index and child index of the grid cell that was tapped.
 */
package com.jd.lib.settlement.core.ui.expandablegridview;

/**
 * 网格中某个子项被点选
 */
public interface OnGridPositionChangedListener {

    void onGridPositionChanged(int groupPosition, int childPosition);
}
