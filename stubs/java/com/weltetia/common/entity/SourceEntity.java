/** Stand-in for the host app's entity that tells a page where it was opened from. */
package com.weltetia.common.entity;

import java.io.Serializable;

public class SourceEntity implements Serializable {
    public String sourceType;
    public String sourceValue;

    public SourceEntity(String sourceType, String sourceValue) {
        this.sourceType = sourceType;
        this.sourceValue = sourceValue;
    }
}
