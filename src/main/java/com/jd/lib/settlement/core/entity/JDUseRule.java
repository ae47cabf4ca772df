/*
 * Serializable holder of two string lists, title and content; the getters return the public lists
 * themselves, null while unset.
 */
package com.jd.lib.settlement.core.entity;

import java.io.Serializable;
import java.util.List;

public class JDUseRule implements Serializable {
    public List<String> title;
    public List<String> content;

    public List<String> getTitle() {
        return title;
    }

    public List<String> getContent() {
        return content;
    }
}
