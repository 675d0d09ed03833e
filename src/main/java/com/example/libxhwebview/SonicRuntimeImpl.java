package com.example.libxhwebview;

import android.content.Context;

import com.tencent.sonic.sdk.SonicRuntime;

/**
 * The app's side of the VasSonic runtime, built on the application context.
 */
public class SonicRuntimeImpl extends SonicRuntime {

    public SonicRuntimeImpl(Context context) {
        super(context);
    }
}
