package britetec.com.xinghuo_daying.video_player;

import android.content.Context;

/** Player helpers: dp to pixels, and a play position in milliseconds as text. */
public class ParamsUtil {

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** e.g. 05:09, or 1:05:09 from an hour on. */
    public static String millsecondsToStr(int millis) {
        return britetec.com.xinghuo_daying.utils.ParamsUtil.millsecondsToStr(millis);
    }
}
