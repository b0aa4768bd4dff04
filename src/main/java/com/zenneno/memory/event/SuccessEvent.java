/*
 * Base success event holding one untyped, publicly mutable data object.
 */
package com.zenneno.memory.event;

public class SuccessEvent {
    public Object data;

    public SuccessEvent(Object data) {
        this.data = data;
    }
}
