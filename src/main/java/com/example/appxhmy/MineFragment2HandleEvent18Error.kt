/*
 * Error callback for MineFragment2HandleEvent18's request: shows FlexUtils2.getChineseText of the
 * message as a long toast.
 */
package com.example.appxhmy

import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.utils.FlexUtils2

internal object MineFragment2HandleEvent18Error : (String) -> Unit {
    override fun invoke(it: String) {
        ToastUtils.showLong(FlexUtils2.getChineseText(it))
    }

}
