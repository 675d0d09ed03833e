// Stand-in for the BlurView library (eightbitlab.com.blurview), not served by any registry: only the members this app calls.
package eightbitlab.com.blurview;

/** The RenderEffect blur (API 31 and above). */
public class RenderEffectBlur implements BlurAlgorithm {
    public RenderEffectBlur() {
    }
}
