package com.example.libxhnet.utlis

import java.util.UUID

object UuidUtil {
    /**
     * A new random id on every read; RequestHeader stores the first one as the terminal id.
     */
    val uuid: String
        get() = UUID.randomUUID().toString()
}
