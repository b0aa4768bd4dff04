// Stand-in for the datafans android-common date helper (net.datafans.android.common.helper, a
// library no registry serves here), under the short name its callers use. It converts between
// java.util.Date and threetenbp types and formats dates:
//   a(Date) -> OffsetDateTime, a(OffsetDateTime) -> Date (null stays null, in the device's zone);
//   a(LocalDateTime) and c(LocalDateTime) -> the date "yyyy-MM-dd"; b(LocalDateTime) -> the date and
//   time "yyyy-MM-dd HH:mm"; a(Context, OffsetDateTime) -> date and time as the device shows them.
package net.datafans.android.common.helper;

import android.content.Context;
import android.text.format.DateUtils;

import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.Date;
import java.util.TimeZone;

public class d {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** The date as an OffsetDateTime at the device zone's offset for that moment. */
    public static OffsetDateTime a(Date date) {
        if (date == null) {
            return null;
        }
        Instant instant = DateTimeUtils.toInstant(date);
        ZoneOffset offset = ZoneOffset.ofTotalSeconds(TimeZone.getDefault().getOffset(date.getTime()) / 1000);
        return OffsetDateTime.ofInstant(instant, offset);
    }

    public static Date a(OffsetDateTime dateTime) {
        if (dateTime == null) {
            return null;
        }
        return DateTimeUtils.toDate(dateTime.toInstant());
    }

    public static String a(LocalDateTime dateTime) {
        return c(dateTime);
    }

    public static String a(Context context, OffsetDateTime dateTime) {
        if (dateTime == null) {
            return "";
        }
        return DateUtils.formatDateTime(context, dateTime.toInstant().toEpochMilli(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
    }

    public static String b(LocalDateTime dateTime) {
        return DATE_TIME.format(dateTime);
    }

    public static String c(LocalDateTime dateTime) {
        return DATE.format(dateTime);
    }
}
