package britetec.com.xinghuo_daying.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import java.util.Random;

/**
 * One-line view animations that keep their end state (fade, turn, slide), and a random list load
 * animation type for the list adapters.
 */
public class AnimationUtils {
    private static final Random RANDOM = new Random();

    public static void AlphaAnimation(View view, float fromAlpha, float toAlpha, long duration) {
        start(view, new AlphaAnimation(fromAlpha, toAlpha), duration);
    }

    /** Turns the view about a pivot given as fractions of its own size (0.5f, 0.5f = its centre). */
    public static void RotateAnimation(View view, float fromDegrees, float toDegrees, float pivotX, float pivotY, long duration) {
        start(view, new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, pivotX,
                Animation.RELATIVE_TO_SELF, pivotY), duration);
    }

    public static void TranslateAnimation(View view, float fromX, float toX, float fromY, float toY, long duration) {
        start(view, new TranslateAnimation(fromX, toX, fromY, toY), duration);
    }

    /** One of the list adapters' load animation types (1 fade in, 2 scale in, 3 slide in from the bottom, 4 from the left, 5 from the right). */
    public static int randomAnimation() {
        return RANDOM.nextInt(5) + 1;
    }

    private static void start(View view, Animation animation, long duration) {
        animation.setDuration(duration);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
