/*
 * Passes the API2 word list response to onNext unchanged, with no body to unwrap here.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.WordListBean

/** 新词列表（API2）响应 */
internal class NewWord2ResultHandler(private val onNext: (FtkBeanCom2<WordListBean>) -> Unit) : (FtkBeanCom2<WordListBean>) -> Unit {
    override fun invoke(it: FtkBeanCom2<WordListBean>) {
        onNext(it)
    }
}
