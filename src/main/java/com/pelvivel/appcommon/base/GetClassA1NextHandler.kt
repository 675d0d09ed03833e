/*
 * Wraps a ClassBeanA1 callback as a function object that passes each bean straight through.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.ClassBeanA1

internal class GetClassA1NextHandler(private val onNext: (ClassBeanA1) -> Unit) :
    (ClassBeanA1) -> Unit {
    override fun invoke(bean: ClassBeanA1) {
        onNext(bean)
    }
}
