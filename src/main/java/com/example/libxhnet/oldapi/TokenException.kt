package com.example.libxhnet.oldapi

/**
 * 没有用户信息
 */
class TokenException(message: String) : RuntimeException(message)
