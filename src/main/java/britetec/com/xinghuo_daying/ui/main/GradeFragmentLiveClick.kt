/*
 * On a live entry tap, sets the fragment's checkLogin flag, then opens live goods for the captured
 * LiveFlag.
 */
package britetec.com.xinghuo_daying.ui.main

import com.example.libxhnet.oldapi.bean.LiveFlag

internal class GradeFragmentLiveClick(private val fragment: GradeFragment2,private val flag: LiveFlag) : Function0<kotlin.Unit>{

    override fun invoke(): kotlin.Unit {
        fragment.checkLogin = true
        fragment.goLiveGoodsLiving(flag)
        return kotlin.Unit
    }
}
