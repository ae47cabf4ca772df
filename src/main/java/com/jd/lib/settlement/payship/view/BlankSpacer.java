/*
 * Empty final class; DeliveryTimeView's constructor creates one before building the tab view.
 */
package com.jd.lib.settlement.payship.view;

public final class BlankSpacer {
}
