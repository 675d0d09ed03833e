/*
 * Handles a failed lyric resource request. It logs the failure, raises the shared attempt count,
 * then either gives up through onError on the last attempt or asks the presenter for new resource
 * info for an Lrc1ChangeCallback.
 */
package com.pelvivel.appcommon.base

import com.pelvivel.appcommon.shence.SaUtil
import kotlin.jvm.internal.Ref

/** 上次请求失败，开启下一次请求 */
internal class Lrc1RetryAction(
    private val url: String,
    private val num1: Ref.IntRef,
    private val cdnName: String,
    private val num: Int,
    private val maxNum: Int,
    private val onError: () -> Unit,
    private val key: String,
    private val cdnType: String,
    private val presenter: BasePresenter,
    private val onNext: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        request()
    }

    fun request() {
        // num1 is shared by reference, so a value of 1 marks the first attempt, and the increment
        // below is seen by the callback.
        SaUtil.saCDNRequest(url, if (num1.element == 1) "首次请求" else "重试请求", "失败", cdnName, "")
        num1.element++
        if (num == maxNum) { //最后一次失败
            SaUtil.saCDNAllFail()
            onError()
            return
        }
        // A blank key or cdnType ends the retry quietly, without calling onError.
        if (key.isBlank()) {
            return
        }
        if (cdnType.isBlank()) {
            return
        }
        // 第三个参数使用默认值
        val callback = Lrc1ChangeCallback(
            presenter,
            num1,
            maxNum,
            onNext,
            onError
        )
        presenter.changeResourceInfo(
            key,
            cdnType
        ) { callback(it) }
    }
}
