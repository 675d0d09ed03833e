/*
 * Groups a list of WordBean entries under one classification catalog relation key.
 */
package com.example.libxhnet.newapi.ibean

class WordListBeanB {
    var classifyCatalogRelationKey: String /*分类目录名称*/ = ""
    var wordList: ArrayList<WordBean> /*词语集合*/ = ArrayList()
}
