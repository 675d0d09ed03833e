// Stand-in for the app's local PictureSelector/camera fork (coms.*), not served by any registry: only the members this app calls.
package coms.geek.libcamera1;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import coms.luck.picture.lib.engine.ImageEngine;
import coms.luck.picture.lib.entity.LocalMedia;
import coms.luck.picture.lib.interfaces.OnResultCallbackListener;
import coms.luck.picture.lib.style.PictureSelectorStyle;

/** Opens the camera or the gallery: there is no camera here, so nothing opens and no result comes. */
public class CameraUtils1 {
    private CameraUtils1() {
    }

    public static CameraUtils1 getInstance(Context context) {
        return new CameraUtils1();
    }

    public Request handleCameraSuccess(ImageEngine engine, PictureSelectorStyle style) {
        return new Request();
    }

    public Request handleImgSuccess(ImageEngine engine, PictureSelectorStyle style) {
        return new Request();
    }

    public static class Request {
        public void forResultActivity(ActivityResultLauncher<Intent> launcher) {
        }

        public void forSystemResult(OnResultCallbackListener<LocalMedia> listener) {
        }
    }
}
