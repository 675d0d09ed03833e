/*
 * Unwraps a video info response and passes only its body to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.VideoData

/** 网络视频信息响应 */
internal class NetVideoInfoResultHandler(private val onNext: (VideoData) -> Unit) : (XHResults<VideoData>) -> Unit {
    override fun invoke(it: XHResults<VideoData>) {
        onNext(it.body)
    }
}
