/*
 * Extends LiveBackPop with a Coupon list that stays null until set.
 */
package com.example.libxhnet.oldapi.bean

class LivePop : LiveBackPop() {
    var list: ArrayList<Coupon> ?= null
}
