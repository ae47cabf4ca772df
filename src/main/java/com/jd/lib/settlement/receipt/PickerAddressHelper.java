/*
 * Adapter between JDAddressSelectView and the picker. It stores each load request's listener, type
 * and address on the picker, then starts the matching load. Results come back through
 * picker.loadCallback, the AddressLoadCallback. A final pick (type 5) reports the address and
 * closes the dialog.
 */
package com.jd.lib.settlement.receipt;

import com.weltetia.common.entity.AddressBaseMode;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.ui.JDAddressSelectView;

final class PickerAddressHelper implements JDAddressSelectView.AddressHelper {

    ReceiptAddressPicker picker;

    PickerAddressHelper(ReceiptAddressPicker picker) {
	this.picker = picker;
    }

    /**
     * Writes listener, type and address to the picker before loading, because AddressLoadCallback
     * reads them when the result arrives.
     */
    @Override public final void loadAddress(int type, String name, AddressGlobal addressGlobal,
					       JDAddressSelectView.OnAddressLoadCompletedListener l) {
	picker.loadListener = l;
	picker.addressType = type;
	picker.addressGlobal = addressGlobal;
	picker.address.setAddressGlobal(addressGlobal);
	switch (type) {
	// Type 2 loads the top level through the loader using picker.mode.
	case 2:
	    picker.addressLoader.load(picker.loadCallback, picker.mode);
	    break;
	case 3: {
	    // Types 3 to 5 first record the parent id taken from addressGlobal. They then start a
	    // LoadTask one level down (levels 2, 3 and 4), always in mode 1.
	    picker.address.currProvinceId = picker.addressGlobal.getIdProvince();
	    AddressLoader.LoadTask task = picker.addressLoader.new LoadTask();
	    task.level = 2;
	    task.mode = 1;
	    task.setCallback(picker.loadCallback);
	    task.start();
	    break;
	}
	case 4: {
	    picker.address.currCityId = picker.addressGlobal.getIdCity();
	    AddressLoader.LoadTask task = picker.addressLoader.new LoadTask();
	    task.level = 3;
	    task.mode = 1;
	    task.setCallback(picker.loadCallback);
	    task.start();
	    break;
	}
	case 5: {
	    picker.address.currAreaId = picker.addressGlobal.getIdArea();
	    AddressLoader.LoadTask task = picker.addressLoader.new LoadTask();
	    task.level = 4;
	    task.mode = 1;
	    task.setCallback(picker.loadCallback);
	    task.start();
	    break;
	}
	default:
	    break;
	}
    }

    @Override
    public final void onAddressSelected(int type, AddressGlobal addressGlobal) {
	// loaded is set for every type, which lets AddressLoadCallback complete the pick at levels 13
	// and 14.
	picker.loaded = true;
	switch (type) {
	case 5:
	    picker.address.setAddressGlobal(addressGlobal);
	    if (picker.fillOrderListener != null) {
		picker.fillOrderListener.onAddressSelected(addressGlobal);
	    }
	    if (picker.dialog != null) {
		picker.activity.post(new DismissDialogRunnable(this.picker));
	    }
	// Case 5 runs into the default, which only breaks, so the missing break changes nothing.
	default:
	    break;
	}
    }

    /**
     * Always returns true, whatever the type or entry.
     */
    @Override public final boolean onThirdAddressSelected(int type, AddressBaseMode addressBaseMode) {
	return true;
    }

    @Override public final boolean onThirdAddressHasNext(int type, AddressBaseMode addressBaseMode) {
	return true;
    }

    /**
     * Closes through the same posted dismissal as the other close paths.
     */
    @Override public final void close() {
	if (picker.dialog != null) {
	    picker.activity.post(new DismissDialogRunnable(this.picker));
	}
    }

}
