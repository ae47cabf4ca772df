package com.jd.lib.settlement.fillorder.floor.mat;

/**
 * Tracking data of a submit, handed to the floors before and after it.
 */
public class SubmitOrderMat extends OrderMat {
}
