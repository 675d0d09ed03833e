/*
 * Unlike its sibling classes, values come through the constructor, and Gson reads each field from
 * its primary or alternate JSON key.
 */
package com.example.libxhnet.oldapi.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PaperEvalHome2(img:String,title:String,name:String):Serializable{
    @SerializedName("img", alternate = ["userImg"])
    var img :String = img
    @SerializedName("title", alternate = ["title1"])
    var title :String = title
    /**
     * The key title2 maps to name, not to title, despite the similar key.
     */
    @SerializedName("name", alternate = ["title2"])
    var name :String = name
    var sort :String = ""

}
