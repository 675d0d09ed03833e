package britetec.com.xinghuo_daying2.ui.videopip;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * View helpers of the Dk video views.
 */
public final class UtilsDk {

    private UtilsDk() {
    }

    /**
     * Detaches the view from its parent (if any), so it can be added to another container.
     */
    public static void removeViewFormParent(View v) {
        if (v == null) return;
        ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
    }
}
