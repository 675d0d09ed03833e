package com.example.libxhnet.oldapi

/**
 * 接口返回的业务错误，message 为服务器给出的提示
 */
class ApiException(override var message: String) : RuntimeException(message)
