/*
 * Forwards an FtkBeanCom2<CateBeanList1> response to onNext as it is, and unlike the XHResults
 * adapters it extracts no body.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.CateBeanList1

/**
 * getrw2方法中的请求成功回调
 */
internal class BasePresenterGetrw2Next(val onNext:(any: FtkBeanCom2<CateBeanList1>) -> Unit) :
    (FtkBeanCom2<CateBeanList1>) -> Unit {
    override fun invoke(results: FtkBeanCom2<CateBeanList1>) {
        onNext(results)
    }
}
