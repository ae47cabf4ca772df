package com.jd.lib.settlement.fillorder.floor.mat;

/**
 * Tracking data of an automatic submit.
 */
public class AutoSubmitOrderMat extends OrderMat {
}
