/*
 * Hands an int type and optional payload to BaseEvent as (data, type); the short constructor
 * passes null.
 */
package com.xy.bandcare.data.event;

import com.xy.bandcare.data.event.impl.BaseEvent;

public class NetEvent extends BaseEvent {
    public NetEvent(int typeEvent) {
        super(null, typeEvent);
    }

    public NetEvent(int typeEvent, Object data) {
        super(data, typeEvent);
    }


}
