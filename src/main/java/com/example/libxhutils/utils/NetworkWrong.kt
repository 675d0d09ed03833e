package com.example.libxhutils.utils

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

/**
 * The network-unavailable notice a screen shows while it is offline; the screen dismisses it when
 * the connection is back.
 */
class NetworkWrong(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(context).apply {
            text = "网络连接失败，请检查网络设置"
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
        })
    }
}
