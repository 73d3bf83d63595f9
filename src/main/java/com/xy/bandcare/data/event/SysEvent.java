/*
 * Passes an event type and optional object to BaseEvent, object first, or null when none is given.
 */
package com.xy.bandcare.data.event;

import com.xy.bandcare.data.event.impl.BaseEvent;

public class SysEvent extends BaseEvent{
    public SysEvent(int typeEvent) {
        super(null,typeEvent);
    }

    public SysEvent(int typeEvent,Object object) {
        super(object,typeEvent);
    }
}
