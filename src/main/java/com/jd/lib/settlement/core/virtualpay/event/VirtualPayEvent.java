/*
 * Event carrying an optional type string that names a virtual-pay request outcome.
 */
package com.jd.lib.settlement.core.virtualpay.event;

import com.weltetia.cleanmvp.common.BaseEvent;

public final class VirtualPayEvent extends BaseEvent {
    public VirtualPayEvent() {
        super();
    }

    public VirtualPayEvent(String type) {
        super(type);
    }
}
