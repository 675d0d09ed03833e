/*
 * Unwraps XHResults and passes its body list of Advert to onNext; out accepts any List subtype.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Advert

class BasePresenterEBookBannerNext (private val onNext: (List<Advert>)->Unit) : Function1<XHResults<out List<Advert>>, kotlin.Unit>{
    override fun invoke(it: XHResults<out List<Advert>>) = onNext(it.body)
}
