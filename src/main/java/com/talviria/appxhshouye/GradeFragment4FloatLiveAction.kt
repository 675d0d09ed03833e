/*
 * Opens the floating live entry by setting the fragment's checkLogin flag, then passing the
 * LiveFlag and the fragment's presenter to Banner2Detail.
 */
package com.talviria.appxhshouye

import com.example.libxhnet.oldapi.bean.LiveFlag
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.jiekou.Banner2Detail

internal class GradeFragment4FloatLiveAction(
    private val fragment: GradeFragment4,
    private val flag: LiveFlag
) :
    Function0<Unit> {

    override fun invoke() {
        fragment.checkLogin = true
        // The presenter must be a BasePresenter or this cast throws.
        Banner2Detail().goLiveGoodsLiving(flag, fragment.presenter as BasePresenter)
    }
}
