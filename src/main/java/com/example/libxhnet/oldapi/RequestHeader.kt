/*
 * Holds request header values. App id, version name and code, and package name are read from
 * AppUtils when an instance is built. The terminal id persists across instances through SpUtil.
 * Timestamp, token, sign and the user and device fields start as empty strings until they are set.
 */
package com.example.libxhnet.oldapi

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.SpUtil
import com.example.libxhnet.utlis.UuidUtil

class RequestHeader {
    var appId = "YOUR_APP_ID"
    var v = AppUtils.getAppVersionName()
    var vcode: String? = AppUtils.getAppVersionCode().toString()
    var packagename = AppUtils.getAppPackageName()
    var os = "android"
    var terminalType = 1
    var channel = "sparke"
    // Reuse the stored terminal id, or create and store a new one
    var terminalid = if (SpUtil.uuid.isNullOrEmpty()) {
        // The new uuid is stored before it is returned, so later instances reuse it instead of
        // generating another.
        val uuid = UuidUtil.uuid
        SpUtil.uuid = uuid
        uuid
    } else SpUtil.uuid

    var timestamp: String = ""
    var token: String = ""
    var appSign: String = ""
    var userId: String = ""
    var registrationID: String = ""
    var deviceName: String = ""
    var deviceToken: String = ""
    var ipStr: String = ""
    var gradeKey: String = ""
    var userDevice: String = ""
}
