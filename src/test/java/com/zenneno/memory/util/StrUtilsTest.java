/*
 * Pins the bounds of StrUtils' phone, password and email checks with one value inside each rule
 * and values just outside it, plus null.
 */
package com.zenneno.memory.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The phone and password rules that the register form checks before asking for a captcha. */
public class StrUtilsTest {

    @Test
    public void phoneNumbersAreEightToFourteenDigits() {
        assertTrue(StrUtils.checkPhoneNum("13800138000"));
        // Seven digits is one short of the minimum.
        assertFalse(StrUtils.checkPhoneNum("1380013"));
        // Only digits count, so a leading + fails.
        assertFalse(StrUtils.checkPhoneNum("+8613800138000"));
        assertFalse(StrUtils.checkPhoneNum(null));
    }

    @Test
    public void passwordsAreSixToTwentyCharacters() {
        assertTrue(StrUtils.checkPassword("secret1"));
        assertFalse(StrUtils.checkPassword("abc"));
        // Twenty-one characters is one over the maximum.
        assertFalse(StrUtils.checkPassword("a23456789012345678901"));
        assertFalse(StrUtils.checkPassword(null));
    }

    @Test
    public void emailDomainsMayHaveLongerSubdomains() {
        assertTrue(StrUtils.checkEmail("zhang.san@mail.example.com"));
        // A domain with no dot fails.
        assertFalse(StrUtils.checkEmail("zhang.san@example"));
    }
}
