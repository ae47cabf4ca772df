/*
 * Wraps a single OrderCommodity for an item-change sku entry and exposes it through getCommodity.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class SamItemChangeSkusEntity implements Serializable {
    public OrderCommodity commodity;

    public OrderCommodity getCommodity() {
        return commodity;
    }
}
