/*
 * Forwards an FtkBeanCom2 of BookItem2Fragment2Bean1Item1 to onNext unchanged, without reading or
 * modifying any of its contents.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.BookItem2Fragment2Bean1Item1

internal class BasePresenterGetBookItem2Fragment2_1_1(private val onNext: (FtkBeanCom2<BookItem2Fragment2Bean1Item1>) -> Unit) :
    (FtkBeanCom2<BookItem2Fragment2Bean1Item1>) -> Unit {
    override fun invoke(it: FtkBeanCom2<BookItem2Fragment2Bean1Item1>) {
        onNext(it)
    }
}
