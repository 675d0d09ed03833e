package com.example.libxhnet.oldapi.bean

class PlayBackBean {
    /**
     * Both lists start empty and mutable, so callers can add to them directly.
     */
    var catalogkList = arrayListOf<CatalogBean>()
    var playBackList = arrayListOf<ResourceListBean>()
    var isHasLastLearn: String = ""

    // the learning list of a course (netcourse/getNetcourseLearningList): "flat" shows list, else catalogList;
    // the last learned section and the catalogue keys down to it
    var displayMode: String = ""
    var list = arrayListOf<ResourceListBean>()
    var catalogList = arrayListOf<CatalogBean>()
    var lastLearnedSectionKey: String = ""
    var lastLearnedCatalogPath = arrayListOf<String>()
}
