/*
 * Reports whether the app may draw overlay windows, answering false for a null context and on
 * versions below M.
 */
package com.pelvivel.appcommon.utils

import android.content.Context
import android.os.Build
import android.provider.Settings

import kotlin.jvm.JvmStatic

/**
 *  判断 - 显示悬浮按钮
 */
object FloatingUtils {

    @JvmStatic
    fun isFloating(context: Context?): Boolean {
        if ( context == null ) return false
        return if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            Settings.canDrawOverlays(context)
        } else {
            false
        }
    }

}
