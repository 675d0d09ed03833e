/*
 * Sets position on each advert in the bean's advertisementList, skipping this step when the list
 * is null. It then forwards the same bean to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.Advert

internal class BasePresenterGetBookBanner21(
    private val onNext: (FtkBeanCom2<Advert>) -> Unit,
    private val position: String
) : (FtkBeanCom2<Advert>) -> Unit {
    override fun invoke(bean: FtkBeanCom2<Advert>) {
        bean.advertisementList?.forEach {
            it.position = position
        }
        onNext(bean)
    }
}
