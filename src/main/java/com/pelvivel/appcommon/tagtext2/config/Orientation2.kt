package com.pelvivel.appcommon.tagtext2.config

/**
 * The side of the text the tag's image sits on.
 */
enum class Orientation2 {
    LEFT, TOP, RIGHT, BOTTOM
}
