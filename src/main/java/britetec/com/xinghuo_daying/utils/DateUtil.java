package britetec.com.xinghuo_daying.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts: play positions (milliseconds) as "HH:mm:ss" or "mm:ss" and back to seconds, server date strings
 * ("yyyy-MM-dd HH:mm:ss") in other patterns, and the "n minutes ago" form of the community lists.
 */
public class DateUtil {

    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** e.g. 2017.09.07 */
    public static final String DATE_FORMAT_TILL_DAY_CH_POINT = "yyyy.MM.dd";
    /** e.g. 09-07 19:30 */
    public static final String DATE_FORMAT_TILL_DAY_CURRENT_YEAR_COLON = "MM-dd HH:mm";

    /** A position in milliseconds as "HH:mm:ss". */
    public static String formateTimer(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static String formateTimer(int millis) {
        return formateTimer((long) millis);
    }

    /** A position in milliseconds as "mm:ss" (minutes go past 59 for long audio). */
    public static String formateTimerMinAndSec(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formateTimerMinAndSec(int millis) {
        return formateTimerMinAndSec((long) millis);
    }

    /** The seconds of a "mm:ss" or "HH:mm:ss" text. */
    public static int getTimeFromStr(String time) {
        int seconds = 0;
        for (String part : time.trim().split(":")) {
            seconds = seconds * 60 + Integer.parseInt(part.trim());
        }
        return seconds;
    }

    /** A time in milliseconds, given as text, as "yyyy-MM-dd"; throws when the text is no number. */
    public static String longToString(String millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }

    /** A date string in the pattern, in milliseconds. */
    public static long stringToLong(String date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
    }

    /** A server date string in another pattern; the text itself when it does not parse. */
    public static String strToformatCH(String date, String pattern) {
        try {
            Date parsed = new SimpleDateFormat(SERVER_FORMAT, Locale.CHINA).parse(date);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(parsed);
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /**
     * A server date string as the lists show it: 刚刚 within a minute, n分钟前 within an hour, n小时前 within a day,
     * n天前 within a month, else the date; the text itself when it does not parse.
     */
    public static String timeLogic(String date) {
        long time;
        try {
            time = stringToLong(date, SERVER_FORMAT);
        } catch (ParseException | NullPointerException e) {
            return date;
        }
        long seconds = (System.currentTimeMillis() - time) / 1000;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 24 * 3600) {
            return seconds / 3600 + "小时前";
        } else if (seconds < 30L * 24 * 3600) {
            return seconds / (24 * 3600) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
