package com.example.appxhmy

import cc.shinichi.library.ImagePreview
import com.example.libxhnet.SpUtil

internal class MineFragment2HandleEvent7(private val fragment: MineFragment2) : () -> Unit {
    /**
     * Does nothing when the stored user info has no image; index 0 is the
     * only image.
     */
    override fun invoke() {
        val img = SpUtil.getUserInfo().img ?: return
        // Full-screen preview of the user's avatar
        ImagePreview
            .getInstance()
            .setContext(fragment.requireActivity())
            .setEnableClickClose(true)
            .setEnableDragClose(true)
            .setEnableUpDragClose(true)
            .setIndex(0)
            .setShowDownButton(false)
            .setImage(img)
            .start()
    }

}
