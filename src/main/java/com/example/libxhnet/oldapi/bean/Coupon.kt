package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 优惠券。type "1" 代金券、"2" 折扣券
 */
class Coupon : Serializable {
    var key: String = ""
    var name: String = ""
    var type: String = ""
    var orderAmountLimit: String? = null //使用门槛，空或 "0" 为不限制
    var facevalue: String = ""
    var remarks: String = ""
    var field1: String = ""
    // the claim state and validity the lesson detail screens show and copy after a claim
    var isOwn: String = ""
    var valid: String = ""
    var startTime: String = ""
    var endTime: String = ""
    // the coupon list's kinds: where it applies (isUniversal "1".."6", other values a goods list), live coupons,
    // the usage note, the second title and the goods it applies to
    var isUniversal: String? = null
    var isLive: String? = null
    var content: String? = null
    var name2: String? = null
    var goodList: ArrayList<CouponGoods>? = null
}
