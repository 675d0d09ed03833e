package com.example.libxhutils.utils

import android.app.Activity
import android.app.AlertDialog
import android.Manifest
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

    /** The same, with a step for a refusal (given first) and one for the grant. */
    fun checkPermissions(context: Context, permissions: Array<String>, refused: () -> Unit, granted: () -> Unit) {
        if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            granted()
            return
        }
        PermissionUtils.permission(*permissions).callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() = granted()
            override fun onDenied() = refused()
        }).request()
    }

    fun checkPermissions(fragment: android.app.Fragment, permissions: Array<String>, granted: () -> Unit) {
        checkPermissions(fragment.activity, permissions, granted)
    }

    private var dialog: AlertDialog? = null

    /**
     * While the system asks for a permission, tells the user above it what the app uses it for;
     * disDialog takes the note away once the answer is in.
     */
    fun showDialog(activity: Activity, permission: String) {
        disDialog()
        val use = when (permission) {
            Manifest.permission.CAMERA -> "相机权限用于扫码、拍照"
            else -> "该权限用于当前功能"
        }
        dialog = AlertDialog.Builder(activity)
            .setTitle("权限使用说明")
            .setMessage(use)
            .create()
        dialog?.show()
    }

    fun disDialog() {
        dialog?.dismiss()
        dialog = null
    }
}
