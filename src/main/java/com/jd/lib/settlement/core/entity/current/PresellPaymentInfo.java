/*
 * Reads one presale payment block from JSON: the step-pay text, a title and its sign, and the list
 * of payment steps, each bound to PresellStepItem. Only the constructor fills the fields, and the
 * getters expose them.
 */
package com.jd.lib.settlement.core.entity.current;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;
import java.util.ArrayList;

public class PresellPaymentInfo implements Serializable {
    public String presaleStepPay;
    public String title;
    public String titleSign;
    public ArrayList<PresellStepItem> presaleList;

    /**
     * Reads one entry of "paymentInfo"; a null object leaves every field unset.
     */
    public PresellPaymentInfo(JDJSONObject json) {
        if (json != null) {
            presaleStepPay = json.optString("presaleStepPay");
            title = json.optString("title");
            titleSign = json.optString("titleSign");
            // When "presaleList" is absent, presaleList stays null rather than empty, so callers
            // of getPresaleList must check for null.
            JDJSONArray array = json.optJSONArray("presaleList");
            if (array != null) {
                presaleList = new ArrayList<PresellStepItem>(JDJSONArray.parseArray(array.toString(), PresellStepItem.class));
            }
        }
    }

    public String getPresaleStepPay() {
        return presaleStepPay;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleSign() {
        return titleSign;
    }

    public ArrayList<PresellStepItem> getPresaleList() {
        return presaleList;
    }
}
