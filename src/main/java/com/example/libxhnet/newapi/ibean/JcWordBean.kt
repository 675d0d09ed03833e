/*
 * Serializable word entry with text, symbol, sound and example strings, plus question data.
 */
package com.example.libxhnet.newapi.ibean

import java.io.Serializable

class JcWordBean : Serializable {
    var label = ""
    var classifyCatalogRelationKey = ""
    var questionType = ""
    var word = ""
    var symbol = ""
    var sound = ""//音频
    var tsExample = ""
    var questionSubject = ""
    var questionPalyUrl = ""
    /**
     * Java serialization also writes this object and each choice, so those classes must be
     * Serializable.
     */
    var wordQuestion: WordQuestionBean = WordQuestionBean()
    var wordQuestionChoiceList: ArrayList<WordQuestionChoiceBean> = arrayListOf()

}
