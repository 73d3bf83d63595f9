/*
 * Passes an event type and optional data to BaseEvent, data first; the one-argument form sends
 * null data.
 */
package com.xy.bandcare.data.event;

import com.xy.bandcare.data.event.impl.BaseEvent;

public class BleEvent extends BaseEvent {
    public BleEvent(int typeEvent, Object data) {
        super(data, typeEvent);
    }

    public BleEvent(int typeEvent) {
        super(null, typeEvent);
    }
}
