package com.example.libxhnet.oldapi.bean

class CatalogBean : java.io.Serializable {
    var catalogName: String = ""//标题
    var catalogList: ArrayList<CatalogBean> = ArrayList<CatalogBean>()
    var catalogKey: String = ""//标题关键字
    /**
     * A string flag, like isExpanded; compare its text, not a boolean.
     */
    var isLastLook: String = ""//是否是上次查看的视频
    var isExpanded: String = ""//目录是否展开
    var resourceList: ArrayList<ResourceListBean> = ArrayList<ResourceListBean>()
    /** The same flag as isLastLook ("1": the last one looked at), under the name the list screens write. */
    var lastLook: String
        get() = isLastLook
        @JvmName("setLastLookFlag") set(value) { isLastLook = value }
}
