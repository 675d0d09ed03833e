package britetec.com.xinghuo_daying2.ui.videopip;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.controller.GestureVideoController;

/**
 * The gesture layer of the app's DK player controllers: swipes change position, brightness and
 * volume, taps show/hide the controls, as the player library's gesture controller does.
 */
public abstract class GestureVideoControllerDK extends GestureVideoController {

    public GestureVideoControllerDK(Context context) {
        super(context);
    }

    public GestureVideoControllerDK(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureVideoControllerDK(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
