/*
 * Event that reports, through one final public flag, whether an account update succeeded.
 */
package com.zenneno.memory.event;

import com.zenneno.memory.model.Account;

public class AccountUpdateEvent {
    public final boolean success;

    public AccountUpdateEvent(boolean success, Account account) {
        this.success = success;
    }
}
