/*
 * Shows the user's stored profile and lets them change avatar, enrollment year and birthday,
 * leaving server calls to PersonalSettingPresenter. The avatar runs as a chain of activity
 * results: head opens a camera-or-gallery dialog, the chosen source returns to onActivityResult,
 * which passes the image to crop, and the crop result triggers uploadImg with the cropped file's
 * path. The fields uri and iconFile carry state between these steps, so each step relies on the
 * one before having set them. Profile data is read from SpUtil on each resume and written back
 * after each successful update.
 */
package britetec.com.xinghuo_daying.ui.mine.user;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.prinoro.aspect.Permission;

import java.io.File;
import java.util.UUID;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityPersonalSettingBinding;
import britetec.com.xinghuo_daying.model.User;
import britetec.com.xinghuo_daying.utils.DateTimePickDialogUtil;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class PersonalSettingActivity extends BaseActivity<PersonalSettingPresenter, ActivityPersonalSettingBinding> implements PersonalSettingContract.View {
    /**
     * Three distinct codes that onActivityResult matches to tell which step of the avatar chain
     * has returned.
     */
    public static final int REQUEST_CAMERA_CODE = 0x102d;
    public static final int REQUEST_GALLERY_CODE = 0x102e;
    public static final int REQUEST_CROP_CODE = 0x102f;
    private Dialog dialog;
    private Uri uri;
    private File iconFile;
    /**
     * One empty User made in initData and shared by schoolYear and birthday, so a field set
     * earlier on this screen stays set and is sent again with later changes.
     */
    private User user;

    @Override
    public void initView() {
        // Codes 1 and 2 hide both the pm block and the completion prompt; 3 shows the block when a
        // profession id exists and the prompt otherwise; any other code keeps the layout's own
        // visibility.
        switch (SpUtil.getSectionCode()) {
            case 1:
            case 2:
                mViewBinding.llPmMessage.setVisibility(View.GONE);
                mViewBinding.tvCompleteMessage.setVisibility(View.GONE);
                break;
            case 3:
                if (SpUtil.getUser().getPmEntity() == null || TextUtils.isEmpty(SpUtil.getUser().getPmEntity().getKyProfessionId())) {
                    mViewBinding.llPmMessage.setVisibility(View.GONE);
                    mViewBinding.tvCompleteMessage.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.llPmMessage.setVisibility(View.VISIBLE);
                    mViewBinding.tvCompleteMessage.setVisibility(View.GONE);
                }
                break;
        }

    }


    @Override
    public void initData() {
        mViewBinding.header.setTitle("学霸档案");
        mViewBinding.header.setExit(v -> onBackPressed());
        user = new User();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebinding on each resume picks up whatever SpUtil holds when the activity comes back to
        // the foreground, for example after a screen opened through TRouter.
        bindUserInfo();
    }

    private void bindUserInfo() {
        mViewBinding.setUser(SpUtil.getUser());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing before the window goes away avoids a
        // leaked-window error.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public void head(View view) {
        if (dialog == null) {
            dialog = new SelectedDialog(this, listener);
        }
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the chain simply stops there.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // The camera wrote its photo to the uri that camera() stored, so that field,
                    // not data, is the crop input.
                    crop(uri);
                    break;
                case REQUEST_GALLERY_CODE:
                    crop(data.getData());
                    break;
                case REQUEST_CROP_CODE:
                    // iconFile now names the output file that crop() created, not the camera file.
                    mPresenter.uploadImg(iconFile.getAbsolutePath());
                    break;
            }

        }

    }

    /**
     * The parameter is the source image and shadows the field; this.uri is replaced with a new
     * output location, a file uri below Android N and a MediaStore content uri from N on.
     */
    private void crop(Uri uri) {
        createIconFile();//创建出图像文件

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            this.uri = Uri.fromFile(iconFile);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, iconFile.getAbsolutePath());
            this.uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        Intent intent = new Intent();
        // Asks for a square crop, aspect 1:1, scaled to 150 by 150 pixels and saved as PNG at
        // this.uri.
        intent.setAction("com.android.camera.action.CROP");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("scale", true);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, this.uri);
        intent.putExtra("return-data", false);//不返回bitmap
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());

        startActivityForResult(intent, REQUEST_CROP_CODE);
    }

    private void createIconFile() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SparkDownload");
        if (!dir.exists()) {
            boolean mkdirs = dir.mkdirs();
            // A failed mkdirs only shows a toast; iconFile is still assigned below, pointing into
            // the directory that could not be made.
            if (!mkdirs) {
                ToastUtil.show("头像文件创建失败！");

            }
        }
        // A random UUID with its hyphens removed gives 32 hex characters, followed by .png.
        String fileName = UUID.randomUUID().toString().replaceAll("-", "");
        iconFile = new File(dir.getPath() + File.separator + fileName + ".png");
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_camera:
                    camera();
                    break;
                case R.id.tv_gallery:
                    gallery();
                    break;
            }
            // Dismissed after every click, including clicks whose id matches neither case.
            dialog.dismiss();
        }
    };

    @Permission("android.permission.WRITE_EXTERNAL_STORAGE")
    private void gallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PersonalSettingActivity.REQUEST_GALLERY_CODE);
    }

    @Permission("android.permission.CAMERA")
    private void camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        createIconFile();
        // Same uri split as in crop; keeping the result in the field lets onActivityResult crop
        // the captured photo.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(iconFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, iconFile.getAbsolutePath());
            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        }
        startActivityForResult(intent, PersonalSettingActivity.REQUEST_CAMERA_CODE);
    }

    public void nickname(View view) {
        TRouter.go("nickname");
    }

    public void school(View view) {
        TRouter.go("school");
    }

    public void schoolYear(View view) {
        DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
                PersonalSettingActivity.this, null);
        dateTimePicKDialog.dateTimePicKDialog();
        // Each picked date sets enrollYear on the shared user and sends the whole object.
        dateTimePicKDialog.setOnDialogClick(date -> {
            user.setEnrollYear(date);
            mPresenter.changeUserInfo(user);
        });
    }

    public void birthday(View view) {
        DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
                PersonalSettingActivity.this, null);
        dateTimePicKDialog.dateTimePicKDialog();
        dateTimePicKDialog.setOnDialogClick(date -> {
            user.setBirthday(date);
            mPresenter.changeUserInfo(user);
        });
    }

    @Override
    public void changeUserInfo(User informAll) {
        // Receives the user the server returned after the update; saving it to SpUtil keeps later
        // onResume binds in step with it.
        mViewBinding.setUser(informAll);
        SpUtil.putUser(informAll);
    }

    public void kyClik(View view) {
        TRouter.go("PMMessageActivity", Ext.EXT.create().put("Activity2Pm", 2));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_setting;
    }

    @Override
    public void onError(int code, String error) {

    }

    @Override
    public void onError(String error) {

    }
}
