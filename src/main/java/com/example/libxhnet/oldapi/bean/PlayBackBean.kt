package com.example.libxhnet.oldapi.bean

class PlayBackBean {
    /**
     * Both lists start empty and mutable, so callers can add to them directly.
     */
    var catalogkList = arrayListOf<CatalogBean>()
    var playBackList = arrayListOf<ResourceListBean>()
    var isHasLastLearn: String = ""
}
