package com.jd.lib.settlement.core.entity.invoice;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Holds a map from string keys to untyped values, a list of usual content strings and the selected
 * content as an int. Each is exposed by a getter that returns the stored reference.
 */
public class InvoiceContent implements Serializable {
    public Map<String, Object> supportContent;
    public List<String> solidGradUsualContent;
    public int selectContent;

    public Map<String, Object> getSupportContent() {
        return supportContent;
    }

    public List<String> getSolidGradUsualContent() {
        return solidGradUsualContent;
    }

    public int getSelectContent() {
        return selectContent;
    }
}
