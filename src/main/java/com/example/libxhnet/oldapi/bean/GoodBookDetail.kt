/*
 * Pairs an optional GoodBook1Detail with a list of them.
 */
package com.example.libxhnet.oldapi.bean

import com.google.gson.annotations.SerializedName

class GoodBookDetail {

    var detail: GoodBook1Detail? = null

    /**
     * Gson accepts either key for this field.
     */
    @SerializedName(value = "list", alternate = ["promotionalList"])
    var list: List<GoodBook1Detail> = emptyList()

}
