// Stand-in for the BlurView library (eightbitlab.com.blurview), not served by any registry: only the members this app calls.
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

/** Settings of a BlurView after setupWith. */
public interface BlurViewFacade {
    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setBlurRadius(float radius);
}
