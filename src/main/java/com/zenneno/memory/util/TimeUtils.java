/*
 * Formats a date relative to the current time, with a fixed label for times within a minute.
 */
package com.zenneno.memory.util;

import android.text.format.DateUtils;

import java.util.Date;

public class TimeUtils {

    public static CharSequence getRelativeTime(Date time) {
        long now = System.currentTimeMillis();
        // More than a minute apart in either direction, so future dates too, gets a
        // minute-resolution relative string; 60000 ms or less gives "just now", and for far-off
        // dates the flags ask for a numeric date with year.
        if (Math.abs(now - time.getTime()) > DateUtils.MINUTE_IN_MILLIS) {
            return DateUtils.getRelativeTimeSpanString(
                    time.getTime(),
                    now,
                    DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NUMERIC_DATE);
        } else {
            return "just now";
        }
    }
}
