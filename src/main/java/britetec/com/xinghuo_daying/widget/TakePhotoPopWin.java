/*
 * Builds a full-width bottom popup from pop_take_photo with three actions. Cancel dismisses it.
 * Take photo checks the camera permission, makes a timestamped jpg path in the app's external
 * files folder, stores it in mCurrentPicPath and starts a capture writing to that file. The album
 * action checks read-storage permission and starts an image pick. A missing permission only
 * triggers a request and leaves the popup open. The activity receives the results and permission
 * answers under the request codes.
 */
package britetec.com.xinghuo_daying.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;

import britetec.com.xinghuo_daying.R;

/**
 * The answer sheet photo picker sliding up from the bottom: take a photo (camera, result 108, the
 * picture's path kept in {@link #mCurrentPicPath}) or pick one from the album (result 107). Without
 * the permission it asks for it first (86 camera, 87 album); the screen clicks the button again once
 * granted.
 */
public class TakePhotoPopWin extends PopupWindow {
    /**
     * The field is static, so it outlives this popup. Each new capture overwrites it, and the
     * screen reads it back when the capture result arrives.
     */
    public static String mCurrentPicPath;

    public TextView tv_take_photo;
    public TextView tv_select_from;

    public TakePhotoPopWin(final Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_take_photo, null);
        tv_take_photo = (TextView) view.findViewById(R.id.tv_take_photo);
        tv_select_from = (TextView) view.findViewById(R.id.tv_select_from);
        view.findViewById(R.id.tv_take_photo_cancel).setOnClickListener(v -> dismiss());
        tv_take_photo.setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 86);
                return;
            }
            // The millisecond timestamp gives each capture its own file name.
            File picture = new File(activity.getExternalFilesDir(null), "answer_" + System.currentTimeMillis() + ".jpg");
            mCurrentPicPath = picture.getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picture));
            activity.startActivityForResult(intent, 108);
            // Dismissing only after the activity is launched means the early return for a
            // permission request leaves the popup showing.
            dismiss();
        });
        tv_select_from.setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 87);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 107);
            dismiss();
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is needed for outside touches to dismiss the popup; white fills
        // the sliding panel.
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setAnimationStyle(R.style.take_photo_anim);
    }
}
