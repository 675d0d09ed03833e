/*
 * Application subclass whose startup only runs the inherited HarmonyApplication onCreate.
 */
package com.pelvivel.libharmonyos;

import ohos.abilityshell.HarmonyApplication;

public class Applications233 extends HarmonyApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
