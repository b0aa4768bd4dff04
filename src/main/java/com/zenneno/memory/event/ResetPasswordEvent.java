/*
 * Password-reset result types whose protected constructors pass null, so neither carries data nor
 * payload.
 */
package com.zenneno.memory.event;

public class ResetPasswordEvent {
    public static class Success extends SuccessEvent {
        protected Success() {
            super(null);
        }
    }

    public static class Failure extends FailureEvent {
        protected Failure() {
            super(null);
        }
    }
}
