/*
 * Turns each loaded address level into a list of selectable entries for the address view and, at
 * the last two levels, finishes the pick. The type code chooses the level read from the JDAddress:
 * 11 province, 12 city, 13 area and 14 town. Each case stores that level's Flag in
 * picker.hasSubAreas. It then hands loadListener either the child entries or null. For 13 and 14,
 * when there are no children and the user has already picked, it reports picker.addressGlobal to
 * fillOrderListener, closes the dialog and clears the current-selection fields on picker.address.
 * All state is read from and written to the shared picker.
 */
package com.jd.lib.settlement.receipt;

import com.weltetia.common.entity.AddressBaseMode;
import com.weltetia.common.entity.AddressInfo;
import com.weltetia.common.entity.JDAddress;

import java.util.ArrayList;

final class AddressLoadCallback implements AddressLoader.LoadCallback {

    /**
     * Back-reference to the picker. loadListener, addressType, addressGlobal, loaded, dialog and
     * address are all read from it, and hasSubAreas is written to it.
     */
    ReceiptAddressPicker picker;

    AddressLoadCallback(ReceiptAddressPicker picker) { this.picker = picker; }

    /**
     * A null jdAddress returns at once, so loadListener is not called and the view gets no
     * completion for that request.
     */
    @Override public final void onAddressLoaded(JDAddress jdAddress, int type) {
	if (jdAddress == null) {
	    return;
	}
	ArrayList<AddressBaseMode> addressBaseModeList;
	// Only codes 11 to 14 are handled, and any other type falls to the default and does nothing.
	switch (type) {
	case 11:
	    // The Flag stored here is read again below, at levels 13 and 14, to decide whether the
	    // pick is finished.
	    picker.hasSubAreas = jdAddress.getProvices().Flag;
	    if (picker.hasSubAreas) {
		ArrayList<AddressInfo.AddressAreas> addressAreasArrayList = jdAddress.getProvices().getAreas();
		// The list stays empty when the level has no areas list. It is null only when Flag is
		// false, so the listener can tell "no children" from "children flag set but none given".
		addressBaseModeList = new ArrayList<>();
		if (addressAreasArrayList != null) {
		    for (AddressInfo.AddressAreas addressAreas : addressAreasArrayList) {
		        AddressBaseMode addressBaseMode = new AddressBaseMode();
		        if (addressAreas != null) {
		    	    // The numeric Id is turned into a string. Null entries are skipped, so the
		    	    // result can be shorter than the source list.
		    	    addressBaseMode.id = String.valueOf(addressAreas.Id);
		    	    addressBaseMode.name = addressAreas.getName();
		    	    addressBaseModeList.add(addressBaseMode);
		        }
		    }
		}
	    } else {
		// A null list tells the listener that this level has no sub-areas.
		addressBaseModeList = null;
	    }
	    if (picker.loadListener != null) {
		// The type reported is picker.addressType, except that 1 is sent as 2. For example,
		// addressType 3 gives 3 and addressType 1 gives 2.
		picker.loadListener.onThirdAddressLoadCompleted(true,
		    picker.addressType != 1 ? picker.addressType
			: 2, addressBaseModeList);
	    }
	    break;
	case 12:
	    // Same build as level 11, but from the city level.
	    picker.hasSubAreas = jdAddress.getCity().Flag;
	    if (picker.hasSubAreas) {
		ArrayList<AddressInfo.AddressAreas> addressAreasArrayList = jdAddress.getCity().getAreas();
		addressBaseModeList = new ArrayList<>();
		if (addressAreasArrayList != null) {
		    for (AddressInfo.AddressAreas addressAreas : addressAreasArrayList) {
			AddressBaseMode addressBaseMode = new AddressBaseMode();
			if (addressAreas != null) {
			    addressBaseMode.id = String.valueOf(addressAreas.Id);
			    addressBaseMode.name = addressAreas.getName();
			    addressBaseModeList.add(addressBaseMode);
			}
		    }
		}
	    } else {
		addressBaseModeList = null;
	    }
	    if (picker.loadListener != null) {
		picker.loadListener.onThirdAddressLoadCompleted(true,
		    picker.addressType != 1 ? picker.addressType
			: 2, addressBaseModeList);
	    }
	    break;
	case 13:
	    // Same build as level 11, but from the area level, followed by the completion check below.
	    picker.hasSubAreas = jdAddress.getArea().Flag;

	    if (picker.hasSubAreas) {
		ArrayList<AddressInfo.AddressAreas> addressAreasArrayList = jdAddress.getArea().getAreas();
		addressBaseModeList = new ArrayList<>();
		if (addressAreasArrayList != null) {
		    for (AddressInfo.AddressAreas addressAreas : addressAreasArrayList) {
			AddressBaseMode addressBaseMode = new AddressBaseMode();
			if (addressAreas != null) {
			    addressBaseMode.id = String.valueOf(addressAreas.Id);
			    addressBaseMode.name = addressAreas.getName();
			    addressBaseModeList.add(addressBaseMode);
			}
		    }
		}
	    } else {
		addressBaseModeList = null;
	    }
	    if (picker.loadListener != null) {
		picker.loadListener.onThirdAddressLoadCompleted(true,
		    picker.addressType != 1 ? picker.addressType
			: 2, addressBaseModeList);
	    }
	    // 最后一级，选择完毕，返回选择的地址处理
	    if (!picker.hasSubAreas && picker.loaded) {
		// This is reached only when the area has no children and loaded is true. loaded is set by
		// PickerAddressHelper.onAddressSelected, so a plain browse that has not picked yet does
		// not close the dialog.
		if (picker.fillOrderListener != null) {
		    picker.fillOrderListener.onAddressSelected(picker.addressGlobal);
		}
		if (picker.dialog != null) {
		    // Dismissal is posted to the activity instead of being called here, and only when a
		    // dialog exists, because DismissDialogRunnable does not check for null.
		    picker.activity.post(new DismissDialogRunnable(this.picker));
		}
		// Clears all four current areas and ids, so the next opening of the picker starts with no
		// level preselected on this JDAddress.
		if (picker.address != null) {
		    picker.address.setCurrProviceAddressAreas(null);
		    picker.address.setCurrCityAddressAreas(null);
		    picker.address.setCurrAreaAddressAreas(null);
		    picker.address.setCurrTownsAddressAreas(null);
		    picker.address.currProvinceId = 0;
		    picker.address.currCityId = 0;
		    picker.address.currAreaId = 0;
		    picker.address.currTownsId = 0;
		}
	    }
	    break;
	case 14:
	    // Town level. It works the same way as the area level, including the completion and reset
	    // steps.
	    picker.hasSubAreas = jdAddress.getTown().Flag;
	    // 透传给AddressSelectView
	    if (picker.hasSubAreas) {
		ArrayList<AddressInfo.AddressAreas> addressAreasArrayList = jdAddress.getTown().getAreas();
		addressBaseModeList = new ArrayList<>();
		if (addressAreasArrayList != null) {
		    for (AddressInfo.AddressAreas addressAreas : addressAreasArrayList) {
			AddressBaseMode addressBaseMode = new AddressBaseMode();
			if (addressAreas != null) {
			    addressBaseMode.id = String.valueOf(addressAreas.Id);
			    addressBaseMode.name = addressAreas.getName();
			    addressBaseModeList.add(addressBaseMode);
			}
		    }
		}
	    } else {
		addressBaseModeList = null;
	    }
	    if (picker.loadListener != null) {
		picker.loadListener.onThirdAddressLoadCompleted(true,
		    picker.addressType != 1 ? picker.addressType
			: 2, addressBaseModeList);
	    }
	    // 最后一级，选择完毕，返回选择的地址处理
	    if (!picker.hasSubAreas && picker.loaded) {
		if (picker.fillOrderListener != null) {
		    picker.fillOrderListener.onAddressSelected(picker.addressGlobal);
		}
		if (picker.dialog != null) {
		    picker.activity.post(new DismissDialogRunnable(this.picker));
		}
		if (picker.address != null) {
		    picker.address.setCurrProviceAddressAreas(null);
		    picker.address.setCurrCityAddressAreas(null);
		    picker.address.setCurrAreaAddressAreas(null);
		    picker.address.setCurrTownsAddressAreas(null);
		    picker.address.currProvinceId = 0;
		    picker.address.currCityId = 0;
		    picker.address.currAreaId = 0;
		    picker.address.currTownsId = 0;
		}
	    }
	    break;
	default:
	    break;
	}

    }

}
