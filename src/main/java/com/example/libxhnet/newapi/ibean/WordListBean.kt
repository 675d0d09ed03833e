/*
 * Holds the word list of a word book without subcategories, with its relation key.
 */
package com.example.libxhnet.newapi.ibean

/**
 * Description:无子分类的单词本下的单词列表
 */
class WordListBean {
    var classifyCatalogRelationKey:String = ""      //本单词列表关联的单词分类关联key
    var wordList:ArrayList<WordBean> = ArrayList()  //单词列表
}
