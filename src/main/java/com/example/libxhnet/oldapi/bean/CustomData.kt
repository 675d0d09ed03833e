/*
 * Open base for goods cards holding name, key, type and cover image, each open so subclasses can
 * override them.
 */
package com.example.libxhnet.oldapi.bean

open class CustomData {
    /**
     * 商品名字
     */
    @com.google.gson.annotations.SerializedName(value = "name", alternate = ["title"])
    open var name = ""

    /**
     * 商品id
     */
    @com.google.gson.annotations.SerializedName(value = "key", alternate = ["bizId"])
    open var key = ""

    /**
     * Gson reads this from "type" or "goodsType"; if both keys appear, the last one read wins.
     */
    @com.google.gson.annotations.SerializedName(value = "type", alternate = ["goodsType"])
    open var type = ""

    /**
     * 商品卡片封面
     */
    @com.google.gson.annotations.SerializedName("img", alternate = ["avatar","imageUrl"])
    open var img = ""
}
