package britetec.com.xinghuo_daying.ui.netclass.live.other;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Chat faces: a message carries each face as its code, "[em2_01]" to "[em2_20]"; shown, each code
 * becomes the face's picture (the drawable of the same name, em2_01), where the app has it.
 */
public class FaceStringUtil {
    public static final int FACE_COUNT = 20;

    private static final Pattern FACE = Pattern.compile("\\[(em2_\\d{2})\\]");

    /** The code of face i (0-based). */
    public static String faceCode(int i) {
        return String.format("[em2_%02d]", i + 1);
    }

    /** The picture of a face code's name, or 0 when the app has none. */
    public static int faceDrawable(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static SpannableString parseFaceMsg(Context context, String message) {
        SpannableString text = new SpannableString(message == null ? "" : message);
        Matcher matcher = FACE.matcher(text);
        while (matcher.find()) {
            int id = faceDrawable(context, matcher.group(1));
            if (id == 0) {
                continue;
            }
            Drawable face = context.getResources().getDrawable(id);
            int size = (int) (20 * context.getResources().getDisplayMetrics().density);
            face.setBounds(0, 0, size, size);
            text.setSpan(new ImageSpan(face), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
