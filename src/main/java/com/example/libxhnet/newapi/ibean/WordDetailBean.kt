/*
 * Holds full detail for one word: the text fields default to empty, and the three lists start
 * empty rather than null.
 */
package com.example.libxhnet.newapi.ibean

class WordDetailBean {
    var ccState: String = ""
    //单词
    var word:String = ""
    //音标
    var symbol:String = ""
    //单词读音地址
    var sound:String = ""
    //中文解释
    var paraphrase:String = ""
    //标签
    var label:String = ""
    //助记
    var mnemonic: String = ""
    //考点位置
    var examinationSite: String = ""
    //搭配
    var collocation: String = ""
    //视频地址
    var videoKey: String = ""
    /**
     * wordCdList holds plain strings, unlike the two example lists below.
     */
    var wordCdList:ArrayList<String> = arrayListOf()
    /**
     * This list and ztExampleList share WordItemBean as their element type.
     */
    var syExampleList: ArrayList<WordItemBean> = arrayListOf()
    var ztExampleList: ArrayList<WordItemBean> = arrayListOf()
}
