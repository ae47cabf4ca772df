package com.jd.lib.settlement.fillorder.floor.mat;

/**
 * Tracking data handed to the floors after a successful submit.
 */
public class AfterSubmitOrderSuccessMat extends SubmitOrderMat {
}
