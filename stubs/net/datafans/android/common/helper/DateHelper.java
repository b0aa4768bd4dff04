// Stand-in for the datafans android-common date helper (net.datafans.android.common.helper, a
// library no registry serves here). It converts between java.util.Date and threetenbp types and
// formats dates:
//   toOffsetDateTime(Date), toDate(OffsetDateTime) (null stays null, in the device's zone);
//   formatDate(LocalDateTime) -> the date "yyyy-MM-dd"; formatDateTime(LocalDateTime) -> the date and
//   time "yyyy-MM-dd HH:mm"; formatDateTime(Context, OffsetDateTime) -> date and time as the device
//   shows them.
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

public class DateHelper {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** The date as an OffsetDateTime at the device zone's offset for that moment. */
    public static OffsetDateTime toOffsetDateTime(Date date) {
        if (date == null) {
            return null;
        }
        Instant instant = DateTimeUtils.toInstant(date);
        ZoneOffset offset = ZoneOffset.ofTotalSeconds(TimeZone.getDefault().getOffset(date.getTime()) / 1000);
        return OffsetDateTime.ofInstant(instant, offset);
    }

    public static Date toDate(OffsetDateTime dateTime) {
        if (dateTime == null) {
            return null;
        }
        return DateTimeUtils.toDate(dateTime.toInstant());
    }

    public static String formatDateTime(Context context, OffsetDateTime dateTime) {
        if (dateTime == null) {
            return "";
        }
        return DateUtils.formatDateTime(context, dateTime.toInstant().toEpochMilli(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
    }

    public static String formatDateTime(LocalDateTime dateTime) {
        return DATE_TIME.format(dateTime);
    }

    public static String formatDate(LocalDateTime dateTime) {
        return DATE.format(dateTime);
    }
}
