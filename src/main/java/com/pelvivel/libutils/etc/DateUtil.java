/*
 * Formats dates as year-month-day text.
 */
package com.pelvivel.libutils.etc;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /** The date as year-month-day, e.g. "2024-05-01". */
    public static String format_ymd(Date date) {
        // Each call builds its own SimpleDateFormat, so no instance of that non-thread-safe class
        // is shared; the default time zone decides the day.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
