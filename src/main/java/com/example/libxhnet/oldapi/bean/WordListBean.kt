/*
 * Serializable word entry holding word text fields, related keys, a page number and a submit flag,
 * plus item and option lists.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class WordListBean : Serializable {

    var isSubmit = false
    var page = 0
    var analyseVedioKey: String = ""
    var word: String = ""
    var paraphrase: String = ""
    var mnemonic: String = ""
    var examinationSite: String = ""
    var collocation: String = ""
    var symbol: String = ""
    var wordKey: String = ""
    var sound: String = ""
    var classifyKey: String = ""
    var catalogKey: String = ""
    var parasynonyms: String = ""
    var newWordKey: String = ""
    var wrongWordKey: String = ""
    var sectionKey: String = ""
    var gradeKey: String = ""

    /**
     * Both lists start as empty ArrayLists, so they can be iterated before any assignment.
     */
    var itemList: List<WordItemBean> = ArrayList()
    var questionInfo: List<OptionInfo> = ArrayList()
    /**
     * The chosen option and the true flag are strings, empty until set.
     */
    var chooseOption: String = ""
    var isTrueFlag: String = ""
    var key: String = ""

}
