// Stand-in for the app's local PictureSelector/camera fork (coms.*), not served by any registry: only the members this app calls.
package coms.luck.picture.lib.style;

/** The picker's look; the default one. */
public class PictureSelectorStyle {
}
