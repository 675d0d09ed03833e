/*
 * Holds the one-click login reply; userInfo stays null until set.
 */
package com.example.libxhnet.oldapi.bean

/** 免密（一键）登录的回复：登录的用户（可能为 null）与是否新用户（isNew，数字）。 */
class FreePasswLogin {
    var userInfo: LoginResponse? = null
    var isNew = 0
}
