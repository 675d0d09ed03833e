/*
 * Serializable wrapper around an optional GoodsLiveBean1, which is Serializable too.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class GoodsLiveBean : Serializable {

    var detail: GoodsLiveBean1? = null


}
