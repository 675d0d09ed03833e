package com.example.libxhutils.utils

/**
 *  类的介绍：打开权限和申请权限结果回调
 */
interface PermissionListener {
    /**
     * 权限申请结果，true 为已授权
     */
    fun requestResult(isFlog: Boolean)
}
