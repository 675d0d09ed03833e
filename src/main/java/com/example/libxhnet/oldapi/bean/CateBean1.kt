/*
 * Mutable, serializable category record that pairs an id, key and name with a word tag and a
 * catalogue key, each with its display name.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class CateBean1:Serializable {
    var enable :Boolean=false
    //错题集id
    var id : String =""
    var key: String =""
    var name : String =""
    var code : String =""

    var wordClassifyKey : String =""//错词标签key
    var wordClassifyName:String=""
    var catalogKey : String =""//目录key
    var catalogName:String=""
    var sort : String=""
}
