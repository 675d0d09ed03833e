/*
 * Checks and requests Android runtime permissions one at a time and reports each outcome through a
 * PermissionListener. requestPermission stores the listener and a one-element permission array in
 * this object's fields. It then answers at once, shows a dialog and requests, or shows a tips
 * dialog and stops. The Activity must pass its onRequestPermissionsResult call to the method here.
 * That method saves each permission's rationale flag in SharedUtils, and getAuthorizeStaus later
 * uses it to tell "never asked" apart from "permanently refused".
 */
package com.example.libxhutils.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.pelvivel.libutils.app.MyLogUtil

/**
 *  类的介绍:权限管理(Android 6.0以上动态权限)
 */
object PermissionUtils2 {

    /**
     * Only the latest request's listener is kept, so a second request made before the first result
     * arrives replaces the first callback.
     */
    private var listener: PermissionListener? = null
    private var permissions: Array<String>? =null
    /**
     * 请求权限
     */
    private const val REQUEST_CODE = 10000

    /**
     * 是否确认某个权限
     */
    fun isAuthorized(activity: Activity, authorize: String): Boolean {
        val shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, authorize)
        MyLogUtil.d("print", shouldShowRequestPermissionRationale.toString() + "")
        val checkPermission = ActivityCompat.checkSelfPermission(activity, authorize)
        return checkPermission == PackageManager.PERMISSION_GRANTED
    }

    const val STATUS_SUCCESS =0//已授权
    const val STATUS_REFUSE =1//拒绝
    const val STATUS_REFUSE_PERMANENT =2//永久拒绝
    const val STATUS_DEFAULT =3//尚未请求


    /**
     * 获取权限授权状态
     */
    fun getAuthorizeStaus(activity: Activity, authorize: String): Int {
        val shouldaskPrivate = ActivityCompat.checkSelfPermission(activity, authorize)
        val b = shouldaskPrivate == PackageManager.PERMISSION_GRANTED//是否可以调用某个权限
        val shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, authorize)//是否被拒绝了
        // The rationale check comes first, so a permission that was denied once returns
        // STATUS_REFUSE whatever SharedUtils holds.
        return if (shouldShowRequestPermissionRationale) {
            STATUS_REFUSE
        } else {
            if (b) {
                STATUS_SUCCESS
            } else {
                // Only whether the key exists matters, not the stored boolean. A permission that
                // is not granted and has no rationale counts as permanently refused once any
                // result has been saved for it.
                val authorizeStaus = SharedUtils.contains(authorize)
                if (!authorizeStaus) {//没有key、尚未请求
                    STATUS_DEFAULT
                }else{//有key（说明被拒绝了两次了）
                    STATUS_REFUSE_PERMANENT
                }
            }
        }
    }
    /**
     * 申请权限
     */
    fun requestPermission(activity: Activity, authorize: String, listener: PermissionListener) {
        this.listener = listener
        this.permissions = arrayOf(authorize)
        val checkSelfPermission = ActivityCompat.checkSelfPermission(activity, authorize)
        if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
            listener.requestResult(true)
        } else {
            val authorizeStaus = getAuthorizeStaus(activity, authorize)
            // For STATUS_DEFAULT and STATUS_REFUSE, the dialog is shown and the code falls through
            // to requestPermissions. Only STATUS_REFUSE_PERMANENT returns early.
            if (authorizeStaus == STATUS_DEFAULT || getAuthorizeStaus(activity, authorize) == STATUS_REFUSE) {//尚未请求或用户拒绝未勾选不再提醒
                PermissionUtlis.showDialog(activity, authorize)
            } else if (getAuthorizeStaus(activity, authorize) == STATUS_REFUSE_PERMANENT) {//用户拒绝并勾选不再提醒
                MPermissionUtils.showPermissionTipsDialog(activity, *permissions!!)
                return
            }
            ActivityCompat.requestPermissions(activity, permissions!!, REQUEST_CODE)
        }
    }
    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The dialog is closed before the request code is checked, so results for any request code
        // close it.
        PermissionUtlis.disDialog()
        if (requestCode != REQUEST_CODE) {
            return
        }
        for (permission in permissions) {
            //取到的值为true代表被拒绝一次，false代表未被拒绝或者被拒绝两次超过不在提醒
            val shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
            // Each returned permission gets a key here, which is what getAuthorizeStaus reads on
            // later calls.
            SharedUtils.putBoolean(permission, shouldShowRequestPermissionRationale)
        }
        // The first entry that is not granted reports false and stops, so true is sent only when
        // no entry was denied.
        for (grantResult in grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {//被拒绝
                listener?.requestResult(false)
                return
            }
        }
        listener?.requestResult(true)
    }

}
