// Stand-in for the BlurView library (eightbitlab.com.blurview), not served by any registry: only the members this app calls.
package eightbitlab.com.blurview;

/** How a BlurView blurs what lies behind it. */
public interface BlurAlgorithm {
}
