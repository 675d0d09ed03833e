package com.example.appxhkjappdemo.pf;

import android.os.Bundle;

import com.pelvivel.libupdateapp.customview.ConfirmDialog;

/** The skin demo of dialogs: the page opens with a skinned dialog. */
public class SkinDialogActivity1 extends SkinBaseActivity1 {

    @Override protected int layoutId() {
        return com.example.appxhkjappdemo.R.layout.skin_activity_custom_view;
    }

    @Override protected void initCreate(Bundle savedInstanceState) {
        new ConfirmDialog(this, value -> { }).setContent("换肤对话框").show();
    }
}
