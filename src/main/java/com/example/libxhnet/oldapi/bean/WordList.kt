/*
 * Serializable holder of word entries with totalNumer, the first index and the last word key, plus
 * grade, section and classify keys.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/***
 *单词
 */
class WordList : Serializable {
    var totalNumer: Int = 0
    var lastWordKey: String = ""
    var firstWordIndex: Int = 0
    var list: List<WordListBean> = arrayListOf()
    var gradeKey: String = ""

    /**
     * lastQueryPage is a String, while totalNumer and firstWordIndex are Int.
     */
    var lastQueryPage: String = ""
    var sectionKey: String = ""
    var classifyKey: String = ""
}
