/*
 * Builds a BaseEvent from a type code and optional data, swapping the argument order; data is null
 * when omitted.
 */
package com.xy.bandcare.data.event;

import com.xy.bandcare.data.event.impl.BaseEvent;

public class FriendEvnet extends BaseEvent {
    public FriendEvnet(int typeEvent) {
        super(null,typeEvent);
    }

    public FriendEvnet(int typeEvent, Object data) {
        super(data,typeEvent);
    }
}
