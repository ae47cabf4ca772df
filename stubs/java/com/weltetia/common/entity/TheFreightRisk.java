/** Stand-in for the host app's entity of one vendor's freight insurance choice. */
package com.weltetia.common.entity;

import java.io.Serializable;

public class TheFreightRisk implements Serializable {
    public String venderId;
    public boolean selected;

    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
