/*
 * An empty Advert callback that ignores the advert it receives.
 */
package britetec.com.xinghuo_daying.ui.video

import com.example.libxhnet.oldapi.bean.Advert

private object AudioActivityEnChAdapter22 : (Advert) -> Unit {
    override fun invoke(p1: Advert) {
    }

}
