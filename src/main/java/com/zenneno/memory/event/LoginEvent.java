/*
 * Login event holding either credentials or a status code, which turns itself into Success or
 * Failure events carrying this same object as their data or payload.
 */
package com.zenneno.memory.event;

public class LoginEvent {

    public String username;

    public String password;

    /**
     * Stays 0 unless the event is built with the code constructor.
     */
    public int code = 0;

    public String token;

    public Object data;

    public static class Success extends SuccessEvent {

        public Success(Object data) {
            super(data);
        }

        public Success setFlag(boolean success) {
            return this;
        }

    }

    public static class Failure extends FailureEvent {
        public Failure(Object payload) {
            super(payload);
        }
    }

    /**
     * Handlers can cast the failure's payload back to this event to read the username, code or
     * token.
     */
    public Failure toFailure() {
        return new Failure(this);
    }

    public Success toSuccess() {
        return new Success(this);
    }

    /**
     * Leaves code at 0 and token and data null.
     */
    public LoginEvent(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public LoginEvent(int code) {
        this.code = code;
    }

}
