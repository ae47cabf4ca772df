/*
 * Fluent builder that fills the Bundle inherited from BundleBuilder with address-page arguments.
 * Each setter writes one fixed key and returns this, so calls can be chained, and getBundle then
 * yields the result. Keys are case-sensitive literal strings; "PageType" and "UserAddress" start
 * with capitals while the others do not, so whoever reads the Bundle must use the exact spelling.
 * Calling a setter twice overwrites the earlier value under that key.
 */
package com.jd.lib.settlement.fillorder.mta;

import com.weltetia.common.entity.UserInfoCommon;
import com.weltetia.common.entity.settlement.AddressIntelligentReminder;
import com.weltetia.common.entity.settlement.AddressTagInfo;

import java.util.ArrayList;

public final class AddressPageBuilder extends BundleBuilder {

	public final AddressPageBuilder setShowLocation(boolean showLocation) {
		bundle.putBoolean("show_location", showLocation);
		return this;
	}

	public final AddressPageBuilder setAddressTagList(ArrayList<AddressTagInfo> tagList) {
		bundle.putParcelableArrayList("addressTagList", tagList);
		return this;
	}

	public final AddressPageBuilder setDefaultAddressTitle(String title) {
		bundle.putString("defaultAddressTitle", title);
		return this;
	}

	public final AddressPageBuilder setDefaultAddressMsg(String msg) {
		bundle.putString("defaultAddressMsg", msg);
		return this;
	}

	public final AddressPageBuilder setBusinessType(int businessType) {
		bundle.putInt("businessType", businessType);
		return this;
	}

	/**
	 * Takes no argument: pageSource is always stored as 1.
	 */
	public final AddressPageBuilder setPageSource() {
		bundle.putInt("pageSource", 1);
		return this;
	}

	public final AddressPageBuilder setPageType(int pageType) {
		bundle.putInt("PageType", pageType);
		return this;
	}

	public final AddressPageBuilder setUserAddress(UserInfoCommon userInfo) {
		bundle.putParcelable("UserAddress", userInfo);
		return this;
	}

	public final AddressPageBuilder setSelectedAddressTag(AddressTagInfo addressTag) {
		bundle.putParcelable("selectedAddressTag", addressTag);
		return this;
	}

	public final AddressPageBuilder setIntelligentReminder(AddressIntelligentReminder reminder) {
		// Stored with putSerializable rather than as a Parcelable, so the reader must fetch it
		// with getSerializable.
		bundle.putSerializable("addressIntelligentReminder", reminder);
		return this;
	}

	public final AddressPageBuilder setCloseClipboard(boolean isClose) {
		bundle.putBoolean("isCloseClipboard", isClose);
		return this;
	}

	/**
	 * Always stores true; this builder offers no way to write false for this key.
	 */
	public final AddressPageBuilder setNewAddrFromFillOrder() {
		bundle.putBoolean("newaddrFromFillOrder", true);
		return this;
	}
}
