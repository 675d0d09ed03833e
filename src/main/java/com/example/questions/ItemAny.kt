/*
 * Declares String accessors, and questionKey also has a one-argument String overload.
 */
package com.example.questions

interface ItemAny {

    fun appQuestionKey() :String
    fun questionAnalysis() :String
    fun questionKey():String
    fun questionKey(questionKey: String)
    fun questionSubject() :String
}
