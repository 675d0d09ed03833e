/*
 * Fetches an order's details by key and submits payment parameters through the API, passing each
 * response body to the caller's callback via the inherited sub helper.
 */
package com.pelvivel.appcommon.jiekou

import com.example.libxhbase.OnProgress
import com.example.libxhnet.oldapi.bean.Order
import com.example.libxhnet.oldapi.bean.OrderDetail
import com.pelvivel.appcommon.base.BasePresenter

class PaymentOrderPresenter(progress: OnProgress) : BasePresenter(progress) {

    fun orderDetail(key: String, onNext: (OrderDetail) -> Unit) {
        sub(getApi().orderDetail(key)) { onNext.invoke(it.body) }
    }

    /**
     * The payment map is sent unchanged, and the reply body also arrives as a string map.
     */
    fun payOrder(map: MutableMap<String, String>, onNext: (MutableMap<String, String>) -> Unit) {
        sub(getApi().payOrder(map)) { onNext.invoke(it.body) }
    }

    fun loadData(key: String, onNext: (Order) -> Unit) {

    }
}
