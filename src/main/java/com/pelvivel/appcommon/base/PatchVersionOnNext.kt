/*
 * Wraps a callback that takes a NewVersion so it can accept the XHResults wrapper, passing on only
 * its body.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.NewVersion

private class PatchVersionOnNext(private val onNext: (NewVersion) -> Unit
) : (XHResults<NewVersion>) -> Unit {

    override fun invoke(it: XHResults<NewVersion>) {
        onNext.invoke(it.body)
    }
}
