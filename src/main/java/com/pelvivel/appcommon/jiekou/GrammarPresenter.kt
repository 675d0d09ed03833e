/*
 * Wraps three grammar requests (catalog, search and detail). Each hands its api call to the base
 * presenter's helper and passes only the response body to the caller's callback.
 */
package com.pelvivel.appcommon.jiekou

import com.example.libxhbase.OnProgress
import com.example.libxhnet.oldapi.bean.Grammar
import com.example.libxhnet.oldapi.bean.GrammarDetail
import com.example.libxhnet.oldapi.bean.GrammarSearch
import com.pelvivel.appcommon.base.BasePresenter

class GrammarPresenter(progress: OnProgress) : BasePresenter(progress) {
    /**
     * 语法目录
     * key 父类key
     */
    fun getGrammarCatalog(key: String, serial: String, onNext: (List<Grammar>) -> Unit) {
        sub(api.getGrammarCatalog(key, serial), { onNext(it.body) })
    }

    /**
     * 搜索语法
     */
    fun searchGrammar(content: String, parentKey: String, onNext: (List<GrammarSearch>) -> Unit) {
        // Search goes through subs, while catalog and detail use sub.
        subs(api.getGrammarSearch(content, parentKey), { onNext(it.body) })
    }

    /**
     * 语法详情
     * key 子类key
     */
    fun grammarDetail(key: String, onNext: (GrammarDetail) -> Unit) {
        sub(api.getGrammarDetail(key), { onNext(it.body) })
    }
}
