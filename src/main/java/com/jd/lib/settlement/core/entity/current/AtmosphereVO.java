/*
 * Serializable holder of eight public fields: an int type, six strings and a long leftTime, with
 * no logic.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class AtmosphereVO implements Serializable {
    public int type;
    public String showMsg;
    public String necessaryKey;
    public String messageColor;
    public String gradientColor;
    public String iconUrl;
    public long leftTime;
    public String countDownTimeEndMsg;
}
