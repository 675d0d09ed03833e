/*
 * Activity whose onCreate runs a fixed sequence without setting a layout. It hands a Glide engine,
 * a default picture-selector style and a result listener to CameraUtils1. It then merges a bitmap
 * from views created on the spot and saves that bitmap to the gallery under a timestamp. Last, it
 * shows a full-screen popup. It also declares an EventBus subscriber for BjyyBeanYewu3 on the
 * posting thread, which tests for the id "相册".
 */
package com.example.appznpg1;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.appznpg1.pops.CustomFullScreenPopup2;
import com.pelvivel.libutils.app.BaseApp;
import com.galdarix.cellarette.baselibrary.shuiyin.ShuiyinUtils3;
import com.lxj.xpopup.XPopup;

import coms.geek.libcamera1.BjyyBeanYewu3;
import coms.geek.libcamera1.CameraUtils1;
import coms.geek.libcamera1.GlideEngine1;
import coms.luck.picture.lib.entity.LocalMedia;
import coms.luck.picture.lib.interfaces.OnResultCallbackListener;
import coms.luck.picture.lib.style.PictureSelectorStyle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Actznpg1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraUtils1.getInstance(Actznpg1.this)
                .handleImgSuccess(GlideEngine1.createGlideEngine(), new PictureSelectorStyle())
                .forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first selected media is read, so the listener expects a
                        // non-empty result list.
                        LocalMedia media = result.get(0);
                        if (!TextUtils.isEmpty(media.getCutPath())) {
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

        ImageView iv1 = new ImageView(this);
        LinearLayout linearLayout = new LinearLayout(this);
        ImageView iv2 = new ImageView(this);
        // The white color and the shape_red2 drawable are base-library resource ids. The two
        // ImageViews and the LinearLayout are new views that are not attached to any window.
        Bitmap bitmap = ShuiyinUtils3.getInstance(BaseApp.get())
                .mergeBitmapTopBottomByScrollView2(
                        com.galdarix.cellarette.baselibrary.R.color.white,
                        iv1,
                        linearLayout,
                        com.galdarix.cellarette.baselibrary.R.drawable.shape_red2,
                        iv2);

        long currentTimeMillis = System.currentTimeMillis();
        // Formatted as year-month-day hour:minute:second in the default locale and time zone, and
        // passed as the last argument of the gallery save.
        String date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(currentTimeMillis));
        ShuiyinUtils3.getInstance(BaseApp.get()).saveImageToGallery1(
                "成功保存到相册",
                bitmap,
                "shuiyin2_geek",
                date1);

        // autoOpenSoftInput(true) asks XPopup to raise the soft keyboard when the full-screen
        // popup appears.
        new XPopup.Builder(this).autoOpenSoftInput(true).asCustom(new CustomFullScreenPopup2(this)).show();
    }
    //接收页面传递的值
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventBus(BjyyBeanYewu3 yewu){
        // Expects a non-null id, because equals is called on it directly.
        if (yewu.getId().equals("相册")) {
            if (!TextUtils.isEmpty(yewu.getName())) {
            }
        }
    }
}
