/*
 * Carries one account form submit to ServerApi.processRegisterEvent and comes back as a Success or
 * Failure event that wraps the submitting event itself.
 */
package com.zenneno.memory.event;

/**
 * One form submit of register, reset password or phone binding; regMode says which. The captcha
 * is the code the user typed, paired with the sessionid of the captcha it answers.
 */
public class RegisterEvent {

    public enum RegMode {
        REGISTER,
        RESET_PASSWORD,
        BIND_PHONE
    }

    public String username;

    public String password;

    public String captcha;

    public String sessionid;

    /**
     * Defaults to REGISTER, so callers set regMode only for a password reset or a phone binding;
     * the constructor never changes it.
     */
    public RegMode regMode = RegMode.REGISTER;

    /**
     * data is the RegisterEvent that succeeded, so handlers can read its mode and credentials.
     */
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

    /**
     * For BIND_PHONE, username holds the phone number, which processRegisterEvent sends as the
     * user's new phone.
     */
    public RegisterEvent(String username, String password, String captcha, String sessionid) {
        this.username = username;
        this.password = password;
        this.captcha = captcha;
        this.sessionid = sessionid;
    }
}
