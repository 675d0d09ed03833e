// Stand-in for the BlurView library (eightbitlab.com.blurview), not served by any registry: only the members this app calls.
package eightbitlab.com.blurview;

import android.content.Context;

/** The RenderScript blur (devices below API 31). */
public class RenderScriptBlur implements BlurAlgorithm {
    public RenderScriptBlur(Context context) {
    }
}
