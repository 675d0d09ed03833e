package com.example.libxhnet.oldapi.bean

/**
 * 找回/修改密码的请求：手机号、短信验证码与（已 MD5 的）新密码。
 */
class Register(
    var phone: String = "",
    var code: String = "",
    var pwd: String = ""
)
