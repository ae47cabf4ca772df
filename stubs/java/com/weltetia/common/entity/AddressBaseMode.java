/** Stand-in for the host app's entry of the region select view: an area's id and name. */
package com.weltetia.common.entity;

import java.io.Serializable;

public class AddressBaseMode implements Serializable {
    public String id;
    public String name;
}
