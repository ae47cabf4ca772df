package com.jd.lib.settlement.fillorder.listener;

/**
 * The PLUS card floor of the fill-order page.
 */
public interface PlusFloorListener {

    /**
     * Whether the PLUS card was tapped on the fill-order page.
     */
    boolean getFillOrderPlusClickFlag();
}
