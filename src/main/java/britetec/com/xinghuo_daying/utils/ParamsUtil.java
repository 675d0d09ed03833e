package britetec.com.xinghuo_daying.utils;

import java.util.Locale;

/** Player helpers: play positions in milliseconds and download sizes in bytes as text. */
public class ParamsUtil {

    /** e.g. 05:09, or 1:05:09 from an hour on. */
    public static String millsecondsToStr(int millis) {
        int seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Always hours, minutes and seconds, e.g. 00:05:09. */
    public static String millsecondsToStr2(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** Bytes as megabytes with two decimals, e.g. 12.34. */
    public static String byteToM(long bytes) {
        return String.format(Locale.US, "%.2f", bytes / 1024f / 1024f);
    }
}
