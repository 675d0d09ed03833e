/*
 * A shared subscription callback that receives a Disposable and neither keeps nor disposes it.
 */
package com.pelvivel.appcommon.base

import io.reactivex.disposables.Disposable

object Subs2OnSubscribeNoop: (Disposable)->Unit{
    override fun invoke(disposable: Disposable) {
    }
}
