package com.xy.bandcare.data.event.impl;

/**
 * An event posted on the event bus: a type code and an optional payload.
 */
public class BaseEvent {
    private Object data;
    private int type;

    public BaseEvent(Object data, int type) {
        this.data = data;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
