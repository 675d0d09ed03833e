/*
 * Passes each Uploadpz1Bean it receives, unchanged, to the wrapped callback, with no handling of
 * its own.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.Uploadpz1Bean

internal class Uploadpz1NextHandler(
        private val onNext: (Uploadpz1Bean) -> Unit)
    : (Uploadpz1Bean) -> Unit {

    override operator fun invoke(it: Uploadpz1Bean): Unit = onNext.invoke(it)
}
