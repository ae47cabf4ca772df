/*
 * Base builder that owns one Bundle created in the constructor. Subclasses write keys into bundle,
 * and getBundle returns that same instance.
 */
package com.jd.lib.settlement.fillorder.mta;

import android.os.Bundle;

import com.jd.lib.settlement.base.helper.TypedBase;

public class BundleBuilder extends TypedBase<Bundle> {

	protected Bundle bundle;

	public BundleBuilder() {
		bundle = new Bundle();
	}

	public final Bundle getBundle() {
		return bundle;
	}
}
