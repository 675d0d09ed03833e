package britetec.com.xinghuo_daying.widget.WheelView.utils;

import android.view.Gravity;

import britetec.com.xinghuo_daying.R;

public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    /**
     * Get default animation resource when not defined by user
     *
     * @param position layout position of the dialog
     * @param isInAnimation in or out animation
     * @return the animation resource ID
     */
    public static int getAnimationResource(int position, boolean isInAnimation) {
        // Only Gravity.BOTTOM has animations. Any other position returns -1, which is not a valid
        // resource id.
        switch (position) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
            default:
                return INVALID;
        }
    }
}
