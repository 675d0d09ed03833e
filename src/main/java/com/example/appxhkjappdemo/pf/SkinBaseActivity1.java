package com.example.appxhkjappdemo.pf;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvivel.libskin.skinbase.SkinManager;

/**
 * Base of the skin demo screens: applies the chosen skin, sets the screen's layout (layoutId) and
 * then lets the screen set itself up (initCreate).
 */
public abstract class SkinBaseActivity1 extends AppCompatActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkinManager.getInstance().tryInitSkin(this);
        setContentView(layoutId());
        initCreate(savedInstanceState);
    }

    protected abstract int layoutId();

    protected abstract void initCreate(Bundle savedInstanceState);
}
