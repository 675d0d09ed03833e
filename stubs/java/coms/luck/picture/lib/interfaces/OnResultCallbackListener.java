// Stand-in for the app's local PictureSelector/camera fork (coms.*), not served by any registry: only the members this app calls.
package coms.luck.picture.lib.interfaces;

import java.util.ArrayList;

public interface OnResultCallbackListener<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
