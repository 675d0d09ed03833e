/*
 * Initializes the ad SDK once per process when the app starts, passing the app id and a controller
 * whose five overridden queries (location, phone state, Wi-Fi state, OAID, GAID) all return true.
 * MultiDex is installed in attachBaseContext, which runs before onCreate.
 */
package com.ads.demo;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.beizi.fusion.BeiZiCustomController;
import com.beizi.fusion.BeiZis;

/**
 * @Description 自定义application
 */
public class BeiZiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        BeiZis.init(this, Constants.APPID, new BeiZiCustomController() {

            @Override
            public boolean isCanUseLocation() {
                return true;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }

            @Override
            public boolean isCanUseWifiState() {
                return true;
            }

            @Override
            public boolean isCanUseOaid() {
                return true;
            }

            @Override
            public boolean isCanUseGaid() {
                return true;
            }

        });

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded by the time the
        // SDK is initialized.
        MultiDex.install(base);
    }
}
