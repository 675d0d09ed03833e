/*
 * String fields that start empty plus an empty imgList; GoodBookDetail uses this type for both its
 * detail and its list entries.
 */
package com.example.libxhnet.oldapi.bean

class GoodBook1Detail {
    var key = ""
    var title = ""
    var img = ""
    var saleNum = ""
    var points = ""
    var postage = ""
    var videoUrl = ""
    var price = ""
    var disprice = ""
    var detail = ""
    var preferentialPrice = ""
    var introduction = ""
    var imgList: List<String> = emptyList()
}
