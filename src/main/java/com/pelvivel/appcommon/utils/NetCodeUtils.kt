/*
 * Shows one confirm-only notice for a failed request, with text chosen from network state and the
 * error code.
 */
package com.pelvivel.appcommon.utils

import android.app.Activity
import android.content.Context
import com.example.libxhnet.utlis.NetWorkUtils
import com.pelvivel.appcommon.widgets.ExitPageDialog

object NetCodeUtils {

    private var exitPageDialog: ExitPageDialog?=null

    fun codeDialog(code: String, context: Context, isClose: Boolean = false) {

        // Nothing is shown for a finishing or destroyed Activity, or for any code containing 401.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        if (code.contains("401")) return

        val errorText = when {
            // No network overrides any code.
            !NetWorkUtils.isNetWorkReachable() -> "无网络连接，请检查网络设置。"
            code.contains("429") -> {
                val split = code.split("~#*")
                // For example "429~#*Slow down" splits into two parts and shows "Slow down"; other
                // 429 forms show the default busy text.
                if (split.size == 2 && split[0] == "429") split[1] else "抱歉，当前访问量过大，服务暂不可用。请您稍后重试。"
            }
            else -> "抱歉，当前服务不可用，请您稍后重试。"
        }

        // Only the latest dialog is kept; each button dismisses its own dialog.
        val dialog = ExitPageDialog(context)
        dialog.setTitle("提示")
                .setMessage(errorText)
                .setCanBack(false)
                .setOnlyPositiveButton("确认") {
                    if (exitPageDialog === dialog) exitPageDialog = null
                    dialog.dismiss()
                    // With isClose the context must be an Activity, since it is cast and finished.
                    if(isClose){
                        (context as Activity).finish()
                    }
                }
        exitPageDialog = dialog
        exitPageDialog?.show()
    }
}
