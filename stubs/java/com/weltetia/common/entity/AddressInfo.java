/** Stand-in for the host app's region-list entity: one level of areas (provinces, cities, ...) and whether it has any. */
package com.weltetia.common.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressInfo implements Serializable {
    public boolean Flag;
    public ArrayList<AddressAreas> Areas;

    public ArrayList<AddressAreas> getAreas() {
        return Areas;
    }

    public static class AddressAreas implements Serializable {
        public int Id;
        public String Name;

        public String getName() {
            return Name;
        }
    }
}
