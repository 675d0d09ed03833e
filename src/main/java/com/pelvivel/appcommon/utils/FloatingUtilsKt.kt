package com.pelvivel.appcommon.utils

import android.content.Context

/**
 *  判断 - 显示悬浮按钮
 */
fun Context?.isFloating() = FloatingUtils.isFloating(this)
