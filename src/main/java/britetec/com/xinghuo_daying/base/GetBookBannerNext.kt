/*
 * Adapts an Advert-list callback to an XHResults handler; the callback gets only the body, and
 * other result fields are unused.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.Advert

import britetec.com.xinghuo_daying.net.XHResults

class GetBookBannerNext(private val onNext: (MutableList<Advert>) -> Unit) : (XHResults<MutableList<Advert>>) -> Unit {
    override fun invoke(result: XHResults<MutableList<Advert>>) {
        onNext(result.body)
    }
}
