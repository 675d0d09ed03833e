package britetec.com.xinghuo_daying.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Course times. The server gives times as "yyyy-MM-dd HH:mm:ss" texts and durations in minutes; these helpers
 * compare them, add a duration, and show parts of them.
 */
public class MyTimeUtils {

    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    private static Date parse(String time) {
        try {
            return format(SERVER_FORMAT).parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    private static String reformat(String time, String pattern) {
        Date date = parse(time);
        return date == null ? time : format(pattern).format(date);
    }

    /** A time in milliseconds as a server time text. */
    public static String convertDate(long millis) {
        return format(SERVER_FORMAT).format(new Date(millis));
    }

    /** 1 when first is later than second, -1 when earlier, 0 when equal or either does not parse. */
    public static int compare_date(String first, String second) {
        Date a = parse(first);
        Date b = parse(second);
        if (a == null || b == null) {
            return 0;
        }
        return Long.compare(a.getTime(), b.getTime());
    }

    /** The end of a lesson that has no duration: its start. */
    public static String getEndTime(String startTime) {
        return startTime;
    }

    /** The end of a lesson: its start plus the duration in minutes. */
    public static String getEndTime2(String startTime, String durationMinutes) {
        Date start = parse(startTime);
        if (start == null) {
            return startTime;
        }
        long minutes;
        try {
            minutes = Long.parseLong(durationMinutes.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return startTime;
        }
        return convertDate(start.getTime() + minutes * 60_000);
    }

    /** The start of a live lesson as a server time text. */
    public static String getLiveStartTime(String startTime) {
        return startTime;
    }

    /** e.g. 09月07日 19:30 */
    public static String diyConvert(String time) {
        return reformat(time, "MM月dd日 HH:mm");
    }

    /** e.g. 19:30 */
    public static String getHourMinute(String time) {
        return reformat(time, "HH:mm");
    }

    /** e.g. 2017-09-07 */
    public static String noHourMinSeconds(String time) {
        return reformat(time, "yyyy-MM-dd");
    }

    /** A server time text in seconds since 1970; 0 when it does not parse. */
    public static long getSecondsFromDate(String time) {
        Date date = parse(time);
        return date == null ? 0 : date.getTime() / 1000;
    }

    /** A count-down in seconds as 天/小时/分/秒. */
    public static String formatDateTime(long seconds) {
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        StringBuilder text = new StringBuilder();
        if (days > 0) {
            text.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            text.append(hours).append("小时");
        }
        return text.append(minutes).append("分").append(seconds % 60).append("秒").toString();
    }
}
