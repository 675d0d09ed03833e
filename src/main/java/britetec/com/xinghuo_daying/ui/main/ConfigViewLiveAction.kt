/*
 * Sets the fragment's checkLogin to true, then calls goLiveGoodsLiving with the stored LiveFlag.
 */
package britetec.com.xinghuo_daying.ui.main

import com.example.libxhnet.oldapi.bean.LiveFlag

internal class ConfigViewLiveAction(private val fragment: BookStoreFragment, private val flag: LiveFlag, ) : Function0<Unit> {
    override fun invoke() {
        fragment.checkLogin = true
        fragment.goLiveGoodsLiving(flag)
    }
}
