/*
 * Wraps a callback that takes a QrCatalogList so it can accept the XHResults wrapper, passing on
 * only the body.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.QrCatalogList

internal class QrCatalogListOnNext(private val onNext: (QrCatalogList) -> Unit
) : (XHResults<QrCatalogList>) -> Unit {

    override fun invoke(it: XHResults<QrCatalogList>) {
        onNext.invoke(it.body)
    }
}
