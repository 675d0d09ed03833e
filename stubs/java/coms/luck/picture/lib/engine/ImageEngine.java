// Stand-in for the app's local PictureSelector/camera fork (coms.*), not served by any registry: only the members this app calls.
package coms.luck.picture.lib.engine;

/** Loads the picker's pictures; the stand-in picker shows none. */
public interface ImageEngine {
}
