/*
 * BundleCallback whose four methods all have empty bodies. CallbackHolder.getCallback returns one
 * when no callback is set, so results, show and dismiss events and serializable results sent to it
 * are dropped.
 */
package com.jd.lib.settlement.fillorder.callback2;

import android.os.Bundle;

import com.jd.lib.settlement.fillorder.callback.BundleCallback;

import java.io.Serializable;

public final class NoOpCallback implements BundleCallback {

	@Override
	public final void onBundleResult(String tag, Bundle bundle) {
	}

	@Override
	public final void onBundleShow(String tag, Bundle bundle) {
	}

	@Override
	public final void onBundleDismiss(String tag, Bundle bundle) {
	}

	@Override
	public final void onSerializableResult(String tag, Serializable serializable) {
	}

}
