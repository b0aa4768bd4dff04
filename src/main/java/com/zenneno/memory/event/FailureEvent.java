/*
 * Failure event carrying a caller-supplied payload and a message copied from an exception.
 */
package com.zenneno.memory.event;

public class FailureEvent {
    public String message;
    public Object payload;

    public FailureEvent(Object payload) {
        this.payload = payload;
    }

    public FailureEvent setException(Exception e) {
        message = e.getMessage();
        // Falls back to the localized message, and message can still end up null.
        if (message == null) {
            message = e.getLocalizedMessage();
        }
        return this;
    }
}
