/*
 * Groups a WrongCatalog list with a WordListBean list; both lists are mutable and start empty.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 特训错词
 */
class SupportWrongWord {

    var catalogList: MutableList<WrongCatalog> = java.util.ArrayList()
    var wordList: MutableList<WordListBean> = java.util.ArrayList()

}
