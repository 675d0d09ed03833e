/*
 * Unwraps a lyric detail response and hands only its body to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.LrcData

/** 获取单个歌词信息响应 */
internal class LrcDetailResultHandler(private val onNext: (LrcData) -> Unit) : (XHResults<LrcData>) -> Unit  {
    override fun invoke(it: XHResults<LrcData>) {
        onNext(it.body)
    }
}
