/*
 * Opens the chat view through UdeskUtils, using the fragment's host activity.
 */
package com.example.appxhmy

import com.pelvivel.appcommon.utils.UdeskUtils

internal class MineFragment2HandleEvent26(private val fragment: MineFragment2) : () -> Unit {
    override fun invoke() {
        UdeskUtils.openChatView(fragment.activity)
    }

}
