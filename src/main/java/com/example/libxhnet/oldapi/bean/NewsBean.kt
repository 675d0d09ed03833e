/*
 * Holds one news entry in nine mutable text fields, each defaulting to an empty string.
 */
package com.example.libxhnet.oldapi.bean

class NewsBean {
    var img: String = ""
    var nofcomment: String = ""
    var cententtype: String = ""
    var pv: String = ""
    var link: String = ""
    var source: String = ""
    var title:String = ""
    var key:String = ""
    var classifyname:String = ""
}
