/*
 * Interface for the host of a list of floors. It supplies floor text and a refresh Runnable,
 * switches submit and loading state, finds a floor's position by name and an old FloorObject, and
 * resets, refreshes or moves to floors. It also shows error or warning tips.
 */
package com.jd.lib.settlement.fillorder.callback2;

import com.jd.lib.settlement.core.entity.current.FloorObject;

public abstract interface FloorCallback {

	String getFloorText();

	void setSubmitEnabled(boolean enabled);

	Runnable getRefreshTask();

	void showLoading();

	void hideLoading();

	int findFloorPosition(String name, FloorObject oldfloor);

	void setFloorIndex(int position);

	void resetFloors();

	void refreshFloors();

	void showErrorTip(boolean isWarning, String message);
}
