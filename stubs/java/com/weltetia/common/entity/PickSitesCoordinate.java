/** Stand-in for the host app's entity of a self-pickup site's map position. */
package com.weltetia.common.entity;

import java.io.Serializable;

public class PickSitesCoordinate implements Serializable {
    public long id;
    public double laty;
    public double lngx;
}
