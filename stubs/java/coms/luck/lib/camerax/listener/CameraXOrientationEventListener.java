// Stand-in for the app's local PictureSelector/camera fork (coms.*), not served by any registry: only the members this app calls.
package coms.luck.lib.camerax.listener;

public class CameraXOrientationEventListener {
    public interface OnOrientationChangedListener {
        void onOrientationChanged(int orientation);
    }
}
