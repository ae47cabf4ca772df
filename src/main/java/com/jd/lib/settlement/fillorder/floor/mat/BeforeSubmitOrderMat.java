package com.jd.lib.settlement.fillorder.floor.mat;

/**
 * Tracking data collected from the floors before a submit.
 */
public class BeforeSubmitOrderMat extends SubmitOrderMat {
}
