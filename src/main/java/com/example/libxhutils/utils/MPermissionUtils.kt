package com.example.libxhutils.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The permission answers that screens pass on from onRequestPermissionsResult, and the note shown
 * when a permission was refused for good (the system asks no more, so the user is sent to the
 * app's settings page).
 */
object MPermissionUtils {

    /**
     * Screens hand every answer on; no request of this app waits on it here (their requests
     * report through their own listeners), so nothing more is done with it.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    }

    fun showPermissionTipsDialog(activity: Activity, vararg permissions: String) {
        AlertDialog.Builder(activity)
            .setTitle("提示信息")
            .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:" + activity.packageName)
                activity.startActivity(intent)
            }
            .show()
    }
}
