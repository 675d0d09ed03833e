/*
 * Unwraps a news list response and hands only its body list on to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.NewsBean

/** 新闻列表响应 */
internal class NewsListResultHandler(private val onNext: (List<NewsBean>) -> Unit) : (XHResults<out List<NewsBean>>) -> Unit {
    override fun invoke(it: XHResults<out List<NewsBean>>) {
        onNext(it.body)
    }
}
