/*
 * No-op handler for an Advert; invoking it does nothing.
 */
package britetec.com.xinghuo_daying.ui.listen.fragment

import com.example.libxhnet.oldapi.bean.Advert

object ListenQuanWenFragmentEnChAdapter22 : Function1<Advert, Unit> {
    override fun invoke(it: Advert) {
    }
}
