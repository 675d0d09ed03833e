package com.example.libxhnet.oldapi

/**
 * 服务器返回的错误
 */
class ServeException(message: String) : RuntimeException(message)
