/*
 * Each method wraps one api request: the two list calls pass the whole XHResults to onNext, while
 * deleteCollection drops the response.
 */
package com.pelvivel.appcommon.jiekou

import com.example.libxhbase.OnProgress
import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Audio
import com.example.libxhnet.oldapi.bean.Paper
import com.pelvivel.appcommon.base.BasePresenter

/**
 * The user's collections: audios and questions, 20 a page, and taking one out.
 */
class CollectionPresenter(progress: OnProgress) : BasePresenter(progress) {

    /**
     * page is passed through as given; the fixed 20 is the page size.
     */
    fun collectionAvdio(page: Int, onNext: (XHResults<List<Audio>>) -> Unit) {
        sub(getApi().collectionAudio(page, 20), onNext)
    }

    fun collectionPaper(page: Int, onNext: (XHResults<List<Paper>>) -> Unit) {
        sub(getApi().collectionPaper(page, 20), onNext)
    }

    fun deleteCollection(key: String, onNext: () -> Unit) {
        // The key goes out as the single form field "targetkey"; the subs callback's result is
        // ignored.
        subs(getApi().deleteCollection(mapOf("targetkey" to key))) {
            onNext.invoke()
        }
    }
}
