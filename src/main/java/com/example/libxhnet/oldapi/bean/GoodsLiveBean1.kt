/*
 * Serializable record of seven string fields that start empty, held by GoodsLiveBean.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class GoodsLiveBean1 : Serializable {

    var bizType = ""
    var goodsKey = ""
    var goodsType = ""
    var img = ""
    var name = ""
    var price = ""
    var sort = ""

}
