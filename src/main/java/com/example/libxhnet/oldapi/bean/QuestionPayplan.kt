/*
 * Mutable pay plan strings, plus a promotional list that starts empty.
 */
package com.example.libxhnet.oldapi.bean

class QuestionPayplan(
    var key: String,
    var tile: String,
    var price: String,
    var type: String,
    var remarks: String
) {

    var payplanKey: String = ""
    //促销列表
    var promotionalList: ArrayList<Promotional> = ArrayList()
}
