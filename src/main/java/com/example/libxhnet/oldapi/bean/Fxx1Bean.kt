/*
 * Serializable record of one promotion order: order and goods identity, status strings, reward and
 * refund amounts, and pay and audit times.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class Fxx1Bean : Serializable {
    /**
     * isFreeze starts false; every other field is an empty string until set, including amounts and
     * times.
     */
    var isFreeze: Boolean = false //是否冻结
    var orderKey: String = ""

    var orderStatus //订单状态
            : String = ""

    var goodKey: String = ""

    var goodName: String = ""

    var goodType: String = ""

    var rewardAmount
            : String = ""

    var amount
            : String = ""

    var state
            : String = ""

    var auditTime //时间
            : String = ""

    var refundRewardAmount //退款金额
            : String = ""

    var payTime: String = ""

    var priKey: String = ""
}
