/*
 * Gives each tip severity its own background colour through a per-constant override.
 */
package com.pelvivel.appcommon.widgets

import android.graphics.Color

enum class TipStyle {
    INFO {
        // Color.parseColor reads a six-digit hex string as fully opaque.
        override fun getBackgroundColor(): Int = Color.parseColor("#008aff")
    },
    WARNING {
        override fun getBackgroundColor(): Int = Color.YELLOW
    },
    ERROR {
        override fun getBackgroundColor(): Int = Color.RED
    },
    SUCCESS {
        override fun getBackgroundColor(): Int = Color.GREEN
    };

    abstract fun getBackgroundColor(): Int
}
