package com.jd.lib.settlement.core.entity.current;

import android.text.TextUtils;

import java.io.Serializable;

public class FloorObject implements Serializable {
    public String styleId;
    public String styleVersion;
    public String styleText;

    /**
     * True when there is no template to build: styleId or styleVersion is missing.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(styleId) || TextUtils.isEmpty(styleVersion);
    }
}
