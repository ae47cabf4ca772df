/** Stand-in for the host app's entity of the user's address list reply (addresses, pick-up sites, tags). */
package com.weltetia.common.entity.settlement;

import com.weltetia.common.entity.SelfUserAddress;
import com.weltetia.common.entity.UserAddress;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllAddressByPin implements Serializable {
    private ArrayList<UserAddress> addressList;
    public List<SelfUserAddress> pickAddressList;
    public boolean supportAllEncode;
    public boolean isOpenLocate;
    public boolean isCloseClipboard;
    public ArrayList<AddressTagInfo> addressTagList;
    public HashMap<String, String> addressTagColorMap;
    public String defaultAddressMsg;
    public String defaultAddressTitle;
    public AddressIntelligentReminder addressIntelligentReminder;

    public ArrayList<UserAddress> getAddressList() {
        return addressList;
    }

    public void setAddressList(ArrayList<UserAddress> addressList) {
        this.addressList = addressList;
    }
}
