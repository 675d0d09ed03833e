/*
 * Serializable WordListBean list with a lastWordKey; both default to empty.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class WordSCList : Serializable {
    var lastWordKey: String = ""
    var list: List<WordListBean> = ArrayList()
}
