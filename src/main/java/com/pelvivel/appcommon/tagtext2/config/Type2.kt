package com.pelvivel.appcommon.tagtext2.config

/**
 * What a tag shows: text only, text with an image, or an image only.
 */
enum class Type2 {
    TEXT, TEXT_IMAGE, IMAGE
}
