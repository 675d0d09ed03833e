/*
 * Takes the WordCatalogList body out of each XHResults and passes it to the callback. The rest of
 * the result is not read.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.WordCatalogList

internal class WordCatalogListHandler(
        private val onNext: (WordCatalogList) -> Unit)
    : (XHResults<WordCatalogList>) -> Unit {

    override operator fun invoke(it: XHResults<WordCatalogList>): Unit = onNext.invoke(it.body)
}
