/*
 * Mutable holder for upgrade data, where every string starts empty and the timeout starts at 30.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 新版升级的bean
 */
class NewVersion {
    var isForce = ""// 是否强制升级
    var msg = ""
    var v = ""
    var url = ""
    var patchUrl = ""
    var patchVersion = ""
    var accesstTimeOut = 30L
}
