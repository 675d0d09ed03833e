/*
 * Forwards an FtkBeanCom2 of BookShopList to onNext unchanged, without reading or modifying it.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.BookShopList

internal class BasePresenterGetBookBanner22_1(private val onNext: (FtkBeanCom2<BookShopList>) -> Unit) :
    (FtkBeanCom2<BookShopList>) -> Unit {
    override fun invoke(it: FtkBeanCom2<BookShopList>) {
        onNext(it)
    }
}
