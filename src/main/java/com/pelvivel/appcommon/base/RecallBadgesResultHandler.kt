/*
 * Passes a badge result to onNext unchanged, with no wrapper to unwrap.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.PreparationMapBean

/** 徽章 API 请求成功响应 */
internal class RecallBadgesResultHandler(private val onNext: (PreparationMapBean) -> Unit) : (PreparationMapBean) -> Unit {
    override fun invoke(it: PreparationMapBean) {
        onNext(it)
    }
}
