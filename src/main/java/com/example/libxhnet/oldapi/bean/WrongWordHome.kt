/*
 * Groups wrong-word home data: selected classify and catalog keys, picker option lists, and the
 * words.
 */
package com.example.libxhnet.oldapi.bean

import java.util.ArrayList

class WrongWordHome {
    //分类key
    var classifyKey: String = ""

    //题库类key
    var catalogKey: String = ""

    //题库列表
    var catalogList: List<WrongCatalog> = ArrayList()

    //分类列表
    var classList: List<WrongClass> = ArrayList()

    //单词列表
    var wordList: List<WordListBean> = ArrayList()
}
