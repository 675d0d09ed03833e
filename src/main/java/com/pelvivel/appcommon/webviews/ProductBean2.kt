/*
 * Order data that a page sends as JSON to toPay_new. Gson fills these fields, and PostActivity
 * keeps the result as orderDetail for WeChat pay results.
 */
package com.pelvivel.appcommon.webviews

import com.example.libxhnet.oldapi.bean.Good
import java.io.Serializable

class ProductBean2: Serializable {
    var key: String = ""

    /**
     * 支付方式
     */
    var payType = ""

    /**
     * 商品主标题
     */
    var title = ""
    var price = ""

    /**
     * 商品类型
     */
    var goodsType = ""
    var goodsKey = ""
    /**
     * 订单类型
     */
    var orderType = ""

    /**
     * 主订单号
     */
    var mainOrderNumber = ""

    /**
     * 待评价订单
     */
    var dpOrderNumber = ""
    /**
     * 融合订单号
     */
    var unifyOrderNumber = ""

    /**
     * 订单号
     */
    var orderNumber = ""

    /**
     * 子商品列表
     */
    var goodsList: MutableList<Good> = mutableListOf()
}
