package com.jd.lib.settlement.fillorder.floor.mat;

/**
 * Tracking data of the order handed to every floor (BaseNewFillOrderFloor.setOrderMat).
 */
public class OrderMat {
}
