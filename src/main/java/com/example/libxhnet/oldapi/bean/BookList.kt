/*
 * Every field defaults to "", so an unset field reads as an empty string rather than null, and
 * prices are kept as strings.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 图书列表项。bookType 决定详情页："1" bookdetail，"2" salebookdetail
 */
class BookList : Serializable {
    var key: String = ""
    var title: String = ""
    var img: String = ""
    var bookType: String = ""
    var price: String = ""
    var disprice: String = ""
    var sellingPoint: String = ""
    var saleNum: String = ""
    var integralPoint: String = ""
    var integralPrice: String = ""
}
