/*
 * Gson can read each field under either its own JSON name or an alternate one.
 */
package com.example.libxhnet.newapi.ibean

import com.google.gson.annotations.SerializedName

class PhotographAndTextCountBean {
    /**
     * If both "field1" and "photoCount" appear, Gson keeps whichever it reads last.
     */
    @SerializedName("field1", alternate = ["photoCount"])
    var field1: String = ""

    @SerializedName("field2", alternate = ["textCount"])
    var field2: String = ""

    @SerializedName("field3", alternate = ["prompt"])
//    返回提示
    var field3: String = ""
}
