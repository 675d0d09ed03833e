/*
 * Advert click handler for AudioEnChAdapter that ignores its argument.
 */
package britetec.com.xinghuo_daying2.ui.video

import com.example.libxhnet.oldapi.bean.Advert

internal object AudioActivityEnChAdapterClick : ((Advert) -> Unit) {

    override fun invoke(t: Advert) {

    }
}
