package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class RiskOrderMap implements Serializable {
    /** The SMS check popup's heading and text (where the code was sent). */
    public String title;
    public String content;
    public String cancelMsg;
}
