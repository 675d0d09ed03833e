/*
 * Turns a date string into epoch milliseconds as a decimal string, parsing with SimpleDateFormat
 * in the default locale and time zone; blank input or a parse failure returns null.
 */
package com.pelvivel.appcommon.xuanfu1;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String dateToTimestamp(String dateStr) {
        // With this minute-precision pattern, the result is always a whole number of minutes, a
        // multiple of 60000.
        return dateToTimestamp(dateStr, "yyyy-MM-dd HH:mm");
    }

    public static String dateToTimestamp(String dateStr, String pattern) {
        if (dateStr == null || dateStr.trim().isEmpty())
            return null;

        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            Date date = sdf.parse(dateStr);
            if (date != null) {
                return String.valueOf(date.getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
