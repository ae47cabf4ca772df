package com.jd.lib.settlement.fillorder.floor;

import com.jd.framework.json.JDJSONObject;

/**
 * Data shared by all floors of one fill-order page: the key of the page's SyncEventBus, the
 * action name the page listens under, a JSON scratch pad the floors and the page read and write
 * (check states, phone, tracking parameters), the dream-buy and gift-price switches, the vender remarks typed into the remark floors
 * (venderID -> text) and the height of the bottom address line.
 */
public class NewFillOrderFloorData {
    public final String mManageKey;
    public final String mActionName;
    public int bottomAddressLayoutHeight;
    public boolean isDreamPresaleSwitch;
    public boolean isHideGiftPrice;
    private final JDJSONObject data = new JDJSONObject();
    private final JDJSONObject remarkData = new JDJSONObject();

    public NewFillOrderFloorData(String manageKey, String actionName) {
        this.mManageKey = manageKey;
        this.mActionName = actionName;
    }

    public JDJSONObject getData() {
        return data;
    }

    public JDJSONObject getRemarkData() {
        return remarkData;
    }

    /** The remarks as the JSON object the order submits (venderRemarkJson). */
    public JDJSONObject getRemarkJsonData() {
        return remarkData;
    }
}
