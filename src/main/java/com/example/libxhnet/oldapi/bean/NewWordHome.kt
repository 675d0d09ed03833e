/*
 * Mutable holder that pairs a classify key with a class list and a word list, all empty by
 * default.
 */
package com.example.libxhnet.oldapi.bean

class NewWordHome {
    var classifyKey = ""
    var classList: List<WrongClass> = ArrayList()
    var wordList: List<WordListBean> = ArrayList()
}
