// Stand-in for the app's local PictureSelector/camera fork (coms.*), not served by any registry: only the members this app calls.
package coms.geek.libcamera1;

import coms.luck.picture.lib.engine.ImageEngine;

public class GlideEngine1 implements ImageEngine {
    private static final GlideEngine1 INSTANCE = new GlideEngine1();

    private GlideEngine1() {
    }

    public static GlideEngine1 createGlideEngine() {
        return INSTANCE;
    }
}
