/*
 * Serializable child record with four constructors, each setting a different subset of fields, and
 * fields a constructor skips keep their defaults of empty strings, an empty list or index 0.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable
import java.util.ArrayList

class TikuChildBean : Serializable {

    var key: String = ""
    var title: String = ""
    var secTitle: String = ""
    var img: String = ""
    var imgs: ArrayList<String> = ArrayList()
    var index = 0

    /**
     * Reassigns the same values the property initializers already set, so it acts as a plain
     * default constructor.
     */
    constructor() : super() {
        this.key = ""
        this.title = ""
        this.secTitle = ""
        this.img = ""
        this.imgs = ArrayList()
    }

    constructor(key: String, title: String, secTitle: String, img: String) : super() {
        this.key = key
        this.title = title
        this.secTitle = secTitle
        this.img = img
    }

    constructor(index: Int, imgs: ArrayList<String>) : super() {
        this.index = index
        this.imgs = imgs
    }

    constructor(title: String, index: Int, imgs: ArrayList<String>) : super() {
        this.index = index
        this.imgs = imgs
        this.title = title
    }
}
