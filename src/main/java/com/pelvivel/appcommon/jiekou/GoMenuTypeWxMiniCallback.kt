/*
 * Singleton callback that passes the first Grade's id to WxMini.goWxMini. An empty list does
 * nothing.
 */
package com.pelvivel.appcommon.jiekou

import com.example.libxhnet.oldapi.bean.Grade
import com.pelvivel.appcommon.WxMini
import com.pelvivel.libutils.app.BaseApp

object GoMenuTypeWxMiniCallback : (MutableList<Grade>) -> Unit {
    override fun invoke(it: MutableList<Grade>) {
        //启动微信小程序
        if (it.isNotEmpty()) WxMini.goWxMini(BaseApp.get(), it[0].id)
    }

}
