/*
 * Pairs a nullable CouponInfo with a list of CouponGoods that starts empty.
 */
package com.example.libxhnet.oldapi.bean

class PromotionalGood {
    /**
     * Null until assigned, so readers must check it before use.
     */
    var promotional: CouponInfo? = null
    var list = arrayListOf<CouponGoods>()
}
