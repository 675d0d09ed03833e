/*
 * Callback that launches the app's UserActivity using an intent action built from the package
 * name.
 */
package com.example.appxhmy

import android.content.Intent

import com.blankj.utilcode.util.AppUtils

private class OpenUserActivity(private val fragment: MineFragment2) : () -> Unit {
    override fun invoke() {
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.UserActivity")
        fragment.startActivity(intent)
    }
}
