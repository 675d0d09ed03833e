package com.example.libxhutils.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.PermissionUtils

/**
 * Runs an action once the app holds every one of the given permissions. Missing ones are asked
 * for (utilcode's PermissionUtils, which needs them declared in the manifest); if the user refuses
 * any, the action does not run.
 */
object PermissionUtlis {

    fun checkPermissions(context: Context, permissions: Array<String>, granted: () -> Unit) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            granted()
            return
        }
        PermissionUtils.permission(*missing.toTypedArray())
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    granted()
                }

                override fun onDenied() {}
            })
            .request()
    }
}
