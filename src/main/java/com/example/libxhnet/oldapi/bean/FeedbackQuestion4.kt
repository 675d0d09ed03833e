package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class FeedbackQuestion4 : Serializable {
    var appPromotionalKey: String = "" //优惠券key

    var discountName: String = "" //优惠券的名字

    var codeClassify: String = "" //优惠分类

    /**
     * Amounts and times are held as strings. Parse them before comparing them or doing arithmetic.
     */
    var faceValue: String = "" //面值

    var orderAmountLimit: String = "" //满减价

    var effectiveTime: String = "" //生效时间

    var endTime: String = "" //结束时间

    var applicableScope //适用范围
            : String = ""

    var btnState = "" //按钮状态
}
