/*
 * Wraps a clock event type with optional data for BaseEvent; without data the payload passed is
 * null.
 */
package com.xy.bandcare.data.event;

import com.xy.bandcare.data.event.impl.BaseEvent;

public class ClockEvent extends BaseEvent {

    public ClockEvent(int typeEvent) {
        super(null, typeEvent);
    }

    public ClockEvent(int typeEvent, Object data) {
        super(data, typeEvent);
    }
}
