/*
 * Forwards a type code and optional data to BaseEvent in reversed order, using null when no data
 * is given.
 */
package com.xy.bandcare.data.event;

import com.xy.bandcare.data.event.impl.BaseEvent;

public class MainEvent extends BaseEvent {
    public MainEvent(int typeEvent, Object data) {
        super(data,typeEvent);
    }

    public MainEvent(int typeEvent) {
        super(null,typeEvent);
    }
}
