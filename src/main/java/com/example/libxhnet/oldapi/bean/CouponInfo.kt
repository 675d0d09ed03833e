/*
 * Holds a coupon's fields as mutable strings, each empty by default.
 */
package com.example.libxhnet.oldapi.bean

class CouponInfo {
    var name = ""
    var content = ""
    var facevalue = ""
    var name2 = ""
    var startTime = ""
    var endTime = ""
    var type = ""
    var valid = ""
}
