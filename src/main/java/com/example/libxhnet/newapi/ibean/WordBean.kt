/*
 * Word entry whose fields are all strings that default to empty; it implements Serializable, so
 * Java serialization can carry it, for example as an Intent extra.
 */
package com.example.libxhnet.newapi.ibean

import java.io.Serializable

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape.
 */
class WordBean : Serializable {
    var classifyCatalogRelationKey: String = ""
    var wordClassifyKey: String = ""
    //单词
    var word: String = ""
    //音标
    var symbol: String = ""
    //单词读音地址
    var palyUrl: String = ""
    var sound: String = ""
    var ccState: String = ""
    var state: String = ""
    var specialState: String = ""
}
