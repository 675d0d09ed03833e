/*
 * Serves as the skin demo's menu. On create it requests write-external-storage permission if that
 * is not yet granted, and it offers to open the app's settings page when the request comes back
 * denied. Each click method opens one of the skin demo activities. Request code 1, used in
 * initPermission, is the one onRequestPermissionsResult checks.
 */
package com.example.appxhkjappdemo.pf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelvivel.libupdateapp.customview.ConfirmDialog;
import com.pelvivel.libupdateapp.feature.Callback;

import java.util.ArrayList;
import java.util.List;

public class TDemo5Act1 extends SkinBaseActivity1 {
    @Override protected void initCreate(Bundle savedInstanceState) {
        List<String> permissionList = new ArrayList<String>() {
            {
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        };
        initPermission(permissionList);
    }

    @Override protected int layoutId() {
        return com.example.appxhkjappdemo.R.layout.skin_activity_main;
    }

    private void initPermission(List<String> permissions) {
        // Only WRITE_EXTERNAL_STORAGE is checked and requested. Nothing is asked when it is
        // already granted, so the result callback never runs for this code in that case.
        boolean bool = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        if (bool) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // 请求被中断时结果数组为空
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                new ConfirmDialog(TDemo5Act1.this, new Callback() {
                        @Override public void callback(int value) {
                            // Only a callback value of 1 opens the system details page for this
                            // package, addressed as "package:" plus the package name; other values
                            // do nothing.
                            if (value == 1) {
                                Intent intent2 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent2.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent2);
                            }
                        }
                    })
                    .setContent("暂无读写SD卡权限\n是否前往设置？")
                    .show();
            }
        }
    }

    /**
     * Each click method takes a View, the signature a layout's android:onClick attribute expects,
     * and starts its target with an explicit intent.
     */
    public void fragmentClick(View v) {
        startActivity(new Intent(this, SkinFragmentActivity1.class));
    }

    public void recyclerClick(View v) {
        startActivity(new Intent(this, SkinRecyclerViewActivity1.class));
    }

    public void customViewClick(View v) {
        startActivity(new Intent(this, SkinCustomViewActivity1.class));
    }

    public void dynamicClick(View v) {
        startActivity(new Intent(this, SkinDynamicActivity1.class));
    }

    public void dialogClick(View v) {
        startActivity(new Intent(this, SkinDialogActivity1.class));
    }
}
