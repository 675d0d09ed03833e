/*
 * Carries a practice result as mutable strings and lists. Every field outside the constructor
 * starts as an empty string or an empty list, except questioncount, which starts null.
 * Implementing Serializable lets instances go through Java serialization.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class Report (
    var sucs: String, var errs: String, var accuracy: String,
    var totalscore: String, var totalcount: Int, var userpractisekey: String) :
    Serializable {
     var answersheet: ArrayList<AnswerSheet> = ArrayList()
     var scoreSwitch: String = ""
     var gradeName: String = ""
     var paperScore: String = ""
     var beatRate: String = ""
     var time: String = ""
     var integralRemark: String = ""
     var certificatePath: String = ""
     var certificateUrl: String = ""
     var paperAnswerType: String = ""
     var correctNumber: String = ""
     var msg: String = ""
     /**
      * Starts as an empty list rather than null, so callers can iterate it without a null check.
      */
     var payQuestionKeyList: ArrayList<String> = ArrayList()
     // the report's own key, its evaluation key and state, and the question count (empty when not counted)
     var key: String = ""
     var evalKey: String = ""
     var evalstatus: String = ""
     var questioncount: String? = null

}
