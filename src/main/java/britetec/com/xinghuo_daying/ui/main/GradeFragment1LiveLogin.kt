/*
 * Live goods login callback that sets checkLogin on the fragment before calling goLiveGoodsLiving
 * with the stored flag.
 */
package britetec.com.xinghuo_daying.ui.main

import com.example.libxhnet.oldapi.bean.LiveFlag


internal class GradeFragment1LiveLogin(
    private val fragment: GradeFragment1,
    private val flag: LiveFlag
) : Function0<Unit> {
    override fun invoke() {
        fragment.checkLogin = true
        fragment.goLiveGoodsLiving(flag)
    }
}
