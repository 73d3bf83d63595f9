// A small working replacement of the AndroidEventBus thread modes: where a subscriber method runs.
package org.simple.eventbus;

public enum ThreadMode {
    /** On the main looper. */
    MAIN,
    /** On the thread that posts. */
    POST,
    /** On the bus's one background thread, one handler at a time, in posting order. */
    ASYNC
}
