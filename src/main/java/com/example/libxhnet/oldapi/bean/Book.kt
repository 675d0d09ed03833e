package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 书架上的一本书（Gson）。A row of type "banner" carries an advert instead of a book.
 */
class Book : Serializable {
    var key: String = ""
    var name: String = ""
    var coverImg: String = ""
    //是否过期："1" 为已过期（只读，调用处以 isEffect() 取值）
    private var isEffect: String = ""
    var type: String = ""
    var advert: Advert = Advert()

    fun isEffect(): String = isEffect
}
