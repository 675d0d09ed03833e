/*
 * Holds an order's number, type and list of Good items; the list starts empty until assigned.
 */
package com.example.libxhnet.oldapi.bean

class OrderDetail {
    var orderNumber: String = ""
    var orderType: String = ""
    var goodsList: List<Good> = ArrayList<Good>()
}
