/*
 * Logout event whose toSuccess and toFailure wrap the event itself as the data or payload of the
 * matching result type.
 */
package com.zenneno.memory.event;

public class LogoutEvent {
    public static class Success extends SuccessEvent {

        public Success(Object data) {
            super(data);
        }

    }

    public static class Failure extends FailureEvent {
        public Failure(Object payload) {
            super(payload);
        }
    }

    public Failure toFailure() {
        return new Failure(this);
    }

    public Success toSuccess() {
        return new Success(this);
    }
}
