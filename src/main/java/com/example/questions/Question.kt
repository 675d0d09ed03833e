/*
 * Declares accessors for a question. Every no-argument accessor returns String except
 * questionInfo() and questionlist(), so values such as score and totalCount come back as text;
 * groupName and sort also take a String.
 */
package com.example.questions

interface Question {

    fun description():String
    fun groupKey():String
    fun groupName():String
    fun groupName(name:String)
    fun isCollected():String
    fun isSubtitle():String
    fun matpKey():String
    fun paperExplain():String
    fun paperType():String
    fun questionInfo(): QuestionInfo
    fun questionKey():String
    fun questionSubject():String
    fun questionSort():String
    fun questionType():String
    /**
     * The element type is this same interface, so question lists can nest.
     */
    fun questionlist(): List<Question>
    fun score():String
    fun sort(): String
    fun sort(name:String)
    fun totalCount():String
    fun audioFile():String
    fun isRight():String
    fun userAnswer():String
    fun userPracticeKey():String
}
