/*
 * Starts presenter.getLrc1 from a ResourceInfo's url, resourcesKey, cdnType and cdnName, with
 * maxNum and wrapped onNext and onError callbacks.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.ResourceInfo
import kotlin.jvm.internal.Ref

private class BasePresenterGetLrc1Resource constructor(private val presenter: BasePresenter,private val num1: Ref.IntRef,private val maxNum: Int,private val onNext: (String?) -> Unit,private val onError: () -> Unit): (ResourceInfo) -> Unit {
    override fun invoke(it: ResourceInfo) {
        // num1.element is read on each invoke, so the shared counter's current value is passed.
        presenter.getLrc1(it.url,it.resourcesKey, it.cdnType,it.cdnName, num1.element, maxNum, BasePresenterGetLrc1ResourceOnNext(onNext), BasePresenterGetLrc1ResourceOnError(onError))
    }
}
