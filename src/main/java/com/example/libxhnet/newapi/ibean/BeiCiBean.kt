/*
 * Serializable study progress counts kept as strings, plus one nested WordBean instance.
 */
package com.example.libxhnet.newapi.ibean

import java.io.Serializable

class BeiCiBean : Serializable {
    var studyNum = ""
    var csState = ""
    var totalNum = ""
    var syDate = ""
    var detectionNumber = ""
    var word: WordBean = WordBean()
    var showType = ""
}
