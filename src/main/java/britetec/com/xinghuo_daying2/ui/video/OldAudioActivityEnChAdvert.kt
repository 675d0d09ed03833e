/*
 * Advert callback whose invoke ignores the advert it receives.
 */
package britetec.com.xinghuo_daying2.ui.video

import com.example.libxhnet.oldapi.bean.Advert

/**
 * 广告回调
 */
object OldAudioActivityEnChAdvert : (Advert) -> Unit {
    override fun invoke(it: Advert) {
        //空实现
    }

}
