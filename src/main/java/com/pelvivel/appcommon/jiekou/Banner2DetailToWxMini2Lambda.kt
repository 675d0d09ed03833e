/*
 * Stores under "toWxMini2" whether addPrivateShow equals "1".
 */
package com.pelvivel.appcommon.jiekou

import com.example.libxhnet.oldapi.bean.LiveFlag
import com.pelvivel.libutils.data.MmkvUtils

internal object Banner2DetailToWxMini2Lambda : (LiveFlag) -> Unit {
    override fun invoke(liveFlag: LiveFlag) {
        if ("1" == liveFlag.addPrivateShow) {
            MmkvUtils.getInstance().set_xiancheng("toWxMini2", true)
        } else {
            MmkvUtils.getInstance().set_xiancheng("toWxMini2", false)
        }
    }
}
