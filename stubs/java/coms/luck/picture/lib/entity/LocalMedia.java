// Stand-in for the app's local PictureSelector/camera fork (coms.*), not served by any registry: only the members this app calls.
package coms.luck.picture.lib.entity;

/** One picked picture: the path of its cropped copy. */
public class LocalMedia {
    private String cutPath = "";

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }
}
