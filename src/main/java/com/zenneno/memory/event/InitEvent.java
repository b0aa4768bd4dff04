/*
 * Initialization event type with nested success and failure variants that carry no data.
 */
package com.zenneno.memory.event;

import android.content.Context;

public class InitEvent {

    public static class Success extends SuccessEvent {
        /**
         * Protected, so only subclasses or this package can create it, and data always stays null.
         */
        protected Success() {
            super(null);
        }
    }

    public static class Failure extends FailureEvent {
        protected Failure() {
            super(null);
        }
    }

    public InitEvent(Context context) {
    }
}
