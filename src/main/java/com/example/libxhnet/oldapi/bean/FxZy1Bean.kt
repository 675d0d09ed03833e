/*
 * Serializable account summary for a promotion user: friend flag, payee details, QR code,
 * background URL and amounts as text.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class FxZy1Bean : Serializable {
    var isFriend = false //是否朋友

    var type: String = "" //类型

    var account: String = ""

    var name: String = ""

    /**
     * Amounts are strings, so any sum of transfer, pending, frozen or settled values needs parsing
     * first.
     */
    var transferAmount: String = "" //转账金额

    var userKey: String = "" //用户key

    var qrCode: String = ""

    var transferingAmount: String = "" //转账中金额

    var freezeAmount: String = "" //冻结

    var backgroundUrl: String = ""

    var transferedAmount: String = "" //已结算
}
