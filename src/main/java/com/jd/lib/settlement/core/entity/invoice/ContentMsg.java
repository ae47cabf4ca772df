/*
 * One content option: an int id, a name, selection and edit flags, and a message.
 */
package com.jd.lib.settlement.core.entity.invoice;

import java.io.Serializable;

public class ContentMsg implements Serializable {
    public int id;
    public String name;
    public boolean isSelected;
    public boolean canEdit;
    public String message;
}
