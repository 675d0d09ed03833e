package com.example.libxhwebview

import android.app.AlertDialog
import android.content.Context

/**
 * Asks where a web page's picture comes from: the first choice answers
 * WebViewCameraHelper.TYPE_CAMERA, the second TYPE_GALLERY; closing the dialog without a choice
 * answers TYPE_REQUEST_PERMISSION, so the page is not left waiting.
 */
class WebViewSelectedDialog(
    private val first: String,
    private val second: String,
    private val context: Context,
    private val onSelected: (Int) -> Unit
) {

    fun show() {
        var chosen = false
        AlertDialog.Builder(context)
            .setItems(arrayOf(first, second)) { _, which ->
                chosen = true
                onSelected(if (which == 0) WebViewCameraHelper.TYPE_CAMERA else WebViewCameraHelper.TYPE_GALLERY)
            }
            .setNegativeButton("取消", null)
            .setOnDismissListener {
                if (!chosen) {
                    onSelected(WebViewCameraHelper.TYPE_REQUEST_PERMISSION)
                }
            }
            .show()
    }
}
