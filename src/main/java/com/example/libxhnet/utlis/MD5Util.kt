package com.example.libxhnet.utlis

import java.security.MessageDigest

object MD5Util {
    /**
     * The MD5 of the UTF-8 bytes as 32 lowercase hex digits (how passwords are sent).
     */
    fun encrypt(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
